package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.TimestampResponse;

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
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}GetTimeStamp2Result"/>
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
    "getTimeStamp2Result"
})
@XmlRootElement(name = "GetTimeStamp2Response")
public class GetTimeStamp2Response {

    // Populated through the field on unmarshal. It is null when GetTimeStamp2Result is absent from
    // the reply.
    @XmlElementRef(name = "GetTimeStamp2Result", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<TimestampResponse> getTimeStamp2Result;

    /**
     * Obtém o valor da propriedade getTimeStamp2Result.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link TimestampResponse }{@code >}
     *     
     */
    public JAXBElement<TimestampResponse> getGetTimeStamp2Result() {
        // Check for null and isNil() before getValue(), because the result may arrive as explicit
        // nil.
        return getTimeStamp2Result;
    }

    /**
     * Define o valor da propriedade getTimeStamp2Result.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link TimestampResponse }{@code >}
     *     
     */
    public void setGetTimeStamp2Result(JAXBElement<TimestampResponse> value) {
        // A wrapper set here should be named GetTimeStamp2Result in the service namespace, as
        // declared above.
        this.getTimeStamp2Result = value;
    }

}
