/*
 * Describes AES key wrap with a 192-bit key to the SymmetricAlgorithm base class through constant
 * getters. Key wrap takes no IV, so no parameter method is overridden, and the cipher name alone
 * carries the key size and the wrap mode.
 */
package br.com.garvirio.ICPBravo.algorithm.symmetric;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.Provider;

/*
 AES key wrap with a 192-bit key size.
 optional parameter (used for this algorithm):
 - No parameter
 */
public class AES192Wraper extends AES 
{    
    /**
     * The OID for AES192Wraper.
     */
    final protected static String OID = AES.OID + ".25";
    
    /**
     * The default description for AES192Wraper.
     */
    final protected static String Description = "AES192Wrap";
    
    //--------------------------------------------------------------------------
    /**
     * Constructor.
     */
    public AES192Wraper()
    {
        // Supplies the provider from ICPBravoManager, so callers can skip the deprecated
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
    public AES192Wraper(Provider provider)
    {
        super(provider);
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String toString()
    {
        return AES192Wraper.Description;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getOID()
    {
        // Evaluates to 2.16.840.1.101.3.4.1.25, the AES arc plus .25.
        return AES192Wraper.OID;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public int getKeySize()
    {
        // 192 bits is 24 bytes of key material.
        return 192;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getCipherName()
    {
        // One string carrying cipher, key size and wrap mode. This is why the suffix below is
        // empty, unlike AES128Wraper, which splits the name into AES plus Wrap.
        return "AES/192/Wrap";
    }
    
    //--------------------------------------------------------------------------
    @Override
    protected String getAditionalDefaultStringParameters()
    {
        // Empty, because the cipher name above already says everything needed.
        return "";
    }    
    
    //--------------------------------------------------------------------------
    @Override
    public String getXmlSecString()
    {
        // The XML Encryption identifier for 192-bit AES key wrap.
        return "http://www.w3.org/2001/04/xmlenc#kw-aes192";
    }
    
}
