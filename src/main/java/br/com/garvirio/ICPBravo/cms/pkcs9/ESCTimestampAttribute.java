/*
 * Wraps a timestamp token taken over the ESC bytes of a signer, building on
 * TimeStampTokenAttribute. It can be read from a CMS Attribute or an XML node, or created by
 * asking a TimestampRequester for a token over si.generateESCBytes() under a chosen digest
 * algorithm. verifyContent checks the token's imprint against freshly generated ESC bytes before
 * running the base verification. getXMLElement writes the token as an encapsulated timestamp
 * inside a SigAndRefsTimeStamp element.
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

public class ESCTimestampAttribute extends TimeStampTokenAttribute
{   
    public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_ets_escTimeStamp;   
        
    public ESCTimestampAttribute(Attribute att) throws Exception
    {
        super(att, OID, att);
    }
    
    public ESCTimestampAttribute(Node node) throws Exception 
    {
        super(node, OID);
    }
    
    public ESCTimestampAttribute(DigestAlgorithm hashAlgorithm, CMSSignerInformation si, TimestampRequester tst) throws Exception
    {
        // The ESC bytes are generated once, here, so the token covers the signer as it stands now;
        // anything that later changes what generateESCBytes returns makes verifyContent throw.
        super(null, OID, hashAlgorithm, si.generateESCBytes(), tst);
    }

    public String description()
    {
        return "ESCTimestamp";
    }

    public String toString()
    {
        return "ESCTimestamp: "+super.toString();
    }
    
    public void verifyContent(CMSSignerInformation si) throws Exception
    {
        // Recomputes the ESC bytes from si and compares their digest, under the imprint's own hash
        // algorithm, with the hashed message in the token. A mismatch throws. A null hash skips the
        // comparison.
        MessageImprint imprint = this.getSignedData().getTimeStampInfo().getMessageImprint();
        byte[] hash = imprint.getHashedMessage();
        if ((hash != null) && (!Arrays.areEqual(DigestAlgorithm.getInstance(imprint.getHashAlgorithm().getObjectId().getId()).digest(si.generateESCBytes()), hash)))
            throw new Exception("O conteúdo de ESCTimestampAttribute não está correto");
        
        // The base verification runs only after the content check has passed, because a mismatch
        // throws first.
        super.verify();
    }
    
    public static String TAG = "SigAndRefsTimeStamp";
    public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception {
        Element toReturn = doc.createElementNS(xadesNS, prefix+TAG); 
        Element elEncapsulatedTimeStamp = doc.createElementNS(xadesNS, prefix+"EncapsulatedTimeStamp");
        // The Encoding attribute marks the Base64 text from getTimeStampB64 as DER-encoded token
        // bytes.
        elEncapsulatedTimeStamp.setAttribute("Encoding", "http://uri.etsi.org/01903/v1.3.2#DER");
        elEncapsulatedTimeStamp.appendChild(doc.createTextNode(getTimeStampB64()));
        toReturn.appendChild(elEncapsulatedTimeStamp);
        return toReturn;
    }
}
