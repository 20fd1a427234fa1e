package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.assinador_dal.TimestampOrigem;

/**
 * <p>Classe Java de anonymous complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}TokenUsuario"/>
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}Base64Binary"/>
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}DocumentoSolicitante"/>
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}Protocolo"/>
 *         &lt;element name="Origem" type="TimestampOrigem" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "tokenUsuario",
    "base64Binary",
    "documentoSolicitante",
    "protocolo",
    "origem"
})
@XmlRootElement(name = "GetTimeStamp")
public class GetTimeStamp {

    // JAXB writes these fields in propOrder: TokenUsuario, Base64Binary, DocumentoSolicitante,
    // Protocolo, then Origem. Changing propOrder changes the element order the service receives. A
    // null wrapper omits its element.
    @XmlElementRef(name = "TokenUsuario", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<String> tokenUsuario;
    // Holds raw bytes. JAXB writes them as base64 text, four characters per three bytes, so 300
    // bytes become 400 characters. Passing already-encoded bytes would encode them twice.
    @XmlElementRef(name = "Base64Binary", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<byte[]> base64Binary;
    @XmlElementRef(name = "DocumentoSolicitante", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<String> documentoSolicitante;
    @XmlElementRef(name = "Protocolo", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<String> protocolo;
    // Unlike the wrapped fields, this is a plain element. A null origem is left out, as
    // minOccurs="0" allows, and it cannot be sent as explicit nil.
    @XmlElement(name = "Origem")
    protected TimestampOrigem origem;

    /**
     * Obtém o valor da propriedade tokenUsuario.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTokenUsuario() {
        return tokenUsuario;
    }

    /**
     * Define o valor da propriedade tokenUsuario.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTokenUsuario(JAXBElement<String> value) {
        // The wrapper's QName must be TokenUsuario in the service namespace, because it names the
        // element written.
        this.tokenUsuario = value;
    }

    /**
     * Obtém o valor da propriedade base64Binary.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public JAXBElement<byte[]> getBase64Binary() {
        return base64Binary;
    }

    /**
     * Define o valor da propriedade base64Binary.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public void setBase64Binary(JAXBElement<byte[]> value) {
        // Wrap the unencoded bytes under the QName Base64Binary in the service namespace.
        this.base64Binary = value;
    }

    /**
     * Obtém o valor da propriedade documentoSolicitante.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDocumentoSolicitante() {
        return documentoSolicitante;
    }

    /**
     * Define o valor da propriedade documentoSolicitante.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDocumentoSolicitante(JAXBElement<String> value) {
        // Use the QName DocumentoSolicitante in the service namespace. A nil-marked wrapper sends
        // explicit nil.
        this.documentoSolicitante = value;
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
        // Needs the QName Protocolo in the service namespace, the name declared on the field.
        this.protocolo = value;
    }

    /**
     * Obtém o valor da propriedade origem.
     * 
     * @return
     *     possible object is
     *     {@link TimestampOrigem }
     *     
     */
    public TimestampOrigem getOrigem() {
        return origem;
    }

    /**
     * Define o valor da propriedade origem.
     * 
     * @param value
     *     allowed object is
     *     {@link TimestampOrigem }
     *     
     */
    public void setOrigem(TimestampOrigem value) {
        // Setting null removes Origem from the next request instead of sending an empty element.
        this.origem = value;
    }

}
