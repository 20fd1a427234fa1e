/*
 * Creates, through the SDK's own generators, the certificates, CRLs, key stores, signatures,
 * time-stamps and files that the demo programs read, and writes each under the output folder. main
 * takes the folder and the CRL base URL, builds a test root with one issuing CA, issues persons, a
 * company and a time-stamping certificate, and then writes per-demo files whose relative paths
 * repeat the fixed paths those demos open. The helpers share static state that main sets first:
 * the folder prefix, the URL base, the manager, one validity window and a running serial counter.
 */
package br.com.garvirio.ICPBravo.tests;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA1024ECB;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificateGenerator;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRLGenerator;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigPolicyIdAttribute;
import br.com.garvirio.ICPBravo.cms.policies.AdRBv10Policy;
import br.com.garvirio.ICPBravo.cms.policies.TimestampedPoliciesTest;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.TestManager;
import br.com.garvirio.ICPBravo.tsp.TimeStampResponse;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;
import org.bouncycastle.asn1.*;
import org.bouncycastle.asn1.tsp.*;
import org.bouncycastle.asn1.x509.*;
import java.io.*;
import java.math.BigInteger;
import java.nio.file.*;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Date;

/**
 * Makes the inputs the demo programs of tests/** read at their fixed paths, with the SDK's own classes:
 * java ... DemoInputs &lt;folder&gt; &lt;CRL base URL&gt; (see README, "Demo programs").
 */
public class DemoInputs {
	/**
	 * Output folder with a trailing "/", set by main; write prefixes it to every path, so it must
	 * be set before any write.
	 */
	static String W;
	/**
	 * Base URL concatenated directly with CRL file names and "dpc.pdf", so it needs its own
	 * trailing separator.
	 */
	static String CRLS;
	/**
	 * Manager that every generate call receives; main creates it before issuing anything.
	 */
	static ICPBravoManager m;
	/**
	 * from is 86400000 ms (one day) before start-up; from and to form the single window shared by
	 * every certificate and every CRL's update times.
	 */
	static Date from = new Date(System.currentTimeMillis() - 86400000L), to = ICPBravoUtil.getTo(1, 2);
	/**
	 * Starts at 100 and is post-incremented by each issued certificate, so every certificate gets
	 * its own serial; the time-stamp loop also draws from it.
	 */
	static int serial = 100;

	/**
	 * Each call builds a fresh SHA-1 with RSA1024ECB algorithm object for one generator.
	 */
	static SignatureAlgorithm alg() throws Exception { return new SignatureAlgorithm(new SHA1(), new RSA1024ECB(null)); }

	/**
	 * CA certificate with the default CA key usage and purposes; main passes a null issuer for the
	 * roots and a null crl where no CRL point is wanted.
	 */
	static ICPBravoCertificate ca(String name, ICPBravoCertificate issuer, String crl) throws Exception {
		return new ICPBravoCertificateGenerator(null, name, BigInteger.valueOf(serial++), name, issuer,
				ICPBravoCertificateGenerator.getDefaultKeyUsageForCA(), ICPBravoCertificateGenerator.getDefaultKeyPurposeForCA(),
				crl, "2.16.76.1.1.0", CRLS + "dpc.pdf", "Teste,L=Brasilia,S=DF", null, null, from, to, alg(), null).generate(m, true);
	}

	static ICPBravoCertificate person(String name, String cpf, ICPBravoCertificate issuer, String crl) throws Exception {
		return new ICPBravoCertificateGenerator(null, name, BigInteger.valueOf(serial++), name, issuer,
				ICPBravoCertificateGenerator.getDefaultKeyUsageForFinal(), ICPBravoCertificateGenerator.getDefaultKeyPurposeForFinal(),
				crl, "2.16.76.1.2.1.1", CRLS + "dpc.pdf", "Teste", null, null, from, to, alg(),
				name.toLowerCase().replace(' ', '.') + "@teste.example", ICPBravoUtil.getDate(1980, 1, 1), cpf,
				null, null, null, null, null, null, null, null).generate(m, true);
	}

	/**
	 * End-entity certificate with company data: the CNPJ comes from the caller, while the
	 * responsible person's name, birth date and CPF are fixed.
	 */
	static ICPBravoCertificate company(String name, String cnpj, ICPBravoCertificate issuer, String crl) throws Exception {
		return new ICPBravoCertificateGenerator(null, name, BigInteger.valueOf(serial++), name, issuer,
				ICPBravoCertificateGenerator.getDefaultKeyUsageForFinal(), ICPBravoCertificateGenerator.getDefaultKeyPurposeForFinal(),
				crl, "2.16.76.1.2.1.1", CRLS + "dpc.pdf", "Teste", null, null, from, to, alg(), "empresa@teste.example",
				"RESPONSAVEL TESTE", ICPBravoUtil.getDate(1980, 1, 1), "11122233396", null, null, null, cnpj, null).generate(m, true);
	}

	/**
	 * Certificate for the time-stamp authority: besides the ACT key usage it gets a critical
	 * extended key usage limited to timeStamping.
	 */
	static ICPBravoCertificate tsa(ICPBravoCertificate issuer) throws Exception {
		ICPBravoCertificateGenerator gen = new ICPBravoCertificateGenerator(null, "Carimbo de Tempo Teste", BigInteger.valueOf(serial++),
				"Carimbo de Tempo Teste", issuer, null, null, null, from, to, alg());
		gen.addKeyUsage(ICPBravoCertificateGenerator.getDefaultKeyUsageForACT());
		gen.addExtension(X509Extensions.ExtendedKeyUsage, true, new ExtendedKeyUsage(KeyPurposeId.id_kp_timeStamping));
		return gen.generate(m, true);
	}

	/**
	 * A CRL with no revoked entries, whose issuer DN is ca's subject and which is signed with ca's
	 * private key, so it verifies against that CA.
	 */
	static byte[] crl(ICPBravoCertificate ca) throws Exception {
		org.bouncycastle.x509.X509V2CRLGenerator g = new org.bouncycastle.x509.X509V2CRLGenerator();
		g.setIssuerDN(ca.getSubjectX500Principal());
		g.setThisUpdate(from);
		g.setNextUpdate(to);
		g.setSignatureAlgorithm("SHA1withRSA");
		return g.generate(ca.getPrivateKey()).getEncoded();
	}

	/**
	 * Creates missing parent folders first, so each demo's nested path can be written in one call.
	 */
	static void write(String path, byte[] b) throws Exception {
		Path p = Paths.get(W + path);
		Files.createDirectories(p.getParent());
		Files.write(p, b);
	}

	/**
	 * Attached CAdES signature under AD-RB v1.0 that carries the signer's chain and CRL with the
	 * content itself.
	 */
	static byte[] cades(ICPBravoCertificate signer, byte[] content) throws Exception {
		CMSSignedData cms = new CMSSignedData();
		cms.setData(content);
		cms.setEncapsulate(true);
		AdRBv10Policy policy = new AdRBv10Policy();
		policy.setAppendChain(true);
		policy.setAppendCRL(true);
		cms.addSigner(signer, policy);
		return cms.getASN1Encoded();
	}

	/**
	 * Every certificate becomes a key entry aliased by its clear name, with its chain and the same
	 * password for the entries and for the store.
	 */
	static void p12(String path, String pw, ICPBravoCertificate... certs) throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		ks.load(null, null);
		for (ICPBravoCertificate c : certs)
			ks.setKeyEntry(c.getClearName(), c.getPrivateKey(), pw.toCharArray(), c.getChain());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ks.store(out, pw.toCharArray());
		write(path, out.toByteArray());
	}

	/**
	 * a[0] is the output folder and a[1] the CRL base URL; both are required.
	 */
	public static void main(String[] a) throws Exception {
		W = a[0] + "/";
		CRLS = a[1];
		m = new TestManager("JKS", null, "1234".toCharArray());
		// test ICP-Brasil: root and one issuing CA, trusted through ICPBrasilManager.pem
		ICPBravoCertificate raiz = ca("AC Raiz Teste", null, null);
		// The issuing CA points at the root's CRL; the root is issued with a null issuer and no
		// CRL point.
		ICPBravoCertificate ac = ca("AC Teste", raiz, CRLS + "raiz.crl");
		// Both certificates go into one PEM text, root first, each followed by a newline.
		write("cpover/br/com/garvirio/ICPBravo/manager/ICPBrasilManager.pem", (raiz.getPEM() + "\n" + ac.getPEM() + "\n").getBytes());
		// The certificates name CRLS plus raiz.crl or ac.crl, and the same file names are written
		// under www, so serving that folder at CRLS makes the CRLs reachable.
		write("www/raiz.crl", crl(raiz));
		write("www/ac.crl", crl(ac));
		write("raiz.cer", raiz.getEncoded());

		ICPBravoCertificate fulano = person("FULANO DE TAL", "11111111111", ac, CRLS + "ac.crl");
		ICPBravoCertificate carlos = person("CARLOS MOURA NUNES", "12345678909", ac, CRLS + "ac.crl");
		ICPBravoCertificate ciclano = person("CICLANO DE TAL", "22222222222", ac, CRLS + "ac.crl");
		ICPBravoCertificate empresa = company("EMPRESA SUDESTE LTDA", "12345678000199", ac, CRLS + "ac.crl");
		ICPBravoCertificate tsa = tsa(ac);
		// Holds two signing keys in one store, each under its clear name.
		p12("windows-my.p12", "1234", fulano, carlos);
		p12("tsa.p12", "1234", tsa);

		// tests.AlvoDigital, Wareline
		write("alvodigital/c:/temp/certlab/e-cnpj_sudeste.cer", empresa.getEncoded());
		write("wareline/C:/temp/AcFenacon/CICLANO.cer", ciclano.getEncoded());

		// DataEasy, Quavovan, TestePolicy, TestesOak: signatures made by the SDK (AD-RB v1.0)
		byte[] pdf = "%PDF-1.4\n% contrato de teste\n%%EOF\n".getBytes();
		// The signed content is a minimal PDF-like text, not a full document.
		write("dataeasy/c:/temp/temp/Fabrikam/C_Users_Usuario_Documents_COMERCIAL2010_CUSTOMERS_FABRIKAM-SDK_FABRIKAM-ICP-BRAVO-JAVA-NET-CONTRATO.pdf.p7s", cades(fulano, pdf));
		write("quavovan/C:\\Nexo\\Certs\\TermoV2_12345678900_2012_06_15_04_01_10.p7s", cades(fulano, "Termo de teste".getBytes()));
		write("testepolicy/C:/Temp/TesteICPBravo/assinatura-fulano.p7s", cades(fulano, "Hello, World!".getBytes()));
		write("testesoak/C:\\Temp\\Hello.txt.cms", cades(fulano, "Hello".getBytes()));

		// ExemplosTCU.testaChain: a four-level chain
		ICPBravoCertificate v1 = ca("AC Raiz Brasileira v1 Teste", null, null);
		ICPBravoCertificate srf = ca("AC SRF Teste", v1, null);
		ICPBravoCertificate g3 = ca("AC RFB G3 Teste", srf, null);
		ICPBravoCertificate fulanoTcu = person("FULANO TCU", "33333333333", g3, null);
		write("tcu/c:/temp/TCU/ICPBrasilV1.cer", v1.getEncoded());
		write("tcu/c:/temp/TCU/SRF.cer", srf.getEncoded());
		write("tcu/c:/temp/TCU/CertisignRFB_G3.cer", g3.getEncoded());
		write("tcu/c:/temp/TCU/FulanoTCU.cer", fulanoTcu.getEncoded());

		// STJ: a time-stamp response (carimbo.p7s) and a token (the ContentInfo inside a response)
		for (String f : new String[] { "stj/d:/stj/carimbo.p7s", "stj/C:/temp/Temp/STJ/InvalidMillisField/carimboInvalidMillisField.bin" }) {
			// The request's imprint is the SHA-1 of the path string, its nonce is the current
			// serial, and certReq is true so the response carries the TSA certificate.
			byte[] req = new TimeStampReq(new MessageImprint(new AlgorithmIdentifier(X509ObjectIdentifiers.id_SHA1), new SHA1().digest(f.getBytes())),
					null, new DERInteger(serial), new DERBoolean(true), null).getEncoded();
			// serial++ gives the response the same serial as the request nonce and then moves the
			// counter on for the next file.
			byte[] resp = TimeStampResponse.generateTimeStampResponse(req, tsa, new DERObjectIdentifier("2.16.76.1.6.8"), serial++, new Date());
			// For ".bin", the element at index 1 of the response sequence (after the status) is
			// written, which is the token alone.
			write(f, f.endsWith(".bin") ? ((ASN1Sequence) ASN1Object.fromByteArray(resp)).getObjectAt(1).getDERObject().getEncoded() : resp);
		}

		// Teste2: certificates to sort; one outside ICP-Brasil rules (no ICP-Brasil person data)
		ICPBravoCertificate semRegras = new ICPBravoCertificateGenerator(null, "SEM DADOS ICP", BigInteger.valueOf(serial++), "SEM DADOS ICP", ac,
				null, null, null, from, to, alg()).generate(m, true);
		write("teste2/C:/Projetos/Java/STJ/doc/cersACDesconhecida/AC_Teste/fulano.cer", fulano.getEncoded());
		write("teste2/C:/Projetos/Java/STJ/doc/cersACDesconhecida/AC_Teste/sem-dados.cer", semRegras.getEncoded());
		// Created empty so the demo finds its folder for problem certificates.
		new File(W + "teste2/C:/Projetos/Java/STJ/doc/certsComProblemas").mkdirs();

		// MTE reads the first person of Sebrae's chain (Sebrae stops at its licence check before making it)
		p12("mte/c:/temp/sebrae/Pessoa1.p12", "1234", fulano);

		// Sebrae: the two trust anchors it reads besides its own root
		write("sebrae/c:/temp/sebrae/CertificadoACRaiz.cer", raiz.getEncoded());
		// The root of the four-level chain doubles as the second trust anchor.
		write("sebrae/c:/temp/sebrae/ICP-Brasil.cer", v1.getEncoded());
		new File(W + "sebrae/D:/Projetos/Java/TCU/certs").mkdirs();

		// LSI: the XML it signs (enveloped, tag PurchaseOrder) and its output folder
		write("lsi/c:/temp/lsi/MeuXml.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<PurchaseOrder><Item>Teste</Item></PurchaseOrder>\n".getBytes("UTF-8"));
		// Output folder the XML signing demo writes into.
		new File(W + "lsi/c:/Temp/LSI").mkdirs();
		// and the policy documents (.der, .xml) its AD-RT/RV/RC/RA download through the proxy setting
		String[] paNames = { "PA_AD_RT_v2_1", "PA_AD_RV", "PA_AD_RC", "PA_AD_RA" };
		// Each row pairs the DER and the XML policy identifiers of the policy named at the same
		// index in paNames.
		DERObjectIdentifier[][] paIds = { { SigPolicyIdAttribute.PoliticaAssinaturaAD_RT, SigPolicyIdAttribute.PoliticaAssinaturaAD_RTXML },
				{ SigPolicyIdAttribute.PoliticaAssinaturaAD_RV, SigPolicyIdAttribute.PoliticaAssinaturaAD_RVXML },
				{ SigPolicyIdAttribute.PoliticaAssinaturaAD_RC, SigPolicyIdAttribute.PoliticaAssinaturaAD_RCXML },
				{ SigPolicyIdAttribute.PoliticaAssinaturaAD_RA, SigPolicyIdAttribute.PoliticaAssinaturaAD_RAXML } };
		for (int i = 0; i < paNames.length; i++) {
			// ".2.1" is appended to each identifier to make the policy documents' identifiers, and
			// each policy is written both as DER and as XML.
			write("www/" + paNames[i] + ".der", TimestampedPoliciesTest.signaturePolicy(paIds[i][0].getId() + ".2.1"));
			write("www/" + paNames[i] + ".xml", TimestampedPoliciesTest.signaturePolicyXML(paIds[i][1].getId() + ".2.1"));
		}
		// and the XAdES schema its XAdES check downloads (with the XML-DSig schema that one imports)
		TimestampedPoliciesTest.schemas(new File(W + "www"));
		System.out.println("inputs ready");
		// Exits explicitly so the JVM ends as soon as the inputs are written.
		System.exit(0);
	}
}
