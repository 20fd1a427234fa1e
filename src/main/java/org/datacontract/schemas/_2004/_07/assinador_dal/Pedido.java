package org.datacontract.schemas._2004._07.assinador_dal;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Classe Java de Pedido complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="Pedido">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Apartamento" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="CEP" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="CPFCNPJ" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="CartoriosBancoLight" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="CartoriosBancoLight2" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Complemento" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ComplementoApto" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="DataCasamento" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="DataTranscricao" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="DataTransferencia" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="DtArquivo" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="DtResposta" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="DtSolicitacao" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="DtVerificacao" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="Edificio" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Endereco" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ID" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="IDAcao" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="IDDepartamento" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="IDInstituicao" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="IDSolicitante" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="IDSubdistrito" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="IDTipoCertidao" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="IDTipoPedido" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="IDUsuarioArquivo" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="IDUsuarioVerificacao" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="IDVia" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="ImoveisDireitos" type="{http://www.w3.org/2001/XMLSchema}short" minOccurs="0"/>
 *         &lt;element name="LivroNumero" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Lote" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Loteamento" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Matricula" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="NContribuinte" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="NOficio" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Natureza" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="NomeEsposa" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="NomeMarido" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="NomeNubentes" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="NomeRazao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Numero" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ObsArquivo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ObsVerificacao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Observacoes" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Protocolo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Quadra" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="RGIE" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Registro" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Resposta" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="StatusPedido" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="StatusVerificacao" type="{http://www.w3.org/2001/XMLSchema}short" minOccurs="0"/>
 *         &lt;element name="Ticket" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="TipoNome" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="Transcricao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="blnArquivoNegativo" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="blnImpresso" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="blnNegativo" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="blnRetransmitido" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="blnValidarNegativo" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="flLido" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Pedido", propOrder = {
    "apartamento",
    "cep",
    "cpfcnpj",
    "cartoriosBancoLight",
    "cartoriosBancoLight2",
    "complemento",
    "complementoApto",
    "dataCasamento",
    "dataTranscricao",
    "dataTransferencia",
    "dtArquivo",
    "dtResposta",
    "dtSolicitacao",
    "dtVerificacao",
    "edificio",
    "endereco",
    "id",
    "idAcao",
    "idDepartamento",
    "idInstituicao",
    "idSolicitante",
    "idSubdistrito",
    "idTipoCertidao",
    "idTipoPedido",
    "idUsuarioArquivo",
    "idUsuarioVerificacao",
    "idVia",
    "imoveisDireitos",
    "livroNumero",
    "lote",
    "loteamento",
    "matricula",
    "nContribuinte",
    "nOficio",
    "natureza",
    "nomeEsposa",
    "nomeMarido",
    "nomeNubentes",
    "nomeRazao",
    "numero",
    "obsArquivo",
    "obsVerificacao",
    "observacoes",
    "protocolo",
    "quadra",
    "rgie",
    "registro",
    "resposta",
    "statusPedido",
    "statusVerificacao",
    "ticket",
    "tipoNome",
    "transcricao",
    "blnArquivoNegativo",
    "blnImpresso",
    "blnNegativo",
    "blnRetransmitido",
    "blnValidarNegativo",
    "flLido"
})
public class Pedido {

    // Fields, not getters and setters, carry the binding (XmlAccessType.FIELD), so only these
    // fields and their annotations shape the XML. Each propOrder entry names a field, not an
    // element, and must match it exactly. Renaming a field without its propOrder entry makes
    // JAXBContext creation fail. propOrder also fixes the output order, and that order follows the
    // schema sequence above, with the capitalised element names first and the lower-case bln and
    // flLido names last. Reordering it writes elements out of sequence, and a peer that validates
    // against the schema rejects them.
    @XmlElementRef(name = "Apartamento", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> apartamento;
    // Every field is a JAXBElement rather than a plain String, Integer, Short, Boolean or
    // calendar, so three states survive a round trip. A null field means the element is left out.
    // A JAXBElement whose isNil() is true writes the element with xsi:nil. Any other JAXBElement
    // writes its value. A plain type would merge the first two states.
    @XmlElementRef(name = "CEP", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> cep;
    // This namespace is not the one the Java package name suggests, and binding matches the exact
    // namespace string. An incoming element with the right local name but another namespace is not
    // bound here, and the field stays null. All fields share this one namespace, so change them
    // together or not at all.
    @XmlElementRef(name = "CPFCNPJ", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> cpfcnpj;
    // These are element references, so JAXB resolves each name and namespace against the element
    // declarations known to the JAXBContext. The context must be built with those declarations
    // available, or unmarshalling leaves every one of these fields null.
    @XmlElementRef(name = "CartoriosBancoLight", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> cartoriosBancoLight;
    @XmlElementRef(name = "CartoriosBancoLight2", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> cartoriosBancoLight2;
    @XmlElementRef(name = "Complemento", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> complemento;
    @XmlElementRef(name = "ComplementoApto", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> complementoApto;
    // xs:dateTime maps to XMLGregorianCalendar, which keeps whatever offset the sender wrote. A
    // value with no offset reports getTimezone() equal to DatatypeConstants.FIELD_UNDEFINED.
    // toGregorianCalendar() then applies the JVM default zone, so the same document can give
    // different instants on hosts in different zones. This holds for all seven date fields here.
    @XmlElementRef(name = "DataCasamento", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<XMLGregorianCalendar> dataCasamento;
    @XmlElementRef(name = "DataTranscricao", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<XMLGregorianCalendar> dataTranscricao;
    @XmlElementRef(name = "DataTransferencia", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<XMLGregorianCalendar> dataTransferencia;
    @XmlElementRef(name = "DtArquivo", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<XMLGregorianCalendar> dtArquivo;
    @XmlElementRef(name = "DtResposta", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<XMLGregorianCalendar> dtResposta;
    @XmlElementRef(name = "DtSolicitacao", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<XMLGregorianCalendar> dtSolicitacao;
    @XmlElementRef(name = "DtVerificacao", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<XMLGregorianCalendar> dtVerificacao;
    @XmlElementRef(name = "Edificio", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> edificio;
    @XmlElementRef(name = "Endereco", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> endereco;
    // xs:int maps to Integer, a 32-bit signed value from -2147483648 to 2147483647. A number
    // outside that range, or text that is not a number, is not a valid xs:int for this element.
    @XmlElementRef(name = "ID", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> id;
    @XmlElementRef(name = "IDAcao", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> idAcao;
    @XmlElementRef(name = "IDDepartamento", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> idDepartamento;
    @XmlElementRef(name = "IDInstituicao", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> idInstituicao;
    @XmlElementRef(name = "IDSolicitante", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> idSolicitante;
    @XmlElementRef(name = "IDSubdistrito", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> idSubdistrito;
    @XmlElementRef(name = "IDTipoCertidao", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> idTipoCertidao;
    @XmlElementRef(name = "IDTipoPedido", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> idTipoPedido;
    @XmlElementRef(name = "IDUsuarioArquivo", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> idUsuarioArquivo;
    @XmlElementRef(name = "IDUsuarioVerificacao", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> idUsuarioVerificacao;
    @XmlElementRef(name = "IDVia", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> idVia;
    // xs:short maps to Short, range -32768 to 32767, so a value such as 40000 cannot be carried
    // here. Widen getValue() to int before arithmetic, because narrowing back wraps: (short)
    // (32767 + 1) is -32768.
    @XmlElementRef(name = "ImoveisDireitos", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Short> imoveisDireitos;
    @XmlElementRef(name = "LivroNumero", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> livroNumero;
    @XmlElementRef(name = "Lote", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> lote;
    @XmlElementRef(name = "Loteamento", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> loteamento;
    @XmlElementRef(name = "Matricula", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> matricula;
    @XmlElementRef(name = "NContribuinte", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> nContribuinte;
    @XmlElementRef(name = "NOficio", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> nOficio;
    @XmlElementRef(name = "Natureza", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> natureza;
    @XmlElementRef(name = "NomeEsposa", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> nomeEsposa;
    @XmlElementRef(name = "NomeMarido", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> nomeMarido;
    @XmlElementRef(name = "NomeNubentes", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> nomeNubentes;
    @XmlElementRef(name = "NomeRazao", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> nomeRazao;
    @XmlElementRef(name = "Numero", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> numero;
    @XmlElementRef(name = "ObsArquivo", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> obsArquivo;
    @XmlElementRef(name = "ObsVerificacao", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> obsVerificacao;
    @XmlElementRef(name = "Observacoes", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> observacoes;
    @XmlElementRef(name = "Protocolo", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> protocolo;
    @XmlElementRef(name = "Quadra", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> quadra;
    @XmlElementRef(name = "RGIE", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> rgie;
    @XmlElementRef(name = "Registro", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> registro;
    @XmlElementRef(name = "Resposta", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> resposta;
    @XmlElementRef(name = "StatusPedido", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> statusPedido;
    // This status is a Short while statusPedido is an Integer. When copying one into the other,
    // keep each value within its own schema type: an int above 32767 does not fit here.
    @XmlElementRef(name = "StatusVerificacao", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Short> statusVerificacao;
    @XmlElementRef(name = "Ticket", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> ticket;
    @XmlElementRef(name = "TipoNome", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Integer> tipoNome;
    @XmlElementRef(name = "Transcricao", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<String> transcricao;
    // xs:boolean accepts the lexical forms true, false, 1 and 0, and all of them arrive as a
    // Boolean. For a nil element getValue() returns null, so unboxing it straight into a boolean
    // throws NullPointerException.
    @XmlElementRef(name = "blnArquivoNegativo", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Boolean> blnArquivoNegativo;
    @XmlElementRef(name = "blnImpresso", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Boolean> blnImpresso;
    @XmlElementRef(name = "blnNegativo", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Boolean> blnNegativo;
    @XmlElementRef(name = "blnRetransmitido", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Boolean> blnRetransmitido;
    @XmlElementRef(name = "blnValidarNegativo", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Boolean> blnValidarNegativo;
    // New elements go into propOrder at the position the schema sequence gives them. Appending
    // them after this field would break the sequence order checked by a validating peer.
    @XmlElementRef(name = "flLido", namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", type = JAXBElement.class)
    protected JAXBElement<Boolean> flLido;

    /**
     * Obter o valor da propriedade apartamento.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getApartamento() {
        // Returns the stored wrapper itself, not a copy, so setValue or setNil on it changes this
        // Pedido. A null result means the element was absent. Check it before calling getValue().
        return apartamento;
    }

    /**
     * Definir o valor da propriedade apartamento.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setApartamento(JAXBElement<String> value) {
        // Stores the given reference with no copy and no check. Marshalling writes the element
        // name carried by the JAXBElement, so build it with the Apartamento QName in this class's
        // namespace. Passing null drops the element from the next marshalled document.
        this.apartamento = value;
    }

    /**
     * Obter o valor da propriedade cep.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getCEP() {
        // Accessor names keep the schema's capitals (getCEP, getID, getRGIE) while the fields are
        // lower case. With field access the XML depends only on the field and its annotation, so
        // renaming an accessor does not change the document.
        return cep;
    }

    /**
     * Definir o valor da propriedade cep.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setCEP(JAXBElement<String> value) {
        // No format or length rule is enforced. The string inside the wrapper is written exactly
        // as given, and an empty string still writes an element, unlike null.
        this.cep = value;
    }

    /**
     * Obter o valor da propriedade cpfcnpj.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getCPFCNPJ() {
        return cpfcnpj;
    }

    /**
     * Definir o valor da propriedade cpfcnpj.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setCPFCNPJ(JAXBElement<String> value) {
        this.cpfcnpj = value;
    }

    /**
     * Obter o valor da propriedade cartoriosBancoLight.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getCartoriosBancoLight() {
        return cartoriosBancoLight;
    }

    /**
     * Definir o valor da propriedade cartoriosBancoLight.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setCartoriosBancoLight(JAXBElement<String> value) {
        this.cartoriosBancoLight = value;
    }

    /**
     * Obter o valor da propriedade cartoriosBancoLight2.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getCartoriosBancoLight2() {
        return cartoriosBancoLight2;
    }

    /**
     * Definir o valor da propriedade cartoriosBancoLight2.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setCartoriosBancoLight2(JAXBElement<String> value) {
        this.cartoriosBancoLight2 = value;
    }

    /**
     * Obter o valor da propriedade complemento.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getComplemento() {
        return complemento;
    }

    /**
     * Definir o valor da propriedade complemento.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setComplemento(JAXBElement<String> value) {
        this.complemento = value;
    }

    /**
     * Obter o valor da propriedade complementoApto.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getComplementoApto() {
        return complementoApto;
    }

    /**
     * Definir o valor da propriedade complementoApto.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setComplementoApto(JAXBElement<String> value) {
        this.complementoApto = value;
    }

    /**
     * Obter o valor da propriedade dataCasamento.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public JAXBElement<XMLGregorianCalendar> getDataCasamento() {
        // getValue() on the returned wrapper gives the very XMLGregorianCalendar held here.
        // XMLGregorianCalendar is mutable, so changing its fields changes this object's date.
        return dataCasamento;
    }

    /**
     * Definir o valor da propriedade dataCasamento.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public void setDataCasamento(JAXBElement<XMLGregorianCalendar> value) {
        // The calendar passed in stays shared with the caller. Later changes the caller makes to
        // it show up when this object is marshalled.
        this.dataCasamento = value;
    }

    /**
     * Obter o valor da propriedade dataTranscricao.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public JAXBElement<XMLGregorianCalendar> getDataTranscricao() {
        return dataTranscricao;
    }

    /**
     * Definir o valor da propriedade dataTranscricao.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public void setDataTranscricao(JAXBElement<XMLGregorianCalendar> value) {
        this.dataTranscricao = value;
    }

    /**
     * Obter o valor da propriedade dataTransferencia.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public JAXBElement<XMLGregorianCalendar> getDataTransferencia() {
        return dataTransferencia;
    }

    /**
     * Definir o valor da propriedade dataTransferencia.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public void setDataTransferencia(JAXBElement<XMLGregorianCalendar> value) {
        this.dataTransferencia = value;
    }

    /**
     * Obter o valor da propriedade dtArquivo.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public JAXBElement<XMLGregorianCalendar> getDtArquivo() {
        return dtArquivo;
    }

    /**
     * Definir o valor da propriedade dtArquivo.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public void setDtArquivo(JAXBElement<XMLGregorianCalendar> value) {
        this.dtArquivo = value;
    }

    /**
     * Obter o valor da propriedade dtResposta.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public JAXBElement<XMLGregorianCalendar> getDtResposta() {
        return dtResposta;
    }

    /**
     * Definir o valor da propriedade dtResposta.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public void setDtResposta(JAXBElement<XMLGregorianCalendar> value) {
        this.dtResposta = value;
    }

    /**
     * Obter o valor da propriedade dtSolicitacao.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public JAXBElement<XMLGregorianCalendar> getDtSolicitacao() {
        return dtSolicitacao;
    }

    /**
     * Definir o valor da propriedade dtSolicitacao.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public void setDtSolicitacao(JAXBElement<XMLGregorianCalendar> value) {
        this.dtSolicitacao = value;
    }

    /**
     * Obter o valor da propriedade dtVerificacao.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public JAXBElement<XMLGregorianCalendar> getDtVerificacao() {
        return dtVerificacao;
    }

    /**
     * Definir o valor da propriedade dtVerificacao.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public void setDtVerificacao(JAXBElement<XMLGregorianCalendar> value) {
        this.dtVerificacao = value;
    }

    /**
     * Obter o valor da propriedade edificio.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getEdificio() {
        return edificio;
    }

    /**
     * Definir o valor da propriedade edificio.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setEdificio(JAXBElement<String> value) {
        this.edificio = value;
    }

    /**
     * Obter o valor da propriedade endereco.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getEndereco() {
        return endereco;
    }

    /**
     * Definir o valor da propriedade endereco.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setEndereco(JAXBElement<String> value) {
        this.endereco = value;
    }

    /**
     * Obter o valor da propriedade id.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getID() {
        // The wrapper can be non-null while its Integer is null, as happens for a nil element.
        // Compare values with equals, not ==: autoboxed Integers outside -128 to 127 are usually
        // distinct objects, so two wrappers holding 1000 can fail an == test.
        return id;
    }

    /**
     * Definir o valor da propriedade id.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setID(JAXBElement<Integer> value) {
        // Stores the reference unchecked. A wrapper whose value is null and isNil() false is not a
        // documented state for marshalling; use setNil(true) to write an explicit nil.
        this.id = value;
    }

    /**
     * Obter o valor da propriedade idAcao.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getIDAcao() {
        return idAcao;
    }

    /**
     * Definir o valor da propriedade idAcao.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setIDAcao(JAXBElement<Integer> value) {
        this.idAcao = value;
    }

    /**
     * Obter o valor da propriedade idDepartamento.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getIDDepartamento() {
        return idDepartamento;
    }

    /**
     * Definir o valor da propriedade idDepartamento.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setIDDepartamento(JAXBElement<Integer> value) {
        this.idDepartamento = value;
    }

    /**
     * Obter o valor da propriedade idInstituicao.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getIDInstituicao() {
        return idInstituicao;
    }

    /**
     * Definir o valor da propriedade idInstituicao.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setIDInstituicao(JAXBElement<Integer> value) {
        this.idInstituicao = value;
    }

    /**
     * Obter o valor da propriedade idSolicitante.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getIDSolicitante() {
        return idSolicitante;
    }

    /**
     * Definir o valor da propriedade idSolicitante.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setIDSolicitante(JAXBElement<Integer> value) {
        this.idSolicitante = value;
    }

    /**
     * Obter o valor da propriedade idSubdistrito.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getIDSubdistrito() {
        return idSubdistrito;
    }

    /**
     * Definir o valor da propriedade idSubdistrito.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setIDSubdistrito(JAXBElement<Integer> value) {
        this.idSubdistrito = value;
    }

    /**
     * Obter o valor da propriedade idTipoCertidao.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getIDTipoCertidao() {
        return idTipoCertidao;
    }

    /**
     * Definir o valor da propriedade idTipoCertidao.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setIDTipoCertidao(JAXBElement<Integer> value) {
        this.idTipoCertidao = value;
    }

    /**
     * Obter o valor da propriedade idTipoPedido.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getIDTipoPedido() {
        return idTipoPedido;
    }

    /**
     * Definir o valor da propriedade idTipoPedido.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setIDTipoPedido(JAXBElement<Integer> value) {
        this.idTipoPedido = value;
    }

    /**
     * Obter o valor da propriedade idUsuarioArquivo.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getIDUsuarioArquivo() {
        return idUsuarioArquivo;
    }

    /**
     * Definir o valor da propriedade idUsuarioArquivo.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setIDUsuarioArquivo(JAXBElement<Integer> value) {
        this.idUsuarioArquivo = value;
    }

    /**
     * Obter o valor da propriedade idUsuarioVerificacao.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getIDUsuarioVerificacao() {
        return idUsuarioVerificacao;
    }

    /**
     * Definir o valor da propriedade idUsuarioVerificacao.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setIDUsuarioVerificacao(JAXBElement<Integer> value) {
        this.idUsuarioVerificacao = value;
    }

    /**
     * Obter o valor da propriedade idVia.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getIDVia() {
        return idVia;
    }

    /**
     * Definir o valor da propriedade idVia.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setIDVia(JAXBElement<Integer> value) {
        this.idVia = value;
    }

    /**
     * Obter o valor da propriedade imoveisDireitos.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Short }{@code >}
     *     
     */
    public JAXBElement<Short> getImoveisDireitos() {
        // Unwrap with a null check first. getValue().shortValue() throws NullPointerException for
        // a nil element.
        return imoveisDireitos;
    }

    /**
     * Definir o valor da propriedade imoveisDireitos.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Short }{@code >}
     *     
     */
    public void setImoveisDireitos(JAXBElement<Short> value) {
        this.imoveisDireitos = value;
    }

    /**
     * Obter o valor da propriedade livroNumero.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getLivroNumero() {
        return livroNumero;
    }

    /**
     * Definir o valor da propriedade livroNumero.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setLivroNumero(JAXBElement<String> value) {
        this.livroNumero = value;
    }

    /**
     * Obter o valor da propriedade lote.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getLote() {
        return lote;
    }

    /**
     * Definir o valor da propriedade lote.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setLote(JAXBElement<String> value) {
        this.lote = value;
    }

    /**
     * Obter o valor da propriedade loteamento.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getLoteamento() {
        return loteamento;
    }

    /**
     * Definir o valor da propriedade loteamento.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setLoteamento(JAXBElement<String> value) {
        this.loteamento = value;
    }

    /**
     * Obter o valor da propriedade matricula.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getMatricula() {
        return matricula;
    }

    /**
     * Definir o valor da propriedade matricula.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setMatricula(JAXBElement<String> value) {
        this.matricula = value;
    }

    /**
     * Obter o valor da propriedade nContribuinte.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getNContribuinte() {
        // The field name has one lower-case letter before a capital, so the accessor is
        // getNContribuinte. JavaBeans introspection keeps a name whose first two letters are
        // capitals as is, so it reports the property NContribuinte, not nContribuinte. Tools that
        // bind by property name must use the capitalised form.
        return nContribuinte;
    }

    /**
     * Definir o valor da propriedade nContribuinte.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setNContribuinte(JAXBElement<String> value) {
        this.nContribuinte = value;
    }

    /**
     * Obter o valor da propriedade nOficio.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getNOficio() {
        // Same naming rule as getNContribuinte. Introspection reports the property as NOficio,
        // while the field and its propOrder entry stay nOficio.
        return nOficio;
    }

    /**
     * Definir o valor da propriedade nOficio.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setNOficio(JAXBElement<String> value) {
        this.nOficio = value;
    }

    /**
     * Obter o valor da propriedade natureza.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getNatureza() {
        return natureza;
    }

    /**
     * Definir o valor da propriedade natureza.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setNatureza(JAXBElement<Integer> value) {
        this.natureza = value;
    }

    /**
     * Obter o valor da propriedade nomeEsposa.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getNomeEsposa() {
        return nomeEsposa;
    }

    /**
     * Definir o valor da propriedade nomeEsposa.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setNomeEsposa(JAXBElement<String> value) {
        this.nomeEsposa = value;
    }

    /**
     * Obter o valor da propriedade nomeMarido.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getNomeMarido() {
        return nomeMarido;
    }

    /**
     * Definir o valor da propriedade nomeMarido.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setNomeMarido(JAXBElement<String> value) {
        this.nomeMarido = value;
    }

    /**
     * Obter o valor da propriedade nomeNubentes.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getNomeNubentes() {
        return nomeNubentes;
    }

    /**
     * Definir o valor da propriedade nomeNubentes.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setNomeNubentes(JAXBElement<String> value) {
        this.nomeNubentes = value;
    }

    /**
     * Obter o valor da propriedade nomeRazao.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getNomeRazao() {
        return nomeRazao;
    }

    /**
     * Definir o valor da propriedade nomeRazao.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setNomeRazao(JAXBElement<String> value) {
        this.nomeRazao = value;
    }

    /**
     * Obter o valor da propriedade numero.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getNumero() {
        return numero;
    }

    /**
     * Definir o valor da propriedade numero.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setNumero(JAXBElement<String> value) {
        this.numero = value;
    }

    /**
     * Obter o valor da propriedade obsArquivo.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getObsArquivo() {
        return obsArquivo;
    }

    /**
     * Definir o valor da propriedade obsArquivo.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setObsArquivo(JAXBElement<String> value) {
        this.obsArquivo = value;
    }

    /**
     * Obter o valor da propriedade obsVerificacao.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getObsVerificacao() {
        return obsVerificacao;
    }

    /**
     * Definir o valor da propriedade obsVerificacao.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setObsVerificacao(JAXBElement<String> value) {
        this.obsVerificacao = value;
    }

    /**
     * Obter o valor da propriedade observacoes.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getObservacoes() {
        return observacoes;
    }

    /**
     * Definir o valor da propriedade observacoes.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setObservacoes(JAXBElement<String> value) {
        this.observacoes = value;
    }

    /**
     * Obter o valor da propriedade protocolo.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getProtocolo() {
        return protocolo;
    }

    /**
     * Definir o valor da propriedade protocolo.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setProtocolo(JAXBElement<String> value) {
        this.protocolo = value;
    }

    /**
     * Obter o valor da propriedade quadra.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getQuadra() {
        return quadra;
    }

    /**
     * Definir o valor da propriedade quadra.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setQuadra(JAXBElement<String> value) {
        this.quadra = value;
    }

    /**
     * Obter o valor da propriedade rgie.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getRGIE() {
        return rgie;
    }

    /**
     * Definir o valor da propriedade rgie.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setRGIE(JAXBElement<String> value) {
        this.rgie = value;
    }

    /**
     * Obter o valor da propriedade registro.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getRegistro() {
        return registro;
    }

    /**
     * Definir o valor da propriedade registro.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setRegistro(JAXBElement<String> value) {
        this.registro = value;
    }

    /**
     * Obter o valor da propriedade resposta.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getResposta() {
        return resposta;
    }

    /**
     * Definir o valor da propriedade resposta.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setResposta(JAXBElement<String> value) {
        this.resposta = value;
    }

    /**
     * Obter o valor da propriedade statusPedido.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getStatusPedido() {
        // Holds a 32-bit value. Unlike statusVerificacao it is not limited to the short range, so
        // assigning it into a Short without a range check can wrap.
        return statusPedido;
    }

    /**
     * Definir o valor da propriedade statusPedido.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setStatusPedido(JAXBElement<Integer> value) {
        this.statusPedido = value;
    }

    /**
     * Obter o valor da propriedade statusVerificacao.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Short }{@code >}
     *     
     */
    public JAXBElement<Short> getStatusVerificacao() {
        // A Short status, read the same way as imoveisDireitos. Check for null and nil before
        // unboxing.
        return statusVerificacao;
    }

    /**
     * Definir o valor da propriedade statusVerificacao.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Short }{@code >}
     *     
     */
    public void setStatusVerificacao(JAXBElement<Short> value) {
        this.statusVerificacao = value;
    }

    /**
     * Obter o valor da propriedade ticket.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getTicket() {
        // xs:int range applies here too: -2147483648 to 2147483647.
        return ticket;
    }

    /**
     * Definir o valor da propriedade ticket.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setTicket(JAXBElement<Integer> value) {
        this.ticket = value;
    }

    /**
     * Obter o valor da propriedade tipoNome.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getTipoNome() {
        return tipoNome;
    }

    /**
     * Definir o valor da propriedade tipoNome.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setTipoNome(JAXBElement<Integer> value) {
        this.tipoNome = value;
    }

    /**
     * Obter o valor da propriedade transcricao.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTranscricao() {
        return transcricao;
    }

    /**
     * Definir o valor da propriedade transcricao.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTranscricao(JAXBElement<String> value) {
        this.transcricao = value;
    }

    /**
     * Obter o valor da propriedade blnArquivoNegativo.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     *     
     */
    public JAXBElement<Boolean> getBlnArquivoNegativo() {
        // Boolean.TRUE.equals(wrapper.getValue()) treats absent, nil and false alike. Check the
        // wrapper for null, then isNil(), where those cases must be told apart.
        return blnArquivoNegativo;
    }

    /**
     * Definir o valor da propriedade blnArquivoNegativo.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     *     
     */
    public void setBlnArquivoNegativo(JAXBElement<Boolean> value) {
        this.blnArquivoNegativo = value;
    }

    /**
     * Obter o valor da propriedade blnImpresso.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     *     
     */
    public JAXBElement<Boolean> getBlnImpresso() {
        return blnImpresso;
    }

    /**
     * Definir o valor da propriedade blnImpresso.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     *     
     */
    public void setBlnImpresso(JAXBElement<Boolean> value) {
        // Stores the reference as given. A wrapper holding Boolean.FALSE still writes the element,
        // and only null leaves it out.
        this.blnImpresso = value;
    }

    /**
     * Obter o valor da propriedade blnNegativo.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     *     
     */
    public JAXBElement<Boolean> getBlnNegativo() {
        return blnNegativo;
    }

    /**
     * Definir o valor da propriedade blnNegativo.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     *     
     */
    public void setBlnNegativo(JAXBElement<Boolean> value) {
        this.blnNegativo = value;
    }

    /**
     * Obter o valor da propriedade blnRetransmitido.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     *     
     */
    public JAXBElement<Boolean> getBlnRetransmitido() {
        return blnRetransmitido;
    }

    /**
     * Definir o valor da propriedade blnRetransmitido.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     *     
     */
    public void setBlnRetransmitido(JAXBElement<Boolean> value) {
        this.blnRetransmitido = value;
    }

    /**
     * Obter o valor da propriedade blnValidarNegativo.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     *     
     */
    public JAXBElement<Boolean> getBlnValidarNegativo() {
        return blnValidarNegativo;
    }

    /**
     * Definir o valor da propriedade blnValidarNegativo.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     *     
     */
    public void setBlnValidarNegativo(JAXBElement<Boolean> value) {
        this.blnValidarNegativo = value;
    }

    /**
     * Obter o valor da propriedade flLido.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     *     
     */
    public JAXBElement<Boolean> getFlLido() {
        return flLido;
    }

    /**
     * Definir o valor da propriedade flLido.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     *     
     */
    public void setFlLido(JAXBElement<Boolean> value) {
        // Last field in propOrder, so when set it is the last element marshalled. Setting null
        // omits it entirely instead of writing false.
        this.flLido = value;
    }

}
