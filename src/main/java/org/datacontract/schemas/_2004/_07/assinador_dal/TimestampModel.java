package org.datacontract.schemas._2004._07.assinador_dal;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.system.DateTimeOffset;

/**
 * <p>
 * Classe Java de TimestampModel complex type.
 * <p>
 * O seguinte fragmento do schema especifica o conteúdo esperado contido dentro
 * desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="TimestampModel"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="GenTime" type="{http://schemas.datacontract.org/2004/07/System}DateTimeOffset" minOccurs="0"/&gt;
 *         &lt;element name="IsValid" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element ref="{http://schemas.datacontract.org/2004/07/Assinador.DAL.BE}Issuer" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimestampModel", propOrder = { "genTime", "isValid", "issuer" })
public class TimestampModel {

	// The type of GenTime comes from the System namespace, but because of the package's qualified
	// form the element itself sits in this package's namespace.
	@XmlElement(name = "GenTime")
	protected DateTimeOffset genTime;
	// Null means IsValid was omitted. Unlike Issuer, it cannot be nil on the wire.
	@XmlElement(name = "IsValid")
	protected Boolean isValid;
	// Issuer nests a whole CertificateModel inside a JAXBElement, so a nil issuer and a missing
	// issuer stay distinguishable.
	@XmlElementRef(name = "Issuer", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
	protected JAXBElement<CertificateModel> issuer;

	/**
	 * Obtém o valor da propriedade genTime.
	 *
	 * @return possible object is {@link DateTimeOffset }
	 */
	public DateTimeOffset getGenTime() {
		return genTime;
	}

	/**
	 * Define o valor da propriedade genTime.
	 *
	 * @param value allowed object is {@link DateTimeOffset }
	 */
	public void setGenTime(DateTimeOffset value) {
		this.genTime = value;
	}

	/**
	 * Obtém o valor da propriedade isValid.
	 *
	 * @return possible object is {@link Boolean }
	 */
	public Boolean isIsValid() {
		return isValid;
	}

	/**
	 * Define o valor da propriedade isValid.
	 *
	 * @param value allowed object is {@link Boolean }
	 */
	public void setIsValid(Boolean value) {
		this.isValid = value;
	}

	/**
	 * Obtém o valor da propriedade issuer.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link CertificateModel }{@code >}
	 */
	public JAXBElement<CertificateModel> getIssuer() {
		return issuer;
	}

	/**
	 * Define o valor da propriedade issuer.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link CertificateModel }{@code >}
	 */
	public void setIssuer(JAXBElement<CertificateModel> value) {
		this.issuer = value;
	}

}
