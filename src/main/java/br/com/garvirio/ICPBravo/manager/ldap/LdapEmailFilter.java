/*
 * Finds entries whose mail attribute equals a given address, searching the subtree below base, or
 * below the context root when base is null. Scope 2 is SearchControls.SUBTREE_SCOPE.
 * LdapMultFilter then turns the matching entries into certificates.
 */
package br.com.garvirio.ICPBravo.manager.ldap;

import javax.naming.CompositeName;
import javax.naming.NamingEnumeration;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class LdapEmailFilter extends LdapMultFilter {
	
    String mail;

    public LdapEmailFilter(String base, String mail) {
        super(base);
        this.mail = mail;
    }

    /*
     * (non-Javadoc)
     * @see br.com.garvirio.ICPBravo.manager.ldap.LdapMultFilter#getResults(javax.naming.directory.DirContext)
     */
    @Override
    public NamingEnumeration<SearchResult> getResults(DirContext context) throws Exception {
        SearchControls s = new SearchControls();
        s.setSearchScope(2);
        String tag = "mail";
        NamingEnumeration<SearchResult> results;
        if (base != null) {
            // The address is passed as the {0} filter argument, which JNDI escapes, so characters
            // such as * or ( in it match literally.
            results = context.search(base, tag + "={0}", new Object[]{mail}, s);
        } else
            results = context.search(new CompositeName(), tag + "={0}", new Object[]{mail}, s);

        return results;
    }
}
