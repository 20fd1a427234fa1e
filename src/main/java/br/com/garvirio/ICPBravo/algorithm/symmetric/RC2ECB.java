/*
 * Describes RC2 with a 128-bit key in ECB mode with PKCS5 padding to the SymmetricAlgorithm base
 * class through constant getters. ECB takes no IV, so no parameter method is overridden, and each
 * 8-byte block is encrypted independently.
 */
package br.com.garvirio.ICPBravo.algorithm.symmetric;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.Provider;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

/*
 RC2 with a 128-bit key size in ECB mode with PKCS5 padding.
 There is no parameter field.
 */
public class RC2ECB extends SymmetricAlgorithm
{
    /**
     * The OID for RC2ECB.
     */
    final protected static String OID = "1.2.840.113549.3.3";
    
    /**
     * The default description for RC2ECB.
     */
    final protected static String Description = "RC2ECB";
    
    //--------------------------------------------------------------------------
    /**
     * Constructor.
     * By default the ICPBravo provider is used.
     */
    public RC2ECB()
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
    public RC2ECB(Provider provider)
    {
        // Passes the provider directly to SymmetricAlgorithm.
        super(provider);
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String toString()
    {
        return RC2ECB.Description;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getOID()
    {
        // A fixed dotted OID whose last arc, 3, is what tells it apart from RC2CBC's 2.
        return RC2ECB.OID;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public int getKeySize()
    {
        // This fixes the otherwise variable RC2 key at 128 bits, or 16 bytes.
        return 128;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getCipherName()
    {
        return "RC2";
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getAlgorithmParametersName()
    {
        // Matches the cipher name, as RC2CBC does.
        return "RC2";
    }
    
    //--------------------------------------------------------------------------
    @Override
    protected String getAditionalDefaultStringParameters()
    {
        // Mode and padding in JCA form, as in RC2/ECB/PKCS5Padding. Padding fills to the 8-byte
        // block, so 8 bytes of input become 16, with a full padding block added.
        return "/ECB/PKCS5Padding";
    }
    
    //--------------------------------------------------------------------------    
    @Override
    public String getXmlSecString()
    {
        throw new NotImplementedException();
    }
    
}
