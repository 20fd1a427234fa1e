/*
 * Signs a small text file with the first test certificate, then rewrites the resulting CMS so that
 * its signer info carries version 1. The rewritten bytes are parsed with BouncyCastle to read that
 * version, and the signature is verified again with the SDK's own parser. The temporary folder
 * rule gives each run a fresh directory for the input and both outputs.
 */
package br.com.garvirio.ICPBravo.tests;

import static org.junit.Assert.assertEquals;

import br.com.garvirio.ICPBravo.Exemplos;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.File;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.SignedData;
import org.bouncycastle.asn1.cms.SignerInfo;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * TestesOak: a file signed with AD-RB is rewritten with every signer at version 1.
 */
public class TestesOakTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void convertsSignerVersionToOne() throws Exception {
		Exemplos.inicializaTeste();
		Exemplos.criaCertificados();
		String txt = new File(folder.getRoot(), "Hello.txt").getPath();
		ICPBravoUtil.writeFile(txt, "Hello".getBytes());

		TestesOak.signFile(txt, Exemplos.cert1, txt + ".cms");
		TestesOak.convertCMSVersion(txt + ".cms", txt + "-v1.cms");

		byte[] converted = ICPBravoUtil.readFile(txt + "-v1.cms").toByteArray();
		// Unwraps ContentInfo to SignedData with plain ASN.1 classes, so the version checked is
		// read straight from the encoded bytes and does not pass through the SDK's CMS classes.
		SignedData sd = SignedData.getInstance(ContentInfo.getInstance(ASN1Object.fromByteArray(converted)).getContent());
		assertEquals(1, SignerInfo.getInstance(sd.getSignerInfos().getObjectAt(0)).getVersion().getValue().intValue());
		// the rewritten signature still verifies
		new CMSSignedData(converted).verify();
	}
}
