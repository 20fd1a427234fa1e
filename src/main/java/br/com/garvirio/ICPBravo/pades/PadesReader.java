package br.com.garvirio.ICPBravo.pades;

import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.tsp.TimeStampToken;
import br.com.garvirio.ICPBravo.util.ICPBravoValidationResults;

import org.bouncycastle.asn1.tsp.TSTInfo;

import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.PdfArray;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfString;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the signatures of a PDF: the signature fields, the CMS of each /Contents and the content
 * each /ByteRange covers. Only iText's PDF structure classes are used; the CMS is read and checked
 * by the SDK.
 */
public class PadesReader {

	private byte[] pdf;
	private PdfReader reader;

	public PadesReader(byte[] pdf) throws IOException {
		this.pdf = pdf;
		this.reader = new PdfReader(pdf);
	}

	public PdfReader getReader() {
		return reader;
	}

	/**
	 * Names of the signed signature fields, document time-stamps included, in the order of the
	 * revisions that added them.
	 */
	public List<String> getSignatureNames() {
		return reader.getAcroFields().getSignatureNames();
	}

	/**
	 * True when the document has a signature field of that name, signed or blank.
	 */
	public boolean hasSignatureField(String name) {
		return reader.getAcroFields().doesSignatureFieldExist(name);
	}

	/**
	 * One entry per signature, document time-stamps left out. An unsigned PDF gives an empty list.
	 */
	public List<PadesSignerInfo> getSignatures() throws Exception {
		List<PadesSignerInfo> toReturn = new ArrayList<PadesSignerInfo>();
		for (String name : getSignatureNames()) {
			if (!isDocTimeStamp(name)) {
				toReturn.add(new PadesSignerInfo(getCms(name)));
			}
		}
		return toReturn;
	}

	public byte[] GetEncoded() {
		return pdf;
	}

	/**
	 * Checks every signature and document time-stamp over the content its /ByteRange covers. With
	 * enforceICPBrasilRules each signer is also checked against the attributes its policy asks for
	 * and its time-stamps. The signer certificates are not checked here.
	 */
	public ICPBravoValidationResults Validate(boolean enforceICPBrasilRules) {
		ICPBravoValidationResults vr = new ICPBravoValidationResults();
		List<String> names = getSignatureNames();
		if (names.isEmpty()) {
			vr.addError("O documento não possui assinaturas.");
			return vr;
		}
		AcroFields fields = reader.getAcroFields();
		for (String name : names) {
			try {
				// Later revisions change bytes outside this signature's range.
				if (!fields.signatureCoversWholeDocument(name)) {
					vr.addWarning("A assinatura %s não abrange o documento inteiro: houve alterações depois dela.", name);
				}
				CMSSignedData cms = getCms(name);
				if (isDocTimeStamp(name)) {
					validateDocTimeStamp(vr, name, cms);
				} else {
					if (cms.getSigners().isEmpty()) {
						vr.addError("A assinatura %s não possui assinantes.", name);
					}
					for (CMSSignerInformation si : cms.getSigners()) {
						vr.mergeWith(si.validate(null, enforceICPBrasilRules, enforceICPBrasilRules, enforceICPBrasilRules, null, false, enforceICPBrasilRules, enforceICPBrasilRules));
					}
				}
			} catch (Exception e) {
				vr.addError("A assinatura %s não pode ser lida: %s", name, e.getMessage());
			}
		}
		return vr;
	}

	/**
	 * The TSA's signature over the TSTInfo, and the imprint against the digest of the range.
	 */
	private void validateDocTimeStamp(ICPBravoValidationResults vr, String name, CMSSignedData cms) throws Exception {
		TimeStampToken token = new TimeStampToken(cms);
		try {
			token.verify();
		} catch (Exception e) {
			vr.addError("A assinatura do carimbo de tempo do documento %s não confere: %s", name, e.getMessage());
		}
		TSTInfo info = token.getTimeStampInfo();
		DigestAlgorithm digest = DigestAlgorithm.getInstance(info.getMessageImprint().getHashAlgorithm().getObjectId().getId());
		if (!Arrays.equals(digest.digest(getSignedContent(name)), info.getMessageImprint().getHashedMessage())) {
			vr.addError("O carimbo de tempo do documento %s não corresponde ao conteúdo carimbado.", name);
		}
	}

	private boolean isDocTimeStamp(String name) {
		PdfDictionary dic = reader.getAcroFields().getSignatureDictionary(name);
		return PdfName.ETSI_RFC3161.equals(PdfReader.getPdfObject(dic.get(PdfName.SUBFILTER)));
	}

	/**
	 * The CMS of the field's /Contents. A detached CMS gets the /ByteRange content as its data.
	 */
	CMSSignedData getCms(String name) throws Exception {
		PdfDictionary dic = reader.getAcroFields().getSignatureDictionary(name);
		PdfString contents = (PdfString) PdfReader.getPdfObject(dic.get(PdfName.CONTENTS));
		CMSSignedData cms = new CMSSignedData(contents.getOriginalBytes());
		if (cms.getData() == null) {
			cms.setData(getSignedContent(name));
		}
		return cms;
	}

	/**
	 * The bytes the field's /ByteRange covers. The offsets are those of the file, so they also hold
	 * in the revision the signature closed.
	 */
	byte[] getSignedContent(String name) throws IOException {
		PdfDictionary dic = reader.getAcroFields().getSignatureDictionary(name);
		if (dic == null)
			throw new IOException("Campo de assinatura não encontrado: " + name);
		PdfArray range = (PdfArray) PdfReader.getPdfObject(dic.get(PdfName.BYTERANGE));
		if (range == null || range.size() % 2 != 0)
			throw new IOException("ByteRange ausente ou inválido na assinatura " + name);
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		// ByteRange is a flat list of (start, length) pairs.
		for (int j = 0; j < range.size(); j += 2) {
			long start = range.getAsNumber(j).longValue();
			long length = range.getAsNumber(j + 1).longValue();
			// Written as a subtraction so start + length cannot overflow.
			if (start < 0 || length < 0 || start > pdf.length || length > pdf.length - start)
				throw new IOException("ByteRange fora dos limites do arquivo");
			content.write(pdf, (int) start, (int) length);
		}
		return content.toByteArray();
	}
}
