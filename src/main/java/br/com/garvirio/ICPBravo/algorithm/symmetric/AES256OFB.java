/*
 * Describes AES with a 256-bit key in OFB mode without padding to the SymmetricAlgorithm base
 * class, through constant getters and a new 16-byte IV per request. OFB needs no padding, so
 * output length equals input length.
 */
package br.com.garvirio.ICPBravo.algorithm.symmetric;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.Provider;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.IvParameterSpec;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

/*
 AES with a 256-bit key size, OFB mode and no padding.
 optional parameter (used for this algorithm):
 - IvParameterSpec
 */
public class AES256OFB extends AES 
{    
    /**
     * The OID for AES256OFB.
     */
    final protected static String OID = AES.OID + ".43";
    
    /**
     * The default description for AES256OFB.
     */
    final protected static String Description = "AES256OFB";
    
    //--------------------------------------------------------------------------
    /**
     * Constructor.
     */
    public AES256OFB()
    {
        // Supplies the provider from ICPBravoManager, so callers can avoid the deprecated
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
    public AES256OFB(Provider provider)
    {
        // Hands the provider to the AES parent unchanged.
        super(provider);
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String toString()
    {
        return AES256OFB.Description;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getOID()
    {
        // Evaluates to 2.16.840.1.101.3.4.1.43, the AES arc plus .43.
        return AES256OFB.OID;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public int getKeySize()
    {
        return 256;
    }
    
    //--------------------------------------------------------------------------
    @Override
    protected String getAditionalDefaultStringParameters()
    {
        // No padding: OFB encrypts a keystream, so a 7-byte input yields 7 bytes.
        return "/OFB/NOPADDING";
    }    
    
    /**
     * Uses 16 bytes of generateRandon whatever the key size, because the IV is one 128-bit AES
     * block. It builds a new spec on each call, since an IV repeated under one key repeats the OFB
     * keystream.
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
