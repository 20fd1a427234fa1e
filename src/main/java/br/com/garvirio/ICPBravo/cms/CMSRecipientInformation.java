/*
 * Represents one recipient of a CMS enveloped message. It covers both a recipient read from a
 * parsed RecipientInfo and one built in order to encrypt for someone. Four nested subclasses cover
 * key transport, key agreement, KEK and password recipients, and getInstance picks one by the
 * ASN.1 type inside a RecipientInfo. To decrypt, getContent resolves the key-encryption algorithm,
 * lets the subclass recover the content-encryption key from the stored encrypted key bytes, and
 * then decrypts the content with that key. To encrypt, getRecipientInfo has the subclass wrap a
 * given content key and caches the structure it returns. An X509CertSelector holds the recipient's
 * identity, and equals and hashCode are driven by it.
 */
package br.com.garvirio.ICPBravo.cms;

import br.com.garvirio.ICPBravo.algorithm.CryptographicAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.asymmetric.AsymmetricAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.pbe.PBEAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.symmetric.SymmetricAlgorithm;
import br.com.garvirio.ICPBravo.applet.ConfiguracaoApplet;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.KEKIdentifier;
import org.bouncycastle.asn1.cms.KEKRecipientInfo;
import org.bouncycastle.asn1.cms.KeyAgreeRecipientIdentifier;
import org.bouncycastle.asn1.cms.KeyAgreeRecipientInfo;
import org.bouncycastle.asn1.cms.KeyTransRecipientInfo;
import org.bouncycastle.asn1.cms.OriginatorIdentifierOrKey;
import org.bouncycastle.asn1.cms.OriginatorPublicKey;
import org.bouncycastle.asn1.cms.PasswordRecipientInfo;
import org.bouncycastle.asn1.cms.RecipientEncryptedKey;
import org.bouncycastle.asn1.cms.RecipientIdentifier;
import org.bouncycastle.asn1.cms.RecipientInfo;
import org.bouncycastle.asn1.cms.SignerIdentifier;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificateStructure;
import br.com.garvirio.ICPBravo.certs.CertificateAttribute;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoPrincipal;
import br.com.garvirio.ICPBravo.exceptions.UnknowTypeException;
import br.com.garvirio.ICPBravo.util.Arrays;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import com.sun.org.apache.xml.internal.security.keys.KeyInfo;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.Vector;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyAgreement;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

/** 
 * abstract base class for an RecipientInformation object. This can be used
 * to extract the content from an enveloped message.
 */
public abstract class CMSRecipientInformation
{
    /**
     * Set by the parsing constructors; for built recipients it stays null until the first
     * getRecipientInfo call fills it.
     */
    protected RecipientInfo         _recipientInfo;
    /**
     * Encrypted content-key octets taken from a parsed structure; getContent passes them to
     * getDecryptKey. The building constructors and the key-agreement parser leave it null.
     */
    protected byte[]	_keyData;
    /**
     * Recipient identity: issuer and serial number, or a key identifier. Password recipients leave
     * it null, and the private getters then report every part as null.
     */
    protected X509CertSelector _RecipientId = null;
    /**
     * For key agreement this is the agreement algorithm, whose parameters hold a nested
     * wrap-algorithm identifier; getKeyEncAlgorithm depends on that layout.
     */
    protected AlgorithmIdentifier _keyEncAlgorithmId;

    /**
     * Used by the building constructors, which have no RecipientInfo or encrypted key yet.
     */
    protected CMSRecipientInformation(
        AlgorithmIdentifier		keyEncAlgorithmId)
    	throws NoSuchAlgorithmException
    {
        this._keyEncAlgorithmId = keyEncAlgorithmId;
    }
    
    /**
     * Used when parsing: keeps the received structure so it is returned as is, and keeps the
     * encrypted key for later decryption.
     */
    protected CMSRecipientInformation(
    		RecipientInfo info,
    		AlgorithmIdentifier keyEncAlg,
    		byte[]	keyData)
    	throws NoSuchAlgorithmException
    {
    	this(keyEncAlg);
    	this._recipientInfo = info;
    	this._keyData = keyData;
    }
    
    /**
     * recover the content-encryption key from the encrypted key data.
     * 
     * @return the content-encryption key.
     */
    protected abstract Key getDecryptKey(CryptographicAlgorithm keyEncAlg, SymmetricAlgorithm encAlg, Key key, byte[] keyData)
    	throws NoSuchAlgorithmException, InvalidKeyException, IllegalBlockSizeException,
    	BadPaddingException, NoSuchPaddingException, InvalidAlgorithmParameterException, IOException;

    /**
     * Chooses the algorithm kind from the runtime subclass. Key transport gets an asymmetric
     * algorithm; the other subclasses get a symmetric wrap algorithm.
     */
    private CryptographicAlgorithm getKeyEncAlgorithm(Key key, Provider provider) throws NoSuchAlgorithmException{
        if (this instanceof CMSKeyTransRecipientInformation)
            return AsymmetricAlgorithm.getInstance(_keyEncAlgorithmId, provider);
        // The others wrap with a symmetric algorithm; key agreement names it in the parameters of
        // the agreement algorithm.
        return SymmetricAlgorithm.getInstance(this instanceof CMSKeyAgreeRecipientInformation ? AlgorithmIdentifier.getInstance(_keyEncAlgorithmId.getParameters()) : _keyEncAlgorithmId, provider);
    }

    /**
     * decrypt the content and return it
     * as a byte array.
     */
    public byte[] getContent(SymmetricAlgorithm encAlg, byte[] encry, Key key, Provider provider)
        throws NoSuchAlgorithmException, InvalidKeyException,
        IllegalBlockSizeException, BadPaddingException, NoSuchPaddingException, InvalidAlgorithmParameterException, IOException
    {
    	// The algorithm must be resolved first, because each subclass's getDecryptKey casts or
    	// uses it to unwrap the content key.
    	CryptographicAlgorithm keyEncAlg = getKeyEncAlgorithm(key, provider);
    	// The recovered key must match encAlg, since the subclasses name the unwrapped key after
    	// encAlg's cipher name.
    	Key secKey = getDecryptKey(keyEncAlg, encAlg, key, _keyData);
    	return encAlg.decrypt(encry, secKey);
    }
    
    /**
     * return the RecipientInfo struct for this recipient, building it
     * on first use.
     * 
     * @return  RecipientInfo
     */
    public RecipientInfo getRecipientInfo(SecretKey key, Provider keyProvider)
    throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, IOException{
    	// Only the first call wraps the key. Later calls return the cached structure even if a
    	// different key is passed, and parsed recipients never rebuild.
    	if(_recipientInfo == null)
    		_recipientInfo = getRecipientInfoASN1(getKeyEncAlgorithm(key, keyProvider), key);
    	return _recipientInfo;
    }
    
    protected abstract RecipientInfo getRecipientInfoASN1(CryptographicAlgorithm keyEncAlgorithm, SecretKey key)
    	throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException, IOException;

    /**
     * Reads from the identity selector, so a recipient without one yields null here and in the two
     * getters below.
     */
    private BigInteger getSerialNumber()
    {
        return _RecipientId == null ? null : _RecipientId.getSerialNumber();
    }

    private String getIssuerAsString()
    {
        return _RecipientId == null ? null : _RecipientId.getIssuerAsString();
    }

    private byte[] getSubjectKeyIdentifier()
    {
        return _RecipientId == null ? null : _RecipientId.getSubjectKeyIdentifier();
    }

    /**
     * Combines with XOR the key-identifier hash, the serial hash and the issuer string hash. Null
     * parts are skipped, so a recipient known only by issuer and serial hashes from those two
     * alone.
     */
    public int hashCode()
    {
    	int code = Arrays.hashCode(getSubjectKeyIdentifier());

        BigInteger serialNumber = getSerialNumber();
        if (serialNumber != null)
        {
            code ^= serialNumber.hashCode();
        }

        String issuer = getIssuerAsString();
        if (issuer != null)
        {
            code ^= issuer.hashCode();
        }

        return code;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj)
    {
        // Comparing with an IssuerAndSerialNumber checks the serial number and only the CN value
        // of each issuer. Two issuers that differ in other attributes but share a CN therefore
        // match.
        if (obj instanceof IssuerAndSerialNumber){
            IssuerAndSerialNumber iAndS = (IssuerAndSerialNumber)obj;
            BigInteger sn1 = getSerialNumber();
            BigInteger sn2 = iAndS.getSerialNumber().getValue();
            // Both issuer names go through their string forms, are split into attributes, and the
            // CN value is then looked up in each.
            Vector<CertificateAttribute> v1 = ICPBravoUtil.CVSCreate(getIssuerAsString());
            Vector<CertificateAttribute> v2 = ICPBravoUtil.CVSCreate(iAndS.getName().toString());
            String n1 = ICPBravoUtil.CVSsearch(v1, "CN");
            String n2 = ICPBravoUtil.CVSsearch(v2, "CN");
            return  equalsObj(sn1, sn2) &&
            		equalsObj(n1, n2);
        }else if(obj instanceof byte[]){
        	byte[] keyIdentifier = (byte[])obj;
        	return Arrays.areEqual(getSubjectKeyIdentifier(), keyIdentifier);
        }else if(obj instanceof SignerIdentifier){
        	SignerIdentifier sid = (SignerIdentifier)obj;
	        return _recipientInfo.getInfo().equals(sid);
        }else if(obj instanceof CMSRecipientInformation){
	        CMSRecipientInformation ri = (CMSRecipientInformation)obj;
	        return  Arrays.areEqual(getSubjectKeyIdentifier(), ri.getSubjectKeyIdentifier()) &&
	        			equalsObj(getSerialNumber(), ri.getSerialNumber()) &&
	        				 	equalsObj(getIssuerAsString(),ri.getIssuerAsString());
        }
        return false;
    }

    /**
     * Null-safe equality: two nulls are equal, and a null never equals a non-null value.
     */
    protected boolean equalsObj(Object obj1, Object obj2){
    	return obj1 != null ? obj1.equals(obj2) : obj2 == null;
    }
    
    /**
     * Creates an XML Security KeyInfo in doc, lets the subclass fill it through setKeyInfo, and
     * then appends its element under n.
     */
    public KeyInfo generateXMLSec(Document doc, Node n, SecretKey key,  Provider keyProvider) throws Exception
    {
    	KeyInfo keyInfo = new KeyInfo(doc);
    	setKeyInfo(keyInfo);
    	n.appendChild(keyInfo.getElement());
    	return keyInfo;
    }
    
    protected abstract void setKeyInfo(KeyInfo keyInfo);
    /**
     * class for holding a single RecipientInfo structure.
     */
    public static class CMSKeyTransRecipientInformation extends CMSRecipientInformation
    {
    	/**
    	 * The identifier written into the KeyTransRecipientInfo built by getRecipientInfoASN1.
    	 */
    	protected RecipientIdentifier _ridASN1;
    	/**
    	 * The recipient's public key, under which the content key is encrypted; only the building
    	 * constructors set it.
    	 */
    	protected PublicKey _publicKey;

    	/**
    	 * A tagged recipient identifier carries a subject key identifier; an untagged one carries
    	 * issuer and serial number. The selector is filled in the matching way.
    	 */
    	public CMSKeyTransRecipientInformation(RecipientInfo recipientInfo, KeyTransRecipientInfo info) throws IOException, NoSuchAlgorithmException{
    		super(recipientInfo, AlgorithmIdentifier.getInstance(info.getKeyEncryptionAlgorithm()), info.getEncryptedKey().getOctets());
    		_ridASN1 = info.getRecipientIdentifier();
    		_RecipientId = new X509CertSelector();
    		
    		if(_ridASN1.isTagged())
				_RecipientId.setSubjectKeyIdentifier(
					ASN1OctetString.getInstance(
						_ridASN1.getId()).getOctets());
    		else{
        		IssuerAndSerialNumber iAnds =  IssuerAndSerialNumber.getInstance( _ridASN1.getId());
        		// The issuer is set from the name's string form here, while the certificate
        		// constructor below sets it from the DER encoding.
        		_RecipientId.setIssuer(iAnds.getName().toString());
        		_RecipientId.setSerialNumber(iAnds.getSerialNumber().getValue());
    		}
    	}
    	/**
    	 * The key-encryption algorithm comes from the certificate. The recipient is identified by
    	 * the certificate's issuer and serial number.
    	 */
    	public CMSKeyTransRecipientInformation(ICPBravoCertificate certificate) throws CertificateEncodingException, IOException, NoSuchAlgorithmException {
    		super(certificate.getKeyEncodeAlgorithm());
    		TBSCertificateStructure tbs = certificate.getTBSCertificateStructure();
    		IssuerAndSerialNumber iAnds = new IssuerAndSerialNumber(tbs.getIssuer(), tbs.getSerialNumber().getValue());
    		_ridASN1 = new RecipientIdentifier(iAnds);
    		_publicKey = certificate.getPublicKey();
    		_RecipientId = new X509CertSelector();
    		_RecipientId.setIssuer(iAnds.getName().getEncoded());
    		_RecipientId.setSerialNumber(iAnds.getSerialNumber().getValue());
    	}
    	
    	/**
    	 * The key-encryption algorithm is derived from the public key's own encoding, and the
    	 * recipient is identified by the given key identifier.
    	 */
    	public CMSKeyTransRecipientInformation(
    			PublicKey	pubKey,
    			byte[] 	subKeyId) throws IOException, NoSuchAlgorithmException  
    	{
    		super(getKeyEncAlg(pubKey));
    		this._ridASN1 = new RecipientIdentifier(new DEROctetString(subKeyId));
    		this._publicKey = pubKey;
    		_RecipientId = new X509CertSelector();
    		_RecipientId.setSubjectKeyIdentifier(subKeyId);
    	}
    	
		/**
		 * Parses the key's encoded SubjectPublicKeyInfo and returns its algorithm identifier.
		 */
		private static AlgorithmIdentifier getKeyEncAlg(PublicKey pubKey) throws IOException {
    		return (SubjectPublicKeyInfo.getInstance(ASN1Object.fromByteArray(pubKey.getEncoded()))).getAlgorithmId();
    	}
		
		/* (non-Javadoc)
         * @see java.lang.Object#equals(java.lang.Object)
         */
        public boolean equals(Object obj)
        {
        	// A certificate is reduced to its issuer and serial number, so the base-class test
        	// applies (serial plus the issuer's CN).
        	if (obj instanceof ICPBravoCertificate){
	        	ICPBravoCertificate cert = (ICPBravoCertificate)obj;
		        TBSCertificateStructure tbs = cert.getTBSCertificateStructure();
		        IssuerAndSerialNumber sid = new IssuerAndSerialNumber(tbs.getIssuer(), tbs.getSerialNumber().getValue());
		        return super.equals(sid);
	        }
            return super.equals(obj);
        }

		@Override
		protected RecipientInfo getRecipientInfoASN1(CryptographicAlgorithm keyEncAlgorithm, SecretKey key)
			throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException, IOException {
			// The cast holds because getKeyEncAlgorithm always returns an asymmetric algorithm for
			// this subclass; the content key is encrypted under the recipient's public key.
			byte[] keyCrypt = ((AsymmetricAlgorithm)keyEncAlgorithm).keyCrypt(key, _publicKey);
			return new RecipientInfo(
					new KeyTransRecipientInfo(_ridASN1, keyEncAlgorithm.getAlgorithmIdentifier(), new DEROctetString(keyCrypt)));
		}

		@Override
		protected Key getDecryptKey(CryptographicAlgorithm keyEncAlg, SymmetricAlgorithm symmEncAlg, Key key, byte[] keyData)
			throws NoSuchAlgorithmException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, NoSuchPaddingException, InvalidAlgorithmParameterException, IOException {
			// Decrypts the stored key bytes with the caller's key, normally the private key, and
			// names the recovered key after the content cipher.
			return ((AsymmetricAlgorithm)keyEncAlg).keyDecrypt(keyData, key,symmEncAlg.getCipherName());
		}

		@Override
		protected void setKeyInfo(KeyInfo keyInfo) {
			// Puts the recipient public key into the XML KeyInfo; this is the only subclass that
			// adds anything.
			keyInfo.add(_publicKey);
		}
    }
    
    /**
     * class for holding a single RecipientInfo structure.
     */
    public static class CMSKeyAgreeRecipientInformation extends CMSRecipientInformation
    {
    	/**
    	 * The sender's public key, sent so the recipient can perform the same key agreement.
    	 */
    	protected OriginatorIdentifierOrKey	_originator; 
    	protected ASN1OctetString _ukm;
    	protected KeyAgreement _agreement;
    	/**
    	 * Secret agreed between the sender's private key and the recipient's public key, generated
    	 * under the wrap algorithm's name.
    	 */
    	protected SecretKey _secKey;

    	/**
    	 * Only the first recipient-encrypted key is read, and its identifier is read as issuer and
    	 * serial number. No encrypted key bytes are kept.
    	 */
    	public CMSKeyAgreeRecipientInformation(RecipientInfo recipientInfo, KeyAgreeRecipientInfo info) throws IOException, NoSuchAlgorithmException {
    		super(recipientInfo, AlgorithmIdentifier.getInstance(info.getKeyEncryptionAlgorithm()), null);
    		RecipientEncryptedKey id = RecipientEncryptedKey.getInstance(info.getRecipientEncryptedKeys().getObjectAt(0));
    		IssuerAndSerialNumber iAnds = id.getIdentifier().getIssuerAndSerialNumber();
    		
    		_RecipientId = new X509CertSelector();
    		_RecipientId.setIssuer(iAnds.getName().getEncoded());
    		_RecipientId.setSerialNumber(iAnds.getSerialNumber().getValue());
    	}
    	
    	public CMSKeyAgreeRecipientInformation(
    			String agreementAlg, 
    			PrivateKey senderPrivateKey, 
    			PublicKey senderPublicKey, 
    			X509Certificate recipientCert, 
    			String cekWrapAlgorithm) throws NoSuchAlgorithmException, InvalidKeyException, IOException{
    		
    		// The key-encryption algorithm is the agreement algorithm, carrying the wrap algorithm
    		// as its parameters.
    		super(new AlgorithmIdentifier(new DERObjectIdentifier(agreementAlg), new AlgorithmIdentifier(new DERObjectIdentifier(cekWrapAlgorithm), DERNull.INSTANCE)));
    		// The order matters: initialise with the sender's private key, run the single final
    		// phase with the recipient's public key, then derive the secret.
    		_agreement  = KeyAgreement.getInstance(agreementAlg);
    		_agreement.init(senderPrivateKey);
    		_agreement.doPhase(recipientCert.getPublicKey(), true);
    		_secKey = _agreement.generateSecret(cekWrapAlgorithm);
    		_RecipientId = new X509CertSelector();
    		// The recipient is identified by the certificate's issuer and serial, which
    		// getRecipientInfoASN1 later reads back to build the identifier.
    		_RecipientId.setIssuer(recipientCert.getIssuerX500Principal());
    		_RecipientId.setSerialNumber(recipientCert.getSerialNumber());

    		// The sender key is re-encoded with its algorithm OID and NULL parameters, so any
    		// parameters of its own algorithm identifier are not carried over.
    		SubjectPublicKeyInfo oPubKeyInfo = SubjectPublicKeyInfo.getInstance(ASN1Object.fromByteArray(senderPublicKey.getEncoded()));
    		_originator = new OriginatorIdentifierOrKey(
    				new OriginatorPublicKey(
    						new AlgorithmIdentifier(
    								oPubKeyInfo.getAlgorithmId().getObjectId(), new DERNull()), 
									oPubKeyInfo.getPublicKeyData().getBytes()));
    	}

		@Override
		protected RecipientInfo getRecipientInfoASN1(CryptographicAlgorithm keyEncAlgorithm, SecretKey key)
			throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IOException, IllegalBlockSizeException, BadPaddingException {
			// The content-encryption key is wrapped under the agreed secret rather than under a
			// public key; the secret, named by the wrap OID, is named for the wrap cipher.
			byte[] keyCrypt = keyEncAlgorithm.createCipher(Cipher.WRAP_MODE, new SecretKeySpec(_secKey.getEncoded(), keyEncAlgorithm.getCipherName())).wrap(key);
			ASN1OctetString encKey = new DEROctetString(keyCrypt);
			// Rebuilds the recipient's issuer-and-serial identifier from the selector filled by
			// the constructor.
			RecipientEncryptedKey rKey = new RecipientEncryptedKey(new KeyAgreeRecipientIdentifier((new IssuerAndSerialNumber(new ICPBravoPrincipal(_RecipientId.getIssuer()), _RecipientId.getSerialNumber()))), encKey);
			// Stores _keyEncAlgorithmId, with the agreement OID and nested wrap identifier, rather
			// than the wrap algorithm's own identifier.
			return new RecipientInfo(
					new KeyAgreeRecipientInfo(_originator, _ukm, 
							_keyEncAlgorithmId, new DERSequence(rKey)));
		}

		@Override
		protected Key getDecryptKey(CryptographicAlgorithm keyEncAlg, SymmetricAlgorithm symmEncAlg, Key key, byte[] keyData) {
            throw new NotImplementedException();
		}

		@Override
		protected void setKeyInfo(KeyInfo keyInfo) {
		}
    }
    
 /**
  * class for holding a single RecipientInfo structure.
 */
public static class CMSKEKRecipientInformation extends CMSRecipientInformation
 {
 	/**
 	 * Identifies the key-encryption key in the built KEKRecipientInfo; it holds only the key
 	 * identifier, with no date or other attribute.
 	 */
 	private KEKIdentifier _secKeyId;
 	/**
 	 * The key-encryption key used to wrap the content key when building.
 	 */
 	private SecretKey _secKey;
 	
	/**
	 * The KEK identifier is stored in the selector's subject-key-identifier slot, so equals with a
	 * byte array compares against it.
	 */
	public CMSKEKRecipientInformation(RecipientInfo recipientInfo, KEKRecipientInfo info) throws NoSuchAlgorithmException    {
 		super(recipientInfo, AlgorithmIdentifier.getInstance(info.getKeyEncryptionAlgorithm()), info.getEncryptedKey().getOctets());
 		KEKIdentifier kekId = info.getKekid();
 		_RecipientId = new X509CertSelector();
 		_RecipientId.setSubjectKeyIdentifier(kekId.getKeyIdentifier().getOctets());
 	}
 	
 	/**
 	 * The key-encryption algorithm is derived from the key itself by getAlgorithmIdentifier.
 	 */
 	public CMSKEKRecipientInformation(SecretKey secKey, byte[] keyIdentifier, Provider provider) throws NoSuchAlgorithmException  {
 		super(getAlgorithmIdentifier(secKey, provider));
 		this._secKeyId = new KEKIdentifier (keyIdentifier, null, null);
 		this._secKey = secKey;
 	}
 	
	/**
	 * For example, a 16-byte AES key gives "AES" + 16*8 + "Wrap" = "AES128Wrap", while any
	 * algorithm name starting with "DES" gives "DESWrap".
	 */
	private static AlgorithmIdentifier getAlgorithmIdentifier(SecretKey secKey, Provider provider) throws NoSuchAlgorithmException{
		// The identifier is the one of the wrap algorithm for the key's algorithm (DESede, or AES
		// of the key's size).
		SymmetricAlgorithm wr =  SymmetricAlgorithm.getInstance(secKey.getAlgorithm().startsWith("DES") ? "DESWrap" : secKey.getAlgorithm() + secKey.getEncoded().length * 8 + "Wrap");
 		return wr.getAlgorithmIdentifier();
 	}

	@Override
	protected RecipientInfo getRecipientInfoASN1(CryptographicAlgorithm keyEncAlgorithm, SecretKey key)
		throws NoSuchAlgorithmException, NoSuchPaddingException,InvalidKeyException, IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException, IOException {
		// Wraps the content key under the stored key-encryption key and pairs it with the key
		// identifier.
		return new RecipientInfo(
				new KEKRecipientInfo(this._secKeyId, keyEncAlgorithm.getAlgorithmIdentifier(), new DEROctetString(keyEncAlgorithm.createCipher(Cipher.WRAP_MODE, this._secKey).wrap(key))));
	}
	@Override
	protected Key getDecryptKey(CryptographicAlgorithm keyEncAlg, SymmetricAlgorithm symmEncAlg, Key key, byte[] keyData)
		throws NoSuchAlgorithmException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, NoSuchPaddingException, InvalidAlgorithmParameterException, IOException {
		// The content-encryption key is unwrapped for the content cipher's name, as in key transport.
		return keyEncAlg.createCipher(Cipher.UNWRAP_MODE, key).unwrap(keyData, symmEncAlg.getCipherName(), Cipher.SECRET_KEY);
	}
	
	@Override
	protected void setKeyInfo(KeyInfo keyInfo) {
	}
 }
 
 /**
  * class for holding a single RecipientInfo structure.
 */
public static class CMSPasswordRecipientInformation extends CMSRecipientInformation
 {
 	/**
 	 * Password-based algorithm; its parameters form the key-encryption identifier, and it supplies
 	 * the structure's key-derivation field.
 	 */
 	protected PBEAlgorithm _kekAlgorithm;
 	protected char[]	_password;
 	
 	/**
 	 * A password recipient has no identity, so the selector stays null.
 	 */
 	public CMSPasswordRecipientInformation(RecipientInfo recipientInfo, PasswordRecipientInfo info) throws NoSuchAlgorithmException    {
 		super(recipientInfo, AlgorithmIdentifier.getInstance(info.getKeyEncryptionAlgorithm()), info.getEncryptedKey().getOctets());
 		_RecipientId = null;
 	}
 	
 	public CMSPasswordRecipientInformation(PBEAlgorithm algorithm, char[] password) throws NoSuchAlgorithmException {
 		// The key-encryption identifier is the PBKDF2 OID carrying the algorithm's key-derivation
 		// parameters.
 		super(new AlgorithmIdentifier(OIWObjectIdentifiers.id_PBKDF2, algorithm.getPBKParameters()));
 		this._kekAlgorithm = algorithm;
 		this._password = password;
 	}

 	@Override
	protected RecipientInfo getRecipientInfoASN1(CryptographicAlgorithm keyEncAlgorithm, SecretKey key)
		throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException, IOException {
		byte[] encKey = null;
		return new RecipientInfo(
				new PasswordRecipientInfo(keyEncAlgorithm.getAlgorithmIdentifier(), _kekAlgorithm.getPKCS9(), new DEROctetString(encKey)));
	}

	@Override
	protected Key getDecryptKey(CryptographicAlgorithm keyEncAlg, SymmetricAlgorithm symmEncAlg, Key key, byte[] keyData) {
        throw new NotImplementedException();
	}
	
	@Override
	protected void setKeyInfo(KeyInfo keyInfo) {
	}
 }

    /**
     * Dispatches on the inner choice of the RecipientInfo; a type outside the four handled ones
     * raises UnknowTypeException naming its class.
     */
    public static CMSRecipientInformation getInstance(RecipientInfo recInfo) throws UnknowTypeException, IOException, NoSuchAlgorithmException {
    	Object type = recInfo.getInfo();
    	
        if (type instanceof KeyTransRecipientInfo) {
        	return new CMSKeyTransRecipientInformation(recInfo, (KeyTransRecipientInfo)type);
        }else if (type instanceof KEKRecipientInfo){
        	return new CMSKEKRecipientInformation(recInfo, (KEKRecipientInfo)type);
        }else if (type instanceof KeyAgreeRecipientInfo){
        	return new CMSKeyAgreeRecipientInformation(recInfo, (KeyAgreeRecipientInfo)type);
        }else if(type instanceof PasswordRecipientInfo){
        	return new CMSPasswordRecipientInformation(recInfo, (PasswordRecipientInfo)type);
        }else{
        	throw new UnknowTypeException("informa"+ConfiguracaoApplet.ccedil+""+ConfiguracaoApplet.atilde+"o de recipiente", type.getClass().toString());
        }
    }

}
