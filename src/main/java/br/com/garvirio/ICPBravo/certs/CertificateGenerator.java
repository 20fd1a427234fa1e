package br.com.garvirio.ICPBravo.certs;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;

/**
 * Base dos geradores de certificado.
 */
public abstract class CertificateGenerator {

	/**
	 * Reads the next object of the stream as a SEQUENCE. Anything else, or a stream with no
	 * object left, throws IOException.
	 */
	protected ASN1Sequence readSequence(ASN1InputStream in) throws IOException {
		try {
			Object obj = in.readObject();
			if (obj == null) {
				throw new IOException("no ASN.1 object left in stream");
			}
			return ASN1Sequence.getInstance(obj);
		} catch (IllegalArgumentException e) {
			throw new IOException("not an ASN.1 Sequence: " + e);
		}
	}
}
