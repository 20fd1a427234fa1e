/*
 * Serves an in-memory byte array as a read-only DataSource, so the content can become a MIME part
 * with the given content type and name.
 */
package br.com.garvirio.ICPBravo.mail.mimePart.dataSource;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

/**
 * Read-only data source over bytes held in memory, with the content type and name given.
 */
public class ByteDataSource implements DataSource {

    private String contentType;
    private String name;
    private byte[] data;

    public ByteDataSource(String contentType, String name, byte[] data) {
	this.contentType = contentType;
	this.name = name;
	// The array is kept as given, not copied, so later changes to it show in every stream.
	this.data = data;
    }

    public String getContentType() {
	return contentType;
    }

    public InputStream getInputStream() throws IOException {
	// Each call opens a new stream at the first byte, so the content can be read more than once.
	return new ByteArrayInputStream(data);
    }

    public String getName() {
	return name;
    }

    public OutputStream getOutputStream() throws IOException {
	throw new IOException("ByteDataSource is read-only");
    }
}
