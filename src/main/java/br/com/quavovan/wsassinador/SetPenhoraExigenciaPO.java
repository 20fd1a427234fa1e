package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.wsassinador.SetPenhoraExigenciaPORequest;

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
@XmlRootElement(name = "SetPenhoraExigenciaPO")
public class SetPenhoraExigenciaPO {

    // With this field null, the SetPenhoraExigenciaPO root is marshalled empty. The element name
    // comes from the wrapper, so it should be oRequest in the service namespace. The field name
    // and its propOrder entry must stay in step.
    @XmlElementRef(name = "oRequest", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<SetPenhoraExigenciaPORequest> oRequest;

    /**
     * Obtem o valor da propriedade oRequest.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link SetPenhoraExigenciaPORequest }{@code >}
     *     
     */
    public JAXBElement<SetPenhoraExigenciaPORequest> getORequest() {
        // Returns the same wrapper on each call, not a copy.
        return oRequest;
    }

    /**
     * Define o valor da propriedade oRequest.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link SetPenhoraExigenciaPORequest }{@code >}
     *     
     */
    public void setORequest(JAXBElement<SetPenhoraExigenciaPORequest> value) {
        // The wrapped request is kept by reference, so edits made before marshalling are sent.
        this.oRequest = value;
    }

}
