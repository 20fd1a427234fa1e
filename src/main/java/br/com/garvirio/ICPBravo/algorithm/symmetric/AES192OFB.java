/*
 * Describes AES with a 192-bit key in OFB mode without padding to the SymmetricAlgorithm base
 * class, through constant getters and a 16-byte IV built per request. As a stream mode, OFB needs
 * no padding, so ciphertext length equals plaintext length.
 */
package br.com.garvirio.ICPBravo.algorithm.symmetric;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.Provider;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.IvParameterSpec;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

/*
 AES with a 192-bit key size, OFB mode and no padding.
 optional parameter (used for this algorithm):
 - IvParameterSpec
 */
public class AES192OFB extends AES 
{    
    /**
     * The OID for AES192OFB.
     */
    final protected static String OID = AES.OID + ".23";
    
    /**
     * The default description for AES192OFB.
     */
    final protected static String Description = "AES192OFB";
    
    //--------------------------------------------------------------------------
    /**
     * Constructor.
     */
    public AES192OFB()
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
    public AES192OFB(Provider provider)
    {
        // Hands the provider to the AES parent unchanged.
        super(provider);
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String toString()
    {
        return AES192OFB.Description;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getOID()
    {
        // Evaluates to 2.16.840.1.101.3.4.1.23, the AES arc plus .23.
        return AES192OFB.OID;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public int getKeySize()
    {
        return 192;
    }
    
    //--------------------------------------------------------------------------
    @Override
    protected String getAditionalDefaultStringParameters()
    {
        // No padding: OFB works as a keystream, so input of any length goes through and keeps its
        // length.
        return "/OFB/NOPADDING";
    }    
    
    /**
     * Still 16 bytes of generateRandon despite the 192-bit key, because the AES block, and so the
     * IV, is 128 bits for every key size. A new spec is built per call, since reusing an IV under
     * one key repeats the OFB keystream.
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
