/*
 * Checks whether a Base64 RSA signature over a class's bytecode verifies under a public key
 * embedded as a certificate. If it does, a static unlock flag is raised. unlock reads the .class
 * resource, hashes it with SHA-1 and verifies the signature with SHA1withRSA. The remaining
 * helpers do the loading, hashing, signing and verifying steps.
 */
package br.com.garvirio.ICPBravo.manager;

import br.com.garvirio.ICPBravo.cms.content.Base64Content;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

public class SignatureRestrictions {
	/**
	 * Static, so a single successful unlock for any class sets it process-wide. Nothing here sets
	 * it back to false.
	 */
	protected static boolean _unlockdForClass = false;

	/**
	 * The signed data is the 20-byte SHA-1 digest of the class file, not the raw bytes, so a
	 * matching signature must be produced over getSHA1(getClassBytes(cl)). A signature that fails
	 * verification leaves the flag as it was. Malformed Base64 or certificate text throws instead.
	 */
	public static void unlock(Class<?> cl, String signature) throws Exception {
		byte[] classHash = getSHA1(getClassBytes(cl));
		PublicKey pk = getCertificate("MIIDzTCCAzagAwIBAgIBATANBgkqhkiG9w0BAQUFADCBoDELMAkGA1UEBhMCQlIxEzARBgNVBAoTCklDUC1CcmFzaWwxCzAJBgNVBAgTAkRGMREwDwYDVQQHEwhCcmFzaWxpYTEk"
				+ "MCIGA1UECxMbT0FLIFNvbHVjb2VzIGVtIEluZm9ybWF0aWNhMTYwNAYDVQQDEy1PQUsgU29sdWNvZXMgRW1wcmVzYXJpYWlzIGVtIEluZm9ybWF0aWNhIExUREEwIBcNMDkwMTAxMDIwMDAwWhg" + "PMjEwOTAxMDEwMjAwMDBaMIGgMQswCQYDVQQGEwJCUjETMBEGA1UEChMKSUNQLUJyYXNpbDELMAkGA1UECBMCREYxETAPBgNVBAcTCEJyYXNpbGlhMSQwIgYDVQQLExtPQUsgU29sdWNvZXMgZ"
				+ "W0gSW5mb3JtYXRpY2ExNjA0BgNVBAMTLU9BSyBTb2x1Y29lcyBFbXByZXNhcmlhaXMgZW0gSW5mb3JtYXRpY2EgTFREQTCBnzANBgkqhkiG9w0BAQEFAAOBjQAwgYkCgYEA0DsRBaiLQpYDfu"
				+ "1apYLMrKiG+ToK1arfm/c/Ph708tSd4yszEnL66xvnfMZrmzbCDsgtlfAlK24YMV39b50gIuKS5R+cCTioi+j3+mKkBlowOffM2YwCbjs0ra7tlfsECicsPFVR7PdfrEBXTQIJEulNevnPwC"
				+ "H8SOvSTwnbSZsCAwEAAaOCAREwggENMEoGA1UdIAEB/wRAMD4wPAYFYEwBAgEwMzAxBggrBgEFBQcCARYlaHR0cDovL3d3dy5pY3BicmF2by5jb20uYnIvYWMvRFBDLnBkZjA9BgNVHR8BAf"
				+ "8EMzAxMC+gLaArhilodHRwOi8vd3d3LmljcGJyYXZvLmNvbS5ici9hYy9sYXN0ZXN0LmNybDAPBgNVHRMBAf8EBTADAQH/MA4GA1UdDwEB/wQEAwIBBjA+BgNVHSUBAf8ENDAyBggrBgEFBQc"
				+ "DAQYIKwYBBQUHAwIGCCsGAQUFBwMEBggrBgEFBQcDAwYIKwYBBQUHAwgwHwYDVR0RBBiBFnN1cG9ydGVAb2FrdGVjaC5jb20uYnIwDQYJKoZIhvcNAQEFBQADgYEAfyzAgiB6A4eWrRqWz+"
				+ "rJ8zAIVwslvvy2ciO/cv1L0C/YTzWqhhjrV8e6FshY+vLdV1yKs3z/LJ4DFpRsiA/hq76E050YNKHYX4sWpDiMsgQ+t1tAgU81RODa74TqMA9dc8cnUGw0PxhfChqGvQz+0Dbxdt+"
				+ "wKu1L4RLrWA9ZU+A=").getPublicKey();
		if (verifySignature(pk, classHash, Base64Content.fromBase64(signature)))
			_unlockdForClass = true;
	}

	protected static Certificate getCertificate(String b64) throws CertificateException, IOException {
		// The string is decoded from Base64 to DER and parsed as one X.509 certificate. Only its
		// public key is used by unlock.
		return CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(Base64Content.fromBase64(b64)));
	}

	protected static byte[] getClassBytes(Class<?> clazz) throws IOException {
		// For example, a.b.C becomes a/b/C, read as the resource a/b/C.class from the class's own
		// loader.
		String name = clazz.getName().replaceAll("\\.", "/");
		InputStream inStream = clazz.getClassLoader().getResourceAsStream(name + ".class");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int readed = 0;
		byte[] buffer = new byte[4096];
		// The file is read in 4096-byte chunks until end of stream, so any size is collected
		// whole.
		while ((readed = inStream.read(buffer)) != -1)
			out.write(buffer, 0, readed);
		return out.toByteArray();
	}

	protected static byte[] getSHA1(byte[] source) throws NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance("SHA1");
		digest.update(source);
		return digest.digest();
	}

	protected static byte[] getSignature(PrivateKey key, byte[] toSign) throws NoSuchAlgorithmException, InvalidKeyException, SignatureException {
		// It uses the same algorithm as verifySignature, so a signature made here from a private
		// key is what unlock accepts under the matching public key.
		Signature signer = Signature.getInstance("SHA1withRSA");
		signer.initSign(key);
		signer.update(toSign);
		return signer.sign();
	}

	protected static boolean verifySignature(PublicKey key, byte[] toVerify, byte[] signature) throws NoSuchAlgorithmException, InvalidKeyException, SignatureException {
		Signature verifier = Signature.getInstance("SHA1withRSA");
		verifier.initVerify(key);
		verifier.update(toVerify);
		return verifier.verify(signature);
	}
}
