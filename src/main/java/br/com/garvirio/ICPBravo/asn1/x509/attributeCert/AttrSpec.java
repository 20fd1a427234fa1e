/*
 * Holds a list of object identifiers as one ASN.1 sequence. getInstance and the constructors build
 * that sequence from an existing sequence, a vector of elements or a single element.
 * addDERObjectIdentifier grows it, and getObjectAt and size read it. toASN1Object hands out that
 * same sequence as the encoding, so the encoding reflects the latest add.
 */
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

public class AttrSpec extends ASN1Encodable
{
	/**
	 * The class's only state; every method reads it, and addDERObjectIdentifier swaps it for a new
	 * sequence.
	 */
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
            // A library vector is copied element by element into a java.util.Vector, which the
            // Vector constructor turns back into a DERSequence.
            DEREncodableVector v = (DEREncodableVector)obj;
            Vector<DEREncodable> vec = new Vector<DEREncodable>();
            for (int i = 0; i < v.size(); i++) vec.add(v.get(i));
            return new AttrSpec(vec);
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
    	// Stored by reference; a later add replaces it with a new sequence, so the caller's
    	// sequence is left as is.
    	this.objs = objs;
    }
    
    /**
     * Constructor
     */
    public AttrSpec(Vector<DEREncodable> vec)
    {
    	ASN1EncodableVector v = new ASN1EncodableVector();
    	for (DEREncodable d : vec) v.add(d);
    	objs = new DERSequence(v);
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
    	// The sequence is not appended to in place: all current elements plus obj are copied into
    	// a new DERSequence. Adding to a three-element spec, for example, copies three elements
    	// and then adds the fourth.
    	ASN1EncodableVector v = new ASN1EncodableVector();
    	for (int i = 0; i < objs.size(); i++) v.add(objs.getObjectAt(i));
    	v.add(obj);
    	objs = new DERSequence(v);
    }
    
    /**
     * Getters
     */
    public DERObjectIdentifier getObjectAt(int index)
    {
        // Each element is converted only here, with DERObjectIdentifier.getInstance, not when the
        // sequence is stored.
        return DERObjectIdentifier.getInstance(objs.getObjectAt(index));
    }
    public int size()
    {
    	return objs.size();
    }

    /**
     * Parser Methods
     */
    public DERObject toASN1Object()
    {
        return objs;
    }
    
    /**
     * toString interface
     */
    public String toString()
    {
    	// Example: two identifiers print as "AttrSpec (SEQUENCE OF): [first, second]", and an
    	// empty spec prints as "AttrSpec (SEQUENCE OF): []".
    	String toReturn = "AttrSpec (SEQUENCE OF): [";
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
