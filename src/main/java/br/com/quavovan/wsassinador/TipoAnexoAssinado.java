package br.com.quavovan.wsassinador;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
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
 *         &lt;element name="IdAnexoP7S" type="{http://www.w3.org/2001/XMLSchema}int"/>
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
    "idAnexoP7S"
})
@XmlRootElement(name = "TipoAnexoAssinado")
public class TipoAnexoAssinado {

    // The XML name starts with a capital I, unlike the field, so the explicit name is needed. The
    // schema requires this element, so set it before marshalling: a null Integer leaves it out.
    @XmlElement(name = "IdAnexoP7S")
    protected Integer idAnexoP7S;

    /**
     * Gets the value of the idAnexoP7S property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getIdAnexoP7S() {
        // Null when the element was absent from the parsed XML.
        return idAnexoP7S;
    }

    /**
     * Sets the value of the idAnexoP7S property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setIdAnexoP7S(Integer value) {
        this.idAnexoP7S = value;
    }

}
