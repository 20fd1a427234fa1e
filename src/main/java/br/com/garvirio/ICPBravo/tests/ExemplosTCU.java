/*
 * Exercises the ICPBravo certificate and CMS library from static driver methods that read
 * certificates, signatures and key stores from fixed local paths, then print or write the results.
 * Most methods build ICPBravoCertificate objects, link each one to its issuer through an explicit
 * chain or a JKSManager of certificates, and then verify signatures or CRLs. Two CMS flows are
 * shown: one signs the attributes outside CMSSignedData and injects the result with setSign, and
 * the other merges signers from several detached signatures into one container. main runs
 * testaChain alone, and several methods use the manager, cert1 and certRoot fields inherited from
 * Exemplos.
 */
package br.com.garvirio.ICPBravo.tests;

import br.com.garvirio.ICPBravo.Exemplos;
import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA1024ECB;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import br.com.garvirio.ICPBravo.certs.ICPBravoCA;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificateGenerator;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRL;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRLGenerator;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.content.Base64Content;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.cms.policies.CMSPolicy;
import br.com.garvirio.ICPBravo.exceptions.ExistentSignatureException;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.JKSManager;
import br.com.garvirio.ICPBravo.manager.OID;
import br.com.garvirio.ICPBravo.manager.PKCS12Manager;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;
import br.com.garvirio.ICPBravo.util.PDFSignedData;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Base64;


/**
 * Class exemplo geracao de certificados X.509.
 * 
 */
public class ExemplosTCU  extends Exemplos {

	/**
	 * Method main.
	 * 
	 * @param args String[]
	 */
	public static void main(String[] args) throws Exception {
		testaChain();
	}

	/**
	 * Builds a four-entry chain by hand in the usual X.509 order, with the leaf at index 0 and
	 * each following index holding the issuer of the one before it, ending with the root at index
	 * 3. The three getCertificateIssuer calls then climb one level at a time from the leaf toward
	 * that root.
	 */
	public static void testaChain() throws Exception {
		
		ICPBravoCertificate leo = new ICPBravoCertificate(ICPBravoUtil.readFile("c:/temp/TCU/FulanoTCU.cer").toByteArray());
		X509Certificate[] newChain = new X509Certificate[4];
		newChain[3] = new ICPBravoCertificate(ICPBravoUtil.readFile("c:/temp/TCU/ICPBrasilV1.cer").toByteArray());
		newChain[2] = new ICPBravoCertificate(ICPBravoUtil.readFile("c:/temp/TCU/SRF.cer").toByteArray());
		newChain[1] = new ICPBravoCertificate(ICPBravoUtil.readFile("c:/temp/TCU/CertisignRFB_G3.cer").toByteArray());
		newChain[0] = leo;
		// The chain is attached before any issuer lookup, so the lookups have the intermediate and
		// root certificates to resolve against rather than the leaf alone.
		leo.setChain(newChain);

		ICPBravoCertificate r2 = leo.getCertificateIssuer(); 
		ICPBravoCertificate r1 = r2.getCertificateIssuer(); 
		ICPBravoCertificate r0 = r1.getCertificateIssuer();
	}
	
	/**
	 * Splits a detached CMS signature into two passes. The first container is used only to produce
	 * the DER of the signed attributes, which are then signed separately with cert1's algorithm.
	 * The second container is rebuilt with the same data, encapsulation flag, certificate and
	 * policy, so its signer matches the one the attributes were made for, and receives the
	 * finished signature through setSign.
	 */
	public static void testaAssinaturaRemota() throws Exception {
		byte[] document = "trest".getBytes();

		CMSSignedData cms = new CMSSignedData();
		cms.setData(document);
		cms.setEncapsulate(false);
		CMSSignerInformation si = cms.addSigner(cert1, new CMSPolicy());
		// When signed attributes are present, a CMS signature covers their DER encoding rather
		// than the document itself, so these are the bytes that must be signed.
		byte[] bytesDosAtributosAAssinar = si.generateSignedAttributes().getDEREncoded();

		byte[] sign = cert1.getSignatureAlgorithm().sign(bytesDosAtributosAAssinar, cert1);

		cms = new CMSSignedData();
		cms.setEncapsulate(false);
		cms.setData(document);
		si = cms.addSigner(cert1, new CMSPolicy());
		// setSign receives the exact attribute bytes that were signed. Regenerating the attributes
		// here could give bytes that differ from the signed ones, and verification would then
		// fail.
		si.setSign(bytesDosAtributosAAssinar, sign);
		
		// The container is encoded and parsed back to check that the signature survives a round
		// trip. Because encapsulation is off, the parsed copy holds no content, so setData must
		// supply the document again before the second verify.
		byte[] cmsBytes = cms.getASN1Encoded();
		cms.verify();
		cms = new CMSSignedData(cmsBytes);
		cms.setData(document);
		cms.verify();
	}
	
 	/**
 	 * Decodes Base64 with the MIME decoder, which skips line breaks and other characters outside
 	 * the Base64 alphabet, so wrapped certificate bodies without header lines decode as well.
 	 * Malformed certificate bytes surface as CertificateException from generateCertificate, and
 	 * bad Base64 surfaces as IllegalArgumentException. null is returned only when IOException is
 	 * caught.
 	 */
 	public static X509Certificate decodificaCertificado(String encodedCertBase64) throws CertificateException {
	    try {
	      byte certData[] = Base64.getMimeDecoder().decode(encodedCertBase64);
	      CertificateFactory cf = CertificateFactory.getInstance("X.509");

	      ByteArrayInputStream bais = new ByteArrayInputStream(certData);
	      X509Certificate newCert = (X509Certificate) cf.generateCertificate(bais);
	      bais.close();
	      return newCert;
	    } catch (IOException e) {
	      e.printStackTrace();
	      return null;
	    }
	  }
 	
 	/**
 	 * Prints the subject name, the description of the certificate's OID type and four boolean
 	 * usage flags in a fixed order, so the output of two calls can be compared line by line.
 	 */
 	private static void visualizaCert(ICPBravoCertificate cert) throws Exception{
 		System.out.println(cert.getName());
 		System.out.println("OID: " + OID.getOIDDescription(cert.getOIDType()));
 		System.out.println("A?: " + cert.isToSign());
 		System.out.println("S?: " + cert.isSecrecy());
 		System.out.println("DigitalSignature: " + cert.isKeyUsageExtensionDigitalSignature());
 		System.out.println("NonRepudiation: " + cert.isKeyUsageExtensionNonRepudiation());
 	}
 	
 	/**
 	 * Loads two Base64 certificates in two ways, through ICPBravoCertificate and through the
 	 * standard CertificateFactory. In both cases it checks that the first certificate was signed
 	 * by the key of the second. The JDK verify throws SignatureException on a mismatch, so
 	 * reaching the end means both paths accepted the signature.
 	 */
 	public static void meumain() throws Exception {
 		String certBase64_1 = "MIIFCTCCA/GgAwIBAgIEPdzOgTANBgkqhkiG9w0BAQUFADBXMQswCQYDVQQGEwJicjETMBEGA1UEChMKSUNQLUJyYXNpbDEgMB4GA1UECxMXQ2FpeGEgRWNvbm9taWNhIEZlZGVyYWwxETAPBgNVBAMTCEFDIENBSVhBMB4XDTAzMDYxMDE4NTgxNloXDTA2MDYxMDE5MjgxNlowWjELMAkGA1UEBhMCYnIxEzARBgNVBAoTCklDUC1CcmFzaWwxIDAeBgNVBAsTF0NhaXhhIEVjb25vbWljYSBGZWRlcmFsMRQwEgYDVQQDEwtBQyBDQUlYQSBQSjCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBAKKyfu7Aldy/sQjnmABJMPo30nqCYxN3zljoetnq5IP3yFPAv4xNVQyaFAmzRP2ECZFsJRLojuu0UHve38fPFmHxkYA940CMIVdEpce020f+/jgbSqEaS7h9ETJWZe5MrPzfpaN8Z9Y1vHpeVTRy5FdSGeupc8bNAcvGhZhbPiMNjm7Bs6GZypytH6Bq6ExBftgG7CXIv1/RYG9szh7J2ds8iSOfdTYhUq9ci8JpZcFo2V477PtTJt5s2759gobGGGa1k8+hQGRfYwBk1I98m9L31vmStfco08Xu+skypNwmJ0EhtbGh+VXIESTTAhdU+M+qcXVH9IgNHh/YxSyxZyECAwEAAaOCAdgwggHUMA4GA1UdDwEB/wQEAwIBBjCBowYDVR0gBIGbMIGYMEoGBmBMAQIBCTBAMD4GCCsGAQUFBwIBFjJodHRwOi8vaWNwLmNhaXhhLmdvdi5ici9yZXBvc2l0b3Jpby9kcGNhY2NhaXhhLnBkZjBKBgZgTAECAwkwQDA+BggrBgEFBQcCARYyaHR0cDovL2ljcC5jYWl4YS5nb3YuYnIvcmVwb3NpdG9yaW8vZHBjYWNjYWl4YS5wZGYwgbIGA1UdHwSBqjCBpzBuoGygaqRoMGYxCzAJBgNVBAYTAmJyMRMwEQYDVQQKEwpJQ1AtQnJhc2lsMSAwHgYDVQQLExdDYWl4YSBFY29ub21pY2EgRmVkZXJhbDERMA8GA1UEAxMIQUMgQ0FJWEExDTALBgNVBAMTBENSTDEwNaAzoDGGL2h0dHA6Ly9pY3AuY2FpeGEuZ292LmJyL3JlcG9zaXRvcmlvL0FDQ0FJWEEuY3JsMB8GA1UdIwQYMBaAFIdy3uHoqfsq6pT6z3a6wlOlTmH8MB0GA1UdDgQWBBQ5Iyf1d7opJR26QcSLl+LSGQVasTAMBgNVHRMEBTADAQH/MBkGCSqGSIb2fQdBAAQMMAobBFY2LjADAgSQMA0GCSqGSIb3DQEBBQUAA4IBAQBeC4kEHR2PUiguSm+UUGvHfBphlQ2TbudKlCCaWzs9yZjVzaXTWRbUwfYZUm7M7kyHQ7g2GIYly/AgwW8FBzP4Db76SGRkDzhoEIv1ageyEUzM+Gv28kUYEPucJ4Oc1Lkaehmp2u1UGobJTtieTEWEENZJMHvykpsTMQM+dc//yETWqkrZLyOATdvBmz5hMpBN23DcoVgqXFGMEXp2fWP2Ndkw9r5zMAd1C9waD/4JTbez3Z1T2jeW65CKUm2iQ9fD6CQxuVBIVS1ZUcj1C/Iu2j1Lb34qhA5h/hrMRbNBSRD/oK/afCvPK9Ibukcy4GmaiPn0E9AgGFtkq6eFMpEZ";
 		
 		String certBase64_2 = "MIIFCjCCA/KgAwIBAgIEQd8NtDANBgkqhkiG9w0BAQUFADBXMQswCQYDVQQGEwJicjETMBEGA1UEChMKSUNQLUJyYXNpbDEgMB4GA1UECxMXQ2FpeGEgRWNvbm9taWNhIEZlZGVyYWwxETAPBgNVBAMTCEFDIENBSVhBMB4XDTA1MDYzMDE3NDEyMloXDTExMTAzMDIzNTkwMFowWjELMAkGA1UEBhMCYnIxEzARBgNVBAoTCklDUC1CcmFzaWwxIDAeBgNVBAsTF0NhaXhhIEVjb25vbWljYSBGZWRlcmFsMRQwEgYDVQQDEwtBQyBDQUlYQSBQSjCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBAJ+a0eW75H+VIk7qKh1E6wXXxrs1dHA7VzWSvUwDAdRAX1cfowrD8y3lC0f4DeY9kHyiTIKss6gmwgUns0H0L1Dr1G2E40AFFnRt8uG3iDEXe5tlUJBL7uKSPHpfCcawWV+bZweIG3BckLnuL3y6x0iqRvtQ7QvTRqzAauyPLHGUhUa8xmXtx6I/x8vqoS8xr1lliMT2YX9y1bj9H0vcauVz57r6eMPjtuPlsNyvLz6XPo0Fj5V8SkP3cLOP7MqLATZnpMhLj1Qdn7sdMjyWB6MROQNMInjdx5Ie6zHfTAOOc4r0saCUsVfbs6gesCZ5S+YF5JeGh05XSkraOrJOEc8CAwEAAaOCAdkwggHVMA4GA1UdDwEB/wQEAwIBBjCBowYDVR0gBIGbMIGYMEoGBmBMAQIBBzBAMD4GCCsGAQUFBwIBFjJodHRwOi8vaWNwLmNhaXhhLmdvdi5ici9yZXBvc2l0b3Jpby9kcGNhY2NhaXhhLnBkZjBKBgZgTAECAwcwQDA+BggrBgEFBQcCARYyaHR0cDovL2ljcC5jYWl4YS5nb3YuYnIvcmVwb3NpdG9yaW8vZHBjYWNjYWl4YS5wZGYwgbMGA1UdHwSBqzCBqDBuoGygaqRoMGYxCzAJBgNVBAYTAmJyMRMwEQYDVQQKEwpJQ1AtQnJhc2lsMSAwHgYDVQQLExdDYWl4YSBFY29ub21pY2EgRmVkZXJhbDERMA8GA1UEAxMIQUMgQ0FJWEExDTALBgNVBAMTBENSTDEwNqA0oDKGMGh0dHA6Ly9pY3AuY2FpeGEuZ292LmJyL3JlcG9zaXRvcmlvL0FDQ0FJWEExLmNybDAfBgNVHSMEGDAWgBQc/FX9ZPzcFsxlLOf5dAfeuksr1jAdBgNVHQ4EFgQUjkAvCv4T1ao5oHZ0htO8fcfx5c8wDAYDVR0TBAUwAwEB/zAZBgkqhkiG9n0HQQAEDDAKGwRWNy4wAwIAgTANBgkqhkiG9w0BAQUFAAOCAQEAU9emrjVOoAZheRKpes0tjHzYTk4MHGE2rp9Jgk7OCqfBY8vl6eQDLgGKIPLemhqqDJnX5o1F0zqo+jVo0sz04GHyj4B1KSj194fqS2/Fsauo1z9akYrqSX3tguDoEKDR0OVrUOjlNyZajEA/sUz/369FstBYc0SYy+n3cTWm59oKSNOJ8CjSDlgcx+Oh0e2ctQaAN/LpG7cOSPEKV5QsWLkQGY6piuI31gi04O3NbacUyN7UsxCU+P1iRXbpcpFwCv//PJPAJRdqEGXvtrKNSik/AfP38MMXI9spydOezauvo/iv6dWrC3CuHjgvhFJJ5KqX5tua2QzINGmdlI0DcQ==";

 		byte[] certData_1 = Base64.getMimeDecoder().decode(certBase64_1);
 		byte[] certData_2 = Base64.getMimeDecoder().decode(certBase64_2);

 		// Each certificate is bound to the default manager under its own alias.
 		ICPBravoManager manager = ICPBravoManager.getDefaultManager();
		ICPBravoCertificate cert1 = new ICPBravoCertificate(manager , "alias1", certData_1);      
		visualizaCert(cert1);
		ICPBravoCertificate cert2 = new ICPBravoCertificate(manager , "alias2", certData_2);
		visualizaCert(cert2);
		cert1.verify(cert2.getPublicKey());
		
 		// The same two strings are decoded again through the JDK path. If only one of the two
 		// verify calls fails, the fault lies in that library's parsing rather than in the
 		// certificate data.
 		X509Certificate x509_1 = decodificaCertificado(certBase64_1);
 		X509Certificate x509_2 = decodificaCertificado(certBase64_2);
 		x509_1.verify(x509_2.getPublicKey());
 		
	}
	
	/**
	 * Parses two CMS containers and copies the first signer of the second into the first.
	 * geraCmsMultiplasAssinaturas performs the same merge step inside a loop, with handling for
	 * duplicate signers.
	 */
	private static void testLSI() throws Exception{
		
		byte[] btsAssinaturaExistente = "".getBytes();
		byte[] btsAssinaturaNova = "".getBytes();

		CMSSignedData assinaturaExistente = new CMSSignedData(new BytesContent(btsAssinaturaExistente));
		byte[] bytesAssinaturaExistente = assinaturaExistente.getDataBytes();
		
		CMSSignedData assinaturaNova = new CMSSignedData(new BytesContent(btsAssinaturaNova));
		
		assinaturaExistente.addSigner((CMSSignerInformation)assinaturaNova.getSigners().get(0));
		
		
	}
	
	/**
	 * Opens an existing JKS, adds every regular file in a folder as a certificate aliased by its
	 * file name, and writes the store back. reload runs first so the entries already in the file
	 * are loaded before the new ones join them. Subdirectories are skipped because only files can
	 * be read as certificates.
	 */
	private static void criaJKSICPBrasil() throws Exception {
		JKSManager allRoot = new JKSManager("c:/temp/ICPBrasil_20091014.jks", "1234".toCharArray());
		allRoot.reload();
		File dir = new File("C:/Temp/ICPBrasil-Certificados");
		for (File file : dir.listFiles()) {
			if (!file.isDirectory()) {
				String nm = "C:/Temp/ICPBrasil-Certificados/"+file.getName();
				allRoot.addCertificate(file.getName(), new ICPBravoCertificate(ICPBravoUtil.readFile(nm).toByteArray()));
		
			}
		}
		
		
		allRoot.saveTofile();
		
	}
	
	/**
	 * Reads a PKCS#7 certificate bundle and checks the leaf against its issuer's public key. It
	 * then exercises three export paths: PEM with the chain, binary P7B written to a new file, and
	 * P7B PEM parsed back into a certificate. Printing the issuer after that last parse shows
	 * whether the chain survived the PEM round trip.
	 */
	private static void testaCertificadop7b() throws Exception {
		
		ICPBravoCertificate leo = ICPBravoCertificate.createFromP7B(ICPBravoUtil.readFile("c:/temp/TCU/Fulano.p7b").toByteArray(), ICPBravoManager.getDefaultManager(), "");
		visualizaCert(leo);
		visualizaCert(leo.getCertificateIssuer());
		leo.verify(leo.getCertificateIssuer().getPublicKey());
		System.out.println(leo.getPEMAndChain());
		ICPBravoUtil.writeFile("c:/temp/TCU/Fulano2.p7b", leo.getP7B());
		String p7bPEM = leo.getP7BPEM();
		leo = ICPBravoCertificate.createFromP7BPEM(p7bPEM, ICPBravoManager.getDefaultManager(), "");
		System.out.println(leo.getCertificateIssuer().toString());
	}
	
	/**
	 * Resolves the leaf's issuer against an in-memory JKSManager that holds the root and two
	 * intermediates. It then asks the issuing CA for its current CRL and checks the leaf against
	 * that CRL.
	 */
	private static void testaCertificado() throws Exception {
		JKSManager allRoot = new JKSManager();
		allRoot.addCertificate( new ICPBravoCertificate(ICPBravoUtil.readFile("c:/temp/TCU/ICPBrasilV1.cer").toByteArray()));
		allRoot.addCertificate( new ICPBravoCertificate(ICPBravoUtil.readFile("c:/temp/TCU/SRF.cer").toByteArray()));
		allRoot.addCertificate( new ICPBravoCertificate(ICPBravoUtil.readFile("c:/temp/TCU/CertisignRFB_G3.cer").toByteArray()));
		
		ICPBravoCertificate leonardo = new ICPBravoCertificate(ICPBravoUtil.readFile("c:/temp/TCU/FulanoTCU.cer").toByteArray());
		// The return value is discarded. The call is made so the leaf is linked to a certificate
		// in allRoot before getIssuerObject asks for the issuing CA.
		leonardo.getCertificateIssuer(allRoot);
		ICPBravoCA ca = leonardo.getIssuerObject();
		ICPBravoCRL crl = ca.getValidCRL(null, null);
		crl.verify(leonardo);
	}
	
	/**
	 * Takes the first certificate of a PKCS#12 store and tries to fetch its issuer's CRL and
	 * validate it at the library's current time. get(0) throws IndexOutOfBoundsException when the
	 * store holds no certificates.
	 */
	private static void testaCertificadoSSL() throws Exception {
		ICPBravoManager mgr = new PKCS12Manager("f:/tcu/autoridadecertificadoraraizbrasileirafake.p12", "1234".toCharArray());
		mgr.reload();
		ICPBravoCertificate root = (ICPBravoCertificate) mgr.getCertificates().get(0);
		ICPBravoCA ca = root.getIssuerObject();

		// falhas ao obter ou verificar a CRL sao ignoradas neste teste
		try {
			ICPBravoCRL crl = ca.getValidCRL(null, null);
			try {
				// The date check runs before the signature check, so a CRL outside its validity
				// window is rejected before its signature is examined.
				crl.checkValidity(ICPBravoManager.getCurrentTime());
				crl.verify(root);
			} catch (Exception e) { }
		} catch (Exception e) { }
		
	}

	/**
	 * Issues an end-entity certificate signed by the first certificate in a PKCS#12 store and
	 * exports it, with its private key and chain, to a new PKCS#12 file. The shared certRoot field
	 * is overwritten with that root. The validity period ends 60L * 24 * 60 * 60 * 1000 =
	 * 5,184,000,000 ms after now, which is sixty days. The L suffix keeps the product in long,
	 * because the same product in int would exceed 2,147,483,647 and wrap.
	 */
	private static void criaCertificadoSSL() throws Exception {
		ICPBravoManager mgr = new PKCS12Manager("f:/tcu/autoridadecertificadoraraizbrasileirafake.p12", "1234".toCharArray());
		mgr.reload();
		
		ICPBravoCertificate root = (ICPBravoCertificate) mgr.getCertificates().get(0);
		certRoot = root;

		
		// gera certificado de pessoa
		ICPBravoCertificateGenerator gen = new ICPBravoCertificateGenerator(manager.getProvider(), "Pessoa 4", BigInteger.valueOf(6), "Certificado de Cliente2",
				certRoot, "Instituto Nacional de Tecnologia da Informacao fake -ITIf,L=Brasilia,S=DF", null, null,
				new Date(), new Date(new Date().getTime() + 60L * 24 * 60 * 60 * 1000),
				new SignatureAlgorithm(new SHA1(), new RSA1024ECB(manager.getProvider())));
		
		// The final-entity key usage defaults pair with addBasicContraints(false) below, which
		// marks the certificate as not being a CA.
		gen.addKeyUsage(ICPBravoCertificateGenerator.getDefaultKeyUsageForFinal());
		
		
		// Lists client and server TLS, email protection and both IPsec purposes, so the one
		// certificate can be used in each of these roles.
		gen.addEnhancedKeyUsage(new KeyPurposeId[]{	KeyPurposeId.id_kp_clientAuth, KeyPurposeId.id_kp_serverAuth, 
				KeyPurposeId.id_kp_emailProtection, KeyPurposeId.id_kp_ipsecEndSystem, KeyPurposeId.id_kp_ipsecUser });

		gen.addBasicContraints(false);

		System.out.println("Gerando certificado X509v3 - ICPBrasil (pessoa 3): OK");
		ICPBravoCertificate cert3 = gen.generate(manager , true);
		
		// The array and counter let several certificates be exported in one run, with aliases
		// teste0, teste1 and so on.
		ICPBravoCertificate arrIcp[] = new ICPBravoCertificate[] { cert3 };
		int a = 0;
		for (ICPBravoCertificate icp : arrIcp) {
			String alias = "teste"+(a++);
			System.out.println(alias);
			
			// The store comes from the provider registered as BRAVO. load(null, null) initialises
			// it empty, and KeyStore requires that before any entry can be set.
			KeyStore pkcs12 = KeyStore.getInstance("pkcs12", "BRAVO");
			pkcs12.load(null, null);
			// A chain must accompany a private key entry, so the certificate's full chain from
			// getChain is stored with the key under the same password used for the file.
			pkcs12.setKeyEntry(alias, icp.getPrivateKey(), "1234".toCharArray(), icp.getChain());
			
			FileOutputStream fos = null;
			// Removes every character that is not a letter or digit, so alias teste0 becomes the
			// file f:/tcu/teste0.p12.
			String fileName = "f:/tcu/"  + alias.replaceAll("[^0-9a-zA-Z]", "") +".p12";  
			fos = new FileOutputStream(fileName);
			System.out.println(alias+">>"+fileName);
			pkcs12.store(fos, "1234".toCharArray());
			fos.close();
		}
		
	}
	
	/**
	 * Parses a signed PDF as CMS data and prints the name of each signer's certificate. The return
	 * value of getDefaultICPManager is discarded, so that call is made only for its effect.
	 */
	public static void test2() throws Exception  {  
		ICPBravoManager.getDefaultICPManager();
		CMSSignedData sd = new PDFSignedData(ICPBravoUtil.readFile("c:/temp/TCU/out2.pdf").toByteArray());
		
		List<CMSSignerInformation> signers = sd.getSigners();
		for (CMSSignerInformation si : signers) {
			System.out.println(si.getCertificate().getName());
		}
	}
	
	/**
	 * Prepares a training root: loads it from a PKCS#12 store or creates it, records it in a
	 * trusted JKS, and issues a CRL from it. It then compares the root byte by byte with an
	 * embedded encoded certificate. Finally it validates an existing certificate against its
	 * issuing CA and against the trusted store.
	 */
	public static void test1() throws Exception {
		String home = "d:/projetos/java/tcu";
		String dominio = "http://localhost:8080";
		
		Date from = ICPBravoUtil.getDateNow();
		Date to = ICPBravoUtil.getTo(2, 1);

		ICPBravoCertificate certBira = new ICPBravoCertificate("Beltrano", ICPBravoUtil.readFile(home+"/certs/Beltrano.cer").toByteArray());
		System.out.println(certBira.getPEMAndChain());
		
		ICPBravoManager manager = new PKCS12Manager(home+"/certs/RaizTreinamento.p12", "1234".toCharArray());
		manager.reload();
		JKSManager trustedChain = new JKSManager(home+"/certs/trusteds.jks", "1234".toCharArray());
		trustedChain.reload();
		
		ICPBravoCertificate certRoot;
		// The root is generated only when the PKCS#12 store is empty. On later runs the first
		// stored certificate is reused, so the trusted store does not gain a copy on each run.
		if (manager.getCertificates().size() == 0) {
			//Raiz
			ICPBravoCertificateGenerator gen = new ICPBravoCertificateGenerator(manager.getProvider(), "Raiz Treinamento", BigInteger.valueOf(1),"Raiz Treinamento", 
					null, ICPBravoCertificateGenerator.getDefaultKeyUsageForCA(), ICPBravoCertificateGenerator.getDefaultKeyPurposeForCA(),
					dominio+"/ICPBravoJSP/certs/LatestCRL.crl", "2.16.76.1.2.1", 
					dominio+"/ICPBravoJSP/pages/Dpc.jsp", "Treinamento ICPBravo,L=Brasilia,S=DF", "Org Exemplo", 
					null, from, to, 
					new SignatureAlgorithm(new SHA1(), new RSA1024ECB(manager.getProvider())), null);
			// The new root is written both as a .cer file and into the PKCS#12 store before it is
			// added to the trusted store.
			certRoot = gen.generate(manager, true);
			ICPBravoUtil.writeFile(home+"/certs/RaizTreinamento.cer", certRoot.getEncoded());
			manager.saveTofile();
	
			// The alias number follows the current count, so with two trusted entries the new one
			// is named Trusted 3.
			trustedChain.addCertificate("Trusted "+(trustedChain.getCertificates().size()+1), certRoot);		
			trustedChain.saveTofile();
			// Reloading after the save makes trustedChain match the file as it was written.
			trustedChain.reload();
		} else 
			certRoot=(ICPBravoCertificate) manager.getCertificates().get(0);
		
		// to is reassigned for the CRL window only. The root above used the earlier value.
		to = ICPBravoUtil.getTo(12, 10);
		// The CRL is signed for certRoot with the keys held by manager. It is written to a path
		// that ends in certs/LatestCRL.crl, the same ending as the root's CRL distribution URL.
		ICPBravoCRLGenerator genCRL = new ICPBravoCRLGenerator(manager, certRoot);
		ICPBravoCRL crl = genCRL.generate(from, to);
		ICPBravoUtil.writeFile(home+"/certs/LatestCRL.crl", crl.getEncoded());
		
		String cr1 = "MIIDaDCCAtGgAwIBAgIBATANBgkqhkiG9w0BAQUFADB1MQswCQYDVQQGEwJCUjEMMAoGA1UEChMDT0FLMQswCQYDVQQIEwJERjERMA8GA1UEBxMIQnJhc2lsaWExHTAbBgNVBAsTFFRyZWluYW1lbnRvIElDUEJyYXZvMRkwFwYDVQQDExBSYWl6IFRyZWluYW1lbnRvMB4XDTA5MTAzMDEyMDMzN1oXDTA5MTEzMDEyMDMzN1owdTELMAkGA1UEBhMCQlIxDDAKBgNVBAoTA09BSzELMAkGA1UECBMCREYxETAPBgNVBAcTCEJyYXNpbGlhMR0wGwYDVQQLExRUcmVpbmFtZW50byBJQ1BCcmF2bzEZMBcGA1UEAxMQUmFpeiBUcmVpbmFtZW50bzCBnzANBgkqhkiG9w0BAQEFAAOBjQAwgYkCgYEAhVvy+0k/nhD8oFuQ2VOkkEoBxEkXnfKkVX/IX7WLwxvGGKnhjKkftpNGmXA9Tn9D1Y99YkELKpd63CiQF2QeFm9YLMmRiLC3EzGiuOwoE286Kw+/p/Rsu6bVPaFoXxpDIszQgCANCZVCtaxS/Pnk93c6Wbz3xX2TCSe+ifRFRWMCAwEAAaOCAQYwggECMFQGA1UdIAEB/wRKMEgwRgYFYEwBAgEwPTA7BggrBgEFBQcCARYvaHR0cDovL2xvY2FsaG9zdDo4MDgwL0lDUEJyYXZvSlNQL3BhZ2VzL0RwYy5qc3AwSQYDVR0fAQH/BD8wPTA7oDmgN4Y1aHR0cDovL2xvY2FsaG9zdDo4MDgwL0lDUEJyYXZvSlNQL2NlcnRzL0xhdGVzdENSTC5jcmwwDwYDVR0TAQH/BAUwAwEB/zAOBgNVHQ8BAf8EBAMCAQYwPgYDVR0lAQH/BDQwMgYIKwYBBQUHAwEGCCsGAQUFBwMCBggrBgEFBQcDBAYIKwYBBQUHAwMGCCsGAQUFBwMIMA0GCSqGSIb3DQEBBQUAA4GBAFiba2yzFyY1nut7JVCFQ+lib4Tzbbras8xPS0fqTBv9dReAuqVgwsifKH8ivIWDj2hYNY8VVtSEEKrBu52tziVDgjZe6iJm+7XYoAecgq0LSuRqwS9chUdGHwi0hmQ9kuvTmRhTgfVXn45U5YmNHOgMq16f7zhSUR/fVdRfJkBZ";
		String cr2 = "MIIDaDCCAtGgAwIBAgIBATANBgkqhkiG9w0BAQUFADB1MQswCQYDVQQGEwJCUjEMMAoGA1UEChMDT0FLMQswCQYDVQQIEwJERjERMA8GA1UEBxMIQnJhc2lsaWExHTAbBgNVBAsTFFRyZWluYW1lbnRvIElDUEJyYXZvMRkwFwYDVQQDExBSYWl6IFRyZWluYW1lbnRvMB4XDTA5MTAzMDEyMDMzN1oXDTA5MTEzMDEyMDMzN1owdTELMAkGA1UEBhMCQlIxDDAKBgNVBAoTA09BSzELMAkGA1UECBMCREYxETAPBgNVBAcTCEJyYXNpbGlhMR0wGwYDVQQLExRUcmVpbmFtZW50byBJQ1BCcmF2bzEZMBcGA1UEAxMQUmFpeiBUcmVpbmFtZW50bzCBnzANBgkqhkiG9w0BAQEFAAOBjQAwgYkCgYEAhVvy+0k/nhD8oFuQ2VOkkEoBxEkXnfKkVX/IX7WLwxvGGKnhjKkftpNGmXA9Tn9D1Y99YkELKpd63CiQF2QeFm9YLMmRiLC3EzGiuOwoE286Kw+/p/Rsu6bVPaFoXxpDIszQgCANCZVCtaxS/Pnk93c6Wbz3xX2TCSe+ifRFRWMCAwEAAaOCAQYwggECMFQGA1UdIAEB/wRKMEgwRgYFYEwBAgEwPTA7BggrBgEFBQcCARYvaHR0cDovL2xvY2FsaG9zdDo4MDgwL0lDUEJyYXZvSlNQL3BhZ2VzL0RwYy5qc3AwSQYDVR0fAQH/BD8wPTA7oDmgN4Y1aHR0cDovL2xvY2FsaG9zdDo4MDgwL0lDUEJyYXZvSlNQL2NlcnRzL0xhdGVzdENSTC5jcmwwDwYDVR0TAQH/BAUwAwEB/zAOBgNVHQ8BAf8EBAMCAQYwPgYDVR0lAQH/BDQwMgYIKwYBBQUHAwEGCCsGAQUFBwMCBggrBgEFBQcDBAYIKwYBBQUHAwMGCCsGAQUFBwMIMA0GCSqGSIb3DQEBBQUAA4GBAFiba2yzFyY1nut7JVCFQ+lib4Tzbbras8xPS0fqTBv9dReAuqVgwsifKH8ivIWDj2hYNY8VVtSEEKrBu52tziVDgjZe6iJm+7XYoAecgq0LSuRqwS9chUdGHwi0hmQ9kuvTmRhTgfVXn45U5YmNHOgMq16f7zhSUR/fVdRfJkBZ";
		
		// cr1 is decoded through Base64Content into DER bytes, giving a second certificate to
		// compare against the root in use.
		ICPBravoCertificate certRoot1 = new ICPBravoCertificate("R1", new Base64Content(cr1).getContent());

		
		System.out.println("De: " +certRoot.getNotBefore()+", "+certRoot1.getNotBefore());
		System.out.println("At\u00e9: " +certRoot.getNotAfter()+", "+certRoot1.getNotAfter());
		System.out.println("Public: " +certRoot.getPublicKey()+", "+certRoot1.getPublicKey());
		
		System.out.println("PEM: " +certRoot.getPEM()+", "+certRoot1.getPEM());
		byte e0[] = certRoot.getEncoded();
		byte e1[] = certRoot1.getEncoded();
		// Prints every byte of the root's encoding and, only where the two differ, adds the
		// embedded copy's byte after a tab. The loop runs over e0's length, so e1 must be at least
		// as long or the indexing throws.
		for (int a = 0; a < e0.length; a++) {
			System.out.println("["+a+"] "+e0[a]+(e0[a]==e1[a]?"":" \t- "+e1[a]));
		}
		

		// certBira is checked against its issuing CA and then against trustedChain. The OK line
		// prints only if neither call throws.
		ICPBravoCA ca = certBira.getIssuerObject();
		ca.verify(certBira);

		certBira.tryTrustedValidate(trustedChain);
		System.out.println("certRoot OK");
		
	}
	
	/**
	 * Reads three detached signatures and their shared content, then merges them with
	 * encapsulation turned on, so the merged container also carries the content.
	 */
	public static void testaCmsMultiplasAssinaturas() throws Exception {
		List<byte[]> cmsList = new ArrayList<byte[]>();
		cmsList.add(ICPBravoUtil.readFile("c:/temp/TCU/SICRANO DA SILVA_00000000001.p7s").toByteArray());
		cmsList.add(ICPBravoUtil.readFile("c:/temp/TCU/JOAO NINGUEM_00000000002.p7s").toByteArray());
		cmsList.add(ICPBravoUtil.readFile("c:/temp/TCU/BELTRANO DE TAL_00000000003.p7s").toByteArray());
		byte[]conteudo = ICPBravoUtil.readFile("c:/temp/TCU/conteudo.pdf").toByteArray();
		geraCmsMultiplasAssinaturas (cmsList, conteudo, true);
	}

	/**
	 * Merges several CMS signatures over the same content into one container. The first input
	 * becomes the base, and the first signer of each later input is appended to it. Each signer's
	 * certificate is linked to its issuer through a JKS extended with a P7B bundle, all signers
	 * are verified against the content, and the merged DER is returned. Returns null when the list
	 * is null or empty.
	 */
	public static byte[] geraCmsMultiplasAssinaturas (List<byte[]> cmsList, byte[]conteudo, boolean salvaConteudoNoCMS) throws Exception {
		byte[] coAssinaturas = null;
		if (cmsList != null && cmsList.size() > 0){
			CMSSignedData totalCMS = new CMSSignedData(cmsList.get(0));
			// Detached inputs carry no content, so it is set on each parsed container.
			// salvaConteudoNoCMS decides whether the encoded result embeds that content.
			totalCMS.setData(conteudo);
			totalCMS.setEncapsulate(salvaConteudoNoCMS);
			List<CMSSignerInformation> signers = totalCMS.getSigners();
			CMSSignerInformation signerInfo = signers.get(0);
			ICPBravoCertificate cert = signerInfo.getCertificate();
			
			JKSManager cadeiaICPBrasil = new JKSManager("C:/temp/tcu/cadeia.jks", "1234".toCharArray());
			cadeiaICPBrasil.reload();
			//testa p7b
			ICPBravoCertificate cadeia = ICPBravoCertificate.createFromP7B(ICPBravoUtil.readFile("c:/temp/TCU/cadeia.p7b").toByteArray(), ICPBravoManager.getDefaultManager(), "");
			X509Certificate[] cadeias = cadeia.getChain();
			for (X509Certificate x509Certificate : cadeias) {
				cadeiaICPBrasil.addCertificate("", new ICPBravoCertificate(x509Certificate));
			}
			
			// The result is not stored. The call links the signer's certificate to its issuer in
			// cadeiaICPBrasil.
			cert.getCertificateIssuer(cadeiaICPBrasil);
			//Adiciona as outras assinaturas
			for (int i = 1; i < cmsList.size(); i++) {
				CMSSignedData auxCMS = new CMSSignedData(cmsList.get(i));
				auxCMS.setData(conteudo);
				auxCMS.setEncapsulate(salvaConteudoNoCMS);
				List<CMSSignerInformation> auxSigners = auxCMS.getSigners();
				signerInfo = auxSigners.get(0);
				cert = signerInfo.getCertificate();
				cert.getCertificateIssuer(cadeiaICPBrasil);
				try{
					// A signer that is already present raises ExistentSignatureException, which is
					// printed, and the loop continues. With inputs A, B, A the result holds two
					// signers.
					totalCMS.addSigner(signerInfo);
				}catch (ExistentSignatureException e) {
					e.printStackTrace();
					//Arquivo ja tem assinatura deste usuario
				}
			}
			//Faz verificacao
			for (int i = 0; i < totalCMS.getSigners().size(); i++) {
				CMSSignerInformation aux = totalCMS.getSigners().get(i);
				aux.verify(totalCMS.getData());
			}
			coAssinaturas = totalCMS.getASN1Encoded();
			System.out.println("Foi gerado um CMS com "+totalCMS.getSigners().size()+ " assinaturas.");
		}
		return coAssinaturas;
	}

}
