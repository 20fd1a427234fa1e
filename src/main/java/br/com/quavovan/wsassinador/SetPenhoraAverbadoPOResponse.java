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
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}SetPenhoraAverbadoPOResult" minOccurs="0"/>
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
    "setPenhoraAverbadoPOResult"
})
@XmlRootElement(name = "SetPenhoraAverbadoPOResponse")
public class SetPenhoraAverbadoPOResponse {

    // The payload class in org.datacontract.schemas._2004._07.wsassinador shares this class's
    // simple name, so it is written out in full. JAXB fills this field directly when
    // unmarshalling; the setter is not involved.
    @XmlElementRef(name = "SetPenhoraAverbadoPOResult", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<org.datacontract.schemas._2004._07.wsassinador.SetPenhoraAverbadoPOResponse> setPenhoraAverbadoPOResult;

    /**
     * Obtem o valor da propriedade setPenhoraAverbadoPOResult.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.wsassinador.SetPenhoraAverbadoPOResponse }{@code >}
     *     
     */
    public JAXBElement<org.datacontract.schemas._2004._07.wsassinador.SetPenhoraAverbadoPOResponse> getSetPenhoraAverbadoPOResult() {
        // Null means SetPenhoraAverbadoPOResult was missing. A nil element yields a wrapper with a
        // null value, so check both before use.
        return setPenhoraAverbadoPOResult;
    }

    /**
     * Define o valor da propriedade setPenhoraAverbadoPOResult.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.wsassinador.SetPenhoraAverbadoPOResponse }{@code >}
     *     
     */
    public void setSetPenhoraAverbadoPOResult(JAXBElement<org.datacontract.schemas._2004._07.wsassinador.SetPenhoraAverbadoPOResponse> value) {
        // Null omits the element on marshalling.
        this.setPenhoraAverbadoPOResult = value;
    }

}
