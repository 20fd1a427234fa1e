package br.com.garvirio.Quavovan.utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Gives the file extension of a content type, for files whose name has none.
 */
public class MimeTypesFileTypeDetector {

	/** Content type (lower case, no parameters) to extension, without the dot. */
	private static final Map<String, String> EXTENSIONS = new HashMap<String, String>();

	static {
		EXTENSIONS.put("application/pdf", "pdf");
		EXTENSIONS.put("application/pkcs7-signature", "p7s");
		EXTENSIONS.put("application/x-pkcs7-signature", "p7s");
		EXTENSIONS.put("application/pkcs7-mime", "p7m");
		EXTENSIONS.put("application/x-pkcs7-mime", "p7m");
		EXTENSIONS.put("application/xml", "xml");
		EXTENSIONS.put("text/xml", "xml");
		EXTENSIONS.put("text/plain", "txt");
		EXTENSIONS.put("text/html", "html");
		EXTENSIONS.put("application/rtf", "rtf");
		EXTENSIONS.put("application/msword", "doc");
		EXTENSIONS.put("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docx");
		EXTENSIONS.put("application/vnd.ms-excel", "xls");
		EXTENSIONS.put("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xlsx");
		EXTENSIONS.put("application/vnd.oasis.opendocument.text", "odt");
		EXTENSIONS.put("application/zip", "zip");
		EXTENSIONS.put("image/png", "png");
		EXTENSIONS.put("image/jpeg", "jpg");
		EXTENSIONS.put("image/gif", "gif");
		EXTENSIONS.put("image/tiff", "tif");
	}

	/**
	 * Returns the extension (without the dot) for the content type, e.g. "pdf" for
	 * "application/pdf". Parameters such as "; charset=UTF-8" and letter case are ignored.
	 *
	 * @param contentType
	 *            the content type, as a URLConnection reports it
	 * @return the extension, or null when the content type is null or unknown (e.g.
	 *         "content/unknown")
	 */
	public String getExtensionByContentType(String contentType) {
		if (contentType == null) {
			return null;
		}
		int sep = contentType.indexOf(';');
		String type = (sep >= 0 ? contentType.substring(0, sep) : contentType).trim().toLowerCase(Locale.ROOT);
		return EXTENSIONS.get(type);
	}

}
