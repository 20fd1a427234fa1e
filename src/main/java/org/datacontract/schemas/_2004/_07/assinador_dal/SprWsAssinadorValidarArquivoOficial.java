package org.datacontract.schemas._2004._07.assinador_dal;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de spr_ws_assinador_ValidarArquivoOficial complex type.
 * <p>
 * O seguinte fragmento do schema especifica o conteúdo esperado contido dentro
 * desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="spr_ws_assinador_ValidarArquivoOficial"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://schemas.datacontract.org/2004/07/Assinador.DAL.BE}Departamento" minOccurs="0"/&gt;
 *         &lt;element name="IDDepartamento" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="IDUsuario" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="Oficial" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "spr_ws_assinador_ValidarArquivoOficial", propOrder = { "departamento", "idDepartamento", "idUsuario",
		"oficial" })
public class SprWsAssinadorValidarArquivoOficial {

	// Only Departamento is a referenced element wrapped in JAXBElement, so only it can carry
	// xsi:nil. The three Integer fields can just be present or absent, and null means omitted.
	@XmlElementRef(name = "Departamento", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
	protected JAXBElement<String> departamento;
	// The XML name "IDDepartamento" is fixed here, not by the getter name. Under field access JAXB
	// reads the field directly, and getIDDepartamento plays no part in binding.
	@XmlElement(name = "IDDepartamento")
	protected Integer idDepartamento;
	@XmlElement(name = "IDUsuario")
	protected Integer idUsuario;
	@XmlElement(name = "Oficial")
	protected Integer oficial;

	/**
	 * Obtém o valor da propriedade departamento.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public JAXBElement<String> getDepartamento() {
		return departamento;
	}

	/**
	 * Define o valor da propriedade departamento.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public void setDepartamento(JAXBElement<String> value) {
		this.departamento = value;
	}

	/**
	 * Obtém o valor da propriedade idDepartamento.
	 *
	 * @return possible object is {@link Integer }
	 */
	public Integer getIDDepartamento() {
		// Null when the element was not sent; unboxing it to int throws NullPointerException.
		return idDepartamento;
	}

	/**
	 * Define o valor da propriedade idDepartamento.
	 *
	 * @param value allowed object is {@link Integer }
	 */
	public void setIDDepartamento(Integer value) {
		this.idDepartamento = value;
	}

	/**
	 * Obtém o valor da propriedade idUsuario.
	 *
	 * @return possible object is {@link Integer }
	 */
	public Integer getIDUsuario() {
		return idUsuario;
	}

	/**
	 * Define o valor da propriedade idUsuario.
	 *
	 * @param value allowed object is {@link Integer }
	 */
	public void setIDUsuario(Integer value) {
		this.idUsuario = value;
	}

	/**
	 * Obtém o valor da propriedade oficial.
	 *
	 * @return possible object is {@link Integer }
	 */
	public Integer getOficial() {
		return oficial;
	}

	/**
	 * Define o valor da propriedade oficial.
	 *
	 * @param value allowed object is {@link Integer }
	 */
	public void setOficial(Integer value) {
		// Stores the value as given; null leaves the element out of the marshalled output.
		this.oficial = value;
	}

}
