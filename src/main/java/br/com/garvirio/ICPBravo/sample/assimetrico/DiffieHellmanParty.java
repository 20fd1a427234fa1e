/*
 * Simulates a two-party Diffie-Hellman key agreement inside one JVM and prints each step. The
 * initiator's ExchangeKey generates 1024-bit DH parameters and a key pair, then passes its public
 * key to the other party's private exchangeKey. That method builds a key pair on the same p and g,
 * derives its secret and returns its own public key, and the initiator then derives the same
 * secret. Each side keeps 16 bytes of it as an AES key, which SendMessage and decryptMessage use.
 */
package br.com.garvirio.ICPBravo.sample.assimetrico;

import br.com.garvirio.ICPBravo.sample.Utils;

import java.security.AlgorithmParameterGenerator;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyAgreement;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DiffieHellmanParty {
	/**
	 * Null until ExchangeKey has run for the pair; SendMessage, TestAgreement and decryptMessage
	 * all read it, so ExchangeKey must come first.
	 */
	private SecretKey _secretKey;
	private String _name;

	public DiffieHellmanParty(String name) {
		_name = name;

	}

	/**
	 * One call sets _secretKey on both this party and other, because other's exchangeKey computes
	 * its half before returning.
	 */
	public void ExchangeKey(DiffieHellmanParty other)
			throws NoSuchAlgorithmException, InvalidParameterSpecException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			IllegalBlockSizeException, BadPaddingException,
			NoSuchPaddingException, NoSuchProviderException {

		// Diffie-Hellman initialization

		// generate the default initialization values (p and g) for DH
		AlgorithmParameterGenerator paramGen = AlgorithmParameterGenerator
				.getInstance("DH");
		// With a 1024-bit prime the raw shared secret is up to 128 bytes, of which only the first
		// 16 are kept below.
		paramGen.init(1024);
		AlgorithmParameters params = paramGen.generateParameters();
		DHParameterSpec dhSpec = params.getParameterSpec(DHParameterSpec.class);
		System.out.println(_name + ": gerados p e g");

		// generate keys
		KeyPairGenerator keyGen = KeyPairGenerator.getInstance("DH");
		keyGen.initialize(dhSpec);
		KeyPair keyPair = keyGen.generateKeyPair();
		PublicKey myPublicKey = keyPair.getPublic();
		PrivateKey myPrivateKey = keyPair.getPrivate();
		System.out.println(_name + ": geradas chaves privada e pública");

		// send partial key to other party
		System.out.println(_name + ": enviada a " + other._name
				+ " minha chave pública");
		PublicKey otherPublicKey = other.exchangeKey(this,
				(DHPublicKey) myPublicKey);
		System.out.println(_name + ": chave pública de " + other._name
				+ " recebida");

		// calculate final secret
		KeyAgreement keyAgreement = KeyAgreement.getInstance("DH");
		keyAgreement.init(myPrivateKey);
		// true marks the last phase: with two parties, one doPhase with the peer's public key is
		// enough before generateSecret.
		keyAgreement.doPhase(otherPublicKey, true);

		// Both sides get the same bytes, so offset 0 and length 16 give both the same AES-128 key;
		// a secret shorter than 16 bytes would make SecretKeySpec throw IllegalArgumentException.
		byte[] sharedSecret = keyAgreement.generateSecret();
		// AES is used, needs 128-bit key, we get one by truncating the shared
		// secret to proper length
		_secretKey = new SecretKeySpec(sharedSecret, 0, 16, "AES");

		System.out.println(_name + ": calculada a chave secreta = "
				+ Utils.toHex(_secretKey.getEncoded()));
	}

	public void SendMessage(DiffieHellmanParty other, String message)
			throws NoSuchAlgorithmException, NoSuchProviderException,
			NoSuchPaddingException, InvalidKeyException,
			IllegalBlockSizeException, BadPaddingException {

		// encrypt message
		Cipher aes = Cipher.getInstance("AES", "SunJCE");
		// Plain "AES" selects the provider's default mode and padding, ECB with PKCS5 padding in
		// SunJCE, so a 5-byte message becomes one 16-byte block.
		aes.init(Cipher.ENCRYPT_MODE, _secretKey);
		byte[] encryptedMessage = aes.doFinal(message.getBytes());

		System.out.println(_name + ": enviada a " + other._name
				+ " uma mensagem cifrada - mensagem: \"" + message
				+ "\", cifra: " + Utils.toHex(encryptedMessage));
		
		other.decryptMessage(encryptedMessage);
	}

	public boolean TestAgreement(DiffieHellmanParty other) {
		// SecretKeySpec equality compares algorithm name and key bytes, so this is true only when
		// both truncated secrets match; it throws NullPointerException if this party has no key
		// yet.
		return _secretKey.equals(other._secretKey);
	}

	// second part of Diffie-Hellman - calculates key, sends half of protocol to
	// first party and returns its own public part
	private PublicKey exchangeKey(DiffieHellmanParty other,
			DHPublicKey publicKey) throws NoSuchAlgorithmException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			IllegalStateException {

		System.out.println(_name + ": chave pública de " + other._name
				+ " recebida (contendo também p e g)");

		// generate keys
		KeyPairGenerator keyGen = KeyPairGenerator.getInstance("DH");
		// initialize with the client's parameters
		keyGen.initialize(publicKey.getParams());
		KeyPair keyPair = keyGen.generateKeyPair();
		PublicKey myPublicKey = keyPair.getPublic();
		PrivateKey myPrivateKey = keyPair.getPrivate();
		System.out.println(_name + ": geradas chaves privada e pública");

		// calculate final secret
		KeyAgreement keyAgreement = KeyAgreement.getInstance("DH");
		keyAgreement.init(myPrivateKey);
		keyAgreement.doPhase(publicKey, true);

		byte[] sharedSecret = keyAgreement.generateSecret();
		// AES is used, needs 128-bit key, we get one by truncating the shared
		// secret to proper length
		_secretKey = new SecretKeySpec(sharedSecret, 0, 16, "AES");

		System.out.println(_name + ": calculada chave secreta = "
				+ Utils.toHex(_secretKey.getEncoded()));
		System.out.println(_name + ": enviada a " + other._name
				+ " minha chave pública");

		return myPublicKey;
	}

	// decrypt message and print it out
	private void decryptMessage(byte[] encryptedMessage)
			throws IllegalBlockSizeException, BadPaddingException,
			InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException 
	{
		System.out.println(_name + ": recebida mensagem cifrada = "
				+ Utils.toHex(encryptedMessage));

		
		Cipher aes = Cipher.getInstance("AES");
		aes.init(Cipher.DECRYPT_MODE, _secretKey);
		// getBytes and new String both use the platform default charset, and the text round-trips
		// because sender and receiver share one JVM.
		String message = new String(aes.doFinal(encryptedMessage));
		System.out.println(_name + ": mensagem decifrada = \"" + message + "\"");
	}
}
