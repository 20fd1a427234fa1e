package org.datacontract.schemas._2004._07.wsassinador;

import com.microsoft.schemas._2003._10.serialization.arrays.ArrayOfstring;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.MensagemRetorno;

/**
 * <p>Classe Java de ListarSolicitacoesStatusPO_Response complex type.
 * <p>O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="ListarSolicitacoesStatusPO_Response">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AssistenciaJudiciariaGratuita" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="DepositoPrevio" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="DescricaoStatusCompleto" type="{http://schemas.microsoft.com/2003/10/Serialization/}string" minOccurs="0"/>
 *         &lt;element name="DispensaDeposito" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="Gratuidade" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="IDPedido" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="IDStatusCompleto" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="IDTipoPagamento" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="IDTipoPedido" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="Matriculas" type="{http://schemas.microsoft.com/2003/10/Serialization/Arrays}ArrayOfstring" minOccurs="0"/>
 *         &lt;element name="Mensagem" type="{http://schemas.datacontract.org/2004/07/}MensagemRetorno" minOccurs="0"/>
 *         &lt;element name="Prenotado" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="ProtocoloPedido" type="{http://schemas.microsoft.com/2003/10/Serialization/}string" minOccurs="0"/>
 *         &lt;element name="TipoPagamento" type="{http://schemas.microsoft.com/2003/10/Serialization/}string" minOccurs="0"/>
 *         &lt;element name="TipoPedido" type="{http://schemas.microsoft.com/2003/10/Serialization/}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListarSolicitacoesStatusPO_Response", propOrder = {
    "assistenciaJudiciariaGratuita",
    "depositoPrevio",
    "descricaoStatusCompleto",
    "dispensaDeposito",
    "gratuidade",
    "idPedido",
    "idStatusCompleto",
    "idTipoPagamento",
    "idTipoPedido",
    "matriculas",
    "mensagem",
    "prenotado",
    "protocoloPedido",
    "tipoPagamento",
    "tipoPedido"
})
public class ListarSolicitacoesStatusPOResponse {

    // propOrder lists these field names in the schema's sequence order, so renaming a field means
    // changing its entry there too. The flags are Boolean rather than boolean so an absent element
    // stays null instead of reading as false.
    @XmlElement(name = "AssistenciaJudiciariaGratuita")
    protected Boolean assistenciaJudiciariaGratuita;
    @XmlElement(name = "DepositoPrevio")
    protected Boolean depositoPrevio;
    // String elements in this type are wrapped in JAXBElement, which separates an absent element
    // (field null) from a nil one (wrapper with null value). Each needs a matching @XmlElementDecl
    // in the WSAssinador namespace.
    @XmlElementRef(name = "DescricaoStatusCompleto", namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", type = JAXBElement.class)
    protected JAXBElement<String> descricaoStatusCompleto;
    @XmlElement(name = "DispensaDeposito")
    protected Boolean dispensaDeposito;
    @XmlElement(name = "Gratuidade")
    protected Boolean gratuidade;
    // The ID fields are Integer for the same reason as the flags: an absent element leaves null,
    // never zero.
    @XmlElement(name = "IDPedido")
    protected Integer idPedido;
    @XmlElement(name = "IDStatusCompleto")
    protected Integer idStatusCompleto;
    @XmlElement(name = "IDTipoPagamento")
    protected Integer idTipoPagamento;
    @XmlElement(name = "IDTipoPedido")
    protected Integer idTipoPedido;
    // The whole ArrayOfstring is one optional element. A null field means no Matriculas element,
    // which differs from a present but empty list.
    @XmlElementRef(name = "Matriculas", namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", type = JAXBElement.class)
    protected JAXBElement<ArrayOfstring> matriculas;
    // The element namespace is WSAssinador even though MensagemRetorno is declared in the parent
    // datacontract namespace.
    @XmlElementRef(name = "Mensagem", namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", type = JAXBElement.class)
    protected JAXBElement<MensagemRetorno> mensagem;
    @XmlElement(name = "Prenotado")
    protected Boolean prenotado;
    @XmlElementRef(name = "ProtocoloPedido", namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", type = JAXBElement.class)
    protected JAXBElement<String> protocoloPedido;
    @XmlElementRef(name = "TipoPagamento", namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", type = JAXBElement.class)
    protected JAXBElement<String> tipoPagamento;
    @XmlElementRef(name = "TipoPedido", namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", type = JAXBElement.class)
    protected JAXBElement<String> tipoPedido;

    /**
     * Obt√©m o valor da propriedade assistenciaJudiciariaGratuita.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAssistenciaJudiciariaGratuita() {
        // Returns null when the element was absent, so using the result directly in a condition
        // throws NullPointerException on unboxing. Boolean.TRUE.equals(...) treats null as false.
        return assistenciaJudiciariaGratuita;
    }

    /**
     * Define o valor da propriedade assistenciaJudiciariaGratuita.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAssistenciaJudiciariaGratuita(Boolean value) {
        this.assistenciaJudiciariaGratuita = value;
    }

    /**
     * Obt√©m o valor da propriedade depositoPrevio.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDepositoPrevio() {
        // Same null rule: a missing DepositoPrevio is null, not false.
        return depositoPrevio;
    }

    /**
     * Define o valor da propriedade depositoPrevio.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDepositoPrevio(Boolean value) {
        this.depositoPrevio = value;
    }

    /**
     * Obt√©m o valor da propriedade descricaoStatusCompleto.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDescricaoStatusCompleto() {
        return descricaoStatusCompleto;
    }

    /**
     * Define o valor da propriedade descricaoStatusCompleto.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDescricaoStatusCompleto(JAXBElement<String> value) {
        this.descricaoStatusCompleto = value;
    }

    /**
     * Obt√©m o valor da propriedade dispensaDeposito.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDispensaDeposito() {
        // A missing DispensaDeposito is null, not false; unboxing it throws NullPointerException.
        return dispensaDeposito;
    }

    /**
     * Define o valor da propriedade dispensaDeposito.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDispensaDeposito(Boolean value) {
        this.dispensaDeposito = value;
    }

    /**
     * Obt√©m o valor da propriedade gratuidade.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isGratuidade() {
        // A missing Gratuidade is null, not false.
        return gratuidade;
    }

    /**
     * Define o valor da propriedade gratuidade.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setGratuidade(Boolean value) {
        this.gratuidade = value;
    }

    /**
     * Obt√©m o valor da propriedade idPedido.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getIDPedido() {
        // Null when IDPedido was absent; unboxing to int then throws NullPointerException.
        return idPedido;
    }

    /**
     * Define o valor da propriedade idPedido.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setIDPedido(Integer value) {
        this.idPedido = value;
    }

    /**
     * Obt√©m o valor da propriedade idStatusCompleto.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getIDStatusCompleto() {
        // Null when IDStatusCompleto was absent, not zero.
        return idStatusCompleto;
    }

    /**
     * Define o valor da propriedade idStatusCompleto.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setIDStatusCompleto(Integer value) {
        this.idStatusCompleto = value;
    }

    /**
     * Obt√©m o valor da propriedade idTipoPagamento.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getIDTipoPagamento() {
        return idTipoPagamento;
    }

    /**
     * Define o valor da propriedade idTipoPagamento.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setIDTipoPagamento(Integer value) {
        this.idTipoPagamento = value;
    }

    /**
     * Obt√©m o valor da propriedade idTipoPedido.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getIDTipoPedido() {
        return idTipoPedido;
    }

    /**
     * Define o valor da propriedade idTipoPedido.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setIDTipoPedido(Integer value) {
        this.idTipoPedido = value;
    }

    /**
     * Obt√©m o valor da propriedade matriculas.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfstring }{@code >}
     *     
     */
    public JAXBElement<ArrayOfstring> getMatriculas() {
        // Check the wrapper for null and then getValue() for nil before reading the strings.
        return matriculas;
    }

    /**
     * Define o valor da propriedade matriculas.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfstring }{@code >}
     *     
     */
    public void setMatriculas(JAXBElement<ArrayOfstring> value) {
        this.matriculas = value;
    }

    /**
     * Obt√©m o valor da propriedade mensagem.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link MensagemRetorno }{@code >}
     *     
     */
    public JAXBElement<MensagemRetorno> getMensagem() {
        // Returns the stored wrapper itself, so changes through it are seen by this response.
        return mensagem;
    }

    /**
     * Define o valor da propriedade mensagem.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link MensagemRetorno }{@code >}
     *     
     */
    public void setMensagem(JAXBElement<MensagemRetorno> value) {
        this.mensagem = value;
    }

    /**
     * Obt√©m o valor da propriedade prenotado.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isPrenotado() {
        // Same null rule as the other flags: a missing Prenotado is null, not false.
        return prenotado;
    }

    /**
     * Define o valor da propriedade prenotado.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setPrenotado(Boolean value) {
        this.prenotado = value;
    }

    /**
     * Obt√©m o valor da propriedade protocoloPedido.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getProtocoloPedido() {
        // The ProtocoloPedido text is reached through getValue(). The wrapper is null when the
        // element was absent.
        return protocoloPedido;
    }

    /**
     * Define o valor da propriedade protocoloPedido.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setProtocoloPedido(JAXBElement<String> value) {
        this.protocoloPedido = value;
    }

    /**
     * Obt√©m o valor da propriedade tipoPagamento.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTipoPagamento() {
        return tipoPagamento;
    }

    /**
     * Define o valor da propriedade tipoPagamento.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTipoPagamento(JAXBElement<String> value) {
        this.tipoPagamento = value;
    }

    /**
     * Obt√©m o valor da propriedade tipoPedido.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTipoPedido() {
        return tipoPedido;
    }

    /**
     * Define o valor da propriedade tipoPedido.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTipoPedido(JAXBElement<String> value) {
        this.tipoPedido = value;
    }

}
