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
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}CriptografarChaveCartorioResult"/>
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
    "criptografarChaveCartorioResult"
})
@XmlRootElement(name = "CriptografarChaveCartorioResponse")
public class CriptografarChaveCartorioResponse {

    // Filled straight into the field on unmarshal, and null when the reply has no
    // CriptografarChaveCartorioResult element.
    @XmlElementRef(name = "CriptografarChaveCartorioResult", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<ResponseCriptografiaDescriptografia> criptografarChaveCartorioResult;

    /**
     * Obtém o valor da propriedade criptografarChaveCartorioResult.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ResponseCriptografiaDescriptografia }{@code >}
     *     
     */
    public JAXBElement<ResponseCriptografiaDescriptografia> getCriptografarChaveCartorioResult() {
        // Check for null, then isNil(), before calling getValue(), because the reply may carry the
        // result as an explicit nil.
        return criptografarChaveCartorioResult;
    }

    /**
     * Define o valor da propriedade criptografarChaveCartorioResult.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ResponseCriptografiaDescriptografia }{@code >}
     *     
     */
    public void setCriptografarChaveCartorioResult(JAXBElement<ResponseCriptografiaDescriptografia> value) {
        // A wrapper set here should use the QName CriptografarChaveCartorioResult in the service
        // namespace, the name declared on the field.
        this.criptografarChaveCartorioResult = value;
    }

}
