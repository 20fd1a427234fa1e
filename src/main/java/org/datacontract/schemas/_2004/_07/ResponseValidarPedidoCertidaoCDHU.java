package org.datacontract.schemas._2004._07;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.assinador_dal.ArrayOfsprWsAssinadorValidarPedidoCertidaoCDHU;

/**
 * <p>Classe Java de ResponseValidarPedidoCertidaoCDHU complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="ResponseValidarPedidoCertidaoCDHU">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Mensagem" type="{http://schemas.datacontract.org/2004/07/}MensagemRetorno" minOccurs="0"/>
 *         &lt;element name="validarPedidoCDHU" type="ArrayOfsprWsAssinadorValidarPedidoCertidaoCDHU" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponseValidarPedidoCertidaoCDHU", propOrder = {
    "mensagem",
    "validarPedidoCDHU"
})
public class ResponseValidarPedidoCertidaoCDHU {

    // Mensagem precedes validarPedidoCDHU, matching the schema sequence; propOrder controls that
    // output order.
    @XmlElementRef(name = "Mensagem", namespace = "http://schemas.datacontract.org/2004/07/", type = JAXBElement.class)
    protected JAXBElement<MensagemRetorno> mensagem;
    // The element name validarPedidoCDHU starts lowercase, unlike the other elements. XML names
    // are case-sensitive, so it must match exactly.
    @XmlElementRef(name = "validarPedidoCDHU", namespace = "http://schemas.datacontract.org/2004/07/", type = JAXBElement.class)
    protected JAXBElement<ArrayOfsprWsAssinadorValidarPedidoCertidaoCDHU> validarPedidoCDHU;

    /**
     * Obtém o valor da propriedade mensagem.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link MensagemRetorno }{@code >}
     *     
     */
    public JAXBElement<MensagemRetorno> getMensagem() {
        // Null when the response carried no Mensagem element.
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
     * Obtém o valor da propriedade validarPedidoCDHU.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfsprWsAssinadorValidarPedidoCertidaoCDHU }{@code >}
     *     
     */
    public JAXBElement<ArrayOfsprWsAssinadorValidarPedidoCertidaoCDHU> getValidarPedidoCDHU() {
        // Returns the wrapper; the array is reached through getValue(), and either may be null.
        return validarPedidoCDHU;
    }

    /**
     * Define o valor da propriedade validarPedidoCDHU.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfsprWsAssinadorValidarPedidoCertidaoCDHU }{@code >}
     *     
     */
    public void setValidarPedidoCDHU(JAXBElement<ArrayOfsprWsAssinadorValidarPedidoCertidaoCDHU> value) {
        // The wrapper's own name is marshalled, so it must be validarPedidoCDHU in this namespace.
        this.validarPedidoCDHU = value;
    }

}
