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
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}ListarSolicitacoesStatusPOResult" minOccurs="0"/>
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
    "listarSolicitacoesStatusPOResult"
})
@XmlRootElement(name = "ListarSolicitacoesStatusPOResponse")
public class ListarSolicitacoesStatusPOResponse {

    // This payload comes from org.datacontract.schemas._2004._07.wsassinador, not the parent
    // package used by ListarSolicitacoesResponse. The full name avoids a clash with this class's
    // simple name. Field access means JAXB bypasses the setter when unmarshalling.
    @XmlElementRef(name = "ListarSolicitacoesStatusPOResult", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<org.datacontract.schemas._2004._07.wsassinador.ListarSolicitacoesStatusPOResponse> listarSolicitacoesStatusPOResult;

    /**
     * Obtem o valor da propriedade listarSolicitacoesStatusPOResult.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.wsassinador.ListarSolicitacoesStatusPOResponse }{@code >}
     *     
     */
    public JAXBElement<org.datacontract.schemas._2004._07.wsassinador.ListarSolicitacoesStatusPOResponse> getListarSolicitacoesStatusPOResult() {
        // Null when the response carried no result element. A present element may still have a
        // null value.
        return listarSolicitacoesStatusPOResult;
    }

    /**
     * Define o valor da propriedade listarSolicitacoesStatusPOResult.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.wsassinador.ListarSolicitacoesStatusPOResponse }{@code >}
     *     
     */
    public void setListarSolicitacoesStatusPOResult(JAXBElement<org.datacontract.schemas._2004._07.wsassinador.ListarSolicitacoesStatusPOResponse> value) {
        // Null here omits the element when marshalling.
        this.listarSolicitacoesStatusPOResult = value;
    }

}
