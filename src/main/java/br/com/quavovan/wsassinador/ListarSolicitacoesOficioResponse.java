package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wraps the single ListarSolicitacoesOficioResult element. The result type shares this class's
 * simple name, so it is fully qualified.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "listarSolicitacoesOficioResult"
})
@XmlRootElement(name = "ListarSolicitacoesOficioResponse")
public class ListarSolicitacoesOficioResponse {

    // A null field means the element was absent. A nil JAXBElement means it was sent as xsi:nil.
    @XmlElementRef(name = "ListarSolicitacoesOficioResult", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<org.datacontract.schemas._2004._07.ListarSolicitacoesOficioResponse> listarSolicitacoesOficioResult;

    /**
     * Obtém o valor da propriedade listarSolicitacoesOficioResult.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.ListarSolicitacoesOficioResponse }{@code >}
     *     
     */
    public JAXBElement<org.datacontract.schemas._2004._07.ListarSolicitacoesOficioResponse> getListarSolicitacoesOficioResult() {
        return listarSolicitacoesOficioResult;
    }

    /**
     * Define o valor da propriedade listarSolicitacoesOficioResult.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.ListarSolicitacoesOficioResponse }{@code >}
     *     
     */
    public void setListarSolicitacoesOficioResult(JAXBElement<org.datacontract.schemas._2004._07.ListarSolicitacoesOficioResponse> value) {
        this.listarSolicitacoesOficioResult = value;
    }

}
