package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 					Objeto de Request
 * 
 * 
 * <p>Classe Java de anonymous complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}ProtocoloPenhora" minOccurs="0"/>
 *         &lt;element name="IdInstituicao" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}Hash" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "protocoloPenhora",
    "idInstituicao",
    "hash"
})
@XmlRootElement(name = "ListarSolicitacoesStatusPO")
public class ListarSolicitacoesStatusPO {

    // Fields are marshalled in propOrder: ProtocoloPenhora, then IdInstituicao, then Hash. Access
    // is by field, so renaming a field without changing its propOrder entry makes JAXB context
    // creation fail.
    @XmlElementRef(name = "ProtocoloPenhora", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<String> protocoloPenhora;
    // Unlike the two JAXBElement fields, a plain Integer can only be present or omitted. Null
    // leaves IdInstituicao out of the request and cannot express a nil element.
    @XmlElement(name = "IdInstituicao")
    protected Integer idInstituicao;
    // The JAXBElement's name decides the written tag, not this field's name. It should be Hash in
    // the service namespace.
    @XmlElementRef(name = "Hash", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<String> hash;

    /**
     * Obtem o valor da propriedade protocoloPenhora.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getProtocoloPenhora() {
        return protocoloPenhora;
    }

    /**
     * Define o valor da propriedade protocoloPenhora.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setProtocoloPenhora(JAXBElement<String> value) {
        this.protocoloPenhora = value;
    }

    /**
     * Obtem o valor da propriedade idInstituicao.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getIdInstituicao() {
        // Returns null when IdInstituicao was never set or never received. Unboxing the result
        // directly would then throw NullPointerException.
        return idInstituicao;
    }

    /**
     * Define o valor da propriedade idInstituicao.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setIdInstituicao(Integer value) {
        this.idInstituicao = value;
    }

    /**
     * Obtem o valor da propriedade hash.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getHash() {
        return hash;
    }

    /**
     * Define o valor da propriedade hash.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setHash(JAXBElement<String> value) {
        this.hash = value;
    }

}
