/*
 * Downloads the bytes at a URL through HttpProtocol during construction, optionally through a
 * proxy, and keeps the URL as the reference. As in FileContent, the kind flags come only from the
 * URL's extension, "p7s" or "xml" in any case.
 */
package br.com.garvirio.ICPBravo.cms.content;

import br.com.garvirio.ICPBravo.exceptions.AcessControlException;
import br.com.garvirio.ICPBravo.exceptions.FileDoesNotExistsException;
import br.com.garvirio.ICPBravo.exceptions.HttpErrorException;
import br.com.garvirio.ICPBravo.exceptions.IOErrorException;
import br.com.garvirio.ICPBravo.exceptions.InvalidReadFileException;
import br.com.garvirio.ICPBravo.exceptions.InvalidURLException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;
import br.com.garvirio.ICPBravo.util.HttpProtocol;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;
import br.com.garvirio.ICPBravo.util.ProxyInfo;

import java.io.IOException;

public class UrlContent extends Content {

	/**
	 * Both flags are set once in the constructor and never change afterwards.
	 */
	boolean _isASN1CMSFile, _isXMLDSigCMSFile;
	
	public UrlContent(String url) throws InvalidURLException,
			HttpErrorException, StreamOperationException, AcessControlException,
			IOException, InvalidReadFileException, IOErrorException,
			FileDoesNotExistsException, Exception {
		// Passes null as the proxy info.
		this(url,null);
	}
	
	public UrlContent(String url, ProxyInfo proxyInfo) throws InvalidURLException,
			HttpErrorException, StreamOperationException, AcessControlException,
			IOException, InvalidReadFileException, IOErrorException,
			FileDoesNotExistsException, Exception {
		// The download runs inside the super call, so a failed read throws before the reference or
		// any flag is set and no object is created.
		super((new HttpProtocol(url,proxyInfo)).read());
		reference = url;
		_isASN1CMSFile = (ICPBravoUtil.fileExtension(url)
				.equalsIgnoreCase("P7S"));
		_isXMLDSigCMSFile = (ICPBravoUtil.fileExtension(url)
				.equalsIgnoreCase("XML"));
	}

	@Override
	public boolean isASN1CMSContent() {
		return _isASN1CMSFile;
	}

	@Override
	public boolean isXMLDSigCMSContent() {
		return _isXMLDSigCMSFile;
	}

}
