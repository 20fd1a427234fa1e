/*
 * Builds and reads the CMS signed attribute that names a signature policy, and writes the same
 * policy out as a XAdES SignaturePolicyIdentifier XML element. A caller either wraps an existing
 * Attribute, reads fields out of a DOM node, passes a precomputed hash to create, or gives a URL
 * so the policy document is fetched through CachedFile, hashed, and given URI and user-notice
 * qualifiers. Every constructor except the Attribute one ends in the private constructor that
 * hands the finished SignaturePolicyIdentifier to the superclass. The getters read back through
 * the stored spid. Extra plain fields kept beside it feed getXMLElement, which fetches the XML
 * policy again to compute its digest.
 */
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
 * Representa o atributo SignaturePolicyIdentifier contendo
 * a DPA da assinatura.
 *
 */
public class SigPolicyIdAttribute extends SignedAttribute {

    /**
     * Attribute type passed to the superclass by every constructor, including the one that wraps
     * an existing Attribute.
     */
    public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_ets_sigPolicyId;

    public static final DERObjectIdentifier PoliticaAssinaturaITI = OIWObjectIdentifiers.id_icp_pa_iti;
    public static final DERObjectIdentifier PoliticaAssinaturaAD_CP = OIWObjectIdentifiers.id_icp_pa_AdCp;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_CP_versao1 = OIWObjectIdentifiers.id_icp_pa_AdCpV1;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_T = OIWObjectIdentifiers.id_icp_pa_AdT;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_T_versao1 = OIWObjectIdentifiers.id_icp_pa_AdTV1;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_R = OIWObjectIdentifiers.id_icp_pa_AdR;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_R_versao1 = OIWObjectIdentifiers.id_icp_pa_AdRV1;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_C = OIWObjectIdentifiers.id_icp_pa_AdC;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_C_versao1 = OIWObjectIdentifiers.id_icp_pa_AdCV1;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_A = OIWObjectIdentifiers.id_icp_pa_AdA;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_A_versao1 = OIWObjectIdentifiers.id_icp_pa_AdAV1;


	/**
	 * Holds the same identifier as PoliticaAssinaturaAD_CP, so equals cannot tell these two names
	 * apart; the RB, RT, RV, RC and RA groups below alias the CP, T, R, C and A constants the same
	 * way.
	 */
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RB = OIWObjectIdentifiers.id_icp_pa_AdCp;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RBV1 = OIWObjectIdentifiers.id_icp_pa_AdCpV1;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RBV11 = OIWObjectIdentifiers.id_icp_pa_AdCpV11;
    public static final DERObjectIdentifier PoliticaAssinaturaAD_RBV2 = OIWObjectIdentifiers.id_icp_pa_AdCpV2;
    public static final DERObjectIdentifier PoliticaAssinaturaAD_RBV21 = OIWObjectIdentifiers.id_icp_pa_AdCpV21;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RBV22 = OIWObjectIdentifiers.id_icp_pa_AdCpV22;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RBXML = OIWObjectIdentifiers.id_icp_pa_AdXMLCp;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RBXMLV1 = OIWObjectIdentifiers.id_icp_pa_AdXMLCpV1;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RBXMLV2 = OIWObjectIdentifiers.id_icp_pa_AdXMLCpV2;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RBXMLV21 = OIWObjectIdentifiers.id_icp_pa_AdXMLCpV21;
	
    public static final DERObjectIdentifier PoliticaAssinaturaAD_RT = OIWObjectIdentifiers.id_icp_pa_AdT;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RTV1 = OIWObjectIdentifiers.id_icp_pa_AdTV1;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RTV2 = OIWObjectIdentifiers.id_icp_pa_AdTV2;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RTV21 = OIWObjectIdentifiers.id_icp_pa_AdTV21;	
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RTXML = OIWObjectIdentifiers.id_icp_pa_AdXMLT;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RTXMLV1 = OIWObjectIdentifiers.id_icp_pa_AdXMLTV1;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RTXMLV2 = OIWObjectIdentifiers.id_icp_pa_AdXMLTV2;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RTXMLV21 = OIWObjectIdentifiers.id_icp_pa_AdXMLTV21;
	
	
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RV = OIWObjectIdentifiers.id_icp_pa_AdR;
    public static final DERObjectIdentifier PoliticaAssinaturaAD_RVV1 = OIWObjectIdentifiers.id_icp_pa_AdRV1;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RVV2 = OIWObjectIdentifiers.id_icp_pa_AdRV2;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RVV21 = OIWObjectIdentifiers.id_icp_pa_AdRV21;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RVXML = OIWObjectIdentifiers.id_icp_pa_AdXMLR;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RVXMLV1 = OIWObjectIdentifiers.id_icp_pa_AdXMLRV1;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RVXMLV2 = OIWObjectIdentifiers.id_icp_pa_AdXMLRV2;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RVXMLV21 = OIWObjectIdentifiers.id_icp_pa_AdXMLRV21;
	
    public static final DERObjectIdentifier PoliticaAssinaturaAD_RC = OIWObjectIdentifiers.id_icp_pa_AdC;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RCV1 = OIWObjectIdentifiers.id_icp_pa_AdCV1;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RCV2 = OIWObjectIdentifiers.id_icp_pa_AdCV2;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RCV21 = OIWObjectIdentifiers.id_icp_pa_AdCV21;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RCXML = OIWObjectIdentifiers.id_icp_pa_AdXMLC;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RCXMLV1 = OIWObjectIdentifiers.id_icp_pa_AdXMLCV1;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RCXMLV2 = OIWObjectIdentifiers.id_icp_pa_AdXMLCV2;
	public static final DERObjectIdentifier PoliticaAssinaturaAD_RCXMLV21 = OIWObjectIdentifiers.id_icp_pa_AdXMLCV21;
	
    public static final DERObjectIdentifier PoliticaAssinaturaAD_RA = OIWObjectIdentifiers.id_icp_pa_AdA;
    public static final DERObjectIdentifier PoliticaAssinaturaAD_RAV1 = OIWObjectIdentifiers.id_icp_pa_AdAV1;
    public static final DERObjectIdentifier PoliticaAssinaturaAD_RAV2 = OIWObjectIdentifiers.id_icp_pa_AdAV2;
    public static final DERObjectIdentifier PoliticaAssinaturaAD_RAV21 = OIWObjectIdentifiers.id_icp_pa_AdAV21;
    public static final DERObjectIdentifier PoliticaAssinaturaAD_RAXML = OIWObjectIdentifiers.id_icp_pa_AdXMLA;
    public static final DERObjectIdentifier PoliticaAssinaturaAD_RAXMLV1 = OIWObjectIdentifiers.id_icp_pa_AdXMLAV1;
    public static final DERObjectIdentifier PoliticaAssinaturaAD_RAXMLV2 = OIWObjectIdentifiers.id_icp_pa_AdXMLAV2;
    public static final DERObjectIdentifier PoliticaAssinaturaAD_RAXMLV21 = OIWObjectIdentifiers.id_icp_pa_AdXMLAV21;
	
	//PAdES
	public static final DERObjectIdentifier PoliticaAssinatura_PADES_AD_RB = OIWObjectIdentifiers.id_icp_pa_PAdES_RBv10;
	/**
	 * Same identifier as PoliticaAssinatura_PADES_AD_RB; the unversioned PAdES RB and RT names
	 * both point at their v10 identifiers.
	 */
	public static final DERObjectIdentifier PoliticaAssinatura_PADES_AD_RBV10 = OIWObjectIdentifiers.id_icp_pa_PAdES_RBv10;
	public static final DERObjectIdentifier PoliticaAssinatura_PADES_AD_RBV11 = OIWObjectIdentifiers.id_icp_pa_PAdES_RBv11;
	public static final DERObjectIdentifier PoliticaAssinatura_PADES_AD_RT = OIWObjectIdentifiers.id_icp_pa_PAdES_RTv10;
	public static final DERObjectIdentifier PoliticaAssinatura_PADES_AD_RTV10 = OIWObjectIdentifiers.id_icp_pa_PAdES_RTv10;
	public static final DERObjectIdentifier PoliticaAssinatura_PADES_AD_RTV11 = OIWObjectIdentifiers.id_icp_pa_PAdES_RTv11;
	public static final DERObjectIdentifier PoliticaAssinatura_PADES_AD_RC = OIWObjectIdentifiers.id_icp_pa_PAdES_RCv10;
	public static final DERObjectIdentifier PoliticaAssinatura_PADES_AD_RA = OIWObjectIdentifiers.id_icp_pa_PAdES_RAv10;

	public static final DERObjectIdentifier PolitiqueDeSignatureDuSecretariatGeneralDeLaCommissionBancairePourLesRemisesDeTypeFINREPEtBAFI = OIWObjectIdentifiers.id_pa_SGCB;
	
    /**
     * The identifier this attribute carries; getSigPolicyId, getSigPolicyHash and
     * getSigPolicyQualifiers all read through it.
     */
    private SignaturePolicyIdentifier spid;

    /**
     * Construtor
     * @param att Attribute
     */
    public SigPolicyIdAttribute(Attribute att){
        // The type handed to the superclass is always OID, whatever type att itself declares.
        super(att, OID, att.getAttrValues());
        // Only the first attribute value is parsed; an attribute with an empty value set makes
        // this call throw.
        spid = SignaturePolicyIdentifier.getInstance(att.getAttrValues().getObjectAt(0).getDERObject());
    }

    /**
     * Criar o atributo das qualificaes da DPA.
     * @param infos Qualificaes
     * @return SigPolicyQualifiers
     */
    private static SigPolicyQualifiers createSigPolicyQualifiers(SigPolicyQualifierInfo[] infos) {
        return new SigPolicyQualifiers(infos);
    }

    /**
     * Criar a qualificao "URI".
     * @param sigPolicyUrl URL da DPA
     * @return SigPolicyQualifierInfo
     */
    private static SigPolicyQualifierInfo createSigPolicyQualifierInfoURI(String sigPolicyUrl) {
        // getBytes uses the platform default charset to turn the URL into the IA5 string.
        return new SigPolicyQualifierInfo(OIWObjectIdentifiers.id_spq_ets_uri, new DERIA5String(sigPolicyUrl.getBytes()));
    }

    /**
     * Criar a qualificao "Notice" (Organization,ExplicitText).
     * @param organization Organizao
     * @param sigPolicyUrl Texto explicativo
     * @param numbers Nmeros de identificao da Organizao
     * @return SigPolicyQualifierInfo
     */
    private static SigPolicyQualifierInfo createSigPolicyQualifierInfoUserNotice(String organization, String sigPolicyUrl, int[] numbers) {
        // A null numbers array gives an empty notice-number list instead of failing.
        Vector<Integer> _numbers = new Vector<Integer>();
        if(numbers != null){
	        for(int i: numbers){
	            _numbers.add(Integer.valueOf(i));
	        }
        }
        // The parameter named sigPolicyUrl becomes the DisplayText of the notice; the
        // nine-argument constructor passes explicitText into it.
        SPUserNotice sp = new SPUserNotice(new NoticeReference(organization, _numbers), new DisplayText(sigPolicyUrl));
        return new SigPolicyQualifierInfo(OIWObjectIdentifiers.id_spq_ets_unotice, sp.toASN1Object());
    }

    /**
     * Criar o atributo DPA
     * @param sigPolicyId OID da DPA
     * @param sigPolicyUrl  URL da DPA
     * @param hashAlgorithm Algoritmo do Hash
     * @param hashValue Hash da DPA
     * @return SigPolicyIdAttribute
     */
    public static SigPolicyIdAttribute create(DERObjectIdentifier sigPolicyId, String sigPolicyUrl, DigestAlgorithm hashAlgorithm, byte[] hashValue) {
        // the hash value of the named policy
        OtherHashAlgAndValue policyHash = new OtherHashAlgAndValue(hashAlgorithm.getAlgorithmIdentifier(), new DEROctetString(hashValue));
        // the URI indicating the named policy's location
        SigPolicyQualifierInfo spUri = createSigPolicyQualifierInfoURI(sigPolicyUrl);
        // the complete set of qualifiers in this signature policy identifier
        SigPolicyQualifiers policyQualifiers = createSigPolicyQualifiers(new SigPolicyQualifierInfo[] { spUri });

        // Unlike the constructors, nothing is fetched: hashValue is used as given, only the URI
        // qualifier is added, and the XML fields such as sigPolicyXMLId stay null.
        return new SigPolicyIdAttribute(sigPolicyId, policyHash, policyQualifiers);
    }

    /**
     * Criar o atributo DPA
     * @param sigPolicyId OID da DPA
     * @param sigPolicyUrl  URL da DPA
     */
    public SigPolicyIdAttribute(DERObjectIdentifier sigPolicyId, String sigPolicyUrl) throws Exception{
      // Fetches the policy document from sigPolicyUrl through CachedFile under the "PAs" key and
      // the configured proxy. Because sigHash is null, the private constructor hashes those bytes
      // with SHA1. The only qualifier is the URI, and a failed fetch surfaces as the thrown
      // Exception.
      this(sigPolicyId, new SHA1(), null, null, (new CachedFile("PAs",sigPolicyUrl)).getBytes(ICPBravoUtil.getProxy()), createSigPolicyQualifiers(new SigPolicyQualifierInfo[] { createSigPolicyQualifierInfoURI(sigPolicyUrl)}));
    }

    /**
     * Criar o atributo DPA
     * @param sigPolicyId OID da DPA
     * @param organization Organizao
     * @param sigPolicyUrl URL da DPA
     * @param sigPolicyUrlXML  URL da DPA XML
     * @param numbers Array de Integer da organizao
     * @param explicitText Texto explicativo
     */
    public SigPolicyIdAttribute(DERObjectIdentifier sigPolicyId, String organization, String sigPolicyUrl, String sigPolicyUrlXML, int[] numbers, String explicitText)throws Exception{

      // The one policy OID also names the policy in the XML element.
      this(sigPolicyId,sigPolicyId,organization,sigPolicyUrl,sigPolicyUrlXML,numbers,explicitText,null,null);
    }

      @Override
      public String description(){
          // Short name for the attribute; toString gives the detailed form.
          return "SigPolicyId";
      }

      @Override
      public String toString(){
          // When the identifier has no qualifiers, the Qualifier part is left out so no null is
          // printed.
          if(getSigPolicyQualifiers() == null){
              return "SigPolicyIdAttribute - Id:"+getSigPolicyId().toString()+", Hash:"+getSigPolicyHash().toString();
          }else{
              return "SigPolicyIdAttribute - Id:"+getSigPolicyId().toString()+", Hash:"+getSigPolicyHash().toString()+", Qualifier:"+getSigPolicyQualifiers().toString();
          }
      }

    /**
     * Criar o atributo DPA
     * @param sigPolicyId OID da DPA
     * @param sigPolicyXMLId OID da DPA XML
     * @param organization Organizao
     * @param sigPolicyUrl URL da DPA
     * @param sigPolicyUrlXML  URL da DPA XML
     * @param numbers Array de Integer da organizao
     * @param explicitText Texto explicativo
     * @param sigHash DPA hash
     * @param sigXmlHash DPA XML hash
     */
    public SigPolicyIdAttribute(DERObjectIdentifier sigPolicyId, DERObjectIdentifier sigPolicyXMLId, String organization, String sigPolicyUrl, String sigPolicyUrlXML, int[] numbers, String explicitText, byte[] sigHash, byte[] sigXmlHash) throws Exception{

    		// The policy document is fetched before delegation even when sigHash is supplied,
    		// because the argument is evaluated first. The qualifiers come in the order URI then
    		// user notice, which getURL relies on to find the URI first. The assignments after it
    		// run only once the whole delegation chain has built spid.
    		this(sigPolicyId, new SHA1(), sigHash, sigXmlHash, (new CachedFile("PAs",sigPolicyUrl)).getBytes(ICPBravoUtil.getProxy()), createSigPolicyQualifiers(new SigPolicyQualifierInfo[] { createSigPolicyQualifierInfoURI(sigPolicyUrl), createSigPolicyQualifierInfoUserNotice(organization, explicitText, numbers) }));
    		this.sigPolicyXMLId=sigPolicyXMLId;
    		this.organization=organization;
    		this.numbers=numbers;
    		this.sigPolicyUrlXML=sigPolicyUrlXML;
    		this.explicitText=explicitText;
    }

    /**
     * These package fields are set only by the nine-argument and the private digest constructors.
     * Other paths, such as create and the Attribute constructor, leave them null.
     */
    String organization;
    int[] numbers;
    DERObjectIdentifier sigPolicyXMLId;
    String sigPolicyUrlXML;
    String explicitText;
    byte[] sigXmlHash;
    /**
     * Recorded by the private digest constructor, but getXMLElement builds its own SHA1 rather
     * than reading this field.
     */
    DigestAlgorithm digest;

    private SigPolicyIdAttribute(DERObjectIdentifier sigPolicyId, DigestAlgorithm digest, byte[] sigHash, byte[] sigXmlHash, byte[] document, SigPolicyQualifiers sigPolicyQualifiers) throws NoSuchAlgorithmException {
        // A supplied sigHash wins; only when it is null is document digested. For example, the
        // two-argument constructor always passes null, so its hash is the digest of the fetched
        // policy bytes.
        this(sigPolicyId, new OtherHashAlgAndValue(digest.getAlgorithmIdentifier(), new DEROctetString(sigHash == null ? digest.digest(document): sigHash)), sigPolicyQualifiers);
        // The XML hash is stored here unchanged and only passed on later to getXMLDigestValue.
        this.sigXmlHash=sigXmlHash;
        this.digest=digest;
    }
    /**
     * Criar o atributo DPA
     * @param sigPolicyId OID da DPA
     * @param sigPolicyHash Hash da DPA
     * @param sigPolicyQualifiers Qualificaes
     */
    private SigPolicyIdAttribute(DERObjectIdentifier sigPolicyId, OtherHashAlgAndValue sigPolicyHash, SigPolicyQualifiers sigPolicyQualifiers) {
        // Wraps the three parts into a SignaturePolicyId; the next two constructors wrap that into
        // an explicit SignaturePolicyIdentifier and hand it on.
        this(new SignaturePolicyId(sigPolicyId, sigPolicyHash, sigPolicyQualifiers));
    }

    /**
     * Criar o atributo DPA
     * @param spid SignaturePolicyId
     */
    private SigPolicyIdAttribute(SignaturePolicyId spid) {
        this(new SignaturePolicyIdentifier(spid));
    }

    /**
     * Criar o atributo DPA
     * @param spid SignaturePolicyIdentifier
     */
    private SigPolicyIdAttribute(SignaturePolicyIdentifier spid) {
        // Passes null as the source Attribute, unlike the Attribute constructor, because this
        // identifier was built rather than read.
        super(null, OID, spid);
        this.spid = spid;
    }

    /**
     * Obter a identificao da DPA
     * @return DERObjectIdentifier
     */
    public DERObjectIdentifier getSigPolicyId() {
        // Walks through the explicit SignaturePolicyId inside spid to reach the policy OID.
        return spid.getSignaturePolicyId().getSigPolicyId();
    }

    /**
     * Obter o Hash da DPA
     * @return OtherHashAlgAndValue
     */
    public OtherHashAlgAndValue getSigPolicyHash() {
        return spid.getSignaturePolicyId().getSigPolicyHash();
    }

    /**
     * Obter qualificaoes das DPA
     * @return SigPolicyQualifiers
     */
    private SigPolicyQualifiers getSigPolicyQualifiers() {
        // Private, so outside callers reach the qualifiers only through getURL and toString.
        return spid.getSignaturePolicyId().getSigPolicyQualifiers();
    }
    /**
     * Obter a URL da DPA
     * @return String
     */
    public String getURL() throws UnsupportedEncodingException {
        // Returns null when there are no qualifiers or when none of them yields a string.
        SigPolicyQualifiers quali = getSigPolicyQualifiers();

        if(quali != null){
            // Scans the qualifiers in order and returns the first URI qualifier's IA5 text; for
            // objects built here that is the first entry.
            for(int b=0;b<quali.size();b++){
                try
                {
                    // getStringAt gives the qualifier entry at index b, and getInstance turns it
                    // into a SigPolicyQualifierInfo.
                    SigPolicyQualifierInfo info = SigPolicyQualifierInfo.getInstance(quali.getStringAt(b));
                    if (info.getSigPolicyQualifierId().equals(OIWObjectIdentifiers.id_spq_ets_uri))
                    {
                        return DERIA5String.getInstance(info.getSigQualifier()).getString();
                    }
                }
                catch (Exception e)
                {
    				// When parsing an entry fails, the qualifiers object as a whole is read as one
    				// sequence whose first element is the qualifier OID and whose second is its
    				// value.
    				DERSequence qs = (DERSequence) quali.toASN1Object();
    				DERObjectIdentifier oid = DERObjectIdentifier.getInstance(qs.getObjectAt(0));
    				if(oid.equals(OIWObjectIdentifiers.id_spq_ets_uri)){
    					// The IA5 octets are copied and decoded through BytesContent to get the
    					// URL text.
    					DEROctetString s = new DEROctetString(DERIA5String.getInstance(qs.getObjectAt(1)).getOctets());
    					BytesContent content = new BytesContent(s.getOctets());
    					return content.getString();
    				}else if (oid.equals(OIWObjectIdentifiers.id_spq_ets_unotice)){
    					 try{
    							DEREncodable o = qs.getObjectAt(1);
    							SPUserNotice spu = SPUserNotice.getInstance(o);
    							// For a user-notice qualifier, the explicit text is what gets
    							// returned, not a URI.
    							return spu.getExplicitText().getString();
    						} catch (Exception e1) {
    							// A notice that does not parse is printed, and the loop moves on
    							// to the next index.
    							System.out.println(e1);
    						}
    				 }
   				 }
    	}
    }
    return null;
  }

    /**
     * Walks the fixed path SignaturePolicyId, SigPolicyId, Identifier using xa-prefixed names. A
     * missing node or identifier text that is not a valid OID yields null.
     */
    private static DERObjectIdentifier readSigPolicyId(Node node) {
      try {
        return new DERObjectIdentifier(getSubNode(node, new String[]{"xa:SignaturePolicyId", "xa:SigPolicyId", "xa:Identifier"}).getTextContent());
      } catch (Exception e) {}
      return null;
    }
    /**
     * Reads the organization from the first SPUserNotice NoticeRef on the path; any failure along
     * the path gives null.
     */
    private static String readOrganization(Node node) {
      try {
        return getSubNode(node, new String[]{"xa:SignaturePolicyId", "xa:SigPolicyQualifiers","xa:SigPolicyQualifier", "xa:SPUserNotice", "xa:NoticeRef", "xa:Organization"}).getTextContent();
      } catch (Exception e) {}
      return null;
    }
    /**
     * Reads SPURI, which the Node constructor uses for both the policy URL and the XML policy URL.
     */
    private static String readSigPolicyUrlXML(Node node) {
      try {
        return getSubNode(node, new String[]{"xa:SignaturePolicyId", "xa:SigPolicyQualifiers","xa:SigPolicyQualifier", "xa:SPURI"}).getTextContent();
      } catch (Exception e) {}
      return null;
    }

   /**
    * Reads the notice's ExplicitText; as with the other readers, any exception becomes null.
    */
   private static String readExplicitText(Node node) {
     try {
    	 return getSubNode(node, new String[]{"xa:SignaturePolicyId", "xa:SigPolicyQualifiers","xa:SigPolicyQualifier", "xa:SPUserNotice", "xa:ExplicitText"}).getTextContent();
      } catch (Exception e) {}
      return null;
    }

    /**
     * Ignores node and always returns the one-element array {1}, so a policy read from XML gets
     * notice number 1 in its ASN.1 user notice.
     */
    private static int[] readNumbers(Node node) {
        try {
            return new int[] { 1 };
        } catch (Exception e) {}
        return new int[] { 1 };
    }

    /**
     * Building from a node fetches and hashes the document at the SPURI address, so a node without
     * SPURI passes a null URL into CachedFile.
     */
    public SigPolicyIdAttribute(Node node) throws Exception {
      // The SPURI value from the node is passed as both the policy URL and the XML policy URL.
      // Hashing and qualifier building therefore use the document at that one address. The policy
      // OID read here becomes both sigPolicyId and, through the six-argument constructor,
      // sigPolicyXMLId.
      this(readSigPolicyId(node), readOrganization(node), readSigPolicyUrlXML(node), readSigPolicyUrlXML(node), readNumbers(node), readExplicitText(node));
    }

    /**
     * Local name of the outer element; getXMLElement puts prefix in front of it.
     */
    public static String TAG = "SignaturePolicyIdentifier";

    @Override
    public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception{
    	// prefix is joined directly to each name, so it must carry its own separator: "xades:"
    	// gives "xades:SignaturePolicyIdentifier".
    	Element toReturn =  doc.createElementNS(xadesNS, prefix+TAG);

    	Element elSignaturePolicyId = doc.createElementNS(xadesNS, prefix+"SignaturePolicyId");
    	toReturn.appendChild(elSignaturePolicyId);
    		Element elSigPolicyId = doc.createElementNS(xadesNS, prefix+"SigPolicyId");
    		elSignaturePolicyId.appendChild(elSigPolicyId);
    			Element elIdentifier = doc.createElementNS(xadesNS, prefix+"Identifier");
    			// getXMLElement needs sigPolicyXMLId to be non-null. The nine-argument constructor
    			// sets it, and the six-argument and Node constructors set it to the policy OID.
    			elIdentifier.setTextContent(sigPolicyXMLId.getId());
    			// OIDAsURI marks the identifier text as a dotted OID rather than a URI.
    			elIdentifier.setAttribute("Qualifier", "OIDAsURI");
    			elSigPolicyId.appendChild(elIdentifier);

    		// Created without a namespace and with a literal "ds:" prefix, so it does not follow
    		// the prefix or xadesNS arguments.
    		Element elTransforms = doc.createElement("ds:Transforms");
    	   	elSignaturePolicyId.appendChild(elTransforms);
    		   	Element elTransform = doc.createElement("ds:Transform");
    		   	// Declares Exclusive XML Canonicalization as the transform applied to the policy
    		   	// document.
    		   	elTransform.setAttribute("Algorithm","http://www.w3.org/2001/10/xml-exc-c14n#");
    		   	elTransforms.appendChild(elTransform);

    		Element elSigPolicyHash = doc.createElementNS(xadesNS, prefix+"SigPolicyHash");
    		elSignaturePolicyId.appendChild(elSigPolicyHash);
    			// Always SHA1 here, whatever digest the constructor stored.
    			DigestAlgorithm dig = new SHA1();
    			elSigPolicyHash.appendChild(dig.getXMLDigestMethod(doc, prefix));
    			// The XML policy document is fetched again on every call, through the same "PAs"
    			// cache and proxy used by the constructors.
    			byte[] policyBts = (new CachedFile("PAs",sigPolicyUrlXML)).getBytes(ICPBravoUtil.getProxy());
    			// Both the fetched bytes and the stored sigXmlHash go to getXMLDigestValue, which
    			// produces the DigestValue element.
    			elSigPolicyHash.appendChild(dig.getXMLDigestValue(doc, prefix, policyBts, sigXmlHash));

    		Element elSigPolicyQualifiers = doc.createElementNS(xadesNS, prefix+"SigPolicyQualifiers");
    		elSignaturePolicyId.appendChild(elSigPolicyQualifiers);
    			Element elSigPolicyQualifier = doc.createElementNS(xadesNS, prefix+"SigPolicyQualifier");
    			elSigPolicyQualifiers.appendChild(elSigPolicyQualifier);
    				Element elSPURI = doc.createElementNS(xadesNS, prefix+"SPURI");
    				// Writes sigPolicyUrlXML, the address that was hashed above.
    				elSPURI.setTextContent(sigPolicyUrlXML);
    				elSigPolicyQualifier.appendChild(elSPURI);

    				// The user notice sits inside the same SigPolicyQualifier element as SPURI,
    				// not in a second qualifier.
    				Element elSPUserNotice = doc.createElementNS(xadesNS, prefix+"SPUserNotice");
    				elSigPolicyQualifier.appendChild(elSPUserNotice);
    					Element elNoticeRef = doc.createElementNS(xadesNS, prefix+"NoticeRef");
    					elSPUserNotice.appendChild(elNoticeRef);
    						Element elOrganization = doc.createElementNS(xadesNS, prefix+"Organization");
    						elOrganization.setTextContent(organization);
    						elNoticeRef.appendChild(elOrganization);
    						// NoticeNumbers is appended with no children; the numbers field is not
    						// written into the XML.
    						Element elNoticeNumbers = doc.createElementNS(xadesNS, prefix+"NoticeNumbers");
    						elNoticeRef.appendChild(elNoticeNumbers);
    					Element elExplicitText = doc.createElementNS(xadesNS, prefix+"ExplicitText");
    					// explicitText comes from the nine-argument constructor, directly or by
    					// way of the six-argument and Node constructors.
    					elExplicitText.setTextContent(explicitText);
    					elSPUserNotice.appendChild(elExplicitText);

    	// Only the new subtree is returned; the caller attaches it into doc.
    	return toReturn;
    }

}
