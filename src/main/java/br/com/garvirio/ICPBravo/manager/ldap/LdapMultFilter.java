package br.com.garvirio.ICPBravo.manager.ldap;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;

import java.util.List;

import javax.naming.NamingEnumeration;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;

public abstract class LdapMultFilter extends LdapFilter {
    protected String base;

    protected LdapMultFilter(String base) {
        this.base = base;
    }

    /*
     * (non-Javadoc)
     * @see br.com.garvirio.ICPBravo.manager.ldap.LdapFilter#populate(java.lang.String, java.util.List, javax.naming.directory.DirContext)
     */
    @Override
    public void populate(String attName, List<ICPBravoCertificate> certList, DirContext context) throws Exception {
        NamingEnumeration<SearchResult> results = getResults(context);
        try {
            while (results.hasMore()) {
                SearchResult searchResult = results.next();
                // The result name is made relative, then joined with base to form the DN that is
                // stored with each certificate.
                searchResult.setRelative(true);
                populate(attName, certList, joinNames(base, searchResult.getName()), searchResult.getAttributes());
            }
        } finally {
            results.close();
        }
    }

    public abstract NamingEnumeration<SearchResult> getResults(DirContext dirContext) throws Exception;

    /**
     * If one name is null or empty, the other is returned as is; if both are, name2 is returned.
     * Example: base "o=A" and relative name "cn=B" give "cn=B,o=A".
     */
    private String joinNames(String name1, String name2) {
        if ((name1 == null) || name1.isEmpty()) {
            return name2;
        }
        if ((name2 == null) || name2.isEmpty()) {
            return name1;
        }
        return name2 + "," + name1;
    }
}
