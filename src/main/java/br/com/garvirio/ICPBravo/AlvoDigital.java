/*
 * Example program that creates or reuses a test root certification authority kept in a PKCS#12
 * store, then issues a CRL signed by it. The certificate and the CRL are written as files under a
 * local example directory. GenerateX509Certificate does the root and CRL work, and main runs it
 * after inicializaTeste. The private Generate helper issues an end-entity certificate under a
 * given root into its own store. The provider and manager fields used here are inherited from
 * Exemplos.
 */
package br.com.garvirio.ICPBravo;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA2048ECB;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA256;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificateGenerator;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRL;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRLGenerator;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.PKCS12Manager;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.math.BigInteger;
import java.util.Date;

@SuppressWarnings({"all"})
public class AlvoDigital extends Exemplos{

	// Each call uses its own store named from alias and serial; for example, alias user with
	// serial 7 gives user_7.p12, so reusing a pair reopens the same file.
	private static void Generate(ICPBravoCertificate raiz, Date from, Date to, String alias, String nome, int numSerie, String email, Date nasc, String cpf)throws Exception{
		ICPBravoManager mgr;
		mgr = new PKCS12Manager( "c:/temp/Exemplo/" + alias + "_" + numSerie +".p12", "1234".toCharArray());
		mgr.reload();
		ICPBravoCertificateGenerator gen;
		gen = new ICPBravoCertificateGenerator(mgr.getProvider(), 
				   alias, 
				   BigInteger.valueOf(numSerie), 
				   nome, 
 				   raiz,
				   ICPBravoCertificateGenerator.getDefaultKeyUsageForFinal(),
				   ICPBravoCertificateGenerator.getDefaultKeyPurposeForFinal(),
				   null,
				   "2.16.76.1.2.1",
				   null,
				   "OU=Exemplo,OU=Testes",
				   null,
				   null,
				   from,
				   to,
				   new SignatureAlgorithm(provider, new SHA256(provider), new RSA2048ECB(provider)),
				   email,
				   nasc,
				   cpf,
				   null,
				   null,
				   null,
				   null,
				   null,
				   null,
				   null,
				   null);
		
		gen.generate(mgr, true);
		
		mgr.saveTofile();
	}
	
	/***
	 * Autoridade Certificadora raiz de testes.
	 * OID: 2.16.76.1.1.0
	 */
	public static void GenerateX509Certificate() throws Exception {
		//data atual
		Date from = ICPBravoUtil.getDateNow();
		// Clears hours, minutes and seconds so validity starts at local midnight today;
		// milliseconds are left unchanged.
		from.setHours(0);
		from.setMinutes(0);
		from.setSeconds(0);
		
		Date to = ICPBravoUtil.getTo(2, 36);
		
		ICPBravoManager mgr = new PKCS12Manager("c:/temp/Exemplo/Raiz.p12", "1234".toCharArray());
		mgr.reload();
		
		ICPBravoCertificate raiz;
		
		// An empty store means there is no root yet, so a self-signed one (no issuer) with serial
		// 1 is generated. On later runs the first stored certificate is reused, keeping the same
		// root.
		if (mgr.getCertificates().size() == 0) {
			
			ICPBravoCertificateGenerator gen = 
				new ICPBravoCertificateGenerator(mgr.getProvider(), 
						"Autoridade Certificadora Raiz Exemplo", 
						BigInteger.valueOf(1), 
						"Autoridade Certificadora Raiz Exemplo",
						null,
						ICPBravoCertificateGenerator.getDefaultKeyUsageForCA(),
						ICPBravoCertificateGenerator.getDefaultKeyPurposeForCA(),
						"http://ca.example/LatestCRL.crl",
						"2.16.76.1.1.0",
						"http://ca.example/DPCacraiz.pdf",
						"Exemplo,L=Sao Paulo,S=SP",
						null,
						null,
						from,
						to,
						new SignatureAlgorithm(mgr.getProvider(), new SHA256(mgr.getProvider()), 
							new RSA2048ECB(mgr.getProvider())),
						null);
			
			raiz = gen.generate(mgr, true);
			
			//salva o arquivo pfx
			mgr.saveTofile();

			//salva o certificado raiz
			ICPBravoUtil.writeFile("c:/temp/Exemplo/Raiz.cer",  raiz.getEncoded());	
		} else {
			raiz = (ICPBravoCertificate)mgr.getCertificates().elementAt(0);
		}

		// Serials 3 and 5 are listed with the current time and 0 as third argument, and the CRL is
		// generated over the same from and to window as the root.
		ICPBravoCRLGenerator genCRL = new ICPBravoCRLGenerator(manager, raiz, "c:/temp/Exemplo/LatestCRL.crl");
		genCRL.addCRLEntry(BigInteger.valueOf(3), new Date(), 0);	
		genCRL.addCRLEntry(BigInteger.valueOf(5), new Date(), 0);
		
		ICPBravoCRL crl = genCRL.generate(from, to);
		ICPBravoUtil.writeFile("c:/temp/Exemplo/LatestCRL.crl",    crl.getEncoded());
	}
	
	public static void main(String args[]) throws Exception{
		// inicializaTeste runs before any generation, and System.exit then ends the process
		// explicitly.
		inicializaTeste();
		GenerateX509Certificate();
		
		System.exit(0);
	}
}
