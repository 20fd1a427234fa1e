package br.com.garvirio.ICPBravo.mail.mimePart;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.MessagingException;
import javax.mail.internet.MimeBodyPart;

public class FileMailPart extends MimeBodyPart {

    /**
     * Cria um anexo baseado no arquivo
     *
     * @param filename nome completo do arquivo
     */
    public FileMailPart(String filename) throws MessagingException {
	// The full path given here is also used as the attachment's file name.
	FileDataSource fds = new FileDataSource(filename);
	setDataHandler(new DataHandler(fds));
	setFileName(filename);
    }
}
