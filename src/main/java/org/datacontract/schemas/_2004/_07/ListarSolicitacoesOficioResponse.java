package org.datacontract.schemas._2004._07;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.assinador_dal.ArrayOfPedido;

/**
 * <p>Classe Java de ListarSolicitacoesOficioResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="ListarSolicitacoesOficioResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Mensagem" type="{http://schemas.datacontract.org/2004/07/}MensagemRetorno" minOccurs="0"/>
 *         &lt;element name="Solicitacoes" type="ArrayOfPedido" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListarSolicitacoesOficioResponse", propOrder = {
    "mensagem",
    "solicitacoes"
})
public class ListarSolicitacoesOficioResponse {

    // Mensagem precedes Solicitacoes in both propOrder and the schema sequence; keep them in step.
    @XmlElementRef(name = "Mensagem", namespace = "http://schemas.datacontract.org/2004/07/", type = JAXBElement.class)
    protected JAXBElement<MensagemRetorno> mensagem;
    // Solicitacoes holds ArrayOfPedido here, not ArrayOfSolicitacao as in
    // ListarSolicitacoesResponse, though the element name is the same.
    @XmlElementRef(name = "Solicitacoes", namespace = "http://schemas.datacontract.org/2004/07/", type = JAXBElement.class)
    protected JAXBElement<ArrayOfPedido> solicitacoes;

    /**
     * Obtém o valor da propriedade mensagem.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link MensagemRetorno }{@code >}
     *     
     */
    public JAXBElement<MensagemRetorno> getMensagem() {
        // Null when the response carried no Mensagem element.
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
     * Obtém o valor da propriedade solicitacoes.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfPedido }{@code >}
     *     
     */
    public JAXBElement<ArrayOfPedido> getSolicitacoes() {
        // Check both the wrapper and its getValue() for null before reading the list.
        return solicitacoes;
    }

    /**
     * Define o valor da propriedade solicitacoes.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfPedido }{@code >}
     *     
     */
    public void setSolicitacoes(JAXBElement<ArrayOfPedido> value) {
        // Stores the wrapper as given; its own name and namespace are used when marshalling.
        this.solicitacoes = value;
    }

}
