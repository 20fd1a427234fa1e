/*
 * Represents the signed content-type attribute, whose single value is an OID naming the kind of
 * content, with constants for the PKCS#7 types. It is decoded from an Attribute or an XML node, or
 * built from an OID, defaulting to DATA. Unlike the sibling attributes, it builds no XML element.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.DERObjectIdentifier;
import br.com.garvirio.ICPBravo.cms.iXades;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ContentTypeAttribute extends SignedAttribute {

    public static DERObjectIdentifier OID = OIWObjectIdentifiers.pkcs_9_at_contentType;
    private DERObjectIdentifier type;

    /**
     * Common content types that callers can pass to the OID constructor.
     */
    public static final DERObjectIdentifier DATA = OIWObjectIdentifiers.DER_PKCS7_Data;
    public static final DERObjectIdentifier SIGNED_DATA = OIWObjectIdentifiers.DER_PKCS7_SignedData;
    public static final DERObjectIdentifier ENVELOPED_DATA = OIWObjectIdentifiers.DER_PKCS7_EnvelopedData;
    public static final DERObjectIdentifier SIGNED_AND_ENVELOPED_DATA = OIWObjectIdentifiers.DER_PKCS7_SignedAndEnvelopedData;
    public static final DERObjectIdentifier DIGEST_DATA = OIWObjectIdentifiers.DER_PKCS7_DigestedData;
    public static final DERObjectIdentifier ENCRYPTED_DATA = OIWObjectIdentifiers.DER_PKCS7_EncryptedData;

    public ContentTypeAttribute(Attribute att) {
        super(att, OID, att.getAttrValues());
        // The first attribute value must already be a DERObjectIdentifier; any other encodable
        // fails this cast.
        type = (DERObjectIdentifier) att.getAttrValues().getObjectAt(0);
    }

    public ContentTypeAttribute() {
        // With no argument, the content type is plain data.
        this(DATA);
    }

    public ContentTypeAttribute(DERObjectIdentifier oid) {
        super(null, OID, oid);
        type = oid;
    }

    @Override
    public String description() {
        return "ContentType";
    }

    @Override
    public String toString() {
        return "ContentType - Id: " + type.getId();
    }

    public DERObjectIdentifier getType() {
        return type;
    }

    public ContentTypeAttribute(Node node) throws Exception {
        // Decodes with readAttribute and delegates to the constructor matching its result.
        this(readAttribute(node));
    }

    public static String TAG = "ContentType";

    @Override
    public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception {
        // Returns null, so no XAdES element is built for this attribute.
        return null;
    }
}
