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
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}CriptografarDadosResult"/>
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
    "criptografarDadosResult"
})
@XmlRootElement(name = "CriptografarDadosResponse")
public class CriptografarDadosResponse {

    // Set by JAXB through the field on unmarshal. It stays null when the reply lacks
    // CriptografarDadosResult.
    @XmlElementRef(name = "CriptografarDadosResult", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<ResponseCriptografiaDescriptografia> criptografarDadosResult;

    /**
     * Obtém o valor da propriedade criptografarDadosResult.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ResponseCriptografiaDescriptografia }{@code >}
     *     
     */
    public JAXBElement<ResponseCriptografiaDescriptografia> getCriptografarDadosResult() {
        // Test for null and isNil() before getValue(), since the element may arrive as an explicit
        // nil.
        return criptografarDadosResult;
    }

    /**
     * Define o valor da propriedade criptografarDadosResult.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ResponseCriptografiaDescriptografia }{@code >}
     *     
     */
    public void setCriptografarDadosResult(JAXBElement<ResponseCriptografiaDescriptografia> value) {
        // Any wrapper given here should be named CriptografarDadosResult in the service namespace.
        this.criptografarDadosResult = value;
    }

}
