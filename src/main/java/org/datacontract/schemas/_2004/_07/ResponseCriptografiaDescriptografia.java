package org.datacontract.schemas._2004._07;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de ResponseCriptografiaDescriptografia complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="ResponseCriptografiaDescriptografia">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Dado" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Mensagem" type="{http://schemas.datacontract.org/2004/07/}MensagemRetorno" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponseCriptografiaDescriptografia", propOrder = {
    "dado",
    "mensagem"
})
public class ResponseCriptografiaDescriptografia {

    // Dado is optional string content, and a null field means no Dado element was received.
    @XmlElementRef(name = "Dado", namespace = "http://schemas.datacontract.org/2004/07/", type = JAXBElement.class)
    protected JAXBElement<String> dado;
    // Mensagem is optional and a null field means it was absent, so check before reading its
    // contents.
    @XmlElementRef(name = "Mensagem", namespace = "http://schemas.datacontract.org/2004/07/", type = JAXBElement.class)
    protected JAXBElement<MensagemRetorno> mensagem;

    /**
     * Obtém o valor da propriedade dado.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDado() {
        // Returns the wrapper; the string is getValue(), which may also be null.
        return dado;
    }

    /**
     * Define o valor da propriedade dado.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDado(JAXBElement<String> value) {
        // Marshalling uses the wrapper's own name, so build it for Dado in this namespace.
        this.dado = value;
    }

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

}
