package br.com.garvirio.ICPBravo.manager.ldap;

import javax.naming.CompositeName;
import javax.naming.NamingEnumeration;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class LdapAttributesFilter extends LdapMultFilter {
	String base;
	String _filter;
	String[] _attrs;

	public LdapAttributesFilter(String base, String[] attributes, String[] attributeNames, String subjectDN, String[] subjectAttributeName) {
		this(base, attributeNames, parseDN(subjectDN, subjectAttributeName), attributes);
	}

	public LdapAttributesFilter(String base, String[] attributeNames, String[] attributeValues, String[] attrs) {
		super(base);
		this.base = base;

		_attrs = attrs;

		// Cada valor procurado deve casar com algum dos nomes de atributo
		String filter = null;
		if (attributeNames == null)
			filter = null;
		else {
			filter = "";
			for (String attributeValue : attributeValues) {
				if (attributeValue.equals("**"))
					attributeValue = "*";

				String subFilter = "";
				for (int i = 0; i < attributeNames.length; i++)
					subFilter += "(" + attributeNames[i] + "=" + attributeValue + ")";
				filter += "(|" + subFilter + ")";
			}
		}
		String attrsFilter = "";
		for (int i = 0; i < attrs.length; i++)
			attrsFilter += "(" + attrs[i] + "=*)";
		attrsFilter = "(|" + attrsFilter + ")";

		_filter = filter == null ? attrsFilter : "(&" + filter + "" + attrsFilter + ")";
	}

	protected static String[] splitString(String input) {
		return input.split("\\s+");
	}

	public static String[] parseDN(String subject, String[] dNAttributeName) {
		String[] toReturn = new String[dNAttributeName.length];
		for (int i = 0; i < dNAttributeName.length; i++) {
			String temp = subject;
			int begin = temp.toLowerCase().indexOf(dNAttributeName[i].toLowerCase() + "=");
			if (begin == -1)
				toReturn[i] = "*";
			else {
				temp = temp.substring(begin + dNAttributeName[i].length());
				int end = temp.indexOf(',');
				if (end == -1)
					end = temp.length();
				while (temp.charAt(end - 1) == '\\') {
					end = temp.indexOf(',', end + 1);
					if (end == -1)
						end = temp.length();
				}
				temp = temp.substring(0, end);
				begin = temp.indexOf('=');
				temp = temp.substring(begin + 1);
				if (temp.charAt(0) == ' ')
					temp = temp.substring(1);
				if (temp.startsWith("\""))
					temp = temp.substring(1);
				if (temp.endsWith("\""))
					temp = temp.substring(0, temp.length() - 1);
				toReturn[i] = "*" + escapeFilterValue(temp) + "*";
			}
		}
		return toReturn;
	}

	private static String escapeFilterValue(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '\\':
				sb.append("\\5c");
				break;
			case '*':
				sb.append("\\2a");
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

	@Override
	public NamingEnumeration<SearchResult> getResults(DirContext context) throws Exception {
		SearchControls controls = new SearchControls();
		controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
		controls.setCountLimit(0);
		controls.setReturningAttributes(_attrs);

		NamingEnumeration<SearchResult> results;
		if (base != null)
			results = context.search(base, _filter, controls);
		else
			results = context.search(new CompositeName(), _filter, controls);

		return results;
	}
}
