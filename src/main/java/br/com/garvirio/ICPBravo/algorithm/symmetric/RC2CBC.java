/*
 * Describes RC2 with a 128-bit key, CBC chaining and PKCS5 padding to the SymmetricAlgorithm base
 * class. Constant getters give the OID, key size, cipher and parameter names and the mode suffix,
 * and getNewAlgorithmParametersSpec builds an 8-byte IV on each call.
 */
package br.com.garvirio.ICPBravo.algorithm.symmetric;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.Provider;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.IvParameterSpec;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

/*
 RC2 with a 128-bit key size, CBC chaining and PKCS5 padding.
 optional parameter (used for this algorithm):
 - IvParameterSpec
 */
public class RC2CBC extends SymmetricAlgorithm
{
    /**
     * The OID for RC2CBC.
     */
    final protected static String OID = "1.2.840.113549.3.2";
    
    /**
     * The default description for RC2CBC.
     */
    final protected static String Description = "RC2CBC";
    
    //--------------------------------------------------------------------------
    /**
     * Constructor.
     * By default the ICPBravo provider is used.
     */
    public RC2CBC()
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
    public RC2CBC(Provider provider)
    {
        // Hands the provider directly to SymmetricAlgorithm.
        super(provider);
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String toString()
    {
        return RC2CBC.Description;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getOID()
    {
        // A fixed dotted OID, not derived from any parent arc. RC2ECB uses the same prefix with a
        // last arc of 3.
        return RC2CBC.OID;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public int getKeySize()
    {
        // RC2 accepts keys of variable length, and this class fixes them at 128 bits, or 16 bytes.
        return 128;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getCipherName()
    {
        // The same name serves both as the cipher name and, below, as the parameters name.
        return "RC2";
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getAlgorithmParametersName()
    {
        return "RC2";
    }
    
    //--------------------------------------------------------------------------
    @Override
    protected String getAditionalDefaultStringParameters()
    {
        // Mode and padding in JCA form, as in RC2/CBC/PKCS5Padding. RC2 blocks are 8 bytes, so a
        // 12-byte input encrypts to 16.
        return "/CBC/PKCS5Padding";
    }
    
    //--------------------------------------------------------------------------
    /**
     * Get a init vector IvParameterSpec with a random value of 8 bytes.
     */
    @Override
    protected AlgorithmParameterSpec getNewAlgorithmParametersSpec()
    {
        // Eight bytes because the RC2 block is 64 bits, and a CBC IV is one block long.
        return new IvParameterSpec(this.generateRandon(8));
    }
    
    //--------------------------------------------------------------------------    
    @Override
    public String getXmlSecString()
    {
        throw new NotImplementedException();
    }
 
}
