/*
 * Describes AES with a 192-bit key in CBC mode with PKCS5 padding. Besides the OID, label, key
 * size and mode suffix, it creates a new IV spec on each request and gives the XML Encryption
 * algorithm URI, which the ECB classes here do not.
 */
package br.com.garvirio.ICPBravo.algorithm.symmetric;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.Provider;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.IvParameterSpec;

/*
 AES with a 192-bit key size, CBC chaining and PKCS5 padding.
 optional parameter (used for this algorithm):
 - IvParameterSpec
 */
public class AES192CBC extends AES 
{    
    /**
     * The OID for AES192CBC.
     */
    final protected static String OID = AES.OID + ".22";
    
    /**
     * The default description for AES192CBC.
     */
    final protected static String Description = "AES192CBC";
    
    //--------------------------------------------------------------------------
    /**
     * Constructor.
     */
    public AES192CBC()
    {
        // The no-argument form passes the library's own provider to the provider-taking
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
    public AES192CBC(Provider provider)
    {
        super(provider);
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String toString()
    {
        return AES192CBC.Description;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getOID()
    {
        // The OID is the AES parent's OID plus ".22", one step from the ".21" of the ECB class
        // with the same key size.
        return AES192CBC.OID;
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
        // CBC chaining needs the IV from getNewAlgorithmParametersSpec, unlike the ECB suffixes.
        return "/CBC/PKCS5Padding";
    }    
    
    //--------------------------------------------------------------------------
    @Override
    protected AlgorithmParameterSpec getNewAlgorithmParametersSpec()
    {        
        // Each call builds a new IvParameterSpec from 16 bytes returned by the inherited
        // generateRandon. The 16 bytes match the 128-bit AES block, and the 192-bit key size does
        // not change them.
        return new IvParameterSpec(this.generateRandon(16));
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getXmlSecString()
    {
        // This is the W3C XML Encryption identifier for AES-192 in CBC mode, so XML output can
        // name the algorithm.
        return "http://www.w3.org/2001/04/xmlenc#aes192-cbc";
    }
    
}
