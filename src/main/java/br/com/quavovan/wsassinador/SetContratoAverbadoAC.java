package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.wsassinador.SetContratoAverbadoACRequest;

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
@XmlRootElement(name = "SetContratoAverbadoAC")
public class SetContratoAverbadoAC {

    @XmlElementRef(name = "oRequest", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<SetContratoAverbadoACRequest> oRequest;

    /**
     * Obtem o valor da propriedade oRequest.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link SetContratoAverbadoACRequest }{@code >}
     *     
     */
    public JAXBElement<SetContratoAverbadoACRequest> getORequest() {
        // Returns the stored wrapper, so changes to the wrapped request object show up in later
        // marshalling.
        return oRequest;
    }

    /**
     * Define o valor da propriedade oRequest.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link SetContratoAverbadoACRequest }{@code >}
     *     
     */
    public void setORequest(JAXBElement<SetContratoAverbadoACRequest> value) {
        // Accepts null, which removes the element.
        this.oRequest = value;
    }

}
