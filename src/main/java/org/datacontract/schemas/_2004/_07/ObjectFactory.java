/*
 * Maps the XML elements of one namespace to Java types for JAXB and builds the objects bound to
 * them. JAXB finds the @XmlElementDecl methods through the registry annotation. From each one it
 * learns an element name, a value type and, for scoped declarations, the enclosing class.
 * No-argument methods return fresh empty beans, and one-argument overloads wrap a value in a
 * JAXBElement that carries a QName, a declared type and a scope. The static QName constants are
 * the only shared state, and several scoped declarations reuse one, so a local name like Mensagem
 * or Solicitacoes resolves by its enclosing class.
 */
package org.datacontract.schemas._2004._07;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import org.datacontract.schemas._2004._07.assinador_dal.ArrayOfAnexoSolicitacao;
import org.datacontract.schemas._2004._07.assinador_dal.ArrayOfPedido;
import org.datacontract.schemas._2004._07.assinador_dal.ArrayOfPedidoCliente;
import org.datacontract.schemas._2004._07.assinador_dal.ArrayOfSignerModel;
import org.datacontract.schemas._2004._07.assinador_dal.ArrayOfSolicitacao;
import org.datacontract.schemas._2004._07.assinador_dal.ArrayOfSolicitacaoPenhora;
import org.datacontract.schemas._2004._07.assinador_dal.ArrayOfsprWsAssinadorValidarArquivoOficial;
import org.datacontract.schemas._2004._07.assinador_dal.ArrayOfsprWsAssinadorValidarPedidoCertidaoCDHU;
import org.datacontract.schemas._2004._07.assinador_dal.ArrayOfsprWsGerartokensAssinador;
import org.datacontract.schemas._2004._07.assinador_dal.ErroQuavovan;

@XmlRegistry
public class ObjectFactory {

    private static final QName _ResponseCriptografiaDescriptografia_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "ResponseCriptografiaDescriptografia");
    private static final QName _ObterAtributoAmpliaResponse_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "ObterAtributoAmpliaResponse");
    /**
     * The local part has an underscore, PADES_CadastrarArquivoResponse, while the Java type is
     * PADESCadastrarArquivoResponse. The XML name is the one exchanged, so it must stay as
     * written.
     */
    private static final QName _PADESCadastrarArquivoResponse_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "PADES_CadastrarArquivoResponse");
    private static final QName _TimestampRequest_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "TimestampRequest");
    private static final QName _AssinadorResponse_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "AssinadorResponse");
    private static final QName _MensagemRetorno_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "MensagemRetorno");
    private static final QName _ListarPedidosClientesResponse_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "ListarPedidosClientesResponse");
    /**
     * CompositeType is registered here as a global element and also serves further down as the
     * scope of the StringValue declaration.
     */
    private static final QName _CompositeType_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "CompositeType");
    private static final QName _ValidarArquivoAssinadoResponse_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "ValidarArquivoAssinadoResponse");
    private static final QName _ListarAnexosSolicitacoesResponse_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "ListarAnexosSolicitacoesResponse");
    private static final QName _ResponseValidarPedidoCertidaoCDHU_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "ResponseValidarPedidoCertidaoCDHU");
    private static final QName _GerarAtributoAmpliaRequest_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "GerarAtributoAmpliaRequest");
    private static final QName _TimestampResponse_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "TimestampResponse");
    private static final QName _ListarSolicitacoesPenhoraResponse_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "ListarSolicitacoesPenhoraResponse");
    /**
     * The XML local name contains dots, unlike the Java class name
     * GerarAtributoAmpliaRequestQuavovanCartorioInfo. Rewriting it to the class name would change the
     * element name JAXB writes and expects.
     */
    private static final QName _GerarAtributoAmpliaRequestQuavovanCartorioInfo_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "GerarAtributoAmpliaRequest.QuavovanCartorioInfo");
    /**
     * ValidarArquivoOficialResponse is a global element and also the scope of three child
     * declarations: Mensagem, token and assinaturaArquivo.
     */
    private static final QName _ValidarArquivoOficialResponse_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "ValidarArquivoOficialResponse");
    private static final QName _ListarSolicitacoesResponse_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "ListarSolicitacoesResponse");
    private static final QName _ListarSolicitacoesOficioResponse_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "ListarSolicitacoesOficioResponse");
    private static final QName _GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEndereco_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "GerarAtributoAmpliaRequest.QuavovanCartorioInfo.QuavovanEndereco");
    /**
     * Although named after ListarSolicitacoesResponse, this Mensagem QName is passed by eight
     * scoped wrappers, one per response type that has a Mensagem child. All eight declare
     * MensagemRetorno as the value type, so this local name maps to the same type whatever the
     * scope.
     */
    private static final QName _ListarSolicitacoesResponseMensagem_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "Mensagem");
    /**
     * Three scoped declarations share this QName and bind Solicitacoes to three different list
     * types. It is ArrayOfSolicitacao under ListarSolicitacoesResponse, ArrayOfSolicitacaoPenhora
     * under ListarSolicitacoesPenhoraResponse and ArrayOfPedido under
     * ListarSolicitacoesOficioResponse. Only the scope picks the type, so a Solicitacoes element
     * read inside the Oficio response yields an ArrayOfPedido.
     */
    private static final QName _ListarSolicitacoesResponseSolicitacoes_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "Solicitacoes");
    /**
     * Shared by four Erro declarations: AssinadorResponse, PADESCadastrarArquivoResponse,
     * TimestampResponse and ValidarArquivoAssinadoResponse. The last of those wraps ErroQuavovan
     * rather than String, so the QName alone does not fix the Java type of an Erro element.
     */
    private static final QName _AssinadorResponseErro_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "Erro");
    /**
     * StringValue is declared only in CompositeType scope; there is no global StringValue element.
     */
    private static final QName _CompositeTypeStringValue_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "StringValue");
    /**
     * Anexos appears only inside ListarAnexosSolicitacoesResponse, bound to
     * ArrayOfAnexoSolicitacao.
     */
    private static final QName _ListarAnexosSolicitacoesResponseAnexos_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "Anexos");
    /**
     * Pedidos is the child of ListarPedidosClientesResponse holding an ArrayOfPedidoCliente. The
     * Oficio response puts its ArrayOfPedido under Solicitacoes instead, not under this name.
     */
    private static final QName _ListarPedidosClientesResponsePedidos_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "Pedidos");
    /**
     * The next eight constants name the children of the QuavovanEndereco type. Their long constant
     * names only record which declaration first used them. The local parts are the bare names
     * Comarca, Distrito, Complemento, Cep, Estado, Numero, Logradouro and Municipio in the shared
     * namespace.
     */
    private static final QName _GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEnderecoComarca_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "Comarca");
    private static final QName _GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEnderecoDistrito_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "Distrito");
    private static final QName _GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEnderecoComplemento_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "Complemento");
    private static final QName _GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEnderecoCep_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "Cep");
    private static final QName _GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEnderecoEstado_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "Estado");
    private static final QName _GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEnderecoNumero_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "Numero");
    private static final QName _GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEnderecoLogradouro_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "Logradouro");
    private static final QName _GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEnderecoMunicipio_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "Municipio");
    /**
     * Local names are case-sensitive. token and assinaturaArquivo start in lower case, unlike most
     * names here, and must keep that case to match the incoming and outgoing element names.
     */
    private static final QName _ValidarArquivoOficialResponseToken_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "token");
    private static final QName _ValidarArquivoOficialResponseAssinaturaArquivo_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "assinaturaArquivo");
    /**
     * NomeArquivo is declared only within PADESCadastrarArquivoResponse.
     */
    private static final QName _PADESCadastrarArquivoResponseNomeArquivo_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "NomeArquivo");
    /**
     * DocumentoBase64 is bound as a String, not byte[], so its base64 text passes through JAXB
     * undecoded. Compare base64Binary below, which is bound to byte[].
     */
    private static final QName _ValidarArquivoAssinadoResponseDocumentoBase64_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "DocumentoBase64");
    private static final QName _ValidarArquivoAssinadoResponseAssinaturas_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "Assinaturas");
    private static final QName _MensagemRetornoDescricao_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "Descricao");
    /**
     * Dado is a String child of ResponseCriptografiaDescriptografia, so its content is carried as
     * text with no conversion by JAXB.
     */
    private static final QName _ResponseCriptografiaDescriptografiaDado_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "Dado");
    /**
     * Timestamp is bound as a String within TimestampResponse, not as a date type.
     */
    private static final QName _TimestampResponseTimestamp_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "Timestamp");
    /**
     * The seven constants from Cns to Oficial name the children of the QuavovanCartorioInfo type,
     * in the same namespace as every other constant here.
     */
    private static final QName _GerarAtributoAmpliaRequestQuavovanCartorioInfoCns_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "Cns");
    private static final QName _GerarAtributoAmpliaRequestQuavovanCartorioInfoTelefone_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "Telefone");
    private static final QName _GerarAtributoAmpliaRequestQuavovanCartorioInfoNome_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "Nome");
    private static final QName _GerarAtributoAmpliaRequestQuavovanCartorioInfoEndereco_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "Endereco");
    private static final QName _GerarAtributoAmpliaRequestQuavovanCartorioInfoSite_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "Site");
    private static final QName _GerarAtributoAmpliaRequestQuavovanCartorioInfoEmail_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "Email");
    private static final QName _GerarAtributoAmpliaRequestQuavovanCartorioInfoOficial_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "Oficial");
    /**
     * validarPedidoCDHU starts in lower case and binds to an ArrayOf list type inside
     * ResponseValidarPedidoCertidaoCDHU.
     */
    private static final QName _ResponseValidarPedidoCertidaoCDHUValidarPedidoCDHU_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "validarPedidoCDHU");
    /**
     * The four TimestampRequest children, documentoSolicitante, tokenUsuario, protocolo and
     * base64Binary, all use local names that start in lower case.
     */
    private static final QName _TimestampRequestDocumentoSolicitante_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "documentoSolicitante");
    private static final QName _TimestampRequestTokenUsuario_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "tokenUsuario");
    private static final QName _TimestampRequestProtocolo_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "protocolo");
    /**
     * base64Binary is an element local name here, not a type reference. Its value type, byte[],
     * comes from createTimestampRequestBase64Binary.
     */
    private static final QName _TimestampRequestBase64Binary_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "base64Binary");
    private static final QName _ObterAtributoAmpliaResponseAtributoJSON_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "AtributoJSON");
    /**
     * CPF is declared only in GerarAtributoAmpliaRequest scope, as a String.
     */
    private static final QName _GerarAtributoAmpliaRequestCPF_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "CPF");
    private static final QName _GerarAtributoAmpliaRequestDadosCartorio_QNAME = new QName("http://schemas.datacontract.org/2004/07/", "DadosCartorio");

    /**
     * The registry keeps no instance state, because every constant is static. JAXB may create an
     * instance through this public no-argument constructor in order to call the factory methods,
     * so the constructor must remain.
     */
    public ObjectFactory() {
    }

    /**
     * The no-argument factories return a new, unpopulated bean on every call, and nothing is
     * cached or shared. Each type that has one here also has a one-argument overload with the same
     * method name further down, which wraps an instance as a global element. Callers pick the
     * overload by whether they pass a value.
     */
    public ListarSolicitacoesResponse createListarSolicitacoesResponse() {
        return new ListarSolicitacoesResponse();
    }

    /**
     * The Erro child of AssinadorResponse is built through createAssinadorResponseErro as a
     * String-typed element.
     */
    public AssinadorResponse createAssinadorResponse() {
        return new AssinadorResponse();
    }

    public CompositeType createCompositeType() {
        return new CompositeType();
    }

    public ListarAnexosSolicitacoesResponse createListarAnexosSolicitacoesResponse() {
        return new ListarAnexosSolicitacoesResponse();
    }

    public ListarPedidosClientesResponse createListarPedidosClientesResponse() {
        return new ListarPedidosClientesResponse();
    }

    public ListarSolicitacoesPenhoraResponse createListarSolicitacoesPenhoraResponse() {
        return new ListarSolicitacoesPenhoraResponse();
    }

    public ListarSolicitacoesOficioResponse createListarSolicitacoesOficioResponse() {
        return new ListarSolicitacoesOficioResponse();
    }

    /**
     * The class name is the flat concatenation of the dotted XML name
     * "GerarAtributoAmpliaRequest.QuavovanCartorioInfo.QuavovanEndereco".
     */
    public GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEndereco createGerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEndereco() {
        return new GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEndereco();
    }

    public ValidarArquivoOficialResponse createValidarArquivoOficialResponse() {
        return new ValidarArquivoOficialResponse();
    }

    /**
     * The declared children of ValidarArquivoAssinadoResponse are DocumentoBase64, Erro and
     * Assinaturas.
     */
    public ValidarArquivoAssinadoResponse createValidarArquivoAssinadoResponse() {
        return new ValidarArquivoAssinadoResponse();
    }

    public PADESCadastrarArquivoResponse createPADESCadastrarArquivoResponse() {
        return new PADESCadastrarArquivoResponse();
    }

    public MensagemRetorno createMensagemRetorno() {
        return new MensagemRetorno();
    }

    public ResponseCriptografiaDescriptografia createResponseCriptografiaDescriptografia() {
        return new ResponseCriptografiaDescriptografia();
    }

    /**
     * TimestampResponse has two declared children, Erro and Timestamp, both String-typed.
     */
    public TimestampResponse createTimestampResponse() {
        return new TimestampResponse();
    }

    /**
     * QuavovanCartorioInfo has eight scoped children below. Seven are String-typed, and Endereco
     * holds a QuavovanEndereco.
     */
    public GerarAtributoAmpliaRequestQuavovanCartorioInfo createGerarAtributoAmpliaRequestQuavovanCartorioInfo() {
        return new GerarAtributoAmpliaRequestQuavovanCartorioInfo();
    }

    public ResponseValidarPedidoCertidaoCDHU createResponseValidarPedidoCertidaoCDHU() {
        return new ResponseValidarPedidoCertidaoCDHU();
    }

    /**
     * The children of TimestampRequest are the three String elements documentoSolicitante,
     * tokenUsuario and protocolo, plus base64Binary as byte[].
     */
    public TimestampRequest createTimestampRequest() {
        return new TimestampRequest();
    }

    public ObterAtributoAmpliaResponse createObterAtributoAmpliaResponse() {
        return new ObterAtributoAmpliaResponse();
    }

    /**
     * GerarAtributoAmpliaRequest nests two levels deep. DadosCartorio holds a
     * QuavovanCartorioInfo, which in turn holds a QuavovanEndereco under Endereco.
     */
    public GerarAtributoAmpliaRequest createGerarAtributoAmpliaRequest() {
        return new GerarAtributoAmpliaRequest();
    }

    /**
     * Global wrappers start here, and each passes null as the scope, which JAXBElement records as
     * the global scope. Example: createResponseCriptografiaDescriptografia(r) gives an element
     * named ResponseCriptografiaDescriptografia in the shared namespace, with declared type
     * ResponseCriptografiaDescriptografia and holding r.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "ResponseCriptografiaDescriptografia")
    public JAXBElement<ResponseCriptografiaDescriptografia> createResponseCriptografiaDescriptografia(ResponseCriptografiaDescriptografia value) {
        // A null value is accepted. The resulting element then reports isNil() as true rather than
        // carrying an empty bean.
        return new JAXBElement<>(_ResponseCriptografiaDescriptografia_QNAME, ResponseCriptografiaDescriptografia.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "ObterAtributoAmpliaResponse")
    public JAXBElement<ObterAtributoAmpliaResponse> createObterAtributoAmpliaResponse(ObterAtributoAmpliaResponse value) {
        return new JAXBElement<>(_ObterAtributoAmpliaResponse_QNAME, ObterAtributoAmpliaResponse.class, null, value);
    }

    /**
     * The annotation name keeps the underscore of the QName constant, so the two must change
     * together.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "PADES_CadastrarArquivoResponse")
    public JAXBElement<PADESCadastrarArquivoResponse> createPADESCadastrarArquivoResponse(PADESCadastrarArquivoResponse value) {
        return new JAXBElement<>(_PADESCadastrarArquivoResponse_QNAME, PADESCadastrarArquivoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "TimestampRequest")
    public JAXBElement<TimestampRequest> createTimestampRequest(TimestampRequest value) {
        return new JAXBElement<>(_TimestampRequest_QNAME, TimestampRequest.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "AssinadorResponse")
    public JAXBElement<AssinadorResponse> createAssinadorResponse(AssinadorResponse value) {
        return new JAXBElement<>(_AssinadorResponse_QNAME, AssinadorResponse.class, null, value);
    }

    /**
     * The global element is named MensagemRetorno, while the same type appears as a child under
     * the local name Mensagem in eight response scopes. When reading, the two names are not
     * interchangeable.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "MensagemRetorno")
    public JAXBElement<MensagemRetorno> createMensagemRetorno(MensagemRetorno value) {
        return new JAXBElement<>(_MensagemRetorno_QNAME, MensagemRetorno.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "ListarPedidosClientesResponse")
    public JAXBElement<ListarPedidosClientesResponse> createListarPedidosClientesResponse(ListarPedidosClientesResponse value) {
        return new JAXBElement<>(_ListarPedidosClientesResponse_QNAME, ListarPedidosClientesResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "CompositeType")
    public JAXBElement<CompositeType> createCompositeType(CompositeType value) {
        return new JAXBElement<>(_CompositeType_QNAME, CompositeType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "ValidarArquivoAssinadoResponse")
    public JAXBElement<ValidarArquivoAssinadoResponse> createValidarArquivoAssinadoResponse(ValidarArquivoAssinadoResponse value) {
        return new JAXBElement<>(_ValidarArquivoAssinadoResponse_QNAME, ValidarArquivoAssinadoResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "ListarAnexosSolicitacoesResponse")
    public JAXBElement<ListarAnexosSolicitacoesResponse> createListarAnexosSolicitacoesResponse(ListarAnexosSolicitacoesResponse value) {
        return new JAXBElement<>(_ListarAnexosSolicitacoesResponse_QNAME, ListarAnexosSolicitacoesResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "ResponseValidarPedidoCertidaoCDHU")
    public JAXBElement<ResponseValidarPedidoCertidaoCDHU> createResponseValidarPedidoCertidaoCDHU(ResponseValidarPedidoCertidaoCDHU value) {
        return new JAXBElement<>(_ResponseValidarPedidoCertidaoCDHU_QNAME, ResponseValidarPedidoCertidaoCDHU.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "GerarAtributoAmpliaRequest")
    public JAXBElement<GerarAtributoAmpliaRequest> createGerarAtributoAmpliaRequest(GerarAtributoAmpliaRequest value) {
        return new JAXBElement<>(_GerarAtributoAmpliaRequest_QNAME, GerarAtributoAmpliaRequest.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "TimestampResponse")
    public JAXBElement<TimestampResponse> createTimestampResponse(TimestampResponse value) {
        return new JAXBElement<>(_TimestampResponse_QNAME, TimestampResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "ListarSolicitacoesPenhoraResponse")
    public JAXBElement<ListarSolicitacoesPenhoraResponse> createListarSolicitacoesPenhoraResponse(ListarSolicitacoesPenhoraResponse value) {
        return new JAXBElement<>(_ListarSolicitacoesPenhoraResponse_QNAME, ListarSolicitacoesPenhoraResponse.class, null, value);
    }

    /**
     * The name attribute contains dots, which are legal in an XML local name. JAXB takes the whole
     * string as one name, and the dots imply no nesting in the document.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "GerarAtributoAmpliaRequest.QuavovanCartorioInfo")
    public JAXBElement<GerarAtributoAmpliaRequestQuavovanCartorioInfo> createGerarAtributoAmpliaRequestQuavovanCartorioInfo(GerarAtributoAmpliaRequestQuavovanCartorioInfo value) {
        return new JAXBElement<>(_GerarAtributoAmpliaRequestQuavovanCartorioInfo_QNAME, GerarAtributoAmpliaRequestQuavovanCartorioInfo.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "ValidarArquivoOficialResponse")
    public JAXBElement<ValidarArquivoOficialResponse> createValidarArquivoOficialResponse(ValidarArquivoOficialResponse value) {
        return new JAXBElement<>(_ValidarArquivoOficialResponse_QNAME, ValidarArquivoOficialResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "ListarSolicitacoesResponse")
    public JAXBElement<ListarSolicitacoesResponse> createListarSolicitacoesResponse(ListarSolicitacoesResponse value) {
        return new JAXBElement<>(_ListarSolicitacoesResponse_QNAME, ListarSolicitacoesResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "ListarSolicitacoesOficioResponse")
    public JAXBElement<ListarSolicitacoesOficioResponse> createListarSolicitacoesOficioResponse(ListarSolicitacoesOficioResponse value) {
        return new JAXBElement<>(_ListarSolicitacoesOficioResponse_QNAME, ListarSolicitacoesOficioResponse.class, null, value);
    }

    /**
     * This uses the same dotted naming as above, one level deeper. Inside QuavovanCartorioInfo the
     * type is reached under the shorter name Endereco instead.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "GerarAtributoAmpliaRequest.QuavovanCartorioInfo.QuavovanEndereco")
    public JAXBElement<GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEndereco> createGerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEndereco(GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEndereco value) {
        return new JAXBElement<>(_GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEndereco_QNAME, GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEndereco.class, null, value);
    }

    /**
     * Scoped wrappers start here. The scope attribute and the third constructor argument name the
     * same enclosing class, and JAXB chooses among declarations that share a QName by that class.
     * Example: createListarSolicitacoesResponseMensagem(m) yields an element named Mensagem, with
     * declared type MensagemRetorno and scope ListarSolicitacoesResponse. A Mensagem read inside
     * ListarSolicitacoesResponse resolves to this declaration.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Mensagem", scope = ListarSolicitacoesResponse.class)
    public JAXBElement<MensagemRetorno> createListarSolicitacoesResponseMensagem(MensagemRetorno value) {
        // The annotation's scope and this argument must stay equal, or the element built here
        // would not match the declaration JAXB applies when reading.
        return new JAXBElement<>(_ListarSolicitacoesResponseMensagem_QNAME, MensagemRetorno.class, ListarSolicitacoesResponse.class, value);
    }

    /**
     * Solicitacoes binds to ArrayOfSolicitacao only in this scope. The Penhora and Oficio scopes
     * reuse the QName with other list types.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Solicitacoes", scope = ListarSolicitacoesResponse.class)
    public JAXBElement<ArrayOfSolicitacao> createListarSolicitacoesResponseSolicitacoes(ArrayOfSolicitacao value) {
        return new JAXBElement<>(_ListarSolicitacoesResponseSolicitacoes_QNAME, ArrayOfSolicitacao.class, ListarSolicitacoesResponse.class, value);
    }

    /**
     * Erro is a plain String in this scope. The ValidarArquivoAssinadoResponse scope is the one
     * where Erro holds an ErroQuavovan instead.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Erro", scope = AssinadorResponse.class)
    public JAXBElement<String> createAssinadorResponseErro(String value) {
        return new JAXBElement<>(_AssinadorResponseErro_QNAME, String.class, AssinadorResponse.class, value);
    }

    /**
     * StringValue is the only child declared for CompositeType in this registry.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "StringValue", scope = CompositeType.class)
    public JAXBElement<String> createCompositeTypeStringValue(String value) {
        return new JAXBElement<>(_CompositeTypeStringValue_QNAME, String.class, CompositeType.class, value);
    }

    /**
     * Anexos carries an ArrayOfAnexoSolicitacao, and this is the only Anexos declaration.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Anexos", scope = ListarAnexosSolicitacoesResponse.class)
    public JAXBElement<ArrayOfAnexoSolicitacao> createListarAnexosSolicitacoesResponseAnexos(ArrayOfAnexoSolicitacao value) {
        return new JAXBElement<>(_ListarAnexosSolicitacoesResponseAnexos_QNAME, ArrayOfAnexoSolicitacao.class, ListarAnexosSolicitacoesResponse.class, value);
    }

    /**
     * This reuses the Mensagem constant named after ListarSolicitacoesResponse. The scope
     * argument, not the constant name, ties this declaration to ListarAnexosSolicitacoesResponse.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Mensagem", scope = ListarAnexosSolicitacoesResponse.class)
    public JAXBElement<MensagemRetorno> createListarAnexosSolicitacoesResponseMensagem(MensagemRetorno value) {
        return new JAXBElement<>(_ListarSolicitacoesResponseMensagem_QNAME, MensagemRetorno.class, ListarAnexosSolicitacoesResponse.class, value);
    }

    /**
     * The Mensagem QName and MensagemRetorno type are the same as in the other response scopes;
     * only the enclosing class, ListarPedidosClientesResponse, differs.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Mensagem", scope = ListarPedidosClientesResponse.class)
    public JAXBElement<MensagemRetorno> createListarPedidosClientesResponseMensagem(MensagemRetorno value) {
        return new JAXBElement<>(_ListarSolicitacoesResponseMensagem_QNAME, MensagemRetorno.class, ListarPedidosClientesResponse.class, value);
    }

    /**
     * Pedidos holds ArrayOfPedidoCliente, which is a different type from the ArrayOfPedido that
     * the Oficio response puts under Solicitacoes.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Pedidos", scope = ListarPedidosClientesResponse.class)
    public JAXBElement<ArrayOfPedidoCliente> createListarPedidosClientesResponsePedidos(ArrayOfPedidoCliente value) {
        return new JAXBElement<>(_ListarPedidosClientesResponsePedidos_QNAME, ArrayOfPedidoCliente.class, ListarPedidosClientesResponse.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Mensagem", scope = ListarSolicitacoesPenhoraResponse.class)
    public JAXBElement<MensagemRetorno> createListarSolicitacoesPenhoraResponseMensagem(MensagemRetorno value) {
        return new JAXBElement<>(_ListarSolicitacoesResponseMensagem_QNAME, MensagemRetorno.class, ListarSolicitacoesPenhoraResponse.class, value);
    }

    /**
     * This is the same Solicitacoes QName as in ListarSolicitacoesResponse, but the value type is
     * ArrayOfSolicitacaoPenhora. Because both declarations share name and namespace, their scope
     * classes must differ.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Solicitacoes", scope = ListarSolicitacoesPenhoraResponse.class)
    public JAXBElement<ArrayOfSolicitacaoPenhora> createListarSolicitacoesPenhoraResponseSolicitacoes(ArrayOfSolicitacaoPenhora value) {
        return new JAXBElement<>(_ListarSolicitacoesResponseSolicitacoes_QNAME, ArrayOfSolicitacaoPenhora.class, ListarSolicitacoesPenhoraResponse.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Mensagem", scope = ListarSolicitacoesOficioResponse.class)
    public JAXBElement<MensagemRetorno> createListarSolicitacoesOficioResponseMensagem(MensagemRetorno value) {
        return new JAXBElement<>(_ListarSolicitacoesResponseMensagem_QNAME, MensagemRetorno.class, ListarSolicitacoesOficioResponse.class, value);
    }

    /**
     * This is the third Solicitacoes declaration, and here the type is ArrayOfPedido. The
     * parameter type fixes the value type per scope, so passing an ArrayOfSolicitacao here does
     * not compile.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Solicitacoes", scope = ListarSolicitacoesOficioResponse.class)
    public JAXBElement<ArrayOfPedido> createListarSolicitacoesOficioResponseSolicitacoes(ArrayOfPedido value) {
        return new JAXBElement<>(_ListarSolicitacoesResponseSolicitacoes_QNAME, ArrayOfPedido.class, ListarSolicitacoesOficioResponse.class, value);
    }

    /**
     * The eight QuavovanEndereco children, Comarca through Municipio, are all String-typed, so
     * JAXB keeps their text as given, with no numeric or format conversion.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Comarca", scope = GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEndereco.class)
    public JAXBElement<String> createGerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEnderecoComarca(String value) {
        return new JAXBElement<>(_GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEnderecoComarca_QNAME, String.class, GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEndereco.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Distrito", scope = GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEndereco.class)
    public JAXBElement<String> createGerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEnderecoDistrito(String value) {
        return new JAXBElement<>(_GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEnderecoDistrito_QNAME, String.class, GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEndereco.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Complemento", scope = GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEndereco.class)
    public JAXBElement<String> createGerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEnderecoComplemento(String value) {
        return new JAXBElement<>(_GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEnderecoComplemento_QNAME, String.class, GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEndereco.class, value);
    }

    /**
     * Cep is a String, so any leading zeros in its text survive a read and a write unchanged.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Cep", scope = GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEndereco.class)
    public JAXBElement<String> createGerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEnderecoCep(String value) {
        return new JAXBElement<>(_GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEnderecoCep_QNAME, String.class, GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEndereco.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Estado", scope = GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEndereco.class)
    public JAXBElement<String> createGerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEnderecoEstado(String value) {
        return new JAXBElement<>(_GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEnderecoEstado_QNAME, String.class, GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEndereco.class, value);
    }

    /**
     * Numero is a String here as well, so values that are not purely digits are kept exactly as
     * written.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Numero", scope = GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEndereco.class)
    public JAXBElement<String> createGerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEnderecoNumero(String value) {
        return new JAXBElement<>(_GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEnderecoNumero_QNAME, String.class, GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEndereco.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Logradouro", scope = GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEndereco.class)
    public JAXBElement<String> createGerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEnderecoLogradouro(String value) {
        return new JAXBElement<>(_GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEnderecoLogradouro_QNAME, String.class, GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEndereco.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Municipio", scope = GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEndereco.class)
    public JAXBElement<String> createGerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEnderecoMunicipio(String value) {
        return new JAXBElement<>(_GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEnderecoMunicipio_QNAME, String.class, GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEndereco.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Mensagem", scope = ValidarArquivoOficialResponse.class)
    public JAXBElement<MensagemRetorno> createValidarArquivoOficialResponseMensagem(MensagemRetorno value) {
        return new JAXBElement<>(_ListarSolicitacoesResponseMensagem_QNAME, MensagemRetorno.class, ValidarArquivoOficialResponse.class, value);
    }

    /**
     * token holds an ArrayOfsprWsGerartokensAssinador, which is a list type despite the singular,
     * lower-case element name.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "token", scope = ValidarArquivoOficialResponse.class)
    public JAXBElement<ArrayOfsprWsGerartokensAssinador> createValidarArquivoOficialResponseToken(ArrayOfsprWsGerartokensAssinador value) {
        return new JAXBElement<>(_ValidarArquivoOficialResponseToken_QNAME, ArrayOfsprWsGerartokensAssinador.class, ValidarArquivoOficialResponse.class, value);
    }

    /**
     * assinaturaArquivo binds to ArrayOfsprWsAssinadorValidarArquivoOficial, and only within
     * ValidarArquivoOficialResponse.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "assinaturaArquivo", scope = ValidarArquivoOficialResponse.class)
    public JAXBElement<ArrayOfsprWsAssinadorValidarArquivoOficial> createValidarArquivoOficialResponseAssinaturaArquivo(ArrayOfsprWsAssinadorValidarArquivoOficial value) {
        return new JAXBElement<>(_ValidarArquivoOficialResponseAssinaturaArquivo_QNAME, ArrayOfsprWsAssinadorValidarArquivoOficial.class, ValidarArquivoOficialResponse.class, value);
    }

    /**
     * NomeArquivo is a String child, and this is the only declaration with that name.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "NomeArquivo", scope = PADESCadastrarArquivoResponse.class)
    public JAXBElement<String> createPADESCadastrarArquivoResponseNomeArquivo(String value) {
        return new JAXBElement<>(_PADESCadastrarArquivoResponseNomeArquivo_QNAME, String.class, PADESCadastrarArquivoResponse.class, value);
    }

    /**
     * Along with NomeArquivo, Erro is one of the two children declared for
     * PADESCadastrarArquivoResponse, and it is String-typed here.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Erro", scope = PADESCadastrarArquivoResponse.class)
    public JAXBElement<String> createPADESCadastrarArquivoResponseErro(String value) {
        return new JAXBElement<>(_AssinadorResponseErro_QNAME, String.class, PADESCadastrarArquivoResponse.class, value);
    }

    /**
     * The value stays text. Example: "AQID" is stored and written back as those four characters
     * and is never turned into the three bytes it encodes.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "DocumentoBase64", scope = ValidarArquivoAssinadoResponse.class)
    public JAXBElement<String> createValidarArquivoAssinadoResponseDocumentoBase64(String value) {
        return new JAXBElement<>(_ValidarArquivoAssinadoResponseDocumentoBase64_QNAME, String.class, ValidarArquivoAssinadoResponse.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Erro", scope = ValidarArquivoAssinadoResponse.class)
    public JAXBElement<ErroQuavovan> createValidarArquivoAssinadoResponseErro(ErroQuavovan value) {
        // Erro here carries an ErroQuavovan object, while the Erro declared for AssinadorResponse,
        // PADESCadastrarArquivoResponse and TimestampResponse carries a String. JAXB accepts one
        // element name with different Java types only because each declaration has its own scope.
        // Dropping or changing the scope class here would make two declarations claim the same
        // name and scope with different types.
        return new JAXBElement<>(_AssinadorResponseErro_QNAME, ErroQuavovan.class, ValidarArquivoAssinadoResponse.class, value);
    }

    /**
     * Assinaturas holds an ArrayOfSignerModel and is declared only in
     * ValidarArquivoAssinadoResponse scope.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Assinaturas", scope = ValidarArquivoAssinadoResponse.class)
    public JAXBElement<ArrayOfSignerModel> createValidarArquivoAssinadoResponseAssinaturas(ArrayOfSignerModel value) {
        return new JAXBElement<>(_ValidarArquivoAssinadoResponseAssinaturas_QNAME, ArrayOfSignerModel.class, ValidarArquivoAssinadoResponse.class, value);
    }

    /**
     * Descricao is the only child declared for MensagemRetorno in this registry, and it is a
     * String.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Descricao", scope = MensagemRetorno.class)
    public JAXBElement<String> createMensagemRetornoDescricao(String value) {
        return new JAXBElement<>(_MensagemRetornoDescricao_QNAME, String.class, MensagemRetorno.class, value);
    }

    /**
     * Dado is String-typed, and the Mensagem child of the same class follows below as a
     * MensagemRetorno.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Dado", scope = ResponseCriptografiaDescriptografia.class)
    public JAXBElement<String> createResponseCriptografiaDescriptografiaDado(String value) {
        return new JAXBElement<>(_ResponseCriptografiaDescriptografiaDado_QNAME, String.class, ResponseCriptografiaDescriptografia.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Mensagem", scope = ResponseCriptografiaDescriptografia.class)
    public JAXBElement<MensagemRetorno> createResponseCriptografiaDescriptografiaMensagem(MensagemRetorno value) {
        return new JAXBElement<>(_ListarSolicitacoesResponseMensagem_QNAME, MensagemRetorno.class, ResponseCriptografiaDescriptografia.class, value);
    }

    /**
     * The Erro of TimestampResponse is a String and sits beside the Timestamp child declared next.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Erro", scope = TimestampResponse.class)
    public JAXBElement<String> createTimestampResponseErro(String value) {
        return new JAXBElement<>(_AssinadorResponseErro_QNAME, String.class, TimestampResponse.class, value);
    }

    /**
     * The Timestamp text is kept exactly as read, because JAXB applies no date conversion to a
     * String-typed element.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Timestamp", scope = TimestampResponse.class)
    public JAXBElement<String> createTimestampResponseTimestamp(String value) {
        return new JAXBElement<>(_TimestampResponseTimestamp_QNAME, String.class, TimestampResponse.class, value);
    }

    /**
     * Cns, Telefone, Nome, Site, Email and Oficial are String children of QuavovanCartorioInfo, so
     * JAXB runs no format checks on them.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Cns", scope = GerarAtributoAmpliaRequestQuavovanCartorioInfo.class)
    public JAXBElement<String> createGerarAtributoAmpliaRequestQuavovanCartorioInfoCns(String value) {
        return new JAXBElement<>(_GerarAtributoAmpliaRequestQuavovanCartorioInfoCns_QNAME, String.class, GerarAtributoAmpliaRequestQuavovanCartorioInfo.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Telefone", scope = GerarAtributoAmpliaRequestQuavovanCartorioInfo.class)
    public JAXBElement<String> createGerarAtributoAmpliaRequestQuavovanCartorioInfoTelefone(String value) {
        return new JAXBElement<>(_GerarAtributoAmpliaRequestQuavovanCartorioInfoTelefone_QNAME, String.class, GerarAtributoAmpliaRequestQuavovanCartorioInfo.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Nome", scope = GerarAtributoAmpliaRequestQuavovanCartorioInfo.class)
    public JAXBElement<String> createGerarAtributoAmpliaRequestQuavovanCartorioInfoNome(String value) {
        return new JAXBElement<>(_GerarAtributoAmpliaRequestQuavovanCartorioInfoNome_QNAME, String.class, GerarAtributoAmpliaRequestQuavovanCartorioInfo.class, value);
    }

    /**
     * This element is named Endereco but holds the type that is also registered globally as
     * "GerarAtributoAmpliaRequest.QuavovanCartorioInfo.QuavovanEndereco". Inside QuavovanCartorioInfo, the
     * element name is Endereco, not that global name.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Endereco", scope = GerarAtributoAmpliaRequestQuavovanCartorioInfo.class)
    public JAXBElement<GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEndereco> createGerarAtributoAmpliaRequestQuavovanCartorioInfoEndereco(GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEndereco value) {
        return new JAXBElement<>(_GerarAtributoAmpliaRequestQuavovanCartorioInfoEndereco_QNAME, GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEndereco.class, GerarAtributoAmpliaRequestQuavovanCartorioInfo.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Numero", scope = GerarAtributoAmpliaRequestQuavovanCartorioInfo.class)
    public JAXBElement<String> createGerarAtributoAmpliaRequestQuavovanCartorioInfoNumero(String value) {
        // This Numero element belongs to QuavovanCartorioInfo, yet it reuses the QName constant named
        // after QuavovanEndereco. Both have the local part "Numero" in the same namespace, and only
        // the scope argument tells the two apart. Changing that constant's local part renames the
        // element in both types at once.
        return new JAXBElement<>(_GerarAtributoAmpliaRequestQuavovanCartorioInfoQuavovanEnderecoNumero_QNAME, String.class, GerarAtributoAmpliaRequestQuavovanCartorioInfo.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Site", scope = GerarAtributoAmpliaRequestQuavovanCartorioInfo.class)
    public JAXBElement<String> createGerarAtributoAmpliaRequestQuavovanCartorioInfoSite(String value) {
        return new JAXBElement<>(_GerarAtributoAmpliaRequestQuavovanCartorioInfoSite_QNAME, String.class, GerarAtributoAmpliaRequestQuavovanCartorioInfo.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Email", scope = GerarAtributoAmpliaRequestQuavovanCartorioInfo.class)
    public JAXBElement<String> createGerarAtributoAmpliaRequestQuavovanCartorioInfoEmail(String value) {
        return new JAXBElement<>(_GerarAtributoAmpliaRequestQuavovanCartorioInfoEmail_QNAME, String.class, GerarAtributoAmpliaRequestQuavovanCartorioInfo.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Oficial", scope = GerarAtributoAmpliaRequestQuavovanCartorioInfo.class)
    public JAXBElement<String> createGerarAtributoAmpliaRequestQuavovanCartorioInfoOficial(String value) {
        return new JAXBElement<>(_GerarAtributoAmpliaRequestQuavovanCartorioInfoOficial_QNAME, String.class, GerarAtributoAmpliaRequestQuavovanCartorioInfo.class, value);
    }

    /**
     * Like the other Mensagem declarations, this one wraps a MensagemRetorno; here the enclosing
     * class is ResponseValidarPedidoCertidaoCDHU.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Mensagem", scope = ResponseValidarPedidoCertidaoCDHU.class)
    public JAXBElement<MensagemRetorno> createResponseValidarPedidoCertidaoCDHUMensagem(MensagemRetorno value) {
        return new JAXBElement<>(_ListarSolicitacoesResponseMensagem_QNAME, MensagemRetorno.class, ResponseValidarPedidoCertidaoCDHU.class, value);
    }

    /**
     * The list under validarPedidoCDHU has type ArrayOfsprWsAssinadorValidarPedidoCertidaoCDHU,
     * and the element name must keep its lower-case first letter.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "validarPedidoCDHU", scope = ResponseValidarPedidoCertidaoCDHU.class)
    public JAXBElement<ArrayOfsprWsAssinadorValidarPedidoCertidaoCDHU> createResponseValidarPedidoCertidaoCDHUValidarPedidoCDHU(ArrayOfsprWsAssinadorValidarPedidoCertidaoCDHU value) {
        return new JAXBElement<>(_ResponseValidarPedidoCertidaoCDHUValidarPedidoCDHU_QNAME, ArrayOfsprWsAssinadorValidarPedidoCertidaoCDHU.class, ResponseValidarPedidoCertidaoCDHU.class, value);
    }

    /**
     * documentoSolicitante, tokenUsuario and protocolo are String children of TimestampRequest and
     * are carried as text without conversion.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "documentoSolicitante", scope = TimestampRequest.class)
    public JAXBElement<String> createTimestampRequestDocumentoSolicitante(String value) {
        return new JAXBElement<>(_TimestampRequestDocumentoSolicitante_QNAME, String.class, TimestampRequest.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "tokenUsuario", scope = TimestampRequest.class)
    public JAXBElement<String> createTimestampRequestTokenUsuario(String value) {
        return new JAXBElement<>(_TimestampRequestTokenUsuario_QNAME, String.class, TimestampRequest.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "protocolo", scope = TimestampRequest.class)
    public JAXBElement<String> createTimestampRequestProtocolo(String value) {
        return new JAXBElement<>(_TimestampRequestProtocolo_QNAME, String.class, TimestampRequest.class, value);
    }

    /**
     * base64Binary is bound to byte[], which JAXB writes as base64 text and decodes back to bytes
     * on reading. Example: the three bytes 1, 2, 3 are written as the four characters AQID, and
     * reading AQID gives the same three bytes back.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "base64Binary", scope = TimestampRequest.class)
    public JAXBElement<byte[]> createTimestampRequestBase64Binary(byte[] value) {
        return new JAXBElement<>(_TimestampRequestBase64Binary_QNAME, byte[].class, TimestampRequest.class, ((byte[]) value));
    }

    /**
     * AtributoJSON arrives as a String inside ObterAtributoAmpliaResponse. JAXB treats its content
     * as plain text and does not parse it as JSON.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "AtributoJSON", scope = ObterAtributoAmpliaResponse.class)
    public JAXBElement<String> createObterAtributoAmpliaResponseAtributoJSON(String value) {
        return new JAXBElement<>(_ObterAtributoAmpliaResponseAtributoJSON_QNAME, String.class, ObterAtributoAmpliaResponse.class, value);
    }

    /**
     * CPF is the first of three children declared for GerarAtributoAmpliaRequest, next to Nome and
     * DadosCartorio.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "CPF", scope = GerarAtributoAmpliaRequest.class)
    public JAXBElement<String> createGerarAtributoAmpliaRequestCPF(String value) {
        return new JAXBElement<>(_GerarAtributoAmpliaRequestCPF_QNAME, String.class, GerarAtributoAmpliaRequest.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "Nome", scope = GerarAtributoAmpliaRequest.class)
    public JAXBElement<String> createGerarAtributoAmpliaRequestNome(String value) {
        // Reuses the QuavovanCartorioInfo Nome QName because the local name is the same. The
        // GerarAtributoAmpliaRequest scope keeps this declaration separate from that one.
        return new JAXBElement<>(_GerarAtributoAmpliaRequestQuavovanCartorioInfoNome_QNAME, String.class, GerarAtributoAmpliaRequest.class, value);
    }

    /**
     * DadosCartorio is the element name, inside GerarAtributoAmpliaRequest, for a value of type
     * GerarAtributoAmpliaRequestQuavovanCartorioInfo. The type's own global element name is not used
     * here.
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/", name = "DadosCartorio", scope = GerarAtributoAmpliaRequest.class)
    public JAXBElement<GerarAtributoAmpliaRequestQuavovanCartorioInfo> createGerarAtributoAmpliaRequestDadosCartorio(GerarAtributoAmpliaRequestQuavovanCartorioInfo value) {
        return new JAXBElement<>(_GerarAtributoAmpliaRequestDadosCartorio_QNAME, GerarAtributoAmpliaRequestQuavovanCartorioInfo.class, GerarAtributoAmpliaRequest.class, value);
    }

}
