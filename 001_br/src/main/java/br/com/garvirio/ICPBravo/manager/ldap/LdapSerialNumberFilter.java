/*
 * Finds the entry holding one exact certificate, identified by serial number and issuer, by
 * searching the subtree under the base. It uses a certificate-assertion filter on userCertificate,
 * and the inherited populate loop collects what the search returns.
 */
package br.com.garvirio.ICPBravo.manager.ldap;

import java.math.BigInteger;

import javax.naming.CompositeName;
import javax.naming.NamingEnumeration;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class LdapSerialNumberFilter extends LdapMultFilter {
	BigInteger serialNumber;
	String issuerName;

	public LdapSerialNumberFilter(String base, BigInteger serialNumber, String issuerName) {
		super(base);
		this.serialNumber = serialNumber;
		this.issuerName = issuerName;
	}

	@Override
	public NamingEnumeration<SearchResult> getResults(DirContext context) throws Exception {
		SearchControls controls = new SearchControls();
		controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
		// Double quotes in the issuer are doubled so that they stay inside the quoted rdnSequence
		// string; backslashes are escaped for the filter.
		String issuerName = this.issuerName.replace("\"", "\"\"").replace("\\", "\\5c");
		// BigInteger prints in decimal. For example, serial 123 with issuer CN=A "B" gives
		// userCertificate={ serialNumber 123, issuer rdnSequence:"CN=A ""B""" }.
		String filter = "userCertificate={ serialNumber " + serialNumber + ", issuer rdnSequence:\"" + issuerName + "\" }";

		NamingEnumeration<SearchResult> results;
		// A null base falls back to the empty CompositeName, searching from the context's own
		// starting point.
		if (base != null)
			results = context.search(base, filter, controls);
		else
			results = context.search(new CompositeName(), filter, controls);

		return results;

	}
}
