/*
 * Represents the signed commitment-type indication attribute, which names one commitment type by
 * object identifier, optionally with qualifiers. It can be decoded from a CMS Attribute or an XML
 * node. It can also be built from a description name, an index into oids, or an identifier with
 * one or several qualifiers, and every building constructor funnels into the private one taking a
 * CommitmentTypeIndication. Three parallel tables list the 18 known identifiers in the same order
 * and pair them with names for lookup in both directions. For XAdES, the value is written as
 * Base64 text in a CommitmentTypeIndication element.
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

public class CommitmentTypeIndicationAttribute extends SignedAttribute
{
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
	 * Maps each identifier's toString() form to its name; getCommitmentTypeIdentifierDescription
	 * searches the first column.
	 */
	public static final String[][] proofOfDescription= {
		{proofOfOrigin.toString()			, "proofOfOrigin"},
		{proofOfReceipt.toString()			, "proofOfReceipt"},
		{proofOfDelivery.toString()			, "proofOfDelivery"},
		{proofOfSender.toString()			, "proofOfSender"},
		{proofOfApproval.toString()			, "proofOfApproval"},
		{proofOfCreation.toString()			, "proofOfCreation"},
		{concordancia.toString()			, "concordancia"},
		{autorizacao.toString()				, "autorizacao"},
		{testemunho.toString()				, "testemunho"},
		{autoria.toString()					, "autoria"},
		{conferencia.toString()				, "conferencia"},
		{revisao.toString()					, "revisao"},
		{ciencia.toString()					, "ciencia"},
		{publicacao.toString()				, "publicacao"},
		{protocolo.toString()				, "protocolo"},
		{integridade.toString()				, "integridade"},
		{autenticacaoDeUsuario.toString()	, "autenticacaoDeUsuario"},
		{teste.toString()					, "teste"}		
	};
	
	/**
	 * Position here is the index accepted by the int constructor, from 0 for proofOfOrigin to 17
	 * for teste, in the same order as both tables.
	 */
	public static final DERObjectIdentifier[] oids = 
		{
			proofOfOrigin, proofOfReceipt, proofOfDelivery, proofOfSender, proofOfApproval, proofOfCreation,
			concordancia, autorizacao, testemunho, autoria, conferencia, revisao, ciencia, publicacao, protocolo,
			integridade, autenticacaoDeUsuario, teste
		};
	
	/**
	 * Maps each identifier's dotted id from getId() to its name; getObjectIdentifier searches the
	 * second column.
	 */
	public static final String[][] proofOfOID= {
		{proofOfOrigin.getId()				, "proofOfOrigin"},
		{proofOfReceipt.getId()				, "proofOfReceipt"},
		{proofOfDelivery.getId()			, "proofOfDelivery"},
		{proofOfSender.getId()				, "proofOfSender"},
		{proofOfApproval.getId()			, "proofOfApproval"},
		{proofOfCreation.getId()			, "proofOfCreation"},
		{concordancia.getId()				, "concordancia"},
		{autorizacao.getId()				, "autorizacao"},
		{testemunho.getId()					, "testemunho"},
		{autoria.getId()					, "autoria"},
		{conferencia.getId()				, "conferencia"},
		{revisao.getId()					, "revisao"},
		{ciencia.getId()					, "ciencia"},
		{publicacao.getId()					, "publicacao"},
		{protocolo.getId()					, "protocolo"},
		{integridade.getId()				, "integridade"},
		{autenticacaoDeUsuario.getId()		, "autenticacaoDeUsuario"},
		{teste.getId()						, "teste"}		
	};
	
	public CommitmentTypeIndicationAttribute(Attribute att)
	{
		super(att, CommitmentTypeIndicationAttribute.OID, att.getAttrValues());		
		// Only the first attribute value is decoded.
		commitmentTypeIndication = CommitmentTypeIndication.getInstance(att.getAttrValues().getObjectAt(0));
	}

	/**
	 * Linear, case-sensitive search on the name column. For example, "autoria" matches row 9 and
	 * returns a new identifier built from autoria.getId(). A null, unmatched or differently cased
	 * name throws.
	 */
	public static DERObjectIdentifier getObjectIdentifier(String description) throws Exception
	{
		for(int i=0;i<proofOfOID.length;i++)
		{
			if (proofOfOID[i][1].equals(description))
			{
				return new DERObjectIdentifier(proofOfOID[i][0]);
			}
		}
		throw new Exception("Descrição não reconhecida");
	}	
	
	public CommitmentTypeIndicationAttribute(String description) throws Exception
	{
		this(getObjectIdentifier(description));		
	}
	
	/**
	 * An index outside 0 to 17 throws ArrayIndexOutOfBoundsException.
	 */
	public CommitmentTypeIndicationAttribute(int commitmentTypeIdentifierIndex) 
	{
		this(CommitmentTypeIndicationAttribute.oids[commitmentTypeIdentifierIndex]);
	}	
	
	public CommitmentTypeIndicationAttribute(DERObjectIdentifier commitmentTypeIdentifier) 
	{
		this(new CommitmentTypeIndication(commitmentTypeIdentifier));
	}	
	
	/**
	 * A single qualifier is wrapped in a one-element DERSequence, so both qualifier forms reach
	 * the same private constructor.
	 */
	public CommitmentTypeIndicationAttribute(DERObjectIdentifier commitmentTypeIdentifier, CommitmentTypeQualifier commitmentTypeQualifier) 
	{
		this(commitmentTypeIdentifier,new DERSequence(commitmentTypeQualifier));
	}

	public CommitmentTypeIndicationAttribute(DERObjectIdentifier commitmentTypeIdentifier, CommitmentTypeQualifier[] commitmentTypeQualifier) 
	{
		this(commitmentTypeIdentifier,new DERSequence(commitmentTypeQualifier));
	}
	
	private CommitmentTypeIndicationAttribute(DERObjectIdentifier commitmentTypeIdentifier, ASN1Sequence commitmentTypeQualifier) 
	{
		this(new CommitmentTypeIndication(commitmentTypeIdentifier,commitmentTypeQualifier));
	}	
	
	/**
	 * Every building path ends here; null is passed as the source Attribute, and the indication is
	 * kept for the getters.
	 */
	private CommitmentTypeIndicationAttribute(CommitmentTypeIndication commitmentTypeIndication) 
	{
		super(null, CommitmentTypeIndicationAttribute.OID, commitmentTypeIndication);
		this.commitmentTypeIndication = commitmentTypeIndication; 		
	}
	
	/**
	 * An identifier outside the table is returned as its own string form rather than a name.
	 */
	public String getCommitmentTypeIdentifierDescription()
	{
		for(int i=0;i<proofOfDescription.length;i++)
		{
			if (commitmentTypeIndication.getCommitmentTypeId().toString().equals(proofOfDescription[i][0]))
			{
				return proofOfDescription[i][1];
			}
		}
		return commitmentTypeIndication.getCommitmentTypeId().toString();
	}
	
	@Override
	public String description()
	{
		return "CommitmentTypeIndication";
	}

	@Override
	public String toString()
	{
		// The qualifier part is appended only when qualifiers are present.
		return "CommitmentTypeIndication - Id: " + commitmentTypeIndication.getCommitmentTypeId().getId() + (commitmentTypeIndication.getCommitmentTypeQualifier() == null ? "" : ", Qualifier: " + commitmentTypeIndication.getCommitmentTypeQualifier().toString());
	}
	
	public DERObjectIdentifier getCommitmentTypeIdentifier()
	{
		return commitmentTypeIndication.getCommitmentTypeId();
	}

	public ASN1Sequence getCommitmentTypeQualifiers()
	{
		return commitmentTypeIndication.getCommitmentTypeQualifier();
	}	
	
 	/**
 	 * readAttribute turns the node into the argument for one of the other constructors.
 	 */
 	public CommitmentTypeIndicationAttribute(Node node) throws Exception 
 	{
 		this(readAttribute(node));
 	}	
	
 	public static String TAG = "CommitmentTypeIndication";
 	
	@Override
	public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception 
	{
		Element toReturn = doc.createElementNS(xadesNS, prefix + TAG);
		// The element's text is whatever getBase64() produces for this attribute.
		toReturn.appendChild(doc.createTextNode(this.getBase64()));
        return toReturn;
	}

	@Override
	public String getXMLRootElement() 
	{
		return "SignedDataObjectProperties";
	}
}
