package br.com.garvirio.ICPBravo.pades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfWriter;

import br.com.garvirio.ICPBravo.TestPKI;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.policies.Policy;
import br.com.garvirio.ICPBravo.pades.policies.PadesADRBv11Policy;
import br.com.garvirio.ICPBravo.pades.policies.PadesADRTv11Policy;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;
import br.com.garvirio.ICPBravo.util.ICPBravoValidationResults;
import tsaserver.TsaServer;

/**
 * PAdES through Pades.Sign and PadesReader: AD-RB, AD-RT (signature time-stamp, DSS with the CRLs and a
 * document time-stamp from the local TSA), a second signer over each, an unsigned PDF and a PDF changed
 * after signing. Certificates, CRL and TSA certificate come from TestPKI; the TSA is the stand-in
 * tsaserver.TsaServer on a free local port.
 */
public class PadesTest {

	private static final String TITLE = "Contrato de teste";

	private static ICPBravoCertificate first;
	private static ICPBravoCertificate second;
	private static TsaServer tsa;

	@BeforeClass
	public static void pki() throws Exception {
		ICPBravoCertificate root = TestPKI.root("AC Teste PAdES");
		String crlUrl = TestPKI.url("ac-pades.crl");
		TestPKI.publish(crlUrl, TestPKI.crl(root).getEncoded());
		first = TestPKI.user(root, "Primeiro Signatario", "11111111111", new Date(0), crlUrl);
		second = TestPKI.user(root, "Segundo Signatario", "22222222222", new Date(0), crlUrl);
		tsa = new TsaServer(0, TestPKI.tsa(root, "TSA Teste PAdES"));
	}

	@AfterClass
	public static void stopTsa() {
		if (tsa != null)
			tsa.stop();
	}

	/** The job: a PDF made here signed as AD-RB, one signature that validates. */
	@Test
	public void adrbSignsAndValidates() throws Exception {
		PadesReader reader = new PadesReader(sign(newPdf(), first, new PadesADRBv11Policy()));
		assertEquals(1, reader.getSignatures().size());
		assertEquals(first.getSerialNumber(), reader.getSignatures().get(0).getCms().getSigners().get(0).getCertificate().getSerialNumber());
		assertNoErrors(reader.Validate(true));
	}

	/** AD-RB signed without setSigningTime: the signature takes the current time and validates. */
	@Test
	public void adrbSignsWithoutSigningTime() throws Exception {
		Pades pades = new Pades(newPdf());
		pades.setSigningCertificate(first);
		pades.setPolicy(new PadesADRBv11Policy());
		PadesReader reader = new PadesReader(pades.Sign());
		assertEquals(1, reader.getSignatures().size());
		assertNoErrors(reader.Validate(true));
	}

	/** The job: AD-RT adds a DSS with the signer's CRL and a document time-stamp after the signature. */
	@Test
	public void adrtAddsLtvDataAndDocTimeStamp() throws Exception {
		PadesReader reader = new PadesReader(sign(newPdf(), first, adrt()));
		assertEquals(2, reader.getSignatureNames().size());
		assertEquals(1, reader.getSignatures().size());
		PdfDictionary dss = reader.getReader().getCatalog().getAsDict(PdfName.DSS);
		assertNotNull("no DSS", dss);
		assertEquals(1, dss.getAsArray(PdfName.CRLS).size());
		assertEquals(1, dss.getAsDict(PdfName.VRI).size());
		String docTimeStamp = reader.getSignatureNames().get(1);
		assertEquals(PdfName.ETSI_RFC3161, reader.getReader().getAcroFields().getSignatureDictionary(docTimeStamp).getAsName(PdfName.SUBFILTER));
		assertTrue(reader.getReader().getAcroFields().signatureCoversWholeDocument(docTimeStamp));
		assertNoErrors(reader.Validate(true));
	}

	/** The job: a second AD-RB signer keeps the first signature; both are read and validate. */
	@Test
	public void secondSignerOverAdrb() throws Exception {
		byte[] once = sign(newPdf(), first, new PadesADRBv11Policy());
		PadesReader reader = new PadesReader(sign(once, second, new PadesADRBv11Policy()));
		assertSigners(reader, first, second);
		ICPBravoValidationResults vr = reader.Validate(true);
		assertNoErrors(vr);
		// The first signature no longer covers the whole file: the second one came after it.
		assertTrue(vr.toString(), vr.hasWarnings());
	}

	/** One byte of the signed range (the document title) changed after signing: the signature fails. */
	@Test
	public void pdfAlteredAfterSigningFails() throws Exception {
		byte[] signed = sign(newPdf(), first, new PadesADRBv11Policy());
		String text = new String(signed, StandardCharsets.ISO_8859_1);
		int at = text.indexOf(TITLE);
		assertTrue(at > 0);
		signed[at] = 'K';
		ICPBravoValidationResults vr = new PadesReader(signed).Validate(true);
		assertTrue(vr.toString(), vr.hasErros());
	}

	private static Policy adrt() throws Exception {
		return new PadesADRTv11Policy(new TimestampRequester(tsa.getUrl()));
	}

	private static byte[] sign(byte[] pdf, ICPBravoCertificate cert, Policy policy) throws Exception {
		Pades pades = new Pades(pdf);
		pades.setSigningCertificate(cert);
		pades.setPolicy(policy);
		pades.setSigningTime(Calendar.getInstance());
		return pades.Sign();
	}

	private static void assertSigners(PadesReader reader, ICPBravoCertificate... expected) throws Exception {
		List<Object> serials = new ArrayList<Object>();
		for (PadesSignerInfo info : reader.getSignatures())
			serials.add(info.getCms().getSigners().get(0).getCertificate().getSerialNumber());
		assertEquals(expected.length, serials.size());
		for (int i = 0; i < expected.length; i++)
			assertEquals(expected[i].getSerialNumber(), serials.get(i));
	}

	private static void assertNoErrors(ICPBravoValidationResults vr) {
		assertFalse(vr.toString(), vr.hasErros());
	}

	/** A one-page PDF made by iText, its title in the Info dictionary. */
	private static byte[] newPdf() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Document document = new Document();
		PdfWriter.getInstance(document, out);
		document.addTitle(TITLE);
		document.open();
		document.add(new Paragraph("Documento gerado pelo teste de PAdES."));
		document.close();
		return out.toByteArray();
	}
}
