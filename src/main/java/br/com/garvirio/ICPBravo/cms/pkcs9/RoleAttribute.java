/*
 * Defines an attribute-certificate attribute holding a RoleSyntax: an optional role authority as
 * GeneralNames plus a role name. The public constructors accept one authority or an array of them.
 * They chain through private constructors that wrap the authorities into GeneralNames, build the
 * RoleSyntax, and store it both as the attribute value and for getValue().
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.RoleSyntax;

public class RoleAttribute extends AttCertificateAttribute {
    public static DERObjectIdentifier OID = new DERObjectIdentifier("2.5.4.72");

    private RoleSyntax value;

    public RoleAttribute(Attribute att) {
        super(att,OID,att.getAttrValues());
        // Decodes the first attribute value through RoleSyntax.getInstance, which checks its
        // structure.
        value = RoleSyntax.getInstance(att.getAttrValues().getObjectAt(0).getDERObject());
    }


    public RoleAttribute(GeneralName roleAuthority, GeneralName roleName) {
        this(new GeneralNames(roleAuthority), roleName);
    }

    public RoleAttribute(GeneralName[] roleAuthority, GeneralName roleName) {
        // The array is wrapped in a DER SEQUENCE so it can be read as one GeneralNames, with the
        // authorities in the given order.
        this(new GeneralNames(new DERSequence(roleAuthority)), roleName);
    }

    private RoleAttribute(GeneralNames roleAuthority, GeneralName roleName){
        this(new RoleSyntax(roleAuthority,roleName));
    }
    
    private RoleAttribute(RoleSyntax roleSyntax){
        super(null,OID,roleSyntax);
        value = roleSyntax;
    }
    
    public RoleSyntax getValue() {
        return value;
    }
}
