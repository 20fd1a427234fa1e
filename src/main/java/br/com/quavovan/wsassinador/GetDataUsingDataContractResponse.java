package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.CompositeType;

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
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}GetDataUsingDataContractResult"/>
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
    "getDataUsingDataContractResult"
})
@XmlRootElement(name = "GetDataUsingDataContractResponse")
public class GetDataUsingDataContractResponse {

    // Filled through the field on unmarshal. It stays null when GetDataUsingDataContractResult is
    // not in the reply.
    @XmlElementRef(name = "GetDataUsingDataContractResult", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<CompositeType> getDataUsingDataContractResult;

    /**
     * Obtém o valor da propriedade getDataUsingDataContractResult.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link CompositeType }{@code >}
     *     
     */
    public JAXBElement<CompositeType> getGetDataUsingDataContractResult() {
        // Guard with null and isNil() before getValue(), as the composite result may be returned
        // as explicit nil.
        return getDataUsingDataContractResult;
    }

    /**
     * Define o valor da propriedade getDataUsingDataContractResult.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link CompositeType }{@code >}
     *     
     */
    public void setGetDataUsingDataContractResult(JAXBElement<CompositeType> value) {
        // A wrapper set here should carry the QName GetDataUsingDataContractResult in the service
        // namespace.
        this.getDataUsingDataContractResult = value;
    }

}
