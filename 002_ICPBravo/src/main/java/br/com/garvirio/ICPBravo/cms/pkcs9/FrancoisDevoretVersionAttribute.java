/*
 * Defines a signed attribute that carries a single ASN.1 INTEGER version number under the OID
 * declared below. It can be built from a parsed Attribute, from an int, or from an XML node, and
 * it writes itself to XML as one element holding the Base64 text from getBase64().
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObjectIdentifier;
import br.com.garvirio.ICPBravo.cms.iXades;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * ID: 1.3.6.1.4.1.22542.1.1.6
 */
public class FrancoisDevoretVersionAttribute extends SignedAttribute {

    public static DERObjectIdentifier OID = new DERObjectIdentifier("1.3.6.1.4.1.22542.1.1.6");
    
    int version;
    
    public FrancoisDevoretVersionAttribute(Attribute att) {
        super(att,OID,att.getAttrValues());
        // Reads the first attribute value as a DERInteger, so a value of any other ASN.1 type
        // fails here with a ClassCastException. A number outside the int range wraps through
        // intValue().
        version = ((DERInteger)att.getAttrValues().get(0)).getValue().intValue();
    }

    public FrancoisDevoretVersionAttribute(int version) {
        // The int is wrapped as the one DERInteger value, and the field keeps the plain number for
        // toString().
        super(null,OID,new DERInteger(version));
        this.version = version;
    }
    
    /**
     * Nothing sets version here, so it keeps the Java default of 0, and toString() reports 0
     * whatever the node held.
     */
    public FrancoisDevoretVersionAttribute(Node node) throws Exception {
        super(node);
        
    }

    @Override
    public String description() {
        return "PierreLambertVersion";
    }

    @Override
    public String toString() {
        return "PierreLambertVersion: version: "+version;
    }

    public static String TAG = "PierreLambertVersion";
    
	@Override
	public Element getXMLElement(iXades si, Document doc, String prefix,
			String xadesNS, String additionalAtt) throws Exception {
		// The element name comes from its own literal, not from TAG, so changing TAG does not
		// change the emitted element.
		Element toReturn = doc.createElementNS(xadesNS,prefix+"PierreLambert");
		toReturn.appendChild(doc.createTextNode(this.getBase64()));
		return toReturn;
	}

	/**
	 * Returns null, meaning this attribute names no XML root element.
	 */
	@Override
	public String getXMLRootElement() {
		return null;
	}

	
}
