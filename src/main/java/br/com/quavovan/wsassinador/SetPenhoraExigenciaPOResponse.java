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
 *         &lt;element name="SetPenhoraExigenciaPOResult" type="{http://schemas.datacontract.org/2004/07/wsassinador}SetPenhoraExigenciaPOResponse" minOccurs="0"/>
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
    "setPenhoraExigenciaPOResult"
})
@XmlRootElement(name = "SetPenhoraExigenciaPOResponse")
public class SetPenhoraExigenciaPOResponse {

    // Fully qualified because the payload type in the org.datacontract package has the same simple
    // name as this class, so importing it would clash. The element belongs to this package's
    // namespace, while the wrapped type's own fields follow the datacontract schema.
    @XmlElementRef(name = "SetPenhoraExigenciaPOResult", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<org.datacontract.schemas._2004._07.wsassinador.SetPenhoraExigenciaPOResponse> setPenhoraExigenciaPOResult;

    /**
     * Gets the value of the setPenhoraExigenciaPOResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.wsassinador.SetPenhoraExigenciaPOResponse }{@code >}
     *     
     */
    public JAXBElement<org.datacontract.schemas._2004._07.wsassinador.SetPenhoraExigenciaPOResponse> getSetPenhoraExigenciaPOResult() {
        // Null means the result element was absent. A JAXBElement whose value is nil means it was
        // sent as xsi:nil. Check both before reading.
        return setPenhoraExigenciaPOResult;
    }

    /**
     * Sets the value of the setPenhoraExigenciaPOResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.wsassinador.SetPenhoraExigenciaPOResponse }{@code >}
     *     
     */
    public void setSetPenhoraExigenciaPOResult(JAXBElement<org.datacontract.schemas._2004._07.wsassinador.SetPenhoraExigenciaPOResponse> value) {
        // A value set here must carry the element name and namespace declared on the field,
        // because the reference resolves by that QName.
        this.setPenhoraExigenciaPOResult = value;
    }

}
