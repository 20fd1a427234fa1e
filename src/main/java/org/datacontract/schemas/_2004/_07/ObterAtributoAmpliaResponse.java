package org.datacontract.schemas._2004._07;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de ObterAtributoAmpliaResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="ObterAtributoAmpliaResponse">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.datacontract.org/2004/07/}AssinadorResponse">
 *       &lt;sequence>
 *         &lt;element name="AtributoJSON" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ContemAtributo" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObterAtributoAmpliaResponse", propOrder = {
    "atributoJSON",
    "contemAtributo"
})
public class ObterAtributoAmpliaResponse
    extends AssinadorResponse
{

    // This class extends AssinadorResponse, so the inherited Erro and Retorno are written before
    // these two elements; propOrder lists only this class's own fields.
    @XmlElementRef(name = "AtributoJSON", namespace = "http://schemas.datacontract.org/2004/07/", type = JAXBElement.class)
    protected JAXBElement<String> atributoJSON;
    // ContemAtributo is required by the schema but boxed, so it is null when not received, and
    // isContemAtributo() returns that null.
    @XmlElement(name = "ContemAtributo")
    protected Boolean contemAtributo;

    /**
     * Obtém o valor da propriedade atributoJSON.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAtributoJSON() {
        // The attribute arrives as a JSON string inside the wrapper and is not parsed here.
        return atributoJSON;
    }

    /**
     * Define o valor da propriedade atributoJSON.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAtributoJSON(JAXBElement<String> value) {
        this.atributoJSON = value;
    }

    /**
     * Obtém o valor da propriedade contemAtributo.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isContemAtributo() {
        // Unboxing a null result throws NullPointerException, so check it first.
        return contemAtributo;
    }

    /**
     * Define o valor da propriedade contemAtributo.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setContemAtributo(Boolean value) {
        this.contemAtributo = value;
    }

}
