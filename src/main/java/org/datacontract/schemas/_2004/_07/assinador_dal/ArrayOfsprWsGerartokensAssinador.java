package org.datacontract.schemas._2004._07.assinador_dal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The annotations, not the Java names, carry the underscore type name, so renaming the class
 * leaves the XML unchanged. A null field and an empty list marshal the same way.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfspr_ws_gerartokens_assinador", propOrder = {
    "sprWsGerartokensAssinador"
})
public class ArrayOfsprWsGerartokensAssinador {

    // A null entry is written as a nil element, and a nil element is read back as null. Code
    // reading tokens from the list must skip or handle null entries.
    @XmlElement(name = "spr_ws_gerartokens_assinador", nillable = true)
    protected List<SprWsGerartokensAssinador> sprWsGerartokensAssinador;

    /**
     * Gets the value of the sprWsGerartokensAssinador property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sprWsGerartokensAssinador property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSprWsGerartokensAssinador().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SprWsGerartokensAssinador }
     * 
     * 
     * @return
     *     The value of the sprWsGerartokensAssinador property.
     */
    public List<SprWsGerartokensAssinador> getSprWsGerartokensAssinador() {
        // The list is created here on demand, so the getter never returns null, and later reads
        // return that same list.
        if (sprWsGerartokensAssinador == null) {
            sprWsGerartokensAssinador = new ArrayList<>();
        }
        return this.sprWsGerartokensAssinador;
    }

}
