/*
 * Represents one signer of a CMSSignedData and handles both CMS/PKCS#7 signatures, held as an
 * ASN.1 SignerInfo, and XML-DSig/XAdES signatures, held as a ds:Signature element. There are three
 * ways to build one: a new signer from a certificate, algorithm and policy; a parsed SignerInfo;
 * or a parsed XML node. Most methods branch on which of _ASN1signerInfo, _XMLsignature or
 * _XMLSignatureNode is set. Signing for CMS needs this order: generateSignedAttributes, then
 * signSignedAttributes (or setSign), then generateSignerInfo. Unsigned attributes and timestamps
 * need both signed attributes and a signature, and the Policy object builds those attributes
 * through callbacks on this instance.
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
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;
import br.com.garvirio.ICPBravo.util.Arrays;
import br.com.garvirio.ICPBravo.util.DataProtocol;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import com.sun.org.apache.xml.internal.security.utils.IdResolver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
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

/**
 *
 * Class that handle with a signature
 *
 */
public class CMSSignerInformation implements iXades {

	/**
	 * Object which is signed
	 */
	protected CMSSignedData _CMSSignedData;

	/**
	 * Signer of the object
	 */
	private ICPBravoCertificate _certificate;

	/**
	 * Signature algorithm
	 */
	private SignatureAlgorithmBase _algorithm;

	/**
	 * Signer data
	 */
	private SignerInfo _ASN1signerInfo = null;

	/**
	 * XML signature object, set by generateXMLDSig or the XML constructor. While it is non-null,
	 * getSignerInfo throws and verify takes the XML path; cleanSignedInfo and clearSign set it
	 * back to null.
	 */
	private XMLSignature _XMLsignature = null;
	/**
	 * Validation context built only by the XML constructor, with KeyValueKeySelector as key
	 * selector; verify passes it to XMLSignature.validate.
	 */
	private DOMValidateContext _XMLValContext = null;
	/**
	 * The ds:Signature element; whenever it is set, the byte builders (content, ESC, archive,
	 * signature-to-timestamp) take their XML branch.
	 */
	private Element _XMLSignatureNode;

	/**
	 * Cached raw signature bytes. signSignedAttributes computes them only while this is null, and
	 * setSign overwrites them; generateSignerInfo wraps them as the encrypted digest.
	 */
	private byte _currentSign[] = null;

	/**
	 * Signed values
	 */
	private Pkcs9 _signedAttributes;

	/**
	 * Unsigned values
	 */
	private Pkcs9 _unsignedAttributes = null;

	/**
	 * Signature policy
	 */
	private Policy _policy = null;

	/**
	 * Stored and returned as is; nothing in this class reads it to change behaviour.
	 */
	private int _level = 0;

	/**
	 * 0 means generateSignerInfo picks the SignerIdentifier form from the certificate; 1 or 3
	 * force that form; any other value makes generateSignerInfo throw.
	 */
	private int _version = 0;

	/**
	 * Sets SignerInformation version
	 *
	 * @param version
	 *            int
	 */
	public void setVersion(int version) {
		_version = version;
		// Dropping the cached SignerInfo makes the next generateSignerInfo call rebuild it with
		// the identifier form of the new version.
		_ASN1signerInfo = null;
	}

	/**
	 * Returns the AdES level in use on signature
	 *
	 * @return one value of <code>CMSSignedGenerator</code> const:
	 *         <code>LEVEL_ASSINATURE</code>, <code>LEVEL_ARCHIVED</code>,
	 *         <code>LEVEL_COMPLETE</code>
	 * @see LEVEL_ASSINATURE
	 * @see LEVEL_ARCHIVED
	 * @see LEVEL_COMPLETE
	 */
	public int getLevel() {
		return _level;
	}

	/**
	 * Sets the AdES level in use on signature
	 *
	 * @param level
	 *            one value of <code>CMSSignedGenerator</code> const:
	 *            <code>LEVEL_ASSINATURE</code>, <code>LEVEL_ARCHIVED</code>,
	 *            <code>LEVEL_COMPLETE</code>
	 * @see LEVEL_ASSINATURE
	 * @see LEVEL_ARCHIVED
	 * @see LEVEL_COMPLETE
	 */
	protected void setLevel(int level) {
		_level = level;
	}

	/**
	 * Returns the policy
	 *
	 * @return Policy
	 */
	public Policy getPolicy() {
		return _policy;
	}

	/**
	 * Constructor of the class
	 *
	 * @param cmsSignedData
	 *            Data being signed
	 * @param certificate
	 *            Certificate of the signer
	 * @param algorithm
	 *            Algorithm which is used
	 * @param policy
	 *            Signature policy
	 */
	public CMSSignerInformation(CMSSignedData cmsSignedData, ICPBravoCertificate certificate, SignatureAlgorithmBase algorithm, Policy policy)
			throws ChaveInvalidaException, NotSuportedAlgorithmException, SigningException, InvalidFieldException,
			ErroIrrecuperavelEmChaveException, ErroKeystoreException, ManagerNotInitialedException {
		// Only stores the inputs; attributes, signature and SignerInfo are produced later by the
		// generate/sign methods.
		_CMSSignedData = cmsSignedData;
		_certificate = certificate;
		_algorithm = algorithm;
		_policy = policy;
	}

	/**
	 *
	 * @param cmsSignedData
	 * @param signerInfo
	 * @param ds
	 * @throws Exception
	 */
	public CMSSignerInformation(CMSSignedData cmsSignedData, SignerInfo signerInfo, iCMSCertSource ds) throws Exception {
		// The certificate source resolves the signer's certificate from the SignerInfo before
		// delegating.
		this(cmsSignedData, ds.getCertificate(signerInfo), signerInfo);
	}

	/**
	 *
	 * @param cmsSignedData
	 * @param certificate
	 * @param signerInfo
	 * @throws Exception
	 */
	private CMSSignerInformation(CMSSignedData cmsSignedData, ICPBravoCertificate certificate, SignerInfo signerInfo)
			throws Exception {
		// The signer's certificate is registered in the signed data before any other state is set.
		cmsSignedData.addCert(certificate);
		_CMSSignedData = cmsSignedData;
		_certificate = certificate;
		try {
			// The algorithm is read from the SignerInfo using the provider of the certificate's
			// manager.
			_algorithm = new SignatureAlgorithm(certificate.getManager().getProvider(), signerInfo);
		} catch (NoSuchAlgorithmException e) {
			throw e;
		}
		// _ASN1signerInfo must be set first, since the two attribute getters and getSignature read
		// from it.
		_ASN1signerInfo = signerInfo;
		_signedAttributes = new Pkcs9(getAuthenticateAttributes());
		_unsignedAttributes = new Pkcs9(getUnauthenticateAttributes());
		// With _currentSign still null and no XML node, getSignature takes the encrypted digest
		// octets from the SignerInfo.
		_currentSign = getSignature();

		// Needs both attribute sets built above, because it walks each of them.
		addCertificateAttributes();

		// The policy is resolved last, from the attributes and algorithm already loaded into this
		// object.
		_policy = Policy.getInstance(this);
	}

	/**
	 * Adds certificate attribute
	 */
	private void addCertificateAttribute(CertificateAttribute atributo) {
		// Each attribute becomes a description/value entry in the certificate's general
		// information.
		_certificate.addGeneralInformation(atributo);
	}

	public void setXMLAlg() throws NotSuportedAlgorithmException {
		// Keeps the asymmetric part of the current algorithm but pairs it with SHA-1 as digest.
		_algorithm = new SignatureAlgorithm(new SHA1(), _algorithm.getSign());
	}

	/**
	 * Returns the object which is signed
	 *
	 * @return CMSSignedData
	 */
	public CMSSignedData getCMSSignedData() {
		return _CMSSignedData;
	}

	/**
	 * Generates the Signed Attributes whithout calculate the signature
	 *
	 * @return Signed Attributes
	 * @throws Exception
	 */
	public Pkcs9 generateSignedAttributes() throws Exception {
		// The content to be signed is the data the signed data holds for this signer's
		// certificate.
		return generateSignedAttributes(_CMSSignedData.getData(_certificate).getContent());
	}

	/**
	 * Generates the Signed Attributes whithout calculate the signature
	 *
	 * @param content
	 *            Content being signed
	 * @return Signed Attributes
	 * @throws Exception
	 */
	public Pkcs9 generateSignedAttributes(byte[] content) throws Exception {
		// Cached: once built, later calls return the same object and ignore the content argument;
		// only clearSign resets it to null.
		if (_signedAttributes == null) {
			_signedAttributes = _policy.generateSignedAttributes(content, _certificate, _algorithm);
		}
		return _signedAttributes;
	}

	/**
	 * XAdES unsigned property elements keyed by qualified tag name, e.g. "xa:SignatureTimeStamp".
	 * Filled by the XML constructor or addUnsignedAttribute, and read by generateESCBytes,
	 * generateArchiveV2Bytes and createUnsignedAttributesElements.
	 */
	private Dictionary<String, AttributeElement> unsignedNodes = new Hashtable<String, AttributeElement>();

	public void addUnsignedAttribute(String nomeNod, AttributeElement element) {
		// The first element registered under a name wins; later additions with the same name are
		// ignored.
		if (unsignedNodes.get(nomeNod) == null) {
			unsignedNodes.put(nomeNod, element);
		}
	}

	/**
	 * Generates the Unsigned Attributes
	 *
	 * @param signedAtts
	 *
	 * @return Unsigned Attributes
	 * @throws Exception
	 */
	public Pkcs9 generateUnsignedAttributes(Pkcs9 signedAtts) throws Exception {
		// Everithing calculated by the signature is made here
		if (_unsignedAttributes == null) {
			// The policy's return value is not used; the result is read back from this object's
			// fields afterwards.
			_policy.generateUnsignedAttributes(this);
		}
		// Returns null only when both the PKCS#9 unsigned set and the XML unsigned nodes are
		// empty, so callers can omit the unsigned set entirely. If only XML nodes exist, the
		// PKCS#9 field is returned as it stands.
		if ((_unsignedAttributes == null || _unsignedAttributes.size() == 0) && (unsignedNodes == null || unsignedNodes.size() == 0)) {
			return null;
		}
		return _unsignedAttributes;
	}

	/**
	 * Generates the signed bytes
	 *
	 * @return SignedContent
	 * @throws Exception
	 */
	public byte[] generateContentBytes() throws Exception {
		// XML signatures contribute no separate content bytes; CMS signatures return the
		// encapsulated data bytes.
		if (_XMLSignatureNode != null) {
			return new byte[0];
		} else {
			return getCMSSignedData().getDataBytes();
		}
	}

	/**
	 * @return Digest message of the signature, for timestamp validate
	 * @throws IOException
	 */
	public byte[] getSignatureTsTMessageImprint() throws IOException {
		// getUnsignedAttributes never returns null (it creates an empty set), so only a missing
		// timestamp attribute yields null here.
		SignatureTimestampTokenAttribute att = (SignatureTimestampTokenAttribute) getUnsignedAttributes()
				.getAttribute(SignatureTimestampTokenAttribute.class);
		if (att == null) {
			return null;
		} else {
			// The hashed message inside the token info is the imprint the TSA stamped, so callers
			// compare it to a digest of the bytes they recompute.
			return att.getSignedData().getTimeStampInfo().getHashedMessage();
		}
	}

	/**
	 * Generates the bytes covered by the ESC timestamp
	 *
	 * @throws Exception
	 */
	public byte[] generateESCBytes() throws Exception {
		if (_XMLSignatureNode != null) {
			String retorno = new String();
			byte[] toRet = null;
			// Concatenates, in this order, the canonical forms of ds:SignatureValue,
			// xa:SignatureTimeStamp, xa:CompleteCertificateRefs and xa:CompleteRevocationRefs. All
			// three unsigned entries must already be in unsignedNodes.
			Element[] signValue = { (Element) _XMLSignatureNode.getElementsByTagName("ds:SignatureValue").item(0),
					unsignedNodes.get("xa:SignatureTimeStamp").element,
					unsignedNodes.get("xa:CompleteCertificateRefs").element, unsignedNodes.get("xa:CompleteRevocationRefs").element
			};
			for (Element elemento : signValue) {
				// Only the unsigned-property elements get explicit ds and xa namespace
				// declarations, so that their canonical form carries the prefixes they use.
				if (!elemento.getNodeName().equalsIgnoreCase("ds:SignatureValue")) {
					elemento.setAttribute("xmlns:ds", "http://www.w3.org/2000/09/xmldsig#");
					elemento.setAttribute("xmlns:xa", xadesNS);
				}
				// Inclusive C14N without comments is applied to each element separately, and the
				// strings are joined.
				retorno = retorno.concat(ICPBravoUtil.getElementCanonicalized(elemento, "http://www.w3.org/TR/2001/REC-xml-c14n-20010315"));
			}
			// The joined canonical text is encoded as UTF-8.
			toRet = retorno.getBytes(StandardCharsets.UTF_8);
			return toRet;
		} else {
			// CMS branch: the result is the signature bytes followed by the encoded signature
			// timestamp, certificate refs and revocation refs attributes, so all three must exist
			// in the unsigned set.
			Pkcs9 unsignedAttributes = _unsignedAttributes;
			SignatureTimestampTokenAttribute stst = (SignatureTimestampTokenAttribute) unsignedAttributes
					.getAttribute(SignatureTimestampTokenAttribute.class);
			CompleteCertificateRefsAttribute certificates = (CompleteCertificateRefsAttribute) unsignedAttributes
					.getAttribute(CompleteCertificateRefsAttribute.class);
			CompleteRevocationRefsAttribute crls = (CompleteRevocationRefsAttribute) unsignedAttributes
					.getAttribute(CompleteRevocationRefsAttribute.class);

			// With no XML node this is just the raw signature value.
			byte[] signBts = getSignatureToTimeStamp();
			byte[] ststBts = stst.getAttributeASN1().getEncodedClear();
			byte[] certBts = certificates.getAttributeASN1().getEncodedClear();
			byte[] crlBts = crls.getAttributeASN1().getEncodedClear();

			byte[] toRet = signBts;
			toRet = Arrays.sum(toRet, ststBts);
			toRet = Arrays.sum(toRet, certBts);
			toRet = Arrays.sum(toRet, crlBts);
			return toRet;
		}
	}

	/**
	 * Same lookup as getSignatureTsTMessageImprint, but for the ESC timestamp; null when that
	 * attribute is absent.
	 */
	public byte[] getESCTsTMessageImprint() throws IOException {
		ESCTimestampAttribute att = (ESCTimestampAttribute) getUnsignedAttributes()
				.getAttribute(ESCTimestampAttribute.class);
		if (att == null) {
			return null;
		} else {
			return att.getSignedData().getTimeStampInfo().getHashedMessage();
		}
	}

	/**
	 * Generates the Certificate and Revocation values references bytes
	 *
	 * @return Certificate and Revocation Values References
	 */
	public byte[] generateCertCRLBytes() throws IOException {
		// XML signatures give an empty array; CMS gives the encoded certificate refs followed by
		// the encoded revocation refs, so both attributes must be present.
		if (_XMLSignatureNode != null) {
			return new byte[0];
		} else {
			CompleteCertificateRefsAttribute certificates = (CompleteCertificateRefsAttribute) getUnsignedAttributes()
					.getAttribute(CompleteCertificateRefsAttribute.class);
			CompleteRevocationRefsAttribute crls = (CompleteRevocationRefsAttribute) getUnsignedAttributes()
					.getAttribute(CompleteRevocationRefsAttribute.class);
			byte[] certEncoded = certificates.getAttributeASN1().getEncodedClear();
			byte[] crlEncoded = crls.getAttributeASN1().getEncodedClear();
			return Arrays.sum(certEncoded, crlEncoded);
		}
	}

	/**
	 * Generates the bytes covered by the archive timestamp
	 *
	 * @throws Exception
	 */
	public byte[] generateArchiveBytes() throws Exception {
		// Both archive variants cover exactly the same bytes.
		return generateArchiveV2Bytes();
	}

	/**
	 * Generates the bytes covered by the archive timestamp (version 2)
	 *
	 * @throws Exception
	 */
	public byte[] generateArchiveV2Bytes() throws Exception {
		if (_XMLSignatureNode != null) {
			byte[] toRet = null;
			ArrayList<Element> signValue = new ArrayList<Element>();
			StringBuffer retorno = new StringBuffer();
			// The encapsulated bytes are decoded with the platform default charset before XML
			// parsing.
			String dadoEncap = new String(_CMSSignedData.getDataBytes());

			/** Faz o parse XML do conteúdo encapsulado */
			try {
				// If the content parses as XML, its root element is canonicalized first. Otherwise
				// a userData element holding the base64 content is written as literal text at the
				// start.
				Document encapsulated = ICPBravoUtil.stringToDocument(dadoEncap);
				signValue.add((Element) encapsulated.getFirstChild());
			} catch (Exception ex) {
				retorno.append("<userData id=\"userData\">" + _CMSSignedData.getData().getBase64Encoded() + "</userData>");
			}

			// The order of this array fixes the order of the canonical forms in the output.
			String[] elmtsSignCapture = { "ds:KeyInfo", "xa:SignedProperties", "ds:SignedInfo", "ds:SignatureValue", "ds:KeyInfo",
					"xa:SignatureTimeStamp", "xa:CompleteCertificateRefs", "xa:CompleteRevocationRefs", "xa:CertificateValues",
					"xa:RevocationValues" };

			for (String elmtPesq : elmtsSignCapture) {
				// Unsigned-property names are taken from unsignedNodes, with ds and xa namespace
				// declarations added; each must be present there. All other names take the first
				// matching element in the signature tree.
				if (elmtPesq.equalsIgnoreCase("xa:SignatureTimeStamp") || elmtPesq.equalsIgnoreCase("xa:CompleteCertificateRefs")
						|| elmtPesq.equalsIgnoreCase("xa:CompleteRevocationRefs") || elmtPesq.equalsIgnoreCase("xa:CertificateValues")
						|| elmtPesq.equalsIgnoreCase("xa:RevocationValues")) {
					Element noNaoAssinado = unsignedNodes.get(elmtPesq).element;
					noNaoAssinado.setAttribute("xmlns:ds", "http://www.w3.org/2000/09/xmldsig#");
					noNaoAssinado.setAttribute("xmlns:xa", xadesNS);
					signValue.add(noNaoAssinado);
				} else {
					signValue.add((Element) _XMLSignatureNode.getElementsByTagName(elmtPesq).item(0));
				}

			}
			for (Element elemento : signValue) {
				// Carriage-return character references produced by canonicalization are stripped
				// from every fragment.
				retorno = retorno.append(ICPBravoUtil.getElementCanonicalized(elemento, "http://www.w3.org/TR/2001/REC-xml-c14n-20010315")
						.replaceAll("&#xD;", ""));
			}
			// Encoded with the platform default charset.
			toRet = retorno.toString().getBytes();
			return toRet;
		} else {

			// Builds a new Pkcs9 from the DER unsigned attributes and removes both archive
			// timestamp kinds from it, so earlier archive stamps are not part of the hashed bytes.
			Pkcs9 unsignedAttributes = new Pkcs9(new AttributeTable(_unsignedAttributes.getDERAttributes()));
			unsignedAttributes.removeAttribute(ArchiveTimestampAttributeV2.class);
			unsignedAttributes.removeAttribute(ArchiveTimestampAttribute.class);
			CMSSignedData cms = getCMSSignedData();
			Pkcs9 signedAtts = getSignedAttributes();

			// First part: the encoded content info for the signer's certificate.
			byte[] dataBts = cms.createContentInfo(getCertificate(), true).getEncoded();
			// Certificates as an implicit [0] BER set and CRLs as an implicit [1] BER set, the
			// same tags SignedData uses for those fields.
			byte[] chainBts = new BERTaggedObject(false, 0, new BERSet(cms.constroiChain())).getEncodedBER();
			byte[] crlBts = new BERTaggedObject(false, 1, new BERSet(cms.constroiCRLs())).getEncodedBER();

			// force=true with def=false builds a temporary SignerInfo from the reduced unsigned
			// set without replacing the cached _ASN1signerInfo.
			SignerInfo si = generateSignerInfo(signedAtts, unsignedAttributes, true, false);
			// Each SignerInfo field is encoded on its own and the fields are concatenated in
			// SignerInfo order, without an outer SEQUENCE header.
			byte[] siBtsVerion = si.getVersion().getEncodedBER();
			byte[] siBtsSID = si.getSID().getEncodedBER();
			byte[] siBtsDigestAlgorithm = si.getDigestAlgorithm().getEncodedBER();
			byte[] siBtsAuthenticatedAttributes = new byte[] {};
			// Optional attribute sets are re-tagged as implicit [0] (signed) and [1] (unsigned);
			// when absent they contribute zero bytes.
			if (si.getAuthenticatedAttributes() != null) {
				siBtsAuthenticatedAttributes = new DERTaggedObject(false, 0, si.getAuthenticatedAttributes()).getEncodedBER();
			}
			byte[] siBtsDigestEncryptionAlgorithm = si.getDigestEncryptionAlgorithm().getEncodedBER();
			byte[] siBtsEncryptedDigest = si.getEncryptedDigest().getEncodedBER();
			byte[] siBtsUnauthenticatedAttributes = new byte[] {};
			if (si.getUnauthenticatedAttributes() != null) {
				siBtsUnauthenticatedAttributes = new DERTaggedObject(false, 1, si.getUnauthenticatedAttributes()).getEncodedBER();
			}

			byte[] siBts = siBtsVerion;
			siBts = Arrays.sum(siBts, siBtsSID);
			siBts = Arrays.sum(siBts, siBtsDigestAlgorithm);
			siBts = Arrays.sum(siBts, siBtsAuthenticatedAttributes);
			siBts = Arrays.sum(siBts, siBtsDigestEncryptionAlgorithm);
			siBts = Arrays.sum(siBts, siBtsEncryptedDigest);
			siBts = Arrays.sum(siBts, siBtsUnauthenticatedAttributes);

			// Final layout: content info, certificates, CRLs, then the signer info fields.
			byte[] toRet = dataBts;
			toRet = Arrays.sum(toRet, chainBts);
			toRet = Arrays.sum(toRet, crlBts);
			toRet = Arrays.sum(toRet, siBts);
			return toRet;
		}
	}

	/**
	 * Imprint of the archive timestamp v2 token, or null when that attribute is absent.
	 */
	public byte[] getArchiveV2TsTMessageImprint() throws IOException {
		ArchiveTimestampAttributeV2 att = (ArchiveTimestampAttributeV2) getUnsignedAttributes()
				.getAttribute(ArchiveTimestampAttributeV2.class);
		if (att == null) {
			return null;
		} else {
			return att.getSignedData().getTimeStampInfo().getHashedMessage();
		}
	}

	/**
	 * Generates the signature of the attributes
	 *
	 * @param signedAttr
	 *            Attributes
	 * @throws br.com.garvirio.ICPBravo.exceptions.ChaveInvalidaException
	 * @throws br.com.garvirio.ICPBravo.exceptions.SigningException
	 * @throws br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException
	 * @throws br.com.garvirio.ICPBravo.exceptions.ErroIrrecuperavelEmChaveException
	 * @throws br.com.garvirio.ICPBravo.exceptions.ErroKeystoreException
	 * @throws br.com.garvirio.ICPBravo.exceptions.ManagerNotInitialedException
	 */
	public byte[] signSignedAttributes(DERSet signedAttr)
			throws ChaveInvalidaException, NotSuportedAlgorithmException, SigningException, ErroIrrecuperavelEmChaveException,
			ErroKeystoreException, ManagerNotInitialedException {
		// Signs the DER encoding of the attribute set through the byte-array overload.
		return signSignedAttributes(signedAttr.getDEREncoded(false));
	}

	/**
	 * Generates the signature of the attributes
	 *
	 * @param signedAttr
	 *            Attributes
	 * @throws br.com.garvirio.ICPBravo.exceptions.ChaveInvalidaException
	 * @throws br.com.garvirio.ICPBravo.exceptions.SigningException
	 * @throws br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException
	 * @throws br.com.garvirio.ICPBravo.exceptions.ErroIrrecuperavelEmChaveException
	 * @throws br.com.garvirio.ICPBravo.exceptions.ErroKeystoreException
	 * @throws br.com.garvirio.ICPBravo.exceptions.ManagerNotInitialedException
	 */
	public byte[] signSignedAttributes(byte[] signedAttr)
			throws ChaveInvalidaException, NotSuportedAlgorithmException, SigningException, ErroIrrecuperavelEmChaveException,
			ErroKeystoreException, ManagerNotInitialedException {
		// The signature is computed only once. Later calls return the cached bytes even if
		// different attributes are passed; only setSign replaces them.
		if (_currentSign == null) {
			_currentSign = _algorithm.sign(signedAttr, _certificate);
		}
		return _currentSign;
	}

	/**
	 * Sets the signature
	 *
	 * @param sign
	 *            Signature
	 */
	public void setSign(byte[] sign) {
		// Replaces the cached signature without touching the attributes or the cached SignerInfo.
		_currentSign = sign;
	}

	/**
	 * Sets the signature
	 *
	 * @param signedAttributes
	 *            Signed attributes
	 * @param sign
	 *            Signature
	 * @throws Exception
	 */
	public void setSign(byte[] signedAttributes, byte[] sign) throws Exception {
		setSign(signedAttributes, sign, null);
	}

	/**
	 * Sets the signature
	 *
	 * @param signedAttributes
	 *            Signed attributes
	 * @param sign
	 *            Signature
	 * @param tst
	 *            TSA URL
	 * @throws Exception
	 */
	public void setSign(byte[] signedAttributes, byte[] sign, String tst) throws Exception {
		// The signature and attributes must be stored before Policy.getInstance, which reads them
		// from this object.
		setSign(sign);
		setSignedAttributes(signedAttributes);
		Policy attPolicy = Policy.getInstance(this);
		// _policy is replaced by the policy resolved from the new attributes when that policy is
		// null, the attributes carry no policy identifier, or no policy was set yet.
		if (attPolicy == null || Policy.getPolicyId(_signedAttributes) == null || _policy == null
				|| Policy.getPolicyId(_signedAttributes) == null || !(Policy.getPolicyId(_signedAttributes).getId()
						.equals(Policy.getPolicyId(_signedAttributes).getId()))) {
			_policy = attPolicy;
		}
		// The TSA URL is applied only when one is given, and it then needs a non-null policy after
		// the step above.
		if (tst != null) {
			_policy.setTSTUrl(tst);
		}
	}

	/**
	 * Set signed attributes
	 *
	 * @param attributes
	 *            Signed attributes
	 * @throws Exception
	 */
	public void setSignedAttributes(byte[] attributes) throws Exception {
		// Parses DER-encoded signed attributes, replacing any earlier set.
		_signedAttributes = new Pkcs9(attributes);
	}

	/**
	 * Set unsigned attributes
	 *
	 * @param attributes
	 *            Unsigned attributes
	 * @throws Exception
	 */
	public void setUnsignedAttributes(byte[] attributes) throws Exception {
		// Parses DER-encoded unsigned attributes, replacing any earlier set.
		_unsignedAttributes = new Pkcs9(attributes);
	}

	/**
	 * Generates the signer data
	 *
	 * @param signedAttr
	 *            Signed attributes
	 * @param unsignedAttr
	 *            Unsigned attributes
	 * @param force
	 *            Force the generate of a new object
	 * @param def
	 *            If the object must be stored as signer data
	 * @return Generated object
	 * @throws Exception
	 */
	public SignerInfo generateSignerInfo(Pkcs9 signedAttr, Pkcs9 unsignedAttr, boolean force, boolean def) throws Exception {
		// Without force, an already cached SignerInfo is returned and all arguments are ignored.
		if (_ASN1signerInfo == null || force) {
			int version;
			if (_version == 0) {
				try {
					// Example: with _version 0, a certificate carrying a SubjectKeyIdentifier
					// extension gives version 3. One without it, or one whose lookup throws, gives
					// version 1.
					version = (_certificate.getSubjectKeyIdentifierFromExtension() != null) ? 3 : 1;
				} catch (Exception e) {
					version = 1;
				}
			} else if (_version == 1 || _version == 3) {
				version = _version;
			} else {
				throw new Exception("Versão de CMSSignerInformation inválida: " + _version);
			}
			// Version 3 identifies the signer by key identifier and version 1 by issuer and
			// serial; BouncyCastle's SignerInfo derives its version field from that choice.
			// signedAttr must be non-null and _currentSign must be set, while a null unsignedAttr
			// leaves out the unsigned set.
			SignerInfo toRet = new SignerInfo((version == 3) ? generateSignerIdentifierV3() : generateSignerIdentifierV1(),
					_algorithm.getDigest().getAlgorithmIdentifier(), signedAttr.getDERAttributes(),
					_algorithm.getAlgorithmIdentifier(), new DEROctetString(_currentSign),
					(unsignedAttr == null) ? null : unsignedAttr.getDERAttributes());
			// With def false the new object is returned without being cached as this signer's
			// SignerInfo.
			if (!def) {
				return toRet;
			}
			_ASN1signerInfo = toRet;
		}
		return _ASN1signerInfo;
	}

	/**
	 * Generates SignerIdentifierV1 by certificate data
	 *
	 * @return SignerIdentifier
	 */
	private SignerIdentifier generateSignerIdentifierV1() {
		TBSCertificateStructure tbs = _certificate.getTBSCertificateStructure();
		// Issuer name and serial number both come from the certificate's TBS structure.
		return new SignerIdentifier(new IssuerAndSerialNumber(tbs.getIssuer(), tbs.getSerialNumber().getValue()));
	}

	/**
	 * Generates SignerIdentifierV3 by certificate data
	 *
	 * @return SignerIdentifier
	 */
	private SignerIdentifier generateSignerIdentifierV3() throws Exception {
		SubjectKeyIdentifier keyId = _certificate.getSubjectKeyIdentifierFromExtension();
		// Version 3 is impossible without the SubjectKeyIdentifier extension, so this throws
		// instead of falling back to version 1.
		if (keyId == null) {
			throw new Exception(
					"Não é possível gerar um SignerIdentifier versão 3 com este certificado, pois a extensão SubjectKeyIdentifier não está presente no certificado.");
		}
		return new SignerIdentifier(new DEROctetString(keyId.getKeyIdentifier()));
	}

	/**
	 * Returns the authenticated attributes
	 *
	 * @return Authenticated attributes
	 */
	private AttributeTable getAuthenticateAttributes() {
		// Requires _ASN1signerInfo to be set; it is only called from the parsing constructor and
		// getSignedAttributes after null checks.
		return new AttributeTable(_ASN1signerInfo.getAuthenticatedAttributes());
	}

	/**
	 * Adds a signature timestamp token to the unsigned attributes
	 *
	 * @param net
	 *            Url
	 * @throws Exception
	 */
	public void addSignatureTimeStampToken(DataProtocol net) throws Exception {
		// Wraps the data protocol in a TimestampRequester and uses the overload below.
		addSignatureTimeStampToken(new TimestampRequester(net));
	}

	/**
	 * Tests the unsigned attributes
	 *
	 * @throws Exception
	 */
	private void testUnsignedAttributes() throws Exception {
		// Just in case, generates the unsigned attributes
		if (_unsignedAttributes == null) {
			// Unsigned attributes can only be built after the signed attributes and the signature
			// exist; the two messages say which one is missing.
			if (_signedAttributes == null) {
				throw new Exception("O pacote de atributos assinados ainda não foi gerado.");
			} else if (_currentSign == null) {
				throw new Exception("A assinatura ainda não foi gerada.");
			}
			generateUnsignedAttributes(_signedAttributes);
		}
	}

	/**
	 * Adds a signature timestamp token to the unsigned attributes
	 *
	 * @param tst
	 *            TimestampRequester
	 * @throws Exception
	 */
	public void addSignatureTimeStampToken(TimestampRequester tst) throws Exception {
		// Just in case, generates the unsigned attributes
		testUnsignedAttributes();
		if (_policy != null) {
			// A new token is requested only when no verifiable signature timestamp exists. A stamp
			// that fails verification counts as absent, so another token is requested and added.
			if (getSignatureTimestampDateTime() == null) {
				_policy.setTST(tst);
				this.addSignatureTimeStampToken();
			}
		} else {
			throw new Exception("Não foi encontrada uma política no pacote.");
		}
	}

	/**
	 * Adds a signature timestamp token to the unsigned attributes
	 *
	 * @throws Exception
	 */
	public void addSignatureTimeStampToken() throws Exception {
		// Just in case, generates the unsigned attributes
		testUnsignedAttributes();
		// Requires both a policy and a timestamp requester configured on it.
		if (_policy != null && _policy.getTST() != null) {
			byte[] sign = getSignature();
			if (sign == null) {
				throw new Exception("Não foi encontrada a assinatura para a solicitação do carimbo.");
			}
			// The policy obtains the token and builds the attribute, which is appended to the
			// unsigned set.
			_unsignedAttributes.addAttribute(_policy.getSignatureTimestampTokenAttribute(_algorithm, this));
			// Copies the updated unsigned set into the cached SignerInfo and drops the XML
			// signature object.
			this.cleanSignedInfo();
		} else {
			throw new Exception("Não foi encontrada uma política com endereço de carimbadora válido.");
		}
	}

	/**
	 * Returns the unauthenticated attributes
	 *
	 * @return Unauthenticated attributes or null if none
	 */
	private AttributeTable getUnauthenticateAttributes() {
		// Null when the SignerInfo carries no unsigned attribute set.
		ASN1Set set = _ASN1signerInfo.getUnauthenticatedAttributes();
		if (set == null) {
			return null;
		}
		return new AttributeTable(set);
	}

	/**
	 * @return Signed attributes
	 */
	public Pkcs9 getSignedAttributes() {
		// Lazily parsed from the SignerInfo. Without one, a fresh empty set is returned each time
		// and not stored; a parse failure prints the stack trace and returns null.
		if (_signedAttributes == null) {
			if (_ASN1signerInfo == null) {
				return new Pkcs9();
			}
			try {
				_signedAttributes = new Pkcs9(getAuthenticateAttributes());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return _signedAttributes;
	}

	/**
	 * @return Unsigned attributes
	 */
	public Pkcs9 getUnsignedAttributes() {
		// Lazily creates and stores an empty set, so callers never receive null.
		if (_unsignedAttributes == null) {
			_unsignedAttributes = new Pkcs9();
		}
		return _unsignedAttributes;
	}

	/**
	 * Add certifcate attributes
	 */
	private void addCertificateAttributes() throws Exception {
		// Every signed and unsigned attribute becomes a description/text entry on the certificate,
		// followed by the digest and asymmetric algorithm names.
		for (Pkcs9Attribute att : _signedAttributes.getAttributes()) {
			addCertificateAttribute(new CertificateAttribute(att.description(), att.toString()));
		}
		for (Pkcs9Attribute att : _unsignedAttributes.getAttributes()) {
			addCertificateAttribute(new CertificateAttribute(att.description(), att.toString()));
		}
		this.addCertificateAttribute(new CertificateAttribute("Algoritio Digest", this.getAlgorithm().getDigest().toString()));
		this.addCertificateAttribute(new CertificateAttribute("Algoritio Assimétrico", this.getAlgorithm().getSign().toString()));

	}

	/**
	 * Returns the signer data
	 *
	 * @return Signer data or null if the object was not generated
	 */
	public SignerInfo getSignerInfo() throws Exception {
		// An XML signature cannot be expressed as a SignerInfo; otherwise this may still be null
		// when nothing was generated or parsed.
		if (_XMLsignature != null) {
			throw new Exception("Cannot convert the XML-DSig to PKCS#7 signature");
		}
		return _ASN1signerInfo;
	}

	/**
	 * Drops the XML signature and refreshes the unsigned attributes of the signer data
	 *
	 * @throws Exception
	 */
	public void cleanSignedInfo() throws Exception {
		// Only the XML signature object is dropped; the XML node stays. The cached SignerInfo is
		// updated in place with the current unsigned attributes.
		_XMLsignature = null;
		if (_ASN1signerInfo != null && _unsignedAttributes != null) {
			_ASN1signerInfo.setUnauthenticatedAttributes(_unsignedAttributes.getDERAttributes());
		}
	}

	/**
	 * @return Certificate
	 */
	public ICPBravoCertificate getCertificate() {
		return _certificate;
	}

	/**
	 * @return Signing algorithm
	 */
	public SignatureAlgorithmBase getAlgorithm() {
		return _algorithm;
	}

	/**
	 * Verify specific policies using itself data
	 *
	 * @throws Exception
	 */
	public void verifyPolicies() throws Exception {
		// The ICP-Brasil manager supplies the trusted chain.
		verifyPolicies(ICPBravoManager.getICPBrasilManager());
	}

	/**
	 * Verify specific policies using itself data
	 *
	 * @param trustedChain
	 *            Chain of trusted certificates (ACRaiz)
	 * @throws Exception
	 */
	public void verifyPolicies(ICPBravoManager trustedChain) throws Exception {
		// With no policy, no policy checks run and the method returns normally.
		if (getPolicy() != null) {
			getPolicy().verify(trustedChain, this);
		}
	}

	/**
	 * Verify the revocation lists through the policy
	 *
	 * @throws Exception
	 */
	public void verifyCRL() throws Exception {
		// With no policy, no revocation checks run.
		if (getPolicy() != null) {
			getPolicy().verifyCRL(this);
		}
	}

	/**
	 * @return Signature to verify time stamp
	 */
	public byte[] getSignatureToTimeStamp() throws Exception {
		// CMS gives the raw signature bytes. XML gives the canonical ds:SignatureValue element,
		// markup included, with carriage-return references stripped and encoded in the default
		// charset.
		if (_XMLSignatureNode == null) {
			return getSignature();
		} else {
			Element sigValue = (Element) _XMLSignatureNode.getElementsByTagName("ds:SignatureValue").item(0);
			String sig = ICPBravoUtil.getElementCanonicalized(sigValue,
					"http://www.w3.org/TR/2001/REC-xml-c14n-20010315").replaceAll("&#xD;", "");
			return sig.getBytes();
		}
	}

	/**
	 * @return Signature
	 */
	public byte[] getSignature() throws Exception {
		// Lazily filled: from the base64 text of the first ds:SignatureValue for XML, or from the
		// SignerInfo encrypted digest for CMS. When neither exists it stays null.
		if (_currentSign == null) {
			if (_XMLSignatureNode != null) {
				NodeList nl = _XMLSignatureNode.getElementsByTagName("ds:SignatureValue");
				_currentSign = Base64Content.fromBase64(nl.item(0).getTextContent());
			} else if (this.getSignerInfo() != null) {
				_currentSign = this.getSignerInfo().getEncryptedDigest().getOctets();
			}
		}
		return _currentSign;
	}

	/**
	 * @return Message Digest
	 * @throws Exception
	 */
	public MessageDigestAttribute getMessageDigest() throws Exception {
		Pkcs9 signedAttr = getSignedAttributes();
		// Null when the signed attributes hold no message digest.
		return (MessageDigestAttribute) signedAttr.getAttribute(MessageDigestAttribute.class);
	}

	/**
	 * @return Friendly Name
	 * @see FriendlyNameAttribute
	 */
	public String getFriendlyName() {
		// Read from the unsigned set; null when no friendly name attribute exists.
		Pkcs9 unsignedAttr = getUnsignedAttributes();
		FriendlyNameAttribute att = (FriendlyNameAttribute) unsignedAttr.getAttribute(FriendlyNameAttribute.class);
		if (att != null) {
			return att.getFriendlyName();
		} else {
			return null;
		}
	}

	/**
	 * @return Commitment type description
	 * @see CommitmentTypeIndicationAttribute
	 */
	public String getCommitmentTypeIndication() {
		// Read from the signed set; null when no commitment type attribute exists.
		Pkcs9 signedAttr = getSignedAttributes();
		CommitmentTypeIndicationAttribute commitmentType = (CommitmentTypeIndicationAttribute) signedAttr
				.getAttribute(CommitmentTypeIndicationAttribute.class);
		if (commitmentType != null) {
			return commitmentType.getCommitmentTypeIdentifierDescription();
		} else {
			return null;
		}
	}

	/**
	 * Returns the signing date-time
	 *
	 * If there is a timstamp it will return the timestamp time
	 *
	 * @return Date-time or null if none was defined
	 * @see SigningTimeAttribute
	 */
	public Date getSignatureDateTime() {
		// Prefers the verified signature timestamp time, then falls back to the signed signingTime
		// attribute; null when neither is available.
		Date signingTime = getSignatureTimestampDateTime();
		if (signingTime == null) {
			signingTime = getSigningDateTime();
		}
		return signingTime;
	}

	/**
	 * Returns the signing date-time
	 *
	 * @return Date-time or null if none was defined
	 * @see SigningTimeAttribute
	 */
	public Date getSigningDateTime() {
		Pkcs9 signedAttr = getSignedAttributes();
		SigningTimeAttribute dataHora = (SigningTimeAttribute) signedAttr.getAttribute(SigningTimeAttribute.class);
		if (dataHora != null) {
			return dataHora.getDate();
		} else {
			return null;
		}
	}

	/**
	 * Returns the signing date-time
	 *
	 * @return Date-time (null if does not exists or is not verifiable)
	 * @see ICPBravoTST
	 */
	public Date getSignatureTimestampDateTime() {
		Pkcs9 unsignedAttr = getUnsignedAttributes();
		SignatureTimestampTokenAttribute stamp = (SignatureTimestampTokenAttribute) unsignedAttr
				.getAttribute(SignatureTimestampTokenAttribute.class);
		if (stamp != null) {
			try {
				// Verification errors are swallowed and produce null, so callers cannot tell an
				// invalid stamp from a missing one.
				stamp.verify();
				return stamp.getDate();
			} catch (Exception e) {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Verify the signature
	 *
	 * @param content
	 *            Content to be verified
	 * @throws Exception
	 */
	public void verify(Content content) throws Exception {
		byte[] hash;
		// CMS path: the message-digest attribute must equal a fresh digest of the content,
		// compared with MessageDigest.isEqual. Then the signature is checked over the DER signed
		// attributes with the certificate's public key.
		if (_ASN1signerInfo != null) {
			hash = getMessageDigest().getDigest();
			byte[] newHash = getAlgorithm().getDigest().digest(content.getContent());
			if (MessageDigest.isEqual(hash, newHash)) {
				_algorithm.verify(_certificate.getPublicKey(), getSignedAttributes().getDEREncoded(), getSignature());
				return;
			} else {
				throw new Exception("O conteúdo assinado não confere com o hash");
			}
		} else if (_XMLsignature != null) {
			NodeList nl;
			// XML path: collects every ds:Signature below the parent of this signature, whether
			// that parent is the document itself or an element.
			if (_XMLSignatureNode.getParentNode().getNodeName().equals("#document")) {
				Document doc = (Document) _XMLSignatureNode.getParentNode();
				nl = doc.getElementsByTagName("ds:Signature");
			} else {
				Element pai = (Element) _XMLSignatureNode.getParentNode();
				nl = pai.getElementsByTagName("ds:Signature");
			}
			boolean verify = true;
			// Other signatures are detached while this one is validated, then put back
			List<Node> sigs = new ArrayList<>();
			List<Node> parents = new ArrayList<>();
			List<Node> nexts = new ArrayList<>();

			// Each signature's parent and next sibling are recorded before removal so it can be
			// put back at the same position.
			for (int a = 0; a < nl.getLength(); a++) {
				Node n = nl.item(a);
				parents.add(n.getParentNode());
				nexts.add(n.getNextSibling());
				sigs.add(n);
			}

			try {
				// Every other signature is detached, so validation runs with only this signature
				// left in the tree.
				for (int b = 0; b < sigs.size(); b++) {
					if (!(sigs.get(b).equals(_XMLSignatureNode))) {
						parents.get(b).removeChild(sigs.get(b));
					}
				}
				// The validation context's key selector chooses the key and may replace
				// _certificate with the one found in KeyInfo.
				if (!_XMLsignature.validate(_XMLValContext)) {
					verify = false;
				}
			} finally {
				// Reinserting in reverse order ensures that a recorded next sibling which was
				// itself a detached signature is already back when insertBefore uses it.
				for (int b = sigs.size() - 1; b >= 0; b--) {
					if (!(sigs.get(b).equals(_XMLSignatureNode))) {
						parents.get(b).insertBefore(sigs.get(b), nexts.get(b));
					}
				}
			}

			if (verify) {
				return;
			}
		}
		// Reached when XML validation failed, or when neither a SignerInfo nor an XML signature is
		// present.
		throw new Exception("A asssinatura não pode ser verificada");
	}

	/**
	 * Verify the signature
	 *
	 * @throws Exception
	 */
	public void verify() throws Exception {
		verify(_CMSSignedData.getData());
	}

	/**
	 * Deep verification of this signature to pass as ICP-Brasil signature
	 *
	 * @param trustedChain
	 *            CA chain which certificate may not be in
	 * @throws Exception
	 */
	public void verifyICPBrasilSignature(ICPBravoManager trustedChain) throws Exception {
		// Every check runs even after a failure; each failure adds one line, and a single
		// exception at the end reports them all.
		String errorMessage = "";
		ICPBravoCertificate cert = this.getCertificate();
		// Testa a assinatura
		try {
			// The content checked is the data the signed data holds for this signer's certificate.
			this.verify(_CMSSignedData.getData(cert));
		} catch (Exception e) {
			errorMessage += e.getMessage() + "\r\n";
		}
		// Testa se o certificado é válido numa cadeia ICP-Brasil
		cert.getCertificateIssuer(trustedChain); // Primeiro, atualiza a hierarquia do certificado - senão fica nulo
		if (cert.getCertificateIssuer() == null) {
			errorMessage += "O certificado utilizado não pode ser encontrado a partir da cadeia ICP-Brasil\r\n";
		}
		try {
			cert.verifyAllSignatures();
		} catch (Exception e) {
			errorMessage += e.getMessage() + "\r\n";
		}
		try {
			cert.tryTrustedValidate(trustedChain);
		} catch (Exception e) {
			errorMessage += "O certificado utilizado não foi emitido a partir da cadeia ICP-Brasil\r\n";
		}
		// Fim do teste da cadeia ICP-Brasil
		// Testa se o certificado é para assinatura digital
		if (!cert.isKeyUsageExtensionDigitalSignature()) {
			errorMessage += "O certificado utilizado não tem a prerrogativa de assinatura digital\r\n";
		}
		// Verifica se o certificado estava válido na data da assinatura
		try {
			// Validity is checked at the signature time: the verified timestamp time if present,
			// otherwise the signingTime attribute.
			cert.checkValidity(this.getSignatureDateTime());
		} catch (Exception e) {
			errorMessage += e.getMessage() + "\r\n";
		}
		// Verifica se o certificado não está em nenhuma lista de CRLs
		try {
			this.verifyCRL();
		} catch (Exception e) {
			errorMessage += e.getMessage() + "\r\n";
		}
		// A policy that is not ICP-Brasil is itself reported as an error, and the policy-specific
		// checks are then skipped.
		if (!(this.getPolicy() instanceof ICPBrasilPolicy)) {
			errorMessage += "Não foi adotada uma política reconhecida pela ICP-Brasil na assinatura\r\n";
		} else {
			try {
				this.verifyPolicies(trustedChain);
			} catch (Exception e) {
				errorMessage += e.getMessage() + "\r\n";
			}
		}
		// Verifica a cadeia do certificado da assinatura segundo as regras ICP-Brasil
		try {
			cert.verifyICPBrasilRules(trustedChain, false, true);
		} catch (Exception e) {
			errorMessage += e.getMessage() + "\r\n";
		}
		// The exception message starts with the signer's certificate name, followed by the
		// collected lines.
		if (errorMessage.length() > 0) {
			throw new Exception(
					"Erros detectados ao verificar a assinatura de " + cert.getName() + "\r\n" + errorMessage);
		}
	}

	/**
	 * Try to correct subjects names if there is a policy to do that
	 *
	 * @param tst
	 *            User defined TimestampRequester
	 * @throws Exception
	 */
	public void tryCorrect(TimestampRequester tst) throws Exception {
		// Without a policy nothing is attempted.
		if (_policy != null) {
			_policy.setTST(tst);
			_policy.tryCorrect(this);
			// Whatever the policy changed in the unsigned attributes is copied into the cached
			// SignerInfo.
			this.cleanSignedInfo();
		}
	}

	public CMSSignerInformation(CMSSignedData cmsSignedData, Node node) throws Exception {
		_CMSSignedData = cmsSignedData;

		// Both sets are built from the same xa:QualifyingProperties node list, with the flag true
		// for the signed set and false for the unsigned set.
		_signedAttributes = new Pkcs9(getAttributes(node), true);
		_unsignedAttributes = new Pkcs9(getAttributes(node), false);

		// Each element child of the first xa:UnsignedSignatureProperties is stored by tag name
		// with no attribute object; a repeated tag overwrites the earlier entry.
		NodeList ue = ((Element) node).getElementsByTagName("xa:UnsignedSignatureProperties");
		if (ue != null && ue.getLength() > 0) {
			for (int a = 0; a < ue.item(0).getChildNodes().getLength(); a++) {
				if (!(ue.item(0).getChildNodes().item(a) instanceof Element)) {
					continue;
				}
				Element el = (Element) ue.item(0).getChildNodes().item(a);
				unsignedNodes.put(el.getTagName(), new AttributeElement(null, el));
			}

		}

		try {
			// The DigestValue of the data reference (Id matching reference*Data, as
			// createSignedInfo names it) becomes a MessageDigest attribute, plus a content type,
			// so CMS-style digest lookups work. Any failure leaves both attributes out.
			String messageDigest = SignatureAttribute.getSubNode(node, new String[] { "ds:SignedInfo", "ds:Reference->Id=reference*Data", "ds:DigestValue" })
					.getTextContent();
			_signedAttributes.addAttribute(new MessageDigestAttribute(Base64Content.fromBase64(messageDigest)));
			_signedAttributes.addAttribute(new ContentTypeAttribute());
		} catch (Exception e) {
		}
		_XMLSignatureNode = (Element) node;

		XMLSignatureFactory factory = XMLSignatureFactory.getInstance("DOM");

		// The key selector is an inner class, so during validation it can read and replace this
		// object's _certificate.
		_XMLValContext = new DOMValidateContext(new KeyValueKeySelector(), node);

		_XMLsignature = factory.unmarshalXMLSignature(_XMLValContext);

		addXMLCertificateAttributes(node);
		/**
		 * Pega os certificados e CRLs do KeyInfo; cada certificado recebe como cadeia os anteriores.
		 */
		try {
			// Only the first KeyInfo entry is read, as X509Data. Each certificate gets all earlier
			// certificates as its chain: for [A, B, C], A has an empty chain, B has [A] and C has
			// [A, B]. The first certificate becomes the signer when none is known.
			KeyInfo ki = _XMLsignature.getKeyInfo();
			DOMX509Data x = (DOMX509Data) ki.getContent().get(0);
			java.util.List certs = x.getContent();

			List<ICPBravoCertificate> certsBravo = new ArrayList<>();
			for (int a = 0; a < certs.size(); a++) {

				if (certs.get(a) instanceof X509Certificate) {
					X509Certificate[] chain = new X509Certificate[certsBravo.size()];
					for (int b = 0; b < certsBravo.size(); b++) {
						chain[b] = certsBravo.get(b);
					}
					// Certificates are named "c" plus their index in the X509Data list.
					ICPBravoCertificate cert = new ICPBravoCertificate("c" + a, (X509Certificate) certs.get(a));
					certsBravo.add(cert);
					cert.setChain(chain);
					_CMSSignedData.addChain(cert);
					if (_certificate == null) {
						_certificate = cert;
					}
				} else if (certs.get(a) instanceof X509CRL) {
					ICPBravoCRL crl = new ICPBravoCRL((X509CRL) certs.get(a));
					_CMSSignedData.addCrl(crl);
				}
			}
		} catch (Exception e) {

		}

		try {
			SignedInfo ref = _XMLsignature.getSignedInfo();
			String alg = ref.getSignatureMethod().getAlgorithm();
			// The algorithm comes from the SignatureMethod URI with the signer certificate's
			// provider. If any step fails, _algorithm stays unset.
			_algorithm = new SignatureAlgorithm(_certificate.getManager().getProvider(), alg);
		} catch (Exception e) {

		}
		// The policy is resolved last, once attributes, certificate and algorithm are loaded.
		_policy = Policy.getInstance(this);
	}

	private NodeList getAttributes(Node node) {
		// Returns every xa:QualifyingProperties element below the node, not only direct children.
		return ((Element) node).getElementsByTagName("xa:QualifyingProperties");
	}

	private void addXMLCertificateAttributes(Node node) throws Exception {
	}

	private Element getElement(Document doc, String sigP, String prefix, String xadesNS,

			Element elQualifProp, Dictionary<String, Element> elements, String tag, String signedPropID) {
		// Returns the cached container element for a tag, or creates it and recursively creates
		// its parents. Example: DataObjectFormat needs SignedDataObjectProperties, which needs
		// SignedProperties, which hangs from QualifyingProperties; each container is created once
		// per signature.
		Element toReturn = elements.get(tag);

		if (toReturn == null) {
			if (xadesNS == null) {
				// Without a namespace URI the element is created with no namespace, carrying only
				// the prefixed name.
				toReturn = doc.createElement(prefix + tag);
			} else {
				toReturn = doc.createElementNS(xadesNS, prefix + tag);
			}
			Element root;
			if (tag.equals(SignedProperties)) {
				root = elQualifProp;
				// SignedProperties gets the Id that the ICP-Brasil SignedProperties reference
				// points to ("#" + sigP), and is registered so that Id can be resolved while
				// signing.
				toReturn.setAttributeNS(null, "Id", sigP);
				IdResolver.registerElementById(toReturn, sigP);
			} else if (tag.equals(UnsignedProperties)) {
				root = elQualifProp;
			} else if (tag.equals(SignedSignatureProperties)) {
				root = getElement(doc, sigP, prefix, xadesNS, elQualifProp, elements, SignedProperties, signedPropID);
			} else if (tag.equals(UnsignedSignatureProperties)) {
				root = getElement(doc, sigP, prefix, xadesNS, elQualifProp, elements, UnsignedProperties, signedPropID);
			} else if (tag.equals(SignedDataObjectProperties)) {
				root = getElement(doc, sigP, prefix, xadesNS, elQualifProp, elements, SignedProperties, signedPropID);
			} else if (tag.equals(DataObjectFormat)) {
				// DataObjectFormat points back at the data reference through its ObjectReference
				// attribute.
				toReturn.setAttribute(ObjectReference, signedPropID);
				root = getElement(doc, sigP, prefix, xadesNS, elQualifProp, elements, SignedDataObjectProperties, signedPropID);
			} else if (tag.equals(DataObjectFormatType)) {
				root = getElement(doc, sigP, prefix, xadesNS, elQualifProp, elements, DataObjectFormat, signedPropID);
			} else if (tag.equals(Description)) {
				root = getElement(doc, sigP, prefix, xadesNS, elQualifProp, elements, DataObjectFormat, signedPropID);
			} else if (tag.equals(ObjectIdentifier)) {
				root = getElement(doc, sigP, prefix, xadesNS, elQualifProp, elements, DataObjectFormatType, signedPropID);
			} else if (tag.equals(MimeType)) {
				root = getElement(doc, sigP, prefix, xadesNS, elQualifProp, elements, DataObjectFormat, signedPropID);
				// MimeType is always filled with text/plain.
				toReturn.setTextContent("text/plain");
			} else if (tag.equals(Encoding)) {
				root = getElement(doc, sigP, prefix, xadesNS, elQualifProp, elements, DataObjectFormatType, signedPropID);
			} else if (tag.equals(ObjectReference)) {
				root = getElement(doc, sigP, prefix, xadesNS, elQualifProp, elements, DataObjectFormatType, signedPropID);
			} else if (tag.equals(SignatureProductionPlace)) {
				root = getElement(doc, sigP, prefix, xadesNS, elQualifProp, elements, SignedSignatureProperties, signedPropID);
			} else if (tag.equals(SignerRole)) {
				root = getElement(doc, sigP, prefix, xadesNS, elQualifProp, elements, SignedSignatureProperties, signedPropID);
			} else {
				// Any tag not listed above hangs directly from QualifyingProperties.
				root = elQualifProp;
			}
			// Cached before it is attached, so later lookups for the same tag reuse this element.
			elements.put(tag, toReturn);
			if (root != null) {
				root.appendChild(toReturn);
			} else {
				System.out.println("??");
			}
		}
		return toReturn;
	}

	private void addCerts(ICPBravoCertificate cert, java.util.List<Object> certs) {
		try {
			// Each certificate is added before the self-signed check, so the walk up the issuer
			// chain includes the root. An exception ends the walk and keeps what was added so far.
			certs.add(cert);
			if (!cert.isAutoSign()) {
				addCerts(cert.getCertificateIssuer(), certs);
			}
		} catch (Exception e) {

		}
	}

	private boolean addCrls(ICPBravoCertificate cert, java.util.List<Object> certs) {
		try {
			// For each certificate that is not self-signed, the issuer's valid CRL is added and
			// the walk continues with the issuer. The recursive call's result is not checked, so
			// false comes only from a failure at the first level.
			if (!cert.isAutoSign()) {
				ICPBravoCA ca = cert.getIssuerObject();
				certs.add(ca.getValidCRL());
				addCrls(cert.getCertificateIssuer(), certs);
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Generates the object key info
	 *
	 * @param fac
	 *            Factory
	 * @return KeyInfo object
	 */
	private KeyInfo createkeyInfo(XMLSignatureFactory fac, String idKeyInfo) throws ManagerNotInitialedException {

		KeyInfoFactory kif = fac.getKeyInfoFactory();
		java.util.List<Object> certs = new ArrayList<>();

		// The signer certificate always comes first in the X509Data.
		certs.add(_certificate);
		if (_policy.isAppendChain()) {
			// The chain walk starts at the issuer, because the signer is already in the list.
			addCerts(_certificate.getCertificateIssuer(), certs);
		}
		if (_policy.isAppendCRL()) {
			// If the CRL walk fails at its first step, every CRL already held by the signed data
			// is added instead.
			if (!addCrls(_certificate, certs)) {
				for (int a = 0; a < _CMSSignedData._crls.size(); a++) {
					certs.add(_CMSSignedData._crls.get(a));
				}
			}
		}

		// All certificates and CRLs go into one X509Data, inside a KeyInfo whose Id is referenced
		// from SignedInfo under ICP-Brasil policies.
		return kif.newKeyInfo(Collections.singletonList(kif.newX509Data(certs)), idKeyInfo);
	}

	/**
	 * Generates the element SignedInfo
	 *
	 * @param fac
	 *            Factory
	 * @return SignedInfo object
	 */
	private SignedInfo createSignedInfo(XmlEncapsulated encapsulatedType, boolean withComments, XMLSignatureFactory fac, Node node,
			Document doc, String tagId, String signedPropID, String idKeyInfo, String sigP, String sigName)

			throws NoSuchAlgorithmException, InvalidAlgorithmParameterException {

		String canonicalizationMethod;
		// The withComments flag chooses inclusive C14N with or without comments; that method
		// canonicalizes SignedInfo.
		if (withComments) {
			canonicalizationMethod = CanonicalizationMethod.INCLUSIVE_WITH_COMMENTS;
		} else {
			canonicalizationMethod = CanonicalizationMethod.INCLUSIVE;
		}

		CanonicalizationMethod elCanonicalizationMethod = fac.newCanonicalizationMethod(canonicalizationMethod,
				(C14NMethodParameterSpec) null);

		SignatureMethod elSignatureMethod = fac.newSignatureMethod(_algorithm.getXmlDSigString(), null);

		java.util.List<Transform> transformList = new ArrayList<>();

		// Enveloped signatures need the enveloped-signature transform so the signature element is
		// left out of the digest of its own document.
		if (encapsulatedType == XmlEncapsulated.Enveloped) {
			Transform t = fac.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null);
			transformList.add(t);
		} else {
			Transform t = fac.newTransform(canonicalizationMethod, (TransformParameterSpec) null);
			transformList.add(t);
		}

		java.util.List<Reference> refs = new ArrayList<>();

		// Enveloping, detached and counter signatures reference signedPropID (e.g. "#doc" or a
		// detached URI) with no transforms. Enveloped signatures reference the whole document ("")
		// with the transform list. The reference Id follows the "reference<sigName>_Data" form
		// that the XML constructor searches for.
		if (encapsulatedType == XmlEncapsulated.Enveloping || encapsulatedType == XmlEncapsulated.Detached
				|| encapsulatedType == XmlEncapsulated.CounterSignature) {

			refs.add(fac.newReference(signedPropID, fac.newDigestMethod(_algorithm.getDigest().getXmlDSigString(), null), null, null,
					"reference" + sigName + "_Data"));

		} else {
			refs.add(fac.newReference("", fac.newDigestMethod(_algorithm.getDigest().getXmlDSigString(), null), transformList, null,
					"reference" + sigName + "_Data"));
		}

		// ICP-Brasil policies also sign the KeyInfo and the SignedProperties, the latter typed
		// with the XAdES SignedProperties URI. Both use the ids generateXMLDSig derives from
		// sigName.
		if (_policy instanceof ICPBrasilPolicy) {
			refs.add(fac.newReference("#" + idKeyInfo, fac.newDigestMethod(_algorithm.getDigest().getXmlDSigString(), null), null, null,
					"reference" + sigName + "_KeyInfo"));

			refs.add(fac.newReference("#" + sigP, fac.newDigestMethod(_algorithm.getDigest().getXmlDSigString(), null), null,
					"http://uri.etsi.org/01903#SignedProperties", "reference" + sigName + "_SignedProperties"));
		}
		return fac.newSignedInfo(elCanonicalizationMethod, elSignatureMethod, refs);

	}

	/**
	 * Generates the object that is wrapped around by the signature
	 *
	 * @param fac
	 *            Factory
	 * @return XMLObject object
	 */
	private XMLObject createObject(XMLSignatureFactory fac, Node node, String tagId) {

		java.util.List<DOMStructure> elContent = new ArrayList<>();
		// A deep clone of the node goes into the ds:Object, so the original node is not moved into
		// the signature.
		elContent.add(new DOMStructure(node.cloneNode(true)));

		return fac.newXMLObject(elContent, "Object" + tagId, null, null);
	}

	public void clearSign() {
		// Resets the XML signature and signed attributes so generateXMLDSig and
		// generateSignedAttributes rebuild them; the cached signature bytes, SignerInfo and
		// unsigned nodes are kept.
		_XMLSignatureNode = null;
		_XMLsignature = null;
		_signedAttributes = null;
	}

	public Dictionary<String, AttributeElement> getUnignedNodes() {
		// Returns the live dictionary, so changes by callers affect later byte generation.
		return unsignedNodes;
	}

	private Element createElementQualifyingProperties(Document doc, String signedPropID, String xadesNS, String signatureID, String sigP)
			throws Exception {
		// The container cache is reset for each new QualifyingProperties tree, and Target points
		// at the signature's Id.
		this.elements = new Hashtable<>();
		elQualifProp = doc.createElementNS(xadesNS, QualifyingProperties);
		elQualifProp.setAttributeNS(null, "Target", "#" + signatureID);
		elQualifProp.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:xa", xadesNS);
		Element elAtt;
		if (_signedAttributes != null && _signedAttributes.getAttributes().size() > 0) {
			for (Pkcs9Attribute pkcsAttr : _signedAttributes.getAttributes()) {
				// Only SignatureAttribute instances are rendered to XML; each is attached under
				// the container named by its root element, or directly under QualifyingProperties
				// when there is none.
				if (pkcsAttr instanceof SignatureAttribute) {
					SignatureAttribute att = (SignatureAttribute) pkcsAttr;
					elAtt = att.getXMLElement(this, doc, prefix, xadesNS, signedPropID);
					if (elAtt != null) {
						Element elRoot = getElement(doc, sigP, prefix, xadesNS, elQualifProp, elements, att.getXMLRootElement(), signedPropID);
						if (elRoot != null) {
							elRoot.appendChild(elAtt);
						} else {
							elQualifProp.appendChild(elAtt);
						}
					}
				}
			}
		}

		return elQualifProp;
	}

	private void createUnsignedAttributesElements(Document doc, String signedPropID, String xadesNS, String signatureID, String sigP)
			throws Exception {
		// Runs the policy's unsigned-attribute generation, then attaches every node in
		// unsignedNodes under its container. Needs elQualifProp and elements from
		// createElementQualifyingProperties.
		Pkcs9 signedAttr = getSignedAttributes();
		generateUnsignedAttributes(signedAttr);
		Enumeration<AttributeElement> unsignedElements = unsignedNodes.elements();
		while (unsignedElements.hasMoreElements()) {
			AttributeElement elAtt = unsignedElements.nextElement();
			if (elAtt != null) {
				Element elRoot = getElement(doc, sigP, prefix, xadesNS, elQualifProp, elements, elAtt.att.getXMLRootElement(), signedPropID);
				if (elRoot != null) {
					elRoot.appendChild(elAtt.element);
				} else {
					elQualifProp.appendChild(elAtt.element);
				}
			}
		}

	}

	private XMLObject createQualifyingProperties(XMLSignatureFactory fac, Document doc, String signedPropID, String xadesNS, String signatureID,
			String sigP, String sigName) throws Exception {
		// Wraps the QualifyingProperties element in a ds:Object with Id "QualifyingInfos" plus
		// sigName.
		return fac.newXMLObject(Collections.singletonList(new DOMStructure(createElementQualifyingProperties(doc, signedPropID, xadesNS, signatureID, sigP))),
				"QualifyingInfos" + sigName, null, null);
	}

	private void genXmlAttrs(Node node) throws Exception {
		// The node's text content, in the default charset, is the content the signed attributes
		// are generated for; null text, as for a document node, becomes an empty string.
		String toSign = node.getTextContent();
		if (toSign == null) {
			toSign = "";
		}
		generateSignedAttributes(toSign.getBytes());
	}

	public Element generateXMLDSig(Node node, Document doc, String tagId, XmlEncapsulated encapsulatedType, boolean withComments, int position)
			throws Exception {
		// Example: Detached at position 2 gives "2"; Enveloped with tagId "doc" at position 0
		// gives "doc0"; CounterSignature with tagId "doc" at position 1 gives "doc_1"; a null
		// tagId adds no prefix. The KeyInfo, SignedProperties and Signature ids all derive from
		// this name.
		String sigName = (encapsulatedType == XmlEncapsulated.Detached) ? position + ""
				: (((tagId == null) ? "" : tagId) + ((encapsulatedType == XmlEncapsulated.CounterSignature) ? "_" : "") + position);
		String idKeyInfo = "keyinfo" + sigName;
		String sigP = "signedproperties" + sigName;

		XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");
		// A CMS signer cannot become XML; an existing XML signature is returned unchanged,
		// ignoring the new arguments.
		if (_ASN1signerInfo != null) {
			throw new Exception("Cannot convert the PKCS#7 to XML-DSig signature");
		} else if (_XMLSignatureNode != null) {
			return _XMLSignatureNode;
		} else {

			String signatureID = "Sig" + sigName;
			// Example with tagId "doc": Enveloping gives "#doc", Detached gives "doc",
			// CounterSignature gives "#doc", and Enveloped gives "".
			String signedPropID = (encapsulatedType == XmlEncapsulated.Enveloping) ? ((tagId == null) ? "" : "#" + tagId)
					: (encapsulatedType == XmlEncapsulated.Detached) ? tagId
							: (encapsulatedType == XmlEncapsulated.CounterSignature) ? "#" + tagId : "";
			_policy.setXades(doc, signedPropID);
			SignedInfo elSignedInfo = createSignedInfo(encapsulatedType, withComments, fac, node, doc, tagId, signedPropID, idKeyInfo, sigP, sigName);

			// Signed attributes must exist before the QualifyingProperties tree is built, because
			// it reads _signedAttributes.
			genXmlAttrs(node);

			java.util.List<XMLObject> elObjects = new ArrayList<>();
			if (encapsulatedType == XmlEncapsulated.Enveloping) {
				elObjects.add(createObject(fac, node, tagId));
			}

			XMLObject elQualifyingProperties = createQualifyingProperties(fac, doc, signedPropID, xadesNS, signatureID, sigP, sigName);
			if (elQualifyingProperties != null) {
				elObjects.add(elQualifyingProperties);
			}
			_XMLsignature = fac.newXMLSignature(elSignedInfo, createkeyInfo(fac, idKeyInfo), elObjects, signatureID,
					"SignatureValue" + sigName);
			// With the node as parent, the DOM sign context appends the ds:Signature element as
			// the node's last child.
			DOMSignContext dsc = new DOMSignContext(_certificate.getPrivateKey(), node);
			if (_certificate.getManager().getProvider() != null) {
				// The provider is passed through the JSR 105 internal property only when the
				// certificate's manager has one.
				dsc.setProperty("org.jcp.xml.dsig.internal.dom.SignatureProvider", _certificate.getManager().getProvider());
			}
			// The "ds" prefix is what the later getElementsByTagName("ds:Signature") lookups
			// depend on.
			dsc.putNamespacePrefix(XMLSignature.XMLNS, "ds");
			_XMLsignature.sign(dsc);
			// Takes the position-th ds:Signature in document order, so position must equal the
			// number of signatures that come before this one.
			_XMLSignatureNode = (Element) doc.getElementsByTagName("ds:Signature").item(position);

			// Unsigned properties are added after signing, so they are not covered by the
			// signature value.
			createUnsignedAttributesElements(doc, signedPropID, xadesNS, signatureID, sigP);
			return _XMLSignatureNode;
		}
	}

	public boolean hasSigned() throws Exception {
		// True as soon as signature bytes can be obtained, from cache, XML or SignerInfo.
		if (getSignature() != null) {
			return true;
		}

		return false;
	}

	/**
	 * Returns the used signature policy on this signature
	 *
	 * @return String
	 */
	public String getSigPolicyIdAttribute() {
		// Reads the policy identifier from the signed attributes.
		return Policy.getPolicyId(_signedAttributes).getId();
	}

	private class KeyValueKeySelector extends KeySelector {
		/**
		 * Walks the KeyInfo entries in order and returns the first public key whose type fits the
		 * signature method; if none fits, it throws.
		 */
		public KeySelectorResult select(KeyInfo keyInfo, KeySelector.Purpose purpose, AlgorithmMethod method, XMLCryptoContext context)
				throws KeySelectorException {
			if (keyInfo == null) {
				throw new KeySelectorException("Null KeyInfo object!");
			}
			SignatureMethod sm = (SignatureMethod) method;
			java.util.List<XMLStructure> list = keyInfo.getContent();

			for (int i = 0; i < list.size(); i++) {
				XMLStructure xmlStructure = list.get(i);
				PublicKey pk = null;
				ICPBravoCertificate signer = null;
				if (xmlStructure instanceof X509Data) {
					// Only the first item of an X509Data entry is used, and it is read as a
					// certificate.
					X509Certificate cert = (X509Certificate) ((X509Data) xmlStructure).getContent().get(0);
					try {
						signer = new ICPBravoCertificate(cert);
					} catch (CertificateEncodingException e) {
						throw new KeySelectorException(e);
					} catch (StreamOperationException e) {
						throw new KeySelectorException(e);
					}
					pk = cert.getPublicKey();
				} else if (xmlStructure instanceof KeyValue) {
					try {
						pk = ((KeyValue) xmlStructure).getPublicKey();
					} catch (KeyException ke) {
						throw new KeySelectorException(ke);
					}
					// A bare key value is only accepted when it belongs to the signer certificate
					if (pk != null && _certificate != null && !matchesCertificateKey(pk)) {
						pk = null;
					}
				}
				// Make sure the algorithm is compatible
				// with the method.
				if (pk != null && algEquals(sm.getAlgorithm(), pk.getAlgorithm())) {
					if (signer != null) {
						// Selecting a key from an X509Data replaces this object's signer
						// certificate with the certificate found there.
						_certificate = signer;
					}
					return new SimpleKeySelectorResult(pk);
				}
			}
			throw new KeySelectorException("PublicKey not found !");

		}

		private boolean matchesCertificateKey(PublicKey pk) {
			PublicKey certKey = _certificate.getPublicKey();
			// Keys are compared by their encoded bytes.
			return certKey != null && MessageDigest.isEqual(pk.getEncoded(), certKey.getEncoded());
		}

		boolean algEquals(String algURI, String algName) {
			// Only three pairings are accepted: DSA with dsa-sha1, RSA with rsa-sha1 and RSA with
			// rsa-sha256. Any other method URI, such as an RSA SHA-512 one, finds no key.
			if (algName.equalsIgnoreCase("DSA") && algURI.equalsIgnoreCase("http://www.w3.org/2000/09/xmldsig#dsa-sha1")) {
				return true;
			} else if (algName.equalsIgnoreCase("RSA") && algURI.equalsIgnoreCase("http://www.w3.org/2000/09/xmldsig#rsa-sha1")) {
				return true;
			} else if (algName.equalsIgnoreCase("RSA") && algURI.equalsIgnoreCase("http://www.w3.org/2001/04/xmldsig-more#rsa-sha256")) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Simple KeySelectorResult implementation
	 */
	private class SimpleKeySelectorResult implements KeySelectorResult {
		/**
		 * Holds the key chosen by KeyValueKeySelector for the validation context.
		 */
		private final Key key;

		public SimpleKeySelectorResult(Key key) {
			this.key = key;
		}

		public Key getKey() {
			return key;
		}
	}

	/**
	 * getElement prepends this prefix to container tag names; QualifyingProperties already
	 * includes it.
	 */
	public final static String prefix = "xa:";
	public final static String QualifyingProperties = prefix + "QualifyingProperties";

	public final static String SignedProperties = "SignedProperties";

	public final static String UnsignedProperties = "UnsignedProperties";

	public final static String SignedDataObjectProperties = "SignedDataObjectProperties";
	public final static String DataObjectFormat = "DataObjectFormat";
	public final static String DataObjectFormatType = "DataObjectFormatType";
	public final static String Description = "Description";
	public final static String ObjectIdentifier = "ObjectIdentifier";
	public final static String MimeType = "MimeType";
	public final static String Encoding = "Encoding";
	public final static String ObjectReference = "ObjectReference";

	public final static String SignedSignatureProperties = "SignedSignatureProperties";

	public final static String UnsignedSignatureProperties = "UnsignedSignatureProperties";

	public final static String SignatureProductionPlace = "SignatureProductionPlace";
	public final static String SignerRole = "SignerRole";

	/**
	 * Container cache for the tree being built, keyed by unprefixed tag name, and recreated for
	 * each signature.
	 */
	private Dictionary<String, Element> elements;
	/**
	 * Root QualifyingProperties element, shared between the signed-attribute and
	 * unsigned-attribute building steps.
	 */
	private Element elQualifProp;

	/**
	 * How the signature relates to the signed node; this decides the reference URI, the
	 * transforms, the ds:Object and the id naming in generateXMLDSig.
	 */
	public enum XmlEncapsulated {
		Enveloping, Enveloped, Detached, CounterSignature

	}

	/**
	 * Pairs an unsigned attribute with its XML element; att is null for elements read by the XML
	 * constructor.
	 */
	public static class AttributeElement {
		public Element element;
		UnsignedAttribute att;

		public AttributeElement(UnsignedAttribute att, Element element) {
			this.att = att;
			this.element = element;
		}
	}

	/**
	 * XAdES namespace bound to the "xa" prefix in every element built or re-declared here.
	 */
	public static final String xadesNS = "http://uri.etsi.org/01903/v1.3.2#";
}
