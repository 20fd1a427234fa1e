package org.datacontract.schemas._2004._07.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SetPenhoraExigenciaPO_Request complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SetPenhoraExigenciaPO_Request">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="HASH_Autenticacao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="HASH_UDDI" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="IDCartorio" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="NomeArquivo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="file" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         &lt;element name="nrProtocolo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetPenhoraExigenciaPO_Request", propOrder = {
    "hashAutenticacao",
    "hashuddi",
    "idCartorio",
    "nomeArquivo",
    "file",
    "nrProtocolo"
})
public class SetPenhoraExigenciaPORequest {

    // String elements are JAXBElement so that an omitted element (null) stays distinct from one
    // sent as xsi:nil. The QName used to create each value must equal the name and namespace given
    // here. propOrder lists these field names and sets their XML order, so renames must be
    // mirrored there.
    @XmlElementRef(name = "HASH_Autenticacao", namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", type = JAXBElement.class)
    protected JAXBElement<String> hashAutenticacao;
    @XmlElementRef(name = "HASH_UDDI", namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", type = JAXBElement.class)
    protected JAXBElement<String> hashuddi;
    // Not wrapped: null means IDCartorio is left out, and there is no nil form. It takes the
    // package namespace because the schema is QUALIFIED.
    @XmlElement(name = "IDCartorio")
    protected Integer idCartorio;
    @XmlElementRef(name = "NomeArquivo", namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", type = JAXBElement.class)
    protected JAXBElement<String> nomeArquivo;
    // Carried as base64Binary, which JAXB converts both ways, so callers supply and receive raw
    // bytes.
    @XmlElementRef(name = "file", namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", type = JAXBElement.class)
    protected JAXBElement<byte[]> file;
    @XmlElementRef(name = "nrProtocolo", namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", type = JAXBElement.class)
    protected JAXBElement<String> nrProtocolo;

    /**
     * Gets the value of the hashAutenticacao property.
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
     * Sets the value of the hashAutenticacao property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setHASHAutenticacao(JAXBElement<String> value) {
        // Null removes HASH_Autenticacao from the request. It is not sent as an empty value.
        this.hashAutenticacao = value;
    }

    /**
     * Gets the value of the hashuddi property.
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
     * Sets the value of the hashuddi property.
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
     * Gets the value of the idCartorio property.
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
     * Sets the value of the idCartorio property.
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
     * Gets the value of the nomeArquivo property.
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
     * Sets the value of the nomeArquivo property.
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
     * Gets the value of the file property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public JAXBElement<byte[]> getFile() {
        return file;
    }

    /**
     * Sets the value of the file property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public void setFile(JAXBElement<byte[]> value) {
        // Keeps the given element and its array by reference. Later edits to the array show up in
        // the marshalled request.
        this.file = value;
    }

    /**
     * Gets the value of the nrProtocolo property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getNrProtocolo() {
        return nrProtocolo;
    }

    /**
     * Sets the value of the nrProtocolo property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setNrProtocolo(JAXBElement<String> value) {
        this.nrProtocolo = value;
    }

}
