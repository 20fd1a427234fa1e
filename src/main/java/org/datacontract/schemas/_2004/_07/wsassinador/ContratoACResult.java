package org.datacontract.schemas._2004._07.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de ContratoACResult complex type.
 * <p>O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="ContratoACResult">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ID" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="IdStatus" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="Protocolo" type="{http://schemas.microsoft.com/2003/10/Serialization/}string" minOccurs="0"/>
 *         &lt;element name="Status" type="{http://schemas.microsoft.com/2003/10/Serialization/}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContratoACResult", propOrder = {
    "id",
    "idStatus",
    "protocolo",
    "status"
})
public class ContratoACResult {

    // Plain Integer elements: an absent ID or IdStatus leaves the field null, and a null field is
    // left out when writing, matching minOccurs="0".
    @XmlElement(name = "ID")
    protected Integer id;
    @XmlElement(name = "IdStatus")
    protected Integer idStatus;
    // Wrapped in JAXBElement so an absent Protocolo (field null) can be told apart from one
    // present but nil. The name and namespace must match an @XmlElementDecl in the package's
    // registry.
    @XmlElementRef(name = "Protocolo", namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", type = JAXBElement.class)
    protected JAXBElement<String> protocolo;
    // Same rule as Protocolo. The element namespace here is the WSAssinador one, not the
    // serialization namespace of the string type.
    @XmlElementRef(name = "Status", namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", type = JAXBElement.class)
    protected JAXBElement<String> status;

    /**
     * Obt√©m o valor da propriedade id.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getID() {
        // May return null, and unboxing the result into an int then throws NullPointerException.
        return id;
    }

    /**
     * Define o valor da propriedade id.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setID(Integer value) {
        this.id = value;
    }

    /**
     * Obt√©m o valor da propriedade idStatus.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getIdStatus() {
        return idStatus;
    }

    /**
     * Define o valor da propriedade idStatus.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setIdStatus(Integer value) {
        this.idStatus = value;
    }

    /**
     * Obt√©m o valor da propriedade protocolo.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getProtocolo() {
        // Read the text through getValue() on the wrapper, after checking the wrapper itself for
        // null.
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
     * Obt√©m o valor da propriedade status.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getStatus() {
        return status;
    }

    /**
     * Define o valor da propriedade status.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setStatus(JAXBElement<String> value) {
        this.status = value;
    }

}
