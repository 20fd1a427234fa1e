/*
 * Base for LDAP lookups that collect certificates into a caller's list. Subclasses choose the
 * entries, and the protected populate turns one entry's attributes into certificates.
 */
package br.com.garvirio.ICPBravo.manager.ldap;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;

import java.util.List;

import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

public abstract class LdapFilter {
    public abstract void populate(String string, List<ICPBravoCertificate> list, DirContext context) throws Exception;

    protected void populate(String attName, List<ICPBravoCertificate> certList, String dn, Attributes attrs) throws Exception {
        if (attrs == null) {
            return;
        }

        Attribute att;
        // Only the ;binary form of the attribute is read. A null attribute set or a missing
        // attribute adds nothing, and values that are not byte arrays are skipped.
        if ((att = attrs.get(attName + ";binary")) == null)
            return;
        for (int i = 0; i < att.size(); i++)
            if (att.get(i) instanceof byte[]) {
                ICPBravoCertificate cert = new ICPBravoCertificate(dn, (byte[]) att.get(i));
                certList.add(cert);
            }
    }
}
