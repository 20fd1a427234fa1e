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
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}DescriptografarChaveCartorioResult"/>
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
    "descriptografarChaveCartorioResult"
})
@XmlRootElement(name = "DescriptografarChaveCartorioResponse")
public class DescriptografarChaveCartorioResponse {

    // Populated directly through the field when a reply is read. It is null if
    // DescriptografarChaveCartorioResult is absent.
    @XmlElementRef(name = "DescriptografarChaveCartorioResult", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<ResponseCriptografiaDescriptografia> descriptografarChaveCartorioResult;

    /**
     * Obtém o valor da propriedade descriptografarChaveCartorioResult.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ResponseCriptografiaDescriptografia }{@code >}
     *     
     */
    public JAXBElement<ResponseCriptografiaDescriptografia> getDescriptografarChaveCartorioResult() {
        // Guard against null and isNil() before reading getValue(), because the service may return
        // the result as an explicit nil.
        return descriptografarChaveCartorioResult;
    }

    /**
     * Define o valor da propriedade descriptografarChaveCartorioResult.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ResponseCriptografiaDescriptografia }{@code >}
     *     
     */
    public void setDescriptografarChaveCartorioResult(JAXBElement<ResponseCriptografiaDescriptografia> value) {
        // A wrapper set here should be named DescriptografarChaveCartorioResult in the service
        // namespace.
        this.descriptografarChaveCartorioResult = value;
    }

}
