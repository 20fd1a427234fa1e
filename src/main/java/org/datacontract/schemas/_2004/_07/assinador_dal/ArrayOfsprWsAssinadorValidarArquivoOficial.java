package org.datacontract.schemas._2004._07.assinador_dal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The XML type name differs from the Java class name, so the mapping rests on the names in the
 * annotations, not on Java names. An empty list and a null field produce the same XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfspr_ws_assinador_ValidarArquivoOficial", propOrder = {
    "sprWsAssinadorValidarArquivoOficial"
})
public class ArrayOfsprWsAssinadorValidarArquivoOficial {

    // The element name uses the underscore form while the field uses camel case. With nillable
    // set, a null entry becomes a nil element, and a nil element read in becomes a null entry.
    @XmlElement(name = "spr_ws_assinador_ValidarArquivoOficial", nillable = true)
    protected List<SprWsAssinadorValidarArquivoOficial> sprWsAssinadorValidarArquivoOficial;

    /**
     * Gets the value of the sprWsAssinadorValidarArquivoOficial property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sprWsAssinadorValidarArquivoOficial property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSprWsAssinadorValidarArquivoOficial().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SprWsAssinadorValidarArquivoOficial }
     * 
     * 
     * @return
     *     The value of the sprWsAssinadorValidarArquivoOficial property.
     */
    public List<SprWsAssinadorValidarArquivoOficial> getSprWsAssinadorValidarArquivoOficial() {
        // Created on first access, so the getter never returns null. Additions go straight into
        // this object.
        if (sprWsAssinadorValidarArquivoOficial == null) {
            sprWsAssinadorValidarArquivoOficial = new ArrayList<>();
        }
        return this.sprWsAssinadorValidarArquivoOficial;
    }

}
