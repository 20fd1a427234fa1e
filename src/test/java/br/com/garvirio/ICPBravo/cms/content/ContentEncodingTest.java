package br.com.garvirio.ICPBravo.cms.content;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERUTF8String;
import org.junit.Test;

import br.com.garvirio.ICPBravo.asn1.x509.CertPolicyId;

public class ContentEncodingTest {

	/** A DER structure built with the SDK's policy id goes out as PEM and comes back whole (long enough to be wrapped). */
	@Test
	public void pemRoundTripKeepsDerStructure() throws Exception {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 10; i++) {
			text.append("linha ").append(i).append(" da política; ");
		}
		byte[] der = new DERSequence(new org.bouncycastle.asn1.ASN1Encodable[] {
				new CertPolicyId("2.16.76.1.7.1.1.2.2"), new DERUTF8String(text.toString()) }).getEncoded();

		String pem = new BytesContent(der).getPEMEncoded("policy");
		assertTrue(pem.startsWith("-----BEGIN POLICY-----\n"));
		assertTrue("long content is wrapped", pem.split("\n").length > 3);

		byte[] back = new PEMContent(pem, "POLICY").getContent();
		assertArrayEquals(der, back);
		ASN1Sequence seq = (ASN1Sequence) new ASN1InputStream(back).readObject();
		assertEquals("2.16.76.1.7.1.1.2.2", ((DERObjectIdentifier) seq.getObjectAt(0)).getId());
		assertEquals(text.toString(), ((DERUTF8String) seq.getObjectAt(1)).getString());
	}

	/** Text of several lines, with line breaks and a tab, reads back as the text itself. */
	@Test
	public void multiLineTextStaysText() throws Exception {
		String text = "Contrato de teste\r\nCl\u00e1usula 1:\tobjeto\nCl\u00e1usula 2:\tprazo";
		Content content = new BytesContent(text.getBytes("ISO-8859-1"));
		assertTrue(content.isTextContent());
		assertEquals(text, content.toString());
	}
}
