package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This class shares its simple name with the result type in org.datacontract.schemas._2004._07.
 * That type is therefore always written fully qualified, since importing it would clash with this
 * class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "listarAnexosSolicitacoesResult"
})
@XmlRootElement(name = "ListarAnexosSolicitacoesResponse")
public class ListarAnexosSolicitacoesResponse {

    // A null field means no result element. A nil JAXBElement means the element arrived as
    // xsi:nil.
    @XmlElementRef(name = "ListarAnexosSolicitacoesResult", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<org.datacontract.schemas._2004._07.ListarAnexosSolicitacoesResponse> listarAnexosSolicitacoesResult;

    /**
     * Obtém o valor da propriedade listarAnexosSolicitacoesResult.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.ListarAnexosSolicitacoesResponse }{@code >}
     *     
     */
    public JAXBElement<org.datacontract.schemas._2004._07.ListarAnexosSolicitacoesResponse> getListarAnexosSolicitacoesResult() {
        return listarAnexosSolicitacoesResult;
    }

    /**
     * Define o valor da propriedade listarAnexosSolicitacoesResult.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.ListarAnexosSolicitacoesResponse }{@code >}
     *     
     */
    public void setListarAnexosSolicitacoesResult(JAXBElement<org.datacontract.schemas._2004._07.ListarAnexosSolicitacoesResponse> value) {
        this.listarAnexosSolicitacoesResult = value;
    }

}
