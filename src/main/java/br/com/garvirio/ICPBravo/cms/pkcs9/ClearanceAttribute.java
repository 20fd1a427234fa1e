/*
 * Carries a Clearance value under a fixed OID as an attribute-certificate attribute. The value is
 * either decoded from the first value of a parsed Attribute or assembled from a policy id string,
 * a class list and security categories through a chain of constructors.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import br.com.garvirio.ICPBravo.asn1.x509.attributeCert.ClassList;
import br.com.garvirio.ICPBravo.asn1.x509.attributeCert.Clearance;
import br.com.garvirio.ICPBravo.asn1.x509.attributeCert.SecurityCategory;

public class ClearanceAttribute extends AttCertificateAttribute
{
	public static DERObjectIdentifier OID = new DERObjectIdentifier("2.5.1.5.55");

	private Clearance value;

	public ClearanceAttribute(Attribute att)
	{
		super(att, ClearanceAttribute.OID, att.getAttrValues());

		// Only the first attribute value is read; any further values are ignored.
		value = Clearance.getInstance(att.getAttrValues().getObjectAt(0).getDERObject());
	}

	private static DERSequence createSecurityCategory(SecurityCategory[] securityCategories) 
	{
		return new DERSequence(securityCategories);
	}

	/**
	 * The string becomes an object identifier and the categories array a DERSequence, in array
	 * order, before the Clearance is built.
	 */
	public ClearanceAttribute(String policyId, ClassList classList, SecurityCategory[] securityCategories) 
	{
		this(new DERObjectIdentifier(policyId), classList, createSecurityCategory(securityCategories));
	}

	private ClearanceAttribute(DERObjectIdentifier policyId, ClassList classList, DERSequence securityCategories) 
	{
		this(new Clearance(  policyId, classList, securityCategories  ));
	}

	private ClearanceAttribute(Clearance value)
	{
		// No source Attribute exists on this path, so null is passed and the Clearance itself is
		// handed to the superclass as the value.
		super(null, ClearanceAttribute.OID, value);
		this.value = value;
	}

	public Clearance getValue()
	{
		return value;
	}
}
