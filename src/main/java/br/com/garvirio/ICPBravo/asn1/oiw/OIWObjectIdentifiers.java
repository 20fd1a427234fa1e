/*
 * Gathers the object identifiers the SDK refers to in one interface. It inherits the BouncyCastle
 * PKCS, NIST, X9 and OCSP constant interfaces, gives some of their values local names, and
 * declares further OIDs from dotted strings. The ICP-Brasil signature-policy identifiers are
 * composed by concatenating getId() of a base arc with a suffix, so every policy family hangs off
 * id_icp_pa_iti. The DES-EDE alias spells out BouncyCastle's package because the simple name
 * OIWObjectIdentifiers here means this interface.
 */
package br.com.garvirio.ICPBravo.asn1.oiw;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.esf.ESFAttributes;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.ocsp.OCSPObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;

/**
 * Identificadores (OIDs) usados pelo SDK. Os padrões PKCS#1/#5/#7/#9, ETSI ES (id_aa_ets_*, id_cti_ets_*,
 * id_spq_ets_*), OCSP e DSA vêm das interfaces do BouncyCastle; aqui ficam os nomes próprios do SDK, os
 * tipos de compromisso e as políticas de assinatura da ICP-Brasil (DOC-ICP-15.03).
 */
public interface OIWObjectIdentifiers extends PKCSObjectIdentifiers, NISTObjectIdentifiers, X9ObjectIdentifiers,
		OCSPObjectIdentifiers {

	// Tipos de conteúdo PKCS#7
	static final ASN1ObjectIdentifier DER_PKCS7_Data = PKCSObjectIdentifiers.data;
	/**
	 * These are plain aliases: each name holds the same instance as the BouncyCastle constant, so
	 * both equals and == comparisons against PKCSObjectIdentifiers values succeed.
	 */
	static final ASN1ObjectIdentifier DER_PKCS7_SignedData = PKCSObjectIdentifiers.signedData;
	static final ASN1ObjectIdentifier DER_PKCS7_EnvelopedData = PKCSObjectIdentifiers.envelopedData;
	static final ASN1ObjectIdentifier DER_PKCS7_SignedAndEnvelopedData = PKCSObjectIdentifiers.signedAndEnvelopedData;
	static final ASN1ObjectIdentifier DER_PKCS7_DigestedData = PKCSObjectIdentifiers.digestedData;
	static final ASN1ObjectIdentifier DER_PKCS7_EncryptedData = PKCSObjectIdentifiers.encryptedData;

	// id-ct-contentCollection (RFC 4073)
	static final ASN1ObjectIdentifier id_ct_contentCollection = new ASN1ObjectIdentifier("1.2.840.113549.1.9.16.1.19");

	// Atributos ETSI TS 101 733 que não estão em PKCSObjectIdentifiers
	static final ASN1ObjectIdentifier id_aa_attrCertificateRefs = new ASN1ObjectIdentifier("1.2.840.113549.1.9.16.2.44");
	/**
	 * This uses the same attribute arc, 1.2.840.113549.1.9.16.2, as the line above, with last
	 * component 45 instead of 44.
	 */
	static final ASN1ObjectIdentifier id_aa_attrRevocationRefs = new ASN1ObjectIdentifier("1.2.840.113549.1.9.16.2.45");
	/**
	 * Unlike its neighbours, this one is taken from BouncyCastle's ESFAttributes rather than
	 * parsed from a literal, so its value follows that library.
	 */
	static final ASN1ObjectIdentifier id_aa_ets_archiveTimestampV2 = ESFAttributes.archiveTimestampV2;

	// CAPICOM: descrição do documento
	static final ASN1ObjectIdentifier capicom_DocumentDescription = new ASN1ObjectIdentifier("1.3.6.1.4.1.311.88.2.2");

	// DES-EDE (OIW)
	static final ASN1ObjectIdentifier des_EDE3_ECB = org.bouncycastle.asn1.oiw.OIWObjectIdentifiers.desEDE;

	// Tipos de compromisso da ICP-Brasil
	static final ASN1ObjectIdentifier id_icp_Concordancia = new ASN1ObjectIdentifier("2.16.76.1.8.1");
	/**
	 * The commitment types share the arc 2.16.76.1.8 and differ only in the last component,
	 * numbered 1 (Concordancia) to 12 (Teste). Each is parsed from its own literal, so the arc is
	 * repeated rather than derived.
	 */
	static final ASN1ObjectIdentifier id_icp_Autorizacao = new ASN1ObjectIdentifier("2.16.76.1.8.2");
	static final ASN1ObjectIdentifier id_icp_Testemunho = new ASN1ObjectIdentifier("2.16.76.1.8.3");
	static final ASN1ObjectIdentifier id_icp_Autoria = new ASN1ObjectIdentifier("2.16.76.1.8.4");
	static final ASN1ObjectIdentifier id_icp_Conferencia = new ASN1ObjectIdentifier("2.16.76.1.8.5");
	static final ASN1ObjectIdentifier id_icp_Revisao = new ASN1ObjectIdentifier("2.16.76.1.8.6");
	static final ASN1ObjectIdentifier id_icp_Ciencia = new ASN1ObjectIdentifier("2.16.76.1.8.7");
	static final ASN1ObjectIdentifier id_icp_Publicacao = new ASN1ObjectIdentifier("2.16.76.1.8.8");
	static final ASN1ObjectIdentifier id_icp_Protocolo = new ASN1ObjectIdentifier("2.16.76.1.8.9");
	static final ASN1ObjectIdentifier id_icp_Integridade = new ASN1ObjectIdentifier("2.16.76.1.8.10");
	static final ASN1ObjectIdentifier id_icp_AutenticacaoDeUsuario = new ASN1ObjectIdentifier("2.16.76.1.8.11");
	static final ASN1ObjectIdentifier id_icp_Teste = new ASN1ObjectIdentifier("2.16.76.1.8.12");

	// Políticas de assinatura da ICP-Brasil: a versão x.y é acrescentada ao OID da política como ".x" (x.0)
	// ou ".x.y"
	static final ASN1ObjectIdentifier id_icp_pa_iti = new ASN1ObjectIdentifier("2.16.76.1.7.1");

	// CAdES AD-RB (antiga AD-CP)
	static final ASN1ObjectIdentifier id_icp_pa_AdCp = new ASN1ObjectIdentifier(id_icp_pa_iti.getId() + ".1");
	/**
	 * Interface constants initialise in textual order, and naming one declared further down is a
	 * compile error, so id_icp_pa_iti and id_icp_pa_AdCp must stay above these lines. For example,
	 * id_icp_pa_AdCp is "2.16.76.1.7.1" + ".1" = "2.16.76.1.7.1.1", so V1 is "2.16.76.1.7.1.1.1".
	 */
	static final ASN1ObjectIdentifier id_icp_pa_AdCpV1 = new ASN1ObjectIdentifier(id_icp_pa_AdCp.getId() + ".1");
	/**
	 * Two components are appended here: "2.16.76.1.7.1.1" + ".1.1" gives "2.16.76.1.7.1.1.1.1",
	 * one level below V1 rather than a sibling of it.
	 */
	static final ASN1ObjectIdentifier id_icp_pa_AdCpV11 = new ASN1ObjectIdentifier(id_icp_pa_AdCp.getId() + ".1.1");
	static final ASN1ObjectIdentifier id_icp_pa_AdCpV2 = new ASN1ObjectIdentifier(id_icp_pa_AdCp.getId() + ".2");
	/**
	 * V21 and V22 both sit under the V2 arc: ".2.1" and ".2.2" give "2.16.76.1.7.1.1.2.1" and
	 * "2.16.76.1.7.1.1.2.2".
	 */
	static final ASN1ObjectIdentifier id_icp_pa_AdCpV21 = new ASN1ObjectIdentifier(id_icp_pa_AdCp.getId() + ".2.1");
	static final ASN1ObjectIdentifier id_icp_pa_AdCpV22 = new ASN1ObjectIdentifier(id_icp_pa_AdCp.getId() + ".2.2");
	// CAdES AD-RT (antiga AD-T)
	static final ASN1ObjectIdentifier id_icp_pa_AdT = new ASN1ObjectIdentifier(id_icp_pa_iti.getId() + ".2");
	/**
	 * The same scheme applies on the AD-RT base "2.16.76.1.7.1.2", so V21 is
	 * "2.16.76.1.7.1.2.2.1". Unlike AD-RB, this group has no V11 or V22.
	 */
	static final ASN1ObjectIdentifier id_icp_pa_AdTV1 = new ASN1ObjectIdentifier(id_icp_pa_AdT.getId() + ".1");
	static final ASN1ObjectIdentifier id_icp_pa_AdTV2 = new ASN1ObjectIdentifier(id_icp_pa_AdT.getId() + ".2");
	static final ASN1ObjectIdentifier id_icp_pa_AdTV21 = new ASN1ObjectIdentifier(id_icp_pa_AdT.getId() + ".2.1");
	// CAdES AD-RV (antiga AD-R)
	static final ASN1ObjectIdentifier id_icp_pa_AdR = new ASN1ObjectIdentifier(id_icp_pa_iti.getId() + ".3");
	/**
	 * The AD-RV base takes suffix ".3", so V21 comes out as "2.16.76.1.7.1.3.2.1". The AD-RC and
	 * AD-RA groups below repeat the V1, V2, V21 pattern on ".4" and ".5".
	 */
	static final ASN1ObjectIdentifier id_icp_pa_AdRV1 = new ASN1ObjectIdentifier(id_icp_pa_AdR.getId() + ".1");
	static final ASN1ObjectIdentifier id_icp_pa_AdRV2 = new ASN1ObjectIdentifier(id_icp_pa_AdR.getId() + ".2");
	static final ASN1ObjectIdentifier id_icp_pa_AdRV21 = new ASN1ObjectIdentifier(id_icp_pa_AdR.getId() + ".2.1");
	// CAdES AD-RC (antiga AD-C)
	static final ASN1ObjectIdentifier id_icp_pa_AdC = new ASN1ObjectIdentifier(id_icp_pa_iti.getId() + ".4");
	static final ASN1ObjectIdentifier id_icp_pa_AdCV1 = new ASN1ObjectIdentifier(id_icp_pa_AdC.getId() + ".1");
	static final ASN1ObjectIdentifier id_icp_pa_AdCV2 = new ASN1ObjectIdentifier(id_icp_pa_AdC.getId() + ".2");
	static final ASN1ObjectIdentifier id_icp_pa_AdCV21 = new ASN1ObjectIdentifier(id_icp_pa_AdC.getId() + ".2.1");
	// CAdES AD-RA (antiga AD-A)
	static final ASN1ObjectIdentifier id_icp_pa_AdA = new ASN1ObjectIdentifier(id_icp_pa_iti.getId() + ".5");
	/**
	 * AD-RA closes the CAdES range: the five CAdES families take suffixes .1 to .5 of
	 * id_icp_pa_iti, and XAdES continues from .6.
	 */
	static final ASN1ObjectIdentifier id_icp_pa_AdAV1 = new ASN1ObjectIdentifier(id_icp_pa_AdA.getId() + ".1");
	static final ASN1ObjectIdentifier id_icp_pa_AdAV2 = new ASN1ObjectIdentifier(id_icp_pa_AdA.getId() + ".2");
	static final ASN1ObjectIdentifier id_icp_pa_AdAV21 = new ASN1ObjectIdentifier(id_icp_pa_AdA.getId() + ".2.1");

	// XAdES AD-RB
	static final ASN1ObjectIdentifier id_icp_pa_AdXMLCp = new ASN1ObjectIdentifier(id_icp_pa_iti.getId() + ".6");
	/**
	 * The XAdES AD-RB base is "2.16.76.1.7.1.6" and follows the same V1, V2, V21 pattern, so V21
	 * is "2.16.76.1.7.1.6.2.1".
	 */
	static final ASN1ObjectIdentifier id_icp_pa_AdXMLCpV1 = new ASN1ObjectIdentifier(id_icp_pa_AdXMLCp.getId() + ".1");
	static final ASN1ObjectIdentifier id_icp_pa_AdXMLCpV2 = new ASN1ObjectIdentifier(id_icp_pa_AdXMLCp.getId() + ".2");
	static final ASN1ObjectIdentifier id_icp_pa_AdXMLCpV21 = new ASN1ObjectIdentifier(id_icp_pa_AdXMLCp.getId() + ".2.1");
	// XAdES AD-RT
	static final ASN1ObjectIdentifier id_icp_pa_AdXMLT = new ASN1ObjectIdentifier(id_icp_pa_iti.getId() + ".7");
	static final ASN1ObjectIdentifier id_icp_pa_AdXMLTV1 = new ASN1ObjectIdentifier(id_icp_pa_AdXMLT.getId() + ".1");
	static final ASN1ObjectIdentifier id_icp_pa_AdXMLTV2 = new ASN1ObjectIdentifier(id_icp_pa_AdXMLT.getId() + ".2");
	static final ASN1ObjectIdentifier id_icp_pa_AdXMLTV21 = new ASN1ObjectIdentifier(id_icp_pa_AdXMLT.getId() + ".2.1");
	// XAdES AD-RV
	static final ASN1ObjectIdentifier id_icp_pa_AdXMLR = new ASN1ObjectIdentifier(id_icp_pa_iti.getId() + ".8");
	static final ASN1ObjectIdentifier id_icp_pa_AdXMLRV1 = new ASN1ObjectIdentifier(id_icp_pa_AdXMLR.getId() + ".1");
	static final ASN1ObjectIdentifier id_icp_pa_AdXMLRV2 = new ASN1ObjectIdentifier(id_icp_pa_AdXMLR.getId() + ".2");
	static final ASN1ObjectIdentifier id_icp_pa_AdXMLRV21 = new ASN1ObjectIdentifier(id_icp_pa_AdXMLR.getId() + ".2.1");
	// XAdES AD-RC
	static final ASN1ObjectIdentifier id_icp_pa_AdXMLC = new ASN1ObjectIdentifier(id_icp_pa_iti.getId() + ".9");
	static final ASN1ObjectIdentifier id_icp_pa_AdXMLCV1 = new ASN1ObjectIdentifier(id_icp_pa_AdXMLC.getId() + ".1");
	static final ASN1ObjectIdentifier id_icp_pa_AdXMLCV2 = new ASN1ObjectIdentifier(id_icp_pa_AdXMLC.getId() + ".2");
	static final ASN1ObjectIdentifier id_icp_pa_AdXMLCV21 = new ASN1ObjectIdentifier(id_icp_pa_AdXMLC.getId() + ".2.1");
	// XAdES AD-RA
	static final ASN1ObjectIdentifier id_icp_pa_AdXMLA = new ASN1ObjectIdentifier(id_icp_pa_iti.getId() + ".10");
	/**
	 * The suffix ".10" is concatenated as text, so it becomes the single component 10: AdXMLAV21
	 * is "2.16.76.1.7.1.10.2.1", not a child of ".1".
	 */
	static final ASN1ObjectIdentifier id_icp_pa_AdXMLAV1 = new ASN1ObjectIdentifier(id_icp_pa_AdXMLA.getId() + ".1");
	static final ASN1ObjectIdentifier id_icp_pa_AdXMLAV2 = new ASN1ObjectIdentifier(id_icp_pa_AdXMLA.getId() + ".2");
	static final ASN1ObjectIdentifier id_icp_pa_AdXMLAV21 = new ASN1ObjectIdentifier(id_icp_pa_AdXMLA.getId() + ".2.1");

	// PAdES AD-RB, AD-RT, AD-RC e AD-RA
	static final ASN1ObjectIdentifier id_icp_pa_PAdES_RBv10 = new ASN1ObjectIdentifier(id_icp_pa_iti.getId() + ".11.1");
	/**
	 * No base constant exists for the PAdES arcs, so these are appended straight onto
	 * id_icp_pa_iti with family and version in one suffix. RBv10 is "2.16.76.1.7.1.11.1", and
	 * RBv11 adds ".1" to get "2.16.76.1.7.1.11.1.1".
	 */
	static final ASN1ObjectIdentifier id_icp_pa_PAdES_RBv11 = new ASN1ObjectIdentifier(id_icp_pa_iti.getId() + ".11.1.1");
	/**
	 * AD-RT, AD-RC and AD-RA of PAdES use arcs .12, .13 and .14; only AD-RB and AD-RT have a v11
	 * constant.
	 */
	static final ASN1ObjectIdentifier id_icp_pa_PAdES_RTv10 = new ASN1ObjectIdentifier(id_icp_pa_iti.getId() + ".12.1");
	static final ASN1ObjectIdentifier id_icp_pa_PAdES_RTv11 = new ASN1ObjectIdentifier(id_icp_pa_iti.getId() + ".12.1.1");
	static final ASN1ObjectIdentifier id_icp_pa_PAdES_RCv10 = new ASN1ObjectIdentifier(id_icp_pa_iti.getId() + ".13.1");
	static final ASN1ObjectIdentifier id_icp_pa_PAdES_RAv10 = new ASN1ObjectIdentifier(id_icp_pa_iti.getId() + ".14.1");

	// Politique de signature du SGCB pour les remises FINREP et BAFI (Banque de France)
	static final ASN1ObjectIdentifier id_pa_SGCB = new ASN1ObjectIdentifier("1.2.250.1.115.200.300.1");
}
