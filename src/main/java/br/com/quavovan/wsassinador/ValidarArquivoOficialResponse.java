package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ValidarArquivoOficialResult" type="{http://schemas.datacontract.org/2004/07/}ValidarArquivoOficialResponse" minOccurs="0"/>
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
    "validarArquivoOficialResult"
})
@XmlRootElement(name = "ValidarArquivoOficialResponse")
public class ValidarArquivoOficialResponse {

    // Fully qualified because the org.datacontract package has a type with this same simple name.
    // The element lives in this package's namespace, while the fields of the wrapped type follow
    // the datacontract schema.
    @XmlElementRef(name = "ValidarArquivoOficialResult", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<org.datacontract.schemas._2004._07.ValidarArquivoOficialResponse> validarArquivoOficialResult;

    /**
     * Gets the value of the validarArquivoOficialResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.ValidarArquivoOficialResponse }{@code >}
     *     
     */
    public JAXBElement<org.datacontract.schemas._2004._07.ValidarArquivoOficialResponse> getValidarArquivoOficialResult() {
        // Returns null when the reply lacks the result. A present JAXBElement may still hold a nil
        // value.
        return validarArquivoOficialResult;
    }

    /**
     * Sets the value of the validarArquivoOficialResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.ValidarArquivoOficialResponse }{@code >}
     *     
     */
    public void setValidarArquivoOficialResult(JAXBElement<org.datacontract.schemas._2004._07.ValidarArquivoOficialResponse> value) {
        this.validarArquivoOficialResult = value;
    }

}
