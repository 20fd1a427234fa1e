package br.com.garvirio.ICPBravo.algorithm.ec;

import java.security.AlgorithmParameterGeneratorSpi;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Elliptic curve parameter generator: gives the curve used for a key size (or
 * the given curve) as "EC" algorithm parameters.
 */
public class ICPBravoECAlgorithmParameterGenerator extends AlgorithmParameterGeneratorSpi
{
	// The elliptic curve domain parameters
	private ICPBravoECParameterSpec params;

	@Override
	protected void engineInit(int size, SecureRandom random)
	{
		this.params = ICPBravoECParameterSpec.getByKeySize(size);
	}

	@Override
	protected void engineInit(AlgorithmParameterSpec genParamSpec, SecureRandom random) throws InvalidAlgorithmParameterException
	{
		if(!(genParamSpec instanceof ICPBravoECParameterSpec))
			throw new InvalidAlgorithmParameterException();

		this.params = (ICPBravoECParameterSpec) genParamSpec;
	}

	@Override
	protected AlgorithmParameters engineGenerateParameters()
	{
		try
		{
			AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
			parameters.init(params);
			return parameters;
		}
		catch(Exception ex)
		{
			throw new ProviderException(ex);
		}
	}
}
