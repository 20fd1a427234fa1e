package br.com.garvirio.ICPBravo;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA1024ECB;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificateGenerator;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.TestManager;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.math.BigInteger;
import java.security.Provider;
import java.util.Date;

/**
 * Base dos programas de exemplo (AlvoDigital, tests.MTE, tests.MCT8, ...): o provedor do SDK, um
 * gerenciador em memoria e uma cadeia de testes (AC raiz e duas pessoas), gerada como a do
 * construtor de tests.Sebrae. Nada vai para o disco: cada execucao gera chaves novas.
 */
public class Exemplos {

	public static Provider provider;
	public static ICPBravoManager manager;
	public static ICPBravoCertificate certRoot, cert1, cert2;

	/**
	 * Provedor do SDK e um gerenciador vazio em memoria; as chaves guardadas nele usam o PIN 1234.
	 */
	public static void inicializaTeste() throws Exception {
		provider = ICPBravoManager.getICPBravoProvider();
		manager = new TestManager("JKS", provider, "1234".toCharArray());
	}

	/**
	 * AC raiz de testes e os certificados das pessoas 1 e 2 emitidos por ela, guardados no
	 * gerenciador com as chaves privadas. Depende de inicializaTeste.
	 */
	public static void criaCertificados() throws Exception {
		Date from = ICPBravoUtil.getDateNow();
		Date to = ICPBravoUtil.getTo(2, 1);

		System.out.println("Criando AC Raiz de testes");
		certRoot = new ICPBravoCertificateGenerator(
				provider,
				"AC Raiz Exemplos",
				BigInteger.valueOf(1), "AC Raiz Exemplos",
				null,
				ICPBravoCertificateGenerator.getDefaultKeyUsageForCA(),
				ICPBravoCertificateGenerator.getDefaultKeyPurposeForCA(),
				null,
				"2.16.76.1.1.0",
				"http://localhost:8080/ICPBravoJSP/DPCacraiz.pdf",
				"Exemplos,L=Brasilia,S=DF",
				null,
				null,
				from,
				to,
				new SignatureAlgorithm(new SHA1(), new RSA1024ECB(provider)), null).generate(manager, true);

		System.out.println("Criando certificados de exemplo para as pessoas 1 e 2");
		cert1 = criaPessoa("Pessoa 1", 2, "pessoa1@teste.example", "12345678901", "12345678909", from, to);
		cert2 = criaPessoa("Pessoa 2", 3, "pessoa2@teste.example", "10987654321", "10987654321", from, to);
	}

	private static ICPBravoCertificate criaPessoa(String nome, int numSerie, String email, String cpf, String rg, Date from, Date to) throws Exception {
		return new ICPBravoCertificateGenerator(
				provider,
				nome,
				BigInteger.valueOf(numSerie), nome,
				certRoot,
				ICPBravoCertificateGenerator.getDefaultKeyUsageForFinal(),
				ICPBravoCertificateGenerator.getDefaultKeyPurposeForFinal(),
				null,
				"2.16.76.1.2.3.10",
				"http://localhost:8080/ICPBravoJSP/DPCacraiz.pdf",
				"Exemplos",
				null,
				null,
				from,
				to,
				new SignatureAlgorithm(new SHA1(), new RSA1024ECB(provider)),
				email,
				ICPBravoUtil.getDate(2009, 1, 1),
				cpf,
				null,
				rg,
				"SSPDf",
				null,
				null,
				null,
				null,
				null).generate(manager, true);
	}
}
