/*
 * Timestamps the bytes that generateCertCRLBytes returns for a signer, and keeps the token as an
 * unsigned attribute. An existing token can come from a CMS Attribute or XML node. A new one is
 * built from a digest algorithm, the signer information and a requester. verifyContent digests
 * regenerated certificate and CRL bytes with the algorithm named in the token's message imprint,
 * and compares them with the hashed message. It then runs the inherited verification, or throws.
 * In XML the token is written as a RefsOnlyTimeStamp element with a base64 EncapsulatedTimeStamp
 * child.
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
 * Carimbo de tempo sobre os bytes de certificados e CRLs da assinatura.
 * */
public class CertCRLTimestampAttribute extends TimeStampTokenAttribute {

	public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_ets_certCRLTimestamp;

	public CertCRLTimestampAttribute(Attribute att) throws Exception {
		super(att, OID, att);
	}

	public CertCRLTimestampAttribute(Node node) throws Exception {
		super(node, OID);
	}

	public CertCRLTimestampAttribute(DigestAlgorithm hashAlgorithm, CMSSignerInformation si, TimestampRequester tst) throws Exception {
		// The certificate and CRL bytes are captured at construction. Adding or removing
		// certificates or CRLs afterwards makes verifyContent fail.
		super(null, OID, hashAlgorithm, si.generateCertCRLBytes(), tst);
	}

	@Override
	public void verifyContent(CMSSignerInformation si) throws Exception {
		byte[] hash = getSignedData().getTimeStampInfo().getHashedMessage();
		// Both conditions must hold. A missing hashed message or a differing digest goes to the
		// exception, and super.verify is never reached.
		if ((hash != null) && (Arrays.areEqual(DigestAlgorithm.getInstance(getSignedData().getTimeStampInfo().getMessageImprint().getHashAlgorithm().getObjectId().getId()).digest(si.generateCertCRLBytes()), hash))) {
			super.verify();
		} else {
			throw new Exception("O conteúdo de CertCRLTimestampAttribute não está correto");
		}
	}

	@Override
	public String description() {
		return "CertCRLTimestamp";
	}

	@Override
	public String toString() {
		return new StringBuilder("CertCRLTimestamp: ").append(super.toString()).toString();
	}

	/**
	 * The XML element name differs from the description "CertCRLTimestamp". Code searching XML by
	 * tag must use RefsOnlyTimeStamp.
	 */
	public static String TAG = "RefsOnlyTimeStamp";

	@Override
	public Element getXMLElement(
					iXades si, 
					Document doc, 
					String prefix, 
					String xadesNS, 
					String additionalAtt)
			throws Exception {
		/*-
			<xa:RefsOnlyTimeStamp>
				<xa:EncapsulatedTimeStamp Encoding="http://uri.etsi.org/01903/v1.3.2#DER">
					MIAGCSqGSIb3DQEHAqCAMIACAQMxCzAJBgUrDgMCGgUAMIAGCyqGSIb3DQEJEAEEoIAE
					...
					AAAAAAAA
				</xa:EncapsulatedTimeStamp>
			</xa:RefsOnlyTimeStamp>
		*/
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
		toReturn.appendChild(
				elEncapsulatedTimeStamp);

		return toReturn;
	}
}
