/*
 * Builds and signs X.509 v3 certificates from Bouncy Castle ASN.1 types. It fills one
 * V3TBSCertificateGenerator with the serial, validity, names and public key, and one
 * X509ExtensionsGenerator with extensions. Each public constructor first runs the private one for
 * serial and dates. It then either generates a key pair or takes the public key from a
 * certification request, a step that also fixes the signature algorithm and issuer, and then sets
 * names and adds extensions in a fixed sequence. More extensions can be added through the public
 * setters until generate, which copies them into the TBS structure, signs its DER bytes and wraps
 * the result in an ICPBravoCertificate.
 */
package br.com.garvirio.ICPBravo.certs;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.applet.ConfiguracaoApplet;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.AuthorityKeyIdentifier;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.DistributionPoint;
import org.bouncycastle.asn1.x509.DistributionPointName;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.PolicyInformation;
import org.bouncycastle.asn1.x509.ReasonFlags;
import org.bouncycastle.asn1.x509.SubjectKeyIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificateStructure;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.bouncycastle.asn1.x509.X509CertificateStructure;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.asn1.x509.X509ExtensionsGenerator;
import org.bouncycastle.asn1.x509.X509Name;
import br.com.garvirio.ICPBravo.exceptions.ChaveInvalidaException;
import br.com.garvirio.ICPBravo.exceptions.ErroIrrecuperavelEmChaveException;
import br.com.garvirio.ICPBravo.exceptions.FileDoesNotExistsException;
import br.com.garvirio.ICPBravo.exceptions.IOErrorException;
import br.com.garvirio.ICPBravo.exceptions.InvalidWriteFileException;
import br.com.garvirio.ICPBravo.exceptions.ManagerNotInitialedException;
import br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException;
import br.com.garvirio.ICPBravo.exceptions.SecurityErrorException;
import br.com.garvirio.ICPBravo.exceptions.SigningException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.util.ICPBravoLicense;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.security.auth.x500.X500Principal;

public class ICPBravoCertificateGenerator extends CertificateGenerator {

	/**
	 * Holds every to-be-signed field; it is created only by the private constructor, so setters
	 * and generate depend on that constructor having run.
	 */
	private V3TBSCertificateGenerator _tbsGen;
	/**
	 * Collects extensions from all add/set methods; they reach the certificate only when generate
	 * copies them into _tbsGen.
	 */
	protected X509ExtensionsGenerator _extGenerator = new X509ExtensionsGenerator();

	/**
	 * Stays null on the certification-request path; there the issuer signs, or generate loads a
	 * key from the manager by _alias.
	 */
	private PrivateKey _private;
	protected PublicKey _public;
	protected SignatureAlgorithmBase _signatureAlg;
	/**
	 * Set by initializaSignature and written both into the TBS structure and into the outer
	 * certificate sequence, so both carry the same identifier.
	 */
	private AlgorithmIdentifier _sigAlgId;
	private String _alias;
	protected ICPBravoCertificate _issuer;
	/**
	 * Only the certification-request path sets this; generate passes it to the manager when
	 * storing.
	 */
	private ICPBravoCertificationRequest _csr;
	
	
	static {
		// Runs once when the class is loaded, before any constructor or static helper of this
		// class can be used.
		ICPBravoLicense.verify();
	}

	public PrivateKey getPrivateKey() {
		return _private;
	}

	public PublicKey getPublicKey() {
		return _public;
	}

	public void setSubjectAndIssuerName(String subjectString, ICPBravoCertificate issuer) throws IOException {
		// The DN text is parsed by X500Principal, which rejects malformed names with
		// IllegalArgumentException. Its DER encoding is then read back as a sequence to build the
		// Bouncy Castle X509Name subject.
		_tbsGen.setSubject(new X509Name(ASN1Sequence.getInstance(new ASN1InputStream(new X500Principal(subjectString).getEncoded()).readObject())));
		// Without an issuer the certificate is self-issued: the issuer DN is the same string as
		// the subject.
		if (issuer == null)
			setIssuerDN(new X500Principal(subjectString));
		else
			setIssuerDN(issuer.getSubjectX500Principal());
	}

	/**
	 * Each of these helpers returns a new array, so callers may change it without affecting later
	 * calls.
	 */
	public static KeyPurposeId[] getDefaultKeyPurposeForFinal(){
		return new KeyPurposeId[]{KeyPurposeId.id_kp_clientAuth, KeyPurposeId.id_kp_emailProtection};
	}

	public static KeyPurposeId[] getDefaultKeyPurposeForCA(){
		return new KeyPurposeId[]{KeyPurposeId.id_kp_serverAuth, KeyPurposeId.id_kp_clientAuth, KeyPurposeId.id_kp_emailProtection, KeyPurposeId.id_kp_codeSigning, KeyPurposeId.id_kp_timeStamping};
	}

	public static KeyPurposeId[] getDefaultKeyPurposeForSSL(){
		return new KeyPurposeId[]{KeyPurposeId.id_kp_serverAuth, KeyPurposeId.id_kp_clientAuth};
	}

	public static KeyPurposeId[] getDefaultKeyPurposeForACT(){
		return new KeyPurposeId[]{KeyPurposeId.id_kp_timeStamping};
	}

	/**
	 * These ints are bit masks in the layout of the KeyUsage constants used by the SSL variant;
	 * they are passed unchanged to addKeyUsage.
	 */
	public static int getDefaultKeyUsageForACT(){
		return 128; //80
	}
	
	public static int getDefaultKeyUsageForFinal(){
		return 224; //e0
	}
	
	public static int getDefaultKeyUsageForCA(){
		return 6; //06
	}

	public static int getDefaultKeyUsageForSSL(){
		return KeyUsage.digitalSignature | KeyUsage.keyEncipherment; //a0
	}
	
	public void setEmail(String email) {
		// Adds a Subject Alternative Name holding only the address as GeneralName tag 1
		// (rfc822Name); a null address adds nothing.
		if (email != null)
			addExtension(X509Extensions.SubjectAlternativeName, false, new GeneralNames(new GeneralName(1, email)));
	}

	public void setSubjectAlternativeName(GeneralName[] userGns, String email, String responsavel, Date dtNascimento, String cpf, String nis, String rg, String oe, String tituloEleitor, String zona, String sessao, String municipioUf, String cnpj, String inss) {
		// Delegates with no registration number and no RIC, so those two entries are left out.
		setSubjectAlternativeName(userGns, email, responsavel, dtNascimento, cpf, nis, rg, oe, tituloEleitor, zona, sessao, municipioUf, cnpj, inss, null, null);
	}
	
	/**
	 * Builds one non-critical Subject Alternative Name. Caller names and the email come first,
	 * then ICP-Brasil otherName entries, each an OID and an explicitly tagged [0] PrintableString
	 * inside a DER SET under GeneralName tag 0. The person-data entry is always added, even when
	 * every field is null. Optional entries appear only for non-empty inputs.
	 */
	public void setSubjectAlternativeName(GeneralName[] userGns, String email, String responsavel, Date dtNascimento, String cpf, String nis, String rg, String oe, String tituloEleitor, String zona, String sessao, String municipioUf, String cnpj, String inss, String numRegistro, String ric) {
		ASN1EncodableVector der = new ASN1EncodableVector();
		if (userGns != null)
			for (GeneralName gn : userGns)
				der.add(gn);

		if (email != null && email.length() > 0)
			der.add(new GeneralName(1, email));

		String value = "";

		if (responsavel != null && responsavel.length() > 0)
			value += responsavel;

		ASN1EncodableVector der1;
		// The responsible person's name is stored as given, without padding or truncation.
		if (responsavel != null && responsavel.length() > 0) {
			der1 = new ASN1EncodableVector();
			der1.add(new DERObjectIdentifier("2.16.76.1.3.2"));// Nome do responsável pelo certificado
			der1.add(new DERTaggedObject(0, new DERPrintableString(value)));// Nome do responsável pelo certificado
			der.add(new GeneralName(0, new DERSet(der1)));
		}

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyyy");
		GregorianCalendar gc = new GregorianCalendar();
		String dt;
		// The birth date is rendered as ddMMyyyy, so 5 March 1990 becomes "05031990". A null date
		// becomes eight zeros.
		if (dtNascimento != null) {
			gc.setTime(dtNascimento);
			simpleDateFormat.setCalendar(gc);
			dt = simpleDateFormat.format(Long.valueOf(dtNascimento.getTime()));
		} else {
			dt = "00000000";
		}

		// Fixed-width concatenation: 8 + 11 + 11 + 15 + 6 = 51 characters. Each field is
		// right-padded with '0' or cut to its width by formatString.
		value = "";
			value += formatString(dt, 8, '0');
			value += formatString(cpf, 11, '0');
			value += formatString(nis, 11, '0');
			value += formatString(rg, 15, '0');
			value += formatString(oe, 6, '0');

		der1 = new ASN1EncodableVector();
		// With a responsible person, the same 51-character block is filed under the
		// responsible-person OID instead of the individual one.
		if (responsavel != null && responsavel.length() > 0)
			der1.add(new DERObjectIdentifier("2.16.76.1.3.4"));// Dados do responsável pelo certificado
		else
			der1.add(new DERObjectIdentifier("2.16.76.1.3.1"));// Dados de pessoa física

		der1.add(new DERTaggedObject(0, new DERPrintableString(value)));
		der.add(new GeneralName(0, new DERSet(der1)));

		if (tituloEleitor != null && tituloEleitor.length() > 0) {
			// The voter-registration block is 12 + 3 + 4 + 22 = 41 characters. The zone, section
			// and municipality fields are padded with zeros even when null.
			value = "";
				value += formatString(tituloEleitor, 12, '0');
				value += formatString(zona, 3, '0');
				value += formatString(sessao, 4, '0');
				value += formatString(municipioUf, 22, '0');

			der1 = new ASN1EncodableVector();
			der1.add(new DERObjectIdentifier("2.16.76.1.3.5"));// Dados do título de eleitor.
			der1.add(new DERTaggedObject(0, new DERPrintableString(value)));
			der.add(new GeneralName(0, new DERSet(der1)));
		}

		if (cnpj != null && cnpj.length() > 0) {
			// The CNPJ is forced to exactly 14 characters, zero-filled on the right if shorter.
			value = "";
				value += formatString(cnpj, 14, '0');

			der1 = new ASN1EncodableVector();
			der1.add(new DERObjectIdentifier("2.16.76.1.3.3"));// CNPJ da pessoa jurídica titular do certificado
			der1.add(new DERTaggedObject(0, new DERPrintableString(value)));
			der.add(new GeneralName(0, new DERSet(der1)));
		}

// INSS
		if (inss != null && inss.length() > 0) {
			value = "";
				// The number is forced to 12 characters. The OID chosen next depends on whether a
				// responsible person was given, as in the person-data entry.
				value += formatString(inss, 12, '0');

			der1 = new ASN1EncodableVector();
			if (responsavel != null && responsavel.length() != 0) {
				der1.add(new DERObjectIdentifier("2.16.76.1.3.7"));// Número do INSS, quando há responsável pelo certificado
			} else {
				der1.add(new DERObjectIdentifier("2.16.76.1.3.6"));// Número do INSS
			}
			der1.add(new DERTaggedObject(0, new DERPrintableString(value)));
			der.add(new GeneralName(0, new DERSet(der1)));
		}

		if (numRegistro != null && numRegistro.length() > 0) {
			// Unlike the other entries, the registration number is written as given, with no fixed
			// width.
			value = numRegistro;

			der1 = new ASN1EncodableVector();
			der1.add(new DERObjectIdentifier("2.16.76.1.4.4"));// Número de registro
			der1.add(new DERTaggedObject(0, new DERPrintableString(value)));
			der.add(new GeneralName(0, new DERSet(der1)));
		}
		
		if (ric != null && ric.length() > 0) {
			value = "";
				value += formatString(ric, 11, '0');

			der1 = new ASN1EncodableVector();
			der1.add(new DERObjectIdentifier("2.16.76.1.3.9"));// Número do RIC
			der1.add(new DERTaggedObject(0, new DERPrintableString(value)));
			der.add(new GeneralName(0, new DERSet(der1)));
		}

		// Seta no certificado
		final GeneralNames gns = new GeneralNames(new DERSequence(der));
		addExtension(X509Extensions.SubjectAlternativeName, false, gns);
	}

	private void setPublicKey(PublicKey key) throws IOException {
		// The key's X.509 encoding is parsed back into a SubjectPublicKeyInfo, so any PublicKey
		// implementation with a standard encoding works.
		_tbsGen.setSubjectPublicKeyInfo(new SubjectPublicKeyInfo((ASN1Sequence) new ASN1InputStream(new ByteArrayInputStream(key.getEncoded())).readObject()));
	}

	/**
	 * Builds the subject DN text despite the method's name. For example, ("Teste", null, null,
	 * null, "123") gives "CN=Teste:123,O=ICP-Brasil,C=BR". An empty or null ou omits OU, and null
	 * o or c fall back to ICP-Brasil and BR.
	 */
	private String getIssuerString(String subject, String ou, String o, String c, String cpf){
		String subjectString = "CN=" + subject + (cpf == null ? "" : (":" + cpf));
		if(ou != null && !ou.isEmpty())
			subjectString += ",OU="+ou;
		subjectString += ",O="+(o == null ? "ICP-Brasil" : o);
		subjectString += ",C="+(c == null ? "BR" : c);
		return subjectString;
	}
	
	/**
	 * A single purpose is passed directly. Two or more are wrapped in one DER sequence, and an
	 * empty array also takes the sequence branch. A null array throws NullPointerException at the
	 * length check.
	 */
	public void addEnhancedKeyUsage(KeyPurposeId[] enhancedKeyUsage) {
		if (enhancedKeyUsage.length == 1)
			addExtension(X509Extensions.ExtendedKeyUsage, false, new ExtendedKeyUsage(enhancedKeyUsage[0]));
		else {
			ASN1EncodableVector der = new ASN1EncodableVector();
			for (KeyPurposeId keyPurposeIdASN1 : enhancedKeyUsage)
				der.add(keyPurposeIdASN1);
			addExtension(X509Extensions.ExtendedKeyUsage, false, new ExtendedKeyUsage(new DERSequence(der)));
		}
	}
	
	public void addBasicContraints(boolean isCA,boolean isLastLevel){
		// When isLastLevel is set, BasicConstraints(0) marks a CA whose path length is zero and
		// isCA is ignored. Otherwise only the CA flag is written. The extension is non-critical in
		// both cases.
		addExtension(X509Extensions.BasicConstraints, false, (isLastLevel ? new BasicConstraints(0) : new BasicConstraints(isCA)));
	}
	
	public void addBasicContraints(boolean isCA){
		addBasicContraints(isCA, false);
	}

	/**
	 * Adds a critical CertificatePolicies extension holding one policy OID with one qualifier that
	 * carries the URL as an IA5String.
	 */
	public void setPolicies(ICPBravoCertificate issuer, String policieOID, String policiesURL) {
		// With no URL given, the first policy attribute value of the issuer certificate is reused.
		// A StreamOperationException there is swallowed, leaving the URL null.
		if (policiesURL == null && issuer != null) {
			try {
				Vector<CertificateAttribute> policies = issuer.getCertificatePoliciesExtensions();
				if (policies.size() > 0)
					policiesURL = policies.get(0).getValue();
			} catch (StreamOperationException e) {
			}
		}
		// Both the OID and a URL are required. If either is missing, no policy extension is added
		// at all.
		if (policiesURL != null && policieOID != null) {
			ASN1EncodableVector regra = new ASN1EncodableVector();
			regra.add(new DERObjectIdentifier("1.3.6.1.5.5.7.2.1"));
			regra.add(new DERIA5String(policiesURL));
			ASN1EncodableVector regras = new ASN1EncodableVector();
			regras.add(new DERSequence(regra));
			ASN1EncodableVector policies = new ASN1EncodableVector();
			policies.add(new PolicyInformation(new DERObjectIdentifier(policieOID), new DERSequence(regras)));
			addExtension(X509Extensions.CertificatePolicies, true, new DERSequence(policies));
		}
	}

	/**
	 * Adds a critical CRL Distribution Points extension with one point per URL.
	 */
	public void setCrl(ICPBravoCertificate issuer, String[] issuerCRL) throws ManagerNotInitialedException{
		// With no list given, the URLs come from the issuer's own issuer object. That call may
		// throw ManagerNotInitialedException.
		if (issuerCRL == null && issuer != null)
			
				issuerCRL = issuer.getIssuerObject().getURLCrls();
		if (issuerCRL != null){
			DistributionPoint[] points = new DistributionPoint[issuerCRL.length];
			for(int i = 0; i < issuerCRL.length; i++){
				// Backslashes become forward slashes in place, so the caller's array is changed
				// too. For example, "a\b.crl" becomes "a/b.crl".
				issuerCRL[i] = issuerCRL[i].replaceAll("\\\\", "/");
				// Each URL becomes GeneralName tag 6 (URI), used as the full name (choice 0) of a
				// point with no reasons and no CRL issuer.
				GeneralNames gn = new GeneralNames(new GeneralName(6, issuerCRL[i]));
				DistributionPointName dpn = new DistributionPointName(0, gn);
				ReasonFlags rf = null;
				points[i] = new DistributionPoint(dpn, rf, null);
			}
			addExtension(X509Extensions.CRLDistributionPoints, true, new CRLDistPoint(points));
		}
	}

	public void setCrl(ICPBravoCertificate issuer, String issuerCRL) throws ManagerNotInitialedException {
		// A null string is passed on as a null array, so the issuer's URLs are used if an issuer
		// is given.
		setCrl(issuer, issuerCRL == null ? null : new String[]{issuerCRL});
	}
	/**
	 * Right-pads with fill and truncates to exactly len characters. For example, ("123", 6, '0')
	 * builds "000000" and returns "123" + "000" = "123000"; ("1234567", 6, '0') gives "123456"; a
	 * null source gives "000000".
	 */
	private String formatString(String source, int len, char fill) {
		String toRet = "";
		int sourceLen;
		for (int i = 0; i < len; i++)
			toRet += fill;
		if (source != null) {
			sourceLen = source.length();
			if (sourceLen > len) {
				source = source.substring(0, len);
				sourceLen = len;
			}
			toRet = source + toRet.substring(0, len - sourceLen);
		}
		return toRet;
	}

	private void setIssuerDN(X500Principal issuer) {
		try {
			// The encoding-read failure is rethrown unchecked, so callers such as
			// setSubjectAndIssuerName do not declare it.
			setIssuerDN(new X509Name(readSequence(new ASN1InputStream(issuer.getEncoded()))));
		} catch (IOException e) {
			throw new IllegalArgumentException("Erro de argumento: " + e);
		}
	}

	private void setIssuerDN(X509Name issuer) {
		_tbsGen.setIssuer(issuer);
	}

	public void addExtension(DERObjectIdentifier oid, boolean critical, DEREncodable value) {
		_extGenerator.addExtension(oid, critical, value);
	}

	/**
	 * Wraps any number of names into a single GeneralNames extension under the given OID.
	 */
	public void addExtension(DERObjectIdentifier extensionsOid, boolean critical, GeneralName[] extensions) {
		ASN1EncodableVector der = new ASN1EncodableVector();
		for (GeneralName gn : extensions)
			der.add(gn);
		addExtension(extensionsOid, critical, new GeneralNames(new DERSequence(der)));
	}
	
	public ICPBravoCertificate generate(ICPBravoManager manager, boolean addToManager) throws IllegalStateException, NoSuchAlgorithmException, SignatureException, InvalidKeyException,
			ChaveInvalidaException, NotSuportedAlgorithmException, SigningException, IOException, KeyStoreException, CertificateException, ErroIrrecuperavelEmChaveException {
		try {
			// With no extensions collected, the TBS structure is produced without an extensions
			// field.
			if (!_extGenerator.isEmpty()) {
				_tbsGen.setExtensions(_extGenerator.generate());
			}
			TBSCertificateStructure tbsCert = _tbsGen.generateTBSCertificate();
			// The DER bytes of the to-be-signed part are exactly what gets signed, so no TBS field
			// may change after this point.
			byte[] encoded = tbsCert.getEncoded("DER");
			byte[] signature;
            
			// With no issuer the certificate is self-signed. The generated key is used, or, on the
			// request path without an issuer, the manager's key under _alias is loaded.
			if (_issuer == null) {
				if(_private == null)
					_private = manager.getPrivateKey(_alias);
				signature = _signatureAlg.sign(encoded, _private);
			} else {
				// With an issuer, the signature algorithm signs with the issuer certificate's own
				// key material, not with _private.
				signature = _signatureAlg.sign(encoded, _issuer);
			}

			// Assembles the standard certificate sequence of TBS, algorithm identifier and
			// signature bit string.
			ASN1EncodableVector vec = new ASN1EncodableVector();
			
			vec.add(tbsCert);
			vec.add(_sigAlgId);
			vec.add(new DERBitString(signature));

			ICPBravoCertificate toRet = new ICPBravoCertificate(manager, _alias, new X509CertificateStructure(new DERSequence(vec)), _public);
			// The chain is computed from the new certificate and attached to it before it is
			// optionally stored under _alias.
			Certificate[] chain = toRet.getCertificateChain();
			toRet.setChain(chain);
			toRet.setPrivateKey(_private);
			if(addToManager){
				manager.addCertificate(_alias,_csr, toRet, chain, _private);
			}
			return toRet;
		} catch (Exception e) {
			throw new CertificateEncodingException("exception producing certificate object");
		}
	}
	
	public static void saveTofile(String fileName,ICPBravoCertificate cert) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException, IOErrorException, FileDoesNotExistsException, InvalidWriteFileException, SecurityErrorException{
		// Writes the certificate's encoded bytes unchanged to the named file.
		ICPBravoUtil.writeFile(fileName,cert.getEncoded());
	}
	
	/**
	 * Must run before generate because it sets _sigAlgId and the TBS public key. An issuer already
	 * stored is kept, so the first non-null issuer wins.
	 */
	private void initializaSignature(ICPBravoCertificate issuer) throws NoSuchAlgorithmException, IOException, NotSuportedAlgorithmException {
		if(_issuer == null)
			_issuer = issuer;

		_sigAlgId = _signatureAlg.getAlgorithmIdentifier();

		_tbsGen.setSignature(_sigAlgId);
		setPublicKey(_public);
	}
	
	public void loadCSR(Provider provider,ICPBravoCertificationRequest csr, ICPBravoCertificate issuer) throws NoSuchAlgorithmException, IOException, NotSuportedAlgorithmException{
		_csr = csr;
		// The issuer is dereferenced here, so this overload requires a non-null issuer; its
		// algorithm signs the request's key.
		_signatureAlg = issuer.getSignatureAlgorithm();
		_private = null;
		_public = csr.getSubjectPublicKeyInfo();
		initializaSignature(issuer);
	}
	
	/**
	 * No issuer is recorded, and the request is not stored in _csr by this overload.
	 */
	public void loadCSR(ICPBravoCertificationRequest csr,SignatureAlgorithmBase sigAlg) throws NoSuchAlgorithmException, IOException, NotSuportedAlgorithmException{
		_signatureAlg = sigAlg;
		_private = null;
		_public = csr.getSubjectPublicKeyInfo();
		initializaSignature(null);
	}
	
	private void keyPairGenerate(SignatureAlgorithm signatureAlg,ICPBravoCertificate issuer) throws NoSuchAlgorithmException, IOException, NotSuportedAlgorithmException {
		// The key pair is generated with the given algorithm. When an issuer exists, signing
		// instead uses the issuer's algorithm.
		KeyPair pair = signatureAlg.getSign().generateKeyPair();
		
		if(issuer == null)
			_signatureAlg = signatureAlg;
		else
			_signatureAlg = issuer.getSignatureAlgorithm();
		_private = pair.getPrivate();
		_public = pair.getPublic();
		initializaSignature(issuer);
	}
	
	/**
	 * Leaves all fields at their defaults, including _tbsGen.
	 */
	protected ICPBravoCertificateGenerator(){	
	}
	
	/**
	 * The provider is not used by this constructor. It sets the serial and validity, then public
	 * constructors add keys, names and extensions.
	 */
	private ICPBravoCertificateGenerator(Provider provider,String alias,BigInteger serialNumber, Date notBefore, Date notAfter) throws NoSuchAlgorithmException, NotSuportedAlgorithmException, IOException{
		_alias = alias;
		_tbsGen = new V3TBSCertificateGenerator();
		// Only a serial equal to zero is rejected here.
		if (serialNumber.compareTo(BigInteger.ZERO) == 0)
			throw new IllegalArgumentException("O n" + ConfiguracaoApplet.uacute + "mero de s" + ConfiguracaoApplet.eacute + "rie deve ser um n" + ConfiguracaoApplet.uacute + "mero positivo diferente de 0.");
		_tbsGen.setSerialNumber(new DERInteger(serialNumber));
		_tbsGen.setStartDate(new Time(notBefore));
		_tbsGen.setEndDate(new Time(notAfter));
	}

	public ICPBravoCertificateGenerator(Provider provider,String alias,BigInteger serialNumber, String subject, ICPBravoCertificate issuer, int keyUsage, KeyPurposeId[] extendedKeyUsage, String issuerCRL,
			String policieOID, String policiesURL, String ou, String o, String c, Date notBefore, Date notAfter, SignatureAlgorithm signatureAlg, String email) throws NoSuchAlgorithmException, NotSuportedAlgorithmException, IOException, ManagerNotInitialedException {
		// Same as the full constructor with saveAuthority set to true, so an Authority Key
		// Identifier is added whenever an issuer is given.
		this(provider,alias,serialNumber, subject, issuer, true, keyUsage, extendedKeyUsage, issuerCRL, policieOID, policiesURL, ou, o, c, notBefore, notAfter, signatureAlg, email);
	}
	
	public void addAuthorityKeyIdentifier(ICPBravoCertificate issuer) throws IOException{
		// Derives a critical Authority Key Identifier from the issuer's public key; a null issuer
		// adds nothing.
		if(issuer != null)
			addExtension(X509Extensions.AuthorityKeyIdentifier,true,new AuthorityKeyIdentifier(new SubjectPublicKeyInfo((ASN1Sequence)new ASN1InputStream(issuer.getPublicKey().getEncoded()).readObject())));
	}
	
	public void addAuthorityKeyIdentifier() throws IOException{
		addAuthorityKeyIdentifier(_issuer);
	}
	
	public void addSubjectKeyIdentifier(PublicKey publicKey) throws IOException{
		// Non-critical Subject Key Identifier computed from the given key's SubjectPublicKeyInfo.
		addExtension(X509Extensions.SubjectKeyIdentifier,false,new SubjectKeyIdentifier(new SubjectPublicKeyInfo((ASN1Sequence)new ASN1InputStream(publicKey.getEncoded()).readObject())));
	}
	
	public void addSubjectKeyIdentifier() throws IOException{
		// Uses the key set by keyPairGenerate or loadCSR, so one of them must have run first.
		addSubjectKeyIdentifier(_public);
	}
	
	public void addKeyUsage(int keyUsage){
		// The mask is written as a critical KeyUsage extension.
		addExtension(X509Extensions.KeyUsage, true, new KeyUsage(keyUsage));
	}

	public ICPBravoCertificateGenerator(Provider provider,String alias,BigInteger serialNumber, String subject, ICPBravoCertificate issuer, String ou, String o, String c, Date notBefore, Date notAfter, SignatureAlgorithm signatureAlg)
			throws NoSuchAlgorithmException, NotSuportedAlgorithmException, IOException, ManagerNotInitialedException {
		// Minimal form: key pair, subject and issuer only, with no extensions added.
		this(provider, alias, serialNumber, notBefore, notAfter);
		keyPairGenerate(signatureAlg, issuer);
		setSubjectAndIssuerName(getIssuerString(subject, ou, o, c, null), issuer);
	}
	
	public ICPBravoCertificateGenerator(Provider provider,String alias,BigInteger serialNumber, String subject, ICPBravoCertificate issuer,boolean saveAuthority, int keyUsage, KeyPurposeId[] extendedKeyUsage, String issuerCRL,
									   String policieOID, String policiesURL, String ou, String o, String c, Date notBefore, Date notAfter, SignatureAlgorithm signatureAlg, String email)
			throws NoSuchAlgorithmException, NotSuportedAlgorithmException, IOException,
			ManagerNotInitialedException {
		// CA form: basic constraints with the CA flag set, optional Authority Key Identifier,
		// policies, CRL points, key usages and an email-only alternative name.
		this(provider, alias, serialNumber, notBefore, notAfter);
		keyPairGenerate(signatureAlg,issuer);
		setSubjectAndIssuerName(getIssuerString(subject, ou, o, c, null), issuer);
		if (issuer != null && saveAuthority)
			addAuthorityKeyIdentifier(issuer);

		setPolicies(issuer, policieOID, policiesURL);
		setCrl(issuer, issuerCRL);
		addBasicContraints(true);
		addKeyUsage(keyUsage);
		addEnhancedKeyUsage(extendedKeyUsage);
		setEmail(email);
	}

	public ICPBravoCertificateGenerator(Provider provider,String alias,BigInteger serialNumber, String subject, ICPBravoCertificate issuer, int keyUsage, KeyPurposeId[] extendedKeyUsage, String issuerCRL,
			String policieOID, String policiesURL, String ou, String o, String c, Date notBefore, Date notAfter, SignatureAlgorithm signatureAlg, String email, Date dtNascimento,
			String cpf, String nis, String rg, String oe, String tituloEleitor, String zona, String sessao, String municipioUf, String inss) throws NoSuchAlgorithmException, NotSuportedAlgorithmException, IOException, ManagerNotInitialedException {
		// Delegates with no caller-supplied alternative names.
		this(provider, alias, serialNumber, subject, issuer, keyUsage, extendedKeyUsage, issuerCRL, policieOID, policiesURL, ou, o, c, notBefore, notAfter, signatureAlg, null, email, dtNascimento, cpf, nis, rg, oe, tituloEleitor, zona, sessao, municipioUf, inss);
	}

	public ICPBravoCertificateGenerator(Provider provider,String alias,BigInteger serialNumber, String subject, ICPBravoCertificate issuer, int keyUsage, KeyPurposeId[] extendedKeyUsage, String issuerCRL,
			String policieOID, String policiesURL, String ou, String o, String c, Date notBefore, Date notAfter, SignatureAlgorithm signatureAlg, GeneralName[] userGns, String email, Date dtNascimento,
			String cpf, String nis, String rg, String oe, String tituloEleitor, String zona, String sessao, String municipioUf, String inss) throws NoSuchAlgorithmException, NotSuportedAlgorithmException, IOException, ManagerNotInitialedException {
		// Individual end-entity form: the CPF is appended to the CN, the CA flag is false, and the
		// email goes into the ICP-Brasil alternative name instead of through setEmail.
		this(provider, alias, serialNumber, notBefore, notAfter);
		keyPairGenerate(signatureAlg, issuer);
		setSubjectAndIssuerName(getIssuerString(subject, ou, o, c, cpf),issuer);
		setPolicies(issuer, policieOID, policiesURL);
		setCrl(issuer, issuerCRL);
		addBasicContraints(false);
		addKeyUsage(keyUsage);
		addEnhancedKeyUsage(extendedKeyUsage);
		setSubjectAlternativeName(userGns, email, null, dtNascimento, cpf, nis, rg, oe, tituloEleitor, zona, sessao, municipioUf, null, inss);
	}

	public ICPBravoCertificateGenerator(Provider provider,String alias,BigInteger serialNumber, ICPBravoCertificationRequest csr,ICPBravoCertificate issuer, 
										int keyUsage, KeyPurposeId[] extendedKeyUsage, String issuerCRL,
			String policieOID, String policiesURL, Date notBefore, Date notAfter, String email, Date dtNascimento,
			String cpf, String nis, String rg, String oe, String tituloEleitor, String zona, String sessao, String municipioUf, String inss) throws NoSuchAlgorithmException, NotSuportedAlgorithmException, IOException, ManagerNotInitialedException {
		// The subject DN is taken from the request's subject name text.
		this(provider, alias, serialNumber,csr,csr.getSubjectName().toString(), issuer, keyUsage, extendedKeyUsage, issuerCRL, policieOID, policiesURL, notBefore, notAfter, null, email, dtNascimento, cpf, nis, rg, oe, tituloEleitor, zona, sessao, municipioUf, inss);
	}
	public ICPBravoCertificateGenerator(Provider provider,String alias,BigInteger serialNumber,ICPBravoCertificationRequest csr,String subjectName,
			ICPBravoCertificate issuer, int keyUsage, KeyPurposeId[] extendedKeyUsage, String issuerCRL,
			String policieOID, String policiesURL, Date notBefore, Date notAfter, GeneralName[] userGns, String email, Date dtNascimento,
			String cpf, String nis, String rg, String oe, String tituloEleitor, String zona, String sessao, String municipioUf, String inss) throws NoSuchAlgorithmException, NotSuportedAlgorithmException, IOException, ManagerNotInitialedException {
		// Request form: the request supplies the public key, and the issuer is required because
		// loadCSR reads its algorithm.
		this(provider, alias, serialNumber, notBefore, notAfter);
		loadCSR(provider, csr, issuer);
		setSubjectAndIssuerName(subjectName, issuer);
		setPolicies(issuer, policieOID, policiesURL);
		setCrl(issuer, issuerCRL);
		addBasicContraints(false);
		addKeyUsage(keyUsage);
		addEnhancedKeyUsage(extendedKeyUsage);
		setSubjectAlternativeName(userGns, email, null, dtNascimento, cpf, nis, rg, oe, tituloEleitor, zona, sessao, municipioUf, null, inss);
	}

	public ICPBravoCertificateGenerator(Provider provider,String alias,BigInteger serialNumber, String subject, ICPBravoCertificate issuer, int keyUsage, KeyPurposeId[] extendedKeyUsage, String issuerCRL,
			String policieOID, String policiesURL, String ou, String o, String c, Date notBefore, Date notAfter, SignatureAlgorithm signatureAlg, String email, String responsavel, Date dtNascimento,
			String cpf, String nis, String rg, String oe, String cnpj, String inss) throws NoSuchAlgorithmException, NotSuportedAlgorithmException, IOException, ManagerNotInitialedException {
		// Delegates with no caller-supplied alternative names.
		this(provider, alias, serialNumber, subject, issuer, keyUsage, extendedKeyUsage, issuerCRL, policieOID, policiesURL, ou, o, c, notBefore, notAfter, signatureAlg, null, email, responsavel, dtNascimento, cpf, nis, rg, oe, cnpj, inss);
	}

	public ICPBravoCertificateGenerator(Provider provider,String alias,BigInteger serialNumber, String subject, ICPBravoCertificate issuer, int keyUsage, KeyPurposeId[] extendedKeyUsage, String issuerCRL,
			String policieOID, String policiesURL, String ou, String o, String c, Date notBefore, Date notAfter, SignatureAlgorithm signatureAlg, GeneralName[] userGns, String email,
			String responsavel, Date dtNascimento, String cpf, String nis, String rg, String oe, String cnpj, String inss) throws NoSuchAlgorithmException, NotSuportedAlgorithmException,
			IOException, ManagerNotInitialedException {
		// Legal-entity form: the CNPJ is appended to the CN. A responsible person switches the
		// alternative-name OIDs, and the voter-registration fields are left out.
		this(provider, alias, serialNumber, notBefore, notAfter);
		keyPairGenerate(signatureAlg,issuer);
		setSubjectAndIssuerName(getIssuerString(subject, ou, o, c, cnpj), issuer);
		setPolicies(issuer, policieOID, policiesURL);
		setCrl(issuer, issuerCRL);
		addBasicContraints(false);
		addKeyUsage(keyUsage);
		addEnhancedKeyUsage(extendedKeyUsage);
		setSubjectAlternativeName(userGns, email, responsavel, dtNascimento, cpf, nis, rg, oe, null, null, null, null, cnpj, inss);
	}
}
