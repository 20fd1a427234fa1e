package br.com.garvirio.ICPBravo.manager;

import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.teletrust.TeleTrusTObjectIdentifiers;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.asn1.x509.X509Name;

/**
 * Descrições de OIDs: campos de certificado, OIDs da ICP-Brasil e algoritmos de resumo (estes
 * com o nome JCA do algoritmo, como "SHA-256"). O usuário pode acrescentar os seus com
 * setUserOIDs.
 */
public class OID {

	/**
	 * OIDs da ICP-Brasil, na ordem em que getICPBrasilOIDs os devolve: políticas de certificado
	 * e campos otherName do nome alternativo do titular (DOC-ICP-04).
	 */
	private static final String[][] ICP_BRASIL = {
		{ "2.16.76.1.1.0", "Política de certificação da AC Raiz" },
		{ "2.16.76.1.2.1", "Política de certificado A1" },
		{ "2.16.76.1.2.2", "Política de certificado A2" },
		{ "2.16.76.1.2.3", "Política de certificado A3" },
		{ "2.16.76.1.2.4", "Política de certificado A4" },
		{ "2.16.76.1.2.101", "Política de certificado S1" },
		{ "2.16.76.1.2.102", "Política de certificado S2" },
		{ "2.16.76.1.2.103", "Política de certificado S3" },
		{ "2.16.76.1.2.104", "Política de certificado S4" },
		{ "2.16.76.1.3.1", "Dados de pessoa física (nascimento, CPF, NIS, RG e órgão expedidor)" },
		{ "2.16.76.1.3.2", "Nome do responsável pelo certificado" },
		{ "2.16.76.1.3.3", "CNPJ da pessoa jurídica titular do certificado" },
		{ "2.16.76.1.3.4", "Dados do responsável pelo certificado (nascimento, CPF, NIS, RG e órgão expedidor)" },
		{ "2.16.76.1.3.5", "Título de eleitor (número, zona, seção e município/UF)" },
		{ "2.16.76.1.3.6", "Número do INSS (CEI) da pessoa física" },
		{ "2.16.76.1.3.7", "Número do INSS (CEI) da pessoa jurídica" },
		{ "2.16.76.1.3.8", "Nome empresarial" },
		{ "2.16.76.1.3.9", "Número do RIC" },
		{ "2.16.76.1.4.4", "Número de registro" },
	};

	private static final Map<String, String> descriptions = new HashMap<String, String>();

	/**
	 * Replaced as a whole by setUserOIDs.
	 */
	private static Map<String, String> userDescriptions = new HashMap<String, String>();

	static {
		for (String[] oid : ICP_BRASIL)
			descriptions.put(oid[0], oid[1]);

		// Algoritmos de resumo: a descrição é o nome JCA, aceito por MessageDigest.getInstance.
		put(OIWObjectIdentifiers.idSHA1, "SHA-1");
		put(NISTObjectIdentifiers.id_sha224, "SHA-224");
		put(NISTObjectIdentifiers.id_sha256, "SHA-256");
		put(NISTObjectIdentifiers.id_sha384, "SHA-384");
		put(NISTObjectIdentifiers.id_sha512, "SHA-512");
		put(PKCSObjectIdentifiers.md5, "MD5");
		put(PKCSObjectIdentifiers.md2, "MD2");
		put(TeleTrusTObjectIdentifiers.ripemd160, "RIPEMD160");

		// Atributos de nome X.500 (titular e emissor).
		put(X509Name.CN, "Nome Comum");
		put(X509Name.SURNAME, "Sobrenome");
		put(X509Name.GIVENNAME, "Nome");
		put(X509Name.INITIALS, "Iniciais");
		put(X509Name.SERIALNUMBER, "Número de Série");
		put(X509Name.C, "País");
		put(X509Name.L, "Localidade");
		put(X509Name.ST, "Estado");
		put(X509Name.STREET, "Endereço");
		put(X509Name.POSTAL_CODE, "CEP");
		put(X509Name.O, "Organização");
		put(X509Name.OU, "Unidade Organizacional");
		put(X509Name.T, "Título");
		put(X509Name.BUSINESS_CATEGORY, "Categoria de Negócio");
		put(X509Name.PSEUDONYM, "Pseudônimo");
		put(X509Name.DATE_OF_BIRTH, "Data de Nascimento");
		put(X509Name.PLACE_OF_BIRTH, "Local de Nascimento");
		put(X509Name.TELEPHONE_NUMBER, "Telefone");
		put(X509Name.EmailAddress, "E-mail");
		put(X509Name.DC, "Componente de Domínio");
		put(X509Name.UID, "Identificador de Usuário");

		// Extensões de certificado.
		put(X509Extensions.SubjectKeyIdentifier, "Identificador da Chave do Titular");
		put(X509Extensions.AuthorityKeyIdentifier, "Identificador da Chave da Autoridade");
		put(X509Extensions.KeyUsage, "Uso da Chave");
		put(X509Extensions.ExtendedKeyUsage, "Uso Estendido da Chave");
		put(X509Extensions.SubjectAlternativeName, "Nome Alternativo do Titular");
		put(X509Extensions.IssuerAlternativeName, "Nome Alternativo do Emissor");
		put(X509Extensions.BasicConstraints, "Restrições Básicas");
		put(X509Extensions.CertificatePolicies, "Políticas de Certificado");
		put(X509Extensions.CRLDistributionPoints, "Pontos de Distribuição de LCR");
		put(X509Extensions.AuthorityInfoAccess, "Acesso às Informações da Autoridade");
	}

	private static void put(DERObjectIdentifier oid, String description) {
		descriptions.put(oid.getId(), description);
	}

	/**
	 * Descrição do OID em forma de texto ("2.16.840.1.101.3.4.2.1" dá "SHA-256"). Os OIDs do
	 * usuário são procurados primeiro, então um OID do usuário com o mesmo número de um OID
	 * conhecido troca a descrição deste.
	 * 
	 * @param oid OID em notação de pontos
	 * @return a descrição, ou null se o OID não for conhecido
	 */
	public static String getOIDDescription(String oid) {
		String description = userDescriptions.get(oid);
		if (description == null)
			description = descriptions.get(oid);
		return description;
	}

	/**
	 * OIDs da ICP-Brasil conhecidos (um novo array a cada chamada).
	 */
	public static DERObjectIdentifier[] getICPBrasilOIDs() {
		DERObjectIdentifier[] toRet = new DERObjectIdentifier[ICP_BRASIL.length];
		for (int i = 0; i < ICP_BRASIL.length; i++)
			toRet[i] = new DERObjectIdentifier(ICP_BRASIL[i][0]);
		return toRet;
	}

	/**
	 * Define os OIDs do usuário, que substituem os definidos antes.
	 * 
	 * @param oids pares { oid, descrição }, como { { "1.1.1.1.1.1", "OID de testes" } }
	 */
	public static void setUserOIDs(String[][] oids) {
		Map<String, String> user = new HashMap<String, String>();
		for (String[] oid : oids)
			user.put(oid[0], oid[1]);
		userDescriptions = user;
	}
}
