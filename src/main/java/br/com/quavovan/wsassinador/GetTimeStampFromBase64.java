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
 * Fields are bound directly, so JAXB never calls the accessors below. propOrder fixes the order in
 * which the five elements are written, and a renamed field must be renamed in that list too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "tokenUsuario",
    "tspRequestBase64",
    "documentoSolicitante",
    "protocolo",
    "origem"
})
@XmlRootElement(name = "GetTimeStampFromBase64")
public class GetTimeStampFromBase64 {

    // The tag written comes from the QName held by the JAXBElement. This name and namespace must
    // match an element declaration registered with the context. The capital in "TokenUsuario"
    // differs from "tspRequestBase64" below.
    @XmlElementRef(name = "TokenUsuario", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<String> tokenUsuario;
    // Holds the request already Base64-encoded as text. Nothing in this class decodes or checks
    // it.
    @XmlElementRef(name = "tspRequestBase64", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<String> tspRequestBase64;
    @XmlElementRef(name = "DocumentoSolicitante", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<String> documentoSolicitante;
    @XmlElementRef(name = "Protocolo", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<String> protocolo;
    // This is a plain element, not a wrapper, so a null omits Origem entirely and it can never be
    // sent as nil.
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
        // Stores the caller's wrapper as it is. A null leaves the element out when marshalled.
        this.tokenUsuario = value;
    }

    /**
     * Obtém o valor da propriedade tspRequestBase64.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTspRequestBase64() {
        return tspRequestBase64;
    }

    /**
     * Define o valor da propriedade tspRequestBase64.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTspRequestBase64(JAXBElement<String> value) {
        this.tspRequestBase64 = value;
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
        this.origem = value;
    }

}
