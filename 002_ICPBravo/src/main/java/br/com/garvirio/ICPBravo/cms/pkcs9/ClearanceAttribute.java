/*
 * Wraps a Clearance value as an attribute-certificate attribute under a fixed OID. One public
 * constructor decodes an existing Attribute by reading its first value. The other takes a policy
 * id, a class list and security categories, and chains through the private constructors into a
 * Clearance. Built instances pass null as the source attribute to the superclass.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import br.com.garvirio.ICPBravo.asn1.x509.attributeCert.ClassList;
import br.com.garvirio.ICPBravo.asn1.x509.attributeCert.Clearance;
import br.com.garvirio.ICPBravo.asn1.x509.attributeCert.SecurityCategory;

public class ClearanceAttribute extends AttCertificateAttribute {

	public static DERObjectIdentifier OID = new DERObjectIdentifier("2.5.1.5.55");

	public ClearanceAttribute(Attribute att) {
		super(att, OID, att.getAttrValues());

		// Only element 0 of the value set is decoded into value, so any further values in the set
		// are not read here.
		this.value = Clearance.getInstance(att.getAttrValues().getObjectAt(0).getDERObject());
	}

	private Clearance value;

	/**
	 * Copies the categories into a DERSequence in array order; an empty array yields an empty
	 * sequence.
	 */
	private static DERSequence createSecurityCategory(SecurityCategory[] securityCategories){
		DERSequence toReturn=new DERSequence();
		for (SecurityCategory securityCategory : securityCategories) {
			toReturn.add(securityCategory);
		}
		return toReturn;
	}
	
	public ClearanceAttribute(String policyId, ClassList classList,SecurityCategory[] securityCategories) {
		this(new DERObjectIdentifier(policyId), classList, createSecurityCategory(securityCategories));
	}

	private ClearanceAttribute(DERObjectIdentifier policyId, ClassList classList, DERSequence securityCategories) {
		this(new Clearance(policyId, classList, securityCategories));
	}

	private ClearanceAttribute(Clearance value) {
		super(null, OID, value);
		this.value = value;
	}

	public Clearance getValue() {
		return value;
	}
}
