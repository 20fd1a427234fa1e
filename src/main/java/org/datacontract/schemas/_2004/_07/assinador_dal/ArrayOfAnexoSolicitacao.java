package org.datacontract.schemas._2004._07.assinador_dal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This wrapper holds only the repeated AnexoSolicitacao element. A null field and an empty list
 * marshal the same way, with no child elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfAnexoSolicitacao", propOrder = {
    "anexoSolicitacao"
})
public class ArrayOfAnexoSolicitacao {

    // With nillable set, a null list entry is written as a nil element rather than skipped. A nil
    // element read in becomes a null entry, so loops over the list must handle null.
    @XmlElement(name = "AnexoSolicitacao", nillable = true)
    protected List<AnexoSolicitacao> anexoSolicitacao;

    /**
     * Gets the value of the anexoSolicitacao property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the anexoSolicitacao property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAnexoSolicitacao().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AnexoSolicitacao }
     * 
     * 
     * @return
     *     The value of the anexoSolicitacao property.
     */
    public List<AnexoSolicitacao> getAnexoSolicitacao() {
        // Created on first call, so the getter never returns null. The field stays non-null
        // afterwards even if nothing is added.
        if (anexoSolicitacao == null) {
            anexoSolicitacao = new ArrayList<>();
        }
        return this.anexoSolicitacao;
    }

}
