/*
 * Describes DES in CBC mode with PKCS5 padding to the SymmetricAlgorithm base class, through
 * constant getters and an 8-byte IV built per request. It also overrides getSecretKey, which turns
 * raw key bytes into a DES key through DESKeySpec and a SecretKeyFactory found by the name from
 * getCipherName. Any failure there propagates to the caller as the declared Exception.
 */
package br.com.garvirio.ICPBravo.algorithm.symmetric;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.Provider;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

/*
 DES in CBC mode with PKCS5 padding.
 optional parameter (used for this algorithm):
 - IvParameterSpec with a 64 bit init vector
 */
public class DESCBC extends SymmetricAlgorithm
{
    /**
     * The OID for DESCBC.
     */
    final protected static String OID = "1.3.14.3.2.7";
    
    /**
     * The default description for DESCBC.
     */
    final protected static String Description = "DESEDE";
    
    //--------------------------------------------------------------------------
    /**
     * Constructor.
     * By default the ICPBravo provider is used.
     */
    public DESCBC()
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
    public DESCBC(Provider provider)
    {
        // Passes the provider straight to SymmetricAlgorithm, because DES has no intermediate
        // parent class here.
        super(provider);
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String toString()
    {
        return DESCBC.Description;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getOID()
    {
        // A fixed dotted OID rather than one derived from a parent arc, as the AES classes do.
        return DESCBC.OID;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public int getKeySize()
    {
        // 56 is the effective DES strength. The key itself is 8 bytes, because one bit in each
        // byte is parity.
        return 56;
    }
    
    //--------------------------------------------------------------------------
    /**
     * Get the cipher algorithm.
     * @return cipher algorithm
     */
    @Override
    public String getCipherName()
    {
        return "DES";
    }
    
    //--------------------------------------------------------------------------
    @Override
    protected String getAditionalDefaultStringParameters()
    {
        // Mode and padding in JCA form, as in DES/CBC/PKCS5Padding. Padding fills to the 8-byte
        // DES block, so a 10-byte input becomes 16 bytes.
        return "/CBC/PKCS5Padding";
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getAlgorithmParametersName()
    {
        return "DES";
    }
    
    //--------------------------------------------------------------------------
    @Override
    protected AlgorithmParameterSpec getNewAlgorithmParametersSpec()
    {
        // Uses 8 bytes of generateRandon because the DES block, and so the CBC IV, is 64 bits,
        // which is half the AES IV length. It builds a new spec on each call.
        return new IvParameterSpec(this.generateRandon(8));
    }

    //--------------------------------------------------------------------------    
    @Override
    public String getXmlSecString()
    {
        throw new NotImplementedException();
    }
    
    /**
     * Turns the raw key bytes into a DES key. DESKeySpec reads only the first 8 bytes of encKey,
     * so a 24-byte array is accepted with its tail ignored, while fewer than 8 bytes makes it
     * throw InvalidKeyException.
     */
    @Override
    protected SecretKey getSecretKey(byte[] encKey) throws Exception
    {
        final KeySpec  ks  = new DESKeySpec(encKey);
        // The factory is looked up by name alone, through the installed providers in preference
        // order. Changing getCipherName therefore also changes this lookup.
        final SecretKeyFactory factory = SecretKeyFactory.getInstance(this.getCipherName());
        final SecretKey key = factory.generateSecret(ks);
        return key;
    }
 
}
