package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.GerarAtributoAmpliaRequest;

/**
 * <p>Classe Java de anonymous complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}dados"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "dados"
})
@XmlRootElement(name = "GerarAtributoAmplia")
public class GerarAtributoAmplia {

    // The only element in this request, read straight from the field by JAXB. A null value sends
    // the operation with no dados at all.
    @XmlElementRef(name = "dados", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<GerarAtributoAmpliaRequest> dados;

    /**
     * Obtém o valor da propriedade dados.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link GerarAtributoAmpliaRequest }{@code >}
     *     
     */
    public JAXBElement<GerarAtributoAmpliaRequest> getDados() {
        return dados;
    }

    /**
     * Define o valor da propriedade dados.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link GerarAtributoAmpliaRequest }{@code >}
     *     
     */
    public void setDados(JAXBElement<GerarAtributoAmpliaRequest> value) {
        // The wrapper's QName must be dados in the service namespace, because it names the element
        // written. A nil-marked wrapper sends explicit nil.
        this.dados = value;
    }

}
