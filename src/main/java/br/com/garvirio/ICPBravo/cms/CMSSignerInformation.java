/*
 * Models one signer inside a signed-data package and handles it in two forms: an ASN.1 CMS/PKCS#7
 * `SignerInfo`, or an XML-DSig/XAdES `ds:Signature` element. A new signer is built from a
 * certificate, algorithm and policy. An existing one is loaded from a parsed `SignerInfo` or from
 * a signature DOM node. Signed and unsigned attributes, the raw signature value and the built
 * `SignerInfo` are cached in fields and filled on demand. The `Policy` object generates
 * attributes, timestamps and checks, and it calls back into this object. Whether
 * `_XMLSignatureNode` is set decides which branch the byte-producing methods take: canonicalized
 * XML elements or concatenated DER pieces. For a new CMS signature the usual order is to generate
 * signed attributes, sign them, build the `SignerInfo`, then add unsigned attributes such as
 * timestamps.
 */
package br.com.garvirio.ICPBravo.cms;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.SignerIdentifier;
import org.bouncycastle.asn1.cms.SignerInfo;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.BERSet;
import org.bouncycastle.asn1.BERTaggedObject;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.x509.SubjectKeyIdentifier;
import org.bouncycastle.asn1.x509.TBSCertificateStructure;
import br.com.garvirio.ICPBravo.certs.CertificateAttribute;
import br.com.garvirio.ICPBravo.certs.ICPBravoCA;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRL;
import br.com.garvirio.ICPBravo.cms.content.Base64Content;
import br.com.garvirio.ICPBravo.cms.content.Content;
import br.com.garvirio.ICPBravo.cms.pkcs9.ArchiveTimestampAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ArchiveTimestampAttributeV2;
import br.com.garvirio.ICPBravo.cms.pkcs9.CommitmentTypeIndicationAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CompleteCertificateRefsAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CompleteRevocationRefsAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ContentTypeAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ESCTimestampAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.FriendlyNameAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.MessageDigestAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.Pkcs9Attribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureTimestampTokenAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigningTimeAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.UnsignedAttribute;
import br.com.garvirio.ICPBravo.cms.policies.ICPBrasilPolicy;
import br.com.garvirio.ICPBravo.cms.policies.Policy;
import br.com.garvirio.ICPBravo.exceptions.ChaveInvalidaException;
import br.com.garvirio.ICPBravo.exceptions.ErroIrrecuperavelEmChaveException;
import br.com.garvirio.ICPBravo.exceptions.ErroKeystoreException;
import br.com.garvirio.ICPBravo.exceptions.InvalidFieldException;
import br.com.garvirio.ICPBravo.exceptions.ManagerNotInitialedException;
import br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException;
import br.com.garvirio.ICPBravo.exceptions.SigningException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.tsp.TimeStampToken;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;
import br.com.garvirio.ICPBravo.util.Arrays;
import br.com.garvirio.ICPBravo.util.DataProtocol;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;
import br.com.garvirio.ICPBravo.util.ICPBravoValidationResults;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import javax.xml.crypto.AlgorithmMethod;
import javax.xml.crypto.KeySelector;
import javax.xml.crypto.KeySelectorException;
import javax.xml.crypto.KeySelectorResult;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.XMLStructure;
import javax.xml.crypto.dom.DOMStructure;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLObject;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.keyinfo.KeyValue;
import javax.xml.crypto.dsig.keyinfo.X509Data;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;

import org.jcp.xml.dsig.internal.dom.DOMX509Data;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CMSSignerInformation implements iXades
	{
	protected CMSSignedData _CMSSignedData;
	private ICPBravoCertificate _certificate;
	private SignatureAlgorithmBase _algorithm;
	/**
	 * Cached CMS `SignerInfo`. Clearing it to null makes the next `generateSignerInfo` call
	 * rebuild it. While it is non-null, `generateXMLDSig` refuses to run.
	 */
	private SignerInfo _ASN1signerInfo = null;
	/**
	 * XML validation state, filled only by the `Node` constructor and `generateXMLDSig`. A
	 * non-null `_XMLSignatureNode` switches the byte builders below into XML mode.
	 */
	private XMLSignature _XMLsignature = null;
	private DOMValidateContext _XMLValContext = null;
	private Element _XMLSignatureNode;
	/**
	 * Cached signature value. `signSignedAttributes` computes it only while this is null, so a
	 * second call returns the first result.
	 */
	private byte[] _currentSign = null;
	/**
	 * Both attribute sets start null. The getters and generators create them lazily, and several
	 * checks treat null as "not generated yet".
	 */
	private Pkcs9 _signedAttributes, _unsignedAttributes = null;
	private Policy _policy = null;
	/**
	 * A `_version` of 0 lets `generateSignerInfo` pick the `SignerInfo` version from the
	 * certificate; 1 or 3 forces that version.
	 */
	private int _level = 0, _version = 0;

	/**
	 * Tag names used by `getElement` to build the XAdES container tree. Each is prefixed with
	 * `prefix` when it is created.
	 */
	public static final String prefix = "xa:";
	public static final String QualifyingProperties = "xa:QualifyingProperties";
	public static final String SignedProperties = "SignedProperties";
	public static final String UnsignedProperties = "UnsignedProperties";
	public static final String SignedDataObjectProperties = "SignedDataObjectProperties";
	public static final String DataObjectFormat = "DataObjectFormat";
	public static final String DataObjectFormatType = "DataObjectFormatType";
	public static final String Description = "Description";
	public static final String ObjectIdentifier = "ObjectIdentifier";
	public static final String MimeType = "MimeType";
	public static final String Encoding = "Encoding";
	public static final String ObjectReference = "ObjectReference";
	public static final String SignedSignatureProperties = "SignedSignatureProperties";
	public static final String UnsignedSignatureProperties = "UnsignedSignatureProperties";
	public static final String SignatureProductionPlace = "SignatureProductionPlace";
	public static final String SignerRole = "SignerRole";

	/**
	 * Drops the cached `SignerInfo` so the next `generateSignerInfo` call rebuilds it with the new
	 * identifier form. Only 0, 1 and 3 are accepted there.
	 */
	public void setVersion(int version)
		{
		_version = version;
		_ASN1signerInfo = null;
		}

	public int getLevel()
		{
		return _level;
		}

	protected void setLevel(int level)
		{
		_level = level;
		}

	public Policy getPolicy()
		{
		return _policy;
		}

	/**
	 * Only stores the arguments; no attributes or signature exist yet. The policy must be non-null
	 * before `generateSignedAttributes`, because that call delegates to it.
	 */
	public CMSSignerInformation(CMSSignedData cmsSignedData, ICPBravoCertificate certificate, SignatureAlgorithmBase algorithm, Policy policy) throws ChaveInvalidaException, NotSuportedAlgorithmException, SigningException, InvalidFieldException, ErroIrrecuperavelEmChaveException, ErroKeystoreException, ManagerNotInitialedException
		{
		_CMSSignedData = cmsSignedData;
		_certificate = certificate;
		_algorithm = algorithm;
		_policy = policy;
		}

	/**
	 * Construtor de Alto Nível
	 * @param cmsSignedData
	 * @param signerInfo
	 * @param ds Fonte de Certificados
	 * @throws Exception
	 */
	public CMSSignerInformation(CMSSignedData cmsSignedData, SignerInfo signerInfo, iCMSCertSource ds) throws Exception
		{
		// Asks the certificate source for the certificate that matches the `SignerInfo`, then
		// continues in the private constructor.
		this(cmsSignedData, ds.getCertificate(signerInfo), signerInfo);
		}

	private CMSSignerInformation(CMSSignedData cmsSignedData, ICPBravoCertificate certificate, SignerInfo signerInfo) throws Exception
		{
		// Registers the signer's certificate in the package before anything else reads it.
		cmsSignedData.addCert(certificate);

		_CMSSignedData = cmsSignedData;
		_certificate = certificate;
		try
			{
			// Rebuilds the digest and asymmetric algorithm pair from the identifiers recorded in
			// the `SignerInfo`.
			_algorithm = new SignatureAlgorithm(certificate.getManager().getProvider(), signerInfo);
			}
		catch (NoSuchAlgorithmException e)
			{
			throw e;
			}
		// Must be set before the next lines, because `getAuthenticateAttributes` and
		// `getUnauthenticateAttributes` read this field, and `getSignature` falls back to its
		// encrypted digest.
		_ASN1signerInfo = signerInfo;

		_signedAttributes = new Pkcs9(getAuthenticateAttributes());
		_unsignedAttributes = new Pkcs9(getUnauthenticateAttributes());
		_currentSign = getSignature();

		// Needs both attribute sets non-null, which the lines above guarantee, since each is
		// wrapped in a `Pkcs9` even when the ASN.1 set is absent.
		addCertificateAttributes();

		// Done last because the policy is detected from the attributes loaded above.
		_policy = Policy.getInstance(this);
		}

	private void addCertificateAttribute(CertificateAttribute atributo)
		{
		_certificate.addGeneralInformation(atributo);
		}

	public void setXMLAlg() throws NotSuportedAlgorithmException
		{
		// Keeps the asymmetric part of the current algorithm and pairs it with a SHA-1 digest.
		_algorithm = new SignatureAlgorithm(new SHA1(), _algorithm.getSign());
		}

	public CMSSignedData getCMSSignedData()
		{
		return _CMSSignedData;
		}

	public Pkcs9 generateSignedAttributes() throws Exception
		{
		// Uses the content that the package associates with this signer's certificate.
		return generateSignedAttributes(_CMSSignedData.getData(_certificate).getContent());
		}

	public Pkcs9 generateSignedAttributes(byte[] content) throws Exception
		{
		// Memoized: once a set exists, later calls return it even if `content` differs.
		// `clearSign` or `setSignedAttributes` is needed to replace it.
		if (_signedAttributes == null) _signedAttributes = _policy.generateSignedAttributes(content, _certificate, _algorithm);
		return _signedAttributes;
		}

	public void addUnsignedAttribute(String nomeNod, AttributeElement element)
		{
		// The first element registered under a tag name stays; later ones with the same name are
		// ignored. Hashtable rejects null keys and values.
		if (unsignedNodes.get(nomeNod) == null) unsignedNodes.put(nomeNod, element);
		}

	public Pkcs9 generateUnsignedAttributes(Pkcs9 signedAtts) throws Exception
		{
		// When no unsigned set exists yet, the policy is asked to build it; it works through
		// callbacks on this object.
		if (_unsignedAttributes == null)
			{
			_policy.generateUnsignedAttributes(this);
			}
		// Returns null when there are neither unsigned attributes nor XML unsigned nodes, so
		// callers can omit the unsigned field entirely.
		if ((_unsignedAttributes == null || _unsignedAttributes.size() == 0)
				&& (unsignedNodes == null || unsignedNodes.size() == 0)) return null;
		return _unsignedAttributes;
		}

	/**
	 * In XML mode the content is hashed as part of the archive bytes, so an empty array is
	 * returned here; in CMS mode the encapsulated data bytes are returned.
	 */
	public byte[] generateContentBytes() throws Exception
		{
		if (_XMLSignatureNode != null)
			{
			return new byte[0];
			}
		else
			{
			return getCMSSignedData().getDataBytes();
			}
		}

	public byte[] getSignatureTsTMessageImprint() throws IOException
		{
		SignatureTimestampTokenAttribute att = (SignatureTimestampTokenAttribute) getUnsignedAttributes().getAttribute(SignatureTimestampTokenAttribute.class);
		// No signature timestamp yet gives null. Otherwise the hash that the timestamp authority
		// signed is returned, for comparison with recomputed bytes.
		if (att == null) return null;
		return att.getSignedData().getTimeStampInfo().getMessageImprint().getHashedMessage();
		}

	/**
	 * Builds the bytes covered by the ESC timestamp. In XML mode the signature timestamp, complete
	 * certificate references and complete revocation references must already be in
	 * `unsignedNodes`.
	 */
	public byte[] generateESCBytes() throws Exception
		{
		if (_XMLSignatureNode != null)
			{
			String retorno = new String();
			byte[] toRet = null;

			Element[] signValue = new Element[] {
					(Element) _XMLSignatureNode.getElementsByTagName("ds:SignatureValue").item(0),
					this.unsignedNodes.get("xa:SignatureTimeStamp").element,
					this.unsignedNodes.get("xa:CompleteCertificateRefs").element,
					this.unsignedNodes.get("xa:CompleteRevocationRefs").element };

			// Resgata a canonicalizacao dos arquivos XML
			for (Element elemento : signValue)
				{
				// The unsigned elements get explicit `ds` and `xa` namespace declarations so their
				// canonical form carries the namespaces; `SignatureValue` is taken from inside the
				// signature tree.
				if (!elemento.getNodeName().equalsIgnoreCase("ds:SignatureValue"))
					{
					elemento.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:ds", "http://www.w3.org/2000/09/xmldsig#");
					elemento.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:xa", "http://uri.etsi.org/01903/v1.3.2#");
					}

				// Inclusive C14N forms are appended in the fixed array order: `SignatureValue`,
				// `SignatureTimeStamp`, `CompleteCertificateRefs`, `CompleteRevocationRefs`. The
				// resulting hash depends on that order.
				retorno = retorno.concat(ICPBravoUtil.getElementCanonicalized(elemento, "http://www.w3.org/TR/2001/REC-xml-c14n-20010315"));
				}
			// Converted with the platform default charset.
			toRet = retorno.getBytes();
			return toRet;
			}
		else
			{
			// CMS mode: the signature value followed by the DER encodings of the signature
			// timestamp, certificate references and revocation references attributes. All three
			// attributes must be present.
			Pkcs9 unsignedAttributes = _unsignedAttributes;
			SignatureTimestampTokenAttribute stst = (SignatureTimestampTokenAttribute) unsignedAttributes
					.getAttribute(SignatureTimestampTokenAttribute.class);
			CompleteCertificateRefsAttribute certificates = (CompleteCertificateRefsAttribute) unsignedAttributes
					.getAttribute(CompleteCertificateRefsAttribute.class);
			CompleteRevocationRefsAttribute crls = (CompleteRevocationRefsAttribute) unsignedAttributes
					.getAttribute(CompleteRevocationRefsAttribute.class);

			byte[] signBts = getSignatureToTimeStamp();
			byte[] ststBts = stst.getAttributeASN1().getDEREncoded();
			byte[] certBts = certificates.getAttributeASN1().getDEREncoded();
			byte[] crlBts = crls.getAttributeASN1().getDEREncoded();

			byte[] toRet = signBts;
			toRet = Arrays.sum(toRet, ststBts);
			toRet = Arrays.sum(toRet, certBts);
			toRet = Arrays.sum(toRet, crlBts);
			return toRet;
			}
		}

	public byte[] getESCTsTMessageImprint() throws IOException
		{
		ESCTimestampAttribute att = (ESCTimestampAttribute) getUnsignedAttributes().getAttribute(ESCTimestampAttribute.class);
		// Null when no ESC timestamp attribute exists; otherwise it returns the hash stamped by
		// the authority.
		if (att == null) return null;
		return att.getSignedData().getTimeStampInfo().getMessageImprint().getHashedMessage();
		}

	public byte[] generateCertCRLBytes() throws IOException
		{
		// XML mode contributes no separate certificate/CRL bytes. CMS mode concatenates the DER of
		// both reference attributes, which must both be present.
		if (_XMLSignatureNode != null)
			{
			return new byte[0];
			}
		else
			{
			CompleteCertificateRefsAttribute certificates = (CompleteCertificateRefsAttribute) getUnsignedAttributes().getAttribute(CompleteCertificateRefsAttribute.class);
			CompleteRevocationRefsAttribute crls = (CompleteRevocationRefsAttribute) getUnsignedAttributes().getAttribute(CompleteRevocationRefsAttribute.class);

			byte[] certEncoded = certificates.getAttributeASN1().getDEREncoded();
			byte[] crlEncoded = crls.getAttributeASN1().getDEREncoded();
			return Arrays.sum(certEncoded, crlEncoded);
			}
		}

	public byte[] generateArchiveBytes() throws Exception
		{
		// Both archive timestamp versions hash the same V2 byte layout.
		return generateArchiveV2Bytes();
		}

	public byte[] generateArchiveV2Bytes() throws Exception
		{
		if (_XMLSignatureNode != null)
			{
			// XML mode: concatenates canonical forms of the signed document without this
			// signature, the signature parts and the unsigned XAdES elements.
			byte[] toRet = null;
			ArrayList<Element> signValue = new ArrayList<Element>();
			StringBuffer retorno = new StringBuffer();

			// Conteudo Encapsulado pelo Certificado
			String dadoEncap = new String(_CMSSignedData.getDataBytes());
			try
				{
				Document encapsulated = ICPBravoUtil.stringToDocument(dadoEncap);
				// Lido de volta, o documento traz esta assinatura: o conteudo assinado e o documento sem ela
				NodeList sigs = encapsulated.getElementsByTagName("ds:Signature");
				// Walks backwards because `getElementsByTagName` returns a live list; removing an
				// item shifts the later indices. Only the signature whose `Id` matches this one is
				// removed.
				for (int a = sigs.getLength() - 1; a >= 0; a--)
					if (((Element) sigs.item(a)).getAttribute("Id").equals(_XMLSignatureNode.getAttribute("Id"))) sigs.item(a).getParentNode().removeChild(sigs.item(a));
				// The root of the remaining document becomes the first element hashed.
				signValue.add((Element) encapsulated.getFirstChild());
				}
			catch (Exception ex)
				{
				// Nao e XML: encapsula em userData
				retorno.append("<userData id=\"userData\">" + _CMSSignedData.getData().getBase64Encoded()
						+ "</userData>");
				}

			// Nos a serem capturados da assinatura XML
			String[] elmtsSignCapture = new String[] { "ds:KeyInfo", "xa:SignedProperties", "ds:SignedInfo",
					"ds:SignatureValue", "ds:KeyInfo", "xa:SignatureTimeStamp", "xa:CompleteCertificateRefs",
					"xa:CompleteRevocationRefs", "xa:CertificateValues", "xa:RevocationValues" };

			// Pesquisa o XML para capturar o DOM XML
			for (String elmtPesq : elmtsSignCapture)
				{
				// These five names are looked up in `unsignedNodes`. The others come from the
				// first match inside the signature element. `ds:KeyInfo` is listed twice, so it is
				// canonicalized twice.
				if (!elmtPesq.equalsIgnoreCase("xa:SignatureTimeStamp")
						&& !elmtPesq.equalsIgnoreCase("xa:CompleteCertificateRefs")
						&& !elmtPesq.equalsIgnoreCase("xa:CompleteRevocationRefs")
						&& !elmtPesq.equalsIgnoreCase("xa:CertificateValues")
						&& !elmtPesq.equalsIgnoreCase("xa:RevocationValues"))
					{
					signValue.add((Element) _XMLSignatureNode.getElementsByTagName(elmtPesq).item(0));
					}
				else
					{
					// Obtem o elemento nao assinado e adiciona na
					// arquitetura de elementos XadES
					Element noNaoAssinado = unsignedNodes.get(elmtPesq).element;
					noNaoAssinado.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:ds", "http://www.w3.org/2000/09/xmldsig#");
					noNaoAssinado.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:xa", "http://uri.etsi.org/01903/v1.3.2#");
					signValue.add(noNaoAssinado);
					}
				}

			// Resgata a canonicalizacao dos arquivos XML
			for (Element elemento : signValue)
				retorno = retorno.append((ICPBravoUtil.getElementCanonicalized(elemento,
						"http://www.w3.org/TR/2001/REC-xml-c14n-20010315").replaceAll("&#xD;", "")));

			// Carriage-return references are stripped before the text is converted with the
			// platform default charset.
			toRet = retorno.toString().getBytes();
			return toRet;
			}
		else

			{
			// Round-tripping through DER gives a separate copy, so removing the archive timestamps
			// does not alter the signer's own unsigned set.
			Pkcs9 unsignedAttributes = new Pkcs9(new AttributeTable(_unsignedAttributes.getDERAttributes()));
			unsignedAttributes.removeAttribute(ArchiveTimestampAttributeV2.class);
			unsignedAttributes.removeAttribute(ArchiveTimestampAttribute.class);

			CMSSignedData cms = getCMSSignedData();
			Pkcs9 signedAtts = getSignedAttributes();

			// The hashed layout is content info, then certificates as implicit [0] set, then CRLs
			// as implicit [1] set, then the signer info fields.
			byte[] dataBts = cms.createContentInfo(getCertificate(), true).getEncoded();
			byte[] chainBts = new BERTaggedObject(false, 0, new BERSet(cms.constroiChain())).getEncoded();
			byte[] crlBts = new BERTaggedObject(false, 1, new BERSet(cms.constroiCRLs())).getEncoded();

			// Rebuilt with force=true and def=false, so a fresh `SignerInfo` reflects the reduced
			// unsigned set while the cached one stays unchanged.
			SignerInfo si = generateSignerInfo(signedAtts, unsignedAttributes, true, false);
			// Each field is encoded separately. The attribute sets are re-tagged implicit [0] and
			// [1]; when one is absent its part is zero bytes.
			byte[] siBtsVerion = si.getVersion().getEncoded();
			byte[] siBtsSID = si.getSID().getEncoded();
			byte[] siBtsDigestAlgorithm = si.getDigestAlgorithm().getEncoded();
			byte[] siBtsAuthenticatedAttributes = new byte[0];
			if (si.getAuthenticatedAttributes() != null)
				siBtsAuthenticatedAttributes = new DERTaggedObject(false, 0, si.getAuthenticatedAttributes()).getEncoded();
			byte[] siBtsDigestEncryptionAlgorithm = si.getDigestEncryptionAlgorithm().getEncoded();
			byte[] siBtsEncryptedDigest = si.getEncryptedDigest().getEncoded();
			byte[] siBtsUnauthenticatedAttributes = new byte[0];
			if (si.getUnauthenticatedAttributes() != null)
				siBtsUnauthenticatedAttributes = new DERTaggedObject(false, 1, si.getUnauthenticatedAttributes()).getEncoded();
			byte[] siBts = siBtsVerion;
			siBts = Arrays.sum(siBts, siBtsSID);
			siBts = Arrays.sum(siBts, siBtsDigestAlgorithm);
			siBts = Arrays.sum(siBts, siBtsAuthenticatedAttributes);
			siBts = Arrays.sum(siBts, siBtsDigestEncryptionAlgorithm);
			siBts = Arrays.sum(siBts, siBtsEncryptedDigest);
			siBts = Arrays.sum(siBts, siBtsUnauthenticatedAttributes);

			byte[] toRet = dataBts;
			toRet = Arrays.sum(toRet, chainBts);
			toRet = Arrays.sum(toRet, crlBts);
			toRet = Arrays.sum(toRet, siBts);
			return toRet;
			}
		}

	public byte[] getArchiveV2TsTMessageImprint() throws IOException
		{
		ArchiveTimestampAttributeV2 att = (ArchiveTimestampAttributeV2) getUnsignedAttributes().getAttribute(ArchiveTimestampAttributeV2.class);
		// Null without an archive V2 timestamp; otherwise it returns the hash stamped by the
		// authority.
		if (att == null) return null;
		return att.getSignedData().getTimeStampInfo().getMessageImprint().getHashedMessage();
		}

	public byte[] signSignedAttributes(DERSet signedAttr) throws ChaveInvalidaException, NotSuportedAlgorithmException, SigningException, ErroIrrecuperavelEmChaveException, ErroKeystoreException, ManagerNotInitialedException
		{
		// Signs the DER encoding of the attribute set.
		return signSignedAttributes(signedAttr.getDEREncoded());
		}

	public byte[] signSignedAttributes(byte[] signedAttr) throws ChaveInvalidaException, NotSuportedAlgorithmException, SigningException, ErroIrrecuperavelEmChaveException, ErroKeystoreException, ManagerNotInitialedException
		{
		// Signs only on the first call; later calls return the cached value even for different
		// input, until `setSign` replaces it.
		if (_currentSign == null) _currentSign = _algorithm.sign(signedAttr, _certificate);
		return _currentSign;
		}

	public void setSign(byte[] sign)
		{
		// Accepts a signature computed elsewhere. It is used as-is by `generateSignerInfo` and the
		// timestamp methods.
		_currentSign = sign;
		}

	public void setSign(byte[] signedAttributes, byte[] sign) throws Exception
		{
		setSign(signedAttributes, sign, null);
		}

	public void setSign(byte[] signedAttributes, byte[] sign, String tst) throws Exception
		{
		// The signature is stored before the attributes, because `Policy.getInstance` inspects
		// this object.
		setSign(sign);
		Pkcs9 previousAttributes = _signedAttributes;
		setSignedAttributes(signedAttributes);
		Policy attPolicy = Policy.getInstance(this);  // Gera os demais atributos
		// The existing policy object, with its timestamp settings, is kept only when the old
		// policy, the old attributes and a policy id in both sets exist and the two ids are equal;
		// otherwise the newly detected policy replaces it. For example, old id X and new id X
		// keeps it; new id Y replaces it, possibly with null.
		if (attPolicy == null || Policy.getPolicyId(_signedAttributes) == null || _policy == null
				|| previousAttributes == null || Policy.getPolicyId(previousAttributes) == null
				|| !Policy.getPolicyId(_signedAttributes).getId().equals(Policy.getPolicyId(previousAttributes).getId()))
			_policy = attPolicy;
		// The timestamp URL is applied to whichever policy resulted above.
		if (tst != null && _policy != null) _policy.setTSTUrl(tst);
		}

	public void setSignedAttributes(byte[] attributes) throws Exception
		{
		_signedAttributes = new Pkcs9(attributes);
		}

	public void setUnsignedAttributes(byte[] attributes) throws Exception
		{
		_unsignedAttributes = new Pkcs9(attributes);
		}

	/**
	 * Builds the ASN.1 `SignerInfo` from the given attribute sets and the cached signature.
	 * `force` rebuilds even when cached; `def` decides whether the result becomes the cached one.
	 * `signedAttr` must be non-null.
	 */
	public SignerInfo generateSignerInfo(Pkcs9 signedAttr, Pkcs9 unsignedAttr, boolean force, boolean def) throws Exception
		{
		if (_ASN1signerInfo == null || force)
			{
			int version;
			// Automatic choice: version 3 when the certificate has a subject key identifier,
			// otherwise 1. Any failure reading it also yields 1.
			if (_version == 0)
				{
				try
					{
					version = _certificate.getSubjectKeyIdentifierFromExtension() != null ? 3 : 1;
					}
				catch (Exception e)
					{
					version = 1;
					}
				}
			else if (_version != 1 && _version != 3)
				throw new Exception("Versão de CMSSignerInformation inválida: " + _version);
			else version = _version;

			// Version 3 identifies the signer by subject key identifier; version 1 identifies it
			// by issuer and serial number.
			SignerInfo toRet = new SignerInfo(
					version == 3 ? generateSignerIdentifierV3() : generateSignerIdentifierV1(),
					_algorithm.getDigest().getAlgorithmIdentifier(),
					signedAttr.getDERAttributes(),
					_algorithm.getAlgorithmIdentifier(),
					new DEROctetString(_currentSign),
					unsignedAttr == null ? null : unsignedAttr.getDERAttributes());
			// With def=false the new `SignerInfo` is returned without touching the cache. The
			// archive bytes use this so the cache is not disturbed.
			if (!def) return toRet;
			_ASN1signerInfo = toRet;
			}
		return _ASN1signerInfo;
		}

	private SignerIdentifier generateSignerIdentifierV1()
		{
		TBSCertificateStructure tbs = _certificate.getTBSCertificateStructure();
		return new SignerIdentifier(new IssuerAndSerialNumber(tbs.getIssuer(), tbs.getSerialNumber().getValue()));
		}

	private SignerIdentifier generateSignerIdentifierV3() throws Exception
		{
		SubjectKeyIdentifier keyId = _certificate.getSubjectKeyIdentifierFromExtension();
		if (keyId == null)
			throw new Exception("Não é possível gerar um SignerIdentifier versão 3 com este certificado, "
					+ "pois a extensão SubjectKeyIdentifier não está presente no certificado.");
		// The key identifier bytes are wrapped as an octet string for the identifier choice.
		return new SignerIdentifier(new DEROctetString(keyId.getKeyIdentifier()));
		}

	private AttributeTable getAuthenticateAttributes()
		{
		// Requires `_ASN1signerInfo` to be set; an absent attribute set yields null.
		ASN1Set authenticatedAttributes = _ASN1signerInfo.getAuthenticatedAttributes();
		if (authenticatedAttributes == null) return null;
		return new AttributeTable(authenticatedAttributes);
		}

	public void addSignatureTimeStampToken(DataProtocol net) throws Exception
		{
		// Wraps the transport in a requester and continues with the requester overload.
		addSignatureTimeStampToken(new TimestampRequester(net));
		}

	/**
	 * Makes sure an unsigned set exists before a timestamp is added. Building it requires signed
	 * attributes and a signature to exist already.
	 */
	private void testUnsignedAttributes() throws Exception
		{
		if (_unsignedAttributes == null)
			{
			if (_signedAttributes == null) throw new Exception("O pacote de atributos assinados ainda não foi gerado.");
			if (_currentSign == null) throw new Exception("A assinatura ainda não foi gerada.");
			generateUnsignedAttributes(_signedAttributes);
			}
		}

	/**
	 * Adds a timestamp from an already-obtained response. The token is parsed from the bytes and
	 * appended as an unsigned attribute.
	 */
	public void addSignatureTimeStampToken(byte[] timeStampResposeBytes) throws Exception
		{
		testUnsignedAttributes();

		if (_policy != null)
			{
			byte[] sign = getSignature();
			if (sign == null)
				throw new Exception("Não foi encontrada a assinatura para associar ao carimbo de tempo");
			TimeStampToken tst = new TimeStampToken(timeStampResposeBytes);
			SignatureTimestampTokenAttribute tsa = new SignatureTimestampTokenAttribute(tst);
			_unsignedAttributes.addAttribute(tsa);
			// `SignerInfo` is immutable, so it is rebuilt to carry the enlarged unsigned set.
			cleanSignedInfo();
			return;
			}
		else
			{
			throw new Exception("Não foi encontrada uma política válida no pacote de assinatura.");
			}
		}

	public void addSignatureTimeStampToken(TimestampRequester tst) throws Exception
		{
		testUnsignedAttributes();
		if (_policy != null)
			{
			// Requests a stamp only when no verified one exists. A present stamp that fails
			// verification also reads as null here, so it triggers a new request.
			if (this.getSignatureTimestampDateTime() == null)
				{
				_policy.setTST(tst);
				addSignatureTimeStampToken();
				}
			}
		else
			{
			throw new Exception("Não foi encontrada uma política no pacote.");
			}
		}

	public void addSignatureTimeStampToken() throws Exception
		{
		testUnsignedAttributes();
		if (_policy != null && _policy.getTST() != null)
			{
			byte[] sign = getSignature();
			if (sign == null)
				throw new Exception("Não foi encontrada a assinatura para a solicitação do carimbo.");
			// The policy requests the token from its configured requester and builds the
			// attribute.
			_unsignedAttributes.addAttribute(_policy.getSignatureTimestampTokenAttribute(_algorithm, this));
			cleanSignedInfo();
			return;
			}
		else
			{
			throw new Exception("Não foi encontrada uma política com endereço de carimbadora válido.");
			}
		}

	private AttributeTable getUnauthenticateAttributes()
		{
		ASN1Set set = _ASN1signerInfo.getUnauthenticatedAttributes();
		if (set == null) return null;
		return new AttributeTable(set);
		}

	/**
	 * Lazily built from the cached `SignerInfo`. Any failure, including no `SignerInfo` being
	 * present, surfaces as `IllegalStateException`.
	 */
	public Pkcs9 getSignedAttributes()
		{
		if (_signedAttributes == null)
			{
			try
				{
				_signedAttributes = new Pkcs9(getAuthenticateAttributes());
				}
			catch (Exception e)
				{
				throw new IllegalStateException("Não foi possível obter os atributos assinados.", e);
				}
			}
		return _signedAttributes;
		}

	public Pkcs9 getUnsignedAttributes()
		{
		// Creating an empty set here makes the set non-null, so later `generateUnsignedAttributes`
		// and `testUnsignedAttributes` calls no longer ask the policy to generate attributes.
		if (_unsignedAttributes == null)
			{
			_unsignedAttributes = new Pkcs9();
			}
		return _unsignedAttributes;
		}

	private void addCertificateAttributes() throws Exception
		{
		// Copies each attribute's description and text, plus the digest and asymmetric algorithm
		// names, onto the certificate as general information.
		for (Pkcs9Attribute att : _signedAttributes.getAttributes())
			addCertificateAttribute(new CertificateAttribute(att.description(), att.toString()));
		for (Pkcs9Attribute att : _unsignedAttributes.getAttributes())
			addCertificateAttribute(new CertificateAttribute(att.description(), att.toString()));
		addCertificateAttribute(new CertificateAttribute("Algoritio Digest", getAlgorithm().getDigest().toString()));
		addCertificateAttribute(new CertificateAttribute("Algoritio Assimétrico", getAlgorithm().getSign().toString()));
		}

	public SignerInfo getSignerInfo() throws Exception
		{
		// In XML mode there is no ASN.1 form to return. For a new CMS signer not built yet, the
		// result is null.
		if (_XMLsignature != null)
			{
			throw new Exception("Cannot convert the XML-DSig to PKCS#7 signature");
			}
		return _ASN1signerInfo;
		}

	public void cleanSignedInfo() throws Exception
		{
		_XMLsignature = null;
		// Rebuilds the cached `SignerInfo` with the current unsigned set, keeping every other
		// field as it was; without a cached `SignerInfo` or unsigned set only the XML object is
		// cleared.
		if (_ASN1signerInfo != null && _unsignedAttributes != null)
			{
			SignerInfo si = _ASN1signerInfo;
			_ASN1signerInfo = new SignerInfo(si.getSID(), si.getDigestAlgorithm(), si.getAuthenticatedAttributes(),
					si.getDigestEncryptionAlgorithm(), si.getEncryptedDigest(), _unsignedAttributes.getDERAttributes());
			}
		}

	public ICPBravoCertificate getCertificate()
		{
		return _certificate;
		}

	public SignatureAlgorithmBase getAlgorithm()
		{
		return _algorithm;
		}

	public void verifyPolicies() throws Exception
		{
		// Checks against the ICP-Brasil trust manager.
		verifyPolicies(ICPBravoManager.getICPBrasilManager());
		}

	public void verifyPolicies(ICPBravoManager trustedChain) throws Exception
		{
		// Without a policy there is nothing to check, so no exception is raised.
		if (getPolicy() != null) getPolicy().verify(trustedChain, this);
		}

	public void verifyCRL() throws Exception
		{
		if (getPolicy() != null) getPolicy().verifyCRL(this);
		}

	public byte[] getSignatureToTimeStamp() throws Exception
		{
		// CMS mode stamps the raw signature value. XML mode stamps the canonical
		// `ds:SignatureValue` element, with carriage-return references removed.
		if (_XMLSignatureNode == null)
			{
			return getSignature();
			}
		else
			{
			Element sigValue = (Element) _XMLSignatureNode.getElementsByTagName("ds:SignatureValue").item(0);
			String sig = ICPBravoUtil.getElementCanonicalized(sigValue, "http://www.w3.org/TR/2001/REC-xml-c14n-20010315").replaceAll("&#xD;", "");
			return sig.getBytes();
			}
		}

	public byte[] getSignature() throws Exception
		{
		// Resolved once and cached. XML mode base64-decodes the first `SignatureValue` text; CMS
		// mode takes the encrypted digest octets; with neither the result is null.
		if (_currentSign == null)
			{
			if (_XMLSignatureNode != null)
				{
				NodeList nl = _XMLSignatureNode.getElementsByTagName("ds:SignatureValue");
				_currentSign = Base64Content.fromBase64(nl.item(0).getTextContent());
				}
			else if (getSignerInfo() != null)
				{ // Sem assinatura em cache: consulta o asn1
				_currentSign = getSignerInfo().getEncryptedDigest().getOctets();
				}
			}
		return _currentSign;
		}

	public MessageDigestAttribute getMessageDigest() throws Exception
		{
		Pkcs9 signedAttr = getSignedAttributes();
		// Null when the signed attributes carry no message digest attribute.
		return (MessageDigestAttribute) signedAttr.getAttribute(MessageDigestAttribute.class);
		}

	public String getFriendlyName()
		{
		Pkcs9 unsignedAttr = getUnsignedAttributes();
		FriendlyNameAttribute att = (FriendlyNameAttribute) unsignedAttr.getAttribute(FriendlyNameAttribute.class);
		if (att != null) return att.getFriendlyName();
		return null;
		}

	public String getCommitmentTypeIndication()
		{
		Pkcs9 signedAttr = getSignedAttributes();
		CommitmentTypeIndicationAttribute commitmentType = (CommitmentTypeIndicationAttribute) signedAttr.getAttribute(CommitmentTypeIndicationAttribute.class);
		if (commitmentType != null) return commitmentType.getCommitmentTypeIdentifierDescription();
		return null;
		}

	public Date getSignatureDateTime()
		{
		// A verified signature timestamp wins over the self-declared signing time; null when
		// neither exists.
		Date signingTime = getSignatureTimestampDateTime();
		if (signingTime == null) signingTime = getSigningDateTime();
		return signingTime;
		}

	public Date getSigningDateTime()
		{
		Pkcs9 signedAttr = getSignedAttributes();
		// Reads the signing-time attribute, which the signer asserts without a timestamp
		// authority.
		SigningTimeAttribute dataHora = (SigningTimeAttribute) signedAttr.getAttribute(SigningTimeAttribute.class);
		if (dataHora != null) return dataHora.getDate();
		return null;
		}

	public Date getSignatureTimestampDateTime()
		{
		Pkcs9 unsignedAttr = getUnsignedAttributes();
		SignatureTimestampTokenAttribute stamp = (SignatureTimestampTokenAttribute) unsignedAttr.getAttribute(SignatureTimestampTokenAttribute.class);
		if (stamp != null)
			{
			try
				{
				// A stamp that fails verification is treated like a missing one and yields null.
				stamp.verify();
				return stamp.getDate();
				}
			catch (Exception e)
				{
				}
			}
		return null;
		}

	public SignatureTimestampTokenAttribute getTimeStampToken()
		{
		Pkcs9 unsignedAttr = getUnsignedAttributes();
		SignatureTimestampTokenAttribute stamp = (SignatureTimestampTokenAttribute) unsignedAttr.getAttribute(SignatureTimestampTokenAttribute.class);
		// Returned without verification, unlike `getSignatureTimestampDateTime`.
		return stamp;
		}

	public void verify(Content content) throws Exception
		{
		// CMS check: the content digest must equal the message digest attribute, compared with
		// `MessageDigest.isEqual`. Then the signature is verified over the DER of the signed
		// attributes with the certificate's public key.
		if (_ASN1signerInfo != null)
			{// Assinatura PKCS#7
			byte[] hash = getMessageDigest().getDigest();
			byte[] newHash = getAlgorithm().getDigest().digest(content.getContent());
			if (MessageDigest.isEqual(hash, newHash))
				{
				_algorithm.verify(_certificate.getPublicKey(), getSignedAttributes().getDEREncoded(), getSignature());
				return;
				}
			throw new Exception("O conteúdo assinado não confere com o hash");
			}
		else if (_XMLsignature != null)
			{ // Assinatura XMLDSig
			NodeList nl;
			// Other signatures are searched under the signature's parent, or across the whole
			// document when the parent is the document itself.
			if (_XMLSignatureNode.getParentNode().getNodeName().equals("#document"))
				{
				Document doc = (Document) _XMLSignatureNode.getParentNode();
				nl = doc.getElementsByTagName("ds:Signature");
				}
			else
				{
				Element pai = (Element) (Element) _XMLSignatureNode.getParentNode();
				nl = pai.getElementsByTagName("ds:Signature");
				}

			boolean verify = true;
			List<Node> sigs = new ArrayList<Node>();
			List<Node> parents = new ArrayList<Node>();
			List<Node> nexts = new ArrayList<Node>();
			// Parent and next sibling are copied out first, because the live `NodeList` would
			// change as nodes are removed.
			for (int a = 0; a < nl.getLength(); a++)
				{
				Node n = nl.item(a);
				parents.add(n.getParentNode());
				nexts.add(n.getNextSibling());
				sigs.add(n);
				}

			// Every other signature is detached so the digest of the document matches the state it
			// had when this signature was made.
			for (int b = 0; b < sigs.size(); b++)
				if (!sigs.get(b).equals(_XMLSignatureNode))
					{
					parents.get(b).removeChild(sigs.get(b));
					}

			try
				{
				if (!_XMLsignature.validate(_XMLValContext)) verify = false;
				}
			finally
				{
				// Reinserted in reverse so each reference sibling is already back in place. For
				// example, with adjacent signatures A then B, B is restored first, and then A goes
				// before B. The `finally` block restores them even when validation throws.
				for (int b = sigs.size() - 1; b >= 0; b--)
					if (!sigs.get(b).equals(_XMLSignatureNode))
						{
						parents.get(b).insertBefore(sigs.get(b), nexts.get(b));
						}
				}

			if (verify) return;
			}
		// Reached on an XML validation failure, or when neither an ASN.1 nor an XML signature is
		// present.
		throw new Exception("A asssinatura não pode ser verificada");
		}

	public void verify() throws Exception
		{
		verify(_CMSSignedData.getData());
		}

	public ICPBravoValidationResults validate(ICPBravoManager trustedChains, boolean enforceICPBrasilRulesForCertificates,
			boolean enforceICPBrasilRulesForSignature,
			boolean enforceICPBrasilRulesForTSACertificates,
			ICPBravoManager trustedChainsForTimestamp,
			boolean validateCertificate, boolean validateTST, boolean validatePolicyAttrs)
		{
		// Collects errors and warnings instead of throwing, so one call reports every failed
		// check.
		ICPBravoValidationResults vr = new ICPBravoValidationResults();
		Date dateRef;
		// Reference date: timestamp or signing time, then the policy's sign date, then the current
		// time with two warnings that the date is not certified.
		if (getSignatureDateTime() != null)
			{
			dateRef = getSignatureDateTime();
			}
		else
			{
			dateRef = _policy == null ? null : _policy.getSignDate();
			if (dateRef == null)
				{
				dateRef = new Date();
				vr.addWarning("A data de referência para validação da assinatura não é certificada.");
				vr.addWarning("Verificação realizada com a data : " + dateRef);
				}
			}

		ICPBravoCertificate cert = _certificate;
		// Null trust managers default to ICP-Brasil, and the timestamp trust defaults to the
		// signature trust.
		if (trustedChains == null)
			trustedChains = ICPBravoManager.getICPBrasilManager();
		if (trustedChainsForTimestamp == null)
			trustedChainsForTimestamp = trustedChains;

		if (validateCertificate)
			{
			vr.mergeWith(cert.validateICPBrasilRules(trustedChains, true));
			vr.mergeWith(cert.validateValidity(dateRef));
			}

		try
			{
			// Any verification failure becomes a single generic error.
			verify();
			}
		catch (Exception e)
			{
			vr.addError("Não foi possivel verificar a assinatura, o pacote pode estar corrompido ou não possui os atributos obrigatorios.");
			}

		if (enforceICPBrasilRulesForSignature
				&& validatePolicyAttrs
				&& !(_policy instanceof ICPBrasilPolicy)) vr.addWarning("A política de assinatura não é reconhecida pela ICPBrasil.", cert.getSubjectDN());

		if (_policy != null)
			{
			if (validatePolicyAttrs)
				{
				try
					{
					// This calls the no-argument overload, which checks against the ICP-Brasil
					// manager.
					this.verifyPolicies();
					}
				catch (Exception e)
					{
					vr.addError(e.getMessage());
					}
				}

			// Timestamp checks need a policy; without one they are skipped silently.
			if (validateTST) vr.mergeWith(_policy.validateTST(this, enforceICPBrasilRulesForTSACertificates, trustedChainsForTimestamp));
			}
		return vr;
		}

	/**
	 * Runs every check even after earlier failures and gathers the messages, separated by CRLF. A
	 * single exception naming the certificate is thrown when any check failed.
	 */
	public void verifyICPBrasilSignature(ICPBravoManager trustedChain) throws Exception
		{
		String errorMessage = "";
		ICPBravoCertificate cert = getCertificate();
		try
			{
			// verifica se o hash dos atributos tem a assinatura correta
			verify(_CMSSignedData.getData(cert));
			}
		catch (Exception e)
			{
			errorMessage += e.getMessage() + "\r\n";
			}

		// Called to resolve the issuer against the trust chain; the no-argument getter below then
		// reports whether one was found.
		cert.getCertificateIssuer(trustedChain);

		if (cert.getCertificateIssuer() == null)
			errorMessage += "O certificado utilizado não pode ser encontrado a partir da cadeia ICP-Brasil\r\n";
		try
			{
			cert.verifyAllSignatures();
			}
		catch (Exception e)
			{
			errorMessage += e.getMessage() + "\r\n";
			}

		try
			{
			cert.tryTrustedValidate(trustedChain);
			}
		catch (Exception e)
			{
			errorMessage += "O certificado utilizado não foi emitido a partir da cadeia ICP-Brasil\r\n";
			}

		if (!cert.isKeyUsageExtensionDigitalSignature())
			errorMessage += "O certificado utilizado não tem a prerrogativa de assinatura digital\r\n";

		try
			{
			cert.checkValidity(getSignatureDateTime());
			}
		catch (Exception e)
			{
			errorMessage += e.getMessage() + "\r\n";
			}

		try
			{
			verifyCRL();
			}
		catch (Exception e)
			{
			errorMessage += e.getMessage() + "\r\n";
			}

		// A policy that is not ICP-Brasil adds an error instead of running the policy checks.
		if (!(getPolicy() instanceof ICPBrasilPolicy))
			{
			errorMessage += "Não foi adotada uma política reconhecida pela ICP-Brasil na assinatura\r\n";
			}
		else
			{
			try
				{
				verifyPolicies(trustedChain);
				}
			catch (Exception e)
				{
				errorMessage += e.getMessage() + "\r\n";
				}
			}

		try
			{
			cert.verifyICPBrasilRules(trustedChain, false, true);
			}
		catch (Exception e)
			{
			errorMessage += e.getMessage() + "\r\n";
			}

		if (errorMessage.length() > 0)
			throw new Exception("Erros detectados ao verificar a assinatura de " + cert.getName() + "\r\n" + errorMessage);
		}

	/**
	 * Without a policy nothing happens. Otherwise the policy repairs missing parts using the
	 * requester, and the `SignerInfo` is rebuilt to carry the changed unsigned set.
	 */
	public void tryCorrect(TimestampRequester tst) throws Exception
		{
		if (_policy != null)
			{
			_policy.setTST(tst);
			_policy.tryCorrect(this);
			cleanSignedInfo();
			}
		}

	/**
	 * Loads an existing XML signature from a `ds:Signature` node. The `true`/`false` flag selects
	 * the signed or unsigned XAdES properties under `QualifyingProperties`.
	 */
	public CMSSignerInformation(CMSSignedData cmsSignedData, Node node) throws Exception
		{
		_CMSSignedData = cmsSignedData;

		_signedAttributes = new Pkcs9(getAttributes(node), true); // Atributos assinados
		_unsignedAttributes = new Pkcs9(getAttributes(node), false); // Atributos não assinados

		NodeList ue = ((Element) node).getElementsByTagName("xa:UnsignedSignatureProperties");
		// Each element child of the first `UnsignedSignatureProperties` is registered by tag name,
		// with no attribute object. Whitespace text nodes are skipped.
		if (ue != null && ue.getLength() > 0)
			for (int a = 0; a < ue.item(0).getChildNodes().getLength(); a++)
				{
				Node child = ue.item(0).getChildNodes().item(a);
				if (!(child instanceof Element)) continue;
				Element el = (Element) child;
				unsignedNodes.put(el.getTagName(), new AttributeElement(null, el));
				}

		try
			{
			// The data reference is looked up by an `Id` matching `reference*Data`, the form
			// `generateXMLDSig` writes. Its digest becomes a message digest attribute; if it is
			// not found, this step is skipped.
			String messageDigest = SignatureAttribute.getSubNode(node, new String[]
					{ "ds:SignedInfo", "ds:Reference->Id=reference*Data", "ds:DigestValue" }).getTextContent();
			_signedAttributes.addAttribute(new MessageDigestAttribute(Base64Content.fromBase64(messageDigest)));
			_signedAttributes.addAttribute(new ContentTypeAttribute());
			}
		catch (Exception e)
			{
			}

		_XMLSignatureNode = (Element) node;

		XMLSignatureFactory factory = XMLSignatureFactory.getInstance("DOM");
		// The key selector picks the validation key from the signature's `KeyInfo`.
		_XMLValContext = new DOMValidateContext(new CMSSignerInformation.KeyValueKeySelector(), node);
		// Java 17 validates securely by default and refuses rsa-sha1, the method these signatures use
		_XMLValContext.setProperty("org.jcp.xml.dsig.secureValidation", Boolean.FALSE);
		// Parses the node into a signature object; validation happens later in `verify`.
		_XMLsignature = factory.unmarshalXMLSignature(_XMLValContext);

		addXMLCertificateAttributes(node);

		// Get certificates
		try
			{
			KeyInfo ki = _XMLsignature.getKeyInfo();
			// Reads the first `KeyInfo` entry as X509 data. Any failure, such as no `KeyInfo`,
			// leaves the package without added certificates.
			DOMX509Data x = (DOMX509Data) ki.getContent().get(0);
			List certs = x.getContent();
			List<ICPBravoCertificate> certsBravo = new ArrayList<ICPBravoCertificate>();
			for (int a = 0; a < certs.size(); a++)
				if (certs.get(a) instanceof X509Certificate)
					{
					// Each certificate gets as its chain the certificates listed before it. For
					// example, [c0, c1, c2] gives c0 an empty chain, c1 [c0] and c2 [c0, c1].
					X509Certificate[] chain = new X509Certificate[certsBravo.size()];
					for (int b = 0; b < certsBravo.size(); b++)
						chain[b] = certsBravo.get(b);

					ICPBravoCertificate cert = new ICPBravoCertificate("c" + a, (X509Certificate) certs.get(a));
					certsBravo.add(cert);
					cert.setChain(chain);

					_CMSSignedData.addChain(cert);
					// The first certificate listed becomes the signer's certificate.
					if (_certificate == null) _certificate = cert;
					}
				else if (certs.get(a) instanceof X509CRL)
					{
					ICPBravoCRL crl = new ICPBravoCRL((X509CRL) certs.get(a));
					_CMSSignedData.addCrl(crl);
					}
			}
		catch (Exception e)
			{
			// Não tem certificado no arquivo - Não faz nada..
			}

		// Get Algorithm
		try
			{
			SignedInfo ref = _XMLsignature.getSignedInfo();
			String alg = ref.getSignatureMethod().getAlgorithm();
			// The algorithm comes from the signature method URI; if it is not recognised,
			// `_algorithm` stays null.
			_algorithm = new SignatureAlgorithm(ICPBravoManager.getICPBravoProvider(), alg);
			}
		catch (Exception e)
			{
			// Não achou: Não faz nada
			}

		// Policy detection runs last, after the attributes, certificate and algorithm are in
		// place.
		_policy = Policy.getInstance(this);
		}

	private NodeList getAttributes(Node node)
		{
		// Every `QualifyingProperties` element under the node, at any depth.
		return ((Element) node).getElementsByTagName("xa:QualifyingProperties");
		}

	private void addXMLCertificateAttributes(Node node) throws Exception
		{
		}

	/**
	 * Returns the XAdES container for `tag`, creating it and its ancestors on first request. Each
	 * tag is created once per signature through the `elements` cache. For example, a first
	 * `MimeType` request creates `SignedProperties`, `SignedDataObjectProperties`,
	 * `DataObjectFormat` with its `ObjectReference`, then `MimeType` containing "text/plain".
	 * Unknown tags go directly under `QualifyingProperties`.
	 */
	private Element getElement(Document doc, String sigP, String prefix, String xadesNS, Element elQualifProp, Dictionary<String, Element> elements, String tag, String signedPropID)
		{
		Element toReturn = elements.get(tag);
		if (toReturn == null)
			{
			// A null namespace yields a plain, non-namespaced element named with the prefix.
			if (xadesNS == null)
				toReturn = doc.createElement(prefix + tag);
			else
				toReturn = doc.createElementNS(xadesNS, prefix + tag);

			Element root;
			if (tag.equals(SignedProperties))
				{
				root = elQualifProp;
				// Registering `Id` as an ID attribute lets the "#" + `sigP` reference in
				// `SignedInfo` resolve during signing.
				toReturn.setAttributeNS(null, "Id", sigP);
				toReturn.setIdAttributeNS(null, "Id", true);
				}
			else if (tag.equals(UnsignedProperties))
				{
				root = elQualifProp;
				}
			else if (tag.equals(SignedSignatureProperties))
				{
				root = getElement(doc, sigP, prefix, xadesNS, elQualifProp, elements, SignedProperties, signedPropID);
				}
			else if (tag.equals(UnsignedSignatureProperties))
				{
				root = getElement(doc, sigP, prefix, xadesNS, elQualifProp, elements, UnsignedProperties, signedPropID);
				}
			else if (tag.equals(SignedDataObjectProperties))
				{
				root = getElement(doc, sigP, prefix, xadesNS, elQualifProp, elements, SignedProperties, signedPropID);
				}
			else if (tag.equals(DataObjectFormat))
				{
				toReturn.setAttribute("ObjectReference", signedPropID);
				root = getElement(doc, sigP, prefix, xadesNS, elQualifProp, elements, SignedDataObjectProperties, signedPropID);
				}
			else if (tag.equals(DataObjectFormatType))
				{
				root = getElement(doc, sigP, prefix, xadesNS, elQualifProp, elements, DataObjectFormat, signedPropID);
				}
			else if (tag.equals(Description))
				{
				root = getElement(doc, sigP, prefix, xadesNS, elQualifProp, elements, DataObjectFormat, signedPropID);
				}
			else if (tag.equals(ObjectIdentifier))
				{
				root = getElement(doc, sigP, prefix, xadesNS, elQualifProp, elements, DataObjectFormatType, signedPropID);
				}
			else if (tag.equals(MimeType))
				{
				root = getElement(doc, sigP, prefix, xadesNS, elQualifProp, elements, DataObjectFormat, signedPropID);
				toReturn.setTextContent("text/plain");
				}
			else if (tag.equals(Encoding))
				{
				root = getElement(doc, sigP, prefix, xadesNS, elQualifProp, elements, DataObjectFormatType, signedPropID);
				}
			else if (tag.equals(ObjectReference))
				{
				root = getElement(doc, sigP, prefix, xadesNS, elQualifProp, elements, DataObjectFormatType, signedPropID);
				}
			else if (tag.equals(SignatureProductionPlace))
				{
				root = getElement(doc, sigP, prefix, xadesNS, elQualifProp, elements, SignedSignatureProperties, signedPropID);
				}
			else if (tag.equals(SignerRole))
				{
				root = getElement(doc, sigP, prefix, xadesNS, elQualifProp, elements, SignedSignatureProperties, signedPropID);
				}
			else
				{
				root = elQualifProp;
				}
			// Cached before being attached, so later requests reuse this element.
			elements.put(tag, toReturn);

			if (root != null)
				root.appendChild(toReturn);
			else
				System.out.println("??");
			}

		return toReturn;
		}

	/**
	 * Appends the certificate, then recurses through issuers until a self-signed one. Any
	 * exception stops the walk, and the certificates already added stay.
	 */
	private void addCerts(ICPBravoCertificate cert, List<Object> certs)
		{
		try
			{
			certs.add(cert);
			if (!cert.isAutoSign()) addCerts(cert.getCertificateIssuer(), certs);
			}
		catch (Exception e)
			{
			}
		}

	/**
	 * Appends each issuer's valid CRL up the chain. It returns false on any failure, and the CRLs
	 * already appended remain.
	 */
	private boolean addCrls(ICPBravoCertificate cert, List<Object> certs)
		{
		try
			{
			if (!cert.isAutoSign())
				{
				ICPBravoCA ca = cert.getIssuerObject();
				certs.add(ca.getValidCRL());
				addCrls(cert.getCertificateIssuer(), certs);
				}
			return true;
			}
		catch (Exception e)
			{
			return false;
			}
		}

	private KeyInfo createkeyInfo(XMLSignatureFactory fac, String idKeyInfo) throws ManagerNotInitialedException
		{
		KeyInfoFactory kif = fac.getKeyInfoFactory();
		List<Object> certs = new ArrayList<Object>();
		certs.add(_certificate);
		// Requires a policy. The X509 data holds the signer certificate, then the issuer chain and
		// CRLs when the policy asks for them.
		if (_policy.isAppendChain()) addCerts(_certificate.getCertificateIssuer(), certs);
		if (_policy.isAppendCRL() && !addCrls(_certificate, certs))
			{
			// When collecting issuer CRLs fails, every CRL held by the package is appended after
			// any already added.
			for (int a = 0; a < _CMSSignedData._crls.size(); a++)
				certs.add(_CMSSignedData._crls.get(a));
			}
		return kif.newKeyInfo(Collections.singletonList(kif.newX509Data(certs)), idKeyInfo);
		}

	private SignedInfo createSignedInfo(XmlEncapsulated encapsulatedType, boolean withComments, XMLSignatureFactory fac, Node node, Document doc,
	    String tagId, String signedPropID, String idKeyInfo, String sigP, String sigName) throws NoSuchAlgorithmException, InvalidAlgorithmParameterException
		{
		String canonicalizationMethod;
		// Inclusive C14N, with or without comments, is used for the `SignedInfo` canonicalization.
		if (withComments)
			{
			canonicalizationMethod = CanonicalizationMethod.INCLUSIVE_WITH_COMMENTS;
			}
		else
			{
			canonicalizationMethod = CanonicalizationMethod.INCLUSIVE;
			}
		CanonicalizationMethod elCanonicalizationMethod = fac.newCanonicalizationMethod(canonicalizationMethod, (C14NMethodParameterSpec) null);

		SignatureMethod elSignatureMethod = fac.newSignatureMethod(_algorithm.getXmlDSigString(), null);

		// Transformations
		List<Transform> transformList = new ArrayList<Transform>();
		// Enveloped signatures need the enveloped-signature transform so the signature's own
		// element is excluded from the digest.
		if (encapsulatedType == XmlEncapsulated.Enveloped)
			{
			Transform t = fac.newTransform("http://www.w3.org/2000/09/xmldsig#enveloped-signature", (TransformParameterSpec) null);
			transformList.add(t);
			}
		else
			{
			Transform t = fac.newTransform(canonicalizationMethod, (TransformParameterSpec) null);
			transformList.add(t);
			}

		// Reference
		List<Reference> refs = new ArrayList<Reference>();
		// These three types reference `signedPropID` as the URI. Enveloped references "" (the
		// whole document) with the transform list. The Id "reference" + `sigName` + "_Data" is
		// what the XML constructor searches for.
		if (encapsulatedType == XmlEncapsulated.Enveloping
				|| encapsulatedType == XmlEncapsulated.Detached
				|| encapsulatedType == XmlEncapsulated.CounterSignature)
			{
			refs.add(fac.newReference(signedPropID, fac.newDigestMethod(_algorithm.getDigest().getXmlDSigString(), null), null, null, "reference" + sigName + "_Data"));
			}
		else
			{
			refs.add(fac.newReference("", fac.newDigestMethod(_algorithm.getDigest().getXmlDSigString(), null), transformList, null, "reference" + sigName + "_Data"));
			}

		// ICP-Brasil policies also sign the `KeyInfo` and `SignedProperties`, the latter typed
		// with the XAdES `SignedProperties` URI.
		if (_policy instanceof ICPBrasilPolicy)
			{
			// Inclui a KeyInfo e as SignedProperties
			refs.add(fac.newReference("#" + idKeyInfo, fac.newDigestMethod(_algorithm.getDigest().getXmlDSigString(), null), null, null, "reference" + sigName + "_KeyInfo"));
			refs.add(fac.newReference("#" + sigP, fac.newDigestMethod(_algorithm.getDigest().getXmlDSigString(), null), null, "http://uri.etsi.org/01903#SignedProperties", "reference" + sigName + "_SignedProperties"));
			}

		return fac.newSignedInfo(elCanonicalizationMethod, elSignatureMethod, refs);
		}

	private XMLObject createObject(XMLSignatureFactory fac, Node node, String tagId)
		{
		List<DOMStructure> elContent = new ArrayList<DOMStructure>();
		// A deep clone is embedded, so the original node stays where it is.
		elContent.add(new DOMStructure(node.cloneNode(true)));
		return fac.newXMLObject(elContent, "Object" + tagId, null, null);
		}

	public void clearSign()
		{
		// Clears the XML state and signed attributes so `generateXMLDSig` and
		// `generateSignedAttributes` rebuild them. The signature value and unsigned attributes are
		// kept.
		_XMLSignatureNode = null;
		_XMLsignature = null;
		_signedAttributes = null;
		}

	/**
	 * XML unsigned property elements keyed by prefixed tag name, for example
	 * "xa:SignatureTimeStamp". The ESC and archive byte builders read them by those names.
	 */
	private Dictionary<String, AttributeElement> unsignedNodes = new Hashtable<String, AttributeElement>();
	/**
	 * Container cache for the signature being built; reset by `createElementQualifyingProperties`.
	 */
	private Dictionary<String, Element> elements;

	/**
	 * Root of the XAdES properties. `createUnsignedAttributesElements` appends into it, so it must
	 * run after `createElementQualifyingProperties`.
	 */
	private Element elQualifProp;
	public static final String xadesNS = "http://uri.etsi.org/01903/v1.3.2#";

	public static class AttributeElement
		{
		public Element element;
		UnsignedAttribute att;

		public AttributeElement(UnsignedAttribute att, Element element)
			{
			this.att = att;
			this.element = element;
			}
		}

	public Dictionary<String, AttributeElement> getUnignedNodes()
		{
		// Returns the live dictionary, so changes by callers affect the byte builders.
		return unsignedNodes;
		}

	private Element createElementQualifyingProperties(Document doc,
	    String signedPropID, String xadesNS, String signatureID, String sigP) throws Exception
		{
		// Starts a fresh container cache; its root points at the signature via "#" +
		// `signatureID`.
		elements = new Hashtable<String, Element>();
		elQualifProp = doc.createElementNS(xadesNS, QualifyingProperties);
		elQualifProp.setAttributeNS(null, "Target", "#" + signatureID);
		elQualifProp.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:xa", xadesNS);

		// Only signed attributes that are `SignatureAttribute` instances are rendered. Each goes
		// under the container named by its `getXMLRootElement`, or under the root when none is
		// found.
		if (_signedAttributes!=null && _signedAttributes.getAttributes().size() > 0)
				for (Pkcs9Attribute att0 : _signedAttributes.getAttributes())
						if (att0 instanceof SignatureAttribute)
							{
							SignatureAttribute att = (SignatureAttribute) att0;
							Element elAtt = att.getXMLElement(this, doc, prefix, xadesNS, signedPropID);
							if (elAtt != null)
								{
								Element elRoot = getElement(doc,
								    sigP, prefix, xadesNS, elQualifProp, elements, att.getXMLRootElement(), signedPropID);
								if (elRoot != null)
									elRoot.appendChild(elAtt);
								else
									elQualifProp.appendChild(elAtt);
								}
							}

		return elQualifProp;
		}

	private void createUnsignedAttributesElements(Document doc,
	    String signedPropID, String xadesNS, String signatureID, String sigP) throws Exception
		{
		// Generates the unsigned attributes first, since the policy registers their elements in
		// `unsignedNodes` during that step.
		Pkcs9 signedAttr = getSignedAttributes();
		generateUnsignedAttributes(signedAttr);

		// Hashtable enumeration order is not insertion order, so the elements may be appended in
		// any order.
		Enumeration<AttributeElement> elements2 = unsignedNodes.elements();
		while (elements2.hasMoreElements())
			{
			AttributeElement elAtt = elements2.nextElement();
			if (elAtt != null)
				{
				Element elRoot = getElement(doc,
				    sigP, prefix, xadesNS, elQualifProp, elements, elAtt.att.getXMLRootElement(), signedPropID);
				if (elRoot != null)
					elRoot.appendChild(elAtt.element);
				else
					elQualifProp.appendChild(elAtt.element);
				}
			}
		}

	private XMLObject createQualifyingProperties(XMLSignatureFactory fac, Document doc, String signedPropID, String xadesNS, String signatureID, String sigP,
	    String sigName) throws Exception
		{
		// Wrapped in an `Object` with Id "QualifyingInfos" + `sigName`.
		return fac.newXMLObject(Collections.singletonList(new DOMStructure(createElementQualifyingProperties(doc, signedPropID, xadesNS, signatureID, sigP))), "QualifyingInfos" + sigName, null, null);
		}

	private void genXmlAttrs(Node node) throws Exception
		{
		// Signed attributes are computed over the node's concatenated text content, without
		// markup, in the platform default charset. A null text becomes empty. Existing signed
		// attributes are kept because generation is memoized.
		String toSign = node.getTextContent();
		if (toSign == null) toSign = "";
		generateSignedAttributes(toSign.getBytes());
		}

	/**
	 * Tipos de assinatura XMLSig Encapsulada
	 */
	public static enum XmlEncapsulated
		{
			/**
			 * Enveloping embeds a clone of the content in an `Object` and references it by "#" +
			 * `tagId`.
			 */
			Enveloping,
			/**
			 * Enveloped references the whole document with "", using the enveloped-signature
			 * transform.
			 */
			Enveloped,
			/**
			 * Detached uses `tagId` as given as the reference URI.
			 */
			Detached,
			/**
			 * CounterSignature references "#" + `tagId`, and an underscore is added to the name
			 * suffix.
			 */
			CounterSignature;
		}

	/**
	 * Gera a assinatura XAdES utilizando XMLDSIG
	 * 
	 * @param node
	 *          no onde a assinatura sera adicionada
	 * @param doc
	 *          documento XML da assinatura
	 * @param tagId
	 *          Id existente do conteudo a ser assinado
	 * @param encapsulatedType
	 *          tipo da assinatura
	 * @param withComments
	 *          mantem comentarios
	 * @param position
	 *          position da assinatura
	 * @return elemento de assinatura gerado
	 * @throws Exception
	 */
	public Element generateXMLDSig(Node node, Document doc, String tagId, XmlEncapsulated encapsulatedType, boolean withComments, int position) throws Exception
		{
		// Suffix for every generated Id. For example, `tagId` "doc" at position 0 gives "doc0", a
		// CounterSignature gives "doc_0", and a Detached signature gives "0". The Ids become
		// "keyinfodoc0", "signedpropertiesdoc0" and "Sigdoc0".
		String sigName = encapsulatedType != XmlEncapsulated.Detached ? (tagId == null ? "" : tagId)
		    + (encapsulatedType == XmlEncapsulated.CounterSignature ? "_" : "")
		    + position : "" + position;
		String idKeyInfo = "keyinfo" + sigName;
		String sigP = "signedproperties" + sigName;
		XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");

		// A signer that already has a CMS `SignerInfo` cannot also produce an XML signature.
		if (_ASN1signerInfo != null) { throw new Exception("Cannot convert the PKCS#7 to XML-DSig signature"); }

		// Repeated calls return the element already generated without signing again.
		if (_XMLSignatureNode != null) { return _XMLSignatureNode; }

		String signatureID = "Sig" + sigName;

		String signedPropID;
		switch (encapsulatedType)
			{
			case Enveloping:
				signedPropID = tagId == null ? "" : "#" + tagId;
				break;
			case CounterSignature:
				signedPropID = "#" + tagId;
				break;
			case Detached:
				signedPropID = tagId;
				break;
			default:
				signedPropID = "";
				break;
			}

		// The policy receives the document and reference URI before any part is built.
		_policy.setXades(doc, signedPropID);

		SignedInfo elSignedInfo = createSignedInfo(encapsulatedType,
		    withComments,
		    fac,
		    node,
		    doc,
		    tagId,
		    signedPropID,
		    idKeyInfo,
		    sigP,
		    sigName);

		// Must come before `createQualifyingProperties`, which renders `_signedAttributes` into
		// the signed properties.
		genXmlAttrs(node);

		List<XMLObject> elObjects = new ArrayList<XMLObject>();
		// Inclui o Objeto no XML gerado
		if (encapsulatedType == XmlEncapsulated.Enveloping) elObjects.add(createObject(fac, node, tagId));

		// Inclui as QualifyingProperties XAdES
		XMLObject elQualifyingProperties = createQualifyingProperties(fac,
		    doc,
		    signedPropID,
		    xadesNS,
		    signatureID,
		    sigP,
		    sigName);
		if (elQualifyingProperties != null) elObjects.add(elQualifyingProperties);

		// Gera a assinatura XADES
		_XMLsignature = fac.newXMLSignature(elSignedInfo, createkeyInfo(fac, idKeyInfo), elObjects, signatureID, "SignatureValue" + sigName);

		// Gera a instancia da assinatura
		DOMSignContext dsc = new DOMSignContext(_certificate.getPrivateKey(), node);

		// Valida o provider
		if (_certificate.getManager().getProvider() != null) dsc.setProperty("org.jcp.xml.dsig.internal.dom.SignatureProvider", _certificate.getManager().getProvider());

		// Assina
		dsc.putNamespacePrefix("http://www.w3.org/2000/09/xmldsig#", "ds");
		_XMLsignature.sign(dsc);

		// Resgata a tag de assinatura gerada
		_XMLSignatureNode = (Element) doc.getElementsByTagName("ds:Signature").item(position);

		// Gera os elementos dos atributos nao assinados associando-os ao elemento gerado
		// no XAdES
		createUnsignedAttributesElements(doc, signedPropID, xadesNS, signatureID, sigP);

		return _XMLSignatureNode;
		}

	// Resultado do seletor de chave
	private class SimpleKeySelectorResult implements KeySelectorResult
		{
		/**
		 * Key chosen by the selector, returned to the validation context as-is.
		 */
		private final Key key;

		public SimpleKeySelectorResult(Key key)
			{
			this.key = key;
			}

		public Key getKey()
			{
			return key;
			}
		}

	/**
	 * Supplies the validation key for the context built in the XML constructor. The first
	 * `KeyInfo` entry that yields a key compatible with the signature method wins; if none does,
	 * it throws.
	 */
	private class KeyValueKeySelector extends KeySelector
		{
		public KeySelectorResult select(KeyInfo keyInfo, Purpose purpose, AlgorithmMethod method, XMLCryptoContext context) throws KeySelectorException
			{
			if (keyInfo == null) { throw new KeySelectorException("Null KeyInfo object!"); }
			SignatureMethod sm = (SignatureMethod) method;
			List<XMLStructure> list = keyInfo.getContent();

			for (int i = 0; i < list.size(); i++)
				{
				XMLStructure xmlStructure = list.get(i);
				PublicKey pk = null;
				if (xmlStructure instanceof X509Data)
					{
					// The first item of the X509 data is taken as a certificate and replaces the
					// signer's certificate on every selection.
					X509Certificate cert = (X509Certificate) ((X509Data) xmlStructure).getContent().get(0);
					try
						{
						_certificate = new ICPBravoCertificate(cert);
						}
					catch (CertificateEncodingException e)
						{
						throw new KeySelectorException(e);
						}
					catch (StreamOperationException e)
						{
						throw new KeySelectorException(e);
						}
					pk = cert.getPublicKey();
					}
				else if (xmlStructure instanceof KeyValue)
					{
					try
						{
						pk = ((KeyValue) xmlStructure).getPublicKey();
						}
					catch (KeyException ke)
						{
						throw new KeySelectorException(ke);
						}
					// A chave informada so e aceita se pertencer ao certificado do signatario
					if (_certificate == null || !pk.equals(_certificate.getPublicKey())) pk = null;
					}

				// make sure algorithm is compatible with method
				if (pk != null && algEquals(sm.getAlgorithm(), pk.getAlgorithm())) { return new SimpleKeySelectorResult(pk); }
				}

			throw new KeySelectorException("PublicKey not found !");
			}

		/**
		 * Maps only three key/URI pairs. For example, an RSA key with the rsa-sha256 URI matches,
		 * while an EC key or an rsa-sha512 URI returns false, so key selection fails.
		 */
		boolean algEquals(String algURI, String algName)
			{
			if (algName.equalsIgnoreCase("DSA") && algURI.equalsIgnoreCase("http://www.w3.org/2000/09/xmldsig#dsa-sha1"))
				{
				return true;
				}
			else if (algName.equalsIgnoreCase("RSA") && algURI.equalsIgnoreCase("http://www.w3.org/2000/09/xmldsig#rsa-sha1"))
				{
				return true;
				}
			else if (algName.equalsIgnoreCase("RSA") && algURI.equalsIgnoreCase("http://www.w3.org/2001/04/xmldsig-more#rsa-sha256"))
				{
				return true;
				}
			else
				{
				return false;
				}
			}
		}

	public boolean hasSigned() throws Exception
		{
		// True once a signature value can be resolved from the cache, the XML node or the
		// `SignerInfo`.
		return getSignature() != null;
		}

	public String getSigPolicyIdAttribute()
		{
		// Reads the policy identifier from the signed attributes, which must already exist.
		return Policy.getPolicyId(_signedAttributes).getId();
		}
	}
