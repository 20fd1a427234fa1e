package br.com.garvirio.ICPBravo.wrappers;

/**
 * Access to a certificate store that has no PKCS#11 module, through a native library (MsCAPI over
 * the Windows CryptoAPI). The store keeps the private keys: callers hand over the encoded
 * certificate and the store signs with its key.
 */
public interface UnsupportedPKCS11 {

	/**
	 * The encoded certificates of the system store with the given name ("My", "Root", "Ca"...), or
	 * null.
	 */
	byte[][] getCertificatesInSystemStore(String store);

	/**
	 * Signs the message with the private key the store holds for the encoded certificate.
	 */
	byte[] signMessage(byte[] message, byte[] encodedCert);

	/**
	 * The digest of data with the named algorithm ("SHA1", "SHA-256"...).
	 */
	byte[] digest(byte[] data, String algorithm);
}
