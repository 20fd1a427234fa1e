package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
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
 *         &lt;element name="TipoAnexoTempURLResult" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="TipoArquivo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "tipoAnexoTempURLResult",
    "tipoArquivo"
})
@XmlRootElement(name = "TipoAnexoTempURLResponse")
public class TipoAnexoTempURLResponse {

    // The schema marks this boolean required, yet the wrapper type reads null when a reply leaves
    // it out. Check it before unboxing.
    @XmlElement(name = "TipoAnexoTempURLResult")
    protected Boolean tipoAnexoTempURLResult;
    // Same QName as TipoArquivo in TipoAnexoAssinadoResponse, so both replies share one element
    // declaration. Wrapped to tell an absent element (null field) from a nil one.
    @XmlElementRef(name = "TipoArquivo", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<String> tipoArquivo;

    /**
     * Gets the value of the tipoAnexoTempURLResult property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isTipoAnexoTempURLResult() {
        // Unboxing this straight into boolean throws NullPointerException when the element was
        // missing.
        return tipoAnexoTempURLResult;
    }

    /**
     * Sets the value of the tipoAnexoTempURLResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setTipoAnexoTempURLResult(Boolean value) {
        this.tipoAnexoTempURLResult = value;
    }

    /**
     * Gets the value of the tipoArquivo property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTipoArquivo() {
        // There are two null cases: a null return means the element was absent, and getValue()
        // returning null means it was nil.
        return tipoArquivo;
    }

    /**
     * Sets the value of the tipoArquivo property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTipoArquivo(JAXBElement<String> value) {
        this.tipoArquivo = value;
    }

}
