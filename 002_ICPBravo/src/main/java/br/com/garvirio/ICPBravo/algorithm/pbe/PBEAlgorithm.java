/*
 * Base for password-based ciphers whose subclasses supply a salt and an iteration count.
 * generateKey joins getAlgorithmParametersName and getAditionalStringParameters into a
 * SecretKeyFactory name, looks it up in _provider, and derives the key from the password with that
 * salt and count. getPBKParameters puts the same two values into a PBKDF2ParamsASN1. getPKCS9
 * builds an AlgorithmIdentifier under id_alg_PWRI_KEK whose parameters are the sequence of getOID
 * and getIV.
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

public abstract class PBEAlgorithm extends SymmetricAlgorithm {

	protected SecretKeySpec _secKey;

	protected PBEAlgorithm(Provider provider) {
		super(provider);
	}
	
	protected abstract byte[] getSalt();
	protected abstract int getIterationCount();

	public Key generateKey(char[] password) throws NoSuchAlgorithmException, InvalidKeySpecException {
		// SecretKeyFactory.getInstance throws NoSuchAlgorithmException when the provider offers no
		// factory under the joined name.
		SecretKeyFactory keyFact = SecretKeyFactory.getInstance(this.getAlgorithmParametersName() + this.getAditionalStringParameters(), this._provider);
		return keyFact.generateSecret(new PBEKeySpec(password, this.getSalt(), this.getIterationCount()));
	}
	
	protected AlgorithmParameters getAlgorithmParameters() {
		return null;
	}
	
	public PBKDF2ParamsASN1 getPBKParameters() {
		return new PBKDF2ParamsASN1(this.getSalt(), this.getIterationCount());
	}
	
	public AlgorithmIdentifier getPKCS9() {
		ASN1EncodableVector params = new ASN1EncodableVector();
		
		params.add(new DERObjectIdentifier(this.getOID()));
		params.add(new DEROctetString(this.getIV()));
		
		return new AlgorithmIdentifier(OIWObjectIdentifiers.id_alg_PWRI_KEK, new DERSequence(params));
	}

}
