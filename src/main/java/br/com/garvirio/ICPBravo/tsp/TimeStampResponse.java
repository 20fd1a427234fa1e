package br.com.garvirio.ICPBravo.tsp;

import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.tsp.TimeStampResp;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.tsp.TSPAlgorithms;
import org.bouncycastle.tsp.TSPException;
import org.bouncycastle.tsp.TimeStampRequest;
import org.bouncycastle.tsp.TimeStampResponseGenerator;
import org.bouncycastle.tsp.TimeStampTokenGenerator;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Collections;
import java.util.Date;

/**
 * RFC 3161 time-stamp response, read with BouncyCastle's tsp classes. The token is handed out both
 * as the SDK's TimeStampToken and as the ContentInfo exactly as received.
 */
public class TimeStampResponse {

	private TimeStampResp resp;
	private org.bouncycastle.tsp.TimeStampResponse response;

	/**
	 * A response whose status is granted must carry a well-formed token, or TSPException is thrown.
	 */
	public TimeStampResponse(byte[] encoded) throws TSPException, IOException {
		resp = TimeStampResp.getInstance(new ASN1InputStream(encoded).readObject());
		response = new org.bouncycastle.tsp.TimeStampResponse(resp);
	}

	/**
	 * PKIStatus: 0 granted, 1 grantedWithMods, 2 rejection, 3 waiting, 4 revocationWarning,
	 * 5 revocationNotification.
	 */
	public int getStatus() {
		return response.getStatus();
	}

	/**
	 * The status text sent by the TSA, or null when there is none.
	 */
	public String getStatusString() {
		return response.getStatusString();
	}

	/**
	 * Null when the response carries no token (status other than granted).
	 */
	public TimeStampToken getTimeStampToken() throws Exception {
		ContentInfo token = getTimeStampTokenPure();
		return token == null ? null : new TimeStampToken(token);
	}

	public ContentInfo getTimeStampTokenPure() {
		return resp.getTimeStampToken();
	}

	/**
	 * Answers the DER request req as a TSA would: the token is signed with SHA-256 by tsa's private
	 * key, which must be a time-stamping certificate (critical extended key usage
	 * id-kp-timeStamping only), and carries tsa's certificate when the request asks for it. A
	 * request with an unknown hash algorithm gets a rejection response.
	 */
	public static byte[] generateTimeStampResponse(byte[] req, ICPBravoCertificate tsa, DERObjectIdentifier policy, int serial, Date date)
			throws Exception {
		String keyAlgorithm = tsa.getPublicKey().getAlgorithm();
		TimeStampTokenGenerator tokenGenerator = new TimeStampTokenGenerator(
				new JcaSimpleSignerInfoGeneratorBuilder().build("SHA256with" + ("EC".equals(keyAlgorithm) ? "ECDSA" : keyAlgorithm), tsa.getPrivateKey(), tsa),
				new ASN1ObjectIdentifier(policy.getId()));
		tokenGenerator.addCertificates(new JcaCertStore(Collections.singletonList(tsa)));

		TimeStampResponseGenerator generator = new TimeStampResponseGenerator(tokenGenerator, TSPAlgorithms.ALLOWED);
		return generator.generate(new TimeStampRequest(req), BigInteger.valueOf(serial), date).getEncoded();
	}

}
