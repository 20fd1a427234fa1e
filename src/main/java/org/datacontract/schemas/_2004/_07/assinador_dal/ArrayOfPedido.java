package org.datacontract.schemas._2004._07.assinador_dal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper for the repeated Pedido element. An absent list and an empty list produce the same XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfPedido", propOrder = {
    "pedido"
})
public class ArrayOfPedido {

    // Null entries survive a round trip as nil elements. Callers must expect null items when
    // iterating.
    @XmlElement(name = "Pedido", nillable = true)
    protected List<Pedido> pedido;

    /**
     * Gets the value of the pedido property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the pedido property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPedido().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Pedido }
     * 
     * 
     * @return
     *     The value of the pedido property.
     */
    public List<Pedido> getPedido() {
        // Created lazily, so this getter never returns null. Calling it leaves an empty list in
        // place.
        if (pedido == null) {
            pedido = new ArrayList<>();
        }
        return this.pedido;
    }

}
