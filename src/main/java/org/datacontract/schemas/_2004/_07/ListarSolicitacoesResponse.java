package org.datacontract.schemas._2004._07;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.assinador_dal.ArrayOfSolicitacao;

/**
 * <p>Classe Java de ListarSolicitacoesResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="ListarSolicitacoesResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Mensagem" type="{http://schemas.datacontract.org/2004/07/}MensagemRetorno" minOccurs="0"/>
 *         &lt;element name="Solicitacoes" type="ArrayOfSolicitacao" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListarSolicitacoesResponse", propOrder = {
    "mensagem",
    "solicitacoes"
})
public class ListarSolicitacoesResponse {

    // Mensagem is optional, and a null field means it was absent from the response.
    @XmlElementRef(name = "Mensagem", namespace = "http://schemas.datacontract.org/2004/07/", type = JAXBElement.class)
    protected JAXBElement<MensagemRetorno> mensagem;
    // Solicitacoes is optional and bound to ArrayOfSolicitacao; a null field means no list element
    // was received, which differs from an empty list.
    @XmlElementRef(name = "Solicitacoes", namespace = "http://schemas.datacontract.org/2004/07/", type = JAXBElement.class)
    protected JAXBElement<ArrayOfSolicitacao> solicitacoes;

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
     *     {@link JAXBElement }{@code <}{@link ArrayOfSolicitacao }{@code >}
     *     
     */
    public JAXBElement<ArrayOfSolicitacao> getSolicitacoes() {
        // Check the wrapper and getValue() for null before reading the list.
        return solicitacoes;
    }

    /**
     * Define o valor da propriedade solicitacoes.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfSolicitacao }{@code >}
     *     
     */
    public void setSolicitacoes(JAXBElement<ArrayOfSolicitacao> value) {
        // Marshalling writes the element's own name, so build it for Solicitacoes in this
        // namespace.
        this.solicitacoes = value;
    }

}
