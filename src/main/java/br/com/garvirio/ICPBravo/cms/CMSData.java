/*
 * Represents PKCS7 Data content: it holds raw bytes as _data and encodes them as a constructed
 * octet string under the Data OID. Both XML encodings throw NotImplementedException.
 */
package br.com.garvirio.ICPBravo.cms;

import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.BERConstructedOctetString;
import org.bouncycastle.asn1.DERObjectIdentifier;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.cms.content.Content;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

/**
 * OID: 1.2.840.113549.1.7.1
 */
public class CMSData extends CMSContentInfo
{

	/**
	 * Wraps the bytes in a BytesContent so that the payload is held as a Content, like the other
	 * types.
	 */
	public CMSData(byte[] source) throws Exception
	{
		_data=new BytesContent(source);
	}

	public CMSData(Content source) throws Exception
	{
		_data=source;
	}
	protected DERObjectIdentifier getASN1ContentType()
	{
		return OIWObjectIdentifiers.DER_PKCS7_Data;
	}

	protected ASN1Encodable getASN1Content()
			throws Exception
	{
		// Builds a BER constructed octet string from the payload bytes on each call, so nothing is
		// cached between encodings.
		return new BERConstructedOctetString(getData().getContent());
	}

	@Override
	public String getXMLEncoded(CMSSignerInformation.XmlEncapsulated type,String tagName) throws Exception
	{
		throw new NotImplementedException();
	}

	@Override
	public String getXMLEncoded(CMSSignerInformation.XmlEncapsulated type,String tagName, String charSet) throws Exception
	{
		throw new NotImplementedException();
	}
}
