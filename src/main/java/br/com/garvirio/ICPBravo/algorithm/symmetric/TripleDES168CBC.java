package br.com.garvirio.ICPBravo.algorithm.symmetric;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.Provider;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.IvParameterSpec;

/*
 Triple DES with a three-key (168-bit) bundle, CBC chaining and PKCS5 padding.
 optional parameter (used for this algorithm):
 - IvParameterSpec with a 64 bit init vector
 */
public class TripleDES168CBC extends TripleDES
{
    /**
     * The OID for TripleDES168CBC.
     */
    final protected static String OID = "1.2.840.113549.3.7";
    
    /**
     * The default description for TripleDES168CBC.
     */
    final protected static String Description = "3DES168CBC";
    
    //--------------------------------------------------------------------------
    /**
     * Constructor.
     * By default the ICPBravo provider is used.
     */
    public TripleDES168CBC()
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
    public TripleDES168CBC(Provider provider)
    {
        super(provider);
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String toString()
    {
        return TripleDES168CBC.Description;
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getOID()
    {
        return TripleDES168CBC.OID;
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
        return "/CBC/PKCS5Padding";
    }
    
    //--------------------------------------------------------------------------
    @Override
    protected AlgorithmParameterSpec getNewAlgorithmParametersSpec()
    {
        return new IvParameterSpec(this.generateRandon(8));
    }
    
    //--------------------------------------------------------------------------
    @Override
    public String getXmlSecString()
    {
        return "http://www.w3.org/2001/04/xmlenc#tripledes-cbc";
    }
    
}
