/*
 * Holds the unstructuredName attribute both as the base-class attribute and as a plain string.
 * Built from a CMS Attribute, the string is read from the first value. Built from a Java string,
 * the value is encoded as a BMP string. Built from an XML node, readAttribute first turns the node
 * into an Attribute. getXMLElement writes the Base64 text under the TAG element.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.DERBMPString;
import org.bouncycastle.asn1.DERString;
import org.bouncycastle.asn1.DERObjectIdentifier;
import br.com.garvirio.ICPBravo.cms.iXades;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class UnstructuredNameAttribute extends UnsignedAttribute {
	/**
	 * The base class receives this OID from every constructor here.
	 */
	public static DERObjectIdentifier OID = OIWObjectIdentifiers.pkcs_9_at_unstructuredName;
	private String unstructuredName;
	
	/**
	 * An attribute with no values makes this constructor throw, and so does one whose first value
	 * is not a DER string (ClassCastException from the cast).
	 */
	public UnstructuredNameAttribute(org.bouncycastle.asn1.cms.Attribute att) {
		super(att, OID, att.getAttrValues());
		// Only the first value is read; it may be any DER string type (BMP, IA5, UTF8, ...).
		this.unstructuredName = ((DERString)att.getAttrValues().getObjectAt(0).getDERObject()).getString();
	}
	
	/**
	 * No CMS Attribute exists yet, so the base class gets null. The name is kept both as the
	 * BMP-encoded value and as the plain field.
	 */
	public UnstructuredNameAttribute(String name) {
		super(null, OID, new DERBMPString(name));
		this.unstructuredName = name;
	}

	@Override
	public String description() {
		return "UnstructuredName";
	}

	@Override
	public String toString() {
		return "UnstructuredName: "+this.unstructuredName;
	}
	
	public String getUnstructuredName(){
		return this.unstructuredName;
	}

	public UnstructuredNameAttribute(Node node) throws Exception{
		// Goes through the Attribute constructor, so the same string handling applies to XML input.
		this(readAttribute(node));
	}

	/**
	 * getXMLElement uses this as the element's local name, placed after the prefix.
	 */
	public static String TAG = "UnstructuredName";

	@Override
	public Element getXMLElement(iXades si, Document doc, String prefix,
			String xadesNS, String additionalAtt) throws Exception {
		Element toReturn = doc.createElementNS(xadesNS, prefix + TAG);
		toReturn.appendChild(doc.createTextNode(this.getBase64()));
		return toReturn;
	}

}
