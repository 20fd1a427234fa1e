/*
 * Reads the bytes of the file named by CMSSignedData.fileSignedName(fileName), not of fileName
 * itself. It reports ASN.1 CMS only when the given name's extension is "p7s", in any case. No
 * reference is set, and the content is never reported as XML signature content.
 */
package br.com.garvirio.ICPBravo.cms.content;

import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.exceptions.FileDoesNotExistsException;
import br.com.garvirio.ICPBravo.exceptions.IOErrorException;
import br.com.garvirio.ICPBravo.exceptions.InvalidReadFileException;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.FileNotFoundException;

public class ASN1CMSFileContent extends Content {

	boolean _isCMSFile;
	public ASN1CMSFileContent(String fileName) throws InvalidReadFileException,
			IOErrorException, FileDoesNotExistsException,
			FileNotFoundException {
		super(ICPBravoUtil.readFile(CMSSignedData.fileSignedName(fileName))
				.toByteArray());
		_isCMSFile = (ICPBravoUtil.fileExtension(fileName).toUpperCase().equals("P7S"));
	}

	@Override
	public boolean isASN1CMSContent() {
		return _isCMSFile;
	}

	@Override
	public boolean isXMLDSigCMSContent() {
		return false;
	}

}
