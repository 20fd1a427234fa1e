/*
 * Timestamps the signer's archive bytes as an unsigned attribute, like the first archive timestamp
 * class, but uses generateArchiveV2Bytes and the V2 OID. Construction from a CMS Attribute or XML
 * node reuses an existing token. Construction from an algorithm, signer and requester builds one
 * over freshly generated V2 bytes. verifyContent recomputes the digest of the V2 bytes, checks it
 * against the token, and then delegates to the inherited verify. The XML form is an
 * ArchiveTimeStamp element holding a base64 EncapsulatedTimeStamp.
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

public class ArchiveTimestampAttributeV2
	extends TimeStampTokenAttribute {

	public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_ets_archiveTimestampV2;
    
    public ArchiveTimestampAttributeV2(Attribute att)
		throws Exception {
    	super(att, OID, att);
    }

    public ArchiveTimestampAttributeV2(Node node)
		throws Exception {
        super(node, OID);
    }

    public ArchiveTimestampAttributeV2(DigestAlgorithm hashAlgorithm, CMSSignerInformation si,TimestampRequester tst)
		throws Exception {
        // The V2 bytes are generated now and again in verifyContent. Both calls must yield
        // identical bytes for verification to pass.
        super(null, OID,hashAlgorithm, si.generateArchiveV2Bytes(),tst);
    }
    
    @Override
	public void verifyContent(CMSSignerInformation si) throws Exception {
        byte[] hash = getSignedData().getTimeStampInfo().getHashedMessage();
        // The algorithm identifier is read from the token's message imprint. The check therefore
        // uses whatever digest the token was issued with, whatever hashAlgorithm was given at
        // construction.
        if(hash != null && Arrays.areEqual(DigestAlgorithm.getInstance(getSignedData().getTimeStampInfo().getMessageImprint().getHashAlgorithm().getObjectId().getId()).digest(si.generateArchiveV2Bytes()),hash)){
            super.verify();
        }else{
            throw new Exception("O conteúdo de ArchiveTimestampAttributeV2 não está correto");
        }
    }

	@Override
	public String description() {
		return "ArchiveTimestampV2";
	}

	@Override
	public String toString() {
		return new StringBuilder("ArchiveTimestampV2: ").append(super.toString()).toString();
	}

	/**
	 * This is the same element name the first archive timestamp class writes. The XML output alone
	 * does not tell the two versions apart.
	 */
	public static String TAG = "ArchiveTimeStamp";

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
				xadesNS,
					prefix + TAG);
			
		Element elEncapsulatedTimeStamp = 
			doc.createElementNS(
				xadesNS, 
					prefix + "EncapsulatedTimeStamp");
		elEncapsulatedTimeStamp.setAttribute(
			"Encoding", 
				"http://uri.etsi.org/01903/v1.3.2#DER");
		elEncapsulatedTimeStamp.appendChild(
			doc.createTextNode(
				getTimeStampB64()));
		toReturn.appendChild(elEncapsulatedTimeStamp);
			
		return toReturn;
	}
}
