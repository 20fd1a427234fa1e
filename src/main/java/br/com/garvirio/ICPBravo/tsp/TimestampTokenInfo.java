/*
 * Holds a TSTInfo, turning the JDK's DerValue into BouncyCastle's TSTInfo by re-parsing its DER
 * bytes.
 */
package br.com.garvirio.ICPBravo.tsp;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.tsp.TSTInfo;

import sun.security.util.DerValue;

/**
 * The TSTInfo structure (RFC 3161) encapsulated in a PKCS#7 time-stamp token.
 */
public class TimestampTokenInfo {

	private TSTInfo tstInfo;

	public TimestampTokenInfo(DerValue tstInfo) throws IOException {
		this.tstInfo = TSTInfo.getInstance(ASN1Object.fromByteArray(tstInfo.toByteArray()));
	}

	public Date getGenTime() {
		// A generation time that cannot be parsed yields null rather than an exception.
		try {
			return tstInfo.getGenTime().getDate();
		} catch (ParseException e) {
			return null;
		}
	}
}
