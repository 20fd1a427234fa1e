/*
 * Holds the PKCS #9 unstructuredName attribute, built from a parsed CMS attribute, from a plain
 * string or from an XML node. The decoded text is kept beside the ASN.1 value given to the base
 * class. getXMLElement writes an UnstructuredName element whose text is the base class's Base64
 * encoding.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.DERBMPString;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERString;
import br.com.garvirio.ICPBravo.cms.iXades;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class UnstructuredNameAttribute extends UnsignedAttribute {

	public static DERObjectIdentifier OID = OIWObjectIdentifiers.pkcs_9_at_unstructuredName;
	
	private String unstructuredName;

	public UnstructuredNameAttribute(Attribute att) {
		super(att, OID, att.getAttrValues());
		// Only the first value is read. It may be any ASN.1 string type, such as BMPString,
		// IA5String or UTF8String.
		DERString derString = (DERString) att.getAttrValues().getObjectAt(0).getDERObject(false);
		unstructuredName = derString.getString();
	}
	
	public UnstructuredNameAttribute(String name) {
		// A name passed in here is always encoded as a BMPString, whatever string type a parsed
		// attribute used.
		super(null, OID, new DERBMPString(name));
		unstructuredName = name;
	}

	@Override
	public String description() {
		return "UnstructuredName";
	}

	@Override
	public String toString() {
		return "UnstructuredName: " + unstructuredName;
	}

	public String getUnstructuredName() {
		return unstructuredName;
	}

	public UnstructuredNameAttribute(Node node) throws Exception {
		// readAttribute turns the node back into an Attribute, so XML input goes through the same
		// decoding as CMS input.
		this(readAttribute(node));
	}
	
	public static String TAG = "UnstructuredName";
	@Override
	public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception {
		Element toReturn = doc.createElementNS(xadesNS, prefix + TAG);
		toReturn.appendChild(doc.createTextNode(getBase64()));
		return toReturn;
	}

}
