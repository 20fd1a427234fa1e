package br.com.garvirio.Quavovan.utils;

import br.com.garvirio.Quavovan.sign.QuavovanSigner;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.cms.pkcs9.DocumentDescriptionAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.Pkcs9Attribute;

import java.io.File;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.bind.DatatypeConverter;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import java.util.Base64;


/**
 * The Class CryptUtils.
 */
public class CryptUtils {

	/** The Constant IV. */
	private static final String IV = "AAAAAAAAAAAAAAAA";

	/** The Constant keyString. */
	private static final String keyString = "0123456789abcdef";

	/** The Constant UTF8. */
	private static final String UTF8 = "UTF-8";

	/** The Constant SunJCE. */
	private static final String SunJCE = "SunJCE";

	/** The Constant AES. */
	private static final String AES = "AES";

	/** The Constant A_C_P. */
	private static final String A_C_P = "AES/CBC/PKCS5Padding";

	/**
	 * The main method.
	 *
	 * @param args
	 *            the arguments
	 * @throws Exception
	 *             the exception
	 */
	public static void main(String[] args) throws Exception {
		String encrypted = "a3fqzACZW34RRseHnMscJcxXQhw1AXi11X2wc3Mz71g4xNdpf4VRyDGPSxMicSuS";
		String d = CryptUtils.decrypt(Base64.getMimeDecoder().decode(encrypted));
		System.out.println("chave [" + d + "]");
	}

	/**
	 * Encrypt.
	 *
	 * @param textopuro
	 *            the textopuro
	 * @return the string
	 * @throws Exception
	 *             the exception
	 */
	public static String encrypt(String textopuro) throws Exception {
		Cipher encripta = Cipher.getInstance(A_C_P, SunJCE);
		SecretKeySpec key = new SecretKeySpec(keyString.getBytes(UTF8), AES);
		encripta.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(IV.getBytes(UTF8)));
		return Base64.getMimeEncoder().encodeToString(encripta.doFinal(textopuro.getBytes(UTF8)));
	}

	/**
	 * Decrypt.
	 *
	 * @param textoencriptado
	 *            the textoencriptado
	 * @return the string
	 * @throws Exception
	 *             the exception
	 */
	public static String decrypt(byte[] textoencriptado) throws Exception {
		Cipher decripta = Cipher.getInstance(A_C_P, SunJCE);
		SecretKeySpec key = new SecretKeySpec(keyString.getBytes(UTF8), AES);
		decripta.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(IV.getBytes(UTF8)));
		return new String(decripta.doFinal(textoencriptado), UTF8);
	}

	/**
	 * Malabarismo: appends, after each character of the original, a character
	 * taken from the document description of an old signature file.
	 *
	 * @param original
	 *            the original
	 * @return the string
	 */
	public static String malabarismo(String original) {
		StringBuilder sb = new StringBuilder();
		String s = null;

		try {
			File assinaturaAntiga = new File("assinatura-antiga.pdf.p7s");
			CMSSignedData data = (CMSSignedData) QuavovanSigner.getCMSSignedData(assinaturaAntiga).get(0);

			CMSSignerInformation si = (CMSSignerInformation) data.getAllSigners().get(0);
			Pkcs9 signedPkcs = si.getSignedAttributes();

			Iterator<Pkcs9Attribute> iterator = signedPkcs.getAttributes().iterator();
			while (iterator.hasNext()) {
				Pkcs9Attribute att = iterator.next();
				if (!(att instanceof DocumentDescriptionAttribute))
					continue;
				String hex = ((DocumentDescriptionAttribute) att).getDescription().substring(1);
				byte[] documentDescription = DatatypeConverter.parseHexBinary(hex);
				String str = null;

				str = IOUtils.toString(documentDescription, "UTF-8");

				if (StringUtils.isNotBlank(str) && str.length() > 3) {
					s = str.substring(1, 2);
					break;
				}
			}

			for (int k = 0; k < original.length(); k++) {
				sb.append(original.charAt(k));
				sb.append(s);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
}
