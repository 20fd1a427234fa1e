/*
 * Checks MCT8's static helpers against the two certificates Exemplos issues: signing, co-signing,
 * counter-signing, enveloping, printing a CSR in PEM, and PBE encryption. A single class-level
 * setup builds the chain once, and every test reads Exemplos.cert1, cert2 or provider from it.
 */
package br.com.garvirio.ICPBravo.tests;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.com.garvirio.ICPBravo.Exemplos;
import br.com.garvirio.ICPBravo.algorithm.pbe.PBEAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.pbe.PBE_Sha1AndTripleDES112;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificationRequest;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.Key;
import java.util.Base64;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * MCT8's CMS requirements over the chain of Exemplos (test root, persons 1 and 2).
 */
public class MCT8Test {

	/**
	 * inicializaTeste runs before criaCertificados, and both run once, so all tests share the same
	 * cert1 and cert2.
	 */
	@BeforeClass
	public static void chain() throws Exception {
		Exemplos.inicializaTeste();
		Exemplos.criaCertificados();
	}

	@Test
	public void signsCoSignsCounterSignsAndEnvelopes() throws Exception {
		byte[] bts = "teste".getBytes();
		byte[] assinatura = MCT8.criaAssinatura(bts, Exemplos.cert1);
		MCT8.verificaAssinatura(assinatura);

		byte[] coAssinatura = MCT8.coAssinar(assinatura, Exemplos.cert2);
		MCT8.verificaAssinatura(coAssinatura);
		// Co-signing adds a second signer beside the first within one SignedData.
		assertEquals(2, new CMSSignedData(coAssinatura).getSigners().size());

		byte[] contraAssinatura = MCT8.contraAssinar(assinatura, Exemplos.cert2);
		MCT8.verificaAssinatura(contraAssinatura);
		// The counter-signature's encapsulated content is the original signature's bytes.
		assertArrayEquals(assinatura, new CMSSignedData(contraAssinatura).getDataBytes());

		byte[] sigilo = MCT8.criaEnvelopedData(bts, Exemplos.cert1);
		assertArrayEquals(bts, MCT8.abreEnvelopedData(sigilo, Exemplos.cert1));
	}

	@Test
	public void printsASignedCertificationRequest() throws Exception {
		String dn = "CN=Teste Exemplo, O=Empresa Exemplo LTDA, C=BR";
		// System.out is captured because geraCSR prints the request; the finally block restores it
		// even if geraCSR throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			MCT8.geraCSR(dn);
		} finally {
			System.setOut(out);
		}
		String pem = printed.toString("UTF-8");
		// 19 is the length of "-----BEGIN CSR-----"; the MIME decoder skips the line breaks inside
		// the PEM body.
		byte[] der = Base64.getMimeDecoder().decode(pem.substring(pem.indexOf("-----BEGIN CSR-----") + 19, pem.indexOf("-----END CSR-----")));
		// reading the request checks its signature with the public key it carries
		assertEquals(dn, new ICPBravoCertificationRequest(der).getSubjectName().toString());
	}

	@Test
	public void pbeDecryptsWithTheParametersOfItsEncryption() throws Exception {
		// deciphering reads the salt and count the ciphering wrote into the algorithm's identifier
		byte[] bts = "test".getBytes();
		PBEAlgorithm alg = new PBE_Sha1AndTripleDES112(Exemplos.provider);
		Key key = alg.generateKey("password".toCharArray());
		// The same Key object encrypts and decrypts; only the password is in it.
		assertArrayEquals(bts, alg.decrypt(alg.crypt(bts, key), key));
	}

	@Test
	public void envelopeDoesNotOpenForAnotherRecipient() throws Exception {
		// a certificate that is no recipient gets nothing
		assertNull(MCT8.abreEnvelopedData(MCT8.criaEnvelopedData("segredo".getBytes(), Exemplos.cert1), Exemplos.cert2));
	}
}
