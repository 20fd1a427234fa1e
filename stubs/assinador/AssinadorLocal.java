/*
 * Stand-in for the Quavovan signing web service "Assinador" (SOAP 1.1, port BasicHttpBinding_IAssinador)
 * that WebServiceHandler calls, and for the auto-update host that AutoUpdate reads versao_atual.xml from.
 * It does the work of the operations the client calls, for one cartório whose key ("chave
 * criptográfica") it is given:
 *  - ObterTokensOficial checks the CAdES signature of the validation file and the hash
 *    SHA-1(CPF + signing time + key) the client sends, then issues single-use tokens;
 *  - every other call but the time-stamp and the attribute certificate must carry SHA-1(key + token)
 *    of an issued token, which it consumes;
 *  - GetTimeStampFromBase64 answers the RFC 3161 request with the SDK's TimeStampResponse, signed by
 *    the TSA certificate it is given, for the user token it handed out (file token-carimbo.txt);
 *  - ObterAtributoAmplia issues an attribute certificate (holder "CN=oficial, O=cartório", role) to an
 *    oficial it gave tokens to;
 *  - ListarSolicitacoes/Oficio/Penhora list the request for the protocol asked when the service holds
 *    it: the requests held are the protocols listed in the folder's file solicitacoes.txt, one a line
 *    (the line number is the request's ID); a request is open until a signed answer for it is received;
 *  - ValidarArquivoAssinado (the answer to a request held) and PADES_CadastrarArquivo verify every
 *    signature of the file received with the SDK, refuse it when one doesn't verify, else store it in
 *    the folder and return its signers;
 *  - DescriptografarDados and DescriptografarChaveCartorio undo the client's own scheme (CryptUtils).
 * The other operations are not called by the client and are not served.
 * main writes token-carimbo.txt and, where the folder has none, versao_atual.xml (the running version,
 * so no update is offered until a newer versao_atual.xml is put there) to the folder and serves the
 * folder over HTTP (fileserver.FileServer) on the update port:
 *   java $EXPORTS -cp "$CP" assinador.AssinadorLocal <port> <tsa.p12> <password> <chave> <folder> [updatePort]
 * Port 8089 and update port 8088 match quavovan-signer.properties; both listen on 127.0.0.1 only.
 */
package assinador;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.pkcs9.RoleAttribute;
import br.com.garvirio.ICPBravo.manager.PKCS12Manager;
import br.com.garvirio.ICPBravo.pades.PadesReader;
import br.com.garvirio.ICPBravo.pades.PadesSignerInfo;
import br.com.garvirio.ICPBravo.tsp.TimeStampResponse;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;
import br.com.garvirio.Quavovan.utils.CryptUtils;
import br.com.garvirio.Quavovan.utils.QuavovanSignerConstants;
import br.com.quavovan.wsassinador.IAssinador;
import fileserver.FileServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.jws.WebService;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.Endpoint;
import javax.xml.ws.Holder;

import org.apache.commons.io.IOUtils;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERGeneralizedTime;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.AttCertIssuer;
import org.bouncycastle.asn1.x509.AttributeCertificate;
import org.bouncycastle.asn1.x509.AttributeCertificateInfo;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.RoleSyntax;
import org.bouncycastle.asn1.x509.V2AttributeCertificateInfoGenerator;
import org.bouncycastle.asn1.x509.V2Form;
import org.bouncycastle.asn1.x509.X509Name;
import org.bouncycastle.tsp.TimeStampRequest;
import org.bouncycastle.util.encoders.Hex;
import org.datacontract.schemas._2004._07.AssinadorResponse;
import org.datacontract.schemas._2004._07.CompositeType;
import org.datacontract.schemas._2004._07.GerarAtributoAmpliaRequest;
import org.datacontract.schemas._2004._07.ListarAnexosSolicitacoesResponse;
import org.datacontract.schemas._2004._07.ListarPedidosClientesResponse;
import org.datacontract.schemas._2004._07.ListarSolicitacoesOficioResponse;
import org.datacontract.schemas._2004._07.ListarSolicitacoesPenhoraResponse;
import org.datacontract.schemas._2004._07.ListarSolicitacoesResponse;
import org.datacontract.schemas._2004._07.MensagemRetorno;
import org.datacontract.schemas._2004._07.ObjectFactory;
import org.datacontract.schemas._2004._07.ObterAtributoAmpliaResponse;
import org.datacontract.schemas._2004._07.PADESCadastrarArquivoResponse;
import org.datacontract.schemas._2004._07.ResponseCriptografiaDescriptografia;
import org.datacontract.schemas._2004._07.ResponseValidarPedidoCertidaoCDHU;
import org.datacontract.schemas._2004._07.TimestampRequest;
import org.datacontract.schemas._2004._07.TimestampResponse;
import org.datacontract.schemas._2004._07.ValidarArquivoAssinadoResponse;
import org.datacontract.schemas._2004._07.ValidarArquivoOficialResponse;
import org.datacontract.schemas._2004._07.assinador_dal.ArrayOfPedido;
import org.datacontract.schemas._2004._07.assinador_dal.ArrayOfSignerModel;
import org.datacontract.schemas._2004._07.assinador_dal.ArrayOfSolicitacao;
import org.datacontract.schemas._2004._07.assinador_dal.ArrayOfSolicitacaoPenhora;
import org.datacontract.schemas._2004._07.assinador_dal.ArrayOfsprWsGerartokensAssinador;
import org.datacontract.schemas._2004._07.assinador_dal.CertificateModel;
import org.datacontract.schemas._2004._07.assinador_dal.ErroQuavovan;
import org.datacontract.schemas._2004._07.assinador_dal.Pedido;
import org.datacontract.schemas._2004._07.assinador_dal.SignerModel;
import org.datacontract.schemas._2004._07.assinador_dal.Solicitacao;
import org.datacontract.schemas._2004._07.assinador_dal.SolicitacaoPenhora;
import org.datacontract.schemas._2004._07.assinador_dal.SprWsGerartokensAssinador;
import org.datacontract.schemas._2004._07.assinador_dal.TimestampOrigem;
import org.datacontract.schemas._2004._07.wsassinador.ListarSolicitacoesEProtocoloResponse;
import org.datacontract.schemas._2004._07.wsassinador.ListarSolicitacoesStatusPOResponse;
import org.datacontract.schemas._2004._07.wsassinador.PADESCadastrarArquivoRequest;
import org.datacontract.schemas._2004._07.wsassinador.SetContratoAverbadoACRequest;
import org.datacontract.schemas._2004._07.wsassinador.SetContratoAverbadoACResponse;
import org.datacontract.schemas._2004._07.wsassinador.SetContratoExigenciaACRequest;
import org.datacontract.schemas._2004._07.wsassinador.SetContratoExigenciaACResponse;
import org.datacontract.schemas._2004._07.wsassinador.SetPenhoraAverbadoPORequest;
import org.datacontract.schemas._2004._07.wsassinador.SetPenhoraAverbadoPOResponse;
import org.datacontract.schemas._2004._07.wsassinador.SetPenhoraExigenciaPORequest;
import org.datacontract.schemas._2004._07.wsassinador.SetPenhoraExigenciaPOResponse;

@WebService(endpointInterface = "br.com.quavovan.wsassinador.IAssinador", targetNamespace = "http://wsassinador.quavovan.com.br",
		serviceName = "Assinador", portName = "BasicHttpBinding_IAssinador")
public class AssinadorLocal implements IAssinador {

	/** Department id of the one cartório served. */
	public static final int ID_CARTORIO = 1;
	/** Name of the cartório (O= in the attribute certificates). */
	public static final String CARTORIO = "Cartorio Local de Registro";
	/** Tokens issued by each ObterTokensOficial. */
	private static final int TOKENS = 10;
	/** File of the folder listing the protocols of the requests the service holds, one a line. */
	public static final String SOLICITACOES = "solicitacoes.txt";

	private final ICPBravoCertificate tsa;
	private final String chave;
	private final String tokenCarimbo;
	private final File folder;

	private final ObjectFactory f = new ObjectFactory();
	private final org.datacontract.schemas._2004._07.assinador_dal.ObjectFactory dal = new org.datacontract.schemas._2004._07.assinador_dal.ObjectFactory();
	private final Set<String> tokens = new HashSet<String>();
	/** Oficiais that got tokens, by CPF (digits only). */
	private final Map<String, ICPBravoCertificate> oficiais = new HashMap<String, ICPBravoCertificate>();
	/** Protocols whose signed answer was received. */
	private final Set<String> respondidos = new HashSet<String>();
	private final AtomicInteger serial = new AtomicInteger();

	/**
	 * tsa (with its private key) signs the time-stamps and attribute certificates; chave is the
	 * cartório's key; tokenCarimbo the user token GetTimeStampFromBase64 accepts; files received are
	 * stored in folder.
	 */
	public AssinadorLocal(ICPBravoCertificate tsa, String chave, String tokenCarimbo, File folder) {
		this.tsa = tsa;
		this.chave = chave;
		this.tokenCarimbo = tokenCarimbo;
		this.folder = folder;
	}

	/** Publishes the service at http://127.0.0.1:port/Assinador (WSDL at ?wsdl). */
	public Endpoint publish(int port) {
		return Endpoint.publish("http://127.0.0.1:" + port + "/Assinador", this);
	}

	/** Writes versao_atual.xml with the running version where folder has none, and serves folder on port. */
	public static FileServer serveUpdate(File folder, int port) throws Exception {
		File versao = new File(folder, "versao_atual.xml");
		String xml = "<versao_atual><data_atualizacao>" + ICPBravoUtil.formatDate(new Date(), "dd/MM/yyyy")
				+ "</data_atualizacao><versao>" + QuavovanSignerConstants.versionNumber + "</versao><url_instalador>http://127.0.0.1:"
				+ port + "/instalador.exe</url_instalador><tamanho>0</tamanho></versao_atual>";
		if (!versao.exists())
			Files.write(versao.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		return new FileServer(folder, port);
	}

	/** ID of the request held for protocolo: its line in SOLICITACOES, or 0 when the service holds none. */
	private int solicitacao(String protocolo) throws Exception {
		File file = new File(folder, SOLICITACOES);
		List<String> held = file.isFile() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : new ArrayList<String>();
		for (int i = 0; i < held.size(); i++)
			if (held.get(i).trim().equals(protocolo))
				return i + 1;
		return 0;
	}

	/** Protocols answered so far. */
	public synchronized Set<String> getRespondidos() {
		return new HashSet<String>(respondidos);
	}

	private static String sha1(String s) throws Exception {
		return new String(Hex.encode(MessageDigest.getInstance("SHA-1").digest(s.getBytes("UTF-8"))), "UTF-8").toUpperCase();
	}

	/** True when hash is SHA-1(chave + token) of an issued token; that token is used up. */
	private synchronized boolean consume(String hash) throws Exception {
		for (String token : tokens) {
			if (sha1(chave + token).equals(hash)) {
				tokens.remove(token);
				return true;
			}
		}
		return false;
	}

	private MensagemRetorno mensagem(int codigo, String descricao) {
		MensagemRetorno m = new MensagemRetorno();
		m.setCodigo(codigo);
		m.setDescricao(f.createMensagemRetornoDescricao(descricao));
		return m;
	}

	private static String digits(String cpf) {
		return cpf == null ? null : cpf.replaceAll("\\.", "").replaceAll("-", "");
	}

	public TimestampResponse getTimeStampFromBase64(String tokenUsuario, String tspRequestBase64, String documentoSolicitante,
			String protocolo, TimestampOrigem origem) {
		TimestampResponse resp = new TimestampResponse();
		try {
			if (!tokenCarimbo.equals(tokenUsuario))
				throw new Exception("Token de carimbo de tempo inválido");
			byte[] request = Base64.getMimeDecoder().decode(tspRequestBase64);
			String policy = new TimeStampRequest(request).getReqPolicy();
			byte[] tsp = TimeStampResponse.generateTimeStampResponse(request, tsa, new DERObjectIdentifier(policy == null ? "2.16.76.1.6.8" : policy),
					serial.incrementAndGet(), new Date());
			resp.setTimestamp(f.createTimestampResponseTimestamp(Base64.getEncoder().encodeToString(tsp)));
		} catch (Exception e) {
			resp.setErro(f.createTimestampResponseErro(e.getMessage()));
			resp.setTimestamp(f.createTimestampResponseTimestamp(null));
		}
		return resp;
	}

	public ValidarArquivoOficialResponse obterTokensOficial(byte[] file, String hashAutenticacao) {
		ValidarArquivoOficialResponse resp = new ValidarArquivoOficialResponse();
		try {
			CMSSignedData cms = new CMSSignedData(file);
			// A detached signature is checked against the validation file every client ships
			if (cms.getData() == null)
				cms.setData(IOUtils.toByteArray(getClass().getResourceAsStream("/arquivo-validacao-assinatura-oficiais.txt")));
			CMSSignerInformation si = cms.getAllSigners().get(0);
			si.verify();
			String cpf = digits(si.getCertificate().getCPF());
			String time = ICPBravoUtil.formatDate(si.getSigningDateTime(), "dd/MM/yyyy HH:mm:ss");
			if (!sha1(cpf + time + chave).equals(hashAutenticacao)) {
				resp.setMensagem(f.createValidarArquivoOficialResponseMensagem(mensagem(2, "Chave criptográfica inválida")));
				return resp;
			}
			ArrayOfsprWsGerartokensAssinador array = new ArrayOfsprWsGerartokensAssinador();
			synchronized (this) {
				oficiais.put(cpf, si.getCertificate());
				for (int i = 0; i < TOKENS; i++) {
					SprWsGerartokensAssinador token = new SprWsGerartokensAssinador();
					token.setToken(dal.createSprWsGerartokensAssinadorToken(UUID.randomUUID().toString()));
					tokens.add(token.getToken().getValue());
					array.getSprWsGerartokensAssinador().add(token);
				}
			}
			resp.setIDCartorio(ID_CARTORIO);
			resp.setToken(f.createValidarArquivoOficialResponseToken(array));
			resp.setMensagem(f.createValidarArquivoOficialResponseMensagem(mensagem(0, "OK")));
		} catch (Exception e) {
			resp.setMensagem(f.createValidarArquivoOficialResponseMensagem(mensagem(1, "Assinatura inválida: " + e.getMessage())));
		}
		return resp;
	}

	/**
	 * {"Content": [bytes]} of an attribute certificate for an oficial that got tokens: holder named
	 * "CN=oficial, O=cartório", role OFICIAL, signed by the service.
	 */
	public ObterAtributoAmpliaResponse obterAtributoAmplia(String cpf) {
		ObterAtributoAmpliaResponse resp = new ObterAtributoAmpliaResponse();
		resp.setContemAtributo(false);
		ICPBravoCertificate oficial;
		synchronized (this) {
			oficial = oficiais.get(cpf);
		}
		if (oficial == null)
			return resp;
		try {
			AlgorithmIdentifier sha256WithRSA = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption);
			GeneralName aa = new GeneralName(new X509Name(tsa.getSubjectX500Principal().getName()));
			V2AttributeCertificateInfoGenerator gen = new V2AttributeCertificateInfoGenerator();
			gen.setHolder(new org.bouncycastle.asn1.x509.Holder(new GeneralNames(new GeneralName(new X509Name("CN=" + oficial.getClearName() + ", O=" + CARTORIO)))));
			gen.setIssuer(new AttCertIssuer(new V2Form(new GeneralNames(aa))));
			gen.setSerialNumber(new DERInteger(serial.incrementAndGet()));
			gen.setSignature(sha256WithRSA);
			gen.setStartDate(new DERGeneralizedTime(new Date()));
			gen.setEndDate(new DERGeneralizedTime(oficial.getNotAfter()));
			gen.addAttribute(RoleAttribute.OID.getId(), new RoleSyntax(new GeneralNames(aa),
					new GeneralName(GeneralName.uniformResourceIdentifier, "http://127.0.0.1/cargo#OFICIAL")));
			AttributeCertificateInfo info = gen.generateAttributeCertificateInfo();
			Signature signature = Signature.getInstance("SHA256withRSA");
			signature.initSign(tsa.getPrivateKey());
			signature.update(info.getDEREncoded());
			StringBuilder json = new StringBuilder("{\"Content\":[");
			for (byte b : new AttributeCertificate(info, sha256WithRSA, new DERBitString(signature.sign())).getDEREncoded())
				json.append(json.charAt(json.length() - 1) == '[' ? "" : ",").append(b);
			resp.setAtributoJSON(f.createObterAtributoAmpliaResponseAtributoJSON(json.append("]}").toString()));
			resp.setContemAtributo(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resp;
	}

	public ListarSolicitacoesResponse listarSolicitacoes(Integer idInstituicao, String protocolo, String hash) {
		ListarSolicitacoesResponse resp = new ListarSolicitacoesResponse();
		try {
			if (!consume(hash)) {
				resp.setMensagem(f.createListarSolicitacoesResponseMensagem(mensagem(1, "Hash de autenticação inválido")));
				return resp;
			}
			ArrayOfSolicitacao array = new ArrayOfSolicitacao();
			int id = solicitacao(protocolo);
			if (Integer.valueOf(ID_CARTORIO).equals(idInstituicao) && id > 0) {
				Solicitacao s = new Solicitacao();
				s.setID(dal.createSolicitacaoID(id));
				s.setProtocolo(dal.createSolicitacaoProtocolo(protocolo));
				s.setStatusSolicitacao(dal.createSolicitacaoStatusSolicitacao(getRespondidos().contains(protocolo) ? 3 : 1));
				array.getSolicitacao().add(s);
			}
			resp.setSolicitacoes(f.createListarSolicitacoesResponseSolicitacoes(array));
			resp.setMensagem(f.createListarSolicitacoesResponseMensagem(mensagem(0, "OK")));
		} catch (Exception e) {
			resp.setMensagem(f.createListarSolicitacoesResponseMensagem(mensagem(9, e.getMessage())));
		}
		return resp;
	}

	public ListarSolicitacoesOficioResponse listarSolicitacoesOficio(Integer idInstituicao, String protocolo, String hash) {
		ListarSolicitacoesOficioResponse resp = new ListarSolicitacoesOficioResponse();
		try {
			if (!consume(hash)) {
				resp.setMensagem(f.createListarSolicitacoesOficioResponseMensagem(mensagem(1, "Hash de autenticação inválido")));
				return resp;
			}
			ArrayOfPedido array = new ArrayOfPedido();
			int id = solicitacao(protocolo);
			if (Integer.valueOf(ID_CARTORIO).equals(idInstituicao) && id > 0) {
				Pedido p = new Pedido();
				p.setID(dal.createPedidoID(id));
				p.setProtocolo(dal.createPedidoProtocolo(protocolo));
				p.setIDTipoPedido(dal.createPedidoIDTipoPedido(1));
				p.setStatusPedido(dal.createPedidoStatusPedido(getRespondidos().contains(protocolo) ? 2 : 1));
				array.getPedido().add(p);
			}
			resp.setSolicitacoes(f.createListarSolicitacoesOficioResponseSolicitacoes(array));
			resp.setMensagem(f.createListarSolicitacoesOficioResponseMensagem(mensagem(0, "OK")));
		} catch (Exception e) {
			resp.setMensagem(f.createListarSolicitacoesOficioResponseMensagem(mensagem(9, e.getMessage())));
		}
		return resp;
	}

	public ListarSolicitacoesPenhoraResponse listarSolicitacoesPenhora(Integer idInstituicao, String protocolo, String hash) {
		ListarSolicitacoesPenhoraResponse resp = new ListarSolicitacoesPenhoraResponse();
		try {
			if (!consume(hash)) {
				resp.setMensagem(f.createListarSolicitacoesPenhoraResponseMensagem(mensagem(1, "Hash de autenticação inválido")));
				return resp;
			}
			ArrayOfSolicitacaoPenhora array = new ArrayOfSolicitacaoPenhora();
			int id = solicitacao(protocolo);
			if (Integer.valueOf(ID_CARTORIO).equals(idInstituicao) && id > 0) {
				SolicitacaoPenhora s = new SolicitacaoPenhora();
				s.setId(dal.createSolicitacaoPenhoraId(id));
				s.setProtocolo(dal.createSolicitacaoPenhoraProtocolo(protocolo));
				s.setIdTipoPedido(dal.createSolicitacaoPenhoraIdTipoPedido(1));
				s.setIdStatusPedido(dal.createSolicitacaoPenhoraIdStatusPedido(getRespondidos().contains(protocolo) ? 2 : 1));
				array.getSolicitacaoPenhora().add(s);
			}
			resp.setSolicitacoes(f.createListarSolicitacoesPenhoraResponseSolicitacoes(array));
			resp.setMensagem(f.createListarSolicitacoesPenhoraResponseMensagem(mensagem(0, "OK")));
		} catch (Exception e) {
			resp.setMensagem(f.createListarSolicitacoesPenhoraResponseMensagem(mensagem(9, e.getMessage())));
		}
		return resp;
	}

	/**
	 * Verifies every signature of the file received (PDF signatures or a CMS) with the SDK, then writes
	 * the file to the folder and returns its signers; a signature that doesn't verify refuses the file.
	 */
	private ArrayOfSignerModel store(byte[] file, String name) throws Exception {
		boolean pdf = file.length > 4 && new String(file, 0, 4, "ISO-8859-1").equals("%PDF");
		List<CMSSignedData> signatures = new ArrayList<CMSSignedData>();
		if (pdf) {
			for (PadesSignerInfo info : new PadesReader(file).getSignatures())
				signatures.add(info.getCms());
		} else
			signatures.add(new CMSSignedData(file));
		ArrayOfSignerModel signers = new ArrayOfSignerModel();
		for (CMSSignedData cms : signatures) {
			if (cms.getData() == null)
				throw new Exception("Assinatura sem o conteúdo assinado");
			for (CMSSignerInformation si : cms.getAllSigners()) {
				try {
					si.verify();
				} catch (Exception e) {
					throw new Exception("Assinatura inválida de " + si.getCertificate().getClearName() + ": " + e.getMessage());
				}
				CertificateModel cert = new CertificateModel();
				cert.setNomeTitular(dal.createCertificateModelNomeTitular(si.getCertificate().getClearName()));
				cert.setCPF(dal.createCertificateModelCPF(digits(si.getCertificate().getCPF())));
				SignerModel signer = new SignerModel();
				signer.setCertificate(dal.createSignerModelCertificate(cert));
				signers.getSignerModel().add(signer);
			}
		}
		if (signers.getSignerModel().isEmpty())
			throw new Exception("Arquivo sem assinatura");
		Files.write(new File(folder, name + (pdf ? ".pdf" : ".p7s")).toPath(), file);
		return signers;
	}

	public ValidarArquivoAssinadoResponse validarArquivoAssinado(byte[] file, String protocolo, String hashAutenticacao, String hashUddi, String cpf) {
		ValidarArquivoAssinadoResponse resp = new ValidarArquivoAssinadoResponse();
		resp.setOK(false);
		ErroQuavovan erro = new ErroQuavovan();
		erro.setCODIGOERRO((short) 1);
		try {
			if (!consume(hashAutenticacao))
				throw new Exception("Hash de autenticação inválido");
			if (solicitacao(protocolo) == 0)
				throw new Exception("Solicitação não encontrada");
			if (getRespondidos().contains(protocolo))
				throw new Exception("Já foi respondido");
			resp.setAssinaturas(f.createValidarArquivoAssinadoResponseAssinaturas(store(file, protocolo)));
			synchronized (this) {
				respondidos.add(protocolo);
			}
			resp.setOK(true);
		} catch (Exception e) {
			erro.setERRODESCRICAO(dal.createErroQuavovanERRODESCRICAO(e.getMessage()));
			resp.setErro(f.createValidarArquivoAssinadoResponseErro(erro));
		}
		return resp;
	}

	public PADESCadastrarArquivoResponse padesCadastrarArquivo(PADESCadastrarArquivoRequest oRequest) {
		PADESCadastrarArquivoResponse resp = new PADESCadastrarArquivoResponse();
		resp.setOK(false);
		try {
			if (!consume(oRequest.getHASHAutenticacao().getValue()))
				throw new Exception("Hash de autenticação inválido");
			if (!Integer.valueOf(ID_CARTORIO).equals(oRequest.getIDCartorio()))
				throw new Exception("Cartório desconhecido");
			String name = "pades-" + oRequest.getHASHUDDI().getValue();
			store(oRequest.getFile().getValue(), name);
			resp.setID(serial.incrementAndGet());
			resp.setNomeArquivo(f.createPADESCadastrarArquivoResponseNomeArquivo(name + ".pdf"));
			resp.setOK(true);
		} catch (Exception e) {
			resp.setErro(f.createPADESCadastrarArquivoResponseErro(e.getMessage()));
		}
		return resp;
	}

	/** The inverse of the client's CryptUtils.encrypt (Base64 of the cipher text). */
	private ResponseCriptografiaDescriptografia descriptografar(String dados, String hash) {
		ResponseCriptografiaDescriptografia resp = new ResponseCriptografiaDescriptografia();
		try {
			if (!consume(hash)) {
				resp.setMensagem(f.createResponseCriptografiaDescriptografiaMensagem(mensagem(1, "Hash de autenticação inválido")));
				return resp;
			}
			resp.setDado(f.createResponseCriptografiaDescriptografiaDado(CryptUtils.decrypt(Base64.getMimeDecoder().decode(dados.trim()))));
			resp.setMensagem(f.createResponseCriptografiaDescriptografiaMensagem(mensagem(0, "OK")));
		} catch (Exception e) {
			resp.setMensagem(f.createResponseCriptografiaDescriptografiaMensagem(mensagem(3, "Dados inválidos")));
		}
		return resp;
	}

	public ResponseCriptografiaDescriptografia descriptografarDados(String dados, String hash) {
		return descriptografar(dados, hash);
	}

	public ResponseCriptografiaDescriptografia descriptografarChaveCartorio(String dados, String hash) {
		return descriptografar(dados, hash);
	}

	// Operations the client does not call

	public String getData(Integer value) {
		throw new UnsupportedOperationException();
	}

	public CompositeType getDataUsingDataContract(CompositeType composite) {
		throw new UnsupportedOperationException();
	}

	public String obterVersao() {
		throw new UnsupportedOperationException();
	}

	public ListarAnexosSolicitacoesResponse listarAnexosSolicitacoes(Integer idSolicitacao, String hash) {
		throw new UnsupportedOperationException();
	}

	public ListarPedidosClientesResponse listarPedidosClientes(Integer idInstituicao, XMLGregorianCalendar dtPedidoInicial,
			XMLGregorianCalendar dtPedidoFinal, String hash) {
		throw new UnsupportedOperationException();
	}

	public MensagemRetorno inserirAnexoSolicitacao(Integer idSolicitacao, String nomeArquivo, String extensaoArquivo, byte[] arquivo, String hash) {
		throw new UnsupportedOperationException();
	}

	public String tipoArquivoAssinado(String fileBase64) {
		throw new UnsupportedOperationException();
	}

	public void tipoAnexoAssinado(Integer idAnexoP7S, Holder<Boolean> tipoAnexoAssinadoResult, Holder<String> tipoArquivo) {
		throw new UnsupportedOperationException();
	}

	public void tipoAnexoTempURL(String tempURL, Holder<Boolean> tipoAnexoTempURLResult, Holder<String> tipoArquivo) {
		throw new UnsupportedOperationException();
	}

	public ValidarArquivoOficialResponse validarArquivoOficial(byte[] file, String strProtocolo) {
		throw new UnsupportedOperationException();
	}

	public ResponseValidarPedidoCertidaoCDHU validarPedidoCertidaoCDHU(Integer codPedido, String hash) {
		throw new UnsupportedOperationException();
	}

	public ResponseCriptografiaDescriptografia criptografarDados(String dados, String hash) {
		throw new UnsupportedOperationException();
	}

	public ResponseCriptografiaDescriptografia criptografarChaveCartorio(String dados, String hash) {
		throw new UnsupportedOperationException();
	}

	public AssinadorResponse gerarAtributoAmplia(GerarAtributoAmpliaRequest dados) {
		throw new UnsupportedOperationException();
	}

	public TimestampResponse getTimeStamp2(TimestampRequest tspRequest) {
		throw new UnsupportedOperationException();
	}

	public TimestampResponse getTimeStamp(String tokenUsuario, byte[] base64Binary, String documentoSolicitante, String protocolo, TimestampOrigem origem) {
		throw new UnsupportedOperationException();
	}

	public SetContratoExigenciaACResponse setContratoExigenciaAC(SetContratoExigenciaACRequest oRequest) {
		throw new UnsupportedOperationException();
	}

	public SetContratoAverbadoACResponse setContratoAverbadoAC(SetContratoAverbadoACRequest oRequest) {
		throw new UnsupportedOperationException();
	}

	public ListarSolicitacoesEProtocoloResponse listarSolicitacoesEProtocolo(String nrProtocolo, Integer idInstituicao, String hash) {
		throw new UnsupportedOperationException();
	}

	public ListarSolicitacoesStatusPOResponse listarSolicitacoesStatusPO(String protocoloPenhora, Integer idInstituicao, String hash) {
		throw new UnsupportedOperationException();
	}

	public SetPenhoraAverbadoPOResponse setPenhoraAverbadoPO(SetPenhoraAverbadoPORequest oRequest) {
		throw new UnsupportedOperationException();
	}

	public SetPenhoraExigenciaPOResponse setPenhoraExigenciaPO(SetPenhoraExigenciaPORequest oRequest) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Arguments: port, PKCS#12 file with the TSA certificate (time-stamping) and its password, the
	 * cartório's key, the folder for versao_atual.xml, token-carimbo.txt, solicitacoes.txt and the files
	 * received, and optionally the update port (8088).
	 */
	public static void main(String[] args) throws Exception {
		if (args.length < 5) {
			System.err.println("usage: assinador.AssinadorLocal <port> <tsa.p12> <password> <chave> <folder> [updatePort]");
			System.exit(2);
		}
		PKCS12Manager p12 = new PKCS12Manager(args[1], args[2].toCharArray());
		p12.reload();
		ICPBravoCertificate tsa = null;
		for (ICPBravoCertificate cert : p12.getCertificates())
			if (cert.isEnhancedKeyUsageExtensionTimeStamping())
				tsa = cert;
		if (tsa == null) {
			System.err.println("no time-stamping certificate in " + args[1]);
			System.exit(1);
		}
		File folder = new File(args[4]);
		folder.mkdirs();
		String token = UUID.randomUUID().toString();
		Files.write(new File(folder, "token-carimbo.txt").toPath(), token.getBytes(StandardCharsets.UTF_8));
		new AssinadorLocal(tsa, args[3], token, folder).publish(Integer.parseInt(args[0]));
		FileServer update = serveUpdate(folder, args.length > 5 ? Integer.parseInt(args[5]) : 8088);
		System.out.println("Assinador at http://127.0.0.1:" + args[0] + "/Assinador?wsdl, " + folder + " at " + update.getUrl(""));
	}
}
