package br.com.garvirio.ICPBravo.asn1.x509.attributeCert;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DEREncodableVector;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERSequence;

import java.io.IOException;
import java.util.Vector;
import org.bouncycastle.asn1.x509.Targets;

/**
 * 
 *   ProxyInfo ::= SEQUENCE OF Targets
 */
public class ProxyInfo extends ASN1Encodable
{
	/**
	 * Sequence of Targets. objs backs reads, adds and encoding.
	 */
	ASN1Sequence objs;

    public static ProxyInfo getInstance(
        Object  obj)
    {
        if (obj == null || obj instanceof ProxyInfo)
        {
            return (ProxyInfo)obj;
        }
        else if (obj instanceof ASN1Sequence)
        {
            return new ProxyInfo((ASN1Sequence)obj);
        }
        else if (obj instanceof DEREncodableVector)
        {
            DEREncodableVector v = (DEREncodableVector)obj;
            Vector<DEREncodable> vec = new Vector<DEREncodable>();
            for (int i = 0; i < v.size(); i++) vec.add(v.get(i));
            return new ProxyInfo(vec);
        }

        throw new IllegalArgumentException("Invalid ProxyInfo: " + obj.getClass().getName());
    }
    
    /**
     * Constructor by default
     */
    public ProxyInfo()
    {
    	objs = new DERSequence();
    }
    
    /**
     * Constructor
     */
    public ProxyInfo(DEREncodable value) throws IOException
    {
    	this(new DERSequence(value));
    }
    
    /**
     * Constructor
     */
    public ProxyInfo(ASN1Sequence objs)
    {
    	// Stored by reference; a later add replaces it with a new sequence, so the caller's
    	// sequence is left as is.
    	this.objs = objs;
    }
    
    /**
     * Constructor
     */
    public ProxyInfo(Vector<DEREncodable> vec)
    {
    	ASN1EncodableVector v = new ASN1EncodableVector();
    	for (DEREncodable d : vec) v.add(d);
    	objs = new DERSequence(v);
    }
    
    /**
     * Constructor
     */
    public ProxyInfo(Targets obj)
    {
    	this(new DERSequence(obj));
    }
    
    /**
     * Add Targets to ProxyInfo
     */
    public void addTargets(Targets obj)
    {
    	// Builds a new backing sequence from the old elements plus obj; a sequence passed in by the
    	// caller is left as is.
    	ASN1EncodableVector v = new ASN1EncodableVector();
    	for (int i = 0; i < objs.size(); i++) v.add(objs.getObjectAt(i));
    	v.add(obj);
    	objs = new DERSequence(v);
    }
    
    /**
     * Getters
     */
    public Targets getObjectAt(int index)
    {
        // Elements are converted to Targets only when read, not when stored or added.
        return Targets.getInstance(objs.getObjectAt(index));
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
        // Returns the backing sequence itself, not a copy.
        return objs;
    }
    
    /**
     * toString interface
     */
    public String toString()
    {
    	String toReturn = "ProxyInfo (SEQUENCE OF): [";
    	// Entries are joined with ", ", so an empty sequence prints as "ProxyInfo (SEQUENCE OF):
    	// []".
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
