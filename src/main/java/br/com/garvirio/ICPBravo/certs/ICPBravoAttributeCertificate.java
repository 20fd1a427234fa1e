/*
 * Wraps a parsed X.509 attribute certificate and exposes its parts through an X509Certificate-like
 * API: validity, serial, signature, extensions, holder and issuer. Constructors feed every
 * encoding path into the library AttributeCertificate sequence, and each getter reads through
 * getAcinfo() on demand rather than caching. Signature checks rebuild the DER of the certificate
 * info and hand it to the project's SignatureAlgorithm. Holder and issuer matching compare
 * serials, directory names or object digests against X509Certificate objects. Only the CRL
 * distribution point and authority info access lists are computed lazily and kept in fields for
 * later calls.
 */
package br.com.garvirio.ICPBravo.certs;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AccessDescription;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.AttCertIssuer;
import org.bouncycastle.asn1.x509.AuthorityInformationAccess;
import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.DistributionPoint;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.TBSCertificateStructure;
import org.bouncycastle.asn1.x509.X509Extension;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.asn1.x509.AttCertValidityPeriod;
import org.bouncycastle.asn1.x509.AttributeCertificate;
import org.bouncycastle.asn1.x509.Holder;
import org.bouncycastle.asn1.x509.V2Form;
import br.com.garvirio.ICPBravo.exceptions.ChaveInvalidaException;
import br.com.garvirio.ICPBravo.exceptions.IOErrorException;
import br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException;
import br.com.garvirio.ICPBravo.exceptions.SignerVerifyException;
import br.com.garvirio.ICPBravo.exceptions.SigningException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;
import br.com.garvirio.ICPBravo.exceptions.WrongCertificateException;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.util.Arrays;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.security.auth.x500.X500Principal;

public class ICPBravoAttributeCertificate extends AttributeCertificate implements iICPBravoAttributeCertificate {

	/**
	 * Reads the whole stream into memory before parsing, so the stream must hold exactly one
	 * encoded attribute certificate.
	 */
	public ICPBravoAttributeCertificate(InputStream stream) throws IOException, IOErrorException {
		this(ICPBravoUtil.readStream(stream).toByteArray());
	}

	/**
	 * Parses only the first ASN.1 object in the array; any trailing bytes are ignored.
	 */
	public ICPBravoAttributeCertificate(byte[] encoded) throws IOException {

		this(AttributeCertificate.getInstance(new ASN1InputStream(encoded).readObject()));
	}

	public ICPBravoAttributeCertificate(AttributeCertificate attCert) throws IOException {
		// Reuses the DER sequence of an already parsed certificate, so all three constructors end
		// in the same superclass state.
		super((ASN1Sequence) attCert.getDERObject());
	}

	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.certs.iICPBravoAttributeCertificate#getEncoded()
	 */
	@Override
	public byte[] getEncoded() {
		return getDEREncoded();
	}

	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.certs.iICPBravoAttributeCertificate#getVersion()
	 */
	@Override
	public int getVersion() {
		// The raw version field value is returned as is, with no offset applied.
		return getAcinfo().getVersion().getValue().intValue();
	}

	@Override
	public String toString() {
		// Renders only the holder, not the issuer or serial.
		return getHolder().toString();
	}

	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.certs.iICPBravoAttributeCertificate#getAttributes()
	 */
	@Override
	public ICPBravoX509Attribute[] getAttributes() {
		// Wraps every entry of the attributes sequence in order; an empty sequence yields an empty
		// array, not null.
		ASN1Sequence seq = getAcinfo().getAttributes();
		ICPBravoX509Attribute[] attrs = new ICPBravoX509Attribute[seq.size()];

		for (int i = 0; i != seq.size(); i++) {
			attrs[i] = new ICPBravoX509Attribute((ASN1Encodable) seq.getObjectAt(i));
		}

		return attrs;
	}

	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.certs.iICPBravoAttributeCertificate#getAttributes(java.lang.String)
	 */
	@Override
	public ICPBravoX509Attribute[] getAttributes(String oid) {
		// Compares each attribute's OID string exactly against the argument, keeping duplicates in
		// their certificate order.
		ASN1Sequence seq = getAcinfo().getAttributes();
		List<ICPBravoX509Attribute> list = new ArrayList<ICPBravoX509Attribute>();
		for (int i = 0; i != seq.size(); i++) {
			ICPBravoX509Attribute attr = new ICPBravoX509Attribute((ASN1Encodable) seq.getObjectAt(i));
			if (attr.getOID().equals(oid)) {
				list.add(attr);
			}
		}
		// Unlike the no-argument overload, no match gives null rather than an empty array.
		if (list.size() == 0) {
			return null;
		}
		return list.toArray(new ICPBravoX509Attribute[list.size()]);
	}

	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.certs.iICPBravoAttributeCertificate#getIssuerUniqueID()
	 */
	@Override
	public boolean[] getIssuerUniqueID() {
		DERBitString id = getAcinfo().getIssuerUniqueID();
		if (id != null) {
			byte[] bytes = id.getBytes();
			// The bit count drops the pad bits of the last byte; for 2 bytes with 3 pad bits the
			// array has 2*8-3 = 13 entries.
			boolean boolId[] = new boolean[bytes.length * 8 - id.getPadBits()];

			for (int i = 0; i != boolId.length; i++) {
				// Bits are read most significant first: entry 9 tests bytes[1] & (0x80 >>> 1),
				// that is 0x40.
				boolId[i] = (bytes[i / 8] & (0x80 >>> (i % 8))) != 0;
			}

			return boolId;
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.certs.iICPBravoAttributeCertificate#getNotAfter()
	 */
	@Override
	public Date getNotAfter() {
		// A time that cannot be parsed is reported as null, which checkValidity treats as expired.
		try {
			return getAcinfo().getAttrCertValidityPeriod().getNotAfterTime().getDate();
		} catch (ParseException e) {
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.certs.iICPBravoAttributeCertificate#getNotBefore()
	 */
	@Override
	public Date getNotBefore() {
		try {
			return getAcinfo().getAttrCertValidityPeriod().getNotBeforeTime().getDate();
		} catch (ParseException e) {
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.certs.iICPBravoAttributeCertificate#getSerialNumber()
	 */
	@Override
	public BigInteger getSerialNumber() {
		return getAcinfo().getSerialNumber().getValue();
	}

	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.certs.iICPBravoAttributeCertificate#getSignature()
	 */
	@Override
	public byte[] getSignature() {
		// Returns the raw bytes of the signature bit string; pad bits are not reported here.
		return getSignatureValue().getBytes();
	}

	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.certs.iICPBravoAttributeCertificate#checkValidity()
	 */
	@Override
	public void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException {
		// Uses the current system clock as the check time.
		checkValidity(new Date());
	}

	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.certs.iICPBravoAttributeCertificate#checkValidity(java.util.Date)
	 */
	@Override
	public void checkValidity(Date date) throws CertificateExpiredException, CertificateNotYetValidException {
		// End time is tested first, so a certificate with both bounds unreadable is reported as
		// expired, not as not yet valid.
		if (getNotAfter() == null || date.after(getNotAfter())) {
			throw new CertificateExpiredException("certificate expired on " + getNotAfter());
		}

		// The bounds are inclusive: a date equal to notBefore or notAfter passes.
		if (getNotBefore() == null || date.before(getNotBefore())) {
			throw new CertificateNotYetValidException("certificate not valid till " + getNotBefore());
		}
	}

	/**
	 * Shared filter for the two public OID getters; the flag picks which criticality to collect.
	 */
	private Set<String> getExtensionOIDs(boolean critical) {
		X509Extensions extensions = getAcinfo().getExtensions();

		// No extensions block at all gives null, while extensions with none of the wanted
		// criticality give an empty set.
		if (extensions != null) {
			Set<String> set = new HashSet<String>();
			Enumeration<?> e = extensions.oids();

			while (e.hasMoreElements()) {
				DERObjectIdentifier oid = (DERObjectIdentifier) e.nextElement();
				X509Extension ext = extensions.getExtension(oid);

				if (ext.isCritical() == critical) {
					set.add(oid.getId());
				}
			}

			return set;
		}

		return null;
	}

	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.certs.iICPBravoAttributeCertificate#getCriticalExtensionOIDs()
	 */
	@Override
	public Set<String> getCriticalExtensionOIDs() {
		return getExtensionOIDs(true);
	}

	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.certs.iICPBravoAttributeCertificate#getNonCriticalExtensionOIDs()
	 */
	@Override
	public Set<String> getNonCriticalExtensionOIDs() {
		return getExtensionOIDs(false);
	}

	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.certs.iICPBravoAttributeCertificate#hasUnsupportedCriticalExtension()
	 */
	@Override
	public boolean hasUnsupportedCriticalExtension() {
		Set<String> extensions = getCriticalExtensionOIDs();

		// Any critical extension at all counts here, since no extension OID is treated as
		// supported.
		return extensions != null && !extensions.isEmpty();
	}

	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.certs.iICPBravoAttributeCertificate#getHolder()
	 */
	@Override
	public Holder getHolder() {
		return getAcinfo().getHolder();
	}

	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.certs.iICPBravoAttributeCertificate#getIssuer()
	 */
	@Override
	public AttCertIssuer getIssuer() {
		return getAcinfo().getIssuer();
	}

	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.certs.iICPBravoAttributeCertificate#getSignatureAlgorithm()
	 */
	@Override
	public AlgorithmIdentifier getSignatureAlgorithm() {
		// Reads the algorithm from the signed certificate info, not from the outer signature
		// algorithm field.
		return getAcinfo().getSignature();
	}

	
	public AttCertValidityPeriod getAttrCertValidityPeriod(){
		return getAcinfo().getAttrCertValidityPeriod();
	}
	
	
	public X509Extensions getExtensions(){
		return getAcinfo().getExtensions();
	}
	
	
	/**
	 * The signature is checked before the issuer names, so a bad signature is reported even when
	 * the issuer would not match.
	 */
	public void verify(ICPBravoCertificate issuer)
			throws NoSuchAlgorithmException,
			NotSuportedAlgorithmException, SignerVerifyException,
			ChaveInvalidaException, SigningException,
			StreamOperationException,
			WrongCertificateException, CertificateEncodingException {
		// The issuer argument is also passed to matchIssuer as an X509Certificate.
		verify(issuer.getPublicKey());
		if(!matchIssuer(issuer) )
			throw new WrongCertificateException("Issuer");
	}

	
	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.certs.iICPBravoAttributeCertificate#verify(java.security.PublicKey)
	 */
	@Override
	public void verify(PublicKey publicKey) throws NoSuchAlgorithmException, 
	NotSuportedAlgorithmException, SignerVerifyException, ChaveInvalidaException,  
	SigningException, StreamOperationException {
		
		// The algorithm is looked up by the OID string from the certificate info through the
		// provider held by ICPBravoManager.
		SignatureAlgorithmBase sigAlg = SignatureAlgorithm.getInstance(ICPBravoManager.getICPBravoProvider(), getAcinfo().getSignature().getObjectId().getId()); 

		byte[] signature = getSignatureValue().getBytes();
		// The signed data is the DER encoding of the certificate info alone, matching what the
		// issuer signed.
		byte[] data = getAcinfo().getDEREncoded();
		sigAlg.verify(publicKey, data, signature);		
	}
	

	/**
	 * Linear scan over the manager's certificates; the first whose holder matches wins, and no
	 * match gives null.
	 */
	public ICPBravoCertificate getCertificate(ICPBravoManager mgr) {

		for (ICPBravoCertificate cert : mgr.getCertificates()) {
			if(matchHolder(cert)){
					return cert;
			}
		}
		return null;
	}

	
	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.certs.iICPBravoAttributeCertificate#getExtensionValue(java.lang.String)
	 */
	@Override
	public byte[] getExtensionValue(String oid)
	  {
	    // Uses getExtensions so an absent extensions block simply yields null.
	    X509Extensions exts = getExtensions();
	    if (exts != null)
	    {
	      X509Extension ext = exts.getExtension(new DERObjectIdentifier(oid));
	      if (ext != null)
	      {
	        try
	        {
	          // Returns the DER encoding of the OCTET STRING that wraps the extension value, so
	          // callers must unwrap it once more.
	          return ext.getValue().getEncoded();
	        } catch (Exception e)
	        {
	          // Any encoding failure is turned into an unchecked exception.
	          throw new IllegalStateException("error parsing " + e.toString());
	        }
	      }
	    }
	    return null;
	  }


	/**
	 * Cache for getCRLDistributionPointsExtensions; null means not yet computed.
	 */
	private Vector<CertificateAttribute> _CRLDistributionPoints = null;
	  
	public Vector<CertificateAttribute> getCRLDistributionPointsExtensions(){
		
		 // The list is assigned before parsing, so even an empty or partly filled result is cached
		 // and returned on later calls.
		 if(_CRLDistributionPoints == null){
			 
			 _CRLDistributionPoints = new Vector<CertificateAttribute>();
				try {
					byte[] bytes = getExtensionValue(X509Extensions.CRLDistributionPoints.getId());
					if(bytes != null){
						// Two parses are needed: the first unwraps the OCTET STRING from
						// getExtensionValue, the second reads the CRLDistributionPoints sequence
						// inside it.
						DistributionPoint[] cdp = new CRLDistPoint(
								(ASN1Sequence) ICPBravoUtil.getDERObject(
										((ASN1OctetString) ICPBravoUtil
												.getDERObject(bytes)).getOctets()))
								.getDistributionPoints();
						for (int i = 0; cdp != null && i < cdp.length; i++) {
							ASN1TaggedObject ato = (ASN1TaggedObject) cdp[i]
									.getDistributionPoint().toASN1Object();
							// Tag 0 is the fullName choice of a distribution point name;
							// nameRelativeToCRLIssuer entries are skipped.
							if (ato.getTagNo() == 0) {
								GeneralName[] nomes = GeneralNames.getInstance(
										(ASN1TaggedObject) ato.getDERObject(), false)
										.getNames();
								for (int j = 0; nomes != null && j < nomes.length; j++) {
									
									// Tag 6 is the uniformResourceIdentifier GeneralName, held as
									// an IA5String.
									if (nomes[j].getTagNo() == 6) {
										
										// Keys are numbered by list size, so the first URI is
										// cdp_0, the second cdp_1, across all distribution points.
										_CRLDistributionPoints.add(new CertificateAttribute("cdp_"
												+ String.valueOf(_CRLDistributionPoints.size()), ((DERIA5String) nomes[j]
												.getName()).getString()));
									}
								}
							}
						}
					}
				} catch (StreamOperationException e) {}
		 }
		 
		 return _CRLDistributionPoints;
	}
	
	

	/**
	 * Cache for getAuthorityInfoAccess; null means not yet computed.
	 */
	private Vector<CertificateAttribute> _AuthorityInfoAccess = null;

	  public Vector<CertificateAttribute> getAuthorityInfoAccess(){
		  if(_AuthorityInfoAccess == null){
			  // As with the CRL list, the empty list is stored first and stays cached whatever the
			  // parsing does.
			  _AuthorityInfoAccess = new Vector<CertificateAttribute>();
			  try {
				  	byte[] bytes = getExtensionValue(X509Extensions.AuthorityInfoAccess.getId());
				  	if(bytes != null){
				  		
				  		// Same double unwrap as for the CRL points: the OCTET STRING from
				  		// getExtensionValue, then the AccessDescription sequence inside it.
				  		ASN1Sequence seq = (ASN1Sequence) ICPBravoUtil.getDERObject( 
				  				((ASN1OctetString) ICPBravoUtil.getDERObject(bytes)).getOctets());
				  		
					  	AuthorityInformationAccess aa = AuthorityInformationAccess.getInstance( seq );
						
						for(int i=0;i< aa.getAccessDescriptions().length;i++)
						{
							AccessDescription desc = aa.getAccessDescriptions()[i];							
							
							System.out.println(desc.toString());
							// The key is the access location name as text and the value is the
							// access method OID string.
							_AuthorityInfoAccess.add(new CertificateAttribute(
									desc.getAccessLocation().getName().toString(),
									desc.getAccessMethod().getId()
									));
						}
				  	} 
			  } catch (StreamOperationException e) {}
		  }
		  return _AuthorityInfoAccess;
	  }
	  
  
	  /**
	  * Return the principals associated with the EntityName in the Holder structure
	  * of this attribute certificate, if there are any.
	  *
	  * @return an array of Principal objects (usually X500Principals), null if no EntityName field is defined.
	  */
	  @Override
	  public Principal[] getHolderEntityNames()
	  {
	    // Only directoryName entries of the entity name become principals; other GeneralName types
	    // are dropped.
	    if(getHolder().getEntityName() != null) {
	      return getPrincipals(getHolder().getEntityName());
	    }
	    return null;
	  }
	
	  /**
	   * Return the principals associated with the issuer attached to the holder of this
	   * attribute certificate, if there are any.
	   *
	   * @return an array of Principal objects (usually X500Principals).
	   */
	  @Override
	  public Principal[] getHolderIssuer()
	  {
	    if(getHolder().getBaseCertificateID() != null) {
	      // These are the names of the issuer of the holder's base certificate, not the attribute
	      // certificate issuer.
	      return getPrincipals(getHolder().getBaseCertificateID().getIssuer());
	    }
	    return null;
	  }
	 

	  /**
	   * Return the serial number associated with the issuer attached to the holder of this
	   * attribute certificate, if there is one.
	   *
	   * @return the holder&apos;s issuer&apos;s certificate serial number, null if not defined.
	   */
	  @Override
	  public BigInteger getHolderSerialNumber()
	  {
	    if (getHolder().getBaseCertificateID() != null) {
	      return getHolder().getBaseCertificateID().getSerial().getValue();
	    }
	    return null;
	  }
	 
	
	  /**
	   * Return the principals associated with the issuer attached to this attribute certificate
	   *
	   * @return an array of Principal objects (usually X500Principals)
	   */
	  @Override
	  public Principal[] getIssuerPrincipals()
	  {
	    return getPrincipals(getIssuerNames());
	  }
	 
	  private Object[] getIssuerNames()
	  {
	    // The issuer is either a V2Form or, for the older v1 form, a bare GeneralNames.
	    ASN1Encodable   form = getIssuer().getIssuer();
	    GeneralNames    name;
	
	    if (form instanceof V2Form)
	    {
	      V2Form            v2Form = (V2Form)form;
	      name = v2Form.getIssuerName();
	    }
	    else
	    {
	      name = (GeneralNames)form;
	    }
	
	    GeneralName[] names = name.getNames();
	    List<X500Principal> l = new ArrayList<X500Principal>(names.length);
	
	    for (int i = 0; i != names.length; i++)
	    {
	      // Only directoryName entries become X500Principal objects; other name types are dropped.
	      if (names[i].getTagNo() == GeneralName.directoryName)
	      {
	        try {
	          l.add(new X500Principal(((ASN1Encodable)names[i].getName()).getEncoded()));
	        } catch (IOException e) {
	          // A name that cannot be encoded aborts the whole call rather than being skipped.
	          throw new RuntimeException("badly formed Name object");
	        }
	      }
	    }
	
	    return l.toArray(new Object[l.size()]);
	  }

	  /**
	   * Verifica se o certificado informado corresponde ao emissor deste certificado de atributo.
	   * @param issuer o certificado digital
	   * @return true se validou
	   * @throws CertificateEncodingException quaisquer erros ao processar o certificado
	   */	
	  public boolean matchIssuer(X509Certificate issuer) throws CertificateEncodingException {
			// Returns true only when the given certificate matches under the rule that applies to
			// the issuer form present.
			ASN1Encodable form = getIssuer().getIssuer();
			 
		    if (form instanceof V2Form)
			{
				V2Form v2Form = (V2Form) form;
				
				// With a baseCertificateID, both the serial and the issuer DN of the given
				// certificate must equal the stored ones.
				if (v2Form.getBaseCertificateID() != null)
				{
					return v2Form.getBaseCertificateID().getSerial().getValue().equals(
							issuer.getSerialNumber())
							&& matchesDN(issuer.getIssuerX500Principal(), v2Form
									.getBaseCertificateID().getIssuer());
					
				}else {
					
					GeneralNames name = v2Form.getIssuerName();
					
					// Without a baseCertificateID, the given certificate's subject must equal one
					// of the directory names in issuerName.
					if (matchesDN(issuer.getSubjectX500Principal(), name)){ 
						return true;
					}
					
				}
				
			}else{ // Certificado Antigo
				
				GeneralNames name = (GeneralNames)form;
				if (matchesDN(issuer.getSubjectX500Principal(), name)){
					return true;
				}
				
			}
		    
		    return false;
	  }

	public int getHolderDigestedObjectType() {
		// -1 signals that the holder has no object digest info.
		if(getHolder().getObjectDigestInfo()!= null){
		   return getHolder().getObjectDigestInfo().getDigestedObjectType().getValue().intValue();
		}
	  	return -1;
	}
	  
	public byte[] getHolderObjectDigest() {
		if(getHolder().getObjectDigestInfo()!=null){
			return getHolder().getObjectDigestInfo().getObjectDigest().getBytes();
		}
		return null;
	}

	public String getHolderDigestAlgorithm() {
		if(getHolder().getObjectDigestInfo()!= null){
			 return getHolder().getObjectDigestInfo().getDigestAlgorithm().getObjectId().getId();
		}
			return null;
	}

	
	/**
	 * Holder forms are tried in order: base certificate ID, then entity name, then object digest;
	 * any encoding failure gives false.
	 */
	public boolean matchHolder(X509Certificate holder) {
		try {
			// When a base certificate ID is present its result is returned directly, so entity
			// name and digest are never consulted.
			if (getHolder().getBaseCertificateID() != null) {
				return getHolder().getBaseCertificateID().getSerial().getValue()
						.equals(holder.getSerialNumber())
						&& matchesDN(holder, getHolder().getBaseCertificateID()
								.getIssuer());
			}

			if (getHolder().getEntityName() != null) {
				if (matchesDN(holder.getSubjectX500Principal(), getHolder().getEntityName())) {
					return true;
				}
			}

			if (getHolder().getObjectDigestInfo() != null) {

				try {
					byte[] dg = null;

					// Type 0 digests the encoded public key and type 1 the whole encoded
					// certificate; any other type leaves dg null.
					switch (getHolderDigestedObjectType()) {
					case 0: // public key
						dg = holder.getPublicKey().getEncoded();
						break;
					case 1: // public key certificate
						dg = holder.getEncoded();
						break;
					}

					// The algorithm comes from the holder's digest info OID, and any failure
					// inside this block makes the match fail.
					DigestAlgorithm dgAlg = DigestAlgorithm.getInstance(getHolderDigestAlgorithm());
					
					// Byte-for-byte comparison of the computed digest with the stored one.
					if (Arrays.areEqual(dgAlg.digest(dg), getHolderObjectDigest())) {
						return true;
					}
				} catch (Exception e) {}
			}
		} catch (CertificateEncodingException e) {	}
		return false;
	}
	  
	  
	  /**
	   * Keeps only elements that are Principal instances, silently dropping the rest.
	   */
	  private static Principal[] getPrincipals(
		      Object[] principals)
		  {
		    List<Principal> l = new ArrayList<Principal>();
		
		    for (int i = 0; i != principals.length; i++)
		    {
		      if (principals[i] instanceof Principal) {
		        l.add((Principal)principals[i]);
		      }
		    }
		
		    return l.toArray(new Principal[l.size()]);
		  }
		
		  /**
		   * Converts directoryName entries to X500Principal and filters them through the Object[]
		   * overload.
		   */
		  private static Principal[] getPrincipals(
		      GeneralName[]     names)
		  {
		    List<X500Principal> l = new ArrayList<X500Principal>(names.length);
		
		    for (int i = 0; i != names.length; i++)
		    {
		      if (names[i].getTagNo() == GeneralName.directoryName)
		      {
		        try {
		          l.add( new X500Principal(((ASN1Encodable)names[i].getName()).getEncoded()) );
		        } catch (IOException e) {
		          throw new RuntimeException("badly formed Name object");
		        }
		      }
		    }
		
		    return getPrincipals(l.toArray(new Object[l.size()]));
		  }
		
		  private static Principal[] getPrincipals(
		      GeneralNames  names)
		  {
		    return getPrincipals(names.getNames());
		  }
	  
	  
	  /**
	   * Compares a subject, given as X509Certificate, X500Principal or ICPBravoPrincipal, against
	   * the directory names in targets and reports the first equal one.
	   */
	  private static boolean matchesDN(Object subject, GeneralNames targets) throws CertificateEncodingException {

			// A certificate is replaced by its issuer name from the TBS structure, not its
			// subject.
			if (subject instanceof X509Certificate) {
				try {
					ByteArrayInputStream bIn = new ByteArrayInputStream(
							((X509Certificate) subject).getTBSCertificate());
					TBSCertificateStructure tbsCert = new TBSCertificateStructure(
							(ASN1Sequence) new ASN1InputStream(bIn).readObject());

					subject = new ICPBravoPrincipal(tbsCert.getIssuer());
				} catch (IOException e) {
					throw new CertificateEncodingException(e.toString());
				}
			}
			
			GeneralName[] names = targets.getNames();

			for (int i = 0; i != names.length; i++) {
				GeneralName gn = names[i];

				if (gn.getTagNo() == GeneralName.directoryName) {
					try {
						ICPBravoPrincipal p = null;

						// Each target name is converted into the same kind of principal as the
						// subject before comparing; any other subject type never matches.
						if (subject instanceof X500Principal) {
							p = new ICPBravoPrincipal(new X500Principal(((ASN1Encodable) gn.getName()).getEncoded()));
						} else if (subject instanceof ICPBravoPrincipal) {
							p = new ICPBravoPrincipal(((ASN1Encodable) gn.getName()).getEncoded());
						}

						if ( p!=null && p.equals(subject)) {
							return true;
						}
					} catch (IOException e) {}
				}
			}

			// No directory name matched, including the case of an empty targets list.
			return false;
		}

}
