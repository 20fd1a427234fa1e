package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Its simple name matches the result type in org.datacontract.schemas._2004._07, so that type
 * stays fully qualified below.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "listarPedidosClientesResult"
})
@XmlRootElement(name = "ListarPedidosClientesResponse")
public class ListarPedidosClientesResponse {

    // A null field and a nil JAXBElement both mean no result object, so test both before
    // getValue().
    @XmlElementRef(name = "ListarPedidosClientesResult", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<org.datacontract.schemas._2004._07.ListarPedidosClientesResponse> listarPedidosClientesResult;

    /**
     * Obtém o valor da propriedade listarPedidosClientesResult.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.ListarPedidosClientesResponse }{@code >}
     *     
     */
    public JAXBElement<org.datacontract.schemas._2004._07.ListarPedidosClientesResponse> getListarPedidosClientesResult() {
        return listarPedidosClientesResult;
    }

    /**
     * Define o valor da propriedade listarPedidosClientesResult.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.ListarPedidosClientesResponse }{@code >}
     *     
     */
    public void setListarPedidosClientesResult(JAXBElement<org.datacontract.schemas._2004._07.ListarPedidosClientesResponse> value) {
        this.listarPedidosClientesResult = value;
    }

}
