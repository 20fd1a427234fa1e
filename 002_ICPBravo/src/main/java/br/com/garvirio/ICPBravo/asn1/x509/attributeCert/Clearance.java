package br.com.garvirio.ICPBravo.asn1.x509.attributeCert;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;

/**
 * <blockquote><pre>
   Clearance ::= SEQUENCE
   {
    policyId    OBJECT IDENTIFIER,
    classList   ClassList DEFAULT {unclassified},
    securityCategories SEQUENCE SIZE (1..MAX) OF SecurityCategory OPTIONAL
   }
 * </pre></blockquote>
 */
public class Clearance
	extends ASN1Encodable
{

	/**
	 * Public fields. After parsing, each stays null when its tag is absent.
	 */
	public DERObjectIdentifier policyId = null;

	public ClassList classList = null;

	public DERSequence securityCategories = null;  

	/**
	 * Constructor from tagged object, to build implicit or explicit object from
	 * tagged part.
	 * 
	 * @param obj
	 *            the tagged object encapsulating the Clearance.
	 * @param explicit
	 *            indicate whether the given tagged object is or not an explicit
	 *            tagged object.
	 */
	public static Clearance getInstance(ASN1TaggedObject obj, boolean explicit) {
		return getInstance(ASN1Sequence.getInstance(obj, explicit));
	}

	/**
	 * INTERNAL USE ONLY
	 * Return a Clearance object from the given input.
	 * <p>
	 * @param obj the object we want converted.
	 * @exception IllegalArgumentException if the object cannot be converted.
	 */
	public static Clearance getInstance(final Object obj) {
		// null passes through as null, and an existing Clearance is returned as the same object.
		if ((obj == null) || (obj instanceof Clearance)) {
			return (Clearance)obj;
		}

		if (obj instanceof ASN1Sequence) {
			return new Clearance((ASN1Sequence)obj);
		}

		throw new IllegalArgumentException(
				"Invalid Clearance: " + obj.getClass().getName());
	}

	/**
	 * Only context-tagged elements are read: [0] is policyId, [1] is classList, [2] is
	 * securityCategories. Untagged elements are counted but never assigned, and unknown tags are
	 * skipped.
	 */
	public Clearance(final ASN1Sequence seq) {
		int notTagged = 0;

		for (int i = 0; i != seq.size(); i++) {
			final DEREncodable o = seq.getObjectAt(i);

			if (o instanceof ASN1TaggedObject) {
				ASN1TaggedObject t = ASN1TaggedObject.getInstance(o);

				switch (t.getTagNo()) {
				case 0 :
					policyId = DERObjectIdentifier.getInstance(t);
					break;
				case 1 :
					classList = ClassList.getInstance_2(t);
					break;
				case 2 :
					securityCategories = DERSequence.getInstance_2(t);
					break;
				default :
					break;
				}
			} else {
				notTagged++;
			}
		}
	}

	/**
	 * Constructor from policyId, classList and 
	 * securityCategories as ASN1 Objects 
	 * 
	 * @param policyId
	 *            the policyId to be used
	 * @param classList
	 *            the classList to be used
	 * @param securityCategories
	 *            the securityCategories to be used
	 */
	public Clearance(DERObjectIdentifier policyId,
			ClassList classList,
			DERSequence securityCategories) {
		this.policyId = policyId;
		this.classList = classList;
		this.securityCategories = securityCategories;
	}

	/**
	 * Return the PolicyId object.
	 * 
	 * @return PolicyId of the clearance.
	 */
	public DERObjectIdentifier getPolicyId() {
		return policyId;
	}


	/**
	 * Return the ClassList object.
	 * 
	 * @return ClassList of security clearances
	 */
	public ClassList getClassList() {
		return classList;
	}
	
	/**
	 * Return the securityCategories object.
	 * 
	 * @return securityCategories of the clearance.
	 */
	public DERSequence getSecurityCategories() {
		return securityCategories;
	}	

	/**
	 * Produce an object suitable for an ASN1OutputStream.
	 * <pre>
	   Clearance ::= SEQUENCE
   {
    policyId    OBJECT IDENTIFIER,
    classList   ClassList DEFAULT {unclassified},
    securityCategories SEQUENCE SIZE (1..MAX) OF SecurityCategory OPTIONAL
   }
	 * </pre>
	 */
	@Override
	public DERObject toASN1Object(boolean clear) {
		final ASN1EncodableVector v = new ASN1EncodableVector();

		 // policyId and classList are written under tags [0] and [1] so the parsing constructor,
		 // which reads only tagged elements, finds them again.
		 v.add(new DERTaggedObject(0, policyId));
		if(classList != null) {
			 v.add(new DERTaggedObject(1, classList));
		}
		// securityCategories is omitted when null, so a round trip leaves it null.
		if(securityCategories != null) {
			 v.add(new DERTaggedObject(2, securityCategories));
		}
		return new BERSequence(v);
	}

	@Override
	public String toString() {
		/*
          Clearance ::= SEQUENCE
		{
		  policyId    OBJECT IDENTIFIER,
		  classList   ClassList DEFAULT {unclassified},
		  securityCategories SEQUENCE SIZE (1..MAX) OF SecurityCategory OPTIONAL
		}
		 */
		String toReturn = "Clearance (SEQUENCE):\n";
		// Each field prints on its own tab-indented line, with "name = null" when it is absent.
		toReturn += "\t" + ((this.policyId == null)
				? "policyId = null\n" : this.policyId.toString());
		toReturn += "\t" + ((this.classList == null)
				? "classList = null\n" : this.classList.toString());
		toReturn += "\t" + ((this.securityCategories == null)
				? "securityCategories = null\n" : this.securityCategories.toString());
		return toReturn;
	}
}
