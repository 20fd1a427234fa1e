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
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}SetContratoExigenciaACResult" minOccurs="0"/>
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
    "setContratoExigenciaACResult"
})
@XmlRootElement(name = "SetContratoExigenciaACResponse")
public class SetContratoExigenciaACResponse {

    // Fully qualified because the payload type in org.datacontract.schemas._2004._07.wsassinador
    // has the same simple name as this class. Access is by field, so renaming this field requires
    // the same change in propOrder.
    @XmlElementRef(name = "SetContratoExigenciaACResult", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<org.datacontract.schemas._2004._07.wsassinador.SetContratoExigenciaACResponse> setContratoExigenciaACResult;

    /**
     * Obtem o valor da propriedade setContratoExigenciaACResult.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.wsassinador.SetContratoExigenciaACResponse }{@code >}
     *     
     */
    public JAXBElement<org.datacontract.schemas._2004._07.wsassinador.SetContratoExigenciaACResponse> getSetContratoExigenciaACResult() {
        // Null when SetContratoExigenciaACResult was absent from the response. A nil element gives
        // a wrapper whose value is null.
        return setContratoExigenciaACResult;
    }

    /**
     * Define o valor da propriedade setContratoExigenciaACResult.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.wsassinador.SetContratoExigenciaACResponse }{@code >}
     *     
     */
    public void setSetContratoExigenciaACResult(JAXBElement<org.datacontract.schemas._2004._07.wsassinador.SetContratoExigenciaACResponse> value) {
        // Null here drops the element.
        this.setContratoExigenciaACResult = value;
    }

}
