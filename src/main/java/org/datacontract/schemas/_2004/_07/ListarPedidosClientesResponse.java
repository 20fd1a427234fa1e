package org.datacontract.schemas._2004._07;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.assinador_dal.ArrayOfPedidoCliente;

/**
 * <p>Classe Java de ListarPedidosClientesResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="ListarPedidosClientesResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Mensagem" type="{http://schemas.datacontract.org/2004/07/}MensagemRetorno" minOccurs="0"/>
 *         &lt;element name="Pedidos" type="ArrayOfPedidoCliente" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListarPedidosClientesResponse", propOrder = {
    "mensagem",
    "pedidos"
})
public class ListarPedidosClientesResponse {

    // Here Mensagem comes before Pedidos, following this schema's sequence; reordering propOrder
    // changes the element order written.
    @XmlElementRef(name = "Mensagem", namespace = "http://schemas.datacontract.org/2004/07/", type = JAXBElement.class)
    protected JAXBElement<MensagemRetorno> mensagem;
    // Pedidos is optional, and a null field means the element was absent, so check before calling
    // getValue().
    @XmlElementRef(name = "Pedidos", namespace = "http://schemas.datacontract.org/2004/07/", type = JAXBElement.class)
    protected JAXBElement<ArrayOfPedidoCliente> pedidos;

    /**
     * Obtém o valor da propriedade mensagem.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link MensagemRetorno }{@code >}
     *     
     */
    public JAXBElement<MensagemRetorno> getMensagem() {
        // Null when no Mensagem element was present in the response.
        return mensagem;
    }

    /**
     * Define o valor da propriedade mensagem.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link MensagemRetorno }{@code >}
     *     
     */
    public void setMensagem(JAXBElement<MensagemRetorno> value) {
        this.mensagem = value;
    }

    /**
     * Obtém o valor da propriedade pedidos.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfPedidoCliente }{@code >}
     *     
     */
    public JAXBElement<ArrayOfPedidoCliente> getPedidos() {
        // Returns the JAXBElement wrapper; the ArrayOfPedidoCliente is reached through getValue().
        return pedidos;
    }

    /**
     * Define o valor da propriedade pedidos.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfPedidoCliente }{@code >}
     *     
     */
    public void setPedidos(JAXBElement<ArrayOfPedidoCliente> value) {
        // The element's own name is what gets marshalled, so build it for Pedidos in this
        // namespace.
        this.pedidos = value;
    }

}
