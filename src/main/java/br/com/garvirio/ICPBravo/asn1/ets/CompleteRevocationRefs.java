/*
 * Keeps an ordered list of CrlOcspRef entries as one ASN.1 sequence and lets callers append to it.
 * Entries can come from a parsed sequence, a vector of encodables or a single element, or they can
 * be built from CRLs. addCert walks up a certificate chain, fetches each certificate's CRL,
 * appends a CrlOcspRef for it and records that CRL in the caller's list. Each append replaces the
 * sequence field with a new sequence, and toASN1Object returns that field as it is.
 */
package br.com.garvirio.ICPBravo.asn1.ets;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DEREncodableVector;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERSequence;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRL;
import br.com.garvirio.ICPBravo.util.ProxyInfo;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

public class CompleteRevocationRefs extends ASN1Encodable {
	/**
	 * Replaced as a whole on each append; its elements are decoded into CrlOcspRef only when
	 * getObjectAt asks for them.
	 */
	ASN1Sequence objs;
	
	public static CompleteRevocationRefs getInstance(
			Object  obj)
			{
				if (obj == null || obj instanceof CompleteRevocationRefs)
				{
					return (CompleteRevocationRefs)obj;
				}

				if (obj instanceof ASN1Sequence)
				{
					return new CompleteRevocationRefs((ASN1Sequence)obj);
				}

				// A DEREncodableVector is copied into a Vector and so reaches the Vector
				// constructor.
				if (obj instanceof DEREncodableVector)
				{
					DEREncodableVector dv = (DEREncodableVector)obj;
					Vector<DEREncodable> vec = new Vector<DEREncodable>();
					for (int i = 0; i < dv.size(); i++) vec.add(dv.get(i));
					return new CompleteRevocationRefs(vec);
				}

				throw new IllegalArgumentException("Invalid CompleteRevocationRefs: " + obj.getClass().getName());
			}

	/**
	 * Starts from an empty DER sequence, so size is 0 and addCrlOcspRef has something to copy
	 * from.
	 */
	public CompleteRevocationRefs()
			{
				objs = new DERSequence();
			}

	/**
	 * Wraps the single element in a one-element DER sequence.
	 */
	public CompleteRevocationRefs(
			DEREncodable  obj) throws IOException
			{
				this(new DERSequence(obj));
			}

	public CompleteRevocationRefs(
			ASN1Sequence  objs)
			{
				this.objs = objs;
			}

	public CompleteRevocationRefs(
			Vector<DEREncodable>    vec)
			{
				ASN1EncodableVector v = new ASN1EncodableVector();
				for (DEREncodable d : vec) v.add(d);
				objs = new DERSequence(v);
			}

	public CompleteRevocationRefs(
			CrlOcspRef obj) {
				this(new DERSequence(obj));
			}

	public void addCrlOcspRef(CrlOcspRef obj)
	{
		// Copies every existing element and then adds obj at the end of a new DERSequence.
		// Appending n items one at a time therefore copies 0+1+...+(n-1) elements.
		ASN1EncodableVector v = new ASN1EncodableVector();
		for (int i = 0; i < objs.size(); i++) v.add(objs.getObjectAt(i));
		v.add(obj);
		objs = new DERSequence(v);
	}

	public CrlOcspRef getObjectAt(
			int    i)
			{
				// Decodes again on every call. It throws IllegalArgumentException if the element
				// is neither a CrlOcspRef nor a sequence.
				return CrlOcspRef.getInstance(objs.getObjectAt(i));
			}

	public int size()
	{
		return objs.size();
	}

	public DERObject toASN1Object()
	{
		return (DERObject)objs;
	}

	public String toString() {
	    String toReturn = "CompleteRevocationRefs (SEQUENCE OF): [";
	    
	    for (int i = 0; i < this.size(); i++) {
			if (i > 0) {
				toReturn += ", ";
			}
			
			toReturn += this.getObjectAt(i).toString();
		}
	    
	    toReturn += "]";
	    
	    return toReturn;
	}
	
	/**
	 * Through the CrlOcspRef constructor, this also adds crl to crlList before the reference is
	 * appended here.
	 */
	public void addCrl(List<ICPBravoCRL> crlList, ICPBravoCRL crl) throws Exception {
		addCrlOcspRef(new CrlOcspRef(crlList, crl));
	}

	public void addCert(List<ICPBravoCRL> crlList, ICPBravoCertificate cert, String crlVerificationGateway, ProxyInfo proxyInfo)
			throws Exception {
		// Recursion stops at a null certificate or at one whose isAutoSign returns true. For a
		// chain A -> B -> C where only C returns true, the refs for A's CRL and then B's CRL are
		// added in that order.
		if (cert != null && cert.isAutoSign() == false) {
			addCrl(crlList, cert.getCrl(crlVerificationGateway, proxyInfo));

			addCert(crlList, cert.getCertificateIssuer(), crlVerificationGateway, proxyInfo);
		}
	}
}
