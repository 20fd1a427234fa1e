/*
 * Describes AES key wrap with a 128-bit key to the SymmetricAlgorithm base class through constant
 * getters. No IV method is overridden, because key wrap takes no parameter, so parameter handling
 * is left as the base class defines it.
 */
package br.com.garvirio.ICPBravo.algorithm.symmetric;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.Provider;

/*
 AES key wrap with a 128-bit key size.
 optional parameter (used for this algorithm):
 - No parameter
 */
public class AES128Wraper extends AES 
{    
    /**
     * The OID for AES128Wraper.
     */
    final protected static String OID = AES.OID + ".5";
    
    /**
     * The default description for AES128Wraper.
     */
    final protected static String Description = "AES128Wrap";
    
    //--------------------------------------------------------------------------
    /**
     * Constructor.
     */
    public AES128Wraper()
    {
        // Supplies the provider from ICPBravoManager and goes through the deprecated constructor,
        // so callers don't have to.
        this(ICPBravoManager.getICPBravoProvider());
    }

    //--------------------------------------------------------------------------
    /**
     * Constructor.
     *
     * @param provider provider.
     */
    @Deprecated
    public AES128Wraper(Provider provider)
    {
        super(provider);
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String toString()
    {
        return AES128Wraper.Description;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getOID()
    {
        // Evaluates to 2.16.840.1.101.3.4.1.5, the AES arc plus .5.
        return AES128Wraper.OID;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public int getKeySize()
    {
        return 128;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getCipherName()
    {
        // Returns the bare cipher name, and the wrap mode comes from the suffix below.
        // AES192Wraper and AES256Wraper instead return the whole name and an empty suffix.
        return "AES";
    }
    
    //--------------------------------------------------------------------------
    @Override
    protected String getAditionalDefaultStringParameters()
    {
        // Names the wrap operation with no mode or padding part, because AES key wrap defines its
        // own block processing.
        return "Wrap";
    }    
    
    //--------------------------------------------------------------------------
    @Override
    public String getXmlSecString()
    {
        // The XML Encryption identifier for 128-bit AES key wrap.
        return "http://www.w3.org/2001/04/xmlenc#kw-aes128";
    }
    
}
