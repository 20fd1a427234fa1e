package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERObjectIdentifier;
import br.com.garvirio.ICPBravo.cms.content.Base64Content;
import br.com.garvirio.ICPBravo.cms.iXades;

import java.util.regex.Pattern;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base of the attributes that go into a signature, in CMS (as an Attribute) and in XAdES (as the
 * element returned by getXMLElement, placed under getXMLRootElement).
 */
public abstract class SignatureAttribute extends Pkcs9Attribute {

	protected SignatureAttribute(Attribute attribute, DERObjectIdentifier oid, DEREncodable att) {
		super(attribute, oid, att);
	}

	protected SignatureAttribute(String oid, DEREncodable att) {
		super(oid, att);
	}

	protected SignatureAttribute(DERObjectIdentifier oid) {
		super(oid);
	}

	/**
	 * Nothing is read from the node here: each subclass reads its own values from it.
	 */
	protected SignatureAttribute(Node node) {
		super();
	}

	/**
	 * Walks down the direct children of node, one step of path at a time. A step is a qualified
	 * name as written, e.g. "xa:EncapsulatedTimeStamp", optionally followed by "->" and an
	 * attribute test "name=value", where '*' in value matches any text: "ds:Reference->Id=reference*Data"
	 * picks the ds:Reference whose Id starts with "reference" and ends with "Data". The first
	 * matching child is taken at each step.
	 * 
	 * @return the node found, or null when a step has no match.
	 */
	public static Node getSubNode(Node node, String[] path) {
		Node current = node;
		for (String step : path) {
			String name = step;
			String attName = null;
			Pattern attValue = null;
			int arrow = step.indexOf("->");
			if (arrow >= 0) {
				name = step.substring(0, arrow);
				String test = step.substring(arrow + 2);
				int eq = test.indexOf('=');
				attName = test.substring(0, eq);
				// The text around each '*' is matched literally.
				String[] parts = test.substring(eq + 1).split("\\*", -1);
				StringBuilder regex = new StringBuilder();
				for (int i = 0; i < parts.length; i++) {
					if (i > 0)
						regex.append(".*");
					regex.append(Pattern.quote(parts[i]));
				}
				attValue = Pattern.compile(regex.toString());
			}

			Node found = null;
			for (Node child = current.getFirstChild(); child != null && found == null; child = child.getNextSibling()) {
				if (child instanceof Element && name.equals(child.getNodeName())) {
					if (attName == null || attValue.matcher(((Element) child).getAttribute(attName)).matches())
						found = child;
				}
			}
			if (found == null)
				return null;
			current = found;
		}
		return current;
	}

	/**
	 * Reads the attribute from the node text, the Base64 of its DER encoding as getBase64 writes it.
	 */
	public static Attribute readAttribute(Node node) throws Exception {
		return Attribute.getInstance(new ASN1InputStream(Base64Content.fromBase64(node.getTextContent())).readObject());
	}

	/**
	 * Base64 of the DER encoded attribute (OID and values), with no carriage returns.
	 */
	protected String getBase64() {
		return Base64Content.toBase64NoCRLF(getAttributeASN1().getDEREncoded());
	}

	/**
	 * The XAdES element for this attribute, or null when it has no XML form.
	 */
	public abstract Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception;

	/**
	 * Name of the XAdES element the result of getXMLElement goes under, such as
	 * "SignedSignatureProperties" or "UnsignedSignatureProperties".
	 */
	public abstract String getXMLRootElement();

}
