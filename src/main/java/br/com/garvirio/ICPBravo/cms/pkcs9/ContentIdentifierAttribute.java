/*
 * Represents the signed content-identifier attribute, an octet string wrapped in a
 * ContentIdentifier. It is decoded from an Attribute, built from raw bytes or a DEROctetString, or
 * read from an XML node through readAttribute. It is written to XAdES XML as the base64 text of
 * getBase64.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.ess.ContentIdentifier;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import br.com.garvirio.ICPBravo.cms.iXades;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ContentIdentifierAttribute extends SignedAttribute {

    public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_contentIdentifier;
    private ASN1OctetString value;

    public ContentIdentifierAttribute(Attribute att) {
        super(att, OID, att.getAttrValues());
        // Only the first attribute value is decoded into the ContentIdentifier.
        ContentIdentifier ci = ContentIdentifier.getInstance(att.getAttrValues().getObjectAt(0).getDERObject());
        value = ci.getValue();
    }

    public ContentIdentifierAttribute(byte[] value) {
        // Raw bytes are wrapped in a DEROctetString before delegating.
        this(new DEROctetString(value));
    }

    public ContentIdentifierAttribute(DEROctetString value) {
        super(null, OID, new ContentIdentifier(value));
        this.value = value;
    }

    @Override
    public String description() {
        return "ContentIdentifier";
    }

    @Override
    public String toString() {
        return "ContentIdentifierAttribute - Value: " + value.toString();
    }

    public ASN1OctetString getValue() {
        return value;
    }

    public ContentIdentifierAttribute(Node node) throws Exception {
        // Decodes with readAttribute and delegates to the constructor matching its result.
        this(readAttribute(node));
    }

    public static String TAG = "ContentIdentifier";

    @Override
    public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception {
        Element toReturn = doc.createElementNS(xadesNS, prefix + TAG);
        // The element's only content is the text from getBase64.
        toReturn.appendChild(doc.createTextNode(getBase64()));
        return toReturn;
    }

}
