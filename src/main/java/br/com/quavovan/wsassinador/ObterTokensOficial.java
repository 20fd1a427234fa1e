package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}file" minOccurs="0"/>
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}HASH_Autenticacao" minOccurs="0"/>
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
    "file",
    "hashAutenticacao"
})
@XmlRootElement(name = "ObterTokensOficial")
public class ObterTokensOficial {

    // JAXB maps byte[] to base64 text, so the XML grows by about a third: 300 bytes become 400
    // characters. Elements go out in propOrder, with file before HASH_Autenticacao.
    @XmlElementRef(name = "file", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<byte[]> file;
    // The field is named hashAutenticacao, but the element is HASH_Autenticacao. The accessors are
    // getHASHAutenticacao and setHASHAutenticacao.
    @XmlElementRef(name = "HASH_Autenticacao", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<String> hashAutenticacao;

    /**
     * Obtem o valor da propriedade file.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public JAXBElement<byte[]> getFile() {
        return file;
    }

    /**
     * Define o valor da propriedade file.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public void setFile(JAXBElement<byte[]> value) {
        // The array is kept by reference, so altering it before marshalling changes the bytes
        // sent.
        this.file = value;
    }

    /**
     * Obtem o valor da propriedade hashAutenticacao.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getHASHAutenticacao() {
        return hashAutenticacao;
    }

    /**
     * Define o valor da propriedade hashAutenticacao.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setHASHAutenticacao(JAXBElement<String> value) {
        this.hashAutenticacao = value;
    }

}
