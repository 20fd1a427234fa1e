package br.com.garvirio.ICPBravo.cms.content;

import br.com.garvirio.ICPBravo.exceptions.FileDoesNotExistsException;
import br.com.garvirio.ICPBravo.exceptions.IOErrorException;
import br.com.garvirio.ICPBravo.exceptions.InvalidReadFileException;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

public class XMLDSigFileContent extends XMLDSigContent {

  public
      XMLDSigFileContent(final String fileName) throws InvalidReadFileException, IOErrorException, FileDoesNotExistsException {
    super(ICPBravoUtil.readFile(fileName).toByteArray());
    reference = "file://" + fileName;
  }
}
