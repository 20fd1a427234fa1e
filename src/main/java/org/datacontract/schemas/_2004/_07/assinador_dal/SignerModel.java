package org.datacontract.schemas._2004._07.assinador_dal;

import com.microsoft.schemas._2003._10.serialization.arrays.ArrayOfstring;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.system.DateTimeOffset;

/**
 * <p>Java class for SignerModel complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SignerModel", propOrder = {
    "certificate",
    "date",
    "policyName",
    "signedAttributes",
    "timestamp",
    "unsignedAttributes"
})
public class SignerModel {

    // Certificate and Timestamp wrap other model types of this package. Null leaves the element
    // out entirely, while a wrapper with nil set sends it as nil.
    @XmlElementRef(name = "Certificate", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<CertificateModel> certificate;
    // Date is a plain element, not a wrapper. Null omits it, and it can never be sent as nil.
    @XmlElement(name = "Date")
    protected DateTimeOffset date;
    @XmlElementRef(name = "PolicyName", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> policyName;
    // SignedAttributes and UnsignedAttributes share the ArrayOfstring type. Their name and
    // namespace must match an element declaration known to the JAXBContext.
    @XmlElementRef(name = "SignedAttributes", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<ArrayOfstring> signedAttributes;
    @XmlElementRef(name = "Timestamp", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<TimestampModel> timestamp;
    @XmlElementRef(name = "UnsignedAttributes", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<ArrayOfstring> unsignedAttributes;

    /**
     * Gets the value of the certificate property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link CertificateModel }{@code >}
     *     
     */
    public JAXBElement<CertificateModel> getCertificate() {
        return certificate;
    }

    /**
     * Sets the value of the certificate property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link CertificateModel }{@code >}
     *     
     */
    public void setCertificate(JAXBElement<CertificateModel> value) {
        // The reference is stored without a copy, so later changes to the passed wrapper appear
        // when this object is marshalled.
        this.certificate = value;
    }

    /**
     * Gets the value of the date property.
     * 
     * @return
     *     possible object is
     *     {@link DateTimeOffset }
     *     
     */
    public DateTimeOffset getDate() {
        return date;
    }

    /**
     * Sets the value of the date property.
     * 
     * @param value
     *     allowed object is
     *     {@link DateTimeOffset }
     *     
     */
    public void setDate(DateTimeOffset value) {
        this.date = value;
    }

    /**
     * Gets the value of the policyName property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPolicyName() {
        return policyName;
    }

    /**
     * Sets the value of the policyName property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPolicyName(JAXBElement<String> value) {
        this.policyName = value;
    }

    /**
     * Gets the value of the signedAttributes property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfstring }{@code >}
     *     
     */
    public JAXBElement<ArrayOfstring> getSignedAttributes() {
        // This returns the stored wrapper. Null means SignedAttributes was absent, and a nil
        // wrapper means it was sent as nil, so both cases need a check before the list is read.
        return signedAttributes;
    }

    /**
     * Sets the value of the signedAttributes property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfstring }{@code >}
     *     
     */
    public void setSignedAttributes(JAXBElement<ArrayOfstring> value) {
        this.signedAttributes = value;
    }

    /**
     * Gets the value of the timestamp property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link TimestampModel }{@code >}
     *     
     */
    public JAXBElement<TimestampModel> getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the value of the timestamp property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link TimestampModel }{@code >}
     *     
     */
    public void setTimestamp(JAXBElement<TimestampModel> value) {
        this.timestamp = value;
    }

    /**
     * Gets the value of the unsignedAttributes property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfstring }{@code >}
     *     
     */
    public JAXBElement<ArrayOfstring> getUnsignedAttributes() {
        // The same rule holds here: callers must check for null and for the nil flag before
        // reading UnsignedAttributes.
        return unsignedAttributes;
    }

    /**
     * Sets the value of the unsignedAttributes property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfstring }{@code >}
     *     
     */
    public void setUnsignedAttributes(JAXBElement<ArrayOfstring> value) {
        this.unsignedAttributes = value;
    }

}
