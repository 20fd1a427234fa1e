package org.datacontract.schemas._2004._07.assinador_dal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper for the repeated PedidoCliente element. A null field and an empty list marshal to the
 * same empty container.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfPedidoCliente", propOrder = {
    "pedidoCliente"
})
public class ArrayOfPedidoCliente {

    // nillable keeps null entries as nil elements in both directions, so an item taken from this
    // list may be null.
    @XmlElement(name = "PedidoCliente", nillable = true)
    protected List<PedidoCliente> pedidoCliente;

    /**
     * Gets the value of the pedidoCliente property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the pedidoCliente property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPedidoCliente().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PedidoCliente }
     * 
     * 
     * @return
     *     The value of the pedidoCliente property.
     */
    public List<PedidoCliente> getPedidoCliente() {
        // The list is created here on demand, so callers never receive null. JAXB fills the field
        // directly during unmarshalling.
        if (pedidoCliente == null) {
            pedidoCliente = new ArrayList<>();
        }
        return this.pedidoCliente;
    }

}
