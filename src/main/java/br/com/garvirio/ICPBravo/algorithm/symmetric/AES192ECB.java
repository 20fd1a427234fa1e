/*
 * Describes AES with a 192-bit key in ECB mode with PKCS5 padding. The AES parent receives the
 * provider, and this class fixes the OID, the label, the key size and the mode-and-padding suffix.
 * No IV spec is created, because ECB uses none.
 */
package br.com.garvirio.ICPBravo.algorithm.symmetric;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.Provider;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

/*
 AES with a 192-bit key size in ECB mode with PKCS5 padding.
 There is no parameter field.
 */
public class AES192ECB extends AES 
{    
    /**
     * The OID for AES192ECB.
     */
    final protected static String OID = AES.OID + ".21";
    
    /**
     * The default description for AES192ECB.
     */
    final protected static String Description = "AES192ECB";
    
    //--------------------------------------------------------------------------
    /**
     * Constructor.
     */
    public AES192ECB()
    {
        // The no-argument form passes the library's own provider to the provider-taking
        // constructor, so either form sets up the parent the same way.
        this(ICPBravoManager.getICPBravoProvider());
    }

    //--------------------------------------------------------------------------
    /**
     * Constructor.
     *
     * @param provider provider.
     */
    @Deprecated
    public AES192ECB(Provider provider)
    {
        super(provider);
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String toString()
    {
        return AES192ECB.Description;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getOID()
    {
        // The OID is the AES parent's OID plus ".21", which differs from the ".22" of the CBC
        // class with the same key size.
        return AES192ECB.OID;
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
        // The suffix is the same one the 128-bit and 256-bit ECB classes use, so only getKeySize
        // and the OID separate these three.
        return "/ECB/PKCS5Padding";
    }    
    
    //--------------------------------------------------------------------------    
    @Override
    public String getXmlSecString()
    {
        throw new NotImplementedException();
    }
    
}
