package org.datacontract.schemas._2004._07.assinador_dal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper for the repeated Solicitacao element. With no items, nothing is written inside the
 * container, whether the field is null or empty.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfSolicitacao", propOrder = {
    "solicitacao"
})
public class ArrayOfSolicitacao {

    // nillable means null items are kept as nil elements on output and restored as null on input,
    // so check each entry.
    @XmlElement(name = "Solicitacao", nillable = true)
    protected List<Solicitacao> solicitacao;

    /**
     * Gets the value of the solicitacao property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the solicitacao property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSolicitacao().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Solicitacao }
     * 
     * 
     * @return
     *     The value of the solicitacao property.
     */
    public List<Solicitacao> getSolicitacao() {
        // The list is created on demand, so this getter never returns null. Adding to the returned
        // list changes this object.
        if (solicitacao == null) {
            solicitacao = new ArrayList<>();
        }
        return this.solicitacao;
    }

}
