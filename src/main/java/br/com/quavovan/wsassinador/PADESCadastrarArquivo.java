package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.wsassinador.PADESCadastrarArquivoRequest;

/**
 * 
 * 					Objeto de Request
 * 
 * 
 * <p>Classe Java de anonymous complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}oRequest" minOccurs="0"/>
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
    "oRequest"
})
@XmlRootElement(name = "PADES_CadastrarArquivo")
public class PADESCadastrarArquivo {

    // The root element is PADES_CadastrarArquivo, with an underscore the class name drops. The
    // request body is wrapped so that oRequest can be left out (field null) or sent under the
    // wrapper's own qualified name. That name should be oRequest in the service namespace.
    @XmlElementRef(name = "oRequest", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<PADESCadastrarArquivoRequest> oRequest;

    /**
     * Obtem o valor da propriedade oRequest.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link PADESCadastrarArquivoRequest }{@code >}
     *     
     */
    public JAXBElement<PADESCadastrarArquivoRequest> getORequest() {
        return oRequest;
    }

    /**
     * Define o valor da propriedade oRequest.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link PADESCadastrarArquivoRequest }{@code >}
     *     
     */
    public void setORequest(JAXBElement<PADESCadastrarArquivoRequest> value) {
        // Stored by reference, so later edits to the wrapped request still reach the marshalled
        // XML.
        this.oRequest = value;
    }

}
