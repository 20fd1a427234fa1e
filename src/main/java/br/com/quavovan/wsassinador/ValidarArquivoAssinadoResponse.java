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
 *         &lt;element name="ValidarArquivoAssinadoResult" type="{http://schemas.datacontract.org/2004/07/}ValidarArquivoAssinadoResponse" minOccurs="0"/>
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
    "validarArquivoAssinadoResult"
})
@XmlRootElement(name = "ValidarArquivoAssinadoResponse")
public class ValidarArquivoAssinadoResponse {

    // Fully qualified because the result type in the org.datacontract package has the same simple
    // name as this class. That type comes from a different datacontract schema namespace than the
    // SetPenhoraExigenciaPOResponse payload.
    @XmlElementRef(name = "ValidarArquivoAssinadoResult", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<org.datacontract.schemas._2004._07.ValidarArquivoAssinadoResponse> validarArquivoAssinadoResult;

    /**
     * Gets the value of the validarArquivoAssinadoResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.ValidarArquivoAssinadoResponse }{@code >}
     *     
     */
    public JAXBElement<org.datacontract.schemas._2004._07.ValidarArquivoAssinadoResponse> getValidarArquivoAssinadoResult() {
        // Null means there was no result element. Check isNil() or getValue() before reading the
        // wrapped type's fields.
        return validarArquivoAssinadoResult;
    }

    /**
     * Sets the value of the validarArquivoAssinadoResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.ValidarArquivoAssinadoResponse }{@code >}
     *     
     */
    public void setValidarArquivoAssinadoResult(JAXBElement<org.datacontract.schemas._2004._07.ValidarArquivoAssinadoResponse> value) {
        this.validarArquivoAssinadoResult = value;
    }

}
