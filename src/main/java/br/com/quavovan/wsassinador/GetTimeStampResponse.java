package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.TimestampResponse;

/**
 * Same shape as GetTimeStampFromBase64Response, but bound to the GetTimeStampResponse root and the
 * GetTimeStampResult element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getTimeStampResult"
})
@XmlRootElement(name = "GetTimeStampResponse")
public class GetTimeStampResponse {

    // A null field and a nil JAXBElement are separate cases. Handle both before reading the
    // TimestampResponse.
    @XmlElementRef(name = "GetTimeStampResult", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<TimestampResponse> getTimeStampResult;

    /**
     * Obtém o valor da propriedade getTimeStampResult.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link TimestampResponse }{@code >}
     *     
     */
    public JAXBElement<TimestampResponse> getGetTimeStampResult() {
        return getTimeStampResult;
    }

    /**
     * Define o valor da propriedade getTimeStampResult.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link TimestampResponse }{@code >}
     *     
     */
    public void setGetTimeStampResult(JAXBElement<TimestampResponse> value) {
        this.getTimeStampResult = value;
    }

}
