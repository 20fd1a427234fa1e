package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="TipoArquivoAssinadoResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "tipoArquivoAssinadoResult"
})
@XmlRootElement(name = "TipoArquivoAssinadoResponse")
public class TipoArquivoAssinadoResponse {

    // The result is a plain optional string. The wrapper separates a reply that omits it (null
    // field) from one that sends it as nil (getValue() returns null). Handle both cases before
    // using the text.
    @XmlElementRef(name = "TipoArquivoAssinadoResult", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<String> tipoArquivoAssinadoResult;

    /**
     * Gets the value of the tipoArquivoAssinadoResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTipoArquivoAssinadoResult() {
        // Null when the reply has no TipoArquivoAssinadoResult element.
        return tipoArquivoAssinadoResult;
    }

    /**
     * Sets the value of the tipoArquivoAssinadoResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTipoArquivoAssinadoResult(JAXBElement<String> value) {
        this.tipoArquivoAssinadoResult = value;
    }

}
