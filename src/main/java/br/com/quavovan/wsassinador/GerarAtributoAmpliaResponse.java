package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.AssinadorResponse;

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
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}GerarAtributoAmpliaResult"/>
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
    "gerarAtributoAmpliaResult"
})
@XmlRootElement(name = "GerarAtributoAmpliaResponse")
public class GerarAtributoAmpliaResponse {

    // Set through the field when the reply is unmarshalled. It is null when
    // GerarAtributoAmpliaResult is absent.
    @XmlElementRef(name = "GerarAtributoAmpliaResult", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<AssinadorResponse> gerarAtributoAmpliaResult;

    /**
     * Obtém o valor da propriedade gerarAtributoAmpliaResult.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link AssinadorResponse }{@code >}
     *     
     */
    public JAXBElement<AssinadorResponse> getGerarAtributoAmpliaResult() {
        // Callers should test null and isNil() before getValue(), since the result may arrive as
        // explicit nil.
        return gerarAtributoAmpliaResult;
    }

    /**
     * Define o valor da propriedade gerarAtributoAmpliaResult.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link AssinadorResponse }{@code >}
     *     
     */
    public void setGerarAtributoAmpliaResult(JAXBElement<AssinadorResponse> value) {
        // A wrapper set here should be named GerarAtributoAmpliaResult in the service namespace,
        // matching the declaration.
        this.gerarAtributoAmpliaResult = value;
    }

}
