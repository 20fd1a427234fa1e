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
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}ListarSolicitacoesResult" minOccurs="0"/>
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
    "listarSolicitacoesResult"
})
@XmlRootElement(name = "ListarSolicitacoesResponse")
public class ListarSolicitacoesResponse {

    @XmlElementRef(name = "ListarSolicitacoesResult", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<org.datacontract.schemas._2004._07.ListarSolicitacoesResponse> listarSolicitacoesResult;

    /**
     * Obtem o valor da propriedade listarSolicitacoesResult.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.ListarSolicitacoesResponse }{@code >}
     *     
     */
    public JAXBElement<org.datacontract.schemas._2004._07.ListarSolicitacoesResponse> getListarSolicitacoesResult() {
        // Returns the stored wrapper, not a copy. Returns null when the element was absent.
        return listarSolicitacoesResult;
    }

    /**
     * Define o valor da propriedade listarSolicitacoesResult.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.ListarSolicitacoesResponse }{@code >}
     *     
     */
    public void setListarSolicitacoesResult(JAXBElement<org.datacontract.schemas._2004._07.ListarSolicitacoesResponse> value) {
        // Passing null drops the element from the marshalled XML.
        this.listarSolicitacoesResult = value;
    }

}
