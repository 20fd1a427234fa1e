/*
 * Finds directory entries whose mail attribute equals one address, searching the whole subtree
 * under the base. The inherited populate loop then turns each entry's certificate attribute into
 * certificates.
 */
package br.com.garvirio.ICPBravo.manager.ldap;

import javax.naming.CompositeName;
import javax.naming.NamingEnumeration;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class LdapEmailFilter extends LdapMultFilter {
	String base;
	String mail;

	public LdapEmailFilter(String base, String mail) {
		super(base);
		this.base = base;
		this.mail = mail;
	}

	@Override
	public NamingEnumeration<SearchResult> getResults(DirContext context) throws Exception {
		SearchControls controls = new SearchControls();
		controls.setSearchScope(SearchControls.SUBTREE_SCOPE);

		String tag = "mail";
		NamingEnumeration<SearchResult> results;
		// The address is passed as filter argument {0}, so the directory API escapes filter
		// special characters in it. A null base searches from the empty name, which is the
		// context's own starting point.
		if (base != null)
			results = context.search(base, tag + "={0}", new Object[] { mail }, controls);
		else
			results = context.search(new CompositeName(), tag + "={0}", new Object[] { mail }, controls);
		return results;
	}
}
