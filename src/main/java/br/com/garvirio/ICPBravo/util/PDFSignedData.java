package br.com.garvirio.ICPBravo.util;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.cms.content.Content;
import br.com.garvirio.ICPBravo.cms.policies.CMSPolicy;
import br.com.garvirio.ICPBravo.cms.policies.Policy;
import br.com.garvirio.ICPBravo.exceptions.ExistentSignatureException;

import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfArray;
import com.lowagie.text.pdf.PdfDate;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfNumber;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfSignature;
import com.lowagie.text.pdf.PdfSignatureAppearance;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfString;
import com.lowagie.text.pdf.RandomAccessFileOrArray;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Signe um documento PDF de acordo com a RFC - 3852.
 * 
 */
public class PDFSignedData extends CMSSignedData {
	private PdfReader _reader;
	private AcroFields _fields;
	private int _size;
	private boolean _isSigned = false;
	private Map<String, PdfSignerInformation> _contents = new HashMap<String, PdfSignerInformation>();
	private ByteArrayOutputStream _lastOut = null;

	private Rectangle _signPosition; // nova assinatura
	private Image _signImage;
	private int _fontFamily = -1;
	private int _fontStyle = -1;
	private String _fontFile = null;
	private float _fontSize;
	private String _confirmText;
	private int _offset;

	
	public static final int COURIER = 0;

	
	public static final int HELVETICA = 1;

	
	public static final int TIMES_ROMAN = 2;

	
	public static final int SYMBOL = 3;

	
	public static final int ZAPFDINGBATS = 4;

	
	public static final int USERFONT = 5;

	
	public static final int NORMAL = 0;

	
	public static final int BOLD = 1;

	
	public static final int ITALIC = 2;

	
	public static final int UNDERLINE = 4;

	
	public static final int STRIKETHRU = 8;

	
	public static final int BOLDITALIC = BOLD | ITALIC;

	private int getSignSize(int qtdSignatures)
	{
		// Reserves 8192 bytes (0x2000) of CMS space per signature, so three signatures get 24576
		// bytes. getPdfStream sizes its output with this, so the encoded CMS must fit in it.
		return 0x2000 * qtdSignatures;
	}
	
	/**
	 * Size of the /Contents hole in the file: each byte is written as two hex digits, plus 2 for
	 * the enclosing angle brackets. One signature gives 8192 * 2 + 2 = 16386.
	 */
	private int getDoubleSignSize(int qtdSignatures)
	{
		return getSignSize(qtdSignatures) * 2 + 2;
	}

	/**
	 * Representa uma assinatura interna do PDF com todas as informacoes para assinatura.
	 * 
	 */
	public static class PdfSignerInformation {
		private Content _content;
		private Calendar _calendar = null;
		private String _signName = null;
		private String _reason = null;
		private String _location = null;
		private PdfSignatureAppearance _sigAppearance = null;

		public Calendar getDate() {
			return _calendar;
		}

		public String getSignName() {
			return _signName;
		}

		public String getReason() {
			return _reason;
		}

		public String getLocation() {
			return _location;
		}
	}

	@Override
	protected Content getData(ICPBravoCertificate cert) {
		String certId = cert.getUniqueID();
		PdfSignerInformation si = _contents.get(certId);
		if (si != null)
			return si._content;
		return null;
	}

	/**
	 * Retorna o leitor do arquivo PDF original.
	 */
	public PdfReader getReader() {
		return _reader;
	}

	/**
	 * Retorna as informacoes de assinatura a partir de um certificado.
	 * 
	 * @param cert
	 *            - Certificado que faz parte do almote a ser referenciado.
	 * @return Informacoes de assinatura do PDF para a instancia do certificado informado.
	 */
	public PdfSignerInformation getPdfSignerInformation(ICPBravoCertificate cert) {
		String certId = cert.getUniqueID();
		PdfSignerInformation si = _contents.get(certId);
		if (si != null)
			return si;
		return null;
	}

	private void setData(ICPBravoCertificate cert, PdfSignerInformation data) {
		_contents.put(cert.getUniqueID(), data);
	}

	/**
	 * Classe que armazena e efetua a assinatura em arquivos do tipo PDF.
	 * 
	 * @param pdfFile
	 *            - Arquivo PDF original.
	 * @throws Exception
	 *             - Caso ocorra algum erro.
	 */
	public PDFSignedData(File pdfFile) throws Exception {
		this(ICPBravoUtil.readFile(pdfFile));
	}

	/**
	 * Classe que armazena e efetua a assinatura em arquivos do tipo PDF.
	 * 
	 * @param pdfName
	 *            - Caminho/nome do PDF original.
	 * @throws Exception
	 *             - Caso ocorra algum erro.
	 */
	public PDFSignedData(String pdfName) throws Exception {
		this(ICPBravoUtil.readFile(pdfName));
	}

	/**
	 * Classe que armazena e efetua a assinatura em arquivos do tipo PDF.
	 * 
	 * @param pdfStream
	 *            - Stream que contem o PDF original.
	 * @throws Exception
	 *             - Caso ocorra algum erro.
	 */
	public PDFSignedData(InputStream pdfStream) throws Exception {
		this(ICPBravoUtil.readStream(pdfStream));
	}

	/**
	 * Classe que armazena e efetua a assinatura em arquivos do tipo PDF.
	 * 
	 * @param pdfContent
	 *            - Conteudo do PDF original.
	 * @throws Exception
	 *             - Caso ocorra algum erro.
	 */
	public PDFSignedData(byte[] pdfContent) throws Exception {
		this(ICPBravoUtil.readStream(pdfContent));
	}

	/**
	 * Classe que armazena e efetua a assinatura em arquivos do tipo PDF, geralmente arquivos existentes. <br>
	 * Ao efetuar assinaturas sucessivas, utilize um objeto de saida <Code>PDFSignedData.getPdfStream()</Code><br>
	 * para cada assinatura, pois o objeto de saida retorna o conteudo do PDF com a ultima assinatura.
	 * 
	 * @param pdf
	 *            - PDF a ser assinado.
	 * @throws Exception
	 *             - Caso ocorra algum erro.
	 */
	public PDFSignedData(ByteArrayOutputStream pdf) throws Exception {
		readerInitialize(new ByteArrayInputStream(pdf.toByteArray()), pdf.size());
		_lastOut = pdf;
	}

	private void readerInitialize(ByteArrayInputStream input, int size) throws Exception {
		_size = size;
		readerInitialize(new PdfReader(input));
	}

	@SuppressWarnings("resource")
	private void readerInitialize(PdfReader reader) throws Exception {
		_reader = reader;
		_fields = _reader.getAcroFields();
		// An existing signature marks the document as signed and is loaded into the CMS structure.
		// A PDF with no signatures leaves the CMS state empty.
		ArrayList<String> names = _fields.getSignatureNames();
		if (names.size() > 0) {
			// The last signature is looked up as "Signature" + (count - 1), and then as "ICPBravo"
			// + (count - 1). This matches the field name addSigner gives a new visible signature.
			String name = "Signature" + (names.size() - 1);
			PdfDictionary pdfDictionary = _fields.getSignatureDictionary(name);
			if (pdfDictionary == null) {
				name = "ICPBravo" + (names.size() - 1);
				pdfDictionary = _fields.getSignatureDictionary(name);
			}
			if (pdfDictionary == null) {
				name = names.get(names.size() - 1);
				pdfDictionary = _fields.getSignatureDictionary(name);
			}
			PdfString contents = (PdfString) PdfReader.getPdfObject(pdfDictionary.get(PdfName.CONTENTS));
			byte[] bytes = contents.getOriginalBytes();
			// Only the last signature's CMS is parsed into _signers. The loop below pairs its
			// signers with the last signature fields.
			initialize(new BytesContent(bytes), null, null);
		}
		for (int i = 0; i < names.size(); i++) {
			String name = names.get(i);
			PdfDictionary pdfDictionary = _fields.getSignatureDictionary(name);
			PdfString contents = (PdfString) PdfReader.getPdfObject(pdfDictionary.get(PdfName.CONTENTS));
			contents.getOriginalBytes();
			PdfSignerInformation si = new PdfSignerInformation();
			// Each signature is checked against its own revision, not the final file. Later
			// incremental updates change the bytes after that revision.
			ByteArrayOutputStream revisionStream = ICPBravoUtil.readStream(_fields.extractRevision(name));
			PdfReader revisionReader = new PdfReader(new ByteArrayInputStream(revisionStream.toByteArray()));
			PdfDictionary dict = revisionReader.getAcroFields().getSignatureDictionary(name);
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			PdfArray pdfArray = (PdfArray) PdfReader.getPdfObject(dict.get(PdfName.BYTERANGE));
			RandomAccessFileOrArray rf = revisionReader.getSafeFile();
			try {
				rf.reOpen();
				ArrayList<PdfNumber> range = pdfArray.getArrayList();
				int fileLength = rf.length();
				// ByteRange is a flat list of (start, length) pairs. The second value of each pair
				// is read by advancing j inside the loop.
				for (int j = 0; j < range.size(); j++) {
					int start = range.get(j).intValue();
					int length = range.get(++j).intValue();
					// Rejects ranges that are negative or extend past the revision length. The
					// second test is written as a subtraction so start + length cannot overflow.
					if (start < 0 || length < 0 || start > fileLength || length > fileLength - start)
						throw new IOException("ByteRange fora dos limites do arquivo");
					rf.seek(start);
					byte[] buffer = new byte[length];
					if (rf.read(buffer, 0, length) > 0)
						content.write(buffer);
				}
			} catch (Exception e) {
				throw new ExceptionConverter(e);
			} finally {
				try {
					rf.close();
				} catch (Exception e) {
				}
			}
			PdfString str = (PdfString) PdfReader.getPdfObject(dict.get(PdfName.M));
			if (str != null) {
				si._calendar = PdfDate.decode(str.toString());
			}
			str = (PdfString) PdfReader.getPdfObject(dict.get(PdfName.NAME));
			if (str != null) {
				si._signName = str.toUnicodeString();
			}
			str = (PdfString) PdfReader.getPdfObject(dict.get(PdfName.REASON));
			if (str != null) {
				si._reason = str.toUnicodeString();
			}
			str = (PdfString) PdfReader.getPdfObject(dict.get(PdfName.LOCATION));
			if (str != null) {
				si._location = str.toUnicodeString();
			}
			si._content = new BytesContent(content.toByteArray());
			// Pairs the last signature fields with the signers of the parsed CMS, so both must
			// be in the same order.
			int signerIndex = i - (names.size() - _signers.size());
			if (signerIndex >= 0)
				setData(_signers.get(signerIndex).getCertificate(), si);
			_isSigned = true;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.garvirio.ICPBravo.cms.CMSSignedData#addSigner(br.com.garvirio.ICPBravo.certs.ICPBravoCertificate,
	 * br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase)
	 */
	@Override
	public CMSSignerInformation addSigner(ICPBravoCertificate signer, SignatureAlgorithmBase algorithm) throws Exception {
		return addSigner(signer, algorithm, new CMSPolicy(), signName, new Date(), null, null);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.garvirio.ICPBravo.cms.CMSSignedData#addSigner(br.com.garvirio.ICPBravo.certs.ICPBravoCertificate,
	 * br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase,
	 * br.com.garvirio.ICPBravo.cms.policies.Policy)
	 */
	@Override
	public CMSSignerInformation addSigner(ICPBravoCertificate signer, SignatureAlgorithmBase algorithm, Policy policy)
			throws Exception {
		return addSigner(signer, algorithm, policy, signName, new Date(), null, null);
	}

	private boolean _hasSignature = false;
	PdfSignerInformation si;
	private static final String signName = "Signature";

	public CMSSignerInformation addSigner(ICPBravoCertificate signer, SignatureAlgorithmBase algorithm, Date date,
			String reason, String location) throws Exception {
		return addSigner(signer, algorithm, signName, date, reason, location);
	}

	public CMSSignerInformation addSigner(ICPBravoCertificate signer, SignatureAlgorithmBase algorithm, Policy policy,
			Date date, String reason, String location) throws Exception {
		return addSigner(signer, algorithm, policy, signName, date, reason, location);
	}

	public CMSSignerInformation addSigner(ICPBravoCertificate signer, SignatureAlgorithmBase algorithm, String signName,
			Date date, String reason, String location) throws Exception {
		return addSigner(signer, algorithm, new CMSPolicy(), signName, date, reason, location);
	}

	public CMSSignerInformation addSigner(ICPBravoCertificate signer, SignatureAlgorithmBase algorithm, Policy policy,
			String signName, Date date, String reason, String location) throws Exception {

		// One instance adds at most one new signature. To sign again, build a new instance from
		// getPdfStream().
		if (_hasSignature)
			throw new ExistentSignatureException();

		_hasSignature = true;

		si = new PdfSignerInformation();
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		si._calendar = cal;
		si._signName = signName;
		si._reason = reason;
		si._location = location;

		_lastOut = new ByteArrayOutputStream();
		// Append mode ('\0' keeps the PDF version, true appends) writes an incremental update. The
		// earlier revisions, and the signatures over them, stay byte-for-byte intact.
		PdfStamper stp = PdfStamper.createSignature(_reader, _lastOut, '\0', null, true);

		si._sigAppearance = stp.getSignatureAppearance();
		si._sigAppearance.setSignDate(cal);

		if (null != reason)
			si._sigAppearance.setReason(reason);
		if (null != location)
			si._sigAppearance.setLocation(location);
		si._sigAppearance.setAcro6Layers(true);

		// Font, field placement and the text block apply only when a position is set. Without one
		// the signature is added without a visible rectangle.
		if (null != _signPosition) {
			if (_fontFamily >= 0) {
				// setFontFile sets the family to USERFONT. A later setFontFamily call replaces it
				// and the font file is ignored.
				if (_fontFamily == PDFSignedData.USERFONT) {
					if (_fontStyle >= 0) {
						if (_fontSize > 0) {
							si._sigAppearance.setLayer2Font(new Font(BaseFont.createFont(_fontFile, "Identity-H", true),
									_fontSize, _fontStyle));
						} else {
							// A size of -1 leaves the font size undefined, so the appearance
							// chooses it.
							si._sigAppearance.setLayer2Font(new Font(BaseFont.createFont(_fontFile, "Identity-H", true),
									-1.0f, _fontStyle));
						}
					} else {
						if (_fontSize > 0) {
							si._sigAppearance.setLayer2Font(new Font(BaseFont.createFont(_fontFile, "Identity-H", true),
									_fontSize));
						} else {
							si._sigAppearance.setLayer2Font(new Font(BaseFont.createFont(_fontFile, "Identity-H", true)));
						}
					}
				} else {
					if (_fontStyle >= 0) {
						if (_fontSize > 0) {
							si._sigAppearance.setLayer2Font(new Font(_fontFamily, _fontSize, _fontStyle));
						} else {
							si._sigAppearance.setLayer2Font(new Font(_fontFamily, -1.0f, _fontStyle));
						}
					} else {
						if (_fontSize > 0) {
							si._sigAppearance.setLayer2Font(new Font(_fontFamily, _fontSize));
						} else {
							si._sigAppearance.setLayer2Font(new Font(_fontFamily));
						}
					}
				}
			}

			// The field goes on the last page. It is named by the current signer count, so with
			// two earlier signers it becomes "Signature2".
			si._sigAppearance.setVisibleSignature(_signPosition, _reader.getNumberOfPages(), signName + getSigners().size());

			try {
				if (null != signer.getPrivateKey())
					si._sigAppearance.setCrypto(signer.getPrivateKey(), signer.getChain(), null, null);
			} catch (Exception e) {
				// If reading the private key throws, the certificate chain is still set so the
				// appearance can show the signer.
				si._sigAppearance.setCrypto(null, signer.getChain(), null, null);
			}

			List<String> lines = new ArrayList<String>();
			PdfSignerInformation pi;
			// Text lists every earlier signer first (reason, name with date and time, location),
			// with a blank line after each, then the new signer in the same layout.
			for (CMSSignerInformation si : getSigners()) {
				pi = getPdfSignerInformation(si.getCertificate());
				if (null != pi) {
					if (null != pi._reason && pi._reason.length() > 0)
						lines.add(pi._reason);
					lines.add(si.getCertificate().getName() + " - "
							+ ICPBravoUtil.formatDate(si.getSignatureDateTime(), "dd/MM/yyyy") + " \u00e0s "
							+ ICPBravoUtil.formatDate(si.getSignatureDateTime(), "HH:mm") + "hs");
					if (null != pi._location && pi._location.length() > 0)
						lines.add(pi._location);
				} else {
					lines.add(si.getCertificate().getName());
					lines.add(ICPBravoUtil.formatDate(si.getSignatureDateTime(), "dd/MM/yyyy") + " \u00e0s "
							+ ICPBravoUtil.formatDate(si.getSignatureDateTime(), "HH:mm") + "hs");
				}

				lines.add("");
			}
			if (null != reason && reason.length() > 0)
				lines.add(reason);
			lines.add(signer.getName() + " - " + ICPBravoUtil.formatDate(date, "dd/MM/yyyy") + " \u00e0s "
					+ ICPBravoUtil.formatDate(date, "HH:mm") + "hs");
			if (null != location && location.length() > 0)
				lines.add(location);
			lines.add("");

			String tx = "";
			for (int i = 0; i < lines.size(); i++)
				tx += lines.get(i) + "\n";

			if (null != _confirmText)
				tx += _confirmText;

			si._sigAppearance.setLayer2Text(tx);
		}

		if (null != _signImage)
			si._sigAppearance.setImage(_signImage);

		if (_offset > 0)
			throw new UnsupportedOperationException("setOffset: o iText 2.1.7 nao tem deslocamento da visualizacao da assinatura");

		PdfSignature pdfSig = new PdfSignature(PdfName.ADOBE_PPKLITE, PdfName.ADBE_PKCS7_DETACHED);
		pdfSig.setDate(new PdfDate(cal));
		pdfSig.setName(signer.getSubjectDN().getName());

		if (null != reason)
			pdfSig.setReason(reason);
		if (null != location)
			pdfSig.setLocation(location);

		si._sigAppearance.setCryptoDictionary(pdfSig);

		HashMap<PdfName, Integer> exc = new HashMap<PdfName, Integer>();
		// Reserves room for every signer the CMS will hold once this one is added. It must stay in
		// step with getSignSize in getPdfStream, or the hole and the written /Contents differ in
		// length.
		exc.put(PdfName.CONTENTS, new Integer(getDoubleSignSize(_signers.size() + 1)));

		si._sigAppearance.preClose(exc);
		policy.setSignDate(date);
		// The range stream is the whole file except the reserved hole. getData returns these bytes
		// as the content the CMS signs.
		si._content = new BytesContent(ICPBravoUtil.readStream(si._sigAppearance.getRangeStream()).toByteArray());

		setData(signer, si);
		// Detached CMS, matching the adbe.pkcs7.detached subfilter set on the signature
		// dictionary.
		setEncapsulate(false);

		CMSSignerInformation toReturn = super.addSigner(signer, algorithm, policy);
		toReturn.setVersion(1);
		return toReturn;
	}

	/**
	 * Retorna o PDF contendo todas as assinaturas realizadas..
	 */
	public ByteArrayOutputStream getPdfStream() {

		try {
			byte[] encoded = super.getASN1Encoded();
			// The CMS is copied into an array of the reserved size. The zero bytes left over pad
			// the hex string so it fills the hole exactly.
			byte[] output = new byte[getSignSize(_signers.size())];

			System.arraycopy(encoded, 0, output, 0, encoded.length);

			PdfDictionary dic = new PdfDictionary();
			dic.put(PdfName.CONTENTS, new PdfString(output).setHexWriting(true));
			// Closes the appearance prepared by the last addSigner call, so addSigner must run
			// before this. Only then does _lastOut hold the finished PDF.
			si._sigAppearance.close(dic);

		} catch (Exception e) {
			throw new ExceptionConverter(e);
		}

		return _lastOut;
	}

	public byte[] getPdfEncoded() {
		return getPdfStream().toByteArray();
	}

	public void signToFile(String fileName) throws Exception {
		OutputStream outputStream = new FileOutputStream(fileName);
		getPdfStream().writeTo(outputStream);
		outputStream.close();
	}

	/**
	 * Retorna o tamanho do PDF antes da assinatura.
	 */
	public int getSize() {
		return _size;
	}

	/**
	 * Retorna true se PDF original ja esta assinado.
	 */
	public boolean isSigned() {
		return _isSigned;
	}

	/**
	 * Seta a representacao da visualizacao da assinatura
	 * 
	 * @param _signPosition
	 */
	public void setSignPosition(Rectangle _signPosition) {
		this._signPosition = _signPosition;
	}

	/**
	 * Seta a imagem da visualizacao da assinatura.
	 * 
	 * @param _signImage
	 */
	public void setImage(Image _signImage) {
		this._signImage = _signImage;
	}

	/**
	 * Seta o offset da visualizacao da assinatura na pagina onde estiver.
	 * 
	 * @param offset
	 */
	public void setOffset(int offset) {
		_offset = offset;
	}

	/**
	 * Seta o estilo da fonte de assinatura
	 * 
	 * @param _fontStyle
	 */
	public void setFontStyle(int _fontStyle) {
		this._fontStyle = _fontStyle;
	}

	/**
	 * Seta a familia da fonte de assinatura.
	 * 
	 * @param _fontFamily
	 */
	public void setFontFamily(int _fontFamily) {
		this._fontFamily = _fontFamily;
	}

	/**
	 * Seta o tamanho da fonte.
	 * 
	 * @param _fontSize
	 */
	public void setFontSize(float _fontSize) {
		this._fontSize = _fontSize;
	}

	/**
	 * Seta a localizacao da fonte do certificado.
	 * 
	 * @param _fontFile
	 */
	public void setFontFile(String _fontFile) {
		this._fontFile = _fontFile;
		// Choosing a font file also switches the family to the user font.
		this._fontFamily = USERFONT;
	}

	/**
	 * Seta o texto de confirmacao.
	 * 
	 * @param _confirmText
	 */
	public void setConfirmText(String _confirmText) {
		this._confirmText = _confirmText;
	}
}
