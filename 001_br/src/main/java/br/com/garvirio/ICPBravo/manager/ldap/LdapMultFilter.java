/*
 * Runs a subclass's search and turns every result into certificates. getResults builds the query
 * and runs it, and populate walks the results, names each entry relative to the base and passes
 * its attributes to LdapFilter's extraction.
 */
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

	public abstract NamingEnumeration<SearchResult> getResults(DirContext context) throws Exception;

	@Override
	public void populate(String certType, List<ICPBravoCertificate> certs, DirContext context) throws Exception {
		NamingEnumeration<SearchResult> results = getResults(context);
		try {
			while (results.hasMore()) {
				SearchResult result = results.next();
				// Result names are taken as relative so that joinNames can put the base after
				// them.
				result.setRelative(true);
				// For example, result "cn=Ana" and base "o=Org" give the alias "cn=Ana,o=Org".
				populate(certType, certs, joinNames(result.getName(), base), result.getAttributes());
			}
		} finally {
			// The enumeration is closed even when extraction throws, which releases the directory
			// search.
			results.close();
		}
	}

	private String joinNames(String prefix, String sufix) {
		if (prefix == null || prefix.isEmpty())
			return sufix;
		if (sufix == null || sufix.isEmpty())
			return prefix;
		return prefix + "," + sufix;
	}
}
