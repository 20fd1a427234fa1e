/*
 * Wraps a CMS ContentCollection that is either parsed from encoded ContentInfo bytes, keeping the
 * source as _data, or started empty and filled with ContentInfo items. To read an item, one entry
 * is re-encoded and passed through CMSContentInfo.getInstance. The whole collection encodes under
 * the contentCollection OID.
 */
package br.com.garvirio.ICPBravo.cms;

import br.com.garvirio.ICPBravo.asn1.cms.ContentCollection;
import org.bouncycastle.asn1.cms.ContentInfo;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DERObjectIdentifier;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.cms.content.Content;

import java.io.IOException;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

/**
 * OID: 1.2.840.113549.1.9.16.1.19
 */
public class CMSContentCollection extends CMSContentInfo
{
	ContentCollection contents;

	public CMSContentCollection(byte[] source) throws Exception
	{
		this(new BytesContent(source));
	}

	public CMSContentCollection(Content source) throws Exception
	{
		_data=source;
		ContentInfo contentInfo = (ContentInfo)getContentInfoASN1(source);
		contents=ContentCollection.getInstance(contentInfo.getContent());
	}

	/**
	 * Leaves _data null, so getDataBytes needs setData to be called first.
	 */
	public CMSContentCollection() throws Exception
	{
		contents=new ContentCollection();
	}

	public int size()
	{
		return contents.size();
	}
	public CMSContentInfo getCMSContentInfo(int index)throws IOException, Exception
	{
		// An entry of an unknown content type comes back as null.
		return CMSContentInfo.getInstance(new BytesContent(contents.getObjectAt(index).getEncoded()));
	}
	public CMSContentInfo addCMSContentInfo(CMSContentInfo obj)throws Exception
	{
		contents.addContentInfo(obj.getContentInfo());
		return obj;
	}

	public CMSContentInfo addContent(Content source) throws Exception
	{
		CMSContentInfo toReturn;
		try
		{
			// Input that parses as a ContentInfo is stored as it is; an unknown type is still
			// added, but null is returned.
			toReturn =CMSContentInfo.getInstance(source);
			contents.addContentInfo(getContentInfoASN1(source));
		}
		catch (Exception e)
		{
			// On any parse failure the source is treated as raw bytes and stored wrapped as a
			// PKCS7 Data ContentInfo.
			toReturn=new CMSData(source);
			contents.addContentInfo(toReturn.getContentInfo());
		}

		return toReturn;
	}

	protected DERObjectIdentifier getASN1ContentType()
	{
		return OIWObjectIdentifiers.id_ct_contentCollection;
	}

	protected ASN1Encodable getASN1Content()
			throws Exception
	{
		return contents;
	}

	public String getXMLEncoded(CMSSignerInformation.XmlEncapsulated type,String tagName) throws Exception
	{
		throw new NotImplementedException();
	}

	public String getXMLEncoded(CMSSignerInformation.XmlEncapsulated type,String tagName, String charSet) throws Exception
	{
		throw new NotImplementedException();
	}
}
