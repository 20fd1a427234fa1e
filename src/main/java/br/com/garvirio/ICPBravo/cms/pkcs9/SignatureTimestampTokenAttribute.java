package br.com.garvirio.ICPBravo.cms.pkcs9;

import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.ContentInfo;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.tsp.MessageImprint;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.iXades;
import br.com.garvirio.ICPBravo.tsp.TimeStampToken;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;
import br.com.garvirio.ICPBravo.util.Arrays;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Time-stamp over the signature value (CAdES signature-time-stamp, XAdES SignatureTimeStamp).
 */
public class SignatureTimestampTokenAttribute extends TimeStampTokenAttribute {

	public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_signatureTimeStampToken;

	public SignatureTimestampTokenAttribute(Attribute att) throws Exception {
		super(att, OID, att);
	}

	public SignatureTimestampTokenAttribute(Node node) throws Exception {
		super(node, OID);
	}

	/**
	 * Wraps a token already obtained, for example from a time-stamp response.
	 */
	public SignatureTimestampTokenAttribute(TimeStampToken tst) throws Exception {
		super(null, OID, new Attribute(OID, new DERSet(ContentInfo.getInstance(new ASN1InputStream(tst.getEncoded()).readObject()))));
	}

	/**
	 * Asks tst for a token whose message imprint is the hashAlgorithm digest of
	 * si.getSignatureToTimeStamp(): the signature value in CMS, the canonicalized
	 * ds:SignatureValue in XML.
	 */
	public SignatureTimestampTokenAttribute(DigestAlgorithm hashAlgorithm, CMSSignerInformation si, TimestampRequester tst) throws Exception {
		super(null, OID, hashAlgorithm, si.getSignatureToTimeStamp(), tst);
	}

	/**
	 * The message imprint must equal the digest of si.getSignatureToTimeStamp() under the
	 * imprint's own hash algorithm; then the token itself is verified.
	 */
	@Override
	public void verifyContent(CMSSignerInformation si) throws Exception {
		MessageImprint imprint = getSignedData().getTimeStampInfo().getMessageImprint();
		DigestAlgorithm hasher = DigestAlgorithm.getInstance(imprint.getHashAlgorithm().getObjectId().getId());
		if (!Arrays.areEqual(hasher.digest(si.getSignatureToTimeStamp()), imprint.getHashedMessage())) {
			throw new Exception("O conte\u00fado de SignatureTimestampTokenAttribute n\u00e3o est\u00e1 correto");
		}
		super.verify();
	}

	@Override
	public String description() {
		return "SignatureTimestamp";
	}

	@Override
	public String toString() {
		return "SignatureTimestamp: " + super.toString();
	}

	public static String TAG = "SignatureTimeStamp";

	@Override
	public Element getXMLElement(iXades si, Document doc, String prefix, String xadesNS, String additionalAtt) throws Exception {
		Element toReturn = doc.createElementNS(xadesNS, prefix + TAG);
		Element elEncapsulatedTimeStamp = doc.createElementNS(xadesNS, prefix + "EncapsulatedTimeStamp");
		elEncapsulatedTimeStamp.setAttribute("Encoding", "http://uri.etsi.org/01903/v1.3.2#DER");
		elEncapsulatedTimeStamp.appendChild(doc.createTextNode(getTimeStampB64()));
		toReturn.appendChild(elEncapsulatedTimeStamp);
		return toReturn;
	}

}
