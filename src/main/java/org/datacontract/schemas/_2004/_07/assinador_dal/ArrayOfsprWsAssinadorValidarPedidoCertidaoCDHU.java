package org.datacontract.schemas._2004._07.assinador_dal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The XML type name uses underscores and differs from the class name. The mapping follows the
 * annotations, so renaming the class does not change the XML. An empty or null list writes no
 * items.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfspr_ws_assinador_ValidarPedidoCertidaoCDHU", propOrder = {
    "sprWsAssinadorValidarPedidoCertidaoCDHU"
})
public class ArrayOfsprWsAssinadorValidarPedidoCertidaoCDHU {

    // The element name differs in form from the field name. nillable keeps null entries as nil
    // elements in both directions, so each item may be null.
    @XmlElement(name = "spr_ws_assinador_ValidarPedidoCertidaoCDHU", nillable = true)
    protected List<SprWsAssinadorValidarPedidoCertidaoCDHU> sprWsAssinadorValidarPedidoCertidaoCDHU;

    /**
     * Gets the value of the sprWsAssinadorValidarPedidoCertidaoCDHU property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sprWsAssinadorValidarPedidoCertidaoCDHU property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSprWsAssinadorValidarPedidoCertidaoCDHU().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SprWsAssinadorValidarPedidoCertidaoCDHU }
     * 
     * 
     * @return
     *     The value of the sprWsAssinadorValidarPedidoCertidaoCDHU property.
     */
    public List<SprWsAssinadorValidarPedidoCertidaoCDHU> getSprWsAssinadorValidarPedidoCertidaoCDHU() {
        // Created lazily, so the getter never returns null. The list returned is live, and changes
        // to it change this object.
        if (sprWsAssinadorValidarPedidoCertidaoCDHU == null) {
            sprWsAssinadorValidarPedidoCertidaoCDHU = new ArrayList<>();
        }
        return this.sprWsAssinadorValidarPedidoCertidaoCDHU;
    }

}
