package org.datacontract.schemas._2004._07.assinador_dal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de spr_ws_assinador_ValidarPedidoCertidaoCDHU complex type.
 * <p>
 * O seguinte fragmento do schema especifica o conteúdo esperado contido dentro
 * desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="spr_ws_assinador_ValidarPedidoCertidaoCDHU"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="blnCDHU" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="blnInteresseSocial" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "spr_ws_assinador_ValidarPedidoCertidaoCDHU", propOrder = { "blnCDHU", "blnInteresseSocial" })
public class SprWsAssinadorValidarPedidoCertidaoCDHU {

	// With no @XmlElement, each element name is taken from the field name exactly, qualified in
	// the package namespace. Renaming a field renames the XML element and must be mirrored in
	// propOrder, or context creation fails.
	protected Boolean blnCDHU;
	protected Boolean blnInteresseSocial;

	/**
	 * Obtém o valor da propriedade blnCDHU.
	 *
	 * @return possible object is {@link Boolean }
	 */
	public Boolean isBlnCDHU() {
		// Null when the element was absent, so Boolean.TRUE.equals(...) is safer than unboxing.
		return blnCDHU;
	}

	/**
	 * Define o valor da propriedade blnCDHU.
	 *
	 * @param value allowed object is {@link Boolean }
	 */
	public void setBlnCDHU(Boolean value) {
		this.blnCDHU = value;
	}

	/**
	 * Obtém o valor da propriedade blnInteresseSocial.
	 *
	 * @return possible object is {@link Boolean }
	 */
	public Boolean isBlnInteresseSocial() {
		return blnInteresseSocial;
	}

	/**
	 * Define o valor da propriedade blnInteresseSocial.
	 *
	 * @param value allowed object is {@link Boolean }
	 */
	public void setBlnInteresseSocial(Boolean value) {
		this.blnInteresseSocial = value;
	}

}
