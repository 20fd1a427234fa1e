/*
 * Describes AES with a 128-bit key in ECB mode with PKCS5 padding: the AES parent receives the
 * provider, and this class adds only the OID, the label, the key size and the mode-and-padding
 * suffix. It does not override getNewAlgorithmParametersSpec, because ECB takes no IV.
 */
package br.com.garvirio.ICPBravo.algorithm.symmetric;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.Provider;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

/*
 AES with a 128-bit key size in ECB mode with PKCS5 padding.
 There is no parameter field.
 */
public class AES128ECB extends AES 
{    
    /**
     * The OID for AES128ECB.
     */
    final protected static String OID = AES.OID + ".1";
    
    /**
     * The default description for AES128ECB.
     */
    final protected static String Description = "AES128ECB";
    
    //--------------------------------------------------------------------------
    /**
     * Constructor.
     */
    public AES128ECB()
    {
        // The no-argument form passes the library's own provider to the provider-taking
        // constructor, so both forms end in the same parent setup.
        this(ICPBravoManager.getICPBravoProvider());
    }

    //--------------------------------------------------------------------------
    /**
     * Constructor.
     *
     * @param provider provider.
     */
    @Deprecated
    public AES128ECB(Provider provider)
    {
        super(provider);
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String toString()
    {
        return AES128ECB.Description;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getOID()
    {
        // The OID is the AES parent's OID plus ".1", which keeps it apart from the ".21", ".22"
        // and ".41" suffixes of the 192-bit and 256-bit classes.
        return AES128ECB.OID;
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
