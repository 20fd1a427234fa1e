/*
 * Wraps a CompleteRevocationRefs structure as an unsigned attribute. It is read from a CMS
 * Attribute or XML node, or built directly from a given structure, and getXMLElement emits its
 * Base64 form for XAdES.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import br.com.garvirio.ICPBravo.asn1.ets.CompleteRevocationRefs;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import br.com.garvirio.ICPBravo.cms.iXades;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AttrRevocationRefsAttribute extends UnsignedAttribute {

    public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_attrRevocationRefs;

    @Override
    public String description() {
        return "AttrRevocationRefs";
    }

    CompleteRevocationRefs revocations;

    public
            AttrRevocationRefsAttribute(final Attribute att) {
        super(att, OID, att.getAttrValues());
        // Only the first attribute value is read, and it must be a DER sequence; any later values
        // are ignored.
        final DERSequence seq = (DERSequence) att.getAttrValues().getObjectAt(0).getDERObject();
        revocations = CompleteRevocationRefs.getInstance(seq);
    }

    public
            AttrRevocationRefsAttribute(final Node node) throws Exception {
        // readAttribute converts the node into a CMS Attribute, which the Attribute constructor
        // then parses.
        this(readAttribute(node));
    }

    public
            AttrRevocationRefsAttribute(final CompleteRevocationRefs revocations) {
        // The given structure serves both as the attribute value and as the parsed field, so both
        // always describe the same references.
        super(null, OID, revocations);
        this.revocations = revocations;
    }

    @Override
    public String
            toString() {
        return "Revocations: " + revocations.toString();
    }

    public CompleteRevocationRefs
            getRevocations() {
        return revocations;
    }

    public static String TAG = "AttributeRevocationRefs";

    @Override
    public Element getXMLElement(final iXades si, final Document doc, final String prefix, final String xadesNS, final String additionalAtt)
            throws Exception {
        final Element toReturn = doc.createElementNS(xadesNS, prefix + TAG);
        toReturn.appendChild(doc.createTextNode(getBase64()));
        return toReturn;
    }
}
