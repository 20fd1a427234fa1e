/*
 * Holds a charging-identity attribute-certificate attribute whose value is an IetfAttrSyntax. The
 * value is either decoded from the first element of an existing Attribute or built from a policy
 * authority and a list of values. The three public builders differ only in the element type of the
 * values and share one private constructor.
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

public class ChargingIdentityAttribute extends AttCertificateAttribute{
	
	public static DERObjectIdentifier OID = new DERObjectIdentifier("1.3.6.1.5.5.7.10.3");
	
	
	public ChargingIdentityAttribute(Attribute att) {
		super(att, OID, att.getAttrValues());
		// The first value must be a sequence; any other type fails the cast with
		// ClassCastException.
		this.value=new IetfAttrSyntax((ASN1Sequence)att.getAttrValues().getObjectAt(0).getDERObject());
	}




	private IetfAttrSyntax value;

	public ChargingIdentityAttribute(GeneralNames policyAuthority, ASN1OctetString[] values) {
		// Builds the syntax as a two-element sequence. The first element is the policy authority,
		// implicitly tagged [0] because false means not explicit. The second is a sequence of the
		// values in array order.
		this(new IetfAttrSyntax(new DERSequence(new ASN1Encodable[] { new DERTaggedObject(false, 0, policyAuthority), new DERSequence(values) })));
	}

	public ChargingIdentityAttribute(GeneralNames policyAuthority, DERObjectIdentifier[] values) {
		this(new IetfAttrSyntax(new DERSequence(new ASN1Encodable[] { new DERTaggedObject(false, 0, policyAuthority), new DERSequence(values) })));
	}

	public ChargingIdentityAttribute(GeneralNames policyAuthority, DERUTF8String[] values) {
		this(new IetfAttrSyntax(new DERSequence(new ASN1Encodable[] { new DERTaggedObject(false, 0, policyAuthority), new DERSequence(values) })));
	}
	
	/**
	 * Passes null as the source attribute and the IetfAttrSyntax as the value to the superclass.
	 */
	private ChargingIdentityAttribute(IetfAttrSyntax value) {
		super(null, OID, value);
		this.value = value;
	}

	public IetfAttrSyntax getValue() {
		return value;
	};
}
