/*
 * Keeps a list of OtherCertID references to certificates as an unsigned attribute. The list fills
 * either by parsing an existing CMS Attribute or XML node, or by deriving one reference per
 * ICPBravoCertificate from its digest algorithm, certificate hash and issuer serial.
 * getLazzyAttribute wraps the current list in a fresh DERSet on each call, so references added
 * later still appear, and getXMLElement emits the Base64 form for XAdES.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.ess.OtherCertID;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.iXades;
import br.com.garvirio.ICPBravo.exceptions.ManagerNotInitialedException;
import br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AttrCertificateRefsAttribute extends UnsignedAttribute {

    public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_attrCertificateRefs;

    @Override
    public String description() {
        return "AttrCertificateRefs";
    }

    /**
     * Holds the references in insertion order, flattened to one level; get and getCertificates
     * read from it.
     */
    private ASN1EncodableVector certificates;

    public
            AttrCertificateRefsAttribute(final Attribute att) {
        super(att, OID, att.getAttrValues());
        certificates = new ASN1EncodableVector();
        // The attribute values must be a DERSet, otherwise the cast throws ClassCastException.
        final DERSet set = (DERSet) att.getAttrValues();
        for (int i = 0; i < set.size(); i++) {
            final DEREncodable encodable = set.getObjectAt(i);
            // Accepts both layouts: a value that is itself a set contributes each member as a
            // separate reference, while any other value is parsed as a single OtherCertID. For
            // example, values {{A, B}, C} produce A, B, C.
            if (encodable instanceof DERSet) {
                final DERSet innerSet = (DERSet) set.getObjectAt(i);
                for (int j = 0; j < innerSet.size(); j++) {
                    final DEREncodable e = innerSet.getObjectAt(j);
                    final OtherCertID oi = OtherCertID.getInstance(e);
                    certificates.add(oi);
                }
            } else {
                final OtherCertID oi = OtherCertID.getInstance(encodable);
                certificates.add(oi);
            }
        }
    }

    public
            AttrCertificateRefsAttribute(final Node node) throws Exception {
        // readAttribute turns the node into a CMS Attribute, and the Attribute constructor then
        // does all the parsing.
        this(readAttribute(node));
    }

    public void
            addCertificateRef(final ICPBravoCertificate cert) throws CertificateEncodingException, IOException, ManagerNotInitialedException,
                    NoSuchAlgorithmException, NotSuportedAlgorithmException {
        // Builds the reference from three certificate facts: the OID of its signature algorithm's
        // digest, the certificate hash, and the issuer-and-serial pair.
        addCertificateRef(new OtherCertID(new AlgorithmIdentifier(cert.getSignatureAlgorithm().getDigest().getOID()), cert.getCertificateHash(),
                cert.getIssuerSerial()));
    }

    public void
            addCertificateRef(final OtherCertID oi) {
        certificates.add(oi);
    }

    public OtherCertID
            get(final int index) {
        // Re-parses the stored entry as OtherCertID; an index outside the list throws.
        return OtherCertID.getInstance(certificates.get(index));
    }

    @Override
    protected ASN1Set
            getLazzyAttribute() {
        // Built anew on every call, so the encoding reflects every reference added up to that
        // moment.
        return new DERSet(certificates);
    }

    public
            AttrCertificateRefsAttribute() {
        // Starts with an empty list, to be filled through addCertificateRef.
        super(OID);
        certificates = new ASN1EncodableVector();
    }

    public
            AttrCertificateRefsAttribute(final ICPBravoCertificate cert) throws CertificateEncodingException, IOException,
                    ManagerNotInitialedException, NoSuchAlgorithmException, NotSuportedAlgorithmException {
        this(new ICPBravoCertificate[] { cert });
    }

    public
            AttrCertificateRefsAttribute(final ICPBravoCertificate[] certs) throws CertificateEncodingException, IOException,
                    ManagerNotInitialedException, NoSuchAlgorithmException, NotSuportedAlgorithmException {
        super(OID);
        certificates = new ASN1EncodableVector();
        // Adds the certificates in array order; the first certificate whose reference cannot be
        // built aborts construction with its exception.
        for (final ICPBravoCertificate cert : certs) {
            addCertificateRef(cert);
        }
    }

    @Override
    public String
            toString() {
        return "Certificates: " + certificates.toString();
    }

    public ASN1EncodableVector
            getCertificates() {
        // Returns the live vector itself, so adding to it changes what this attribute encodes.
        return certificates;
    }

    public static String TAG = "AttributeCertificateRefs";

    @Override
    public Element getXMLElement(final iXades si, final Document doc, final String prefix, final String xadesNS, final String additionalAtt)
            throws Exception {
        final Element toReturn = doc.createElementNS(xadesNS, prefix + TAG);
        // The element's only content is the attribute's Base64 text.
        toReturn.appendChild(doc.createTextNode(getBase64()));
        return toReturn;
    }
}
