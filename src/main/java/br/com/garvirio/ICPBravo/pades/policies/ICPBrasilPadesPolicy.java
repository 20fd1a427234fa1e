package br.com.garvirio.ICPBravo.pades.policies;

import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import br.com.garvirio.ICPBravo.cms.policies.ICPBrasilPolicy;
import br.com.garvirio.ICPBravo.tsp.TimeStampToken;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import org.bouncycastle.asn1.DERObjectIdentifier;

import com.itextpdf.text.pdf.PdfDeveloperExtension;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfSignature;
import com.itextpdf.text.pdf.PdfSignatureAppearance;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfString;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Base das políticas PAdES da ICP-Brasil. Além das regras CMS de ICPBrasilPolicy, cada política
 * diz quais entradas dos dicionários DSS, VRI e DocTimeStamp do PDF são obrigatórias ou opcionais.
 */
public abstract class ICPBrasilPadesPolicy extends ICPBrasilPolicy {

	/**
	 * Entradas do dicionário DSS (Document Security Store) do catálogo.
	 */
	public enum DSS {
		Type, VRI, Certs, CRLs, OCSPs, PBAD_PolicyArtifacts, PBAD_LpaArtifacts, PBAD_LpaSignatures
	}

	/**
	 * Entradas de um dicionário VRI (Validation-Related Information) de uma assinatura.
	 */
	public enum VRI {
		Type, Cert, CRL, OCSP, TU, TS, PBAD_PolicyArtifacts, PBAD_LpaArtifacts, PBAD_LpaSignatures
	}

	/**
	 * Entradas do dicionário de carimbo de tempo do documento.
	 */
	public enum DocTimeStamp {
		Type, SubFilter, Contents, V
	}

	/**
	 * Bytes reservados em /Contents para o token do carimbo do documento; o dobro em caracteres
	 * hexadecimais, mais os dois delimitadores, vai para o PDF.
	 */
	private static final int estimatedDocTimeStampSize = 8192;

	protected ICPBrasilPadesPolicy(String version, int proposito, String policyUrl, String policyUrlXML, TimestampRequester tst) {
		super(version, proposito, policyUrl, policyUrlXML, tst);
	}

	public abstract List<DSS> GetMustDSS();

	public abstract List<DSS> GetOptionalDSS();

	public abstract List<VRI> GetMustVRI();

	public abstract List<VRI> GetOptionalVRI();

	public abstract List<DocTimeStamp> GetMustDocTimeStamp();

	public abstract List<DocTimeStamp> GetOptionalDocTimeStamp();

	/**
	 * Adds a document time-stamp (/Type /DocTimeStamp, /SubFilter /ETSI.RFC3161) as a new signature
	 * field and closes the stamper, which must come from PdfStamper.createSignature. The token is
	 * asked of this policy's TimestampRequester over the digest of the byte range.
	 */
	public void AddDocTimeStampDictionary(PdfStamper stamper, DigestAlgorithm digest) throws Exception {
		if (_tst == null)
			throw new Exception("A política " + getDescription() + " não possui carimbador de tempo (TimestampRequester) para o carimbo do documento.");

		PdfSignatureAppearance appearance = stamper.getSignatureAppearance();
		appearance.addDeveloperExtension(PdfDeveloperExtension.ESIC_1_7_EXTENSIONLEVEL5);

		PdfSignature dic = new PdfSignature(PdfName.ADOBE_PPKLITE, PdfName.ETSI_RFC3161);
		dic.put(PdfName.TYPE, PdfName.DOCTIMESTAMP);
		appearance.setCryptoDictionary(dic);

		HashMap<PdfName, Integer> exclusionSize = new HashMap<PdfName, Integer>();
		exclusionSize.put(PdfName.CONTENTS, estimatedDocTimeStampSize * 2 + 2);
		appearance.preClose(exclusionSize);

		byte[] hash = digest.digest(ICPBravoUtil.streamToByte(appearance.getRangeStream()));
		if (this._proxyInfo != null) {
			_tst.setProxyInfo(this._proxyInfo);
		}
		TimeStampToken token = _tst.requestTimestamp(new DERObjectIdentifier(digest.getOID()), hash);
		// The token exactly as the TSA sent it, when the requester kept it.
		byte[] encoded = (token.getContentInfo() != null) ? token.getContentInfo().getEncoded() : token.getEncoded();
		if (encoded.length > estimatedDocTimeStampSize)
			throw new Exception("O carimbo de tempo do documento (" + encoded.length + " bytes) excede o espaço reservado (" + estimatedDocTimeStampSize + " bytes).");

		// Zero padding fills the reserved slot, as for the signature CMS.
		PdfDictionary update = new PdfDictionary();
		update.put(PdfName.CONTENTS, new PdfString(Arrays.copyOf(encoded, estimatedDocTimeStampSize)).setHexWriting(true));
		appearance.close(update);
	}
}
