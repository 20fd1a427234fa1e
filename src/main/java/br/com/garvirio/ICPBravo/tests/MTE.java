/*
 * Builds a small test PKI in PKCS#12 files, parses a CMS signed-data blob, and signs and checks an
 * XML document. GenerateX509Certificate reuses or creates a self-signed root, issues four
 * end-entity certificates under it and writes a CRL revoking two of them. The main path runs the
 * inherited setup steps and then testXMLDSig, which signs a document with an enveloped XMLDSig
 * signature carrying a XAdES QualifyingProperties object. It then reads that signature back from
 * the same output file and validates it, so generation has to run first. The static namespace, Id
 * and prefix fields are shared by generateXML2 and validateXML; generateXML declares locals with
 * the same values.
 */
package br.com.garvirio.ICPBravo.tests;

import br.com.garvirio.ICPBravo.Exemplos;
import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA1024ECB;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificateGenerator;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRL;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRLGenerator;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.content.Content;
import br.com.garvirio.ICPBravo.cms.content.HexContent;
import br.com.garvirio.ICPBravo.cms.content.UrlAndBase64Content;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.PKCS12Manager;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import com.sun.org.apache.xml.internal.security.utils.IdResolver;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyException;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.xml.crypto.AlgorithmMethod;
import javax.xml.crypto.KeySelector;
import javax.xml.crypto.KeySelectorException;
import javax.xml.crypto.KeySelectorResult;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.XMLStructure;
import javax.xml.crypto.dom.DOMStructure;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLObject;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.keyinfo.KeyValue;
import javax.xml.crypto.dsig.keyinfo.X509Data;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.jcp.xml.dsig.internal.dom.DOMX509Data;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import sun.security.x509.X509CertImpl;

public class MTE extends Exemplos {

	/**
	 * Issues one end-entity certificate signed by raiz into its own keystore. The keystore is
	 * named from alias and serial, so alias "Usuario1" with numSerie 2 gives Usuario1_2.p12. The
	 * signature algorithm is SHA1 with RSA1024ECB, built on the inherited provider field rather
	 * than on mgr's provider, and nasc, cpf and email are passed through to the generator.
	 */
	private static void Generate(ICPBravoCertificate raiz, Date from, Date to,
			String alias, String nome, int numSerie, String email, Date nasc,
			String cpf) throws Exception {
		ICPBravoManager mgr = new PKCS12Manager("c:/temp/MTE/" + alias + "_"
				+ numSerie + ".p12", "1234".toCharArray());
		mgr.reload();
		ICPBravoCertificateGenerator gen = new ICPBravoCertificateGenerator(
				mgr.getProvider(), alias, BigInteger.valueOf(numSerie), nome,
				raiz,
				ICPBravoCertificateGenerator.getDefaultKeyUsageForFinal(),
				ICPBravoCertificateGenerator.getDefaultKeyPurposeForFinal(),
				null, "2.16.76.1.2.1", null, "OU=MTE,OU=Testes", null, null,
				from, to, new SignatureAlgorithm(new SHA1(), new RSA1024ECB(
						provider)), email, nasc, cpf, null, null, null, null,
				null, null, null, null);

		// Saving comes after generate so that the newly generated entry is part of what gets
		// written to the keystore file.
		gen.generate(mgr, true);

		mgr.saveTofile();
	}

	/**
	 * The from and to values are used for every certificate issued here and also for the CRL's own
	 * dates.
	 */
	public static void GenerateX509Certificate() throws Exception {
		Date from = ICPBravoUtil.getDateNow();
		// The deprecated Date setters move the start to midnight of the current day, which makes
		// every certificate from one run share the same notBefore. Milliseconds are left as they
		// were.
		from.setHours(0);
		from.setMinutes(0);
		from.setSeconds(0);

		Date to = ICPBravoUtil.getTo(Calendar.MONTH, 36);
		ICPBravoManager mgr = new PKCS12Manager("c:/temp/MTE/Raiz.p12",
				"1234".toCharArray());
		mgr.reload();
		ICPBravoCertificate raiz;
		// A root is created only when the root keystore holds no certificates. Otherwise its first
		// certificate is reused, so repeated runs keep one root and keep its original validity,
		// and from/to apply only to the users issued below. A new root has serial 1 and no issuer,
		// so it is self-signed, and its encoded form is also exported to Raiz.cer.
		if (mgr.getCertificates().size() == 0) {
			ICPBravoCertificateGenerator gen = new ICPBravoCertificateGenerator(
					mgr.getProvider(), "Autoridade Certificadora MTE",
					BigInteger.valueOf(1), "Autoridade Certificadora MTE", null,
					ICPBravoCertificateGenerator.getDefaultKeyUsageForCA(),
					ICPBravoCertificateGenerator.getDefaultKeyPurposeForCA(),
					"http://localhost:8181/ICPBravoWSClient/LatestCRL.crl",
					"2.16.76.1.1.0",
					"http://localhost:8181/ICPBravoWSClient/DPCacraiz.pdf",
					"MTE,L=Brasilia,S=DF", null, null, from, to,
					new SignatureAlgorithm(new SHA1(), new RSA1024ECB(mgr
							.getProvider())), null);

			raiz = gen.generate(mgr, true);
			mgr.saveTofile();

			ICPBravoUtil.writeFile("c:/temp/MTE/Raiz.cer", raiz.getEncoded());
		} else
			raiz = mgr.getCertificates().elementAt(0);


		// Each user gets two certificates with distinct serials 2 to 5, all unique under this
		// root. The second one of each pair (3 and 5) is the one revoked below.
		Generate(raiz, from, to, "Usuario1",
				"Usuario Um Teste",
				2, "usuario1@teste.example",
				ICPBravoUtil.getDate(1979, 9, 4), "11111111111");

		Generate(raiz, from, to, "Usuario1",
				"Usuario Um Teste",
				3, "usuario1@teste.example",
				ICPBravoUtil.getDate(1979, 9, 4), "11111111111");

		Generate(raiz, from, to, "Usuario2",
				"Usuario Dois Teste",
				4,"usuario2@teste.example",
				ICPBravoUtil.getDate(1979, 4, 3), "22222222222");

		Generate(raiz, from, to, "Usuario2",
				"Usuario Dois Teste",
				5,"usuario2@teste.example",
				ICPBravoUtil.getDate(1979, 4, 3), "22222222222");

		// The CRL generator is built with the inherited manager field, not the local root
		// keystore, and is given the same output path that the encoded CRL is written to
		// afterwards.
		ICPBravoCRLGenerator genCRL = new ICPBravoCRLGenerator(manager, raiz,
				"c:/temp/MTE/LatestCRL.crl");

		// Each entry takes the serial, the current time, and a third argument of 0.
		genCRL.addCRLEntry(BigInteger.valueOf(3), new Date(), 0);
		genCRL.addCRLEntry(BigInteger.valueOf(5), new Date(), 0);

		ICPBravoCRL crl = genCRL.generate(from, to);

		ICPBravoUtil.writeFile("c:/temp/MTE/LatestCRL.crl", crl.getEncoded());

	}

	/**
	 * Parses the same signed data from two encodings: first from the embedded text through
	 * UrlAndBase64Content, then from that content's hex form through HexContent. Both passes
	 * should therefore print the same signer names. Any exception is printed and not rethrown.
	 */
	private static void testCMS() {
		try {
			String cmsB64 = "MIAGCSqGSIb3DQEHAqCAMIACAQExCzAJBgUrDgMCGgUAMIAGCSqGSIb3DQEHAaCAJIAEBFRlc3QA%0D%0AAAAAAACggDCCBDcwggOgoAMCAQICAQIwDQYJKoZIhvcNAQEFBQAwdTELMAkGA1UEBhMCQlIxDDAK%0D%0ABgNVBAoTA09BSzELMAkGA1UECBMCREYxETAPBgNVBAcTCEJyYXNpbGlhMR0wGwYDVQQLExRUcmVp%0D%0AbmFtZW50byBJQ1BCcmF2bzEZMBcGA1UEAxMQUmFpeiBUcmVpbmFtZW50bzAeFw0wOTExMjYxMjUx%0D%0AMTBaFw0wOTEyMjYxMjUxMTBaMIGaMQswCQYDVQQGEwJCUjEZMBcGA1UECBMQRGlzdHJpdG8gRmVk%0D%0AZXJhbDESMBAGA1UEBwwJQnJhc8OtbGlhMRgwFgYDVQQLEw9EZXNlbnZvbHZpbWVudG8xKTAnBgNV%0D%0ABAoMIE9BSyBTb2x1w6fDtWVzIEVtcHJlc2FyaWFpcyBMVERBMRcwFQYDVQQDEw5VYmlyYXRhbiBF%0D%0AbGlhczCBnzANBgkqhkiG9w0BAQEFAAOBjQAwgYkCgYEAqdbK%2FkZD%2BUmiLG3H%2FESXDHYkJsUVJb6m%0D%0AY6lXOf1CdK%2Bfs9KBoU%2BLbSnweUQUvHMJp8KRq5WRdoRVehCS9hYt4t6AtaVjE1dT2fWgsBvKOiCz%0D%0AqFqCeV56rB7CCELeh6vh0Djx7aukYbrTrVI73ErDEkZFxIFG2C51WvRfA2JzjBkCAwEAAaOCAa8w%0D%0AggGrMFQGA1UdIAEB%2FwRKMEgwRgYFYEwBAgEwPTA7BggrBgEFBQcCARYvaHR0cDovL2xvY2FsaG9z%0D%0AdDo4MDgwL0lDUEJyYXZvSlNQL3BhZ2VzL0RwYy5qc3AwSQYDVR0fAQH%2FBD8wPTA7oDmgN4Y1aHR0%0D%0AcDovL2xvY2FsaG9zdDo4MDgwL0lDUEJyYXZvSlNQL2NlcnRzL0xhdGVzdENSTC5jcmwwDAYDVR0T%0D%0AAQH%2FBAIwADAOBgNVHQ8BAf8EBAMCBeAwNAYDVR0lAQH%2FBCowKAYIKwYBBQUHAwIGCCsGAQUFBwME%0D%0ABggrBgEFBQcDAwYIKwYBBQUHAwgwgbMGA1UdEQSBqzCBqIEXVWJpcmF0YW5FbGlhc0BnbWFpbC5j%0D%0Ab22gPgYFYEwBAwGgNRMzMjYxMjE5Njk0NjEzMzAxMTE0OTAwMDAwMDAwMDAwMTE3NTYwNjAwMDAw%0D%0AMDAwU1NQREYgoDQGBWBMAQMFoCsTKTAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAw%0D%0AMDAwMDAwoBcGBWBMAQMGoA4TDDAwMDAwMDAwMDAwMDANBgkqhkiG9w0BAQUFAAOBgQCBNSr4TdjG%0D%0AV68e1T2WYfCnDJE9t0o1pHaBHZOj7xkyMwM3J08i5RT1sJ3roqeiDWM55%2FkAvze6dKLRd1zzh8Vt%0D%0ArtYhZtRN65j77LkemPk2cR3VbHfZTEZWU%2FyY0hfiNMLBEl%2BRRpo2Sq1Cg%2F5DQXazssTILX3kw9dl%0D%0ARTqZoaLcfTCCA2gwggLRoAMCAQICAQEwDQYJKoZIhvcNAQEFBQAwdTELMAkGA1UEBhMCQlIxDDAK%0D%0ABgNVBAoTA09BSzELMAkGA1UECBMCREYxETAPBgNVBAcTCEJyYXNpbGlhMR0wGwYDVQQLExRUcmVp%0D%0AbmFtZW50byBJQ1BCcmF2bzEZMBcGA1UEAxMQUmFpeiBUcmVpbmFtZW50bzAeFw0wOTExMjYxMjUw%0D%0ANDBaFw0wOTEyMjYxMjUwNDBaMHUxCzAJBgNVBAYTAkJSMQwwCgYDVQQKEwNPQUsxCzAJBgNVBAgT%0D%0AAkRGMREwDwYDVQQHEwhCcmFzaWxpYTEdMBsGA1UECxMUVHJlaW5hbWVudG8gSUNQQnJhdm8xGTAX%0D%0ABgNVBAMTEFJhaXogVHJlaW5hbWVudG8wgZ8wDQYJKoZIhvcNAQEBBQADgY0AMIGJAoGBAJH97nOJ%0D%0AO7BVZjJA2Q6t2q3OvE8%2FNxM5Okrx9Wjc7QRaOv%2BOxKI%2BjvJHz7XqjTur1ZwTVVx%2FmI%2FrdHRTm85f%0D%0AuPP8uaIClApPrmg3AQ64bmOS7NvZBh8F1xv0SPA%2BRs4c0PeSJZAhY5HuxUlNOHIZCVAzGoyA8t%2FK%0D%0AIaiHfx10sl4zAgMBAAGjggEGMIIBAjBUBgNVHSABAf8ESjBIMEYGBWBMAQIBMD0wOwYIKwYBBQUH%0D%0AAgEWL2h0dHA6Ly9sb2NhbGhvc3Q6ODA4MC9JQ1BCcmF2b0pTUC9wYWdlcy9EcGMuanNwMEkGA1Ud%0D%0AHwEB%2FwQ%2FMD0wO6A5oDeGNWh0dHA6Ly9sb2NhbGhvc3Q6ODA4MC9JQ1BCcmF2b0pTUC9jZXJ0cy9M%0D%0AYXRlc3RDUkwuY3JsMA8GA1UdEwEB%2FwQFMAMBAf8wDgYDVR0PAQH%2FBAQDAgEGMD4GA1UdJQEB%2FwQ0%0D%0AMDIGCCsGAQUFBwMBBggrBgEFBQcDAgYIKwYBBQUHAwQGCCsGAQUFBwMDBggrBgEFBQcDCDANBgkq%0D%0AhkiG9w0BAQUFAAOBgQBfShSNKJBsj1CVn0noYU5PHuIfSRUvheXTdMvvDOx1%2FTnXcCq87pgyNP2%2B%0D%0ABrMoq%2F0pRDRPpUkL94P%2BNY9GWB2xnGIkWYjErkzy8ns3N85tUqCKKshL%2FYQL45D%2BybF7K1kmC2fV%0D%0AiwSZGIWWA5SnjyRFos%2FsWNizicRl8uy8bSHlIgAAMYIBfzCCAXsCAQEwejB1MQswCQYDVQQGEwJC%0D%0AUjEMMAoGA1UEChMDT0FLMQswCQYDVQQIEwJERjERMA8GA1UEBxMIQnJhc2lsaWExHTAbBgNVBAsT%0D%0AFFRyZWluYW1lbnRvIElDUEJyYXZvMRkwFwYDVQQDExBSYWl6IFRyZWluYW1lbnRvAgECMAkGBSsO%0D%0AAwIaBQCgXTAYBgkqhkiG9w0BCQMxCwYJKoZIhvcNAQcBMBwGCSqGSIb3DQEJBTEPFw0xMDAxMjUx%0D%0ANzE3MzNaMCMGCSqGSIb3DQEJBDEWBBRkCrK64HvtxMFj9nmnRverf7XR%2BjANBgkqhkiG9w0BAQEF%0D%0AAASBgGOKP0hVNZmf5nBQBG8L9kJ7j6rd2Ks9eJsMG%2FxzlAXcV5%2FBy2Rxr1GU6JyjsEe7nqz8Jbcq%0D%0AraGKr9AT7u%2BLMUXi9MhQFeLjO%2F4%2FHkKQHT1eQy0ukdffNIAo71EFDbB%2Fg8%2B2XylOkSd8mbTaHLn4%0D%0A4EmrlKkzTmKndnCZA%2Biu71UrAAAAAAAA";
			Content content = new UrlAndBase64Content(cmsB64);
			CMSSignedData cms = new CMSSignedData(content);
			showCMS(cms);

			content = new HexContent(content.getHexEncoded());
			cms = new CMSSignedData(content);
			showCMS(cms);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Prints the certificate name of each signer in order; a CMS with no signers prints nothing.
	 */
	private static void showCMS(CMSSignedData cms) throws Exception {
		for (CMSSignerInformation info : cms.getSigners()) {
			ICPBravoCertificate cert = info.getCertificate();
			System.out.println(cert.getName());
		}
	}

	/**
	 * Setup and certificate creation run before the XML test. System.exit ends the JVM even if
	 * other threads are still alive, but it is reached only when nothing above throws.
	 */
	public static void main(String[] args) throws Exception {
		inicializaTeste();
		criaCertificados();
		testXMLDSig();
		System.exit(0);
	}

	/**
	 * XAdES namespace URI; SignedProperties elements and the Type of the second reference are
	 * built on it.
	 */
	public static String xadesNS = "http://uri.etsi.org/01903/v1.3.2#";
	/**
	 * Id given to the Signature element; QualifyingProperties points back to it through its Target
	 * attribute.
	 */
	public static String signatureID = "Sig1";
	/**
	 * Id of the SignedProperties element, which the second reference addresses as "#SignP".
	 */
	public static String signedPropID = "SignP";
	/**
	 * Null makes createElement produce unprefixed names, which then rely on the default xmlns
	 * declaration set on QualifyingProperties.
	 */
	public static String prefix = null;


	/**
	 * Uses the first certificate of the keystore, so get(0) requires at least one entry. A
	 * generation failure is only printed, so validation still runs on whatever file is already at
	 * the output path.
	 */
	public static void testXMLDSig() throws Exception {
		ICPBravoManager mgr = new PKCS12Manager("c:/temp/sebrae/Pessoa1.p12",
				"1234".toCharArray());
		mgr.reload();
		ICPBravoCertificate cert = mgr.getCertificates().get(0);

		try {
			generateXML(cert);
		} catch (Exception e) {
			e.printStackTrace();
		}


		try {
			validateXML();
		} catch (Exception e) {
			System.out.println("Validator exception");
			e.printStackTrace();
		}
	}

	/**
	 * Builds a namespaced element whose qualified name carries the prefix when one is given. For
	 * example, tag "SigningTime" gives "SigningTime" with a null prefix and "xades:SigningTime"
	 * with prefix "xades".
	 */
	public static Element createElement(Document doc, String tag, String prefix,
			String nsURI) {
		String qName = (prefix == null) ? tag : (prefix + ':' + tag);
		return doc.createElementNS(nsURI, qName);
	}

	public static void generateXML(ICPBravoCertificate cert) throws Exception {

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");
		Document doc = dbf.newDocumentBuilder().newDocument();

		// The unsigned document is <SignedData><Content>teste</Content></SignedData>, created
		// without namespaces.
		Element elContent = doc.createElement("Content");
		elContent.appendChild(doc.createTextNode("teste"));
		Element elSignedData = doc.createElement("SignedData");
		elSignedData.appendChild(elContent);
		doc.appendChild(elSignedData);

		// The document is serialized with four-space indentation and parsed again. This way the
		// whitespace text nodes become part of the DOM that gets signed, and the later output
		// writes them unchanged.
		TransformerFactory tf = TransformerFactory.newInstance();
		Transformer trans = tf.newTransformer();
		trans.setOutputProperty(OutputKeys.METHOD, "xml");
		trans.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");

		trans.setOutputProperty(
				"{http://xml.apache.org/xslt}indent-amount", "4");
		trans.setOutputProperty(OutputKeys.INDENT, "yes");

		StringWriter outputStream = new StringWriter();
		StreamResult result = new StreamResult(outputStream);
		trans.transform(new DOMSource(doc), result);

		DocumentBuilder builder = dbf.newDocumentBuilder();
		String xml = outputStream.toString();
		doc = builder.parse(new ByteArrayInputStream(xml.getBytes()));
		elSignedData = doc.getDocumentElement();

		String signedPropID = "SignP";
		String xadesNS = "http://uri.etsi.org/01903/v1.3.2#";
		String signatureID = "Sig1";

		// Canonicalization is inclusive and keeps comments, so comments inside the signed document
		// count toward its digests.
		CanonicalizationMethod elCanonicalizationMethod = fac
				.newCanonicalizationMethod(
						CanonicalizationMethod.INCLUSIVE_WITH_COMMENTS,
						(C14NMethodParameterSpec) null);

		SignatureMethod elSignatureMethod = fac.newSignatureMethod(
				SignatureMethod.RSA_SHA1, null);

		List<Transform> transformList = new ArrayList<Transform>();
		transformList.add(fac.newTransform(Transform.ENVELOPED,
				(TransformParameterSpec) null));

		List<Reference> refs = new ArrayList<Reference>();
		// The empty URI with the enveloped transform digests the whole document minus the
		// Signature element. This also excludes the Object and the UnsignedProperties inside it.
		refs.add(fac.newReference("",
				fac.newDigestMethod(DigestMethod.SHA1, null), transformList,
				null, null));

		// The second reference digests only the SignedProperties element found by Id and carries
		// the XAdES SignedProperties type URI. It has no transforms, so only canonicalization
		// applies.
		refs.add(fac.newReference("#" + signedPropID,
				fac.newDigestMethod(DigestMethod.SHA1, null), null, xadesNS
						+ "SignedProperties", null));

		SignedInfo si = fac.newSignedInfo(elCanonicalizationMethod,
				elSignatureMethod, refs);

		KeyInfoFactory kif = fac.getKeyInfoFactory();
		ICPBravoCertificate[] chains = cert.getCertificateChain();
		// The first X509Data holds the signer's certificate alone and the second holds the whole
		// chain. For example, a chain [a, b, c] is stored as [c, b, a].
		List<Object> certs = new ArrayList<Object>();
		// chain added in reverse order
		for (int i = chains.length - 1; i >= 0; i--)
			certs.add(chains[i]);

		List<XMLStructure> kil = new ArrayList<XMLStructure>();
		kil.add(kif.newX509Data(Collections.singletonList(cert)));
		kil.add(kif.newX509Data(certs));
		// The KeyInfo Id is fixed at "idKeyInfo"; nothing in this signature references it.
		KeyInfo ki = kif.newKeyInfo(kil, "idKeyInfo");


		// The signature is appended as the last child of the document element, inside SignedData.
		// The manager's provider is used for signing only when it is non-null; otherwise the
		// default provider lookup applies.
		DOMSignContext dsc = new DOMSignContext(cert.getPrivateKey(), doc
				.getDocumentElement());
		if (cert.getManager().getProvider() != null)
			dsc.setProperty("org.jcp.xml.dsig.internal.dom.SignatureProvider",
					cert.getManager().getProvider());
		// Elements in the XMLDSig namespace are written with the "ds" prefix.
		dsc.putNamespacePrefix(XMLSignature.XMLNS, "ds");

		Element QPElement = createElement(doc, "QualifyingProperties", prefix, xadesNS);
		// Target is set to the bare signature Id without a leading '#'. The explicit xmlns
		// declaration makes the XAdES namespace the default, so the unprefixed elements keep it
		// when serialized.
		QPElement.setAttributeNS(null, "Target", signatureID);
		QPElement.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns",
				xadesNS);
		Element SPElement = (Element) QPElement.appendChild(createElement(doc,
				"SignedProperties", prefix, xadesNS));
		SPElement.setAttributeNS(null, "Id", signedPropID);
		// setAttributeNS does not make Id an ID attribute. This registration lets "#SignP" be
		// dereferenced while signing, whereas validateXML declares the ID through its context
		// instead.
		IdResolver.registerElementById(SPElement, SPElement.getAttributeNodeNS(null, "Id"));

		// UnsignedProperties is left empty and lies outside the SignedProperties that the second
		// reference covers.
		Element UPElement = (Element) QPElement.appendChild(createElement(doc,
				"UnsignedProperties", prefix, xadesNS));

		Element elSignedSignatureProperties = (Element) SPElement
				.appendChild(createElement(doc, "SignedSignatureProperties",
						prefix, xadesNS));
		Element elTime = (Element) elSignedSignatureProperties
				.appendChild(createElement(doc, "SigningTime", prefix, xadesNS));
		// SigningTime is local time formatted with seconds and without a zone offset.
		elTime.appendChild(doc.createTextNode(ICPBravoUtil.formatDate(
				new Date(), "yyyy-MM-dd'T'HH:mm:ss")));

		// The QualifyingProperties tree is wrapped in an Object with Id "QualifyingInfos", which
		// places it inside the Signature element.
		XMLObject object = fac.newXMLObject(Collections
				.singletonList(new DOMStructure(QPElement)),
				"QualifyingInfos", null, null);

		// The Signature Id matches the Target written on QualifyingProperties.
		XMLSignature signature = fac.newXMLSignature(si, ki, Collections
				.singletonList(object), signatureID, null);

		// Signing has to come after SignedSignatureProperties is filled in, because the "#SignP"
		// digest is computed from that element's content at this point.
		signature.sign(dsc);

		// A fresh transformer without indentation settings writes the signed DOM as it stands.
		// Try-with-resources closes the file even if the transform fails.
		tf = TransformerFactory.newInstance();
		trans = tf.newTransformer();
		try (OutputStream os = new FileOutputStream("c:/temp/xmlDSigSample.xml")) {
			trans.transform(new DOMSource(doc), new StreamResult(os));
		}
	}

	/**
	 * Only the first Signature element in document order is validated, and a document without one
	 * raises an exception before any validation starts.
	 */
	public static void validateXML() throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		Document doc;
		try (InputStream in = new FileInputStream("c:/temp/xmlDSigSample.xml")) {
			doc = dbf.newDocumentBuilder().parse(in);
		}

		NodeList nl = doc.getElementsByTagNameNS(XMLSignature.XMLNS,
				"Signature");
		if (nl.getLength() == 0) {
			throw new Exception("Cannot find Signature element");
		}

		XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");

		DOMValidateContext valContext = new DOMValidateContext(
				new KeyValueKeySelector(), nl.item(0));
		// The JDK's secure validation (on by default since Java 17) refuses rsa-sha1, which this sample signs with.
		valContext.setProperty("org.jcp.xml.dsig.secureValidation", Boolean.FALSE);
		// Nor does it take an attribute named Id as an ID any more: the "#SignP" reference needs it declared.
		valContext.setIdAttributeNS((Element) doc.getElementsByTagNameNS(xadesNS, "SignedProperties").item(0), null, "Id");

		// Unmarshalling builds the signature from the DOM and the context. The key is chosen later
		// through KeyValueKeySelector during validate.
		XMLSignature signature = fac.unmarshalXMLSignature(valContext);

		boolean coreValidity = signature.validate(valContext);

		// When core validation fails, the SignatureValue and each reference are checked separately
		// to show which one failed. Here ref[0] is the whole-document reference and ref[1] is the
		// SignedProperties one.
		if (coreValidity == false) {
			System.err.println("Signature failed core validation");
			boolean sv = signature.getSignatureValue().validate(valContext);
			System.out.println("signature validation status: " + sv);
			Iterator i = signature.getSignedInfo().getReferences().iterator();
			for (int j = 0; i.hasNext(); j++) {
				boolean refValid = ((Reference) i.next()).validate(valContext);
				System.out.println("ref[" + j + "] validity status: "
						+ refValid);
			}
		} else {
			System.out.println("Signature passed core validation");
		}
	}

	/**
	 * Returns the public key of the first KeyInfo entry that yields one, walking the entries in
	 * order and ignoring purpose and algorithm. For an X509Data entry only its first item is read;
	 * with generateXML's layout that is the signer's own certificate. Any failure to read a key,
	 * including a failed cast, is rethrown as KeySelectorException, and finding no key raises one
	 * too.
	 */
	private static class KeyValueKeySelector extends KeySelector {
		public KeySelectorResult select(KeyInfo keyInfo, Purpose purpose,
				AlgorithmMethod method, XMLCryptoContext context)
				throws KeySelectorException {
			if (keyInfo == null) {
				throw new KeySelectorException("Null KeyInfo object!");
			}
			SignatureMethod sm = (SignatureMethod) method;
			List list = keyInfo.getContent();

			for (int i = 0; i < list.size(); i++) {
				XMLStructure xmlStructure = (XMLStructure) list.get(i);
				if (xmlStructure instanceof DOMX509Data) {
					PublicKey pk = null;
					try {
						pk = ((X509CertImpl) ((DOMX509Data) xmlStructure)
								.getContent().get(0)).getPublicKey();
						if (pk != null) {
							return new SimpleKeySelectorResult(pk);
						}
					} catch (Exception ke) {
						throw new KeySelectorException(ke);
					}
				}
				if (xmlStructure instanceof KeyValue) {
					PublicKey pk = null;
					try {
						pk = ((KeyValue) xmlStructure).getPublicKey();
						if (pk != null) {
							return new SimpleKeySelectorResult(pk);
						}
					} catch (KeyException ke) {
						throw new KeySelectorException(ke);
					}
				}
			}
			throw new KeySelectorException("PublicKey not found !");
		}
	}

	/**
	 * Immutable holder that hands the selected key back to the validation context.
	 */
	private static class SimpleKeySelectorResult implements KeySelectorResult {
		private final Key key;

		public SimpleKeySelectorResult(Key key) {
			this.key = key;
		}

		public Key getKey() {
			return key;
		}
	}

	/**
	 * Signs a fixed one-element document the same way as generateXML, but without the reparse
	 * step. It uses the static Id and namespace fields, and its KeyInfo holds only the signer's
	 * certificate. It writes to the same output path, so it replaces any file generateXML left
	 * there.
	 */
	public static void generateXML2(ICPBravoCertificate cert) throws Exception {
		XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");

		List<Reference> refs = new ArrayList<Reference>();
		refs.add(fac.newReference("", fac.newDigestMethod(DigestMethod.SHA1, null),
				Collections.singletonList(fac.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null)), null, null));
		
		refs.add(fac.newReference("#" + signedPropID, fac.newDigestMethod(DigestMethod.SHA1, null),
				null,
				xadesNS + "SignedProperties",
				null));
		
		SignedInfo si = fac.newSignedInfo(
				fac.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE_WITH_COMMENTS, (C14NMethodParameterSpec) null),
				fac.newSignatureMethod(SignatureMethod.RSA_SHA1, null), refs);

		KeyInfoFactory kif = fac.getKeyInfoFactory();

		X509Data xd = kif.newX509Data(Collections.singletonList(cert));
		KeyInfo ki = kif.newKeyInfo(Collections.singletonList(xd), "idKeyInfo");

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);

		byte[] xml = "<MEU_XML>teste</MEU_XML>".getBytes();
		
		InputStream stream = new ByteArrayInputStream(xml);

		DocumentBuilderFactory dbf2 = DocumentBuilderFactory.newInstance();
		dbf2.setNamespaceAware(true);
		DocumentBuilder builder = dbf2.newDocumentBuilder();
		Document doc = builder.parse(stream);

		// As in generateXML, the signature becomes the last child of the root element, and the
		// manager's provider is used only when present.
		DOMSignContext dsc = new DOMSignContext(cert.getPrivateKey(), doc.getDocumentElement());
		if (cert.getManager().getProvider() != null)
			dsc.setProperty("org.jcp.xml.dsig.internal.dom.SignatureProvider", cert
					.getManager().getProvider());
		dsc.putNamespacePrefix(XMLSignature.XMLNS, "ds");

		Element QPElement = createElement(doc,
				"QualifyingProperties", prefix, xadesNS);
		QPElement.setAttributeNS(null, "Target", signatureID);
		QPElement.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns",xadesNS);
		Element SPElement = (Element) QPElement.appendChild(createElement(doc, "SignedProperties",
				prefix, xadesNS));
		SPElement.setAttributeNS(null, "Id", signedPropID);
		// Registered by Id so the "#SignP" reference resolves while signing.
		IdResolver.registerElementById(SPElement, SPElement.getAttributeNodeNS(null, "Id"));

		Element UPElement = (Element) QPElement.appendChild(createElement(doc, "UnsignedProperties",
				prefix, xadesNS));
		
		Element elSignedSignatureProperties = (Element) SPElement.appendChild(
				createElement(doc, "SignedSignatureProperties",prefix, xadesNS));
		Element elTime = (Element) elSignedSignatureProperties.appendChild(
					createElement(doc, "SigningTime",prefix, xadesNS));
		elTime.appendChild(doc.createTextNode(ICPBravoUtil.formatDate(new Date(),"yyyy-MM-dd'T'HH:mm:ss")));
		
		XMLObject object = fac.newXMLObject(Collections
				.singletonList(new DOMStructure(QPElement)), "QualifyingInfos", null, null);

		XMLSignature signature = fac.newXMLSignature(si, ki, Collections
				.singletonList(object), signatureID, null);

		// Both references are digested here, so the QualifyingProperties content above must be
		// complete before this call.
		signature.sign(dsc);

		try (OutputStream os = new FileOutputStream("c:/temp/xmlDSigSample.xml")) {
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer trans = tf.newTransformer();
			trans.transform(new DOMSource(doc), new StreamResult(os));
		}
		
	}
}
