/*
 * Builds and reads CMS EnvelopedData. Content set through setData is encrypted with a freshly
 * generated symmetric key, and each registered recipient wraps that key into its own entry, either
 * as ASN.1 through getASN1Content or as XML Encryption markup through getXMLEncoded. The parsing
 * constructors do the reverse setup: they take the algorithm, the encrypted octets and the
 * recipient list from encoded bytes. After that, getContent hands the ciphertext and a key to the
 * chosen recipient for decryption. Within this class, _data (plaintext) feeds only the building
 * path and _encData (ciphertext) feeds only the decrypting path.
 */
package br.com.garvirio.ICPBravo.cms;

import br.com.garvirio.ICPBravo.algorithm.pbe.PBEAlgorithm;
import br.com.garvirio.ICPBravo.algorithm.symmetric.SymmetricAlgorithm;
import org.bouncycastle.asn1.cms.EncryptedContentInfo;
import org.bouncycastle.asn1.cms.EnvelopedData;
import org.bouncycastle.asn1.cms.OriginatorInfo;
import org.bouncycastle.asn1.cms.RecipientInfo;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.BERConstructedOctetString;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSet;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.cms.content.Content;
import br.com.garvirio.ICPBravo.exceptions.ErroIrrecuperavelEmChaveException;
import br.com.garvirio.ICPBravo.exceptions.ErroKeystoreException;
import br.com.garvirio.ICPBravo.exceptions.ManagerNotInitialedException;
import br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CMSEnvelopedData extends CMSContentInfo {

	/**
	 * Provider handed to KEK recipients, to RecipientInfo and XML generation, and to
	 * SymmetricAlgorithm.getInstance when parsing.
	 */
	private Provider _provider;
	private SymmetricAlgorithm _encryptionAlgorithm;

	/**
	 * Recipients in the order they were added or parsed; every one of them receives the content
	 * key when output is generated.
	 */
	private List<CMSRecipientInformation> _recipients = new ArrayList<CMSRecipientInformation>();

	/**
	 * Filled only by the parsing constructor and stays null for an instance built from an
	 * algorithm, so getContent needs a parsed instance.
	 */
	private byte[] _encData; // _data é o conteúdo já desencriptado.

	@Deprecated
	public CMSEnvelopedData(Provider provider, SymmetricAlgorithm encryption) {
		this._provider = provider;
		this._encryptionAlgorithm = encryption;
	}

	public CMSEnvelopedData(SymmetricAlgorithm encryption) {
		this._provider = ICPBravoManager.getICPBravoProvider();
		this._encryptionAlgorithm = encryption;
	}

	@Deprecated
	public CMSEnvelopedData(Provider provider, byte[] source) throws Exception {
		this(provider,new BytesContent(source));
	}

	public CMSEnvelopedData(byte[] source) throws Exception {
		this(ICPBravoManager.getICPBravoProvider(),new BytesContent(source));
	}

	public CMSEnvelopedData(Content source) throws Exception {
		this(ICPBravoManager.getICPBravoProvider(), source);
	}

	@Deprecated
	public CMSEnvelopedData(Provider provider, Content source) throws Exception {
		this._provider = provider;

		// Reads the outer ContentInfo from the source bytes and interprets its content as
		// EnvelopedData.
		EnvelopedData envData = EnvelopedData.getInstance(getContentInfoASN1(source).getContent());

		EncryptedContentInfo	encInfo = envData.getEncryptedContentInfo();

		// The symmetric algorithm is rebuilt from the content-encryption AlgorithmIdentifier and
		// bound to the chosen provider.
		this._encryptionAlgorithm = SymmetricAlgorithm.getInstance(encInfo.getContentEncryptionAlgorithm(), _provider);
		this._encData = encInfo.getEncryptedContent().getOctets();

		ASN1Set	recipients = envData.getRecipientInfos();

		// Each RecipientInfo in the set is wrapped, in set order, by
		// CMSRecipientInformation.getInstance.
		for (int i = 0; i != recipients.size(); i++)
			this._recipients.add(CMSRecipientInformation.getInstance(RecipientInfo.getInstance(recipients.getObjectAt(i))));
	}

	public SymmetricAlgorithm getEncryptionAlgorithm() {
		return this._encryptionAlgorithm;
	}

	public void addKeyTransRecipient(
		ICPBravoCertificate certificate)
		throws CertificateEncodingException, IOException, NoSuchAlgorithmException {
		this.addRecipient(new CMSRecipientInformation.CMSKeyTransRecipientInformation(certificate));
	}

	public void addKEKRecipient(
		SecretKey	key,
		byte[]		keyIdentifier)
		throws NoSuchAlgorithmException {
		// Unlike the other add methods, this one binds the KEK recipient to this instance's
		// provider when it is created.
		this.addRecipient(new CMSRecipientInformation.CMSKEKRecipientInformation(key, keyIdentifier, _provider));
	}

	public void addKeyAgreeRecipient(
		String				agreementAlgorithm,
		PrivateKey			senderPrivateKey,
		PublicKey			senderPublicKey,
		X509Certificate		recipientCert,
		String				cekWrapAlgorithm)
		throws NoSuchAlgorithmException, InvalidKeyException, IOException {
		this.addRecipient(new CMSRecipientInformation.CMSKeyAgreeRecipientInformation(agreementAlgorithm, senderPrivateKey, senderPublicKey, recipientCert, cekWrapAlgorithm));
	}

	public void addPasswordRecipient(
		PBEAlgorithm			kekAlgorithm,
		char[]					password)
		throws NoSuchAlgorithmException {
		this.addRecipient(new CMSRecipientInformation.CMSPasswordRecipientInformation(kekAlgorithm, password));
	}

	public void addRecipient(CMSRecipientInformation recipient) {
		this._recipients.add(recipient);
	}

	public byte[] getContent(
		Object			rid,
		Key				key,
		Provider		prov)
			throws CertificateEncodingException, IOException,
			NoSuchAlgorithmException,
			InvalidKeyException, IllegalBlockSizeException, BadPaddingException, NoSuchPaddingException,
			InvalidAlgorithmParameterException {
		
		// The identifier is matched by getRecipient; when nothing matches, the result is null
		// rather than an exception.
		CMSRecipientInformation recipient = this.getRecipient(rid);
		if (recipient != null)
			return recipient.getContent(this._encryptionAlgorithm, this._encData, key, prov);
		else
			return null;
	}

	public CMSRecipientInformation getRecipient(Object id)
			throws CertificateEncodingException, IOException,
			NoSuchAlgorithmException,
			InvalidKeyException, IllegalBlockSizeException, BadPaddingException, NoSuchPaddingException,
			InvalidAlgorithmParameterException {
			
		// Linear search that compares each recipient with the identifier using the recipient's
		// equals method, so which identifiers match depends on that override. The first match
		// wins.
		Iterator<CMSRecipientInformation> it = this._recipients.iterator();

		while (it.hasNext()) {
			CMSRecipientInformation	recipient = it.next();
			if (recipient.equals(id))
				return recipient;
		}
		return null;
	}
	
	public byte[] getContent(ICPBravoCertificate cert)
			throws CertificateEncodingException, IOException,
			NoSuchAlgorithmException, InvalidKeyException,
			IllegalBlockSizeException, BadPaddingException,
			NoSuchPaddingException, InvalidAlgorithmParameterException,
			ErroIrrecuperavelEmChaveException, ErroKeystoreException,
			NotSuportedAlgorithmException, ManagerNotInitialedException {
		
		// The certificate doubles as the recipient identifier, and decryption uses its private key
		// and the provider of its manager.
		return this.getContent(cert, cert.getPrivateKey(), cert.getManager().getProvider());
	}

	public CMSRecipientInformation getFirstRecipient() throws CertificateEncodingException,
			IOException, NoSuchAlgorithmException, InvalidKeyException,
			IllegalBlockSizeException, BadPaddingException,
			NoSuchPaddingException, InvalidAlgorithmParameterException {
		// Returns a recipient only when the choice is unambiguous: with zero or two recipients,
		// for example, the result is null.
		if (this._recipients.size() == 1)
			return this._recipients.get(0);
		else
			return null;
	}
	
	public byte[] getContent(Key key, Provider prov)
			throws CertificateEncodingException, IOException,
			NoSuchAlgorithmException,
			InvalidKeyException, IllegalBlockSizeException, BadPaddingException, NoSuchPaddingException,
			InvalidAlgorithmParameterException {
		
		// Decrypts for the sole recipient. With any other recipient count, getFirstRecipient gives
		// null and so does this method.
		CMSRecipientInformation recipient = this.getFirstRecipient();
		if (recipient != null)
			return recipient.getContent(this._encryptionAlgorithm, this._encData, key, prov);
		else
			return null;
	}
	
	/**
	 * Returns the live list, so changes made by the caller alter the recipients used for later
	 * output.
	 */
	public List<CMSRecipientInformation> getRecipients() {
		return _recipients;
	}
	
	@Override
	protected ASN1Encodable getASN1Content() throws IOException {
		try {
			OriginatorInfo originatorInfo = null;
			ASN1EncodableVector	recipientInfos = new ASN1EncodableVector();

			// Each call generates a new content key, so two encodings of the same object differ in
			// both key and ciphertext.
			SecretKey secKey = _encryptionAlgorithm.generateKey();
			// Requires _data to be set; the ciphertext is wrapped as a BER constructed octet
			// string.
			ASN1OctetString encContent = new BERConstructedOctetString(_encryptionAlgorithm.crypt(_data.getContent(), secKey));

			// The same secret key is wrapped separately for every recipient, so any one of them
			// can recover it.
			for (CMSRecipientInformation recipient : _recipients)
				recipientInfos.add(recipient.getRecipientInfo(secKey, _provider));

			ASN1Set unprotectedAttrs = null;
			// The encrypted content is labelled as Data whatever the plaintext holds, and
			// originator info and unprotected attributes are omitted.
			EncryptedContentInfo encryptedContentInfo = new EncryptedContentInfo(
				OIWObjectIdentifiers.DER_PKCS7_Data,
				this._encryptionAlgorithm.getAlgorithmIdentifier(), encContent);
			return new EnvelopedData(originatorInfo, new DERSet(recipientInfos), encryptedContentInfo, unprotectedAttrs);
		} catch (InvalidKeyException e) {
			throw new IOException();
		} catch (NoSuchAlgorithmException e) {
			throw new IOException();
		} catch (NoSuchPaddingException e) {
			throw new IOException();
		} catch (InvalidAlgorithmParameterException e) {
			throw new IOException();
		} catch (IllegalBlockSizeException e) {
			throw new IOException();
		} catch (BadPaddingException e) {
			throw new IOException();
		}
	}

	@Override
	protected DERObjectIdentifier getASN1ContentType() {
		return OIWObjectIdentifiers.DER_PKCS7_EnvelopedData;
	}

	// Métodos e atributos complementares para manipulação de arquivos
	//------------------------------------------------
	public static String fileSignedName(String arquivo) throws FileNotFoundException {
		// Applies the base naming rule with the .p7m extension.
		return fileSignedName(arquivo, ".p7m");
	}

	public static boolean isEnvelopedDataFile(File file) {
		// True only when ICPBravoUtil.fileExtension returns exactly p7m, without the dot.
		return ICPBravoUtil.fileExtension(file).equals("p7m");
	}

	public static boolean isEnvelopedDataFile(String arquivo) {
		return ICPBravoUtil.fileExtension(arquivo).equals("p7m");
	}

	@Override
	public String getXMLEncoded(CMSSignerInformation.XmlEncapsulated type, String tagName) throws Exception {
		// Defaults the declared XML encoding to UTF-8.
		return getXMLEncoded(type, tagName, "UTF-8");
	}

	@Override
	public String getXMLEncoded(CMSSignerInformation.XmlEncapsulated type, String tagName, String charSet) throws Exception {
		// A namespace-aware builder creates the empty DOM that receives the XML Encryption
		// structure.
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		Document doc = dbf.newDocumentBuilder().newDocument();
		
		// As in getASN1Content, a fresh key is generated on each call, so the XML and ASN.1 output
		// of one instance use different keys.
		SecretKey secKey = this._encryptionAlgorithm.generateKey();
		// Encrypts the plaintext and turns the ciphertext into Base64 text for the CipherValue
		// element.
		String encData = (new BytesContent(_encryptionAlgorithm.crypt(_data.getContent(), secKey))).getBase64Encoded();

		Element elEncryptedData = doc.createElement("EncryptedData");
		elEncryptedData.setAttribute("Type", "http://www.w3.org/2001/04/xmlenc#Element");
		elEncryptedData.setAttribute("xmlns", "http://www.w3.org/2001/04/xmlenc#");

		// include the encryption method
		{
			Element elEncryptionMethod = doc.createElement("EncryptionMethod");
			elEncryptionMethod.setAttribute("Algorithm", _encryptionAlgorithm.getXmlSecString());
			elEncryptedData.appendChild(elEncryptionMethod);
		}
		
		// Each recipient adds its own markup for secKey to EncryptedData; this runs before
		// CipherData is appended.
		for (CMSRecipientInformation recipient : this._recipients)
			recipient.generateXMLSec(doc, elEncryptedData, secKey, _provider);
				
		{
			Element elCipherData = doc.createElement("CipherData");
			{
				Element elCipherValue = doc.createElement("CipherValue");
				elCipherValue.appendChild(doc.createTextNode(encData));
				elCipherData.appendChild(elCipherValue);
			}
			{
				// pode substituir o CipherValue para passar a URI do Content encriptado
				Element elCipherReference = doc.createElement("CipherReference");
				if (elCipherReference.hasAttribute("URI"))
					elCipherData.appendChild(elCipherReference);
			}
			
			elEncryptedData.appendChild(elCipherData);
		}
		
		// include the properties (empty)
		{
			Element elEncryptionProperties = doc.createElement("EncryptionProperties");
			elEncryptedData.appendChild(elEncryptionProperties);
		}
		
		// EncryptedData is wrapped in an EnvelopedData root element before serialization.
		Element elEnvelopedData = doc.createElement("EnvelopedData");
		elEnvelopedData.appendChild(elEncryptedData);
		
		doc.appendChild(elEnvelopedData);
		
		TransformerFactory tf = TransformerFactory.newInstance();
		Transformer trans = tf.newTransformer();
		 trans.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
		 trans.setOutputProperty(OutputKeys.METHOD, "xml");
		 // The output is a String, so charSet only sets the encoding named in the XML declaration;
		 // callers must encode the string with that same charset when writing bytes.
		 trans.setOutputProperty(OutputKeys.ENCODING, charSet);
		 // Sets four-space indentation through the Apache-specific output property, used together
		 // with INDENT set to yes.
		 trans.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
		 trans.setOutputProperty(OutputKeys.INDENT, "yes");
 		StringWriter outputStream = new StringWriter();
 		trans.transform(new DOMSource(doc), new StreamResult(outputStream));
		
		return outputStream.toString();
		
	}
}
