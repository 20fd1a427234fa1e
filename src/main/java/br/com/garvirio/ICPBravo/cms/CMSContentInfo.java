/*
 * Base for the CMS content types: subclasses supply the content-type OID and the ASN.1 content,
 * and getContentInfo joins them into a ContentInfo whose encoding getASN1Encoded returns. The
 * payload lives in _data, which setData fills once, and getInstance parses encoded bytes and picks
 * the subclass by content type. The payload itself is also parsed as CMS and cached in
 * _DataAsContentInfo. That parse is how counter-signatures are detected and how getRealData
 * reaches the innermost content. A license check runs once, when the class is initialized.
 */
package br.com.garvirio.ICPBravo.cms;

import org.bouncycastle.asn1.cms.ContentInfo;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.DERObjectIdentifier;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.cms.content.Content;
import br.com.garvirio.ICPBravo.exceptions.InvalidContentException;
import br.com.garvirio.ICPBravo.util.ICPBravoLicense;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class CMSContentInfo {
	protected Content _data = null;

	protected abstract DERObjectIdentifier getASN1ContentType();

	protected abstract ASN1Encodable getASN1Content() throws Exception;
	
	public byte[] getASN1Encoded() throws Exception {
		return getContentInfo().getEncoded();
	}
		
	public ContentInfo getContentInfo() throws Exception {
		return new ContentInfo(new ASN1ObjectIdentifier(getASN1ContentType().getId()), getASN1Content()); 
	}
	
	public abstract String getXMLEncoded(CMSSignerInformation.XmlEncapsulated type, String tagName) throws Exception;
	public abstract String getXMLEncoded(CMSSignerInformation.XmlEncapsulated type, String tagName, String charSet) throws Exception;
		
	/**
	 * Builds an output path under the sign root. For example, with ".p7m" the name C:\docs\a.txt
	 * has its backslashes turned into underscores, the colon dropped and any slashes turned into
	 * underscores, giving signRoot + "/C_docs_a.txt.p7m". A name that already ends in the
	 * extension is returned unchanged, and no directory is made for it.
	 */
	protected static String fileSignedName(String arquivo, String outputExtension) throws FileNotFoundException {
		// vamos verificar se já não está na extensão correta
		if (arquivo.endsWith(outputExtension))
			return arquivo;
		
		String nomeArquivoAss = arquivo.replaceAll("\\\\","_").replaceAll(":","").replaceAll("/","_");
		ICPBravoUtil.mkDir(ICPBravoUtil.getSignRoot(), false);
		return ICPBravoUtil.getSignRoot() + "/" + nomeArquivoAss + outputExtension;
	}
		
	/**
	 * Define os dados que serão assinados.
	 * Se os dados já estiverem definidos e eles forem diferentes dos novos dados recebidos, será recusado
	 * @param data Bytes que serão assinados
	 * @throws InvalidContentException 
	 */
	public void setData(byte[] data) throws InvalidContentException {
		this.setData(new BytesContent(data));
	}
	
	/**
	 * The first content set is kept. Setting equal content again does nothing, while different
	 * content raises InvalidContentException, so the payload cannot be swapped once it is fixed.
	 */
	public void setData(Content data) throws InvalidContentException {
		if (this._data == null)
			this._data = data;
		else if (!this._data.equals(data))
			throw new InvalidContentException();
	}

	public static CMSContentInfo getInstance(Content source) throws Exception {
		ContentInfo contentInfo = getContentInfoASN1(source);
		
		// Dispatches on the content type: Data is unwrapped to its octets, the other three known
		// types reparse the whole source, and any other type yields null.
		if (contentInfo.getContentType().equals(OIWObjectIdentifiers.DER_PKCS7_Data))
			return new CMSData(new BytesContent(((ASN1OctetString) contentInfo.getContent()).getOctets()));
		else if (contentInfo.getContentType().equals(OIWObjectIdentifiers.DER_PKCS7_SignedData))
			return new CMSSignedData(source);
		else if (contentInfo.getContentType().equals(OIWObjectIdentifiers.DER_PKCS7_EnvelopedData))
			return new CMSEnvelopedData(source);
		else if (contentInfo.getContentType().equals(OIWObjectIdentifiers.id_ct_contentCollection))
			return new CMSContentCollection(source);
		else
			return null;
	}

	static {
		ICPBravoLicense.verify();
	}
	
	CMSContentInfo _DataAsContentInfo = null;
	public CMSContentInfo getDataAsContentInfo() {
		// The parse happens lazily. A failed parse returns null without caching anything, so a
		// later call tries again.
		if (this._DataAsContentInfo == null)
			try {
				this._DataAsContentInfo = CMSContentInfo.getInstance(this.getData());
			} catch (Exception e) {
				return null;
			}
		return this._DataAsContentInfo;
	}

	public boolean isCounterSignature() {
		return this.getDataAsContentInfo() != null && 
				this.getDataAsContentInfo() instanceof CMSSignedData;
	}

	public byte[] getDataBytes() {
		return this._data.getContent();
	}

	public Content getData() {
		return this._data;
	}
	
	protected Content getData(ICPBravoCertificate cert) {
		return this.getData();
	}

	public Content getRealData() {
		// a ASN1 de uma countersignature fica ContentInfo(SignedData( signerinfo(ContentInfo(SignedData(ContentInfo(Data, bytes)))))
		if (this.isCounterSignature())
			return this.getDataAsContentInfo().getRealData();
		else
			return this.getData();
	}

	protected static ContentInfo getContentInfoASN1(Content source) throws IOException {
		byte[] ct = source.getContent();
		return ContentInfo.getInstance(new ASN1InputStream(ct).readObject());
	}

}
