package org.datacontract.schemas._2004._07;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.assinador_dal.TimestampOrigem;

/**
 * <p>Classe Java de TimestampRequest complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="TimestampRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="base64Binary" type="{http://schemas.datacontract.org/2004/07/}filedata" minOccurs="0"/>
 *         &lt;element name="documentoSolicitante" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="origem" type="TimestampOrigem" minOccurs="0"/>
 *         &lt;element name="protocolo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tokenUsuario" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimestampRequest", propOrder = {
    "base64Binary",
    "documentoSolicitante",
    "origem",
    "protocolo",
    "tokenUsuario"
})
public class TimestampRequest {

    // JAXB marshals byte[] content as base64 text, and the schema types it as filedata. A null
    // field omits the element.
    @XmlElementRef(name = "base64Binary", namespace = "http://schemas.datacontract.org/2004/07/", type = JAXBElement.class)
    protected JAXBElement<byte[]> base64Binary;
    @XmlElementRef(name = "documentoSolicitante", namespace = "http://schemas.datacontract.org/2004/07/", type = JAXBElement.class)
    protected JAXBElement<String> documentoSolicitante;
    // origem has no annotation, so with FIELD access it binds under the field name origem, and
    // renaming the field renames the element. It is also not wrapped, so null omits it.
    protected TimestampOrigem origem;
    // protocolo, like the other element names here, starts lowercase and must match the XML
    // exactly.
    @XmlElementRef(name = "protocolo", namespace = "http://schemas.datacontract.org/2004/07/", type = JAXBElement.class)
    protected JAXBElement<String> protocolo;
    // tokenUsuario is optional, and a null field means no element is sent.
    @XmlElementRef(name = "tokenUsuario", namespace = "http://schemas.datacontract.org/2004/07/", type = JAXBElement.class)
    protected JAXBElement<String> tokenUsuario;

    /**
     * Obtém o valor da propriedade base64Binary.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public JAXBElement<byte[]> getBase64Binary() {
        // Returns the wrapper; the decoded bytes are reached through getValue().
        return base64Binary;
    }

    /**
     * Define o valor da propriedade base64Binary.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public void setBase64Binary(JAXBElement<byte[]> value) {
        // The wrapper's own name is written on output, so it must be base64Binary in this
        // namespace.
        this.base64Binary = value;
    }

    /**
     * Obtém o valor da propriedade documentoSolicitante.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDocumentoSolicitante() {
        return documentoSolicitante;
    }

    /**
     * Define o valor da propriedade documentoSolicitante.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDocumentoSolicitante(JAXBElement<String> value) {
        this.documentoSolicitante = value;
    }

    /**
     * Obtém o valor da propriedade origem.
     * 
     * @return
     *     possible object is
     *     {@link TimestampOrigem }
     *     
     */
    public TimestampOrigem getOrigem() {
        return origem;
    }

    /**
     * Define o valor da propriedade origem.
     * 
     * @param value
     *     allowed object is
     *     {@link TimestampOrigem }
     *     
     */
    public void setOrigem(TimestampOrigem value) {
        // Stored as given, and null leaves origem out of the request.
        this.origem = value;
    }

    /**
     * Obtém o valor da propriedade protocolo.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getProtocolo() {
        return protocolo;
    }

    /**
     * Define o valor da propriedade protocolo.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setProtocolo(JAXBElement<String> value) {
        this.protocolo = value;
    }

    /**
     * Obtém o valor da propriedade tokenUsuario.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTokenUsuario() {
        return tokenUsuario;
    }

    /**
     * Define o valor da propriedade tokenUsuario.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTokenUsuario(JAXBElement<String> value) {
        // Stores the wrapper as given, so build it for tokenUsuario in this namespace.
        this.tokenUsuario = value;
    }

}
