/*
 * Maps the ListarSolicitacoesEProtocoloResponse XML root element to a Java object through JAXB,
 * holding a single result element whose content is the same-named class from the org.datacontract
 * wsassinador package.
 */
package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access makes JAXB read and write the field directly rather than through the getter and
 * setter below.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "listarSolicitacoesEProtocoloResult"
})
@XmlRootElement(name = "ListarSolicitacoesEProtocoloResponse")
public class ListarSolicitacoesEProtocoloResponse {

    // The JAXBElement wrapper carries the element's name and namespace; a null field leaves the
    // element out when marshalling.
    @XmlElementRef(name = "ListarSolicitacoesEProtocoloResult", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<org.datacontract.schemas._2004._07.wsassinador.ListarSolicitacoesEProtocoloResponse> listarSolicitacoesEProtocoloResult;

    /**
     * Obtém o valor da propriedade listarSolicitacoesEProtocoloResult.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.wsassinador.ListarSolicitacoesEProtocoloResponse }{@code >}
     *     
     */
    public JAXBElement<org.datacontract.schemas._2004._07.wsassinador.ListarSolicitacoesEProtocoloResponse> getListarSolicitacoesEProtocoloResult() {
        // Returns the stored wrapper unchanged, null when the element was absent; the payload is
        // read through getValue().
        return listarSolicitacoesEProtocoloResult;
    }

    /**
     * Define o valor da propriedade listarSolicitacoesEProtocoloResult.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.wsassinador.ListarSolicitacoesEProtocoloResponse }{@code >}
     *     
     */
    public void setListarSolicitacoesEProtocoloResult(JAXBElement<org.datacontract.schemas._2004._07.wsassinador.ListarSolicitacoesEProtocoloResponse> value) {
        // Stores the reference without checks; the wrapper's name decides which element is
        // written.
        this.listarSolicitacoesEProtocoloResult = value;
    }

}
