/*
 * Checks that a signature from a second certificate over the same content is joined to a signed
 * document, and that adding another signature from a certificate that already signed throws
 * ExistentSignatureException and leaves the signer list as it was.
 */
package br.com.garvirio.ICPBravo.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import br.com.garvirio.ICPBravo.TestPKI;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.exceptions.ExistentSignatureException;

import org.junit.Test;

/**
 * Joining signatures of the same content (ExemplosTCU.geraCmsMultiplasAssinaturas): a signer whose
 * certificate already signed is refused.
 */
public class CMSSignedDataAddSignerTest {

	/**
	 * The signature is encoded and parsed back, so each signer joined below comes from a decoded
	 * signature, not from a builder.
	 */
	private static CMSSignedData sign(byte[] content, ICPBravoCertificate signer) throws Exception {
		CMSSignedData cms = new CMSSignedData();
		cms.setData(content);
		cms.addSigner(signer);
		return new CMSSignedData(cms.getASN1Encoded());
	}

	@Test
	public void sameSignerIsRefused() throws Exception {
		ICPBravoCertificate root = TestPKI.root("Raiz AddSigner");
		ICPBravoCertificate a = TestPKI.user(root, "Pessoa A", "11111111111", null, null);
		ICPBravoCertificate b = TestPKI.user(root, "Pessoa B", "22222222222", null, null);
		byte[] content = "conteudo".getBytes();

		CMSSignedData total = sign(content, a);
		// The parsed signature is given its content again before other signers are joined to it.
		total.setData(content);
		total.addSigner(sign(content, b).getSigners().get(0));
		assertEquals(2, total.getSigners().size());
		try {
			total.addSigner(sign(content, a).getSigners().get(0));
			fail("second signature of the same certificate accepted");
		} catch (ExistentSignatureException expected) {
		}
		// The refused add must leave nothing behind: the count stays at two.
		assertEquals(2, total.getSigners().size());
	}
}
