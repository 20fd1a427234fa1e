/*
 * Wraps an OCSP response together with the request that produced it, parses it from bytes or a
 * stream, and checks it against that request. verify decodes the basic response and compares
 * nonces when the request carried one. It then checks the response signature against an embedded
 * signer certificate or a list of designated responders, and rejects the reply if any single
 * response is not good. generate works the other way: it wraps a basic response and a status code
 * into a new response that has no request attached.
 */
package br.com.garvirio.ICPBravo.certs.ocsp;

import org.bouncycastle.asn1.ocsp.BasicOCSPResponse;
import org.bouncycastle.asn1.ocsp.OCSPResponse;
import org.bouncycastle.asn1.ocsp.OCSPResponseStatus;
import org.bouncycastle.asn1.ocsp.ResponseBytes;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1OutputStream;
import org.bouncycastle.asn1.DEROctetString;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ocsp.model.CertificateStatus;
import br.com.garvirio.ICPBravo.exceptions.CertificadoRevogadoException;
import br.com.garvirio.ICPBravo.exceptions.KeyUsageException;
import br.com.garvirio.ICPBravo.exceptions.OCSPException;
import br.com.garvirio.ICPBravo.exceptions.SigningException;
import br.com.garvirio.ICPBravo.exceptions.WrongCertificateException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

public class ICPBravoOCSPResponse {
	/**
	 * Used only by verify, to read the nonce that the response must echo.
	 */
	private ICPBravoOCSPRequest	request;
	private OCSPResponse	resp;
	
	public ICPBravoOCSPResponse(
			ICPBravoOCSPRequest request,
			OCSPResponse resp){
		this.request = request;
		this.resp = resp;
	}


	public ICPBravoOCSPResponse(ICPBravoOCSPRequest request, byte[] resp) throws IOException {
		this(request, new ASN1InputStream(resp));
	}

	public ICPBravoOCSPResponse(ICPBravoOCSPRequest request, InputStream in) throws IOException {
		this(request, new ASN1InputStream(in));
	}

	/**
	 * Parse errors from the ASN.1 factories surface as IllegalArgumentException or
	 * ClassCastException and are turned into IOException, so callers see a single failure type.
	 */
	private ICPBravoOCSPResponse(ICPBravoOCSPRequest request, ASN1InputStream aIn) throws IOException {
		this.request = request;
		try	{
			this.resp = OCSPResponse.getInstance(aIn.readObject());
		} catch (IllegalArgumentException e) {
			throw new IOException("malformed response: " + e.getMessage());
		} catch (ClassCastException e) {
			throw new IOException("malformed response: " + e.getMessage());
		}
	}
	
	public OCSPResponse getResponse() {
		return resp;
	}
	
	public int getStatus() {
		// Returns the raw enumerated status, to be compared with the constants below.
		return resp.getResponseStatus().getValue().intValue();		
	}
	
	/**
	 * return the object contained in the response.
	 * @return ICPBravoBasicOCSPResponse for basic responses, otherwise the raw response octets
	 * @throws OCSPException
	 */
	public Object getResponseObject() throws OCSPException {
		ResponseBytes rb = resp.getResponseBytes();
		
		// A response without response bytes has nothing to decode, so null is returned.
		if (rb == null) {
			return null;
		}
		// Only the basic response type is decoded; any other type is returned as its raw octet
		// string.
		if (rb.getResponseType().equals(OIWObjectIdentifiers.id_pkix_ocsp_basic)) {
			try {
				ASN1InputStream	aIn = new ASN1InputStream(rb.getResponse().getOctets());
				return new ICPBravoBasicOCSPResponse(BasicOCSPResponse.getInstance(aIn.readObject()));
			} catch (Exception e) {
				throw new OCSPException("problem decoding object: " + e, e);
			}
		}
		return rb.getResponse();
	}
	
	/**
	 * return the encoding of the response.
	 * @return encoded bytes
	 * @throws IOException
	 */
	public byte[] getEncoded() throws IOException {
		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		ASN1OutputStream    aOut = new ASN1OutputStream(bOut);
		aOut.writeObject(resp);
		return bOut.toByteArray();
	}
	
	/**
	 * Equality and hash depend only on the ASN.1 response; the associated request plays no part.
	 */
	public boolean equals(Object o) {
		if (o == this)
		{
			return true;
		}
		if (!(o instanceof ICPBravoOCSPResponse))
		{
			return false;
		}
		ICPBravoOCSPResponse	r = (ICPBravoOCSPResponse)o;
		
		return resp.equals(r.resp);
	}
	
	public int hashCode()
	{
		return resp.hashCode();
	}

	public static final int SUCCESSFUL 			= 0;	// Response has valid confirmations
	public static final int MALFORMED_REQUEST 	= 1; 	// Illegal confirmation request
	public static final int INTERNAL_ERROR 		= 2; 	// Internal error in issuer
	public static final int TRY_LATER 			= 3; 	// Try again later
	                                                   	// (4) is not used
	public static final int SIG_REQUIRED 		= 5; 	// Must sign the request
	public static final int UNAUTHORIZED 		= 6; 	// Request unauthorized

	/**
	 * When the response embeds a signer, designatedResponders must hold at least one certificate,
	 * and element 0 is treated as the issuer that the signer must chain to.
	 */
	public void verify(X509Certificate cert, ICPBravoCertificate[] designatedResponders) throws OCSPException, CertificadoRevogadoException, WrongCertificateException, InvalidKeyException, NoSuchProviderException, CertificateException, NoSuchAlgorithmException, SignatureException, KeyUsageException, SigningException {
		Object obj = getResponseObject();
		if (obj instanceof ICPBravoBasicOCSPResponse) {
			ICPBravoBasicOCSPResponse basicResponse = (ICPBravoBasicOCSPResponse)obj;
			ICPBravoSingleResponse[] responses = basicResponse.getResponses();
			
			byte[] reqNonce = request.getExtensionValue(OIWObjectIdentifiers.id_pkix_ocsp_nonce.getId());
			byte[] respNonce =  basicResponse.getExtensionValue(OIWObjectIdentifiers.id_pkix_ocsp_nonce.getId());
			
			// A nonce is enforced only when the request sent one; if the response omits it,
			// respNonce is null, Arrays.equals returns false and the response is rejected.
			if (reqNonce!=null) {
				if (!Arrays.equals(reqNonce, respNonce)) throw new WrongCertificateException("Issuer");
			}
			
			//verify signature of the certificate
			ICPBravoCertificate certSign = basicResponse.getCert();
			// With an embedded signer certificate, only that certificate is tried.
			if(certSign!=null) {
				verifyIssuerSignature(basicResponse, certSign, designatedResponders[0] );
			} else {
				boolean signVerified = false;
				// Otherwise each designated responder is tried in turn and failures are ignored;
				// one success is enough, and the loop keeps going even after a success.
				for(int a=0; a<designatedResponders.length; a++) {
					ICPBravoCertificate designatedResponder = designatedResponders[a];
					try {
						verifyIssuerSignature(basicResponse, designatedResponder, designatedResponders[0]);
						signVerified = true;
					} catch (Exception e){}
				}
				if(!signVerified)
					throw new SigningException();
			}
			
			//verify status of the certificate
			for (int i = 0; i != responses.length; i++) {
				if(responses[i].getCertStatus()!=CertificateStatus.GOOD)
					throw new CertificadoRevogadoException(cert,null);
			}
		} else {
			// A response without a basic response body is treated as a signature failure.
			throw new SigningException();
		}
	}

	/**
	 * Checks the response signature with the candidate's key, then requires the candidate to allow
	 * OCSP signing and, unless it equals the issuer, to be signed by the issuer's key.
	 */
	private void verifyIssuerSignature(ICPBravoBasicOCSPResponse basicResponse, ICPBravoCertificate designatedIssuer, ICPBravoCertificate issuer) throws InvalidKeyException, NoSuchProviderException, CertificateException, NoSuchAlgorithmException, SignatureException, OCSPException, KeyUsageException, SigningException {
		if (basicResponse.verify(designatedIssuer.getPublicKey())) {
			if(!designatedIssuer.isEnhancedKeyUsageExtensionOCSPSigning()) 
				throw new KeyUsageException();
			if(!designatedIssuer.equals(issuer)) {
				designatedIssuer.verify(issuer.getPublicKey());
			}
		} else {
			throw new SigningException();
		}
	}

	
	/**
	 * Return an ICPBravoOCSPResponse containing an ICPBravoBasicOCSPResponse getting from the parameter.
	 * @param status Determine the status of OCSP Response
	 * @param response ICPBravoBasicOCSPResponse, may be null to build a response without response bytes.
	 * @return ICPBravoOCSPResponse with ICPBravoBasicOCSPResponse and status.
	 * @throws OCSPException
	 */
	public static ICPBravoOCSPResponse generate(int status, ICPBravoBasicOCSPResponse response) throws OCSPException {
		if (response == null) {
			// No response bytes are attached, which fits the non-successful statuses.
			return new ICPBravoOCSPResponse(null, new OCSPResponse(new OCSPResponseStatus(status), null));
		}
		ResponseBytes rb;
		ICPBravoBasicOCSPResponse r = response;
		ASN1OctetString	octs;
		try	{
			octs = new DEROctetString(r.getEncoded());
		} catch (IOException e) {
			throw new OCSPException("can't encode object.", e);
		}
		// The basic response is DER-encoded into an octet string tagged with the basic response
		// type, matching what getResponseObject decodes.
		rb = new ResponseBytes(OIWObjectIdentifiers.id_pkix_ocsp_basic, octs);
		// The new response has no request attached.
		return new ICPBravoOCSPResponse(null, new OCSPResponse(new OCSPResponseStatus(status), rb));
	}

}
