/*
 * Builds a reference to one OCSP response. It unwraps the BasicOCSPResponse inside the response
 * bytes and takes the responder ID and production time for the identifier. It hashes the wrapper's
 * full encoding with SHA-1, then writes both as a BER sequence in schema order.
 */
package br.com.garvirio.ICPBravo.asn1.ets;

import java.security.MessageDigest;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.esf.OtherHash;
import org.bouncycastle.asn1.ocsp.BasicOCSPResponse;
import org.bouncycastle.asn1.ocsp.ResponseBytes;
import org.bouncycastle.asn1.ocsp.ResponseData;

import br.com.garvirio.ICPBravo.certs.ocsp.ICPBravoOCSPResponse;
import br.com.garvirio.ICPBravo.exceptions.OCSPException;

/**
 * A reference to one OCSP response: its identifier (responder and production time) and the SHA-1
 * hash of the whole response.
 * <pre>
 * OcspResponsesID ::= SEQUENCE {
 *     ocspIdentifier OcspIdentifier,
 *     ocspRepHash    OtherHash OPTIONAL }
 * </pre>
 */
public class OcspResponsesID extends ASN1Encodable {
	public OcspIdentifier 	ocspIdentifier = null;
	public OtherHash 		ocspRepHash = null;

	public OcspResponsesID(ICPBravoOCSPResponse ocspResponse) throws OCSPException {
		ResponseBytes rb = ocspResponse.getResponse().getResponseBytes();
		// When there are no response bytes, there is nothing to read an identifier from, so
		// construction stops before any decoding.
		if (rb == null) {
			throw new OCSPException("OCSP response without response bytes");
		}
		try {
			ResponseData data = BasicOCSPResponse.getInstance(new ASN1InputStream(rb.getResponse().getOctets()).readObject()).getTbsResponseData();
			this.ocspIdentifier = new OcspIdentifier(data.getResponderID(), data.getProducedAt());
			// The hash covers getEncoded() of the whole wrapper, not only the basic response
			// decoded above.
			this.ocspRepHash = new OtherHash(MessageDigest.getInstance("SHA-1").digest(ocspResponse.getEncoded()));
		} catch (Exception e) {
			// Decode, digest and algorithm-lookup failures all come out as OCSPException, with the
			// cause kept.
			throw new OCSPException("problem decoding object: " + e, e);
		}
	}

	@Override
	public DERObject toASN1Object() {
		ASN1EncodableVector vector = new ASN1EncodableVector();
		vector.add(ocspIdentifier);
		if (ocspRepHash != null) {
			vector.add(ocspRepHash);
		}
		return new BERSequence(vector);
	}
}
