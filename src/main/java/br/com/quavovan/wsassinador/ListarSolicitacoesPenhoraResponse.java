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
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}ListarSolicitacoesPenhoraResult" minOccurs="0"/>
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
    "listarSolicitacoesPenhoraResult"
})
@XmlRootElement(name = "ListarSolicitacoesPenhoraResponse")
public class ListarSolicitacoesPenhoraResponse {

    // The payload type is written out in full because it has the same simple name as this wrapper
    // class. Access is by field, so JAXB fills this field directly when unmarshalling. It stays
    // null when the response has no ListarSolicitacoesPenhoraResult element.
    @XmlElementRef(name = "ListarSolicitacoesPenhoraResult", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<org.datacontract.schemas._2004._07.ListarSolicitacoesPenhoraResponse> listarSolicitacoesPenhoraResult;

    /**
     * Obtem o valor da propriedade listarSolicitacoesPenhoraResult.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.ListarSolicitacoesPenhoraResponse }{@code >}
     *     
     */
    public JAXBElement<org.datacontract.schemas._2004._07.ListarSolicitacoesPenhoraResponse> getListarSolicitacoesPenhoraResult() {
        // Null means the element was absent. A present element may still have no value, so check
        // getValue() as well before use.
        return listarSolicitacoesPenhoraResult;
    }

    /**
     * Define o valor da propriedade listarSolicitacoesPenhoraResult.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.ListarSolicitacoesPenhoraResponse }{@code >}
     *     
     */
    public void setListarSolicitacoesPenhoraResult(JAXBElement<org.datacontract.schemas._2004._07.ListarSolicitacoesPenhoraResponse> value) {
        this.listarSolicitacoesPenhoraResult = value;
    }

}
