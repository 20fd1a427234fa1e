/*
 * Represents a CMS signature attribute that has no more specific class, keeping the raw attribute,
 * its OID and value through the base class. getXMLElement writes it to XAdES XML as an Unknown
 * element holding the base class's Base64 text, and getXMLRootElement returns null.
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

	public UnknownAttribute(Attribute attribute, DERObjectIdentifier oid, DEREncodable att) {
		super(attribute, oid, att);
	}

	public UnknownAttribute(Node node) throws Exception {
		super(node);
	}

	@Override
	public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception {
		Element toReturn = doc.createElementNS(xadesNS, prefix + "Unknown");
		toReturn.appendChild(doc.createTextNode(getBase64()));
		return toReturn;
	}

	@Override
	public String getXMLRootElement() {
		return null;
	}

}
