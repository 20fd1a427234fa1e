/*
 * Wraps any activation DataSource as a MIME body part, so the part's content type and bytes come
 * from that source.
 */
package br.com.garvirio.ICPBravo.mail.mimePart;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.mail.MessagingException;
import javax.mail.internet.MimeBodyPart;

public class DataSourceMailPart extends MimeBodyPart {

    public DataSourceMailPart(DataSource source) throws MessagingException {
	// attach the data source to the part
	setDataHandler(new DataHandler(source));
    }
}
