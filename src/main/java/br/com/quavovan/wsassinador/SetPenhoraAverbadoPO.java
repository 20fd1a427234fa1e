package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.wsassinador.SetPenhoraAverbadoPORequest;

/**
 * 
 * 					Objeto de Request
 * 
 * 
 * <p>Classe Java de anonymous complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}oRequest" minOccurs="0"/>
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
    "oRequest"
})
@XmlRootElement(name = "SetPenhoraAverbadoPO")
public class SetPenhoraAverbadoPO {

    @XmlElementRef(name = "oRequest", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<SetPenhoraAverbadoPORequest> oRequest;

    /**
     * Obtem o valor da propriedade oRequest.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link SetPenhoraAverbadoPORequest }{@code >}
     *     
     */
    public JAXBElement<SetPenhoraAverbadoPORequest> getORequest() {
        // Returns the stored wrapper itself, so edits to the request inside it affect later
        // marshalling.
        return oRequest;
    }

    /**
     * Define o valor da propriedade oRequest.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link SetPenhoraAverbadoPORequest }{@code >}
     *     
     */
    public void setORequest(JAXBElement<SetPenhoraAverbadoPORequest> value) {
        // Null omits oRequest.
        this.oRequest = value;
    }

}
