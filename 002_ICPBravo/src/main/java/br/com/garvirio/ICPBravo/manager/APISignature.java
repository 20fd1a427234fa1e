/*
 * Checks that the library's own classes match a CMS signature embedded as Base64, then checks a
 * license certificate against the signer, and can self-test its algorithms against expected
 * outputs. verifyAPIIntegrityOrExit drives the flow: verifyAPIIntegrity chains SHA-1 over the
 * version string and every class in getSignedClasses, sets that value as the detached content of
 * the embedded CMSSignedData and verifies it. The license certificate from the "license" resource
 * bundle must then verify under the signer certificate's public key. Failures go to abort, which
 * ends the process unless an administrator PIN is accepted and debug mode is switched on. All
 * state is static, lazily filled and shared, and _signVerifing with _signVerifield stops nested or
 * repeated checks.
 */
package br.com.garvirio.ICPBravo.manager;

import br.com.garvirio.ICPBravo.algorithm.Algorithm;
import br.com.garvirio.ICPBravo.algorithm.CryptographicAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.AsymmetricAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.DSA;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.DiffieHellman;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.DiffieHellmanEC;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.ECDSA;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.ECDSA256;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.ECDSA512;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA1024ECB;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA2048ECB;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA4096ECB;
import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.digest.HMAC_SHA1;
import br.com.garvirio.ICPBravo.algorithm.digest.MD5;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA224;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA256;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA384;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA512;
import br.com.garvirio.ICPBravo.algorithm.ec.ECUtils;
import br.com.garvirio.ICPBravo.algorithm.ec.ICPBravoECAlgorithmParameterGenerator;
import br.com.garvirio.ICPBravo.algorithm.ec.ICPBravoECKeyAgreement;
import br.com.garvirio.ICPBravo.algorithm.ec.ICPBravoECKeyPairGenerator;
import br.com.garvirio.ICPBravo.algorithm.ec.ICPBravoECParameterSpec;
import br.com.garvirio.ICPBravo.algorithm.ec.ICPBravoECPrivateKey;
import br.com.garvirio.ICPBravo.algorithm.ec.ICPBravoECPublicKey;
import br.com.garvirio.ICPBravo.algorithm.ec.ICPBravoEllipticCurve;
import br.com.garvirio.ICPBravo.algorithm.pbe.PBEAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.pbe.PBE_Sha1AndTripleDES112;
import br.com.garvirio.ICPBravo.algorithm.prng.LFSR;
import br.com.garvirio.ICPBravo.algorithm.prng.PRNGAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.prng.SHA1_PRNG;
import br.com.garvirio.ICPBravo.algorithm.prng.WindowsPRNG;
import br.com.garvirio.ICPBravo.algorithm.secretSharing.ShamirSecretSharing;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES128CBC;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES128ECB;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES128OFB;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES128Wraper;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES192CBC;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES192ECB;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES192OFB;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES192Wraper;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES256CBC;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES256ECB;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES256OFB;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES256Wraper;
import br.com.garvirio.ICPBravo.algorithm.symmetric.DESCBC;
import br.com.garvirio.ICPBravo.algorithm.symmetric.DESECB;
import br.com.garvirio.ICPBravo.algorithm.symmetric.DESWraper;
import br.com.garvirio.ICPBravo.algorithm.symmetric.RC2CBC;
import br.com.garvirio.ICPBravo.algorithm.symmetric.RC2ECB;
import br.com.garvirio.ICPBravo.algorithm.symmetric.RC2Wraper;
import br.com.garvirio.ICPBravo.algorithm.symmetric.RC4;
import br.com.garvirio.ICPBravo.algorithm.symmetric.SymmetricAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.symmetric.TripleDES;
import br.com.garvirio.ICPBravo.algorithm.symmetric.TripleDES112CBC;
import br.com.garvirio.ICPBravo.algorithm.symmetric.TripleDES112ECB;
import br.com.garvirio.ICPBravo.algorithm.symmetric.TripleDES168CBC;
import br.com.garvirio.ICPBravo.algorithm.symmetric.TripleDES168ECB;
import br.com.garvirio.ICPBravo.certs.CertificateAttribute;
import br.com.garvirio.ICPBravo.certs.CertificateGenerator;
import br.com.garvirio.ICPBravo.certs.ICPBravoCA;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificateGenerator;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificationRequest;
import br.com.garvirio.ICPBravo.certs.ICPBravoPrincipal;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRL;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRLEntry;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRLGenerator;
import br.com.garvirio.ICPBravo.certs.ocsp.ICPBravoOCSPRequest;
import br.com.garvirio.ICPBravo.certs.ocsp.ICPBravoOCSPResponse;
import br.com.garvirio.ICPBravo.cms.CMSContentInfo;
import br.com.garvirio.ICPBravo.cms.CMSEnvelopedData;
import br.com.garvirio.ICPBravo.cms.CMSRecipientInformation;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerId;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.cms.SignedAndEnveloped;
import br.com.garvirio.ICPBravo.cms.content.ASN1CMSFileContent;
import br.com.garvirio.ICPBravo.cms.content.Base64Content;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.cms.content.Content;
import br.com.garvirio.ICPBravo.cms.content.FileContent;
import br.com.garvirio.ICPBravo.cms.content.HexContent;
import br.com.garvirio.ICPBravo.cms.content.ISO_8859_1_Content;
import br.com.garvirio.ICPBravo.cms.content.MultipleContent;
import br.com.garvirio.ICPBravo.cms.content.PEMContent;
import br.com.garvirio.ICPBravo.cms.content.StringContent;
import br.com.garvirio.ICPBravo.cms.content.XMLDSigContent;
import br.com.garvirio.ICPBravo.cms.content.XMLDSigFileContent;
import br.com.garvirio.ICPBravo.cms.policies.AdRAPolicy;
import br.com.garvirio.ICPBravo.cms.policies.AdRBPolicy;
import br.com.garvirio.ICPBravo.cms.policies.AdRCPolicy;
import br.com.garvirio.ICPBravo.cms.policies.AdRTPolicy;
import br.com.garvirio.ICPBravo.cms.policies.AdRVPolicy;
import br.com.garvirio.ICPBravo.cms.policies.CMSPolicy;
import br.com.garvirio.ICPBravo.cms.policies.ICPBrasilPolicy;
import br.com.garvirio.ICPBravo.cms.policies.Policy;
import br.com.garvirio.ICPBravo.cms.policies.PolicyException;
import br.com.garvirio.ICPBravo.exceptions.ChaveInvalidaException;
import br.com.garvirio.ICPBravo.exceptions.ErroIrrecuperavelEmChaveException;
import br.com.garvirio.ICPBravo.exceptions.ErroKeystoreException;
import br.com.garvirio.ICPBravo.exceptions.ManagerNotInitialedException;
import br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException;
import br.com.garvirio.ICPBravo.exceptions.SigningException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;
import br.com.garvirio.ICPBravo.manager.ldap.LdapEmailFilter;
import br.com.garvirio.ICPBravo.manager.ldap.LdapFilter;
import br.com.garvirio.ICPBravo.manager.ldap.LdapSerialNumberFilter;
import br.com.garvirio.ICPBravo.provider.ICPBravoProvider;
import br.com.garvirio.ICPBravo.provider.ProviderEntries;
import br.com.garvirio.ICPBravo.socket.SSLBase;
import br.com.garvirio.ICPBravo.socket.SSLClient;
import br.com.garvirio.ICPBravo.socket.SSLServer;
import br.com.garvirio.ICPBravo.tsp.TimeStampToken;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;
import org.bouncycastle.util.IPAddress;
import br.com.garvirio.ICPBravo.util.PDFSignedData;
import br.com.garvirio.ICPBravo.util.ProxyInfo;
import org.bouncycastle.util.Strings;
import org.bouncycastle.util.encoders.Encoder;
import org.bouncycastle.util.encoders.Hex;
import org.bouncycastle.util.encoders.HexEncoder;
import org.bouncycastle.util.io.Streams;
import br.com.garvirio.ICPBravo.wrappers.MsCAPI;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Classe que representa a assinatura da API.
 */
public class APISignature extends SignatureRestrictions {

	/**
	 * Modo de debug, ativado quando o PIN do administrador e informado.
	 */
	protected static boolean _debugMode = false;

	/**
	 * When true, verifyAPIIntegrity runs verifyAlgorithmIntegrity after the signature check, and
	 * printSignatureInformation runs the complete variant, which adds RSA-4096; it is false unless
	 * a caller sets it.
	 */
	public static boolean VerifyAlgorithms = false;

	/**
	 * Becomes true only through abort accepting the administrator PIN; in that mode
	 * verifyAPIIntegrity skips the signature check and verifyAlgorithmIntegrity passes a null
	 * provider.
	 */
	public static boolean isDebug() {
		return _debugMode;
	}

	/**
	 * Versao da biblioteca, lida do arquivo ICPBravo.properties
	 */
	public static String version = null;

	/**
	 * Certificado que assinou a API no BASE64
	 */
	private static final String _oakCertB64 = "MIIDzTCCAzagAwIBAgIBATANBgkqhkiG9w0BAQUFADCBoDELMAkGA1UEBhMCQlIxEzARBgNVBAoTCklDUC1CcmFzaWwxCzAJBgNVBAgTAkRGMREwDwYDVQQHEwhCcmFzaWxpYTEkMCIGA1UECxMbT0FLIFNvbHVjb2VzIGVtIEluZm9ybWF0aWNhMTYwNAYDVQQDEy1PQUsgU29sdWNvZXMgRW1wcmVzYXJpYWlzIGVtIEluZm9ybWF0aWNhIExUREEwIBcNMDkwMTAxMDIwMDAwWhgPMjEwOTAxMDEwMjAwMDBaMIGgMQswCQYDVQQGEwJCUjETMBEGA1UEChMKSUNQLUJyYXNpbDELMAkGA1UECBMCREYxETAPBgNVBAcTCEJyYXNpbGlhMSQwIgYDVQQLExtPQUsgU29sdWNvZXMgZW0gSW5mb3JtYXRpY2ExNjA0BgNVBAMTLU9BSyBTb2x1Y29lcyBFbXByZXNhcmlhaXMgZW0gSW5mb3JtYXRpY2EgTFREQTCBnzANBgkqhkiG9w0BAQEFAAOBjQAwgYkCgYEA0DsRBaiLQpYDfu1apYLMrKiG+ToK1arfm/c/Ph708tSd4yszEnL66xvnfMZrmzbCDsgtlfAlK24YMV39b50gIuKS5R+cCTioi+j3+mKkBlowOffM2YwCbjs0ra7tlfsECicsPFVR7PdfrEBXTQIJEulNevnPwCH8SOvSTwnbSZsCAwEAAaOCAREwggENMEoGA1UdIAEB/wRAMD4wPAYFYEwBAgEwMzAxBggrBgEFBQcCARYlaHR0cDovL3d3dy5pY3BicmF2by5jb20uYnIvYWMvRFBDLnBkZjA9BgNVHR8BAf8EMzAxMC+gLaArhilodHRwOi8vd3d3LmljcGJyYXZvLmNvbS5ici9hYy9sYXN0ZXN0LmNybDAPBgNVHRMBAf8EBTADAQH/MA4GA1UdDwEB/wQEAwIBBjA+BgNVHSUBAf8ENDAyBggrBgEFBQcDAQYIKwYBBQUHAwIGCCsGAQUFBwMEBggrBgEFBQcDAwYIKwYBBQUHAwgwHwYDVR0RBBiBFnN1cG9ydGVAb2FrdGVjaC5jb20uYnIwDQYJKoZIhvcNAQEFBQADgYEAfyzAgiB6A4eWrRqWz+rJ8zAIVwslvvy2ciO/cv1L0C/YTzWqhhjrV8e6FshY+vLdV1yKs3z/LJ4DFpRsiA/hq76E050YNKHYX4sWpDiMsgQ+t1tAgU81RODa74TqMA9dc8cnUGw0PxhfChqGvQz+0Dbxdt+wKu1L4RLrWA9ZU+A=";

	/**
	 * Assinatura da API no B64.
	 */
	private static final String _signatureB64 = "MIAGCSqGSIb3DQEHAqCAMIACAQExCzAJBgUrDgMCGgUAMIAGCSqGSIb3DQEHAaCABBQm4sbh9Kq1aTKE4a6fXd5iiQFRBQAAAACggDCCA80wggM2oAMCAQICAQEwDQYJKoZIhvcNAQEFBQAwgaAxCzAJBgNVBAYTAkJSMRMwEQYDVQQKEwpJQ1AtQnJhc2lsMQswCQYDVQQIEwJERjERMA8GA1UEBxMIQnJhc2lsaWExJDAiBgNVBAsTG09BSyBTb2x1Y29lcyBlbSBJbmZvcm1hdGljYTE2MDQGA1UEAxMtT0FLIFNvbHVjb2VzIEVtcHJlc2FyaWFpcyBlbSBJbmZvcm1hdGljYSBMVERBMCAXDTA5MDEwMTAyMDAwMFoYDzIxMDkwMTAxMDIwMDAwWjCBoDELMAkGA1UEBhMCQlIxEzARBgNVBAoTCklDUC1CcmFzaWwxCzAJBgNVBAgTAkRGMREwDwYDVQQHEwhCcmFzaWxpYTEkMCIGA1UECxMbT0FLIFNvbHVjb2VzIGVtIEluZm9ybWF0aWNhMTYwNAYDVQQDEy1PQUsgU29sdWNvZXMgRW1wcmVzYXJpYWlzIGVtIEluZm9ybWF0aWNhIExUREEwgZ8wDQYJKoZIhvcNAQEBBQADgY0AMIGJAoGBANA7EQWoi0KWA37tWqWCzKyohvk6CtWq35v3Pz4e9PLUneMrMxJy+usb53zGa5s2wg7ILZXwJStuGDFd/W+dICLikuUfnAk4qIvo9/pipAZaMDn3zNmMAm47NK2u7ZX7BAonLDxVUez3X6xAV00CCRLpTXr5z8Ah/Ejr0k8J20mbAgMBAAGjggERMIIBDTBKBgNVHSABAf8EQDA+MDwGBWBMAQIBMDMwMQYIKwYBBQUHAgEWJWh0dHA6Ly93d3cuaWNwYnJhdm8uY29tLmJyL2FjL0RQQy5wZGYwPQYDVR0fAQH/BDMwMTAvoC2gK4YpaHR0cDovL3d3dy5pY3BicmF2by5jb20uYnIvYWMvbGFzdGVzdC5jcmwwDwYDVR0TAQH/BAUwAwEB/zAOBgNVHQ8BAf8EBAMCAQYwPgYDVR0lAQH/BDQwMgYIKwYBBQUHAwEGCCsGAQUFBwMCBggrBgEFBQcDBAYIKwYBBQUHAwMGCCsGAQUFBwMIMB8GA1UdEQQYgRZzdXBvcnRlQG9ha3RlY2guY29tLmJyMA0GCSqGSIb3DQEBBQUAA4GBAH8swIIgegOHlq0als/qyfMwCFcLJb78tnIjv3L9S9Av2E81qoYY61fHuhbIWPry3VdcirN8/yyeAxaUbIgP4au+hNOdGDSh2F+LFqQ4jLIEPrdbQIFPNUTg2u+E6jAPXXPHJ1BsND8YXwoahr0M/tA28XbfsCrtS+ES61gPWVPgAAAxgDCCAagCAQEwgaYwgaAxCzAJBgNVBAYTAkJSMRMwEQYDVQQKEwpJQ1AtQnJhc2lsMQswCQYDVQQIEwJERjERMA8GA1UEBxMIQnJhc2lsaWExJDAiBgNVBAsTG09BSyBTb2x1Y29lcyBlbSBJbmZvcm1hdGljYTE2MDQGA1UEAxMtT0FLIFNvbHVjb2VzIEVtcHJlc2FyaWFpcyBlbSBJbmZvcm1hdGljYSBMVERBAgEBMAkGBSsOAwIaBQCgXTAYBgkqhkiG9w0BCQMxCwYJKoZIhvcNAQcBMBwGCSqGSIb3DQEJBTEPFw0xMzA3MzAxNTU0MjVaMCMGCSqGSIb3DQEJBDEWBBQXEVOQJwRRgBGWHENpXNpZ1v9nzTANBgkqhkiG9w0BAQUFAASBgGCrQlExJLhHwjjE+fQEocrHBGSQrkWgHSXiwLYOTGae7E7P5WnUWhR1W5b/8WvMQ1idXchxR4+0vkTiwVrxCFMHpyTnZeuFj1ufYJSIQQENO81mZwYf420njLMBqXnNnm53s3zOXUO98z01l0VVdd7yOMAg0GO7Wv709ixlzuyDAAAAAAAAAAA=";

	/**
	 * Cache for getOakCert, parsed from _oakCertB64 on first use and reused after that.
	 */
	private static ICPBravoCertificate _oakCert = null;

	/**
	 * Cache for getOwner; holds the license certificate read from the "license" bundle once it has
	 * been loaded.
	 */
	private static ICPBravoCertificate _license;

	/**
	 * Objeto CMSSignedData com a assinatura da API.
	 */
	private static CMSSignedData _CMSsignature = null;

	/**
	 * _signVerifield turns true after a successful check, so later calls to verifyAPIIntegrity
	 * return at once; _signVerifing is true while a check or initialize runs, so a nested call
	 * made during that time also returns without doing anything.
	 */
	private static boolean _signVerifield = false;
	private static boolean _signVerifing = false;

	/**
	 * While this is true, abort exits without ever asking for a PIN, because the || short-circuits
	 * before getPIN; nothing in this class sets it to false.
	 */
	private static boolean _exitWithoutPIN = true;

	/**
	 * Cache das classes usadas na verificacao de integridade da API.
	 */
	private static Class<?>[] _signedClasses = null;

	/**
	 * Cache of the plaintext shared by all self-tests; the expected digests and ciphertexts in
	 * APIAlgorithmEncoded must come from these same bytes.
	 */
	private static byte[] _bytesToTest = null;

	/**
	 * Algorithm instances are built on the first call and kept, so the provider (and for the
	 * asymmetric list the complete flag) given on that first call fixes the contents for every
	 * later call.
	 */
	private static SymmetricAlgorithm[] _symmetricAlgorithm = null;
	private static AsymmetricAlgorithm[] _asymmetricAlgorithm = null;

	/**
	 * Same lazy caching as above; the array order is the index order used to look up expected
	 * values in APIAlgorithmEncoded.
	 */
	private static DigestAlgorithm[] _digestAlgorithm = null;
	private static PRNGAlgorithm[] _randAlgorithm = null;

	/**
	 * Parses the embedded certificate with the label "OAK" on the first call and returns the same
	 * instance afterwards; parse errors reach the caller as the declared exceptions.
	 */
	public static ICPBravoCertificate getOakCert() throws CertificateException, StreamOperationException, IOException {
		if (_oakCert == null) {
			_oakCert = new ICPBravoCertificate("OAK", new Base64Content(_oakCertB64).getContent());
		}
		return _oakCert;
	}

	static {
		// Runs when the class loads, so version is set before getAPIHash calls version.getBytes();
		// with version null that call would throw NullPointerException.
		initialize();
	}

	/**
	 * Returns the value read from the ICPBravo bundle by initialize, or null if it has not been
	 * set.
	 */
	public static String getVersion() {
		return version;
	}

	/**
	 * Carrega o arquivo que contem o numero da versao da aplicacao.
	 */
	private static void initialize() {
		// Raising _signVerifing during loading makes any verifyAPIIntegrity call made meanwhile
		// return at once. A missing ICPBravo bundle or currentVersion key throws
		// MissingResourceException here, which makes class initialization fail.
		_signVerifing = true;
		ResourceBundle rb = ResourceBundle.getBundle("ICPBravo");
		version = rb.getString("currentVersion");
		_signVerifing = false;
	}

	/**
	 * Reads the PEM text under key "cert" of the "license" bundle and parses it once; later calls
	 * return the cached certificate.
	 */
	public static ICPBravoCertificate getOwner() throws CertificateException, StreamOperationException, IOException {
		if (_license == null) {

			ResourceBundle lic = ResourceBundle.getBundle("license");

			_license = ICPBravoCertificate.createFromPEM(lic.getString("cert"));
		}
		return _license;
	}

	/**
	 * Parses the embedded signature once; every caller receives the same object, so the content
	 * set by verifyAPIIntegrity(signature, classes) stays attached to this shared instance.
	 */
	public static CMSSignedData getCMSSignature() throws Exception {
		if (_CMSsignature == null) {
			_CMSsignature = new CMSSignedData(new Base64Content(_signatureB64));
		}
		return _CMSsignature;
	}

	/**
	 * Verifica a integridade e a licenca da API, abortando em caso de falha.
	 * 
	 * @param cl
	 */
	public static void verifyAPIIntegrityOrExit(Class<?> cl) {
		// The first stage covers integrity: any exception from verifyAPIIntegrity prints the trace
		// and calls abort, and only if abort returns (debug accepted) does the license stage below
		// run.
		try {
			verifyAPIIntegrity();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("### ERRO ### ... A integridade da API n\u00e3o pode ser comprovada ..."
					+ " Esta pode ser uma API falsa.\n### Abortando a API ###");

			abort();
		}

		try {
			CMSSignedData signature = getCMSSignature();
			// Takes the first signer's certificate, so the embedded signature is expected to hold
			// at least one signer.
			ICPBravoCertificate signerCert = ((CMSSignerInformation) signature.getSigners().get(0)).getCertificate();

			ICPBravoCertificate ownerCert = getOwner();
			// The license is accepted only if it was signed by the key that signed the API; a
			// failed verification throws and lands in the generic handler below.
			ownerCert.verify(signerCert.getPublicKey());

			// _unlockdForClass is inherited; when it is set the license expiry check is skipped,
			// otherwise an expired license throws CertificateExpiredException.
			if (!_unlockdForClass) {
				ownerCert.checkValidity();
			}

			// The banner with version, license owner and calling class is printed only when
			// ICPBravoCertificate.RDN_CommonName is non-null.
			if (ICPBravoCertificate.RDN_CommonName != null) {
				System.out.println("ICPBravo v." + version + " - Uso restrito para: "
						+ ownerCert.getName() + " Class: " + cl.getName());
			}

			// Set only when signer, license signature and (if checked) validity all passed; an
			// exception before this leaves the flag as it was.
			_signVerifield = true;

		} catch (CertificateExpiredException e) {
			// An expired license is reported without a stack trace; in debug mode the process
			// keeps running, otherwise abort decides.
			System.out.println("### ERRO ### ... A API expirou a validade. Contacte o fornecedor"
					+ "\n### Abortando a API ###");
			if (!_debugMode) {
				abort();
			}
		} catch (Exception e) {
			// Any other failure here (missing license bundle, bad PEM, wrong issuer key) is
			// treated as no valid license and, outside debug mode, goes to abort.
			e.printStackTrace();
			System.out.println("### ERRO ### ... N\u00e3o foi encontrada uma licen\u00e7a v\u00e1lida para esta API."
					+ "\n### Abortando a API ###");
			if (!_debugMode) {
				abort();
			}
		}
	}

	/**
	 * Se o PIN do administrador for informado, ativa o modo de debug; caso
	 * contrario encerra a aplicacao.
	 */
	private static void abort() {
		// Ends the JVM with status -1 unless _exitWithoutPIN is false and the entered PIN equals
		// the expected characters; Arrays.equals returns false for a null entry, so a cancelled
		// prompt also exits. On a match debug mode turns on and control returns to the caller,
		// which carries on.
		if (_exitWithoutPIN || !Arrays.equals(ICPBravoManager.getPIN("Entre com o PIN do administrador"),
				"ADMIN_PIN_PLACEHOLDER".toCharArray())) {
			System.exit(-1);
		} else {
			_debugMode = true;
		}
	}

	public static void verifyAPIIntegrity() throws Exception {
		// Both flags must be false: one means the work is already done, the other that a check is
		// running further up the stack.
		if (!_signVerifield && !_signVerifing) {
			_signVerifing = true;

			if (_debugMode) {
				// Debug mode replaces the signature check with a fixed cutoff date; after it the
				// call throws, which verifyAPIIntegrityOrExit turns into abort.
				if (new Date().after(ICPBravoUtil.getDate(2013, 12, 26))) {
					throw new Exception("A vers\u00e3o de debug expirou o prazo de validade");
				}
				System.out.println("Aten\u00e7\u00e3o !!! Uso restrito para modo de debug.");
			} else {
				// Normal path: verify the class hash against the embedded signature, optionally
				// self-test the algorithms, then initialize ICPBravoCRL; the boolean from
				// verifyAlgorithmIntegrity is not consulted here.
				CMSSignedData signature = getCMSSignature();
				verifyAPIIntegrity(signature, getSignedClasses());

				if (VerifyAlgorithms) {
					verifyAlgorithmIntegrity();
				}
				ICPBravoCRL.initialize();
			}
			// Both flags are updated only when nothing above threw.
			_signVerifield = true;
			_signVerifing = false;
		}
	}

	private static void verifyAPIIntegrity(CMSSignedData signature, Class<?>[] classes) throws Exception {
		// The chained class hash becomes the detached signed content, so verify succeeds only if
		// the current version string, class list order and class bytes produce the same hash that
		// was signed.
		signature.setData(new BytesContent(getAPIHash(classes)));
		signature.verify();
	}

	/**
	 * Imprime a informacao da assinatura da API.
	 * 
	 * @throws Exception
	 */
	public static void printSignatureInformation() throws Exception {
		// Prints the marker first so the rest of the output is read as coming from debug mode.
		if (_debugMode) {
			System.out.println("DEBUG MODE");
		}

		// getCMSSignature either fills _CMSsignature or throws, so the null test below passes
		// whenever execution reaches it.
		getCMSSignature();
		if (_CMSsignature != null) {
			CMSSignerInformation si = (CMSSignerInformation) _CMSsignature.getSigners().get(0);
			ICPBravoCertificate cert = getOwner();

			System.out.println("ICPBravo v." + version);
			System.out.println("Assinado para: " + cert.getName());
			// Signing time is taken from the first signer; the validity end comes from the license
			// certificate, not the signer.
			System.out.println("Assinada em : " + si.getSignatureDateTime());
			System.out.println("Assinatura v\u00e1lida at\u00e9: " + cert.getNotAfter());
		}

		// The complete flag adds RSA-4096, but only if the asymmetric cache was not already filled
		// by an earlier call.
		if (VerifyAlgorithms) {
			verifyAlgorithmIntegrity(true);
		}
	}

	public static void main(String[] args) throws Exception {
		// Loading the class for main runs the static initializer first, so version is already set
		// when this prints it.
		printSignatureInformation();
	}

	/**
	 * Obtem as classes cujo conteudo compoe o hash de integridade da API.
	 * 
	 * @return
	 */
	protected static Class<?>[] getSignedClasses() {
		// Order matters because getAPIHash chains the digests: adding, removing or reordering any
		// entry, or changing any listed class (including the Bouncy Castle utility classes),
		// changes the hash and makes verification of the embedded signature fail.
		if (_signedClasses == null) {
			_signedClasses = new Class[] { Algorithm.class, CryptographicAlgorithm.class,
					SignatureAlgorithmBase.class, SignatureAlgorithm.class, AsymmetricAlgorithm.class,
					DiffieHellman.class, DiffieHellmanEC.class, DSA.class, ECDSA.class, ECDSA256.class,
					ECDSA512.class, RSA.class, RSA1024ECB.class, RSA2048ECB.class, RSA4096ECB.class,
					DigestAlgorithm.class, HMAC_SHA1.class, MD5.class, SHA1.class, SHA224.class, SHA256.class,
					SHA384.class, SHA512.class, PBEAlgorithm.class, PBE_Sha1AndTripleDES112.class, LFSR.class,
					PRNGAlgorithm.class, SHA1_PRNG.class, ShamirSecretSharing.class, AES.class, AES128CBC.class,
					AES128ECB.class, AES128OFB.class, AES128Wraper.class, AES192CBC.class, AES192ECB.class,
					AES192OFB.class, AES192Wraper.class, AES256CBC.class, AES256ECB.class, AES256OFB.class,
					AES256Wraper.class, DESCBC.class, DESECB.class, DESWraper.class, RC2CBC.class, RC2ECB.class,
					RC2Wraper.class, RC4.class, SymmetricAlgorithm.class, TripleDES.class, TripleDES112CBC.class,
					TripleDES112ECB.class, TripleDES168CBC.class, TripleDES168ECB.class, ECUtils.class,
					ICPBravoECAlgorithmParameterGenerator.class, ICPBravoECKeyAgreement.class,
					ICPBravoECKeyPairGenerator.class, ICPBravoECParameterSpec.class, ICPBravoECPrivateKey.class,
					ICPBravoECPublicKey.class, ICPBravoEllipticCurve.class, CertificateAttribute.class,
					CertificateGenerator.class, ICPBravoCA.class, ICPBravoCertificate.class,
					ICPBravoCertificateGenerator.class, ICPBravoCertificationRequest.class, ICPBravoPrincipal.class,
					ICPBravoCRL.class, ICPBravoCRLEntry.class, ICPBravoCRLGenerator.class, CMSContentInfo.class,
					CMSEnvelopedData.class, CMSRecipientInformation.class, CMSSignedData.class, CMSSignerId.class,
					CMSSignerInformation.class, Pkcs9.class,
					br.com.garvirio.ICPBravo.cms.pkcs9.ArchiveTimestampAttribute.class,
					br.com.garvirio.ICPBravo.cms.pkcs9.AttrCertificateRefsAttribute.class,
					br.com.garvirio.ICPBravo.cms.pkcs9.SignatureAttribute.class,
					br.com.garvirio.ICPBravo.cms.pkcs9.AttrRevocationRefsAttribute.class,
					br.com.garvirio.ICPBravo.cms.pkcs9.CompleteCertificateRefsAttribute.class,
					br.com.garvirio.ICPBravo.cms.pkcs9.CertValuesAttribute.class,
					br.com.garvirio.ICPBravo.cms.pkcs9.CommitmentTypeIndicationAttribute.class,
					br.com.garvirio.ICPBravo.cms.pkcs9.ContentHintAttribute.class,
					br.com.garvirio.ICPBravo.cms.pkcs9.ContentIdentifierAttribute.class,
					br.com.garvirio.ICPBravo.cms.pkcs9.ContentReferenceAttribute.class,
					br.com.garvirio.ICPBravo.cms.pkcs9.ContentTimestampAttribute.class,
					br.com.garvirio.ICPBravo.cms.pkcs9.ContentTypeAttribute.class,
					br.com.garvirio.ICPBravo.cms.pkcs9.CounterSignatureAttribute.class,
					br.com.garvirio.ICPBravo.cms.pkcs9.FriendlyNameAttribute.class,
					br.com.garvirio.ICPBravo.cms.pkcs9.DocumentDescriptionAttribute.class,
					br.com.garvirio.ICPBravo.cms.pkcs9.LocalKeyAttribute.class,
					br.com.garvirio.ICPBravo.cms.pkcs9.MessageDigestAttribute.class,
					br.com.garvirio.ICPBravo.cms.pkcs9.CompleteRevocationRefsAttribute.class,
					br.com.garvirio.ICPBravo.cms.pkcs9.RevocationValuesAttribute.class,
					br.com.garvirio.ICPBravo.cms.pkcs9.SignatureTimestampTokenAttribute.class,
					br.com.garvirio.ICPBravo.cms.pkcs9.SignedAttribute.class,
					br.com.garvirio.ICPBravo.cms.pkcs9.SignerAttrAttribute.class,
					br.com.garvirio.ICPBravo.cms.pkcs9.SignerLocationAttribute.class,
					br.com.garvirio.ICPBravo.cms.pkcs9.SigPolicyIdAttribute.class,
					br.com.garvirio.ICPBravo.cms.pkcs9.SigningCertificateAttribute.class,
					br.com.garvirio.ICPBravo.cms.pkcs9.SigningCertificateV2Attribute.class,
					br.com.garvirio.ICPBravo.cms.pkcs9.SigningTimeAttribute.class,
					br.com.garvirio.ICPBravo.cms.pkcs9.TimeStampTokenAttribute.class,
					br.com.garvirio.ICPBravo.cms.pkcs9.UnsignedAttribute.class, SignedAndEnveloped.class,
					ASN1CMSFileContent.class, Base64Content.class, BytesContent.class, Content.class,
					FileContent.class, HexContent.class, ISO_8859_1_Content.class, PEMContent.class,
					StringContent.class, XMLDSigContent.class, XMLDSigFileContent.class, MultipleContent.class,
					CAPIManager.class, ICPBravoManager.class, JKSManager.class, KeystoreManager.class,
					PKCS11Manager.class, PKCS12Manager.class, PKCS7Manager.class, TestManager.class,
					WindowsMYManager.class, WindowsRootManager.class, LdapManager.class, LdapFilter.class,
					LdapSerialNumberFilter.class, LdapEmailFilter.class, SignatureRestrictions.class,
					ICPBravoOCSPRequest.class, ICPBravoOCSPResponse.class, ICPBravoProvider.class,
					ProviderEntries.class, br.com.garvirio.ICPBravo.provider.secureRandom.LFSR.class, TimeStampToken.class, TimestampRequester.class,
					br.com.garvirio.ICPBravo.util.Arrays.class, ProxyInfo.class, PDFSignedData.class, ICPBravoUtil.class, IPAddress.class,
					Strings.class, Encoder.class, Hex.class, HexEncoder.class, Streams.class, MsCAPI.class,
					SSLBase.class, SSLServer.class, SSLClient.class, AdRAPolicy.class, AdRCPolicy.class,
					AdRBPolicy.class, AdRVPolicy.class, AdRTPolicy.class, CMSPolicy.class, ICPBrasilPolicy.class,
					Policy.class,

					PolicyException.class
			};
		}
		// Built once; callers share this array, so altering its elements would change the hash
		// used by every later check.
		return _signedClasses;
	}

	/**
	 * Calcula o hash SHA-1 encadeado da versao e das classes fornecidas.
	 * 
	 * @param classes
	 * @return
	 * @throws NoSuchAlgorithmException
	 * @throws IOException
	 */
	protected static byte[] getAPIHash(Class<?>[] classes) throws NoSuchAlgorithmException, IOException {
		// The chain is h0 = SHA1(version bytes), then for each class hi = SHA1(h(i-1) ||
		// SHA1(classBytes)). With classes A and B: h1 = SHA1(h0 || SHA1(A)), h2 = SHA1(h1 ||
		// SHA1(B)); each merge joins two 20-byte digests into 40 bytes, and the result is 20
		// bytes. version.getBytes() uses the platform default charset.
		DigestAlgorithm messageDigest = new SHA1();
		byte[] hash = messageDigest.digest(version.getBytes());
		for (Class<?> cl : classes) {
			hash = messageDigest.digest(mergeBytes(hash, messageDigest.digest(getClassBytes(cl))));
		}
		return hash;
	}

	/**
	 * Concatenates a then b into a new array; with a of length 20 and b of length 20 the result
	 * has a at positions 0 to 19 and b at 20 to 39. When a is null, b itself is returned without
	 * copying; a null b with a non-null a throws NullPointerException.
	 */
	private static byte[] mergeBytes(byte[] a, byte[] b) {
		if (a != null) {
			byte[] toRet = new byte[a.length + b.length];
			int pos = 0;
			for (int i = 0; i < a.length; i++) {
				toRet[pos++] = a[i];
			}
			for (int j = 0; j < b.length; j++) {
				toRet[pos++] = b[j];
			}
			return toRet;
		}
		return b;
	}

	/**
	 * Obtem os bytes usados para testar a integridade dos algoritmos da API.
	 * 
	 * @return
	 */
	protected static byte[] getBytesToTest() {
		// Encoded with the platform default charset; for this ASCII text that gives 12 bytes,
		// which every expected digest and ciphertext in APIAlgorithmEncoded is compared against.
		if (_bytesToTest == null) {
			_bytesToTest = "ICPBravoTest".getBytes();
		}
		return _bytesToTest;
	}

	protected static SymmetricAlgorithm[] getSymmetricAlgorithm() {
		// Uses the provider from ICPBravoManager; it matters only if this is the first call that
		// fills the cache.
		return getSymmetricAlgorithm(ICPBravoManager.getICPBravoProvider());
	}

	protected static SymmetricAlgorithm[] getSymmetricAlgorithm(Provider Provider) {
		// Index i here must line up with symKeys[i] and symValues[i]: 0 is DES-CBC, 1 is
		// TripleDES-112-ECB, 2 is AES-128-CBC.
		if (_symmetricAlgorithm == null) {
			_symmetricAlgorithm = new SymmetricAlgorithm[] { new DESCBC(Provider), new TripleDES112ECB(Provider),
					new AES128CBC(Provider) };

			// The CBC entries get fixed IVs sized to their block: 8 bytes for DES and 16 for AES;
			// the ECB entry at index 1 uses no IV. The expected ciphertexts depend on exactly
			// these IV bytes.
			SymmetricAlgorithm algorithm = _symmetricAlgorithm[0];
			algorithm
					.setAlgorithmParameterSpec(new IvParameterSpec(new byte[] { 0, 1, 2, 3, 4, 5, 6, 7 }));

			algorithm = _symmetricAlgorithm[2];
			algorithm.setAlgorithmParameterSpec(new IvParameterSpec(new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9,
					10, 11, 12, 13, 14, 15 }));
		}
		return _symmetricAlgorithm;
	}

	protected static AsymmetricAlgorithm[] getAssymmetricAlgorithm(Provider Provider, boolean complete) {
		if (_asymmetricAlgorithm == null) {

			// With complete the list is RSA-1024, RSA-2048, RSA-4096, otherwise the first two; the
			// order must match asymKeys and asymValues. The flag only counts on the call that
			// fills the cache.
			if (complete) {
				_asymmetricAlgorithm = new AsymmetricAlgorithm[] { new RSA1024ECB(Provider),
						new RSA2048ECB(Provider), new RSA4096ECB(Provider) };
			} else {
				_asymmetricAlgorithm = new AsymmetricAlgorithm[] { new RSA1024ECB(Provider),
						new RSA2048ECB(Provider) };
			}
		}
		return _asymmetricAlgorithm;
	}

	protected static DigestAlgorithm[] getDigestAlgorithm() {
		// Seven digests in a fixed order whose index i selects digValues[i] in testaDigest.
		if (_digestAlgorithm == null) {
			_digestAlgorithm = new DigestAlgorithm[] { new MD5(), new SHA1(), new SHA224(), new SHA256(),
					new SHA384(), new SHA512(), new HMAC_SHA1() };
		}
		return _digestAlgorithm;
	}

	protected static PRNGAlgorithm[] getRandAlgorithm() {
		if (_randAlgorithm == null) {
			// Three generators tested by testaRand; it only reports on them and does not compare
			// their output with stored values.
			_randAlgorithm = new PRNGAlgorithm[] { new LFSR(), new SHA1_PRNG(), new WindowsPRNG() };
		}
		return _randAlgorithm;
	}

	public static boolean verifyAlgorithmIntegrity() throws Exception {
		return verifyAlgorithmIntegrity(false);
	}

	public static boolean verifyAlgorithmIntegrity(boolean complete) throws Exception {
		// Runs the groups in order digests, symmetric ciphers, asymmetric ciphers, random
		// generators, and returns false as soon as one group fails.
		byte[] bytesToTest = getBytesToTest();

		// In debug mode a null provider is passed to the cipher constructors instead of the
		// ICPBravo provider.
		Provider Provider = _debugMode ? null : ICPBravoManager.getICPBravoProvider();

		if (!testaDigest(bytesToTest, getDigestAlgorithm())) {
			return false;
		}
		try {
			if (!testaCifrasSimetricas(Provider, bytesToTest, getSymmetricAlgorithm(Provider))) {
				return false;
			}
		} catch (SecurityException e) {
			System.out.println("Provider n\u00e3o assinado");
		}
		try {
			if (!testaCifrasAssimetricas(bytesToTest, getAssymmetricAlgorithm(Provider, complete))) {
				return false;
			}
		} catch (SecurityException e) {
			System.out.println("Provider n\u00e3o assinado");
		}

		if (!testaRand(getRandAlgorithm())) {
			return false;
		}
		return true;
	}

	private static boolean testaCifrasSimetricas(Provider Provider, byte[] bytesToTest,
			SymmetricAlgorithm[] algArray) throws Exception {
		SecretKey secretKey;
		byte[] bChave;
		byte[] bEncrypted, decrypted;
		// For each index, the stored key bytes become a SecretKey, the stored ciphertext is
		// decrypted and must equal bytesToTest; symKeys and symValues need at least
		// algArray.length entries, or the lookup throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < algArray.length; i++) {
			bChave = Base64Content.fromBase64(APIAlgorithmEncoded.symKeys[i]);
			bEncrypted = Base64Content.fromBase64(APIAlgorithmEncoded.symValues[i]);
			secretKey = algArray[i].generateKey(bChave);

			decrypted = algArray[i].decrypt(bEncrypted, secretKey);
			if (!Arrays.equals(bytesToTest, decrypted)) {
				System.out.println(algArray[i].getClass().getName() + " apresenta problemas");
				return false;
			} else {
				System.out.println(algArray[i].getClass().getName() + " testado corretamente");
			}
		}
		return true;
	}

	private static boolean testaCifrasAssimetricas(byte[] bytesToTest, AsymmetricAlgorithm[] algArray)
			throws Exception {
		X509EncodedKeySpec keySpec;
		PublicKey publicKey;
		KeyFactory keyFactory;
		byte[] bEncrypted, decrypted;
		for (int i = 0; i < algArray.length; i++) {

			// The stored key is an X.509 SubjectPublicKeyInfo in Base64; KeyFactory is looked up
			// by the algorithm's cipher name through the installed providers, not through the
			// provider argument used to build algArray.
			keySpec = new X509EncodedKeySpec(new Base64Content(APIAlgorithmEncoded.asymKeys[i]).getContent());
			keyFactory = KeyFactory.getInstance(algArray[i].getCipherName());
			publicKey = keyFactory.generatePublic(keySpec);

			bEncrypted = new Base64Content(APIAlgorithmEncoded.asymValues[i]).getContent();

			// Decrypting with the public key succeeds only if the stored value was produced with
			// the matching private key over bytesToTest; a mismatch fails the whole group.
			decrypted = algArray[i].decrypt(bEncrypted, publicKey);
			if (!Arrays.equals(bytesToTest, decrypted)) {
				System.out.println(algArray[i].getClass().getName() + " apresenta problemas");
				return false;
			} else {
				System.out.println(algArray[i].getClass().getName() + " testado corretamente");
			}
		}
		return true;
	}

	/**
	 * Testa os geradores aleatorios: falha se algum bloco de 16 bytes se
	 * repetir e informa os valores de byte que nunca foram gerados.
	 * 
	 * @param algArray
	 * @return
	 */
	private static boolean testaRand(PRNGAlgorithm[] algArray) throws Exception {
		for (int i = 0; i < algArray.length; i++) {
			// Each generator makes 10240 rounds; every new 16-byte block is compared with all
			// earlier ones, about 52 million comparisons per generator (10240 × 10239 / 2), and
			// one repeat makes the method return false at once.
			final int MAX = 10240;
			int[] counters = new int[256];
			List<byte[]> lista = new ArrayList<byte[]>();
			byte[] values = null;
			for (int j = 0; j < MAX; j++) {
				values = algArray[i].generateRandon(16);
				for (byte[] prev : lista) {
					if (Arrays.equals(prev, values))
						return false;
				}
				lista.add(values);
				// A separate single byte per round feeds the frequency table, so 10240 samples are
				// spread over 256 counters, about 40 per value on average.
				values = algArray[i].generateRandon(1);
				// Non-negative bytes map to their own value (0 to 127) and negative bytes to 127
				// plus their magnitude, so -1 goes to 128 and -128 to 255; for example -5 lands in
				// counters[132].
				if (values[0] < 0) {
					counters[127 + Math.abs(values[0])]++;
				} else {
					counters[values[0]]++;
				}
			}
			// Prints each scanned index whose counter stayed at zero; such gaps are only reported
			// and never cause a false result.
			for (int j = 0; j < 255; j++) {
				if (counters[j] == 0) {
					System.out.println("O n\u00famero " + j + " n\u00e3o foi gerado nenhuma vez");
				}
			}
			System.out.println(algArray[i].getClass().getName() + " testado corretamente");
		}
		return true;
	}

	/**
	 * Each algorithm digests bytesToTest and is compared with the decoded digValues[i]; the first
	 * mismatch prints a message and returns false.
	 */
	private static boolean testaDigest(byte[] bytesToTest, DigestAlgorithm[] algArray) throws Exception {
		for (int i = 0; i < algArray.length; i++) {
			byte[] digest = algArray[i].digest(bytesToTest);
			if (!Arrays.equals(digest, new Base64Content(APIAlgorithmEncoded.digValues[i]).getContent())) {
				System.out.println(algArray[i].getClass().getName() + " apresenta problemas");
				return false;
			} else {
				System.out.println(algArray[i].getClass().getName() + " testado corretamente");
			}
		}
		return true;
	}

	/**
	 * Devolve em BASE64 a assinatura do hash SHA-1 dos bytes da classe
	 * passada.
	 * 
	 * @param cl
	 *            classe a ser assinada.
	 * @param cert
	 *            certificado usado na assinatura.
	 * @return assinatura em BASE64
	 * @throws ChaveInvalidaException
	 * @throws NotSuportedAlgorithmException
	 * @throws SigningException
	 * @throws ErroIrrecuperavelEmChaveException
	 * @throws ErroKeystoreException
	 * @throws ManagerNotInitialedException
	 */
	public static String getClassSignature(Class<?> cl, ICPBravoCertificate cert) throws ChaveInvalidaException,
			NotSuportedAlgorithmException, SigningException, ErroIrrecuperavelEmChaveException,
			ErroKeystoreException, ManagerNotInitialedException, Exception {
		// Hashes the class bytes with SHA-1, signs that hash with the certificate's private key
		// using the certificate's own signature algorithm, then runs verify with its public key on
		// the same bytes before returning the signature in Base64.
		byte[] bytesToSign = getSHA1(getClassBytes(cl));

		SignatureAlgorithm alg = cert.getSignatureAlgorithm();
		byte[] signature = alg.sign(bytesToSign, cert.getPrivateKey());
		alg.verify(cert.getPublicKey(), bytesToSign, signature);
		return Base64Content.toBase64(signature);
	}

}
