/*
 * Declares the SOAP contract of a remote signing service as a JAX-WS service endpoint interface,
 * so that a runtime proxy can turn each Java call into one request message and one reply. Each
 * method maps to one operation. Its arguments fill the RequestWrapper bean named in its annotation
 * and are marshalled with the JAXB types from the listed factories. The ResponseWrapper bean's
 * result field becomes the return value. The interface keeps no state between calls, so the
 * operations need no fixed calling order.
 */
package br.com.quavovan.wsassinador;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.Holder;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

import org.datacontract.schemas._2004._07.AssinadorResponse;
import org.datacontract.schemas._2004._07.CompositeType;
import org.datacontract.schemas._2004._07.GerarAtributoAmpliaRequest;
import org.datacontract.schemas._2004._07.MensagemRetorno;
import org.datacontract.schemas._2004._07.ResponseCriptografiaDescriptografia;
import org.datacontract.schemas._2004._07.ResponseValidarPedidoCertidaoCDHU;
import org.datacontract.schemas._2004._07.TimestampRequest;
import org.datacontract.schemas._2004._07.TimestampResponse;
import org.datacontract.schemas._2004._07.assinador_dal.TimestampOrigem;
import org.datacontract.schemas._2004._07.wsassinador.PADESCadastrarArquivoRequest;
import org.datacontract.schemas._2004._07.wsassinador.SetContratoAverbadoACRequest;
import org.datacontract.schemas._2004._07.wsassinador.SetContratoExigenciaACRequest;
import org.datacontract.schemas._2004._07.wsassinador.SetPenhoraAverbadoPORequest;
import org.datacontract.schemas._2004._07.wsassinador.SetPenhoraExigenciaPORequest;

/**
 * The targetNamespace and name set the qualified name of the port type. Every operation reuses
 * that namespace for its wrapper elements, parameters and results. Each SOAPAction is that
 * namespace plus /IAssinador/ plus the operation name. Changing any of these strings changes the
 * wire format the endpoint expects. Parameters are matched by their WebParam names, not by Java
 * names or order. The two void operations with OUT-mode Holder parameters return their results
 * through those holders. Callers pass Holder instances and read each value field after the call
 * returns.
 */
@WebService(targetNamespace = "http://wsassinador.quavovan.com.br", name = "IAssinador")
@XmlSeeAlso({
    // The XmlSeeAlso list puts each of these ObjectFactory classes into the JAXBContext that
    // JAX-WS builds for this interface. That matters for types the method signatures do not reach
    // directly: element declarations used by JAXBElement fields, subtypes sent with xsi:type, and
    // the array and serialization schema types. The unqualified ObjectFactory.class resolves to
    // the factory in br.com.quavovan.wsassinador, the same package that holds every class named in
    // the RequestWrapper and ResponseWrapper annotations. Removing an entry still compiles and can
    // leave the simpler operations working. It then shows up at runtime as an unmarshalling error,
    // at the point where a response carries an element or subtype that only that factory declares.
    // Keep a package's factory listed for as long as any of its types can appear nested inside a
    // request or response.
    com.microsoft.schemas._2003._10.serialization.ObjectFactory.class,
    com.microsoft.schemas._2003._10.serialization.arrays.ObjectFactory.class,
    ObjectFactory.class,
    org.datacontract.schemas._2004._07.system.ObjectFactory.class,
    org.datacontract.schemas._2004._07.assinador_dal.ObjectFactory.class,
    org.datacontract.schemas._2004._07.lacuna_amplia_api.ObjectFactory.class,
    org.datacontract.schemas._2004._07.wsassinador.ObjectFactory.class,
    org.datacontract.schemas._2004._07.ObjectFactory.class
})
public interface IAssinador {


    /**
     * 
     * @param value
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "GetData", action = "http://wsassinador.quavovan.com.br/IAssinador/GetData")
    @WebResult(name = "GetDataResult", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "GetData", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.GetData")
    @ResponseWrapper(localName = "GetDataResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.GetDataResponse")
    public String getData(
        @WebParam(name = "value", targetNamespace = "http://wsassinador.quavovan.com.br")
        Integer value);

    /**
     * 
     * @param composite
     * @return
     *     returns org.datacontract.schemas._2004._07.CompositeType
     */
    @WebMethod(operationName = "GetDataUsingDataContract", action = "http://wsassinador.quavovan.com.br/IAssinador/GetDataUsingDataContract")
    @WebResult(name = "GetDataUsingDataContractResult", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "GetDataUsingDataContract", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.GetDataUsingDataContract")
    @ResponseWrapper(localName = "GetDataUsingDataContractResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.GetDataUsingDataContractResponse")
    public CompositeType getDataUsingDataContract(
        @WebParam(name = "composite", targetNamespace = "http://wsassinador.quavovan.com.br")
        CompositeType composite);

    /**
     * 
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "ObterVersao", action = "http://wsassinador.quavovan.com.br/IAssinador/ObterVersao")
    @WebResult(name = "ObterVersaoResult", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "ObterVersao", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.ObterVersao")
    @ResponseWrapper(localName = "ObterVersaoResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.ObterVersaoResponse")
    public String obterVersao();

    /**
     * 
     * @param idSolicitacao
     * @param hash
     * @return
     *     returns org.datacontract.schemas._2004._07.ListarAnexosSolicitacoesResponse
     */
    @WebMethod(operationName = "ListarAnexosSolicitacoes", action = "http://wsassinador.quavovan.com.br/IAssinador/ListarAnexosSolicitacoes")
    @WebResult(name = "ListarAnexosSolicitacoesResult", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "ListarAnexosSolicitacoes", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.ListarAnexosSolicitacoes")
    @ResponseWrapper(localName = "ListarAnexosSolicitacoesResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.ListarAnexosSolicitacoesResponse")
    public org.datacontract.schemas._2004._07.ListarAnexosSolicitacoesResponse listarAnexosSolicitacoes(
        @WebParam(name = "IdSolicitacao", targetNamespace = "http://wsassinador.quavovan.com.br")
        Integer idSolicitacao,
        @WebParam(name = "hash", targetNamespace = "http://wsassinador.quavovan.com.br")
        String hash);

    /**
     * 
     * @param idInstituicao
     * @param dtPedidoInicial
     * @param dtPedidoFinal
     * @param hash
     * @return
     *     returns org.datacontract.schemas._2004._07.ListarPedidosClientesResponse
     */
    @WebMethod(operationName = "ListarPedidosClientes", action = "http://wsassinador.quavovan.com.br/IAssinador/ListarPedidosClientes")
    @WebResult(name = "ListarPedidosClientesResult", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "ListarPedidosClientes", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.ListarPedidosClientes")
    @ResponseWrapper(localName = "ListarPedidosClientesResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.ListarPedidosClientesResponse")
    public org.datacontract.schemas._2004._07.ListarPedidosClientesResponse listarPedidosClientes(
        @WebParam(name = "IdInstituicao", targetNamespace = "http://wsassinador.quavovan.com.br")
        Integer idInstituicao,
        @WebParam(name = "dtPedidoInicial", targetNamespace = "http://wsassinador.quavovan.com.br")
        XMLGregorianCalendar dtPedidoInicial,
        @WebParam(name = "dtPedidoFinal", targetNamespace = "http://wsassinador.quavovan.com.br")
        XMLGregorianCalendar dtPedidoFinal,
        @WebParam(name = "hash", targetNamespace = "http://wsassinador.quavovan.com.br")
        String hash);

    /**
     * 
     * @param idInstituicao
     * @param protocolo
     * @param hash
     * @return
     *     returns org.datacontract.schemas._2004._07.ListarSolicitacoesResponse
     */
    @WebMethod(operationName = "ListarSolicitacoes", action = "http://wsassinador.quavovan.com.br/IAssinador/ListarSolicitacoes")
    @WebResult(name = "ListarSolicitacoesResult", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "ListarSolicitacoes", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.ListarSolicitacoes")
    @ResponseWrapper(localName = "ListarSolicitacoesResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.ListarSolicitacoesResponse")
    public org.datacontract.schemas._2004._07.ListarSolicitacoesResponse listarSolicitacoes(
        @WebParam(name = "idInstituicao", targetNamespace = "http://wsassinador.quavovan.com.br")
        Integer idInstituicao,
        @WebParam(name = "protocolo", targetNamespace = "http://wsassinador.quavovan.com.br")
        String protocolo,
        @WebParam(name = "hash", targetNamespace = "http://wsassinador.quavovan.com.br")
        String hash);

    /**
     * 
     * @param idInstituicao
     * @param protocolo
     * @param hash
     * @return
     *     returns org.datacontract.schemas._2004._07.ListarSolicitacoesOficioResponse
     */
    @WebMethod(operationName = "ListarSolicitacoesOficio", action = "http://wsassinador.quavovan.com.br/IAssinador/ListarSolicitacoesOficio")
    @WebResult(name = "ListarSolicitacoesOficioResult", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "ListarSolicitacoesOficio", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.ListarSolicitacoesOficio")
    @ResponseWrapper(localName = "ListarSolicitacoesOficioResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.ListarSolicitacoesOficioResponse")
    public org.datacontract.schemas._2004._07.ListarSolicitacoesOficioResponse listarSolicitacoesOficio(
        @WebParam(name = "idInstituicao", targetNamespace = "http://wsassinador.quavovan.com.br")
        Integer idInstituicao,
        @WebParam(name = "protocolo", targetNamespace = "http://wsassinador.quavovan.com.br")
        String protocolo,
        @WebParam(name = "hash", targetNamespace = "http://wsassinador.quavovan.com.br")
        String hash);

    /**
     * 
     * @param idInstituicao
     * @param protocolo
     * @param hash
     * @return
     *     returns org.datacontract.schemas._2004._07.ListarSolicitacoesPenhoraResponse
     */
    @WebMethod(operationName = "ListarSolicitacoesPenhora", action = "http://wsassinador.quavovan.com.br/IAssinador/ListarSolicitacoesPenhora")
    @WebResult(name = "ListarSolicitacoesPenhoraResult", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "ListarSolicitacoesPenhora", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.ListarSolicitacoesPenhora")
    @ResponseWrapper(localName = "ListarSolicitacoesPenhoraResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.ListarSolicitacoesPenhoraResponse")
    public org.datacontract.schemas._2004._07.ListarSolicitacoesPenhoraResponse listarSolicitacoesPenhora(
        @WebParam(name = "idInstituicao", targetNamespace = "http://wsassinador.quavovan.com.br")
        Integer idInstituicao,
        @WebParam(name = "protocolo", targetNamespace = "http://wsassinador.quavovan.com.br")
        String protocolo,
        @WebParam(name = "hash", targetNamespace = "http://wsassinador.quavovan.com.br")
        String hash);

    /**
     * 
     * @param idSolicitacao
     * @param nomeArquivo
     * @param extensaoArquivo
     * @param arquivo
     * @param hash
     * @return
     *     returns org.datacontract.schemas._2004._07.MensagemRetorno
     */
    @WebMethod(operationName = "InserirAnexoSolicitacao", action = "http://wsassinador.quavovan.com.br/IAssinador/InserirAnexoSolicitacao")
    @WebResult(name = "InserirAnexoSolicitacaoResult", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "InserirAnexoSolicitacao", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.InserirAnexoSolicitacao")
    @ResponseWrapper(localName = "InserirAnexoSolicitacaoResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.InserirAnexoSolicitacaoResponse")
    public MensagemRetorno inserirAnexoSolicitacao(
        @WebParam(name = "IdSolicitacao", targetNamespace = "http://wsassinador.quavovan.com.br")
        Integer idSolicitacao,
        @WebParam(name = "NomeArquivo", targetNamespace = "http://wsassinador.quavovan.com.br")
        String nomeArquivo,
        @WebParam(name = "ExtensaoArquivo", targetNamespace = "http://wsassinador.quavovan.com.br")
        String extensaoArquivo,
        @WebParam(name = "Arquivo", targetNamespace = "http://wsassinador.quavovan.com.br")
        byte[] arquivo,
        @WebParam(name = "hash", targetNamespace = "http://wsassinador.quavovan.com.br")
        String hash);

    /**
     * 
     * @param fileBase64
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "TipoArquivoAssinado", action = "http://wsassinador.quavovan.com.br/IAssinador/TipoArquivoAssinado")
    @WebResult(name = "TipoArquivoAssinadoResult", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "TipoArquivoAssinado", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.TipoArquivoAssinado")
    @ResponseWrapper(localName = "TipoArquivoAssinadoResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.TipoArquivoAssinadoResponse")
    public String tipoArquivoAssinado(
        @WebParam(name = "fileBase64", targetNamespace = "http://wsassinador.quavovan.com.br")
        String fileBase64);

    /**
     * 
     * @param idAnexoP7S
     * @param tipoAnexoAssinadoResult
     * @param tipoArquivo
     */
    @WebMethod(operationName = "TipoAnexoAssinado", action = "http://wsassinador.quavovan.com.br/IAssinador/TipoAnexoAssinado")
    @RequestWrapper(localName = "TipoAnexoAssinado", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.TipoAnexoAssinado")
    @ResponseWrapper(localName = "TipoAnexoAssinadoResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.TipoAnexoAssinadoResponse")
    public void tipoAnexoAssinado(
        @WebParam(name = "IdAnexoP7S", targetNamespace = "http://wsassinador.quavovan.com.br")
        Integer idAnexoP7S,
        @WebParam(name = "TipoAnexoAssinadoResult", targetNamespace = "http://wsassinador.quavovan.com.br", mode = WebParam.Mode.OUT)
        Holder<Boolean> tipoAnexoAssinadoResult,
        @WebParam(name = "TipoArquivo", targetNamespace = "http://wsassinador.quavovan.com.br", mode = WebParam.Mode.OUT)
        Holder<String> tipoArquivo);

    /**
     * 
     * @param tempURL
     * @param tipoAnexoTempURLResult
     * @param tipoArquivo
     */
    @WebMethod(operationName = "TipoAnexoTempURL", action = "http://wsassinador.quavovan.com.br/IAssinador/TipoAnexoTempURL")
    @RequestWrapper(localName = "TipoAnexoTempURL", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.TipoAnexoTempURL")
    @ResponseWrapper(localName = "TipoAnexoTempURLResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.TipoAnexoTempURLResponse")
    public void tipoAnexoTempURL(
        @WebParam(name = "TempURL", targetNamespace = "http://wsassinador.quavovan.com.br")
        String tempURL,
        @WebParam(name = "TipoAnexoTempURLResult", targetNamespace = "http://wsassinador.quavovan.com.br", mode = WebParam.Mode.OUT)
        Holder<Boolean> tipoAnexoTempURLResult,
        @WebParam(name = "TipoArquivo", targetNamespace = "http://wsassinador.quavovan.com.br", mode = WebParam.Mode.OUT)
        Holder<String> tipoArquivo);

    /**
     * 
     * @param file
     * @param hashAutenticacao
     * @return
     *     returns org.datacontract.schemas._2004._07.ValidarArquivoOficialResponse
     */
    @WebMethod(operationName = "ObterTokensOficial", action = "http://wsassinador.quavovan.com.br/IAssinador/ObterTokensOficial")
    @WebResult(name = "ObterTokensOficialResult", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "ObterTokensOficial", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.ObterTokensOficial")
    @ResponseWrapper(localName = "ObterTokensOficialResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.ObterTokensOficialResponse")
    public org.datacontract.schemas._2004._07.ValidarArquivoOficialResponse obterTokensOficial(
        @WebParam(name = "file", targetNamespace = "http://wsassinador.quavovan.com.br")
        byte[] file,
        @WebParam(name = "HASH_Autenticacao", targetNamespace = "http://wsassinador.quavovan.com.br")
        String hashAutenticacao);

    /**
     * 
     * @param file
     * @param strProtocolo
     * @return
     *     returns org.datacontract.schemas._2004._07.ValidarArquivoOficialResponse
     */
    @WebMethod(operationName = "ValidarArquivoOficial", action = "http://wsassinador.quavovan.com.br/IAssinador/ValidarArquivoOficial")
    @WebResult(name = "ValidarArquivoOficialResult", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "ValidarArquivoOficial", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.ValidarArquivoOficial")
    @ResponseWrapper(localName = "ValidarArquivoOficialResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.ValidarArquivoOficialResponse")
    public org.datacontract.schemas._2004._07.ValidarArquivoOficialResponse validarArquivoOficial(
        @WebParam(name = "file", targetNamespace = "http://wsassinador.quavovan.com.br")
        byte[] file,
        @WebParam(name = "strProtocolo", targetNamespace = "http://wsassinador.quavovan.com.br")
        String strProtocolo);

    /**
     * 
     * @param file
     * @param protocolo
     * @param hashAutenticacao
     * @param hashUddi
     * @param cpf
     * @return
     *     returns org.datacontract.schemas._2004._07.ValidarArquivoAssinadoResponse
     */
    @WebMethod(operationName = "ValidarArquivoAssinado", action = "http://wsassinador.quavovan.com.br/IAssinador/ValidarArquivoAssinado")
    @WebResult(name = "ValidarArquivoAssinadoResult", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "ValidarArquivoAssinado", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.ValidarArquivoAssinado")
    @ResponseWrapper(localName = "ValidarArquivoAssinadoResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.ValidarArquivoAssinadoResponse")
    public org.datacontract.schemas._2004._07.ValidarArquivoAssinadoResponse validarArquivoAssinado(
        @WebParam(name = "file", targetNamespace = "http://wsassinador.quavovan.com.br")
        byte[] file,
        @WebParam(name = "Protocolo", targetNamespace = "http://wsassinador.quavovan.com.br")
        String protocolo,
        @WebParam(name = "HASH_Autenticacao", targetNamespace = "http://wsassinador.quavovan.com.br")
        String hashAutenticacao,
        @WebParam(name = "HASH_UDDI", targetNamespace = "http://wsassinador.quavovan.com.br")
        String hashUddi,
        @WebParam(name = "CPF", targetNamespace = "http://wsassinador.quavovan.com.br")
        String cpf);

    /**
     * 
     * @param codPedido
     * @param hash
     * @return
     *     returns org.datacontract.schemas._2004._07.ResponseValidarPedidoCertidaoCDHU
     */
    @WebMethod(operationName = "ValidarPedidoCertidaoCDHU", action = "http://wsassinador.quavovan.com.br/IAssinador/ValidarPedidoCertidaoCDHU")
    @WebResult(name = "ValidarPedidoCertidaoCDHUResult", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "ValidarPedidoCertidaoCDHU", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.ValidarPedidoCertidaoCDHU")
    @ResponseWrapper(localName = "ValidarPedidoCertidaoCDHUResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.ValidarPedidoCertidaoCDHUResponse")
    public ResponseValidarPedidoCertidaoCDHU validarPedidoCertidaoCDHU(
        @WebParam(name = "codPedido", targetNamespace = "http://wsassinador.quavovan.com.br")
        Integer codPedido,
        @WebParam(name = "hash", targetNamespace = "http://wsassinador.quavovan.com.br")
        String hash);

    /**
     * 
     * @param dados
     * @param hash
     * @return
     *     returns org.datacontract.schemas._2004._07.ResponseCriptografiaDescriptografia
     */
    @WebMethod(operationName = "CriptografarDados", action = "http://wsassinador.quavovan.com.br/IAssinador/CriptografarDados")
    @WebResult(name = "CriptografarDadosResult", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "CriptografarDados", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.CriptografarDados")
    @ResponseWrapper(localName = "CriptografarDadosResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.CriptografarDadosResponse")
    public ResponseCriptografiaDescriptografia criptografarDados(
        @WebParam(name = "dados", targetNamespace = "http://wsassinador.quavovan.com.br")
        String dados,
        @WebParam(name = "hash", targetNamespace = "http://wsassinador.quavovan.com.br")
        String hash);

    /**
     * 
     * @param dados
     * @param hash
     * @return
     *     returns org.datacontract.schemas._2004._07.ResponseCriptografiaDescriptografia
     */
    @WebMethod(operationName = "DescriptografarDados", action = "http://wsassinador.quavovan.com.br/IAssinador/DescriptografarDados")
    @WebResult(name = "DescriptografarDadosResult", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "DescriptografarDados", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.DescriptografarDados")
    @ResponseWrapper(localName = "DescriptografarDadosResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.DescriptografarDadosResponse")
    public ResponseCriptografiaDescriptografia descriptografarDados(
        @WebParam(name = "dados", targetNamespace = "http://wsassinador.quavovan.com.br")
        String dados,
        @WebParam(name = "hash", targetNamespace = "http://wsassinador.quavovan.com.br")
        String hash);

    /**
     * 
     * @param dados
     * @param hash
     * @return
     *     returns org.datacontract.schemas._2004._07.ResponseCriptografiaDescriptografia
     */
    @WebMethod(operationName = "CriptografarChaveCartorio", action = "http://wsassinador.quavovan.com.br/IAssinador/CriptografarChaveCartorio")
    @WebResult(name = "CriptografarChaveCartorioResult", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "CriptografarChaveCartorio", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.CriptografarChaveCartorio")
    @ResponseWrapper(localName = "CriptografarChaveCartorioResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.CriptografarChaveCartorioResponse")
    public ResponseCriptografiaDescriptografia criptografarChaveCartorio(
        @WebParam(name = "dados", targetNamespace = "http://wsassinador.quavovan.com.br")
        String dados,
        @WebParam(name = "hash", targetNamespace = "http://wsassinador.quavovan.com.br")
        String hash);

    /**
     * 
     * @param dados
     * @param hash
     * @return
     *     returns org.datacontract.schemas._2004._07.ResponseCriptografiaDescriptografia
     */
    @WebMethod(operationName = "DescriptografarChaveCartorio", action = "http://wsassinador.quavovan.com.br/IAssinador/DescriptografarChaveCartorio")
    @WebResult(name = "DescriptografarChaveCartorioResult", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "DescriptografarChaveCartorio", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.DescriptografarChaveCartorio")
    @ResponseWrapper(localName = "DescriptografarChaveCartorioResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.DescriptografarChaveCartorioResponse")
    public ResponseCriptografiaDescriptografia descriptografarChaveCartorio(
        @WebParam(name = "dados", targetNamespace = "http://wsassinador.quavovan.com.br")
        String dados,
        @WebParam(name = "hash", targetNamespace = "http://wsassinador.quavovan.com.br")
        String hash);

    /**
     * 
     * @param cpf
     * @return
     *     returns org.datacontract.schemas._2004._07.ObterAtributoAmpliaResponse
     */
    @WebMethod(operationName = "ObterAtributoAmplia", action = "http://wsassinador.quavovan.com.br/IAssinador/ObterAtributoAmplia")
    @WebResult(name = "ObterAtributoAmpliaResult", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "ObterAtributoAmplia", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.ObterAtributoAmplia")
    @ResponseWrapper(localName = "ObterAtributoAmpliaResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.ObterAtributoAmpliaResponse")
    public org.datacontract.schemas._2004._07.ObterAtributoAmpliaResponse obterAtributoAmplia(
        @WebParam(name = "cpf", targetNamespace = "http://wsassinador.quavovan.com.br")
        String cpf);

    /**
     * 
     * @param dados
     * @return
     *     returns org.datacontract.schemas._2004._07.AssinadorResponse
     */
    @WebMethod(operationName = "GerarAtributoAmplia", action = "http://wsassinador.quavovan.com.br/IAssinador/GerarAtributoAmplia")
    @WebResult(name = "GerarAtributoAmpliaResult", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "GerarAtributoAmplia", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.GerarAtributoAmplia")
    @ResponseWrapper(localName = "GerarAtributoAmpliaResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.GerarAtributoAmpliaResponse")
    public AssinadorResponse gerarAtributoAmplia(
        @WebParam(name = "dados", targetNamespace = "http://wsassinador.quavovan.com.br")
        GerarAtributoAmpliaRequest dados);

    /**
     * 
     * @param tspRequest
     * @return
     *     returns org.datacontract.schemas._2004._07.TimestampResponse
     */
    @WebMethod(operationName = "GetTimeStamp2", action = "http://wsassinador.quavovan.com.br/IAssinador/GetTimeStamp2")
    @WebResult(name = "GetTimeStamp2Result", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "GetTimeStamp2", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.GetTimeStamp2")
    @ResponseWrapper(localName = "GetTimeStamp2Response", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.GetTimeStamp2Response")
    public TimestampResponse getTimeStamp2(
        @WebParam(name = "tspRequest", targetNamespace = "http://wsassinador.quavovan.com.br")
        TimestampRequest tspRequest);

    /**
     * 
     * @param base64Binary
     * @param protocolo
     * @param tokenUsuario
     * @param origem
     * @param documentoSolicitante
     * @return
     *     returns org.datacontract.schemas._2004._07.TimestampResponse
     */
    @WebMethod(operationName = "GetTimeStamp", action = "http://wsassinador.quavovan.com.br/IAssinador/GetTimeStamp")
    @WebResult(name = "GetTimeStampResult", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "GetTimeStamp", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.GetTimeStamp")
    @ResponseWrapper(localName = "GetTimeStampResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.GetTimeStampResponse")
    public TimestampResponse getTimeStamp(
        @WebParam(name = "TokenUsuario", targetNamespace = "http://wsassinador.quavovan.com.br")
        String tokenUsuario,
        @WebParam(name = "Base64Binary", targetNamespace = "http://wsassinador.quavovan.com.br")
        byte[] base64Binary,
        @WebParam(name = "DocumentoSolicitante", targetNamespace = "http://wsassinador.quavovan.com.br")
        String documentoSolicitante,
        @WebParam(name = "Protocolo", targetNamespace = "http://wsassinador.quavovan.com.br")
        String protocolo,
        @WebParam(name = "Origem", targetNamespace = "http://wsassinador.quavovan.com.br")
        TimestampOrigem origem);

    /**
     * 
     * @param tspRequestBase64
     * @param protocolo
     * @param tokenUsuario
     * @param origem
     * @param documentoSolicitante
     * @return
     *     returns org.datacontract.schemas._2004._07.TimestampResponse
     */
    @WebMethod(operationName = "GetTimeStampFromBase64", action = "http://wsassinador.quavovan.com.br/IAssinador/GetTimeStampFromBase64")
    @WebResult(name = "GetTimeStampFromBase64Result", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "GetTimeStampFromBase64", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.GetTimeStampFromBase64")
    @ResponseWrapper(localName = "GetTimeStampFromBase64Response", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.GetTimeStampFromBase64Response")
    public TimestampResponse getTimeStampFromBase64(
        @WebParam(name = "TokenUsuario", targetNamespace = "http://wsassinador.quavovan.com.br")
        String tokenUsuario,
        @WebParam(name = "tspRequestBase64", targetNamespace = "http://wsassinador.quavovan.com.br")
        String tspRequestBase64,
        @WebParam(name = "DocumentoSolicitante", targetNamespace = "http://wsassinador.quavovan.com.br")
        String documentoSolicitante,
        @WebParam(name = "Protocolo", targetNamespace = "http://wsassinador.quavovan.com.br")
        String protocolo,
        @WebParam(name = "Origem", targetNamespace = "http://wsassinador.quavovan.com.br")
        TimestampOrigem origem);

    /**
     * 
     * @param oRequest
     * @return
     *     returns org.datacontract.schemas._2004._07.PADESCadastrarArquivoResponse
     */
    @WebMethod(operationName = "PADES_CadastrarArquivo", action = "http://wsassinador.quavovan.com.br/IAssinador/PADES_CadastrarArquivo")
    @WebResult(name = "PADES_CadastrarArquivoResult", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "PADES_CadastrarArquivo", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.PADESCadastrarArquivo")
    @ResponseWrapper(localName = "PADES_CadastrarArquivoResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.PADESCadastrarArquivoResponse")
    public org.datacontract.schemas._2004._07.PADESCadastrarArquivoResponse padesCadastrarArquivo(
        @WebParam(name = "oRequest", targetNamespace = "http://wsassinador.quavovan.com.br")
        PADESCadastrarArquivoRequest oRequest);

    /**
     * 
     * @param oRequest
     * @return
     *     returns org.datacontract.schemas._2004._07.wsassinador.SetContratoExigenciaACResponse
     */
    @WebMethod(operationName = "SetContratoExigenciaAC", action = "http://wsassinador.quavovan.com.br/IAssinador/SetContratoExigenciaAC")
    @WebResult(name = "SetContratoExigenciaACResult", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "SetContratoExigenciaAC", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.SetContratoExigenciaAC")
    @ResponseWrapper(localName = "SetContratoExigenciaACResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.SetContratoExigenciaACResponse")
    public org.datacontract.schemas._2004._07.wsassinador.SetContratoExigenciaACResponse setContratoExigenciaAC(
        @WebParam(name = "oRequest", targetNamespace = "http://wsassinador.quavovan.com.br")
        SetContratoExigenciaACRequest oRequest);

    /**
     * 
     * @param oRequest
     * @return
     *     returns org.datacontract.schemas._2004._07.wsassinador.SetContratoAverbadoACResponse
     */
    @WebMethod(operationName = "SetContratoAverbadoAC", action = "http://wsassinador.quavovan.com.br/IAssinador/SetContratoAverbadoAC")
    @WebResult(name = "SetContratoAverbadoACResult", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "SetContratoAverbadoAC", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.SetContratoAverbadoAC")
    @ResponseWrapper(localName = "SetContratoAverbadoACResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.SetContratoAverbadoACResponse")
    public org.datacontract.schemas._2004._07.wsassinador.SetContratoAverbadoACResponse setContratoAverbadoAC(
        @WebParam(name = "oRequest", targetNamespace = "http://wsassinador.quavovan.com.br")
        SetContratoAverbadoACRequest oRequest);

    /**
     * 
     * @param idInstituicao
     * @param hash
     * @param nrProtocolo
     * @return
     *     returns org.datacontract.schemas._2004._07.wsassinador.ListarSolicitacoesEProtocoloResponse
     */
    @WebMethod(operationName = "ListarSolicitacoesEProtocolo", action = "http://wsassinador.quavovan.com.br/IAssinador/ListarSolicitacoesEProtocolo")
    @WebResult(name = "ListarSolicitacoesEProtocoloResult", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "ListarSolicitacoesEProtocolo", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.ListarSolicitacoesEProtocolo")
    @ResponseWrapper(localName = "ListarSolicitacoesEProtocoloResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.ListarSolicitacoesEProtocoloResponse")
    public org.datacontract.schemas._2004._07.wsassinador.ListarSolicitacoesEProtocoloResponse listarSolicitacoesEProtocolo(
        @WebParam(name = "nrProtocolo", targetNamespace = "http://wsassinador.quavovan.com.br")
        String nrProtocolo,
        @WebParam(name = "IdInstituicao", targetNamespace = "http://wsassinador.quavovan.com.br")
        Integer idInstituicao,
        @WebParam(name = "Hash", targetNamespace = "http://wsassinador.quavovan.com.br")
        String hash);

    /**
     * 
     * @param idInstituicao
     * @param hash
     * @param protocoloPenhora
     * @return
     *     returns org.datacontract.schemas._2004._07.wsassinador.ListarSolicitacoesStatusPOResponse
     */
    @WebMethod(operationName = "ListarSolicitacoesStatusPO", action = "http://wsassinador.quavovan.com.br/IAssinador/ListarSolicitacoesStatusPO")
    @WebResult(name = "ListarSolicitacoesStatusPOResult", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "ListarSolicitacoesStatusPO", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.ListarSolicitacoesStatusPO")
    @ResponseWrapper(localName = "ListarSolicitacoesStatusPOResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.ListarSolicitacoesStatusPOResponse")
    public org.datacontract.schemas._2004._07.wsassinador.ListarSolicitacoesStatusPOResponse listarSolicitacoesStatusPO(
        @WebParam(name = "ProtocoloPenhora", targetNamespace = "http://wsassinador.quavovan.com.br")
        String protocoloPenhora,
        @WebParam(name = "IdInstituicao", targetNamespace = "http://wsassinador.quavovan.com.br")
        Integer idInstituicao,
        @WebParam(name = "Hash", targetNamespace = "http://wsassinador.quavovan.com.br")
        String hash);

    /**
     * 
     * @param oRequest
     * @return
     *     returns org.datacontract.schemas._2004._07.wsassinador.SetPenhoraAverbadoPOResponse
     */
    @WebMethod(operationName = "SetPenhoraAverbadoPO", action = "http://wsassinador.quavovan.com.br/IAssinador/SetPenhoraAverbadoPO")
    @WebResult(name = "SetPenhoraAverbadoPOResult", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "SetPenhoraAverbadoPO", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.SetPenhoraAverbadoPO")
    @ResponseWrapper(localName = "SetPenhoraAverbadoPOResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.SetPenhoraAverbadoPOResponse")
    public org.datacontract.schemas._2004._07.wsassinador.SetPenhoraAverbadoPOResponse setPenhoraAverbadoPO(
        @WebParam(name = "oRequest", targetNamespace = "http://wsassinador.quavovan.com.br")
        SetPenhoraAverbadoPORequest oRequest);

    /**
     * 
     * @param oRequest
     * @return
     *     returns org.datacontract.schemas._2004._07.wsassinador.SetPenhoraExigenciaPOResponse
     */
    @WebMethod(operationName = "SetPenhoraExigenciaPO", action = "http://wsassinador.quavovan.com.br/IAssinador/SetPenhoraExigenciaPO")
    @WebResult(name = "SetPenhoraExigenciaPOResult", targetNamespace = "http://wsassinador.quavovan.com.br")
    @RequestWrapper(localName = "SetPenhoraExigenciaPO", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.SetPenhoraExigenciaPO")
    @ResponseWrapper(localName = "SetPenhoraExigenciaPOResponse", targetNamespace = "http://wsassinador.quavovan.com.br", className = "br.com.quavovan.wsassinador.SetPenhoraExigenciaPOResponse")
    public org.datacontract.schemas._2004._07.wsassinador.SetPenhoraExigenciaPOResponse setPenhoraExigenciaPO(
        @WebParam(name = "oRequest", targetNamespace = "http://wsassinador.quavovan.com.br")
        SetPenhoraExigenciaPORequest oRequest);

}
