/*
 * Represents ClassList, a bit string whose named bits mark classification levels, as a
 * DERBitString subclass. getInstance and the constructors copy the bytes and pad bits from another
 * bit string or from raw data, and toString puts a label before the bit string text.
 */
package br.com.garvirio.ICPBravo.asn1.x509.attributeCert;

import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERObject;

import java.io.IOException;

/**
 * 
 * 
 *    ClassList ::= BIT STRING {
 *                 unmarked    (0),
 *                 unclassified    (1),
 *                 restricted    (2),
 *                 confidential    (3),
 *                 secret    (4),
 *                 topSecret    (5)
 *             }
 */
public class ClassList extends DERBitString
{
    public static ClassList getInstance(
        Object  obj)
    {
        if (obj == null || obj instanceof ClassList)
        {
            return (ClassList)obj;
        }

        return new ClassList(DERBitString.getInstance(obj));
    }
    
    /**
     * Constructors
     */
    public ClassList(DERObject value, boolean clear) throws IOException
    {
    	super(value);
    }
    
    public ClassList(DERBitString value)
    {
    	// Copies both the bytes and the count of unused bits in the last byte, so bit positions
    	// stay as they were in the source.
    	super(value.getBytes(), value.getPadBits());
    }
    
    public ClassList(byte[] data)
    {
    	super(data);
    }

    
    public ClassList(byte[] data, int padBits)
    {
    	super(data, padBits);
    }
    
    public String toString()
    {
    	return "ClassList (BIT STRING): " + super.toString();
    }
}
