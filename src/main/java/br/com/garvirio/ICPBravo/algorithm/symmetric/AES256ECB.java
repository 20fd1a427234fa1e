/*
 * Describes AES with a 256-bit key in ECB mode with PKCS5 padding, built on the AES parent, which
 * receives the provider. This class sets the OID, the label, the key size and the mode-and-padding
 * suffix, and it creates no IV spec, because ECB has none.
 */
package br.com.garvirio.ICPBravo.algorithm.symmetric;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.Provider;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

/*
 AES with a 256-bit key size in ECB mode with PKCS5 padding.
 There is no parameter field.
 */
public class AES256ECB extends AES 
{    
    /**
     * The OID for AES256ECB.
     */
    final protected static String OID = AES.OID + ".41";
    
    /**
     * The default description for AES256ECB.
     */
    final protected static String Description = "AES256ECB";
    
    //--------------------------------------------------------------------------
    /**
     * Constructor.
     */
    public AES256ECB()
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
    public AES256ECB(Provider provider)
    {
        super(provider);
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String toString()
    {
        return AES256ECB.Description;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getOID()
    {
        // The OID is the AES parent's OID plus ".41", which differs from ".1" for 128-bit ECB and
        // ".21" for 192-bit ECB.
        return AES256ECB.OID;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public int getKeySize()
    {
        // The key size is 256 bits, the largest of the AES classes here, and it is the only value
        // besides the OID that separates this class from the other ECB classes.
        return 256;
    }
    
    //--------------------------------------------------------------------------
    @Override
    protected String getAditionalDefaultStringParameters()
    {
        // The mode and padding are written in the slash-separated form of a JCA transformation,
        // with no IV.
        return "/ECB/PKCS5Padding";
    }    
    
    //--------------------------------------------------------------------------    
    @Override
    public String getXmlSecString()
    {
        throw new NotImplementedException();
    }
    
}
