package br.com.garvirio.ICPBravo.asn1.x509.attributeCert;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DEREncodableVector;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;

import java.io.IOException;
import java.util.Vector;

/**
 * Sequence of attribute type object identifiers. objs backs reads, adds and encoding.
 */
public class AttrSpec extends ASN1Encodable
{
	ASN1Sequence objs;

    public static AttrSpec getInstance(
        Object  obj)
    {
        if (obj == null || obj instanceof AttrSpec)
        {
            return (AttrSpec)obj;
        }
        else if (obj instanceof ASN1Sequence)
        {
            return new AttrSpec((ASN1Sequence)obj);
        }
        else if (obj instanceof DEREncodableVector)
        {
            DEREncodableVector v = (DEREncodableVector)obj;
            return new AttrSpec(v.getVector());
        }

        throw new IllegalArgumentException("Invalid AttrSpec: " + obj.getClass().getName());
    }
    
    /**
     * Constructor by default
     */
    public AttrSpec()
    {
    	objs = new DERSequence();
    }
    
    /**
     * Constructor
     */
    public AttrSpec(DEREncodable value) throws IOException
    {
    	this(new DERSequence(value));
    }
    
    /**
     * Constructor
     */
    public AttrSpec(ASN1Sequence objs)
    {
    	// Stored by reference, so later adds through this object go into the caller's sequence.
    	this.objs = objs;
    }
    
    /**
     * Constructor
     */
    public AttrSpec(Vector<DEREncodable> vec)
    {
    	objs = new DERSequence(new ASN1EncodableVector(vec));
    }
    
    /**
     * Constructor
     */
    public AttrSpec(DERObjectIdentifier obj)
    {
    	this(new DERSequence(obj));
    }
    
    /**
     * Add object identifier to AttrSpec
     */
    public void addDERObjectIdentifier(DERObjectIdentifier obj)
    {
    	objs.add(obj);
    }
    
    /**
     * Getters
     */
    public DERObjectIdentifier getObjectAt(int index)
    {
        // Elements are converted to object identifiers only when read, not when stored or added.
        return DERObjectIdentifier.getInstance(objs.get(index));
    }
    public int size()
    {
    	return objs.size();
    }

    /**
     * Parser Methods
     */
    public DERObject toASN1Object(boolean clear)
    {
        // Returns the backing sequence itself, not a copy.
        return objs;
    }
    
    /**
     * toString interface
     */
    public String toString()
    {
    	String toReturn = "AttrSpec (SEQUENCE OF): [";
    	// Example: two identifiers a and b print as "AttrSpec (SEQUENCE OF): [a, b]", with a
    	// separator only between entries.
    	for (int a = 0; a < size(); a++)
        {
    		if (a > 0)
    		{
    			toReturn += ", ";
    		}
            
            toReturn += getObjectAt(a).toString();
        }
    	toReturn += "]";
    	
    	return toReturn;
    }
}
