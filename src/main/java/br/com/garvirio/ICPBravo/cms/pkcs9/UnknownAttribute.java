/*
 * Represents a signature attribute that has no dedicated type. It is built from a CMS Attribute or
 * an XML node through the base class, and is written to XML as an element named with the prefix
 * plus "Unknown", whose text is getBase64().
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERObjectIdentifier;
import br.com.garvirio.ICPBravo.cms.iXades;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class UnknownAttribute extends SignatureAttribute {

	public UnknownAttribute(Attribute att,
			DERObjectIdentifier oid, DEREncodable attributeValue) {
		super(att, oid, attributeValue);
	}

	public UnknownAttribute(Node node) throws Exception {
		super(node);
	}

	@Override
	public String getXMLRootElement() {
		// This type declares no XML root element name, so callers get null.
		return null;
	}

	@Override
	public Element getXMLElement(iXades si, Document doc, String prefix,
			String xadesNS, String additionalAtt) throws Exception {
		Element toReturn = doc.createElementNS(xadesNS, prefix + "Unknown");
		toReturn.appendChild(doc.createTextNode(this.getBase64()));
		return toReturn;
	}

}
