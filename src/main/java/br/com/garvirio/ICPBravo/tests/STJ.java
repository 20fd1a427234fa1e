/*
 * Test harness for the ICPBravo library. It loads certificates from the Windows store or from
 * PKCS#12/JKS files, builds and verifies CMS signatures, and reads time-stamp tokens from disk.
 * Time stamps are requested over a custom length-prefixed socket framing. The instance methods
 * share three certificate fields that leCertificados fills, so it must run before the signing and
 * challenge-response methods. Otherwise those fields are null.
 */
package br.com.garvirio.ICPBravo.tests;

import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import br.com.garvirio.ICPBravo.algorithm.symmetric.AES128CBC;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import br.com.garvirio.ICPBravo.auth.ICPBravoCRServer;
import br.com.garvirio.ICPBravo.auth.ICPBravoChallenge;
import br.com.garvirio.ICPBravo.auth.ICPBravoResponse;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.cms.content.Base64Content;
import br.com.garvirio.ICPBravo.cms.content.FileContent;
import br.com.garvirio.ICPBravo.cms.pkcs9.CommitmentTypeIndicationAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.Pkcs9Attribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignerLocationAttribute;
import br.com.garvirio.ICPBravo.cms.policies.AdRBPolicy;
import br.com.garvirio.ICPBravo.cms.policies.AdRTPolicy;
import br.com.garvirio.ICPBravo.cms.policies.Policy;
import br.com.garvirio.ICPBravo.exceptions.AcessControlException;
import br.com.garvirio.ICPBravo.exceptions.FileDoesNotExistsException;
import br.com.garvirio.ICPBravo.exceptions.HttpErrorException;
import br.com.garvirio.ICPBravo.exceptions.IOErrorException;
import br.com.garvirio.ICPBravo.exceptions.InvalidReadFileException;
import br.com.garvirio.ICPBravo.exceptions.InvalidURLException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.JKSManager;
import br.com.garvirio.ICPBravo.manager.PKCS12Manager;
import br.com.garvirio.ICPBravo.manager.WindowsMYManager;
import br.com.garvirio.ICPBravo.tsp.TimeStampResponse;
import br.com.garvirio.ICPBravo.tsp.TimeStampToken;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;
import br.com.garvirio.ICPBravo.util.DataProtocol;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;
import br.com.garvirio.ICPBravo.util.MultDataProtocol;
import br.com.garvirio.ICPBravo.util.ProxyInfo;
import br.com.garvirio.ICPBravo.util.SocketProtocol;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.Date;

public class STJ {

	/**
	 * Set by leCertificados to the same certificate; read by criaAssinatura, criaCoAssinatura,
	 * criaContraAssinatura and demonstracaoChallengeResponse.
	 */
	ICPBravoCertificate cert1, cert2, cert3;

	/**
	 * Signs the bytes of "test" for the first Windows-store certificate whose subject contains
	 * "fulano". get(0) throws if none match. It picks the AdRB policy version suited to that
	 * certificate, then writes the encoded CMS to disk.
	 */
	private static void geraADRB() throws Exception{
		ICPBravoManager mgr = new WindowsMYManager();
		mgr.reload();
		ICPBravoCertificate cert = mgr.getCertificatesBySubjectPart("fulano").get(0);

		CMSSignedData cms = new CMSSignedData();
		AdRBPolicy p = AdRBPolicy.getProperVersion(cert);
		cms.setData("test".getBytes());
		cms.addSigner(cert,p);
		byte[] bts = cms.getASN1Encoded();
		ICPBravoUtil.writeFile("c:/temp/valid/assTeste2.p7s", bts);
	}

	private static void readJks() throws Exception{
		readJks(new PKCS12Manager("C:/Projetos/Java/oak/ICPBravo/jarsign/CodeSign2.p12", "<password>".toCharArray()));
		readJks(new JKSManager("C:/Projetos/Java/oak/ICPBravo/jarsign/OakCodeSign.jsk", "<password>".toCharArray()));
	}

	/**
	 * Prints the first entry whose subject contains "OAK", followed by each certificate of its
	 * chain with a running index starting at zero.
	 */
	private static void readJks(ICPBravoManager in) throws Exception{
		in.reload();
		ICPBravoCertificate certificate = in.getCertificatesBySubjectPart("OAK").get(0);
		System.out.println("alias: "+certificate.getAlias()+", nome:"+certificate.getSubjectDN().toString()+" sn:"+certificate.getSerialNumber());
		System.out.println(" de:"+certificate.getNotBefore()+" até:"+certificate.getNotAfter());
		int chainIndex = 0;
		for(X509Certificate chain : certificate.getChain())
			System.out.println("chain["+(chainIndex++)+"]: "+chain.getSubjectDN().toString()+", sn:"+chain.getSerialNumber()+" de:"+chain.getNotBefore()+" até:"+chain.getNotAfter());

	}

	/**
	 * Copies the first matching PKCS#12 entry, with its private key and chain, into a JKS keystore
	 * under the alias "oak". The keystore is persisted only by saveTofile.
	 */
	private static void toJks() throws Exception{
		ICPBravoManager in = new PKCS12Manager("C:/Projetos/Java/oak/ICPBravo/jarsign/OakCodeSign2.pfx", "<password>".toCharArray());
		in.reload();
		ICPBravoCertificate certificate = in.getCertificatesBySubjectPart("OAK").get(0);

		JKSManager out = new JKSManager("C:/Projetos/Java/oak/ICPBravo/jarsign/OakCodeSign2.jks","<password>".toCharArray());
		out.addCertificate("oak", null, certificate, certificate.getChain(), certificate.getPrivateKey());
		out.saveTofile();
	}

	/**
	 * Runs only the stored time-stamp check; the other scenarios must be called explicitly.
	 */
	public static void main(String[] args) throws Exception {
		STJ stj = new STJ();
		stj.testaCarimboExistente();
	}

	/**
	 * Unlike abreEVerificaAssinatura, a verification failure here propagates to the caller.
	 */
	public static void testaSHA2() throws Exception {
		byte[] ass = ICPBravoUtil.readFile("C:/temp/tcu/SHA256WithRSA2048/signature.ICPBravo.p7s").toByteArray();
		CMSSignedData cms = new CMSSignedData(ass);
		cms.verifyICPBrasilSignature();
	}

	/**
	 * Parses a token file directly as a TimeStampToken, then reads a second file as DER. It takes
	 * element 1 of the outer sequence as a ContentInfo. The cast throws ClassCastException if the
	 * top-level object is not a DERSequence.
	 */
	public void testaCarimboExistente() throws Exception {
		byte[] bts1 = ICPBravoUtil.readFile("C:/temp/Temp/STJ/InvalidMillisField/carimboInvalidMillisField.bin").toByteArray();
		TimeStampToken signedData = new TimeStampToken(bts1);

		System.out.println(signedData.getTimeStampInfo().getSerialNumber().getValue().toString());
		byte[] bts = (ICPBravoUtil.readFile("d:/stj/carimbo.p7s").toByteArray());
		DERSequence sequence = (DERSequence) new ASN1InputStream(bts).readObject();
		ContentInfo contentInfo = ContentInfo.getInstance(sequence.getObjectAt(1));

		TimeStampToken tst = new TimeStampToken(contentInfo);
		System.out.println("sn:"+tst.getTimeStampInfo().getSerialNumber().toString());
		System.out.println("dt:"+tst.getTimeStampInfo().getGenTime().getDate());
	}

	/**
	 * Host and port come from system properties, with fallbacks when they are unset. The single
	 * socket protocol is wrapped in a MultDataProtocol. Each call builds a new connection object.
	 */
	public DataProtocol getEnderecoCarimbadora() throws InvalidURLException, HttpErrorException, StreamOperationException, AcessControlException, IOException, InvalidReadFileException, IOErrorException, FileDoesNotExistsException {
		return new MultDataProtocol(new DataProtocol[]{
				new CarimbadoraSTJProtocol(System.getProperty("stj.carimbadora.host", "203.0.113.10"), Integer.getInteger("stj.carimbadora.port", 318)),
				});
	}

	/**
	 * Local responder: instead of contacting a server, it answers a time-stamp request by
	 * generating a response signed with the given certificate at the current time.
	 */
	static class MinhaCarimbadora extends DataProtocol{
		ICPBravoCertificate signer;
		public MinhaCarimbadora(ICPBravoCertificate signer) {
			this.signer = signer;
		}
		public byte[] read(byte[] request) throws Exception {
			return TimeStampResponse.generateTimeStampResponse(request, signer, new DERObjectIdentifier("1.3.6.1.5.5.7.3.8"), 1, new Date());
		}
	}

	/**
	 * Hashes the bytes of "teste" with SHA-1 and sends that digest, labelled "SHA-1", through the
	 * socket protocol.
	 */
	public TimeStampToken pedeCarimboTempo() throws Exception {
		byte digest[] = new SHA1().digest("teste".getBytes());
		return new TimestampRequester(getEnderecoCarimbadora()).requestTimestamp("SHA-1", digest);
	}

	public STJ() throws Exception {

	}

	/**
	 * Builds an AdRT policy that fetches a time stamp through getEnderecoCarimbadora. It adds
	 * signer-location and commitment-type attributes, which are then carried by every signature
	 * made with it.
	 */
	public Policy getDefaultPolicy() throws Exception, IOErrorException, FileDoesNotExistsException {
		Policy policy = new AdRTPolicy(new TimestampRequester(getEnderecoCarimbadora()));
		policy.addAttribute(new SignerLocationAttribute("BR","Brasilia","71000"));
		policy.addAttribute(new CommitmentTypeIndicationAttribute(CommitmentTypeIndicationAttribute.conferencia));
		return policy;
	}

	/**
	 * Takes the first certificate in the Windows store for all three roles, so co-signatures and
	 * counter-signatures here come from the same signer.
	 */
	public void leCertificados() throws Exception{
		ICPBravoManager mgr = new WindowsMYManager();
		mgr.reload();
		cert1 = mgr.getCertificates().get(0);
		cert2 = cert1;
		cert3 = cert1;
	}

	/**
	 * Cria uma assinatura
	 */
	public byte[] criaAssinatura(String fileName) throws Exception{
		// Data and signer are set before encoding; setEncapsulate(true) embeds the file content in
		// the output.
		CMSSignedData cades = new  CMSSignedData();
		cades.setData(new FileContent(fileName));
		cades.addSigner(cert1,getDefaultPolicy());
		cades.setEncapsulate(true);
		return cades.getASN1Encoded();
	}

	/**
	 * Verification errors are only printed, so the returned object may hold a signature that
	 * failed verification.
	 */
	public CMSSignedData abreEVerificaAssinatura(byte[] bytesAssinatura) throws Exception{
		CMSSignedData cades = new CMSSignedData(bytesAssinatura);
		try{
			cades.verifyICPBrasilSignature();
		}catch(Exception e){
			System.out.println(e.getMessage());
		}
		return cades;
	}

	/**
	 * Prints the content as Base64, then each signer's attributes. Signed and unsigned attributes
	 * are listed separately.
	 */
	public void mostraAssinatura(byte bytesAssinatura[]) throws Exception{
		CMSSignedData cades = new  CMSSignedData(bytesAssinatura);

		System.out.println("Os bytes do documento são: "+Base64Content.toBase64(cades.getDataBytes()));

		for(CMSSignerInformation si : cades.getSigners()){
			// os signatários
			ICPBravoCertificate signatario = si.getCertificate();
			System.out.println("Assinado por: "+signatario.getName()+" em "+ si.getSignatureDateTime());
			// atributos assinados...
			System.out.println("Atributos assinados:");
			Pkcs9 assinados = si.getSignedAttributes();
			for( Pkcs9Attribute att : assinados.getAttributes())
				System.out.println(att.description()+" "+ att.toString());
			System.out.println("Atributos não assinados:");
			Pkcs9 naoAssinados = si.getUnsignedAttributes();
			for( Pkcs9Attribute att : naoAssinados.getAttributes() )
				System.out.println(att.description()+" "+ att.toString());
		}
	}

	/**
	 * Adds cert2 as a parallel signer to the existing structure, without an explicit policy, then
	 * re-encodes it.
	 */
	public byte[] criaCoAssinatura(byte[] bytesAssinatura) throws Exception{
		CMSSignedData cades = new CMSSignedData(bytesAssinatura);
		cades.addSigner(cert2);
		return cades.getASN1Encoded();
	}

	/**
	 * Treats the whole encoded signature as new content and signs it with cert3 under the
	 * time-stamped policy. The result wraps the earlier signature instead of modifying it.
	 */
	public byte[] criaContraAssinatura(byte[] bytesAssinatura) throws Exception{
		CMSSignedData contra = new CMSSignedData();
		contra.setData(bytesAssinatura);
		contra.addSigner(cert3,getDefaultPolicy());
		return contra.getASN1Encoded();
	}
	/**
	 * Runs both sides in one process. Encoding to bytes and decoding again stands in for
	 * transport. The server verifies the response against the challenge object it created.
	 */
	public void demonstracaoChallengeResponse() throws Exception{
		// lado do servidor: cria um servidor de desafios com um cifrador AES128CBC
		ICPBravoCRServer server = new ICPBravoCRServer(new AES128CBC());

		// servidor gera um desafio
		ICPBravoChallenge challengeServer = server.createChallenge();
		// joga em byte[]
		byte challengeBts[] = challengeServer.getASN1Encoded();
		// o cliente recebe o desafio...
		ICPBravoChallenge challengeClient = new ICPBravoChallenge(challengeBts);
		// faz o response do desafio...

		ICPBravoResponse responseClient = challengeClient.getResponse(cert1);
		// retorna a resposta codificada para o servidor
		byte[] responseBts = responseClient.getASN1Encoded();
		// servidor recebe a resposta...
		ICPBravoResponse responseServer = new ICPBravoResponse(responseBts);
		// verifica...
		ICPBravoCertificate desafiante = server.verify(challengeServer,responseServer);
		// verify returns the certificate that answered the challenge; its name is printed.
		System.out.println(desafiante.getName());
	}

	/**
	 * Framing: a 4-byte big-endian length, then one flag or status byte, then the body. The length
	 * counts the flag byte plus the body.
	 */
	static class CarimbadoraSTJProtocol extends SocketProtocol{

		public CarimbadoraSTJProtocol(String ip, int port, ProxyInfo proxyInfo) throws InvalidURLException, HttpErrorException, StreamOperationException, AcessControlException, IOException, InvalidReadFileException, IOErrorException, FileDoesNotExistsException {
			super(ip, port, proxyInfo);
		}

		public CarimbadoraSTJProtocol(String ip, int port) throws InvalidURLException, HttpErrorException, StreamOperationException, AcessControlException, IOException, InvalidReadFileException, IOErrorException, FileDoesNotExistsException {
			super(ip, port);
		}

		/**
		 * For a 100-byte request, this writes the length 101, a zero byte, and then the 100
		 * request bytes.
		 */
		public void onSend(byte[] request, DataOutputStream out) throws Exception {
			out.writeInt(request.length + 1);
			out.writeByte(0);
			out.write(request);
		}
		/**
		 * Only status 0x05 is accepted. A declared length below 1 is rejected because it must at
		 * least cover the status byte.
		 */
		public byte[] onRead(DataInputStream in) throws Exception {
			int len = in.readInt();
			int status = in.readByte();
			if (status != 0x05) {
				throw new Exception("Resposta de carimbo incompleta");
			}
			if (len < 1) {
				throw new Exception("Resposta de carimbo incompleta");
			}
			ByteArrayOutputStream toRet = new ByteArrayOutputStream();
			byte[] chunk = new byte[8192];
			// For len = 20001, remaining starts at 20000. Reads of up to 8192 bytes, for example
			// 8192, 8192 and 3616, drain it to zero. A short read just loops again.
			int remaining = len - 1;
			while (remaining > 0) {
				int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
				// End of stream before the body is complete throws EOFException instead of
				// returning a truncated token.
				if (n < 0) {
					throw new EOFException();
				}
				toRet.write(chunk, 0, n);
				remaining -= n;
			}
			return toRet.toByteArray();
		}
	}
}
