package org.datacontract.schemas._2004._07;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.lacuna_amplia_api.QuavovanRoles;

/**
 * <p>Classe Java de GerarAtributoAmpliaRequest complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="GerarAtributoAmpliaRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CPF" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="DadosCartorio" type="{http://schemas.datacontract.org/2004/07/}GerarAtributoAmpliaRequest.QuavovanCartorioInfo" minOccurs="0"/>
 *         &lt;element name="Funcao" type="{http://schemas.datacontract.org/2004/07/lacuna.amplia.api}QuavovanRoles"/>
 *         &lt;element name="Nome" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GerarAtributoAmpliaRequest", propOrder = {
    "cpf",
    "dadosCartorio",
    "funcao",
    "nome"
})
public class GerarAtributoAmpliaRequest {

    // Fields are bound directly (FIELD access) and propOrder lists field names, so renaming a
    // field means updating propOrder too; the element name stays CPF.
    @XmlElementRef(name = "CPF", namespace = "http://schemas.datacontract.org/2004/07/", type = JAXBElement.class)
    protected JAXBElement<String> cpf;
    // The schema type GerarAtributoAmpliaRequest.QuavovanCartorioInfo maps to the class
    // GerarAtributoAmpliaRequestQuavovanCartorioInfo, without the dot. A null field omits
    // DadosCartorio.
    @XmlElementRef(name = "DadosCartorio", namespace = "http://schemas.datacontract.org/2004/07/", type = JAXBElement.class)
    protected JAXBElement<GerarAtributoAmpliaRequestQuavovanCartorioInfo> dadosCartorio;
    // Funcao is the only required element, and its type comes from the lacuna.amplia.api schema
    // namespace. Left null, no Funcao element is written.
    @XmlElement(name = "Funcao")
    protected QuavovanRoles funcao;
    // Nome is optional; set a JAXBElement to send it, or leave the field null to omit it.
    @XmlElementRef(name = "Nome", namespace = "http://schemas.datacontract.org/2004/07/", type = JAXBElement.class)
    protected JAXBElement<String> nome;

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
        // The JAXBElement's own name is what gets written, so it should be built for CPF in this
        // namespace.
        this.cpf = value;
    }

    /**
     * Obtém o valor da propriedade dadosCartorio.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link GerarAtributoAmpliaRequestQuavovanCartorioInfo }{@code >}
     *     
     */
    public JAXBElement<GerarAtributoAmpliaRequestQuavovanCartorioInfo> getDadosCartorio() {
        return dadosCartorio;
    }

    /**
     * Define o valor da propriedade dadosCartorio.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link GerarAtributoAmpliaRequestQuavovanCartorioInfo }{@code >}
     *     
     */
    public void setDadosCartorio(JAXBElement<GerarAtributoAmpliaRequestQuavovanCartorioInfo> value) {
        this.dadosCartorio = value;
    }

    /**
     * Obtém o valor da propriedade funcao.
     * 
     * @return
     *     possible object is
     *     {@link QuavovanRoles }
     *     
     */
    public QuavovanRoles getFuncao() {
        return funcao;
    }

    /**
     * Define o valor da propriedade funcao.
     * 
     * @param value
     *     allowed object is
     *     {@link QuavovanRoles }
     *     
     */
    public void setFuncao(QuavovanRoles value) {
        this.funcao = value;
    }

    /**
     * Obtém o valor da propriedade nome.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getNome() {
        return nome;
    }

    /**
     * Define o valor da propriedade nome.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setNome(JAXBElement<String> value) {
        this.nome = value;
    }

}
