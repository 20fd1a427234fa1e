package org.datacontract.schemas._2004._07.assinador_dal;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * Binding is by field. propOrder lists the fields alphabetically and fixes the output element
 * order. A new mapped field must be added to it, or JAXB rejects the class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AnexoSolicitacao", propOrder = {
    "chave",
    "descricao",
    "extensao",
    "id",
    "idSolicitacao",
    "nome"
})
public class AnexoSolicitacao {

    // A null field means the element was absent. A JAXBElement whose isNil() is true means it was
    // sent as nil. Test both before reading getValue().
    @XmlElementRef(name = "Chave", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> chave;
    // Same absent-versus-nil rule as Chave.
    @XmlElementRef(name = "Descricao", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> descricao;
    // Same absent-versus-nil rule as Chave. This class does not check the extension's format.
    @XmlElementRef(name = "Extensao", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> extensao;
    // Integer rather than int, so a missing ID reads as null instead of 0. A null value is not
    // written.
    @XmlElement(name = "ID")
    protected Integer id;
    // Nullable for the same reason as ID. This class does not check that it matches any request
    // object.
    @XmlElement(name = "IDSolicitacao")
    protected Integer idSolicitacao;
    // Same absent-versus-nil rule as Chave.
    @XmlElementRef(name = "Nome", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> nome;

    /**
     * Obtém o valor da propriedade chave.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getChave() {
        return chave;
    }

    /**
     * Define o valor da propriedade chave.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setChave(JAXBElement<String> value) {
        this.chave = value;
    }

    /**
     * Obtém o valor da propriedade descricao.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDescricao() {
        return descricao;
    }

    /**
     * Define o valor da propriedade descricao.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDescricao(JAXBElement<String> value) {
        this.descricao = value;
    }

    /**
     * Obtém o valor da propriedade extensao.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getExtensao() {
        return extensao;
    }

    /**
     * Define o valor da propriedade extensao.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setExtensao(JAXBElement<String> value) {
        this.extensao = value;
    }

    /**
     * Obtém o valor da propriedade id.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getID() {
        return id;
    }

    /**
     * Define o valor da propriedade id.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setID(Integer value) {
        this.id = value;
    }

    /**
     * Obtém o valor da propriedade idSolicitacao.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getIDSolicitacao() {
        return idSolicitacao;
    }

    /**
     * Define o valor da propriedade idSolicitacao.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setIDSolicitacao(Integer value) {
        this.idSolicitacao = value;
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
