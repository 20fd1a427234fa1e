package org.datacontract.schemas._2004._07.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de SetContratoAverbadoAC_Request complex type.
 * <p>O seguinte fragmento do esquema especifica o conteÃºdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="SetContratoAverbadoAC_Request">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Descricao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="HASH_Autenticacao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="HASH_UDDI" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="IDCartorio" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="NomeArquivo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ProtocoloContrato" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Resposta" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="file" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetContratoAverbadoAC_Request", propOrder = {
    "descricao",
    "hashAutenticacao",
    "hashuddi",
    "idCartorio",
    "nomeArquivo",
    "protocoloContrato",
    "resposta",
    "file"
})
public class SetContratoAverbadoACRequest {

    // Every string element here is a JAXBElement: a null field omits the element on write, and a
    // wrapper whose value is null writes a nil element. Each name and namespace must match an
    // @XmlElementDecl in the WSAssinador registry.
    @XmlElementRef(name = "Descricao", namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", type = JAXBElement.class)
    protected JAXBElement<String> descricao;
    @XmlElementRef(name = "HASH_Autenticacao", namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", type = JAXBElement.class)
    protected JAXBElement<String> hashAutenticacao;
    // The field name hashuddi, not HASH_UDDI, is what propOrder lists, so a rename must update
    // both.
    @XmlElementRef(name = "HASH_UDDI", namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", type = JAXBElement.class)
    protected JAXBElement<String> hashuddi;
    // IDCartorio is the only element not wrapped. A null Integer is simply omitted when writing.
    @XmlElement(name = "IDCartorio")
    protected Integer idCartorio;
    @XmlElementRef(name = "NomeArquivo", namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", type = JAXBElement.class)
    protected JAXBElement<String> nomeArquivo;
    // ProtocoloContrato and Resposta are independent optional strings. Nothing here checks that
    // either is set before the request is written.
    @XmlElementRef(name = "ProtocoloContrato", namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", type = JAXBElement.class)
    protected JAXBElement<String> protocoloContrato;
    @XmlElementRef(name = "Resposta", namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", type = JAXBElement.class)
    protected JAXBElement<String> resposta;
    // Written as base64 text, so a 3,000-byte file becomes 4,000 characters, and the full array
    // stays in memory while writing.
    @XmlElementRef(name = "file", namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", type = JAXBElement.class)
    protected JAXBElement<byte[]> file;

    /**
     * Obtém o valor da propriedade descricao.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDescricao() {
        // Returns the stored wrapper itself, so changes made through it affect this request.
        return descricao;
    }

    /**
     * Define o valor da propriedade descricao.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDescricao(JAXBElement<String> value) {
        this.descricao = value;
    }

    /**
     * Obtém o valor da propriedade hashAutenticacao.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getHASHAutenticacao() {
        return hashAutenticacao;
    }

    /**
     * Define o valor da propriedade hashAutenticacao.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setHASHAutenticacao(JAXBElement<String> value) {
        this.hashAutenticacao = value;
    }

    /**
     * Obtém o valor da propriedade hashuddi.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getHASHUDDI() {
        return hashuddi;
    }

    /**
     * Define o valor da propriedade hashuddi.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setHASHUDDI(JAXBElement<String> value) {
        this.hashuddi = value;
    }

    /**
     * Obtém o valor da propriedade idCartorio.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getIDCartorio() {
        // Null when unset; unboxing to int throws NullPointerException.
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
     * Obtém o valor da propriedade protocoloContrato.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getProtocoloContrato() {
        return protocoloContrato;
    }

    /**
     * Define o valor da propriedade protocoloContrato.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setProtocoloContrato(JAXBElement<String> value) {
        this.protocoloContrato = value;
    }

    /**
     * Obtém o valor da propriedade resposta.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getResposta() {
        return resposta;
    }

    /**
     * Define o valor da propriedade resposta.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setResposta(JAXBElement<String> value) {
        this.resposta = value;
    }

    /**
     * Obtém o valor da propriedade file.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public JAXBElement<byte[]> getFile() {
        // The getter and setter make no copy of the wrapper, so changing it after setFile changes
        // what is sent.
        return file;
    }

    /**
     * Define o valor da propriedade file.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public void setFile(JAXBElement<byte[]> value) {
        // Passing null removes the file element from the output; passing a wrapper with a null
        // value writes it as nil.
        this.file = value;
    }

}
