package org.datacontract.schemas._2004._07.assinador_dal;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.system.DateTimeOffset;

/**
 * Binding is by field, so the uppercase getter names such as getCNPJ do not affect the XML. The
 * twelve names in propOrder must match the fields exactly and set the output element order. A
 * mapped field missing from that list makes JAXB reject the class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CertificateModel", propOrder = {
    "cnpj",
    "cpf",
    "email",
    "issuer",
    "issuerDN",
    "issuerName",
    "nomeResponsavel",
    "nomeTitular",
    "publicKey",
    "serialNumber",
    "validSince",
    "validUntil"
})
public class CertificateModel {

    // Each JAXBElement string has three states. A null field means the element was absent. A
    // wrapper with isNil() true means it was sent as nil. Otherwise getValue() holds the text.
    // This class does not check the format of CNPJ or CPF.
    @XmlElementRef(name = "CNPJ", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> cnpj;
    // Same three states as CNPJ. CNPJ and CPF are separate fields, and nothing here requires
    // either one or stops both from being set.
    @XmlElementRef(name = "CPF", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> cpf;
    // Same absent, nil or value states as CNPJ. No format is enforced here.
    @XmlElementRef(name = "Email", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> email;
    // Issuer is itself a CertificateModel, so a certificate can carry its issuer, which can carry
    // its own issuer, and so on. Depth is set only by the input. Code walking the chain must stop
    // at a null field or a nil element.
    @XmlElementRef(name = "Issuer", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<CertificateModel> issuer;
    // IssuerDN and IssuerName are plain strings kept apart from the nested Issuer. Nothing here
    // keeps them consistent with that object.
    @XmlElementRef(name = "IssuerDN", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> issuerDN;
    @XmlElementRef(name = "IssuerName", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> issuerName;
    // NomeResponsavel and NomeTitular are independent fields, and this class sets no rule between
    // them.
    @XmlElementRef(name = "NomeResponsavel", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> nomeResponsavel;
    @XmlElementRef(name = "NomeTitular", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> nomeTitular;
    // Held as text, not as a key object. This class does no decoding or checking.
    @XmlElementRef(name = "PublicKey", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> publicKey;
    // A string rather than a number, so any leading zeros or formatting in the input are kept as
    // they are.
    @XmlElementRef(name = "SerialNumber", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> serialNumber;
    // Not wrapped in JAXBElement, so an absent element and a nil one cannot be told apart here. A
    // null value is simply not written.
    @XmlElement(name = "ValidSince")
    protected DateTimeOffset validSince;
    // Same null handling as ValidSince. Nothing here checks that it falls after ValidSince.
    @XmlElement(name = "ValidUntil")
    protected DateTimeOffset validUntil;

    /**
     * Obtém o valor da propriedade cnpj.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getCNPJ() {
        return cnpj;
    }

    /**
     * Define o valor da propriedade cnpj.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setCNPJ(JAXBElement<String> value) {
        this.cnpj = value;
    }

    /**
     * Obtém o valor da propriedade cpf.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getCPF() {
        return cpf;
    }

    /**
     * Define o valor da propriedade cpf.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setCPF(JAXBElement<String> value) {
        this.cpf = value;
    }

    /**
     * Obtém o valor da propriedade email.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getEmail() {
        return email;
    }

    /**
     * Define o valor da propriedade email.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setEmail(JAXBElement<String> value) {
        this.email = value;
    }

    /**
     * Obtém o valor da propriedade issuer.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link CertificateModel }{@code >}
     *     
     */
    public JAXBElement<CertificateModel> getIssuer() {
        return issuer;
    }

    /**
     * Define o valor da propriedade issuer.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link CertificateModel }{@code >}
     *     
     */
    public void setIssuer(JAXBElement<CertificateModel> value) {
        this.issuer = value;
    }

    /**
     * Obtém o valor da propriedade issuerDN.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getIssuerDN() {
        return issuerDN;
    }

    /**
     * Define o valor da propriedade issuerDN.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setIssuerDN(JAXBElement<String> value) {
        this.issuerDN = value;
    }

    /**
     * Obtém o valor da propriedade issuerName.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getIssuerName() {
        return issuerName;
    }

    /**
     * Define o valor da propriedade issuerName.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setIssuerName(JAXBElement<String> value) {
        this.issuerName = value;
    }

    /**
     * Obtém o valor da propriedade nomeResponsavel.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getNomeResponsavel() {
        return nomeResponsavel;
    }

    /**
     * Define o valor da propriedade nomeResponsavel.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setNomeResponsavel(JAXBElement<String> value) {
        this.nomeResponsavel = value;
    }

    /**
     * Obtém o valor da propriedade nomeTitular.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getNomeTitular() {
        return nomeTitular;
    }

    /**
     * Define o valor da propriedade nomeTitular.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setNomeTitular(JAXBElement<String> value) {
        this.nomeTitular = value;
    }

    /**
     * Obtém o valor da propriedade publicKey.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPublicKey() {
        return publicKey;
    }

    /**
     * Define o valor da propriedade publicKey.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPublicKey(JAXBElement<String> value) {
        this.publicKey = value;
    }

    /**
     * Obtém o valor da propriedade serialNumber.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getSerialNumber() {
        return serialNumber;
    }

    /**
     * Define o valor da propriedade serialNumber.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setSerialNumber(JAXBElement<String> value) {
        this.serialNumber = value;
    }

    /**
     * Obtém o valor da propriedade validSince.
     * 
     * @return
     *     possible object is
     *     {@link DateTimeOffset }
     *     
     */
    public DateTimeOffset getValidSince() {
        return validSince;
    }

    /**
     * Define o valor da propriedade validSince.
     * 
     * @param value
     *     allowed object is
     *     {@link DateTimeOffset }
     *     
     */
    public void setValidSince(DateTimeOffset value) {
        this.validSince = value;
    }

    /**
     * Obtém o valor da propriedade validUntil.
     * 
     * @return
     *     possible object is
     *     {@link DateTimeOffset }
     *     
     */
    public DateTimeOffset getValidUntil() {
        return validUntil;
    }

    /**
     * Define o valor da propriedade validUntil.
     * 
     * @param value
     *     allowed object is
     *     {@link DateTimeOffset }
     *     
     */
    public void setValidUntil(DateTimeOffset value) {
        this.validUntil = value;
    }

}
