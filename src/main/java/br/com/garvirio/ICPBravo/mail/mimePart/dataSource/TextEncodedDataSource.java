package br.com.garvirio.ICPBravo.mail.mimePart.dataSource;

import java.io.UnsupportedEncodingException;

public class TextEncodedDataSource extends ByteDataSource {

    /**
     * Defaults to ISO-8859-1. The type is text/html with the charset of the encoding used.
     */
    public TextEncodedDataSource(String name, String message) throws UnsupportedEncodingException {
	this(name, message, "iso-8859-1");
    }

    public TextEncodedDataSource(String name, String message, String encoding) throws UnsupportedEncodingException {
	super("text/html; charset=" + encoding, name, message.getBytes(encoding));
    }
}
