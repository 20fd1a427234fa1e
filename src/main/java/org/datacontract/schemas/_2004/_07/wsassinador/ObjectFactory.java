package org.datacontract.schemas._2004._07.wsassinador;

import com.microsoft.schemas._2003._10.serialization.arrays.ArrayOfstring;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import org.datacontract.schemas._2004._07.MensagemRetorno;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the org.datacontract.schemas._2004._07.wsassinador package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Every QName in this class uses the same WSAssinador data-contract namespace. This namespace
     * must stay identical to the namespace in the annotations, because an element in any other
     * namespace is not matched on reading.
     */
    private final static QName _PADESCadastrarArquivoRequest_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "PADES_CadastrarArquivoRequest");
    private final static QName _SetPenhoraAverbadoPOResponse_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "SetPenhoraAverbadoPO_Response");
    private final static QName _SetPenhoraExigenciaPORequest_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "SetPenhoraExigenciaPO_Request");
    private final static QName _SetPenhoraAverbadoPORequest_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "SetPenhoraAverbadoPO_Request");
    private final static QName _ContratoACResult_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "ContratoACResult");
    private final static QName _ListarSolicitacoesEProtocoloResponse_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "ListarSolicitacoesEProtocolo_Response");
    private final static QName _ListarSolicitacoesStatusPOResponse_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "ListarSolicitacoesStatusPO_Response");
    private final static QName _SetContratoExigenciaACResponse_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "SetContratoExigenciaAC_Response");
    private final static QName _SetContratoAverbadoACRequest_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "SetContratoAverbadoAC_Request");
    private final static QName _SetContratoAverbadoACResponse_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "SetContratoAverbadoAC_Response");
    private final static QName _SetContratoExigenciaACRequest_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "SetContratoExigenciaAC_Request");
    private final static QName _SetPenhoraExigenciaPOResponse_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "SetPenhoraExigenciaPO_Response");
    /**
     * Shared by the Erro factories of four response scopes: SetContratoExigenciaACResponse,
     * SetPenhoraAverbadoPOResponse, SetPenhoraExigenciaPOResponse and
     * SetContratoAverbadoACResponse.
     */
    private final static QName _SetContratoExigenciaACResponseErro_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "Erro");
    /**
     * Despite its name, this QName is shared by the NomeArquivo factories of six scopes:
     * SetContratoExigenciaACResponse, SetPenhoraAverbadoPORequest, SetContratoAverbadoACRequest,
     * SetPenhoraExigenciaPORequest, SetContratoAverbadoACResponse and
     * SetContratoExigenciaACRequest. Editing its local part renames the element in all six at
     * once, while their annotations would still say "NomeArquivo".
     */
    private final static QName _SetContratoExigenciaACResponseNomeArquivo_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "NomeArquivo");
    private final static QName _SetPenhoraAverbadoPORequestMatricula_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "Matricula");
    /**
     * Shared by the HASH_UDDI factories of five scopes: SetPenhoraAverbadoPORequest,
     * SetContratoAverbadoACRequest, PADESCadastrarArquivoRequest, SetPenhoraExigenciaPORequest and
     * SetContratoExigenciaACRequest. The XML name keeps the underscore that the Java identifiers
     * drop. A change here must be matched in every one of those annotations.
     */
    private final static QName _SetPenhoraAverbadoPORequestHASHUDDI_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "HASH_UDDI");
    /**
     * Shared by the byte[] "file" factories of the same five request scopes that use HASH_UDDI.
     * The local name is lower case, unlike most others here. XML names are case sensitive, so
     * "File" would be a different element.
     */
    private final static QName _SetPenhoraAverbadoPORequestFile_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "file");
    /**
     * Shared by the Resposta factories of SetPenhoraAverbadoPORequest,
     * SetContratoAverbadoACRequest and SetContratoExigenciaACRequest.
     */
    private final static QName _SetPenhoraAverbadoPORequestResposta_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "Resposta");
    /**
     * Shared by the nrProtocolo factories of SetPenhoraAverbadoPORequest and
     * SetPenhoraExigenciaPORequest. The leading lower-case letters are part of the XML name.
     */
    private final static QName _SetPenhoraAverbadoPORequestNrProtocolo_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "nrProtocolo");
    /**
     * Shared by the HASH_Autenticacao factories of the same five request scopes. The XML name
     * keeps its underscore and mixed case exactly as declared in the annotations.
     */
    private final static QName _SetPenhoraAverbadoPORequestHASHAutenticacao_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "HASH_Autenticacao");
    /**
     * Shared by the ProtocoloContrato factories of SetContratoAverbadoACRequest and
     * SetContratoExigenciaACRequest.
     */
    private final static QName _SetContratoAverbadoACRequestProtocoloContrato_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "ProtocoloContrato");
    /**
     * Shared by the Descricao factories of SetContratoAverbadoACRequest and
     * SetContratoExigenciaACRequest.
     */
    private final static QName _SetContratoAverbadoACRequestDescricao_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "Descricao");
    private final static QName _ListarSolicitacoesStatusPOResponseDescricaoStatusCompleto_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "DescricaoStatusCompleto");
    private final static QName _ListarSolicitacoesStatusPOResponseMatriculas_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "Matriculas");
    private final static QName _ListarSolicitacoesStatusPOResponseTipoPagamento_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "TipoPagamento");
    /**
     * Shared by the Mensagem factories of both ListarSolicitacoesStatusPOResponse and
     * ListarSolicitacoesEProtocoloResponse. Both carry a MensagemRetorno under this one name.
     */
    private final static QName _ListarSolicitacoesStatusPOResponseMensagem_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "Mensagem");
    private final static QName _ListarSolicitacoesStatusPOResponseTipoPedido_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "TipoPedido");
    private final static QName _ListarSolicitacoesStatusPOResponseProtocoloPedido_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "ProtocoloPedido");
    private final static QName _ListarSolicitacoesEProtocoloResponseContrato_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "Contrato");
    private final static QName _ContratoACResultStatus_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "Status");
    private final static QName _ContratoACResultProtocolo_QNAME = new QName("http://schemas.datacontract.org/2004/07/WSAssinador", "Protocolo");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: org.datacontract.schemas._2004._07.wsassinador
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SetContratoExigenciaACResponse }
     * 
     */
    public SetContratoExigenciaACResponse createSetContratoExigenciaACResponse() {
        // Each type has two factories with the same name. The no-argument form returns a bare
        // instance whose fields are all unset. The one-argument form further down wraps an
        // existing instance as a root element.
        return new SetContratoExigenciaACResponse();
    }

    /**
     * Create an instance of {@link SetPenhoraAverbadoPORequest }
     * 
     */
    public SetPenhoraAverbadoPORequest createSetPenhoraAverbadoPORequest() {
    	// This is the bare request object. Its optional fields are filled through the scoped
    	// factories for SetPenhoraAverbadoPORequest below, which keep each value's element name
    	// and scope.
    	return new SetPenhoraAverbadoPORequest();
    }

    /**
     * Create an instance of {@link SetContratoAverbadoACRequest }
     * 
     */
    public SetContratoAverbadoACRequest createSetContratoAverbadoACRequest() {
        return new SetContratoAverbadoACRequest();
    }

    /**
     * Create an instance of {@link SetPenhoraAverbadoPOResponse }
     * 
     */
    public SetPenhoraAverbadoPOResponse createSetPenhoraAverbadoPOResponse() {
    	return new SetPenhoraAverbadoPOResponse();
    }

    /**
     * Create an instance of {@link PADESCadastrarArquivoRequest }
     * 
     */
    public PADESCadastrarArquivoRequest createPADESCadastrarArquivoRequest() {
        return new PADESCadastrarArquivoRequest();
    }

    /**
     * Create an instance of {@link ListarSolicitacoesStatusPOResponse }
     * 
     */
    public ListarSolicitacoesStatusPOResponse createListarSolicitacoesStatusPOResponse() {
        return new ListarSolicitacoesStatusPOResponse();
    }

    /**
     * Create an instance of {@link SetPenhoraExigenciaPOResponse }
     * 
     */
    public SetPenhoraExigenciaPOResponse createSetPenhoraExigenciaPOResponse() {
    	return new SetPenhoraExigenciaPOResponse();
    }

    /**
     * Create an instance of {@link SetPenhoraExigenciaPORequest }
     * 
     */
    public SetPenhoraExigenciaPORequest createSetPenhoraExigenciaPORequest() {
    	return new SetPenhoraExigenciaPORequest();
    }

    /**
     * Create an instance of {@link SetContratoAverbadoACResponse }
     * 
     */
    public SetContratoAverbadoACResponse createSetContratoAverbadoACResponse() {
        return new SetContratoAverbadoACResponse();
    }

    /**
     * Create an instance of {@link SetContratoExigenciaACRequest }
     * 
     */
    public SetContratoExigenciaACRequest createSetContratoExigenciaACRequest() {
        return new SetContratoExigenciaACRequest();
    }

    /**
     * Create an instance of {@link ListarSolicitacoesEProtocoloResponse }
     * 
     */
    public ListarSolicitacoesEProtocoloResponse createListarSolicitacoesEProtocoloResponse() {
        return new ListarSolicitacoesEProtocoloResponse();
    }

    /**
     * Create an instance of {@link ContratoACResult }
     * 
     */
    public ContratoACResult createContratoACResult() {
        return new ContratoACResult();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PADESCadastrarArquivoRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "PADES_CadastrarArquivoRequest")
    public JAXBElement<PADESCadastrarArquivoRequest> createPADESCadastrarArquivoRequest(PADESCadastrarArquivoRequest value) {
        // A null scope makes this a global element, the form that can stand as a document root.
        // The no-argument createPADESCadastrarArquivoRequest above has the same name but returns
        // the bare object. The one-argument overload is the one that adds the root tag. The same
        // pairing holds for every request, response and result type here.
        return new JAXBElement<PADESCadastrarArquivoRequest>(_PADESCadastrarArquivoRequest_QNAME, PADESCadastrarArquivoRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SetPenhoraAverbadoPOResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "SetPenhoraAverbadoPO_Response")
    public JAXBElement<SetPenhoraAverbadoPOResponse> createSetPenhoraAverbadoPOResponse(SetPenhoraAverbadoPOResponse value) {
        return new JAXBElement<SetPenhoraAverbadoPOResponse>(_SetPenhoraAverbadoPOResponse_QNAME, SetPenhoraAverbadoPOResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SetPenhoraExigenciaPORequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "SetPenhoraExigenciaPO_Request")
    public JAXBElement<SetPenhoraExigenciaPORequest> createSetPenhoraExigenciaPORequest(SetPenhoraExigenciaPORequest value) {
        return new JAXBElement<SetPenhoraExigenciaPORequest>(_SetPenhoraExigenciaPORequest_QNAME, SetPenhoraExigenciaPORequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SetPenhoraAverbadoPORequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "SetPenhoraAverbadoPO_Request")
    public JAXBElement<SetPenhoraAverbadoPORequest> createSetPenhoraAverbadoPORequest(SetPenhoraAverbadoPORequest value) {
        return new JAXBElement<SetPenhoraAverbadoPORequest>(_SetPenhoraAverbadoPORequest_QNAME, SetPenhoraAverbadoPORequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ContratoACResult }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "ContratoACResult")
    public JAXBElement<ContratoACResult> createContratoACResult(ContratoACResult value) {
        // ContratoACResult is declared both as a global element here and as the local Contrato
        // element of ListarSolicitacoesEProtocoloResponse. Which tag is written depends on the
        // QName chosen, not on the class of the value.
        return new JAXBElement<ContratoACResult>(_ContratoACResult_QNAME, ContratoACResult.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListarSolicitacoesEProtocoloResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "ListarSolicitacoesEProtocolo_Response")
    public JAXBElement<ListarSolicitacoesEProtocoloResponse> createListarSolicitacoesEProtocoloResponse(ListarSolicitacoesEProtocoloResponse value) {
        return new JAXBElement<ListarSolicitacoesEProtocoloResponse>(_ListarSolicitacoesEProtocoloResponse_QNAME, ListarSolicitacoesEProtocoloResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListarSolicitacoesStatusPOResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "ListarSolicitacoesStatusPO_Response")
    public JAXBElement<ListarSolicitacoesStatusPOResponse> createListarSolicitacoesStatusPOResponse(ListarSolicitacoesStatusPOResponse value) {
        return new JAXBElement<ListarSolicitacoesStatusPOResponse>(_ListarSolicitacoesStatusPOResponse_QNAME, ListarSolicitacoesStatusPOResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SetContratoExigenciaACResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "SetContratoExigenciaAC_Response")
    public JAXBElement<SetContratoExigenciaACResponse> createSetContratoExigenciaACResponse(SetContratoExigenciaACResponse value) {
        return new JAXBElement<SetContratoExigenciaACResponse>(_SetContratoExigenciaACResponse_QNAME, SetContratoExigenciaACResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SetContratoAverbadoACRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "SetContratoAverbadoAC_Request")
    public JAXBElement<SetContratoAverbadoACRequest> createSetContratoAverbadoACRequest(SetContratoAverbadoACRequest value) {
        return new JAXBElement<SetContratoAverbadoACRequest>(_SetContratoAverbadoACRequest_QNAME, SetContratoAverbadoACRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SetContratoAverbadoACResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "SetContratoAverbadoAC_Response")
    public JAXBElement<SetContratoAverbadoACResponse> createSetContratoAverbadoACResponse(SetContratoAverbadoACResponse value) {
        return new JAXBElement<SetContratoAverbadoACResponse>(_SetContratoAverbadoACResponse_QNAME, SetContratoAverbadoACResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SetContratoExigenciaACRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "SetContratoExigenciaAC_Request")
    public JAXBElement<SetContratoExigenciaACRequest> createSetContratoExigenciaACRequest(SetContratoExigenciaACRequest value) {
        return new JAXBElement<SetContratoExigenciaACRequest>(_SetContratoExigenciaACRequest_QNAME, SetContratoExigenciaACRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SetPenhoraExigenciaPOResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "SetPenhoraExigenciaPO_Response")
    public JAXBElement<SetPenhoraExigenciaPOResponse> createSetPenhoraExigenciaPOResponse(SetPenhoraExigenciaPOResponse value) {
        return new JAXBElement<SetPenhoraExigenciaPOResponse>(_SetPenhoraExigenciaPOResponse_QNAME, SetPenhoraExigenciaPOResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "Erro", scope = SetContratoExigenciaACResponse.class)
    public JAXBElement<String> createSetContratoExigenciaACResponseErro(String value) {
        // Passing a scope class makes this a local declaration. When reading, JAXB applies it only
        // to an Erro element found inside SetContratoExigenciaACResponse content. Other types get
        // their own Erro entry with their own scope, even though the QName is the same. Wrapping
        // the String in a JAXBElement lets a field tell an element sent with a null value from one
        // left out. A wrapper whose value is null is written as an element marked xsi:nil. Having
        // no wrapper at all leaves the element out.
        return new JAXBElement<String>(_SetContratoExigenciaACResponseErro_QNAME, String.class, SetContratoExigenciaACResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "NomeArquivo", scope = SetContratoExigenciaACResponse.class)
    public JAXBElement<String> createSetContratoExigenciaACResponseNomeArquivo(String value) {
        return new JAXBElement<String>(_SetContratoExigenciaACResponseNomeArquivo_QNAME, String.class, SetContratoExigenciaACResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "Matricula", scope = SetPenhoraAverbadoPORequest.class)
    public JAXBElement<String> createSetPenhoraAverbadoPORequestMatricula(String value) {
    	return new JAXBElement<String>(_SetPenhoraAverbadoPORequestMatricula_QNAME, String.class, SetPenhoraAverbadoPORequest.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "HASH_UDDI", scope = SetPenhoraAverbadoPORequest.class)
    public JAXBElement<String> createSetPenhoraAverbadoPORequestHASHUDDI(String value) {
    	return new JAXBElement<String>(_SetPenhoraAverbadoPORequestHASHUDDI_QNAME, String.class, SetPenhoraAverbadoPORequest.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "file", scope = SetPenhoraAverbadoPORequest.class)
    public JAXBElement<byte[]> createSetPenhoraAverbadoPORequestFile(byte[] value) {
    	// JAXB writes byte[] as base64 text by default. The declared type is byte[].class, so the
    	// content is neither read nor written as a String. The cast has no effect because value is
    	// already byte[].
    	return new JAXBElement<byte[]>(_SetPenhoraAverbadoPORequestFile_QNAME, byte[].class, SetPenhoraAverbadoPORequest.class, ((byte[]) value));
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "Resposta", scope = SetPenhoraAverbadoPORequest.class)
    public JAXBElement<String> createSetPenhoraAverbadoPORequestResposta(String value) {
    	return new JAXBElement<String>(_SetPenhoraAverbadoPORequestResposta_QNAME, String.class, SetPenhoraAverbadoPORequest.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "nrProtocolo", scope = SetPenhoraAverbadoPORequest.class)
    public JAXBElement<String> createSetPenhoraAverbadoPORequestNrProtocolo(String value) {
    	return new JAXBElement<String>(_SetPenhoraAverbadoPORequestNrProtocolo_QNAME, String.class, SetPenhoraAverbadoPORequest.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "HASH_Autenticacao", scope = SetPenhoraAverbadoPORequest.class)
    public JAXBElement<String> createSetPenhoraAverbadoPORequestHASHAutenticacao(String value) {
    	return new JAXBElement<String>(_SetPenhoraAverbadoPORequestHASHAutenticacao_QNAME, String.class, SetPenhoraAverbadoPORequest.class, value);
    }


    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "NomeArquivo", scope = SetPenhoraAverbadoPORequest.class)
    public JAXBElement<String> createSetPenhoraAverbadoPORequestNomeArquivo(String value) {
    	// The scope is SetPenhoraAverbadoPORequest, but the QName is the constant named after
    	// SetContratoExigenciaACResponse. Both declare an element with the local name
    	// "NomeArquivo", so one QName serves every scope that has it. The annotation's name must
    	// keep matching the local part of the QName passed here. JAXB reads the annotation to map
    	// incoming elements to this method, and the QName in the body sets the tag that is
    	// written. If the two drift apart, a value written out would not be read back into the
    	// same field.
    	return new JAXBElement<String>(_SetContratoExigenciaACResponseNomeArquivo_QNAME, String.class, SetPenhoraAverbadoPORequest.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "HASH_UDDI", scope = SetContratoAverbadoACRequest.class)
    public JAXBElement<String> createSetContratoAverbadoACRequestHASHUDDI(String value) {
        // The QName constant is named after SetPenhoraAverbadoPORequest but is reused here. Only
        // the scope class in the third argument ties this wrapper to SetContratoAverbadoACRequest.
        return new JAXBElement<String>(_SetPenhoraAverbadoPORequestHASHUDDI_QNAME, String.class, SetContratoAverbadoACRequest.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "ProtocoloContrato", scope = SetContratoAverbadoACRequest.class)
    public JAXBElement<String> createSetContratoAverbadoACRequestProtocoloContrato(String value) {
        return new JAXBElement<String>(_SetContratoAverbadoACRequestProtocoloContrato_QNAME, String.class, SetContratoAverbadoACRequest.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "file", scope = SetContratoAverbadoACRequest.class)
    public JAXBElement<byte[]> createSetContratoAverbadoACRequestFile(byte[] value) {
        // This uses the same "file" QName as the other request scopes. Only the scope argument
        // differs, so reading and writing both depend on that argument matching the annotation's
        // scope.
        return new JAXBElement<byte[]>(_SetPenhoraAverbadoPORequestFile_QNAME, byte[].class, SetContratoAverbadoACRequest.class, ((byte[]) value));
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "Resposta", scope = SetContratoAverbadoACRequest.class)
    public JAXBElement<String> createSetContratoAverbadoACRequestResposta(String value) {
        return new JAXBElement<String>(_SetPenhoraAverbadoPORequestResposta_QNAME, String.class, SetContratoAverbadoACRequest.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "Descricao", scope = SetContratoAverbadoACRequest.class)
    public JAXBElement<String> createSetContratoAverbadoACRequestDescricao(String value) {
        return new JAXBElement<String>(_SetContratoAverbadoACRequestDescricao_QNAME, String.class, SetContratoAverbadoACRequest.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "HASH_Autenticacao", scope = SetContratoAverbadoACRequest.class)
    public JAXBElement<String> createSetContratoAverbadoACRequestHASHAutenticacao(String value) {
        return new JAXBElement<String>(_SetPenhoraAverbadoPORequestHASHAutenticacao_QNAME, String.class, SetContratoAverbadoACRequest.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "NomeArquivo", scope = SetContratoAverbadoACRequest.class)
    public JAXBElement<String> createSetContratoAverbadoACRequestNomeArquivo(String value) {
        return new JAXBElement<String>(_SetContratoExigenciaACResponseNomeArquivo_QNAME, String.class, SetContratoAverbadoACRequest.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "Erro", scope = SetPenhoraAverbadoPOResponse.class)
    public JAXBElement<String> createSetPenhoraAverbadoPOResponseErro(String value) {
    	// Erro for SetPenhoraAverbadoPOResponse. Of the four response types with an Erro element,
    	// this one has no NomeArquivo factory, unlike SetContratoExigenciaACResponse and
    	// SetContratoAverbadoACResponse.
    	return new JAXBElement<String>(_SetContratoExigenciaACResponseErro_QNAME, String.class, SetPenhoraAverbadoPOResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "HASH_UDDI", scope = PADESCadastrarArquivoRequest.class)
    public JAXBElement<String> createPADESCadastrarArquivoRequestHASHUDDI(String value) {
        // PADESCadastrarArquivoRequest declares only HASH_UDDI, file and HASH_Autenticacao. There
        // is no NomeArquivo entry for this scope, unlike the other request types that carry a
        // file.
        return new JAXBElement<String>(_SetPenhoraAverbadoPORequestHASHUDDI_QNAME, String.class, PADESCadastrarArquivoRequest.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "file", scope = PADESCadastrarArquivoRequest.class)
    public JAXBElement<byte[]> createPADESCadastrarArquivoRequestFile(byte[] value) {
        // This is the PADESCadastrarArquivoRequest entry for the shared "file" element. The file
        // is sent as base64 inside the message itself.
        return new JAXBElement<byte[]>(_SetPenhoraAverbadoPORequestFile_QNAME, byte[].class, PADESCadastrarArquivoRequest.class, ((byte[]) value));
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "HASH_Autenticacao", scope = PADESCadastrarArquivoRequest.class)
    public JAXBElement<String> createPADESCadastrarArquivoRequestHASHAutenticacao(String value) {
        return new JAXBElement<String>(_SetPenhoraAverbadoPORequestHASHAutenticacao_QNAME, String.class, PADESCadastrarArquivoRequest.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "DescricaoStatusCompleto", scope = ListarSolicitacoesStatusPOResponse.class)
    public JAXBElement<String> createListarSolicitacoesStatusPOResponseDescricaoStatusCompleto(String value) {
        // DescricaoStatusCompleto, like TipoPagamento, TipoPedido and ProtocoloPedido, uses a
        // QName of its own that only this scope references.
        return new JAXBElement<String>(_ListarSolicitacoesStatusPOResponseDescricaoStatusCompleto_QNAME, String.class, ListarSolicitacoesStatusPOResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfstring }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "Matriculas", scope = ListarSolicitacoesStatusPOResponse.class)
    public JAXBElement<ArrayOfstring> createListarSolicitacoesStatusPOResponseMatriculas(ArrayOfstring value) {
        // Unlike the String fields of this scope, Matriculas carries an ArrayOfstring. The list is
        // wrapped in that type, so a list of plain strings cannot be passed directly.
        return new JAXBElement<ArrayOfstring>(_ListarSolicitacoesStatusPOResponseMatriculas_QNAME, ArrayOfstring.class, ListarSolicitacoesStatusPOResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "TipoPagamento", scope = ListarSolicitacoesStatusPOResponse.class)
    public JAXBElement<String> createListarSolicitacoesStatusPOResponseTipoPagamento(String value) {
        return new JAXBElement<String>(_ListarSolicitacoesStatusPOResponseTipoPagamento_QNAME, String.class, ListarSolicitacoesStatusPOResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link MensagemRetorno }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "Mensagem", scope = ListarSolicitacoesStatusPOResponse.class)
    public JAXBElement<MensagemRetorno> createListarSolicitacoesStatusPOResponseMensagem(MensagemRetorno value) {
        // MensagemRetorno lives in the parent package, so this declaration ties one namespace's
        // element to a type defined elsewhere. MensagemRetorno.class is the declared type. If the
        // value's runtime class is a subclass, JAXB writes an xsi:type attribute alongside it.
        return new JAXBElement<MensagemRetorno>(_ListarSolicitacoesStatusPOResponseMensagem_QNAME, MensagemRetorno.class, ListarSolicitacoesStatusPOResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "TipoPedido", scope = ListarSolicitacoesStatusPOResponse.class)
    public JAXBElement<String> createListarSolicitacoesStatusPOResponseTipoPedido(String value) {
        return new JAXBElement<String>(_ListarSolicitacoesStatusPOResponseTipoPedido_QNAME, String.class, ListarSolicitacoesStatusPOResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "ProtocoloPedido", scope = ListarSolicitacoesStatusPOResponse.class)
    public JAXBElement<String> createListarSolicitacoesStatusPOResponseProtocoloPedido(String value) {
        // ProtocoloPedido is local to ListarSolicitacoesStatusPOResponse and has no QName shared
        // with other scopes.
        return new JAXBElement<String>(_ListarSolicitacoesStatusPOResponseProtocoloPedido_QNAME, String.class, ListarSolicitacoesStatusPOResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "Erro", scope = SetPenhoraExigenciaPOResponse.class)
    public JAXBElement<String> createSetPenhoraExigenciaPOResponseErro(String value) {
    	// SetPenhoraExigenciaPOResponse also has only an Erro factory here. It shares the Erro
    	// QName with the other three responses.
    	return new JAXBElement<String>(_SetContratoExigenciaACResponseErro_QNAME, String.class, SetPenhoraExigenciaPOResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "HASH_UDDI", scope = SetPenhoraExigenciaPORequest.class)
    public JAXBElement<String> createSetPenhoraExigenciaPORequestHASHUDDI(String value) {
    	return new JAXBElement<String>(_SetPenhoraAverbadoPORequestHASHUDDI_QNAME, String.class, SetPenhoraExigenciaPORequest.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "file", scope = SetPenhoraExigenciaPORequest.class)
    public JAXBElement<byte[]> createSetPenhoraExigenciaPORequestFile(byte[] value) {
    	return new JAXBElement<byte[]>(_SetPenhoraAverbadoPORequestFile_QNAME, byte[].class, SetPenhoraExigenciaPORequest.class, ((byte[]) value));
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "nrProtocolo", scope = SetPenhoraExigenciaPORequest.class)
    public JAXBElement<String> createSetPenhoraExigenciaPORequestNrProtocolo(String value) {
    	// nrProtocolo appears only in the two Penhora request scopes. The Contrato requests carry
    	// ProtocoloContrato instead.
    	return new JAXBElement<String>(_SetPenhoraAverbadoPORequestNrProtocolo_QNAME, String.class, SetPenhoraExigenciaPORequest.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "HASH_Autenticacao", scope = SetPenhoraExigenciaPORequest.class)
    public JAXBElement<String> createSetPenhoraExigenciaPORequestHASHAutenticacao(String value) {
    	return new JAXBElement<String>(_SetPenhoraAverbadoPORequestHASHAutenticacao_QNAME, String.class, SetPenhoraExigenciaPORequest.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "NomeArquivo", scope = SetPenhoraExigenciaPORequest.class)
    public JAXBElement<String> createSetPenhoraExigenciaPORequestNomeArquivo(String value) {
    	return new JAXBElement<String>(_SetContratoExigenciaACResponseNomeArquivo_QNAME, String.class, SetPenhoraExigenciaPORequest.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "Erro", scope = SetContratoAverbadoACResponse.class)
    public JAXBElement<String> createSetContratoAverbadoACResponseErro(String value) {
        return new JAXBElement<String>(_SetContratoExigenciaACResponseErro_QNAME, String.class, SetContratoAverbadoACResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "NomeArquivo", scope = SetContratoAverbadoACResponse.class)
    public JAXBElement<String> createSetContratoAverbadoACResponseNomeArquivo(String value) {
        return new JAXBElement<String>(_SetContratoExigenciaACResponseNomeArquivo_QNAME, String.class, SetContratoAverbadoACResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "HASH_UDDI", scope = SetContratoExigenciaACRequest.class)
    public JAXBElement<String> createSetContratoExigenciaACRequestHASHUDDI(String value) {
        return new JAXBElement<String>(_SetPenhoraAverbadoPORequestHASHUDDI_QNAME, String.class, SetContratoExigenciaACRequest.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "ProtocoloContrato", scope = SetContratoExigenciaACRequest.class)
    public JAXBElement<String> createSetContratoExigenciaACRequestProtocoloContrato(String value) {
        // ProtocoloContrato, like Descricao, is declared only for the two Contrato request scopes.
        return new JAXBElement<String>(_SetContratoAverbadoACRequestProtocoloContrato_QNAME, String.class, SetContratoExigenciaACRequest.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "file", scope = SetContratoExigenciaACRequest.class)
    public JAXBElement<byte[]> createSetContratoExigenciaACRequestFile(byte[] value) {
        return new JAXBElement<byte[]>(_SetPenhoraAverbadoPORequestFile_QNAME, byte[].class, SetContratoExigenciaACRequest.class, ((byte[]) value));
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "Resposta", scope = SetContratoExigenciaACRequest.class)
    public JAXBElement<String> createSetContratoExigenciaACRequestResposta(String value) {
        return new JAXBElement<String>(_SetPenhoraAverbadoPORequestResposta_QNAME, String.class, SetContratoExigenciaACRequest.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "Descricao", scope = SetContratoExigenciaACRequest.class)
    public JAXBElement<String> createSetContratoExigenciaACRequestDescricao(String value) {
        return new JAXBElement<String>(_SetContratoAverbadoACRequestDescricao_QNAME, String.class, SetContratoExigenciaACRequest.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "HASH_Autenticacao", scope = SetContratoExigenciaACRequest.class)
    public JAXBElement<String> createSetContratoExigenciaACRequestHASHAutenticacao(String value) {
        return new JAXBElement<String>(_SetPenhoraAverbadoPORequestHASHAutenticacao_QNAME, String.class, SetContratoExigenciaACRequest.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "NomeArquivo", scope = SetContratoExigenciaACRequest.class)
    public JAXBElement<String> createSetContratoExigenciaACRequestNomeArquivo(String value) {
        return new JAXBElement<String>(_SetContratoExigenciaACResponseNomeArquivo_QNAME, String.class, SetContratoExigenciaACRequest.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ContratoACResult }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "Contrato", scope = ListarSolicitacoesEProtocoloResponse.class)
    public JAXBElement<ContratoACResult> createListarSolicitacoesEProtocoloResponseContrato(ContratoACResult value) {
        // The value is the same ContratoACResult type as the global element above. Inside this
        // scope, though, it is written under the name "Contrato". Using the global factory here
        // would put the wrong tag inside the response.
        return new JAXBElement<ContratoACResult>(_ListarSolicitacoesEProtocoloResponseContrato_QNAME, ContratoACResult.class, ListarSolicitacoesEProtocoloResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link MensagemRetorno }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "Mensagem", scope = ListarSolicitacoesEProtocoloResponse.class)
    public JAXBElement<MensagemRetorno> createListarSolicitacoesEProtocoloResponseMensagem(MensagemRetorno value) {
        // This reuses the Mensagem QName from ListarSolicitacoesStatusPOResponse. The third
        // argument is what keeps the two declarations apart.
        return new JAXBElement<MensagemRetorno>(_ListarSolicitacoesStatusPOResponseMensagem_QNAME, MensagemRetorno.class, ListarSolicitacoesEProtocoloResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "Status", scope = ContratoACResult.class)
    public JAXBElement<String> createContratoACResultStatus(String value) {
        // Status is local to ContratoACResult. Its Status tag is resolved only inside that type.
        return new JAXBElement<String>(_ContratoACResultStatus_QNAME, String.class, ContratoACResult.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", name = "Protocolo", scope = ContratoACResult.class)
    public JAXBElement<String> createContratoACResultProtocolo(String value) {
        // Protocolo is local to ContratoACResult. It is a different element from ProtocoloContrato
        // and ProtocoloPedido, because XML matches the whole local name.
        return new JAXBElement<String>(_ContratoACResultProtocolo_QNAME, String.class, ContratoACResult.class, value);
    }

}
