/*
 * Represents the second archive time-stamp attribute, built like ArchiveTimestampAttribute but
 * digesting the signer's generateArchiveV2Bytes output. Instances come from a CMS Attribute, an
 * XML node, or a fresh token request for a chosen digest algorithm. verifyContent rebuilds the V2
 * bytes from the signer, checks them against the token's imprint and then runs the base
 * verification, while getXMLElement writes the token for XAdES.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import org.bouncycastle.asn1.cms.Attribute;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.tsp.MessageImprint;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.iXades;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;
import br.com.garvirio.ICPBravo.util.Arrays;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ArchiveTimestampAttributeV2 extends TimeStampTokenAttribute {
    public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_ets_archiveTimestampV2;

    public
            ArchiveTimestampAttributeV2(final Attribute att) throws Exception {
        super(att, OID, att);
    }

    public
            ArchiveTimestampAttributeV2(final Node node) throws Exception {
        super(node, OID);
    }

    public
            ArchiveTimestampAttributeV2(final DigestAlgorithm hashAlgorithm, final CMSSignerInformation si, final TimestampRequester tst)
                    throws Exception {
        // The V2 archive bytes are digested here and again in verifyContent, so both sides must
        // come from the same signer state.
        super(null, OID, hashAlgorithm, si.generateArchiveV2Bytes(), tst);
    }

    @Override
    public void verifyContent(final CMSSignerInformation si) throws Exception {
        // The digest is taken under the imprint's own hash algorithm, the one the token was asked with.
        final MessageImprint imprint = getSignedData().getTimeStampInfo().getMessageImprint();
        final byte[] hash = imprint.getHashedMessage();
        // With no hashed message there is nothing to compare, so only the base verification runs.
        if (hash != null) {
            if(
                    !Arrays.areEqual(
                            DigestAlgorithm.getInstance(imprint.getHashAlgorithm().getObjectId().getId()).digest(si.generateArchiveV2Bytes()),
                            hash)) {
                throw new Exception("O conteúdo de ArchiveTimestampAttributeV2 não está correto");
            }
        }
        // Reached only when the digest matched or was absent.
        super.verify();
    }

    @Override
    public String description() {
        return "ArchiveTimestampV2";
    }

    @Override
    public String
            toString() {
        return "ArchiveTimestampV2: " + super.toString();
    }

    /**
     * Same element name that ArchiveTimestampAttribute writes, so both versions serialize
     * identically in XAdES.
     */
    public static String TAG = "ArchiveTimeStamp";

    @Override
    public Element getXMLElement(final iXades si, final Document doc, final String prefix, final String xadesNS, final String additionalAtt)
            throws Exception {
        final Element toReturn = doc.createElementNS(xadesNS, prefix + TAG);
        final Element elEncapsulatedTimeStamp = doc.createElementNS(xadesNS, prefix + "EncapsulatedTimeStamp");
        elEncapsulatedTimeStamp.setAttribute("Encoding", "http://uri.etsi.org/01903/v1.3.2#DER");
        elEncapsulatedTimeStamp.appendChild(doc.createTextNode(getTimeStampB64()));
        toReturn.appendChild(elEncapsulatedTimeStamp);
        return toReturn;
    }
}
