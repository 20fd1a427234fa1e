package org.datacontract.schemas._2004._07;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.assinador_dal.ArrayOfSignerModel;
import org.datacontract.schemas._2004._07.assinador_dal.ErroQuavovan;

/**
 * <p>Classe Java de ValidarArquivoAssinadoResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="ValidarArquivoAssinadoResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Assinaturas" type="ArrayOfSignerModel" minOccurs="0"/>
 *         &lt;element name="DocumentoBase64" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Erro" type="ErroQuavovan" minOccurs="0"/>
 *         &lt;element name="OK" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ValidarArquivoAssinadoResponse", propOrder = {
    "assinaturas",
    "documentoBase64",
    "erro",
    "ok"
})
public class ValidarArquivoAssinadoResponse {

    // Assinaturas is optional; a null field means no signer list was returned, which is not the
    // same as an empty list.
    @XmlElementRef(name = "Assinaturas", namespace = "http://schemas.datacontract.org/2004/07/", type = JAXBElement.class)
    protected JAXBElement<ArrayOfSignerModel> assinaturas;
    // DocumentoBase64 is kept as a base64 string, not decoded to bytes as byte[] fields are, so
    // callers decode it themselves.
    @XmlElementRef(name = "DocumentoBase64", namespace = "http://schemas.datacontract.org/2004/07/", type = JAXBElement.class)
    protected JAXBElement<String> documentoBase64;
    // Erro here is an ErroQuavovan object, not the plain string other responses use for Erro.
    @XmlElementRef(name = "Erro", namespace = "http://schemas.datacontract.org/2004/07/", type = JAXBElement.class)
    protected JAXBElement<ErroQuavovan> erro;
    // OK is required by the schema but boxed, so it is null when missing.
    @XmlElement(name = "OK")
    protected Boolean ok;

    /**
     * Obtém o valor da propriedade assinaturas.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfSignerModel }{@code >}
     *     
     */
    public JAXBElement<ArrayOfSignerModel> getAssinaturas() {
        // Check both the wrapper and getValue() for null before reading signers.
        return assinaturas;
    }

    /**
     * Define o valor da propriedade assinaturas.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfSignerModel }{@code >}
     *     
     */
    public void setAssinaturas(JAXBElement<ArrayOfSignerModel> value) {
        this.assinaturas = value;
    }

    /**
     * Obtém o valor da propriedade documentoBase64.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDocumentoBase64() {
        return documentoBase64;
    }

    /**
     * Define o valor da propriedade documentoBase64.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDocumentoBase64(JAXBElement<String> value) {
        this.documentoBase64 = value;
    }

    /**
     * Obtém o valor da propriedade erro.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ErroQuavovan }{@code >}
     *     
     */
    public JAXBElement<ErroQuavovan> getErro() {
        // Returns the wrapper; the ErroQuavovan is getValue(), and either may be null.
        return erro;
    }

    /**
     * Define o valor da propriedade erro.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ErroQuavovan }{@code >}
     *     
     */
    public void setErro(JAXBElement<ErroQuavovan> value) {
        this.erro = value;
    }

    /**
     * Obtém o valor da propriedade ok.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isOK() {
        // Use Boolean.TRUE.equals(isOK()) to read a missing OK as false without unboxing null.
        return ok;
    }

    /**
     * Define o valor da propriedade ok.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setOK(Boolean value) {
        this.ok = value;
    }

}
