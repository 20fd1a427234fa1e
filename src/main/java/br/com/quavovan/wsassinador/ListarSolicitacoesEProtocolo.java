package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access, with elements written in propOrder order: nrProtocolo, IdInstituicao, Hash.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "nrProtocolo",
    "idInstituicao",
    "hash"
})
@XmlRootElement(name = "ListarSolicitacoesEProtocolo")
public class ListarSolicitacoesEProtocolo {

    // The protocol number is sent as a string, so leading zeros and any other characters pass
    // through unchanged.
    @XmlElementRef(name = "nrProtocolo", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<String> nrProtocolo;
    // Capitalised "IdInstituicao" here, and a null omits it.
    @XmlElement(name = "IdInstituicao")
    protected Integer idInstituicao;
    // Capital "Hash" here, unlike the lower-case "hash" in the other requests. XML names are
    // case-sensitive, so these are different elements.
    @XmlElementRef(name = "Hash", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<String> hash;

    /**
     * Obtém o valor da propriedade nrProtocolo.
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
     * Define o valor da propriedade nrProtocolo.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setNrProtocolo(JAXBElement<String> value) {
        this.nrProtocolo = value;
    }

    /**
     * Obtém o valor da propriedade idInstituicao.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getIdInstituicao() {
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
     * Obtém o valor da propriedade hash.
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
