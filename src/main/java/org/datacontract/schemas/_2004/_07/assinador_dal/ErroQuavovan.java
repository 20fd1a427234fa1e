package org.datacontract.schemas._2004._07.assinador_dal;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * A two-element error record. propOrder writes CODIGOERRO before ERRODESCRICAO.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ErroQuavovan", propOrder = {
    "codigoerro",
    "errodescricao"
})
public class ErroQuavovan {

    // A Short holds only -32768 to 32767, so the code must fit that range. A null value means the
    // element was absent, which is different from code 0.
    @XmlElement(name = "CODIGOERRO")
    protected Short codigoerro;
    // Wrapped so that an absent description (null field) differs from one sent as nil. Check both
    // before calling getValue().
    @XmlElementRef(name = "ERRODESCRICAO", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> errodescricao;

    /**
     * Obtém o valor da propriedade codigoerro.
     * 
     * @return
     *     possible object is
     *     {@link Short }
     *     
     */
    public Short getCODIGOERRO() {
        return codigoerro;
    }

    /**
     * Define o valor da propriedade codigoerro.
     * 
     * @param value
     *     allowed object is
     *     {@link Short }
     *     
     */
    public void setCODIGOERRO(Short value) {
        this.codigoerro = value;
    }

    /**
     * Obtém o valor da propriedade errodescricao.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getERRODESCRICAO() {
        return errodescricao;
    }

    /**
     * Define o valor da propriedade errodescricao.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setERRODESCRICAO(JAXBElement<String> value) {
        this.errodescricao = value;
    }

}
