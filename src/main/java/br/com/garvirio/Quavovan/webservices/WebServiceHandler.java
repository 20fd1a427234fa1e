/*
 * Wraps a SOAP client for a remote signing service. It fetches timestamp responses and attribute
 * certificates, encrypts and decrypts data through the service, checks whether a request can still
 * be answered, and uploads signed documents. Most calls authenticate with a one-time hash from
 * generateHash. That method takes the next entry from the shared tokens list; when the list is
 * empty it signs a validation file with the user's certificate and calls obterTokens to refill it.
 * obterTokens also stores idDepartamento, which the listing calls and envioMatriculaAssinada send.
 * The service port is built once in the constructor from the configured WSDL URL.
 */
package br.com.garvirio.Quavovan.webservices;

import br.com.quavovan.wsassinador.Assinador;
import br.com.quavovan.wsassinador.IAssinador;
import br.com.garvirio.Quavovan.exception.AssinaturaNaoValidadaException;
import br.com.garvirio.Quavovan.exception.CertidaoNaoRespondidaException;
import br.com.garvirio.Quavovan.exception.HashInvalidoException;
import br.com.garvirio.Quavovan.exception.MaisDeUmCartorioException;
import br.com.garvirio.Quavovan.exception.NaoOficialException;
import br.com.garvirio.Quavovan.layout.QuavovanSignerApp;
import br.com.garvirio.Quavovan.layout.QuavovanSignerAppHandler;
import br.com.garvirio.Quavovan.sign.QuavovanSigner;
import br.com.garvirio.Quavovan.utils.QuavovanSignerProperties;
import br.com.garvirio.Quavovan.utils.CryptUtils;
import br.com.garvirio.Quavovan.utils.ProxyUtils;
import br.com.garvirio.Quavovan.utils.SignType;
import br.com.garvirio.ICPBravo.certs.ICPBravoAttributeCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;
import org.bouncycastle.util.encoders.Hex;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.nio.charset.Charset;
import java.rmi.RemoteException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.datacontract.schemas._2004._07.ListarSolicitacoesOficioResponse;
import org.datacontract.schemas._2004._07.ListarSolicitacoesPenhoraResponse;
import org.datacontract.schemas._2004._07.ListarSolicitacoesResponse;
import org.datacontract.schemas._2004._07.MensagemRetorno;
import org.datacontract.schemas._2004._07.ObterAtributoAmpliaResponse;
import org.datacontract.schemas._2004._07.PADESCadastrarArquivoResponse;
import org.datacontract.schemas._2004._07.ResponseCriptografiaDescriptografia;
import org.datacontract.schemas._2004._07.TimestampResponse;
import org.datacontract.schemas._2004._07.ValidarArquivoAssinadoResponse;
import org.datacontract.schemas._2004._07.ValidarArquivoOficialResponse;
import org.datacontract.schemas._2004._07.assinador_dal.ArrayOfPedido;
import org.datacontract.schemas._2004._07.assinador_dal.ArrayOfSolicitacao;
import org.datacontract.schemas._2004._07.assinador_dal.ArrayOfSolicitacaoPenhora;
import org.datacontract.schemas._2004._07.assinador_dal.ArrayOfsprWsGerartokensAssinador;
import org.datacontract.schemas._2004._07.assinador_dal.Pedido;
import org.datacontract.schemas._2004._07.assinador_dal.SignerModel;
import org.datacontract.schemas._2004._07.assinador_dal.Solicitacao;
import org.datacontract.schemas._2004._07.assinador_dal.SolicitacaoPenhora;
import org.datacontract.schemas._2004._07.assinador_dal.SprWsGerartokensAssinador;
import org.datacontract.schemas._2004._07.assinador_dal.TimestampOrigem;
import org.datacontract.schemas._2004._07.wsassinador.ObjectFactory;
import org.datacontract.schemas._2004._07.wsassinador.PADESCadastrarArquivoRequest;
import java.util.Base64;


public class WebServiceHandler {
	
	/**
	 * Service object built from the configured WSDL URL; it is only used to obtain the port and
	 * its service name.
	 */
	private Assinador assinadorService;
	
	/**
	 * Port through which every remote call goes. It stays null if the constructor's setup throws,
	 * because that failure is only logged.
	 */
	private IAssinador assinador;
	
	/**
	 * Supplies the signing certificate, the validation file and, per protocol, the sign type plus
	 * the string that is sent as the protocol.
	 */
	protected QuavovanSignerAppHandler handler;
	
	/**
	 * One-time tokens appended by obterTokens in service order. generateHash removes the head on
	 * each use, so each token authenticates exactly one call. Access is not synchronized.
	 */
	private List<String> tokens = new ArrayList<>();

	/**
	 * Copied from the IDCartorio of the token response; it is null until obterTokens first
	 * succeeds.
	 */
	private Integer idDepartamento;
	private String cartorio;
	
	/**
	 * Encrypted form of the configured key. It is set by the constructor only when that key is
	 * non-blank, and it is logged whenever token validation fails or a listing returns no
	 * requests.
	 */
	public String cryptedUserConfigKey;	
	
	private static final Logger logger = LogManager.getLogger(WebServiceHandler.class);
	
	/**
	 * Sends the request bytes as MIME Base64 together with the caller's token. That token goes
	 * through unchanged, not through generateHash. The returned Base64 timestamp response is
	 * decoded; a blank or undecodable answer yields null.
	 */
	public byte[] obterCarimboDeTempo(String cpf, String protocolo, byte[] request, String token) {
		logger.info("[WS] Enviando solicitação - obterCarimboDeTempo [" + cpf + " - " + protocolo + " - " + StringUtils.isNotBlank(token) + "]");
		String base64 = null;
        // The MIME encoder inserts a CRLF every 76 output characters. The service's answer is
        // decoded with the matching MIME decoder, which ignores such separators.
        base64 = Base64.getMimeEncoder().encodeToString(request);
		
		long start = System.currentTimeMillis();
		TimestampResponse timeStamp = assinador.getTimeStampFromBase64(token, base64, cpf, protocolo, TimestampOrigem.ASSINADOR);
		long end = System.currentTimeMillis();
		logger.info("[WS] obterCarimboDeTempo - Respondido com sucesso em " + (end - start) + " ms");
		
		String tspResponseBase64 = timeStamp.getTimestamp().getValue();
		if (StringUtils.isNotBlank(tspResponseBase64)) {
			// Only the first three characters are logged, or the whole string if it is shorter.
			logger.info("[WS] obterCarimboDeTempo - Base64 [" + (tspResponseBase64.length() > 3 ? tspResponseBase64.substring(0, 3) : tspResponseBase64) + "...]");
			
			try {
				// A malformed answer makes decode throw IllegalArgumentException; it is logged and
				// execution falls through to the null return below.
				return Base64.getMimeDecoder().decode(tspResponseBase64);
			} catch (IllegalArgumentException e) {
				logger.error("[WS] Erro ao decodificar TSP Response [" + tspResponseBase64 + "]", e);
			}
		}
		
		logger.info("[WS] obterCarimboDeTempo - Base64 [null]");
		return null;
	}
	
	/**
	 * Asks the service for the CPF's attribute as JSON and reads its "Content" array of numbers as
	 * raw bytes. Those bytes are parsed into an attribute certificate. Null is returned when the
	 * service reports no attribute, when the JSON is not an object, or when byte conversion fails;
	 * an IOException from the parse also ends in null.
	 */
	public ICPBravoAttributeCertificate obterAtributo(String cpf) {
		logger.info("[WS] Enviando solicitação - obterAtributoAmplia [" + cpf + "]");
		long start = System.currentTimeMillis();
		ObterAtributoAmpliaResponse response = assinador.obterAtributoAmplia(cpf);
		long end = System.currentTimeMillis();
		logger.info("[WS] obterAtributoAmplia - Respondido com sucesso em " + (end - start) + " ms");
		
		if (response.isContemAtributo()) {

			String json = response.getAtributoJSON().getValue();
			
			JsonParser jsonParser = new JsonParser();
			JsonElement jsonTree = jsonParser.parse(json);
			
			if (jsonTree.isJsonObject()) {
				JsonObject jsonObject = jsonTree.getAsJsonObject();
				JsonElement content = jsonObject.get("Content");
				// This line is outside the try below. If "Content" is missing or is not an array,
				// the resulting exception propagates to the caller instead of producing null.
				JsonArray jArray = content.getAsJsonArray();
				
				logger.info("[WS] obterAtributoAmplia - isJsonObject - jArray.size() [" + jArray.size() + "]");
				byte[] encoded = null;
				
				try {
					// The array length fixes the byte count. For example, [48, -126, 1] gives
					// three bytes: 0x30, 0x82 and 0x01.
					encoded = new byte[jArray.size()];
					Iterator<JsonElement> iterator = jArray.iterator();
					
					int i = 0;
					while (iterator.hasNext()) {
						JsonElement next = iterator.next();
						// getAsByte narrows each numeric element to a byte. An element that cannot
						// be read as a number throws, and the catch below returns null.
						encoded[i++] = next.getAsByte();
					}
					
				} catch (Exception e) {
					logger.error("Erro ao transformar Content", e);
					return null;
				}
				
				ICPBravoAttributeCertificate ac = null;
				try {
					// On IOException, ac stays null, and null is what gets logged and returned.
					ac = new ICPBravoAttributeCertificate(encoded);
				} catch (IOException e) {
					logger.error("[WS] Erro ao obter certificado de atributo", e);
				}

				logger.info("[WS] obterAtributoAmplia - ICPBravoAttributeCertificate [" + ac + "]");
				return ac;
			}
			logger.info("[WS] obterAtributoAmplia - NÃO isJsonObject");
		}
		
		logger.info("[WS] obterAtributoAmplia - NÃO ContemAtributo");
		return null;
	}

	/**
	 * Encrypts data through the service under a fresh one-time hash. A non-zero return code
	 * becomes HashInvalidoException. Other failures are logged and produce null, except the two
	 * exceptions the method declares.
	 */
	public String criptografarDados(String dados, String protocolo, String wsKey) throws HashInvalidoException, AssinaturaNaoValidadaException {
		String retDados = null;
		
		try {

			logger.info("[WS] Enviando solicitação - criptografarDados");
			long start = System.currentTimeMillis();
			// generateHash runs before the remote call and consumes a token. Its
			// AssinaturaNaoValidadaException is rethrown below. Its MaisDeUmCartorioException is
			// not declared here, so it lands in the generic catch and the method returns null.
			ResponseCriptografiaDescriptografia ret = assinador.criptografarDados(dados, generateHash(wsKey));
			long end = System.currentTimeMillis();
			
			if (ret != null) {
				MensagemRetorno mr = ret.getMensagem().getValue();
				logger.info("[WS] criptografarDados. Mensagem de retorno [" + ret.getMensagem().getValue().getCodigo() + " - " + ret.getMensagem().getValue().getDescricao().getValue() + "]");
				
				// Code 0 is the only success value; any other code, including negative ones,
				// raises HashInvalidoException with the code and description.
				if (mr.getCodigo() != 0) {
					logger.info("[WS] descriptografarChaveCartorio - Respondido com sucesso em " + (end - start) + " ms");
					throw new HashInvalidoException(ret.getMensagem().getValue().getCodigo() + " - " + ret.getMensagem().getValue().getDescricao().getValue());
				}
				
				// Dado is read only after a zero code. A null ret skips the whole block and the
				// method returns null without raising anything.
				retDados = ret.getDado().getValue();
			}
			logger.info("[WS] criptografarDados - Respondido com sucesso em " + (end - start) + " ms");
			
		}catch (AssinaturaNaoValidadaException e) {
			throw e;
		}catch (HashInvalidoException e) {
			throw e;
		}catch (Exception e) {
			logger.error("[WS] Erro [" + e.getLocalizedMessage() +"]", e);
		}
		
		
		return retDados;
	}
	
	/**
	 * Decrypts data through the service under a fresh one-time hash. It follows the same pattern
	 * as criptografarDados, except that return code 4 is mapped to MaisDeUmCartorioException,
	 * which this method declares and rethrows.
	 */
	public String descriptografarDados(String dados, String protocolo, String wsKey) throws HashInvalidoException, AssinaturaNaoValidadaException, MaisDeUmCartorioException {
		String retDados = null;
		
		try {
			
			logger.info("[WS] Enviando solicitação - descriptografarDados");
			long start = System.currentTimeMillis();
			ResponseCriptografiaDescriptografia ret = assinador.descriptografarDados(dados, generateHash(wsKey));
			long end = System.currentTimeMillis();
			logger.info("[WS] descriptografarDados - Respondido com sucesso em " + (end - start) + " ms");
			

			if (ret != null) {
				MensagemRetorno mr = ret.getMensagem().getValue();
				logger.info("[WS] descriptografarDados. Mensagem de retorno [" + ret.getMensagem().getValue().getCodigo() + " - " + ret.getMensagem().getValue().getDescricao().getValue() + "]");
				
				if (mr.getCodigo() != 0) {
					
					// Code 4 is tested inside the non-zero branch and before the generic throw, so
					// it gets its own exception type instead of HashInvalidoException.
					if (mr.getCodigo() == 4) {
						throw new MaisDeUmCartorioException(ret.getMensagem().getValue().getDescricao().getValue());
					}
					
					throw new HashInvalidoException(ret.getMensagem().getValue().getCodigo() + " - " + ret.getMensagem().getValue().getDescricao().getValue());
				}
				
				retDados = ret.getDado().getValue();
			}
			
		}catch (MaisDeUmCartorioException e) {
			throw e;
		}catch (HashInvalidoException e) {
			throw e;
		}catch (AssinaturaNaoValidadaException e) {
			throw e;
		}catch (Exception e) {
			logger.error("[WS] Erro [" + e.getLocalizedMessage() +"]", e);
		}
		
		return retDados;
	}
	
	/**
	 * Encrypts through the criptografarChaveCartorio operation with the same response handling as
	 * criptografarDados. A MaisDeUmCartorioException from generateHash is caught generically here,
	 * so the method returns null.
	 */
	public String criptografarChaveCartorio(String dados, String protocolo, String wsKey) throws HashInvalidoException, AssinaturaNaoValidadaException {
		String retDados = null;
		
		try {
			
			logger.info("[WS] Enviando solicitação - criptografarChaveCartorio");
			long start = System.currentTimeMillis();
			ResponseCriptografiaDescriptografia ret = assinador.criptografarChaveCartorio(dados, generateHash(wsKey));
			long end = System.currentTimeMillis();
			
			if (ret != null) {
				MensagemRetorno mr = ret.getMensagem().getValue();
				logger.info("[WS] criptografarChaveCartorio. Mensagem de retorno [" + ret.getMensagem().getValue().getCodigo() + " - " + ret.getMensagem().getValue().getDescricao().getValue() + "]");
				
				if (mr.getCodigo() != 0) {
					logger.info("[WS] descriptografarChaveCartorio - Respondido com sucesso em " + (end - start) + " ms");
					throw new HashInvalidoException(ret.getMensagem().getValue().getCodigo() + " - " + ret.getMensagem().getValue().getDescricao().getValue());
				}
				
				retDados = ret.getDado().getValue();
			}
			logger.info("[WS] criptografarChaveCartorio - Respondido com sucesso em " + (end - start) + " ms");
			
			
		}catch (HashInvalidoException e) {
			throw e;
		}catch (AssinaturaNaoValidadaException e) {
			throw e;
		}catch (Exception e) {
			logger.error("[WS] Erro [" + e.getLocalizedMessage() +"]", e);
		}
		
		return retDados;
	}
	
	/**
	 * Decrypts through the descriptografarChaveCartorio operation. Unlike descriptografarDados,
	 * code 4 is not singled out; every non-zero code becomes HashInvalidoException.
	 */
	public String descriptografarChaveCartorio(String dados, String protocolo, String wsKey) throws HashInvalidoException, AssinaturaNaoValidadaException {
		String retDados = null;
		
		try {
			
			logger.info("[WS] Enviando solicitação - descriptografarChaveCartorio");
			long start = System.currentTimeMillis();
			ResponseCriptografiaDescriptografia ret = assinador.descriptografarChaveCartorio(dados, generateHash(wsKey));
			long end = System.currentTimeMillis();
			
			if (ret != null) {
				MensagemRetorno mr = ret.getMensagem().getValue();
				logger.info("[WS] descriptografarChaveCartorio. Mensagem de retorno [" + ret.getMensagem().getValue().getCodigo() + " - " + ret.getMensagem().getValue().getDescricao().getValue() + "]");
				
				if (mr.getCodigo() != 0) {
					logger.info("[WS] descriptografarChaveCartorio - Respondido com sucesso em " + (end - start) + " ms");
					throw new HashInvalidoException(ret.getMensagem().getValue().getCodigo() + " - " + ret.getMensagem().getValue().getDescricao().getValue());
				}
				
				retDados = ret.getDado().getValue();
			}
			logger.info("[WS] descriptografarChaveCartorio - Respondido com sucesso em " + (end - start) + " ms");
			
			
		}catch (HashInvalidoException e) {
			throw e;
		}catch (AssinaturaNaoValidadaException e) {
			throw e;
		}catch (Exception e) {
			logger.error("[WS] Erro [" + e.getLocalizedMessage() +"]", e);
		}
		
		return retDados;
	}
	
	/**
	 * Refills the token list by sending a signed validation file to the service. It returns at
	 * once while tokens remain, so the service is contacted only after the list is drained. On
	 * success it stores IDCartorio in idDepartamento, appends every returned token, and returns
	 * the cartorio field.
	 */
	public String obterTokens(final byte[] file, final String CPF, final String timeStamp, String key) throws NaoOficialException, AssinaturaNaoValidadaException, MaisDeUmCartorioException, RemoteException, Exception {
		
		if (!tokens.isEmpty()) {
			logger.info("[WS] Tokens [" + tokens.size() + "]");
			return cartorio;
		}
		
		try {
			
			logger.info("[WS] Enviando arquivo de validação de assinatura [" + CPF + "]");
			long start = System.currentTimeMillis();
			// The hash is SHA-1 over the digit-only CPF, the signing time in dd/MM/yyyy HH:mm:ss,
			// and the key, concatenated with no separator. The service has to compute the same
			// string for validation to pass.
			ValidarArquivoOficialResponse resp = assinador.obterTokensOficial(file, calculateHashOficial(CPF, timeStamp, key));
			long end = System.currentTimeMillis();
			logger.info("[WS] Validação respondida em " + (end - start) + " ms");
			
			MensagemRetorno mr = resp.getMensagem().getValue();
			if (mr != null) {
				logger.info("[WS] [" + mr.getCodigo() + " - " + mr.getDescricao().getValue() + "]");
			}
			// A missing message, or any non-zero code, counts as a failed validation. The
			// exception carries the service description, or an empty string when there is no
			// message.
			if (mr == null || mr.getCodigo() != 0) {
				
				if (mr != null) {
					logger.info("[WS] Assinatura NÃO validada. Mensagem de retorno [" + mr.getCodigo() + " - " + (String)mr.getDescricao().getValue() + "]");
				}
				else {
					logger.info("[WS] Assinatura NÃO validada");
				}
				
				logger.info("[WS] Chave [" + cryptedUserConfigKey +"]");
				
				throw new AssinaturaNaoValidadaException(mr != null ? mr.getDescricao().getValue() : "");
			}
			
			logger.info("ID Departamento [" + resp.getIDCartorio() + "]");
			
			idDepartamento = resp.getIDCartorio();
			logger.info("Tokens armazenados [" + tokens.size() + "]");
			JAXBElement<ArrayOfsprWsGerartokensAssinador> respTokens = resp.getToken();
			
			// A successful code with a nil token list still fails validation, and nothing is
			// stored. idDepartamento has already been overwritten at this point.
			if (respTokens == null || respTokens.isNil()) {
				logger.info("[WS] Assinatura NÃO validada. NENHUM Token retornado. Mensagem de retorno [" + mr.getCodigo() + " - " + (String)mr.getDescricao().getValue() + "]");
				logger.info("[WS] Chave [" + cryptedUserConfigKey +"]");
				throw new AssinaturaNaoValidadaException(mr.getDescricao().getValue());
			}
			
			List<SprWsGerartokensAssinador> t = respTokens.getValue().getSprWsGerartokensAssinador();
			
			logger.info("Adicionando [" + t.size() + "] tokens");
			// Tokens are appended in the order the service returns them. generateHash takes from
			// index 0, so they are used in that same order.
			for (SprWsGerartokensAssinador token1 : t) {
				tokens.add(token1.getToken().getValue());
			}
			
			logger.info("Tokens armazenados [" + tokens.size() + "]");
			
			return cartorio;
		} catch (Exception e) {
			logger.error("[WS] Erro [" + e.getLocalizedMessage() + "]", e);
			throw e;
		}
	}
	

	/**
	 * Uploads a signed PAdES file with a one-time hash, idDepartamento, the uuid in HASHUDDI, and
	 * the file bytes. An answer that is not OK raises CertidaoNaoRespondidaException with the
	 * service's error text. No request status is checked first, unlike envioProtocoloAssinado.
	 */
	public void envioMatriculaAssinada(byte[] file, String protocolo, String wsKey, String uuid, String CPF) throws IOException, AssinaturaNaoValidadaException, NaoOficialException, CertidaoNaoRespondidaException, MaisDeUmCartorioException {
		
		try {
			
			ObjectFactory factory = new ObjectFactory();
            PADESCadastrarArquivoRequest padesRequest = new PADESCadastrarArquivoRequest();
            // generateHash runs before setIDCartorio. If it has to refill tokens, obterTokens
            // updates idDepartamento in time for the next line.
            padesRequest.setHASHAutenticacao(factory.createPADESCadastrarArquivoRequestHASHAutenticacao(generateHash(wsKey)));
            padesRequest.setIDCartorio(idDepartamento);
            padesRequest.setHASHUDDI(factory.createPADESCadastrarArquivoRequestHASHUDDI(uuid));
            padesRequest.setFile(factory.createPADESCadastrarArquivoRequestFile(file));
			
			logger.info("[WS] Enviando matrícula assinada [" + protocolo + "]");
			
			long start = System.currentTimeMillis();
			PADESCadastrarArquivoResponse resp = assinador.padesCadastrarArquivo(padesRequest);
			long end = System.currentTimeMillis();
			logger.info("[WS] Matrícula [" + protocolo + "] enviada com sucesso em " + (end - start) + " ms");
			
			if (!resp.isOK()) {
				logger.info("[WS] Response NOK [" + resp.getID() + " - " + resp.getErro().getValue() + "]");
				throw new CertidaoNaoRespondidaException(resp.getErro().getValue());
			}
			
			logger.info("[WS] Response OK [" + resp.getID() + "]");
			
		} catch (AssinaturaNaoValidadaException e) {
			throw e;
		}catch (NaoOficialException e) {
			throw e;
		}catch (CertidaoNaoRespondidaException e) {
			throw e;
		}catch (MaisDeUmCartorioException e) {
			throw e;
		}catch (IOException e) {
			logger.error("[WS] Erro [" + e.getLocalizedMessage() +"]", e);
			throw e;
		}
	}
	
	/**
	 * First calls validarStatusSolicitacao, which throws if the request is missing or already
	 * answered. It then uploads the signed file using the string half of the sign-type pair. On
	 * success it logs each signer's name and CPF, or CNPJ when the CPF is null.
	 */
	public void envioProtocoloAssinado(byte[] file, String protocolo, String wsKey, String uuid, String CPF) throws CertidaoNaoRespondidaException, AssinaturaNaoValidadaException, NaoOficialException, IOException, MaisDeUmCartorioException {
		
		try {
			
			Pair<SignType, String> type = validarStatusSolicitacao(protocolo, wsKey);
			
			logger.info("[WS] Enviando protocolo assinado [" + protocolo + "]");
			
			long start = System.currentTimeMillis();
			// type.getValue() is the same string that validarStatusSolicitacao used as the
			// protocol for its listing call. The one-time hash is generated after that listing, so
			// the two calls consume two tokens.
			ValidarArquivoAssinadoResponse resp = assinador.validarArquivoAssinado(file, type.getValue(), generateHash(wsKey), uuid, CPF);
			long end = System.currentTimeMillis();
			logger.info("[WS] Protocolo [" + protocolo + "] enviado com sucesso em " + (end - start) + " ms");
			
			if (!resp.isOK()) {
				logger.info("[WS] Response NOK [" + resp.getErro().getValue().getCODIGOERRO() + " - " + resp.getErro().getValue().getERRODESCRICAO().getValue() + "]");
				throw new CertidaoNaoRespondidaException(resp.getErro().getValue().getERRODESCRICAO().getValue());
			}
			
			logger.info("[WS] Response OK");
			List<SignerModel> signers = resp.getAssinaturas().getValue().getSignerModel();
			if (signers != null && !signers.isEmpty()) {
				
				logger.info("[WS] Assinaturas [" + signers.size() + "]");
				for (SignerModel signerModel : signers) {
					logger.info("---------------");
					logger.info(signerModel.getCertificate().getValue().getNomeTitular().getValue());
					// The CPF is preferred. The CNPJ is logged only when the certificate carries
					// no CPF.
					logger.info(signerModel.getCertificate().getValue().getCPF().getValue() != null ? signerModel.getCertificate().getValue().getCPF().getValue() : signerModel.getCertificate().getValue().getCNPJ().getValue());
					logger.info("---------------");
					logger.info("");
				}
			}
			
		} catch (RemoteException e) {
			logger.error("[WS] Erro de conexão [" + e.getLocalizedMessage() +"]", e);
			throw e;
		}catch (CertidaoNaoRespondidaException e) {
			throw e;
		} catch (Exception e) {
			logger.error("[WS] Erro [" + e.getLocalizedMessage() +"]", e);
			throw e;
		}
	}
	
	/**
	 * Looks up the request matching the protocol for the handler's sign type and decides whether
	 * it may still be answered. It returns the pair unchanged when allowed and throws
	 * CertidaoNaoRespondidaException otherwise. Status stays -1 if the listing returns null, the
	 * status is nil, or the sign type is not one of the three cases; that gives "Solicitação não
	 * encontrada".
	 */
	public Pair<SignType, String> validarStatusSolicitacao(String protocolo, String wsKey) throws AssinaturaNaoValidadaException, NaoOficialException, IOException, CertidaoNaoRespondidaException {
		
		Pair<SignType, String> type = handler.getSignType(protocolo);
		
		int statusSolicitacao = -1;
		int tipoPedido = -1;
		
		Solicitacao solicitacao;
		Pedido solicitacaoOficio;
		SolicitacaoPenhora solicitacaoPenhora;
		
		// This first switch only gathers data: the status, and for OFICIO and PENHORA also the
		// request type. All decisions happen in the second switch.
		switch (type.getKey()) {
			case CERTIDAO:
				solicitacao = listarSolicitacaoCertidao(type.getValue(), wsKey);
				
				if (solicitacao != null) {
					if (solicitacao.getStatusSolicitacao() != null && !solicitacao.getStatusSolicitacao().isNil()) {
						
						statusSolicitacao = solicitacao.getStatusSolicitacao().getValue();
					}
				}
				break;
	
			case OFICIO:
				solicitacaoOficio = listarSolicitacaoOficio(type.getValue(), wsKey);
				
				if (solicitacaoOficio != null) {
					if (solicitacaoOficio.getStatusPedido() != null && !solicitacaoOficio.getStatusPedido().isNil()) {
						statusSolicitacao = solicitacaoOficio.getStatusPedido().getValue();
						// IDTipoPedido is read only when a status is present, so tipoPedido stays
						// -1 exactly when statusSolicitacao does.
						tipoPedido = solicitacaoOficio.getIDTipoPedido().getValue();
					}
				}
				break;
	
			case PENHORA:
				solicitacaoPenhora = listarSolicitacaoPenhora(type.getValue(), wsKey);
				
				if (solicitacaoPenhora != null) {
					if (solicitacaoPenhora.getIdStatusPedido() != null && !solicitacaoPenhora.getIdStatusPedido().isNil()) {
						statusSolicitacao = solicitacaoPenhora.getIdStatusPedido().getValue();
						tipoPedido = solicitacaoPenhora.getIdTipoPedido().getValue();
					}
				}
				break;

			default:
				break;
		}
		
		if (statusSolicitacao != -1) {
			
			switch (type.getKey()) {
				case CERTIDAO:
					// CERTIDAO status 1 or 2 passes, and 3 or higher is rejected as already
					// answered. Status 0, or a negative value other than -1, matches neither
					// branch and also passes.
					if (statusSolicitacao == 1 || statusSolicitacao == 2) {
						logger.info("[WS] Solicitacao OK - Status [" + statusSolicitacao + "]");
					}
					else if (statusSolicitacao >= 3) {
						logger.info("[WS] Não foi possível enviar procotolo assinado, StatusSolicitacao [" + statusSolicitacao + "]");
						throw new CertidaoNaoRespondidaException("Já foi respondido");
					}
					break;
			
				case OFICIO:
					// For OFICIO, request type 6 passes whatever its status, and type 0 or below
					// is rejected. Any other type passes only at status 1 (or 0 and below); for
					// example, type 3 with status 2 throws "Já foi respondido".
					if (tipoPedido <= 0 || tipoPedido == 6) {
						
						if (tipoPedido == 6) {
							logger.info("[WS] Solicitacao OK - Status [" + statusSolicitacao + "] - TipoPedido [" + tipoPedido + "]");
						}
						else {
							logger.info("[WS] Não foi possível enviar procotolo assinado, StatusSolicitacao [" + statusSolicitacao + "] - TipoPedido [" + tipoPedido + "]");
							throw new CertidaoNaoRespondidaException("Erro - StatusSolicitacao e TipoPedido");
						}
					}
					else {	
						if (statusSolicitacao == 1) {
							logger.info("[WS] Solicitacao OK - Status [" + statusSolicitacao + "] - TipoPedido [" + tipoPedido + "]");
						}
						else if (statusSolicitacao >= 2) {
							logger.info("[WS] Não foi possível enviar procotolo assinado, StatusSolicitacao [" + statusSolicitacao + "] - TipoPedido [" + tipoPedido + "]");
							throw new CertidaoNaoRespondidaException("Já foi respondido");
						}
					}
					break;
			
				case PENHORA:
	
					// PENHORA follows the OFICIO rules, with request type 2 in place of 6. For
					// example, type 2 at status 5 passes, and type 4 at status 1 passes.
					if (tipoPedido <= 0 || tipoPedido == 2) {
						
						if (tipoPedido == 2) {
							logger.info("[WS] Solicitacao OK - Status [" + statusSolicitacao + "] - TipoPedido [" + tipoPedido + "]");
						}
						else {
							logger.info("[WS] Não foi possível enviar procotolo assinado, StatusSolicitacao [" + statusSolicitacao + "] - TipoPedido [" + tipoPedido + "]");
							throw new CertidaoNaoRespondidaException("Erro - StatusSolicitacao e TipoPedido");
						}
					}
					else {
						if (statusSolicitacao == 1) {
							logger.info("[WS] Solicitacao OK - Status [" + statusSolicitacao + "]");
						}
						else if (statusSolicitacao >= 2) {
							logger.info("[WS] Não foi possível enviar procotolo assinado, StatusSolicitacao [" + statusSolicitacao + "]");
							throw new CertidaoNaoRespondidaException("Já foi respondido");
						}
					}
					
					break;

				default:
					break;
			}
			// Only the CERTIDAO, OFICIO and PENHORA branches can reach this point, because any
			// other sign type leaves the status at -1.
			return type;
		}
		else {
			logger.info("[WS] Não foi possível enviar procotolo assinado, não há solicitações");
			throw new CertidaoNaoRespondidaException("Solicitação não encontrada");
		}
	}

	/**
	 * Lists certificate requests for idDepartamento and the protocol, and returns the first one
	 * whose protocol equals the argument exactly. Null is returned for a nil message, a non-zero
	 * code, no match, or any exception. That includes AssinaturaNaoValidadaException from
	 * generateHash, which is caught here although it is declared.
	 */
	public Solicitacao listarSolicitacaoCertidao(String protocolo, String wsKey) throws AssinaturaNaoValidadaException, NaoOficialException, IOException {
		try {
			logger.info("[WS] Enviando listarSolicitacoes - IDDepartamento [" + idDepartamento + "] - Protocolo [" + protocolo + "]");
			long start = System.currentTimeMillis();
			// Arguments are evaluated left to right, so idDepartamento is read before generateHash
			// runs.
			ListarSolicitacoesResponse response = assinador.listarSolicitacoes(idDepartamento, protocolo, generateHash(wsKey));
			long end = System.currentTimeMillis();
			logger.info("[WS] listarSolicitacoes respondido com sucesso em " + (end - start) + " ms");
			
			if (response.getMensagem() != null && !response.getMensagem().isNil()) {
				logger.info("[WS] ListarSolicitacoesResponse [" + response.getMensagem().getValue().getCodigo() + " - " + response.getMensagem().getValue().getDescricao().getValue() + "]");
			}
			else {
				logger.info("[WS] ERRO - Mensagem de retorno nula");
				return null;
			}
			
			if (response.getMensagem().getValue().getCodigo() == 0) {
				Solicitacao solicitacaoAtual = null;
				
				JAXBElement<ArrayOfSolicitacao> solicitacoes = response.getSolicitacoes();
				if (solicitacoes != null && !solicitacoes.isNil()) {
					List<Solicitacao> solicitacoesList = solicitacoes.getValue().getSolicitacao();
					logger.info("[WS] Solicitações [" + solicitacoesList.size() + "]");
					for (Solicitacao solicitacao : solicitacoesList) {
						logger.info("[WS] Protocolo [" + solicitacao.getProtocolo().getValue() + "] - Solicitação [" + solicitacao.getID().getValue() + "]");
						
						// The comparison is an exact, case-sensitive equals. A request with a null
						// protocol value throws, and the catch below turns that into null.
						if (solicitacao.getProtocolo().getValue().equals(protocolo)) {
							solicitacaoAtual = solicitacao;
							break;
						}
					}
				}
				else {
					logger.info("[WS] Chave [" + cryptedUserConfigKey + "]");
					logger.info("[WS] Protocolo - [" + protocolo + "] Não há solicitações");
				}
				
				return solicitacaoAtual;
			}
			
			return null;
		}catch (Exception e) {
			logger.error("Erro de conexão [" + e.getLocalizedMessage() + "]", e);
			return null;
		}
	}
	
	/**
	 * Lists requests of type ofício. It behaves like listarSolicitacaoCertidao, except that
	 * AssinaturaNaoValidadaException is rethrown, so a token-validation failure reaches
	 * envioProtocoloAssinado instead of becoming "not found".
	 */
	public Pedido listarSolicitacaoOficio(String protocolo, String wsKey) throws AssinaturaNaoValidadaException, NaoOficialException, IOException {
		
		try {
			
			logger.info("[WS] Enviando listarSolicitacaoOficio - IDDepartamento [" + idDepartamento + "] - Protocolo [" + protocolo + "]");
			long start = System.currentTimeMillis();
			ListarSolicitacoesOficioResponse response = assinador.listarSolicitacoesOficio(idDepartamento, protocolo, generateHash(wsKey));
			long end = System.currentTimeMillis();
			logger.info("[WS] listarSolicitacaoOficio respondido com sucesso em " + (end - start) + " ms");
			
			if (response.getMensagem() != null && !response.getMensagem().isNil()) {
				logger.info("[WS] ListarSolicitacoesOficioResponse [" + response.getMensagem().getValue().getCodigo() + " - " + response.getMensagem().getValue().getDescricao().getValue() + "]");
			}
			else {
				logger.info("[WS] ERRO - Mensagem de retorno nula");
				return null;
			}
			
			if (response.getMensagem().getValue().getCodigo() == 0) {
				Pedido solicitacaoAtual = null;
				
				JAXBElement<ArrayOfPedido> solicitacoes = response.getSolicitacoes();
				
				if (solicitacoes != null && !solicitacoes.isNil()) {
					
					List<Pedido> solicitacoesList = solicitacoes.getValue().getPedido();
					logger.info("[WS] Solicitações [" + solicitacoesList.size() + "]");
					for (Pedido solicitacao : solicitacoesList) {
						logger.info("[WS] Protocolo [" + solicitacao.getProtocolo().getValue() + "] - Solicitação [" + solicitacao.getID().getValue() + "] -  TipoPedido [" + solicitacao.getIDTipoPedido().getValue() + "]");
						
						if (solicitacao.getProtocolo().getValue().equals(protocolo)) {
							solicitacaoAtual = solicitacao;
							break;
						}
					}
				}
				else {
					logger.info("[WS] Chave [" + cryptedUserConfigKey + "]");
					logger.info("[WS] Não há solicitações");
				}
				
				return solicitacaoAtual;
			}
			
			return null;
			
		} catch (AssinaturaNaoValidadaException e) {
			throw e;
		} catch (Exception e) {
			logger.error("Erro [" + e.getLocalizedMessage() + "]", e);
			return null;
		}
	}

	/**
	 * Lists requests of type penhora with the same matching and null-on-failure rules as
	 * listarSolicitacaoCertidao. Every exception, including token-validation failures, becomes
	 * null.
	 */
	public SolicitacaoPenhora listarSolicitacaoPenhora(String protocolo, String wsKey) throws AssinaturaNaoValidadaException, NaoOficialException, IOException {
		
		try {
			
			logger.info("[WS] Enviando listarSolicitacoesPenhora - IDDepartamento [" + idDepartamento + "] - Protocolo [" + protocolo + "]");
			long start = System.currentTimeMillis();
			ListarSolicitacoesPenhoraResponse response = assinador.listarSolicitacoesPenhora(idDepartamento, protocolo, generateHash(wsKey));
			long end = System.currentTimeMillis();
			logger.info("[WS] listarSolicitacoesPenhora respondido com sucesso em " + (end - start) + " ms");
			
			if (response.getMensagem() != null && !response.getMensagem().isNil()) {
				logger.info("[WS] ListarSolicitacoesPenhoraResponse [" + response.getMensagem().getValue().getCodigo() + " - " + response.getMensagem().getValue().getDescricao().getValue() + "]");
			}
			else {
				logger.info("[WS] ERRO - Mensagem de retorno nula");
				return null;
			}
			
			if (response.getMensagem().getValue().getCodigo() == 0) {
				SolicitacaoPenhora solicitacaoAtual = null;
				
				JAXBElement<ArrayOfSolicitacaoPenhora> solicitacoes = response.getSolicitacoes();
				if (solicitacoes != null && !solicitacoes.isNil()) {
					
					List<SolicitacaoPenhora> solicitacoesList = solicitacoes.getValue().getSolicitacaoPenhora();
					logger.info("[WS] Solicitações [" + solicitacoesList.size() + "]");
					for (SolicitacaoPenhora solicitacao : solicitacoesList) {
						logger.info("[WS] Protocolo [" + solicitacao.getProtocolo().getValue() + "] - Solicitação [" + solicitacao.getId().getValue() + "] - TipoPedido [" + solicitacao.getIdTipoPedido().getValue() + "]");
						
						if (solicitacao.getProtocolo().getValue().equals(protocolo)) {
							solicitacaoAtual = solicitacao;
							break;
						}
					}
				}
				else {
					logger.info("[WS] Chave [" + cryptedUserConfigKey + "]");
					logger.info("[WS] Não há solicitações");
				}
				
				return solicitacaoAtual;
			}
			
			return null;
		}catch (Exception e) {
			logger.error("Erro de conexão [" + e.getLocalizedMessage() + "]", e);
			return null;
		}
	}
	
	/**
	 * Builds the one-time authentication hash for a call. A blank key, or one equal to the literal
	 * below, returns that literal unhashed and consumes no token. Otherwise it refills the token
	 * list if it is empty, removes the first token, and returns SHA-1 of the key plus that token.
	 */
	public String generateHash(String key) throws AssinaturaNaoValidadaException, NaoOficialException, MaisDeUmCartorioException, IOException {
		
		if (StringUtils.isBlank(key) || key.equals("ARISPSIGNEW")) {
			return "ARISPSIGNEW";
		}
		
		String token = null;
		if ( tokens == null || tokens.isEmpty()) {
			// Sem tokens: assina o arquivo de validação e solicita novos tokens ao serviço
			try {
				
				// The refill signs the validation file as CAdES with the user's certificate. The
				// signing time of the first signer, formatted dd/MM/yyyy HH:mm:ss, becomes part of
				// the official hash.
				ICPBravoCertificate certificate = handler.getCertificate();
				
				File validationFile = handler.getValidationFile();
				byte[] validationSignature = QuavovanSigner.signCAdES(certificate, validationFile, QuavovanSignerApp.config, null, null, null);
				CMSSignedData signed = new CMSSignedData(validationSignature);
				String timeStamp = ICPBravoUtil.formatDate(((CMSSignerInformation) signed.getAllSigners().get(0)).getSigningDateTime(), "dd/MM/yyyy HH:mm:ss");

				// Dots and dashes are stripped from the certificate CPF, so 123.456.789-09 becomes
				// 12345678909.
				String s = (handler.getCertificate().getCPF().replaceAll("\\.", "").replaceAll("-", ""));
				// The official hash uses the configured key, not the key argument of this method.
				obterTokens(validationSignature, s, timeStamp, QuavovanSignerApp.config.key);
			} catch (MaisDeUmCartorioException e) {
				throw e;
			} catch (Exception e) {
				logger.error("Erro ao validar assinatura", e);
				e.printStackTrace();
			}
			
			if (tokens == null || tokens.isEmpty()) {
				throw new AssinaturaNaoValidadaException("");
			}
		}
		
		logger.info("Tokens [" + tokens.size() + "]");
		// remove(0) consumes the token, so two calls never send the same token, and the next call
		// after the last token triggers a refill.
		token = tokens.remove(0);
		logger.info("Tokens [" + tokens.size() + "]");
		
		return calculateHash(key, token);
	}

	/**
	 * Concatenates key and token, hashes the UTF-8 bytes with SHA-1, and hex-encodes the 20 bytes
	 * as 40 uppercase characters. Every Java platform must provide SHA-1 and UTF-8, so the null
	 * fallback should not occur.
	 */
	private static String calculateHash(String key, String token) {
		try {
			String s = key + token;
			MessageDigest crypt = MessageDigest.getInstance("SHA-1");
			byte[] hashBytes = crypt.digest(s.getBytes("UTF-8"));
			String password = new String(Hex.encode(hashBytes), Charset.forName("UTF-8")).toUpperCase();
			return password;
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			logger.error("Algoritmo não encontrado", e);
			return null;
		}
	}
	
	/**
	 * Same SHA-1 and uppercase hex scheme as calculateHash, over the digit-only CPF, the timestamp
	 * and the key joined with no separators. Any change in the CPF digits or the timestamp format
	 * changes the result the service compares against.
	 */
	public static String calculateHashOficial(String CPF, String timeStamp, String key) {
		try {
			logger.info("timeStamp [" + timeStamp + "]");
			
			String s = CPF + timeStamp + key;
			MessageDigest crypt = MessageDigest.getInstance("SHA-1");
			byte[] hashBytes = crypt.digest(s.getBytes("UTF-8"));
			String password = new String(Hex.encode(hashBytes), Charset.forName("UTF-8")).toUpperCase();
			return password;
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			logger.error("Algoritmo não encontrado", e);
			return null;
		}
	}

	/**
	 * Installs a proxy selector for the WSDL URL, then creates the service and its port. JAX-WS
	 * reads the WSDL while the service is built, so the proxy has to be in place first. Any
	 * failure is logged rather than thrown, leaving assinador null and making every later call
	 * fail.
	 */
	public WebServiceHandler(QuavovanSignerAppHandler handler) throws Exception {
		
		this.handler = handler;
		
		try {
			
			ProxyUtils.setProxySelector(QuavovanSignerProperties.getInstance().getWebServiceWslURL());
			
			// The namespace and local name must match the service element in the WSDL, or the
			// service cannot be created.
			assinadorService = new Assinador(new URL(QuavovanSignerProperties.getInstance().getWebServiceWslURL()), new QName("http://wsassinador.quavovan.com.br", "Assinador"));
			assinador = assinadorService.getBasicHttpBindingIAssinador();
			
			// With a single argument, isNoneBlank behaves like isNotBlank: it is true for any
			// non-null text containing a non-whitespace character.
			if (StringUtils.isNoneBlank(QuavovanSignerApp.config.key)) {
				cryptedUserConfigKey = CryptUtils.encrypt(QuavovanSignerApp.config.key);
				logger.info("[WS] Chave [" + cryptedUserConfigKey + "]");
			}
			
			logger.info("[WS] WebService iniciado com sucesso [" + assinadorService.getServiceName() + "]");
		} catch (Exception e) {
			logger.error("[WS] Erro ao iniciar WebService [" + e.getLocalizedMessage() + "]", e);
		}
	}
	
	
	/**
	 * Combines six fields with the usual multiply-by-31 scheme; cartorio is left out. Because the
	 * token list is included, the hash changes whenever tokens are added or consumed.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((assinador == null) ? 0 : assinador.hashCode());
		result = prime * result + ((assinadorService == null) ? 0 : assinadorService.hashCode());
		result = prime * result + ((cryptedUserConfigKey == null) ? 0 : cryptedUserConfigKey.hashCode());
		result = prime * result + ((handler == null) ? 0 : handler.hashCode());
		result = prime * result + ((idDepartamento == null) ? 0 : idDepartamento.hashCode());
		result = prime * result + ((tokens == null) ? 0 : tokens.hashCode());
		return result;
	}

	/**
	 * Compares the same six fields as hashCode, with null-safe checks, so the equals and hashCode
	 * contract holds. Two handlers with different remaining tokens are unequal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		WebServiceHandler other = (WebServiceHandler) obj;
		if (assinador == null) {
			if (other.assinador != null)
				return false;
		} else if (!assinador.equals(other.assinador))
			return false;
		if (assinadorService == null) {
			if (other.assinadorService != null)
				return false;
		} else if (!assinadorService.equals(other.assinadorService))
			return false;
		if (cryptedUserConfigKey == null) {
			if (other.cryptedUserConfigKey != null)
				return false;
		} else if (!cryptedUserConfigKey.equals(other.cryptedUserConfigKey))
			return false;
		if (handler == null) {
			if (other.handler != null)
				return false;
		} else if (!handler.equals(other.handler))
			return false;
		if (idDepartamento == null) {
			if (other.idDepartamento != null)
				return false;
		} else if (!idDepartamento.equals(other.idDepartamento))
			return false;
		if (tokens == null) {
			if (other.tokens != null)
				return false;
		} else if (!tokens.equals(other.tokens))
			return false;
		return true;
	}

	/**
	 * Prints the official hash for fixed arguments, using the same concatenation and SHA-1
	 * formatting the service calls use.
	 */
	public static void main(String[] args) {
		System.out.println(calculateHashOficial("00000000000", "31/10/2019 19:40:04", "KEY_PLACEHOLDER"));
	}
	
}
