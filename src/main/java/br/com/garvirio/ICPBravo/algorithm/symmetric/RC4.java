/*
 * Describes the RC4 stream cipher with a 128-bit key to the SymmetricAlgorithm base class through
 * constant getters. A stream cipher has no blocks, mode or padding, and no IV method is
 * overridden, so the mode suffix is empty and ciphertext length always equals plaintext length.
 */
package br.com.garvirio.ICPBravo.algorithm.symmetric;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.Provider;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

/*
 The RC4 stream cipher with a 128-bit key size.
 There is no mode, padding or parameter field.
 */
public class RC4 extends SymmetricAlgorithm
{
    /**
     * The OID for RC4.
     */
    final protected static String OID = "1.2.840.113549.3.4";
    
    /**
     * The default description for RC4.
     */
    final protected static String Description = "RC4";
    
    //--------------------------------------------------------------------------
    /**
     * Constructor.
     * By default the ICPBravo provider is used.
     */
    public RC4()
    {
        // Uses the provider from ICPBravoManager, so callers can avoid the deprecated constructor.
        this(ICPBravoManager.getICPBravoProvider());
    }

    //--------------------------------------------------------------------------
    /**
     * Constructor.
     *
     * @param provider provider.
     */
    @Deprecated
    public RC4(Provider provider)
    {
        // Passes the provider directly to SymmetricAlgorithm.
        super(provider);
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String toString()
    {
        return RC4.Description;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getOID()
    {
        // A fixed dotted OID, not derived from a parent arc.
        return RC4.OID;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public int getKeySize()
    {
        // RC4 takes keys of variable length, and this class fixes them at 128 bits, or 16 bytes.
        return 128;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getCipherName()
    {
        return "RC4";
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getAlgorithmParametersName()
    {
        // Matches the cipher name, as the RC2 classes do.
        return "RC4";
    }
    
    //--------------------------------------------------------------------------
    @Override
    protected String getAditionalDefaultStringParameters()
    {
        // Left empty because RC4 has no mode or padding to name, so the transformation is the bare
        // name RC4 and a 9-byte input yields 9 bytes.
        return "";
    }  
    
        
    //--------------------------------------------------------------------------    
    @Override
    public String getXmlSecString()
    {
        throw new NotImplementedException();
    }
    
}
