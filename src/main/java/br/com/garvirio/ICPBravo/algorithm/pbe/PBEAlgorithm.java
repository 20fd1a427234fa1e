/*
 * Base for password-based symmetric algorithms: subclasses supply the salt and the iteration
 * count. This class turns a password into a key through a SecretKeyFactory from the configured
 * provider, and it describes the key derivation and the key wrapping in ASN.1. generateKey and
 * getPBKParameters both read getSalt and getIterationCount, so those methods have to return the
 * same values on every call for the derived key and the encoded parameters to match.
 */
package br.com.garvirio.ICPBravo.algorithm.pbe;

import br.com.garvirio.ICPBravo.algorithm.symmetric.SymmetricAlgorithm;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import br.com.garvirio.ICPBravo.asn1.pkcs.PBKDF2ParamsASN1;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class PBEAlgorithm extends SymmetricAlgorithm
{
	protected SecretKeySpec _secKey;
	
	//-------------------------------------------------------------------------
	protected PBEAlgorithm(Provider provider)
	{
		super(provider);
	}
	
	//-------------------------------------------------------------------------
	protected abstract byte[] getSalt();
	
	//-------------------------------------------------------------------------
	protected abstract int getIterationCount();
	
	//-------------------------------------------------------------------------
	public Key generateKey(char[] password) throws NoSuchAlgorithmException, InvalidKeySpecException
	{
		// The factory name is the two strings joined together and is looked up only in _provider;
		// if that provider lacks it, NoSuchAlgorithmException reaches the caller.
		SecretKeyFactory keyFact = SecretKeyFactory.getInstance(
					getAlgorithmParametersName()+getAditionalStringParameters(),
					_provider);
		return keyFact.generateSecret(new PBEKeySpec(password,
				getSalt(),
				getIterationCount()));
	}
	
	//-------------------------------------------------------------------------
	protected AlgorithmParameters getAlgorithmParameters()
	{
		// Returns null because the salt and the iteration count travel in the PBEKeySpec and in
		// the PBKDF2 parameters instead.
		return null;
	}
	
	//-------------------------------------------------------------------------
	public PBKDF2ParamsASN1 getPBKParameters()
	{
		// Encodes the same salt and iteration count that generateKey feeds into the PBEKeySpec, so
		// the key can be derived again from these parameters.
		return new PBKDF2ParamsASN1(getSalt(),
				getIterationCount());
	}
	
	//-------------------------------------------------------------------------
	public AlgorithmIdentifier getPKCS9()
	{
		// The key-encryption cipher is named by its object identifier, and its IV is the one of
		// the cipher created last.
		ASN1EncodableVector params = new ASN1EncodableVector();
		params.add(new DERObjectIdentifier(getOID()));
		params.add(new DEROctetString(getIV()));
		
		// The parameters are a sequence of the cipher's object identifier followed by the IV, under
		// the PWRI-KEK identifier.
		return new AlgorithmIdentifier(OIWObjectIdentifiers.id_alg_PWRI_KEK,new DERSequence(params));
	}
}
