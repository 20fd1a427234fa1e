/*
 * Seals one message for one recipient in both orders SignedAndEnveloped offers, encodes it, and
 * reopens it with the recipient's certificate and private key. Each time, the content must come
 * back, the signer's certificate must match and the inner signature must verify.
 */
package br.com.garvirio.ICPBravo.cms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import br.com.garvirio.ICPBravo.TestPKI;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES128CBC;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

/**
 * Sign-then-envelope and envelope-then-sign: the recipient opens the package, gets the content
 * back and the signature verifies.
 */
public class SignedAndEnvelopedTest {

	@Test
	public void signedAndEnvelopedBothOrders() throws Exception {
		ICPBravoCertificate root = TestPKI.root("AC Raiz Assinado e Envelopado");
		ICPBravoCertificate signer = TestPKI.user(root, "Remetente", "12312312312", new Date(0), null);
		ICPBravoCertificate recipient = TestPKI.user(root, "Destinatario", "32132132132", new Date(0), null);
		byte[] data = "Mensagem assinada e sigilosa".getBytes();

		// The two constants choose which layer is outer. The reading constructor takes no order,
		// so it has to tell the order from the encoding itself.
		for (int order : new int[] { SignedAndEnveloped.SIGN_AND_ENVELOPED, SignedAndEnveloped.ENVELOPED_AND_SIGN }) {
			// The signer's own signature algorithm is reused, and AES128CBC with a null argument
			// encrypts the content for the single recipient.
			SignedAndEnveloped sealed = new SignedAndEnveloped(signer, Arrays.asList(recipient), signer.getSignatureAlgorithm(),
					new AES128CBC(null), order, new BytesContent(data));
			SignedAndEnveloped read = new SignedAndEnveloped(sealed.getASN1Encoded(), recipient, recipient.getPrivateKey());
			assertArrayEquals(data, read.getDataBytes());
			assertEquals(signer, read.getSignedData().getSigners().get(0).getCertificate());
			read.getSignedData().verify();
		}
	}
}
