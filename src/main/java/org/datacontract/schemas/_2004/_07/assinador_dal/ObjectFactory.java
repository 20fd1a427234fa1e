package org.datacontract.schemas._2004._07.assinador_dal;

import com.microsoft.schemas._2003._10.serialization.arrays.ArrayOfstring;

import java.math.BigDecimal;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the org.datacontract.schemas._2004._07.assinador_dal package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups.  Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _PedidoCliente_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"PedidoCliente");
	private final static QName _ArrayOfPedido_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"ArrayOfPedido");
	private final static QName _ArrayOfsprWsGerartokensAssinador_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"ArrayOfspr_ws_gerartokens_assinador");
	private final static QName _TimestampOrigem_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"TimestampOrigem");
	private final static QName _CertificateModel_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"CertificateModel");
	private final static QName _TimestampModel_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"TimestampModel");
	private final static QName _Pedido_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"Pedido");
	private final static QName _SignerModel_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"SignerModel");
	private final static QName _ArrayOfsprWsAssinadorValidarArquivoOficial_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"ArrayOfspr_ws_assinador_ValidarArquivoOficial");
	private final static QName _SprWsAssinadorValidarArquivoOficial_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"spr_ws_assinador_ValidarArquivoOficial");
	private final static QName _AnexoSolicitacao_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"AnexoSolicitacao");
	private final static QName _ArrayOfSignerModel_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"ArrayOfSignerModel");
	private final static QName _ArrayOfsprWsAssinadorValidarPedidoCertidaoCDHU_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"ArrayOfspr_ws_assinador_ValidarPedidoCertidaoCDHU");
	private final static QName _ArrayOfSolicitacaoPenhora_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"ArrayOfSolicitacaoPenhora");
	private final static QName _ArrayOfSolicitacao_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"ArrayOfSolicitacao");
	private final static QName _SprWsGerartokensAssinador_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"spr_ws_gerartokens_assinador");
	private final static QName _ArrayOfPedidoCliente_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"ArrayOfPedidoCliente");
	private final static QName _SolicitacaoPenhora_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"SolicitacaoPenhora");
	private final static QName _SprWsAssinadorValidarPedidoCertidaoCDHU_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"spr_ws_assinador_ValidarPedidoCertidaoCDHU");
	private final static QName _ArrayOfAnexoSolicitacao_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"ArrayOfAnexoSolicitacao");
	private final static QName _ErroQuavovan_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"ErroQuavovan");
	private final static QName _Solicitacao_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"Solicitacao");
	/**
	 * From this point the constants name local elements. Each is named after the first type that
	 * declared it, but several are shared by Solicitacao, Pedido and PedidoCliente, so a name does
	 * not show every scope that uses it.
	 */
	private final static QName _SolicitacaoPenhoraFlRespostaNegativo_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"flRespostaNegativo");
	/**
	 * "idTipoPedido" here and "IDTipoPedido" further down differ only in case, and each is bound
	 * to its own scope. Swapping them breaks matching on read.
	 */
	private final static QName _SolicitacaoPenhoraIdTipoPedido_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"idTipoPedido");
	private final static QName _SolicitacaoPenhoraObservacao_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"observacao");
	private final static QName _SolicitacaoPenhoraMotivoDevolucao_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"MotivoDevolucao");
	private final static QName _SolicitacaoPenhoraTipoResposta_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"TipoResposta");
	private final static QName _SolicitacaoPenhoraIdCartorio_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"idCartorio");
	private final static QName _SolicitacaoPenhoraValorBoletoAnexado_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"ValorBoletoAnexado");
	private final static QName _SolicitacaoPenhoraFlTemBoleto_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"flTemBoleto");
	/**
	 * Lowercase "resposta" belongs to SolicitacaoPenhora. Pedido's "Resposta" is a separate QName
	 * because XML names are case-sensitive.
	 */
	private final static QName _SolicitacaoPenhoraResposta_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"resposta");
	/**
	 * "dtResposta" belongs to SolicitacaoPenhora, "DtResposta" to Pedido and "DataResposta" to
	 * Solicitacao. These are three separate elements, all typed XMLGregorianCalendar.
	 */
	private final static QName _SolicitacaoPenhoraDtResposta_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"dtResposta");
	private final static QName _SolicitacaoPenhoraIdProcesso_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"idProcesso");
	/**
	 * Lowercase "protocolo" belongs to SolicitacaoPenhora only. Solicitacao and Pedido use
	 * "Protocolo" with a capital letter, which is a separate QName.
	 */
	private final static QName _SolicitacaoPenhoraProtocolo_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"protocolo");
	private final static QName _SolicitacaoPenhoraIdDepartamento_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"idDepartamento");
	/**
	 * "dtSolicitacao" is distinct from Pedido's "DtSolicitacao" and from Solicitacao's
	 * "DataSolicitacao". Each spelling is its own element name.
	 */
	private final static QName _SolicitacaoPenhoraDtSolicitacao_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"dtSolicitacao");
	private final static QName _SolicitacaoPenhoraFlInformaRespostaEmail_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"flInformaRespostaEmail");
	private final static QName _SolicitacaoPenhoraIdStatusPedido_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"idStatusPedido");
	/**
	 * "id" differs from "ID" in Solicitacao and Pedido. XML names are case-sensitive, so these are
	 * two distinct elements, and using the wrong constant produces an element that the other side
	 * does not recognise.
	 */
	private final static QName _SolicitacaoPenhoraId_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", "id");
	private final static QName _SolicitacaoPenhoraValorCustasInformado_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"ValorCustasInformado");
	/**
	 * Lowercase idSolicitante is used only in SolicitacaoPenhora scope. The capitalised
	 * IDSolicitante below serves Pedido and PedidoCliente.
	 */
	private final static QName _SolicitacaoPenhoraIdSolicitante_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"idSolicitante");
	private final static QName _SolicitacaoPenhoraFlPago_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"flPago");
	/**
	 * The constant is named after TimestampModel but is also used for the Issuer element in
	 * CertificateModel scope. Renaming or changing it affects both declarations.
	 */
	private final static QName _TimestampModelIssuer_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", "Issuer");
	private final static QName _SolicitacaoEdificio_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"Edificio");
	private final static QName _SolicitacaoDataSolicitacao_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"DataSolicitacao");
	private final static QName _SolicitacaoQuadra_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", "Quadra");
	private final static QName _SolicitacaoNumero_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", "Numero");
	private final static QName _SolicitacaoProtocolo_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"Protocolo");
	private final static QName _SolicitacaoIDInstituicao_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"IDInstituicao");
	private final static QName _SolicitacaoStatusSolicitacao_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"StatusSolicitacao");
	private final static QName _SolicitacaoIDVia_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", "IDVia");
	private final static QName _SolicitacaoDataCasamento_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"DataCasamento");
	private final static QName _SolicitacaoDataResposta_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"DataResposta");
	private final static QName _SolicitacaoLivroNumero_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"LivroNumero");
	private final static QName _SolicitacaoIDSubdistrito_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"IDSubdistrito");
	private final static QName _SolicitacaoComplementoApto_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"ComplementoApto");
	private final static QName _SolicitacaoIDPedido_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"IDPedido");
	private final static QName _SolicitacaoNomeMarido_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"NomeMarido");
	private final static QName _SolicitacaoNomeEsposa_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"NomeEsposa");
	/**
	 * Capitalised "ID" is shared by Solicitacao and Pedido scopes. SolicitacaoPenhora uses
	 * lowercase "id" instead.
	 */
	private final static QName _SolicitacaoID_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", "ID");
	private final static QName _SolicitacaoDataEfetivado_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"DataEfetivado");
	private final static QName _SolicitacaoMatricula_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"Matricula");
	private final static QName _SolicitacaoRegistro_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"Registro");
	private final static QName _SolicitacaoCPFCNPJ_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", "CPFCNPJ");
	private final static QName _SolicitacaoTicket_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", "Ticket");
	private final static QName _SolicitacaoEndereco_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"Endereco");
	private final static QName _SolicitacaoNomeRazao_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"NomeRazao");
	private final static QName _SolicitacaoCEP_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", "CEP");
	private final static QName _SolicitacaoIDTipoCertidao_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"IDTipoCertidao");
	private final static QName _SolicitacaoComplemento_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"Complemento");
	private final static QName _SolicitacaoApartamento_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"Apartamento");
	private final static QName _SolicitacaoLoteamento_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"Loteamento");
	private final static QName _SolicitacaoNContribuinte_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"NContribuinte");
	private final static QName _SolicitacaoNomeNubentes_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"NomeNubentes");
	private final static QName _SolicitacaoDataTranscricao_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"DataTranscricao");
	private final static QName _SolicitacaoRGIE_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", "RGIE");
	private final static QName _SolicitacaoLote_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", "Lote");
	private final static QName _SolicitacaoObservacoes_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"Observacoes");
	private final static QName _SolicitacaoIDTipoPedido_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"IDTipoPedido");
	private final static QName _SolicitacaoTipoNome_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"TipoNome");
	private final static QName _SolicitacaoDataTransferencia_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"DataTransferencia");
	private final static QName _SolicitacaoTranscricao_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"Transcricao");
	private final static QName _SolicitacaoImoveisDireitos_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"ImoveisDireitos");
	/**
	 * Departamento is declared only for SprWsAssinadorValidarArquivoOficial and holds a String.
	 * Pedido's IDDepartamento and SolicitacaoPenhora's idDepartamento are separate Integer
	 * elements.
	 */
	private final static QName _SprWsAssinadorValidarArquivoOficialDepartamento_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"Departamento");
	private final static QName _PedidoFlLido_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", "flLido");
	private final static QName _PedidoIDUsuarioArquivo_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"IDUsuarioArquivo");
	private final static QName _PedidoIDSolicitante_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"IDSolicitante");
	private final static QName _PedidoDtSolicitacao_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"DtSolicitacao");
	private final static QName _PedidoCartoriosBancoLight2_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"CartoriosBancoLight2");
	private final static QName _PedidoCartoriosBancoLight_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"CartoriosBancoLight");
	private final static QName _PedidoNOficio_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"NOficio");
	private final static QName _PedidoBlnArquivoNegativo_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"blnArquivoNegativo");
	private final static QName _PedidoResposta_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"Resposta");
	private final static QName _PedidoStatusPedido_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"StatusPedido");
	private final static QName _PedidoStatusVerificacao_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"StatusVerificacao");
	private final static QName _PedidoNatureza_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"Natureza");
	private final static QName _PedidoBlnRetransmitido_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"blnRetransmitido");
	private final static QName _PedidoObsArquivo_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"ObsArquivo");
	private final static QName _PedidoDtResposta_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"DtResposta");
	private final static QName _PedidoIDAcao_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", "IDAcao");
	private final static QName _PedidoDtVerificacao_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"DtVerificacao");
	private final static QName _PedidoIDDepartamento_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"IDDepartamento");
	private final static QName _PedidoBlnImpresso_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"blnImpresso");
	private final static QName _PedidoBlnNegativo_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"blnNegativo");
	private final static QName _PedidoBlnValidarNegativo_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"blnValidarNegativo");
	private final static QName _PedidoDtArquivo_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"DtArquivo");
	private final static QName _PedidoIDUsuarioVerificacao_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"IDUsuarioVerificacao");
	private final static QName _PedidoObsVerificacao_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"ObsVerificacao");
	private final static QName _PedidoClienteIDEstado_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"IDEstado");
	private final static QName _PedidoClienteNumeroPedido_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"NumeroPedido");
	private final static QName _PedidoClienteContato_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"Contato");
	private final static QName _PedidoClienteIDCartorioEntrega_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"IDCartorioEntrega");
	private final static QName _PedidoClienteTelContato_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"TelContato");
	private final static QName _PedidoClienteDataPedido_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"DataPedido");
	private final static QName _CertificateModelPublicKey_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"PublicKey");
	private final static QName _CertificateModelSerialNumber_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"SerialNumber");
	private final static QName _CertificateModelEmail_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"Email");
	private final static QName _CertificateModelIssuerDN_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"IssuerDN");
	private final static QName _CertificateModelIssuerName_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"IssuerName");
	private final static QName _CertificateModelNomeTitular_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"NomeTitular");
	private final static QName _CertificateModelCNPJ_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", "CNPJ");
	private final static QName _CertificateModelNomeResponsavel_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"NomeResponsavel");
	private final static QName _CertificateModelCPF_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", "CPF");
	private final static QName _ErroQuavovanERRODESCRICAO_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"ERRODESCRICAO");
	private final static QName _SignerModelPolicyName_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"PolicyName");
	private final static QName _SignerModelCertificate_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"Certificate");
	private final static QName _SignerModelSignedAttributes_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"SignedAttributes");
	private final static QName _SignerModelTimestamp_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"Timestamp");
	private final static QName _SignerModelUnsignedAttributes_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"UnsignedAttributes");
	private final static QName _SprWsGerartokensAssinadorToken_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", "Token");
	private final static QName _AnexoSolicitacaoExtensao_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"Extensao");
	private final static QName _AnexoSolicitacaoDescricao_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE",
			"Descricao");
	private final static QName _AnexoSolicitacaoNome_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", "Nome");
	private final static QName _AnexoSolicitacaoChave_QNAME = new QName(
			"http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", "Chave");

	/**
	 * JAXB creates this registry by reflection when the package is bound, so the public no-arg
	 * constructor has to stay. The class keeps no instance state, and one instance can serve any
	 * number of threads.
	 */
	public ObjectFactory() {
	}

	/**
	 * Create a new instance of the generated class: Solicitação de Penhora
	 * 
	 * @return the generated SolicitacaoPenhora instance
	 */
	public SolicitacaoPenhora createSolicitacaoPenhora() {
		// This returns a fresh, empty bean on every call, with no field set. Callers fill it in
		// through the bean's own setters before marshalling.
		return new SolicitacaoPenhora();
	}

	/**
	 * Create a new instance of the generated class: Array de Signer
	 * 
	 * @return the generated ArrayOfSignerModel instance
	 */
	public ArrayOfSignerModel createArrayOfSignerModel() {
		// This is an empty list holder. Its items are added through the bean's own accessor, not
		// here.
		return new ArrayOfSignerModel();
	}

	/**
	 * Create a new instance of the generated class: SPR para validar Pedido do
	 * CDHU
	 * 
	 * @return the generated SprWsAssinadorValidarPedidoCertidaoCDHU instance
	 */
	public SprWsAssinadorValidarPedidoCertidaoCDHU createSprWsAssinadorValidarPedidoCertidaoCDHU() {
		// This returns a new, empty instance. The matching wrapping overload, which takes an
		// argument, appears further down.
		return new SprWsAssinadorValidarPedidoCertidaoCDHU();
	}

	/**
	 * Create a new instance of the generated class: Array de Solicitação
	 * 
	 * @return the generated ArrayOfSolicitacao instance
	 */
	public ArrayOfSolicitacao createArrayOfSolicitacao() {
		// This is an empty container. Each call returns a separate instance, so holders are never
		// shared between requests.
		return new ArrayOfSolicitacao();
	}

	/**
	 * Create a new instance of the generated class: Timestamp
	 * 
	 * @return the generated TimestampModel instance
	 */
	public TimestampModel createTimestampModel() {
		// This creates an empty TimestampModel. Its Issuer is set later as a JAXBElement from
		// createTimestampModelIssuer.
		return new TimestampModel();
	}

	/**
	 * Create a new instance of the generated class: Array de pedido cliente
	 * 
	 * @return the generated ArrayOfPedidoCliente instance
	 */
	public ArrayOfPedidoCliente createArrayOfPedidoCliente() {
		// This is an empty container for PedidoCliente items. It starts with no entries.
		return new ArrayOfPedidoCliente();
	}

	/**
	 * Create a new instance of the generated class: Solicitação
	 * 
	 * @return the generated Solicitacao instance
	 */
	public Solicitacao createSolicitacao() {
		// This creates an empty Solicitacao. Its nillable fields are later filled with the
		// createSolicitacao* wrappers, which carry the Solicitacao scope.
		return new Solicitacao();
	}

	/**
	 * Create a new instance of the generated class: SPR para validar arquivo
	 * oficial
	 * 
	 * @return the generated SprWsAssinadorValidarArquivoOficial instance
	 */
	public SprWsAssinadorValidarArquivoOficial createSprWsAssinadorValidarArquivoOficial() {
		// This returns a new instance with no Departamento set.
		return new SprWsAssinadorValidarArquivoOficial();
	}

	/**
	 * Create a new instance of the generated class: Pedido
	 * 
	 * @return the generated Pedido instance
	 */
	public Pedido createPedido() {
		// This creates an empty Pedido. Its fields are wrapped with the createPedido* methods,
		// several of which reuse Solicitacao constants.
		return new Pedido();
	}

	/**
	 * Create a new instance of the generated class: Array de pedidos
	 * 
	 * @return the generated ArrayOfPedido instance
	 */
	public ArrayOfPedido createArrayOfPedido() {
		// This is an empty Pedido list. Each call yields a new object.
		return new ArrayOfPedido();
	}

	/**
	 * Create a new instance of the generated class: Array de anexo de solicitacao
	 * 
	 * @return the generated ArrayOfAnexoSolicitacao instance
	 */
	public ArrayOfAnexoSolicitacao createArrayOfAnexoSolicitacao() {
		// This is an empty attachment list with no entries.
		return new ArrayOfAnexoSolicitacao();
	}

	/**
	 * Create a new instance of the generated class: Pedido do Cliente
	 * 
	 * @return the generated PedidoCliente instance
	 */
	public PedidoCliente createPedidoCliente() {
		// This creates an empty PedidoCliente. Its wrapped fields use the PedidoCliente scope.
		return new PedidoCliente();
	}

	/**
	 * Create a new instance of the generated class: Certificado
	 * 
	 * @return the generated CertificateModel instance
	 */
	public CertificateModel createCertificateModel() {
		// This creates an empty CertificateModel. Its Issuer can itself hold another
		// CertificateModel.
		return new CertificateModel();
	}

	/**
	 * Create a new instance of the generated class: Array de SPR para validar pedido de certidão do CDHU
	 * 
	 * @return the generated ArrayOfsprWsAssinadorValidarPedidoCertidaoCDHU
	 *         instance
	 */
	public ArrayOfsprWsAssinadorValidarPedidoCertidaoCDHU createArrayOfsprWsAssinadorValidarPedidoCertidaoCDHU() {
		// This returns an empty container. Each call gives an independent instance.
		return new ArrayOfsprWsAssinadorValidarPedidoCertidaoCDHU();
	}

	/**
	 * Create a new instance of the generated class: Erro 
	 * 
	 * @return the generated ErroQuavovan instance
	 */
	public ErroQuavovan createErroQuavovan() {
		// This creates an empty ErroQuavovan. Its ERRODESCRICAO is set through the wrapper of that
		// name.
		return new ErroQuavovan();
	}

	/**
	 * Create a new instance of the generated class: Signer
	 * 
	 * @return the generated SignerModel instance
	 */
	public SignerModel createSignerModel() {
		// This creates an empty SignerModel. Its certificate, timestamp and attribute lists are
		// set as JAXBElements.
		return new SignerModel();
	}

	/**
	 * Create a new instance of the generated class: Array de spr_ws_gerartokens_assinador
	 * 
	 * @return the generated ArrayOfsprWsGerartokensAssinador instance
	 */
	public ArrayOfsprWsGerartokensAssinador createArrayOfsprWsGerartokensAssinador() {
		// This returns an empty list with no token entries.
		return new ArrayOfsprWsGerartokensAssinador();
	}

	/**
	 * Create a new instance of the generated class: Array de solicitacao de penhora
	 * 
	 * @return the generated ArrayOfSolicitacaoPenhora instance
	 */
	public ArrayOfSolicitacaoPenhora createArrayOfSolicitacaoPenhora() {
		// This returns an empty list of SolicitacaoPenhora items.
		return new ArrayOfSolicitacaoPenhora();
	}

	/**
	 * Create a new instance of the generated class: SPR para gerar token de assinador
	 * 
	 * @return the generated SprWsGerartokensAssinador instance
	 */
	public SprWsGerartokensAssinador createSprWsGerartokensAssinador() {
		// This creates an instance with no Token set.
		return new SprWsGerartokensAssinador();
	}

	/**
	 * Create a new instance of the generated class: Array de SPR Validar arquivo oficial
	 * 
	 * @return the generated ArrayOfsprWsAssinadorValidarArquivoOficial instance
	 */
	public ArrayOfsprWsAssinadorValidarArquivoOficial createArrayOfsprWsAssinadorValidarArquivoOficial() {
		// This returns an empty list of SprWsAssinadorValidarArquivoOficial items.
		return new ArrayOfsprWsAssinadorValidarArquivoOficial();
	}

	/**
	 * Create a new instance of the generated class: AnexoSolicitacao
	 * 
	 * @return the generated AnexoSolicitacao instance
	 */
	public AnexoSolicitacao createAnexoSolicitacao() {
		// This creates an empty attachment bean. Its Nome, Extensao, Descricao and Chave are set
		// through their wrappers.
		return new AnexoSolicitacao();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link PedidoCliente}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "PedidoCliente")
	public JAXBElement<PedidoCliente> createPedidoCliente(PedidoCliente value) {
		// This wraps a global element, so the scope argument is null. The JAXBElement constructor
		// rejects a null name or declared type with IllegalArgumentException. The value may be
		// null, and isNil() then reports true.
		return new JAXBElement<PedidoCliente>(_PedidoCliente_QNAME,
						PedidoCliente.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfPedido}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "ArrayOfPedido")
	public JAXBElement<ArrayOfPedido> createArrayOfPedido(ArrayOfPedido value) {
		// This is a global element, so the scope is null. Passing a null list is accepted and
		// yields a nil element.
		return new JAXBElement<ArrayOfPedido>(_ArrayOfPedido_QNAME,
						ArrayOfPedido.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ArrayOfsprWsGerartokensAssinador} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "ArrayOfspr_ws_gerartokens_assinador")
	public JAXBElement<ArrayOfsprWsGerartokensAssinador> createArrayOfsprWsGerartokensAssinador(
			ArrayOfsprWsGerartokensAssinador value) {
		// This global element name keeps the underscores of the wire name, while the Java type
		// uses camel case. Only the QName decides what is written.
		return new JAXBElement<ArrayOfsprWsGerartokensAssinador>(
						_ArrayOfsprWsGerartokensAssinador_QNAME,
						ArrayOfsprWsGerartokensAssinador.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link TimestampOrigem} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "TimestampOrigem")
	public JAXBElement<TimestampOrigem> createTimestampOrigem(
			TimestampOrigem value) {
		// This is a global element. TimestampOrigem has no no-arg factory here, so the value must
		// be built elsewhere.
		return new JAXBElement<TimestampOrigem>(_TimestampOrigem_QNAME,
						TimestampOrigem.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link CertificateModel} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "CertificateModel")
	public JAXBElement<CertificateModel> createCertificateModel(
			CertificateModel value) {
		// This is the global form of CertificateModel. When the same type is nested inside
		// SignerModel or TimestampModel, it is wrapped with that scope instead.
		return new JAXBElement<CertificateModel>(_CertificateModel_QNAME,
						CertificateModel.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link TimestampModel} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "TimestampModel")
	public JAXBElement<TimestampModel> createTimestampModel(
			TimestampModel value) {
		// This is the global TimestampModel element. Inside SignerModel, the scoped Timestamp
		// wrapper applies instead.
		return new JAXBElement<TimestampModel>(_TimestampModel_QNAME,
						TimestampModel.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Pedido}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Pedido")
	public JAXBElement<Pedido> createPedido(Pedido value) {
		// This is the global Pedido element. Its scope is null because it is declared at top
		// level.
		return new JAXBElement<Pedido>(_Pedido_QNAME, Pedido.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link SignerModel}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "SignerModel")
	public JAXBElement<SignerModel> createSignerModel(SignerModel value) {
		// This is the global SignerModel element, with a null scope.
		return new JAXBElement<SignerModel>(_SignerModel_QNAME,
						SignerModel.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ArrayOfsprWsAssinadorValidarArquivoOficial} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "ArrayOfspr_ws_assinador_ValidarArquivoOficial")
	public JAXBElement<ArrayOfsprWsAssinadorValidarArquivoOficial> createArrayOfsprWsAssinadorValidarArquivoOficial(
			ArrayOfsprWsAssinadorValidarArquivoOficial value) {
		// This is a global list element. The QName keeps the mixed case and underscores of the
		// wire name.
		return new JAXBElement<ArrayOfsprWsAssinadorValidarArquivoOficial>(
						_ArrayOfsprWsAssinadorValidarArquivoOficial_QNAME,
						ArrayOfsprWsAssinadorValidarArquivoOficial.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link SprWsAssinadorValidarArquivoOficial} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "spr_ws_assinador_ValidarArquivoOficial")
	public JAXBElement<SprWsAssinadorValidarArquivoOficial> createSprWsAssinadorValidarArquivoOficial(
			SprWsAssinadorValidarArquivoOficial value) {
		// This is a global element. Its only scoped child declared here is Departamento.
		return new JAXBElement<SprWsAssinadorValidarArquivoOficial>(
						_SprWsAssinadorValidarArquivoOficial_QNAME,
						SprWsAssinadorValidarArquivoOficial.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link AnexoSolicitacao} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "AnexoSolicitacao")
	public JAXBElement<AnexoSolicitacao> createAnexoSolicitacao(
			AnexoSolicitacao value) {
		// This is the global AnexoSolicitacao element, with a null scope.
		return new JAXBElement<AnexoSolicitacao>(_AnexoSolicitacao_QNAME,
						AnexoSolicitacao.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ArrayOfSignerModel} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "ArrayOfSignerModel")
	public JAXBElement<ArrayOfSignerModel> createArrayOfSignerModel(
			ArrayOfSignerModel value) {
		// This is the global list of SignerModel, with a null scope.
		return new JAXBElement<ArrayOfSignerModel>(_ArrayOfSignerModel_QNAME,
						ArrayOfSignerModel.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ArrayOfsprWsAssinadorValidarPedidoCertidaoCDHU} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "ArrayOfspr_ws_assinador_ValidarPedidoCertidaoCDHU")
	public JAXBElement<ArrayOfsprWsAssinadorValidarPedidoCertidaoCDHU> createArrayOfsprWsAssinadorValidarPedidoCertidaoCDHU(
			ArrayOfsprWsAssinadorValidarPedidoCertidaoCDHU value) {
		// This is a global list element. The QName must match the annotation name, underscores
		// included.
		return new JAXBElement<ArrayOfsprWsAssinadorValidarPedidoCertidaoCDHU>(
						_ArrayOfsprWsAssinadorValidarPedidoCertidaoCDHU_QNAME,
						ArrayOfsprWsAssinadorValidarPedidoCertidaoCDHU.class, null,
						value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ArrayOfSolicitacaoPenhora} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "ArrayOfSolicitacaoPenhora")
	public JAXBElement<ArrayOfSolicitacaoPenhora> createArrayOfSolicitacaoPenhora(
			ArrayOfSolicitacaoPenhora value) {
		// This is the global list of SolicitacaoPenhora, with a null scope.
		return new JAXBElement<ArrayOfSolicitacaoPenhora>(
						_ArrayOfSolicitacaoPenhora_QNAME,
						ArrayOfSolicitacaoPenhora.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ArrayOfSolicitacao} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "ArrayOfSolicitacao")
	public JAXBElement<ArrayOfSolicitacao> createArrayOfSolicitacao(
			ArrayOfSolicitacao value) {
		// This is the global Solicitacao list, with a null scope.
		return new JAXBElement<ArrayOfSolicitacao>(_ArrayOfSolicitacao_QNAME,
						ArrayOfSolicitacao.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link SprWsGerartokensAssinador} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "spr_ws_gerartokens_assinador")
	public JAXBElement<SprWsGerartokensAssinador> createSprWsGerartokensAssinador(
			SprWsGerartokensAssinador value) {
		// This is the global element. Its Token child is declared with SprWsGerartokensAssinador
		// scope.
		return new JAXBElement<SprWsGerartokensAssinador>(
						_SprWsGerartokensAssinador_QNAME,
						SprWsGerartokensAssinador.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ArrayOfPedidoCliente} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "ArrayOfPedidoCliente")
	public JAXBElement<ArrayOfPedidoCliente> createArrayOfPedidoCliente(
			ArrayOfPedidoCliente value) {
		// This is the global PedidoCliente list, with a null scope.
		return new JAXBElement<ArrayOfPedidoCliente>(_ArrayOfPedidoCliente_QNAME,
						ArrayOfPedidoCliente.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link SolicitacaoPenhora} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "SolicitacaoPenhora")
	public JAXBElement<SolicitacaoPenhora> createSolicitacaoPenhora(
			SolicitacaoPenhora value) {
		// This is the global SolicitacaoPenhora element, with a null scope. Its own fields use the
		// lowercase local names declared below.
		return new JAXBElement<SolicitacaoPenhora>(_SolicitacaoPenhora_QNAME,
						SolicitacaoPenhora.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link SprWsAssinadorValidarPedidoCertidaoCDHU} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "spr_ws_assinador_ValidarPedidoCertidaoCDHU")
	public JAXBElement<SprWsAssinadorValidarPedidoCertidaoCDHU> createSprWsAssinadorValidarPedidoCertidaoCDHU(
			SprWsAssinadorValidarPedidoCertidaoCDHU value) {
		// This is a global element, with a null scope.
		return new JAXBElement<SprWsAssinadorValidarPedidoCertidaoCDHU>(
						_SprWsAssinadorValidarPedidoCertidaoCDHU_QNAME,
						SprWsAssinadorValidarPedidoCertidaoCDHU.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ArrayOfAnexoSolicitacao} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "ArrayOfAnexoSolicitacao")
	public JAXBElement<ArrayOfAnexoSolicitacao> createArrayOfAnexoSolicitacao(
			ArrayOfAnexoSolicitacao value) {
		// This is the global list of attachments, with a null scope.
		return new JAXBElement<ArrayOfAnexoSolicitacao>(
						_ArrayOfAnexoSolicitacao_QNAME,
						ArrayOfAnexoSolicitacao.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ErroQuavovan}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "ErroQuavovan")
	public JAXBElement<ErroQuavovan> createErroQuavovan(ErroQuavovan value) {
		// This is the global ErroQuavovan element, with a null scope.
		return new JAXBElement<ErroQuavovan>(_ErroQuavovan_QNAME, ErroQuavovan.class,
						null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Solicitacao}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Solicitacao")
	public JAXBElement<Solicitacao> createSolicitacao(Solicitacao value) {
		// This overloads the no-arg createSolicitacao. The no-arg form builds the bean, and this
		// form wraps an existing one as the global Solicitacao element. JAXB tells the two apart
		// by their parameter lists.
		return new JAXBElement<Solicitacao>(_Solicitacao_QNAME,
						Solicitacao.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Boolean}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "flRespostaNegativo", scope = SolicitacaoPenhora.class)
	public JAXBElement<Boolean> createSolicitacaoPenhoraFlRespostaNegativo(
			Boolean value) {
		// This element is local to SolicitacaoPenhora. The scope class passed here must match the
		// scope attribute of the annotation, because JAXB uses it to choose among declarations
		// that share a name. A null Boolean stays distinct from false.
		return new JAXBElement<Boolean>(
						_SolicitacaoPenhoraFlRespostaNegativo_QNAME,
						Boolean.class, SolicitacaoPenhora.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "idTipoPedido", scope = SolicitacaoPenhora.class)
	public JAXBElement<Integer> createSolicitacaoPenhoraIdTipoPedido(
			Integer value) {
		// This is a scoped Integer. A null value produces a nil element, not a zero.
		return new JAXBElement<Integer>(_SolicitacaoPenhoraIdTipoPedido_QNAME,
						Integer.class, SolicitacaoPenhora.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "observacao", scope = SolicitacaoPenhora.class)
	public JAXBElement<String> createSolicitacaoPenhoraObservacao(String value) {
		// This is a scoped String. An empty string and null remain different: the first writes an
		// empty element, the second a nil one.
		return new JAXBElement<String>(_SolicitacaoPenhoraObservacao_QNAME,
						String.class, SolicitacaoPenhora.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "MotivoDevolucao", scope = SolicitacaoPenhora.class)
	public JAXBElement<String> createSolicitacaoPenhoraMotivoDevolucao(String value) {
		// This is a String local to SolicitacaoPenhora. Nothing is trimmed or validated here.
		return new JAXBElement<String>(_SolicitacaoPenhoraMotivoDevolucao_QNAME,
						String.class, SolicitacaoPenhora.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "TipoResposta", scope = SolicitacaoPenhora.class)
	public JAXBElement<String> createSolicitacaoPenhoraTipoResposta(String value) {
		// TipoResposta is a String here, not a numeric code, so any text passes through.
		return new JAXBElement<String>(_SolicitacaoPenhoraTipoResposta_QNAME,
						String.class, SolicitacaoPenhora.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "idCartorio", scope = SolicitacaoPenhora.class)
	public JAXBElement<Integer> createSolicitacaoPenhoraIdCartorio(Integer value) {
		// This is a scoped Integer. Null stays null and is not converted to 0.
		return new JAXBElement<Integer>(_SolicitacaoPenhoraIdCartorio_QNAME,
						Integer.class, SolicitacaoPenhora.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "ValorBoletoAnexado", scope = SolicitacaoPenhora.class)
	public JAXBElement<BigDecimal> createSolicitacaoPenhoraValorBoletoAnexado(
			BigDecimal value) {
		// BigDecimal keeps the amount in decimal, so 10.05 is stored exactly, where a double would
		// hold a binary approximation. No scale or rounding is applied here.
		return new JAXBElement<BigDecimal>(
						_SolicitacaoPenhoraValorBoletoAnexado_QNAME,
						BigDecimal.class, SolicitacaoPenhora.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Boolean}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "flTemBoleto", scope = SolicitacaoPenhora.class)
	public JAXBElement<Boolean> createSolicitacaoPenhoraFlTemBoleto(Boolean value) {
		// This is a scoped Boolean. Null, true and false are three distinct states.
		return new JAXBElement<Boolean>(_SolicitacaoPenhoraFlTemBoleto_QNAME,
						Boolean.class, SolicitacaoPenhora.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "resposta", scope = SolicitacaoPenhora.class)
	public JAXBElement<String> createSolicitacaoPenhoraResposta(String value) {
		// This is the lowercase "resposta" element, scoped to SolicitacaoPenhora.
		return new JAXBElement<String>(_SolicitacaoPenhoraResposta_QNAME,
						String.class, SolicitacaoPenhora.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link XMLGregorianCalendar} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "dtResposta", scope = SolicitacaoPenhora.class)
	public JAXBElement<XMLGregorianCalendar> createSolicitacaoPenhoraDtResposta(
			XMLGregorianCalendar value) {
		// The XMLGregorianCalendar is wrapped as given. If its timezone field is undefined, it
		// stays undefined, and no conversion to local time happens here.
		return new JAXBElement<XMLGregorianCalendar>(
						_SolicitacaoPenhoraDtResposta_QNAME,
						XMLGregorianCalendar.class, SolicitacaoPenhora.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "idProcesso", scope = SolicitacaoPenhora.class)
	public JAXBElement<Integer> createSolicitacaoPenhoraIdProcesso(Integer value) {
		// This is a scoped Integer. The full int range is accepted, with no range check here.
		return new JAXBElement<Integer>(_SolicitacaoPenhoraIdProcesso_QNAME,
						Integer.class, SolicitacaoPenhora.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "protocolo", scope = SolicitacaoPenhora.class)
	public JAXBElement<String> createSolicitacaoPenhoraProtocolo(String value) {
		// This is the lowercase "protocolo" element, distinct from the Protocolo of Solicitacao
		// and Pedido.
		return new JAXBElement<String>(_SolicitacaoPenhoraProtocolo_QNAME,
						String.class, SolicitacaoPenhora.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "idDepartamento", scope = SolicitacaoPenhora.class)
	public JAXBElement<Integer> createSolicitacaoPenhoraIdDepartamento(
			Integer value) {
		// This is the lowercase idDepartamento element, distinct from Pedido's IDDepartamento.
		return new JAXBElement<Integer>(_SolicitacaoPenhoraIdDepartamento_QNAME,
						Integer.class, SolicitacaoPenhora.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link XMLGregorianCalendar} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "dtSolicitacao", scope = SolicitacaoPenhora.class)
	public JAXBElement<XMLGregorianCalendar> createSolicitacaoPenhoraDtSolicitacao(
			XMLGregorianCalendar value) {
		// The date is passed through as given, with no timezone normalisation.
		return new JAXBElement<XMLGregorianCalendar>(
						_SolicitacaoPenhoraDtSolicitacao_QNAME,
						XMLGregorianCalendar.class, SolicitacaoPenhora.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Boolean}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "flInformaRespostaEmail", scope = SolicitacaoPenhora.class)
	public JAXBElement<Boolean> createSolicitacaoPenhoraFlInformaRespostaEmail(
			Boolean value) {
		// This is a scoped Boolean. Null stays separate from false.
		return new JAXBElement<Boolean>(
						_SolicitacaoPenhoraFlInformaRespostaEmail_QNAME,
						Boolean.class, SolicitacaoPenhora.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "idStatusPedido", scope = SolicitacaoPenhora.class)
	public JAXBElement<Integer> createSolicitacaoPenhoraIdStatusPedido(
			Integer value) {
		// This is an Integer status, scoped to SolicitacaoPenhora. Pedido's StatusPedido is a
		// separate element.
		return new JAXBElement<Integer>(_SolicitacaoPenhoraIdStatusPedido_QNAME,
						Integer.class, SolicitacaoPenhora.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "id", scope = SolicitacaoPenhora.class)
	public JAXBElement<Integer> createSolicitacaoPenhoraId(Integer value) {
		// This is the lowercase id element, used only in SolicitacaoPenhora scope.
		return new JAXBElement<Integer>(_SolicitacaoPenhoraId_QNAME, Integer.class,
						SolicitacaoPenhora.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "ValorCustasInformado", scope = SolicitacaoPenhora.class)
	public JAXBElement<BigDecimal> createSolicitacaoPenhoraValorCustasInformado(
			BigDecimal value) {
		// This is the same BigDecimal handling as ValorBoletoAnexado. The value is wrapped as
		// given, with no scale change, so 5.0 and 5.00 remain different scales.
		return new JAXBElement<BigDecimal>(
						_SolicitacaoPenhoraValorCustasInformado_QNAME,
						BigDecimal.class, SolicitacaoPenhora.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "idSolicitante", scope = SolicitacaoPenhora.class)
	public JAXBElement<Integer> createSolicitacaoPenhoraIdSolicitante(
			Integer value) {
		// This is the lowercase idSolicitante element. Pedido and PedidoCliente use IDSolicitante.
		return new JAXBElement<Integer>(_SolicitacaoPenhoraIdSolicitante_QNAME,
						Integer.class, SolicitacaoPenhora.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Boolean}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "flPago", scope = SolicitacaoPenhora.class)
	public JAXBElement<Boolean> createSolicitacaoPenhoraFlPago(Boolean value) {
		// This is a scoped Boolean, so null is allowed and distinct from false.
		return new JAXBElement<Boolean>(_SolicitacaoPenhoraFlPago_QNAME,
						Boolean.class, SolicitacaoPenhora.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link CertificateModel} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Issuer", scope = TimestampModel.class)
	public JAXBElement<CertificateModel> createTimestampModelIssuer(
			CertificateModel value) {
		// Issuer holds a CertificateModel inside a TimestampModel. The same QName is declared
		// again for CertificateModel scope further down, and JAXB picks the declaration by the
		// enclosing type, so both must keep their scope attributes.
		return new JAXBElement<CertificateModel>(_TimestampModelIssuer_QNAME,
						CertificateModel.class, TimestampModel.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Edificio", scope = Solicitacao.class)
	public JAXBElement<String> createSolicitacaoEdificio(String value) {
		// This String element is shared by name with Pedido, whose wrapper uses the same constant.
		return new JAXBElement<String>(_SolicitacaoEdificio_QNAME, String.class,
						Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link XMLGregorianCalendar} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "DataSolicitacao", scope = Solicitacao.class)
	public JAXBElement<XMLGregorianCalendar> createSolicitacaoDataSolicitacao(
			XMLGregorianCalendar value) {
		// This is DataSolicitacao for Solicitacao. It is unrelated to dtSolicitacao and
		// DtSolicitacao elsewhere.
		return new JAXBElement<XMLGregorianCalendar>(
						_SolicitacaoDataSolicitacao_QNAME,
						XMLGregorianCalendar.class, Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Quadra", scope = Solicitacao.class)
	public JAXBElement<String> createSolicitacaoQuadra(String value) {
		// This QName is shared with Pedido's Quadra.
		return new JAXBElement<String>(_SolicitacaoQuadra_QNAME, String.class,
						Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Numero", scope = Solicitacao.class)
	public JAXBElement<String> createSolicitacaoNumero(String value) {
		// This QName is shared with Pedido and PedidoCliente, both typed String.
		return new JAXBElement<String>(_SolicitacaoNumero_QNAME, String.class,
						Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Protocolo", scope = Solicitacao.class)
	public JAXBElement<String> createSolicitacaoProtocolo(String value) {
		// This is capitalised Protocolo, shared with Pedido.
		return new JAXBElement<String>(_SolicitacaoProtocolo_QNAME, String.class,
						Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "IDInstituicao", scope = Solicitacao.class)
	public JAXBElement<Integer> createSolicitacaoIDInstituicao(Integer value) {
		// This Integer element is shared with Pedido under the same QName.
		return new JAXBElement<Integer>(_SolicitacaoIDInstituicao_QNAME,
						Integer.class, Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "StatusSolicitacao", scope = Solicitacao.class)
	public JAXBElement<Integer> createSolicitacaoStatusSolicitacao(Integer value) {
		// This Integer status element belongs to Solicitacao only.
		return new JAXBElement<Integer>(_SolicitacaoStatusSolicitacao_QNAME,
						Integer.class, Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "IDVia", scope = Solicitacao.class)
	public JAXBElement<Integer> createSolicitacaoIDVia(Integer value) {
		// This element is shared with Pedido and PedidoCliente, all typed Integer.
		return new JAXBElement<Integer>(_SolicitacaoIDVia_QNAME, Integer.class,
						Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link XMLGregorianCalendar} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "DataCasamento", scope = Solicitacao.class)
	public JAXBElement<XMLGregorianCalendar> createSolicitacaoDataCasamento(
			XMLGregorianCalendar value) {
		// This date element is shared with Pedido. The calendar is passed through unchanged.
		return new JAXBElement<XMLGregorianCalendar>(
						_SolicitacaoDataCasamento_QNAME, XMLGregorianCalendar.class,
						Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link XMLGregorianCalendar} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "DataResposta", scope = Solicitacao.class)
	public JAXBElement<XMLGregorianCalendar> createSolicitacaoDataResposta(
			XMLGregorianCalendar value) {
		// This is DataResposta, distinct from Pedido's DtResposta.
		return new JAXBElement<XMLGregorianCalendar>(
						_SolicitacaoDataResposta_QNAME, XMLGregorianCalendar.class,
						Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "LivroNumero", scope = Solicitacao.class)
	public JAXBElement<String> createSolicitacaoLivroNumero(String value) {
		// This is a String, so leading zeros in the value are kept. The element is shared with
		// Pedido.
		return new JAXBElement<String>(_SolicitacaoLivroNumero_QNAME, String.class,
						Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "IDSubdistrito", scope = Solicitacao.class)
	public JAXBElement<Integer> createSolicitacaoIDSubdistrito(Integer value) {
		// This is an Integer shared with Pedido.
		return new JAXBElement<Integer>(_SolicitacaoIDSubdistrito_QNAME,
						Integer.class, Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "ComplementoApto", scope = Solicitacao.class)
	public JAXBElement<String> createSolicitacaoComplementoApto(String value) {
		// This String is shared with Pedido.
		return new JAXBElement<String>(_SolicitacaoComplementoApto_QNAME,
						String.class, Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "IDPedido", scope = Solicitacao.class)
	public JAXBElement<Integer> createSolicitacaoIDPedido(Integer value) {
		// This Integer element is declared only for Solicitacao.
		return new JAXBElement<Integer>(_SolicitacaoIDPedido_QNAME, Integer.class,
						Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "NomeMarido", scope = Solicitacao.class)
	public JAXBElement<String> createSolicitacaoNomeMarido(String value) {
		// This String is shared with Pedido.
		return new JAXBElement<String>(_SolicitacaoNomeMarido_QNAME, String.class,
						Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "NomeEsposa", scope = Solicitacao.class)
	public JAXBElement<String> createSolicitacaoNomeEsposa(String value) {
		// This String is shared with Pedido.
		return new JAXBElement<String>(_SolicitacaoNomeEsposa_QNAME, String.class,
						Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "ID", scope = Solicitacao.class)
	public JAXBElement<Integer> createSolicitacaoID(Integer value) {
		// This is capitalised ID, shared with Pedido.
		return new JAXBElement<Integer>(_SolicitacaoID_QNAME, Integer.class,
						Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link XMLGregorianCalendar} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "DataEfetivado", scope = Solicitacao.class)
	public JAXBElement<XMLGregorianCalendar> createSolicitacaoDataEfetivado(
			XMLGregorianCalendar value) {
		// This date element is declared only for Solicitacao.
		return new JAXBElement<XMLGregorianCalendar>(
						_SolicitacaoDataEfetivado_QNAME, XMLGregorianCalendar.class,
						Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Matricula", scope = Solicitacao.class)
	public JAXBElement<String> createSolicitacaoMatricula(String value) {
		// This is a String, so formatting characters in the value are kept. It is shared with
		// Pedido.
		return new JAXBElement<String>(_SolicitacaoMatricula_QNAME, String.class,
						Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Registro", scope = Solicitacao.class)
	public JAXBElement<String> createSolicitacaoRegistro(String value) {
		// This String is shared with Pedido.
		return new JAXBElement<String>(_SolicitacaoRegistro_QNAME, String.class,
						Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "CPFCNPJ", scope = Solicitacao.class)
	public JAXBElement<String> createSolicitacaoCPFCNPJ(String value) {
		// The value is kept as a String, so punctuation and leading zeros survive. It is shared
		// with Pedido.
		return new JAXBElement<String>(_SolicitacaoCPFCNPJ_QNAME, String.class,
						Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Ticket", scope = Solicitacao.class)
	public JAXBElement<Integer> createSolicitacaoTicket(Integer value) {
		// Ticket is an Integer, shared with Pedido.
		return new JAXBElement<Integer>(_SolicitacaoTicket_QNAME, Integer.class,
						Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Endereco", scope = Solicitacao.class)
	public JAXBElement<String> createSolicitacaoEndereco(String value) {
		// This String is shared with Pedido.
		return new JAXBElement<String>(_SolicitacaoEndereco_QNAME, String.class,
						Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "NomeRazao", scope = Solicitacao.class)
	public JAXBElement<String> createSolicitacaoNomeRazao(String value) {
		// This String is shared with Pedido.
		return new JAXBElement<String>(_SolicitacaoNomeRazao_QNAME, String.class,
						Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "CEP", scope = Solicitacao.class)
	public JAXBElement<String> createSolicitacaoCEP(String value) {
		// The value is kept as a String, so a leading zero is not lost. It is shared with Pedido.
		return new JAXBElement<String>(_SolicitacaoCEP_QNAME, String.class,
						Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "IDTipoCertidao", scope = Solicitacao.class)
	public JAXBElement<Integer> createSolicitacaoIDTipoCertidao(Integer value) {
		// This Integer is shared with Pedido.
		return new JAXBElement<Integer>(_SolicitacaoIDTipoCertidao_QNAME,
						Integer.class, Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Complemento", scope = Solicitacao.class)
	public JAXBElement<String> createSolicitacaoComplemento(String value) {
		// This String is shared with Pedido. It is separate from ComplementoApto.
		return new JAXBElement<String>(_SolicitacaoComplemento_QNAME, String.class,
						Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Apartamento", scope = Solicitacao.class)
	public JAXBElement<String> createSolicitacaoApartamento(String value) {
		// This String is shared with Pedido.
		return new JAXBElement<String>(_SolicitacaoApartamento_QNAME, String.class,
						Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Loteamento", scope = Solicitacao.class)
	public JAXBElement<String> createSolicitacaoLoteamento(String value) {
		// This String is shared with Pedido.
		return new JAXBElement<String>(_SolicitacaoLoteamento_QNAME, String.class,
						Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "NContribuinte", scope = Solicitacao.class)
	public JAXBElement<String> createSolicitacaoNContribuinte(String value) {
		// This String is shared with Pedido.
		return new JAXBElement<String>(_SolicitacaoNContribuinte_QNAME,
						String.class, Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "NomeNubentes", scope = Solicitacao.class)
	public JAXBElement<String> createSolicitacaoNomeNubentes(String value) {
		// This String is shared with Pedido.
		return new JAXBElement<String>(_SolicitacaoNomeNubentes_QNAME,
						String.class, Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link XMLGregorianCalendar} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "DataTranscricao", scope = Solicitacao.class)
	public JAXBElement<XMLGregorianCalendar> createSolicitacaoDataTranscricao(
			XMLGregorianCalendar value) {
		// This date element is shared with Pedido.
		return new JAXBElement<XMLGregorianCalendar>(
						_SolicitacaoDataTranscricao_QNAME, XMLGregorianCalendar.class,
						Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "RGIE", scope = Solicitacao.class)
	public JAXBElement<String> createSolicitacaoRGIE(String value) {
		// This String is shared with Pedido.
		return new JAXBElement<String>(_SolicitacaoRGIE_QNAME, String.class,
						Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Lote", scope = Solicitacao.class)
	public JAXBElement<String> createSolicitacaoLote(String value) {
		// This String is shared with Pedido. It is distinct from Loteamento.
		return new JAXBElement<String>(_SolicitacaoLote_QNAME, String.class,
						Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Observacoes", scope = Solicitacao.class)
	public JAXBElement<String> createSolicitacaoObservacoes(String value) {
		// This String is shared with Pedido.
		return new JAXBElement<String>(_SolicitacaoObservacoes_QNAME, String.class,
						Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "IDTipoPedido", scope = Solicitacao.class)
	public JAXBElement<Integer> createSolicitacaoIDTipoPedido(Integer value) {
		// This is capitalised IDTipoPedido, shared with Pedido.
		return new JAXBElement<Integer>(_SolicitacaoIDTipoPedido_QNAME,
						Integer.class, Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "TipoNome", scope = Solicitacao.class)
	public JAXBElement<Integer> createSolicitacaoTipoNome(Integer value) {
		// TipoNome is an Integer, shared with Pedido.
		return new JAXBElement<Integer>(_SolicitacaoTipoNome_QNAME, Integer.class,
						Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link XMLGregorianCalendar} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "DataTransferencia", scope = Solicitacao.class)
	public JAXBElement<XMLGregorianCalendar> createSolicitacaoDataTransferencia(
			XMLGregorianCalendar value) {
		// This date element is shared with Pedido.
		return new JAXBElement<XMLGregorianCalendar>(
						_SolicitacaoDataTransferencia_QNAME,
						XMLGregorianCalendar.class, Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Transcricao", scope = Solicitacao.class)
	public JAXBElement<String> createSolicitacaoTranscricao(String value) {
		// This String is shared with Pedido. It is distinct from the DataTranscricao date.
		return new JAXBElement<String>(_SolicitacaoTranscricao_QNAME, String.class,
						Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "ImoveisDireitos", scope = Solicitacao.class)
	public JAXBElement<Integer> createSolicitacaoImoveisDireitos(Integer value) {
		// This is the Integer form of ImoveisDireitos, valid only inside Solicitacao. Pedido binds
		// the same QName to Short below, so code copying this field between the two types must
		// narrow or widen it explicitly.
		return new JAXBElement<Integer>(_SolicitacaoImoveisDireitos_QNAME,
						Integer.class, Solicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Departamento", scope = SprWsAssinadorValidarArquivoOficial.class)
	public JAXBElement<String> createSprWsAssinadorValidarArquivoOficialDepartamento(
			String value) {
		// This is the only scoped element of this type. It holds the value as a String.
		return new JAXBElement<String>(
						_SprWsAssinadorValidarArquivoOficialDepartamento_QNAME,
						String.class, SprWsAssinadorValidarArquivoOficial.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Quadra", scope = Pedido.class)
	public JAXBElement<String> createPedidoQuadra(String value) {
		// Pedido reuses the _Solicitacao* constants wherever an element name matches. Changing one
		// of those constants changes the element Pedido writes as well, and PedidoCliente for
		// Numero and IDVia.
		return new JAXBElement<String>(_SolicitacaoQuadra_QNAME, String.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Numero", scope = Pedido.class)
	public JAXBElement<String> createPedidoNumero(String value) {
		// This is Pedido's Numero, under the shared Solicitacao QName.
		return new JAXBElement<String>(_SolicitacaoNumero_QNAME, String.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Protocolo", scope = Pedido.class)
	public JAXBElement<String> createPedidoProtocolo(String value) {
		// This is capitalised Protocolo in Pedido scope.
		return new JAXBElement<String>(_SolicitacaoProtocolo_QNAME, String.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Boolean}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "flLido", scope = Pedido.class)
	public JAXBElement<Boolean> createPedidoFlLido(Boolean value) {
		// This Boolean is declared only for Pedido. Null is distinct from false.
		return new JAXBElement<Boolean>(_PedidoFlLido_QNAME, Boolean.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "IDUsuarioArquivo", scope = Pedido.class)
	public JAXBElement<Integer> createPedidoIDUsuarioArquivo(Integer value) {
		// This Integer is declared only for Pedido.
		return new JAXBElement<Integer>(_PedidoIDUsuarioArquivo_QNAME,
						Integer.class, Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link XMLGregorianCalendar} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "DataCasamento", scope = Pedido.class)
	public JAXBElement<XMLGregorianCalendar> createPedidoDataCasamento(
			XMLGregorianCalendar value) {
		// This reuses the Solicitacao constant in Pedido scope.
		return new JAXBElement<XMLGregorianCalendar>(
						_SolicitacaoDataCasamento_QNAME, XMLGregorianCalendar.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "IDSubdistrito", scope = Pedido.class)
	public JAXBElement<Integer> createPedidoIDSubdistrito(Integer value) {
		// This reuses the Solicitacao constant in Pedido scope, typed Integer in both.
		return new JAXBElement<Integer>(_SolicitacaoIDSubdistrito_QNAME,
						Integer.class, Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "IDSolicitante", scope = Pedido.class)
	public JAXBElement<Integer> createPedidoIDSolicitante(Integer value) {
		// The same constant serves PedidoCliente's IDSolicitante.
		return new JAXBElement<Integer>(_PedidoIDSolicitante_QNAME, Integer.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link XMLGregorianCalendar} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "DtSolicitacao", scope = Pedido.class)
	public JAXBElement<XMLGregorianCalendar> createPedidoDtSolicitacao(
			XMLGregorianCalendar value) {
		// This is capitalised DtSolicitacao, declared only for Pedido.
		return new JAXBElement<XMLGregorianCalendar>(
						_PedidoDtSolicitacao_QNAME, XMLGregorianCalendar.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "NomeMarido", scope = Pedido.class)
	public JAXBElement<String> createPedidoNomeMarido(String value) {
		// This reuses the Solicitacao constant in Pedido scope.
		return new JAXBElement<String>(_SolicitacaoNomeMarido_QNAME, String.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "ID", scope = Pedido.class)
	public JAXBElement<Integer> createPedidoID(Integer value) {
		// This is capitalised ID in Pedido scope.
		return new JAXBElement<Integer>(_SolicitacaoID_QNAME, Integer.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "CPFCNPJ", scope = Pedido.class)
	public JAXBElement<String> createPedidoCPFCNPJ(String value) {
		// This reuses the Solicitacao constant. The value stays a String.
		return new JAXBElement<String>(_SolicitacaoCPFCNPJ_QNAME, String.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "CEP", scope = Pedido.class)
	public JAXBElement<String> createPedidoCEP(String value) {
		// This reuses the Solicitacao constant in Pedido scope.
		return new JAXBElement<String>(_SolicitacaoCEP_QNAME, String.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Apartamento", scope = Pedido.class)
	public JAXBElement<String> createPedidoApartamento(String value) {
		// This reuses the Solicitacao constant in Pedido scope.
		return new JAXBElement<String>(_SolicitacaoApartamento_QNAME, String.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "CartoriosBancoLight2", scope = Pedido.class)
	public JAXBElement<String> createPedidoCartoriosBancoLight2(String value) {
		// This is a separate element from CartoriosBancoLight. The two names differ only by the
		// trailing 2.
		return new JAXBElement<String>(_PedidoCartoriosBancoLight2_QNAME,
						String.class, Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "RGIE", scope = Pedido.class)
	public JAXBElement<String> createPedidoRGIE(String value) {
		// This reuses the Solicitacao constant in Pedido scope.
		return new JAXBElement<String>(_SolicitacaoRGIE_QNAME, String.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "CartoriosBancoLight", scope = Pedido.class)
	public JAXBElement<String> createPedidoCartoriosBancoLight(String value) {
		// This String element is declared only for Pedido.
		return new JAXBElement<String>(_PedidoCartoriosBancoLight_QNAME,
						String.class, Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Observacoes", scope = Pedido.class)
	public JAXBElement<String> createPedidoObservacoes(String value) {
		// This reuses the Solicitacao constant in Pedido scope.
		return new JAXBElement<String>(_SolicitacaoObservacoes_QNAME, String.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "IDTipoPedido", scope = Pedido.class)
	public JAXBElement<Integer> createPedidoIDTipoPedido(Integer value) {
		// This is capitalised IDTipoPedido in Pedido scope.
		return new JAXBElement<Integer>(_SolicitacaoIDTipoPedido_QNAME,
						Integer.class, Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "TipoNome", scope = Pedido.class)
	public JAXBElement<Integer> createPedidoTipoNome(Integer value) {
		// This reuses the Solicitacao constant, typed Integer in both scopes.
		return new JAXBElement<Integer>(_SolicitacaoTipoNome_QNAME, Integer.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "NOficio", scope = Pedido.class)
	public JAXBElement<String> createPedidoNOficio(String value) {
		// This String element is declared only for Pedido.
		return new JAXBElement<String>(_PedidoNOficio_QNAME, String.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Edificio", scope = Pedido.class)
	public JAXBElement<String> createPedidoEdificio(String value) {
		// This reuses the Solicitacao constant in Pedido scope.
		return new JAXBElement<String>(_SolicitacaoEdificio_QNAME, String.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Boolean}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "blnArquivoNegativo", scope = Pedido.class)
	public JAXBElement<Boolean> createPedidoBlnArquivoNegativo(Boolean value) {
		// This is a Boolean, so null stays distinct from false.
		return new JAXBElement<Boolean>(_PedidoBlnArquivoNegativo_QNAME,
						Boolean.class, Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "IDInstituicao", scope = Pedido.class)
	public JAXBElement<Integer> createPedidoIDInstituicao(Integer value) {
		// This reuses the Solicitacao constant, typed Integer in both scopes.
		return new JAXBElement<Integer>(_SolicitacaoIDInstituicao_QNAME,
						Integer.class, Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "IDVia", scope = Pedido.class)
	public JAXBElement<Integer> createPedidoIDVia(Integer value) {
		// This reuses the Solicitacao constant in Pedido scope.
		return new JAXBElement<Integer>(_SolicitacaoIDVia_QNAME, Integer.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "LivroNumero", scope = Pedido.class)
	public JAXBElement<String> createPedidoLivroNumero(String value) {
		// This reuses the Solicitacao constant in Pedido scope.
		return new JAXBElement<String>(_SolicitacaoLivroNumero_QNAME, String.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "ComplementoApto", scope = Pedido.class)
	public JAXBElement<String> createPedidoComplementoApto(String value) {
		// This reuses the Solicitacao constant in Pedido scope.
		return new JAXBElement<String>(_SolicitacaoComplementoApto_QNAME,
						String.class, Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Resposta", scope = Pedido.class)
	public JAXBElement<String> createPedidoResposta(String value) {
		// This is capitalised Resposta, distinct from SolicitacaoPenhora's "resposta".
		return new JAXBElement<String>(_PedidoResposta_QNAME, String.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "StatusPedido", scope = Pedido.class)
	public JAXBElement<Integer> createPedidoStatusPedido(Integer value) {
		// This Integer is declared only for Pedido. It is unlike StatusVerificacao, which is
		// Short.
		return new JAXBElement<Integer>(_PedidoStatusPedido_QNAME, Integer.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Short}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "StatusVerificacao", scope = Pedido.class)
	public JAXBElement<Short> createPedidoStatusVerificacao(Short value) {
		// StatusVerificacao is a Short rather than an Integer like the other status fields, so
		// callers must box a short. Any value outside -32768 to 32767 does not fit this element.
		return new JAXBElement<Short>(_PedidoStatusVerificacao_QNAME, Short.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Natureza", scope = Pedido.class)
	public JAXBElement<Integer> createPedidoNatureza(Integer value) {
		// This Integer is declared only for Pedido.
		return new JAXBElement<Integer>(_PedidoNatureza_QNAME, Integer.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Boolean}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "blnRetransmitido", scope = Pedido.class)
	public JAXBElement<Boolean> createPedidoBlnRetransmitido(Boolean value) {
		// This is a Boolean, so null stays distinct from false.
		return new JAXBElement<Boolean>(_PedidoBlnRetransmitido_QNAME,
						Boolean.class, Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "NomeEsposa", scope = Pedido.class)
	public JAXBElement<String> createPedidoNomeEsposa(String value) {
		// This reuses the Solicitacao constant in Pedido scope.
		return new JAXBElement<String>(_SolicitacaoNomeEsposa_QNAME, String.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "ObsArquivo", scope = Pedido.class)
	public JAXBElement<String> createPedidoObsArquivo(String value) {
		// This String is declared only for Pedido.
		return new JAXBElement<String>(_PedidoObsArquivo_QNAME, String.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Matricula", scope = Pedido.class)
	public JAXBElement<String> createPedidoMatricula(String value) {
		// This reuses the Solicitacao constant in Pedido scope.
		return new JAXBElement<String>(_SolicitacaoMatricula_QNAME, String.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link XMLGregorianCalendar} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "DtResposta", scope = Pedido.class)
	public JAXBElement<XMLGregorianCalendar> createPedidoDtResposta(
			XMLGregorianCalendar value) {
		// This is capitalised DtResposta for Pedido.
		return new JAXBElement<XMLGregorianCalendar>(_PedidoDtResposta_QNAME,
						XMLGregorianCalendar.class, Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "IDAcao", scope = Pedido.class)
	public JAXBElement<Integer> createPedidoIDAcao(Integer value) {
		// This Integer is declared only for Pedido.
		return new JAXBElement<Integer>(_PedidoIDAcao_QNAME, Integer.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Registro", scope = Pedido.class)
	public JAXBElement<String> createPedidoRegistro(String value) {
		// This reuses the Solicitacao constant in Pedido scope.
		return new JAXBElement<String>(_SolicitacaoRegistro_QNAME, String.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link XMLGregorianCalendar} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "DtVerificacao", scope = Pedido.class)
	public JAXBElement<XMLGregorianCalendar> createPedidoDtVerificacao(
			XMLGregorianCalendar value) {
		// This date element is declared only for Pedido.
		return new JAXBElement<XMLGregorianCalendar>(_PedidoDtVerificacao_QNAME,
						XMLGregorianCalendar.class, Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Ticket", scope = Pedido.class)
	public JAXBElement<Integer> createPedidoTicket(Integer value) {
		// This reuses the Solicitacao constant, typed Integer in both scopes.
		return new JAXBElement<Integer>(_SolicitacaoTicket_QNAME, Integer.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Endereco", scope = Pedido.class)
	public JAXBElement<String> createPedidoEndereco(String value) {
		// This reuses the Solicitacao constant in Pedido scope.
		return new JAXBElement<String>(_SolicitacaoEndereco_QNAME, String.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "NomeRazao", scope = Pedido.class)
	public JAXBElement<String> createPedidoNomeRazao(String value) {
		// This reuses the Solicitacao constant in Pedido scope.
		return new JAXBElement<String>(_SolicitacaoNomeRazao_QNAME, String.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "IDTipoCertidao", scope = Pedido.class)
	public JAXBElement<Integer> createPedidoIDTipoCertidao(Integer value) {
		// This reuses the Solicitacao constant in Pedido scope.
		return new JAXBElement<Integer>(_SolicitacaoIDTipoCertidao_QNAME,
						Integer.class, Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Complemento", scope = Pedido.class)
	public JAXBElement<String> createPedidoComplemento(String value) {
		// This reuses the Solicitacao constant in Pedido scope.
		return new JAXBElement<String>(_SolicitacaoComplemento_QNAME, String.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "IDDepartamento", scope = Pedido.class)
	public JAXBElement<Integer> createPedidoIDDepartamento(Integer value) {
		// This is capitalised IDDepartamento, distinct from "idDepartamento".
		return new JAXBElement<Integer>(_PedidoIDDepartamento_QNAME, Integer.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Loteamento", scope = Pedido.class)
	public JAXBElement<String> createPedidoLoteamento(String value) {
		// This reuses the Solicitacao constant in Pedido scope.
		return new JAXBElement<String>(_SolicitacaoLoteamento_QNAME, String.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "NContribuinte", scope = Pedido.class)
	public JAXBElement<String> createPedidoNContribuinte(String value) {
		// This reuses the Solicitacao constant in Pedido scope.
		return new JAXBElement<String>(_SolicitacaoNContribuinte_QNAME,
						String.class, Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "NomeNubentes", scope = Pedido.class)
	public JAXBElement<String> createPedidoNomeNubentes(String value) {
		// This reuses the Solicitacao constant in Pedido scope.
		return new JAXBElement<String>(_SolicitacaoNomeNubentes_QNAME, String.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link XMLGregorianCalendar} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "DataTranscricao", scope = Pedido.class)
	public JAXBElement<XMLGregorianCalendar> createPedidoDataTranscricao(
			XMLGregorianCalendar value) {
		// This reuses the Solicitacao constant in Pedido scope.
		return new JAXBElement<XMLGregorianCalendar>(
						_SolicitacaoDataTranscricao_QNAME, XMLGregorianCalendar.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Boolean}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "blnImpresso", scope = Pedido.class)
	public JAXBElement<Boolean> createPedidoBlnImpresso(Boolean value) {
		// This is a Boolean, so null stays distinct from false.
		return new JAXBElement<Boolean>(_PedidoBlnImpresso_QNAME, Boolean.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Boolean}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "blnNegativo", scope = Pedido.class)
	public JAXBElement<Boolean> createPedidoBlnNegativo(Boolean value) {
		// This is a Boolean. It is a separate element from blnArquivoNegativo and
		// blnValidarNegativo.
		return new JAXBElement<Boolean>(_PedidoBlnNegativo_QNAME, Boolean.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Lote", scope = Pedido.class)
	public JAXBElement<String> createPedidoLote(String value) {
		// This reuses the Solicitacao constant in Pedido scope.
		return new JAXBElement<String>(_SolicitacaoLote_QNAME, String.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Boolean}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "blnValidarNegativo", scope = Pedido.class)
	public JAXBElement<Boolean> createPedidoBlnValidarNegativo(Boolean value) {
		// This is a Boolean, so null stays distinct from false.
		return new JAXBElement<Boolean>(_PedidoBlnValidarNegativo_QNAME,
						Boolean.class, Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link XMLGregorianCalendar} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "DtArquivo", scope = Pedido.class)
	public JAXBElement<XMLGregorianCalendar> createPedidoDtArquivo(
			XMLGregorianCalendar value) {
		// This date element is declared only for Pedido.
		return new JAXBElement<XMLGregorianCalendar>(_PedidoDtArquivo_QNAME,
						XMLGregorianCalendar.class, Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "IDUsuarioVerificacao", scope = Pedido.class)
	public JAXBElement<Integer> createPedidoIDUsuarioVerificacao(Integer value) {
		// This Integer is declared only for Pedido.
		return new JAXBElement<Integer>(_PedidoIDUsuarioVerificacao_QNAME,
						Integer.class, Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link XMLGregorianCalendar} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "DataTransferencia", scope = Pedido.class)
	public JAXBElement<XMLGregorianCalendar> createPedidoDataTransferencia(
			XMLGregorianCalendar value) {
		// This reuses the Solicitacao constant in Pedido scope.
		return new JAXBElement<XMLGregorianCalendar>(
						_SolicitacaoDataTransferencia_QNAME,
						XMLGregorianCalendar.class, Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Transcricao", scope = Pedido.class)
	public JAXBElement<String> createPedidoTranscricao(String value) {
		// This reuses the Solicitacao constant in Pedido scope.
		return new JAXBElement<String>(_SolicitacaoTranscricao_QNAME, String.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Short}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "ImoveisDireitos", scope = Pedido.class)
	public JAXBElement<Short> createPedidoImoveisDireitos(Short value) {
		// Pedido declares ImoveisDireitos as Short, while Solicitacao declares the same QName as
		// Integer. The scope class keeps the two declarations apart, so a value read inside a
		// Pedido arrives as a Short, and a value above 32767 (for example 40000) cannot be
		// carried. Changing the type in one scope leaves the other unchanged.
		return new JAXBElement<Short>(_SolicitacaoImoveisDireitos_QNAME,
						Short.class, Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "ObsVerificacao", scope = Pedido.class)
	public JAXBElement<String> createPedidoObsVerificacao(String value) {
		// This String is declared only for Pedido.
		return new JAXBElement<String>(_PedidoObsVerificacao_QNAME, String.class,
						Pedido.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "IDEstado", scope = PedidoCliente.class)
	public JAXBElement<Integer> createPedidoClienteIDEstado(Integer value) {
		// This Integer is declared only for PedidoCliente.
		return new JAXBElement<Integer>(_PedidoClienteIDEstado_QNAME, Integer.class,
						PedidoCliente.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "IDVia", scope = PedidoCliente.class)
	public JAXBElement<Integer> createPedidoClienteIDVia(Integer value) {
		// PedidoCliente shares the IDVia QName with Solicitacao and Pedido. All three declarations
		// resolve to Integer, so a value can move between the types without conversion.
		return new JAXBElement<Integer>(_SolicitacaoIDVia_QNAME, Integer.class,
						PedidoCliente.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "NumeroPedido", scope = PedidoCliente.class)
	public JAXBElement<Integer> createPedidoClienteNumeroPedido(Integer value) {
		// NumeroPedido is an Integer, unlike the String Numero in the same scope.
		return new JAXBElement<Integer>(_PedidoClienteNumeroPedido_QNAME,
						Integer.class, PedidoCliente.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Contato", scope = PedidoCliente.class)
	public JAXBElement<String> createPedidoClienteContato(String value) {
		// This String is declared only for PedidoCliente.
		return new JAXBElement<String>(_PedidoClienteContato_QNAME, String.class,
						PedidoCliente.class, value);
	}


	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "IDSolicitante", scope = PedidoCliente.class)
	public JAXBElement<Integer> createPedidoClienteIDSolicitante(Integer value) {
		// PedidoCliente borrows the Pedido constant for IDSolicitante, with the capitalised
		// spelling. The lowercase idSolicitante of SolicitacaoPenhora is a different element and
		// does not match here.
		return new JAXBElement<Integer>(_PedidoIDSolicitante_QNAME, Integer.class,
						PedidoCliente.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Numero", scope = PedidoCliente.class)
	public JAXBElement<String> createPedidoClienteNumero(String value) {
		// Numero in PedidoCliente is a String, while NumeroPedido in the same scope is an Integer.
		// The two names are separate elements and must not be merged.
		return new JAXBElement<String>(_SolicitacaoNumero_QNAME, String.class,
						PedidoCliente.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Integer}
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "IDCartorioEntrega", scope = PedidoCliente.class)
	public JAXBElement<Integer> createPedidoClienteIDCartorioEntrega(Integer value) {
		// This Integer is declared only for PedidoCliente.
		return new JAXBElement<Integer>(_PedidoClienteIDCartorioEntrega_QNAME,
						Integer.class, PedidoCliente.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "TelContato", scope = PedidoCliente.class)
	public JAXBElement<String> createPedidoClienteTelContato(String value) {
		// The value is kept as a String, so separators and leading zeros survive.
		return new JAXBElement<String>(_PedidoClienteTelContato_QNAME, String.class,
						PedidoCliente.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link XMLGregorianCalendar} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "DataPedido", scope = PedidoCliente.class)
	public JAXBElement<XMLGregorianCalendar> createPedidoClienteDataPedido(
			XMLGregorianCalendar value) {
		// This date element is declared only for PedidoCliente.
		return new JAXBElement<XMLGregorianCalendar>(
						_PedidoClienteDataPedido_QNAME, XMLGregorianCalendar.class,
						PedidoCliente.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "PublicKey", scope = CertificateModel.class)
	public JAXBElement<String> createCertificateModelPublicKey(String value) {
		// PublicKey is carried as text. No encoding or decoding happens here.
		return new JAXBElement<String>(_CertificateModelPublicKey_QNAME,
						String.class, CertificateModel.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "SerialNumber", scope = CertificateModel.class)
	public JAXBElement<String> createCertificateModelSerialNumber(String value) {
		// SerialNumber is kept as a String, so leading zeros and large values are not lost to a
		// numeric type.
		return new JAXBElement<String>(_CertificateModelSerialNumber_QNAME,
						String.class, CertificateModel.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link CertificateModel} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Issuer", scope = CertificateModel.class)
	public JAXBElement<CertificateModel> createCertificateModelIssuer(
			CertificateModel value) {
		// This reuses the TimestampModel Issuer constant because the element name and namespace
		// are identical. The scope CertificateModel.class is what makes it a separate declaration.
		// The value type is CertificateModel itself, so an issuer certificate can nest its own
		// Issuer to any depth.
		return new JAXBElement<CertificateModel>(_TimestampModelIssuer_QNAME,
						CertificateModel.class, CertificateModel.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Email", scope = CertificateModel.class)
	public JAXBElement<String> createCertificateModelEmail(String value) {
		// This String is scoped to CertificateModel.
		return new JAXBElement<String>(_CertificateModelEmail_QNAME, String.class,
						CertificateModel.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "IssuerDN", scope = CertificateModel.class)
	public JAXBElement<String> createCertificateModelIssuerDN(String value) {
		// IssuerDN and IssuerName are separate String elements. They are also separate from the
		// nested Issuer certificate.
		return new JAXBElement<String>(_CertificateModelIssuerDN_QNAME, String.class,
						CertificateModel.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "IssuerName", scope = CertificateModel.class)
	public JAXBElement<String> createCertificateModelIssuerName(String value) {
		// This String is distinct from IssuerDN.
		return new JAXBElement<String>(_CertificateModelIssuerName_QNAME,
						String.class, CertificateModel.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "NomeTitular", scope = CertificateModel.class)
	public JAXBElement<String> createCertificateModelNomeTitular(String value) {
		// This String is scoped to CertificateModel.
		return new JAXBElement<String>(_CertificateModelNomeTitular_QNAME,
						String.class, CertificateModel.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "CNPJ", scope = CertificateModel.class)
	public JAXBElement<String> createCertificateModelCNPJ(String value) {
		// This is CNPJ only. It is separate from CPF and from the combined CPFCNPJ of Solicitacao.
		return new JAXBElement<String>(_CertificateModelCNPJ_QNAME, String.class,
						CertificateModel.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "NomeResponsavel", scope = CertificateModel.class)
	public JAXBElement<String> createCertificateModelNomeResponsavel(String value) {
		// This String is scoped to CertificateModel.
		return new JAXBElement<String>(_CertificateModelNomeResponsavel_QNAME,
						String.class, CertificateModel.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "CPF", scope = CertificateModel.class)
	public JAXBElement<String> createCertificateModelCPF(String value) {
		// This is CPF only. The combined CPFCNPJ belongs to other scopes.
		return new JAXBElement<String>(_CertificateModelCPF_QNAME, String.class,
						CertificateModel.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "ERRODESCRICAO", scope = ErroQuavovan.class)
	public JAXBElement<String> createErroQuavovanERRODESCRICAO(String value) {
		// The all-capitals name must be kept exactly, because XML names are case-sensitive.
		return new JAXBElement<String>(_ErroQuavovanERRODESCRICAO_QNAME, String.class,
						ErroQuavovan.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "PolicyName", scope = SignerModel.class)
	public JAXBElement<String> createSignerModelPolicyName(String value) {
		// This String is scoped to SignerModel.
		return new JAXBElement<String>(_SignerModelPolicyName_QNAME, String.class,
						SignerModel.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link CertificateModel} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Certificate", scope = SignerModel.class)
	public JAXBElement<CertificateModel> createSignerModelCertificate(
			CertificateModel value) {
		// Certificate nests a CertificateModel under the SignerModel scope.
		return new JAXBElement<CertificateModel>(_SignerModelCertificate_QNAME,
						CertificateModel.class, SignerModel.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ArrayOfstring} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "SignedAttributes", scope = SignerModel.class)
	public JAXBElement<ArrayOfstring> createSignerModelSignedAttributes(
			ArrayOfstring value) {
		// ArrayOfstring comes from another package and namespace. That package must also be bound
		// in the same JAXBContext for the attribute list inside SignerModel to unmarshal.
		return new JAXBElement<ArrayOfstring>(_SignerModelSignedAttributes_QNAME,
						ArrayOfstring.class, SignerModel.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link TimestampModel} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Timestamp", scope = SignerModel.class)
	public JAXBElement<TimestampModel> createSignerModelTimestamp(
			TimestampModel value) {
		// Timestamp nests a TimestampModel inside SignerModel. Its global form uses the
		// TimestampModel name instead.
		return new JAXBElement<TimestampModel>(_SignerModelTimestamp_QNAME,
						TimestampModel.class, SignerModel.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ArrayOfstring} {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "UnsignedAttributes", scope = SignerModel.class)
	public JAXBElement<ArrayOfstring> createSignerModelUnsignedAttributes(
			ArrayOfstring value) {
		// This has the same element type as SignedAttributes but a different QName. Swapping the
		// constants would exchange signed and unsigned attributes without any error.
		return new JAXBElement<ArrayOfstring>(_SignerModelUnsignedAttributes_QNAME,
						ArrayOfstring.class, SignerModel.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Token", scope = SprWsGerartokensAssinador.class)
	public JAXBElement<String> createSprWsGerartokensAssinadorToken(String value) {
		// Token is a String, passed through unchanged.
		return new JAXBElement<String>(_SprWsGerartokensAssinadorToken_QNAME,
						String.class, SprWsGerartokensAssinador.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Extensao", scope = AnexoSolicitacao.class)
	public JAXBElement<String> createAnexoSolicitacaoExtensao(String value) {
		// Extensao is a String and is not checked against the Nome value.
		return new JAXBElement<String>(_AnexoSolicitacaoExtensao_QNAME,
						String.class, AnexoSolicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Descricao", scope = AnexoSolicitacao.class)
	public JAXBElement<String> createAnexoSolicitacaoDescricao(String value) {
		// This String is scoped to AnexoSolicitacao.
		return new JAXBElement<String>(_AnexoSolicitacaoDescricao_QNAME,
						String.class, AnexoSolicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Nome", scope = AnexoSolicitacao.class)
	public JAXBElement<String> createAnexoSolicitacaoNome(String value) {
		// This String is scoped to AnexoSolicitacao.
		return new JAXBElement<String>(_AnexoSolicitacaoNome_QNAME, String.class,
						AnexoSolicitacao.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String}{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", name = "Chave", scope = AnexoSolicitacao.class)
	public JAXBElement<String> createAnexoSolicitacaoChave(String value) {
		// Chave is a String, wrapped as given.
		return new JAXBElement<String>(_AnexoSolicitacaoChave_QNAME, String.class,
						AnexoSolicitacao.class, value);
	}

}
