/*
 * Holds a timestamp token over a signer's archive bytes as an unsigned attribute. The token comes
 * from a CMS Attribute, from an XML node, or is built at construction from the bytes that
 * generateArchiveBytes returns, using the given digest algorithm and requester. verifyContent
 * regenerates those bytes, digests them and compares the result with the token's hashed message.
 * Only when they match does it run the inherited token verification. getXMLElement wraps the
 * base64 token in an EncapsulatedTimeStamp child under an ArchiveTimeStamp element.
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

public class ArchiveTimestampAttribute extends TimeStampTokenAttribute {

	public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_ets_archiveTimestamp;

	public ArchiveTimestampAttribute(Attribute att) throws Exception {
		super(att, OID, att);
	}

	public ArchiveTimestampAttribute(Node node) throws Exception {
		super(node, OID);
	}

	public ArchiveTimestampAttribute(DigestAlgorithm hashAlgorithm, CMSSignerInformation si, TimestampRequester tst) throws Exception {
		// The archive bytes are taken once, here. verifyContent regenerates them later, so any
		// change to the signer information in between makes the digests differ and verification
		// throw.
		super(null, OID, hashAlgorithm, si.generateArchiveBytes(), tst);
	}

	@Override
	public void verifyContent(CMSSignerInformation si) throws Exception {
		byte[] hash = getSignedData().getTimeStampInfo().getHashedMessage();
		// The digest algorithm comes from the token's own message imprint, not from a constructor
		// argument. This lets tokens parsed from an Attribute or Node be checked. A null hashed
		// message fails like a mismatch.
		if ((hash != null) && (Arrays.areEqual(DigestAlgorithm.getInstance(getSignedData().getTimeStampInfo().getMessageImprint().getHashAlgorithm().getObjectId().getId()).digest(si.generateArchiveBytes()), hash))) {
			super.verify();
		} else {
			throw new Exception("O conteúdo de ArchiveTimestampAttribute não está correto");
		}
	}

	@Override
	public String description() {
		return "ArchiveTimestamp";
	}

	@Override
	public String toString() {
		return new StringBuilder("ArchiveTimestamp: ").append(super.toString()).toString();
	}

	public static String TAG =
					"ArchiveTimeStamp";

	@Override
	public Element getXMLElement(
					iXades si,
					Document doc,
					String prefix, 
					String xadesNS, 
					String additionalAtt) 
		throws Exception {
		/*-
			<xa:ArchiveTimeStamp>
				<xa:EncapsulatedTimeStamp Encoding="http://uri.etsi.org/01903/v1.3.2#DER">
					MIAGCSqGSIb3DQEHAqCAMIACAQMxCzAJBgUrDgMCGgUAMIAGCyqGSIb3DQEJEAEEoIAE
					...
					AAAAAAAA
				</xa:EncapsulatedTimeStamp>
			</xa:ArchiveTimeStamp>
		*/
		 Element toReturn = 
					 doc.createElementNS(
						 xadesNS,
						 prefix + TAG);
		 
		 Element elEncapsulatedTimeStamp = 
						 doc.createElementNS(xadesNS, prefix + "EncapsulatedTimeStamp");
		 elEncapsulatedTimeStamp.setAttribute("Encoding", "http://uri.etsi.org/01903/v1.3.2#DER");
		 // The prefix is concatenated directly, so it must already carry its colon, as in "xa:",
		 // or be empty.
		 elEncapsulatedTimeStamp.appendChild(doc.createTextNode(getTimeStampB64()));
		 toReturn.appendChild(elEncapsulatedTimeStamp);
		 
		 return toReturn;
	}
}
