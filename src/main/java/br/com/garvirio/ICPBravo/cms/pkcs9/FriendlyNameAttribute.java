/*
 * Stores a human-readable name as an unsigned attribute holding a BMP string. It is built from a
 * parsed Attribute, from a String, or from an XML node through readAttribute. In XAdES it is
 * emitted as a FriendlyName element containing the attribute's Base64 form.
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

public class FriendlyNameAttribute extends UnsignedAttribute
{
    public static DERObjectIdentifier OID = OIWObjectIdentifiers.pkcs_9_at_friendlyName;

    private String friendlyName;

    public FriendlyNameAttribute(Attribute att)
    {
        super(att, OID, att.getAttrValues());
        // The first value must be a BMP string, since any other type throws ClassCastException,
        // and an empty value set fails in getObjectAt.
        friendlyName = ((DERBMPString)att.getAttrValues().getObjectAt(0).getDERObject()).getString();
    }

    public FriendlyNameAttribute(String name)
    {
        // No source Attribute exists here, so null goes to the base class with a newly encoded BMP
        // string of the name.
        super(null, OID, new DERBMPString(name));
        this.friendlyName = name;
    }

    public String description() { return "FriendlyName"; }

    public String toString() { return "FriendlyName: "+friendlyName; }

    public String getFriendlyName() { return friendlyName; }
    
    public FriendlyNameAttribute(Node node) throws Exception 
    {
        this(readAttribute(node));
    }
    
    public static String TAG = "FriendlyName";
    public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception
    {
        Element toReturn = doc.createElementNS(xadesNS, prefix+TAG);
        toReturn.appendChild(doc.createTextNode(this.getBase64()));
        return toReturn;
    }
}
