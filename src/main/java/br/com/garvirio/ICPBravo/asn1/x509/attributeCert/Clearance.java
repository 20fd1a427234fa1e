/*
 * Maps the Clearance ASN.1 sequence to a policy identifier, a class list and a sequence of
 * security categories, each under its own context tag. The sequence constructor reads elements by
 * tag number into the three fields. toASN1Object writes the non-null fields back under the same
 * tags 0, 1 and 2 as a BER sequence. getInstance accepts an instance, a sequence or a tagged
 * object wrapping one, and toString lists the fields.
 */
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
 * 
 * 
 * Clearance ::= SEQUENCE {
 *    policyId         [0] OBJECTIDENTIFIER,
 *    classList        [1] ClassList OPTIONAL,
 *    securityCategories [2] SEQUENCE SIZE(1..MAX) OF SecurityCategory OPTIONAL
 * }
 */
public class Clearance extends ASN1Encodable
{
	/**
	 * All three fields stay null when their tag is absent from the parsed sequence.
	 */
	public DERObjectIdentifier policyId = null;
	public ClassList classList = null;
	public DERSequence securityCategories = null;
    
    public static Clearance getInstance(
        ASN1TaggedObject obj,
        boolean explicit)
    {
        return getInstance(ASN1Sequence.getInstance(obj, explicit));
    }

    public static Clearance getInstance(
        Object obj)
    {
        // Null and existing instances return as is; anything else that is not a sequence throws
        // IllegalArgumentException.
        if (obj == null || obj instanceof Clearance)
        {
            return (Clearance)obj;
        }

        if (obj instanceof ASN1Sequence)
        {
            return new Clearance((ASN1Sequence)obj);
        }

        throw new IllegalArgumentException("Invalid Clearance: " + obj.getClass().getName());
    }

    /**
     * <pre>
     * Clearance ::= SEQUENCE {
     *    policyId         [0] OBJECT IDENTIFIER,
     *    classList        [1] ClassList OPTIONAL,
     *    securityCategories [2] SEQUENCE SIZE(1..MAX) OF SecurityCategory OPTIONAL
     * }
     * </pre>
     *
     */
    public Clearance(ASN1Sequence seq)
    {

        int notTagged = 0;
        for (int i = 0; i != seq.size(); i++)
        {
            DEREncodable o = (DEREncodable)seq.getObjectAt(i);

            // Fields are chosen only by tag number, so element order does not matter and a
            // repeated tag keeps the last value. Tags above 2 and untagged elements set nothing.
            if (o instanceof ASN1TaggedObject)
            {
                ASN1TaggedObject t = ASN1TaggedObject.getInstance(o);
                switch (t.getTagNo())
                {
                    case 0:
                        policyId = DERObjectIdentifier.getInstance(t);
                        break;
                    case 1:
                        classList = ClassList.getInstance(t);
                        break;
                    case 2:
                    	// Read as explicitly tagged, which matches DERTaggedObject(2, ...) in
                    	// toASN1Object, since that constructor tags explicitly.
                    	ASN1Sequence s = ASN1Sequence.getInstance(t, true);
                    	ASN1EncodableVector cv = new ASN1EncodableVector();
                    	// The elements are copied into a fresh DERSequence because the field type
                    	// is DERSequence while the parsed inner sequence may be of another class.
                    	// A zero-element sequence yields an empty DERSequence.
                    	for (int j = 0; j != s.size(); j++)
                    	{
                    		cv.add((DEREncodable)s.getObjectAt(j));
                    	}
                    	securityCategories = new DERSequence(cv);
                    	break;
                }
            }
            else
            {
                notTagged++;
            }

        }
    }
    
    /**
     * Constructor
     */
    public Clearance(DERObjectIdentifier policyId, ClassList classList, DERSequence securityCategories)
    {
    	// Stored as given; a null argument leaves that tag out of the encoding.
    	this.policyId = policyId;
    	this.classList = classList;
    	this.securityCategories = securityCategories;
    }
    
    /**
     * Getters
     */
    public DERObjectIdentifier getPolicyId()
    {
    	return policyId;
    }
    public ClassList getClassList()
    {
    	return classList;
    }
    public DERSequence getSecurityCategories()
    {
    	return securityCategories;
    }
    
    /**
     * Parser Methods
     */
    public DERObject toASN1Object()
    {
        // Each tagged field is written only when its value is not null.
        ASN1EncodableVector      v = new ASN1EncodableVector();
        if (policyId != null)
        {
        	v.add(new DERTaggedObject(0, policyId));
        }
        if (classList != null)
        {
        	v.add(new DERTaggedObject(1, classList));
        }
        if (securityCategories != null)
        {
        	v.add(new DERTaggedObject(2, securityCategories));
        }

        return new BERSequence(v);
    }
    
    /**
     * toString interface
     */
    public String toString()
    {
    	String toReturn = "Clearance (SEQUENCE):\n";
    	
    	// Null fields print as "name = null"; the others rely on their own toString.
    	toReturn += "\t" + (policyId == null ? "policyId = null\n" : policyId.toString());
    	toReturn += "\t" + (classList == null ? "classList = null\n" : classList.toString());
    	toReturn += "\t" + (securityCategories == null ? "securityCategories = null\n" : securityCategories.toString());    	
    	return toReturn;
    }
}
