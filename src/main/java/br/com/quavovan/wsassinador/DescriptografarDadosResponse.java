package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.ResponseCriptografiaDescriptografia;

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
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}DescriptografarDadosResult"/>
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
    "descriptografarDadosResult"
})
@XmlRootElement(name = "DescriptografarDadosResponse")
public class DescriptografarDadosResponse {

    // Filled via the field on unmarshal. It remains null when DescriptografarDadosResult is
    // missing from the reply.
    @XmlElementRef(name = "DescriptografarDadosResult", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<ResponseCriptografiaDescriptografia> descriptografarDadosResult;

    /**
     * Obtém o valor da propriedade descriptografarDadosResult.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ResponseCriptografiaDescriptografia }{@code >}
     *     
     */
    public JAXBElement<ResponseCriptografiaDescriptografia> getDescriptografarDadosResult() {
        // Check null and isNil() before getValue(), because the result element may come back as
        // explicit nil.
        return descriptografarDadosResult;
    }

    /**
     * Define o valor da propriedade descriptografarDadosResult.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ResponseCriptografiaDescriptografia }{@code >}
     *     
     */
    public void setDescriptografarDadosResult(JAXBElement<ResponseCriptografiaDescriptografia> value) {
        // Any wrapper stored here should carry the QName DescriptografarDadosResult in the service
        // namespace.
        this.descriptografarDadosResult = value;
    }

}
