/*
 * Represents a signed attribute carrying a free-text description of the signed document. In CMS it
 * is a BMPString value. In XAdES it is a DataObjectFormat element holding Description and
 * MimeType. The String constructors set both fields, with the MIME type defaulting to
 * "text/plain". The Attribute and Node constructors recover only the description.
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

/**
 * Classe que representa o atributo assinado - Descrição do documento
 */
public class DocumentDescriptionAttribute extends SignedAttribute {

    public static DERObjectIdentifier OID = OIWObjectIdentifiers.capicom_DocumentDescription;

    /**
     * The text written both as the ASN.1 BMPString and as the XML Description.
     */
    private String description;

    /**
     * Assigned only by the two-argument constructor; the other constructors leave it null.
     */
    private String mimeType;

    /**
     * Construtor padrão.
     *
     * @param att o objeto proveniente do deserializador.
     */
    public DocumentDescriptionAttribute(Attribute att) {
        super(att, OID, att.getAttrValues());

        // If reading the first value throws, the exception is discarded and description remains
        // null.
        try {
            DERObject obj = att.getAttrValues().getObjectAt(0).getDERObject(false);
            // A BMPString yields its decoded text; any other DER type falls back to its toString
            // form.
            if (obj instanceof DERBMPString) {
                this.description = ((DERBMPString) obj).getString();
            } else
                this.description = obj.toString();
        } catch (Exception e) {
        }
    }

    /**
     * Construtor para novos atributos.
     *
     * @param description o comentário com a descrição do documento
     */
    public DocumentDescriptionAttribute(String description) {
        // The single-argument form always records "text/plain" as the MIME type.
        this(description, "text/plain");
    }


    public DocumentDescriptionAttribute(String description, String mimeType) {
        // The description is stored as a BMPString, a UTF-16 string type, so the value can carry
        // non-ASCII text.
        super(null, OID, new DERBMPString(description));

        this.description = description;
        this.mimeType = mimeType;
    }


    /**
     * @return uma descrição do atributo.
     */
    @Override
    public String description() {
        return "DocumentDescription";
    }

    /**
     * @return a string do atributo.
     */
    @Override
    public String toString() {
        return new StringBuilder("DocumentDescription: ").append(this.description).toString();
    }

    /**
     * Retorna a descrição.
     *
     * @return a descrição
     */
    public String getDescription() {
        return this.description;
    }

    public DocumentDescriptionAttribute(Node node) throws Exception {
        super(node);
        // Only the text of the xa:Description child is kept; the MIME type is not read from the
        // node.
        this.description = getSubNode(node, new String[]{"xa:Description"}).getTextContent();
    }

    public static String TAG = "DataObjectFormat";

    @Override
    public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception {
        Element toReturn = doc.createElementNS(xadesNS, prefix + TAG);

        // additionalAtt becomes ObjectReference, tying this format entry to the signed data object
        // that it describes.
        toReturn.setAttribute("ObjectReference", additionalAtt);

        Element elDescription = doc.createElementNS(xadesNS, prefix + "Description");
        elDescription.setTextContent(this.description);
        toReturn.appendChild(elDescription);

        // MimeType is always appended, even when mimeType is null, as it is after parsing.
        Element elMimeType = doc.createElementNS(xadesNS, prefix + "MimeType");
        elMimeType.setTextContent(this.mimeType);
        toReturn.appendChild(elMimeType);

        return toReturn;
    }

    @Override
    public String getXMLRootElement() {
        // Tells the caller to place this element under SignedDataObjectProperties.
        return "SignedDataObjectProperties";
    }
}
