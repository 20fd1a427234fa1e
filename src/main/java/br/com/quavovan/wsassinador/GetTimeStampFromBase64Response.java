package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.TimestampResponse;

/**
 * Holds the single result element of the Base64 timestamp call. Only the field is bound.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getTimeStampFromBase64Result"
})
@XmlRootElement(name = "GetTimeStampFromBase64Response")
public class GetTimeStampFromBase64Response {

    // A null field means the result element was absent. A JAXBElement with its nil flag set means
    // the element was present as xsi:nil, so check both before getValue().
    @XmlElementRef(name = "GetTimeStampFromBase64Result", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<TimestampResponse> getTimeStampFromBase64Result;

    /**
     * Obtém o valor da propriedade getTimeStampFromBase64Result.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link TimestampResponse }{@code >}
     *     
     */
    public JAXBElement<TimestampResponse> getGetTimeStampFromBase64Result() {
        return getTimeStampFromBase64Result;
    }

    /**
     * Define o valor da propriedade getTimeStampFromBase64Result.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link TimestampResponse }{@code >}
     *     
     */
    public void setGetTimeStampFromBase64Result(JAXBElement<TimestampResponse> value) {
        this.getTimeStampFromBase64Result = value;
    }

}
