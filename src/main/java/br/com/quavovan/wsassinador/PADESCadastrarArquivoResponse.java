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
 *         &lt;element ref="{http://wsassinador.quavovan.com.br}PADES_CadastrarArquivoResult" minOccurs="0"/>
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
    "padesCadastrarArquivoResult"
})
@XmlRootElement(name = "PADES_CadastrarArquivoResponse")
public class PADESCadastrarArquivoResponse {

    // The field name padesCadastrarArquivoResult must match its propOrder entry, while the XML
    // element keeps the underscore in PADES_CadastrarArquivoResult. The payload type is fully
    // qualified because it shares this class's simple name.
    @XmlElementRef(name = "PADES_CadastrarArquivoResult", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<org.datacontract.schemas._2004._07.PADESCadastrarArquivoResponse> padesCadastrarArquivoResult;

    /**
     * Obtem o valor da propriedade padesCadastrarArquivoResult.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.PADESCadastrarArquivoResponse }{@code >}
     *     
     */
    public JAXBElement<org.datacontract.schemas._2004._07.PADESCadastrarArquivoResponse> getPADESCadastrarArquivoResult() {
        // Null when the response had no result element. A present but nil element gives a wrapper
        // whose getValue() is null.
        return padesCadastrarArquivoResult;
    }

    /**
     * Define o valor da propriedade padesCadastrarArquivoResult.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link org.datacontract.schemas._2004._07.PADESCadastrarArquivoResponse }{@code >}
     *     
     */
    public void setPADESCadastrarArquivoResult(JAXBElement<org.datacontract.schemas._2004._07.PADESCadastrarArquivoResponse> value) {
        // Null here omits the element.
        this.padesCadastrarArquivoResult = value;
    }

}
