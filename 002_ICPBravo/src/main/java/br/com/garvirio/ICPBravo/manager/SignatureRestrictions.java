/*
 * Sets a static flag when a signature over a class's bytecode verifies against the public key of
 * an embedded X.509 certificate. unlock reads the class file through getClassBytes, hashes it with
 * getSHA1, parses the certificate with getCertificate and checks the decoded signature with
 * verifySignature. Because SHA1withRSA hashes its input again, the signed message is the 20-byte
 * SHA-1 digest of the class file, not the raw bytes. getSignature creates signatures of the form
 * verifySignature accepts.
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
	 * Static and shared by every caller; code here only ever sets it to true and never clears it.
	 */
	protected static boolean _unlockdForClass = false;

	/**
	 * certStr holds a Base64 signature, not a certificate. If verification fails, the flag keeps
	 * its value; parsing or crypto errors propagate to the caller.
	 */
	public static void unlock (Class<?> clazz, String certStr) throws Exception{
		byte[] hash = getSHA1(getClassBytes(clazz));

		// Only the public key of this embedded certificate is used.
		Certificate cer = getCertificate("MIIDzTCCAzagAwIBAgIBATANBgkqhkiG9w0BAQUFADCBoDELMAkGA1UEBhMCQlIxEzARBgNVBAoTCklDUC1CcmFzaWwxCzAJBgNVBAgTAkRGMREwDwYDVQQHEwhCcmFzaWxpYTEkMCIGA1UECxMbT0FLIFNvbHVjb2VzIGVtIEluZm9ybWF0aWNhMTYwNAYDVQQDEy1PQUsgU29sdWNvZXMgRW1wcmVzYXJpYWlzIGVtIEluZm9ybWF0aWNhIExUREEwIBcNMDkwMTAxMDIwMDAwWhgPMjEwOTAxMDEwMjAwMDBaMIGgMQswCQYDVQQGEwJCUjETMBEGA1UEChMKSUNQLUJyYXNpbDELMAkGA1UECBMCREYxETAPBgNVBAcTCEJyYXNpbGlhMSQwIgYDVQQLExtPQUsgU29sdWNvZXMgZW0gSW5mb3JtYXRpY2ExNjA0BgNVBAMTLU9BSyBTb2x1Y29lcyBFbXByZXNhcmlhaXMgZW0gSW5mb3JtYXRpY2EgTFREQTCBnzANBgkqhkiG9w0BAQEFAAOBjQAwgYkCgYEA0DsRBaiLQpYDfu1apYLMrKiG+ToK1arfm/c/Ph708tSd4yszEnL66xvnfMZrmzbCDsgtlfAlK24YMV39b50gIuKS5R+cCTioi+j3+mKkBlowOffM2YwCbjs0ra7tlfsECicsPFVR7PdfrEBXTQIJEulNevnPwCH8SOvSTwnbSZsCAwEAAaOCAREwggENMEoGA1UdIAEB/wRAMD4wPAYFYEwBAgEwMzAxBggrBgEFBQcCARYlaHR0cDovL3d3dy5pY3BicmF2by5jb20uYnIvYWMvRFBDLnBkZjA9BgNVHR8BAf8EMzAxMC+gLaArhilodHRwOi8vd3d3LmljcGJyYXZvLmNvbS5ici9hYy9sYXN0ZXN0LmNybDAPBgNVHRMBAf8EBTADAQH/MA4GA1UdDwEB/wQEAwIBBjA+BgNVHSUBAf8ENDAyBggrBgEFBQcDAQYIKwYBBQUHAwIGCCsGAQUFBwMEBggrBgEFBQcDAwYIKwYBBQUHAwgwHwYDVR0RBBiBFnN1cG9ydGVAb2FrdGVjaC5jb20uYnIwDQYJKoZIhvcNAQEFBQADgYEAfyzAgiB6A4eWrRqWz+rJ8zAIVwslvvy2ciO/cv1L0C/YTzWqhhjrV8e6FshY+vLdV1yKs3z/LJ4DFpRsiA/hq76E050YNKHYX4sWpDiMsgQ+t1tAgU81RODa74TqMA9dc8cnUGw0PxhfChqGvQz+0Dbxdt+wKu1L4RLrWA9ZU+A=");
		PublicKey pKey = cer.getPublicKey();
		if (verifySignature(pKey, hash, Base64Content.fromBase64(certStr))){
			_unlockdForClass = true;
		}

	}

	protected static Certificate getCertificate(String certStr) throws CertificateException, IOException {
		CertificateFactory cf = CertificateFactory.getInstance("X.509");
		return cf.generateCertificate(new ByteArrayInputStream(Base64Content.fromBase64(certStr)));
	}

	protected static byte[] getSHA1(byte[] textoAssinar) throws NoSuchAlgorithmException{
		MessageDigest md = MessageDigest.getInstance("SHA1");
		md.update(textoAssinar);
		return md.digest();
	}

	protected static byte[] getClassBytes(Class<?> clazz) throws IOException{
		// Turns a binary class name into a resource path. For example, a.b.C becomes a/b/C, and a
		// nested a.b.Outer$Inner becomes a/b/Outer$Inner. The regex "\\." matches a literal dot.
		String name = clazz.getName().replaceAll("\\.", "/");
		// The class needs a non-null class loader and a readable .class resource; otherwise a
		// NullPointerException follows here or in the read loop.
		InputStream inStream = clazz.getClassLoader().getResourceAsStream(name + ".class");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int readed = 0;
		byte[] buffer = new byte[4096];

		// Copies the file in chunks of up to 4096 bytes until read returns -1 at end of stream.
		while ( ( readed = inStream.read(buffer) ) != -1){
			out.write(buffer, 0, readed);
		}

		return out.toByteArray();
	}


	protected static byte[] getSignature (PrivateKey pk, byte[] textoAssinar)
			throws NoSuchAlgorithmException, InvalidKeyException, SignatureException{
		// gera assinatura da mensagem
		Signature s = Signature.getInstance("SHA1withRSA");
		s.initSign(pk);
		s.update(textoAssinar);
		// recebe assinatura
		byte[] pkcs7Sign = s.sign();
		return pkcs7Sign;
	}

	protected static boolean verifySignature (PublicKey pb, byte[] textoAssinar, byte[] sign)
			throws NoSuchAlgorithmException, InvalidKeyException, SignatureException{
		// verifica assinatura da mensagem
		Signature s = Signature.getInstance("SHA1withRSA");
		s.initVerify(pb);
		s.update(textoAssinar);
		// Returns false on a mismatch; a malformed signature can throw SignatureException instead.
		return s.verify(sign);
	}
}
