package br.com.garvirio.ICPBravo.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.garvirio.ICPBravo.Exemplos;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.policies.CMSPolicy;

import org.junit.Test;

/**
 * ExemplosTCU's remote signature (testaAssinaturaRemota): the signed attributes are signed outside the
 * CMS and attached with setSign; the detached result verifies once the content is given back, and not
 * for another content.
 */
public class ExemplosTCUTest {

	@Test
	public void remoteSignatureVerifies() throws Exception {
		Exemplos.inicializaTeste();
		Exemplos.criaCertificados();
		byte[] document = "trest".getBytes();
		CMSSignedData cms = new CMSSignedData();
		cms.setData(document);
		cms.setEncapsulate(false);
		CMSSignerInformation si = cms.addSigner(Exemplos.cert1, new CMSPolicy());
		byte[] attributes = si.generateSignedAttributes().getDEREncoded();
		si.setSign(attributes, Exemplos.cert1.getSignatureAlgorithm().sign(attributes, Exemplos.cert1));

		byte[] encoded = cms.getASN1Encoded();
		CMSSignedData read = new CMSSignedData(encoded);
		assertEquals(Exemplos.cert1.getSerialNumber(), read.getSigners().get(0).getCertificate().getSerialNumber());
		read.setData(document);
		assertTrue(read.isValid());
		CMSSignedData other = new CMSSignedData(encoded);
		other.setData("outro".getBytes());
		assertFalse(other.isValid());
	}
}
