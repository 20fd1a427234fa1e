package org.datacontract.schemas._2004._07.assinador_dal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper for the repeated SignerModel element. An unset list and an empty one produce identical
 * XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfSignerModel", propOrder = {
    "signerModel"
})
public class ArrayOfSignerModel {

    // A null entry is written as a nil element, and a nil element is read back as null. Loops over
    // the list must allow for null items.
    @XmlElement(name = "SignerModel", nillable = true)
    protected List<SignerModel> signerModel;

    /**
     * Gets the value of the signerModel property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the signerModel property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSignerModel().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SignerModel }
     * 
     * 
     * @return
     *     The value of the signerModel property.
     */
    public List<SignerModel> getSignerModel() {
        // Lazily created so the getter never returns null. This mutates the object on first read.
        if (signerModel == null) {
            signerModel = new ArrayList<>();
        }
        return this.signerModel;
    }

}
