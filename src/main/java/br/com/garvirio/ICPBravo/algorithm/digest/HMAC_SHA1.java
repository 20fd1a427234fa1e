/*
 * Keyed SHA-1 authentication: when a SecretKey is held, digest computes an HMAC with a new Mac
 * from the provider. Without a key it falls back to the base MessageDigest path under the name
 * "HmacSHA1". DigestAlgorithm.getInstance("HMACSHA1") builds a keyless instance.
 */
package br.com.garvirio.ICPBravo.algorithm.digest;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

public class HMAC_SHA1 extends DigestAlgorithm {
	/**
	 * This field is null unless the SecretKey constructor was used, and it decides which path
	 * digest(byte[]) takes.
	 */
	SecretKey secretKey;
	protected static final String OID = "1.2.840.113549.2.7";
	protected static final String Description = "HMACSHA1";

    public HMAC_SHA1(SecretKey secretKey)
    {
    	// The delegating call must come first, so the key is stored only after the provider is
    	// set.
    	this(ICPBravoManager.getICPBravoProvider());
    	this.secretKey = secretKey;
    }
	
	@Deprecated
	public HMAC_SHA1() {
		this(ICPBravoManager.getICPBravoProvider());
	}
	
	@Deprecated
	public HMAC_SHA1(Provider provider) {
		super(provider);
	}

	public String toString() {
		return Description;
	}

	public MessageDigest getMessageDigest() throws NoSuchAlgorithmException {
		return ICPBravoManager.getMessageDigestInstance("HmacSHA1", _provider);
	}
	public String getOID() {
		return OID;
	}

	@Override
	public int getKeySize() {
		return 160;
	}

	public String getCipherName() {
		return "HmacSHA1";
	}

	//obs, xmldsig não tem HMAC_SHA1
	public String getXmlDSigString() {
		throw new NotImplementedException();
	}

    public SecretKey generateKey() throws NoSuchAlgorithmException
    {
		// The new key is only returned and is not stored in secretKey, so digest(byte[]) keeps its
		// current path.
		KeyGenerator kg = KeyGenerator.getInstance(getCipherName(),_provider);
		return kg.generateKey();
    }

    public byte[] digest(SecretKey secretKey,byte[] document) throws NoSuchAlgorithmException, InvalidKeyException
    {
		Mac mac = Mac.getInstance(getCipherName(),_provider);
		mac.init(secretKey);
		
		return mac.doFinal(document);
    }
	
	@Override
	public byte[] digest(byte[] document) throws NoSuchAlgorithmException {
		//chave está setada ? Vai calcular uma HMAC - caso nao vai para o super
		if (secretKey!=null) {
			try{
				return digest(secretKey,document);
			}catch (InvalidKeyException e) {
				// The override may declare only NoSuchAlgorithmException, so a rejected key
				// surfaces as an unchecked IllegalStateException.
				throw new IllegalStateException(e);
			}
		}
		return super.digest(document);
	}
	
}
