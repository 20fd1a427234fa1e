/*
 * Builds an attribute filter that asks for aACertificate on entries whose cn, o or ou match the o
 * and ou values parsed from a subject DN.
 */
package br.com.garvirio.ICPBravo.manager.ldap;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;

public class LdapAttributesCertificateFilter extends LdapAttributesFilter {

	
	public LdapAttributesCertificateFilter(ICPBravoCertificate issuerCert) {
		this(issuerCert.getSubjectDN().toString());
	}

	public LdapAttributesCertificateFilter(String subjectDN) {
		super(null, splitString("aACertificate"), splitString("cn o ou"), subjectDN, splitString("o ou"));
	}

}
