package br.com.garvirio.ICPBravo.algorithm.symmetric;

import java.security.Provider;

/*
 The AES encryption algorithm, as defined in NIST Publication FIPS PUB 197, is
 an algorithmically expanded form of the Rijndael algorithm [RIJNDAEL] that is
 designed to handle additional fixed block lengths and key lengths. AES is a
 strict subset of the Rijndael algorithm and NIST has published
 modifications to the original Rijndael algorithm specification that
 exclude the variants that are not included in the AES standard.
 */
abstract public class AES extends SymmetricAlgorithm
{
    /**
     * The OID for AES.
     */
    final protected static String OID = "2.16.840.1.101.3.4.1";

    /**
     * The default description for AES.
     */
    final protected static String Description = "AES";

    //--------------------------------------------------------------------------
    /**
     * Constructor.
     *
     * @param provider provider.
     */
    public AES(Provider provider)
    {
        super(provider);
    }

    //--------------------------------------------------------------------------
    @Override
    public String getCipherName()
    {
        return "AES";
    }

    //--------------------------------------------------------------------------
    @Override
    public String getAlgorithmParametersName()
    {
        return "AES";
    }
}
