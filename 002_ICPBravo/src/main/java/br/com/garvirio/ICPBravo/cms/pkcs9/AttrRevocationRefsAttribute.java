/*
 * Wraps a CompleteRevocationRefs value as an unsigned attribute, built from a CMS Attribute, an
 * XML node read through readAttribute, or a ready value. Unlike the reference list classes, it
 * keeps the value itself and hands it to the superclass at construction, so no lazy rebuild
 * occurs. The XML form is one element carrying the attribute in base64.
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

/**
 * Atributo cujo valor é um CompleteRevocationRefs.
 * */
public class AttrRevocationRefsAttribute extends UnsignedAttribute {

	public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_attrRevocationRefs;

	@Override
	public String description() {
		return "AttrRevocationRefs";
	}

	CompleteRevocationRefs revocations;

	public AttrRevocationRefsAttribute(Attribute att) {
		super(att, OID, att.getAttrValues());
		// Only the first attribute value is read, and it must decode to a DER SEQUENCE or the cast
		// throws. Any further values are ignored here.
		DERSequence seq = (DERSequence) att.getAttrValues().getObjectAt(0).getDERObject(false);
		revocations = CompleteRevocationRefs.getInstance(seq);
	}

	public AttrRevocationRefsAttribute(Node node) throws Exception {
		this(readAttribute(node));
	}

	public AttrRevocationRefsAttribute(CompleteRevocationRefs revocations) {
		// The value is given to the superclass as the attribute content. Later changes to the
		// value object are not reflected by a rebuild.
		super(null, OID, revocations);
		this.revocations = revocations;
	}

	@Override
	public String toString() {
		return new StringBuilder("Revocations: ").append(revocations.toString()).toString();
	}

	public CompleteRevocationRefs getRevocations() {
		return revocations;
	}

	public static String TAG = "AttributeRevocationRefs";

	@Override
	public Element getXMLElement(
					iXades si, 
					Document doc, 
					String prefix,
					String xadesNS, 
					String additionalAtt)
		throws Exception {
		Element toReturn = 
				doc.createElementNS(
					xadesNS, prefix + TAG);
	    toReturn.appendChild(
    		doc.createTextNode(
                getBase64()));
	    
	    return toReturn;
	}
}
