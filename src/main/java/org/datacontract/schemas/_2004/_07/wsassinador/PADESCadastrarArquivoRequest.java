package org.datacontract.schemas._2004._07.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de PADES_CadastrarArquivoRequest complex type.
 * <p>O seguinte fragmento do esquema especifica o conteÃºdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="PADES_CadastrarArquivoRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="HASH_Autenticacao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="HASH_UDDI" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="IDCartorio" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="file" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PADES_CadastrarArquivoRequest", propOrder = {
    "hashAutenticacao",
    "hashuddi",
    "idCartorio",
    "file"
})
public class PADESCadastrarArquivoRequest {

    // The HASH_ strings are wrapped so an unset value (field null) is left out when writing, while
    // a wrapper holding null is written as a nil element.
    @XmlElementRef(name = "HASH_Autenticacao", namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", type = JAXBElement.class)
    protected JAXBElement<String> hashAutenticacao;
    // The field name hashuddi is the one listed in propOrder. Renaming it without updating that
    // list makes the JAXB context fail to build.
    @XmlElementRef(name = "HASH_UDDI", namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", type = JAXBElement.class)
    protected JAXBElement<String> hashuddi;
    // A null IDCartorio is omitted when writing, since the element has minOccurs="0".
    @XmlElement(name = "IDCartorio")
    protected Integer idCartorio;
    // The byte[] is written as base64 text, so the whole file is held in memory and the output is
    // about four thirds of its size; a 3,000-byte file becomes 4,000 characters.
    @XmlElementRef(name = "file", namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", type = JAXBElement.class)
    protected JAXBElement<byte[]> file;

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
     * Obtém o valor da propriedade file.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public JAXBElement<byte[]> getFile() {
        // Returns the stored wrapper; this getter makes no copy of it.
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
        this.file = value;
    }

}
