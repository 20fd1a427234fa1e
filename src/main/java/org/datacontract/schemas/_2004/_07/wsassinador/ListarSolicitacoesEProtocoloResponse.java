package org.datacontract.schemas._2004._07.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.MensagemRetorno;

/**
 * <p>Classe Java de ListarSolicitacoesEProtocolo_Response complex type.
 * <p>O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="ListarSolicitacoesEProtocolo_Response">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Contrato" type="{http://schemas.datacontract.org/2004/07/WSAssinador}ContratoACResult" minOccurs="0"/>
 *         &lt;element name="Mensagem" type="{http://schemas.datacontract.org/2004/07/}MensagemRetorno" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListarSolicitacoesEProtocolo_Response", propOrder = {
    "contrato",
    "mensagem"
})
public class ListarSolicitacoesEProtocoloResponse {

    // Held as JAXBElement so a missing Contrato (field null) differs from a nil one (wrapper
    // present, value null). Callers must check both before reading ContratoACResult fields.
    @XmlElementRef(name = "Contrato", namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", type = JAXBElement.class)
    protected JAXBElement<ContratoACResult> contrato;
    // The element sits in the WSAssinador namespace although its type MensagemRetorno is declared
    // in the parent datacontract namespace. The reference must use the element's namespace to
    // match.
    @XmlElementRef(name = "Mensagem", namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", type = JAXBElement.class)
    protected JAXBElement<MensagemRetorno> mensagem;

    /**
     * Obt√©m o valor da propriedade contrato.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ContratoACResult }{@code >}
     *     
     */
    public JAXBElement<ContratoACResult> getContrato() {
        // Returns the stored wrapper itself, so changes made through it are seen by this response.
        return contrato;
    }

    /**
     * Define o valor da propriedade contrato.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ContratoACResult }{@code >}
     *     
     */
    public void setContrato(JAXBElement<ContratoACResult> value) {
        this.contrato = value;
    }

    /**
     * Obt√©m o valor da propriedade mensagem.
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
