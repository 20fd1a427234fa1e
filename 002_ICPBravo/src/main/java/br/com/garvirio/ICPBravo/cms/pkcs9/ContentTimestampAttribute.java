/*
 * Represents the content time-stamp attribute: a time-stamp token over the signer's content bytes,
 * with request, parsing and token checks inherited from TimeStampTokenAttribute. On creation,
 * si.generateContentBytes() is hashed with the given algorithm and sent to the time-stamp server.
 * Verification recomputes that digest and compares it with the token's message imprint before
 * delegating to the parent's verify. In XML it becomes an AllDataObjectsTimeStamp that
 * getXMLRootElement places under SignedDataObjectProperties.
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

/**
 * Classe que representa o atributo assinado - Carimbo de tempo do conteúdo
 */
public class ContentTimestampAttribute extends TimeStampTokenAttribute {

    public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_ets_contentTimestamp;

    /**
     * Construtor padrão.
     *
     * @param att o objeto proveniente do deserializador.
     */
    public ContentTimestampAttribute(Attribute att) throws Exception {
        // The same Attribute is passed as both the source and the value to parse the token from.
        super(att, OID, att);
    }

    public ContentTimestampAttribute(Node node) throws Exception {
        super(node, OID);
    }

    /**
     * Construtor para novos atributos.
     *
     * @param hashAlgorithm   o algoritmo de hash utilizado
     * @param si              a assinatura gerada
     * @param timestampServer o timestamp do servidor.
     * @throws Exception
     */
    public ContentTimestampAttribute(DigestAlgorithm hashAlgorithm, CMSSignerInformation si, TimestampRequester timestampServer) throws Exception {
        // null marks a new attribute; the timestamped data is the content bytes, not the signature
        // value.
        super(null, OID, hashAlgorithm, si.generateContentBytes(), timestampServer);
    }

    @Override
    public void verifyContent(CMSSignerInformation si) throws Exception {
        // This is the digest that the time-stamp authority signed, taken from the token's TSTInfo.
        byte[] hash = getSignedData().getTimeStampInfo().getHashedMessage();
        // The digest algorithm is the one named in the token's imprint, not the signer's, so a
        // SHA-256 token is rechecked with SHA-256. A null hash skips the comparison.
        if (hash != null && !Arrays.areEqual(DigestAlgorithm.getInstance(getSignedData().getTimeStampInfo().getMessageImprint().getHashAlgorithm().getObjectId().getId()).digest(si.generateContentBytes()), hash)) {
            throw new Exception("O conteúdo de ContentTimestampAttribute não está correto");
        }
        // Runs only after the content check passes, so a content mismatch is reported before any
        // token-level failure.
        super.verify();
    }


    /**
     * @return a descrição do atributo.
     */
    @Override
    public String description() {
        return "ContentTimestamp";
    }

    /**
     * @return a string do atributo.
     */
    @Override
    public String toString() {
        return new StringBuilder("ContentTimestamp: ").append(super.toString()).toString();
    }


    public static String TAG = "AllDataObjectsTimeStamp";

    @Override
    public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception {
        Element toReturn = doc.createElementNS(xadesNS, prefix + TAG);
        Element elEncapsulatedTimeStamp = doc.createElementNS(xadesNS, prefix + "EncapsulatedTimeStamp");
        // Declares that the base64 text is the DER encoding of the token.
        elEncapsulatedTimeStamp.setAttribute("Encoding", "http://uri.etsi.org/01903/v1.3.2#DER");
        elEncapsulatedTimeStamp.appendChild(doc.createTextNode(getTimeStampB64()));
        toReturn.appendChild(elEncapsulatedTimeStamp);
        return toReturn;
    }

    @Override
    public String getXMLRootElement() {
        return "SignedDataObjectProperties";
    }
}
