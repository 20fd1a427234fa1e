package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 					Objeto de retorno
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
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}SetContratoAverbadoACResult" minOccurs="0"/>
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
    "setContratoAverbadoACResult"
})
@XmlRootElement(name = "SetContratoAverbadoACResponse")
public class SetContratoAverbadoACResponse {

    // The payload type lives in org.datacontract.schemas._2004._07.wsassinador and shares this
    // class's simple name, hence the full name. Access is by field, so JAXB sets this directly
    // when unmarshalling and the setter is not called.
    @XmlElementRef(name = "SetContratoAverbadoACResult", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<org.datacontract.schemas._2004._07.wsassinador.SetContratoAverbadoACResponse> setContratoAverbadoACResult;

    /**
     * Obtem o valor da propriedade setContratoAverbadoACResult.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.wsassinador.SetContratoAverbadoACResponse }{@code >}
     *     
     */
    public JAXBElement<org.datacontract.schemas._2004._07.wsassinador.SetContratoAverbadoACResponse> getSetContratoAverbadoACResult() {
        // Null means no SetContratoAverbadoACResult element arrived. A nil element yields a
        // wrapper with a null value, so check both.
        return setContratoAverbadoACResult;
    }

    /**
     * Define o valor da propriedade setContratoAverbadoACResult.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.wsassinador.SetContratoAverbadoACResponse }{@code >}
     *     
     */
    public void setSetContratoAverbadoACResult(JAXBElement<org.datacontract.schemas._2004._07.wsassinador.SetContratoAverbadoACResponse> value) {
        // Null omits the element when marshalling.
        this.setContratoAverbadoACResult = value;
    }

}
