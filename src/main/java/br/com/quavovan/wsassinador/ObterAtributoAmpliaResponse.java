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
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}ObterAtributoAmpliaResult" minOccurs="0"/>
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
    "obterAtributoAmpliaResult"
})
@XmlRootElement(name = "ObterAtributoAmpliaResponse")
public class ObterAtributoAmpliaResponse {

    // The payload type is fully qualified because its simple name equals this class's name. The
    // field stays null if the response lacks ObterAtributoAmpliaResult, which the schema marks
    // minOccurs 0.
    @XmlElementRef(name = "ObterAtributoAmpliaResult", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<org.datacontract.schemas._2004._07.ObterAtributoAmpliaResponse> obterAtributoAmpliaResult;

    /**
     * Obtem o valor da propriedade obterAtributoAmpliaResult.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.ObterAtributoAmpliaResponse }{@code >}
     *     
     */
    public JAXBElement<org.datacontract.schemas._2004._07.ObterAtributoAmpliaResponse> getObterAtributoAmpliaResult() {
        // Test the returned wrapper for null before calling getValue(). Test getValue() too,
        // because a nil element unmarshals to a wrapper with a null value.
        return obterAtributoAmpliaResult;
    }

    /**
     * Define o valor da propriedade obterAtributoAmpliaResult.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.ObterAtributoAmpliaResponse }{@code >}
     *     
     */
    public void setObterAtributoAmpliaResult(JAXBElement<org.datacontract.schemas._2004._07.ObterAtributoAmpliaResponse> value) {
        this.obterAtributoAmpliaResult = value;
    }

}
