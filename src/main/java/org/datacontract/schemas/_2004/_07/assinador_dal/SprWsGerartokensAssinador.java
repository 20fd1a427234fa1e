package org.datacontract.schemas._2004._07.assinador_dal;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de spr_ws_gerartokens_assinador complex type.
 * <p>
 * O seguinte fragmento do schema especifica o conteúdo esperado contido dentro
 * desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="spr_ws_gerartokens_assinador"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://schemas.datacontract.org/2004/07/Assinador.DAL.BE}Token" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "spr_ws_gerartokens_assinador", propOrder = { "token" })
public class SprWsGerartokensAssinador {

	// This is the only element. With a null token, the type marshals as an empty complex element.
	@XmlElementRef(name = "Token", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
	protected JAXBElement<String> token;

	/**
	 * Obtém o valor da propriedade token.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public JAXBElement<String> getToken() {
		return token;
	}

	/**
	 * Define o valor da propriedade token.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public void setToken(JAXBElement<String> value) {
		// Stores the wrapper as given. It must carry the Token name in this namespace, since that
		// name is what gets written.
		this.token = value;
	}

}
