package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.ResponseValidarPedidoCertidaoCDHU;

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
 *         &lt;element name="ValidarPedidoCertidaoCDHUResult" type="{http://schemas.datacontract.org/2004/07/}ResponseValidarPedidoCertidaoCDHU" minOccurs="0"/>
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
    "validarPedidoCertidaoCDHUResult"
})
@XmlRootElement(name = "ValidarPedidoCertidaoCDHUResponse")
public class ValidarPedidoCertidaoCDHUResponse {

    // Imported rather than fully qualified because ResponseValidarPedidoCertidaoCDHU does not
    // share this class's simple name. The element is in this package's namespace, and the wrapped
    // type belongs to the datacontract schema.
    @XmlElementRef(name = "ValidarPedidoCertidaoCDHUResult", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<ResponseValidarPedidoCertidaoCDHU> validarPedidoCertidaoCDHUResult;

    /**
     * Gets the value of the validarPedidoCertidaoCDHUResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ResponseValidarPedidoCertidaoCDHU }{@code >}
     *     
     */
    public JAXBElement<ResponseValidarPedidoCertidaoCDHU> getValidarPedidoCertidaoCDHUResult() {
        // Null when the reply carries no result. Also check the JAXBElement for nil before calling
        // getValue().
        return validarPedidoCertidaoCDHUResult;
    }

    /**
     * Sets the value of the validarPedidoCertidaoCDHUResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ResponseValidarPedidoCertidaoCDHU }{@code >}
     *     
     */
    public void setValidarPedidoCertidaoCDHUResult(JAXBElement<ResponseValidarPedidoCertidaoCDHU> value) {
        this.validarPedidoCertidaoCDHUResult = value;
    }

}
