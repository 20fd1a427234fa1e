package br.com.garvirio.ICPBravo.certs;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRL;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.cms.content.Content;
import br.com.garvirio.ICPBravo.exceptions.CertificateCouldNotBeVerifyException;
import br.com.garvirio.ICPBravo.exceptions.CertificateErrorsException;
import br.com.garvirio.ICPBravo.exceptions.CertificadoExpiradoException;
import br.com.garvirio.ICPBravo.exceptions.ChaveInvalidaException;
import br.com.garvirio.ICPBravo.exceptions.ErroIrrecuperavelEmChaveException;
import br.com.garvirio.ICPBravo.exceptions.ErroKeystoreException;
import br.com.garvirio.ICPBravo.exceptions.InvalidCertificateException;
import br.com.garvirio.ICPBravo.exceptions.IssuerIsNotCAException;
import br.com.garvirio.ICPBravo.exceptions.IssuerNullException;
import br.com.garvirio.ICPBravo.exceptions.ManagerNotInitialedException;
import br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException;
import br.com.garvirio.ICPBravo.exceptions.NotTrustedCertificateException;
import br.com.garvirio.ICPBravo.exceptions.SignerVerifyException;
import br.com.garvirio.ICPBravo.exceptions.SigningException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;
import br.com.garvirio.ICPBravo.exceptions.UnknowException;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;
import br.com.garvirio.ICPBravo.util.ICPBravoValidationResults;
import br.com.garvirio.ICPBravo.util.ProxyInfo;

import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.x509.AccessDescription;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.AuthorityInformationAccess;
import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.DistributionPoint;
import org.bouncycastle.asn1.x509.DistributionPointName;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.IssuerSerial;
import org.bouncycastle.asn1.x509.PolicyInformation;
import org.bouncycastle.asn1.x509.PolicyQualifierId;
import org.bouncycastle.asn1.x509.PolicyQualifierInfo;
import org.bouncycastle.asn1.x509.SubjectKeyIdentifier;
import org.bouncycastle.asn1.x509.TBSCertificateStructure;
import org.bouncycastle.asn1.x509.X509CertificateStructure;
import org.bouncycastle.asn1.x509.X509Extension;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.asn1.x509.X509Name;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.security.auth.x500.X500Principal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Certificado X.509 do SDK. Envolve um certificado lido pela CertificateFactory do JDK (que
 * responde aos métodos de X509Certificate) e a sua estrutura ASN.1 do BouncyCastle (extensões,
 * campos ICP-Brasil), e o liga ao manager e ao alias do key store de onde veio.
 */
public class ICPBravoCertificate extends X509Certificate {

	private static final long serialVersionUID = 1L;

	// Campos otherName do nome alternativo do titular (DOC-ICP-04), como os grava o
	// ICPBravoCertificateGenerator.
	private static final String OID_PF = "2.16.76.1.3.1";
	private static final String OID_RESPONSAVEL = "2.16.76.1.3.2";
	private static final String OID_CNPJ = "2.16.76.1.3.3";
	private static final String OID_PF_RESPONSAVEL = "2.16.76.1.3.4";
	private static final String OID_ELEITOR = "2.16.76.1.3.5";
	private static final String OID_INSS = "2.16.76.1.3.6";
	private static final String OID_INSS_PJ = "2.16.76.1.3.7";
	private static final String OID_NOME_EMPRESARIAL = "2.16.76.1.3.8";
	private static final String OID_RIC = "2.16.76.1.3.9";
	private static final String OID_REGISTRO = "2.16.76.1.4.4";
	private static final String OID_ICP_POLICIES = "2.16.76.1.";

	private static final String[] KEY_USAGES = { "digitalSignature", "nonRepudiation", "keyEncipherment", "dataEncipherment",
			"keyAgreement", "keyCertSign", "cRLSign", "encipherOnly", "decipherOnly" };
	private static final String[] KEY_USAGES_DESC = { "Assinatura digital", "Não repúdio", "Cifragem de chave", "Cifragem de dados",
			"Acordo de chave", "Assinatura de certificado", "Assinatura de LCR", "Somente cifrar", "Somente decifrar" };

	private static final String KP_TIMESTAMPING = "1.3.6.1.5.5.7.3.8";
	private static final String KP_OCSPSIGNING = "1.3.6.1.5.5.7.3.9";
	private static final String[][] KEY_PURPOSES = {
		{ "1.3.6.1.5.5.7.3.1", "Autenticação de servidor" },
		{ "1.3.6.1.5.5.7.3.2", "Autenticação de cliente" },
		{ "1.3.6.1.5.5.7.3.3", "Assinatura de código" },
		{ "1.3.6.1.5.5.7.3.4", "Proteção de e-mail" },
		{ KP_TIMESTAMPING, "Carimbo de tempo" },
		{ KP_OCSPSIGNING, "Assinatura OCSP" },
	};

	private X509Certificate _certificate;
	private X509CertificateStructure _structure;
	private PublicKey _publicKey;
	private ICPBravoManager _manager;
	private String _alias;
	private PrivateKey _privateKey;
	private X509Certificate[] _chain;
	private ICPBravoCertificate _issuer;
	private Vector<CertificateAttribute> _generalInformation = new Vector<CertificateAttribute>();

	/**
	 * Uma entrada do nome alternativo do titular: a marca do GeneralName, o OID do otherName
	 * (null nas outras marcas) e o valor em texto.
	 */
	public static class SubjectAlternativeNamesExtensions {
		private static final String[] TAGS = { "otherName", "rfc822Name", "dNSName", "x400Address", "directoryName",
				"ediPartyName", "uniformResourceIdentifier", "iPAddress", "registeredID" };
		private int _tagNo;
		private String _oid;
		private String _value;

		private SubjectAlternativeNamesExtensions(GeneralName name) {
			_tagNo = name.getTagNo();
			if (_tagNo == GeneralName.otherName) {
				// otherName ::= SEQUENCE { type-id OID, value [0] EXPLICIT ANY }
				ASN1Sequence seq = ASN1Sequence.getInstance(name.getName());
				_oid = DERObjectIdentifier.getInstance(seq.getObjectAt(0)).getId();
				DERObject value = ASN1TaggedObject.getInstance(seq.getObjectAt(1)).getObject();
				if (value instanceof ASN1TaggedObject)
					value = ((ASN1TaggedObject) value).getObject();
				_value = ICPBravoUtil.decodeASNString(value);
			} else if (_tagNo == GeneralName.directoryName) {
				_value = X509Name.getInstance(name.getName()).toString();
			} else {
				_value = name.getName().toString();
			}
		}

		@Override
		public String toString() {
			return (_oid != null ? _oid : TAGS[_tagNo]) + "=" + _value;
		}
	}

	//------------------------------------------------------------------------------
	// Construção
	//------------------------------------------------------------------------------

	public ICPBravoCertificate(byte[] encoded) throws CertificateException, StreamOperationException {
		this(null, null, encoded);
	}

	public ICPBravoCertificate(String alias, byte[] encoded) throws CertificateException, StreamOperationException {
		this(null, alias, encoded);
	}

	/**
	 * @param encoded certificado em DER ou PEM
	 */
	public ICPBravoCertificate(ICPBravoManager manager, String alias, byte[] encoded) throws CertificateException, StreamOperationException {
		this(manager, alias, parse(encoded));
	}

	/**
	 * Conteúdo lido de arquivo, Base64, PEM etc.: os bytes são os do certificado.
	 */
	public ICPBravoCertificate(Content content) throws CertificateException, StreamOperationException {
		this(content.getContent());
	}

	/**
	 * Quando o certificado já é um ICPBravoCertificate, o manager, o alias, a chave privada, a
	 * cadeia e o emissor dele são mantidos.
	 */
	public ICPBravoCertificate(X509Certificate certificate) throws CertificateEncodingException, StreamOperationException {
		this(null, null, certificate);
		if (certificate instanceof ICPBravoCertificate) {
			ICPBravoCertificate other = (ICPBravoCertificate) certificate;
			_manager = other._manager;
			_alias = other._alias;
			_privateKey = other._privateKey;
			_chain = other._chain;
			_issuer = other._issuer;
			_publicKey = other._publicKey;
		}
	}

	public ICPBravoCertificate(String alias, X509Certificate certificate) throws CertificateEncodingException, StreamOperationException {
		this(null, alias, certificate);
	}

	public ICPBravoCertificate(ICPBravoManager manager, String alias, X509Certificate certificate) throws CertificateEncodingException,
			StreamOperationException {
		_manager = manager;
		_alias = alias;
		_certificate = certificate instanceof ICPBravoCertificate ? ((ICPBravoCertificate) certificate)._certificate : certificate;
		_structure = X509CertificateStructure.getInstance(ICPBravoUtil.getDERObject(_certificate.getEncoded()));
	}

	/**
	 * Usado pelo gerador: a estrutura acabada de assinar e a chave pública do titular.
	 */
	public ICPBravoCertificate(ICPBravoManager manager, String alias, X509CertificateStructure structure, PublicKey publicKey)
			throws CertificateException, StreamOperationException {
		this(manager, alias, parse(structure.getDEREncoded()));
		_structure = structure;
		_publicKey = publicKey;
	}

	private static X509Certificate parse(byte[] encoded) throws CertificateException {
		return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(encoded));
	}

	/**
	 * Tira as linhas "-----BEGIN ...-----" e "-----END ...-----" (se houver) e decodifica o Base64.
	 */
	private static byte[] pemToBytes(String pem) {
		return Base64.getMimeDecoder().decode(pem.replaceAll("-----[^-]*-----", ""));
	}

	/**
	 * @param pem certificado em PEM, ou só o Base64 do DER
	 */
	public static ICPBravoCertificate createFromPEM(String pem) throws CertificateException, StreamOperationException {
		return new ICPBravoCertificate(pemToBytes(pem));
	}

	/**
	 * O primeiro certificado do texto é o titular; todos formam a cadeia. Sem as linhas
	 * "-----BEGIN", o texto é o Base64 de um certificado.
	 */
	public static ICPBravoCertificate createFromPEMAndChain(String pem, ICPBravoManager manager, String alias) throws CertificateException,
			StreamOperationException {
		Collection<? extends Certificate> certs = CertificateFactory.getInstance("X.509").generateCertificates(
				new ByteArrayInputStream(pem.contains("-----BEGIN") ? pem.getBytes() : pemToBytes(pem)));
		if (certs.isEmpty())
			throw new CertificateException("Nenhum certificado encontrado no PEM");
		X509Certificate[] chain = certs.toArray(new X509Certificate[certs.size()]);
		ICPBravoCertificate toRet = new ICPBravoCertificate(manager, alias, chain[0]);
		toRet.setChain(chain);
		return toRet;
	}

	public static ICPBravoCertificate createFromP7BPEM(String pem, ICPBravoManager manager, String alias) throws CertificateException,
			StreamOperationException {
		return createFromP7B(pemToBytes(pem), manager, alias);
	}

	/**
	 * Um PKCS#7 só de certificados não tem ordem: o titular é o certificado que não emitiu nenhum
	 * outro do conjunto, e a cadeia é montada dele até a raiz.
	 */
	public static ICPBravoCertificate createFromP7B(byte[] p7b, ICPBravoManager manager, String alias) throws CertificateException,
			StreamOperationException {
		List<X509Certificate> certs = new ArrayList<X509Certificate>();
		for (Certificate cert : CertificateFactory.getInstance("X.509").generateCertificates(new ByteArrayInputStream(p7b)))
			certs.add((X509Certificate) cert);
		if (certs.isEmpty())
			throw new CertificateException("Nenhum certificado encontrado no PKCS#7");

		X509Certificate leaf = certs.get(0);
		for (X509Certificate candidate : certs) {
			boolean isIssuer = false;
			for (X509Certificate other : certs)
				if (other != candidate && !isSelfSigned(other) && other.getIssuerX500Principal().equals(candidate.getSubjectX500Principal()))
					isIssuer = true;
			if (!isIssuer) {
				leaf = candidate;
				break;
			}
		}

		List<X509Certificate> chain = new ArrayList<X509Certificate>();
		X509Certificate current = leaf;
		while (current != null && !chain.contains(current)) {
			chain.add(current);
			X509Certificate next = null;
			if (!isSelfSigned(current))
				for (X509Certificate cert : certs)
					if (cert.getSubjectX500Principal().equals(current.getIssuerX500Principal()))
						next = cert;
			current = next;
		}
		ICPBravoCertificate toRet = new ICPBravoCertificate(manager, alias, leaf);
		toRet.setChain(chain.toArray(new X509Certificate[chain.size()]));
		return toRet;
	}

	private static boolean isSelfSigned(X509Certificate cert) {
		return cert.getSubjectX500Principal().equals(cert.getIssuerX500Principal());
	}

	//------------------------------------------------------------------------------
	// X509Certificate: respondido pelo certificado lido
	//------------------------------------------------------------------------------

	@Override
	public void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException {
		_certificate.checkValidity();
	}

	@Override
	public void checkValidity(Date date) throws CertificateExpiredException, CertificateNotYetValidException {
		_certificate.checkValidity(date);
	}

	@Override
	public int getVersion() {
		return _certificate.getVersion();
	}

	@Override
	public BigInteger getSerialNumber() {
		return _certificate.getSerialNumber();
	}

	@Override
	public Principal getIssuerDN() {
		return _certificate.getIssuerDN();
	}

	@Override
	public X500Principal getIssuerX500Principal() {
		return _certificate.getIssuerX500Principal();
	}

	@Override
	public Principal getSubjectDN() {
		return _certificate.getSubjectDN();
	}

	@Override
	public X500Principal getSubjectX500Principal() {
		return _certificate.getSubjectX500Principal();
	}

	@Override
	public Date getNotBefore() {
		return _certificate.getNotBefore();
	}

	@Override
	public Date getNotAfter() {
		return _certificate.getNotAfter();
	}

	@Override
	public byte[] getTBSCertificate() throws CertificateEncodingException {
		return _certificate.getTBSCertificate();
	}

	@Override
	public byte[] getSignature() {
		return _certificate.getSignature();
	}

	@Override
	public String getSigAlgName() {
		return _certificate.getSigAlgName();
	}

	@Override
	public String getSigAlgOID() {
		return _certificate.getSigAlgOID();
	}

	@Override
	public byte[] getSigAlgParams() {
		return _certificate.getSigAlgParams();
	}

	@Override
	public boolean[] getIssuerUniqueID() {
		return _certificate.getIssuerUniqueID();
	}

	@Override
	public boolean[] getSubjectUniqueID() {
		return _certificate.getSubjectUniqueID();
	}

	@Override
	public boolean[] getKeyUsage() {
		return _certificate.getKeyUsage();
	}

	@Override
	public List<String> getExtendedKeyUsage() throws CertificateParsingException {
		return _certificate.getExtendedKeyUsage();
	}

	@Override
	public int getBasicConstraints() {
		return _certificate.getBasicConstraints();
	}

	@Override
	public Collection<List<?>> getSubjectAlternativeNames() throws CertificateParsingException {
		return _certificate.getSubjectAlternativeNames();
	}

	@Override
	public Collection<List<?>> getIssuerAlternativeNames() throws CertificateParsingException {
		return _certificate.getIssuerAlternativeNames();
	}

	@Override
	public byte[] getEncoded() throws CertificateEncodingException {
		return _certificate.getEncoded();
	}

	@Override
	public void verify(PublicKey key) throws CertificateException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException,
			SignatureException {
		_certificate.verify(key);
	}

	@Override
	public void verify(PublicKey key, String sigProvider) throws CertificateException, NoSuchAlgorithmException, InvalidKeyException,
			NoSuchProviderException, SignatureException {
		_certificate.verify(key, sigProvider);
	}

	@Override
	public void verify(PublicKey key, Provider sigProvider) throws CertificateException, NoSuchAlgorithmException, InvalidKeyException,
			SignatureException {
		_certificate.verify(key, sigProvider);
	}

	@Override
	public PublicKey getPublicKey() {
		return _publicKey != null ? _publicKey : _certificate.getPublicKey();
	}

	@Override
	public boolean hasUnsupportedCriticalExtension() {
		return _certificate.hasUnsupportedCriticalExtension();
	}

	@Override
	public Set<String> getCriticalExtensionOIDs() {
		return _certificate.getCriticalExtensionOIDs();
	}

	@Override
	public Set<String> getNonCriticalExtensionOIDs() {
		return _certificate.getNonCriticalExtensionOIDs();
	}

	@Override
	public byte[] getExtensionValue(String oid) {
		return _certificate.getExtensionValue(oid);
	}

	/**
	 * O nome do titular, como nas listas e combos que mostram o certificado.
	 */
	@Override
	public String toString() {
		return getName();
	}

	//------------------------------------------------------------------------------
	// Key store
	//------------------------------------------------------------------------------

	public String getAlias() {
		return _alias;
	}

	public ICPBravoManager getManager() {
		return _manager;
	}

	/**
	 * A chave dada por setPrivateKey ou, sem ela, a do manager para o alias.
	 */
	public PrivateKey getPrivateKey() throws ManagerNotInitialedException, ErroIrrecuperavelEmChaveException, ErroKeystoreException,
			NotSuportedAlgorithmException {
		if (_privateKey != null)
			return _privateKey;
		if (_manager == null || _alias == null)
			throw new ManagerNotInitialedException();
		return _manager.getPrivateKey(_alias);
	}

	public void setPrivateKey(PrivateKey privateKey) {
		_privateKey = privateKey;
	}

	/**
	 * A cadeia dada por setChain ou, sem ela, a montada por getCertificateChain.
	 */
	public X509Certificate[] getChain() throws ManagerNotInitialedException {
		if (_chain != null)
			return _chain;
		return getCertificateChain();
	}

	/**
	 * A ordem não importa para a busca do emissor, que compara nomes e assinaturas.
	 */
	public void setChain(Certificate[] chain) {
		if (chain == null) {
			_chain = null;
			return;
		}
		_chain = new X509Certificate[chain.length];
		for (int i = 0; i < chain.length; i++)
			_chain[i] = (X509Certificate) chain[i];
	}

	/**
	 * Este certificado, o emissor, o emissor do emissor... até um autoassinado ou até um emissor
	 * que não se encontra.
	 */
	public ICPBravoCertificate[] getCertificateChain() throws ManagerNotInitialedException {
		List<ICPBravoCertificate> chain = new ArrayList<ICPBravoCertificate>();
		ICPBravoCertificate current = this;
		while (current != null && !chain.contains(current)) {
			chain.add(current);
			current = current.isAutoSign() ? null : current.getCertificateIssuer();
		}
		return chain.toArray(new ICPBravoCertificate[chain.size()]);
	}

	/**
	 * Como getCertificateChain, lendo antes a cadeia do key store quando ela ainda não foi dada.
	 */
	public List<ICPBravoCertificate> getListChain() throws ManagerNotInitialedException, ErroKeystoreException, CertificateEncodingException,
			StreamOperationException {
		if (_chain == null && _manager != null && _alias != null)
			setChain(_manager.getChain(_alias));
		return new ArrayList<ICPBravoCertificate>(Arrays.asList(getCertificateChain()));
	}

	/**
	 * Grava o certificado (e, com includeChain, os emissores) no key store de confiança.
	 */
	public void addToTrusted(boolean includeChain) throws Exception {
		ICPBravoManager trusted = ICPBravoManager.loadTrustedManager();
		if (trusted == null)
			throw new ManagerNotInitialedException();
		ICPBravoCertificate[] chain = includeChain ? getCertificateChain() : new ICPBravoCertificate[] { this };
		for (ICPBravoCertificate cert : chain)
			if (trusted.find(cert) == null)
				trusted.addCertificate(cert.getAlias() != null && cert.getAlias().length() > 0 ? cert.getAlias() : cert.getName(), cert);
		trusted.saveTofile();
	}

	/**
	 * Assina com a chave privada deste certificado e o algoritmo de getSignatureAlgorithm.
	 */
	public byte[] sign(byte[] data) throws NoSuchAlgorithmException, NotSuportedAlgorithmException, ChaveInvalidaException, SigningException,
			ErroIrrecuperavelEmChaveException, ErroKeystoreException, ManagerNotInitialedException {
		return getSignatureAlgorithm().sign(data, this);
	}

	public void verifySignature(byte[] data, byte[] signature) throws NoSuchAlgorithmException, NotSuportedAlgorithmException,
			SignerVerifyException, ChaveInvalidaException, SigningException, StreamOperationException {
		getSignatureAlgorithm().verify(getPublicKey(), data, signature);
	}

	//------------------------------------------------------------------------------
	// Emissor
	//------------------------------------------------------------------------------

	/**
	 * Subject and issuer names are equal.
	 */
	public boolean isAutoSign() {
		return isSelfSigned(this);
	}

	/**
	 * O emissor já conhecido ou, na falta dele, o procurado em ordem: na cadeia dada, no manager
	 * deste certificado, nos certificados já usados e na cadeia ICP-Brasil. Um autoassinado é
	 * emissor de si mesmo.
	 * 
	 * @return null quando o emissor não foi encontrado
	 * @throws ManagerNotInitialedException a cadeia ICP-Brasil não pôde ser carregada
	 */
	public ICPBravoCertificate getCertificateIssuer() throws ManagerNotInitialedException {
		if (_issuer != null)
			return _issuer;
		if (isAutoSign())
			return _issuer = this;

		if (_chain != null) {
			for (X509Certificate cert : _chain) {
				if (cert != null && cert != this && cert.getSubjectX500Principal().equals(getIssuerX500Principal())) {
					try {
						verify(cert.getPublicKey());
						ICPBravoCertificate issuer = cert instanceof ICPBravoCertificate ? (ICPBravoCertificate) cert : new ICPBravoCertificate(cert);
						// the issuer can go on up the same chain
						if (issuer._chain == null)
							issuer._chain = _chain;
						return _issuer = issuer;
					} catch (Exception e) {
					}
				}
			}
		}

		if (_manager != null && (_issuer = _manager.findIssuer(this)) != null)
			return _issuer;
		if ((_issuer = ICPBravoManager.findIssuerInUsedCertificates(this)) != null)
			return _issuer;

		ICPBravoManager icpBrasil = ICPBravoManager.getICPBrasilManager();
		if (icpBrasil == null)
			throw new ManagerNotInitialedException();
		return _issuer = icpBrasil.findIssuer(this);
	}

	public ICPBravoCertificate getCertificateIssuer(ICPBravoManager manager) {
		return getCertificateIssuer(manager, true);
	}

	/**
	 * Procura o emissor só no manager dado e, achando, passa a usá-lo como emissor deste
	 * certificado.
	 * 
	 * @param verifyPublicKey exige que a chave do emissor confira a assinatura deste certificado
	 * @return o emissor encontrado no manager, ou null
	 */
	public ICPBravoCertificate getCertificateIssuer(ICPBravoManager manager, boolean verifyPublicKey) {
		if (isAutoSign())
			return _issuer = this;
		if (manager == null)
			return null;
		ICPBravoCertificate issuer = manager.findIssuer(this, verifyPublicKey);
		if (issuer != null)
			_issuer = issuer;
		return issuer;
	}

	public void setCertificateIssuer(ICPBravoCertificate issuer) {
		_issuer = issuer;
	}

	/**
	 * A AC emissora: o emissor, os endereços de LCR deste certificado e o endereço OCSP do
	 * AuthorityInfoAccess.
	 */
	public ICPBravoCA getIssuerObject() throws ManagerNotInitialedException {
		return new ICPBravoCA(_manager, getIssuerName(), getCertificateIssuer(), getCRLDistributionPointsExtensions(), getOCSPUrl());
	}

	/**
	 * The CN of the issuer name (the whole name when it has no CN).
	 */
	public String getIssuerName() {
		return getCommonName(_structure.getIssuer(), getIssuerX500Principal());
	}

	public Vector<CertificateAttribute> getIssuerDNKeys() {
		return ICPBravoUtil.CVSCreate(getIssuerDN().toString());
	}

	/**
	 * Nome do emissor e número de série, como nas referências de certificado do CAdES.
	 */
	public IssuerSerial getIssuerSerial() {
		return new IssuerSerial(getIssuerGeneralNames(), new DERInteger(getSerialNumber()));
	}

	public GeneralNames getIssuerGeneralNames() {
		return new GeneralNames(new GeneralName(_structure.getIssuer()));
	}

	//------------------------------------------------------------------------------
	// Revogação
	//------------------------------------------------------------------------------

	public ICPBravoCRL getCrl() throws Exception {
		return getCrl(null, null);
	}

	/**
	 * A primeira LCR válida dos pontos de distribuição, conferida com a chave do emissor quando
	 * ele é conhecido.
	 */
	public ICPBravoCRL getCrl(String gatewayVerificacaoCRL, ProxyInfo proxyInfo) throws Exception {
		ICPBravoCA ca = getIssuerObject();
		ICPBravoCertificate issuer = ca.getIssuerCertificate();
		return ca.getValidCRL(issuer == null ? null : issuer.getPublicKey(), gatewayVerificacaoCRL, proxyInfo);
	}

	/**
	 * Uma LCR por ponto de distribuição. Os endereços que falham ficam de fora; se todos falham,
	 * o último erro é lançado.
	 */
	public List<ICPBravoCRL> getAllCRL(String gatewayVerificacaoCRL, ProxyInfo proxyInfo) throws Exception {
		ICPBravoCA ca = getIssuerObject();
		ICPBravoCertificate issuer = ca.getIssuerCertificate();
		List<ICPBravoCRL> toRet = new ArrayList<ICPBravoCRL>();
		Exception lastException = null;
		for (int i = 0; i < ca.countCrls(); i++) {
			try {
				ICPBravoCRL crl = ca.getValidCRL(i, gatewayVerificacaoCRL, proxyInfo);
				if (issuer != null)
					crl.verify(issuer.getPublicKey());
				toRet.add(crl);
			} catch (Exception e) {
				lastException = e;
			}
		}
		if (toRet.isEmpty() && lastException != null)
			throw lastException;
		return toRet;
	}

	/**
	 * Revocation check through the CRL only.
	 */
	public void CRLVerify(String gatewayVerificacaoCRL, ProxyInfo proxyInfo) throws Exception {
		getCrl(gatewayVerificacaoCRL, proxyInfo).verify(this);
	}

	/**
	 * Revocation check as the issuing CA does it: OCSP when the certificate names a responder,
	 * otherwise the CRL.
	 */
	public void verifyRevogation(String gatewayVerificacaoCRL, ProxyInfo proxyInfo) throws Exception {
		getIssuerObject().verify(this, gatewayVerificacaoCRL, proxyInfo);
	}

	public boolean hasOCSP() {
		return getOCSPUrl() != null;
	}

	/**
	 * The first OCSP location (id-ad-ocsp URI) in AuthorityInfoAccess, or null.
	 */
	private String getOCSPUrl() {
		try {
			DERObject obj = getExtensionObject(X509Extensions.AuthorityInfoAccess);
			if (obj != null) {
				for (AccessDescription desc : AuthorityInformationAccess.getInstance(obj).getAccessDescriptions()) {
					if (desc.getAccessMethod().equals(AccessDescription.id_ad_ocsp)
							&& desc.getAccessLocation().getTagNo() == GeneralName.uniformResourceIdentifier)
						return ((DERIA5String) desc.getAccessLocation().getName()).getString();
				}
			}
		} catch (StreamOperationException e) {
		}
		return null;
	}

	//------------------------------------------------------------------------------
	// Validação
	//------------------------------------------------------------------------------

	/**
	 * Validade na data atual e assinatura conferida com a chave do emissor.
	 * 
	 * @throws CertificadoExpiradoException fora do prazo de validade
	 * @throws InvalidCertificateException emissor não encontrado ou assinatura que não confere
	 */
	public void tryValidate() throws CertificadoExpiradoException, InvalidCertificateException {
		try {
			checkValidity(ICPBravoManager.getCurrentTime());
		} catch (CertificateException e) {
			throw new CertificadoExpiradoException();
		}
		try {
			ICPBravoCertificate issuer = getCertificateIssuer();
			if (issuer == null)
				throw new InvalidCertificateException();
			verify(issuer.getPublicKey());
		} catch (ManagerNotInitialedException e) {
			throw new InvalidCertificateException();
		} catch (GeneralSecurityException e) {
			throw new InvalidCertificateException();
		}
	}

	/**
	 * Against the trusted key store (ICPBravoManager.loadTrustedManager).
	 */
	public void tryTrustedValidate() throws NotTrustedCertificateException {
		tryTrustedValidate(ICPBravoManager.loadTrustedManager());
	}

	/**
	 * Sobe a cadeia, conferindo cada assinatura, até chegar a um certificado que está no manager
	 * confiável ou que foi emitido por um que está.
	 * 
	 * @throws NotTrustedCertificateException a cadeia não chega aos certificados confiáveis
	 */
	public void tryTrustedValidate(ICPBravoManager trustedChain) throws NotTrustedCertificateException {
		List<ICPBravoCertificate> visited = new ArrayList<ICPBravoCertificate>();
		ICPBravoCertificate cert = this;
		while (trustedChain != null && cert != null && !visited.contains(cert)) {
			visited.add(cert);
			if (trustedChain.find(cert) != null || trustedChain.findIssuer(cert) != null)
				return;
			if (cert.isAutoSign())
				break;
			ICPBravoCertificate issuer;
			try {
				issuer = cert.getCertificateIssuer();
				if (issuer != null)
					cert.verify(issuer.getPublicKey());
			} catch (Exception e) {
				break;
			}
			cert = issuer;
		}
		throw new NotTrustedCertificateException(this);
	}

	/**
	 * Confere a assinatura de cada certificado da cadeia com a chave do seu emissor, até a raiz
	 * (que confere consigo mesma).
	 * 
	 * @throws IssuerNullException um emissor não foi encontrado
	 * @throws IssuerIsNotCAException um emissor não é AC
	 * @throws CertificateCouldNotBeVerifyException uma assinatura não confere
	 */
	public void verifyAllSignatures() throws IssuerNullException, IssuerIsNotCAException, CertificateCouldNotBeVerifyException,
			ManagerNotInitialedException {
		List<ICPBravoCertificate> visited = new ArrayList<ICPBravoCertificate>();
		ICPBravoCertificate cert = this;
		while (!visited.contains(cert)) {
			visited.add(cert);
			ICPBravoCertificate issuer = cert.isAutoSign() ? cert : cert.getCertificateIssuer();
			if (issuer == null)
				throw new IssuerNullException();
			if (issuer != cert && issuer.getVersion() >= 3 && issuer.getBasicConstraints() < 0)
				throw new IssuerIsNotCAException();
			try {
				cert.verify(issuer.getPublicKey());
			} catch (GeneralSecurityException e) {
				throw new CertificateCouldNotBeVerifyException();
			}
			cert = issuer;
		}
	}

	/**
	 * Com a cadeia ICP-Brasil (ICPBravoManager.getICPBrasilManager) e a cadeia conferida.
	 * 
	 * @param verifyValidity também exige que o certificado esteja válido agora
	 */
	public void verifyICPBrasilRules(boolean verifyValidity) throws CertificateErrorsException {
		verifyICPBrasilRules(ICPBravoManager.getICPBrasilManager(), verifyValidity, true);
	}

	/**
	 * Como validateICPBrasilRules, lançando os erros.
	 * 
	 * @param verifyValidity também exige que o certificado esteja válido agora
	 * @throws CertificateErrorsException a mensagem traz um erro por linha ("\r\n")
	 */
	public void verifyICPBrasilRules(ICPBravoManager trustedChain, boolean verifyValidity, boolean verifyChain)
			throws CertificateErrorsException {
		ICPBravoValidationResults vr = validateICPBrasilRules(trustedChain, verifyChain);
		if (verifyValidity)
			vr.mergeWith(validateValidity(ICPBravoManager.getCurrentTime()));
		if (vr.hasErros())
			throw new CertificateErrorsException("O certificado " + getName() + " não está em conformidade com a ICP-Brasil",
					new ArrayList<String>(vr.getErrors()));
	}

	/**
	 * Regras do DOC-ICP-04 lidas do certificado: versão 3, titular "O=ICP-Brasil, C=BR", KeyUsage
	 * crítica; numa AC, keyCertSign; num certificado de usuário, política ICP-Brasil, ponto de
	 * distribuição de LCR, dados do titular (2.16.76.1.3.1 ou 2.16.76.1.3.4) no nome alternativo e
	 * chave RSA de 1024 bits ou mais.
	 * 
	 * @param verifyChain também exige que a cadeia chegue aos certificados de trustedChain
	 */
	public ICPBravoValidationResults validateICPBrasilRules(ICPBravoManager trustedChain, boolean verifyChain) {
		ICPBravoValidationResults vr = new ICPBravoValidationResults();
		String name = getName();

		if (getVersion() != 3)
			vr.addError("O certificado %s não é um certificado X.509 versão 3", name);
		if (!isICPBrasil())
			vr.addError("O nome do titular do certificado %s não tem O=ICP-Brasil", name);
		if (!"BR".equalsIgnoreCase(ICPBravoUtil.CVSsearch(getSubjectDNKeys(), "C")))
			vr.addError("O nome do titular do certificado %s não tem C=BR", name);

		boolean[] keyUsage = getKeyUsage();
		Set<String> critical = getCriticalExtensionOIDs();
		if (keyUsage == null)
			vr.addError("O certificado %s não tem a extensão KeyUsage", name);
		else if (critical == null || !critical.contains(X509Extensions.KeyUsage.getId()))
			vr.addError("A extensão KeyUsage do certificado %s não é crítica", name);

		if (getBasicConstraints() >= 0) {
			if (keyUsage != null && (keyUsage.length < 6 || !keyUsage[5]))
				vr.addError("O certificado de AC %s não tem o uso keyCertSign", name);
		} else {
			String type = getOIDType();
			if (type == null || !type.startsWith(OID_ICP_POLICIES + "2."))
				vr.addError("O certificado %s não tem uma política de certificado da ICP-Brasil", name);
			if (getCRLDistributionPointsExtensions().isEmpty())
				vr.addError("O certificado %s não indica o ponto de distribuição da LCR", name);
			if (getOtherName(OID_PF) == null && getOtherName(OID_PF_RESPONSAVEL) == null)
				vr.addError("O nome alternativo do certificado %s não tem os dados do titular (2.16.76.1.3.1 ou 2.16.76.1.3.4)", name);
			if (getPublicKey() instanceof RSAPublicKey && getKeyLengh() < 1024)
				vr.addError("A chave do certificado %s tem menos de 1024 bits", name);
		}

		if (verifyChain) {
			if (trustedChain == null)
				vr.addError("A cadeia de certificados confiáveis da ICP-Brasil não foi carregada");
			else {
				getCertificateIssuer(trustedChain);
				try {
					tryTrustedValidate(trustedChain);
				} catch (NotTrustedCertificateException e) {
					vr.addError("%s", e.getMessage());
				}
			}
		}
		return vr;
	}

	/**
	 * @param date data de referência (null: agora)
	 */
	public ICPBravoValidationResults validateValidity(Date date) {
		ICPBravoValidationResults vr = new ICPBravoValidationResults();
		if (date == null)
			date = ICPBravoManager.getCurrentTime();
		String format = "dd/MM/yyyy HH:mm:ss";
		if (date.before(getNotBefore()))
			vr.addError("O certificado %s só é válido a partir de %s", getName(), ICPBravoUtil.formatDate(getNotBefore(), format));
		else if (date.after(getNotAfter()))
			vr.addError("O certificado %s expirou em %s", getName(), ICPBravoUtil.formatDate(getNotAfter(), format));
		return vr;
	}

	//------------------------------------------------------------------------------
	// Titular e campos ICP-Brasil
	//------------------------------------------------------------------------------

	/**
	 * The CN of the subject name (the whole name when it has no CN). In ICP-Brasil certificates it
	 * reads "NOME:CPF" or "NOME:CNPJ".
	 */
	public String getName() {
		return getCommonName(_structure.getSubject(), getSubjectX500Principal());
	}

	/**
	 * getName without the ":documento" suffix of ICP-Brasil names.
	 */
	public String getClearName() {
		String name = getName();
		int pos = name.lastIndexOf(':');
		if (pos > 0 && name.substring(pos + 1).trim().matches("[0-9]+"))
			return name.substring(0, pos).trim();
		return name;
	}

	private static String getCommonName(X509Name name, X500Principal principal) {
		Vector<?> cns = name.getValues(X509Name.CN);
		if (cns.isEmpty())
			return principal.getName();
		return cns.get(0).toString();
	}

	public Vector<CertificateAttribute> getSubjectDNKeys() {
		return ICPBravoUtil.CVSCreate(getSubjectDN().toString());
	}

	/**
	 * CPF do titular (2.16.76.1.3.1) ou do responsável (2.16.76.1.3.4), ou null.
	 */
	public String getCPF() {
		return getPFField(8, 19);
	}

	/**
	 * Data de nascimento do titular (2.16.76.1.3.1) ou do responsável (2.16.76.1.3.4), ou null.
	 */
	public Date getDtNascimento() {
		return parseDate(getPFField(0, 8));
	}

	/**
	 * CNPJ da pessoa jurídica titular (2.16.76.1.3.3), ou null.
	 */
	public String getCNPJ() {
		return notZero(getOtherName(OID_CNPJ));
	}

	/**
	 * Nome do responsável pelo certificado (2.16.76.1.3.2), ou null.
	 */
	public String getResponsavel() {
		String responsavel = getOtherName(OID_RESPONSAVEL);
		return responsavel == null || responsavel.trim().length() == 0 ? null : responsavel.trim();
	}

	/**
	 * O rfc822Name do nome alternativo ou, sem ele, o e-mail do nome do titular; null sem nenhum.
	 */
	public String getEmail() {
		try {
			for (SubjectAlternativeNamesExtensions san : readSubjectAlternativeNamesExtensions())
				if (san._tagNo == GeneralName.rfc822Name)
					return san._value;
		} catch (StreamOperationException e) {
		}
		Vector<?> emails = _structure.getSubject().getValues(X509Name.EmailAddress);
		return emails.isEmpty() ? null : emails.get(0).toString();
	}

	/**
	 * The holder's document: the CNPJ, or else the CPF.
	 */
	public String getDocumentNumber() {
		String cnpj = getCNPJ();
		return cnpj != null ? cnpj : getCPF();
	}

	/**
	 * The ICP-Brasil policy OID of the certificate cut to the type (2.16.76.1.2.3.10 gives
	 * 2.16.76.1.2.3, the A3 policy), or null when it has no ICP-Brasil policy.
	 */
	public String getOIDType() {
		try {
			for (CertificateAttribute policy : getCertificatePoliciesExtensions()) {
				if (policy.getKey().startsWith(OID_ICP_POLICIES)) {
					String[] arcs = policy.getKey().split("\\.");
					StringBuilder type = new StringBuilder(arcs[0]);
					for (int i = 1; i < Math.min(arcs.length, 6); i++)
						type.append('.').append(arcs[i]);
					return type.toString();
				}
			}
		} catch (StreamOperationException e) {
		}
		return null;
	}

	/**
	 * "A1" a "A4" (assinatura) ou "S1" a "S4" (sigilo), pela política do certificado.
	 * 
	 * @throws UnknowException the certificate has no such policy
	 */
	public String getICPType() throws UnknowException {
		int type = getICPTypeNumber();
		if (type >= 1 && type <= 4)
			return "A" + type;
		if (type >= 101 && type <= 104)
			return "S" + (type - 100);
		throw new UnknowException();
	}

	/**
	 * Last arc of the 2.16.76.1.2.x policy type, or -1.
	 */
	private int getICPTypeNumber() {
		String type = getOIDType();
		if (type == null || !type.startsWith(OID_ICP_POLICIES + "2."))
			return -1;
		try {
			return Integer.parseInt(type.substring(type.lastIndexOf('.') + 1));
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * Certificado de assinatura: A1, A2, A3 ou A4.
	 */
	public boolean isToSign() {
		int type = getICPTypeNumber();
		return type >= 1 && type <= 4;
	}

	/**
	 * Certificado de sigilo: S1, S2, S3 ou S4.
	 */
	public boolean isSecrecy() {
		int type = getICPTypeNumber();
		return type >= 101 && type <= 104;
	}

	/**
	 * The subject name has O=ICP-Brasil.
	 */
	public boolean isICPBrasil() {
		for (Object o : _structure.getSubject().getValues(X509Name.O))
			if ("ICP-Brasil".equalsIgnoreCase(o.toString().trim()))
				return true;
		return false;
	}

	/**
	 * One of the roots of the ICP-Brasil root manager.
	 */
	public boolean isICPBrasilRoot() {
		ICPBravoManager roots = ICPBravoManager.getICPBrasilRootManager();
		return isAutoSign() && roots != null && roots.find(this) != null;
	}

	/**
	 * The certificate carries user attributes (the SubjectDirectoryAttributes extension), so
	 * signatures made with it reference them as attribute certificates do.
	 */
	public boolean isUserAttributeCertificate() {
		return getExtensionValue(X509Extensions.SubjectDirectoryAttributes.getId()) != null;
	}

	/**
	 * Texto com todos os campos do certificado.
	 */
	public String getDescription() {
		return _certificate.toString();
	}

	/**
	 * Issuer name and serial number, unique for a certificate.
	 */
	public String getUniqueID() {
		return getIssuerX500Principal().getName() + ":" + getSerialNumber().toString(16);
	}

	/**
	 * A text field of the otherName with the given OID, or null.
	 */
	private String getOtherName(String oid) {
		try {
			for (SubjectAlternativeNamesExtensions san : readSubjectAlternativeNamesExtensions())
				if (oid.equals(san._oid))
					return san._value;
		} catch (StreamOperationException e) {
		}
		return null;
	}

	/**
	 * Positions [begin, end) of the person data (nascimento 8, CPF 11, NIS 11, RG 15, órgão
	 * expedidor/UF 6) of 2.16.76.1.3.1, or else of 2.16.76.1.3.4; null when absent or zeros.
	 */
	private String getPFField(int begin, int end) {
		String data = getOtherName(OID_PF);
		if (data == null)
			data = getOtherName(OID_PF_RESPONSAVEL);
		return field(data, begin, end);
	}

	/**
	 * The field, trimmed; null when out of the value or only zeros (the generator's padding for
	 * an absent field).
	 */
	private static String field(String data, int begin, int end) {
		if (data == null || data.length() < end)
			return null;
		return notZero(data.substring(begin, end));
	}

	private static String notZero(String value) {
		if (value == null)
			return null;
		value = value.trim();
		return value.length() == 0 || value.matches("0+") ? null : value;
	}

	/**
	 * ddMMyyyy, as the generator writes it.
	 */
	private static Date parseDate(String ddMMyyyy) {
		if (ddMMyyyy == null)
			return null;
		SimpleDateFormat format = new SimpleDateFormat("ddMMyyyy");
		format.setLenient(false);
		try {
			return format.parse(ddMMyyyy);
		} catch (ParseException e) {
			return null;
		}
	}

	//------------------------------------------------------------------------------
	// Extensões
	//------------------------------------------------------------------------------

	/**
	 * Informações agregadas ao certificado por quem o usa (por exemplo, os atributos da
	 * assinatura em que ele está).
	 */
	public Vector<CertificateAttribute> getGeneralInformation() {
		return _generalInformation;
	}

	public void addGeneralInformation(CertificateAttribute attribute) {
		_generalInformation.add(attribute);
	}

	/**
	 * The extension's value read as ASN.1, or null when the certificate does not have it.
	 */
	private DERObject getExtensionObject(DERObjectIdentifier oid) throws StreamOperationException {
		X509Extensions extensions = getTBSCertificateStructure().getExtensions();
		if (extensions == null)
			return null;
		X509Extension extension = extensions.getExtension(oid);
		if (extension == null)
			return null;
		return ICPBravoUtil.getDERObject(extension.getValue().getOctets());
	}

	/**
	 * As entradas do nome alternativo do titular, na ordem do certificado.
	 */
	public Vector<SubjectAlternativeNamesExtensions> readSubjectAlternativeNamesExtensions() throws StreamOperationException {
		Vector<SubjectAlternativeNamesExtensions> toRet = new Vector<SubjectAlternativeNamesExtensions>();
		DERObject obj = getExtensionObject(X509Extensions.SubjectAlternativeName);
		if (obj != null) {
			try {
				for (GeneralName name : GeneralNames.getInstance(obj).getNames())
					toRet.add(new SubjectAlternativeNamesExtensions(name));
			} catch (RuntimeException e) {
				// a malformed entry
				throw new StreamOperationException();
			}
		}
		return toRet;
	}

	/**
	 * O nome alternativo como está no certificado: chave OID do otherName (ou o tipo do
	 * GeneralName) e o valor em texto.
	 */
	public Vector<CertificateAttribute> getSubjectAlternativeNamesExtensions() throws StreamOperationException {
		Vector<CertificateAttribute> toRet = new Vector<CertificateAttribute>();
		for (SubjectAlternativeNamesExtensions san : readSubjectAlternativeNamesExtensions())
			toRet.add(new CertificateAttribute(san._oid != null ? san._oid : SubjectAlternativeNamesExtensions.TAGS[san._tagNo], san._value));
		return toRet;
	}

	/**
	 * Os campos ICP-Brasil do nome alternativo separados (CPF, data de nascimento, NIS, RG,
	 * título de eleitor, CNPJ, ...), sem os campos vazios (zeros).
	 */
	public Vector<CertificateAttribute> constroiSubjectAlternativeNamesExtensions() throws StreamOperationException {
		Vector<CertificateAttribute> toRet = new Vector<CertificateAttribute>();
		for (SubjectAlternativeNamesExtensions san : readSubjectAlternativeNamesExtensions()) {
			String v = san._value;
			if (san._tagNo == GeneralName.rfc822Name) {
				add(toRet, "E-mail", v);
			} else if (OID_PF.equals(san._oid) || OID_PF_RESPONSAVEL.equals(san._oid)) {
				String suffix = OID_PF.equals(san._oid) ? "" : " do Responsável";
				Date nascimento = parseDate(field(v, 0, 8));
				add(toRet, "Data de Nascimento" + suffix, nascimento == null ? null : ICPBravoUtil.formatDate(nascimento, "dd/MM/yyyy"));
				add(toRet, "CPF" + suffix, field(v, 8, 19));
				add(toRet, "NIS" + suffix, field(v, 19, 30));
				add(toRet, "RG" + suffix, field(v, 30, 45));
				add(toRet, "Órgão Expedidor/UF" + suffix, field(v, 45, 51));
			} else if (OID_ELEITOR.equals(san._oid)) {
				add(toRet, "Título de Eleitor", field(v, 0, 12));
				add(toRet, "Zona Eleitoral", field(v, 12, 15));
				add(toRet, "Seção Eleitoral", field(v, 15, 19));
				add(toRet, "Município/UF Eleitoral", field(v, 19, 41));
			} else if (OID_RESPONSAVEL.equals(san._oid)) {
				add(toRet, "Responsável", v);
			} else if (OID_CNPJ.equals(san._oid)) {
				add(toRet, "CNPJ", v);
			} else if (OID_INSS.equals(san._oid) || OID_INSS_PJ.equals(san._oid)) {
				add(toRet, "INSS/CEI", v);
			} else if (OID_NOME_EMPRESARIAL.equals(san._oid)) {
				add(toRet, "Nome Empresarial", v);
			} else if (OID_RIC.equals(san._oid)) {
				add(toRet, "RIC", v);
			} else if (OID_REGISTRO.equals(san._oid)) {
				add(toRet, "Número de Registro", v);
			}
		}
		return toRet;
	}

	private static void add(Vector<CertificateAttribute> attributes, String key, String value) {
		value = notZero(value);
		if (value != null)
			attributes.add(new CertificateAttribute(key, value));
	}

	/**
	 * Uma entrada por política: chave o OID da política, valor o endereço da DPC (qualificador
	 * id-qt-cps) ou null.
	 */
	public Vector<CertificateAttribute> getCertificatePoliciesExtensions() throws StreamOperationException {
		Vector<CertificateAttribute> toRet = new Vector<CertificateAttribute>();
		DERObject obj = getExtensionObject(X509Extensions.CertificatePolicies);
		if (obj == null)
			return toRet;
		try {
			ASN1Sequence policies = ASN1Sequence.getInstance(obj);
			for (int i = 0; i < policies.size(); i++) {
				PolicyInformation policy = PolicyInformation.getInstance(policies.getObjectAt(i));
				String cps = null;
				ASN1Sequence qualifiers = policy.getPolicyQualifiers();
				for (int j = 0; qualifiers != null && j < qualifiers.size() && cps == null; j++) {
					PolicyQualifierInfo qualifier = PolicyQualifierInfo.getInstance(qualifiers.getObjectAt(j));
					if (qualifier.getPolicyQualifierId().equals(PolicyQualifierId.id_qt_cps))
						cps = ((DERIA5String) qualifier.getQualifier()).getString();
				}
				toRet.add(new CertificateAttribute(policy.getPolicyIdentifier().getId(), cps));
			}
		} catch (RuntimeException e) {
			throw new StreamOperationException();
		}
		return toRet;
	}

	/**
	 * Os usos marcados na KeyUsage: chave o nome do uso, valor a descrição.
	 */
	public Vector<CertificateAttribute> getKeyUsageExtension() {
		Vector<CertificateAttribute> toRet = new Vector<CertificateAttribute>();
		boolean[] keyUsage = getKeyUsage();
		for (int i = 0; keyUsage != null && i < keyUsage.length && i < KEY_USAGES.length; i++)
			if (keyUsage[i])
				toRet.add(new CertificateAttribute(KEY_USAGES[i], KEY_USAGES_DESC[i]));
		return toRet;
	}

	/**
	 * Os propósitos da ExtendedKeyUsage: chave o OID, valor a descrição (o OID quando não é
	 * conhecido).
	 */
	public Vector<CertificateAttribute> getEnhancedKeyUsageExtension() {
		Vector<CertificateAttribute> toRet = new Vector<CertificateAttribute>();
		for (String oid : getExtendedKeyUsageOIDs()) {
			String description = oid;
			for (String[] purpose : KEY_PURPOSES)
				if (purpose[0].equals(oid))
					description = purpose[1];
			toRet.add(new CertificateAttribute(oid, description));
		}
		return toRet;
	}

	private List<String> getExtendedKeyUsageOIDs() {
		try {
			List<String> usages = getExtendedKeyUsage();
			if (usages != null)
				return usages;
		} catch (CertificateParsingException e) {
		}
		return new ArrayList<String>();
	}

	/**
	 * Os endereços (URI) dos pontos de distribuição de LCR, com as chaves "cdp_N".
	 */
	public Vector<CertificateAttribute> getCRLDistributionPointsExtensions() {
		Vector<CertificateAttribute> toRet = new Vector<CertificateAttribute>();
		try {
			DERObject obj = getExtensionObject(X509Extensions.CRLDistributionPoints);
			if (obj != null) {
				DistributionPoint[] cdp = CRLDistPoint.getInstance(obj).getDistributionPoints();
				for (int i = 0; cdp != null && i < cdp.length; i++) {
					DistributionPointName dpn = cdp[i].getDistributionPoint();
					if (dpn != null && dpn.getType() == DistributionPointName.FULL_NAME) {
						GeneralName[] nomes = GeneralNames.getInstance(dpn.getName()).getNames();
						for (int j = 0; nomes != null && j < nomes.length; j++) {
							if (nomes[j].getTagNo() == GeneralName.uniformResourceIdentifier) {
								toRet.add(new CertificateAttribute("cdp_" + String.valueOf(toRet.size()), ((DERIA5String) nomes[j].getName()).getString()));
							}
						}
					}
				}
			}
		} catch (StreamOperationException e) {
		}
		return toRet;
	}

	public boolean isKeyUsageExtensionDigitalSignature() {
		boolean[] keyUsage = getKeyUsage();
		return keyUsage != null && keyUsage.length > 0 && keyUsage[0];
	}

	public boolean isKeyUsageExtensionNonRepudiation() {
		boolean[] keyUsage = getKeyUsage();
		return keyUsage != null && keyUsage.length > 1 && keyUsage[1];
	}

	public boolean isEnhancedKeyUsageExtensionTimeStamping() {
		return getExtendedKeyUsageOIDs().contains(KP_TIMESTAMPING);
	}

	public boolean isEnhancedKeyUsageExtensionOCSPSigning() {
		return getExtendedKeyUsageOIDs().contains(KP_OCSPSIGNING);
	}

	/**
	 * The SubjectKeyIdentifier extension, or null when the certificate does not have it.
	 */
	public SubjectKeyIdentifier getSubjectKeyIdentifierFromExtension() throws StreamOperationException {
		DERObject obj = getExtensionObject(X509Extensions.SubjectKeyIdentifier);
		return obj == null ? null : SubjectKeyIdentifier.getInstance(obj);
	}

	/**
	 * The SubjectKeyIdentifier extension or, without it, the SHA-1 of the public key (RFC 5280,
	 * 4.2.1.2, method 1).
	 */
	public SubjectKeyIdentifier getSubjectKeyIdentifier() throws StreamOperationException {
		SubjectKeyIdentifier toRet = getSubjectKeyIdentifierFromExtension();
		return toRet != null ? toRet : new SubjectKeyIdentifier(_structure.getSubjectPublicKeyInfo());
	}

	//------------------------------------------------------------------------------
	// Algoritmos e codificação
	//------------------------------------------------------------------------------

	/**
	 * The certificate's signature algorithm, with the provider of its manager (the SDK's when it
	 * has none) and its key length.
	 */
	public SignatureAlgorithm getSignatureAlgorithm() throws NoSuchAlgorithmException, NotSuportedAlgorithmException {
		Provider provider = _manager != null && _manager.getProvider() != null ? _manager.getProvider() : ICPBravoManager.getICPBravoProvider();
		return SignatureAlgorithm.getInstance(provider, getSigAlgOID(), getKeyLengh());
	}

	/**
	 * Tamanho da chave pública em bits (módulo RSA, primo DSA, ordem EC); 0 para outras chaves.
	 */
	public int getKeyLengh() {
		PublicKey key = getPublicKey();
		if (key instanceof RSAPublicKey)
			return ((RSAPublicKey) key).getModulus().bitLength();
		if (key instanceof DSAPublicKey)
			return ((DSAPublicKey) key).getParams().getP().bitLength();
		if (key instanceof ECPublicKey)
			return ((ECPublicKey) key).getParams().getOrder().bitLength();
		return 0;
	}

	/**
	 * The algorithm of the subject public key (rsaEncryption for RSA keys).
	 */
	public AlgorithmIdentifier getKeyEncodeAlgorithm() {
		return _structure.getSubjectPublicKeyInfo().getAlgorithmId();
	}

	/**
	 * Resumo do certificado codificado, com o algoritmo de resumo da assinatura dele.
	 */
	public byte[] getCertificateHash() throws CertificateEncodingException, NoSuchAlgorithmException, NotSuportedAlgorithmException {
		return getSignatureAlgorithm().getDigest().digest(getEncoded());
	}

	public X509CertificateStructure getCertificateStructure() {
		return _structure;
	}

	public TBSCertificateStructure getTBSCertificateStructure() {
		return _structure.getTBSCertificate();
	}

	/**
	 * Elemento Cert do XAdES: CertDigest (método e valor) e IssuerSerial.
	 */
	public Element getXMLCert(Document doc, String prefix) throws Exception {
		DigestAlgorithm digest = getSignatureAlgorithm().getDigest();
		Element elCert = doc.createElement(prefix + "Cert");
		elCert.appendChild(digest.getXMLDigest(doc, prefix, getEncoded(), getCertificateHash()));

		Element elIssuerSerial = doc.createElement(prefix + "IssuerSerial");
		Element elIssuerName = doc.createElement("ds:X509IssuerName");
		elIssuerName.appendChild(doc.createTextNode(getIssuerX500Principal().getName()));
		elIssuerSerial.appendChild(elIssuerName);
		Element elSerialNumber = doc.createElement("ds:X509SerialNumber");
		elSerialNumber.appendChild(doc.createTextNode(getSerialNumber().toString()));
		elIssuerSerial.appendChild(elSerialNumber);
		elCert.appendChild(elIssuerSerial);
		return elCert;
	}

	public String getPEM() throws CertificateEncodingException {
		return new BytesContent(getEncoded()).getPEMEncoded("CERTIFICATE");
	}

	/**
	 * Este certificado e os emissores em PEM, um depois do outro.
	 */
	public String getPEMAndChain() throws CertificateEncodingException, ManagerNotInitialedException {
		StringBuilder toRet = new StringBuilder();
		for (ICPBravoCertificate cert : getCertificateChain()) {
			if (toRet.length() > 0)
				toRet.append("\n");
			toRet.append(cert.getPEM());
		}
		return toRet.toString();
	}

	/**
	 * PKCS#7 só de certificados com este certificado e os emissores.
	 */
	public byte[] getP7B() throws CertificateException, ManagerNotInitialedException {
		return CertificateFactory.getInstance("X.509").generateCertPath(Arrays.asList(getCertificateChain())).getEncoded("PKCS7");
	}

	public String getP7BPEM() throws CertificateException, ManagerNotInitialedException {
		return new BytesContent(getP7B()).getPEMEncoded("PKCS7");
	}
}
