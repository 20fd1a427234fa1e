/*
 * Represents the content timestamp: a timestamp token whose message imprint covers the signer's
 * content bytes, stored and verified through TimeStampTokenAttribute. It is decoded from an
 * Attribute or an XML node, or created by passing si.generateContentBytes(), the chosen digest and
 * a timestamp requester to the superclass. Verification first checks the imprint against the
 * current content and then runs the superclass's verify. XML output wraps the base64 token in an
 * EncapsulatedTimeStamp element inside AllDataObjectsTimeStamp.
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

public class ContentTimestampAttribute extends TimeStampTokenAttribute {

   public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_ets_contentTimestamp;
   
    public ContentTimestampAttribute(Attribute att) throws Exception {
        super(att, OID, att);
    }
    
    public ContentTimestampAttribute(Node node) throws Exception {
        super(node, OID);
    }
    
    public ContentTimestampAttribute(DigestAlgorithm hashAlgorithm, CMSSignerInformation si, TimestampRequester tst) throws Exception {
        super(null, OID, hashAlgorithm, si.generateContentBytes(), tst);
    }

    @Override
    public void verifyContent(CMSSignerInformation si) throws Exception {
        // The digest is recomputed with the algorithm named in the token's imprint, not a fixed
        // one: an imprint declaring OID 2.16.840.1.101.3.4.2.1 makes DigestAlgorithm.getInstance
        // pick that algorithm for the content bytes.
        byte[] hash = getSignedData().getTimeStampInfo().getMessageImprint().getHashedMessage();
        // A null imprinted hash skips this comparison, leaving only the superclass check.
        if (hash != null && !Arrays.areEqual(DigestAlgorithm.getInstance(getSignedData().getTimeStampInfo().getMessageImprint().getHashAlgorithm().getObjectId().getId()).digest(si.generateContentBytes()), hash)) {
            throw new Exception("O conte\u00fado de ContentTimestampAttribute n\u00e3o est\u00e1 correto");
        }
        // Runs only after the content matched, so a mismatched imprint fails before the token
        // itself is checked.
        super.verify();
    }

    @Override
    public String description() {
        return "ContentTimestamp";
    }

    @Override
    public String toString() {
        return "ContentTimestamp: " + super.toString();
    }

    /**
     * The XML tag differs from description(), which names the attribute ContentTimestamp.
     */
    public static String TAG = "AllDataObjectsTimeStamp";

    @Override
    public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception {
        Element toReturn = doc.createElementNS(xadesNS, prefix + TAG); //AllDataObjectsTimeStamp
//                                  <xa:IncludeOption>XPath</xa:IncludeOption> - OPCIONAL
//                                  <xa:Include>http://www.w3.org/TR/1999/REC-xpath-19991116</xa:Include> - OPCIONAL
        Element elEncapsulatedTimeStamp = doc.createElementNS(xadesNS, prefix + "EncapsulatedTimeStamp");
        // Declares the element text as a DER-encoded token.
        elEncapsulatedTimeStamp.setAttribute("Encoding", "http://uri.etsi.org/01903/v1.3.2#DER");
//                                    RFC 3161 timestamp token (binary encoding), DER codificado
        elEncapsulatedTimeStamp.appendChild(doc.createTextNode(getTimeStampB64()));
        
        toReturn.appendChild(elEncapsulatedTimeStamp);
        return toReturn;
    }
    
    @Override
    public String getXMLRootElement() {
        // Names the XAdES container this property belongs under.
        return "SignedDataObjectProperties";
    }
    
}
