package org.datacontract.schemas._2004._07.assinador_dal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper for the repeated SolicitacaoPenhora element. A null field and an empty list marshal
 * identically, as an empty container.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfSolicitacaoPenhora", propOrder = {
    "solicitacaoPenhora"
})
public class ArrayOfSolicitacaoPenhora {

    // Null entries are written as nil elements and read back as null, so code iterating the list
    // must handle null items.
    @XmlElement(name = "SolicitacaoPenhora", nillable = true)
    protected List<SolicitacaoPenhora> solicitacaoPenhora;

    /**
     * Gets the value of the solicitacaoPenhora property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the solicitacaoPenhora property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSolicitacaoPenhora().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SolicitacaoPenhora }
     * 
     * 
     * @return
     *     The value of the solicitacaoPenhora property.
     */
    public List<SolicitacaoPenhora> getSolicitacaoPenhora() {
        // Lazily created so callers never get null. The list returned is the field itself, so
        // edits made to it persist.
        if (solicitacaoPenhora == null) {
            solicitacaoPenhora = new ArrayList<>();
        }
        return this.solicitacaoPenhora;
    }

}
