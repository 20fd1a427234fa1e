/*
 * Declares read access to an attribute certificate's fields: version, serial, validity window,
 * holder, issuer and attributes. It also declares validity and signature checks and DER encoding,
 * and it inherits the extension accessors of X509Extension.
 */
package br.com.garvirio.ICPBravo.certs;

import org.bouncycastle.asn1.x509.AttCertIssuer;
import org.bouncycastle.asn1.x509.Holder;

import java.io.IOException;
import java.math.BigInteger;
import java.security.Principal;
import java.security.PublicKey;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Extension;
import java.util.Date;

public interface iICPBravoAttributeCertificate extends X509Extension {
	public int getVersion();
	public BigInteger getSerialNumber();
	public Date getNotBefore();
	public Date getNotAfter();
	public Holder getHolder();
	public AttCertIssuer getIssuer();
	public ICPBravoX509Attribute[] getAttributes();
	/**
	 * Returns only the attributes whose type matches the given OID string.
	 */
	public ICPBravoX509Attribute[] getAttributes(String oid);
	public boolean[] getIssuerUniqueID();	
	public void checkValidity() throws CertificateExpiredException,CertificateNotYetValidException;
	public void checkValidity(Date date) throws CertificateExpiredException,CertificateNotYetValidException;
	public byte[] getSignature();
	public void verify(PublicKey key) throws Exception;
	public byte[] getEncoded() throws IOException;
	public  Principal[] getHolderEntityNames();
	public  Principal[] getIssuerPrincipals();
	public  Principal[] getHolderIssuer();
	public  BigInteger getHolderSerialNumber();
}
