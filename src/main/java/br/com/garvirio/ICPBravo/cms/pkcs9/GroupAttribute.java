/*
 * Defines an attribute-certificate attribute whose value is an IetfAttrSyntax. The public
 * constructors build that syntax as a SEQUENCE of the policy authority, stored as GeneralNames
 * under implicit tag [0], followed by a SEQUENCE of values. Those values are either octet strings,
 * object identifiers or UTF8 strings. All of them funnel into the private constructor, which
 * stores the value and passes it on as the attribute value.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.IetfAttrSyntax;

public class GroupAttribute extends AttCertificateAttribute{
    public static DERObjectIdentifier OID = new DERObjectIdentifier("1.3.6.1.5.5.7.10.4");

    private IetfAttrSyntax value;

    public GroupAttribute(Attribute att) {
        super(att,OID,att.getAttrValues());
        // The first attribute value must be an ASN.1 SEQUENCE, or the cast fails with a
        // ClassCastException. It is then read as IetfAttrSyntax.
        value = new IetfAttrSyntax((ASN1Sequence)att.getAttrValues().getObjectAt(0).getDERObject());
    }

    public GroupAttribute(GeneralNames policyAuthority,ASN1OctetString[] values){
        // The false flag makes tag [0] implicit, so the GeneralNames encoding takes the context
        // tag in place of its own SEQUENCE tag. The values array becomes the inner SEQUENCE in the
        // given order.
        this(new IetfAttrSyntax(new DERSequence(new ASN1Encodable[] { new DERTaggedObject(false, 0, policyAuthority), new DERSequence(values) })));
    }
    
    public GroupAttribute(GeneralNames policyAuthority,DERObjectIdentifier[] values){
    	this(new IetfAttrSyntax(new DERSequence(new ASN1Encodable[] { new DERTaggedObject(false, 0, policyAuthority), new DERSequence(values) })));
    }
    
    public GroupAttribute(GeneralNames policyAuthority,DERUTF8String[] values){
    	this(new IetfAttrSyntax(new DERSequence(new ASN1Encodable[] { new DERTaggedObject(false, 0, policyAuthority), new DERSequence(values) })));
    }
    
    
    /**
     * The single point where the syntax object both becomes the attribute value and is kept for
     * getValue().
     */
    private GroupAttribute(IetfAttrSyntax value){
        super(null,OID,value);
        this.value = value;
    }

    public IetfAttrSyntax getValue() {
        return value;
    }
}
