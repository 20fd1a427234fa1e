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
 *         &lt;element name="TipoAnexoAssinadoResult" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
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
    "tipoAnexoAssinadoResult",
    "tipoArquivo"
})
@XmlRootElement(name = "TipoAnexoAssinadoResponse")
public class TipoAnexoAssinadoResponse {

    // The schema marks this boolean required, but it is held as Boolean, so it reads null if a
    // reply omits it.
    @XmlElement(name = "TipoAnexoAssinadoResult")
    protected Boolean tipoAnexoAssinadoResult;
    // Optional element wrapped in JAXBElement so that an absent element (null field) and an
    // explicit nil can be told apart. It has the same QName as TipoArquivo in
    // TipoAnexoTempURLResponse.
    @XmlElementRef(name = "TipoArquivo", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<String> tipoArquivo;

    /**
     * Gets the value of the tipoAnexoAssinadoResult property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isTipoAnexoAssinadoResult() {
        // Returns Boolean, not boolean. Unboxing a null from an incomplete reply throws
        // NullPointerException.
        return tipoAnexoAssinadoResult;
    }

    /**
     * Sets the value of the tipoAnexoAssinadoResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setTipoAnexoAssinadoResult(Boolean value) {
        this.tipoAnexoAssinadoResult = value;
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
        // Null means TipoArquivo was absent. Otherwise read the text with getValue(), which is
        // null when the element was nil.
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
