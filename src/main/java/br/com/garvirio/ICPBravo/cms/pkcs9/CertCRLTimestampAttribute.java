/*
 * Represents the certificate-and-CRL time-stamp unsigned attribute on top of
 * TimeStampTokenAttribute. Instances are read from a CMS Attribute or an XML node, or created by
 * digesting the signer's generateCertCRLBytes output and requesting a token. verifyContent
 * rebuilds those bytes, compares their digest with the token's message imprint, then runs the base
 * verification. getXMLElement writes the token under the XAdES RefsOnlyTimeStamp name.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import org.bouncycastle.asn1.cms.Attribute;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.DERObjectIdentifier;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.iXades;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;
import br.com.garvirio.ICPBravo.util.Arrays;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CertCRLTimestampAttribute extends TimeStampTokenAttribute {
    public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_ets_certCRLTimestamp;

    public
            CertCRLTimestampAttribute(final Attribute att) throws Exception {
        super(att, OID, att);
    }

    public
            CertCRLTimestampAttribute(final Node node) throws Exception {
        super(node, OID);
    }

    public
            CertCRLTimestampAttribute(final DigestAlgorithm hashAlgorithm, final CMSSignerInformation si, final TimestampRequester tst)
                    throws Exception {
        // The same generateCertCRLBytes call feeds verifyContent, so a token made here verifies as
        // long as the signer's references are unchanged.
        super(null, OID, hashAlgorithm, si.generateCertCRLBytes(), tst);
    }

    @Override
    public void verifyContent(final CMSSignerInformation si) throws Exception {
        final byte[] hash = getSignedData().getTimeStampInfo().getMessageImprint().getHashedMessage();
        // A token with no hashed message skips the comparison and only the base verification runs.
        if (hash != null) {
            // The digest uses the algorithm named in the token's imprint rather than a fixed one.
            if(
                    !Arrays.areEqual(
                            DigestAlgorithm.getInstance(getSignedData().getTimeStampInfo().getMessageImprint().getHashAlgorithm().getObjectId().getId()).digest(si.generateCertCRLBytes()),
                            hash)) {
                throw new Exception("O conteúdo de CertCRLTimestampAttribute não está correto");
            }
        }
        // Runs only after the imprint matched; a mismatch has already thrown.
        super.verify();
    }

    @Override
    public String description() {
        return "CertCRLTimestamp";
    }

    @Override
    public String
            toString() {
        return "CertCRLTimestamp: " + super.toString();
    }

    /**
     * The XML name differs from description(), which reports CertCRLTimestamp.
     */
    public static String TAG = "RefsOnlyTimeStamp";

    @Override
    public Element getXMLElement(final iXades si, final Document doc, final String prefix, final String xadesNS, final String additionalAtt)
            throws Exception {
        // Produces one EncapsulatedTimeStamp child whose text is the Base64 token and whose
        // Encoding attribute declares DER.
        final Element toReturn = doc.createElementNS(xadesNS, prefix + TAG);
        final Element elEncapsulatedTimeStamp = doc.createElementNS(xadesNS, prefix + "EncapsulatedTimeStamp");
        elEncapsulatedTimeStamp.setAttribute("Encoding", "http://uri.etsi.org/01903/v1.3.2#DER");
        elEncapsulatedTimeStamp.appendChild(doc.createTextNode(getTimeStampB64()));
        toReturn.appendChild(elEncapsulatedTimeStamp);
        return toReturn;
    }
}
