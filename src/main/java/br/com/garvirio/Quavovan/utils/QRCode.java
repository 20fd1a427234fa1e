package br.com.garvirio.Quavovan.utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Gera a imagem PNG de um QR Code (zxing).
 */
public class QRCode {

	/**
	 * Encodes the text as a QR Code of the given size in pixels and writes it to a temporary PNG
	 * file, removed when the JVM exits.
	 *
	 * @param text
	 *            the text to encode (the validation URL)
	 * @param width
	 *            the image width in pixels
	 * @param height
	 *            the image height in pixels
	 * @return the absolute path of the PNG file
	 * @throws WriterException
	 *             if zxing cannot encode the text
	 * @throws IOException
	 *             if the file cannot be written
	 */
	public static Path getQRCode(String text, int width, int height) throws WriterException, IOException {
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);

		// The caller builds a file URL from the path, so it must be absolute.
		Path path = Files.createTempFile("qrcode", ".png").toAbsolutePath();
		path.toFile().deleteOnExit();
		MatrixToImageWriter.writeToPath(matrix, "PNG", path);
		return path;
	}

}
