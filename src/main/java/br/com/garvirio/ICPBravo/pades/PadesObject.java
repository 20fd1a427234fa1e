package br.com.garvirio.ICPBravo.pades;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

import java.io.IOException;

/**
 * Transfer data of the split PAdES flow: the PDF closed with a placeholder CMS, the name of the
 * field that holds it, the signer's certificate and the CMS length. Encoded as
 * SEQUENCE { version INTEGER, fieldName OCTET STRING, certificate OCTET STRING,
 * pdf OCTET STRING, cmsLength INTEGER }.
 */
public class PadesObject {

	private static final int VERSION = 1;

	public ICPBravoCertificate certificate;
	public int cmsLength;

	private byte[] fieldName;
	private byte[] pdf;
	private PadesReader padesReader;

	public PadesObject() {}

	public byte[] GetEncoded(int version, byte[] fieldName, byte[] certDer, byte[] pdf, int packLength) throws IOException {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(new DERInteger(version));
		v.add(new DEROctetString(fieldName));
		v.add(new DEROctetString(certDer));
		v.add(new DEROctetString(pdf));
		v.add(new DERInteger(packLength));
		return new DERSequence(v).getEncoded();
	}

	public static PadesObject getInstance(byte[] encoded) throws Exception {
		ASN1Sequence seq = ASN1Sequence.getInstance(new ASN1InputStream(encoded).readObject());
		int version = DERInteger.getInstance(seq.getObjectAt(0)).getValue().intValue();
		if (version != VERSION)
			throw new Exception("Versão dos dados de transferência PAdES não suportada: " + version);

		PadesObject toReturn = new PadesObject();
		toReturn.fieldName = ASN1OctetString.getInstance(seq.getObjectAt(1)).getOctets();
		toReturn.certificate = new ICPBravoCertificate(ASN1OctetString.getInstance(seq.getObjectAt(2)).getOctets());
		toReturn.pdf = ASN1OctetString.getInstance(seq.getObjectAt(3)).getOctets();
		toReturn.cmsLength = DERInteger.getInstance(seq.getObjectAt(4)).getValue().intValue();
		return toReturn;
	}

	/**
	 * The PDF content the field's /ByteRange covers, which is what the CMS signs.
	 */
	public byte[] GetByteRange() throws IOException {
		return getPadesReader().getSignedContent(new String(fieldName));
	}

	public PadesReader getPadesReader() throws IOException {
		if (padesReader == null) {
			padesReader = new PadesReader(pdf);
		}
		return padesReader;
	}
}
