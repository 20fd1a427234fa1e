/*
 * Represents the signed content-reference attribute, a ContentReference made of a content type, a
 * signed content identifier and an originator signature value. Public constructors take these as
 * strings or OIDs and funnel into a private one that hands the built structure to the superclass.
 * Decoding paths start from a CMS Attribute or an XML node. XML output is the base64 text from
 * getBase64.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import br.com.garvirio.ICPBravo.asn1.esmime.ContentReference;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERUTF8String;
import br.com.garvirio.ICPBravo.cms.iXades;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ContentReferenceAttribute extends SignedAttribute {

    public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_contentReference;
    private ContentReference contentReference;

    public ContentReferenceAttribute(Attribute att) {
        super(att, OID, att.getAttrValues());
        // Only the first attribute value is decoded.
        contentReference = ContentReference.getInstance(att.getAttrValues().getObjectAt(0).getDERObject());
    }

    public ContentReferenceAttribute(String contentType, String signedContentIdentifier, String originatorSignatureValue) {
        // Both contentType and signedContentIdentifier are parsed as dotted OID strings, so an
        // identifier in any other form is rejected when the DERObjectIdentifier is built; the
        // signature value stays free text.
        this(new DERObjectIdentifier(contentType), new DERObjectIdentifier(signedContentIdentifier), originatorSignatureValue);
    }

    public ContentReferenceAttribute(DERObjectIdentifier contentType, DERObjectIdentifier signedContentIdentifier, String originatorSignatureValue) {
        // originatorSignatureValue is stored as a UTF8String inside the ContentReference.
        this(new ContentReference(contentType, signedContentIdentifier, new DERUTF8String(originatorSignatureValue)));
    }

    private ContentReferenceAttribute(ContentReference contentReference) {
        super(null, OID, contentReference);
        this.contentReference = contentReference;
    }

    @Override
    public String description() {
        return "ContentReference";
    }

    @Override
    public String toString() {
        return "ContentReference: " + contentReference.toString();
    }

    public ContentReference getContentReference() {
        return contentReference;
    }

    public ContentReferenceAttribute(Node node) throws Exception {
        // Decodes with readAttribute and delegates to the constructor matching its result.
        this(readAttribute(node));
    }

    public static String TAG = "ContentReference";

    @Override
    public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception {
        Element toReturn = doc.createElementNS(xadesNS, prefix + TAG);
        toReturn.appendChild(doc.createTextNode(getBase64()));
        return toReturn;
    }

}
