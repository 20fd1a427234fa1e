/*
 * Makes and verifies CAdES and XAdES signatures under the ICP-Brasil AD-RT, AD-RC, AD-RV and AD-RA
 * policies. It uses two local servers started once for the class: a time-stamp server with its own
 * certificate, and a file server holding the root's CRL, the policy documents and the XAdES
 * schemas. startHosts writes every file before any test runs and points the JVM's HTTP proxy at
 * the file server, so schema downloads are answered locally. stopHosts clears the proxy and stops
 * both servers. signAndVerify and signAndVerifyXades sign with a policy, read the result back,
 * check the expected unsigned time-stamps and verify with the ICP-Brasil rules using
 * TestPKI.manager().
 */
package br.com.garvirio.ICPBravo.cms.policies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.garvirio.ICPBravo.TestPKI;
import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import br.com.garvirio.ICPBravo.asn1.ets.CompleteRevocationRefs;
import br.com.garvirio.ICPBravo.asn1.ets.CrlValidatedID;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation.XmlEncapsulated;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.cms.XMLDSig;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.cms.content.XMLDSigContent;
import br.com.garvirio.ICPBravo.cms.pkcs9.ArchiveTimestampAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ArchiveTimestampAttributeV2;
import br.com.garvirio.ICPBravo.cms.pkcs9.CertCRLTimestampAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CompleteRevocationRefsAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ContentTimestampAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ESCTimestampAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigPolicyIdAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureTimestampTokenAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigningTimeAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.TimeStampTokenAttribute;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Date;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.DERGeneralizedTime;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.X509Name;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import fileserver.FileServer;
import tsaserver.TsaServer;

/**
 * CAdES AD-RT, AD-RC, AD-RV and AD-RA signatures made and verified against the local stand-ins: the
 * time-stamp authority, and the file server that hands out the CRL, the policy documents and (as the
 * JVM's HTTP proxy) the XAdES schemas.
 */
public class TimestampedPoliciesTest {

	/**
	 * As a ClassRule, the folder is created before startHosts and removed after stopHosts, and all
	 * tests and the file server share it.
	 */
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Static because both servers live for the whole class: startHosts sets these fields and
	 * stopHosts stops the servers.
	 */
	private static FileServer files;
	private static TsaServer tsa;
	/**
	 * Kept so each time-stamp can be checked as issued by this certificate.
	 */
	private static ICPBravoCertificate tsaCert;
	private static ICPBravoCertificate signer;

	@BeforeClass
	public static void startHosts() throws Exception {
		// Port 0 is passed, so URLs and the proxy port are always read back through getUrl and
		// getPort instead of being fixed values.
		files = new FileServer(folder.getRoot(), 0);
		// the root's CRL covers the root and the signer, as AC Raiz's does
		ICPBravoCertificate root = TestPKI.root("Raiz Politicas Teste", files.getUrl("raiz.crl"));
		// TestPKI.crl is given only the root, with no certificates to revoke, so the list revokes
		// no one.
		Files.write(new File(folder.getRoot(), "raiz.crl").toPath(), TestPKI.crl(root).getEncoded());
		signer = TestPKI.user(root, "Signatario Politicas", "12345678909", new Date(0), files.getUrl("raiz.crl"));
		// The TSA certificate comes from the same root, so the manager that trusts the signer's
		// chain also trusts the time-stamp's chain.
		tsaCert = TestPKI.tsa(root, "Carimbadora Politicas");
		tsa = new TsaServer(0, tsaCert);
		// Writes one DER policy document per CAdES policy at <oid>.der, the name pa() builds its
		// URL from. The identifier inside is the policy OID followed by .2.1, the version string
		// the tests pass to the policies.
		for (DERObjectIdentifier pa : new DERObjectIdentifier[] { SigPolicyIdAttribute.PoliticaAssinaturaAD_RC,
				SigPolicyIdAttribute.PoliticaAssinaturaAD_RV, SigPolicyIdAttribute.PoliticaAssinaturaAD_RA, SigPolicyIdAttribute.PoliticaAssinaturaAD_RT })
			Files.write(new File(folder.getRoot(), pa.getId() + ".der").toPath(), signaturePolicy(pa.getId() + ".2.1"));
		// The same for the XML policies, at <oid>.xml, which paXML points to.
		for (DERObjectIdentifier pa : new DERObjectIdentifier[] { SigPolicyIdAttribute.PoliticaAssinaturaAD_RTXML,
				SigPolicyIdAttribute.PoliticaAssinaturaAD_RVXML, SigPolicyIdAttribute.PoliticaAssinaturaAD_RCXML, SigPolicyIdAttribute.PoliticaAssinaturaAD_RAXML })
			Files.write(new File(folder.getRoot(), pa.getId() + ".xml").toPath(), signaturePolicyXML(pa.getId() + ".2.1"));
		// The schemas are copied into the served folder at their URL paths.
		schemas(folder.getRoot());
		// These properties apply to the whole JVM, so every plain http URL, schema URLs included,
		// goes to the file server. This must come after the server has started, because it reads
		// the server's port.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(files.getPort()));
	}

	@AfterClass
	public static void stopHosts() {
		// Cleared before the servers stop, so later classes in the same JVM do not send HTTP to a
		// closed port.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		tsa.stop();
		files.stop();
	}

	/**
	 * Copies the XAdES schema and the XML-DSig schema it imports (Maven artifacts specs-xades and
	 * specs-xmldsig) into folder at the paths of their URLs, for a file server used as HTTP proxy.
	 */
	public static void schemas(File folder) throws Exception {
		// Each pair holds a classpath resource and the schema URL whose path it is served under.
		for (String[] schema : new String[][] { { "/xsd/XAdES.xsd", XMLDSig.XADES_SCHEMA }, { "/xsd/xmldsig-core-schema.xsd", XMLDSig.XMLDSigCore_SCHEMA } }) {
			// Only the URL's path is used: a URL with path /a/b.xsd lands at folder/a/b.xsd, where
			// a proxied request for that URL finds it.
			File file = new File(folder, new URL(schema[1]).getPath());
			file.getParentFile().mkdirs();
			// The resource stream is closed by try-with-resources. REPLACE_EXISTING lets the copy
			// run again over an earlier file.
			try (InputStream in = TimestampedPoliciesTest.class.getResourceAsStream(schema[0])) {
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	/**
	 * A plain PA document: SignaturePolicy (ETSI TR 102 272) with the policy OID, no rules. The SDK
	 * downloads it and keeps it in its cache; it reads the policy's hash from its own constants.
	 */
	public static byte[] signaturePolicy(String oid) throws Exception {
		// validation is the SignatureValidationPolicy: a signing period starting now, and empty
		// common rules and commitment rules.
		ASN1EncodableVector validation = new ASN1EncodableVector();
		validation.add(new DERSequence(new DERGeneralizedTime(new Date()))); // signingPeriod
		validation.add(new DERSequence()); // commonRules
		validation.add(new DERSequence()); // commitmentRules
		// info is the SignPolicyInfo, with fields in schema order: policy OID, issue time, issuer
		// name, field of application, then the validation policy.
		ASN1EncodableVector info = new ASN1EncodableVector();
		info.add(new DERObjectIdentifier(oid));
		info.add(new DERGeneralizedTime(new Date()));
		info.add(new GeneralNames(new GeneralName(new X509Name("CN=Teste, O=ICP-Brasil, C=BR"))));
		info.add(new DERUTF8String("testes"));
		info.add(new DERSequence(validation));
		ASN1EncodableVector policy = new ASN1EncodableVector();
		// SHA-256 is only named as the policy hash algorithm. This document is not hashed here.
		policy.add(new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256));
		policy.add(new DERSequence(info));
		return new DERSequence(policy).getEncoded();
	}

	/** The XML form of the PA document (ETSI TS 102 038), with the policy OID and no rules. */
	public static byte[] signaturePolicyXML(String oid) throws Exception {
		// OIDAsURN expects urn:oid: before the OID. Instant.now() prints as ISO-8601 in UTC, the
		// form DateOfIssue takes.
		return ("<SignaturePolicy xmlns=\"http://uri.etsi.org/2038/v1.1.1#\"><SignPolicyDigestAlg Algorithm=\"http://www.w3.org/2001/04/xmlenc#sha256\"/>"
				+ "<SignPolicyInfo><SignPolicyIdentifier><Identifier Qualifier=\"OIDAsURN\">urn:oid:" + oid + "</Identifier></SignPolicyIdentifier>"
				+ "<DateOfIssue>" + java.time.Instant.now() + "</DateOfIssue><PolicyIssuerName>CN=Teste, O=ICP-Brasil, C=BR</PolicyIssuerName>"
				+ "<FieldOfApplication>testes</FieldOfApplication><SignatureValidationPolicy/></SignPolicyInfo></SignaturePolicy>").getBytes("UTF-8");
	}

	/**
	 * URL of the DER policy document that startHosts wrote for oid.
	 */
	private static String pa(DERObjectIdentifier oid) {
		return files.getUrl(oid.getId() + ".der");
	}

	/**
	 * URL of the XML policy document that startHosts wrote for oid.
	 */
	private static String paXML(DERObjectIdentifier oid) {
		return files.getUrl(oid.getId() + ".xml");
	}

	/**
	 * Signs with policy, reads the signature back, checks the listed time-stamps against the TSA
	 * certificate and verifies the signature with the ICP-Brasil rules (test root trusted).
	 */
	@SafeVarargs
	private static CMSSignedData signAndVerify(Policy policy, Class<? extends TimeStampTokenAttribute>... stamps) throws Exception {
		// The signature is parsed from its DER bytes, so the attributes checked below come from
		// the encoding.
		CMSSignedData cades = new CMSSignedData();
		cades.setData("documento".getBytes());
		cades.addSigner(signer, policy);
		CMSSignedData read = new CMSSignedData(cades.getASN1Encoded());

		Pkcs9 unsigned = read.getSigners().get(0).getUnsignedAttributes();
		for (Class<? extends TimeStampTokenAttribute> stamp : stamps) {
			// Looked up by class. A null result means the policy added no such stamp, and the
			// assertion message names the missing class.
			TimeStampTokenAttribute att = (TimeStampTokenAttribute) unsigned.getAttribute(stamp);
			assertNotNull(stamp.getSimpleName(), att);
			assertEquals(tsaCert, att.getSignedData().getCertificate());
			// The token is parsed again as a BouncyCastle TimeStampToken and validated with a
			// verifier built from the TSA certificate, which checks its signature independently of
			// the SDK.
			new org.bouncycastle.tsp.TimeStampToken(ContentInfo.getInstance(ASN1Object.fromByteArray(att.getSignedData().getEncoded())))
					.validate(new JcaSimpleSignerInfoVerifierBuilder().build(tsaCert));
		}
		// The ICP-Brasil check runs after the time-stamp checks, using the trust from
		// TestPKI.manager().
		read.verifyICPBrasilSignature(TestPKI.manager());
		return read;
	}

	@Test
	public void adRT() throws Exception {
		// Built with only a requester, AD-RT is expected to carry a single signature time-stamp.
		signAndVerify(new AdRTPolicy(new TimestampRequester(tsa.getUrl())), SignatureTimestampTokenAttribute.class);
	}

	@Test
	public void adRC() throws Exception {
		// AD-RC adds an ESC time-stamp on top of the signature time-stamp. The XML policy URL is
		// null because this is a CAdES signature.
		CMSSignedData read = signAndVerify(new AdRCPolicy("2.1", pa(SigPolicyIdAttribute.PoliticaAssinaturaAD_RC), null, new TimestampRequester(tsa.getUrl())),
				SignatureTimestampTokenAttribute.class, ESCTimestampAttribute.class);
		// the reference to the CRL names its issuer
		CompleteRevocationRefs refs = ((CompleteRevocationRefsAttribute) read.getSigners().get(0).getUnsignedAttributes()
				.getAttribute(CompleteRevocationRefsAttribute.class)).getRevocations();
		// Goes from the first revocation reference to its first CRL identifier and requires the
		// CRL issuer to be present.
		assertNotNull(CrlValidatedID.getInstance(refs.getObjectAt(0).getCrlids().getCrls().getObjectAt(0)).getCrlIdentifier().getCrlissuer());
	}

	@Test
	public void adRA() throws Exception {
		// AD-RA is expected to carry the version-2 archive time-stamp.
		signAndVerify(new AdRAPolicy("2.1", pa(SigPolicyIdAttribute.PoliticaAssinaturaAD_RA), null, new TimestampRequester(tsa.getUrl())),
				SignatureTimestampTokenAttribute.class, ArchiveTimestampAttributeV2.class);
	}

	/** Verifying an AD-RA signature read back leaves its archive time-stamp in the signature. */
	@Test
	public void adRAKeepsItsArchiveTimestampWhenVerified() throws Exception {
		CMSSignedData cades = new CMSSignedData();
		cades.setData("documento".getBytes());
		cades.addSigner(signer, new AdRAPolicy("2.1", pa(SigPolicyIdAttribute.PoliticaAssinaturaAD_RA), null, new TimestampRequester(tsa.getUrl())));
		CMSSignedData read = new CMSSignedData(cades.getASN1Encoded());
		// Verifies twice, with a check in between that the archive time-stamp is still there. The
		// second verification shows the signature still passes after the first.
		read.verifyICPBrasilSignature(TestPKI.manager());
		assertNotNull(read.getSigners().get(0).getUnsignedAttributes().getAttribute(ArchiveTimestampAttributeV2.class));
		read.verifyICPBrasilSignature(TestPKI.manager());
	}

	/**
	 * XAdES enveloped signature of an XML file under policy: read back with the policy, verified
	 * with the ICP-Brasil rules (XAdES schema included) and the listed time-stamps; a copy with the
	 * document edited is refused by both checks.
	 */
	@SafeVarargs
	private static void signAndVerifyXades(ICPBravoCertificate cert, Policy policy, Class<? extends TimeStampTokenAttribute>... stamps) throws Exception {
		XMLDSig xades = new XMLDSig();
		xades.setData(new BytesContent("<?xml version=\"1.0\" encoding=\"UTF-8\"?><pedido><item>livro</item></pedido>".getBytes("UTF-8")));
		xades.addSigner(cert, policy);
		String xml = xades.getXMLEncoded(XmlEncapsulated.Enveloped, null);

		XMLDSig read = new XMLDSig(new XMLDSigContent(xml));
		CMSSignerInformation si = read.getSigners().get(0);
		// The policy must read back as the same class it was signed with.
		assertEquals(policy.getClass(), si.getPolicy().getClass());
		for (Class<? extends TimeStampTokenAttribute> stamp : stamps)
			assertNotNull(stamp.getSimpleName(), si.getUnsignedAttributes().getAttribute(stamp));
		// Both checks run here, and both must then refuse the edited copy.
		read.verify();
		read.verifyICPBrasilSignature(TestPKI.manager());

		// Only the document's item text changes. The signature elements stay as they were.
		XMLDSig edited = new XMLDSig(new XMLDSigContent(xml.replace("livro", "caneta")));
		try {
			edited.verify();
			fail("an edited XAdES signature was accepted");
		} catch (Exception e) {
		}
		try {
			edited.verifyICPBrasilSignature(TestPKI.manager());
			fail("an edited XAdES signature was accepted by the ICP-Brasil check");
		} catch (Exception e) {
		}
	}

	@Test
	public void xadesAdRTAndAdRV() throws Exception {
		// These policies get both the DER and the XML policy URLs, unlike the CAdES tests, which
		// pass null for the XML one.
		signAndVerifyXades(signer, new AdRTPolicy("2.1", pa(SigPolicyIdAttribute.PoliticaAssinaturaAD_RT), paXML(SigPolicyIdAttribute.PoliticaAssinaturaAD_RTXML),
				new TimestampRequester(tsa.getUrl())), SignatureTimestampTokenAttribute.class);
		// AD-RV is expected to carry the ESC time-stamp as well.
		signAndVerifyXades(signer, new AdRVPolicy("2.1", pa(SigPolicyIdAttribute.PoliticaAssinaturaAD_RV), paXML(SigPolicyIdAttribute.PoliticaAssinaturaAD_RVXML),
				new TimestampRequester(tsa.getUrl())), SignatureTimestampTokenAttribute.class, ESCTimestampAttribute.class);
	}

	/** An AD-RT XAdES signature laid out with line breaks between its unsigned properties reads back and verifies. */
	@Test
	public void xadesAdRTIndented() throws Exception {
		XMLDSig xades = new XMLDSig();
		xades.setData(new BytesContent("<?xml version=\"1.0\" encoding=\"UTF-8\"?><pedido><item>livro</item></pedido>".getBytes("UTF-8")));
		xades.addSigner(signer, new AdRTPolicy("2.1", pa(SigPolicyIdAttribute.PoliticaAssinaturaAD_RT), paXML(SigPolicyIdAttribute.PoliticaAssinaturaAD_RTXML),
				new TimestampRequester(tsa.getUrl())));
		String xml = xades.getXMLEncoded(XmlEncapsulated.Enveloped, null);
		// Adds line breaks and tabs inside UnsignedSignatureProperties, which the XAdES signature
		// does not cover. The signature stays valid, but the reader now has to skip whitespace
		// text between the properties.
		String indented = xml.replace("<xa:UnsignedSignatureProperties>", "<xa:UnsignedSignatureProperties>\n\t\t")
				.replace("</xa:UnsignedSignatureProperties>", "\n\t</xa:UnsignedSignatureProperties>");
		// Fails if neither replace matched. Without this, the test could pass without adding any
		// whitespace at all.
		assertTrue(indented.length() > xml.length());

		XMLDSig read = new XMLDSig(new XMLDSigContent(indented));
		assertNotNull(read.getSigners().get(0).getUnsignedAttributes().getAttribute(SignatureTimestampTokenAttribute.class));
		read.verify();
		read.verifyICPBrasilSignature(TestPKI.manager());
	}

	/** The signer's root names no CRL: the revocation values hold the CRLs of the chain below the root. */
	@Test
	public void xadesAdRCAndAdRA() throws Exception {
		// This root is made without a CRL URL, unlike the class root. Its CRL is still written so
		// the signer's certificate can point to it.
		ICPBravoCertificate root = TestPKI.root("Raiz sem LCR Teste");
		Files.write(new File(folder.getRoot(), "raiz-sem-lcr.crl").toPath(), TestPKI.crl(root).getEncoded());
		ICPBravoCertificate cert = TestPKI.user(root, "Signatario XAdES", "98765432100", new Date(0), files.getUrl("raiz-sem-lcr.crl"));
		signAndVerifyXades(cert, new AdRCPolicy("2.1", pa(SigPolicyIdAttribute.PoliticaAssinaturaAD_RC), paXML(SigPolicyIdAttribute.PoliticaAssinaturaAD_RCXML),
				new TimestampRequester(tsa.getUrl())), SignatureTimestampTokenAttribute.class, ESCTimestampAttribute.class);
		signAndVerifyXades(cert, new AdRAPolicy("2.1", pa(SigPolicyIdAttribute.PoliticaAssinaturaAD_RA), paXML(SigPolicyIdAttribute.PoliticaAssinaturaAD_RAXML),
				new TimestampRequester(tsa.getUrl())), SignatureTimestampTokenAttribute.class, ArchiveTimestampAttributeV2.class);
	}

	/** With the TSA down the signature is made without its time-stamp, and AD-RT verification refuses it. */
	@Test
	public void adRTWithoutTsaIsRefused() throws Exception {
		int port;
		// A socket bound to a port the system picks is closed right away. Afterwards nothing
		// listens on that port, so the time-stamp request fails.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		try {
			// No stamp classes are passed, so the expected failure comes from
			// verifyICPBrasilSignature.
			signAndVerify(new AdRTPolicy(new TimestampRequester("http://127.0.0.1:" + port + "/")));
			// fail throws AssertionError, which catch (Exception) does not catch, so a signature
			// that verifies still fails the test.
			fail("an AD-RT signature without time-stamp was accepted");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains("SignatureTimestampTokenAttribute"));
		}
	}

	/** SHA-256 content, archive and certificate-and-CRL-references time-stamps made for an AD-RC signer verify against it. */
	@Test
	public void signerTimestampsVerify() throws Exception {
		CMSSignedData cades = new CMSSignedData();
		cades.setData("documento".getBytes());
		cades.addSigner(signer, new AdRCPolicy("2.1", pa(SigPolicyIdAttribute.PoliticaAssinaturaAD_RC), null, new TimestampRequester(tsa.getUrl())));
		CMSSignerInformation si = new CMSSignedData(cades.getASN1Encoded()).getSigners().get(0);
		// Each attribute is built for si with SHA-256 and a new stamp from the TSA, and
		// verifyContent then checks it against the same si.
		new ContentTimestampAttribute(DigestAlgorithm.getInstance("SHA256"), si, new TimestampRequester(tsa.getUrl())).verifyContent(si);
		new ArchiveTimestampAttribute(DigestAlgorithm.getInstance("SHA256"), si, new TimestampRequester(tsa.getUrl())).verifyContent(si);
		new CertCRLTimestampAttribute(DigestAlgorithm.getInstance("SHA256"), si, new TimestampRequester(tsa.getUrl())).verifyContent(si);
	}

	/**
	 * The SignedProperties element of an AD-RT XAdES signature reads as the same signed attributes as
	 * its QualifyingProperties element.
	 */
	@Test
	public void xadesSignedPropertiesReadAsSignedAttributes() throws Exception {
		XMLDSig xades = new XMLDSig();
		xades.setData(new BytesContent("<?xml version=\"1.0\" encoding=\"UTF-8\"?><pedido><item>livro</item></pedido>".getBytes("UTF-8")));
		xades.addSigner(signer, new AdRTPolicy("2.1", pa(SigPolicyIdAttribute.PoliticaAssinaturaAD_RT), paXML(SigPolicyIdAttribute.PoliticaAssinaturaAD_RTXML),
				new TimestampRequester(tsa.getUrl())));
		// The enveloped XML is parsed into a DOM so elements can be found by their prefixed tag
		// names.
		Document doc = ICPBravoUtil.stringToDocument(xades.getXMLEncoded(XmlEncapsulated.Enveloped, null));

		// Builds a Pkcs9 from the element list with the flag set to true. SigningTime must be
		// among the attributes read.
		Pkcs9 signedProperties = new Pkcs9(doc.getElementsByTagName("xa:SignedProperties"), true);
		assertNotNull(signedProperties.getAttribute(SigningTimeAttribute.class));
		// Read with the same flag, QualifyingProperties must give as many attributes as
		// SignedProperties alone.
		assertEquals(new Pkcs9(doc.getElementsByTagName("xa:QualifyingProperties"), true).size(), signedProperties.size());
		// the policy read back writes its element again
		Element policy = ((SigPolicyIdAttribute) signedProperties.getAttribute(SigPolicyIdAttribute.class)).getXMLElement(null, doc, "xa:",
				CMSSignerInformation.xadesNS, null);
		// The rewritten element's first xa:Identifier must hold the same text as the first
		// xa:Identifier in the document.
		assertEquals(doc.getElementsByTagName("xa:Identifier").item(0).getTextContent(), policy.getElementsByTagName("xa:Identifier").item(0).getTextContent());
	}
}
