/*
 * Keeps one ETSI SignerAttribute value, filled in from a CMS Attribute, from a XAdES SignerRole
 * node, or from a value built here, and writes it back out as a SignerRole element. The Node
 * constructor parses the XML with readSignerAttribute and then hands the result to the private
 * constructor, so XML input ends up on the same path as a value built in code. toString,
 * getCertifiedAttributes and getXMLElement all read the single value field and check whether an
 * attribute certificate is present before they look at the claimed attributes.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.esf.SignerAttribute;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AttributeCertificate;
import br.com.garvirio.ICPBravo.cms.content.Base64Content;
import br.com.garvirio.ICPBravo.cms.iXades;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Signed attribute with the signer's attributes (ETSI SignerAttribute): either claimed attributes
 * or an attribute certificate. In XAdES it is the SignerRole element.
 */
public class SignerAttrAttribute extends SignedAttribute {

	public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_ets_signerAttr;

	/**
	 * Each constructor sets this once. It is the only state that the output methods read.
	 */
	private SignerAttribute value;

	public SignerAttrAttribute(Attribute att) {
		super(att, OID, att.getAttrValues());
		// Only the first value and its first choice are read. The attribute certificate choice
		// ([1]) is read here because SignerAttribute.getInstance of BouncyCastle 1.46 rejects it.
		ASN1Sequence seq = ASN1Sequence.getInstance(att.getAttrValues().getObjectAt(0).getDERObject());
		ASN1TaggedObject choice = ASN1TaggedObject.getInstance(seq.getObjectAt(0));
		// Tag [0] (claimed attributes), and any tag other than 1, is left to BouncyCastle's own
		// parser.
		if (choice.getTagNo() == 1)
			value = new SignerAttribute(AttributeCertificate.getInstance(choice.getObject()));
		else
			value = SignerAttribute.getInstance(seq);
	}

	private SignerAttrAttribute(SignerAttribute value) {
		// No parsed CMS Attribute exists on this path, so null is passed and the SignerAttribute
		// itself becomes the encodable value.
		super(null, OID, value);
		this.value = value;
	}

	/**
	 * Reads xa:CertifiedRoles/xa:CertifiedRole (the Base64 of a DER attribute certificate) or,
	 * failing that, every xa:ClaimedRoles/xa:ClaimedRole (the Base64 of one DER attribute each).
	 */
	public SignerAttrAttribute(Node node) throws Exception {
		this(readSignerAttribute(node));
	}

	private static SignerAttribute readSignerAttribute(Node node) throws Exception {
		// A certified role wins. When one is present, ClaimedRoles is never looked at, and only
		// the first CertifiedRole is read.
		Node certified = getSubNode(node, new String[] { "xa:CertifiedRoles", "xa:CertifiedRole" });
		if (certified != null)
			return new SignerAttribute(AttributeCertificate.getInstance(ASN1Object.fromByteArray(Base64Content.fromBase64(certified.getTextContent()))));

		ASN1EncodableVector claimed = new ASN1EncodableVector();
		Node roles = getSubNode(node, new String[] { "xa:ClaimedRoles" });
		// With no ClaimedRoles element, roles is null and the loop is skipped. Text nodes such as
		// indentation whitespace fail the Element test and are ignored.
		for (Node role = roles == null ? null : roles.getFirstChild(); role != null; role = role.getNextSibling()) {
			if (role instanceof Element && "xa:ClaimedRole".equals(role.getNodeName()))
				claimed.add(readAttribute(role));
		}
		// If nothing matched, the result is a SignerAttribute with an empty claimed sequence
		// rather than null.
		return new SignerAttribute(new DERSequence(claimed));
	}

	/**
	 * The attribute certificate, or null when the attributes are only claimed.
	 */
	public AttributeCertificate getCertifiedAttributes() {
		return value.getCertifiedAttributes();
	}

	@Override
	public String description() {
		return "SignerAttr";
	}

	@Override
	public String toString() {
		// The certified form is checked first, the same precedence that readSignerAttribute and
		// getXMLElement use.
		if (value.getCertifiedAttributes() != null)
			return "SignerAttr - CertifiedAttributes: " + value.getCertifiedAttributes().getAcinfo().getAttributes();
		return "SignerAttr - ClaimedAttributes: " + value.getClaimedAttributes();
	}

	public static String TAG = "SignerRole";

	@Override
	public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception {
		Element toReturn = doc.createElementNS(xadesNS, prefix + TAG);
		// This is the inverse of readSignerAttribute: one CertifiedRole inside CertifiedRoles, or
		// one ClaimedRole per claimed attribute.
		if (value.getCertifiedAttributes() != null) {
			Element elRoles = doc.createElementNS(xadesNS, prefix + "CertifiedRoles");
			Element elRole = doc.createElementNS(xadesNS, prefix + "CertifiedRole");
			elRole.setAttribute("Encoding", "http://uri.etsi.org/01903/v1.3.2#DER");
			elRole.setTextContent(Base64Content.toBase64NoCRLF(value.getCertifiedAttributes().getDEREncoded()));
			elRoles.appendChild(elRole);
			toReturn.appendChild(elRoles);
		} else {
			Element elRoles = doc.createElementNS(xadesNS, prefix + "ClaimedRoles");
			ASN1Sequence claimed = value.getClaimedAttributes();
			for (int i = 0; i < claimed.size(); i++) {
				Element elRole = doc.createElementNS(xadesNS, prefix + "ClaimedRole");
				// Each claimed entry is re-read as an Attribute and DER-encoded, so its text is
				// exactly what readAttribute decodes when the XML is parsed back.
				elRole.setTextContent(Base64Content.toBase64NoCRLF(Attribute.getInstance(claimed.getObjectAt(i)).getDEREncoded()));
				elRoles.appendChild(elRole);
			}
			toReturn.appendChild(elRoles);
		}
		return toReturn;
	}

}
