/*
 * Describes DES in ECB mode with PKCS5 padding to the SymmetricAlgorithm base class through
 * constant getters. ECB takes no IV, so no parameter method is overridden. It overrides
 * getSecretKey, which builds a DES key from raw bytes through DESKeySpec and a SecretKeyFactory
 * named by getCipherName.
 */
package br.com.garvirio.ICPBravo.algorithm.symmetric;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.Provider;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

public class DESECB extends SymmetricAlgorithm
{
    /**
     * The OID for DESECB.
     */
    final protected static String OID = "1.3.14.3.2.6";
    
    /**
     * The default description for DESECB.
     */
    final protected static String Description = "DESECB";
    
    //--------------------------------------------------------------------------
    /**
     * Constructor.
     * By default the ICPBravo provider is used.
     */
    public DESECB()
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
    public DESECB(Provider provider)
    {
        // Passes the provider directly to SymmetricAlgorithm.
        super(provider);
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String toString()
    {
        return DESECB.Description;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getOID()
    {
        // A fixed dotted OID that differs from the DES CBC one only in its last arc, 6 instead of
        // 7.
        return DESECB.OID;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public int getKeySize()
    {
        // This is the effective DES strength. The key material is 8 bytes, with one parity bit per
        // byte.
        return 56;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getCipherName()
    {
        return "DES";
    }
   
    //--------------------------------------------------------------------------
    @Override
    public String getAlgorithmParametersName()
    {
        return "DES";
    }
    
    //--------------------------------------------------------------------------
    @Override
    protected String getAditionalDefaultStringParameters()
    {
        // Under ECB each 8-byte block is encrypted alone, so equal plaintext blocks give equal
        // ciphertext blocks under one key. Padding still fills to 8 bytes, so 3 bytes encrypt to
        // 8.
        return "/ECB/PKCS5Padding";
    }
    
    //--------------------------------------------------------------------------    
    @Override
    public String getXmlSecString()
    {
        throw new NotImplementedException();
    }
    
    /**
     * Builds the DES key from raw bytes. DESKeySpec uses the first 8 bytes of encKey and throws
     * InvalidKeyException when fewer than 8 are given.
     */
    @Override
    protected SecretKey getSecretKey(byte[] encKey) throws Exception
    {
        final KeySpec  ks  = new DESKeySpec(encKey);
        // Finds the factory by the name from getCipherName through the installed providers,
        // without a provider argument.
        final SecretKeyFactory factory = SecretKeyFactory.getInstance(this.getCipherName());
        final SecretKey key = factory.generateSecret(ks);
        return key;
    }
 
}
