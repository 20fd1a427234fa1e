package org.datacontract.schemas._2004._07.assinador_dal;

import java.math.BigDecimal;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Classe Java de SolicitacaoPenhora complex type.
 * <p>
 * O seguinte fragmento do schema especifica o conteúdo esperado contido dentro
 * desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="SolicitacaoPenhora"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://schemas.datacontract.org/2004/07/Assinador.DAL.BE}MotivoDevolucao" minOccurs="0"/&gt;
 *         &lt;element ref="{http://schemas.datacontract.org/2004/07/Assinador.DAL.BE}TipoResposta" minOccurs="0"/&gt;
 *         &lt;element ref="{http://schemas.datacontract.org/2004/07/Assinador.DAL.BE}ValorBoletoAnexado" minOccurs="0"/&gt;
 *         &lt;element ref="{http://schemas.datacontract.org/2004/07/Assinador.DAL.BE}ValorCustasInformado" minOccurs="0"/&gt;
 *         &lt;element ref="{http://schemas.datacontract.org/2004/07/Assinador.DAL.BE}dtResposta" minOccurs="0"/&gt;
 *         &lt;element ref="{http://schemas.datacontract.org/2004/07/Assinador.DAL.BE}dtSolicitacao" minOccurs="0"/&gt;
 *         &lt;element ref="{http://schemas.datacontract.org/2004/07/Assinador.DAL.BE}flInformaRespostaEmail" minOccurs="0"/&gt;
 *         &lt;element ref="{http://schemas.datacontract.org/2004/07/Assinador.DAL.BE}flPago" minOccurs="0"/&gt;
 *         &lt;element ref="{http://schemas.datacontract.org/2004/07/Assinador.DAL.BE}flRespostaNegativo" minOccurs="0"/&gt;
 *         &lt;element ref="{http://schemas.datacontract.org/2004/07/Assinador.DAL.BE}flTemBoleto" minOccurs="0"/&gt;
 *         &lt;element ref="{http://schemas.datacontract.org/2004/07/Assinador.DAL.BE}id" minOccurs="0"/&gt;
 *         &lt;element ref="{http://schemas.datacontract.org/2004/07/Assinador.DAL.BE}idCartorio" minOccurs="0"/&gt;
 *         &lt;element ref="{http://schemas.datacontract.org/2004/07/Assinador.DAL.BE}idDepartamento" minOccurs="0"/&gt;
 *         &lt;element ref="{http://schemas.datacontract.org/2004/07/Assinador.DAL.BE}idProcesso" minOccurs="0"/&gt;
 *         &lt;element ref="{http://schemas.datacontract.org/2004/07/Assinador.DAL.BE}idSolicitante" minOccurs="0"/&gt;
 *         &lt;element ref="{http://schemas.datacontract.org/2004/07/Assinador.DAL.BE}idStatusPedido" minOccurs="0"/&gt;
 *         &lt;element ref="{http://schemas.datacontract.org/2004/07/Assinador.DAL.BE}idTipoPedido" minOccurs="0"/&gt;
 *         &lt;element ref="{http://schemas.datacontract.org/2004/07/Assinador.DAL.BE}observacao" minOccurs="0"/&gt;
 *         &lt;element ref="{http://schemas.datacontract.org/2004/07/Assinador.DAL.BE}protocolo" minOccurs="0"/&gt;
 *         &lt;element ref="{http://schemas.datacontract.org/2004/07/Assinador.DAL.BE}resposta" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SolicitacaoPenhora", propOrder = { "motivoDevolucao", "tipoResposta", "valorBoletoAnexado",
		"valorCustasInformado", "dtResposta", "dtSolicitacao", "flInformaRespostaEmail", "flPago", "flRespostaNegativo",
		"flTemBoleto", "id", "idCartorio", "idDepartamento", "idProcesso", "idSolicitante", "idStatusPedido",
		"idTipoPedido", "observacao", "protocolo", "resposta" })
public class SolicitacaoPenhora {

	// Each optional element is held in a JAXBElement so that an element sent with xsi:nil can be
	// told apart from one that was left out. A null field means the element is not written at all.
	// A JAXBElement with its nil flag set writes the element with xsi:nil. Each @XmlElementRef
	// resolves only if an element declaration with the same name and namespace is known to the
	// JAXBContext.
	@XmlElementRef(name = "MotivoDevolucao", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
	protected JAXBElement<String> motivoDevolucao;
	// Element names are case-sensitive and mixed here: "TipoResposta" starts upper-case while
	// "dtResposta" starts lower-case, and each must match the schema exactly.
	@XmlElementRef(name = "TipoResposta", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
	protected JAXBElement<String> tipoResposta;
	// BigDecimal keeps the decimal amount exact, so 10.10 stays 10.10 rather than a binary
	// approximation. Compare amounts with compareTo, because equals treats 10.1 and 10.10 as
	// different scales.
	@XmlElementRef(name = "ValorBoletoAnexado", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
	protected JAXBElement<BigDecimal> valorBoletoAnexado;
	@XmlElementRef(name = "ValorCustasInformado", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
	protected JAXBElement<BigDecimal> valorCustasInformado;
	// XMLGregorianCalendar keeps the fields as received. The timezone is
	// DatatypeConstants.FIELD_UNDEFINED when the incoming value had no offset.
	@XmlElementRef(name = "dtResposta", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
	protected JAXBElement<XMLGregorianCalendar> dtResposta;
	@XmlElementRef(name = "dtSolicitacao", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
	protected JAXBElement<XMLGregorianCalendar> dtSolicitacao;
	// Each flag has four states: the element is omitted (null field), nil (getValue() returns
	// null), true or false. Unboxing getValue() straight into boolean throws NullPointerException
	// in the nil case.
	@XmlElementRef(name = "flInformaRespostaEmail", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
	protected JAXBElement<Boolean> flInformaRespostaEmail;
	@XmlElementRef(name = "flPago", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
	protected JAXBElement<Boolean> flPago;
	@XmlElementRef(name = "flRespostaNegativo", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
	protected JAXBElement<Boolean> flRespostaNegativo;
	@XmlElementRef(name = "flTemBoleto", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
	protected JAXBElement<Boolean> flTemBoleto;
	// As with the flags, a present-but-nil id gives getValue() of null, so check for null before
	// unboxing to int.
	@XmlElementRef(name = "id", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
	protected JAXBElement<Integer> id;
	@XmlElementRef(name = "idCartorio", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
	protected JAXBElement<Integer> idCartorio;
	@XmlElementRef(name = "idDepartamento", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
	protected JAXBElement<Integer> idDepartamento;
	@XmlElementRef(name = "idProcesso", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
	protected JAXBElement<Integer> idProcesso;
	@XmlElementRef(name = "idSolicitante", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
	protected JAXBElement<Integer> idSolicitante;
	@XmlElementRef(name = "idStatusPedido", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
	protected JAXBElement<Integer> idStatusPedido;
	@XmlElementRef(name = "idTipoPedido", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
	protected JAXBElement<Integer> idTipoPedido;
	// An empty element unmarshals to an empty string, which is distinct from both nil and an
	// omitted element.
	@XmlElementRef(name = "observacao", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
	protected JAXBElement<String> observacao;
	@XmlElementRef(name = "protocolo", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
	protected JAXBElement<String> protocolo;
	@XmlElementRef(name = "resposta", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
	protected JAXBElement<String> resposta;

	/**
	 * Obtém o valor da propriedade motivoDevolucao.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public JAXBElement<String> getMotivoDevolucao() {
		// Returns the stored wrapper itself, not a copy, so calling setValue on it changes this
		// object.
		return motivoDevolucao;
	}

	/**
	 * Define o valor da propriedade motivoDevolucao.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public void setMotivoDevolucao(JAXBElement<String> value) {
		// Stores the reference as given, and null drops the element on marshal. The element is
		// written under the name held inside the JAXBElement, so the wrapper must be built with
		// the MotivoDevolucao name in this namespace. The same rule holds for every setter below.
		this.motivoDevolucao = value;
	}

	/**
	 * Obtém o valor da propriedade tipoResposta.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public JAXBElement<String> getTipoResposta() {
		return tipoResposta;
	}

	/**
	 * Define o valor da propriedade tipoResposta.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public void setTipoResposta(JAXBElement<String> value) {
		this.tipoResposta = value;
	}

	/**
	 * Obtém o valor da propriedade valorBoletoAnexado.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
	 */
	public JAXBElement<BigDecimal> getValorBoletoAnexado() {
		// Unmarshalled amounts keep the scale of the incoming text, so "5" and "5.00" give
		// BigDecimals that are not equal().
		return valorBoletoAnexado;
	}

	/**
	 * Define o valor da propriedade valorBoletoAnexado.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
	 */
	public void setValorBoletoAnexado(JAXBElement<BigDecimal> value) {
		this.valorBoletoAnexado = value;
	}

	/**
	 * Obtém o valor da propriedade valorCustasInformado.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
	 */
	public JAXBElement<BigDecimal> getValorCustasInformado() {
		return valorCustasInformado;
	}

	/**
	 * Define o valor da propriedade valorCustasInformado.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
	 */
	public void setValorCustasInformado(JAXBElement<BigDecimal> value) {
		this.valorCustasInformado = value;
	}

	/**
	 * Obtém o valor da propriedade dtResposta.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
	 */
	public JAXBElement<XMLGregorianCalendar> getDtResposta() {
		return dtResposta;
	}

	/**
	 * Define o valor da propriedade dtResposta.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
	 */
	public void setDtResposta(JAXBElement<XMLGregorianCalendar> value) {
		this.dtResposta = value;
	}

	/**
	 * Obtém o valor da propriedade dtSolicitacao.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
	 */
	public JAXBElement<XMLGregorianCalendar> getDtSolicitacao() {
		// Null when the element is absent. When present but nil, getValue() returns null, so guard
		// both before comparing dates.
		return dtSolicitacao;
	}

	/**
	 * Define o valor da propriedade dtSolicitacao.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
	 */
	public void setDtSolicitacao(JAXBElement<XMLGregorianCalendar> value) {
		this.dtSolicitacao = value;
	}

	/**
	 * Obtém o valor da propriedade flInformaRespostaEmail.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link Boolean }{@code >}
	 */
	public JAXBElement<Boolean> getFlInformaRespostaEmail() {
		return flInformaRespostaEmail;
	}

	/**
	 * Define o valor da propriedade flInformaRespostaEmail.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link Boolean }{@code >}
	 */
	public void setFlInformaRespostaEmail(JAXBElement<Boolean> value) {
		this.flInformaRespostaEmail = value;
	}

	/**
	 * Obtém o valor da propriedade flPago.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link Boolean }{@code >}
	 */
	public JAXBElement<Boolean> getFlPago() {
		return flPago;
	}

	/**
	 * Define o valor da propriedade flPago.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link Boolean }{@code >}
	 */
	public void setFlPago(JAXBElement<Boolean> value) {
		this.flPago = value;
	}

	/**
	 * Obtém o valor da propriedade flRespostaNegativo.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link Boolean }{@code >}
	 */
	public JAXBElement<Boolean> getFlRespostaNegativo() {
		return flRespostaNegativo;
	}

	/**
	 * Define o valor da propriedade flRespostaNegativo.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link Boolean }{@code >}
	 */
	public void setFlRespostaNegativo(JAXBElement<Boolean> value) {
		this.flRespostaNegativo = value;
	}

	/**
	 * Obtém o valor da propriedade flTemBoleto.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link Boolean }{@code >}
	 */
	public JAXBElement<Boolean> getFlTemBoleto() {
		return flTemBoleto;
	}

	/**
	 * Define o valor da propriedade flTemBoleto.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link Boolean }{@code >}
	 */
	public void setFlTemBoleto(JAXBElement<Boolean> value) {
		this.flTemBoleto = value;
	}

	/**
	 * Obtém o valor da propriedade id.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link Integer }{@code >}
	 */
	public JAXBElement<Integer> getId() {
		// The outer null check is needed as well as the inner one; an absent id and a nil id reach
		// the caller differently.
		return id;
	}

	/**
	 * Define o valor da propriedade id.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link Integer }{@code >}
	 */
	public void setId(JAXBElement<Integer> value) {
		this.id = value;
	}

	/**
	 * Obtém o valor da propriedade idCartorio.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link Integer }{@code >}
	 */
	public JAXBElement<Integer> getIdCartorio() {
		return idCartorio;
	}

	/**
	 * Define o valor da propriedade idCartorio.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link Integer }{@code >}
	 */
	public void setIdCartorio(JAXBElement<Integer> value) {
		this.idCartorio = value;
	}

	/**
	 * Obtém o valor da propriedade idDepartamento.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link Integer }{@code >}
	 */
	public JAXBElement<Integer> getIdDepartamento() {
		return idDepartamento;
	}

	/**
	 * Define o valor da propriedade idDepartamento.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link Integer }{@code >}
	 */
	public void setIdDepartamento(JAXBElement<Integer> value) {
		this.idDepartamento = value;
	}

	/**
	 * Obtém o valor da propriedade idProcesso.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link Integer }{@code >}
	 */
	public JAXBElement<Integer> getIdProcesso() {
		return idProcesso;
	}

	/**
	 * Define o valor da propriedade idProcesso.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link Integer }{@code >}
	 */
	public void setIdProcesso(JAXBElement<Integer> value) {
		this.idProcesso = value;
	}

	/**
	 * Obtém o valor da propriedade idSolicitante.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link Integer }{@code >}
	 */
	public JAXBElement<Integer> getIdSolicitante() {
		return idSolicitante;
	}

	/**
	 * Define o valor da propriedade idSolicitante.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link Integer }{@code >}
	 */
	public void setIdSolicitante(JAXBElement<Integer> value) {
		this.idSolicitante = value;
	}

	/**
	 * Obtém o valor da propriedade idStatusPedido.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link Integer }{@code >}
	 */
	public JAXBElement<Integer> getIdStatusPedido() {
		return idStatusPedido;
	}

	/**
	 * Define o valor da propriedade idStatusPedido.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link Integer }{@code >}
	 */
	public void setIdStatusPedido(JAXBElement<Integer> value) {
		this.idStatusPedido = value;
	}

	/**
	 * Obtém o valor da propriedade idTipoPedido.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link Integer }{@code >}
	 */
	public JAXBElement<Integer> getIdTipoPedido() {
		return idTipoPedido;
	}

	/**
	 * Define o valor da propriedade idTipoPedido.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link Integer }{@code >}
	 */
	public void setIdTipoPedido(JAXBElement<Integer> value) {
		this.idTipoPedido = value;
	}

	/**
	 * Obtém o valor da propriedade observacao.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public JAXBElement<String> getObservacao() {
		return observacao;
	}

	/**
	 * Define o valor da propriedade observacao.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public void setObservacao(JAXBElement<String> value) {
		this.observacao = value;
	}

	/**
	 * Obtém o valor da propriedade protocolo.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public JAXBElement<String> getProtocolo() {
		return protocolo;
	}

	/**
	 * Define o valor da propriedade protocolo.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public void setProtocolo(JAXBElement<String> value) {
		this.protocolo = value;
	}

	/**
	 * Obtém o valor da propriedade resposta.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public JAXBElement<String> getResposta() {
		// Same rules as observacao: null field, nil and empty string are three different wire
		// forms.
		return resposta;
	}

	/**
	 * Define o valor da propriedade resposta.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public void setResposta(JAXBElement<String> value) {
		this.resposta = value;
	}

}
