/*
 * Base for directory lookups that collect certificates into a caller's list. Subclasses supply the
 * public populate, which finds entries and feeds each entry's name and attributes to the protected
 * populate, which does the byte extraction.
 */
package br.com.garvirio.ICPBravo.manager.ldap;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;

import java.util.List;

import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

public abstract class LdapFilter {
	public abstract void populate(String certType, List<ICPBravoCertificate> certs, DirContext context) throws Exception;

	protected void populate(String certType, List<ICPBravoCertificate> certs, String name, Attributes attributes) throws Exception {
		if (attributes == null)
			return;
		
		// The binary option is appended to the type, so "userCertificate" reads
		// "userCertificate;binary". Null attributes or a missing attribute add nothing. Values
		// that are not byte arrays are skipped, and every certificate from one entry gets that
		// entry's name as its alias.
		Attribute att = attributes.get(certType + ";binary");
		if (att == null)
			return;

		for (int i = 0; i < att.size(); i++) {
			Object attValue = att.get(i);
			if (attValue instanceof byte[]) {
				String alias = name;
				ICPBravoCertificate cert = new ICPBravoCertificate(alias, (byte[]) attValue);
				certs.add(cert);
			}
		}
	}
}
