/*
 * Maps the ACClearAttrs ASN.1 sequence of an issuer name, a serial number and an attribute
 * sequence to three fields and back. getInstance accepts an instance, a sequence, or a tagged
 * object holding a sequence. The sequence constructor fills the fields by position, and
 * toASN1Object writes them back in that same order as a BER sequence. toString lists each field
 * and prints a null one by name.
 */
package br.com.garvirio.ICPBravo.asn1.x509.attributeCert;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.GeneralName;

public class ACClearAttrs extends ASN1Encodable
{
    public GeneralName acIssuer = null;
    public DERInteger acSerial = null;
    public DERSequence attrs = null;

    public static ACClearAttrs getInstance(
            ASN1TaggedObject obj,
            boolean explicit)
    {
        return getInstance(ASN1Sequence.getInstance(obj, explicit));
    }

    public static ACClearAttrs getInstance(
            Object obj)
    {
        // Null and existing instances are returned unchanged; any other type that is not a
        // sequence throws IllegalArgumentException with the class name.
        if (obj == null || obj instanceof ACClearAttrs)
        {
            return (ACClearAttrs)obj;
        }

        if (obj instanceof ASN1Sequence)
        {
            return new ACClearAttrs((ASN1Sequence)obj);
        }

        throw new IllegalArgumentException("Invalid ACClearAttrs: " + obj.getClass().getName());
    }
    
    /**
     * <pre>
     * ACClearAttrs ::= SEQUENCE {
     *       acIssuer        GeneralName,
     *       acSerial        INTEGER,
     *       attrs           SEQUENCE OF Attribute
     * }
     * </pre>
     */
	public ACClearAttrs(ASN1Sequence seq)
    {
        // Fields are filled by position: first acIssuer (tagged or not), then among the untagged
        // elements acSerial and attrs. Extra untagged elements are skipped, and a field whose
        // position is missing stays null.
        int notTagged = 0;
        for (int i = 0; i != seq.size(); i++)
        {
            DEREncodable o = (DEREncodable)seq.getObjectAt(i);

            // Tagged elements after the acIssuer do not set any field.
            if (o instanceof ASN1TaggedObject && notTagged != 0)
            {
                ASN1TaggedObject t = ASN1TaggedObject.getInstance(o);
                t.getTagNo();
            }
            else
            {
                // Example: for [dirName GeneralName, INTEGER 7, SEQUENCE {...}], the count goes 0,
                // 1, 2 and sets acIssuer, acSerial = 7 and attrs in turn; a fourth untagged
                // element only raises the count to 3.
                if (notTagged == 0)
                {
                	acIssuer = GeneralName.getInstance(o);
                }
                else if (notTagged == 1)
                {
                	acSerial = DERInteger.getInstance(o);
                }
                else if (notTagged == 2)
                {
                	// getInstance yields an ASN1Sequence, so the cast throws ClassCastException
                	// for a sequence that is not a DERSequence, such as a BERSequence.
                	attrs = (DERSequence)DERSequence.getInstance(o);
                }

                notTagged++;
            }
        }
    }
	
	/**
     * Constructor
     */
    public ACClearAttrs(GeneralName acIssuer, DERInteger acSerial, DERSequence attrs)
    {
    	// Arguments are stored as given, with no null checks.
    	this.acIssuer = acIssuer;
    	this.acSerial = acSerial;
    	this.attrs = attrs;
    }
	
	/**
     * Getters
     */
    public GeneralName getAcIssuer()
    {
        return acIssuer;
    }
    public DERInteger getAcSerial()
    {
        return acSerial;
    }
    public DERSequence getAttrs()
    {
        return attrs;
    }
    
    /**
     * Parser Methods
     */
    public DERObject toASN1Object()
    {
    	ASN1EncodableVector v = new ASN1EncodableVector();
    	// Written in the positions the sequence constructor expects; no field is skipped when
    	// null.
    	v.add(acIssuer);
    	v.add(acSerial);
    	v.add(attrs);
    	
        return new BERSequence(v);
    }
    
    /**
     * toString interface
     */
    public String toString()
    {
    	String toReturn = "ACClearAttrs (SEQUENCE):\n";
		
    	
	    	toReturn += "\t" + (acIssuer == null ? "acIssuer = null\n" : acIssuer.toString());
	    	toReturn += "\t" + (acSerial == null ? "acSerial = null\n" : acSerial.toString());
	    	toReturn += "\t" + (attrs == null ? "attrs = null\n" : attrs.toString());
    	
    	
    	return toReturn;
    }
}
