package org.datacontract.schemas._2004._07;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.assinador_dal.ArrayOfAnexoSolicitacao;

/**
 * <p>Classe Java de ListarAnexosSolicitacoesResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="ListarAnexosSolicitacoesResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Anexos" type="ArrayOfAnexoSolicitacao" minOccurs="0"/>
 *         &lt;element name="Mensagem" type="{http://schemas.datacontract.org/2004/07/}MensagemRetorno" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListarAnexosSolicitacoesResponse", propOrder = {
    "anexos",
    "mensagem"
})
public class ListarAnexosSolicitacoesResponse {

    // Anexos precedes Mensagem, matching this schema's sequence; propOrder fixes that output
    // order. A null field means Anexos was absent.
    @XmlElementRef(name = "Anexos", namespace = "http://schemas.datacontract.org/2004/07/", type = JAXBElement.class)
    protected JAXBElement<ArrayOfAnexoSolicitacao> anexos;
    // Mensagem is optional and typed MensagemRetorno; callers must check for null before reading
    // its Codigo or Descricao.
    @XmlElementRef(name = "Mensagem", namespace = "http://schemas.datacontract.org/2004/07/", type = JAXBElement.class)
    protected JAXBElement<MensagemRetorno> mensagem;

    /**
     * Obtém o valor da propriedade anexos.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfAnexoSolicitacao }{@code >}
     *     
     */
    public JAXBElement<ArrayOfAnexoSolicitacao> getAnexos() {
        // Returns the wrapper, not the list; call getValue() and check it for null before use.
        return anexos;
    }

    /**
     * Define o valor da propriedade anexos.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfAnexoSolicitacao }{@code >}
     *     
     */
    public void setAnexos(JAXBElement<ArrayOfAnexoSolicitacao> value) {
        // A JAXBElement's own name is written on output, so it must carry Anexos in this
        // namespace.
        this.anexos = value;
    }

    /**
     * Obtém o valor da propriedade mensagem.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link MensagemRetorno }{@code >}
     *     
     */
    public JAXBElement<MensagemRetorno> getMensagem() {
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

}
