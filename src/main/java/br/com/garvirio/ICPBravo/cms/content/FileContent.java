package br.com.garvirio.ICPBravo.cms.content;

import br.com.garvirio.ICPBravo.exceptions.FileDoesNotExistsException;
import br.com.garvirio.ICPBravo.exceptions.IOErrorException;
import br.com.garvirio.ICPBravo.exceptions.InvalidReadFileException;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.File;

public class FileContent extends Content {

  boolean _isASN1CMSFile;
  boolean _isXMLDSigCMSFile;

  public
      FileContent(final String fileName) throws InvalidReadFileException, IOErrorException, FileDoesNotExistsException {
    super(ICPBravoUtil.readFile(fileName).toByteArray());
    reference = "file://" + fileName;
    _isASN1CMSFile = ICPBravoUtil.fileExtension(fileName).equalsIgnoreCase("P7S");
    _isXMLDSigCMSFile = ICPBravoUtil.fileExtension(fileName).equalsIgnoreCase("XML");
  }

  public
      FileContent(final File file) throws InvalidReadFileException, IOErrorException, FileDoesNotExistsException {
    // Passing the absolute path makes the stored reference absolute too.
    this(file.getAbsolutePath());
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
