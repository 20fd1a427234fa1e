/*
 * Wraps an INTEGER as an attribute certificate version. getInstance and the constructors take the
 * value from another DERInteger, an int, a BigInteger or bytes, and toString prints it as an int.
 */
package br.com.garvirio.ICPBravo.asn1.x509.attributeCert;

import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObject;

import java.io.IOException;
import java.math.BigInteger;

public class AttCertVersion extends DERInteger
{
    public static AttCertVersion getInstance(Object obj)
    {
    	if (obj == null || obj instanceof AttCertVersion) {
    		return (AttCertVersion)obj;
    	}
        return new AttCertVersion(DERInteger.getInstance(obj));
    }

    public AttCertVersion(DERObject value) throws IOException
    {
    	super(DERInteger.getInstance(value).getValue());
    }

    public AttCertVersion(DERInteger value)
    {
    	super(value.getValue());
    }

    public AttCertVersion(int value)
    {
    	super(value);
    }

    public AttCertVersion(BigInteger value)
    {
    	super(value);
    }

    public AttCertVersion(byte[] value)
    {
    	super(value);
    }
    
    public String toString()
    {
    	// BigInteger.intValue keeps only the low 32 bits, so a larger version prints as a wrapped
    	// number.
    	return "AttCertVersion (INTEGER): " + (getValue() == null ? "null" : getValue().intValue());
    }
}
