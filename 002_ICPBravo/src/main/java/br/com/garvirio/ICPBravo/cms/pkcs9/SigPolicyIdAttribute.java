package br.com.garvirio.ICPBravo.cms.pkcs9;

import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.esf.OtherHashAlgAndValue;
import org.bouncycastle.asn1.esf.SPUserNotice;
import org.bouncycastle.asn1.esf.SigPolicyQualifierInfo;
import org.bouncycastle.asn1.esf.SigPolicyQualifiers;
import org.bouncycastle.asn1.esf.SignaturePolicyId;
import org.bouncycastle.asn1.esf.SignaturePolicyIdentifier;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.DisplayText;
import org.bouncycastle.asn1.x509.NoticeReference;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.cms.iXades;
import br.com.garvirio.ICPBravo.util.CachedFile;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Atributo Assinado que identifica a politica de assinatura da assinatura.
 */
public class SigPolicyIdAttribute extends SignedAttribute{

	/** OID para atributo Assinado */
	public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_ets_sigPolicyId;

	/** Referencia de Politica de Assinatura - ITI*/
	public static final DERObjectIdentifier PoliticaAssinaturaITI = OIWObjectIdentifiers.id_icp_pa_iti;
	
	/** Referencia de Politica de Assinatura - Padrão + AD-CP*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_CP = OIWObjectIdentifiers.id_icp_pa_AdCp;
	/** Referencia de Politica de Assinatura - versao1*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_CP_versao1 = OIWObjectIdentifiers.id_icp_pa_AdCpV1;

	/** Referencia de Politica de Assinatura - Padrão + AD-T*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_T = OIWObjectIdentifiers.id_icp_pa_AdT;
	/** Referencia de Politica de Assinatura - versao1*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_T_versao1 = OIWObjectIdentifiers.id_icp_pa_AdTV1;

	/** Referencia de Politica de Assinatura - Padrão + AD-R*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_R = OIWObjectIdentifiers.id_icp_pa_AdR;
	/** Referencia de Politica de Assinatura - versao1*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_R_versao1 = OIWObjectIdentifiers.id_icp_pa_AdRV1;

	/** Referencia de Politica de Assinatura - Padrão + AD-C*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_C = OIWObjectIdentifiers.id_icp_pa_AdC;	
	/** Referencia de Politica de Assinatura - versao1*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_C_versao1 = OIWObjectIdentifiers.id_icp_pa_AdCV1;	

	/** Referencia de Politica de Assinatura - Padrão + AD-A*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_A = OIWObjectIdentifiers.id_icp_pa_AdA;	
	/** Referencia de Politica de Assinatura - versao1*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_A_versao1 = OIWObjectIdentifiers.id_icp_pa_AdAV1;	

	/** Referencia de Politica de Assinatura - Padrão + AD_RB*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RB = OIWObjectIdentifiers.id_icp_pa_AdCp;
	/** Referencia de Politica de Assinatura - versao1*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RBV1 = OIWObjectIdentifiers.id_icp_pa_AdCpV1;
	/** Referencia de Politica de Assinatura - versao1.1*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RBV11 = OIWObjectIdentifiers.id_icp_pa_AdCpV11;
	/** Referencia de Politica de Assinatura - versao2*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RBV2 = OIWObjectIdentifiers.id_icp_pa_AdCpV2;
	/** Referencia de Politica de Assinatura - versao2.1*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RBV21 = OIWObjectIdentifiers.id_icp_pa_AdCpV21;

	/** Referencia de Politica de Assinatura - Padrão AD_RB XML*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RBXML = OIWObjectIdentifiers.id_icp_pa_AdXMLCp;
	/** Referencia de Politica de Assinatura - versao1*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RBXMLV1 = OIWObjectIdentifiers.id_icp_pa_AdXMLCpV1;
	/** Referencia de Politica de Assinatura - versao2*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RBXMLV2 = OIWObjectIdentifiers.id_icp_pa_AdXMLCpV2;
	/** Referencia de Politica de Assinatura - versao2.1*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RBXMLV21 = OIWObjectIdentifiers.id_icp_pa_AdXMLCpV21;

	/** Referencia de Politica de Assinatura - Padrão + AD_RT*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RT = OIWObjectIdentifiers.id_icp_pa_AdT;	
	/** Referencia de Politica de Assinatura - versao1*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RTV1 = OIWObjectIdentifiers.id_icp_pa_AdTV1;	
	/** Referencia de Politica de Assinatura - versao2*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RTV2 = OIWObjectIdentifiers.id_icp_pa_AdTV2;	
	/** Referencia de Politica de Assinatura - versao2.1*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RTV21 = OIWObjectIdentifiers.id_icp_pa_AdTV21;	

	/** Referencia de Politica de Assinatura - Padrão AD_RT XML*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RTXML = OIWObjectIdentifiers.id_icp_pa_AdXMLT;	
	/** Referencia de Politica de Assinatura - versao1*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RTXMLV1 = OIWObjectIdentifiers.id_icp_pa_AdXMLTV1;	
	/** Referencia de Politica de Assinatura - versao2*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RTXMLV2 = OIWObjectIdentifiers.id_icp_pa_AdXMLTV2;	
	/** Referencia de Politica de Assinatura - versao2.1*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RTXMLV21 = OIWObjectIdentifiers.id_icp_pa_AdXMLTV21;	

	/** Referencia de Politica de Assinatura - Padrão + AD_RV*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RV = OIWObjectIdentifiers.id_icp_pa_AdR;	
	/** Referencia de Politica de Assinatura - versao1*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RVV1 = OIWObjectIdentifiers.id_icp_pa_AdRV1;	
	/** Referencia de Politica de Assinatura - versao2*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RVV2 = OIWObjectIdentifiers.id_icp_pa_AdRV2;	
	/** Referencia de Politica de Assinatura - versao2.1*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RVV21 = OIWObjectIdentifiers.id_icp_pa_AdRV21;	

	/** Referencia de Politica de Assinatura - Padrão AD_RV XML*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RVXML = OIWObjectIdentifiers.id_icp_pa_AdXMLR;	
	/** Referencia de Politica de Assinatura - versao1*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RVXMLV1 = OIWObjectIdentifiers.id_icp_pa_AdXMLRV1;	
	/** Referencia de Politica de Assinatura - versao2*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RVXMLV2 = OIWObjectIdentifiers.id_icp_pa_AdXMLRV2;	
	/** Referencia de Politica de Assinatura - versao2.1*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RVXMLV21 = OIWObjectIdentifiers.id_icp_pa_AdXMLRV21;	

	/** Referencia de Politica de Assinatura - Padrão + AD_RC*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RC = OIWObjectIdentifiers.id_icp_pa_AdC;	
	/** Referencia de Politica de Assinatura - versao1*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RCV1 = OIWObjectIdentifiers.id_icp_pa_AdCV1;	
	/** Referencia de Politica de Assinatura - versao2*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RCV2 = OIWObjectIdentifiers.id_icp_pa_AdCV2;	
	/** Referencia de Politica de Assinatura - versao2.1*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RCV21 = OIWObjectIdentifiers.id_icp_pa_AdCV21;	

	/** Referencia de Politica de Assinatura - Padrão AD_RC XML*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RCXML = OIWObjectIdentifiers.id_icp_pa_AdXMLC;	
	/** Referencia de Politica de Assinatura - versao1*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RCXMLV1 = OIWObjectIdentifiers.id_icp_pa_AdXMLCV1;	
	/** Referencia de Politica de Assinatura - versao2*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RCXMLV2 = OIWObjectIdentifiers.id_icp_pa_AdXMLCV2;	
	/** Referencia de Politica de Assinatura - versao2.1*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RCXMLV21 = OIWObjectIdentifiers.id_icp_pa_AdXMLCV21;	

	/** Referencia de Politica de Assinatura - Padrão + AD_RA*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RA = OIWObjectIdentifiers.id_icp_pa_AdA;	
	/** Referencia de Politica de Assinatura - versao1*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RAV1 = OIWObjectIdentifiers.id_icp_pa_AdAV1;	
	/** Referencia de Politica de Assinatura - versao2*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RAV2 = OIWObjectIdentifiers.id_icp_pa_AdAV2;	
	/** Referencia de Politica de Assinatura - versao2.1*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RAV21 = OIWObjectIdentifiers.id_icp_pa_AdAV21;	

	/** Referencia de Politica de Assinatura - Padrão AD_RA XML*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RAXML = OIWObjectIdentifiers.id_icp_pa_AdXMLA;	
	/** Referencia de Politica de Assinatura - versao1*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RAXMLV1 = OIWObjectIdentifiers.id_icp_pa_AdXMLAV1;	
	/** Referencia de Politica de Assinatura - versao2*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RAXMLV2 = OIWObjectIdentifiers.id_icp_pa_AdXMLAV2;	
	/** Referencia de Politica de Assinatura - versao2.1*/
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RAXMLV21 = OIWObjectIdentifiers.id_icp_pa_AdXMLAV21;	
	
	/** Referencia de Politica de Assinatura - Secretariat General de la Commission Bancaire (FINREP e BAFI)*/
	public static final DERObjectIdentifier PolitiqueDeSignatureDuSecretariatGeneralDeLaCommissionBancairePourLesRemisesDeTypeFINREPEtBAFI = OIWObjectIdentifiers.id_pa_SGCB;	

	/**
	 * Identificador da Politica de Assinatura
	 */
	private SignaturePolicyIdentifier spid; 

	String organization;
	int[] numbers;
	DERObjectIdentifier sigPolicyXMLId;
	String sigPolicyUrlXML;
	String explicitText;
	byte[] sigXmlHash;
	DigestAlgorithm digest;

	/**
	 * Reproduz uma politica de assinatura a partir de um atributo assinado
	 * @param att
	 */
	public SigPolicyIdAttribute(Attribute att) {
		super(att, OID, att.getAttrValues());
		this.spid = SignaturePolicyIdentifier.getInstance(att.getAttrValues().getObjectAt(0).getDERObject(false));		 
	}

	/**
	 * Cria o sigPolicyQualifiers a partir dos qualificadores informados
	 * @param infos qualificadores
	 * @return Nó para inserir no Attribute
	 */
	private static SigPolicyQualifiers createSigPolicyQualifiers(SigPolicyQualifierInfo[] infos) {
		DERSequence seq = new DERSequence();
		for (SigPolicyQualifierInfo info: infos) 
			seq.add(info);
		return new SigPolicyQualifiers(seq);
	}

	/**
	 * Cria o sigPolicyQualifierInfo com a URL
	 * @param sigPolicyUrl
	 * @return Nó para inserir no Attribute
	 */
	private static SigPolicyQualifierInfo createSigPolicyQualifierInfoURI(String sigPolicyUrl) {
		return new SigPolicyQualifierInfo(OIWObjectIdentifiers.id_spq_ets_uri, new DERIA5String(sigPolicyUrl.getBytes()));
	}

	/**
	 * Cria o sigPolicyQualifierInfo com a UserNotice
	 * @param organization
	 * @param sigPolicyUrl texto exibido na UserNotice
	 * @param numbers
	 * @return Nó para inserir no Attribute
	 */
	private static SigPolicyQualifierInfo createSigPolicyQualifierInfoUserNotice(String organization, String sigPolicyUrl, int[] numbers) {
		Vector<Integer> _numbers = new Vector<Integer>();
		if(numbers != null) {
			for (int number : numbers) {
				_numbers.add(number);
			}
		}
		SPUserNotice sp = new SPUserNotice(new NoticeReference(organization,_numbers),new DisplayText(sigPolicyUrl));
		return new SigPolicyQualifierInfo(OIWObjectIdentifiers.id_spq_ets_unotice,sp.toASN1Object());
	}

	/**
	 * Cria uma nova SigPolicyIdAttribute
	 * @param sigPolicyId identificador da Politica de Assinatura
	 * @param sigPolicyUrl URL do documento que define a Politica de Assinatura
	 * @param hashAlgorithm Algoritmo de Hash
	 * @param hashValue Valor do Hash do documento da Assinatura
	 * @return SigPolicyIdAttribute
	 */
	public static SigPolicyIdAttribute create(DERObjectIdentifier sigPolicyId, String sigPolicyUrl, DigestAlgorithm hashAlgorithm, byte[] hashValue) {
		OtherHashAlgAndValue policyHash = new OtherHashAlgAndValue(hashAlgorithm.getAlgorithmIdentifier(), hashValue);
		SigPolicyQualifierInfo spUri = createSigPolicyQualifierInfoURI(sigPolicyUrl);
		SigPolicyQualifiers policyQualifiers = createSigPolicyQualifiers(new SigPolicyQualifierInfo[]{spUri}); 
		return new SigPolicyIdAttribute(sigPolicyId, policyHash, policyQualifiers);
	}

	/**
	 * Cria uma SigPolicyIdAttribute
	 * @param sigPolicyId identificador da Politica de Assinatura
	 * @param sigPolicyUrl URL do documento que define a Politica de Assinatura
	 */
	public SigPolicyIdAttribute(DERObjectIdentifier sigPolicyId, String sigPolicyUrl) throws Exception {
		this(sigPolicyId, new SHA1(), null, null, new CachedFile("PAs",sigPolicyUrl).getBytes(ICPBravoUtil.getProxy()) , createSigPolicyQualifiers(new SigPolicyQualifierInfo[]{createSigPolicyQualifierInfoURI(sigPolicyUrl)}));
	}

	/**
	 * Cria uma SigPolicyIdAttribute
	 * @param sigPolicyId identificador da Politica de Assinatura
	 * @param sigPolicyUrl URL do documento que define a Politica de Assinatura
	 * @param sigPolicyUrlXML URL do documento que define a Politica de Assinatura por XML
	 * @param numbers numeros da nota da Politica 
	 */
	public SigPolicyIdAttribute(DERObjectIdentifier sigPolicyId, String organization, String sigPolicyUrl, String sigPolicyUrlXML, int[] numbers, String explicitText) throws Exception {
		this(sigPolicyId, null, organization, sigPolicyUrl, sigPolicyUrlXML, numbers, explicitText, null, null);
	}

	/**
	 * Cria uma SigPolicyIdAttribute
	 * @param sigPolicyId identificador da Politica de Assinatura
	 * @param sigPolicyUrl URL do documento que define a Politica de Assinatura
	 * @param sigPolicyUrlXML URL do documento que define a Politica de Assinatura por XML
	 * @param numbers numeros da nota da Politica 
	 */
	public SigPolicyIdAttribute(DERObjectIdentifier sigPolicyId, DERObjectIdentifier sigPolicyXMLId, String organization, String sigPolicyUrl, String sigPolicyUrlXML, int[] numbers, String explicitText, byte[] sigHash, byte[] sigXmlHash) throws Exception {
		this(sigPolicyId, new SHA1(), sigHash, sigXmlHash , new CachedFile("PAs",sigPolicyUrl).getBytes(ICPBravoUtil.getProxy()) , createSigPolicyQualifiers(new SigPolicyQualifierInfo[]{createSigPolicyQualifierInfoURI(sigPolicyUrl) , createSigPolicyQualifierInfoUserNotice(organization, explicitText, numbers)}));
		this.sigPolicyXMLId = sigPolicyXMLId;
		this.organization = organization; 
		this.numbers = numbers;
		this.sigPolicyUrlXML = sigPolicyUrlXML;
		this.explicitText = explicitText;
	}

	private SigPolicyIdAttribute(DERObjectIdentifier sigPolicyId, DigestAlgorithm digest, byte[] sigHash, byte[] sigXmlHash , byte[] document, SigPolicyQualifiers sigPolicyQualifiers) throws NoSuchAlgorithmException {
		this(sigPolicyId , new OtherHashAlgAndValue(digest.getAlgorithmIdentifier(), new DEROctetString( sigHash == null ? digest.digest(document) : sigHash) ) , sigPolicyQualifiers);
		this.sigXmlHash = sigXmlHash;
		this.digest = digest;
	}

	/**
	 * Cria uma SigPolicyIdAttribute a partir do hash e dos qualificadores
	 * @param sigPolicyId identificador da Politica de Assinatura
	 * @param sigPolicyHash Hash do anexo com Hash e Algoritmo
	 * @param sigPolicyQualifiers Nó para inserir no Attribute
	 */
	private SigPolicyIdAttribute(DERObjectIdentifier sigPolicyId, OtherHashAlgAndValue sigPolicyHash, SigPolicyQualifiers sigPolicyQualifiers) {
		this(new SignaturePolicyId(sigPolicyId, sigPolicyHash, sigPolicyQualifiers));
	}

	/**
	 * cria o SigPolicyIdAtribute.
	 * @param spid da politica de Assinatura
	 */
	private SigPolicyIdAttribute(SignaturePolicyId spid) {
		this(new SignaturePolicyIdentifier(spid));
	}

	/**
	 * cria o SigPolicyIdAtribute.
	 * @param spid da politica de Assinatura
	 */
	private SigPolicyIdAttribute(SignaturePolicyIdentifier spid) {
		super(null, OID, spid);
		this.spid = spid;
	}

	/**
	 * Descricao do Atributo
	 * @return String com a descricao legivel.
	 */
	@Override
	public String description() {
		return "SigPolicyId";
	}

	/**
	 * Mostra o Objeto em formato String
	 * @return SigPolicyIdAttribute - Id:, Hash:, Qualifier
	 */
	@Override
	public String toString() {
		return new StringBuilder("SigPolicyIdAttribute - Id:").append(getSigPolicyId().toString()).append(", Hash:").append(getSigPolicyHash().toString()).append(", Qualifier").append(getSigPolicyQualifiers().toString()).toString();
	}

	/**
	 * Identificador da Politica de Assinatura.
	 * @return OID da Politica de Assinatura.
	 */
	public DERObjectIdentifier getSigPolicyId() {
		return ((this.spid.getSignaturePolicyId().getSigPolicyId()));
	}

	/**
	 * Hash da Politica de Assinatura.
	 * @return Algoritmo e valor do Hash.
	 */
	public OtherHashAlgAndValue getSigPolicyHash() {
		return ((this.spid.getSignaturePolicyId().getSigPolicyHash()));
	}

	/**
	 * Qualifiers.
	 * @return Nó para inserir no Attribute
	 */
	private SigPolicyQualifiers getSigPolicyQualifiers() {
		return this.spid.getSignaturePolicyId().getSigPolicyQualifiers();
	}

	/**
	 * Pega a URL do membro da politica qualificada
	 * @return URL em uma String.
	 */
	public String getURL() throws UnsupportedEncodingException {
		SigPolicyQualifiers quali = getSigPolicyQualifiers();
		if (quali == null) return null;
		for(int i=0;i<quali.size();i++){
			try{
				SigPolicyQualifierInfo info = SigPolicyQualifierInfo.getInstance(quali.getObjectAt(i));
				if(info.getSigPolicyQualifierId().equals(OIWObjectIdentifiers.id_spq_ets_uri)) {
					return DERIA5String.getInstance(info.getSigQualifier()).getString();
				}
			} catch (Exception e) {
				DERObjectIdentifier oid = quali.getQualiId();
				if (oid.equals(OIWObjectIdentifiers.id_spq_ets_uri)){
					DEROctetString s = quali.getDERStringAt(0);
					BytesContent content = new BytesContent( s.getOctets() );
					return content.getString();
				} else if (oid.equals(OIWObjectIdentifiers.id_spq_ets_unotice)){
					try{
						DEREncodable o = quali.getObjectAt(1);
						SPUserNotice spu = SPUserNotice.getInstance(o);
						return spu.getExplicitText().getString();
					} catch (Exception e2) {
						System.out.println(e2);
					}
				}
			}
		}

		return null;
	}

	private static DERObjectIdentifier readSigPolicyId(Node node) {
		try {
			return new DERObjectIdentifier(getSubNode(node, new String[]{"xa:SignaturePolicyId", "xa:SigPolicyId","xa:Identifier"}).getTextContent());
		} catch (Exception e) {
			return null;
		}
	}

	private static String readOrganization(Node node) {
		try {
			return getSubNode(node, new String[]{"xa:SigPolicyQualifiers", "xa:SigPolicyQualifier", "xa:SPUserNotice", "xa:NoticeRef", "xa:Organization"}).getTextContent();
		} catch (Exception e) {
			return null;
		}
	}

	private static String readSigPolicyUrlXML(Node node) {
		try {
			return getSubNode(node, new String[]{"xa:SigPolicyQualifiers", "xa:SigPolicyQualifier", "xa:SPURI"}).getTextContent();
		} catch (Exception e) {
			return null;
		}
	}
	
	private static String readExplicitText(Node node) {
		try {
			return getSubNode(node, new String[]{"xa:SigPolicyQualifiers", "xa:SigPolicyQualifier", "xa:SPUserNotice", "xa:ExplicitText"}).getTextContent();
		} catch (Exception e) {
			return null;
		}
	}
	
	private static int[] readNumbers(Node node) {
		try {
			return new int[]{1};
		} catch (Exception e) {
			return new int[]{1};
		}
	}
	
	/**
	 * Cria um atributo a partir de um elemento nó do XML
	 * @param node nó XML
	 */
	public SigPolicyIdAttribute(Node node) throws Exception {
		this(readSigPolicyId(node), readOrganization(node), readSigPolicyUrlXML(node), readSigPolicyUrlXML(node), readNumbers(node), readExplicitText(node));
	}

	public static String TAG = "SignaturePolicyIdentifier";

	@Override
	public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception {
		Element toReturn = doc.createElementNS(xadesNS, new StringBuilder(String.valueOf(prefix)).append(TAG).toString());

		Element elSignaturePolicyId = doc.createElementNS(xadesNS, new StringBuilder(String.valueOf(prefix)).append("SignaturePolicyId").toString());
		toReturn.appendChild(elSignaturePolicyId);

		Element elSigPolicyId = doc.createElementNS(xadesNS, new StringBuilder(String.valueOf(prefix)).append("SigPolicyId").toString());
		elSignaturePolicyId.appendChild(elSigPolicyId);

		Element elIdentifier = doc.createElementNS(xadesNS, new StringBuilder(String.valueOf(prefix)).append("Identifier").toString());
		elIdentifier.setTextContent((this.sigPolicyXMLId != null ? this.sigPolicyXMLId : getSigPolicyId()).getId());
		elIdentifier.setAttribute("Qualifier", "OIDAsURI");
		elSigPolicyId.appendChild(elIdentifier);

		Element elTransforms = doc.createElement("ds:Transforms");
		elSignaturePolicyId.appendChild(elTransforms);

		Element elTransform = doc.createElement("ds:Transform");
		elTransform.setAttribute("Algorithm", "http://www.w3.org/TR/xml-exc-c14n#");
		elTransforms.appendChild(elTransform);

		Element elSigPolicyHash = doc.createElementNS(xadesNS, new StringBuilder(String.valueOf(prefix)).append("SigPolicyHash").toString());
		elSignaturePolicyId.appendChild(elSigPolicyHash);

		DigestAlgorithm dig = new SHA1();

		elSigPolicyHash.appendChild(dig.getXMLDigestMethod(doc, prefix));
		byte[] policyBts = new CachedFile("PAs",this.sigPolicyUrlXML).getBytes(ICPBravoUtil.getProxy());
		elSigPolicyHash.appendChild(dig.getXMLDigestValue(doc, prefix, policyBts , sigXmlHash));

		Element elSigPolicyQualifiers = doc.createElementNS(xadesNS, new StringBuilder(String.valueOf(prefix)).append("SigPolicyQualifiers").toString());
		elSignaturePolicyId.appendChild(elSigPolicyQualifiers);

		Element elSigPolicyQualifier = doc.createElementNS(xadesNS, new StringBuilder(String.valueOf(prefix)).append("SigPolicyQualifier").toString());
		elSigPolicyQualifiers.appendChild(elSigPolicyQualifier);

		Element elSPURI = doc.createElementNS(xadesNS, new StringBuilder(String.valueOf(prefix)).append("SPURI").toString());
		elSPURI.setTextContent(this.sigPolicyUrlXML);
		elSigPolicyQualifier.appendChild(elSPURI);

		Element elSPUserNotice = doc.createElementNS(xadesNS, new StringBuilder(String.valueOf(prefix)).append("SPUserNotice").toString());
		elSigPolicyQualifier.appendChild(elSPUserNotice);

		Element elNoticeRef = doc.createElementNS(xadesNS, new StringBuilder(String.valueOf(prefix)).append("NoticeRef").toString());
		elSPUserNotice.appendChild(elNoticeRef);

		Element elOrganization = doc.createElementNS(xadesNS, new StringBuilder(String.valueOf(prefix)).append("Organization").toString());
		elOrganization.setTextContent(this.organization);
		elNoticeRef.appendChild(elOrganization);

		Element elNoticeNumbers = doc.createElementNS(xadesNS, new StringBuilder(String.valueOf(prefix)).append("NoticeNumbers").toString());
		if (this.numbers != null) {
			for (int number : this.numbers) {
				Element elInt = doc.createElementNS(xadesNS, new StringBuilder(String.valueOf(prefix)).append("int").toString());
				elInt.setTextContent(String.valueOf(number));
				elNoticeNumbers.appendChild(elInt);
			}
		}
		elNoticeRef.appendChild(elNoticeNumbers);

		Element elExplicitText = doc.createElementNS(xadesNS, new StringBuilder(String.valueOf(prefix)).append("ExplicitText").toString());
		elExplicitText.setTextContent(this.explicitText);
		elSPUserNotice.appendChild(elExplicitText);

		return toReturn;
	}
}
