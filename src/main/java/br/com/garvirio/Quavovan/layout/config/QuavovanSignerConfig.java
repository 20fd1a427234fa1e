/*
 * Holds the signer's settings as public fields and stores them as one Java-serialized object in a
 * file under the user's home folder. read() deserializes that file and falls back to a new
 * instance with the field defaults when the file is missing, unreadable or from an incompatible
 * class, so it never returns null. save() overwrites the file with the current object, and
 * confFile() supplies the path and creates the folder when the file is missing. Callers change
 * fields directly, so a change lasts only after save(); equals and hashCode compare every field,
 * arrays by content.
 */
package br.com.garvirio.Quavovan.layout.config;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Arrays;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class QuavovanSignerConfig implements Serializable {

	/**
	 * Changing this value makes every existing saved file fail to deserialize, and read() then
	 * silently returns a fresh default config.
	 */
	private static final long serialVersionUID = -6278325522029439841L;
	public String lastDir; 
	/**
	 * These initializers apply only to new QuavovanSignerConfig(); on read(), a field absent from
	 * an older saved stream gets Java's zero value (false, 0, null) instead.
	 */
	public boolean excluirAposAssinar = false;
	public boolean desativaSincronismo = false;
	public boolean executaSincronismoAoAssinar = true;
	public int certFilterDefault = 0;
	public byte[] publicKeyDefault;
	public String organizacao;
	public byte[] chave;
	public int ntpOption = 1;
	public String ntpSrv1 = "a.st1.ntp.br";
	/**
	 * 123 is the standard NTP port; the same default is used for all three servers.
	 */
	public int ntpPort1 = 123;
	public String ntpSrv2 = "b.st1.ntp.br";
	public int ntpPort2 = 123;
	public String ntpSrv3 = "c.st1.ntp.br";
	public int ntpPort3 = 123;
	public String filtroExtensao;
	public int politicaDefault = 0;
	public String tstDefault = "";
	public boolean assinaturaAtached = true;
	public long lastDifNtpTime = 0l;
	public String tspOID = "2.16.76.1.6.8";
	public boolean isPades = true;
	/**
	 * When not blank, KeyConfigFrame uses this to decrypt the attribute certificate; otherwise it
	 * falls back to a fixed literal.
	 */
	public String key;
	/**
	 * Written by KeyConfigFrame only after the certificate is checked; null makes
	 * KeyConfigFrame.showFrame() open the file chooser first.
	 */
	public String certificadoAtributoKey;
	public String cpf;
	public final String tspServer = "http://carimbo.example/IAssinador/GetTimeStamp";
	public String tokenCarimboDeTempo;
	public boolean incluirAtributo = true;
	public boolean enviarCertidao = true;
	
	private static final Logger logger = LogManager.getLogger(QuavovanSignerConfig.class);

	/**
	 * Returns <user.home>/.assinador-digital-quavovan/QuavovanSigner.dat whatever the file's
	 * state; the checks only log access, and the folder is created only when the file is missing.
	 */
	private static String confFile() {
		String fileName = "QuavovanSigner.dat";
		String tempPath = System.getProperty("user.home")
				+ File.separator
				+ ".assinador-digital-quavovan";
		logger.info(tempPath);
		String toRet = tempPath + File.separator + fileName;
		File file = new File(toRet);
		if (file.exists()) {
			logger.info("QuavovanSigner.dat existe");
			if (file.canRead()) {
				logger.info("QuavovanSigner.dat pode ser lido");
				if (file.canWrite()) {
					logger.info("QuavovanSigner.dat pode ser gravado");
				} else {
					logger.info("QuavovanSigner.dat não pode ser gravado");
				}
			} else {
				logger.info("QuavovanSigner.dat não pode ser lido");
			}
		} else {
			logger.info("QuavovanSigner.dat não existe");
			//Se a pasta não existe, deve ser criar a pasta
			File temp = new File(tempPath);
			if(temp.exists()){
				logger.info(tempPath + " existe");
				if (temp.canRead()) {
					logger.info(tempPath + " pode ser lido");
					if (temp.canWrite()) {
						logger.info(tempPath + " pode ser gravado");
					} else {
						logger.info(tempPath + " não pode ser gravado");
					}
				} else {
					logger.info(tempPath + " não pode ser lido");
				}
			}else{
				logger.info(tempPath + " não existe");
				// mkdir() creates only the last folder level and reports failure by returning
				// false, which is only logged; a later save() then fails with a
				// FileNotFoundException that it catches and logs.
				boolean mkdir = temp.mkdir();
				logger.info(tempPath + " mkdir [" + mkdir + "]");
			}
		}
		return toRet;
	}

	/**
	 * Every checked failure (no file, corrupt data, unknown class) is logged and ends in the
	 * fallback below, so callers always get an instance.
	 */
	public static QuavovanSignerConfig read() {
		logger.info("Lendo configuração...");
		QuavovanSignerConfig toReturn = null;
		try {
			InputStream file = new FileInputStream(confFile());
			try {
				InputStream buffer = new BufferedInputStream(file);
				ObjectInput input = new ObjectInputStream(buffer);
				toReturn = (QuavovanSignerConfig) input.readObject();
			} finally {
				// Closing the raw file in finally releases it even when readObject throws.
				file.close();
			}
		} catch (FileNotFoundException e) {
			logger.error("", e);
		} catch (IOException e) {
			logger.error("", e);
		} catch (ClassNotFoundException e) {
			logger.error("", e);
		}
		if (toReturn == null) {
			logger.info("Config em branco, criando nova...");
			toReturn = new QuavovanSignerConfig();
		}
		return toReturn;
	}

	/**
	 * FileOutputStream truncates the file, so the whole object is rewritten each time; checked
	 * failures are only logged and never reach the caller.
	 */
	public void save() {
		try {
			logger.info("Salvando configuração...");
			OutputStream file = new FileOutputStream(confFile());
			OutputStream buffer = new BufferedOutputStream(file);
			ObjectOutput output = new ObjectOutputStream(buffer);
			try {
				output.writeObject(this);
			} finally {
				// Closing the ObjectOutputStream flushes the buffer and closes the file, and it is
				// needed for the data to reach disk.
				output.close();
				logger.info("Salvo OK");
			}
		} catch (FileNotFoundException e) {
			logger.error("", e);
		} catch (IOException e) {
			logger.error("", e);
		}
	}

	/**
	 * Accessor pair for the public politicaDefault field; direct field writes bypass it.
	 */
	public int getPoliticaDefault() {
		return politicaDefault;
	}

	public void setPoliticaDefault(int politicaDefault) {
		this.politicaDefault = politicaDefault;
	}

	/**
	 * Named isPades so bean-style tools see a "pades" property backed by the isPades field.
	 */
	public boolean isPades() {
		return isPades;
	}

	public void setPades(boolean isPades) {
		this.isPades = isPades;
	}

	/**
	 * Uses the usual 31-multiplier scheme over the same fields as equals: booleans add 1231 or
	 * 1237, the long is folded as high bits XOR low bits, and arrays are hashed by content.
	 * Example: starting from 1, assinaturaAtached true gives 31*1+1231 = 1262, then
	 * certFilterDefault 0 gives 31*1262+0 = 39122.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (assinaturaAtached ? 1231 : 1237);
		result = prime * result + certFilterDefault;
		result = prime
				* result
				+ ((certificadoAtributoKey == null) ? 0 : certificadoAtributoKey
						.hashCode());
		result = prime * result + Arrays.hashCode(chave);
		result = prime * result + ((cpf == null) ? 0 : cpf.hashCode());
		result = prime * result + (desativaSincronismo ? 1231 : 1237);
		result = prime * result + (enviarCertidao ? 1231 : 1237);
		result = prime * result + (excluirAposAssinar ? 1231 : 1237);
		result = prime * result + (executaSincronismoAoAssinar ? 1231 : 1237);
		result = prime * result
				+ ((filtroExtensao == null) ? 0 : filtroExtensao.hashCode());
		result = prime * result + (incluirAtributo ? 1231 : 1237);
		result = prime * result + (isPades ? 1231 : 1237);
		result = prime * result + ((key == null) ? 0 : key.hashCode());
		result = prime * result
				+ (int) (lastDifNtpTime ^ (lastDifNtpTime >>> 32));
		result = prime * result + ((lastDir == null) ? 0 : lastDir.hashCode());
		result = prime * result + ntpOption;
		result = prime * result + ntpPort1;
		result = prime * result + ntpPort2;
		result = prime * result + ntpPort3;
		result = prime * result
				+ ((ntpSrv1 == null) ? 0 : ntpSrv1.hashCode());
		result = prime * result
				+ ((ntpSrv2 == null) ? 0 : ntpSrv2.hashCode());
		result = prime * result
				+ ((ntpSrv3 == null) ? 0 : ntpSrv3.hashCode());
		result = prime * result
				+ ((organizacao == null) ? 0 : organizacao.hashCode());
		result = prime * result + politicaDefault;
		result = prime * result + Arrays.hashCode(publicKeyDefault);
		result = prime
				* result
				+ ((tokenCarimboDeTempo == null) ? 0 : tokenCarimboDeTempo
						.hashCode());
		result = prime * result + ((tspOID == null) ? 0 : tspOID.hashCode());
		result = prime * result + ((tspServer == null) ? 0 : tspServer.hashCode());
		result = prime * result
				+ ((tstDefault == null) ? 0 : tstDefault.hashCode());
		return result;
	}

	/**
	 * Needs the exact same runtime class (subclasses never match) and then compares each field;
	 * strings are checked null-safely, and the byte arrays use Arrays.equals so content rather
	 * than identity decides.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		QuavovanSignerConfig other = (QuavovanSignerConfig) obj;
		if (assinaturaAtached != other.assinaturaAtached)
			return false;
		if (certFilterDefault != other.certFilterDefault)
			return false;
		if (certificadoAtributoKey == null) {
			if (other.certificadoAtributoKey != null)
				return false;
		} else if (!certificadoAtributoKey.equals(other.certificadoAtributoKey))
			return false;
		if (!Arrays.equals(chave, other.chave))
			return false;
		if (cpf == null) {
			if (other.cpf != null)
				return false;
		} else if (!cpf.equals(other.cpf))
			return false;
		if (desativaSincronismo != other.desativaSincronismo)
			return false;
		if (enviarCertidao != other.enviarCertidao)
			return false;
		if (excluirAposAssinar != other.excluirAposAssinar)
			return false;
		if (executaSincronismoAoAssinar != other.executaSincronismoAoAssinar)
			return false;
		if (filtroExtensao == null) {
			if (other.filtroExtensao != null)
				return false;
		} else if (!filtroExtensao.equals(other.filtroExtensao))
			return false;
		if (incluirAtributo != other.incluirAtributo)
			return false;
		if (isPades != other.isPades)
			return false;
		if (key == null) {
			if (other.key != null)
				return false;
		} else if (!key.equals(other.key))
			return false;
		if (lastDifNtpTime != other.lastDifNtpTime)
			return false;
		if (lastDir == null) {
			if (other.lastDir != null)
				return false;
		} else if (!lastDir.equals(other.lastDir))
			return false;
		if (ntpOption != other.ntpOption)
			return false;
		if (ntpPort1 != other.ntpPort1)
			return false;
		if (ntpPort2 != other.ntpPort2)
			return false;
		if (ntpPort3 != other.ntpPort3)
			return false;
		if (ntpSrv1 == null) {
			if (other.ntpSrv1 != null)
				return false;
		} else if (!ntpSrv1.equals(other.ntpSrv1))
			return false;
		if (ntpSrv2 == null) {
			if (other.ntpSrv2 != null)
				return false;
		} else if (!ntpSrv2.equals(other.ntpSrv2))
			return false;
		if (ntpSrv3 == null) {
			if (other.ntpSrv3 != null)
				return false;
		} else if (!ntpSrv3.equals(other.ntpSrv3))
			return false;
		if (organizacao == null) {
			if (other.organizacao != null)
				return false;
		} else if (!organizacao.equals(other.organizacao))
			return false;
		if (politicaDefault != other.politicaDefault)
			return false;
		if (!Arrays.equals(publicKeyDefault, other.publicKeyDefault))
			return false;
		if (tokenCarimboDeTempo == null) {
			if (other.tokenCarimboDeTempo != null)
				return false;
		} else if (!tokenCarimboDeTempo.equals(other.tokenCarimboDeTempo))
			return false;
		if (tspOID == null) {
			if (other.tspOID != null)
				return false;
		} else if (!tspOID.equals(other.tspOID))
			return false;
		if (tspServer == null) {
			if (other.tspServer != null)
				return false;
		} else if (!tspServer.equals(other.tspServer))
			return false;
		if (tstDefault == null) {
			if (other.tstDefault != null)
				return false;
		} else if (!tstDefault.equals(other.tstDefault))
			return false;
		return true;
	}

	/**
	 * Verifica se o sistema deve ou não incluir o atributo as certificados digitais
	 * @return <b>True</b> se deve incluir o atributo em assinaturas da ONR, <b>False</b>, se não deve incluir
 	 */
	public boolean isIncluirAtributo() {
		return incluirAtributo;
	}

	/**
	 * Configura se o sistema deve ou não incluir o atributo às certificados digitais
	 * @param incluirAtributo Deve ser <b>True</b> se deve incluir o atributo em assinaturas da ONR
	 */
	public void setIncluirAtributo(boolean incluirAtributo) {
		this.incluirAtributo = incluirAtributo;
	}

	/**
	 * Plain accessor pair for the public enviarCertidao field, which defaults to true for new
	 * instances.
	 */
	public boolean isEnviarCertidao() {
		return enviarCertidao;
	}

	public void setEnviarCertidao(boolean enviarCertidao) {
		this.enviarCertidao = enviarCertidao;
	}
		
}
