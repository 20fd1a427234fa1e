package br.com.garvirio.ICPBravo.algorithm.symmetric;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.Provider;

/*
 Triple DES key wrap (DESedeWrap, CMS3DESwrap) with a three-key (168-bit) bundle.
 optional parameter (used for this algorithm):
 - No parameter
 */
public class DESWraper extends TripleDES
{
    /**
     * The OID for DESWraper.
     */
    final protected static String OID = "1.2.840.113549.1.9.16.3.6";
    
    /**
     * The default description for DESWraper.
     */
    final protected static String Description = "DESWrap";
    
    //--------------------------------------------------------------------------
    /**
     * Constructor.
     * By default the ICPBravo provider is used.
     */
    public DESWraper()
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
    public DESWraper(Provider provider)
    {
        super(provider);
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String toString()
    {
        return DESWraper.Description;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getOID()
    {
        return DESWraper.OID;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public int getKeySize()
    {
        return 168;
    }
    
    //--------------------------------------------------------------------------
    @Override
    protected String getAditionalDefaultStringParameters()
    {
        return "Wrap";
    }    
    
    //--------------------------------------------------------------------------
    @Override
    public String getXmlSecString()
    {
        return "http://www.w3.org/2001/04/xmlenc#kw-tripledes";
    }
    
}
