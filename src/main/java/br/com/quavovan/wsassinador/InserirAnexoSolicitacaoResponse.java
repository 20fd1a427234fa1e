package br.com.quavovan.wsassinador;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.datacontract.schemas._2004._07.MensagemRetorno;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "inserirAnexoSolicitacaoResult"
})
@XmlRootElement(name = "InserirAnexoSolicitacaoResponse")
public class InserirAnexoSolicitacaoResponse {

    @XmlElementRef(name = "InserirAnexoSolicitacaoResult", namespace = "http://wsassinador.quavovan.com.br", type = JAXBElement.class)
    protected JAXBElement<MensagemRetorno> inserirAnexoSolicitacaoResult;

    /**
     * Obtém o valor da propriedade inserirAnexoSolicitacaoResult.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link MensagemRetorno }{@code >}
     *     
     */
    public JAXBElement<MensagemRetorno> getInserirAnexoSolicitacaoResult() {
        return inserirAnexoSolicitacaoResult;
    }

    /**
     * Define o valor da propriedade inserirAnexoSolicitacaoResult.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link MensagemRetorno }{@code >}
     *     
     */
    public void setInserirAnexoSolicitacaoResult(JAXBElement<MensagemRetorno> value) {
        this.inserirAnexoSolicitacaoResult = value;
    }

}
