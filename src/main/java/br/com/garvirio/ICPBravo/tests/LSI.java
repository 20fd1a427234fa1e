/*
 * Exercises the signing library by hand, through static routines that main calls; main runs only
 * testaAssinaturas. Most routines get a certificate from a key store manager, build CMS (CAdES) or
 * XML (XAdES) signatures under five policies, write each to a local file, reopen it and verify it
 * against a trusted manager. Others decrypt enveloped data, round-trip a Triple DES key, match a
 * CRL against a hand-built chain, or print SHA-1 hashes of signer blocks next to bytes supplied
 * from outside. Shared state is the inherited cert1, which carregaBiraCert sets and
 * testOakEnvelope reads, so that pair must run in that order. The co-signature and
 * counter-signature routines read files written by earlier signing runs.
 */
package br.com.garvirio.ICPBravo.tests;

import br.com.garvirio.ICPBravo.Exemplos;
import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA2048ECB;
import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA256;
import br.com.garvirio.ICPBravo.algorithm.symmetric.SymmetricAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.symmetric.TripleDES112CBC;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRL;
import br.com.garvirio.ICPBravo.cms.CMSEnvelopedData;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.XMLDSig;
import br.com.garvirio.ICPBravo.cms.content.Base64Content;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.cms.content.FileContent;
import br.com.garvirio.ICPBravo.cms.content.HexContent;
import br.com.garvirio.ICPBravo.cms.content.UrlContent;
import br.com.garvirio.ICPBravo.cms.content.XMLDSigFileContent;
import br.com.garvirio.ICPBravo.cms.pkcs9.DocumentDescriptionAttribute;
import br.com.garvirio.ICPBravo.cms.policies.AdRAPolicy;
import br.com.garvirio.ICPBravo.cms.policies.AdRBPolicy;
import br.com.garvirio.ICPBravo.cms.policies.AdRCPolicy;
import br.com.garvirio.ICPBravo.cms.policies.AdRTPolicy;
import br.com.garvirio.ICPBravo.cms.policies.AdRVPolicy;
import br.com.garvirio.ICPBravo.cms.policies.Policy;
import br.com.garvirio.ICPBravo.exceptions.AcessControlException;
import br.com.garvirio.ICPBravo.exceptions.FileDoesNotExistsException;
import br.com.garvirio.ICPBravo.exceptions.HttpErrorException;
import br.com.garvirio.ICPBravo.exceptions.IOErrorException;
import br.com.garvirio.ICPBravo.exceptions.InvalidReadFileException;
import br.com.garvirio.ICPBravo.exceptions.InvalidURLException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;
import br.com.garvirio.ICPBravo.manager.CAPIManager;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.PKCS11Manager;
import br.com.garvirio.ICPBravo.manager.PKCS12Manager;
import br.com.garvirio.ICPBravo.manager.WindowsMYManager;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.security.AlgorithmParameterGenerator;
import java.security.AlgorithmParameters;
import java.security.KeyStore;
import java.security.Principal;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.KeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class LSI extends Exemplos {
	
	

	/**
	 * Runs the one enabled test. Other routines are run by changing this call.
	 */
	public static void main(String[] args) throws Exception {
		testaAssinaturas();
	}

	
	
	/**
	 * Takes the first Windows store certificate whose subject contains the search string and
	 * checks it against its CRL. get(0) throws when nothing matches, and verify reports a failure
	 * by throwing.
	 */
	private static void testeLCR() throws Exception {
		ICPBravoManager mgr = new WindowsMYManager();
		// Every manager in this class is reloaded before its certificates are queried.
		mgr.reload();
		ICPBravoCertificate cert = (ICPBravoCertificate) mgr.getCertificatesBySubjectPart("Joao").get(0);

		ICPBravoCRL crl = cert.getCrl();
		
		crl.verify(cert);
	}
	

	private static void testeLCR2() throws Exception {
		String localCertDir = "C:/Users/JoaoS/Desktop/CERTIFICADO DIGITAL TIPO A3 - NORMAL/USER_22/";
		/* Cadeia dos certificados, do emissor ao certificado final:
		 * ICP
		 *   AC.cer
		 *     AC1.cer
		 *       AC2.cer
		 *         USER_22.der.cer
		 * 
		 * */

		ICPBravoCertificate certAC = new ICPBravoCertificate(ICPBravoUtil.readFile(localCertDir +"/AC.cer").toByteArray());
		// The root names itself as issuer. Each certificate below is then linked to the one above
		// it, which gives verifyAllSignatures a complete chain from the end certificate up to the
		// root.
		certAC.setCertificateIssuer(certAC);

		ICPBravoCertificate certAC1 = new ICPBravoCertificate(ICPBravoUtil.readFile(localCertDir +"/AC1.cer").toByteArray());
		certAC1.setCertificateIssuer(certAC);
		
		ICPBravoCertificate certAC2 = new ICPBravoCertificate(ICPBravoUtil.readFile(localCertDir +"/AC2.cer").toByteArray());
		certAC2.setCertificateIssuer(certAC1);
		
		ICPBravoCertificate certFinal = new ICPBravoCertificate(ICPBravoUtil.readFile(localCertDir +"/USER_22.der.cer").toByteArray());
		certFinal.setCertificateIssuer(certAC2);
		
		certFinal.verifyAllSignatures();

		String localCrl="C:/Users/JoaoS/Desktop/crl/SUB_AC_2/LSITEC2.der.crl";

		// The CRL is parsed from file bytes, with the default manager passed in and no owning
		// certificate.
		ICPBravoCRL crl = new ICPBravoCRL(null, ICPBravoManager.getDefaultICPManager(), ICPBravoUtil.readFile(localCrl).toByteArray());
		ICPBravoCertificate certLCR = null;
		// Tries the CRL against the end certificate first, then each CA upward. The first
		// certificate whose verify returns without throwing is recorded. If all four throw,
		// certLCR stays null and the not-found message is printed.
		try {
			crl.verify(certFinal);
			certLCR = certFinal;
		} catch (Exception e) {
			try {
				crl.verify(certAC2);
				certLCR=  certAC2;
			} catch (Exception e2) {
				try {
					crl.verify(certAC1);
					certLCR = certAC1;
				} catch (Exception e3) {
					try {
						crl.verify(certAC);
						certLCR = certAC;
					} catch (Exception e1) {
						//ignora o erro: a LCR não corresponde a nenhum certificado
					}
				}
			}
		}
		// certLCR is non-null only if one of the nested verify calls succeeded.
		if (certLCR != null)
			System.out.println("A LCR é referente ao certificado de " + certLCR.getName());
		else
			System.out.println("A LCR não é referente a nenhum dos certificados");			
	}


	/**
	 * Looks up a test certificate in the Windows store. If the first subject search throws,
	 * including the index error from get(0) on an empty result, a second search string is tried.
	 * An exception from that second lookup reaches the caller.
	 */
	private static ICPBravoCertificate getCertCapi() throws Exception {
		ICPBravoManager mgr = new WindowsMYManager();
		mgr.reload();
		ICPBravoCertificate cert;
		//Abre o certificado de teste
		try {
			cert = (ICPBravoCertificate) mgr.getCertificatesBySubjectPart("12345678909").get(0);
		} catch (Exception e) {
			cert = (ICPBravoCertificate) mgr.getCertificatesBySubjectPart("Carlos").get(0);
		}
		return cert;
	}


	/**
	 * Same two-step lookup as getCertCapi, but against a PKCS#11 token manager.
	 */
	private static ICPBravoCertificate getCertPkcs11() throws Exception {
		ICPBravoManager mgr = new PKCS11Manager();
		mgr.reload();
		ICPBravoCertificate cert;
		//Abre o certificado de teste
		try {
			cert = (ICPBravoCertificate) mgr.getCertificatesBySubjectPart("Joao Silva Pereira").get(0);
		} catch (Exception e) {
			cert = (ICPBravoCertificate) mgr.getCertificatesBySubjectPart("Carlos").get(0);
		}
		return cert;
	}
	


	/**
	 * Parses a stored signature file as CMS and runs the general check, then the ICP-Brasil check.
	 * The success line prints only if both return. Any exception's stack trace is printed and
	 * nothing is thrown.
	 */
	private static void assinaturaOk() {
		String name = "C:/Temp/STJ/DesafioGeradoSessao.bin";
		try {
			byte[] assinatura = ICPBravoUtil.readFile(name).toByteArray();
			CMSSignedData cms = new CMSSignedData(new BytesContent(assinatura) );
			cms.verify();
			cms.verifyICPBrasilSignature();
			System.out.println("Assinatura OK!!!");
		} catch (Exception e) {
			e.getMessage();
			e.printStackTrace();
		}
	}


	protected static void Capi() throws Exception {
		// The SHA-1 digest of the bytes of "1234" is computed once, and that same digest is signed
		// by every certificate in the store.
		byte[] toSign = new SHA1().digest("1234".getBytes());

		CAPIManager capi = new CAPIManager();
		capi.reload();

		for (ICPBravoCertificate cert : capi.getCertificates()) {
			// signMessage takes an array of messages. Here it holds the single digest, and the
			// certificate is selected by alias.
			byte[] signature =capi.signMessage(cert.getAlias(), new byte[][] {toSign});
			// The null check in the loop condition lets a certificate that returns no signature
			// print nothing instead of failing.
			for(int i=0;signature != null && i< signature.length;i++)
				System.out.print("["+signature[i]+"]");
		}
	}


	/**
	 * Prints the subject key identifier of a certificate file in hex, then lists each signer of a
	 * .p7s file. Each signer's encoded certificate is written over that same .cer path, so after
	 * the loop the file holds the last signer's certificate.
	 */
	protected static void le1() throws Exception {
		ICPBravoCertificate cert = new ICPBravoCertificate(ICPBravoUtil.readFile("c:/temp/ClienteExemplo/marcos.cer").toByteArray());
		System.out.println(HexContent.encode(cert.getSubjectKeyIdentifier().getKeyIdentifier()));

		CMSSignedData cms = new CMSSignedData( new FileContent("C:/temp/ClienteExemplo/xyz2.p7s") );
		for (CMSSignerInformation si : cms.getSigners() ) {
			System.out.println(si.getCertificate().getName());
			ICPBravoUtil.writeFile("c:/temp/ClienteExemplo/marcos.cer", si.getCertificate().getEncoded());
		}
	}


	



	/**
	 * Round-trips four bytes through the library's Triple DES CBC using a freshly generated key.
	 * OK prints only on an exact match, and a mismatch prints nothing.
	 */
	protected static void testSym() throws Exception {
		byte[] bts =  "test".getBytes();
		SymmetricAlgorithm algs = new TripleDES112CBC();
		SecretKey secKey = algs.generateKey();
		byte[] cr = algs.crypt(bts,secKey);
		byte [] ret = algs.decrypt(cr,secKey);
		if (Arrays.equals(bts,ret))
			System.out.println("OK");
	}


	/**
	 * Sets the inherited cert1 to the first certificate on the PKCS#11 token. testOakEnvelope
	 * relies on this having run first.
	 */
	protected static void carregaBiraCert() throws Exception {
		PKCS11Manager mgr = new PKCS11Manager();
		mgr.reload();
		cert1 = mgr.getCertificates().get(0);
		System.out.println(cert1.getCNPJ());
		System.out.println(cert1.getCPF());
	}


	/**
	 * The same key round trip done directly with JCE: a DESede key is encrypted under itself in
	 * CBC mode, decrypted, rebuilt as a key and compared with the original.
	 */
	protected static void testSunSym() throws Exception {
        String algorithm = "DESede";
        // 112 bits asks the generator for two-key Triple DES.
        int keySize = 112;
        KeyGenerator kg = KeyGenerator.getInstance(algorithm);
        kg.init(keySize);
        SecretKey key = kg.generateKey();
       
        // CBC mode with PKCS5 padding, so the IV parameters built below apply.
        Cipher encCipher = Cipher.getInstance(algorithm + "/CBC/PKCS5Padding");
        
		AlgorithmParameters parms;
        // An 8-byte IV matches the 8-byte block size of DESede in CBC mode.
        AlgorithmParameterSpec paramSpec = new IvParameterSpec(new byte[8]);
        // The parameters come from the first source that works: a parameter generator, then
        // AlgorithmParameters built from the IV spec, then the cipher's own getParameters.
        try {
        	AlgorithmParameterGenerator gen = AlgorithmParameterGenerator.getInstance(algorithm);
			gen.init (paramSpec);
	        parms =  gen.generateParameters();
        } catch (Exception e) {
        	try {
				parms = AlgorithmParameters.getInstance(algorithm);
				parms.init(paramSpec);
			} catch (Exception e1) {
				parms = encCipher.getParameters();
			}
        }
        
		// If every source left parms null, the cipher is initialised with the key alone.
		if (parms != null) {
			encCipher.init(Cipher.ENCRYPT_MODE, key,parms);
		}
		else
			encCipher.init(Cipher.ENCRYPT_MODE,key);
		// The plaintext is the raw encoded key. With PKCS5 padding, the ciphertext is rounded up
		// to a whole number of 8-byte blocks.
		byte[] keyBytes = key.getEncoded();

		byte[] keyCipher = encCipher.doFinal(keyBytes);
        
        // Decryption uses the same transformation and the same parms as encryption, so the IV
        // matches.
        Cipher decCipher = Cipher.getInstance(algorithm + "/CBC/PKCS5Padding");
		if (parms != null)
			decCipher.init(Cipher.DECRYPT_MODE, key,parms);
		else
			decCipher.init(Cipher.DECRYPT_MODE,key);
        
		keyBytes = decCipher.doFinal(keyCipher);

        // DESedeKeySpec reads the first 24 bytes, so the decrypted key encoding must be at least
        // that long or the constructor throws.
        KeySpec spec = new DESedeKeySpec(keyBytes);
        SecretKeyFactory kf= SecretKeyFactory.getInstance(algorithm);
        SecretKey newKey = kf.generateSecret(spec);
        
        System.out.println("Iguais: "+newKey.equals(key));
	}


	/**
	 * Envelopes four bytes with a Triple DES content key for recipient cert1, encodes them,
	 * reparses the encoding and decrypts with cert1. OK prints only when the bytes come back
	 * unchanged. cert1 must have been set beforehand.
	 */
	protected static void testOakEnvelope() throws Exception {
		CMSEnvelopedData env = new CMSEnvelopedData( new TripleDES112CBC() );
		byte[] bts =  "test".getBytes();
		env.setData(bts);
		env.addKeyTransRecipient(cert1);
		byte[] envBts = env.getASN1Encoded();
		env = new CMSEnvelopedData(envBts);
		byte [] ret = env.getContent(cert1);
		if (Arrays.equals(bts,ret))
			System.out.println("OK");
	}


	//LSI - OAK
	protected static void testEnvelope() throws Exception {
		// Decrypts an existing enveloped file with the first certificate from a PKCS#12 file. The
		// content prints only when getContent returns non-null.
		CMSEnvelopedData env = new CMSEnvelopedData(ICPBravoUtil.readFile("c:/temp/lsi/teste11.txt.env.p7s").toByteArray());
		ICPBravoManager mgr = new PKCS12Manager("c:/temp/lsi/USER_52.pfx", "SENHA_PFX".toCharArray());
		mgr.reload();
		ICPBravoCertificate cert = (ICPBravoCertificate) mgr.getCertificates().get(0);
		System.out.println(cert.getEmail());
		byte[] bts = env.getContent(cert);
		
		if (bts != null)
			System.out.println(new String(bts));
	}


	/**
	 * Lists the certificates in the Windows-MY key store and prints a display name for each, taken
	 * from its subject DN.
	 */
	private static void testDN() throws Exception {
		KeyStore keyStore = KeyStore.getInstance("WINDOWS-MY");
		keyStore.load(null, null);
		Enumeration<?> aliasesEnum =  keyStore.aliases();
		List<String> aliases = new ArrayList<String>();
		while (aliasesEnum.hasMoreElements()) {
			String alias = (String) aliasesEnum.nextElement();

			aliases.add(alias);
		}

		String[] certAlias  		= new String[aliases.size()];
		X509Certificate[] certs 	= new X509Certificate[aliases.size()];

		for (int i = 0; i < aliases.size(); i++) {
			String alias = aliases.get(i);

			X509Certificate cert = (X509Certificate)keyStore.getCertificate(alias);
			certAlias[i] =alias; 
			certs[i] = cert;

			Principal subject = cert.getSubjectDN();

			// The DN is split on every comma, so a value that itself contains a comma is cut into
			// pieces.
			String[] peaces = subject.getName().split(",");

			String name = null;
			// The first piece containing cn= wins and stops the scan. Each ou= piece before it
			// overwrites name, so with no CN the last OU is used. For example, "OU=A, OU=B, CN=X"
			// gives X, "OU=A, OU=B" gives B, and null prints when neither key appears.
			for (int j = 0; j < peaces.length; j++) {
				int posCN = peaces[j].toLowerCase().indexOf("cn=");
				if (posCN >= 0) {
					name = peaces[j].substring(posCN+3);
					break;
				}
				int posOU = peaces[j].toLowerCase().indexOf("ou=");
				if (posOU >= 0) {
					name = peaces[j].substring(posOU+3);
				}
			}
			System.out.println(name);
		}
	}
	
	
	/**
	 * Runs verifyICPBrasilRules(true) on the first matching certificate in the Windows store. A
	 * failure prints its message and stack trace, and nothing is thrown.
	 */
	private static void testCerts() throws Exception {
		ICPBravoManager mgr = new WindowsMYManager();
		mgr.reload();
		ICPBravoCertificate cert = (ICPBravoCertificate) mgr.getCertificatesBySubjectPart("Carlos").get(0);
		try {
			cert.verifyICPBrasilRules(true);
		} catch (Exception e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
	}



	/**
	 * Checks every certificate file in a directory. Each file gets its own try, so one bad file
	 * does not stop the rest.
	 */
	private static void testCertsOld() throws Exception {
		String dir = "C:/temp/ICPBravoCerts/";
		File[] files = new File(dir).listFiles(new FileFilter() {

			@Override
			public boolean accept(File pathname) {
				// The filter accepts any name that contains .cer anywhere, case-insensitively, not
				// only names ending in it.
				if (pathname.getName().toLowerCase().indexOf(".cer") >= 0)
					return true;
				else
					return false;
			}
		});
		for (File file: files) {
			try {
				ICPBravoCertificate cert = new ICPBravoCertificate(ICPBravoUtil.readFile(file).toByteArray());
				cert.verifyICPBrasilRules(true);
				System.out.println(file.getAbsolutePath()+ " OK:" );			
			} catch (Exception e) {
				System.out.println(file.getAbsolutePath()+ " Erro:"+e.getMessage() );
			}
		}
	}


	/**
	 * Creates a timestamp client. Its TSA address comes from the tsa.url system property, with a
	 * built-in default when the property is unset.
	 */
	private static TimestampRequester getTst() throws InvalidURLException,	HttpErrorException, StreamOperationException,
			AcessControlException, IOException, InvalidReadFileException,	IOErrorException, FileDoesNotExistsException {
		return new TimestampRequester(System.getProperty("tsa.url", "http://tsp.iaik.at/tsp/TspRequest"));
	} 


	


	/**
	 * Signs "test" under every policy as CAdES, then signs a small XML object under every policy
	 * as enveloping XAdES. Each result is written, reread from disk and verified against the
	 * ICP-Brasil manager. The XAdES loop prints only failures.
	 */
	public static void testaAssinaturas2() throws Exception {
		ICPBravoManager trusted = ICPBravoManager.getICPBrasilManager();
		trusted.reload();

		new Date(2011, 8, 15, 12, 20, 29);	
		
		ICPBravoManager mgr = new WindowsMYManager();
		mgr.reload();

		//Abre o certificado de teste
		ICPBravoCertificate cert;
		try {
			cert = (ICPBravoCertificate) mgr.getCertificatesBySubjectPart("joao").get(0);
		} catch (Exception e) {
			cert = (ICPBravoCertificate) mgr.getCertificatesBySubjectPart("carlos").get(0);
		}
		
		
		TimestampRequester tst = new TimestampRequester(System.getProperty("tsa.url", "http://tsp.iaik.at/tsp/TspRequest"));

		
		// The array order sets the test order. The basic policy is chosen for the certificate, and
		// the other four share one timestamp client.
		Policy[] policies = new Policy[] {
				AdRBPolicy.getProperVersion(cert),	
				new AdRTPolicy(tst),	
				new AdRVPolicy(tst),
				new AdRCPolicy(tst),
				new AdRAPolicy(tst),
		};		



		for (Policy policy: policies) {
			// Each policy's description goes into the file name, so every policy writes its own
			// file and a rerun overwrites it.
			String name ="c:/Temp/test/test_"+
			policy.getDescription()+".p7s";
			System.out.println("Testando CaDES para "+policy.getDescription());
			CMSSignedData cades  = new CMSSignedData();
			cades.setEncapsulate(true);
			cades.setData("test".getBytes());
			cades.addSigner(cert, policy);
			// The signature is written first and then reparsed from the file, so verification runs
			// on the encoded bytes rather than the in-memory object.
			ICPBravoUtil.writeFile(name, cades.getASN1Encoded());
			try {
				cades = new CMSSignedData(new FileContent(name));
				cades.verifyICPBrasilSignature(trusted);
				System.out.println("Assinatura CaDES - "+policy.getDescription()+" OK");
			} catch (Exception e) {
				System.out.println("Assinatura CaDES - "+policy.getDescription()+" com problemas");
				System.out.println(e.getMessage());
			}
		}

		for (Policy policy: policies) {
			XMLDSig xades = null;
			String name ="c:/Temp/test/test_"+
			policy.getDescription()+".xml";
			System.out.println("Testando XaDES para "+policy.getDescription());
			//Gera o XADES
			xades = new XMLDSig();
			xades.setEncapsulate(true);
			xades.setData("<test id='object'>TESTE</test>".getBytes());
			xades.addSigner(cert, policy);
			// Enveloping mode, with "test" passed as the tag argument. The XML text is written as
			// UTF-8.
			ICPBravoUtil.writeFile(name, xades.getXMLEncoded(CMSSignerInformation.XmlEncapsulated.Enveloping,"test"),"UTF-8");
			try {
				xades = new XMLDSig(new XMLDSigFileContent(name));
				xades.verifyICPBrasilSignature(trusted);
			} catch (Exception e) {
				System.out.println("Assinatura XaDES - "+policy.getDescription()+" com problemas");
				System.out.println(e.getMessage());
			}
		}		
	}




	/**
	 * Signs the SHA-256 digest of "teste" with RSA through the certificate's own provider, then
	 * checks the signature against that same digest. verifySignature reports a failure by
	 * throwing.
	 */
	public static void testaNovos() throws Exception {
		ICPBravoManager trusted = ICPBravoManager.getICPBrasilManager();
		trusted.reload();
		ICPBravoCertificate cert = getCertCapi();
		// The RSA algorithm is bound to the provider of the manager that holds the certificate's
		// key.
		SignatureAlgorithmBase sig = new SignatureAlgorithm(new SHA256(), new RSA2048ECB(cert.getManager().getProvider()));
		byte[] toSign = sig.getDigest().digest("teste".getBytes());
		byte[] sign = sig.sign(toSign, cert);

		cert.verifySignature(toSign, sign);
	}

	/**
	 * Runs the signing sections chosen by the four flags below, all against the Windows store
	 * certificate and the ICP-Brasil trusted manager.
	 */
	public static void testaAssinaturas() throws Exception {
		ICPBravoManager trusted = ICPBravoManager.getICPBrasilManager();
		trusted.reload();

		ICPBravoCertificate cert = getCertCapi();

		TimestampRequester tst = getTst();


		Policy[] policies = new Policy[] {
				AdRBPolicy.getProperVersion(cert),	
				new AdRTPolicy(tst),	
				new AdRVPolicy(tst),
				new AdRCPolicy(tst),
				new AdRAPolicy(tst),
		};		
		// Switches for each section. Only the XAdES section is enabled.
		boolean testLSI 		= false;
		boolean testXades 		= true;
		boolean testCades 		= false;
		boolean testExtras 		= false;


		if (testLSI) {
			//-----------------------------------------Testes com arquivos Fornecidos pela LSI ----------------------------------
			String dir = "C:/Temp/LSI/Exemplo/"; 

			String[] exemplos = new String[] {
					dir+"AD-RB.xml",
					dir+"AD-RT.xml",
					dir+"AD-RV.xml",
					dir+"AD-RC.xml",
					dir+"AD-RA.xml",
			};
			// For each sample file, the three signer computations run in separate try blocks, so
			// one failure does not skip the others. Their results are discarded.
			for (String exemplo : exemplos) {
				XMLDSig xadesLSI = new XMLDSig( new XMLDSigFileContent(exemplo) );
				try {
					xadesLSI.getSigners().get(0).getSignatureToTimeStamp();	
				} catch (Exception e) {}
				try {
					xadesLSI.getSigners().get(0).generateESCBytes();	
				} catch (Exception e) {}				
				try {
					xadesLSI.getSigners().get(0).generateArchiveV2Bytes();
				} catch (Exception e) {}	
			}
		}


		//-----------------------------------------Testes gerando Assinaturas XAdeS ----------------------------------
		if (testXades) {
			for (Policy policy: policies) {
				XMLDSig xades = null;
				String signerName=cert.getClearName();
				// The type is fixed to Enveloped, so only the last branch below runs.
				// CounterSignature reads a prior signature file, Detached points at remote
				// content, and Enveloped signs a local XML file.
				CMSSignerInformation.XmlEncapsulated type = CMSSignerInformation.XmlEncapsulated.Enveloped;
				// The name combines the signer's clear name, the policy description and the type.
				// The co-signature and counter-signature tests build their input paths in this
				// same pattern.
				String name =	"c:/Temp/LSI/"+signerName+"-teste"+"-"+policy.getDescription()+"-"+type.toString()+".xml";
				System.out.println("Testando XaDES para "+policy.getDescription());

				String tagName = null;
				//Gera o XADES

				if (type == CMSSignerInformation.XmlEncapsulated.CounterSignature) {
					xades = new XMLDSig(new FileContent("c:/temp/lsi/JOAO SILVA PEREIRA-teste-assinatura digital com referência básica (AD-RB)-Detached.xml")  );
				}
				else if (type == CMSSignerInformation.XmlEncapsulated.Detached) {
					xades = new XMLDSig();
					xades.setData(new UrlContent("http://www.w3.org/TR/xml-stylesheet"));
				}
				else {
					xades = new XMLDSig();
					xades.setData(new FileContent("c:/temp/lsi/MeuXml.xml"));
					// tagName is set only for the local-file case and is passed to getXMLEncoded.
					// The other branches pass null.
					tagName = "PurchaseOrder";
				}
				//Pra colocar um atributo opcional cria a policy passa o attributo e coloca a politica no addSigner
				if (policy.getSignDate() != null)
					System.out.printf(policy.getSignDate().toString());

				// Adds an optional attribute by attaching it to the policy before addSigner
				// receives that policy.
				policy.addAttribute(new DocumentDescriptionAttribute("Texto claro"));
				xades.addSigner(cert, policy);
				try {
					// Writing, reparsing and verifying are in one try, so an encoding or write
					// failure is also reported as a problem for this policy.
					ICPBravoUtil.writeFile(name, xades.getXMLEncoded(type,tagName,"UTF-8"),"UTF-8");
					xades = new XMLDSig(new XMLDSigFileContent(name));
					xades.verifyICPBrasilSignature(trusted);	
					System.out.println("Assinatura XaDES - "+policy.getDescription()+" OK");
				} catch (Exception e) {

					System.out.println("Assinatura XaDES - "+policy.getDescription()+" com problemas");
					System.out.println(e.getMessage());
				}
			}		
		}

		//-----------------------------------------Testes gerando Assinaturas Cades ----------------------------------
		if (testCades) {

			// Each file is named after the signer and the policy. These are the .p7s inputs that
			// testaCoAssinatura and testaContraAssinatura read.
			for (Policy policy: policies) {
				String signerName = cert.getClearName(); 
				String name =	"c:/temp/LSI/"+signerName+"-teste-"+policy.getDescription()+".p7s";

				System.out.println("Testando CaDES para "+policy.getDescription());
				CMSSignedData cades  = new CMSSignedData();
				cades.setEncapsulate(true);
				cades.setData("test".getBytes());
				cades.addSigner(cert, policy);
				ICPBravoUtil.writeFile(name, cades.getASN1Encoded());
				try {
					cades = new CMSSignedData(new FileContent(name));
					cades.verifyICPBrasilSignature(trusted);
					System.out.println("Assinatura CaDES - "+policy.getDescription()+" OK");
				} catch (Exception e) {
					System.out.println("Assinatura CaDES - "+policy.getDescription()+" com problemas");
					System.out.println(e.getMessage());
				}
			}
		}
		//-----------------------------------------Testes com arquivos de Exemplo ----------------------------------
		if (testExtras) {
			// Two external XAdES samples, each verified in its own try so that a failure on the
			// first still lets the second run.
			try {
				XMLDSig xades = new XMLDSig(new XMLDSigFileContent("c:/temp/LSI/http_code.google.com_p_eid-dss_source_browse_trunk_eid-dss-tests_src_test_resources_example-xades-claimed-role.xmlr=94.xml")  );
				xades.verifyICPBrasilSignature(trusted);
				System.out.println("Assinatura XaDES Exemplo OK");
			} catch (Exception e) {
				System.out.println("Assinatura XaDES Exemplo com problemas");
				System.out.println(e.getMessage());
			}
			try {
				XMLDSig xades = new XMLDSig(new XMLDSigFileContent("c:/temp/LSI/exemplo.xml")  );
				xades.verifyICPBrasilSignature(trusted);
				System.out.println("Assinatura XaDES Exemplo OK");
			} catch (Exception e) {
				System.out.println("Assinatura XaDES Exemplo com problemas");
				System.out.println(e.getMessage());
			}
		}
	}


	/**
	 * Co-signature: reparses an existing signature file and adds another signer to it, then
	 * returns the new encoding.
	 */
	public static byte[] testaCoAssinaturaCades(String arquivoAss, ICPBravoCertificate cert, Policy policy) throws Exception {
		CMSSignedData cms = new CMSSignedData(new FileContent(arquivoAss));
		cms.addSigner(cert, policy);

		return cms.getASN1Encoded();
	}
	/**
	 * Starts a new signed object whose data is the existing signature file, then adds a signer.
	 * isCounterSignature shows whether the library treated the result as a counter-signature.
	 */
	public static byte[] testaContraAssinaturaCades(String arquivoAss, ICPBravoCertificate cert, Policy policy) throws Exception {
		CMSSignedData cms = new CMSSignedData();
		cms.setData(new FileContent(arquivoAss));
		cms.addSigner(cert, policy);
		if (cms.isCounterSignature())
			System.out.println("Contra-Assinatura");
		return cms.getASN1Encoded();
	}

	/**
	 * Reparses an existing XAdES file, adds a signer and encodes the result in CounterSignature
	 * mode with no tag name, returned as bytes.
	 */
	public static byte[] testaCoAssinaturaXades(String arquivoXml, ICPBravoCertificate cert, Policy policy) throws Exception {
		XMLDSig xades = new XMLDSig(new XMLDSigFileContent(arquivoXml));
		xades.setEncapsulate(true);
		xades.addSigner(cert, policy);

		return xades.getXMLEncoded(CMSSignerInformation.XmlEncapsulated.CounterSignature, null,"UTF-8").getBytes();
	}

	/**
	 * Loads the XAdES file as plain content rather than as a parsed signature, adds a signer,
	 * prints whether the result counts as a counter-signature, and returns it encoded in
	 * CounterSignature mode.
	 */
	public static byte[] testaContraAssinaturaXades(String arquivoXml, ICPBravoCertificate cert, Policy policy) throws Exception {
		XMLDSig xades = new XMLDSig(new FileContent(arquivoXml));
		xades.setEncapsulate(true);
		xades.addSigner(cert, policy);
		System.out.println("É Contra Assinatura: "+xades.isCounterSignature());

		return xades.getXMLEncoded(CMSSignerInformation.XmlEncapsulated.CounterSignature, null,"UTF-8").getBytes();
	}



	/**
	 * Adds a co-signature to each .p7s written earlier by testaAssinaturas' CAdES section for a
	 * fixed signer name. Each result is written, reread and verified. Only CAdES is enabled.
	 */
	public static void testaCoAssinatura() throws Exception {
		boolean testeCADES 	= true;
		boolean testeXADES 	= false;

		ICPBravoManager trusted = ICPBravoManager.getICPBrasilManager();
		trusted.reload();


		ICPBravoManager mgr = new WindowsMYManager();
		mgr.reload();

		TimestampRequester tst = getTst();


		//Abre o certificado de teste
		ICPBravoCertificate cert = (ICPBravoCertificate) mgr.getCertificatesBySubjectPart("JOAO SILVA PEREIRA").get(0);
		// Same five policies as the other tests. The AD-RB version is chosen from this
		// certificate.
		Policy[] policies = new Policy[] {
				AdRBPolicy.getProperVersion(cert),	
				new AdRTPolicy(tst),	
				new AdRVPolicy(tst),
				new AdRCPolicy(tst),
				new AdRAPolicy(tst),
		};		

		if (testeCADES) {
			for (Policy policy: policies) {
				// The input name must match the file name testaAssinaturas produced for that
				// signer and policy. Otherwise FileContent fails, and the error is caught and
				// printed.
				String nameAssinaturaCades ="c:/temp/LSI/CARLOS MOURA NUNES-teste-"+policy.getDescription()+".p7s";
				String nameCades ="c:/Temp/LSI/test_CoAssinatura"+policy.getDescription()+".p7s";
				try {
					System.out.println("Testando CoAssinatura CaDES para "+policy.getDescription());
					ICPBravoUtil.writeFile(nameCades, testaCoAssinaturaCades(nameAssinaturaCades,cert,policy));
					CMSSignedData cades = new CMSSignedData( new FileContent(nameCades));
					cades.verifyICPBrasilSignature(trusted);
					System.out.println("CoAssinatura CaDES - "+policy.getDescription()+" OK");
				} catch (Exception e) {
					System.out.println("Assinatura CaDES - "+policy.getDescription()+" com problemas");
					System.out.println(e.getMessage());

				}
			}
		}

		if (testeXADES) {			
			for (Policy policy: policies) {
				String nameAssinaturaXades ="c:/Temp/LSI/CARLOS MOURA NUNES-teste-"+policy.getDescription()+".xml";
				String nameXades ="c:/Temp/LSI/teste-CoAssinatura- "+policy.getDescription()+".xml";
				try {
					System.out.println("Testando CoAssinatura XAdES para "+policy.getDescription());

					ICPBravoUtil.writeFile(nameXades , testaCoAssinaturaXades(nameAssinaturaXades,cert,policy));
					XMLDSig xades = new XMLDSig(new XMLDSigFileContent(nameXades) );
					xades.verifyICPBrasilSignature(trusted);


					System.out.println("Assinatura XaDES - "+policy.getDescription()+" OK");
				} catch (Exception e) {
					System.out.println("Assinatura XaDES - "+policy.getDescription()+" com problemas");
					System.out.println(e.getMessage());
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Counter-signs each earlier CAdES file, one per policy, then reverifies the file written for
	 * each. Only CAdES is enabled.
	 */
	public static void testaContraAssinatura() throws Exception {
		boolean testeCADES 	= true;
		boolean testeXADES 	= false;

		ICPBravoManager trusted = ICPBravoManager.getICPBrasilManager();
		trusted.reload();


		ICPBravoManager mgr = new WindowsMYManager();
		mgr.reload();


		TimestampRequester tst = getTst();

		//Abre o certificado de teste
		ICPBravoCertificate cert;
		try {
			cert = (ICPBravoCertificate) mgr.getCertificatesBySubjectPart("JOAO SILVA PEREIRA").get(0);
		} catch (Exception e) {
			cert = (ICPBravoCertificate) mgr.getCertificatesBySubjectPart("carlos").get(0);
		}
		Policy[] policies = new Policy[] {
				AdRBPolicy.getProperVersion(cert),	
				new AdRTPolicy(tst),	
				new AdRVPolicy(tst),
				new AdRCPolicy(tst),
				new AdRAPolicy(tst),
		};		

		if (testeCADES) {
			for (Policy policy: policies) {
				String nameAssinaturaCades ="c:/temp/LSI/CARLOS MOURA NUNES-teste-"+policy.getDescription()+".p7s";
				String nameCades ="c:/Temp/LSI/test_Contra-Assinatura"+policy.getDescription()+"-Enveloped.p7s";
				try {
					System.out.println("Testando Contra-Assinatura CaDES para "+policy.getDescription());
					ICPBravoUtil.writeFile(nameCades, testaContraAssinaturaCades(nameAssinaturaCades,cert,policy));
					CMSSignedData cades = new CMSSignedData( new FileContent(nameCades));
					cades.verifyICPBrasilSignature(trusted);
					System.out.println("Contra-Assinatura CaDES - "+policy.getDescription()+" OK");
				} catch (Exception e) {
					System.out.println("Assinatura CaDES - "+policy.getDescription()+" com problemas");
					System.out.println(e.getMessage());

				}
			}
		}

		if (testeXADES) {			
			for (Policy policy: policies) {
				// The input follows the XAdES naming in testaAssinaturas, with Enveloped as the
				// type suffix.
				String nameAssinaturaXades ="c:/Temp/LSI/JOAO SILVA PEREIRA-teste-"+policy.getDescription()+"-Enveloped.xml";
				String nameXades ="c:/Temp/LSI/teste-ContraAssinatura-"+policy.getDescription()+".xml";
				try {
					System.out.println("Testando ContraAssinatura XAdES para "+policy.getDescription());

					ICPBravoUtil.writeFile(nameXades , testaContraAssinaturaXades(nameAssinaturaXades,cert,policy));
					XMLDSig xades = new XMLDSig(new FileContent(nameAssinaturaXades) );
					xades.verifyICPBrasilSignature(trusted);


					System.out.println("Assinatura XaDES - "+policy.getDescription()+" OK");
				} catch (Exception e) {
					System.out.println("Assinatura XaDES - "+policy.getDescription()+" com problemas");
					System.out.println(e.getMessage());
				}
			}
		}

	}

	/**
	 * Prints three SHA-1 values for the first signer so they can be compared by eye. The first is
	 * the externally supplied ESC bytes, the second is the library's generateESCBytes output, and
	 * the third is the message imprint stored in the signer's ESC timestamp. Nothing is asserted.
	 */
	public static void testaESCSignature(CMSSignedData cms, byte[] escBtsLsi) throws Exception {
		DigestAlgorithm sha1 = new SHA1();

		byte[] escBtsOak = ((CMSSignerInformation) cms.getSigners().get(0)).generateESCBytes();						
		byte[] hashOak  = sha1.digest(escBtsOak);
		byte[] hashLsi  = sha1.digest(escBtsLsi);
		byte[] hashCms = ((CMSSignerInformation) cms.getSigners().get(0)).getESCTsTMessageImprint();
		System.out.println("Hash LSI: "+HexContent.encode(hashLsi));
		System.out.println("Hash OAK: "+HexContent.encode(hashOak));
		System.out.println("Hash CMS: "+HexContent.encode(hashCms));

	}
	/**
	 * Same three-way hash print as testaESCSignature, but using the archive v2 bytes and the
	 * archive timestamp imprint.
	 */
	public static void testaArchiveSignature(CMSSignedData cms, byte[] escBtsLsi) throws Exception {
		DigestAlgorithm sha1 = new SHA1();

		byte[] escOak = ((CMSSignerInformation) cms.getSigners().get(0)).generateArchiveV2Bytes();
		byte[] hashOak  = sha1.digest(escOak);
		byte[] hashLsi  = sha1.digest(escBtsLsi);
		byte[] hashCms = ((CMSSignerInformation) cms.getSigners().get(0)).getArchiveV2TsTMessageImprint();
		System.out.println("Hash LSI: "+HexContent.encode(hashLsi));
		System.out.println("Hash OAK: "+HexContent.encode(hashOak));
		System.out.println("Hash CMS: "+HexContent.encode(hashCms));

	}

	/**
	 * Pairs each sample signature with its externally supplied hash block. AD-RV and AD-RC are
	 * compared as ESC, AD-RA as archive v2, and for AD-RT the certificate and CRL bytes are
	 * printed in Base64.
	 */
	public static void testaREPAC12() throws Exception {

		CMSSignedData adrv = new CMSSignedData(new FileContent("c:/temp/LSI/AD-RV.p7s"));
		byte[] escAdRvLSI = ICPBravoUtil.readFile("c:/temp/LSI/AD-RVhashBlock.bin").toByteArray();
		testaESCSignature(adrv,escAdRvLSI);

		CMSSignedData adrc = new CMSSignedData(new FileContent("c:/temp/LSI/AD-RC.p7s"));
		byte[] escAdRcLSI = ICPBravoUtil.readFile("c:/temp/LSI/AD-RChashBlock.bin").toByteArray();
		testaESCSignature(adrc,escAdRcLSI);		

		CMSSignedData adra = new CMSSignedData(new FileContent("c:/temp/LSI/AD-RA.p7s"));
		byte[] escAdRaLSI = ICPBravoUtil.readFile("c:/temp/LSI/AD-RAhashBlock.bin").toByteArray();
		testaArchiveSignature(adra,escAdRaLSI);

		CMSSignedData adrt = new CMSSignedData(new FileContent("c:/temp/LSI/AD-RT.p7s"));
		System.out.println(Base64Content.toBase64(adrt.getSigners().get(0).generateCertCRLBytes() ));

	}

	/**
	 * Decodes Base64 and prints the bytes as text in the platform default charset. A decoding
	 * IOException prints its stack trace instead of being thrown.
	 */
	public static void mostraContentB64(String conteudoB64) {
		try {
			System.out.println(new String(Base64Content.fromBase64(conteudoB64)));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}




}
