/*
 * Keeps an ordered list of signature attributes and converts between three forms: an ASN.1
 * AttributeTable or DER-encoded SET, a DOM tree of XML signature properties, and a DER SET built
 * back from the list. Every input path ends in one of the two getInstance dispatchers, which map
 * an OID or an element local name to a concrete Pkcs9Attribute class. The list is the only working
 * state, and addAttribute, removeAttribute and the list returned by getAttributes all change it.
 * getDEREncoded caches its result in _encoded. The byte-array constructor also fills that cache
 * with its input bytes, and later changes to the list do not refresh it.
 */
package br.com.garvirio.ICPBravo.cms;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.DEREncodableVector;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSet;
import br.com.garvirio.ICPBravo.cms.pkcs9.ArchiveTimestampAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ArchiveTimestampAttributeV2;
import br.com.garvirio.ICPBravo.cms.pkcs9.AttrCertificateRefsAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.AttrRevocationRefsAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CertCRLTimestampAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CertValuesAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CommitmentTypeIndicationAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CompleteCertificateRefsAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CompleteRevocationRefsAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ContentHintAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ContentIdentifierAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ContentReferenceAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ContentTimestampAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ContentTypeAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CounterSignatureAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.DocumentDescriptionAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ESCTimestampAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.FrancoisDevoretVersionAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.FriendlyNameAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.LocalKeyAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.MessageDigestAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.Pkcs9Attribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.RevocationValuesAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigPolicyIdAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureTimestampTokenAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignerAttrAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignerLocationAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigningCertificateAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigningCertificateV2Attribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigningTimeAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.UnknownAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.UnstructuredNameAttribute;

import java.util.ArrayList;
import java.util.List;

import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.XMLSignature;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Pkcs9 {

	/**
	 * Starts with an empty list; attributes are then added with addAttribute.
	 */
	public Pkcs9() {
	}

	/**
	 * A null table gives an empty set. An attribute that fails to convert is kept unconverted,
	 * so size() matches the table's attribute count.
	 */
	public Pkcs9(AttributeTable attTable) throws Exception {
		if (attTable != null) {
			// The table is flattened to a vector, so attributes are visited in the vector's order
			// and each is converted through the OID dispatcher.
			ASN1EncodableVector attrs = attTable.toASN1EncodableVector();
			for (int i = 0; i < attrs.size(); i++) {
				Attribute attribute = Attribute.getInstance(attrs.get(i));
				try {
					_attrs.add(Pkcs9.getInstance(attribute));
				} catch (Exception e) {
					// The failing Attribute is wrapped together with its own OID, so it still
					// takes its place in the list.
					_attrs.add(new UnknownAttribute(attribute, attribute.getAttrType(), attribute));
				}
			}
		}
	}

	public Pkcs9(byte[] attributes) throws Exception {
		// Only the first ASN.1 object in the bytes is read, and it must be a DER SET or the cast
		// throws ClassCastException.
		this(new AttributeTable((DERSet) new ASN1InputStream(attributes).readObject()));
		// Assigned after the delegated constructor, so getDEREncoded returns exactly these input
		// bytes rather than a re-encoding of the parsed attributes.
		_encoded = attributes;
	}

	/**
	 * The signed flag selects which XML properties are kept: only attributes whose
	 * isSignedAttribute equals it are added.
	 */
	public Pkcs9(NodeList nodes, boolean signed) throws Exception {
		initialize(nodes, signed);
	}

	/**
	 * Recursive walk. A node whose local name maps to an attribute with the requested signed flag
	 * is added, and its subtree is not searched further. Any other element, including a recognised
	 * attribute with the other flag, is descended into, so matching attributes nested at any depth
	 * are found.
	 */
	private void initialize(Node node, boolean signed) throws Exception {
		try {
			// Text and comment nodes have no local name and are skipped, which also keeps
			// getInstance(Node) from receiving a null tag.
			if (node.getLocalName() != null) {
				Pkcs9Attribute att = Pkcs9.getInstance(node);
				if (att != null && signed == att.isSignedAttribute()) {
					_attrs.add(att);
				} else {
					for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
						initialize(child, signed);
					}
				}
			}
		} catch (Exception e) {
			// A failure while building one attribute is printed and swallowed. That element and
			// its subtree are dropped, and the walk continues with its siblings.
			e.printStackTrace();
		}
	}

	/**
	 * Each Element in the list is treated as a container: only its children are walked, so the
	 * listed element itself is never matched as an attribute. Non-element items and childless
	 * elements add nothing.
	 */
	private void initialize(NodeList nodes, boolean signed) throws Exception {
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i) instanceof Element) {
				Element nd = (Element) nodes.item(i);

				if (nd != null && nd.getFirstChild() != null) {
					for (Node attr = nd.getFirstChild(); attr != null; attr = attr.getNextSibling()) {
						initialize(attr, signed);
					}
				}
			}
		}
	}

	/**
	 * Attributes in parse or insertion order; several attributes of the same class may be present.
	 */
	private List<Pkcs9Attribute> _attrs = new ArrayList<Pkcs9Attribute>();

	public void addAttribute(Pkcs9Attribute attr) {
		// A null argument is ignored, so this path never puts null into the list.
		if (attr != null) {
			_attrs.add(attr);
		}
	}

	public int size() {
		return _attrs.size();
	}

	/**
	 * Each attribute contributes its getAttributeASN1 form in list order. The ASN1EncodableVector
	 * built here is returned as its DEREncodableVector supertype.
	 */
	public DEREncodableVector getVector() {
		ASN1EncodableVector attributes = new ASN1EncodableVector();
		for (Pkcs9Attribute attr : _attrs) {
			attributes.add(attr.getAttributeASN1());
		}
		return attributes;
	}

	public DERSet getDERAttributes() {
		// The cast matches the vector type that getVector builds. DER encoding of a SET sorts its
		// members by their encodings, so the output order can differ from the list order.
		return new DERSet((ASN1EncodableVector) getVector());
	}

	/**
	 * Cached DER bytes, filled by the byte-array constructor or by the first getDEREncoded call.
	 * addAttribute and removeAttribute do not clear it, so once filled it keeps its first value.
	 */
	byte[] _encoded = null;

	public byte[] getDEREncoded() {
		if (_encoded == null) {
			_encoded = getDERAttributes().getDEREncoded();
		}
		return _encoded;
	}

	/**
	 * Obtém um atributo especificado por seu padrão.
	 * 
	 * @param attTable
	 *            informa a tabela de atributo de onde o atributo deve ser obtido.
	 * @param oid
	 *            informa o oid que identifica o atributo.
	 * @return retorna o atributo caso seja especificado corretamente.
	 * @throws Exception
	 */
	public static Pkcs9Attribute getInstance(AttributeTable attTable, DERObjectIdentifier oid) throws Exception {
		// A missing OID returns null here; otherwise the OID dispatcher is used, and that
		// dispatcher never returns null.
		Attribute att = attTable.get(oid);
		if (att == null)
			return null;

		return getInstance(att);
	}

	/**
	 * Maps an element's local name to an attribute class without comparing the namespace, and
	 * returns null for an unrecognised name, unlike the OID overload. If two classes share a TAG,
	 * the earlier test wins; for example, ArchiveTimestampAttributeV2 is tested here before
	 * ArchiveTimestampAttribute, the reverse of the OID overload. CertCRLTimestampAttribute has no
	 * tag branch, so it is matched only by OID.
	 */
	public static Pkcs9Attribute getInstance(Node att) throws Exception {

		// A null local name makes tag.equals throw NullPointerException; initialize(Node) filters
		// such nodes out before calling.
		String tag = att.getLocalName();
		if (tag.equals(CommitmentTypeIndicationAttribute.TAG)) {
			return new CommitmentTypeIndicationAttribute(att);
		}
		if (tag.equals(ContentTypeAttribute.TAG)) {
			return new ContentTypeAttribute(att);
		}
		if (tag.equals(CounterSignatureAttribute.TAG)) {
			return new CounterSignatureAttribute(att);
		}
		if (tag.equals(MessageDigestAttribute.TAG)) {
			return new MessageDigestAttribute(att);
		}
		if (tag.equals(SignerLocationAttribute.TAG)) {
			return new SignerLocationAttribute(att);
		}
		if (tag.equals(SigningCertificateAttribute.TAG)) {
			// XAdES writes both as SigningCertificate: a Cert digest other than SHA-1 is SigningCertificateV2
			Element method = (Element) ((Element) att).getElementsByTagNameNS(XMLSignature.XMLNS, "DigestMethod").item(0);
			if (method != null && !DigestMethod.SHA1.equals(method.getAttribute("Algorithm")))
				return new SigningCertificateV2Attribute(att);
			return new SigningCertificateAttribute(att);
		}
		if (tag.equals(SigningCertificateV2Attribute.TAG)) {
			return new SigningCertificateV2Attribute(att);
		}
		if (tag.equals(SigningTimeAttribute.TAG)) {
			return new SigningTimeAttribute(att);
		}
		if (tag.equals(ContentHintAttribute.TAG)) {
			return new ContentHintAttribute(att);
		}
		if (tag.equals(ContentIdentifierAttribute.TAG)) {
			return new ContentIdentifierAttribute(att);
		}
		if (tag.equals(SignerAttrAttribute.TAG)) {
			return new SignerAttrAttribute(att);
		}
		if (tag.equals(SigPolicyIdAttribute.TAG)) {
			return new SigPolicyIdAttribute(att);
		}
		if (tag.equals(CompleteCertificateRefsAttribute.TAG)) {
			return new CompleteCertificateRefsAttribute(att);
		}
		if (tag.equals(CompleteRevocationRefsAttribute.TAG)) {
			return new CompleteRevocationRefsAttribute(att);
		}
		if (tag.equals(ESCTimestampAttribute.TAG)) {
			return new ESCTimestampAttribute(att);
		}
		if (tag.equals(CertValuesAttribute.TAG)) {
			return new CertValuesAttribute(att);
		}
		if (tag.equals(RevocationValuesAttribute.TAG)) {
			return new RevocationValuesAttribute(att);
		}
		if (tag.equals(SignatureTimestampTokenAttribute.TAG)) {
			return new SignatureTimestampTokenAttribute(att);
		}
		if (tag.equals(ArchiveTimestampAttributeV2.TAG)) {
			return new ArchiveTimestampAttributeV2(att);
		}
		if (tag.equals(ArchiveTimestampAttribute.TAG)) {
			return new ArchiveTimestampAttribute(att);
		}
		if (tag.equals(ContentTimestampAttribute.TAG)) {
			return new ContentTimestampAttribute(att);
		}
		if (tag.equals(ContentReferenceAttribute.TAG)) {
			return new ContentReferenceAttribute(att);
		}
		if (tag.equals(AttrCertificateRefsAttribute.TAG)) {
			return new AttrCertificateRefsAttribute(att);
		}
		if (tag.equals(AttrRevocationRefsAttribute.TAG)) {
			return new AttrRevocationRefsAttribute(att);
		}
		if (tag.equals(FriendlyNameAttribute.TAG)) {
			return new FriendlyNameAttribute(att);
		}
		if (tag.equals(UnstructuredNameAttribute.TAG)) {
			return new UnstructuredNameAttribute(att);
		}
		if (tag.equals(DocumentDescriptionAttribute.TAG)) {
			return new DocumentDescriptionAttribute(att);
		}

		if (tag.equals(LocalKeyAttribute.TAG)) {
			return new LocalKeyAttribute(att);
		}

		if (tag.equals(FrancoisDevoretVersionAttribute.TAG)) {
			return new FrancoisDevoretVersionAttribute(att);
		}
		return null;
	}

	/**
	 * Dispatches on the attribute's OID with equals, and the first matching class wins. An
	 * unrecognised OID is kept as an UnknownAttribute, so this overload never returns null.
	 */
	public static Pkcs9Attribute getInstance(Attribute att) throws Exception {
		DERObjectIdentifier id = att.getAttrType();
		if (id.equals(CommitmentTypeIndicationAttribute.OID)) {
			return new CommitmentTypeIndicationAttribute(att);
		}
		if (id.equals(ContentTypeAttribute.OID)) {
			return new ContentTypeAttribute(att);
		}
		if (id.equals(CounterSignatureAttribute.OID)) {
			return new CounterSignatureAttribute(att);
		}
		if (id.equals(MessageDigestAttribute.OID)) {
			return new MessageDigestAttribute(att);
		}
		if (id.equals(SignerLocationAttribute.OID)) {
			return new SignerLocationAttribute(att);
		}
		if (id.equals(SigningCertificateAttribute.OID)) {
			// Here the OID alone selects V1 or V2, so no digest check is needed as on the XML
			// path.
			return new SigningCertificateAttribute(att);
		}
		if (id.equals(SigningCertificateV2Attribute.OID)) {
			return new SigningCertificateV2Attribute(att);
		}
		if (id.equals(SigningTimeAttribute.OID)) {
			return new SigningTimeAttribute(att);
		}
		if (id.equals(ContentHintAttribute.OID)) {
			return new ContentHintAttribute(att);
		}
		if (id.equals(ContentIdentifierAttribute.OID)) {
			return new ContentIdentifierAttribute(att);
		}
		if (id.equals(SignerAttrAttribute.OID)) {
			return new SignerAttrAttribute(att);
		}
		if (id.equals(SigPolicyIdAttribute.OID)) {
			return new SigPolicyIdAttribute(att);
		}
		if (id.equals(CompleteCertificateRefsAttribute.OID)) {
			return new CompleteCertificateRefsAttribute(att);
		}
		if (id.equals(CompleteRevocationRefsAttribute.OID)) {
			return new CompleteRevocationRefsAttribute(att);
		}
		if (id.equals(ESCTimestampAttribute.OID)) {
			return new ESCTimestampAttribute(att);
		}
		if (id.equals(CertCRLTimestampAttribute.OID)) {
			return new CertCRLTimestampAttribute(att);
		}
		if (id.equals(CertValuesAttribute.OID)) {
			return new CertValuesAttribute(att);
		}
		if (id.equals(RevocationValuesAttribute.OID)) {
			return new RevocationValuesAttribute(att);
		}
		if (id.equals(SignatureTimestampTokenAttribute.OID)) {
			return new SignatureTimestampTokenAttribute(att);
		}
		if (id.equals(ArchiveTimestampAttribute.OID)) {
			return new ArchiveTimestampAttribute(att);
		}
		if (id.equals(ArchiveTimestampAttributeV2.OID)) {
			return new ArchiveTimestampAttributeV2(att);
		}
		if (id.equals(ContentTimestampAttribute.OID)) {
			return new ContentTimestampAttribute(att);
		}
		if (id.equals(ContentReferenceAttribute.OID)) {
			return new ContentReferenceAttribute(att);
		}
		if (id.equals(AttrCertificateRefsAttribute.OID)) {
			return new AttrCertificateRefsAttribute(att);
		}
		if (id.equals(AttrRevocationRefsAttribute.OID)) {
			return new AttrRevocationRefsAttribute(att);
		}
		if (id.equals(UnstructuredNameAttribute.OID)) {
			return new UnstructuredNameAttribute(att);
		}
		if (id.equals(FriendlyNameAttribute.OID)) {
			return new FriendlyNameAttribute(att);
		}
		if (id.equals(DocumentDescriptionAttribute.OID)) {
			return new DocumentDescriptionAttribute(att);
		}

		if (id.equals(LocalKeyAttribute.OID)) {
			return new LocalKeyAttribute(att);
		}

		if (id.equals(FrancoisDevoretVersionAttribute.OID)) {
			return new FrancoisDevoretVersionAttribute(att);
		}

		return new UnknownAttribute(att, att.getAttrType(), att);
	}

	/**
	 * Returns the internal list itself, so a caller's changes alter this set, and they do not
	 * refresh the cached encoding.
	 */
	public List<Pkcs9Attribute> getAttributes() {
		return _attrs;
	}

	/**
	 * Obtém um atributo conhecido do tipo da classe informada.
	 * 
	 * @param classType
	 *            informa a classe de registro para pesquisa.
	 * @return retorna o registro caso exista.
	 */
	public Pkcs9Attribute getAttribute(Class<? extends Pkcs9Attribute> classType) {
		for (Pkcs9Attribute attr : _attrs) {
			// Uses exact class equality, so an instance of a subclass of classType does not match;
			// the first match in list order is returned.
			if (attr.getClass().equals(classType)) {
				return attr;
			}
		}
		return null;
	}

	/**
	 * Remove do conjunto de atributos todos os atributos <b>conhecidos</b> do tipo da classe informada.
	 * 
	 * @param classType
	 *            informa a classe do atributo a ser removido.
	 */
	public void removeAttribute(Class<? extends Pkcs9Attribute> classType) {
		for (int i = 0; i < _attrs.size(); i++) {
			Pkcs9Attribute attr = _attrs.get(i);
			if (attr.getClass().equals(classType)) {
				_attrs.remove(attr);
				// Removal shifts later elements down by one, so the index steps back to test the
				// element that moved into slot i. Example: for [A, B, B, C] removing B, i=1
				// removes the first B, i drops to 0 and then returns to 1, and the second B is
				// removed next.
				i--;
			}
		}
	}

}
