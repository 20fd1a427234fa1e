/*
 * Builds and signs X.509 v3 certificates, either with a freshly generated key pair or with the
 * public key taken from a certification request. A private constructor first fixes the serial
 * number and validity dates on a V3TBSCertificateGenerator. Each public constructor then loads a
 * key through keyPairGenerate or loadCSR, which also sets the signature algorithm, sets the
 * subject and issuer names, and queues extensions into a shared extensions generator. generate()
 * attaches those extensions, DER-encodes the to-be-signed structure and signs it with the issuer
 * certificate or the generator's own private key. It then wraps the result into an
 * ICPBravoCertificate and can register it with the manager. Because keys and the algorithm
 * identifier are set during construction, the public constructors are the supported entry points
 * before generate().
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
import br.com.garvirio.ICPBravo.manager.APISignature;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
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

/**
 * Instances are single-use builders: the extension generator and TBS generator keep everything
 * added to them, so each generate() call reflects every setter call made before it.
 */
public class ICPBravoCertificateGenerator extends CertificateGenerator {
    /**
     * Created only by the private constructor; the protected no-argument constructor leaves it
     * null, so the setters and generate() need one of the chaining constructors first.
     */
    private V3TBSCertificateGenerator _tbsGen;
    /**
     * Collects extensions from every add/set method until generate() moves them into the TBS
     * structure.
     */
    protected X509ExtensionsGenerator _extGenerator = new X509ExtensionsGenerator();
    /**
     * Null when the key came from a CSR; generate() then fetches it from the manager by alias if
     * it must sign itself.
     */
    private PrivateKey _private;
    protected PublicKey _public;
    protected SignatureAlgorithmBase _signatureAlg;
    private AlgorithmIdentifier _sigAlgId;
    private String _alias;
    /**
     * Certificate whose key signs the result; null means the certificate is signed with this
     * generator's own or stored private key.
     */
    protected ICPBravoCertificate _issuer;
    /**
     * Kept only so generate() can hand it to the manager together with the new certificate.
     */
    private ICPBravoCertificationRequest _csr;

    static {
		APISignature.verifyAPIIntegrityOrExit(ICPBravoCertificateGenerator.class);
	}

    public PrivateKey getPrivateKey() {
		return _private;
	}

	public PublicKey getPublicKey() {
		return _public;
	}

    /**
     * Parses the subject through X500Principal into DER and rebuilds it as an X509Name for the TBS
     * generator. With no issuer, the issuer DN is the subject itself, giving a self-issued name.
     * Otherwise it is copied from the issuer's subject principal. An unparsable subjectString
     * fails in the X500Principal constructor.
     */
    public void setSubjectAndIssuerName(String subjectString, ICPBravoCertificate issuer) throws IOException {
        _tbsGen.setSubject(new X509Name(ASN1Sequence.getInstance(new ASN1InputStream(new X500Principal(subjectString).getEncoded()).readObject())));
        if (issuer == null) {
        	setIssuerDN(new X500Principal(subjectString));
	    } else {
	        setIssuerDN(issuer.getSubjectX500Principal());
	    }
    }
    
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
     * 128 is KeyUsage.digitalSignature in the BouncyCastle bit layout.
     */
    public static int getDefaultKeyUsageForACT(){
    	return 128;
    }
    
    /**
     * 224 = 128 + 64 + 32, i.e. digitalSignature, nonRepudiation and keyEncipherment.
     */
    public static int getDefaultKeyUsageForFinal(){
    	return 224;
    }
    
    /**
     * 6 = 4 + 2, i.e. keyCertSign and cRLSign.
     */
    public static int getDefaultKeyUsageForCA(){
    	return 6;
    }
    
    public static int getDefaultKeyUsageForSSL(){
    	// Evaluates to 128 | 32 = 160.
    	return KeyUsage.digitalSignature | KeyUsage.keyEncipherment;
    }
    
    /**
     * Adds a non-critical subject alternative name holding one rfc822Name (tag 1); a null email
     * adds nothing, while an empty string is still added.
     */
    public void setEmail(String email){
    	if (email != null){
    		addExtension(X509Extensions.SubjectAlternativeName, false, new GeneralName(1, email));
    	}
    }
    
    public void setSubjectAlternativeName(GeneralName[] userGns, String email, String responsavel, Date dtNascimento, String cpf, String nis, String rg, String oe, String tituloEleitor, String zona, String sessao, String municipioUf, String cnpj, String inss){
    	setSubjectAlternativeName(userGns, email, responsavel, dtNascimento, cpf, nis, rg, oe, tituloEleitor, zona, sessao, municipioUf, cnpj, inss, null, null);
    }
    

    /**
     * Gathers caller-supplied names, an rfc822Name for the email, and fixed-width otherName
     * entries (GeneralName tag 0) into one non-critical SubjectAlternativeName extension.
     * Fixed-width fields are right-padded or truncated by formatString.
     */
    public void setSubjectAlternativeName(GeneralName[] userGns, String email, String responsavel, Date dtNascimento, String cpf, String nis, String rg, String oe, String tituloEleitor, String zona, String sessao, String municipioUf, String cnpj, String inss, String numRegistro, String ric){
        // Each ICP-Brasil field becomes an otherName: an OID followed by a [0]-tagged PrintableString
        ASN1EncodableVector der = new ASN1EncodableVector();
        // Caller-supplied names go first, so they come before the generated entries in the encoded
        // sequence.
        if (userGns != null) {
            for (GeneralName gn : userGns) {
                der.add(gn);
            }
        }
        if (email != null && email.length() > 0) {
            der.add(new GeneralName(1, email));
        }

        String value = "";

        // A non-empty responsavel adds its own entry and also switches the OIDs chosen for the
        // personal-data and INSS blocks below.
        if (responsavel != null  && responsavel.length() > 0) {
            value = value + responsavel;
            ASN1EncodableVector der1 = new ASN1EncodableVector();
            der1.add(new DERObjectIdentifier("2.16.76.1.3.2"));
            der1.add(new DERTaggedObject(0, new DERPrintableString(value)));
            der.add(new GeneralName(0, new DERSet(der1)));
        }

        // The date is formatted as day, month, four-digit year; 5 March 1980 gives "05031980".
        SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy");
        GregorianCalendar c = new GregorianCalendar();
        String dt;
        // A null date becomes eight zeros, so the composite field below keeps its fixed layout.
        if (dtNascimento != null) {
            c.setTime(dtNascimento);
            df.setCalendar(c);
            dt = df.format(dtNascimento.getTime());
        } else {
            dt ="00000000";
        }

        // The composite is 8 + 11 + 11 + 15 + 6 = 51 characters. For example cpf "12345678901"
        // with all else null gives "00000000" + "12345678901" followed by 32 zeros.
        value = "";
        value += formatString(dt, 8, '0');
        value += formatString(cpf, 11, '0');
        value += formatString(nis, 11, '0');
        value += formatString(rg, 15, '0');
        value += formatString(oe, 6, '0');

        // This entry is added unconditionally, so even with every personal field null the
        // extension carries a 51-zero value.
        ASN1EncodableVector der1 = new ASN1EncodableVector();
        if (responsavel != null  && responsavel.length() > 0) {
            der1.add(new DERObjectIdentifier("2.16.76.1.3.4"));
        } else {
            der1.add(new DERObjectIdentifier("2.16.76.1.3.1"));
        }
        der1.add(new DERTaggedObject(0, new DERPrintableString(value)));
        der.add(new GeneralName(0, new DERSet(der1)));


        // The voter block is only written when tituloEleitor is non-empty; it is 12 + 3 + 4 + 22 =
        // 41 characters, with missing zona, sessao or municipioUf filled with zeros.
        if (tituloEleitor != null && tituloEleitor.length() > 0) {
            value = "";
            value += formatString(tituloEleitor, 12, '0');
            value += formatString(zona, 3, '0');
            value += formatString(sessao, 4, '0');
            value += formatString(municipioUf, 22, '0');
            ASN1EncodableVector der2 = new ASN1EncodableVector();
            der2.add(new DERObjectIdentifier("2.16.76.1.3.5"));
            der2.add(new DERTaggedObject(0, new DERPrintableString(value)));
            der.add(new GeneralName(0, new DERSet(der2)));
        }

        if (cnpj != null && cnpj.length() > 0) {
            value = "";
            value += formatString(cnpj, 14, '0');
            ASN1EncodableVector der2 = new ASN1EncodableVector();
            der2.add(new DERObjectIdentifier("2.16.76.1.3.3"));
            der2.add(new DERTaggedObject(0, new DERPrintableString(value)));
            der.add(new GeneralName(0, new DERSet(der2)));
        }


        // Like the composite above, the OID depends on whether responsavel was given.
        if (inss != null && inss.length() > 0) {
            value = "";
            value += formatString(inss, 12, '0');
            ASN1EncodableVector der2 = new ASN1EncodableVector();
            if (responsavel != null && responsavel.length() != 0) {
                der2.add(new DERObjectIdentifier("2.16.76.1.3.7"));
            } else {
                der2.add(new DERObjectIdentifier("2.16.76.1.3.6"));
            }
            der2.add(new DERTaggedObject(0, new DERPrintableString(value)));
            der.add(new GeneralName(0, new DERSet(der2)));
        }
        // Unlike the other fields, numRegistro is written as-is with no padding or truncation.
        if (numRegistro != null && numRegistro.length() > 0) {
            value = numRegistro;
            ASN1EncodableVector der2 = new ASN1EncodableVector();
            der2.add(new DERObjectIdentifier("2.16.76.1.4.4"));
            der2.add(new DERTaggedObject(0, new DERPrintableString(value)));
            der.add(new GeneralName(0, new DERSet(der2)));
        }
        if (ric != null && ric.length() > 0) {
            value = "";
            value += formatString(ric, 11, '0');
            ASN1EncodableVector der2 = new ASN1EncodableVector();
            der2.add(new DERObjectIdentifier("2.16.76.1.3.9"));
            der2.add(new DERTaggedObject(0, new DERPrintableString(value)));
            der.add(new GeneralName(0, new DERSet(der2)));
        }
        // All collected names go into one GeneralNames sequence, so this method should run once
        // per certificate rather than once per field.
        GeneralNames gns = new GeneralNames(new DERSequence(der));
        addExtension(X509Extensions.SubjectAlternativeName, false, gns);
    }
    
    /**
     * Re-parses the key's encoded form, normally SubjectPublicKeyInfo DER, into the ASN.1
     * structure the TBS generator needs.
     */
    private void setPublicKey(PublicKey key) throws IOException{
    	_tbsGen.setSubjectPublicKeyInfo(new SubjectPublicKeyInfo((ASN1Sequence) new ASN1InputStream(new ByteArrayInputStream(key.getEncoded())).readObject()));
    }
    
    /**
     * Builds the DN string later used as the subject. Example: ("Ana", "", null, null, "123")
     * gives "CN=Ana:123,O=ICP-Brasil,C=BR". A null or empty ou is omitted, and a null o or c falls
     * back to "ICP-Brasil" and "BR".
     */
    private String getIssuerString(String subject, String ou, String o, String c, String cpf){
    	String subjectString = "CN=" + subject + (cpf == null ? "": ":" + cpf);
    	if (!(ou == null || ou.isEmpty())){
    		subjectString += (",OU=" + ou);
    	}
    	subjectString += (",O=" + (o == null ? "ICP-Brasil" : o));
    	subjectString += (",C=" + (c == null ? "BR" : c));
    	return subjectString;
    }
    
    /**
     * A single purpose is encoded directly; any other count, including zero, is wrapped in a DER
     * sequence. A null array throws NullPointerException at the length check. The extension is
     * non-critical.
     */
    public void addEnhancedKeyUsage(KeyPurposeId[] enhancedKeyUsage){
        if(enhancedKeyUsage.length != 1) {
            ASN1EncodableVector der = new ASN1EncodableVector();
            for (KeyPurposeId keyPurposeIdASN1 : enhancedKeyUsage) {
                der.add(keyPurposeIdASN1);
            }
            addExtension(X509Extensions.EnhancedKeyUsage, false, new ExtendedKeyUsage(new DERSequence(der)));
        } else {
            addExtension(X509Extensions.EnhancedKeyUsage, false, new ExtendedKeyUsage(enhancedKeyUsage[0]));
        }
    }
    
    /**
     * isLastLevel wins over isCA: BasicConstraints(0) marks a CA whose path length is 0, so it may
     * only sign end-entity certificates. Otherwise only the CA flag is set, with no path length.
     */
    public void addBasicContraints(boolean isCA, boolean isLastLevel) {
        addExtension(X509Extensions.BasicConstraints,
            false, isLastLevel ? new BasicConstraints(0) : new BasicConstraints(isCA));
    }

	public void addBasicContraints(boolean isCA){
        addBasicContraints(isCA, false);
    }

    /**
     * When no URL is given, the first policy entry of the issuer supplies it. A
     * StreamOperationException while reading it is ignored, leaving the URL null. The extension is
     * only added, and marked critical, when both an OID and a URL are available.
     */
    public void setPolicies(ICPBravoCertificate issuer, String policieOID, String policiesURL) {
    	if (policiesURL == null && issuer != null){
	    	try {
				Vector<CertificateAttribute> policies = issuer.getCertificatePoliciesExtensions();
				if (policies.size() > 0){
					policiesURL = policies.get(0).getValue();
				}
			} catch (StreamOperationException e) {
			}
    	}
	    if (policiesURL != null && policieOID != null){
	        ASN1EncodableVector regra = new ASN1EncodableVector();
	        // The URL is stored as an IA5String qualifier under the standard CPS-pointer qualifier
	        // id, inside a PolicyInformation for policieOID.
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
     * Without explicit URLs, the list comes from the issuer's own issuer object. The replacement
     * step modifies the given array in place, turning every backslash into a slash. Each URL
     * becomes a distribution point holding one URI name (tag 6) under fullName, with no reason
     * flags and no CRL issuer. The extension is marked critical.
     */
    public void setCrl(ICPBravoCertificate issuer, String[] issuerCRL) throws ManagerNotInitialedException {
    	if (issuerCRL == null && issuer != null){
    		issuerCRL = issuer.getIssuerObject().getURLCrls();
    	}
	    // An empty array still adds the extension, with zero distribution points.
	    if (issuerCRL != null) {

	        DistributionPoint[] points = new DistributionPoint[issuerCRL.length];
	        for (int i=0;i<issuerCRL.length;i++){
                issuerCRL[i] = issuerCRL[i].replaceAll("\\\\", "/");
		        GeneralNames gn = new GeneralNames(new GeneralName(6, issuerCRL[i]));
		        DistributionPointName dpn = new DistributionPointName(0,gn);
		        ReasonFlags rf = null;
		        points[i] = new DistributionPoint(dpn, rf, null);
	        }
	        addExtension(X509Extensions.CRLDistributionPoints, true, new CRLDistPoint(points));
	    }
    }

    /**
     * Wraps a single URL in a one-element array; null keeps the issuer fallback of the array
     * version.
     */
    public void setCrl(ICPBravoCertificate issuer, String issuerCRL) throws ManagerNotInitialedException {
        setCrl(issuer, (issuerCRL == null ? null : new String[]{issuerCRL}));
    }
    
	/**
	 * Returns exactly len characters: source right-padded with fill, or cut to len. For example
	 * ("123", 6, '0') gives "123" + "000" and ("1234567", 6, '0') gives "123456". A null source
	 * yields len fill characters.
	 */
	private String formatString(String source, int len, char fill){
		String toRet = "";
		for (int i=0;i<len;i++){
			toRet += fill;
		}
		if (source != null){
			int sourceLen = source.length();
			if (sourceLen > len){
				source = source.substring(0, len);
				sourceLen = len;
			}
			toRet = source + toRet.substring(0, len - sourceLen);
		}
		return toRet;
	}
    
    /**
     * IOException from re-parsing the principal's encoding is turned into an unchecked
     * IllegalArgumentException, so callers of setSubjectAndIssuerName see no checked error from
     * this step.
     */
    private void setIssuerDN(X500Principal issuer) {
        try {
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
     * Wraps the names into one GeneralNames sequence before queuing them under the given OID.
     */
    public void addExtension(DERObjectIdentifier extensionsOid, boolean critical, GeneralName[] extensions) {
        ASN1EncodableVector der = new ASN1EncodableVector();
        for (GeneralName gn : extensions) {
            der.add(gn);
        }
        addExtension(extensionsOid, critical, new GeneralNames(new DERSequence(der)));
    }


    
    /**
     * Call only after a constructor has loaded a key and signature algorithm. Any exception in the
     * body, checked or not, is rethrown as CertificateEncodingException with a fixed message, so
     * the declared exception types do not reach the caller from here.
     */
    public ICPBravoCertificate generate(ICPBravoManager manager, boolean addToManager) throws IllegalStateException, NoSuchAlgorithmException, SignatureException, InvalidKeyException, ChaveInvalidaException, NotSuportedAlgorithmException, SigningException, IOException, KeyStoreException, CertificateException, ErroIrrecuperavelEmChaveException{
        try {
        
            // Extensions are only attached when at least one was queued, which leaves a
            // certificate with no extension block instead of an empty one.
            if (!_extGenerator.isEmpty()) {
                _tbsGen.setExtensions(_extGenerator.generate());
            }
            TBSCertificateStructure tbsCert = _tbsGen.generateTBSCertificate();
            // The DER encoding of the TBS structure is the exact byte string that gets signed.
            byte[] encoded = tbsCert.getEncoded("DER", false);
            byte[] signature;

            // With no issuer the certificate is signed by its own key; after a CSR load that key
            // is null and is taken from the manager under the same alias.
            if (_issuer == null){
            	if (_private == null){
            		_private = manager.getPrivateKey(_alias);
            	}
            	signature = _signatureAlg.sign(encoded, _private);
            } else {
            	signature = _signatureAlg.sign(encoded, _issuer);
            }

            // Certificate = SEQUENCE { tbsCertificate, signatureAlgorithm, signatureValue }; the
            // algorithm identifier here is the same one placed inside the TBS in
            // initializaSignature.
            ASN1EncodableVector vec = new ASN1EncodableVector();

            vec.add(tbsCert);
            vec.add(_sigAlgId);
            vec.add(new DERBitString(signature));

            ICPBravoCertificate toRet = new ICPBravoCertificate(manager, _alias, new X509CertificateStructure(new DERSequence(vec)), _public);
            Certificate[] chain = toRet.getCertificateChain();
            toRet.setChain(chain);
            // May store null when an issuer signed a CSR-based certificate, since no private key
            // is held then.
            toRet.setPrivateKey(_private);

            // Registration passes the stored CSR, chain and private key together under this
            // generator's alias.
            if(addToManager){
	            manager.addCertificate(_alias, _csr, toRet, chain, _private);
            }
            
            return toRet;
        } catch (Exception e) {
            throw new CertificateEncodingException("exception producing certificate object");
        }
    }
    
    public static void saveTofile(String fileName, ICPBravoCertificate cert) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException, IOErrorException, FileDoesNotExistsException, InvalidWriteFileException, SecurityErrorException{
		ICPBravoUtil.writeFile(fileName, cert.getEncoded());
	}


	
	/**
	 * Records the issuer only if none is set yet, puts the signature algorithm identifier into the
	 * TBS, and writes the subject public key. _public and _signatureAlg must already be assigned,
	 * as both callers do.
	 */
	private void initializaSignature(ICPBravoCertificate issuer) throws NoSuchAlgorithmException, IOException, NotSuportedAlgorithmException{

		if (_issuer == null){
			_issuer = issuer;
		}
		
		_sigAlgId = _signatureAlg.getAlgorithmIdentifier();
		
		_tbsGen.setSignature(_sigAlgId);
        
        setPublicKey(_public);
	}

	/**
	 * Takes the signing algorithm from the issuer, so issuer must be non-null here. The private
	 * key is cleared because the requester keeps it, and the TBS public key comes from the CSR.
	 */
	public void loadCSR(Provider provider, ICPBravoCertificationRequest csr, ICPBravoCertificate issuer) throws NoSuchAlgorithmException, IOException, NotSuportedAlgorithmException{
		_csr = csr;
		_signatureAlg = issuer.getSignatureAlgorithm();
        _private = null;
		_public = csr.getSubjectPublicKeyInfo();
		initializaSignature(issuer);
	}
	
	/**
	 * No issuer is recorded, so generate() signs with the private key the manager holds for this
	 * alias. The CSR itself is not stored for registration.
	 */
	public void loadCSR(ICPBravoCertificationRequest csr, SignatureAlgorithmBase sigAlg) throws NoSuchAlgorithmException, IOException, NotSuportedAlgorithmException{
		_signatureAlg = sigAlg;
        _private = null;
		_public = csr.getSubjectPublicKeyInfo();
		initializaSignature(null);
	}

	/**
	 * The key pair always comes from the given algorithm. With an issuer, signing uses the
	 * issuer's algorithm instead, because the issuer's key produces the signature.
	 */
	private void keyPairGenerate(SignatureAlgorithm signatureAlg, ICPBravoCertificate issuer) throws NoSuchAlgorithmException, IOException, NotSuportedAlgorithmException{
		KeyPair pair = signatureAlg.getSign().generateKeyPair();

		if (issuer == null){
			_signatureAlg = signatureAlg;
		} else {
			_signatureAlg = issuer.getSignatureAlgorithm();
		}
		_private = pair.getPrivate();
		_public = pair.getPublic();
		
		initializaSignature(issuer);
		
	}
    
    protected ICPBravoCertificateGenerator() {
    }
    
    /**
     * Shared first step of every public constructor: it creates the TBS generator and sets serial
     * number and validity. A zero serial number raises IllegalArgumentException before anything
     * else is set.
     */
    private ICPBravoCertificateGenerator(Provider provider, String alias, BigInteger serialNumber, Date notBefore, Date notAfter) throws NoSuchAlgorithmException, NotSuportedAlgorithmException, IOException {
        _alias = alias;
        _tbsGen = new V3TBSCertificateGenerator();
        
        if (serialNumber.compareTo(BigInteger.ZERO) == 0){
            throw new IllegalArgumentException("O n" + ConfiguracaoApplet.uacute + "mero de s" + ConfiguracaoApplet.eacute + "rie deve ser um n" + ConfiguracaoApplet.uacute + "mero positivo diferente de 0.");
        }
        _tbsGen.setSerialNumber(new DERInteger(serialNumber));
        
	    _tbsGen.setStartDate(new Time(notBefore));
	    _tbsGen.setEndDate(new Time(notAfter));
    }
    
    /**
     * Same as the saveAuthority overload with saveAuthority true, so an authority key identifier
     * is added whenever an issuer is given.
     */
    public ICPBravoCertificateGenerator(Provider provider, String alias, BigInteger serialNumber, String subject, ICPBravoCertificate issuer, int keyUsage, KeyPurposeId[] extendedKeyUsage, String issuerCRL, String policieOID, String policiesURL, String ou, String o, String c, Date notBefore, Date notAfter, SignatureAlgorithm signatureAlg, String email) throws NoSuchAlgorithmException, NotSuportedAlgorithmException, IOException, ManagerNotInitialedException{
        this(provider, alias, serialNumber, subject, issuer, true, keyUsage, extendedKeyUsage, issuerCRL, policieOID, policiesURL, ou, o, c, notBefore, notAfter, signatureAlg, email);        
    }

	/**
	 * Marked critical; the identifier is built from the issuer's SubjectPublicKeyInfo by the
	 * library class. A null issuer adds nothing.
	 */
	public void addAuthorityKeyIdentifier(ICPBravoCertificate issuer) throws IOException{
		if (issuer != null){
	        addExtension(X509Extensions.AuthorityKeyIdentifier, true, new AuthorityKeyIdentifier(
	                            new SubjectPublicKeyInfo((ASN1Sequence) new ASN1InputStream(issuer.getPublicKey().getEncoded()).readObject())));
	    }
	}

	public void addAuthorityKeyIdentifier() throws IOException{
		addAuthorityKeyIdentifier(_issuer);
	}

	/**
	 * Non-critical; none of the constructors call it, so callers add it explicitly when needed.
	 */
	public void addSubjectKeyIdentifier(PublicKey publicKey) throws IOException{
		addExtension(X509Extensions.SubjectKeyIdentifier, false, new SubjectKeyIdentifier(
			new SubjectPublicKeyInfo((ASN1Sequence) new ASN1InputStream(publicKey.getEncoded()).readObject())));
	}

	public void addSubjectKeyIdentifier() throws IOException{
		addSubjectKeyIdentifier(_public);
	}
	
	/**
	 * Marked critical; keyUsage is the BouncyCastle bit mask, e.g. getDefaultKeyUsageForCA() gives
	 * 6.
	 */
	public void addKeyUsage(int keyUsage){
		addExtension(X509Extensions.KeyUsage, true, new KeyUsage(keyUsage));
	}

    /**
     * Only generates a key pair and sets names; no extensions are queued, so callers add them
     * before generate().
     */
    public ICPBravoCertificateGenerator(Provider provider, String alias, BigInteger serialNumber, String subject, ICPBravoCertificate issuer, String ou, String o, String c, Date notBefore, Date notAfter, SignatureAlgorithm signatureAlg) throws NoSuchAlgorithmException, NotSuportedAlgorithmException, IOException, ManagerNotInitialedException {
        this(provider, alias, serialNumber, notBefore, notAfter);

        keyPairGenerate(signatureAlg, issuer);
        
        setSubjectAndIssuerName(getIssuerString(subject, ou, o, c, null), issuer);
    }

	/**
	 * Produces a CA-style certificate: BasicConstraints with the CA flag, plus an optional
	 * authority key identifier, policies, CRL points, critical key usage and extended key usage.
	 * The email goes into a subject alternative name by itself.
	 */
	public ICPBravoCertificateGenerator(Provider provider, String alias, BigInteger serialNumber, String subject, ICPBravoCertificate issuer, boolean saveAuthority, int keyUsage, KeyPurposeId[] extendedKeyUsage, String issuerCRL, String policieOID, String policiesURL, String ou, String o, String c, Date notBefore, Date notAfter, SignatureAlgorithm signatureAlg, String email) throws NoSuchAlgorithmException, NotSuportedAlgorithmException, IOException, ManagerNotInitialedException {
        this(provider, alias, serialNumber, notBefore, notAfter);

        keyPairGenerate(signatureAlg, issuer);
        
        setSubjectAndIssuerName(getIssuerString(subject, ou, o, c, null), issuer);

        if (issuer != null && saveAuthority){
            addAuthorityKeyIdentifier(issuer);
	    }
        
	    setPolicies(issuer, policieOID, policiesURL);
        
        setCrl(issuer, issuerCRL);

        // Always sets the CA flag with no path length, regardless of keyUsage.
        addBasicContraints(true);

        addKeyUsage(keyUsage);
        
        addEnhancedKeyUsage(extendedKeyUsage);
        
        setEmail(email);
    }

    /**
     * Delegates with no extra user names; the personal fields end up in the subject alternative
     * name.
     */
    public ICPBravoCertificateGenerator(Provider provider, String alias, BigInteger serialNumber, String subject, ICPBravoCertificate issuer, int keyUsage, KeyPurposeId[] extendedKeyUsage, String issuerCRL, String policieOID, String policiesURL, String ou, String o, String c, Date notBefore, Date notAfter, SignatureAlgorithm signatureAlg, String email, Date dtNascimento, String cpf, String nis, String rg, String oe, String tituloEleitor, String zona, String sessao, String municipioUf, String inss) throws NoSuchAlgorithmException, NotSuportedAlgorithmException, IOException, ManagerNotInitialedException {
        this(provider, alias, serialNumber, subject, issuer, keyUsage, extendedKeyUsage, issuerCRL, policieOID, policiesURL, ou, o, c, notBefore, notAfter, signatureAlg, null, email, dtNascimento, cpf, nis, rg, oe, tituloEleitor, zona, sessao, municipioUf, inss);
    }
    
    /**
     * Builds an end-entity certificate for a person. The cpf is appended to the CN, and the
     * subject alternative name carries the email and personal fields, with no responsavel or cnpj.
     */
    public ICPBravoCertificateGenerator(Provider provider, String alias, BigInteger serialNumber, String subject, ICPBravoCertificate issuer, int keyUsage, KeyPurposeId[] extendedKeyUsage, String issuerCRL, String policieOID, String policiesURL, String ou, String o, String c, Date notBefore, Date notAfter, SignatureAlgorithm signatureAlg, GeneralName[] userGns, String email, Date dtNascimento, String cpf, String nis, String rg, String oe, String tituloEleitor, String zona, String sessao, String municipioUf, String inss) throws NoSuchAlgorithmException, NotSuportedAlgorithmException, IOException, ManagerNotInitialedException {

        this(provider, alias, serialNumber, notBefore, notAfter);

        keyPairGenerate(signatureAlg, issuer);
        
        setSubjectAndIssuerName(getIssuerString(subject, ou, o, c, cpf), issuer);

	    setPolicies(issuer, policieOID, policiesURL);
        
        setCrl(issuer, issuerCRL);

        addBasicContraints(false);

        addKeyUsage(keyUsage);
        
        addEnhancedKeyUsage(extendedKeyUsage);
        
        setSubjectAlternativeName(userGns, email, null, dtNascimento, cpf, nis, rg, oe, tituloEleitor, zona, sessao, municipioUf, null, inss);
    }
    
    /**
     * Uses the CSR's subject name as the subject DN, with no extra user names.
     */
    public ICPBravoCertificateGenerator(Provider provider, String alias, BigInteger serialNumber, ICPBravoCertificationRequest csr, ICPBravoCertificate issuer, int keyUsage, KeyPurposeId[] extendedKeyUsage, String issuerCRL, String policieOID, String policiesURL, Date notBefore, Date notAfter, String email, Date dtNascimento, String cpf, String nis, String rg, String oe, String tituloEleitor, String zona, String sessao, String municipioUf, String inss) throws NoSuchAlgorithmException, NotSuportedAlgorithmException, IOException, ManagerNotInitialedException {
        this(provider, alias, serialNumber, csr, csr.getSubjectName().toString(), issuer, keyUsage, extendedKeyUsage, issuerCRL, policieOID, policiesURL, notBefore, notAfter, null, email, dtNascimento, cpf, nis, rg, oe, tituloEleitor, zona, sessao, municipioUf, inss);
    }
    
    /**
     * Signs a CSR with an issuer, so issuer must be non-null, as loadCSR reads its signature
     * algorithm. The subject DN is taken as given, and the certificate is marked non-CA.
     */
    public ICPBravoCertificateGenerator(Provider provider, String alias, BigInteger serialNumber, ICPBravoCertificationRequest csr, String subjectName, ICPBravoCertificate issuer, int keyUsage, KeyPurposeId[] extendedKeyUsage, String issuerCRL, String policieOID, String policiesURL, Date notBefore, Date notAfter, GeneralName[] userGns, String email, Date dtNascimento, String cpf, String nis, String rg, String oe, String tituloEleitor, String zona, String sessao, String municipioUf, String inss) throws NoSuchAlgorithmException, NotSuportedAlgorithmException, IOException, ManagerNotInitialedException {
        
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
    
    /**
     * Delegates with no extra user names, adding responsavel and cnpj to the alternative names.
     */
    public ICPBravoCertificateGenerator(Provider provider, String alias, BigInteger serialNumber, String subject, ICPBravoCertificate issuer, int keyUsage, KeyPurposeId[] extendedKeyUsage, String issuerCRL, String policieOID, String policiesURL, String ou, String o, String c, Date notBefore, Date notAfter, SignatureAlgorithm signatureAlg, String email, String responsavel, Date dtNascimento, String cpf, String nis, String rg, String oe, String cnpj, String inss) throws NoSuchAlgorithmException, NotSuportedAlgorithmException, IOException, ManagerNotInitialedException {
        this(provider, alias, serialNumber, subject, issuer, keyUsage, extendedKeyUsage, issuerCRL, policieOID, policiesURL, ou, o, c, notBefore, notAfter, signatureAlg, null, email, responsavel, dtNascimento, cpf, nis, rg, oe, cnpj, inss);
    }

    /**
     * Builds an end-entity certificate for an organization. The cnpj is appended to the CN, and
     * the subject alternative name carries responsavel, personal data, cnpj and inss, with no
     * voter fields.
     */
    public ICPBravoCertificateGenerator(Provider provider, String alias, BigInteger serialNumber, String subject, ICPBravoCertificate issuer, int keyUsage, KeyPurposeId[] extendedKeyUsage, String issuerCRL, String policieOID, String policiesURL, String ou, String o, String c, Date notBefore, Date notAfter, SignatureAlgorithm signatureAlg, GeneralName[] userGns, String email, String responsavel, Date dtNascimento, String cpf, String nis, String rg, String oe, String cnpj, String inss) throws NoSuchAlgorithmException, NotSuportedAlgorithmException, IOException, ManagerNotInitialedException {
        
        this(provider, alias, serialNumber, notBefore, notAfter);
        
        keyPairGenerate(signatureAlg, issuer);
        
        setSubjectAndIssuerName(getIssuerString(subject, ou, o, c, cnpj), issuer);
        
	    setPolicies(issuer, policieOID, policiesURL);

        setCrl(issuer, issuerCRL);
        
        addBasicContraints(false);

        addKeyUsage(keyUsage);
        
        addEnhancedKeyUsage(extendedKeyUsage);
        
        setSubjectAlternativeName(userGns, email, responsavel, dtNascimento, cpf, nis, rg, oe, null, null, null, null, cnpj, inss);
    }
}
