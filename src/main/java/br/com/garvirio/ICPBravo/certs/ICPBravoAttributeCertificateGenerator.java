/*
 * Builds and signs an X.509 attribute certificate that binds a set of attributes to a holder
 * certificate under an issuing certificate. The constructor fixes holder, issuer, algorithm and
 * validity window, and addAttribute collects attributes into a shared Pkcs9 list. generate must be
 * called after at least one attribute is added; it assembles the AttributeCertificateInfo
 * sequence, signs its DER encoding and wraps the result.
 */
package br.com.garvirio.ICPBravo.certs;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERGeneralizedTime;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.AttCertIssuer;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.X509Name;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.asn1.x509.AttCertValidityPeriod;
import org.bouncycastle.asn1.x509.AttributeCertificate;
import org.bouncycastle.asn1.x509.AttributeCertificateInfo;
import org.bouncycastle.asn1.x509.Holder;
import org.bouncycastle.asn1.x509.V2Form;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.cms.pkcs9.AttCertificateAttribute;

import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.util.Date;

public class ICPBravoAttributeCertificateGenerator extends ICPBravoCertificateGenerator {
	private ICPBravoCertificate holderCertificate;
	private ICPBravoCertificate issuerCertificate;
	private Date notBefore;
	private Date notAfter;
	private Pkcs9 attributes = new Pkcs9();

	/**
	 * @param issuer Certificado da AC que está emitindo o certificado de atributo
	 * @param holder Certificado do detentor (Para identificação do detentor)
	 * @param sigAlg Algoritmo de assinatura
	 * @param notBefore Data de validade inicial do certificado de atributo
	 * @param notAfter Data de validade final do certificado de atributo
	 */
	public ICPBravoAttributeCertificateGenerator(ICPBravoCertificate issuer,ICPBravoCertificate holder, SignatureAlgorithmBase sigAlg, Date notBefore, Date notAfter) throws CertificateExpiredException, CertificateNotYetValidException {
		// Both ends of the requested window are checked against the holder certificate, so a
		// window that starts before or ends after the holder's own validity throws before any
		// field is stored.
		holder.checkValidity(notBefore);
		holder.checkValidity(notAfter);
		
		// _issuer, _signatureAlg and _public are inherited fields; generate signs with
		// _signatureAlg and _issuer, while issuerCertificate supplies the issuer name.
		_issuer = issuer;
		issuerCertificate = issuer;
		holderCertificate = holder;
		_signatureAlg = sigAlg;
		this.notBefore = notBefore;
		this.notAfter = notAfter;
		_public = holder.getPublicKey();
	}
	
	
	/**
	 * Adiciona um atributo à ser assinado
	 * @param attr Atributo à ser assinado
	 */
	public void addAttribute(AttCertificateAttribute attr) {
		attributes.addAttribute(attr);
	}
	
	/*
	* Gera o Certificado de Atributo
	*/
	public ICPBravoAttributeCertificate generate() throws Exception {
		// An empty attribute list is rejected before any encoding, because the attributes field
		// must hold at least one attribute.
		if (attributes.getAttributes().size() == 0)
			throw new Exception("An Attribute Certificate MUST contain at least one attribute");
	    // The integer 1 encodes attribute certificate version v2.
	    DERInteger versionDER = new DERInteger(1);
		// The holder is identified through the issuer-and-serial value of its certificate rather
		// than its subject name.
		Holder holder = new Holder(holderCertificate.getIssuerSerial());
		// The issuer's subject DN is re-parsed from DER into an X509Name and becomes the only
		// GeneralName of a V2Form issuer.
		X509Name issuerName = X509Name.getInstance(new ASN1InputStream(issuerCertificate.getSubjectX500Principal().getEncoded()).readObject());
		AttCertIssuer issuer = new AttCertIssuer(new V2Form(GeneralNames.getInstance(new DERSequence(new GeneralName(issuerName)))));
		AlgorithmIdentifier signatureOID = new AlgorithmIdentifier(new DERObjectIdentifier(_signatureAlg.getOID()));
		// The serial number written here is taken from the holder certificate.
		DERInteger serialNumber = new DERInteger(holderCertificate.getSerialNumber());
		AttCertValidityPeriod attrCertValidityPeriod = new AttCertValidityPeriod(new DERGeneralizedTime(notBefore), new DERGeneralizedTime(notAfter));
		ASN1Sequence attributesASN1 =  new DERSequence((ASN1EncodableVector) attributes.getVector());
		DERBitString issuerUniqueID = null;
		// A null result from the extension generator leaves the extensions field out; otherwise it
		// is appended last.
		X509Extensions extensions = _extGenerator.generate();
		ASN1Sequence sequence;
		if (issuerUniqueID != null && extensions  != null)
			sequence = new DERSequence(new ASN1Encodable[] { versionDER, holder, issuer, signatureOID, serialNumber, attrCertValidityPeriod, attributesASN1, issuerUniqueID, extensions});
		else if (issuerUniqueID != null)
			sequence = new DERSequence(new ASN1Encodable[] { versionDER, holder, issuer, signatureOID, serialNumber, attrCertValidityPeriod, attributesASN1, issuerUniqueID});
		else if (extensions != null)
			sequence = new DERSequence(new ASN1Encodable[] { versionDER, holder, issuer, signatureOID, serialNumber, attrCertValidityPeriod, attributesASN1 , extensions});
		else 
			sequence = new DERSequence(new ASN1Encodable[] { versionDER, holder, issuer, signatureOID, serialNumber, attrCertValidityPeriod, attributesASN1 });
		AttributeCertificateInfo acInfo = new AttributeCertificateInfo(sequence);

		// The signature covers acInfo's DER encoding, and the same algorithm's identifier is
		// written into the outer structure so verifiers can check it.
		return new ICPBravoAttributeCertificate( new AttributeCertificate(acInfo,_signatureAlg.getAlgorithmIdentifier(), new DERBitString(_signatureAlg.sign(acInfo.getDEREncoded(),_issuer))));
	}
}
