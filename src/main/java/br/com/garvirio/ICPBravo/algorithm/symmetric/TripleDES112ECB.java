package br.com.garvirio.ICPBravo.algorithm.symmetric;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.Provider;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

/*
 Triple DES with a two-key (112-bit) bundle in ECB mode with PKCS5 padding.
 There is no parameter field.
 */
public class TripleDES112ECB extends TripleDES
{
    /**
     * The OID for TripleDES112ECB.
     */
    final protected static String OID = "1.2.840.113549.3.7";
    
    /**
     * The default description for TripleDES112ECB.
     */
    final protected static String Description = "3DES112ECB";
    
    //--------------------------------------------------------------------------
    /**
     * Constructor.
     * By default the ICPBravo provider is used.
     */
    public TripleDES112ECB()
    {
        this(ICPBravoManager.getICPBravoProvider());
    }

    //--------------------------------------------------------------------------
    /**
     * Constructor.
     *
     * @param provider provider.
     */
    @Deprecated
    public TripleDES112ECB(Provider provider)
    {
        super(provider);
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String toString()
    {
        return TripleDES112ECB.Description;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getOID()
    {
        return TripleDES112ECB.OID;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public int getKeySize()
    {
        return 112;
    }
    
    //--------------------------------------------------------------------------
    @Override
    protected String getAditionalDefaultStringParameters()
    {
        return "/ECB/PKCS5Padding";
    }
    
    //--------------------------------------------------------------------------    
    @Override
    public String getXmlSecString()
    {
        throw new NotImplementedException();
    }
    
}
