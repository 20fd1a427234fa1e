/*
 * Identifies the signer of a CMS SignerInfo as an X509CertSelector, either by subject key
 * identifier or by issuer and serial number. For the issuer form it also keeps the issuer name as
 * a string. equals and hashCode compare the key identifier, serial number and issuer string, so
 * equal ids hash alike.
 */
package br.com.garvirio.ICPBravo.cms;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.SignerIdentifier;
import org.bouncycastle.asn1.cms.SignerInfo;
import br.com.garvirio.ICPBravo.util.Arrays;

import java.io.IOException;
import java.security.cert.X509CertSelector;

public class CMSSignerId extends X509CertSelector {
	/**
	 * Issuer name string; only the issuer-and-serial constructor sets it, so key-identifier ids
	 * return null from getName.
	 */
	String subject;

	public String getName(){ return subject; };

	/**
	 * The signer identity of a SignerInfo: its subject key identifier when the id is tagged,
	 * otherwise its issuer and serial number.
	 */
	public static CMSSignerId getInstance(SignerInfo signerInfo) throws IOException {
		SignerIdentifier sid = signerInfo.getSID();
		if (sid.isTagged()) {
			// Passes the full DER encoding of the octet string (tag, length and octets), not the
			// bare octets.
			return new CMSSignerId(ASN1OctetString.getInstance(sid.getId()).getEncoded());
		}
		IssuerAndSerialNumber iAnds = IssuerAndSerialNumber.getInstance(sid.getId());
		return new CMSSignerId(iAnds.getName().toString(), iAnds);
	}
	public CMSSignerId(byte[] subjectKeyID) throws IOException{
		this.setSubjectKeyIdentifier(subjectKeyID);
	}
	
	public CMSSignerId(String subject, IssuerAndSerialNumber iAnds) throws IOException{
		this.subject = subject;
		this.setIssuer(iAnds.getName().getEncoded());
		this.setSerialNumber(iAnds.getSerialNumber().getValue());
	}

    /**
     * Combines with XOR only the parts that are present, matching the fields compared in equals.
     */
    public int hashCode()
    {
        int code = Arrays.hashCode(getSubjectKeyIdentifier());

        if (getSerialNumber() != null)
        {
            code ^= getSerialNumber().hashCode();
        }

        if (getIssuerAsString() != null)
        {
            code ^= getIssuerAsString().hashCode();
        }

        return code;
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof CMSSignerId))
        {
            return false;
        }

        CMSSignerId       id = (CMSSignerId)o;

        // All three parts must match, with nulls matching nulls, so a key-identifier id never
        // equals an issuer-and-serial id.
        return 
        Arrays.areEqual(getSubjectKeyIdentifier(), id.getSubjectKeyIdentifier()) && 
        	equalsObj(getSerialNumber(), id.getSerialNumber()) &&
        		equalsObj(getIssuerAsString(), id.getIssuerAsString());
    }

    /**
     * Null-safe equality: two nulls are equal, and a null never equals a non-null value.
     */
    private boolean equalsObj(Object a, Object b)
    {
        return a != null ? a.equals(b) : b == null;
    }
}
