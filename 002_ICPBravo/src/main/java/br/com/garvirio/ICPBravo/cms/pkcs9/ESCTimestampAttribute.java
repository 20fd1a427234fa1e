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
 * Timestamp over the signer's ESC bytes. verifyContent checks the stamped hash against a digest
 * of those same bytes, made with the hash algorithm named in the token's message imprint.
 */
public class ESCTimestampAttribute extends TimeStampTokenAttribute {

	public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_ets_escTimeStamp;
    public ESCTimestampAttribute(Attribute att) throws Exception {
        super(att,OID,att);
    }

    public ESCTimestampAttribute(Node node) throws Exception{
        super(node,OID);
    }

    /**
     * The token covers the bytes returned by si.generateESCBytes() at this moment. verifyContent
     * calls it again, so both calls must yield identical bytes for the check to pass.
     */
    public ESCTimestampAttribute(DigestAlgorithm hashAlgorithm, CMSSignerInformation si, TimestampRequester tst) throws Exception{
    	super(null,OID,hashAlgorithm,si.generateESCBytes(),tst);
    }

    @Override
    public String description() {
        return "ESCTimestamp";
    }

    @Override
    public String toString() {
        return (new StringBuilder("ESCTimestamp: ")).append(super.toString()).toString();
    }

    /**
     * Em caso de erro deve disparar uma exceçao
     * @param si
     */
	@Override
	public void verifyContent(CMSSignerInformation si) throws Exception {
		
        byte[] hash = this.getSignedData().getTimeStampInfo().getHashedMessage();
        // The comparison uses the imprint's own hash algorithm. When the token carries no hashed
        // message, the comparison is skipped and only super.verify() runs.
        if(hash != null && !Arrays.areEqual(DigestAlgorithm.getInstance(getSignedData().getTimeStampInfo().getMessageImprint().getHashAlgorithm().getObjectId().getId()).digest(si.generateESCBytes()),hash))
            throw new Exception("O conteúdo de ESCTimestampAttribute não está correto");
        else super.verify();
	}

    public static String TAG = "SigAndRefsTimeStamp";
	@Override
	public Element getXMLElement(iXades si, Document doc,
			String prefix,String xadesNS,String additionalAtt) throws Exception{
		// XML form is one SigAndRefsTimeStamp element holding a single EncapsulatedTimeStamp, the
		// DER token as Base64.
		Element toReturn = doc.createElementNS(xadesNS,prefix+TAG);
		Element elEncapsulatedTimeStamp =  doc.createElementNS(xadesNS,prefix+"EncapsulatedTimeStamp");
		elEncapsulatedTimeStamp.setAttribute("Encoding","http://uri.etsi.org/01903/v1.3.2#DER");
		elEncapsulatedTimeStamp.appendChild(doc.createTextNode(this.getTimeStampB64()));
		toReturn.appendChild(elEncapsulatedTimeStamp);

		return toReturn;
	}    
    
}
