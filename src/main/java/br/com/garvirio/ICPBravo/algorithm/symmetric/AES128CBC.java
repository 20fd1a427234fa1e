/*
 * Describes AES with a 128-bit key, CBC chaining and PKCS5 padding to the SymmetricAlgorithm base
 * class. Every getter returns a constant, so instances differ only in the provider passed up at
 * construction and in the IV built on each getNewAlgorithmParametersSpec call.
 */
package br.com.garvirio.ICPBravo.algorithm.symmetric;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.Provider;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.IvParameterSpec;

/*
 AES with a 128-bit key size, CBC chaining and PKCS5 padding.
 optional parameter (used for this algorithm):
 - IvParameterSpec
 */
public class AES128CBC extends AES 
{    
    /**
     * The OID for AES128CBC.
     */
    final protected static String OID = AES.OID + ".2";
    
    /**
     * The default description for AES128CBC.
     */
    final protected static String Description = "AES128CBC";
    
    //--------------------------------------------------------------------------
    /**
     * Constructor.
     */
    public AES128CBC()
    {
        // Delegates to the provider-taking constructor with the provider from ICPBravoManager, so
        // callers never need the deprecated form.
        this(ICPBravoManager.getICPBravoProvider());
    }

    //--------------------------------------------------------------------------
    /**
     * Constructor.
     *
     * @param provider provider.
     */
    @Deprecated
    public AES128CBC(Provider provider)
    {
        super(provider);
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String toString()
    {
        return AES128CBC.Description;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getOID()
    {
        // Evaluates to 2.16.840.1.101.3.4.1.2, the AES arc from the parent plus the suffix .2.
        return AES128CBC.OID;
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
        // The mode and padding part in JCA transformation form, as in AES/CBC/PKCS5Padding. PKCS5
        // padding always adds 1 to 16 bytes, so a 16-byte input encrypts to 32 bytes.
        return "/CBC/PKCS5Padding";
    }    
    
    //--------------------------------------------------------------------------
    @Override
    public String getAlgorithmParametersName()
    {
        // Gives the same name the AES parent already returns.
        return "AES";
    }
    
    //--------------------------------------------------------------------------
    @Override
    protected AlgorithmParameterSpec getNewAlgorithmParametersSpec()
    {        
        // Takes sixteen bytes from generateRandon, which is one 128-bit AES block and the IV
        // length CBC requires. A new spec is built on every call.
        return new IvParameterSpec(this.generateRandon(16));
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getXmlSecString()
    {
        // The XML Encryption algorithm identifier for 128-bit AES in CBC mode.
        return "http://www.w3.org/2001/04/xmlenc#aes128-cbc";
    }
    
}
