package br.com.garvirio.ICPBravo.tests;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.AsymmetricAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.DiffieHellman;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.DiffieHellmanEC;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA1024ECB;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA2048ECB;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.RSA4096ECB;
import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.digest.HMAC_SHA1;
import br.com.garvirio.ICPBravo.algorithm.digest.MD5;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA256;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA512;
import br.com.garvirio.ICPBravo.algorithm.pbe.PBEAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.pbe.PBE_Sha1AndTripleDES112;
import br.com.garvirio.ICPBravo.algorithm.prng.LFSR;
import br.com.garvirio.ICPBravo.algorithm.secretSharing.ShamirSecretSharing;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES128CBC;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES128ECB;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES192CBC;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES192ECB;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES256CBC;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES256ECB;
import br.com.garvirio.ICPBravo.algorithm.symmetric.DESCBC;
import br.com.garvirio.ICPBravo.algorithm.symmetric.DESECB;
import br.com.garvirio.ICPBravo.algorithm.symmetric.RC2CBC;
import br.com.garvirio.ICPBravo.algorithm.symmetric.RC2ECB;
import br.com.garvirio.ICPBravo.algorithm.symmetric.RC4;
import br.com.garvirio.ICPBravo.algorithm.symmetric.SymmetricAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.symmetric.TripleDES112CBC;
import br.com.garvirio.ICPBravo.algorithm.symmetric.TripleDES112ECB;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificationRequest;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRL;
import br.com.garvirio.ICPBravo.cms.CMSEnvelopedData;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.cms.XMLDSig;
import br.com.garvirio.ICPBravo.cms.content.Base64Content;
import br.com.garvirio.ICPBravo.cms.content.HexContent;
import br.com.garvirio.ICPBravo.cms.pkcs9.ContentTypeAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CounterSignatureAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.FriendlyNameAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.LocalKeyAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.Pkcs9Attribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureTimestampTokenAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigningTimeAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.UnstructuredNameAttribute;
import br.com.garvirio.ICPBravo.cms.policies.CMSPolicy;
import br.com.garvirio.ICPBravo.cms.policies.Policy;
import br.com.garvirio.ICPBravo.exceptions.SecretRevelationException;
import br.com.garvirio.ICPBravo.mail.ICPBravoMailMessage;
import br.com.garvirio.ICPBravo.mail.mimePart.DataSourceMailPart;
import br.com.garvirio.ICPBravo.mail.mimePart.SignatureMailPart;
import br.com.garvirio.ICPBravo.mail.mimePart.dataSource.TextEncodedDataSource;
import br.com.garvirio.ICPBravo.mail.server.ICPBravoMailServer;
import br.com.garvirio.ICPBravo.mail.server.SMTPMailServer;
import br.com.garvirio.ICPBravo.manager.APISignature;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.JKSManager;
import br.com.garvirio.ICPBravo.manager.KeystoreManager;
import br.com.garvirio.ICPBravo.manager.LdapManager;
import br.com.garvirio.ICPBravo.manager.NSSManager;
import br.com.garvirio.ICPBravo.manager.PKCS11Manager;
import br.com.garvirio.ICPBravo.manager.PKCS12Manager;
import br.com.garvirio.ICPBravo.manager.WindowsMYManager;
import br.com.garvirio.ICPBravo.manager.ldap.LdapDNFilter;
import br.com.garvirio.ICPBravo.manager.ldap.LdapEmailFilter;
import br.com.garvirio.ICPBravo.manager.ldap.LdapSerialNumberFilter;
import br.com.garvirio.ICPBravo.socket.SSLClient;
import br.com.garvirio.ICPBravo.socket.SSLServer;
import br.com.garvirio.ICPBravo.tsp.TimeStampToken;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;
import br.com.garvirio.ICPBravo.util.Arrays;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.security.Key;
import java.security.KeyPair;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKey;
import javax.mail.internet.MimeBodyPart;
import javax.net.ssl.SSLContext;

/**
 * A console run of ICPBravo features. Each check is wrapped in startTest/endTest, and output is
 * indented by nesting depth. The checks need a Windows MY store with at least two certificates,
 * the JKS and PKCS#12 files named in the fields, and network access to the LDAP, SMTP and
 * time-stamp servers.
 */
public class Cindacta_I {

	/**
	 * verifyAPIIntegrity runs outside any try, so if it throws the run stops before any test. Each
	 * group below catches its own errors, so one failing group does not stop the later ones.
	 */
	public static void main(String[] args) throws Exception{
		// Lines end in \r\n. log() adds the indent after each \n and leaves the \r in place, so
		// the whole text prints under the current test.
		String initialMessage = "\r\n";
		initialMessage += "Os testes abaixo foram realizados para apresentar os quesitos contrados pelo CINDACTA I.\r\n";
		initialMessage += "Algumas configurações específicas devem ser respeitadas para que o código abaixo rode sem problemas, como:\r\n";
		initialMessage += "Repositórios de certificados adequados;\r\n";
		initialMessage += "Políticas para rodar algoritimos com mais de 128 bits configuradas no JRE;\r\n";
		initialMessage += "Configuração de servidores específicos, como email, ldap, etc..\r\n\r\n";
		initialMessage += "Os testes foram executados nos laboratórios da Empresa Exemplo e neste cenário funcionaram corretamente.\r\n";
		initialMessage += "Optou-se em colocar-se o caminho completo das classes como forma de comprovar a utilização de classes que façam parte do pacote ICPBravo, vide <i>br.com.garvirio.ICPBravo.</i>\r\n";
		initialMessage += "Como forma de facilitar a apresentação dos resultados dos testes, foi proposto ainda a construção de alguns métodos para simplificar a apresentação das mensagens, vide <b>startTest</b>, <b>log</b> e <b>endTest</b>, que tem seus códigos fontes disponíveis ao final do programa.\r\n";
		initialMessage += "O objetivo dos códigos apresentados foi para a existência das funcionalidades no SDK ICPBravo, sendo que existem formas alternativas de se utilizar as funcionalidades, porém não foi nosso objetivo abordar todas elas.\r\n";
		initialMessage += "Lembramos ainda que o referido SDK encontra-se em processo de homologação junto ao ITI, onde testes extensivos foram executados no mesmo como forma de comprovar sua compatibilidade com os padrões indicados.\r\n";
		initialMessage += "O código apresentado valeu-se da versão mais recente do SDK, sendo que este é por contrato a versão atual disponível para o CINDACTA I, mesmo que o referido orgão não esteja fazendo uso corrente desta versão, vide <b>1.24</b>.\r\n";

		//verifica integridade da api
		APISignature.verifyAPIIntegrity();
		//inicia o teste
		startTest("Testes exigidos pelo TCU");
		//inicia mensagem de apresentação
		log(initialMessage);
		//executa o método de teste de cifras simétricas
		testCifrasSimétricas();
		//executa o método de teste de cifras assimétricas 
		testCifrasAssimétricas();
		//executa o método de teste de cálculo de integridade
		testCálculoIntegridade();
		//executa o método de teste do gerador de números aleatório
		testGeradorDeNúmerosAleatórios();
		//executa o método de teste do socket seguro
		testSocketSeguro();
		//executa o método de teste do criptografia baseada em senha
		testPBE();
		//executa o método de teste de envelope digital
		testEnvelopeDigital();
		//executa o método de teste de selo temporal
		testSeloTemporal();
		//executa o método de teste de codificação ASN.1
		testCodificaçãoASN1();
		//executa o método de teste de dispositivos criptográficos
		testDispositivosCriptograficos();
		//executa o método de teste de ldap
		testLdap();
		//executa o método de teste de smime
		testSMime();
		//executa o método de teste de PKCS#12
		testPkcs12();
		//executa o método de diversos
		testDiversos();
		//finaliza o teste
		endTest();
	}

	//metodo de teste de cifras simétricas
	private static void testCifrasSimétricas(){
		//inicia o teste
		startTest("Cifras Simétricas");
		//executa o método de teste de DES
		testDES();
		//executa o método de teste de Triple DES
		testTripleDES();
		//executa o método de teste de AES
		testAES();
		//executa o método de teste de RC4
		testRC4();
		//executa o método de teste de RC2
		testRC2();
		//finaliza o teste
		endTest();
	}

	//metodo de teste DES
	private static void testDES(){
		// testSimetrico throws on the first error or mismatch, so a failure in DESECB skips
		// DESCBC, and the catch closes the group with that error.
		try{
			//inicia o teste
			startTest("Cifras Simétricas - DES nos modos de operação EBC e CBC");
			//executa o método de teste de algoritimos simétricos
			testSimetrico(new DESECB());
			//executa o método de teste de algoritimos simétricos
			testSimetrico(new DESCBC());
			//finaliza o teste
			endTest();
		}catch(Exception e){
			//finaliza o teste, passando a mensagem de erro
			endTest(e);
		}
	}

	//metodo de teste de Triple DES
	private static void testTripleDES(){
		// A failure in the ECB run skips the CBC run. The catch closes the group with that error.
		try{
			//inicia o teste
			startTest("Cifras Simétricas - TripleDES (3DES ou TDES) nos modos de operação ECB ou CBC");
			//executa o método de teste de algoritimos simétricos
			testSimetrico(new TripleDES112ECB());
			//executa o método de teste de algoritimos simétricos
			testSimetrico(new TripleDES112CBC());
			//finaliza o teste
			endTest();
		}catch(Exception e){
			//finaliza o teste, passando a mensagem de erro
			endTest(e);
		}
	}

	//metodo de teste de AES
	private static void testAES(){
		// The algorithms run in order and the first failure skips the rest. AES192 and AES256 need
		// the JRE policy for keys above 128 bits named in the opening message.
		try{
			//inicia o teste
			startTest("Cifras Simétricas - AES com tamanho de chave 128,192 e 256 bits nos modos de operação EBC e CBC");
			//executa o método de teste de algoritimos simétricos
			testSimetrico(new AES128ECB());
			//executa o método de teste de algoritimos simétricos
			testSimetrico(new AES128CBC());
			//executa o método de teste de algoritimos simétricos
			testSimetrico(new AES192ECB());
			//executa o método de teste de algoritimos simétricos
			testSimetrico(new AES192CBC());
			//executa o método de teste de algoritimos simétricos
			testSimetrico(new AES256ECB());
			//executa o método de teste de algoritimos simétricos
			testSimetrico(new AES256CBC());
			//finaliza o teste
			endTest();
		}catch(Exception e){
			//finaliza o teste, passando a mensagem de erro
			endTest(e);
		}
	}

	//metodo de teste de RC4
	private static void testRC4(){
		try{
			//inicia o teste
			startTest("Cifras Simétricas - RC4");
			//executa o método de teste de algoritimos simétricos
			testSimetrico(new RC4());
			//finaliza o teste
			endTest();
		}catch(Exception e){
			//finaliza o teste, passando a mensagem de erro
			endTest(e);
		}
	}

	//metodo de teste de RC2
	private static void testRC2(){
		// A failure in RC2ECB skips RC2CBC.
		try{
			//inicia o teste
			startTest("Cifras Simétricas - RC2 nos modos de operação ECB e CBC");
			//executa o método de teste de algoritimos simétricos
			testSimetrico(new RC2ECB());
			//executa o método de teste de algoritimos simétricos
			testSimetrico(new RC2CBC());
			//finaliza o teste
			endTest();
		}catch(Exception e){
			//finaliza o teste, passando a mensagem de erro
			endTest(e);
		}
	}

	//metodo de teste de algoritimos simétricos
	private static void testSimetrico(SymmetricAlgorithm alg) throws Exception{
		//apresenta o algoritimo a ser utilizado
		log("Algoritimo: "+alg.getClass().getName());
		//Gera a chave secreta
		log("Gerando chave secreta");
		// A fresh key is made for each call, so the key and ciphertext differ from run to run. The
		// logged size is the encoded length times 8; for example, 16 bytes gives 128 bits.
		SecretKey key = alg.generateKey();
		//apresenta o tamanho da chave gerada
		log("Chave secreta gerada com "+(key.getEncoded().length*8)+" bits: "+HexContent.encode(key.getEncoded()));
		//apresenta o documento a ser criptografado
		log("Criptografando documento "+HexContent.encode(document));
		//criptografa o documento
		byte[] enc = alg.crypt(document, key);
		//apresenta o documento criptografado
		log("Decriptografando documento "+HexContent.encode(enc));
		//decriptografa o documento
		byte[] dec = alg.decrypt(enc, key);
		//apresenta o resultado da criptografia
		log("Resultado da criptografia/decriptografia "+HexContent.encode(dec));
		//verifica se o documento decriptografado é igual ao original
		if (!Arrays.areEqual(document, dec))
			throw new Exception("Erro ao criptografar/decriptografar");
		// Reached only when the decrypted bytes equal document byte for byte.
		log("Teste de criptografia OK");
	}

	//metodo de teste de cifras assimétricas
	private static void testCifrasAssimétricas(){
		//inicia o teste
		startTest("Cifras Assimétricas");
		//chama o método de teste de RSA
		testRSA();
		//chama o método de teste de curvas elípticas
		testCurvasElípticas();
		//chama o método de teste de Diffie Helman
		testDiffieHelman();
		//encerra o teste
		endTest();
	}

	//metodo de teste de RSA
	private static void testRSA(){
		// The three key sizes run in order, each generating a new pair. The 4096-bit pair takes
		// longest, and a failure at any size skips the larger ones.
		try{
			//inicia o teste
			startTest("Cifras Assimétricas - RSA com tamanho de chaves 1024,2048 e 4096 bits");
			//executa o método de teste de algoritimo assimétrico
			testAssimetrico(new RSA1024ECB(ICPBravoManager.getICPBravoProvider()));
			//executa o método de teste de algoritimo assimétrico
			testAssimetrico(new RSA2048ECB(ICPBravoManager.getICPBravoProvider()));
			//executa o método de teste de algoritimo assimétrico
			testAssimetrico(new RSA4096ECB(ICPBravoManager.getICPBravoProvider()));
			//finalizar o teste
			endTest();
		}catch(Exception e){
			//permite apontar algum erro ocorrindo durante a execução dos testes citados anteriormente
			endTest(e);
		}
	}

	//metodo de teste de curvas elípticas
	private static void testCurvasElípticas(){
		// Same private-encrypt, public-decrypt round trip as RSA, on a key pair from
		// DiffieHellmanEC.
		try{
			//inicia o teste
			startTest("Cifras Assimétricas - Curvas elípticas");
			//executa o método de teste de algoritimo assimétrico
			testAssimetrico(new DiffieHellmanEC(ICPBravoManager.getICPBravoProvider()));
			//finaliza o teste
			endTest();
		}catch(Exception e){
			//permite apontar algum erro ocorrindo durante a execução dos testes citados anteriormente
			endTest(e);
		}
	}

	//metodo de teste de Diffie Helman
	private static void testDiffieHelman(){
		// Same round trip as RSA, on a key pair from DiffieHellman.
		try{
			//inicia o teste
			startTest("Cifras Assimétricas - Diffie-Helman");
			//executa o método de teste de algoritimo assimétrico
			testAssimetrico(new DiffieHellman(ICPBravoManager.getICPBravoProvider()));
			//finaliza o teste
			endTest();
		}catch(Exception e){
			//permite apontar algum erro ocorrindo durante a execução dos testes citados anteriormente
			endTest(e);
		}
	}

	//metodo de teste de algoritimo assimétrico
	private static void testAssimetrico(AsymmetricAlgorithm alg) throws Exception {
		//apresenta o algoritimo a ser utilizado
		log("Algoritimo: "+alg.getClass().getName());
		//Gera o par de chaves
		log("Gerando par de chaves");
		// The round trip encrypts with the private key and decrypts with the public key. Swapping
		// the two calls changes what is checked.
		KeyPair kp = alg.generateKeyPair();
		//apresenta a chave privada criada
		log("Chave privada gerada: "+kp.getPrivate().toString());
		//apresenta a chave pública criada
		log("Chave pública gerada: "+kp.getPublic().toString());
		//apresenta o documento a ser criptografado
		log("Criptografando documento "+HexContent.encode(document)+" com chave privada");
		//criptografa o documento com a chave privada
		byte[] enc = alg.crypt(document, kp.getPrivate());
		//apresenta o documento criptografado
		log("Decriptografando documento "+HexContent.encode(enc)+" com chave pública");
		//decriptografa o documento
		byte[] dec = alg.decrypt(enc, kp.getPublic());
		//apresenta o resultado da criptografia
		log("Resultado da criptografia/decriptografia "+HexContent.encode(dec));
		//verifica se o documento decriptografado é igual ao original
		if (!Arrays.areEqual(document, dec))
			throw new Exception("Erro ao criptografar/decriptografar");
		//apresenta uma mensagem de sucesso
		log("Teste de criptografia OK");
	}

	//metodo de teste de Cálculos de integridade
	private static void testCálculoIntegridade(){
		//inicia o teste
		startTest("Cálculo de Integridade");
		//executa o método de teste de MD5
		testMD5();
		//executa o método de teste de SHA1
		testSHA1();
		//executa o método de teste de SHA256
		testSHA256();
		//executa o método de teste de SHA512
		testSHA512();
		//executa o método de teste de HMACSHA1
		testHMACSHA1();
		//finaliza o teste
		endTest();
	}

	//metodo de teste de MD5
	private static void testMD5(){
		// testDigest compares the hash to no expected value, so the digest groups report an error
		// only when an exception is thrown.
		try{
			//inicia o teste
			startTest("Cálculo de Integridade - MD5");
			//executa o método de teste de integridade
			testDigest(new MD5());
			//finaliza o teste
			endTest();
		}catch(Exception e){
			//encerra o teste só que apontando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste de SHA1
	private static void testSHA1(){
		try{
			//inicia o teste
			startTest("Cálculo de Integridade - SHA-1");
			//executa o método de teste de integridade
			testDigest(new SHA1());
			//encerra o teste
			endTest();
		}catch(Exception e){
			//encerra o teste só que apontando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste de SHA256
	private static void testSHA256(){
		try{
			//inicia o teste
			startTest("Cálculo de Integridade - SHA-256");
			//executa o método de teste de integridade
			testDigest(new SHA256());
			//encerra o teste
			endTest();
		}catch(Exception e){
			//encerra o teste só que apontando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste de SHA512
	private static void testSHA512(){
		try{
			//inicia o teste
			startTest("Cálculo de Integridade - SHA-512");
			//executa o método de teste de integridade
			testDigest(new SHA512());
			//encerra o teste
			endTest();
		}catch(Exception e){
			//encerra o teste só que apontando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste de HMACSHA1
	private static void testHMACSHA1(){
		// The HMAC key is derived from document through the PBE algorithm. Changing document
		// changes both the hashed data and the key.
		try{
			//inicia o teste
			startTest("Cálculo de Integridade - HMAC-SHA-1");
			//gera uma chave secreta com o algoritimo PBE_Sha1AndTripleDES112 a partir do documento definido anteriormente
			SecretKey key = new PBE_Sha1AndTripleDES112().generateKey(document);
			//executa o método de teste de integridade
			testDigest(new HMAC_SHA1(key));
			//encerra o teste
			endTest();
		}catch(Exception e){
			//encerra o teste só que apontando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste de algoritimo de integridade
	private static void testDigest(DigestAlgorithm alg) throws Exception {
		//apresenta o algoritimo a ser utilizado
		log("Algoritimo: "+alg.getClass().getName());
		//cria o hash
		byte[] hash = alg.digest(document);
		//apresenta o hash criado
		log("Gerando hash de "+HexContent.encode(document)+": "+HexContent.encode(hash)+" ("+(hash.length*8)+" bits)");
		//apresenta uma mensagem de sucesso
		log("Teste de Hash OK");
	}

	//metodo de teste do gerador de números aleatórios
	private static void testGeradorDeNúmerosAleatórios(){
		// Ten draws of 32 bytes each. Nothing is compared, so only an exception fails this group.
		try{
			//inicia o teste
			startTest("Gerador de números aleatórios - LFSR (Linear Feedback Shift Register)");
			//cria uma instancia de random LFSR
			LFSR lfsr = new LFSR();
			//para 10 execuções
			for (int i = 0; i < 10; i++){
				//gera um número aleatório com 32 bytes
				byte[] randon = lfsr.generateRandon(32);
				//apresenta o numero aleatório gerado
				log("Gerando número aleatório "+HexContent.encode(randon)+" ("+randon.length+" bytes)");
			}
			//encerra o teste
			endTest();
		}catch(Exception e){
			//encerra o teste só que apontando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste do socket seguro
	private static void testSocketSeguro(){
		//inicia o teste
		startTest("Socket Seguro");
		//executa o método de teste de SSL
		testSSL();
		//executa o método de teste de TLS
		testTLS();
		//finaliza o teste
		endTest();
	}

	//metodo de teste de SSL
	private static void testSSL(){
		// The server runs on its own non-daemon thread. The first 100 ms sleep gives it time to
		// listen on socketSeguroPort before the client connects; if it is not listening yet, the
		// connection fails into the catch. Because the thread is non-daemon, it is interrupted
		// after the exchange. testTLS binds the same port right after, so this server must have
		// stopped listening by then.
		try{
			//inicia o teste
			startTest("Socket Seguro - SSL");
			//carrega um socket SSL para o servidor na porta definida
			SSLServer server = new SSLServerWithClientAuthId(socketSeguroPort,true);
			//coloca o servidor de SSL em execução em uma thread
			Thread t = new Thread(server);
			//define o nome da thread alocada
			t.setName("TSL_Test");
			//insere a informação de que a thread não é daemon
			t.setDaemon(false);
			//inicializa o servidor de SSL
			t.start();
			//aguarda 100 milisegundos para que o servidor de SSL inicie execução
			Thread.sleep(100);
			//cria a instancia do cliente do SSL
			SSLClientImpl client = new SSLClientImpl(socketSeguroPort);
			//executa a troca de protocolos entre o cliente e servidor SSL
			client.doProtocol();
			//aguarda um pouco para que a última conexão seja encerrada
			Thread.sleep(100);
			//verifica se o thread do servidor esta em execução ainda
			if (t.isAlive())
				//interrompe o serviço do servidor SSL
				t.interrupt();
			//aguarda um pouco
			Thread.sleep(100);
			//apresenta uma mensagem de sucesso
			log("SSL: OK");
			//encerra o teste
			endTest();
		}catch(Exception e){
			//encerra o teste só que apontando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste de TLS
	private static void testTLS(){
		// Same sequence as testSSL on the same port. The only difference is the "TLS" SSLContext
		// passed to both server and client.
		try{
			//inicia o teste
			startTest("Socket Seguro - TLS");
			//carrega um socket TLS para o servidor na porta definida
			TLSServerWithClientAuthId server = new TLSServerWithClientAuthId(socketSeguroPort,true);
			//coloca o servidor de TLS em execução em uma thread
			Thread t = new Thread(server);
			//define o nome da thread alocada
			t.setName("TSL_Test");
			//insere a informação de que a thread não é daemon
			t.setDaemon(false);
			//inicializa o servidor de TLS
			t.start();
			//aguarda 100 milisegundos para que o servidor de TLS inicie execução
			Thread.sleep(100);
			//cria a instancia do cliente do TLS
			TLSClientImpl client = new TLSClientImpl(socketSeguroPort);
			//executa a troca de protocolos entre o cliente e servidor TLS
			client.doProtocol();
			//aguarda um pouco para que a última conexão seja encerrada
			Thread.sleep(100);
			//verifica se o thread do servidor esta em execução ainda
			if (t.isAlive())
				//interrompe o serviço do servidor TLS
				t.interrupt();
			//aguarda um pouco
			Thread.sleep(100);
			//apresenta uma mensagem de sucesso
			log("TLS: OK");
			//encerra o teste
			endTest();
		}catch(Exception e){
			//encerra o teste só que apontando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste de criptografia baseada em senha
	private static void testPBE(){
		try{
			//inicia o teste
			startTest("Criptografia baseada em senha (PBE) - PKCS#5");
			//instancia uma algoritimo PBE
			PBEAlgorithm alg = new PBE_Sha1AndTripleDES112();
			//apresenta o algoritimo a ser utilizado
			log("Algoritimo: "+alg.getClass().getName());
			//Gera a chave secreta
			log("Gerando chave secreta a partir de 'senha'");
			// The key is derived from the password "senha". The logged size is its encoded length
			// times 8, and the same key object is used to encrypt and decrypt.
			Key key = alg.generateKey("senha".toCharArray());
			//apresenta o tamanho da chave gerada
			log("Chave secreta gerada com "+(key.getEncoded().length*8)+" bits: "+HexContent.encode(key.getEncoded()));
			//apresenta o documento a ser criptografado
			log("Criptografando documento "+HexContent.encode(document));
			//criptografa o documento
			byte[] enc = alg.crypt(document, key);
			//apresenta o documento criptografado
			log("Decriptografando documento "+HexContent.encode(enc));
			//decriptografa o documento
			byte[] dec = alg.decrypt(enc, key);
			//apresenta o resultado da criptografia
			log("Resultado da criptografia/decriptografia "+HexContent.encode(dec));
			//verifica se o documento decriptografado é igual ao original
			if (!Arrays.areEqual(document, dec))
				throw new Exception("Erro ao criptografar/decriptografar");
			//envia uma mensagem de sucesso
			log("Teste de criptografia OK");
			//encerra o teste
			endTest();
		}catch(Exception e){
			//encerra o teste só que apontando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste de envelope digital
	private static void testEnvelopeDigital(){
		//inicia o teste
		startTest("Envelope digital");
		//executa o método de teste de PKCS#7
		testPKCS7();
		//executa o método de teste de EnvelopedData
		testEnvelopedData();
		//executa o método de teste de XML-DSig
		testXMLDsig();
		//executa o método de teste de XML-Enc
		testXMLEnc();
		//finaliza o teste
		endTest();
	}

	//metodo de teste de PKCS#7
	private static void testPKCS7(){
		// testSignedData catches its own exceptions, so this group's catch is reached only if
		// startTest or endTest throws.
		try{
			//inicia o teste
			startTest("Envelope digital - PKCS#7");
			//executa o método de teste de CMS
			testSignedData();
			//finaliza o teste
			endTest();
		}catch(Exception e){
			//encerra o teste só que apontando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste de CMS: SignedData, EnvelopedData, SignedAndEnvelopedData
	private static void testSignedData(){
		// testSignatureTimestamp catches its own exceptions, so this group closes OK even when the
		// timestamped signature fails. The result is on the nested line.
		try{
			//inicia o teste
			startTest("Envelope digital - CMS: SignedData, EnvelopedData, SignedAndEnvelopedData");
			//executa o método de teste de carimbo de tempo
			testSignatureTimestamp();
			//encerra o teste
			endTest();
		}catch(Exception e){
			//encerra o teste, só que informando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste de CMS: EnvelopedData, SignedAndEnvelopedData
	private static void testEnvelopedData(){
		// The envelope is encoded and parsed back before decryption, so the check covers the ASN.1
		// form. getDefaultSigner must hold the private key for the recipient added here. A
		// mismatch is only logged; the group still closes with no error.
		try{
			//inicia o teste
			startTest("Envelope digital - CMS: EnvelopedData, SignedAndEnvelopedData");
			//instancia um EnvelopedData usando o algoritimo AES128CBC
			CMSEnvelopedData sd = new CMSEnvelopedData(new AES128CBC());
			//informa o documento a ser envelopado
			sd.setData(document);
			//adiciona o destinatário
			sd.addKeyTransRecipient(getDefaultSigner());
			//retorna o pacote em formato binário PKCS7-CMS
			byte[] sdPkcs7CMS = sd.getASN1Encoded();
			//instancia o EnvelopedData novamente a partir do PKCS#7
			sd = new CMSEnvelopedData(sdPkcs7CMS);
			//verifica se o conteúdo é o mesmo
			if (Arrays.areEqual(sd.getContent(getDefaultSigner()), document))
				//apresenta uma mensagem de sucesso
				log("EnvelopedData: OK");
			else
				//apresenta uma mensagem de falha
				log("EnvelopedData: Falha");
			//encerra o teste
			endTest();
		}catch(Exception e){
			//encerra o teste, só que informando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste de carimbo de tempo
	private static void testSignatureTimestamp(){
		// The time-stamp URL travels with the policy passed to addSigner, so this test depends on
		// that server being reachable.
		try {
			//inicia o teste
			startTest("Envelope digital - Signature Timestamp toker Attribute: conforme definido pela RFC 3161");
			//apresenta uma mensagem informando a geração do envelope
			log("Gerando envelope novo");
			//instancia um CMSSignedData
			CMSSignedData cms = new CMSSignedData();
			//informa o CMSSignedData como encapsulado
			cms.setEncapsulate(true);
			//insere o documento a ser assinado
			cms.setData(document);
			//apresenta a carimbadora de tempo utilizada, no caso a http://tsp.iaik.at/tsp/TspRequest
			log("Determinando carimbadora de tempo http://tsp.iaik.at/tsp/TspRequest");
			//instancia uma politica de assinatura
			Policy policy = new CMSPolicy();
			//insere o endereço da carimbadora de tempo
			policy.setTSTUrl(System.getProperty("tsa.url", "http://tsp.iaik.at/tsp/TspRequest"));
			//apresenta o documento que será assinado
			log("Documento: " + HexContent.encode(document));
			//recupera o assinador padrão desta maquina
			ICPBravoCertificate signer = getDefaultSigner();
			//apresenta mensagem informando o assinador
			log("Signatário: " + signer.getName());
			//insere o assinador no CMSSignedData
			cms.addSigner(signer, policy);
			//retorna o pacote assinado em formato binário PKCS7-CMS
			byte[] cmsBts = cms.getASN1Encoded();
			//apresenta o CMS gerado em formato de texto
			log("Pacote: " + HexContent.encode(cmsBts));
			//cria uma nova instancia de CMSSignedData a partir dos bytes do CMSSignedData anterior
			log("Reabrindo a assinatura a partir dos bytes");
			// Parsing the encoded bytes again makes verify() and the attribute reads work on what
			// a receiver would get.
			cms = new CMSSignedData(cmsBts);
			//verifica a assinatura
			log("Verificando a assinatura");
			// Failure is signalled by an exception, which ends the group through the catch.
			cms.verify();
			//apresenta uma mensagem de sucesso
			log("Assinatura confere");
			//recupera o carimbo de tempo dos atributos não assinados
			log("Recuperando carimbo de tempo");
			// get(0) is the only signer added above. The token is read from the unsigned
			// attributes and cast to its class.
			SignatureTimestampTokenAttribute tst = (SignatureTimestampTokenAttribute) cms.getSigners().get(0).getUnsignedAttributes().getAttribute(SignatureTimestampTokenAttribute.class);
			//apresenta a prova do tempo
			log("Carimbo de tempo: " + tst.getSignedData().getCertificate().getName() + " em " + tst.getDate().toString());
			//apresenta os atributos assinados
			log("Apresentando atributos assinados");
			// Shows the same signer's signed attributes, then its unsigned ones.
			mostraPkcs9(cms.getSigners().get(0).getSignedAttributes());
			//apresenta os atributos não assinados
			log("Apresentando atributos não assinados");
			mostraPkcs9(cms.getSigners().get(0).getUnsignedAttributes());
			//encerra o teste
			endTest();
		}catch (Exception e){
			//encerra o teste, só que informando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste de XML-Dsig
	private static void testXMLDsig(){
		// This local document shadows the shared field, so this test signs XML rather than "test".
		// The output is reformatted for reading: CRLFs are removed, a newline goes before each
		// '<', and closing tags are pulled back. For example, "<a><b>x</b></a>" becomes
		// "\r\n<a>\r\n<b>x</b></a>".
		try{
			//define o documento a ser assinado
			byte[] document = "<test>test</test>".getBytes();
			//inicia o teste
			startTest("Envelope digital - XML0Dsig");
			//apresenta mensagem informando que o envelope esta sendo gerado
			log("Gerando envelope novo");
			//cria uma instacia de XMLDsig
			XMLDSig xmlDSig = new XMLDSig();
			//informa o XMLDsig como encapsulado
			xmlDSig.setEncapsulate(true);
			//insere o documento a ser assinado
			xmlDSig.setData(document);
			//apresenta o documento a ser assinado
			log("Documento: " + HexContent.encode(document));
			//recupera o assinador padrão desta maquina
			ICPBravoCertificate signer = getDefaultSigner();
			//apresenta mensagem informando o assinador
			log("Signatário: " + signer.getName());
			//insere o assinador no XMLDSig
			xmlDSig.addSigner(signer);
			//recupera o XMLDSig codificado
			String xml = xmlDSig.getXMLEncoded(CMSSignerInformation.XmlEncapsulated.Enveloping, "test");
			//formata o texto para facilitar a leitura do XML
			xml = xml.replaceAll("\r\n", "").replaceAll("<", "\r\n<").replaceAll("\r\n</", "</");
			//apresenta o conteúdo do XMLDsig
			log(xml);
			//finaliza o teste
			endTest();
		}catch (Exception e){
			//encerra o teste, só que informando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste de XML-Enc
	private static void testXMLEnc(){
		// This test also declares its own XML document, shadowing the shared field. The envelope
		// is only logged, not decrypted.
		try {
			//inicia um teste
			startTest("Envelope digital - XML-ENC");
			//instancia um EnvelopedData usando AES128CBC
			CMSEnvelopedData sd = new CMSEnvelopedData(new AES128CBC());
			//define um documento XML
			byte[] document = "<test>test</test>".getBytes();
			//insere o documento no EnvelopedData
			sd.setData(document);
			//recupera o assinador padrão nesta maquina e utilizado para criptografia
			sd.addKeyTransRecipient(getDefaultSigner());
			//apresenta o envelope codificado com EnvelopedData
			log(sd.getXMLEncoded(CMSSignerInformation.XmlEncapsulated.Enveloping, "Test"));
			//finaliza o teste
			endTest();
		}catch(Exception e){
			//encerra o teste, só que informando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste de dispositivos criptográficos
	private static void testDispositivosCriptograficos() {
		//inicia o teste
		startTest("Suporte a dispositivos Criptográficos");
		//executa o método de teste do PKCS#11
		testPKCS11();
		//executa o método de teste do CAPI
		testCAPI();
		//executa o método de teste do NSS
		testNSS();
		//finaliza o teste
		endTest();
	}

	//metodo de teste de PKCS#11
	private static void testPKCS11() {
		// testManager throws only from reload() or getCertificates(). Failures for a single
		// certificate are caught further down. A device with no certificates runs no nested tests
		// and closes OK.
		try{
			//inicia o teste
			startTest("Suporte a dispositivos Criptográficos - PKCS#1 (Não seria PKCS#11 ?)");
			//executa o método de teste do gerenciador de dispositivos de certificados
			testManager(new PKCS11Manager());
			//encerra o teste
			endTest();
		}catch(Exception e){
			//encerra o teste, só que informando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste de CAPI
	private static void testCAPI() {
		// This is the same store getDefaultSigner reads its signer from.
		try{
			//inicia o teste
			startTest("Suporte a dispositivos Criptográficos - Microsoft CryptoAPI");
			//executa o método de teste do gerenciador de dispositivos de certificados
			testManager(new WindowsMYManager());
			//encerra o teste
			endTest();
		}catch(Exception e){
			//encerra o teste, só que informando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste de NSS
	private static void testNSS() {
		try{
			//inicia o teste
			startTest("Suporte a dispositivos Criptográficos - Mozilla NSS");
			//executa o método de teste do gerenciador de dispositivos de certificados
			testManager(new NSSManager());
			//encerra o teste
			endTest();
		}catch(Exception e){
			//encerra o teste, só que informando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste do gerenciador de dispositivos de certificados
	private static void testManager(ICPBravoManager mgr) throws Exception{
		//recarrega o gerenciador em memória
		mgr.reload();
		//para cada certificado digital instalado para este dispositivo
		for (ICPBravoCertificate cert : mgr.getCertificates()){
			//testa o certificado
			testCertificadoDigital(cert);
		}
	}

	//metodo de teste de certificado digital
	private static void testCertificadoDigital(ICPBravoCertificate cert){
		//inicia o teste
		startTest("Certificado digital");
		//executa o método de teste de x509v3
		testX509v3(cert);
		//finaliza o teste
		endTest();
	}

	//metodo de teste de X509v3
	private static void testX509v3(ICPBravoCertificate cert){
		// testX509v2 and testOCSP each catch their own exceptions. This group reports an error
		// only when the names or validity dates cannot be read.
		try{
			//inicia o teste
			startTest("Certificado digital - X.509 v3");
			//apresenta aspectos gerais do certificado em questão
			log("Emitido por "+cert.getIssuerName()+" para "+cert.getName());
			//apresenta o período de validade
			log("Válido de "+cert.getNotBefore().toString()+" até "+cert.getNotAfter().toString());
			//executa o método de teste de X509v2
			testX509v2(cert);
			//executa o método de teste de OCSP
			testOCSP(cert);
			//finaliza o teste
			endTest();
		}catch(Exception e){
			//encerra o teste, só que informando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste de X509v2
	private static void testX509v2(ICPBravoCertificate cert){
		// Fails into the outer catch when the CRL or its dates cannot be read. The revocation
		// result comes from the inner try.
		try{
			//inicia o teste
			startTest("Certificado digital - X.509 CRL v2");
			//recupera a CRL do certificado
			ICPBravoCRL crl = cert.getCrl();
			//apresenta quem emitiu a CRL
			log("Emitido por "+crl.getIssuer().getName());
			//apresenta a vigencia da CRL
			log("Válido de "+crl.getThisUpdate().toString()+" até "+crl.getNextUpdate().toString());
			//verifica se o certificado foi revogado
			try{
				// Any exception from verify is logged as a revocation with its message; it does
				// not end this group with an error.
				crl.verify(cert);
				//apresenta a mensagem informando que o certificado não foi revogado
				log("Certificado não revogado por CRL");
			}catch(Exception e){
				//apresenta a mensagem informando que o certificado foi revogado
				log("Certificado revogado por CRL: "+e.getMessage());
			}
			//encerra o teste
			endTest();
		}catch(Exception e){
			//encerra o teste, só que informando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste de OCSP
	private static void testOCSP(ICPBravoCertificate cert){
		// A certificate without OCSP information is logged and the group still closes OK.
		try{
			//inicia o teste
			startTest("Certificado digital - OCSP (Online Certificate Status Protocol)");
			//verifica se existe OCSP neste certificado
			if (cert.hasOCSP()){
				//verifica se o certificado foi revogado
				if (cert.getIssuerObject().verifyOcsp(cert, null, null)){
					//apresenta a mensagem informando que o certificado foi revogado
					log("Certificado revogado por OCSP");
				}else{
					//apresenta a mensagem informando que o certificado não foi revogado
					log("Certificado não revogado por OCSP");
				}
			}else{
				//neste caso não existe OCSP para este certificado, portanto, não é possivel executar
				log("Não contém informação de OCSP no certificado");
			}
			//encerra o teste
			endTest();
		}catch(Exception e){
			//encerra o teste, só que informando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste de selo temporal
	private static void testSeloTemporal(){
		// The algorithm name given to requestTimestamp must match the digest computed below.
		// Switching to another hash means changing both.
		try{
			//inicia o teste
			startTest("Selo temporal - TSP (Time-Stamp Protocol)");
			//hard coded!!! Instancia um cliente para o servidor de TSP definido no parametro
			TimestampRequester tst = new TimestampRequester(System.getProperty("tsa.url", "http://tsp.iaik.at/tsp/TspRequest"));
			//calcula o hash SHA-1 do documento
			byte[] hash = new SHA1().digest(document);
			//cria o TST do documento
			TimeStampToken req = tst.requestTimestamp("SHA-1", hash);
			//apresenta a prova da existencia do documento neste momento no tempo
			log(req.signerName()+" "+req.getTimeStampInfo().getGenTime().getTimeString());
			//encerra o teste
			endTest();
		}catch(Exception e){
			//encerra o teste, só que informando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste de codificação ASN.1
	private static void testCodificaçãoASN1(){
		//inicia o teste
		startTest("Codificação ASN.1");
		//executa o método de teste de DER e BER
		testDER_BER();
		//finaliza o teste
		endTest();
	}

	//metodo de teste de DER e BER
	private static void testDER_BER(){
		// An X.509 certificate's encoded form is DER, which is also valid BER, so one dump covers
		// both.
		try{
			//inicia o teste
			startTest("Codificação ASN.1 - DER e BER");
			//carrega o certificado padrão
			ICPBravoCertificate cert = getDefaultSigner();
			//apresenta o certificado em modo binário (DER ou BER)
			log("Cert DER e BER: "+HexContent.encode(cert.getEncoded()));
			//finaliza o teste
			endTest();
		}catch(Exception e){
			//encerra o teste, só que informando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste de Ldap
	private static void testLdap() {
		// The existing entry under name is removed before adding, so the add starts from a known
		// state. retrievedCerts.get(0) throws when a filter finds nothing, which ends the group
		// through the catch.
		try{
			//inicia o teste
			startTest("Serviço de Diretório - LDAP");
			//sevidor
			String host = System.getProperty("cindacta.ldap.url", "ldap://directory.CertiSign.com.br");
			//nome do registro - base do registro do certificado
			String name = "cn=FENACON Certisign RFB Resposta OCSP G2:01554285000175";
			//usuário
			String credentials = "";
			//senha
			String password = "";
			//recupera o certificado
			ICPBravoCertificate cert = getDefaultSigner();
			//hard coded!!! antes de iniciar com o proprio certificado utiliza o gerenciador LDAP
			LdapManager mgr = new LdapManager(host,new LdapDNFilter(name), credentials, password);
			//remove o certificado
			mgr.removeCertificates(name);
			//adiciona o certificado
			mgr.addCertificate(name, cert);
			//apresenta mensagem de sucesso
			log("Certificado armazenado no registro \""+name+"\".");
			//recarrega o meu gerenciador para o registro de repositório LDAP
			mgr.reload();
			//recupera os certificados do meu gerenciador
			List<ICPBravoCertificate> retrievedCerts = mgr.getCertificates();
			//pega o primeiro
			ICPBravoCertificate retrievedCert = retrievedCerts.get(0);
			//apresenta mensagem informando recuperação do certificado
			log("Certificado recuperado com sucesso por nome de registro (LDAP DN).");
			//utiliza um filtro por serial number
			mgr.setFilter(new LdapSerialNumberFilter(null,retrievedCert.getSerialNumber(),retrievedCert.getIssuerName()));
			//recarrega o gerenciador
			mgr.reload();
			//recupera os certificados
			retrievedCerts = mgr.getCertificates();
			//pega o primeiro
			retrievedCert = retrievedCerts.get(0);
			//apresenta mensagem informando recuperação do certificado
			log("Certificado recuperado pelo isser name e serial number.");
			//solicita exclusão 
			mgr.removeCertificate(name,cert);
			//redefine para o DN inicial
			mgr.setFilter(new LdapDNFilter(name));
			//recarrega o gerenciador
			mgr.reload();
			//recupera os certificados
			retrievedCerts = mgr.getCertificates();
			//avisa que foi excluído
			log("Certificado excluído do diretório.");

			//hard-coded!!!Lista todos os certificados de um endereço de email
			// servidor
			host = System.getProperty("cindacta.ldap.url", "ldap://directory.certisign.com.br");
			// email
			String mail = "usuario@correio.example";
			//inicia o gerenciador
			mgr = new LdapManager(host,new LdapEmailFilter(null,mail));
			//recarrega o gerenciador
			mgr.reload();
			//para cada certificado
			for (ICPBravoCertificate bravoCertificate : mgr.getCertificates()) {
				//no caso bravoCertificate, apresenta informações sobre os certificados encontrados
				log("Certificado encontrado em no diretório \""+host+"\" para o email \""+ mail+"\": "+bravoCertificate.getName());
			}
			//finaliza o teste
			endTest();
		}catch(Exception e){
			//encerra o teste, só que informando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste de smime
	private static void testSMime() {
		// The PIN prompt blocks until the user answers. The signature part refers to part, so the
		// text part must be added before it.
		try{
			//inicia o teste
			startTest("E-mail - S/MINE");
			//recupera a senha para uso do provedor SMTP
			String senhaEmail = "";
			//solicita a senha ao usuário do sistema
			char[] senhaEmailBt = ICPBravoManager.getPIN("Informe a senha do provedor de SMTP");
			// The SMTP server constructor takes a String, so the PIN chars are joined one by one.
			for (char c : senhaEmailBt) senhaEmail = senhaEmail + c;
			//cria uma instacia de servidor SMTP
			ICPBravoMailServer smtpServer = new SMTPMailServer(System.getProperty("cindacta.smtp.host", "mail.empresa.example"), "usuario@empresa", senhaEmail);
			//instacia um email
			ICPBravoMailMessage message = new ICPBravoMailMessage(smtpServer, "usuario@cliente.example", "Teste de email");
			//define o remetente do email
			message.setSender("usuario@empresa.example");
			//Adiciona parte do email
			MimeBodyPart part = message.addMailPart(new DataSourceMailPart(new TextEncodedDataSource("ttt", "Teste")));
			//carrega o assinador padrão na maquina em execução
			ICPBravoCertificate cert1 = getDefaultSigner();
			//assina a parte do email
			message.addMailPart(new SignatureMailPart(cert1.getManager(), cert1, cert1.getSignatureAlgorithm(), part));
			//envia o email
			message.sendMessage();
			//finaliza o teste
			endTest();
		}catch(Exception e){
			//encerra o teste, só que informando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste de pkcs#12
	private static void testPkcs12() {
		// The path and password are the static fields arqPkcs12 and senhaPkcs12. Each certificate
		// in the file goes through the X.509, CRL and OCSP checks.
		try{
			//inicia o teste
			startTest("Gerenciamento de repositório de certificados e chaves - PKCS#12");
			//executa o método de teste de gerenciadores de certificados, usando PKCS#12
			testManager(new PKCS12Manager(arqPkcs12,senhaPkcs12));
			//finaliza o teste
			endTest();
		}catch(Exception e){
			//encerra o teste, só que informando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de testes diversos
	private static void testDiversos(){
		//inicia o teste
		startTest("Diversos");
		//executa o método de teste do metodo PKCS#10
		testPKCS10();
		//executa o método de teste do metodo PKCS#1
		testPKCS1();
		//executa o método de teste do metodo Base64 PEM
		testBase64PEM();
		//executa o método de teste do metodo Shamir Sharing Secret (Segredo Compartilhado M de N)
		testShamir();
		//executa o método de teste do metodo PKCS#9
		testPKCS9();
		//finaliza o teste
		endTest();
	}

	//metodo de teste do metodo PKCS#10
	private static void testPKCS10(){
		try{
			//inicia o teste
			startTest("Diversos - PKCS#10");
			// This 1024-bit RSA is the key half of the SHA-1 signature algorithm used to sign the
			// request.
			RSA rsa = new RSA1024ECB(ICPBravoManager.getICPBravoProvider());
			//hard-coded!!! poderia ter sido passado parametros de fora
			//utilizando o algoritimo SHA1
			SignatureAlgorithm sigAlg = new SignatureAlgorithm(new SHA1(),rsa);
			//abre dispositivo PKCS#12
			PKCS12Manager dispositivo = new PKCS12Manager();
			//define um alias para o certificado
			String alias = "Exemplo";
			//gera o CSR
			ICPBravoCertificationRequest request = dispositivo.generateCSR(alias, "CN=Empresa Exemplo, O=Empresa Exemplo, OU=Desenvolvimento, L=Brasília, ST=Distrito Federal, C=BR", sigAlg, 0L);
			//codifica o CSR
			byte[] encodedCSR = request.getEncoded();
			//apresenta o CSR codificado
			log("PKCS#10: "+Base64Content.toBase64(encodedCSR));
			//finaliza o teste
			endTest();
		}catch(Exception e){
			//encerra o teste, só que informando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste do metodo PKCS#1
	private static void testPKCS1(){
		// testRSA catches its own exceptions, so this group closes OK whatever the RSA results
		// are. A full run therefore generates the three RSA key pairs twice.
		try{
			//inicia o teste
			startTest("Diversos - PKCS#1");
			//executa o método de teste dos algoritimos RSA
			testRSA();
			//finaliza o teste
			endTest();
		}catch(Exception e){
			//encerra o teste, só que informando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste do metodo Base64 PEM
	private static void testBase64PEM(){
		try{
			//inicia o teste
			startTest("Diversos - Base64 PEM");
			//recupera o certificado
			ICPBravoCertificate cert = getDefaultSigner();
			//apresenta em formato base64 PEM
			log("Cert Base64 PEM: "+cert.getPEM());
			endTest();
		}catch(Exception e){
			//encerra o teste, só que informando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste do metodo Shamir Sharing Secret (Segredo Compartilhado M de N)
	private static void testShamir(){
		// SHA1PRNG is a standard SecureRandom algorithm name in the JDK.
		try{
			//inicia o teste
			startTest("Diversos - Shamir Sharing Secret (Segredo Compartilhado M de N)");
			//carrega o gerador Shamir
			ShamirSecretSharing shamirSecretSharing = new ShamirSecretSharing(SecureRandom.getInstance("SHA1PRNG"));
			//define o segredo
			byte[] secret = "segredo".getBytes();
			// Filled by shareSecret with the 10 generated shares.
			ArrayList<byte[]> shares = new ArrayList<byte[]>();
			//apresenta uma mensagem informativa
			log("Shamir Secret Sharing: testando com 10 shares e quorum de 3");
			//gera um segredo com um quorum de 3 entre 10
			shamirSecretSharing.shareSecret(secret, 3, 10, shares, true);
			// This list grows between the two attempts, so the second attempt also includes shares
			// 4 and 5.
			ArrayList<byte[]> knownShares = new ArrayList<byte[]>();
			//inclui uma parte
			knownShares.add(shares.get(4));
			//inclui outra
			knownShares.add(shares.get(5));
			//tenta revelar o segredo com menos partes que o quorum
			try{
				// With two shares, below the quorum of 3, either a wrong result or a
				// SecretRevelationException counts as not revealed.
				if (Arrays.areEqual(shamirSecretSharing.revealSecret(knownShares), secret))
					log("Shamir Secret Sharing: Falha - Segredo revelado quando não deveria");
				else
					log("Shamir Secret Sharing: OK - Segredo não revelado com apenas 2 shares");
			}catch(SecretRevelationException ex){
				// The exception counts as the expected outcome here.
				log("Shamir Secret Sharing: OK - Segredo não revelado com apenas 2 shares");
			}
			//inclui outra
			knownShares.add(shares.get(6));
			//inclui mais outra
			knownShares.add(shares.get(7));
			//tenta revelar o segredo atingindo o quorum
			try{
				// knownShares now holds shares 4 to 7, four in all, which is at least the quorum
				// of 3.
				if (Arrays.areEqual(shamirSecretSharing.revealSecret(knownShares), secret))
					log("Shamir Secret Sharing: OK - Segredo revelado com 3 shares");
				else
					log("Shamir Secret Sharing: Falha - Segredo não revelado quando deveria");
			}catch(SecretRevelationException ex){
				// Here the exception counts as a failure to reveal.
				log("Shamir Secret Sharing: Falha - Segredo não revelado quando deveria");
			}
			//finaliza o teste
			endTest();
		}catch(Exception e){
			//encerra o teste, só que informando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste do metodo PKCS#9
	private static void testPKCS9(){
		// Each attribute test catches its own exceptions. A failing one leaves its attribute out
		// of pkcs9 while the others still run. The set is DER-encoded and then parsed back through
		// new Pkcs9(enc) to show the round trip.
		try{
			//inicia o teste
			startTest("Diversos - PKCS#9 com no minimo os seguintes atributos implementados");
			//instancia um PKCS#9
			Pkcs9 pkcs9 = new Pkcs9();
			//executa o método de teste do metodo SigningTimeAttribute
			testSigningTimeAttribute(pkcs9);
			//executa o método de teste do metodo CounterSignatureAttribute
			testCounterSignatureAttribute(pkcs9);
			//executa o método de teste do metodo FriendlyNameAttribute
			testFriendlyNameAttribute(pkcs9);
			//executa o método de teste do metodo LocalKeyldAttribute
			testLocalKeyldAttribute(pkcs9);
			//executa o método de teste do metodo UnstructuredNameAttribute
			testUnstructuredNameAttribute(pkcs9);
			//executa o método de teste do metodo ContentTypeAttribute
			testContentTypeAttribute(pkcs9);
			//retorna o PKCS#9 em formato DER
			byte[] enc = pkcs9.getDEREncoded();
			//apresenta o PKCS#9 em formato hexa
			log("Pkcs#9 encoded: "+HexContent.encode(enc));
			//apresenta o PKCS#9 em formato base64
			log("Pkcs#9 Base64 encoded: "+Base64Content.toBase64(enc));
			//apresenta uma mensagem informativa
			log("Reconstruindo Pkcs#9");
			//apresenta a reconstrução o PKCS#9
			mostraPkcs9(new Pkcs9(enc));
			//finaliza o teste
			endTest();
		}catch(Exception e){
			//encerra o teste, só que informando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//apresenta os atributos de um PKCS#9
	private static void mostraPkcs9(Pkcs9 pkcs9) {
		//para cada atributo, apresenta o mesmo
		for (Pkcs9Attribute att : pkcs9.getAttributes())
			log("Atributo: " + att.description());
	}

	//metodo de teste do metodo SigningTimeAttribute
	private static void testSigningTimeAttribute(Pkcs9 pkcs9){
		try{
			//inicia o teste
			startTest("Diversos - SigningTimeAttribute");
			//adiciona o atributo
			pkcs9.addAttribute(new SigningTimeAttribute());
			//encerra o teste
			endTest();
		}catch(Exception e){
			//encerra o teste, só que informando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste do metodo CounterSignatureAttribute
	private static void testCounterSignatureAttribute(Pkcs9 pkcs9){
		try{
			//inicia o teste
			startTest("Diversos - CounterSignatureAttribute");
			//adiciona o atributo
			pkcs9.addAttribute(new CounterSignatureAttribute());
			//encerra o teste
			endTest();
		}catch(Exception e){
			//encerra o teste, só que informando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste do metodo FriendlyNameAttribute
	private static void testFriendlyNameAttribute(Pkcs9 pkcs9){
		try{
			//inicia o teste
			startTest("Diversos - FriendlyNameAttribute");
			//adiciona o atributo
			pkcs9.addAttribute(new FriendlyNameAttribute("test"));
			//encerra o teste
			endTest();
		}catch(Exception e){
			//encerra o teste, só que informando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste do metodo LocalKeyldAttribute
	private static void testLocalKeyldAttribute(Pkcs9 pkcs9){
		// A throwaway 1024-bit RSA pair is generated only to supply a public key for the
		// attribute.
		try{
			//inicia o teste
			startTest("Diversos - LocalKeyldAttribute");
			//gera uma chave pública com o algoritimo RSA1024ECB
			PublicKey key = new RSA1024ECB(ICPBravoManager.getICPBravoProvider()).generateKeyPair().getPublic();
			//adiciona o atributo
			pkcs9.addAttribute(new LocalKeyAttribute(key));
			//encerra o teste
			endTest();
		}catch(Exception e){
			//encerra o teste, só que informando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste do metodo UnstructuredNameAttribute
	private static void testUnstructuredNameAttribute(Pkcs9 pkcs9){
		try{
			//inicia o teste
			startTest("Diversos - UnstructuredNameAttribute");
			//adiciona o atributo
			pkcs9.addAttribute(new UnstructuredNameAttribute("test"));
			//encerra o teste
			endTest();
		}catch(Exception e){
			//encerra o teste, só que informando algum erro encontrado durante sua execução
			endTest(e);
		}
	}

	//metodo de teste do metodo ContentTypeAttribute
	private static void testContentTypeAttribute(Pkcs9 pkcs9){
		try{
			//inicia o teste
			startTest("Diversos - ContentTypeAttribute");
			//adiciona o atributo
			pkcs9.addAttribute(new ContentTypeAttribute());
			//encerra o teste
			endTest();
		}catch(Exception e){
			//encerra o teste, só que informando algum erro encontrado durante sua execução
			endTest(e);
		}
	}
	//senha do repositório raiz
	protected static char[] senhaRoot = "1234".toCharArray();
	//senha do repositório servidor
	protected static char[] senhaServidor = "1234".toCharArray();
	//senha do repositório cliente
	protected static char[] senhaCliente = "1234".toCharArray();
	//senha do pkcs12
	protected static char[] senhaPkcs12 = "1234".toCharArray();
	//pkcs12 arquivo
	protected static final String arqPkcs12 = "C:/Projetos/Java/CINDACTA_I/pkcs12.p12";

	//socket seguro variaveis globais usadas para os testes
	//porta usada para acesso socket seguro
	public final static int socketSeguroPort = 9021;
	//nome do host de execução
	public final static String host = "localhost";


	//gerenciador do repositório server.jks
	private static KeystoreManager mgrServer;
	//gerenciador do repositório de validação do server.jks root.jks
	private static KeystoreManager mgrRoot;
	//gerenciador do repositório cliente.jks que será usado pelo cliente para identificação junto ao server.jks em socket seguro
	private static KeystoreManager mgrClient;
	//alias do root
	protected static final String aliasRoot = "Certificado Raiz";
	//alias do server.jks
	protected static final String aliasServidor = "Certificado de Servidor";
	//alias do cliente.jks
	protected static final String aliasCliente = "Certificado de Cliente";

	//gerenciador do repositório server.jks
	private static KeystoreManager getMgrServer() throws Exception {
		//se ainda não existe
		if (mgrServer == null)
			//carrega o server.jks
			mgrServer = new JKSManager(arqServer,senhaServidor);
		//retorna
		return mgrServer;
	}

	//gerenciador do repositório de validação do server.jks root.jks
	private static KeystoreManager getMgrRoot() throws Exception {
		//se ainda não existe
		if (mgrRoot == null)
			//carrega o root.jks
			mgrRoot = new JKSManager(arqRoot,senhaRoot);
		//retorna
		return mgrRoot;
	}

	//arquivo do repositório raiz root.jks
	protected static final String arqRoot = "C:/Projetos/Java/CINDACTA_I/root.jks";
	//arquivo do repositório servidor server.jks
	protected static final String arqServer = "C:/Projetos/Java/CINDACTA_I/server.jks";
	//arquivo do repositório cliente cliente.jks
	protected static final String arqCliente = "C:/Projetos/Java/CINDACTA_I/cliente.jks";


	//gerenciador do repositório cliente.jks que será usado pelo cliente para identificação junto ao server.jks em socket seguro
	private static KeystoreManager getMgrClient() throws Exception {
		//se ainda não existe
		if (mgrClient == null)
			//carrega o cliente.jks
			mgrClient = new JKSManager(arqCliente,senhaCliente);
		//retorna
		return mgrClient;
	}

	//Classe de apoio ao metodo de teste de socket seguro
	//inicia um servidor SSL
	public static class SSLServerWithClientAuthId extends SSLServer {
		//construtor da classe
		public SSLServerWithClientAuthId(int port, boolean needClientAuth) throws Exception {
			//chama o construtor da classe base
			super(port, needClientAuth, getMgrServer(), getMgrRoot(), SSLContext.getInstance("SSL"), senhaServidor);
		}
		//Metodo de execução
		protected void doProtocol(Socket sSock) throws IOException {
			//informa que a sessão foi inicializada
			log("session started.");
			//recupera o stream de entrada
			InputStream in = sSock.getInputStream();
			//recupera o stream de saida
		    OutputStream out = sSock.getOutputStream(); 
		    //insere um texto de apresentação
			out.write("Cliente Enviou : ".getBytes());
			// The echo stops at the first '!' (byte 33) or at end of stream. The client's '!' is
			// consumed, not copied, and the single '!' written after the loop is what ends the
			// client's read loop. Input with an earlier '!' ends the exchange there.
			int ch = 0;
			//enquanto não receber uma exclamação ou o fim do stream
			while ((ch = in.read()) != 33 && ch != -1)
				//grava o byte recebido
				out.write((char) ch);
			//insere uma exclamação
			out.write('!');
		    //fecha o socket
			sSock.close();
			//aguarda um pouco
			try{
				// The test thread waits only 100 ms after the client returns and then interrupts
				// this thread if it is still alive, so this sleep is often cut short.
				Thread.sleep(200);
			}catch(InterruptedException e){
				// The interrupt is swallowed so the "session closed." line still prints.
				;
			}
			//informa que a sessão foi encerrada
			log("session closed.");
		}
	}

	//Classe de apoio ao metodo de teste de socket seguro
	//insere a implementação do cliente SSL
	public static class SSLClientImpl extends SSLClient{
		//contrutor da classe
		public SSLClientImpl(int port) throws Exception {
			// The server is created with needClientAuth true, so the client presents cliente.jks.
			// Both sides use root.jks from getMgrRoot to validate the peer. These constructors run
			// on the calling thread, so the lazy manager getters run on the main thread.
			super(host, port, getMgrClient(), getMgrRoot(), SSLContext.getInstance("SSL"), senhaCliente);
		}
		//método de execução
		protected void doProtocol(Socket sSock) throws IOException {
			//recupera o stream de saida
			OutputStream out = sSock.getOutputStream();
			//recupera o stream de entrada
			InputStream in = sSock.getInputStream(); 
			//grava o texto a ser enviado ao servidor
			out.write("Dados Cliente".getBytes());
			//grava uma exclamação
			out.write('!');
			// Reads until the server's trailing '!'. Sending "Dados Cliente!" gives "Cliente
			// Enviou : Dados Cliente!" on the console.
			int ch = 0;
			//enquanto não receber uma exclamação ou o fim do stream
			while ((ch = in.read()) != 33 && ch != -1)
				//imprime o resultado do servidor
				System.out.print((char) ch);
			// ch is 33 here, which prints "!", or -1 if the stream ended first, which casts to the
			// char U+FFFF.
			System.out.println((char) ch);
		}
	}

	//Classe de apoio ao metodo de teste de socket seguro
	//subclasse que difere apenas no protocolo usado no Servidor
	public static class TLSServerWithClientAuthId extends SSLServer {
		//construtor da classe
		public TLSServerWithClientAuthId(int port, boolean needClientAuth) throws Exception {
			//chama o construtor da classe base inserindo especificamente o TLS como protocolo
			super(port, needClientAuth, getMgrServer(), getMgrRoot(), SSLContext.getInstance("TLS"), senhaServidor);
		}
		//método de execução
		protected void doProtocol(Socket sSock) throws IOException {
			//informa que a sessão foi inicializada
			log("session started.");
			//recupera o stream de entrada
			InputStream in = sSock.getInputStream();
			//recupera o stream de saida
		    OutputStream out = sSock.getOutputStream(); 
		    //insere um texto de apresentação
			out.write("Cliente Enviou : ".getBytes());
			// Same echo rule as the SSL server: copy bytes until '!' (33) or end of stream, then
			// write one '!' to end the client's read.
			int ch = 0;
			//enquanto não receber uma exclamação ou o fim do stream
			while ((ch = in.read()) != 33 && ch != -1)
				//grava o byte recebido
				out.write((char) ch);
			//insere uma exclamação
			out.write('!');
		    //fecha o socket
			sSock.close();
			//aguarda um pouco
			try{
				// Can be cut short by the interrupt from testTLS, as in the SSL server.
				Thread.sleep(200);
			}catch(InterruptedException e){
				// The interrupt is swallowed so the closing log line still prints.
				;
			}
			//informa que a sessão foi encerrada
			log("session closed.");
		}
	}

	//Classe de apoio ao metodo de teste de socket seguro
	//subclasse que difere apenas no protocolo usado no Cliente
	public static class TLSClientImpl extends SSLClient{
		//contrutor da classe
		public TLSClientImpl(int port) throws Exception {
			//chama o construtor da classe base inserindo especificamente o TLS como protocolo
			super(host, port, getMgrClient(), getMgrRoot(), SSLContext.getInstance("TLS"), senhaCliente);
		}
		//método de execução
		protected void doProtocol(Socket sSock) throws IOException {
			//recupera o stream de saida
			OutputStream out = sSock.getOutputStream();
			//recupera o stream de entrada
			InputStream in = sSock.getInputStream(); 
			//grava o texto a ser enviado ao servidor
			out.write("Dados Cliente".getBytes());
			//grava uma exclamação
			out.write('!');
		  	// Same read rule as the SSL client: print until the server's trailing '!' or end of
		  	// stream.
		  	int ch = 0;
			//enquanto não receber uma exclamação ou o fim do stream
			while ((ch = in.read()) != 33 && ch != -1)
				//imprime o resultado do servidor
				System.out.print((char) ch);
			// ch is 33 or -1 here. A -1 prints as U+FFFF.
			System.out.println((char) ch);
		}
	}

	/**
	 * The shared input for the ciphers, digests, HMAC key, envelope, signature and time stamp.
	 * "test" is ASCII, so under the usual default charsets it is the four bytes 74 65 73 74.
	 */
	private static byte[] document = "test".getBytes();
	/**
	 * A stack of open test names: startTest pushes, endTest pops, and its size is the indentation
	 * depth. Every startTest must be matched by exactly one endTest on every path, or the labels
	 * and indentation of all later output shift.
	 */
	private static List<String> currentMessage = new ArrayList<String>();

	//gera um prefixo para as mensagens a serem apresentadas
	private static String getPrefix(){
		// One tab per open test. With two tests open, the prefix is "\t\t".
		String toRet = "";
		//insere quantos tabs for o tamanho do vetor currentMessage
		for (int i = 0; i < currentMessage.size(); i++)
			toRet += "\t";
		return toRet;
	}

	//inicializa um metodo de teste
	private static void startTest(String message){
		//apresenta o prefixo + mensagem passada mais uma mensagem de Início dos testes
		System.out.println(getPrefix()+" "+message+" - Início dos testes");
		//insere a mensagem passada no vetor currentMessage
		currentMessage.add(message);
	}

	//finaliza um metodo de teste sem apresentar erros
	private static void endTest(){
		//finaliza um metodo de teste sem apresentar erros
		endTest(null);
	}

	//retorna o segundo certificado do repositório Windows MY
	private static ICPBravoCertificate getDefaultSigner() throws Exception{
		//instancia um gerenciado de repositório de certificados Windows My
		ICPBravoManager mgr = new WindowsMYManager();
		//carrega os certificados para memoria
		mgr.reload();
		//retorna o segundo certificado deste repositório
		return mgr.getCertificates().get(1);
	}

	//imprime uma mensagem considerando a identação do mesmo
	private static void log(String message){
		//aplica uma espaçamento para outras tabulações
		message = message.replaceAll("\n", "\n"+getPrefix()+"\t");
		//se existir alguma coisa dentro
		if (currentMessage.size() > 0){
			//recupera a ultima posição
			String test = currentMessage.get(currentMessage.size()-1);
			//apresenta o prefixo + teste corrente mais a mensagem passada por parametro
			System.out.println(getPrefix()+" "+test+" "+message);
		}else{
			//avisa que o vetor esta vazio
			System.out.println(getPrefix()+" ??? "+message);
		}
	}

	//finaliza um metodo de teste passando um erro
	private static void endTest(Exception e){
		//se existir alguma coisa dentro
		if (currentMessage.size() > 0){
			//recupera a ultima posição
			String test = currentMessage.get(currentMessage.size()-1);
			//remove
			currentMessage.remove(currentMessage.size()-1);
			//se nenhuma exceção foi passada
			if (e == null)
				//sinaliza uma mensagem de sucesso
				System.out.println(getPrefix()+" "+test+" - Fim dos testes OK");
			else{
				//sinaliza uma mensagem de erro
				System.out.println(getPrefix()+" "+test+": "+e.getMessage());
				//imprime toda a árvore de erros
  				e.printStackTrace();
  				// The blank line separates the stack trace from the next test's output.
  				System.out.println("");
			}
		}else{
			//avisa que o vetor esta vazio
			System.out.println(getPrefix()+" ???");
		}
	}
}
