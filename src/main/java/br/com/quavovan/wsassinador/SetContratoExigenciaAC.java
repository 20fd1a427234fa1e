package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.wsassinador.SetContratoExigenciaACRequest;

/**
 * 
 * 					Objeto de Request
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
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}oRequest" minOccurs="0"/>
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
    "oRequest"
})
@XmlRootElement(name = "SetContratoExigenciaAC")
public class SetContratoExigenciaAC {

    // This is the single request element; with this field null, the SetContratoExigenciaAC root is
    // written with no children. The wrapper's own qualified name is what gets written, so it
    // should be oRequest in the service namespace.
    @XmlElementRef(name = "oRequest", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<SetContratoExigenciaACRequest> oRequest;

    /**
     * Obtem o valor da propriedade oRequest.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link SetContratoExigenciaACRequest }{@code >}
     *     
     */
    public JAXBElement<SetContratoExigenciaACRequest> getORequest() {
        // Not a copy, so callers holding the wrapper can change what is later marshalled.
        return oRequest;
    }

    /**
     * Define o valor da propriedade oRequest.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link SetContratoExigenciaACRequest }{@code >}
     *     
     */
    public void setORequest(JAXBElement<SetContratoExigenciaACRequest> value) {
        // Null removes oRequest from the XML.
        this.oRequest = value;
    }

}
