/*
 * Represents the commitment-type-indication signed attribute, which carries a commitment type OID
 * and optional qualifiers. It can be built from a decoded Attribute, an XML node, a description
 * name, an index into the oids table, or an OID with qualifiers. Every building constructor
 * funnels into the private CommitmentTypeIndication constructor. The three static tables list the
 * same eighteen OIDs in the same order, which keeps names, indexes and identifiers aligned. The
 * XML form writes the attribute's base64 encoding as the text of a single element under
 * SignedDataObjectProperties.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.esf.CommitmentTypeIndication;
import org.bouncycastle.asn1.esf.CommitmentTypeQualifier;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import br.com.garvirio.ICPBravo.cms.iXades;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CommitmentTypeIndicationAttribute extends SignedAttribute {

	public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_ets_commitmentType;

	private CommitmentTypeIndication commitmentTypeIndication;

	public static final DERObjectIdentifier proofOfOrigin = OIWObjectIdentifiers.id_cti_ets_proofOfOrigin;

	public static final DERObjectIdentifier proofOfReceipt = OIWObjectIdentifiers.id_cti_ets_proofOfReceipt;

	public static final DERObjectIdentifier proofOfDelivery = OIWObjectIdentifiers.id_cti_ets_proofOfDelivery;

	public static final DERObjectIdentifier proofOfSender = OIWObjectIdentifiers.id_cti_ets_proofOfSender;

	public static final DERObjectIdentifier proofOfApproval = OIWObjectIdentifiers.id_cti_ets_proofOfApproval;

	public static final DERObjectIdentifier proofOfCreation = OIWObjectIdentifiers.id_cti_ets_proofOfCreation;

	public static final DERObjectIdentifier concordancia = OIWObjectIdentifiers.id_icp_Concordancia;

	public static final DERObjectIdentifier autorizacao = OIWObjectIdentifiers.id_icp_Autorizacao;

	public static final DERObjectIdentifier testemunho = OIWObjectIdentifiers.id_icp_Testemunho;

	public static final DERObjectIdentifier autoria = OIWObjectIdentifiers.id_icp_Autoria;

	public static final DERObjectIdentifier conferencia = OIWObjectIdentifiers.id_icp_Conferencia;

	public static final DERObjectIdentifier revisao = OIWObjectIdentifiers.id_icp_Revisao;

	public static final DERObjectIdentifier ciencia = OIWObjectIdentifiers.id_icp_Ciencia;

	public static final DERObjectIdentifier publicacao = OIWObjectIdentifiers.id_icp_Publicacao;

	public static final DERObjectIdentifier protocolo = OIWObjectIdentifiers.id_icp_Protocolo;

	public static final DERObjectIdentifier integridade = OIWObjectIdentifiers.id_icp_Integridade;

	public static final DERObjectIdentifier autenticacaoDeUsuario = OIWObjectIdentifiers.id_icp_AutenticacaoDeUsuario;

	public static final DERObjectIdentifier teste = OIWObjectIdentifiers.id_icp_Teste;

	/**
	 * Keyed by the OID's toString() form; getCommitmentTypeIdentifierDescription matches against
	 * this column.
	 */
	public static final String[][] proofOfDescription = { { proofOfOrigin.toString(), "proofOfOrigin" },
			{ proofOfReceipt.toString(), "proofOfReceipt" }, { proofOfDelivery.toString(), "proofOfDelivery" },
			{ proofOfSender.toString(), "proofOfSender" }, { proofOfApproval.toString(), "proofOfApproval" },
			{ proofOfCreation.toString(), "proofOfCreation" }, { concordancia.toString(), "concordancia" },
			{ autorizacao.toString(), "autorizacao" }, { testemunho.toString(), "testemunho" },
			{ autoria.toString(), "autoria" }, { conferencia.toString(), "conferencia" },
			{ revisao.toString(), "revisao" }, { ciencia.toString(), "ciencia" },
			{ publicacao.toString(), "publicacao" }, { protocolo.toString(), "protocolo" },
			{ integridade.toString(), "integridade" },
			{ autenticacaoDeUsuario.toString(), "autenticacaoDeUsuario" }, { teste.toString(), "teste" } };

	/**
	 * Index order is the contract of the int constructor: index 0 is proofOfOrigin and index 17 is
	 * teste.
	 */
	public static final DERObjectIdentifier[] oids = { proofOfOrigin, proofOfReceipt, proofOfDelivery, proofOfSender,
			proofOfApproval, proofOfCreation, concordancia, autorizacao, testemunho, autoria, conferencia, revisao,
			ciencia, publicacao, protocolo, integridade, autenticacaoDeUsuario, teste };

	/**
	 * Keyed by getId(); getObjectIdentifier searches the name column and builds a new OID from the
	 * id column.
	 */
	public static final String[][] proofOfOID = { { proofOfOrigin.getId(), "proofOfOrigin" },
			{ proofOfReceipt.getId(), "proofOfReceipt" }, { proofOfDelivery.getId(), "proofOfDelivery" },
			{ proofOfSender.getId(), "proofOfSender" }, { proofOfApproval.getId(), "proofOfApproval" },
			{ proofOfCreation.getId(), "proofOfCreation" }, { concordancia.getId(), "concordancia" },
			{ autorizacao.getId(), "autorizacao" }, { testemunho.getId(), "testemunho" },
			{ autoria.getId(), "autoria" }, { conferencia.getId(), "conferencia" }, { revisao.getId(), "revisao" },
			{ ciencia.getId(), "ciencia" }, { publicacao.getId(), "publicacao" },
			{ protocolo.getId(), "protocolo" }, { integridade.getId(), "integridade" },
			{ autenticacaoDeUsuario.getId(), "autenticacaoDeUsuario" }, { teste.getId(), "teste" } };

	/**
	 * Decodes only the first value of the attribute's value set.
	 */
	public CommitmentTypeIndicationAttribute(Attribute att) {
		super(att, OID, att.getAttrValues());
		this.commitmentTypeIndication = CommitmentTypeIndication
				.getInstance(att.getAttrValues().getObjectAt(0));
	}

	/**
	 * Does a linear, case-sensitive exact match on the name column. For example, "autoria" matches
	 * entry 9 and returns a fresh OID equal to autoria. An unknown or differently cased name
	 * reaches the throw.
	 */
	public static DERObjectIdentifier getObjectIdentifier(String description) throws Exception {
		for (int a = 0; a < proofOfOID.length; a++)
			if (proofOfOID[a][1].equals(description))
				return new DERObjectIdentifier(proofOfOID[a][0]);
		throw new Exception("Descrição não reconhecida");
	}

	public CommitmentTypeIndicationAttribute(String description) throws Exception {
		this(getObjectIdentifier(description));
	}

	/**
	 * An index outside 0..17 throws ArrayIndexOutOfBoundsException from the array access.
	 */
	public CommitmentTypeIndicationAttribute(int commitmentTypeIdentifierIndex) {
		this(oids[commitmentTypeIdentifierIndex]);
	}

	public CommitmentTypeIndicationAttribute(DERObjectIdentifier commitmentTypeIdentifier) {
		this(new CommitmentTypeIndication(commitmentTypeIdentifier));
	}

	/**
	 * Wraps the single qualifier in a one-element sequence before delegating to the shared private
	 * constructor.
	 */
	public CommitmentTypeIndicationAttribute(DERObjectIdentifier commitmentTypeIdentifier,
			CommitmentTypeQualifier commitmentTypeQualifier) {
		this(commitmentTypeIdentifier, new DERSequence(commitmentTypeQualifier));
	}

	public CommitmentTypeIndicationAttribute(DERObjectIdentifier commitmentTypeIdentifier,
			CommitmentTypeQualifier[] commitmentTypeQualifier) {
		this(commitmentTypeIdentifier, new DERSequence(commitmentTypeQualifier));
	}

	private CommitmentTypeIndicationAttribute(DERObjectIdentifier commitmentTypeIdentifier,
			ASN1Sequence commitmentTypeQualifier) {
		this(new CommitmentTypeIndication(commitmentTypeIdentifier, commitmentTypeQualifier));
	}

	/**
	 * Passes null as the source attribute; the CommitmentTypeIndication itself is handed to the
	 * superclass as the value.
	 */
	private CommitmentTypeIndicationAttribute(CommitmentTypeIndication commitmentTypeIndication) {
		super(null, OID, commitmentTypeIndication);
		this.commitmentTypeIndication = commitmentTypeIndication;
	}

	/**
	 * Compares the toString() form of the stored id with each table entry. If no entry matches, it
	 * returns that same toString() text, so callers always get a non-null string for a non-null
	 * id.
	 */
	public String getCommitmentTypeIdentifierDescription() {
		for (int a = 0; a < proofOfDescription.length; a++)
			if (this.commitmentTypeIndication.getCommitmentTypeId().toString().equals(proofOfDescription[a][0])) {
				return proofOfDescription[a][1];
			}
		return this.commitmentTypeIndication.getCommitmentTypeId().toString();
	}

	@Override
	public String description() {
		return "CommitmentTypeIndication";
	}

	@Override
	public String toString() {
		// The qualifier part is appended only when the indication has a qualifier sequence;
		// otherwise the text ends after the id.
		return "CommitmentTypeIndication - Id: " + this.commitmentTypeIndication.getCommitmentTypeId().getId()
				+ (this.commitmentTypeIndication.getCommitmentTypeQualifier() == null ? ""
						: ", Qualifier: "
								+ this.commitmentTypeIndication.getCommitmentTypeQualifier().toString());
	} 

	public DERObjectIdentifier getCommitmentTypeIdentifier() {
		return this.commitmentTypeIndication.getCommitmentTypeId();
	}

	public ASN1Sequence getCommitmentTypeQualifiers() {
		return this.commitmentTypeIndication.getCommitmentTypeQualifier();
	}
	
	/**
	 * Reads the node through SignedAttribute.readAttribute and delegates to the constructor that
	 * accepts the result.
	 */
	public CommitmentTypeIndicationAttribute(Node node) throws Exception {
		this(SignedAttribute.readAttribute(node));
	}
	
	public static String TAG="CommitmentTypeIndication";
	
	@Override
	public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt)
			throws Exception {
		// The element name is prefix plus TAG, so the prefix must already include any separator
		// such as a colon.
		Element toReturn = doc.createElementNS(xadesNS, prefix+TAG);		
		toReturn.appendChild(doc.createTextNode(getBase64()));
		return toReturn;
	}
	

	@Override
	public String getXMLRootElement() {
		return "SignedDataObjectProperties";
	}
}
