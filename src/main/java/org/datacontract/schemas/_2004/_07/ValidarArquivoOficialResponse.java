package org.datacontract.schemas._2004._07;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.assinador_dal.ArrayOfsprWsAssinadorValidarArquivoOficial;
import org.datacontract.schemas._2004._07.assinador_dal.ArrayOfsprWsGerartokensAssinador;

/**
 * Binding is by field, so element names come from the annotations below and the uppercase getter
 * names have no effect on the XML. Every name in propOrder must match a field name exactly, and
 * marshalling writes the elements in that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ValidarArquivoOficialResponse", propOrder = {
    "idCartorio",
    "mensagem",
    "assinaturaArquivo",
    "token"
})
public class ValidarArquivoOficialResponse {

    // No namespace is given here, so this element takes the qualified default namespace from
    // package-info. A null value leaves the element out of the output.
    @XmlElement(name = "IDCartorio")
    protected Integer idCartorio;
    // Wrapped in JAXBElement so that a missing element (null field) stays distinct from one sent
    // as nil. The name and namespace must match a registered element declaration exactly.
    @XmlElementRef(name = "Mensagem", namespace = "http://schemas.datacontract.org/2004/07/", type = JAXBElement.class)
    protected JAXBElement<MensagemRetorno> mensagem;
    // Wrapped the same way as Mensagem. Check for null and for a nil value before calling
    // getValue().
    @XmlElementRef(name = "assinaturaArquivo", namespace = "http://schemas.datacontract.org/2004/07/", type = JAXBElement.class)
    protected JAXBElement<ArrayOfsprWsAssinadorValidarArquivoOficial> assinaturaArquivo;
    // Same rule as assinaturaArquivo. The list inside is created on first access, so its getter
    // does not return null.
    @XmlElementRef(name = "token", namespace = "http://schemas.datacontract.org/2004/07/", type = JAXBElement.class)
    protected JAXBElement<ArrayOfsprWsGerartokensAssinador> token;

    /**
     * Obtém o valor da propriedade idCartorio.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getIDCartorio() {
        return idCartorio;
    }

    /**
     * Define o valor da propriedade idCartorio.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setIDCartorio(Integer value) {
        this.idCartorio = value;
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

    /**
     * Obtém o valor da propriedade assinaturaArquivo.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfsprWsAssinadorValidarArquivoOficial }{@code >}
     *     
     */
    public JAXBElement<ArrayOfsprWsAssinadorValidarArquivoOficial> getAssinaturaArquivo() {
        return assinaturaArquivo;
    }

    /**
     * Define o valor da propriedade assinaturaArquivo.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfsprWsAssinadorValidarArquivoOficial }{@code >}
     *     
     */
    public void setAssinaturaArquivo(JAXBElement<ArrayOfsprWsAssinadorValidarArquivoOficial> value) {
        this.assinaturaArquivo = value;
    }

    /**
     * Obtém o valor da propriedade token.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfsprWsGerartokensAssinador }{@code >}
     *     
     */
    public JAXBElement<ArrayOfsprWsGerartokensAssinador> getToken() {
        return token;
    }

    /**
     * Define o valor da propriedade token.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfsprWsGerartokensAssinador }{@code >}
     *     
     */
    public void setToken(JAXBElement<ArrayOfsprWsGerartokensAssinador> value) {
        this.token = value;
    }

}
