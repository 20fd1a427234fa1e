/*
 * Reads certificates from one known entry. populate fetches that entry's attributes by DN with
 * getAttributes, without a search, and hands them to the shared LdapFilter parser.
 */
package br.com.garvirio.ICPBravo.manager.ldap;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;

import java.util.List;

import javax.naming.directory.DirContext;

public class LdapDNFilter extends LdapFilter {
    private String dn;

    public LdapDNFilter(String dn) {
        this.dn = dn;
    }

    @Override
    public void populate(String attName, List<ICPBravoCertificate> certList, DirContext context) throws Exception {
        populate(attName, certList, this.dn, context.getAttributes(this.dn));
    }
}
