/*
 * Acts as the JAXB registry for this package. It hands out new instances of the package's request
 * and response wrapper classes. It also builds JAXBElement objects, each tying a
 * namespace-qualified element name, a declared value type and an enclosing scope class to a value.
 * The QName constants are shared: one name such as hash or oRequest serves several factory
 * methods, and the scope class in each @XmlElementDecl lets that name carry a different type in
 * each wrapper. No field changes after class loading and each method returns a new object, so the
 * calls need no particular order.
 */
package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import org.datacontract.schemas._2004._07.AssinadorResponse;
import org.datacontract.schemas._2004._07.CompositeType;
import org.datacontract.schemas._2004._07.GerarAtributoAmpliaRequest;
import org.datacontract.schemas._2004._07.MensagemRetorno;
import org.datacontract.schemas._2004._07.ResponseCriptografiaDescriptografia;
import org.datacontract.schemas._2004._07.ResponseValidarPedidoCertidaoCDHU;
import org.datacontract.schemas._2004._07.TimestampRequest;
import org.datacontract.schemas._2004._07.TimestampResponse;
import org.datacontract.schemas._2004._07.wsassinador.PADESCadastrarArquivoRequest;
import org.datacontract.schemas._2004._07.wsassinador.SetContratoAverbadoACRequest;
import org.datacontract.schemas._2004._07.wsassinador.SetContratoExigenciaACRequest;
import org.datacontract.schemas._2004._07.wsassinador.SetPenhoraAverbadoPORequest;
import org.datacontract.schemas._2004._07.wsassinador.SetPenhoraExigenciaPORequest;

@XmlRegistry
public class ObjectFactory {

	/**
	 * Element name oRequest, shared by five scoped declarations: SetPenhoraAverbadoPO,
	 * SetContratoExigenciaAC, SetContratoAverbadoAC, PADESCadastrarArquivo and
	 * SetPenhoraExigenciaPO, each with its own request type. The constant is named after the first
	 * of them only, so changing it changes all five.
	 */
	private final static QName _SetPenhoraAverbadoPOORequest_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "oRequest");
	/**
	 * DocumentoSolicitante, reused by both GetTimeStampFromBase64 and GetTimeStamp.
	 */
	private final static QName _GetTimeStampFromBase64DocumentoSolicitante_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "DocumentoSolicitante");
	/**
	 * Capitalised Protocolo, used by GetTimeStampFromBase64, GetTimeStamp and
	 * ValidarArquivoAssinado. XML names are case-sensitive, so this is a different element from
	 * the lower-case protocolo constant further down.
	 */
	private final static QName _GetTimeStampFromBase64Protocolo_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "Protocolo");
	/**
	 * TokenUsuario, shared by GetTimeStampFromBase64 and GetTimeStamp.
	 */
	private final static QName _GetTimeStampFromBase64TokenUsuario_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "TokenUsuario");
	/**
	 * Only GetTimeStampFromBase64 uses tspRequestBase64, and it binds it as a String.
	 * GetTimeStamp2 instead takes a structured TimestampRequest under the separate tspRequest
	 * name.
	 */
	private final static QName _GetTimeStampFromBase64TspRequestBase64_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "tspRequestBase64");
	/**
	 * Lower-case hash is the most reused name here: eleven scopes bind it, all as String. The
	 * capitalised Hash constant is a separate element and cannot stand in for it.
	 */
	private final static QName _CriptografarDadosHash_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "hash");
	/**
	 * dados appears in five scopes. Four bind it to String: CriptografarDados,
	 * DescriptografarDados, DescriptografarChaveCartorio and CriptografarChaveCartorio.
	 * GerarAtributoAmplia binds it to GerarAtributoAmpliaRequest, and the per-class scope keeps
	 * these declarations apart.
	 */
	private final static QName _CriptografarDadosDados_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "dados");
	/**
	 * Result element for ListarSolicitacoesPenhoraResponse. Its value type is the org.datacontract
	 * class with the same simple name.
	 */
	private final static QName _ListarSolicitacoesPenhoraResponseListarSolicitacoesPenhoraResult_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "ListarSolicitacoesPenhoraResult");
	/**
	 * ObterVersaoResult carries a plain String rather than a structured result type.
	 */
	private final static QName _ObterVersaoResponseObterVersaoResult_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "ObterVersaoResult");
	/**
	 * ObterTokensOficialResult carries the same org.datacontract ValidarArquivoOficialResponse
	 * type as ValidarArquivoOficialResult; only the element name and scope tell the two apart.
	 */
	private final static QName _ObterTokensOficialResponseObterTokensOficialResult_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "ObterTokensOficialResult");
	private final static QName _ListarSolicitacoesEProtocoloResponseListarSolicitacoesEProtocoloResult_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "ListarSolicitacoesEProtocoloResult");
	/**
	 * HASH_Autenticacao, used in ObterTokensOficial and ValidarArquivoAssinado.
	 */
	private final static QName _ObterTokensOficialHASHAutenticacao_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "HASH_Autenticacao");
	/**
	 * file is the byte[] element for ObterTokensOficial, ValidarArquivoOficial and
	 * ValidarArquivoAssinado. By default JAXB writes byte[] as base64 text.
	 */
	private final static QName _ObterTokensOficialFile_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "file");
	private final static QName _GetDataResponseGetDataResult_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "GetDataResult");
	/**
	 * TipoArquivo is declared for two response scopes, TipoAnexoTempURLResponse and
	 * TipoAnexoAssinadoResponse, both as String.
	 */
	private final static QName _TipoAnexoTempURLResponseTipoArquivo_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "TipoArquivo");
	/**
	 * CriptografarDadosResult is the first of four result names that carry
	 * ResponseCriptografiaDescriptografia. The others are DescriptografarDadosResult,
	 * CriptografarChaveCartorioResult and DescriptografarChaveCartorioResult.
	 */
	private final static QName _CriptografarDadosResponseCriptografarDadosResult_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "CriptografarDadosResult");
	private final static QName _TipoArquivoAssinadoResponseTipoArquivoAssinadoResult_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "TipoArquivoAssinadoResult");
	private final static QName _ValidarArquivoOficialResponseValidarArquivoOficialResult_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "ValidarArquivoOficialResult");
	private final static QName _TipoAnexoTempURLTempURL_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "TempURL");
	private final static QName _ValidarPedidoCertidaoCDHUResponseValidarPedidoCertidaoCDHUResult_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "ValidarPedidoCertidaoCDHUResult");
	/**
	 * NomeArquivo, ExtensaoArquivo and Arquivo occur only within InserirAnexoSolicitacao, which
	 * also takes the shared hash.
	 */
	private final static QName _InserirAnexoSolicitacaoNomeArquivo_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "NomeArquivo");
	private final static QName _InserirAnexoSolicitacaoExtensaoArquivo_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "ExtensaoArquivo");
	private final static QName _InserirAnexoSolicitacaoArquivo_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "Arquivo");
	private final static QName _SetPenhoraAverbadoPOResponseSetPenhoraAverbadoPOResult_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "SetPenhoraAverbadoPOResult");
	private final static QName _SetPenhoraExigenciaPOResponseSetPenhoraExigenciaPOResult_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "SetPenhoraExigenciaPOResult");
	private final static QName _GerarAtributoAmpliaResponseGerarAtributoAmpliaResult_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "GerarAtributoAmpliaResult");
	/**
	 * The element name keeps an underscore, PADES_CadastrarArquivoResult, even though the Java
	 * types drop it. The string must match the name in the annotation on the method that uses it.
	 */
	private final static QName _PADESCadastrarArquivoResponsePADESCadastrarArquivoResult_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "PADES_CadastrarArquivoResult");
	private final static QName _ListarAnexosSolicitacoesResponseListarAnexosSolicitacoesResult_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "ListarAnexosSolicitacoesResult");
	/**
	 * Lower-case protocolo, shared by ListarSolicitacoesPenhora, ListarSolicitacoesOficio and
	 * ListarSolicitacoes.
	 */
	private final static QName _ListarSolicitacoesPenhoraProtocolo_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "protocolo");
	private final static QName _ListarSolicitacoesResponseListarSolicitacoesResult_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "ListarSolicitacoesResult");
	/**
	 * tspRequest belongs to GetTimeStamp2 only and carries a TimestampRequest.
	 */
	private final static QName _GetTimeStamp2TspRequest_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "tspRequest");
	private final static QName _InserirAnexoSolicitacaoResponseInserirAnexoSolicitacaoResult_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "InserirAnexoSolicitacaoResult");
	private final static QName _GetTimeStampResponseGetTimeStampResult_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "GetTimeStampResult");
	/**
	 * composite is the input element of GetDataUsingDataContract. The same CompositeType comes
	 * back under GetDataUsingDataContractResult.
	 */
	private final static QName _GetDataUsingDataContractComposite_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "composite");
	private final static QName _ListarSolicitacoesOficioResponseListarSolicitacoesOficioResult_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "ListarSolicitacoesOficioResult");
	private final static QName _ListarPedidosClientesResponseListarPedidosClientesResult_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "ListarPedidosClientesResult");
	private final static QName _SetContratoExigenciaACResponseSetContratoExigenciaACResult_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "SetContratoExigenciaACResult");
	/**
	 * ProtocoloPenhora appears only in ListarSolicitacoesStatusPO.
	 */
	private final static QName _ListarSolicitacoesStatusPOProtocoloPenhora_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "ProtocoloPenhora");
	/**
	 * Capitalised Hash, used by ListarSolicitacoesStatusPO and ListarSolicitacoesEProtocolo in
	 * place of the lower-case hash that the other lookup wrappers take.
	 */
	private final static QName _ListarSolicitacoesStatusPOHash_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "Hash");
	private final static QName _ValidarArquivoAssinadoResponseValidarArquivoAssinadoResult_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "ValidarArquivoAssinadoResult");
	/**
	 * Lower-case cpf for ObterAtributoAmplia. ValidarArquivoAssinado uses the separate upper-case
	 * CPF constant.
	 */
	private final static QName _ObterAtributoAmpliaCpf_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "cpf");
	/**
	 * strProtocolo, nrProtocolo, ProtocoloPenhora, Protocolo and protocolo are five distinct
	 * element names. Each must be written exactly as declared for JAXB to match it.
	 */
	private final static QName _ValidarArquivoOficialStrProtocolo_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "strProtocolo");
	private final static QName _GetDataUsingDataContractResponseGetDataUsingDataContractResult_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "GetDataUsingDataContractResult");
	private final static QName _CriptografarChaveCartorioResponseCriptografarChaveCartorioResult_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "CriptografarChaveCartorioResult");
	private final static QName _ObterAtributoAmpliaResponseObterAtributoAmpliaResult_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "ObterAtributoAmpliaResult");
	/**
	 * nrProtocolo pairs with Hash inside ListarSolicitacoesEProtocolo.
	 */
	private final static QName _ListarSolicitacoesEProtocoloNrProtocolo_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "nrProtocolo");
	/**
	 * fileBase64 is bound as a String in TipoArquivoAssinado, unlike the byte[] file elements. Its
	 * text is therefore passed through as given rather than encoded by JAXB.
	 */
	private final static QName _TipoArquivoAssinadoFileBase64_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "fileBase64");
	/**
	 * GetTimeStampResult, GetTimeStamp2Result and GetTimeStampFromBase64Result all carry
	 * TimestampResponse; only the name and scope differ.
	 */
	private final static QName _GetTimeStamp2ResponseGetTimeStamp2Result_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "GetTimeStamp2Result");
	private final static QName _ListarSolicitacoesStatusPOResponseListarSolicitacoesStatusPOResult_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "ListarSolicitacoesStatusPOResult");
	private final static QName _DescriptografarDadosResponseDescriptografarDadosResult_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "DescriptografarDadosResult");
	private final static QName _GetTimeStampFromBase64ResponseGetTimeStampFromBase64Result_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "GetTimeStampFromBase64Result");
	private final static QName _SetContratoAverbadoACResponseSetContratoAverbadoACResult_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "SetContratoAverbadoACResult");
	private final static QName _DescriptografarChaveCartorioResponseDescriptografarChaveCartorioResult_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "DescriptografarChaveCartorioResult");
	/**
	 * GetTimeStamp takes a byte[] under Base64Binary where GetTimeStampFromBase64 takes the String
	 * tspRequestBase64. Its other three elements are shared with GetTimeStampFromBase64.
	 */
	private final static QName _GetTimeStampBase64Binary_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "Base64Binary");
	/**
	 * Upper-case CPF for ValidarArquivoAssinado, a different element from cpf.
	 */
	private final static QName _ValidarArquivoAssinadoCPF_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "CPF");
	/**
	 * HASH_UDDI is used only by ValidarArquivoAssinado. That class has five element factories
	 * here, more than any other scope.
	 */
	private final static QName _ValidarArquivoAssinadoHASHUDDI_QNAME = new QName(
			"http://wsassinador.quavovan.com.br", "HASH_UDDI");

	/**
	 * Empty SetPenhoraAverbadoPO; its oRequest child comes from
	 * createSetPenhoraAverbadoPOORequest.
	 */
	public SetPenhoraAverbadoPO createSetPenhoraAverbadoPO() {
		return new SetPenhoraAverbadoPO();
	}

	/**
	 * Empty GetTimeStampFromBase64, whose four String children are built by the methods scoped to
	 * it below.
	 */
	public GetTimeStampFromBase64 createGetTimeStampFromBase64() {
		return new GetTimeStampFromBase64();
	}

	/**
	 * Empty CriptografarDados; fill it using createCriptografarDadosHash and
	 * createCriptografarDadosDados.
	 */
	public CriptografarDados createCriptografarDados() {
		return new CriptografarDados();
	}

	/**
	 * Empty DescriptografarDados, filled by the hash and dados factories scoped to it.
	 */
	public DescriptografarDados createDescriptografarDados() {
		return new DescriptografarDados();
	}

	/**
	 * No element factory in this class is scoped to ObterVersao.
	 */
	public ObterVersao createObterVersao() {
		return new ObterVersao();
	}

	/**
	 * This package's ListarSolicitacoesPenhoraResponse, not the org.datacontract class of the same
	 * simple name that it wraps.
	 */
	public ListarSolicitacoesPenhoraResponse createListarSolicitacoesPenhoraResponse() {
		return new ListarSolicitacoesPenhoraResponse();
	}

	/**
	 * Empty DescriptografarChaveCartorio, which takes the same hash and dados names as
	 * CriptografarDados.
	 */
	public DescriptografarChaveCartorio createDescriptografarChaveCartorio() {
		return new DescriptografarChaveCartorio();
	}

	/**
	 * Its ObterVersaoResult child is a String.
	 */
	public ObterVersaoResponse createObterVersaoResponse() {
		return new ObterVersaoResponse();
	}

	/**
	 * Its result element holds an org.datacontract ValidarArquivoOficialResponse.
	 */
	public ObterTokensOficialResponse createObterTokensOficialResponse() {
		return new ObterTokensOficialResponse();
	}

	/**
	 * Wrapper whose result type comes from the org.datacontract wsassinador sub-package.
	 */
	public ListarSolicitacoesEProtocoloResponse createListarSolicitacoesEProtocoloResponse() {
		return new ListarSolicitacoesEProtocoloResponse();
	}

	/**
	 * Empty ObterTokensOficial, with HASH_Autenticacao and file children.
	 */
	public ObterTokensOficial createObterTokensOficial() {
		return new ObterTokensOficial();
	}

	/**
	 * Its GetDataResult child is a String.
	 */
	public GetDataResponse createGetDataResponse() {
		return new GetDataResponse();
	}

	/**
	 * Its TipoArquivo child is a String.
	 */
	public TipoAnexoTempURLResponse createTipoAnexoTempURLResponse() {
		return new TipoAnexoTempURLResponse();
	}

	/**
	 * Its result holds a ResponseCriptografiaDescriptografia.
	 */
	public CriptografarDadosResponse createCriptografarDadosResponse() {
		return new CriptografarDadosResponse();
	}

	/**
	 * Its result is a String.
	 */
	public TipoArquivoAssinadoResponse createTipoArquivoAssinadoResponse() {
		return new TipoArquivoAssinadoResponse();
	}

	/**
	 * Same result value type as ObterTokensOficialResponse.
	 */
	public ValidarArquivoOficialResponse createValidarArquivoOficialResponse() {
		return new ValidarArquivoOficialResponse();
	}

	/**
	 * Its only element factory here is TempURL.
	 */
	public TipoAnexoTempURL createTipoAnexoTempURL() {
		return new TipoAnexoTempURL();
	}

	/**
	 * Takes a SetContratoExigenciaACRequest under the shared oRequest name.
	 */
	public SetContratoExigenciaAC createSetContratoExigenciaAC() {
		return new SetContratoExigenciaAC();
	}

	/**
	 * Its result holds a ResponseValidarPedidoCertidaoCDHU.
	 */
	public ValidarPedidoCertidaoCDHUResponse createValidarPedidoCertidaoCDHUResponse() {
		return new ValidarPedidoCertidaoCDHUResponse();
	}

	/**
	 * Empty InserirAnexoSolicitacao, which has four element factories below.
	 */
	public InserirAnexoSolicitacao createInserirAnexoSolicitacao() {
		return new InserirAnexoSolicitacao();
	}

	/**
	 * No element factory in this class is scoped to TipoAnexoAssinado.
	 */
	public TipoAnexoAssinado createTipoAnexoAssinado() {
		return new TipoAnexoAssinado();
	}

	/**
	 * Its dados child is a GerarAtributoAmpliaRequest, not a String.
	 */
	public GerarAtributoAmplia createGerarAtributoAmplia() {
		return new GerarAtributoAmplia();
	}

	/**
	 * Wraps an org.datacontract wsassinador SetPenhoraAverbadoPOResponse.
	 */
	public SetPenhoraAverbadoPOResponse createSetPenhoraAverbadoPOResponse() {
		return new SetPenhoraAverbadoPOResponse();
	}

	/**
	 * Wraps an org.datacontract wsassinador SetPenhoraExigenciaPOResponse.
	 */
	public SetPenhoraExigenciaPOResponse createSetPenhoraExigenciaPOResponse() {
		return new SetPenhoraExigenciaPOResponse();
	}

	/**
	 * Its result holds an AssinadorResponse.
	 */
	public GerarAtributoAmpliaResponse createGerarAtributoAmpliaResponse() {
		return new GerarAtributoAmpliaResponse();
	}

	/**
	 * Its result element name carries an underscore.
	 */
	public PADESCadastrarArquivoResponse createPADESCadastrarArquivoResponse() {
		return new PADESCadastrarArquivoResponse();
	}

	/**
	 * Wraps the org.datacontract ListarAnexosSolicitacoesResponse.
	 */
	public ListarAnexosSolicitacoesResponse createListarAnexosSolicitacoesResponse() {
		return new ListarAnexosSolicitacoesResponse();
	}

	/**
	 * Takes lower-case hash and protocolo.
	 */
	public ListarSolicitacoesPenhora createListarSolicitacoesPenhora() {
		return new ListarSolicitacoesPenhora();
	}

	/**
	 * Shares the TipoArquivo name with TipoAnexoTempURLResponse.
	 */
	public TipoAnexoAssinadoResponse createTipoAnexoAssinadoResponse() {
		return new TipoAnexoAssinadoResponse();
	}

	/**
	 * Takes lower-case hash and protocolo, like ListarSolicitacoesPenhora.
	 */
	public ListarSolicitacoesOficio createListarSolicitacoesOficio() {
		return new ListarSolicitacoesOficio();
	}

	/**
	 * Wraps the org.datacontract ListarSolicitacoesResponse.
	 */
	public ListarSolicitacoesResponse createListarSolicitacoesResponse() {
		return new ListarSolicitacoesResponse();
	}

	/**
	 * Takes a TimestampRequest under tspRequest.
	 */
	public GetTimeStamp2 createGetTimeStamp2() {
		return new GetTimeStamp2();
	}

	/**
	 * Its only element factory here is hash.
	 */
	public ValidarPedidoCertidaoCDHU createValidarPedidoCertidaoCDHU() {
		return new ValidarPedidoCertidaoCDHU();
	}

	/**
	 * Its result holds a MensagemRetorno.
	 */
	public InserirAnexoSolicitacaoResponse createInserirAnexoSolicitacaoResponse() {
		return new InserirAnexoSolicitacaoResponse();
	}

	/**
	 * Its result holds a TimestampResponse.
	 */
	public GetTimeStampResponse createGetTimeStampResponse() {
		return new GetTimeStampResponse();
	}

	/**
	 * Takes String hash and dados.
	 */
	public CriptografarChaveCartorio createCriptografarChaveCartorio() {
		return new CriptografarChaveCartorio();
	}

	/**
	 * Takes a CompositeType under composite.
	 */
	public GetDataUsingDataContract createGetDataUsingDataContract() {
		return new GetDataUsingDataContract();
	}

	/**
	 * Wraps the org.datacontract ListarSolicitacoesOficioResponse.
	 */
	public ListarSolicitacoesOficioResponse createListarSolicitacoesOficioResponse() {
		return new ListarSolicitacoesOficioResponse();
	}

	/**
	 * Wraps the org.datacontract ListarPedidosClientesResponse.
	 */
	public ListarPedidosClientesResponse createListarPedidosClientesResponse() {
		return new ListarPedidosClientesResponse();
	}

	/**
	 * No element factory in this class is scoped to GetData; its response has GetDataResult.
	 */
	public GetData createGetData() {
		return new GetData();
	}

	/**
	 * Wraps an org.datacontract wsassinador SetContratoExigenciaACResponse.
	 */
	public SetContratoExigenciaACResponse createSetContratoExigenciaACResponse() {
		return new SetContratoExigenciaACResponse();
	}

	/**
	 * Takes ProtocoloPenhora and capitalised Hash.
	 */
	public ListarSolicitacoesStatusPO createListarSolicitacoesStatusPO() {
		return new ListarSolicitacoesStatusPO();
	}

	/**
	 * Wraps the org.datacontract ValidarArquivoAssinadoResponse.
	 */
	public ValidarArquivoAssinadoResponse createValidarArquivoAssinadoResponse() {
		return new ValidarArquivoAssinadoResponse();
	}

	/**
	 * Its only element factory here is hash.
	 */
	public ListarAnexosSolicitacoes createListarAnexosSolicitacoes() {
		return new ListarAnexosSolicitacoes();
	}

	/**
	 * Takes lower-case cpf.
	 */
	public ObterAtributoAmplia createObterAtributoAmplia() {
		return new ObterAtributoAmplia();
	}

	/**
	 * Takes strProtocolo and byte[] file.
	 */
	public ValidarArquivoOficial createValidarArquivoOficial() {
		return new ValidarArquivoOficial();
	}

	/**
	 * Takes a SetContratoAverbadoACRequest under oRequest.
	 */
	public SetContratoAverbadoAC createSetContratoAverbadoAC() {
		return new SetContratoAverbadoAC();
	}

	/**
	 * Returns a CompositeType, the same type its request takes.
	 */
	public GetDataUsingDataContractResponse createGetDataUsingDataContractResponse() {
		return new GetDataUsingDataContractResponse();
	}

	/**
	 * Its result holds a ResponseCriptografiaDescriptografia.
	 */
	public CriptografarChaveCartorioResponse createCriptografarChaveCartorioResponse() {
		return new CriptografarChaveCartorioResponse();
	}

	/**
	 * Wraps the org.datacontract ObterAtributoAmpliaResponse.
	 */
	public ObterAtributoAmpliaResponse createObterAtributoAmpliaResponse() {
		return new ObterAtributoAmpliaResponse();
	}

	/**
	 * Takes a PADESCadastrarArquivoRequest under oRequest.
	 */
	public PADESCadastrarArquivo createPADESCadastrarArquivo() {
		return new PADESCadastrarArquivo();
	}

	/**
	 * Takes capitalised Hash and nrProtocolo.
	 */
	public ListarSolicitacoesEProtocolo createListarSolicitacoesEProtocolo() {
		return new ListarSolicitacoesEProtocolo();
	}

	/**
	 * Takes a String fileBase64.
	 */
	public TipoArquivoAssinado createTipoArquivoAssinado() {
		return new TipoArquivoAssinado();
	}

	/**
	 * Its result holds a TimestampResponse.
	 */
	public GetTimeStamp2Response createGetTimeStamp2Response() {
		return new GetTimeStamp2Response();
	}

	/**
	 * Wraps an org.datacontract wsassinador ListarSolicitacoesStatusPOResponse.
	 */
	public ListarSolicitacoesStatusPOResponse createListarSolicitacoesStatusPOResponse() {
		return new ListarSolicitacoesStatusPOResponse();
	}

	/**
	 * Its result holds a ResponseCriptografiaDescriptografia.
	 */
	public DescriptografarDadosResponse createDescriptografarDadosResponse() {
		return new DescriptografarDadosResponse();
	}

	/**
	 * Takes lower-case hash and protocolo.
	 */
	public ListarSolicitacoes createListarSolicitacoes() {
		return new ListarSolicitacoes();
	}

	/**
	 * Its result holds a TimestampResponse.
	 */
	public GetTimeStampFromBase64Response createGetTimeStampFromBase64Response() {
		return new GetTimeStampFromBase64Response();
	}

	/**
	 * Takes a SetPenhoraExigenciaPORequest under oRequest.
	 */
	public SetPenhoraExigenciaPO createSetPenhoraExigenciaPO() {
		return new SetPenhoraExigenciaPO();
	}

	/**
	 * Wraps an org.datacontract wsassinador SetContratoAverbadoACResponse.
	 */
	public SetContratoAverbadoACResponse createSetContratoAverbadoACResponse() {
		return new SetContratoAverbadoACResponse();
	}

	/**
	 * Its only element factory here is hash.
	 */
	public ListarPedidosClientes createListarPedidosClientes() {
		return new ListarPedidosClientes();
	}

	/**
	 * Its result holds a ResponseCriptografiaDescriptografia.
	 */
	public DescriptografarChaveCartorioResponse createDescriptografarChaveCartorioResponse() {
		return new DescriptografarChaveCartorioResponse();
	}

	/**
	 * Takes DocumentoSolicitante, Protocolo, TokenUsuario and byte[] Base64Binary.
	 */
	public GetTimeStamp createGetTimeStamp() {
		return new GetTimeStamp();
	}

	/**
	 * Takes CPF, HASH_Autenticacao, Protocolo, file and HASH_UDDI.
	 */
	public ValidarArquivoAssinado createValidarArquivoAssinado() {
		return new ValidarArquivoAssinado();
	}

	/**
	 * Wraps a SetPenhoraAverbadoPORequest as the oRequest child of SetPenhoraAverbadoPO. The
	 * annotation's namespace and name must match the QName passed in; otherwise the declaration
	 * JAXB reads and the name it writes would differ. A null value gives an element whose isNil()
	 * is true.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "oRequest", scope = SetPenhoraAverbadoPO.class)
	public JAXBElement<SetPenhoraAverbadoPORequest> createSetPenhoraAverbadoPOORequest(
			SetPenhoraAverbadoPORequest value) {
		// The scope argument SetPenhoraAverbadoPO.class limits this declaration to that wrapper.
		// That limit is what lets the same oRequest name carry four other request types elsewhere.
		return new JAXBElement<SetPenhoraAverbadoPORequest>(
				_SetPenhoraAverbadoPOORequest_QNAME,
				SetPenhoraAverbadoPORequest.class, SetPenhoraAverbadoPO.class,
				value);
	}

	/**
	 * First of the four String children of GetTimeStampFromBase64. Its QName constant is shared
	 * with GetTimeStamp.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "DocumentoSolicitante", scope = GetTimeStampFromBase64.class)
	public JAXBElement<String> createGetTimeStampFromBase64DocumentoSolicitante(
			String value) {
		return new JAXBElement<String>(
				_GetTimeStampFromBase64DocumentoSolicitante_QNAME,
				String.class, GetTimeStampFromBase64.class, value);
	}

	/**
	 * Capitalised Protocolo in this scope, distinct from lower-case protocolo.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "Protocolo", scope = GetTimeStampFromBase64.class)
	public JAXBElement<String> createGetTimeStampFromBase64Protocolo(
			String value) {
		return new JAXBElement<String>(_GetTimeStampFromBase64Protocolo_QNAME,
				String.class, GetTimeStampFromBase64.class, value);
	}

	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "TokenUsuario", scope = GetTimeStampFromBase64.class)
	public JAXBElement<String> createGetTimeStampFromBase64TokenUsuario(
			String value) {
		return new JAXBElement<String>(
				_GetTimeStampFromBase64TokenUsuario_QNAME, String.class,
				GetTimeStampFromBase64.class, value);
	}

	/**
	 * Unlike GetTimeStamp's byte[] Base64Binary, this payload is already text, so JAXB passes it
	 * through without encoding.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "tspRequestBase64", scope = GetTimeStampFromBase64.class)
	public JAXBElement<String> createGetTimeStampFromBase64TspRequestBase64(
			String value) {
		return new JAXBElement<String>(
				_GetTimeStampFromBase64TspRequestBase64_QNAME, String.class,
				GetTimeStampFromBase64.class, value);
	}

	/**
	 * Together with createCriptografarDadosDados, supplies both elements scoped to
	 * CriptografarDados.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "hash", scope = CriptografarDados.class)
	public JAXBElement<String> createCriptografarDadosHash(String value) {
		return new JAXBElement<String>(_CriptografarDadosHash_QNAME,
				String.class, CriptografarDados.class, value);
	}

	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "dados", scope = CriptografarDados.class)
	public JAXBElement<String> createCriptografarDadosDados(String value) {
		return new JAXBElement<String>(_CriptografarDadosDados_QNAME,
				String.class, CriptografarDados.class, value);
	}

	/**
	 * DescriptografarDados uses the same hash and dados QName constants as CriptografarDados; only
	 * the scope class differs.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "hash", scope = DescriptografarDados.class)
	public JAXBElement<String> createDescriptografarDadosHash(String value) {
		return new JAXBElement<String>(_CriptografarDadosHash_QNAME,
				String.class, DescriptografarDados.class, value);
	}

	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "dados", scope = DescriptografarDados.class)
	public JAXBElement<String> createDescriptografarDadosDados(String value) {
		return new JAXBElement<String>(_CriptografarDadosDados_QNAME,
				String.class, DescriptografarDados.class, value);
	}

	/**
	 * Full package names are needed because this package has its own
	 * ListarSolicitacoesPenhoraResponse, and importing the org.datacontract class would clash with
	 * it. The local class is the scope and the org.datacontract class is the value.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "ListarSolicitacoesPenhoraResult", scope = ListarSolicitacoesPenhoraResponse.class)
	public JAXBElement<org.datacontract.schemas._2004._07.ListarSolicitacoesPenhoraResponse> createListarSolicitacoesPenhoraResponseListarSolicitacoesPenhoraResult(
			org.datacontract.schemas._2004._07.ListarSolicitacoesPenhoraResponse value) {
		return new JAXBElement<org.datacontract.schemas._2004._07.ListarSolicitacoesPenhoraResponse>(
				_ListarSolicitacoesPenhoraResponseListarSolicitacoesPenhoraResult_QNAME,
				org.datacontract.schemas._2004._07.ListarSolicitacoesPenhoraResponse.class,
				ListarSolicitacoesPenhoraResponse.class, value);
	}

	/**
	 * Reuses the hash constant for DescriptografarChaveCartorio.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "hash", scope = DescriptografarChaveCartorio.class)
	public JAXBElement<String> createDescriptografarChaveCartorioHash(
			String value) {
		return new JAXBElement<String>(_CriptografarDadosHash_QNAME,
				String.class, DescriptografarChaveCartorio.class, value);
	}

	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "dados", scope = DescriptografarChaveCartorio.class)
	public JAXBElement<String> createDescriptografarChaveCartorioDados(
			String value) {
		return new JAXBElement<String>(_CriptografarDadosDados_QNAME,
				String.class, DescriptografarChaveCartorio.class, value);
	}

	/**
	 * Result is a plain String here, where most results wrap a structured type.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "ObterVersaoResult", scope = ObterVersaoResponse.class)
	public JAXBElement<String> createObterVersaoResponseObterVersaoResult(
			String value) {
		return new JAXBElement<String>(
				_ObterVersaoResponseObterVersaoResult_QNAME, String.class,
				ObterVersaoResponse.class, value);
	}

	/**
	 * Returns the ValidarArquivoOficialResponse data-contract type under ObterTokensOficialResult,
	 * so either operation's result can be read with the same type.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "ObterTokensOficialResult", scope = ObterTokensOficialResponse.class)
	public JAXBElement<org.datacontract.schemas._2004._07.ValidarArquivoOficialResponse> createObterTokensOficialResponseObterTokensOficialResult(
			org.datacontract.schemas._2004._07.ValidarArquivoOficialResponse value) {
		return new JAXBElement<org.datacontract.schemas._2004._07.ValidarArquivoOficialResponse>(
				_ObterTokensOficialResponseObterTokensOficialResult_QNAME,
				org.datacontract.schemas._2004._07.ValidarArquivoOficialResponse.class,
				ObterTokensOficialResponse.class, value);
	}

	/**
	 * The value type comes from the wsassinador sub-package of org.datacontract, not the parent
	 * package most other results use.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "ListarSolicitacoesEProtocoloResult", scope = ListarSolicitacoesEProtocoloResponse.class)
	public JAXBElement<org.datacontract.schemas._2004._07.wsassinador.ListarSolicitacoesEProtocoloResponse> createListarSolicitacoesEProtocoloResponseListarSolicitacoesEProtocoloResult(
			org.datacontract.schemas._2004._07.wsassinador.ListarSolicitacoesEProtocoloResponse value) {
		return new JAXBElement<org.datacontract.schemas._2004._07.wsassinador.ListarSolicitacoesEProtocoloResponse>(
				_ListarSolicitacoesEProtocoloResponseListarSolicitacoesEProtocoloResult_QNAME,
				org.datacontract.schemas._2004._07.wsassinador.ListarSolicitacoesEProtocoloResponse.class,
				ListarSolicitacoesEProtocoloResponse.class, value);
	}

	/**
	 * String credential element shared with ValidarArquivoAssinado through the same constant.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "HASH_Autenticacao", scope = ObterTokensOficial.class)
	public JAXBElement<String> createObterTokensOficialHASHAutenticacao(
			String value) {
		return new JAXBElement<String>(
				_ObterTokensOficialHASHAutenticacao_QNAME, String.class,
				ObterTokensOficial.class, value);
	}

	/**
	 * Wraps raw bytes under file. The cast does not copy the array.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "file", scope = ObterTokensOficial.class)
	public JAXBElement<byte[]> createObterTokensOficialFile(byte[] value) {
		return new JAXBElement<byte[]>(_ObterTokensOficialFile_QNAME,
				byte[].class, ObterTokensOficial.class, ((byte[]) value));
	}

	/**
	 * String result for GetDataResponse.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "GetDataResult", scope = GetDataResponse.class)
	public JAXBElement<String> createGetDataResponseGetDataResult(String value) {
		return new JAXBElement<String>(_GetDataResponseGetDataResult_QNAME,
				String.class, GetDataResponse.class, value);
	}

	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "TipoArquivo", scope = TipoAnexoTempURLResponse.class)
	public JAXBElement<String> createTipoAnexoTempURLResponseTipoArquivo(
			String value) {
		return new JAXBElement<String>(
				_TipoAnexoTempURLResponseTipoArquivo_QNAME, String.class,
				TipoAnexoTempURLResponse.class, value);
	}

	/**
	 * One of the four results carrying ResponseCriptografiaDescriptografia.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "CriptografarDadosResult", scope = CriptografarDadosResponse.class)
	public JAXBElement<ResponseCriptografiaDescriptografia> createCriptografarDadosResponseCriptografarDadosResult(
			ResponseCriptografiaDescriptografia value) {
		return new JAXBElement<ResponseCriptografiaDescriptografia>(
				_CriptografarDadosResponseCriptografarDadosResult_QNAME,
				ResponseCriptografiaDescriptografia.class,
				CriptografarDadosResponse.class, value);
	}

	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "TipoArquivoAssinadoResult", scope = TipoArquivoAssinadoResponse.class)
	public JAXBElement<String> createTipoArquivoAssinadoResponseTipoArquivoAssinadoResult(
			String value) {
		return new JAXBElement<String>(
				_TipoArquivoAssinadoResponseTipoArquivoAssinadoResult_QNAME,
				String.class, TipoArquivoAssinadoResponse.class, value);
	}

	/**
	 * Same value type as ObterTokensOficialResult, under a different name and scope.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "ValidarArquivoOficialResult", scope = ValidarArquivoOficialResponse.class)
	public JAXBElement<org.datacontract.schemas._2004._07.ValidarArquivoOficialResponse> createValidarArquivoOficialResponseValidarArquivoOficialResult(
			org.datacontract.schemas._2004._07.ValidarArquivoOficialResponse value) {
		return new JAXBElement<org.datacontract.schemas._2004._07.ValidarArquivoOficialResponse>(
				_ValidarArquivoOficialResponseValidarArquivoOficialResult_QNAME,
				org.datacontract.schemas._2004._07.ValidarArquivoOficialResponse.class,
				ValidarArquivoOficialResponse.class, value);
	}

	/**
	 * String TempURL, the only element factory scoped to TipoAnexoTempURL.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "TempURL", scope = TipoAnexoTempURL.class)
	public JAXBElement<String> createTipoAnexoTempURLTempURL(String value) {
		return new JAXBElement<String>(_TipoAnexoTempURLTempURL_QNAME,
				String.class, TipoAnexoTempURL.class, value);
	}

	/**
	 * oRequest again, this time typed SetContratoExigenciaACRequest and scoped to
	 * SetContratoExigenciaAC.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "oRequest", scope = SetContratoExigenciaAC.class)
	public JAXBElement<SetContratoExigenciaACRequest> createSetContratoExigenciaACORequest(
			SetContratoExigenciaACRequest value) {
		return new JAXBElement<SetContratoExigenciaACRequest>(
				_SetPenhoraAverbadoPOORequest_QNAME,
				SetContratoExigenciaACRequest.class,
				SetContratoExigenciaAC.class, value);
	}

	/**
	 * The value type ResponseValidarPedidoCertidaoCDHU comes from the org.datacontract parent
	 * package.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "ValidarPedidoCertidaoCDHUResult", scope = ValidarPedidoCertidaoCDHUResponse.class)
	public JAXBElement<ResponseValidarPedidoCertidaoCDHU> createValidarPedidoCertidaoCDHUResponseValidarPedidoCertidaoCDHUResult(
			ResponseValidarPedidoCertidaoCDHU value) {
		return new JAXBElement<ResponseValidarPedidoCertidaoCDHU>(
				_ValidarPedidoCertidaoCDHUResponseValidarPedidoCertidaoCDHUResult_QNAME,
				ResponseValidarPedidoCertidaoCDHU.class,
				ValidarPedidoCertidaoCDHUResponse.class, value);
	}

	/**
	 * The first of four InserirAnexoSolicitacao elements: NomeArquivo, ExtensaoArquivo, the shared
	 * hash, and the binary Arquivo.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "NomeArquivo", scope = InserirAnexoSolicitacao.class)
	public JAXBElement<String> createInserirAnexoSolicitacaoNomeArquivo(
			String value) {
		return new JAXBElement<String>(_InserirAnexoSolicitacaoNomeArquivo_QNAME,
				String.class, InserirAnexoSolicitacao.class, value);
	}

	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "ExtensaoArquivo", scope = InserirAnexoSolicitacao.class)
	public JAXBElement<String> createInserirAnexoSolicitacaoExtensaoArquivo(
			String value) {
		return new JAXBElement<String>(_InserirAnexoSolicitacaoExtensaoArquivo_QNAME,
				String.class, InserirAnexoSolicitacao.class, value);
	}

	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "hash", scope = InserirAnexoSolicitacao.class)
	public JAXBElement<String> createInserirAnexoSolicitacaoHash(String value) {
		return new JAXBElement<String>(_CriptografarDadosHash_QNAME,
				String.class, InserirAnexoSolicitacao.class, value);
	}

	/**
	 * Arquivo is byte[], so JAXB writes it as base64 text by default; the cast does not copy the
	 * array.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "Arquivo", scope = InserirAnexoSolicitacao.class)
	public JAXBElement<byte[]> createInserirAnexoSolicitacaoArquivo(byte[] value) {
		return new JAXBElement<byte[]>(_InserirAnexoSolicitacaoArquivo_QNAME,
				byte[].class, InserirAnexoSolicitacao.class, ((byte[]) value));
	}

	/**
	 * Same dados name as the encryption wrappers, but typed GerarAtributoAmpliaRequest. The
	 * GerarAtributoAmplia scope keeps this declaration apart from the String ones.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "dados", scope = GerarAtributoAmplia.class)
	public JAXBElement<GerarAtributoAmpliaRequest> createGerarAtributoAmpliaDados(
			GerarAtributoAmpliaRequest value) {
		return new JAXBElement<GerarAtributoAmpliaRequest>(
				_CriptografarDadosDados_QNAME, GerarAtributoAmpliaRequest.class,
				GerarAtributoAmplia.class, value);
	}

	/**
	 * The value type comes from the org.datacontract wsassinador sub-package.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "SetPenhoraAverbadoPOResult", scope = SetPenhoraAverbadoPOResponse.class)
	public JAXBElement<org.datacontract.schemas._2004._07.wsassinador.SetPenhoraAverbadoPOResponse> createSetPenhoraAverbadoPOResponseSetPenhoraAverbadoPOResult(
			org.datacontract.schemas._2004._07.wsassinador.SetPenhoraAverbadoPOResponse value) {
		return new JAXBElement<org.datacontract.schemas._2004._07.wsassinador.SetPenhoraAverbadoPOResponse>(
				_SetPenhoraAverbadoPOResponseSetPenhoraAverbadoPOResult_QNAME,
				org.datacontract.schemas._2004._07.wsassinador.SetPenhoraAverbadoPOResponse.class,
				SetPenhoraAverbadoPOResponse.class, value);
	}

	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "SetPenhoraExigenciaPOResult", scope = SetPenhoraExigenciaPOResponse.class)
	public JAXBElement<org.datacontract.schemas._2004._07.wsassinador.SetPenhoraExigenciaPOResponse> createSetPenhoraExigenciaPOResponseSetPenhoraExigenciaPOResult(
			org.datacontract.schemas._2004._07.wsassinador.SetPenhoraExigenciaPOResponse value) {
		return new JAXBElement<org.datacontract.schemas._2004._07.wsassinador.SetPenhoraExigenciaPOResponse>(
				_SetPenhoraExigenciaPOResponseSetPenhoraExigenciaPOResult_QNAME,
				org.datacontract.schemas._2004._07.wsassinador.SetPenhoraExigenciaPOResponse.class,
				SetPenhoraExigenciaPOResponse.class, value);
	}

	/**
	 * Result typed AssinadorResponse, a type no other factory here uses.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "GerarAtributoAmpliaResult", scope = GerarAtributoAmpliaResponse.class)
	public JAXBElement<AssinadorResponse> createGerarAtributoAmpliaResponseGerarAtributoAmpliaResult(
			AssinadorResponse value) {
		return new JAXBElement<AssinadorResponse>(
				_GerarAtributoAmpliaResponseGerarAtributoAmpliaResult_QNAME,
				AssinadorResponse.class, GerarAtributoAmpliaResponse.class,
				value);
	}

	/**
	 * The annotation name keeps the underscore found in the QName constant.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "PADES_CadastrarArquivoResult", scope = PADESCadastrarArquivoResponse.class)
	public JAXBElement<org.datacontract.schemas._2004._07.PADESCadastrarArquivoResponse> createPADESCadastrarArquivoResponsePADESCadastrarArquivoResult(
			org.datacontract.schemas._2004._07.PADESCadastrarArquivoResponse value) {
		return new JAXBElement<org.datacontract.schemas._2004._07.PADESCadastrarArquivoResponse>(
				_PADESCadastrarArquivoResponsePADESCadastrarArquivoResult_QNAME,
				org.datacontract.schemas._2004._07.PADESCadastrarArquivoResponse.class,
				PADESCadastrarArquivoResponse.class, value);
	}

	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "ListarAnexosSolicitacoesResult", scope = ListarAnexosSolicitacoesResponse.class)
	public JAXBElement<org.datacontract.schemas._2004._07.ListarAnexosSolicitacoesResponse> createListarAnexosSolicitacoesResponseListarAnexosSolicitacoesResult(
			org.datacontract.schemas._2004._07.ListarAnexosSolicitacoesResponse value) {
		return new JAXBElement<org.datacontract.schemas._2004._07.ListarAnexosSolicitacoesResponse>(
				_ListarAnexosSolicitacoesResponseListarAnexosSolicitacoesResult_QNAME,
				org.datacontract.schemas._2004._07.ListarAnexosSolicitacoesResponse.class,
				ListarAnexosSolicitacoesResponse.class, value);
	}

	/**
	 * ListarSolicitacoesPenhora takes the lower-case hash and protocolo pair, as do
	 * ListarSolicitacoesOficio and ListarSolicitacoes.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "hash", scope = ListarSolicitacoesPenhora.class)
	public JAXBElement<String> createListarSolicitacoesPenhoraHash(String value) {
		return new JAXBElement<String>(_CriptografarDadosHash_QNAME,
				String.class, ListarSolicitacoesPenhora.class, value);
	}

	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "protocolo", scope = ListarSolicitacoesPenhora.class)
	public JAXBElement<String> createListarSolicitacoesPenhoraProtocolo(
			String value) {
		return new JAXBElement<String>(_ListarSolicitacoesPenhoraProtocolo_QNAME,
				String.class, ListarSolicitacoesPenhora.class, value);
	}

	/**
	 * Reuses the TipoArquivo constant under the TipoAnexoAssinadoResponse scope.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "TipoArquivo", scope = TipoAnexoAssinadoResponse.class)
	public JAXBElement<String> createTipoAnexoAssinadoResponseTipoArquivo(
			String value) {
		return new JAXBElement<String>(
				_TipoAnexoTempURLResponseTipoArquivo_QNAME, String.class,
				TipoAnexoAssinadoResponse.class, value);
	}

	/**
	 * Same hash and protocolo pair, scoped to ListarSolicitacoesOficio.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "hash", scope = ListarSolicitacoesOficio.class)
	public JAXBElement<String> createListarSolicitacoesOficioHash(String value) {
		return new JAXBElement<String>(_CriptografarDadosHash_QNAME,
				String.class, ListarSolicitacoesOficio.class, value);
	}

	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "protocolo", scope = ListarSolicitacoesOficio.class)
	public JAXBElement<String> createListarSolicitacoesOficioProtocolo(
			String value) {
		return new JAXBElement<String>(_ListarSolicitacoesPenhoraProtocolo_QNAME,
				String.class, ListarSolicitacoesOficio.class, value);
	}

	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "ListarSolicitacoesResult", scope = ListarSolicitacoesResponse.class)
	public JAXBElement<org.datacontract.schemas._2004._07.ListarSolicitacoesResponse> createListarSolicitacoesResponseListarSolicitacoesResult(
			org.datacontract.schemas._2004._07.ListarSolicitacoesResponse value) {
		return new JAXBElement<org.datacontract.schemas._2004._07.ListarSolicitacoesResponse>(
				_ListarSolicitacoesResponseListarSolicitacoesResult_QNAME,
				org.datacontract.schemas._2004._07.ListarSolicitacoesResponse.class,
				ListarSolicitacoesResponse.class, value);
	}

	/**
	 * The only element here typed TimestampRequest.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "tspRequest", scope = GetTimeStamp2.class)
	public JAXBElement<TimestampRequest> createGetTimeStamp2TspRequest(
			TimestampRequest value) {
		return new JAXBElement<TimestampRequest>(_GetTimeStamp2TspRequest_QNAME,
				TimestampRequest.class, GetTimeStamp2.class, value);
	}

	/**
	 * ValidarPedidoCertidaoCDHU has no other element factory here.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "hash", scope = ValidarPedidoCertidaoCDHU.class)
	public JAXBElement<String> createValidarPedidoCertidaoCDHUHash(String value) {
		return new JAXBElement<String>(_CriptografarDadosHash_QNAME,
				String.class, ValidarPedidoCertidaoCDHU.class, value);
	}

	/**
	 * Result typed MensagemRetorno.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "InserirAnexoSolicitacaoResult", scope = InserirAnexoSolicitacaoResponse.class)
	public JAXBElement<MensagemRetorno> createInserirAnexoSolicitacaoResponseInserirAnexoSolicitacaoResult(
			MensagemRetorno value) {
		return new JAXBElement<MensagemRetorno>(
				_InserirAnexoSolicitacaoResponseInserirAnexoSolicitacaoResult_QNAME,
				MensagemRetorno.class, InserirAnexoSolicitacaoResponse.class,
				value);
	}

	/**
	 * First of the three results typed TimestampResponse.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "GetTimeStampResult", scope = GetTimeStampResponse.class)
	public JAXBElement<TimestampResponse> createGetTimeStampResponseGetTimeStampResult(
			TimestampResponse value) {
		return new JAXBElement<TimestampResponse>(
				_GetTimeStampResponseGetTimeStampResult_QNAME,
				TimestampResponse.class, GetTimeStampResponse.class, value);
	}

	/**
	 * String hash and dados, scoped to CriptografarChaveCartorio.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "hash", scope = CriptografarChaveCartorio.class)
	public JAXBElement<String> createCriptografarChaveCartorioHash(String value) {
		return new JAXBElement<String>(_CriptografarDadosHash_QNAME,
				String.class, CriptografarChaveCartorio.class, value);
	}

	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "dados", scope = CriptografarChaveCartorio.class)
	public JAXBElement<String> createCriptografarChaveCartorioDados(String value) {
		return new JAXBElement<String>(_CriptografarDadosDados_QNAME,
				String.class, CriptografarChaveCartorio.class, value);
	}

	/**
	 * CompositeType goes in under composite and comes back under GetDataUsingDataContractResult.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "composite", scope = GetDataUsingDataContract.class)
	public JAXBElement<CompositeType> createGetDataUsingDataContractComposite(
			CompositeType value) {
		return new JAXBElement<CompositeType>(_GetDataUsingDataContractComposite_QNAME,
				CompositeType.class, GetDataUsingDataContract.class, value);
	}

	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "ListarSolicitacoesOficioResult", scope = ListarSolicitacoesOficioResponse.class)
	public JAXBElement<org.datacontract.schemas._2004._07.ListarSolicitacoesOficioResponse> createListarSolicitacoesOficioResponseListarSolicitacoesOficioResult(
			org.datacontract.schemas._2004._07.ListarSolicitacoesOficioResponse value) {
		return new JAXBElement<org.datacontract.schemas._2004._07.ListarSolicitacoesOficioResponse>(
				_ListarSolicitacoesOficioResponseListarSolicitacoesOficioResult_QNAME,
				org.datacontract.schemas._2004._07.ListarSolicitacoesOficioResponse.class,
				ListarSolicitacoesOficioResponse.class, value);
	}

	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "ListarPedidosClientesResult", scope = ListarPedidosClientesResponse.class)
	public JAXBElement<org.datacontract.schemas._2004._07.ListarPedidosClientesResponse> createListarPedidosClientesResponseListarPedidosClientesResult(
			org.datacontract.schemas._2004._07.ListarPedidosClientesResponse value) {
		return new JAXBElement<org.datacontract.schemas._2004._07.ListarPedidosClientesResponse>(
				_ListarPedidosClientesResponseListarPedidosClientesResult_QNAME,
				org.datacontract.schemas._2004._07.ListarPedidosClientesResponse.class,
				ListarPedidosClientesResponse.class, value);
	}

	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "SetContratoExigenciaACResult", scope = SetContratoExigenciaACResponse.class)
	public JAXBElement<org.datacontract.schemas._2004._07.wsassinador.SetContratoExigenciaACResponse> createSetContratoExigenciaACResponseSetContratoExigenciaACResult(
			org.datacontract.schemas._2004._07.wsassinador.SetContratoExigenciaACResponse value) {
		return new JAXBElement<org.datacontract.schemas._2004._07.wsassinador.SetContratoExigenciaACResponse>(
				_SetContratoExigenciaACResponseSetContratoExigenciaACResult_QNAME,
				org.datacontract.schemas._2004._07.wsassinador.SetContratoExigenciaACResponse.class,
				SetContratoExigenciaACResponse.class, value);
	}

	/**
	 * ProtocoloPenhora pairs with the capitalised Hash in ListarSolicitacoesStatusPO.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "ProtocoloPenhora", scope = ListarSolicitacoesStatusPO.class)
	public JAXBElement<String> createListarSolicitacoesStatusPOProtocoloPenhora(
			String value) {
		return new JAXBElement<String>(
				_ListarSolicitacoesStatusPOProtocoloPenhora_QNAME, String.class,
				ListarSolicitacoesStatusPO.class, value);
	}

	/**
	 * Uses the capitalised Hash constant, not the lower-case hash.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "Hash", scope = ListarSolicitacoesStatusPO.class)
	public JAXBElement<String> createListarSolicitacoesStatusPOHash(String value) {
		return new JAXBElement<String>(_ListarSolicitacoesStatusPOHash_QNAME,
				String.class, ListarSolicitacoesStatusPO.class, value);
	}

	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "ValidarArquivoAssinadoResult", scope = ValidarArquivoAssinadoResponse.class)
	public JAXBElement<org.datacontract.schemas._2004._07.ValidarArquivoAssinadoResponse> createValidarArquivoAssinadoResponseValidarArquivoAssinadoResult(
			org.datacontract.schemas._2004._07.ValidarArquivoAssinadoResponse value) {
		return new JAXBElement<org.datacontract.schemas._2004._07.ValidarArquivoAssinadoResponse>(
				_ValidarArquivoAssinadoResponseValidarArquivoAssinadoResult_QNAME,
				org.datacontract.schemas._2004._07.ValidarArquivoAssinadoResponse.class,
				ValidarArquivoAssinadoResponse.class, value);
	}

	/**
	 * ListarAnexosSolicitacoes takes only the lower-case hash here.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "hash", scope = ListarAnexosSolicitacoes.class)
	public JAXBElement<String> createListarAnexosSolicitacoesHash(String value) {
		return new JAXBElement<String>(_CriptografarDadosHash_QNAME,
				String.class, ListarAnexosSolicitacoes.class, value);
	}

	/**
	 * Lower-case cpf, a different element from ValidarArquivoAssinado's CPF.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "cpf", scope = ObterAtributoAmplia.class)
	public JAXBElement<String> createObterAtributoAmpliaCpf(String value) {
		return new JAXBElement<String>(_ObterAtributoAmpliaCpf_QNAME,
				String.class, ObterAtributoAmplia.class, value);
	}

	/**
	 * strProtocolo is used only by ValidarArquivoOficial.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "strProtocolo", scope = ValidarArquivoOficial.class)
	public JAXBElement<String> createValidarArquivoOficialStrProtocolo(
			String value) {
		return new JAXBElement<String>(_ValidarArquivoOficialStrProtocolo_QNAME,
				String.class, ValidarArquivoOficial.class, value);
	}

	/**
	 * Reuses the byte[] file constant for ValidarArquivoOficial.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "file", scope = ValidarArquivoOficial.class)
	public JAXBElement<byte[]> createValidarArquivoOficialFile(byte[] value) {
		return new JAXBElement<byte[]>(_ObterTokensOficialFile_QNAME,
				byte[].class, ValidarArquivoOficial.class, ((byte[]) value));
	}

	/**
	 * oRequest typed SetContratoAverbadoACRequest.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "oRequest", scope = SetContratoAverbadoAC.class)
	public JAXBElement<SetContratoAverbadoACRequest> createSetContratoAverbadoACORequest(
			SetContratoAverbadoACRequest value) {
		return new JAXBElement<SetContratoAverbadoACRequest>(
				_SetPenhoraAverbadoPOORequest_QNAME,
				SetContratoAverbadoACRequest.class, SetContratoAverbadoAC.class,
				value);
	}

	/**
	 * Returns the same CompositeType that the request's composite element carries.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "GetDataUsingDataContractResult", scope = GetDataUsingDataContractResponse.class)
	public JAXBElement<CompositeType> createGetDataUsingDataContractResponseGetDataUsingDataContractResult(
			CompositeType value) {
		return new JAXBElement<CompositeType>(_GetDataUsingDataContractResponseGetDataUsingDataContractResult_QNAME,
				CompositeType.class, GetDataUsingDataContractResponse.class,
				value);
	}

	/**
	 * ResponseCriptografiaDescriptografia under its own result name.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "CriptografarChaveCartorioResult", scope = CriptografarChaveCartorioResponse.class)
	public JAXBElement<ResponseCriptografiaDescriptografia> createCriptografarChaveCartorioResponseCriptografarChaveCartorioResult(
			ResponseCriptografiaDescriptografia value) {
		return new JAXBElement<ResponseCriptografiaDescriptografia>(_CriptografarChaveCartorioResponseCriptografarChaveCartorioResult_QNAME,
				ResponseCriptografiaDescriptografia.class, CriptografarChaveCartorioResponse.class,
				value);
	}

	/**
	 * Full package names avoid a clash with this package's own ObterAtributoAmpliaResponse.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "ObterAtributoAmpliaResult", scope = ObterAtributoAmpliaResponse.class)
	public JAXBElement<org.datacontract.schemas._2004._07.ObterAtributoAmpliaResponse> createObterAtributoAmpliaResponseObterAtributoAmpliaResult(
			org.datacontract.schemas._2004._07.ObterAtributoAmpliaResponse value) {
		return new JAXBElement<org.datacontract.schemas._2004._07.ObterAtributoAmpliaResponse>(
				_ObterAtributoAmpliaResponseObterAtributoAmpliaResult_QNAME,
				org.datacontract.schemas._2004._07.ObterAtributoAmpliaResponse.class,
				ObterAtributoAmpliaResponse.class, value);
	}

	/**
	 * oRequest typed PADESCadastrarArquivoRequest, from the org.datacontract wsassinador
	 * sub-package.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "oRequest", scope = PADESCadastrarArquivo.class)
	public JAXBElement<PADESCadastrarArquivoRequest> createPADESCadastrarArquivoORequest(
			PADESCadastrarArquivoRequest value) {
		return new JAXBElement<PADESCadastrarArquivoRequest>(
				_SetPenhoraAverbadoPOORequest_QNAME,
				PADESCadastrarArquivoRequest.class, PADESCadastrarArquivo.class,
				value);
	}

	/**
	 * Capitalised Hash, shared with ListarSolicitacoesStatusPO.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "Hash", scope = ListarSolicitacoesEProtocolo.class)
	public JAXBElement<String> createListarSolicitacoesEProtocoloHash(String value) {
		return new JAXBElement<String>(_ListarSolicitacoesStatusPOHash_QNAME,
				String.class, ListarSolicitacoesEProtocolo.class, value);
	}

	/**
	 * nrProtocolo is used only in ListarSolicitacoesEProtocolo.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "nrProtocolo", scope = ListarSolicitacoesEProtocolo.class)
	public JAXBElement<String> createListarSolicitacoesEProtocoloNrProtocolo(
			String value) {
		return new JAXBElement<String>(
				_ListarSolicitacoesEProtocoloNrProtocolo_QNAME, String.class,
				ListarSolicitacoesEProtocolo.class, value);
	}

	/**
	 * fileBase64 is a String, so JAXB does no base64 encoding of its own.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "fileBase64", scope = TipoArquivoAssinado.class)
	public JAXBElement<String> createTipoArquivoAssinadoFileBase64(String value) {
		return new JAXBElement<String>(_TipoArquivoAssinadoFileBase64_QNAME,
				String.class, TipoArquivoAssinado.class, value);
	}

	/**
	 * Second result typed TimestampResponse.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "GetTimeStamp2Result", scope = GetTimeStamp2Response.class)
	public JAXBElement<TimestampResponse> createGetTimeStamp2ResponseGetTimeStamp2Result(
			TimestampResponse value) {
		return new JAXBElement<TimestampResponse>(
				_GetTimeStamp2ResponseGetTimeStamp2Result_QNAME,
				TimestampResponse.class, GetTimeStamp2Response.class, value);
	}

	/**
	 * The value type comes from the wsassinador sub-package; the scope is this package's class of
	 * the same simple name.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "ListarSolicitacoesStatusPOResult", scope = ListarSolicitacoesStatusPOResponse.class)
	public JAXBElement<org.datacontract.schemas._2004._07.wsassinador.ListarSolicitacoesStatusPOResponse> createListarSolicitacoesStatusPOResponseListarSolicitacoesStatusPOResult(
			org.datacontract.schemas._2004._07.wsassinador.ListarSolicitacoesStatusPOResponse value) {
		return new JAXBElement<org.datacontract.schemas._2004._07.wsassinador.ListarSolicitacoesStatusPOResponse>(
				_ListarSolicitacoesStatusPOResponseListarSolicitacoesStatusPOResult_QNAME,
				org.datacontract.schemas._2004._07.wsassinador.ListarSolicitacoesStatusPOResponse.class,
				ListarSolicitacoesStatusPOResponse.class, value);
	}

	/**
	 * ResponseCriptografiaDescriptografia once more, under DescriptografarDadosResult.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "DescriptografarDadosResult", scope = DescriptografarDadosResponse.class)
	public JAXBElement<ResponseCriptografiaDescriptografia> createDescriptografarDadosResponseDescriptografarDadosResult(
			ResponseCriptografiaDescriptografia value) {
		return new JAXBElement<ResponseCriptografiaDescriptografia>(_DescriptografarDadosResponseDescriptografarDadosResult_QNAME,
				ResponseCriptografiaDescriptografia.class, DescriptografarDadosResponse.class,
				value);
	}

	/**
	 * ListarSolicitacoes takes the shared lower-case hash.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "hash", scope = ListarSolicitacoes.class)
	public JAXBElement<String> createListarSolicitacoesHash(String value) {
		return new JAXBElement<String>(_CriptografarDadosHash_QNAME,
				String.class, ListarSolicitacoes.class, value);
	}

	/**
	 * Shared lower-case protocolo for ListarSolicitacoes.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "protocolo", scope = ListarSolicitacoes.class)
	public JAXBElement<String> createListarSolicitacoesProtocolo(String value) {
		return new JAXBElement<String>(_ListarSolicitacoesPenhoraProtocolo_QNAME,
				String.class, ListarSolicitacoes.class, value);
	}

	/**
	 * Third result typed TimestampResponse.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "GetTimeStampFromBase64Result", scope = GetTimeStampFromBase64Response.class)
	public JAXBElement<TimestampResponse> createGetTimeStampFromBase64ResponseGetTimeStampFromBase64Result(
			TimestampResponse value) {
		return new JAXBElement<TimestampResponse>(_GetTimeStampFromBase64ResponseGetTimeStampFromBase64Result_QNAME,
				TimestampResponse.class, GetTimeStampFromBase64Response.class,
				value);
	}

	/**
	 * oRequest typed SetPenhoraExigenciaPORequest, the fifth and last scope sharing that name.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "oRequest", scope = SetPenhoraExigenciaPO.class)
	public JAXBElement<SetPenhoraExigenciaPORequest> createSetPenhoraExigenciaPOORequest(
			SetPenhoraExigenciaPORequest value) {
		return new JAXBElement<SetPenhoraExigenciaPORequest>(
				_SetPenhoraAverbadoPOORequest_QNAME,
				SetPenhoraExigenciaPORequest.class,
				SetPenhoraExigenciaPO.class, value);
	}

	/**
	 * The value type comes from the org.datacontract wsassinador sub-package.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "SetContratoAverbadoACResult", scope = SetContratoAverbadoACResponse.class)
	public JAXBElement<org.datacontract.schemas._2004._07.wsassinador.SetContratoAverbadoACResponse> createSetContratoAverbadoACResponseSetContratoAverbadoACResult(
			org.datacontract.schemas._2004._07.wsassinador.SetContratoAverbadoACResponse value) {
		return new JAXBElement<org.datacontract.schemas._2004._07.wsassinador.SetContratoAverbadoACResponse>(
				_SetContratoAverbadoACResponseSetContratoAverbadoACResult_QNAME,
				org.datacontract.schemas._2004._07.wsassinador.SetContratoAverbadoACResponse.class,
				SetContratoAverbadoACResponse.class, value);
	}

	/**
	 * ListarPedidosClientes takes the shared lower-case hash.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "hash", scope = ListarPedidosClientes.class)
	public JAXBElement<String> createListarPedidosClientesHash(String value) {
		return new JAXBElement<String>(_CriptografarDadosHash_QNAME,
				String.class, ListarPedidosClientes.class, value);
	}

	/**
	 * Fourth and last ResponseCriptografiaDescriptografia result.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "DescriptografarChaveCartorioResult", scope = DescriptografarChaveCartorioResponse.class)
	public JAXBElement<ResponseCriptografiaDescriptografia> createDescriptografarChaveCartorioResponseDescriptografarChaveCartorioResult(
			ResponseCriptografiaDescriptografia value) {
		return new JAXBElement<ResponseCriptografiaDescriptografia>(_DescriptografarChaveCartorioResponseDescriptografarChaveCartorioResult_QNAME,
				ResponseCriptografiaDescriptografia.class, DescriptografarChaveCartorioResponse.class,
				value);
	}

	/**
	 * Reuses the DocumentoSolicitante constant under the GetTimeStamp scope.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "DocumentoSolicitante", scope = GetTimeStamp.class)
	public JAXBElement<String> createGetTimeStampDocumentoSolicitante(
			String value) {
		return new JAXBElement<String>(
				_GetTimeStampFromBase64DocumentoSolicitante_QNAME,
				String.class, GetTimeStamp.class, value);
	}

	/**
	 * Capitalised Protocolo under the GetTimeStamp scope.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "Protocolo", scope = GetTimeStamp.class)
	public JAXBElement<String> createGetTimeStampProtocolo(String value) {
		return new JAXBElement<String>(_GetTimeStampFromBase64Protocolo_QNAME,
				String.class, GetTimeStamp.class, value);
	}

	/**
	 * Base64Binary is byte[] here, where GetTimeStampFromBase64 takes text; the cast does not copy
	 * the array.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "Base64Binary", scope = GetTimeStamp.class)
	public JAXBElement<byte[]> createGetTimeStampBase64Binary(byte[] value) {
		return new JAXBElement<byte[]>(_GetTimeStampBase64Binary_QNAME,
				byte[].class, GetTimeStamp.class, ((byte[]) value));
	}

	/**
	 * Reuses the TokenUsuario constant under GetTimeStamp.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "TokenUsuario", scope = GetTimeStamp.class)
	public JAXBElement<String> createGetTimeStampTokenUsuario(String value) {
		return new JAXBElement<String>(_GetTimeStampFromBase64TokenUsuario_QNAME,
				String.class, GetTimeStamp.class, value);
	}

	/**
	 * Upper-case CPF, distinct from ObterAtributoAmplia's cpf.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "CPF", scope = ValidarArquivoAssinado.class)
	public JAXBElement<String> createValidarArquivoAssinadoCPF(String value) {
		return new JAXBElement<String>(_ValidarArquivoAssinadoCPF_QNAME,
				String.class, ValidarArquivoAssinado.class, value);
	}

	/**
	 * Reuses HASH_Autenticacao from ObterTokensOficial.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "HASH_Autenticacao", scope = ValidarArquivoAssinado.class)
	public JAXBElement<String> createValidarArquivoAssinadoHASHAutenticacao(
			String value) {
		return new JAXBElement<String>(
				_ObterTokensOficialHASHAutenticacao_QNAME, String.class,
				ValidarArquivoAssinado.class, value);
	}

	/**
	 * Capitalised Protocolo, shared with both timestamp wrappers.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "Protocolo", scope = ValidarArquivoAssinado.class)
	public JAXBElement<String> createValidarArquivoAssinadoProtocolo(
			String value) {
		return new JAXBElement<String>(_GetTimeStampFromBase64Protocolo_QNAME,
				String.class, ValidarArquivoAssinado.class, value);
	}

	/**
	 * Third scope for the byte[] file constant.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "file", scope = ValidarArquivoAssinado.class)
	public JAXBElement<byte[]> createValidarArquivoAssinadoFile(byte[] value) {
		return new JAXBElement<byte[]>(_ObterTokensOficialFile_QNAME,
				byte[].class, ValidarArquivoAssinado.class, ((byte[]) value));
	}

	/**
	 * HASH_UDDI is used nowhere else, and completes the five elements of ValidarArquivoAssinado.
	 */
	@XmlElementDecl(namespace = "http://wsassinador.quavovan.com.br", name = "HASH_UDDI", scope = ValidarArquivoAssinado.class)
	public JAXBElement<String> createValidarArquivoAssinadoHASHUDDI(
			String value) {
		return new JAXBElement<String>(_ValidarArquivoAssinadoHASHUDDI_QNAME,
				String.class, ValidarArquivoAssinado.class, value);
	}

}
