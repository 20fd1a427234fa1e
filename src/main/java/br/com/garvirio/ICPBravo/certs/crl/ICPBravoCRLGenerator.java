/*
 * Builds and signs an X.509 version 2 certificate revocation list for one CA certificate. The
 * constructor fixes the issuer name and signature algorithm from the CA certificate, and it can
 * seed the revoked entries from an existing CRL file. Callers then add entries and extensions.
 * generate sets the update times, attaches the pending extensions, signs the to-be-signed part
 * through the manager's provider and wraps the result in an ICPBravoCRL. Entries and extensions
 * build up in generator state, so they must be added before generate is called.
 */
package br.com.garvirio.ICPBravo.certs.crl;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERGeneralizedTime;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.AuthorityKeyIdentifier;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.CertificateList;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertList;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V2TBSCertListGenerator;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.asn1.x509.X509ExtensionsGenerator;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoPrincipal;
import br.com.garvirio.ICPBravo.exceptions.ChaveInvalidaException;
import br.com.garvirio.ICPBravo.exceptions.ErroIrrecuperavelEmChaveException;
import br.com.garvirio.ICPBravo.exceptions.ErroKeystoreException;
import br.com.garvirio.ICPBravo.exceptions.FileDoesNotExistsException;
import br.com.garvirio.ICPBravo.exceptions.IOErrorException;
import br.com.garvirio.ICPBravo.exceptions.InvalidWriteFileException;
import br.com.garvirio.ICPBravo.exceptions.ManagerNotInitialedException;
import br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException;
import br.com.garvirio.ICPBravo.exceptions.SecurityErrorException;
import br.com.garvirio.ICPBravo.exceptions.SigningException;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.util.ICPBravoLicense;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CRLException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509CRL;
import java.security.cert.X509CRLEntry;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

public class ICPBravoCRLGenerator {
	/**
	 * CA certificate that generate hands to the signer; it is also the source of the issuer name
	 * and the algorithm.
	 */
	ICPBravoCertificate _ca;
	private ICPBravoManager _manager;
	/**
	 * Holds the issuer, the algorithm and every revoked entry until generate builds the
	 * to-be-signed list from them.
	 */
	private V2TBSCertListGenerator _tbsGen;
	/**
	 * Taken from the CA certificate's own signature, so the CRL is signed with the same algorithm
	 * that signed the CA.
	 */
	private AlgorithmIdentifier _sigAlgId;
	/**
	 * Collects CRL-level extensions; they stay pending and are attached to the list only in
	 * generate.
	 */
	private X509ExtensionsGenerator _extGenerator;

    static {
        ICPBravoLicense.verify();
    }

	/**
	 * Reason codes follow the X.509 CRLReason enumeration, where 7 is not assigned, so there is no
	 * constant for it; the value is passed straight to the entry generator.
	 */
	public static final int reason_unspecified = 0;
	public static final int reason_keyCompromise = 1;
	public static final int reason_cACompromise = 2;
	public static final int reason_affiliationChanged = 3;
	public static final int reason_superseded = 4;
	public static final int reason_cessationOfOperation = 5;
	public static final int reason_certificateHold = 6;
	public static final int reason_removeFromCRL = 8;
	public static final int reason_privilegeWithdrawn = 9;
	public static final int reason_aACompromise = 10;
	/**
	 * Generate CRL
	 * @param manager
	 * @param ca
	 * @throws CertificateEncodingException 
	 * @throws IOException 
	 */
	public ICPBravoCRLGenerator(ICPBravoManager manager, ICPBravoCertificate ca) throws IOException, CertificateEncodingException {
		// Passing null for the file name starts an empty list with nothing copied.
		this(manager, ca, null);
	}


	public void addCRLNumber(BigInteger number) {
		// Stored as a non-critical extension; the number is encoded as a DER integer exactly as
		// given.
		addExtension(X509Extensions.CRLNumber, false, new DERInteger(number));
	}

	public void addAuthorityKeyIdentifier(ICPBravoCertificate issuer) throws IOException {
		// The issuer's encoded public key is reparsed as a SubjectPublicKeyInfo, and the Bouncy
		// Castle AuthorityKeyIdentifier constructor derives the key identifier from it; the
		// extension is non-critical.
		addExtension(X509Extensions.AuthorityKeyIdentifier, false,	new AuthorityKeyIdentifier(
						new SubjectPublicKeyInfo((ASN1Sequence) new ASN1InputStream(
								issuer.getPublicKey().getEncoded()).readObject())));
	}
	
	/**
	 * Generate CRL
	 * @param manager
	 * @param issuer
	 * @param crlExistentFileName  create a template from existent CRL
	 * @throws IOException 
	 * @throws CertificateEncodingException 
	 */
	public ICPBravoCRLGenerator(ICPBravoManager manager, ICPBravoCertificate issuer, String crlExistentFileName) throws IOException, CertificateEncodingException {
		_ca = issuer;
		_manager = manager;
		_tbsGen = new V2TBSCertListGenerator();
		_extGenerator = new X509ExtensionsGenerator();
		// The issuer field is the DER encoding of the CA subject name, so it matches the subject
		// of the certificate used to verify the list.
		_tbsGen.setIssuer(new ICPBravoPrincipal(issuer.getSubjectX500Principal().getEncoded()));
		_sigAlgId = issuer.getCertificateStructure().getSignatureAlgorithm();
		_tbsGen.setSignature(_sigAlgId);
		
		// A name that is null or points to a missing file is not an error; the generator simply
		// starts with no entries.
		if(crlExistentFileName!=null && new File(crlExistentFileName).exists()) {
			try {
				//get CRL information
				ICPBravoCRL existent = new ICPBravoCRL(issuer, manager, crlExistentFileName );
				// The old list is checked against the issuer's key before any entry is copied, so
				// a list signed by another key contributes nothing and aborts construction.
				existent.verify(issuer.getPublicKey());
				//add CRL entries
				Set<ICPBravoCRLEntry> revs = (Set<ICPBravoCRLEntry>) existent.getRevokedCertificates();
				if (revs != null) {
					for(ICPBravoCRLEntry rev : revs) {
						CRLReason reason = rev.getReason();
						// An entry without a reason is carried over as unspecified (0), so every
						// copied entry gets an explicit reason.
						if(reason==null) {
							addCRLEntry(rev.getSerialNumber(), rev.getRevocationDate(), reason_unspecified);
						} else {
							addCRLEntry(rev.getSerialNumber(), rev.getRevocationDate(), rev.getReason().getValue().intValue() );
						}
					}
				}
			} catch (Exception e) {throw (IOException) new IOException("exception processing existent CRL: " + e.toString()).initCause(e);}
		}
	}

	/**
	 * Generate CRL
	 * @param from CRL from date
	 * @param to CRL next update
	 * @return
	 * @throws CRLException
	 * @throws NoSuchAlgorithmException
	 * @throws NotSuportedAlgorithmException
	 * @throws ChaveInvalidaException
	 * @throws SigningException
	 * @throws IOException
	 * @throws ErroIrrecuperavelEmChaveException
	 * @throws ErroKeystoreException
	 * @throws ManagerNotInitialedException 
	 */
	public ICPBravoCRL generate(Date from, Date to) throws CRLException, NoSuchAlgorithmException, NotSuportedAlgorithmException, ChaveInvalidaException, SigningException, IOException, ErroIrrecuperavelEmChaveException, ErroKeystoreException, ManagerNotInitialedException {
		_tbsGen.setThisUpdate(new Time(from));
		_tbsGen.setNextUpdate(new Time(to));
		// When no extension was added, the list is built with no extensions field at all rather
		// than an empty one.
		if (!_extGenerator.isEmpty()) {
			_tbsGen.setExtensions(_extGenerator.generate());
		}
		TBSCertList tbsCrl = _tbsGen.generateTBSCertList();
		// The signature algorithm is chosen by the OID of the CA certificate's signature algorithm. That
		// same identifier was set in the TBS part by the constructor and is repeated in the outer
		// structure below, so the two always match.
		SignatureAlgorithm sig = SignatureAlgorithm.getInstance(_manager.getProvider(), _sigAlgId.getObjectId().getId());
		// The signature covers only the DER encoding of the to-be-signed part, and the CA
		// certificate is handed to the signer.
		byte[] signature = sig.sign(tbsCrl.getEncoded("DER"), _ca);
		
		// Assembled in CertificateList order: to-be-signed list, algorithm identifier, then the
		// signature bits.
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(tbsCrl);
		v.add(_sigAlgId);
		v.add(new DERBitString(signature));
		return new ICPBravoCRL(new CertificateList(new DERSequence(v)), null);		
	}
	
	/**
	 * add a revoked certificate
	 * @param cert
	 * @param revocationDate
	 * @param reason
	 */
	public void addCRLEntry(ICPBravoCertificate cert, Date revocationDate, int reason) {
		// Only the certificate's serial number is recorded.
		addCRLEntry(cert.getSerialNumber(), revocationDate, reason);
	}


	/**
	 * add a revoked certificate
	 * @param userCertificate
	 * @param revocationDate
	 * @param reason
	 */
	public void addCRLEntry(BigInteger userCertificate, Date revocationDate, int reason) {
		_tbsGen.addCRLEntry(new DERInteger(userCertificate), new Time(revocationDate), reason);
	}

	/**
	 * add a revoked certificate
	 * @param userCertificate
	 * @param revocationDate
	 * @param reason
	 * @param invalidityDate
	 */
	public void addCRLEntry(BigInteger userCertificate, Date revocationDate, int reason, Date invalidityDate) {
		// The invalidity date is encoded as a GeneralizedTime value alongside the reason code.
		_tbsGen.addCRLEntry(new DERInteger(userCertificate), new Time(revocationDate), reason, new DERGeneralizedTime(invalidityDate));
	}

	//
	// extension details.
	//
	public void addCRLEntry(BigInteger userCertificate, Date revocationDate, X509Extensions extensions) {
		// The caller supplies the whole entry extension set, so no reason code is added here
		// unless it is part of those extensions.
		_tbsGen.addCRLEntry(new DERInteger(userCertificate), new Time(revocationDate), extensions);
	}

	/**
	 * Copies the revoked entries of another CRL as they are encoded, keeping their dates, reasons
	 * and entry extensions; that CRL's signature is not checked here.
	 */
	public void addCRL(X509CRL other) throws CRLException {
		// This is null when the other list revokes nothing, in which case nothing is added.
		Set<?> 			  revocations = other.getRevokedCertificates();
		if (revocations != null){
			Iterator<?> 		it = revocations.iterator();
			while (it.hasNext()) {
				X509CRLEntry entry = (X509CRLEntry)it.next();
				ASN1InputStream     aIn = new ASN1InputStream(entry.getEncoded());
				try {
					// Each entry is re-parsed from its own DER encoding, and a parse failure is
					// reported as a CRLException.
					_tbsGen.addCRLEntry(ASN1Sequence.getInstance(aIn.readObject()));
				} catch (IOException e) {throw new CRLException("exception processing encoding of CRL: " + e.toString());}
			}
		}
	}
	/**
	 * Takes the value as an ASN.1 object, which the extensions generator encodes.
	 */
	public void addExtension(
			DERObjectIdentifier oid,
			boolean             critical,
			DEREncodable           value) {
		_extGenerator.addExtension(oid, critical, value);
	}

	/**
	 * Takes the value as already-encoded bytes, stored as the extension's content.
	 */
	public void addExtension(
			DERObjectIdentifier oid,
			boolean             critical,
			byte[]              value) {
		_extGenerator.addExtension(oid, critical, value);
	}
	
	/**
	 * Writes the CRL's encoded bytes to the named file.
	 */
	public static void saveTofile(String fileName, ICPBravoCRL crl) throws CRLException, IOErrorException, FileDoesNotExistsException, InvalidWriteFileException, SecurityErrorException {
		ICPBravoUtil.writeFile(fileName, crl.getEncoded());
	}
}
