package br.com.garvirio.ICPBravo.certs;

import java.util.Vector;

import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.x509.X509Name;

import br.com.garvirio.ICPBravo.manager.OID;

/**
 * Um campo de certificado: chave e valor. A chave é um OID ("2.16.76.1.3.1"), um símbolo de
 * nome X.500 ("CN", "OU", ...) ou um texto livre ("cdp_0", "Algoritio Digest").
 */
public class CertificateAttribute {
	private String key;
	private String value;

	public CertificateAttribute(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	/**
	 * The object identifier the key names: the key itself when it is a dotted OID (an "OID."
	 * prefix is dropped), else the X.500 name symbol looked up in X509Name's table, case
	 * ignored ("CN" gives 2.5.4.3). Null for any other key.
	 */
	public DERObjectIdentifier getObject() {
		String oid = key.toUpperCase().startsWith("OID.") ? key.substring(4) : key;
		if (oid.matches("[0-2](\\.[0-9]+)+"))
			return new DERObjectIdentifier(oid);
		return (DERObjectIdentifier) X509Name.DefaultLookUp.get(key.toLowerCase());
	}

	/**
	 * Text shown for the key: the OID description of getObject() when there is one, else the
	 * key itself. For example "2.16.76.1.3.3" gives the CNPJ description and "cdp_0" gives
	 * "cdp_0".
	 */
	public String getDescription() {
		DERObjectIdentifier oid = getObject();
		String description = oid == null ? null : OID.getOIDDescription(oid.getId());
		return description == null ? key : description;
	}

	/**
	 * First attribute whose key equals the given one (case sensitive), or null when none does.
	 */
	public static CertificateAttribute search(Vector<CertificateAttribute> attributes, String key) {
		for (CertificateAttribute attribute : attributes) {
			if (attribute.getKey().equals(key))
				return attribute;
		}
		return null;
	}
}
