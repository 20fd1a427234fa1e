/*
 * Maps SecurityCategory, a type identifier under tag 0 paired with a value under tag 1, to two
 * fields and back. getInstance accepts an instance, a sequence or a tagged object wrapping one.
 * The sequence constructor picks the fields by tag number, and toASN1Object writes both fields
 * under explicit tags 0 and 1 as a BER sequence.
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
import org.bouncycastle.asn1.DERTaggedObject;

/**
 * SecurityCategory ::= SEQUENCE {
 *    type     [0] OBJECT IDENTIFIER,
 *    value    [1] ANY DEFINED BY type
 * }
 */
public class SecurityCategory extends ASN1Encodable
{
	public DERObjectIdentifier type = null;
	/**
	 * Held as the inner object of tag 1; how to read it depends on type.
	 */
	public DEREncodable value = null;

    
    public static SecurityCategory getInstance(
        ASN1TaggedObject obj,
        boolean explicit)
    {
        return getInstance(ASN1Sequence.getInstance(obj, explicit));
    }

    public static SecurityCategory getInstance(
        Object obj)
    {
        if (obj == null || obj instanceof SecurityCategory)
        {
            return (SecurityCategory)obj;
        }

        if (obj instanceof ASN1Sequence)
        {
            return new SecurityCategory((ASN1Sequence)obj);
        }

        throw new IllegalArgumentException("Invalid SecurityCategory: " + obj.getClass().getName());
    }

    /**
     * <pre>
     * SecurityCategory ::= SEQUENCE {
     *    type     [0] OBJECT IDENTIFIER,
     *    value    [1] ANY DEFINED BY type
     * }
     * </pre>
     *
     */
    public SecurityCategory(ASN1Sequence seq)
    {

        int notTagged = 0;
        for (int i = 0; i != seq.size(); i++)
        {
            DEREncodable o = (DEREncodable)seq.getObjectAt(i);

            if (o instanceof ASN1TaggedObject)
            {
                ASN1TaggedObject t = ASN1TaggedObject.getInstance(o);
                // Tag 0 fills type and tag 1 fills value. Other tags and untagged elements set
                // nothing, and a repeated tag keeps the last element read.
                switch (t.getTagNo())
                {
                    case 0:
                        type = DERObjectIdentifier.getInstance(t);
                        break;
                    case 1:
                    	// getObject strips the tag and keeps the inner object, so value is stored
                    	// without its context tag and toASN1Object adds the tag back.
                    	value = t.getObject();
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
    public SecurityCategory(String type, DEREncodable value)
    {
    	// The dotted identifier string becomes a DERObjectIdentifier before the call passes to the
    	// other constructor.
    	this(new DERObjectIdentifier(type), value);
    }
    
    public SecurityCategory(DERObjectIdentifier type, DEREncodable value)
    {
    	this.type = type;
    	this.value = value;
    }
    
    /**
     * Getters
     */
    public DERObjectIdentifier getType()
    {
    	return type;
    }
    public DEREncodable getValue()
    {
    	return value;
    }
    
    /**
     * Parser Methods
     */
    public DERObject toASN1Object()
    {
        ASN1EncodableVector      v = new ASN1EncodableVector();
        // Both fields are written with no null check, unlike Clearance, which skips null fields.
        v.add(new DERTaggedObject(0, type));
        v.add(new DERTaggedObject(1, value));

        return new BERSequence(v);
    }

    /**
     * toString interface
     */
    public String toString()
    {
    	String toReturn = "SecurityCategory (SEQUENCE):\n";
    	
    	toReturn += "\t" + (type == null ? "type = null\n" : type.toString());
    	toReturn += "\t" + (value == null ? "value = null\n" : value.toString());
    	
    	return toReturn;
    }
}
