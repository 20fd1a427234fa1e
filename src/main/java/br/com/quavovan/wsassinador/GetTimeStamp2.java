package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.TimestampRequest;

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
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}tspRequest"/>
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
    "tspRequest"
})
@XmlRootElement(name = "GetTimeStamp2")
public class GetTimeStamp2 {

    // The sole request element, read from the field directly. A null tspRequest sends the
    // operation with the element omitted.
    @XmlElementRef(name = "tspRequest", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<TimestampRequest> tspRequest;

    /**
     * Obtém o valor da propriedade tspRequest.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link TimestampRequest }{@code >}
     *     
     */
    public JAXBElement<TimestampRequest> getTspRequest() {
        return tspRequest;
    }

    /**
     * Define o valor da propriedade tspRequest.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link TimestampRequest }{@code >}
     *     
     */
    public void setTspRequest(JAXBElement<TimestampRequest> value) {
        // The wrapper's QName must be tspRequest in the service namespace, since that QName is
        // written as the element name.
        this.tspRequest = value;
    }

}
