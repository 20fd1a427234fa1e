/*
 * Describes AES with a 128-bit key in OFB mode without padding to the SymmetricAlgorithm base
 * class, through constant getters and a 16-byte IV built on request. OFB turns the block cipher
 * into a keystream, so input of any length is accepted and the ciphertext is exactly as long as
 * the plaintext.
 */
package br.com.garvirio.ICPBravo.algorithm.symmetric;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.Provider;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.IvParameterSpec;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

/*
 AES with a 128-bit key size, OFB mode and no padding.
 optional parameter (used for this algorithm):
 - IvParameterSpec
 */
public class AES128OFB extends AES 
{    
    /**
     * The OID for AES128OFB.
     */
    final protected static String OID = AES.OID + ".3";
    
    /**
     * The default description for AES128OFB.
     */
    final protected static String Description = "AES128OFB";
    
    //--------------------------------------------------------------------------
    /**
     * Constructor.
     */
    public AES128OFB()
    {
        // Uses the provider from ICPBravoManager, so that callers can avoid the deprecated
        // constructor.
        this(ICPBravoManager.getICPBravoProvider());
    }

    //--------------------------------------------------------------------------
    /**
     * Constructor.
     *
     * @param provider provider.
     */
    @Deprecated
    public AES128OFB(Provider provider)
    {
        // Passes the provider up through AES unchanged.
        super(provider);
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String toString()
    {
        return AES128OFB.Description;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getOID()
    {
        // Evaluates to 2.16.840.1.101.3.4.1.3, the AES arc plus .3.
        return AES128OFB.OID;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public int getKeySize()
    {
        return 128;
    }
    
    //--------------------------------------------------------------------------
    @Override
    protected String getAditionalDefaultStringParameters()
    {
        // No padding is needed, because OFB encrypts a keystream rather than the data blocks, so a
        // 5-byte input gives 5 bytes out.
        return "/OFB/NOPADDING";
    }    
    
    /**
     * Builds a new IvParameterSpec on each call from 16 bytes of generateRandon, which is one AES
     * block. Under OFB, reusing an IV with the same key repeats the keystream, so every encryption
     * should take a new one.
     */
    @Override
    protected AlgorithmParameterSpec getNewAlgorithmParametersSpec()
    {        
        return new IvParameterSpec(this.generateRandon(16));
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getXmlSecString()
    {
        throw new NotImplementedException();
    }
    
}
