/*
 * Carries an integer version number as a signed CMS attribute under a fixed OID. The value is read
 * back from the first attribute value or written as a DER INTEGER. In XAdES form, the attribute's
 * Base64 encoding becomes the text of a single element, and getXMLRootElement returns null.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObjectIdentifier;
import br.com.garvirio.ICPBravo.cms.iXades;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FrancoisDevoretVersionAttribute extends SignedAttribute
{
    public static DERObjectIdentifier OID = 
        new DERObjectIdentifier("1.3.6.1.4.1.22542.1.1.6");

    int version;

    public FrancoisDevoretVersionAttribute(Attribute att)
    {
        super(att, OID, att.getAttrValues());
        
        // Only the first value is read, and it must be a DERInteger or the cast throws. intValue
        // keeps only the low 32 bits, so a stored 4294967301 (2^32+5) reads as 5.
        version = ((DERInteger)att.getAttrValues().getObjectAt(0)).getValue().intValue();
    }

    public FrancoisDevoretVersionAttribute(int version)
    {
        super(null, OID, new DERInteger(version));
        this.version = version;
    }
    
    public FrancoisDevoretVersionAttribute(Node node) throws Exception 
    {
        // version keeps its default of 0 on this path.
        super(node);
    }

    public String description()
    {
        return "PierreLambertVersion";
    }

    public String toString()
    {
        return "PierreLambertVersion: version: "+version;
    }
    
    public static String TAG = "PierreLambertVersion";
    public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception
    {
        // The element name built here is not TAG; it lacks TAG's trailing Version suffix.
        Element toReturn = doc.createElementNS(xadesNS, prefix+"PierreLambert");
        toReturn.appendChild(doc.createTextNode(this.getBase64()));
        return toReturn;
    }

    @Override
    public String getXMLRootElement() { return null; }
}
