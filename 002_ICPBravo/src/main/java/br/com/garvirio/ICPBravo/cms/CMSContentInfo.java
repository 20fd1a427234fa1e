/*
 * Base for the CMS content types: subclasses supply a content-type OID and an ASN.1 body, which
 * getContentInfo pairs into a ContentInfo and getASN1Encoded serialises. getInstance parses raw
 * bytes and picks the subclass from the OID. The payload in _data is bound once. When that payload
 * is itself CMS, getDataAsContentInfo parses and caches it, and getRealData follows nested
 * SignedData layers down to the innermost data.
 */
package br.com.garvirio.ICPBravo.cms;

import org.bouncycastle.asn1.cms.ContentInfo;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.DERObjectIdentifier;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.cms.content.Content;
import br.com.garvirio.ICPBravo.exceptions.InvalidContentException;
import br.com.garvirio.ICPBravo.manager.APISignature;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Encapsula um tipo de dados generico do CertificadoDigital
 */
public abstract class CMSContentInfo
{
	
	static
	{
		// Runs once when the class is loaded, before any subclass can be used.
		APISignature.verifyAPIIntegrityOrExit(CMSContentInfo.class);
	}
	protected Content _data=null;

	protected abstract DERObjectIdentifier getASN1ContentType();

	protected abstract ASN1Encodable getASN1Content() throws Exception;

	public byte[] getASN1Encoded()throws Exception
	{
		return getContentInfo().getEncoded();
	}
	public ContentInfo getContentInfo() throws Exception
	{
		return new ContentInfo(getASN1ContentType(),getASN1Content());
	}

	public abstract String getXMLEncoded(CMSSignerInformation.XmlEncapsulated type,String tagName) throws Exception;
	public abstract String getXMLEncoded(CMSSignerInformation.XmlEncapsulated type,String tagName, String charSet) throws Exception;

	protected static String fileSignedName(String arquivo,String outputExtension) throws FileNotFoundException
	{
		// Returns the name unchanged when it already ends in the extension; for example, "a.p7s"
		// with ".p7s" gives indexOf 1, which equals 5 minus 4.
		if (arquivo.indexOf(outputExtension)==(arquivo.length()-outputExtension.length()))
		{
			return arquivo;
		}

		// Flattens the path into one file name under the sign root; for example, "C:\dir\a.txt"
		// with ".p7s" becomes "C_dir_a.txt" and then signRoot/C_dir_a.txt.p7s.
		String nomeArquivoAss = arquivo.replaceAll("\\\\","_").replaceAll(":","").replaceAll("/","_");

		ICPBravoUtil.mkDir(ICPBravoUtil.getSignRoot(),false);

		return ICPBravoUtil.getSignRoot()+"/"+nomeArquivoAss+outputExtension;
	}

	public void setData(byte[] data) throws InvalidContentException
	{
		setData(new BytesContent(data));
	}

	public void setData(Content data) throws InvalidContentException
	{
		if (_data==null)
			_data=data;
		else
		{
			// After the first call, only content equal by Content.equals is accepted, so the bound
			// payload cannot change.
			if (!_data.equals(data))
			{
				throw new InvalidContentException();
			}
		}
	}

	public static CMSContentInfo getInstance(Content source) throws Exception
	{
		ContentInfo contentInfo = (ContentInfo)getContentInfoASN1(source);
		// PKCS7 Data is unwrapped to its octets, while the other recognised types reparse the
		// whole source; any other OID yields null.
		if (contentInfo.getContentType().equals(OIWObjectIdentifiers.DER_PKCS7_Data))
		{
			return new CMSData(new BytesContent(((ASN1OctetString)contentInfo.getContent()).getOctets()));
		}
		else
		if (contentInfo.getContentType().equals(OIWObjectIdentifiers.DER_PKCS7_SignedData))
		{
			return new CMSSignedData(source);
		}
		else
		if (contentInfo.getContentType().equals(OIWObjectIdentifiers.DER_PKCS7_EnvelopedData))
		{
			return new CMSEnvelopedData(source);
		}
		else
		if (contentInfo.getContentType().equals(OIWObjectIdentifiers.id_ct_contentCollection))
		{
			return new CMSContentCollection(source);
		}
		return null;
	}

	CMSContentInfo _DataAsContentInfo=null;
	public CMSContentInfo getDataAsContentInfo()
	{
		if (_DataAsContentInfo==null)
		{
			// A parse failure returns null without caching it, so the next call tries again.
			try
			{
				_DataAsContentInfo=getInstance(getData());
			}
			catch (Exception e)
			{
				return null;
			}
		}
		return _DataAsContentInfo;
	}
	public boolean isCounterSignature()
	{
		if (getDataAsContentInfo()!=null)
		{
			if (getDataAsContentInfo() instanceof CMSSignedData)
			{
				return true;
			}
		}
		return false;
	}
	public byte[] getDataBytes()
	{
		return _data.getContent();
	}

	public Content getData()
	{
		return _data;
	}
	protected Content getData(ICPBravoCertificate cert)
	{
	  return getData();
	}

	public Content getRealData()
	{
		// Recurses through each nested SignedData until the data is no longer a signed structure.
		if (isCounterSignature())
			return getDataAsContentInfo().getRealData();
		return getData();
	}

	protected static ContentInfo getContentInfoASN1(Content source) throws IOException
	{
		byte[] ct=(byte[])source.getContent();

		// Reads only the first ASN.1 object in the bytes.
		return ContentInfo.getInstance(new ASN1InputStream(ct).readObject());
	}
}
