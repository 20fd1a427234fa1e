package org.datacontract.schemas._2004._07.assinador_dal;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * JAXB reads and writes the fields directly, so getters and setters are bypassed during
 * marshalling and unmarshalling, and any logic added to them will not run on parsed data. The
 * propOrder names are field names, not element names. Renaming a field without updating this list
 * makes JAXB reject the class when the context is built. The list follows a character-code sort of
 * the element names, with capitals before lower case, so CPFCNPJ precedes Complemento. A new
 * element belongs at its sorted position, not at the end, to keep the written sequence in step
 * with that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Solicitacao", propOrder = {
    "apartamento",
    "cep",
    "cpfcnpj",
    "complemento",
    "complementoApto",
    "dataCasamento",
    "dataEfetivado",
    "dataResposta",
    "dataSolicitacao",
    "dataTranscricao",
    "dataTransferencia",
    "edificio",
    "endereco",
    "id",
    "idInstituicao",
    "idPedido",
    "idSubdistrito",
    "idTipoCertidao",
    "idTipoPedido",
    "idVia",
    "imoveisDireitos",
    "livroNumero",
    "lote",
    "loteamento",
    "matricula",
    "nContribuinte",
    "nomeEsposa",
    "nomeMarido",
    "nomeNubentes",
    "nomeRazao",
    "numero",
    "observacoes",
    "protocolo",
    "quadra",
    "rgie",
    "registro",
    "statusSolicitacao",
    "ticket",
    "tipoNome",
    "transcricao"
})
public class Solicitacao {

    // Each field is wrapped in JAXBElement so three states stay distinct. A null field means the
    // element is absent from the XML. A JAXBElement flagged nil means the element was sent as
    // xsi:nil. A JAXBElement with a value means the element carries that value. For strings, an
    // empty element arrives as an empty string, which is distinct from nil.
    @XmlElementRef(name = "Apartamento", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> apartamento;
    @XmlElementRef(name = "CEP", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> cep;
    @XmlElementRef(name = "CPFCNPJ", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> cpfcnpj;
    @XmlElementRef(name = "Complemento", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> complemento;
    @XmlElementRef(name = "ComplementoApto", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> complementoApto;
    // The wrapped XMLGregorianCalendar keeps whatever fields the XML carried, including an
    // undefined time zone, so comparing two dates or converting one to a Date can depend on the
    // default zone. The same applies to every Data* field below.
    @XmlElementRef(name = "DataCasamento", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<XMLGregorianCalendar> dataCasamento;
    @XmlElementRef(name = "DataEfetivado", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<XMLGregorianCalendar> dataEfetivado;
    @XmlElementRef(name = "DataResposta", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<XMLGregorianCalendar> dataResposta;
    @XmlElementRef(name = "DataSolicitacao", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<XMLGregorianCalendar> dataSolicitacao;
    @XmlElementRef(name = "DataTranscricao", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<XMLGregorianCalendar> dataTranscricao;
    @XmlElementRef(name = "DataTransferencia", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<XMLGregorianCalendar> dataTransferencia;
    @XmlElementRef(name = "Edificio", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> edificio;
    @XmlElementRef(name = "Endereco", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> endereco;
    // When the element is nil, getValue() on this wrapper returns null, so unboxing it straight
    // into an int throws NullPointerException. Check the field for null first, then check isNil()
    // or the value.
    @XmlElementRef(name = "ID", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> id;
    @XmlElementRef(name = "IDInstituicao", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> idInstituicao;
    @XmlElementRef(name = "IDPedido", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> idPedido;
    @XmlElementRef(name = "IDSubdistrito", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> idSubdistrito;
    @XmlElementRef(name = "IDTipoCertidao", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> idTipoCertidao;
    @XmlElementRef(name = "IDTipoPedido", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> idTipoPedido;
    @XmlElementRef(name = "IDVia", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> idVia;
    // ImoveisDireitos sorts after IDVia because "D" precedes "m" in character order, which is why
    // it sits after the ID fields in propOrder.
    @XmlElementRef(name = "ImoveisDireitos", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> imoveisDireitos;
    @XmlElementRef(name = "LivroNumero", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> livroNumero;
    @XmlElementRef(name = "Lote", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> lote;
    @XmlElementRef(name = "Loteamento", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> loteamento;
    @XmlElementRef(name = "Matricula", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> matricula;
    // NContribuinte precedes NomeEsposa for the same character-order reason: "C" precedes "o".
    @XmlElementRef(name = "NContribuinte", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> nContribuinte;
    @XmlElementRef(name = "NomeEsposa", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> nomeEsposa;
    @XmlElementRef(name = "NomeMarido", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> nomeMarido;
    @XmlElementRef(name = "NomeNubentes", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> nomeNubentes;
    @XmlElementRef(name = "NomeRazao", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> nomeRazao;
    @XmlElementRef(name = "Numero", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> numero;
    @XmlElementRef(name = "Observacoes", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> observacoes;
    @XmlElementRef(name = "Protocolo", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> protocolo;
    @XmlElementRef(name = "Quadra", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> quadra;
    // RGIE precedes Registro because "G" precedes "e" in character order.
    @XmlElementRef(name = "RGIE", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> rgie;
    @XmlElementRef(name = "Registro", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> registro;
    // This is an integer code that may be absent or nil, like every other field here, so a missing
    // status has to be handled separately from any numeric value.
    @XmlElementRef(name = "StatusSolicitacao", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> statusSolicitacao;
    @XmlElementRef(name = "Ticket", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> ticket;
    @XmlElementRef(name = "TipoNome", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> tipoNome;
    // Transcricao is last in propOrder, so an element that sorts after it by character code would
    // go after this field.
    @XmlElementRef(name = "Transcricao", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> transcricao;

    /**
     * Obtém o valor da propriedade apartamento.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getApartamento() {
        // Every getter returns the stored wrapper itself, not a copy. Calling setValue or setNil
        // on the result changes this object and what it later marshals to.
        return apartamento;
    }

    /**
     * Define o valor da propriedade apartamento.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setApartamento(JAXBElement<String> value) {
        // Every setter stores the reference as given. Passing null removes the element from the
        // output, while a nil JAXBElement writes it with xsi:nil. On marshalling, the name carried
        // by the JAXBElement decides which element is written, so it has to match the name and
        // namespace in the field's annotation.
        this.apartamento = value;
    }

    /**
     * Obtém o valor da propriedade cep.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getCEP() {
        // Method names mirror the element casing (getCEP, getID, getRGIE) and do not affect the
        // XML because access is by field. Renaming them is a Java-only change.
        return cep;
    }

    /**
     * Define o valor da propriedade cep.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setCEP(JAXBElement<String> value) {
        this.cep = value;
    }

    /**
     * Obtém o valor da propriedade cpfcnpj.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getCPFCNPJ() {
        return cpfcnpj;
    }

    /**
     * Define o valor da propriedade cpfcnpj.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setCPFCNPJ(JAXBElement<String> value) {
        this.cpfcnpj = value;
    }

    /**
     * Obtém o valor da propriedade complemento.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getComplemento() {
        return complemento;
    }

    /**
     * Define o valor da propriedade complemento.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setComplemento(JAXBElement<String> value) {
        this.complemento = value;
    }

    /**
     * Obtém o valor da propriedade complementoApto.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getComplementoApto() {
        return complementoApto;
    }

    /**
     * Define o valor da propriedade complementoApto.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setComplementoApto(JAXBElement<String> value) {
        this.complementoApto = value;
    }

    /**
     * Obtém o valor da propriedade dataCasamento.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public JAXBElement<XMLGregorianCalendar> getDataCasamento() {
        return dataCasamento;
    }

    /**
     * Define o valor da propriedade dataCasamento.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public void setDataCasamento(JAXBElement<XMLGregorianCalendar> value) {
        this.dataCasamento = value;
    }

    /**
     * Obtém o valor da propriedade dataEfetivado.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public JAXBElement<XMLGregorianCalendar> getDataEfetivado() {
        return dataEfetivado;
    }

    /**
     * Define o valor da propriedade dataEfetivado.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public void setDataEfetivado(JAXBElement<XMLGregorianCalendar> value) {
        this.dataEfetivado = value;
    }

    /**
     * Obtém o valor da propriedade dataResposta.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public JAXBElement<XMLGregorianCalendar> getDataResposta() {
        return dataResposta;
    }

    /**
     * Define o valor da propriedade dataResposta.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public void setDataResposta(JAXBElement<XMLGregorianCalendar> value) {
        this.dataResposta = value;
    }

    /**
     * Obtém o valor da propriedade dataSolicitacao.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public JAXBElement<XMLGregorianCalendar> getDataSolicitacao() {
        return dataSolicitacao;
    }

    /**
     * Define o valor da propriedade dataSolicitacao.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public void setDataSolicitacao(JAXBElement<XMLGregorianCalendar> value) {
        this.dataSolicitacao = value;
    }

    /**
     * Obtém o valor da propriedade dataTranscricao.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public JAXBElement<XMLGregorianCalendar> getDataTranscricao() {
        return dataTranscricao;
    }

    /**
     * Define o valor da propriedade dataTranscricao.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public void setDataTranscricao(JAXBElement<XMLGregorianCalendar> value) {
        this.dataTranscricao = value;
    }

    /**
     * Obtém o valor da propriedade dataTransferencia.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public JAXBElement<XMLGregorianCalendar> getDataTransferencia() {
        return dataTransferencia;
    }

    /**
     * Define o valor da propriedade dataTransferencia.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public void setDataTransferencia(JAXBElement<XMLGregorianCalendar> value) {
        this.dataTransferencia = value;
    }

    /**
     * Obtém o valor da propriedade edificio.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getEdificio() {
        return edificio;
    }

    /**
     * Define o valor da propriedade edificio.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setEdificio(JAXBElement<String> value) {
        this.edificio = value;
    }

    /**
     * Obtém o valor da propriedade endereco.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getEndereco() {
        return endereco;
    }

    /**
     * Define o valor da propriedade endereco.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setEndereco(JAXBElement<String> value) {
        this.endereco = value;
    }

    /**
     * Obtém o valor da propriedade id.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getID() {
        return id;
    }

    /**
     * Define o valor da propriedade id.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setID(JAXBElement<Integer> value) {
        this.id = value;
    }

    /**
     * Obtém o valor da propriedade idInstituicao.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getIDInstituicao() {
        return idInstituicao;
    }

    /**
     * Define o valor da propriedade idInstituicao.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setIDInstituicao(JAXBElement<Integer> value) {
        this.idInstituicao = value;
    }

    /**
     * Obtém o valor da propriedade idPedido.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getIDPedido() {
        return idPedido;
    }

    /**
     * Define o valor da propriedade idPedido.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setIDPedido(JAXBElement<Integer> value) {
        this.idPedido = value;
    }

    /**
     * Obtém o valor da propriedade idSubdistrito.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getIDSubdistrito() {
        return idSubdistrito;
    }

    /**
     * Define o valor da propriedade idSubdistrito.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setIDSubdistrito(JAXBElement<Integer> value) {
        this.idSubdistrito = value;
    }

    /**
     * Obtém o valor da propriedade idTipoCertidao.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getIDTipoCertidao() {
        return idTipoCertidao;
    }

    /**
     * Define o valor da propriedade idTipoCertidao.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setIDTipoCertidao(JAXBElement<Integer> value) {
        this.idTipoCertidao = value;
    }

    /**
     * Obtém o valor da propriedade idTipoPedido.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getIDTipoPedido() {
        return idTipoPedido;
    }

    /**
     * Define o valor da propriedade idTipoPedido.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setIDTipoPedido(JAXBElement<Integer> value) {
        this.idTipoPedido = value;
    }

    /**
     * Obtém o valor da propriedade idVia.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getIDVia() {
        return idVia;
    }

    /**
     * Define o valor da propriedade idVia.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setIDVia(JAXBElement<Integer> value) {
        this.idVia = value;
    }

    /**
     * Obtém o valor da propriedade imoveisDireitos.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getImoveisDireitos() {
        return imoveisDireitos;
    }

    /**
     * Define o valor da propriedade imoveisDireitos.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setImoveisDireitos(JAXBElement<Integer> value) {
        this.imoveisDireitos = value;
    }

    /**
     * Obtém o valor da propriedade livroNumero.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getLivroNumero() {
        return livroNumero;
    }

    /**
     * Define o valor da propriedade livroNumero.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setLivroNumero(JAXBElement<String> value) {
        this.livroNumero = value;
    }

    /**
     * Obtém o valor da propriedade lote.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getLote() {
        return lote;
    }

    /**
     * Define o valor da propriedade lote.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setLote(JAXBElement<String> value) {
        this.lote = value;
    }

    /**
     * Obtém o valor da propriedade loteamento.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getLoteamento() {
        return loteamento;
    }

    /**
     * Define o valor da propriedade loteamento.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setLoteamento(JAXBElement<String> value) {
        this.loteamento = value;
    }

    /**
     * Obtém o valor da propriedade matricula.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getMatricula() {
        return matricula;
    }

    /**
     * Define o valor da propriedade matricula.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setMatricula(JAXBElement<String> value) {
        this.matricula = value;
    }

    /**
     * Obtém o valor da propriedade nContribuinte.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getNContribuinte() {
        return nContribuinte;
    }

    /**
     * Define o valor da propriedade nContribuinte.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setNContribuinte(JAXBElement<String> value) {
        this.nContribuinte = value;
    }

    /**
     * Obtém o valor da propriedade nomeEsposa.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getNomeEsposa() {
        return nomeEsposa;
    }

    /**
     * Define o valor da propriedade nomeEsposa.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setNomeEsposa(JAXBElement<String> value) {
        this.nomeEsposa = value;
    }

    /**
     * Obtém o valor da propriedade nomeMarido.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getNomeMarido() {
        return nomeMarido;
    }

    /**
     * Define o valor da propriedade nomeMarido.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setNomeMarido(JAXBElement<String> value) {
        this.nomeMarido = value;
    }

    /**
     * Obtém o valor da propriedade nomeNubentes.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getNomeNubentes() {
        return nomeNubentes;
    }

    /**
     * Define o valor da propriedade nomeNubentes.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setNomeNubentes(JAXBElement<String> value) {
        this.nomeNubentes = value;
    }

    /**
     * Obtém o valor da propriedade nomeRazao.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getNomeRazao() {
        return nomeRazao;
    }

    /**
     * Define o valor da propriedade nomeRazao.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setNomeRazao(JAXBElement<String> value) {
        this.nomeRazao = value;
    }

    /**
     * Obtém o valor da propriedade numero.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getNumero() {
        return numero;
    }

    /**
     * Define o valor da propriedade numero.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setNumero(JAXBElement<String> value) {
        this.numero = value;
    }

    /**
     * Obtém o valor da propriedade observacoes.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getObservacoes() {
        return observacoes;
    }

    /**
     * Define o valor da propriedade observacoes.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setObservacoes(JAXBElement<String> value) {
        this.observacoes = value;
    }

    /**
     * Obtém o valor da propriedade protocolo.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getProtocolo() {
        return protocolo;
    }

    /**
     * Define o valor da propriedade protocolo.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setProtocolo(JAXBElement<String> value) {
        this.protocolo = value;
    }

    /**
     * Obtém o valor da propriedade quadra.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getQuadra() {
        return quadra;
    }

    /**
     * Define o valor da propriedade quadra.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setQuadra(JAXBElement<String> value) {
        this.quadra = value;
    }

    /**
     * Obtém o valor da propriedade rgie.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getRGIE() {
        return rgie;
    }

    /**
     * Define o valor da propriedade rgie.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setRGIE(JAXBElement<String> value) {
        this.rgie = value;
    }

    /**
     * Obtém o valor da propriedade registro.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getRegistro() {
        return registro;
    }

    /**
     * Define o valor da propriedade registro.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setRegistro(JAXBElement<String> value) {
        this.registro = value;
    }

    /**
     * Obtém o valor da propriedade statusSolicitacao.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getStatusSolicitacao() {
        return statusSolicitacao;
    }

    /**
     * Define o valor da propriedade statusSolicitacao.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setStatusSolicitacao(JAXBElement<Integer> value) {
        this.statusSolicitacao = value;
    }

    /**
     * Obtém o valor da propriedade ticket.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getTicket() {
        return ticket;
    }

    /**
     * Define o valor da propriedade ticket.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setTicket(JAXBElement<Integer> value) {
        this.ticket = value;
    }

    /**
     * Obtém o valor da propriedade tipoNome.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getTipoNome() {
        return tipoNome;
    }

    /**
     * Define o valor da propriedade tipoNome.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setTipoNome(JAXBElement<Integer> value) {
        this.tipoNome = value;
    }

    /**
     * Obtém o valor da propriedade transcricao.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTranscricao() {
        return transcricao;
    }

    /**
     * Define o valor da propriedade transcricao.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTranscricao(JAXBElement<String> value) {
        this.transcricao = value;
    }

}
