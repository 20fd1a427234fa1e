package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 					Objeto de retorno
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
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}ObterTokensOficialResult" minOccurs="0"/>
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
    "obterTokensOficialResult"
})
@XmlRootElement(name = "ObterTokensOficialResponse")
public class ObterTokensOficialResponse {

    // The result is typed as ValidarArquivoOficialResponse from
    // org.datacontract.schemas._2004._07, not a type named after ObterTokensOficial, so callers
    // read that type's members. Null means the result element was absent from the response.
    @XmlElementRef(name = "ObterTokensOficialResult", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<org.datacontract.schemas._2004._07.ValidarArquivoOficialResponse> obterTokensOficialResult;

    /**
     * Obtem o valor da propriedade obterTokensOficialResult.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.ValidarArquivoOficialResponse }{@code >}
     *     
     */
    public JAXBElement<org.datacontract.schemas._2004._07.ValidarArquivoOficialResponse> getObterTokensOficialResult() {
        // Returns the stored wrapper, not a copy. Check both it and getValue() for null.
        return obterTokensOficialResult;
    }

    /**
     * Define o valor da propriedade obterTokensOficialResult.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.ValidarArquivoOficialResponse }{@code >}
     *     
     */
    public void setObterTokensOficialResult(JAXBElement<org.datacontract.schemas._2004._07.ValidarArquivoOficialResponse> value) {
        // Null omits the element when marshalling.
        this.obterTokensOficialResult = value;
    }

}
