package br.com.garvirio.ICPBravo.appletMini;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * CertInfoBase. Classe abstrata que armazena informações sobre o certificado e
 * provê metodos para assinatura e validação do certificado.
 */
abstract class CertInfoBase {

	private String subjectDN;
	private String name;
	private String cpf;
	private String cnpj;
	private X509Certificate cert;
	private Certificate[] chain;
	private Date notBefore;
	private Date notAfter;

	public String getSubjectDN() {
		return subjectDN;
	}

	public String getName() {
		return name;
	}

	public String getCpf() {
		return cpf;
	}

	public String getCnpj() {
		return cnpj;
	}

	public X509Certificate getCert() {
		return cert;
	}

	public Date getNotBefore() {
		return notBefore;
	}

	public Date getNotAfter() {
		return notAfter;
	}

	public Certificate[] getChain() {
		return chain;
	}

	public abstract byte[] sign(byte[] data, Util.DigestAlgorithm digestAlgorithm)
			throws Exception;

	/**
	 * Construtor base. Apenas carrega algumas informações sobre o certificado.
	 * 
	 * @param cert
	 *            Objeto de certificado em formato X509.
	 * @param chain
	 *            Cadeia de certificadores.
	 * @throws Exception
	 */
	public CertInfoBase(X509Certificate cert, Certificate[] chain) throws Exception {

		this.cert = cert;
		this.chain = chain;
		this.subjectDN = cert.getSubjectDN().getName();

		this.notBefore = cert.getNotBefore();
		this.notAfter = cert.getNotAfter();

		// Obtem os valores do CPF e CNPJ a partir dos nomes alternativos
		try {

			// posição base dos valores de CPF e CNPJ
			int start = 15;

			// percorre os nomes alternativos até encontrar o
			// cpf ou cnpj
			Collection<List<?>> san = cert.getSubjectAlternativeNames();
			if (san != null) {
				String iaString = "";
				for (List<?> sanN1 : san) {
					int tagNo = (Integer) sanN1.get(0);
					if (tagNo == 0) {
						try {

							byte[] sanBts = (byte[]) sanN1.get(1);

							if (sanBts.length > start) {
								// Object identifier na posição 4, tamanho 5
								byte[] oidBts = new byte[5];
								System.arraycopy(sanBts, 4, oidBts, 0, 5);
								String oid = ICPBravoBasic.getOid(oidBts);

								if (oid.equals("2.16.76.1.3.1")
										|| oid.equals("2.16.76.1.3.4")) {
									byte[] cpfData = new byte[11];
									System.arraycopy(sanBts, 15 + 8, cpfData, 0, 11);
									this.cpf = new String(cpfData, "UTF-8");
								}

								if (oid.equals("2.16.76.1.3.3")
										|| oid.equals("2.16.76.1.3.8")) {

									byte[] cnpjData = new byte[14];
									System.arraycopy(sanBts, 15, cnpjData, 0, 14);
									this.cnpj = new String(cnpjData, "UTF-8");
								}
							}

						} catch (Exception ex) {
							throw ex;
						}

					} else if (tagNo == 1)
						iaString = iaString + sanN1.get(1).toString();
				}
			}
		} catch (Exception ex) {
			throw ex;
		}

		this.name = this.subjectDN;
		String[] peaces = this.subjectDN.split(",");
		for (int i = 0; i < peaces.length; i++) {
			int posCN = peaces[i].toLowerCase().trim().indexOf("cn=");
			if (posCN >= 0) {
				this.name = peaces[i].trim().substring(posCN + 3);
				break;
			}
		}

	}

	/**
	 * Verifica se certificado é valido, respeitando as opções de aceitar
	 * apenas certificado ICPBrasil, certificados expirados e o filtro de CPF.
	 */
	public boolean isValid(boolean showOnlyICPBrasil, boolean acceptExpiredCerts,
			String filterCpf) {

		Date now = new Date();
		if (!acceptExpiredCerts && (now.before(this.notBefore) || now.after(this.notAfter))) {
			return false;

		}

		if (showOnlyICPBrasil && !subjectDN.toLowerCase().contains("icp-brasil")) {
			return false;
		}

		if ((filterCpf != null) && !filterCpf.isEmpty()) {
			if (cpf == null || subjectDN == null) {
				return false;
			}
			if (!cpf.equals(filterCpf) && !subjectDN.contains(filterCpf)) {
				return false;
			}
		}

		return true;
	}

	public String toString() {
		return this.name + " cpf:" + this.cpf + " cnpj:" + this.cnpj;
	}
}
