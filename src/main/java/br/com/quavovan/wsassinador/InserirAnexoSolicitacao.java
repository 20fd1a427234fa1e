package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Uses field access with propOrder, so the five elements are written in this order. The list must
 * name every bound field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "idSolicitacao",
    "nomeArquivo",
    "extensaoArquivo",
    "arquivo",
    "hash"
})
@XmlRootElement(name = "InserirAnexoSolicitacao")
public class InserirAnexoSolicitacao {

    // Integer rather than int, so a null omits IdSolicitacao instead of sending 0.
    @XmlElement(name = "IdSolicitacao")
    protected Integer idSolicitacao;
    @XmlElementRef(name = "NomeArquivo", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<String> nomeArquivo;
    @XmlElementRef(name = "ExtensaoArquivo", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<String> extensaoArquivo;
    // JAXB carries byte[] as base64Binary text, and the whole file sits in memory. The encoded
    // form is about four thirds the size, e.g. 3 MB of bytes become 4 MB of text.
    @XmlElementRef(name = "Arquivo", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<byte[]> arquivo;
    // The element name is lower-case "hash", unlike the capitalised names of the other fields.
    @XmlElementRef(name = "hash", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<String> hash;

    /**
     * Obtém o valor da propriedade idSolicitacao.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getIdSolicitacao() {
        return idSolicitacao;
    }

    /**
     * Define o valor da propriedade idSolicitacao.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setIdSolicitacao(Integer value) {
        this.idSolicitacao = value;
    }

    /**
     * Obtém o valor da propriedade nomeArquivo.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getNomeArquivo() {
        return nomeArquivo;
    }

    /**
     * Define o valor da propriedade nomeArquivo.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setNomeArquivo(JAXBElement<String> value) {
        this.nomeArquivo = value;
    }

    /**
     * Obtém o valor da propriedade extensaoArquivo.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getExtensaoArquivo() {
        return extensaoArquivo;
    }

    /**
     * Define o valor da propriedade extensaoArquivo.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setExtensaoArquivo(JAXBElement<String> value) {
        this.extensaoArquivo = value;
    }

    /**
     * Obtém o valor da propriedade arquivo.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public JAXBElement<byte[]> getArquivo() {
        return arquivo;
    }

    /**
     * Define o valor da propriedade arquivo.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public void setArquivo(JAXBElement<byte[]> value) {
        // Keeps the caller's wrapper and array by reference, so changing the array afterwards
        // changes what is sent.
        this.arquivo = value;
    }

    /**
     * Obtém o valor da propriedade hash.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getHash() {
        return hash;
    }

    /**
     * Define o valor da propriedade hash.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setHash(JAXBElement<String> value) {
        this.hash = value;
    }

}
