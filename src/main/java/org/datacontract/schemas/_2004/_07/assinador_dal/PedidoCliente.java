package org.datacontract.schemas._2004._07.assinador_dal;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for PedidoCliente complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PedidoCliente", propOrder = {
    "contato",
    "dataPedido",
    "id",
    "idCartorioEntrega",
    "idCliente",
    "idEstado",
    "idSolicitante",
    "idVia",
    "numero",
    "numeroPedido",
    "telContato"
})
public class PedidoCliente {

    // JAXB reads and writes these fields directly, because access is by field, and never calls the
    // accessors below. Each field name must also appear in propOrder, which fixes the order of the
    // elements in the XML. A field wrapped in JAXBElement can tell an absent element (field null)
    // from one sent as xsi:nil (a wrapper whose nil flag is set).
    @XmlElementRef(name = "Contato", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> contato;
    // The name and namespace here must match an element declaration known to the JAXBContext, or
    // the binding fails.
    @XmlElementRef(name = "DataPedido", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<XMLGregorianCalendar> dataPedido;
    // ID is a plain Integer, not a wrapper. When it is null the ID element is left out on
    // marshalling, and it can never be sent as nil.
    @XmlElement(name = "ID")
    protected Integer id;
    @XmlElementRef(name = "IDCartorioEntrega", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> idCartorioEntrega;
    // IDCliente works like ID: null leaves the element out. Unlike the other ID fields, it cannot
    // carry nil.
    @XmlElement(name = "IDCliente")
    protected Integer idCliente;
    @XmlElementRef(name = "IDEstado", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> idEstado;
    @XmlElementRef(name = "IDSolicitante", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> idSolicitante;
    @XmlElementRef(name = "IDVia", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> idVia;
    @XmlElementRef(name = "Numero", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> numero;
    @XmlElementRef(name = "NumeroPedido", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> numeroPedido;
    @XmlElementRef(name = "TelContato", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> telContato;

    /**
     * Gets the value of the contato property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getContato() {
        // This returns the stored wrapper itself, so changing its value through the result changes
        // this order. Null means Contato was absent.
        return contato;
    }

    /**
     * Sets the value of the contato property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setContato(JAXBElement<String> value) {
        // The reference is stored as given, without a copy. Passing null drops Contato from the
        // output. To send Contato as nil, pass a JAXBElement with its nil flag set.
        this.contato = value;
    }

    /**
     * Gets the value of the dataPedido property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public JAXBElement<XMLGregorianCalendar> getDataPedido() {
        // The XMLGregorianCalendar inside may or may not carry a timezone, depending on the text
        // it was read from.
        return dataPedido;
    }

    /**
     * Sets the value of the dataPedido property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public void setDataPedido(JAXBElement<XMLGregorianCalendar> value) {
        this.dataPedido = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getID() {
        // This returns null when ID was absent from the received XML. Unboxing the result without
        // a check throws NullPointerException.
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setID(Integer value) {
        // Null here means ID is omitted on the next marshal. An empty ID element cannot be
        // produced.
        this.id = value;
    }

    /**
     * Gets the value of the idCartorioEntrega property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getIDCartorioEntrega() {
        return idCartorioEntrega;
    }

    /**
     * Sets the value of the idCartorioEntrega property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setIDCartorioEntrega(JAXBElement<Integer> value) {
        this.idCartorioEntrega = value;
    }

    /**
     * Gets the value of the idCliente property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getIDCliente() {
        return idCliente;
    }

    /**
     * Sets the value of the idCliente property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setIDCliente(Integer value) {
        this.idCliente = value;
    }

    /**
     * Gets the value of the idEstado property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getIDEstado() {
        return idEstado;
    }

    /**
     * Sets the value of the idEstado property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setIDEstado(JAXBElement<Integer> value) {
        this.idEstado = value;
    }

    /**
     * Gets the value of the idSolicitante property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getIDSolicitante() {
        return idSolicitante;
    }

    /**
     * Sets the value of the idSolicitante property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setIDSolicitante(JAXBElement<Integer> value) {
        this.idSolicitante = value;
    }

    /**
     * Gets the value of the idVia property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getIDVia() {
        return idVia;
    }

    /**
     * Sets the value of the idVia property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setIDVia(JAXBElement<Integer> value) {
        this.idVia = value;
    }

    /**
     * Gets the value of the numero property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getNumero() {
        return numero;
    }

    /**
     * Sets the value of the numero property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setNumero(JAXBElement<String> value) {
        this.numero = value;
    }

    /**
     * Gets the value of the numeroPedido property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getNumeroPedido() {
        return numeroPedido;
    }

    /**
     * Sets the value of the numeroPedido property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setNumeroPedido(JAXBElement<Integer> value) {
        this.numeroPedido = value;
    }

    /**
     * Gets the value of the telContato property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTelContato() {
        return telContato;
    }

    /**
     * Sets the value of the telContato property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTelContato(JAXBElement<String> value) {
        this.telContato = value;
    }

}
