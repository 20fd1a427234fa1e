/*
 * Describes RC2 key wrap with a 128-bit key to the SymmetricAlgorithm base class. Its constant
 * getters give the OID, key size and a cipher name that carries the wrap mode. Every instance
 * starts with a preset DER INTEGER parameter, stored in the constructor.
 */
package br.com.garvirio.ICPBravo.algorithm.symmetric;

import org.bouncycastle.asn1.DERInteger;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.Provider;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

public class RC2Wraper extends SymmetricAlgorithm
{
    /**
     * The OID for RC2Wraper.
     */
    final protected static String OID = "1.2.840.113549.1.9.16.3.7";
    
    /**
     * The default description for RC2Wraper.
     */
    final protected static String Description = "RC2Wraper";
    
    //--------------------------------------------------------------------------
    /**
     * Constructor.
     * By default the ICPBravo provider is used.
     */
    public RC2Wraper()
    {
        // Uses the provider from ICPBravoManager and reaches the deprecated constructor, so the
        // parameter below is set on this path too.
        this(ICPBravoManager.getICPBravoProvider());
    }

    //--------------------------------------------------------------------------
    /**
     * Constructor.
     *
     * @param provider provider.
     */
    @Deprecated
    public RC2Wraper(Provider provider)
    {
        super(provider);
        // This must come after super(provider), as Java requires, and it stores an ASN.1 DER
        // INTEGER of value 58 through setParameters. Both constructors end here, so every instance
        // starts with that parameter set.
        this.setParameters(new DERInteger(58));
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String toString()
    {
        return RC2Wraper.Description;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getOID()
    {
        // A dotted OID from a different arc than the RC2 cipher OIDs used by RC2CBC and RC2ECB.
        return RC2Wraper.OID;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public int getKeySize()
    {
        // The key that does the wrapping is fixed at 128 bits, or 16 bytes.
        return 128;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getCipherName()
    {
        // Cipher and wrap mode in one string, like the 192-bit and 256-bit AES wrap classes.
        return "RC2/Wrap";
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getAlgorithmParametersName()
    {
        throw new NotImplementedException();
    }
    
    //--------------------------------------------------------------------------
    @Override
    protected String getAditionalDefaultStringParameters()
    {
        throw new NotImplementedException();
    }  
    
        
    //--------------------------------------------------------------------------    
    @Override
    public String getXmlSecString()
    {
        throw new NotImplementedException();
    }
    
}
