package br.com.garvirio.ICPBravo.cms;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.SignedData;
import org.bouncycastle.asn1.cms.SignerInfo;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.BERConstructedOctetString;
import org.bouncycastle.asn1.BERSet;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.CertificateList;
import org.bouncycastle.asn1.x509.X509CertificateStructure;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRL;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.cms.content.Content;
import br.com.garvirio.ICPBravo.cms.policies.CMSPolicy;
import br.com.garvirio.ICPBravo.cms.policies.ICPBrasilPolicy;
import br.com.garvirio.ICPBravo.cms.policies.Policy;
import br.com.garvirio.ICPBravo.exceptions.ExistentSignatureException;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.cert.CRLException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * When built for encoding, _data holds the content and the signers are signed only when the
 * encoding is asked for. When parsed, the signers, certificates and CRLs of the source are
 * filled, and _data holds the encapsulated content (null for a detached signature) or, for
 * XML-DSig, the whole XML document.
 */
public class CMSSignedData extends CMSContentInfo {

	protected List<CMSSignerInformation> _signers = new ArrayList<CMSSignerInformation>();
	protected List<X509CRL> _crls = new ArrayList<X509CRL>();

	private List<X509Certificate> _chain = new ArrayList<X509Certificate>();
	private Policy _policy = null;
	private boolean _encapsulate = true;
	// Tipo do conteúdo encapsulado; um carimbo de tempo, por exemplo, encapsula um TSTInfo.
	private ASN1ObjectIdentifier _contentType = OIWObjectIdentifiers.DER_PKCS7_Data;

	public CMSSignedData() {
	}

	/**
	 * The policy is used by the signers added without one.
	 */
	public CMSSignedData(Policy policy) {
		this._policy = policy;
	}

	public CMSSignedData(byte[] source) throws Exception {
		this(new BytesContent(source));
	}

	public CMSSignedData(ContentInfo source) throws Exception {
		this(new BytesContent(source.getEncoded()));
	}

	public CMSSignedData(Content source) throws Exception {
		this.initialize(source, null, null);
	}

	/**
	 * Reads a signature kept apart from its content. The content, when given, must match the
	 * encapsulated one, if any.
	 */
	public static CMSSignedData getSignedDataFromStorage(byte[] signedData, byte[] data, iCMSCertSource certSource, iCMSCRLSource crlSource) throws Exception {
		CMSSignedData toReturn = new CMSSignedData();
		toReturn.initialize(new BytesContent(signedData), certSource, crlSource);
		if (data != null)
			toReturn.setData(data);
		return toReturn;
	}

	/**
	 * Parses the source. Without a certificate source the signers are looked up among the
	 * certificates the source carries. With a CRL source, the CRL of every level of each signer's
	 * chain is fetched at the signing time when the source carries none for that issuer.
	 */
	protected void initialize(Content source, iCMSCertSource certSource, iCMSCRLSource crlSource) throws Exception {
		if (source.isXMLDSigCMSContent()) {
			this._data = source;
			Document doc = ICPBravoUtil.stringToDocument(source.getContent());
			registerIds(doc.getDocumentElement());
			NodeList signatures = doc.getElementsByTagName("ds:Signature");
			for (int i = 0; i < signatures.getLength(); i++)
				this._signers.add(new CMSSignerInformation(this, signatures.item(i)));
			return;
		}

		// The source must be a ContentInfo wrapping SignedData. Any other structure fails here.
		SignedData signedData = SignedData.getInstance(getContentInfoASN1(source).getContent());

		ContentInfo encapContentInfo = signedData.getEncapContentInfo();
		this._contentType = encapContentInfo.getContentType();
		if (encapContentInfo.getContent() != null)
			this._data = new BytesContent(ASN1OctetString.getInstance(encapContentInfo.getContent()).getOctets());
		else
			this._encapsulate = false;

		List<ICPBravoCertificate> certs = new ArrayList<ICPBravoCertificate>();
		ASN1Set certSet = signedData.getCertificates();
		if (certSet != null)
			for (int i = 0; i != certSet.size(); i++) {
				// Only plain certificates; attribute and other certificates come tagged.
				DEREncodable obj = certSet.getObjectAt(i);
				if (obj instanceof ASN1Sequence) {
					// The signers take the provider from their certificate's manager.
					ICPBravoCertificate cert = new ICPBravoCertificate(ICPBravoManager.getDefaultICPManager(), null, ((ASN1Sequence) obj).getEncoded());
					certs.add(cert);
					this.addCert(cert);
				}
			}

		ASN1Set crlSet = signedData.getCRLs();
		if (crlSet != null)
			for (int i = 0; i != crlSet.size(); i++) {
				DEREncodable obj = crlSet.getObjectAt(i);
				if (obj instanceof ASN1Sequence)
					this.addCrl(new ICPBravoCRL(CertificateList.getInstance(obj), null));
			}

		if (certSource == null)
			certSource = new CMSCertSourceList(certs);

		ASN1Set signerInfos = signedData.getSignerInfos();
		for (int i = 0; i != signerInfos.size(); i++) {
			CMSSignerInformation si = new CMSSignerInformation(this, SignerInfo.getInstance(signerInfos.getObjectAt(i)), certSource);
			// A counter-signature is checked against the rules of its purpose.
			if (si.getPolicy() instanceof ICPBrasilPolicy)
				((ICPBrasilPolicy) si.getPolicy()).setCMSSignedData(this);
			this._signers.add(si);
		}

		if (crlSource != null)
			for (CMSSignerInformation si : this._signers) {
				Date signTime = si.getSignatureDateTime();
				ICPBravoCertificate cert = si.getCertificate();
				while (!cert.isAutoSign() && cert.getCertificateIssuer() != null) {
					if (this.getCrl(cert.getCertificateIssuer(), signTime) == null) {
						ICPBravoCRL crl = crlSource.getCRL(cert, signTime);
						if (crl != null)
							this.addCrl(crl);
					}
					cert = cert.getCertificateIssuer();
				}
			}
	}

	/**
	 * Marks the "Id" attributes as XML ids, so that references to them resolve. When two elements
	 * carry the same value the first one in document order keeps it.
	 */
	private static void registerIds(Element element) {
		Attr id = element.getAttributeNodeNS(null, "Id");
		if (id != null && element.getOwnerDocument().getElementById(id.getValue()) == null)
			element.setIdAttributeNode(id, true);
		NodeList children = element.getChildNodes();
		for (int i = 0; i < children.getLength(); i++)
			if (children.item(i) instanceof Element)
				registerIds((Element) children.item(i));
	}

	// Assinantes
	//------------------------------------------------
	public CMSSignerInformation addSigner(ICPBravoCertificate signer) throws Exception {
		return this.addSigner(signer, signer.getSignatureAlgorithm());
	}

	public CMSSignerInformation addSigner(ICPBravoCertificate signer, Policy policy) throws Exception {
		return this.addSigner(signer, signer.getSignatureAlgorithm(), policy);
	}

	public CMSSignerInformation addSigner(ICPBravoCertificate signer, SignatureAlgorithmBase algorithm) throws Exception {
		return this.addSigner(signer, algorithm, (Policy) null);
	}

	/**
	 * The signer is signed when the encoding is asked for, over the data set by then. Without a
	 * policy the one given at construction is used, or plain CMS. The signer's certificate (with
	 * its chain, when the policy appends it) and, when the policy appends CRLs, the CRLs of its
	 * chain go into the signed data.
	 */
	public CMSSignerInformation addSigner(ICPBravoCertificate signer, SignatureAlgorithmBase algorithm, Policy policy) throws Exception {
		if (policy == null)
			policy = (this._policy != null) ? this._policy : new CMSPolicy();
		// Sobre um SignedData já existente a política passa a ser de contra-assinatura.
		if (policy instanceof ICPBrasilPolicy)
			((ICPBrasilPolicy) policy).setCMSSignedData(this);

		CMSSignerInformation toReturn = new CMSSignerInformation(this, signer, algorithm, policy);

		if (policy.isAppendChain())
			this.addChain(signer);
		else
			this.addCert(signer);
		if (policy.isAppendCRL())
			this.addCrls(signer);

		this._signers.add(toReturn);
		return toReturn;
	}

	/**
	 * Walks up the issuer chain adding each level's CRL that is missing. A CRL that cannot be had
	 * stops the walk, and the signing goes on without it.
	 */
	private void addCrls(ICPBravoCertificate cert) {
		try {
			while (!cert.isAutoSign() && cert.getCertificateIssuer() != null) {
				if (this.getCrl(cert.getCertificateIssuer(), null) == null)
					this.addCrl(cert.getCrl());
				cert = cert.getCertificateIssuer();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Adds a signer that is already signed, with its certificate. A signer whose certificate is
	 * already among the signers is refused with ExistentSignatureException.
	 */
	public void addSigner(CMSSignerInformation signer) throws ExistentSignatureException {
		for (CMSSignerInformation si : this._signers)
			if (si.getCertificate().equals(signer.getCertificate()))
				throw new ExistentSignatureException();
		this.addCert(signer.getCertificate());
		this._signers.add(signer);
	}

	/**
	 * Joins the signers, certificates and CRLs of another signed data over the same content.
	 */
	public void addSignature(CMSSignedData signature) throws ExistentSignatureException {
		for (CMSSignerInformation signer : signature.getSigners())
			this.addSigner(signer);
		for (X509Certificate cert : signature.getChain())
			this.addCert(cert);
		for (X509CRL crl : signature.getCrls())
			this.addCrl((ICPBravoCRL) crl);
	}

	public void removeSigner(CMSSignerInformation signer) {
		this._signers.remove(signer);
	}

	public List<CMSSignerInformation> getSigners() {
		// The live list is returned.
		return this._signers;
	}

	/**
	 * The signers of this structure followed, for a counter-signature, by those of the signed
	 * data it signs, down every level.
	 */
	public List<CMSSignerInformation> getAllSigners() {
		List<CMSSignerInformation> toReturn = new ArrayList<CMSSignerInformation>(this._signers);
		if (this.isCounterSignature())
			toReturn.addAll(((CMSSignedData) this.getDataAsContentInfo()).getAllSigners());
		return toReturn;
	}

	public boolean doesTheSignerExist(ICPBravoCertificate cert) {
		for (CMSSignerInformation signer : this._signers)
			if (cert.equals(signer.getCertificate()))
				return true;
		return false;
	}

	// Certificados e LCRs
	//------------------------------------------------
	/**
	 * A certificate already present (same encoding) is not added again. Null is ignored.
	 */
	public void addCert(X509Certificate cert) {
		if (cert != null && !this._chain.contains(cert))
			this._chain.add(cert);
	}

	/**
	 * Adds the certificate and, for an ICPBravoCertificate, its whole chain.
	 */
	public void addChain(X509Certificate cert) throws Exception {
		this.addCert(cert);
		if (cert instanceof ICPBravoCertificate)
			for (X509Certificate chainCert : ((ICPBravoCertificate) cert).getListChain())
				this.addCert(chainCert);
	}

	/**
	 * A CRL already present (same encoding) is not added again. Null is ignored.
	 */
	public void addCrl(ICPBravoCRL crl) {
		if (crl != null && !this._crls.contains(crl))
			this._crls.add(crl);
	}

	public List<X509Certificate> getChain() {
		return this._chain;
	}

	public List<X509CRL> getCrls() {
		return this._crls;
	}

	/**
	 * The first CRL issued by the issuer and valid at the date (now, when null), or null.
	 */
	public ICPBravoCRL getCrl(ICPBravoCertificate issuer, Date date) {
		if (issuer == null)
			return null;
		for (X509CRL x509crl : this._crls) {
			// Only ICPBravoCRL instances are added.
			ICPBravoCRL crl = (ICPBravoCRL) x509crl;
			if ((date == null ? crl.isValid() : crl.isValid(date)) && crl.isFromIssuer(issuer))
				return crl;
		}
		return null;
	}

	public ASN1EncodableVector constroiChain() throws CertificateEncodingException, IOException {
		ASN1EncodableVector toReturn = new ASN1EncodableVector();
		for (X509Certificate cert : this._chain)
			toReturn.add(X509CertificateStructure.getInstance(ASN1Object.fromByteArray(cert.getEncoded())));
		return toReturn;
	}

	public ASN1EncodableVector constroiCRLs() throws CRLException, IOException {
		ASN1EncodableVector toReturn = new ASN1EncodableVector();
		for (X509CRL crl : this._crls)
			toReturn.add(CertificateList.getInstance(ASN1Object.fromByteArray(crl.getEncoded())));
		return toReturn;
	}

	// Codificação
	//------------------------------------------------
	/**
	 * When false the content is left out of the encoding (detached signature).
	 */
	public void setEncapsulate(boolean encapsulate) {
		this._encapsulate = encapsulate;
	}

	/**
	 * The encapsulated content, with the content the certificate signs. Without the content the
	 * ContentInfo carries only its type.
	 */
	public ContentInfo createContentInfo(ICPBravoCertificate cert, boolean encapsulate) {
		Content data = (cert == null) ? this.getData() : this.getData(cert);
		if (encapsulate && data != null)
			return new ContentInfo(this._contentType, new BERConstructedOctetString(data.getContent()));
		return new ContentInfo(this._contentType, null);
	}

	/**
	 * Signs the signers that have no SignerInfo yet. A signature already set with setSign is kept,
	 * and once built the SignerInfo is reused by later encodings.
	 */
	private SignerInfo getSignerInfo(CMSSignerInformation signer) throws Exception {
		SignerInfo toReturn = signer.getSignerInfo();
		if (toReturn == null) {
			Pkcs9 signedAttributes = signer.generateSignedAttributes();
			signer.signSignedAttributes(signedAttributes.getDEREncoded());
			toReturn = signer.generateSignerInfo(signedAttributes, signer.generateUnsignedAttributes(signedAttributes), false, true);
		}
		return toReturn;
	}

	@Override
	protected ASN1Encodable getASN1Content() throws Exception {
		ASN1EncodableVector digestAlgorithms = new ASN1EncodableVector();
		ASN1EncodableVector signerInfos = new ASN1EncodableVector();
		List<AlgorithmIdentifier> digests = new ArrayList<AlgorithmIdentifier>();

		// The signers go first: a counter-signature adds the certificates it signs over.
		for (CMSSignerInformation signer : this._signers) {
			SignerInfo signerInfo = this.getSignerInfo(signer);
			if (!digests.contains(signerInfo.getDigestAlgorithm())) {
				digests.add(signerInfo.getDigestAlgorithm());
				digestAlgorithms.add(signerInfo.getDigestAlgorithm());
			}
			signerInfos.add(signerInfo);
		}

		ASN1EncodableVector certificates = this.constroiChain();
		ASN1EncodableVector crls = this.constroiCRLs();
		return new SignedData(
			new DERSet(digestAlgorithms),
			this.createContentInfo(null, this._encapsulate),
			certificates.size() == 0 ? null : new BERSet(certificates),
			crls.size() == 0 ? null : new BERSet(crls),
			new DERSet(signerInfos));
	}

	@Override
	protected DERObjectIdentifier getASN1ContentType() {
		return OIWObjectIdentifiers.DER_PKCS7_SignedData;
	}

	@Override
	public String getXMLEncoded(CMSSignerInformation.XmlEncapsulated type, String tagName) throws Exception {
		return getXMLEncoded(type, tagName, "UTF-8");
	}

	/**
	 * Generates the XAdES signatures of the signers.
	 * Enveloped: the data is an XML document and the signatures go inside the element named
	 * tagName (the root when null or absent). Enveloping: the data goes, with the id tagName,
	 * inside the signature. Detached: the signature refers to tagName, or to the data's reference
	 * when null. CounterSignature: the data is an XML-DSig document and the signature refers to the
	 * element whose id is tagName.
	 */
	@Override
	public String getXMLEncoded(CMSSignerInformation.XmlEncapsulated type, String tagName, String charSet) throws Exception {
		Document doc;
		Node node;
		Element content = null;
		switch (type) {
			case Enveloping:
				doc = ICPBravoUtil.createNew();
				node = doc.createElementNS(null, "Signatures");
				doc.appendChild(node);
				Document data = null;
				try {
					data = ICPBravoUtil.stringToDocument(this.getDataBytes());
				} catch (Exception e) {
					// Não é XML: vai em Base64
				}
				if (data != null) {
					content = (Element) doc.importNode(data.getDocumentElement(), true);
				} else {
					content = doc.createElementNS(null, tagName);
					content.setTextContent(this.getData().getBase64Encoded());
				}
				// The content is signed here and checked later inside the signature, where the "ds"
				// prefix is in scope: declaring it on the content keeps both canonical forms equal.
				content.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:ds", "http://www.w3.org/2000/09/xmldsig#");
				content.setAttributeNS(null, "Id", tagName);
				content.setIdAttributeNS(null, "Id", true);
				node.appendChild(content);
				break;
			case Detached:
				doc = ICPBravoUtil.createNew();
				node = doc;
				if (this._signers.size() > 1) {
					// A document holds a single root: the signatures share one.
					node = doc.createElementNS(null, "Signatures");
					doc.appendChild(node);
				}
				if (tagName == null)
					tagName = this.getData().getReference();
				break;
			default:
				doc = ICPBravoUtil.stringToDocument(this.getDataBytes());
				registerIds(doc.getDocumentElement());
				node = doc.getDocumentElement();
				if (type == CMSSignerInformation.XmlEncapsulated.Enveloped && tagName != null
						&& doc.getElementsByTagName(tagName).getLength() > 0)
					node = doc.getElementsByTagName(tagName).item(0);
				break;
		}

		// Each new signature is appended after the existing ones, so its position is their count.
		for (CMSSignerInformation signer : this._signers)
			signer.generateXMLDSig(node, doc, tagName, type, false, doc.getElementsByTagName("ds:Signature").getLength());

		if (content != null) {
			// The data already went inside the signatures.
			node.removeChild(content);
			if (node.getChildNodes().getLength() == 1)
				return ICPBravoUtil.nodeToString(node.getFirstChild(), charSet);
		}
		return ICPBravoUtil.nodeToString(doc, charSet);
	}

	// Verificação
	//------------------------------------------------
	/**
	 * Checks every signer over its data. Signed data with no signer fails.
	 */
	public void verify() throws Exception {
		if (this._signers.isEmpty())
			throw new Exception("Não foi encontrada nenhuma assinatura");
		for (CMSSignerInformation signer : this._signers)
			signer.verify(this.getData(signer.getCertificate()));
	}

	public boolean isValid() {
		try {
			this.verify();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public void verifyICPBrasilSignature() throws Exception {
		this.verifyICPBrasilSignature(ICPBravoManager.getICPBrasilManager());
	}

	/**
	 * Checks every signer against the ICP-Brasil rules, with trustedChain as the trusted roots.
	 */
	public void verifyICPBrasilSignature(ICPBravoManager trustedChain) throws Exception {
		if (this._signers.isEmpty())
			throw new Exception("Não foi encontrada nenhuma assinatura");
		for (CMSSignerInformation signer : this._signers)
			signer.verifyICPBrasilSignature(trustedChain);
	}

	public void verifyPolicies() throws Exception {
		for (CMSSignerInformation signer : this._signers)
			signer.verifyPolicies();
	}

	// Métodos e atributos complementares para manipulação de arquivos
	//------------------------------------------------
	public static String fileSignedName(String arquivo) throws FileNotFoundException {
		// Signed-file naming with the ".p7s" extension.
		return fileSignedName(arquivo, ".p7s");
	}
}
