package br.com.garvirio.ICPBravo.mail.mimePart.dataSource;

import java.io.UnsupportedEncodingException;

public class TextEncodedDataSource extends ByteDataSource {

    /**
     * Defaults to ISO-8859-1. The type is always text/html, whatever encoding is used.
     */
    public TextEncodedDataSource(String name, String message) throws UnsupportedEncodingException {
	this(name, message, "iso-8859-1");
    }

    public TextEncodedDataSource(String name, String message, String encoding) throws UnsupportedEncodingException {
	super("text/html", name, message.getBytes(encoding));
    }
}
