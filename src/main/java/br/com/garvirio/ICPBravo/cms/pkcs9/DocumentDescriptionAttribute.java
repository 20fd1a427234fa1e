/*
 * Represents a signed attribute that carries a text description of the signed document. In CMS
 * form it is a BMP string; in XAdES form it is Description and MimeType children of a
 * DataObjectFormat element. Parsing an Attribute or node reads only the description, while the
 * String constructors set the mime type, which defaults to text/plain.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.DERBMPString;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERObjectIdentifier;
import br.com.garvirio.ICPBravo.cms.iXades;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DocumentDescriptionAttribute extends SignedAttribute
{
    public static DERObjectIdentifier OID = OIWObjectIdentifiers.capicom_DocumentDescription;

    private String description;
    private String mimeType;

    public DocumentDescriptionAttribute(Attribute att)
    {
        super(att, OID, att.getAttrValues());
        
        try
        {
            // Only the first value is read. A value that is not a BMP string falls back to its
            // toString form, and any exception, such as one from an empty value set, is caught and
            // leaves description null.
            DERObject obj = att.getAttrValues().getObjectAt(0).getDERObject();
            if (obj instanceof DERBMPString)             
                description = ((DERBMPString)obj).getString();
            else
                description = obj.toString();
        }
        catch (Exception e) { }
    }

    public DocumentDescriptionAttribute(String description)
    {
        this(description, "text/plain");
    }

    public DocumentDescriptionAttribute(String description, String mimeType)
    {
        // There is no source Attribute here, so null is passed together with a newly encoded BMP
        // string of the description.
        super(null, OID, new DERBMPString(description));
        this.description = description;
        this.mimeType = mimeType;
    }

    public String description()
    {
        return "DocumentDescription";
    }

    public String toString()
    {
        return "DocumentDescription: "+this.description;
    }

    public String getDescription() { return description; }
    
    public DocumentDescriptionAttribute(Node node) throws Exception
    {
        super(node);
        
        // The lookup uses the literal qualified name xa:Description, so the XML must use the xa
        // prefix; mimeType is not set on this path.
        description = 
            getSubNode(node, new String[] { "xa:Description" }).getTextContent();
    }
    public static String TAG = "DataObjectFormat";
    @Override
    public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception 
    {
        Element toReturn = doc.createElementNS(xadesNS, prefix+TAG);                
                
        // additionalAtt supplies the ObjectReference value that links this format entry to a
        // signed reference.
        toReturn.setAttribute("ObjectReference", additionalAtt);
        Element elDescription = doc.createElementNS(xadesNS, prefix+"Description");        
        elDescription.setTextContent(description);
        toReturn.appendChild(elDescription);
        
        Element elMimeType = doc.createElementNS(xadesNS, prefix+"MimeType");        
        // On the Attribute and Node paths mimeType is null, and DOM setTextContent with null
        // leaves the element without text.
        elMimeType.setTextContent(mimeType);
        toReturn.appendChild(elMimeType);
        
        return toReturn;
    }
    public String getXMLRootElement() 
    {
        // Names SignedDataObjectProperties as the parent element under which this attribute's XML
        // belongs.
        return "SignedDataObjectProperties";
    }

    
}
