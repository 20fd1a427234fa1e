/*
 * Checks XAdES signatures made through XMLDSig. sign sets the content, adds one signer with the
 * plain CMS policy and encodes the chosen form. verify parses the XML through XMLDSigContent,
 * requires one signer with the expected certificate and calls verify on it. The tests cover the
 * enveloped, enveloping and detached forms, the RSA-SHA256 method name, a detached document with
 * two signers, and an edited enveloped document that must fail.
 */
package br.com.garvirio.ICPBravo.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.garvirio.ICPBravo.TestPKI;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation.XmlEncapsulated;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.cms.content.Content;
import br.com.garvirio.ICPBravo.cms.content.UrlContent;
import br.com.garvirio.ICPBravo.cms.content.XMLDSigContent;
import br.com.garvirio.ICPBravo.cms.policies.CMSPolicy;

import java.util.Date;

import org.junit.Test;

/**
 * XAdES through XMLDSig: enveloped, enveloping and detached signatures read back and verified.
 * The AD-RB policies are CAdES only (no XML policy id), so the plain CMS policy is used.
 */
public class XMLDSigTest {

	/**
	 * A small UTF-8 document. The item text livro is what the tests search for and replace.
	 */
	private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><pedido><item>livro</item></pedido>";

	private static String sign(ICPBravoCertificate cert, Content data, XmlEncapsulated type, String tagName) throws Exception {
		XMLDSig xades = new XMLDSig();
		xades.setData(data);
		xades.addSigner(cert, new CMSPolicy());
		// tagName is used only by the enveloping form, where it becomes the data element's Id. The
		// other forms pass null.
		return xades.getXMLEncoded(type, tagName);
	}

	/**
	 * Requires exactly one signer, so the two-signer test checks its signers itself instead of
	 * calling this.
	 */
	private static XMLDSig verify(String xml, ICPBravoCertificate signer) throws Exception {
		XMLDSig read = new XMLDSig(new XMLDSigContent(xml));
		assertEquals(1, read.getSigners().size());
		assertEquals(signer, read.getSigners().get(0).getCertificate());
		read.verify();
		return read;
	}

	/** The three forms verify; a changed enveloped document does not. */
	@Test
	public void xadesEnvelopedEnvelopingDetached() throws Exception {
		ICPBravoCertificate signer = TestPKI.user(TestPKI.root("AC Raiz XAdES"), "Signatario XML", "66666666666", new Date(0), null);
		Content data = new BytesContent(XML.getBytes("UTF-8"));

		String enveloped = sign(signer, data, XmlEncapsulated.Enveloped, null);
		// The enveloped form keeps the XML declaration and the original element, and adds signed
		// properties under the xa prefix.
		assertTrue(enveloped.startsWith("<?xml") && enveloped.contains("<item>livro</item>") && enveloped.contains("xa:SignedProperties"));
		verify(enveloped, signer);

		String enveloping = sign(signer, data, XmlEncapsulated.Enveloping, "dados");
		assertTrue(enveloping.contains("Id=\"dados\""));
		verify(enveloping, signer);

		String url = TestPKI.url("pedido.xml");
		// Detached data is fetched from a URL, so the document is published first. The signature
		// then refers to it by URI and contains none of its text.
		TestPKI.publish(url, XML.getBytes("UTF-8"));
		String detached = sign(signer, new UrlContent(url), XmlEncapsulated.Detached, null);
		assertTrue(detached.contains("URI=\"" + url + "\"") && !detached.contains("livro"));
		verify(detached, signer);

		// Changing livro to caneta alters the signed document but not the signature, so the digest
		// check must fail.
		XMLDSig tampered = new XMLDSig(new XMLDSigContent(enveloped.replace("livro", "caneta")));
		try {
			tampered.verify();
			fail("changed document verified");
		} catch (Exception e) {
		}
	}

	/** A SHA-256 signer's XAdES signature names RSA-SHA256 as its signature method. */
	@Test
	public void xadesSha256SignatureMethod() throws Exception {
		ICPBravoCertificate signer = TestPKI.user(TestPKI.root("AC Raiz XAdES SHA256"), "Signatario SHA256", "77777777777", new Date(0), null);
		String enveloped = sign(signer, new BytesContent(XML.getBytes("UTF-8")), XmlEncapsulated.Enveloped, null);
		assertTrue(enveloped.contains("SignatureMethod Algorithm=\"http://www.w3.org/2001/04/xmldsig-more#rsa-sha256\""));
		verify(enveloped, signer);
	}

	/** A detached document signed by two signers is encoded and both signatures verify. */
	@Test
	public void xadesDetachedTwoSigners() throws Exception {
		ICPBravoCertificate root = TestPKI.root("AC Raiz XAdES Destacada");
		ICPBravoCertificate first = TestPKI.user(root, "Primeiro Signatario", "88888888888", new Date(0), null);
		ICPBravoCertificate second = TestPKI.user(root, "Segundo Signatario", "99999999999", new Date(0), null);
		String url = TestPKI.url("pedido-dois.xml");
		TestPKI.publish(url, XML.getBytes("UTF-8"));
		XMLDSig xades = new XMLDSig();
		xades.setData(new UrlContent(url));
		xades.addSigner(first, new CMSPolicy());
		xades.addSigner(second, new CMSPolicy());
		// Both signatures refer to the same published URL.
		String detached = xades.getXMLEncoded(XmlEncapsulated.Detached, null);

		XMLDSig read = new XMLDSig(new XMLDSigContent(detached));
		assertEquals(2, read.getSigners().size());
		// Signers must come back in the order they were added.
		assertEquals(first, read.getSigners().get(0).getCertificate());
		assertEquals(second, read.getSigners().get(1).getCertificate());
		read.verify();
	}
}
