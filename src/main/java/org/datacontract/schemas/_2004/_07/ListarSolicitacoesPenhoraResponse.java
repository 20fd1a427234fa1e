package org.datacontract.schemas._2004._07;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.assinador_dal.ArrayOfSolicitacaoPenhora;

/**
 * <p>Classe Java de ListarSolicitacoesPenhoraResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="ListarSolicitacoesPenhoraResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Mensagem" type="{http://schemas.datacontract.org/2004/07/}MensagemRetorno" minOccurs="0"/>
 *         &lt;element name="Solicitacoes" type="ArrayOfSolicitacaoPenhora" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListarSolicitacoesPenhoraResponse", propOrder = {
    "mensagem",
    "solicitacoes"
})
public class ListarSolicitacoesPenhoraResponse {

    // propOrder lists field names, not element names, and puts Mensagem before Solicitacoes as the
    // schema sequence does.
    @XmlElementRef(name = "Mensagem", namespace = "http://schemas.datacontract.org/2004/07/", type = JAXBElement.class)
    protected JAXBElement<MensagemRetorno> mensagem;
    // The element name Solicitacoes is the same as in other list responses, but here it is bound
    // to ArrayOfSolicitacaoPenhora; the type comes from this field, not from the name.
    @XmlElementRef(name = "Solicitacoes", namespace = "http://schemas.datacontract.org/2004/07/", type = JAXBElement.class)
    protected JAXBElement<ArrayOfSolicitacaoPenhora> solicitacoes;

    /**
     * Obtém o valor da propriedade mensagem.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link MensagemRetorno }{@code >}
     *     
     */
    public JAXBElement<MensagemRetorno> getMensagem() {
        // Null when no Mensagem element arrived.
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
     *     {@link JAXBElement }{@code <}{@link ArrayOfSolicitacaoPenhora }{@code >}
     *     
     */
    public JAXBElement<ArrayOfSolicitacaoPenhora> getSolicitacoes() {
        // Returns the wrapper; the array is reached through getValue(), which may also be null.
        return solicitacoes;
    }

    /**
     * Define o valor da propriedade solicitacoes.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfSolicitacaoPenhora }{@code >}
     *     
     */
    public void setSolicitacoes(JAXBElement<ArrayOfSolicitacaoPenhora> value) {
        // The element's own QName is written, so it must be Solicitacoes in this namespace.
        this.solicitacoes = value;
    }

}
