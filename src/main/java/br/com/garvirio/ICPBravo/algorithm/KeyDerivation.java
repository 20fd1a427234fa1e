package br.com.garvirio.ICPBravo.algorithm;

import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Esta classe possui funcoes de derivacao
 * 
 *
 */

public class KeyDerivation {

	private MessageDigest digest;
	
	public KeyDerivation(MessageDigest digest){		
		this.digest = digest;		
	}
	
	public KeyDerivation() throws NoSuchAlgorithmException{
		// The no-argument form uses SHA-1.
		this(MessageDigest.getInstance("SHA-1"));
	}
	
	/**
	 * Produz derivacao de chaves a partir do segredo, concatenando hashes
	 * do segredo seguido de um contador de 32 bits.
	 * 
	 * @param secret
	 * @param _keyLenght
	 * @return
	 * @throws DigestException
	 */
	public byte[] derivate (byte[] secret , int _keyLenght) throws DigestException{
		
		// The output is hash(secret || counter), with the counter as 4 big-endian bytes starting
		// at 1. Example: SHA-1 gives 20 bytes, so a 32-byte key needs 2 blocks: all of the first
		// block and the first 12 bytes of the second.
		byte[] k = new byte[_keyLenght];	
		int HLEN = digest.getDigestLength();
		byte hash[] = new byte[HLEN];
		
		int count = (int)
				Math.ceil (((double)(_keyLenght)) / ((double)(HLEN)));
	
		int startPos = 0;

		for (long i = 1; i <= count; i++){
			digest.update (secret);
			digest.update ((byte) ((i >> 24) & 0xFF));
			digest.update ((byte) ((i >> 16) & 0xFF));
			digest.update ((byte) ((i >> 8) & 0xFF));
			digest.update ((byte) (i & 0xFF));
			// digest() resets the digest, so each block starts fresh. The shared digest means one
			// instance must not derive in two threads at once.
			digest.digest(hash, 0, hash.length);
			
			
			if (startPos + HLEN <= _keyLenght){
				System.arraycopy (hash, 0, k, startPos, HLEN);
			} else{
				System.arraycopy (hash, 0, k, startPos, _keyLenght - startPos);
			}
			startPos += HLEN;
			
		}
		return k;
	
	}

}
