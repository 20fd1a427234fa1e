/*
 * Describes AES key wrap with a 256-bit key to the SymmetricAlgorithm base class through constant
 * getters. It takes no IV, so no parameter method is overridden, and the cipher name carries the
 * key size and the wrap mode together.
 */
package br.com.garvirio.ICPBravo.algorithm.symmetric;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.Provider;

/*
 AES key wrap with a 256-bit key size.
 optional parameter (used for this algorithm):
 - No parameter
 */
public class AES256Wraper extends AES 
{    
    /**
     * The OID for AES256Wraper.
     */
    final protected static String OID = AES.OID + ".45";
    
    /**
     * The default description for AES256Wraper.
     */
    final protected static String Description = "AES256Wrap";
    
    //--------------------------------------------------------------------------
    /**
     * Constructor.
     */
    public AES256Wraper()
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
    public AES256Wraper(Provider provider)
    {
        super(provider);
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String toString()
    {
        return AES256Wraper.Description;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getOID()
    {
        // Evaluates to 2.16.840.1.101.3.4.1.45, the AES arc plus .45.
        return AES256Wraper.OID;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public int getKeySize()
    {
        // 256 bits is 32 bytes of key material.
        return 256;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getCipherName()
    {
        // One string with cipher, key size and wrap mode, which is why the suffix below is empty.
        // AES128Wraper splits its name into AES plus Wrap instead.
        return "AES/256/Wrap";
    }
    
    //--------------------------------------------------------------------------
    @Override
    protected String getAditionalDefaultStringParameters()
    {
        // Empty, because the cipher name already holds the full algorithm.
        return "";
    }    
    
    //--------------------------------------------------------------------------
    @Override
    public String getXmlSecString()
    {
        // The XML Encryption identifier for 256-bit AES key wrap.
        return "http://www.w3.org/2001/04/xmlenc#kw-aes256";
    }
    
}
