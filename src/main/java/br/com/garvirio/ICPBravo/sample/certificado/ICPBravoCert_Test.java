/*
 * Builds and checks a three-level certificate chain. A root ("Autoridade Certificadora OAK") and
 * an intermediate ("Autoridade Certificadora ICPBravo") live in one PKCS12 store. Each is looked
 * up by alias and generated and exported only when it is absent, so later runs reuse them. A new
 * end-entity certificate, signed by the intermediate, is generated into a second store on every
 * run. Each certificate is checked against the current time and verified with its issuer's public
 * key. Finally both stores are saved, and the root is round-tripped through Base64 and printed.
 */
package br.com.garvirio.ICPBravo.sample.certificado;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificateGenerator;
import br.com.garvirio.ICPBravo.cms.content.Base64Content;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.PKCS12Manager;
import br.com.garvirio.ICPBravo.sample.TesteBase;

import java.math.BigInteger;
import java.security.Provider;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Assert;
import org.junit.Test;

/**
 * Exemplo de uso da API para criacao de certificados digitais.
 */
public class ICPBravoCert_Test extends TesteBase 
{
	public static void main(String[] args) throws Exception {	ICPBravoCert_Test obj = new ICPBravoCert_Test(); obj.consoleOut = true; obj.testMethod(); }
	//------------------------------------------------------------------------------
	@Override
	@Test public void testMethod() throws Exception
	{
		// ksRoot is reloaded before the alias lookups below, so a root or intermediate kept from
		// an earlier run can be found and reused.
		ICPBravoManager ksRoot = new PKCS12Manager();
		ksRoot.reload();
		Provider providerRoot = ksRoot.getProvider();
		// A separate store: issuing certificates go to ksRoot, the end-entity certificate goes to
		// ksFinal.
		ICPBravoManager ksFinal = new PKCS12Manager();
		ksFinal.reload();
		Provider providerFinal = ksFinal.getProvider();
		// The validity runs from now to five years ahead. It applies only to certificates
		// generated in this run; reused ones keep their stored dates.
		Date from = new GregorianCalendar().getTime();
		GregorianCalendar gc = new GregorianCalendar();gc.add(Calendar.YEAR, 5);
		Date to = gc.getTime();
		// Directory for the exported .cer files.
		String rootDir = "c:/Projetos/java/oak/ICPBravo/certs";

		// Criacao do certificado
		ICPBravoCertificate certRaizOAK = ksRoot.getCertificate("Autoridade Certificadora OAK");
		// The alias passed to the generator matches the lookup string, so once the stores are
		// saved, the next run takes this branch no more.
		if(certRaizOAK == null) {
			ICPBravoCertificateGenerator gen = new ICPBravoCertificateGenerator(providerRoot,
				"Autoridade Certificadora OAK", BigInteger.valueOf(200300), "Empresa Exemplo LTDA",
				null,6,
				new KeyPurposeId[] {
					KeyPurposeId.id_kp_serverAuth,
					KeyPurposeId.id_kp_clientAuth,
					KeyPurposeId.id_kp_emailProtection,
					KeyPurposeId.id_kp_codeSigning,
					KeyPurposeId.id_kp_timeStamping},	
				"http://www.empresa.example/lastest.crl", 
				"2.16.76.1.1.0", //Urn Politica de certificacao da raiz
				"http://www.empresa.example/DPC.pdf", 
				"Empresa Exemplo,L=Brasilia,S=DF", null,null, from, to,
				new SignatureAlgorithm(
					providerRoot,
					new SHA1(providerRoot),
					new RSA(providerRoot)), "comercial@empresa.example");
			certRaizOAK = gen.generate(ksRoot, true);
			ICPBravoCertificateGenerator.saveTofile(rootDir+"/AC Exemplo.cer", certRaizOAK);
		}
		// The root is verified with its own public key, which only succeeds for a self-signed
		// certificate.
		certRaizOAK.checkValidity(new Date());
		certRaizOAK.verify(certRaizOAK.getPublicKey());
		ICPBravoCertificate certRaizICPBravo = ksRoot.getCertificate("Autoridade Certificadora ICPBravo");
		if(certRaizICPBravo == null) {
			// Passing certRaizOAK as the issuer argument is what lets the verify call below
			// succeed with the root's public key.
			ICPBravoCertificateGenerator gen = new ICPBravoCertificateGenerator(providerRoot,
				"Autoridade Certificadora ICPBravo", BigInteger.valueOf(200900), "Autoridade Certificadora ICPBravo",
				certRaizOAK,6,
				new KeyPurposeId[] {
					KeyPurposeId.id_kp_serverAuth,
					KeyPurposeId.id_kp_clientAuth,
					KeyPurposeId.id_kp_emailProtection,
					KeyPurposeId.id_kp_codeSigning,
					KeyPurposeId.id_kp_timeStamping},
				"http://www.empresa.example/lastest.crl", 
				"2.16.76.1.1.0", //Urn Politica de certificacao da raiz
				"http://www.empresa.example/DPC.pdf", 

				"ICPBravo API,L=Brasilia,S=DF", null, null, from, to,
				new SignatureAlgorithm(
						providerRoot,
						new SHA1(providerRoot),
						new RSA(providerRoot)), "suporte@empresa.example");
			certRaizICPBravo = gen.generate(ksRoot, true);
			ICPBravoCertificateGenerator.saveTofile(rootDir+"/AC ICPBravo.cer", certRaizICPBravo);
		}
		certRaizICPBravo.checkValidity(new Date());
		certRaizICPBravo.verify(certRaizOAK.getPublicKey());

		// The end-entity certificate has serial 200901, is issued by certRaizICPBravo, and allows
		// only clientAuth and emailProtection. Its signature algorithm is built on providerFinal,
		// while the generator itself gets providerRoot.
		ICPBravoCertificateGenerator gen = new ICPBravoCertificateGenerator(providerRoot,
			"PREGAO ELETRONICO N.o 00/0000/PROCESSO N.o 00000/CLIENTE EXEMPLO", BigInteger.valueOf(200901), "PREGAO ELETRONICO N.o 00/0000/PROCESSO N.o 00000/CLIENTE EXEMPLO",
			certRaizICPBravo,224, 
			new KeyPurposeId[] {
				KeyPurposeId.id_kp_clientAuth,
				KeyPurposeId.id_kp_emailProtection },
			"http://www.empresa.example/cliente.crl", 
			"2.16.76.1.2.3.10", //Urn Politica de certificacao da ICBravo Certificado cliente
			"http://www.empresa.example/DPC.pdf", 
			"ICPBravo API", null, null, from, to,
			new SignatureAlgorithm(
				providerFinal,
				new SHA1(providerFinal),
				new RSA(providerFinal)), "suport@empresa.example", "Fulano de Tal",
				new GregorianCalendar(1984,Calendar.FEBRUARY,1).getTime(), null,
				null, null, null, null, null);
		// Generated into ksFinal and exported every run, with no lookup, so each run overwrites
		// CLIENTE.cer.
		ICPBravoCertificate certCINDACTA = gen.generate(ksFinal, true);
		ICPBravoCertificateGenerator.saveTofile(rootDir+"/CLIENTE.cer", certCINDACTA);
		certCINDACTA.checkValidity(new Date());
		// Completes the chain check: end entity against intermediate, intermediate against root.
		certCINDACTA.verify(certRaizICPBravo.getPublicKey());
		
		// Both stores are saved after all generation, so newly made certificates are persisted for
		// the next run's lookups.
		ksRoot.saveTofile();
		ksFinal.saveTofile();
		// The root's encoded bytes are turned into Base64 and decoded back into a new certificate
		// named "test". This shows that the encoding survives the round trip.
		String enc = new BytesContent(certRaizOAK.getEncoded()).getBase64Encoded();
		ICPBravoCertificate certTest = new ICPBravoCertificate("test",new Base64Content(enc).getContent());
		// Printed whether or not consoleOut is set.
		System.out.println(certTest.toString());
		System.out.println("Base64: "+enc);
		if(consoleOut) System.out.println("valid certificate generated");
		Assert.assertTrue(true);
	}
}
