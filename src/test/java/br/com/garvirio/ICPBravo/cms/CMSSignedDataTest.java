package br.com.garvirio.ICPBravo.cms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.garvirio.ICPBravo.TestPKI;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.cms.content.MultipleContent;
import br.com.garvirio.ICPBravo.cms.policies.AdRBv22Policy;
import br.com.garvirio.ICPBravo.manager.ICPBrasilManager;
import br.com.garvirio.ICPBravo.manager.TestManager;
import br.com.garvirio.ICPBravo.util.ICPBravoValidationResults;

import java.security.cert.X509Certificate;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * CAdES AD-RB v2.2 signatures (attached, detached, co- and counter-signed) verified as CMS and
 * against the ICP-Brasil rules, with the test root as the trusted ICP-Brasil root.
 */
public class CMSSignedDataTest {

	private static final byte[] DATA = "Contrato de teste".getBytes();
	private static ICPBravoCertificate root, signer, second;
	private static ICPBrasilManager icpBrasil;

	@BeforeClass
	public static void makeSigners() throws Exception {
		root = TestPKI.root("AC Raiz CAdES");
		signer = user("Primeiro Signatario", "11111111111");
		second = user("Segundo Signatario", "22222222222");
		TestPKI.trustAsICPBrasil(root);
		icpBrasil = new ICPBrasilManager();
	}

	/** A signer whose certificate points at a CRL (published, revoking the given certificates). */
	private static ICPBravoCertificate user(String name, String cpf, ICPBravoCertificate... revoked) throws Exception {
		String crlUrl = TestPKI.url(cpf + ".crl");
		ICPBravoCertificate user = TestPKI.user(root, name, cpf, new Date(0), crlUrl);
		TestPKI.publish(crlUrl, TestPKI.crl(root, revoked).getEncoded());
		return user;
	}

	private static byte[] sign(ICPBravoCertificate cert, boolean attached) throws Exception {
		CMSSignedData cms = new CMSSignedData();
		cms.setEncapsulate(attached);
		cms.addSigner(cert, new AdRBv22Policy());
		cms.setData(DATA);
		return cms.getASN1Encoded();
	}

	/** Attached and detached AD-RB: both verify as CMS and under the ICP-Brasil rules (the CRL goes in the signature). */
	@Test
	public void cadesAttachedAndDetached() throws Exception {
		CMSSignedData attached = new CMSSignedData(sign(signer, true));
		assertArrayEquals(DATA, attached.getDataBytes());
		assertEquals(signer, attached.getSigners().get(0).getCertificate());
		assertTrue(attached.getSigners().get(0).getPolicy() instanceof AdRBv22Policy);
		assertEquals(1, attached.getCrls().size());
		attached.verify();
		attached.verifyICPBrasilSignature(icpBrasil);

		byte[] p7s = sign(signer, false);
		assertNull(new CMSSignedData(p7s).getData());
		CMSSignedData detached = CMSSignedData.getSignedDataFromStorage(p7s, DATA, null, null);
		detached.verify();
		detached.verifyICPBrasilSignature(icpBrasil);
	}

	/** A second signer added over the same content: both signers verify. */
	@Test
	public void coSign() throws Exception {
		CMSSignedData cms = new CMSSignedData(sign(signer, true));
		cms.addSigner(second, new AdRBv22Policy());
		CMSSignedData both = new CMSSignedData(cms.getASN1Encoded());
		assertEquals(2, both.getSigners().size());
		assertTrue(both.doesTheSignerExist(signer) && both.doesTheSignerExist(second));
		both.verify();
		both.verifyICPBrasilSignature(icpBrasil);
	}

	/** A counter-signature signs the whole signed data; the inner signer and the content are still reached. */
	@Test
	public void counterSign() throws Exception {
		byte[] p7s = sign(signer, true);
		CMSSignedData counter = new CMSSignedData();
		counter.setData(p7s);
		counter.addSigner(second, new AdRBv22Policy());
		CMSSignedData read = new CMSSignedData(counter.getASN1Encoded());
		assertTrue(read.isCounterSignature());
		assertEquals(2, read.getAllSigners().size());
		assertArrayEquals(DATA, read.getRealData().getContent());
		read.verify();
		read.verifyICPBrasilSignature(icpBrasil);
		((CMSSignedData) read.getDataAsContentInfo()).verify();
	}

	/** Documents signed in one batch (a content collection) are read back one by one, each as signed. */
	@Test
	public void batchDocumentsReadBack() throws Exception {
		byte[] other = "Segundo contrato".getBytes();
		MultipleContent batch = new MultipleContent();
		batch.addContent(new BytesContent(DATA));
		batch.addContent(new BytesContent(other));
		CMSSignedData cms = new CMSSignedData();
		cms.setData(batch);
		cms.addSigner(signer, new AdRBv22Policy());
		CMSSignedData read = new CMSSignedData(cms.getASN1Encoded());
		read.verify();
		MultipleContent docs = new MultipleContent(read.getData());
		assertEquals(2, docs.size());
		assertArrayEquals(DATA, CMSContentInfo.getInstance(docs.getContent(0)).getDataBytes());
		assertArrayEquals(other, CMSContentInfo.getInstance(docs.getContent(1)).getDataBytes());
	}

	/** Content changed after signing, or other content given for a detached signature, fails verify. */
	@Test
	public void tamperedContentIsRefused() throws Exception {
		byte[] p7s = sign(signer, true);
		String text = new String(p7s, "ISO-8859-1");
		int at = text.indexOf(new String(DATA, "ISO-8859-1"));
		p7s[at] ^= 1;
		assertVerifyFails(new CMSSignedData(p7s));
		assertVerifyFails(CMSSignedData.getSignedDataFromStorage(sign(signer, false), "Outro contrato".getBytes(), null, null));
	}

	/** A signature made with a key other than the certificate's, and a signer of an untrusted root, are refused. */
	@Test
	public void wrongSignerIsRefused() throws Exception {
		ICPBravoCertificate impostor = new ICPBravoCertificate((X509Certificate) signer);
		impostor.setPrivateKey(second.getPrivateKey());
		assertVerifyFails(new CMSSignedData(sign(impostor, true)));

		ICPBravoCertificate untrusted = TestPKI.user(TestPKI.root("AC Raiz Nao Confiavel"), "Estranho", "33333333333", new Date(0), null);
		CMSSignedData cms = new CMSSignedData(sign(untrusted, true));
		cms.verify();
		assertICPBrasilFails(cms, "cadeia ICP-Brasil");
	}

	/** An expired signer and a signer revoked before signing pass the CMS check but not the ICP-Brasil one. */
	@Test
	public void expiredAndRevokedSignersAreRefused() throws Exception {
		long now = System.currentTimeMillis();
		String crlUrl = TestPKI.url("expirado.crl");
		ICPBravoCertificate expired = TestPKI.user(root, "Signatario Vencido", "44444444444", new Date(0), crlUrl,
				new Date(now - 10 * TestPKI.DAY), new Date(now - TestPKI.DAY));
		TestPKI.publish(crlUrl, TestPKI.crl(root).getEncoded());
		CMSSignedData cms = new CMSSignedData(sign(expired, true));
		cms.verify();
		assertICPBrasilFails(cms, "NotAfter");

		crlUrl = TestPKI.url("revogado.crl");
		ICPBravoCertificate revoked = TestPKI.user(root, "Signatario Revogado", "55555555555", new Date(0), crlUrl);
		TestPKI.publish(crlUrl, TestPKI.crl(root, revoked).getEncoded());
		cms = new CMSSignedData(sign(revoked, true));
		cms.verify();
		assertICPBrasilFails(cms, "revogado");
	}

	/** A signer trusted only through the time-stamp store is refused, and the signer store is left as given. */
	@Test
	public void timestampStoreDoesNotTrustSigners() throws Exception {
		TestManager signers = new TestManager("JKS", null);
		signers.addCertificate("outra", TestPKI.root("AC Raiz Outra"));
		TestManager timestamps = new TestManager("JKS", null);
		timestamps.addCertificate("raiz", root);
		CMSSignerInformation si = new CMSSignedData(sign(signer, true)).getSigners().get(0);
		ICPBravoValidationResults vr = si.validate(signers, true, false, false, timestamps, true, false, false);
		assertTrue(vr.toString(), vr.getErrors().toString().contains("lista de certificados confiáveis"));
		assertEquals(1, signers.getCertificates().size());
	}

	private static void assertVerifyFails(CMSSignedData cms) {
		try {
			cms.verify();
			fail("verify accepted the signature");
		} catch (Exception e) {
		}
	}

	private void assertICPBrasilFails(CMSSignedData cms, String message) {
		try {
			cms.verifyICPBrasilSignature(icpBrasil);
			fail("verifyICPBrasilSignature accepted the signature");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains(message));
		}
	}
}
