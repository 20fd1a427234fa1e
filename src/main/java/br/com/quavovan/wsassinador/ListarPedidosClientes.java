package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Four elements are written in propOrder order. The two date fields carry no XmlElement, so their
 * tags take the field names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "idInstituicao",
    "dtPedidoInicial",
    "dtPedidoFinal",
    "hash"
})
@XmlRootElement(name = "ListarPedidosClientes")
public class ListarPedidosClientes {

    // A null omits IdInstituicao instead of sending 0.
    @XmlElement(name = "IdInstituicao")
    protected Integer idInstituicao;
    // No name is given, so the tag is "dtPedidoInicial" exactly as the field is spelled, and
    // renaming the field changes the XML. It is written as xs:dateTime, with the time and any
    // timezone set on the calendar.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dtPedidoInicial;
    // Same rule as dtPedidoInicial. Nothing here checks that the final date is not before the
    // initial one.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dtPedidoFinal;
    @XmlElementRef(name = "hash", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<String> hash;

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
     * Obtém o valor da propriedade dtPedidoInicial.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDtPedidoInicial() {
        return dtPedidoInicial;
    }

    /**
     * Define o valor da propriedade dtPedidoInicial.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDtPedidoInicial(XMLGregorianCalendar value) {
        // Stores the caller's mutable calendar by reference, so later changes to it change what is
        // sent.
        this.dtPedidoInicial = value;
    }

    /**
     * Obtém o valor da propriedade dtPedidoFinal.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDtPedidoFinal() {
        return dtPedidoFinal;
    }

    /**
     * Define o valor da propriedade dtPedidoFinal.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDtPedidoFinal(XMLGregorianCalendar value) {
        this.dtPedidoFinal = value;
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
