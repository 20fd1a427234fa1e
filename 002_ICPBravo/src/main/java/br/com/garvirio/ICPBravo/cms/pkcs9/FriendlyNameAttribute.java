/*
 * Defines an unsigned attribute holding a display name encoded as an ASN.1 BMPString. It can be
 * built from a parsed Attribute, from a Java String, or from an XML node by way of readAttribute.
 * The name is kept as a plain String for getFriendlyName() and toString(), and the XML output
 * carries the attribute's Base64 form.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.DERBMPString;
import org.bouncycastle.asn1.DERObjectIdentifier;
import br.com.garvirio.ICPBravo.cms.iXades;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FriendlyNameAttribute extends UnsignedAttribute{

    public static DERObjectIdentifier OID = OIWObjectIdentifiers.pkcs_9_at_friendlyName;

    public FriendlyNameAttribute(Attribute att) {
        super(att,OID,att.getAttrValues());
        // Takes the first attribute value and casts it to DERBMPString, so a name stored as
        // another string type, such as UTF8String, fails with a ClassCastException.
        friendlyName = ((DERBMPString)att.getAttrValues().getObjectAt(0).getDERObject(false)).getString();
    }

    public FriendlyNameAttribute(String name){
        // The name becomes a BMPString, so each character is stored as a 16-bit code unit.
        super(null,OID,new DERBMPString(name));
        friendlyName = name;
    }
    @Override
    public String description() {
        return "FriendlyName";
    }

    @Override
    public String toString() {
        return new StringBuilder("FriendlyName: ").append(friendlyName).toString();
    }

    /**
     * Set by every constructor, either from the decoded BMPString or from the given name.
     */
    private String friendlyName;
    public String getFriendlyName() {
        return friendlyName;
    }
    
    /**
     * Delegates to the Attribute constructor, so XML input follows the same BMPString rules as
     * ASN.1 input.
     */
    public FriendlyNameAttribute(Node node) throws Exception {
        this(readAttribute(node));
    }

    public static String TAG = "FriendlyName";
    
	@Override
	public Element getXMLElement(iXades si, Document doc, String prefix,
			String xadesNS, String additionalAtt) throws Exception {
		Element toReturn = doc.createElementNS(xadesNS,prefix+TAG);
		toReturn.appendChild(doc.createTextNode(this.getBase64()));
		return toReturn;
	}
    
}
