package br.com.garvirio.ICPBravo.manager.ldap;

import javax.naming.CompositeName;
import javax.naming.NamingEnumeration;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class LdapAttributesFilter extends LdapMultFilter {
    String _filter;
    String[] _attrs;

    public LdapAttributesFilter(String base, String[] attrs, String[] names, String dn, String[] dnAttributeName) {
        this(base, names, parseDN(dn, dnAttributeName), attrs);
    }

    public LdapAttributesFilter(String base, String[] names, String[] values, String[] attrs) {
        super(base);
        this._attrs = attrs;
        String filter = null;
        if (names != null) {
            filter = "";
            for (String s : values) {
                String value = s;
                if (value.equals("**"))
                    value = "*";
                value = escapeFilterValue(value);
                String innerFilter = "";
                for (int j = 0; j < names.length; j++) {
                     innerFilter = innerFilter + "(" + names[j] + "=" + value + ")";
                }
                filter = filter + "(|" + innerFilter + ")";
            }
        } else {
            filter = null;
        }

        String stdFilter = "";
        for (int i = 0; i < attrs.length; i++) {
            stdFilter = stdFilter + "(" + attrs[i] + "=*)";
        }

        stdFilter = "(|" + stdFilter + ")";
        if (filter == null) {
            this._filter = stdFilter;
        } else
            this._filter = ("(&" + filter + stdFilter + ")");
    }

    protected static String[] splitString(String value) {
        return value.split("\\s+");
    }

    private static String escapeFilterValue(String value) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' && i + 1 < value.length()) {
                c = value.charAt(++i);
                if (c == '*') {
                    sb.append("\\2a");
                    continue;
                }
            }
            switch (c) {
                case '\\':
                    sb.append("\\5c");
                    break;
                case '(':
                    sb.append("\\28");
                    break;
                case ')':
                    sb.append("\\29");
                    break;
                case '\u0000':
                    sb.append("\\00");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String[] parseDN(String in, String[] keys) {
        String[] result = new String[keys.length];

        for (int j = 0; j < keys.length; j++) {
            String str = in;
            int n = str.toLowerCase().indexOf(keys[j].toLowerCase() + "=");

            if (n != -1) {
                str = str.substring(n + keys[j].length());
                n = str.indexOf(',');
                if (n == -1)
                    n = str.length();
                //Lidar com virgulas escapadas com \
                while (n < str.length() && str.charAt(n - 1) == '\\') {
                    n = str.indexOf(',', n + 1);
                    if (n == -1)
                        n = str.length();
                }
                str = str.substring(0, n);
                n = str.indexOf('=');
                str = str.substring(n + 1);
                if (str.charAt(0) == ' ') {
                    str = str.substring(1);
                }
                if (str.startsWith("\"")) {
                    str = str.substring(1);
                }
                if (str.endsWith("\"")) {
                    str = str.substring(0, str.length() - 1);
                }
                result[j] = ("*" + str + "*");
            } else {
                result[j] = "*";
            }
        }
        return result;
    }

    @Override
    public NamingEnumeration<SearchResult> getResults(DirContext context) throws Exception {
        SearchControls s = new SearchControls();
        s.setSearchScope(2);
        s.setCountLimit(0L);
        s.setReturningAttributes(this._attrs);
        NamingEnumeration<SearchResult> results;
        if (base != null)
            results = context.search(base, _filter, s);
        else
            results = context.search(new CompositeName(), _filter, s);
        return results;
    }
}
