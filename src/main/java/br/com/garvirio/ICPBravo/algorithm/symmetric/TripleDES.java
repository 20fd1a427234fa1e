package br.com.garvirio.ICPBravo.algorithm.symmetric;

import java.security.Provider;

/*
 Triple DES (DESede): DES applied three times (encrypt, decrypt, encrypt)
 with a two-key (112-bit) or three-key (168-bit) bundle.
 */
abstract public class TripleDES extends SymmetricAlgorithm
{
    //--------------------------------------------------------------------------
    /**
     * Constructor.
     *
     * @param provider provider.
     */
    public TripleDES(Provider provider)
    {
        super(provider);
    }

    //--------------------------------------------------------------------------
    @Override
    public String getCipherName()
    {
        return "DESede";
    }

    //--------------------------------------------------------------------------
    @Override
    public String getAlgorithmParametersName()
    {
        return "DESede";
    }
}
