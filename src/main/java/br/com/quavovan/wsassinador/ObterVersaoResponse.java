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
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}ObterVersaoResult" minOccurs="0"/>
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
    "obterVersaoResult"
})
@XmlRootElement(name = "ObterVersaoResponse")
public class ObterVersaoResponse {

    // The version arrives as a String wrapped in a JAXBElement. A null field means the response
    // had no ObterVersaoResult. A wrapper with a null value means the element was present but nil.
    @XmlElementRef(name = "ObterVersaoResult", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<String> obterVersaoResult;

    /**
     * Obtem o valor da propriedade obterVersaoResult.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getObterVersaoResult() {
        // Not a copy: the same wrapper is returned on every call.
        return obterVersaoResult;
    }

    /**
     * Define o valor da propriedade obterVersaoResult.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setObterVersaoResult(JAXBElement<String> value) {
        this.obterVersaoResult = value;
    }

}
