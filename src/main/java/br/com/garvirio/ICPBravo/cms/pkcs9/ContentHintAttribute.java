/*
 * Represents the signed content-hint attribute: a content type OID plus an optional UTF-8
 * description, wrapped in a ContentHints value. Instances come from a decoded Attribute, from a
 * type and description given as strings or an OID, or from an XML node through readAttribute. The
 * string constructors funnel into the private one that builds the ContentHints passed to the
 * superclass. For XML output the whole attribute is written as the base64 text from getBase64.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.ess.ContentHints;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERUTF8String;
import br.com.garvirio.ICPBravo.cms.iXades;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ContentHintAttribute extends SignedAttribute {

    public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_contentHint;
    private DERObjectIdentifier contentType;
    private DERUTF8String contentDescription;

    public ContentHintAttribute(Attribute att) {
        super(att, OID, att.getAttrValues());
        // Only the first attribute value is decoded; a hint without a description leaves
        // contentDescription null, which toString and getContentDescription tolerate.
        ContentHints ch = ContentHints.getInstance(att.getAttrValues().getObjectAt(0).getDERObject());
        contentType = ch.getContentType();
        contentDescription = ch.getContentDescription();
    }

    public ContentHintAttribute(String type, String description) {
        // type is a dotted OID string, e.g. "1.2.840.113549.1.7.1".
        this(new DERObjectIdentifier(type), description);
    }

    public ContentHintAttribute(DERObjectIdentifier type, String description) {
        this(type, new DERUTF8String(description));
    }

    private ContentHintAttribute(DERObjectIdentifier type, DERUTF8String description) {
        super(null, OID, new ContentHints(type, description));
        contentDescription = description;
        contentType = type;
    }

    @Override
    public String description() {
        return "ContentHint";
    }

    @Override
    public String toString() {
        return "ContentHintAttribute - type:" + contentType.getId() + ", Description:" + (contentDescription == null ? null : contentDescription.getString());
    }

    public DERObjectIdentifier getContentType() {
        return contentType;
    }

    public String getContentDescription() {
        return contentDescription == null ? null : contentDescription.getString();
    }

    public ContentHintAttribute(Node node) throws Exception {
        // Decodes with the superclass helper readAttribute and delegates to the constructor
        // matching its result.
        this(readAttribute(node));
    }

    public static String TAG = "ContentHint";

    @Override
    public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception {
        Element toReturn = doc.createElementNS(xadesNS, prefix + TAG);
        // The element's only content is the text from getBase64; no child elements are added.
        toReturn.appendChild(doc.createTextNode(getBase64()));
        return toReturn;
    }

}
