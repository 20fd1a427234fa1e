/*
 * Builds the seal data printed for a registry office from a QuavovanCartorio and converts it to
 * and from XML with JAXB. instance copies the office fields with a leading space, stamps the
 * current date with the caller's formatter, and sets a permission flag when the given cpf matches
 * an entry in the office's certificado list. The flag is a private field with no annotation, so
 * toXML does not write it and objects returned by parse always report false. parse and toXML print
 * JAXB errors and return null instead of throwing.
 */
package br.com.garvirio.Quavovan.xml;

import java.io.StringReader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.StringUtils;

@XmlRootElement
public class Quavovan {

	@XmlElement
	public String serventia;

	@XmlElement
	public String oficial;

	@XmlElement
	public String endereco;

	@XmlElement
	public String localizacao;

	@XmlElement
	public String email;

	@XmlElement
	public String site;

	@XmlElement
	public String ato;

	@XmlElement
	public String data;

	@XmlElement
	public String protocolo;
	
	@XmlElement
	public String cargo;
	
	@XmlElement
	public String selo;
	
	@XmlElement
	public String legenda;

	@XmlElement
	public String legenda1;

	@XmlElement
	public String legenda2;
	
	private boolean hasPermission = false;

	/**
	 * The site, cargo, selo, legenda1 and legenda2 fields are left null, so JAXB omits those
	 * elements from toXML. The sdf argument must be non-null, because format is called on it for
	 * the data field.
	 */
	public static Quavovan instance(
			QuavovanCartorio quavovanCartorio, 
			String cpf, String protocolo, SimpleDateFormat sdf) {
		Quavovan parsed = new Quavovan();
		parsed.serventia = " " + quavovanCartorio.nome;
		parsed.oficial = " " + quavovanCartorio.oficial;
		parseEndereco(quavovanCartorio, parsed);
		parsed.localizacao = " " + quavovanCartorio.municipio + " - " + quavovanCartorio.estado;
		parsed.email = " " + quavovanCartorio.email;
		parsed.ato = " Certidão Digital ";
		parsed.data = " " + sdf.format(new Date()) + " ";
		parsed.protocolo = " " + protocolo + " ";
		parsed.legenda = " Certidão Digital ";
		// certificado holds entries separated by ";", and each entry has fields separated by "|".
		// Only the first field is compared with cpf. For example, with "111|a;222|b" and cpf
		// "222", the second entry yields ["222","b"], the match sets the flag, and the loop stops.
		// A blank cpf never matches.
		if (quavovanCartorio.certificado != null && quavovanCartorio.certificado.length() > 0) {
			final String[] urls = quavovanCartorio.certificado.split(";");
			for (String url : urls) {
				if (url != null && url.length() > 0) {
					// split takes a regular expression, so the pipe is escaped. An unescaped "|"
					// would split between every character.
					String[] informacoes = url.split("\\|");
					if (informacoes != null && informacoes.length > 0
							&& StringUtils.isNotBlank(cpf)) {
						if (cpf.equals(informacoes[0])) {
							parsed.hasPermission = true;
							break;
						}
					}
				}
			}
		}
		return parsed;
	}

	private static void parseEndereco(QuavovanCartorio quavovanCartorio, Quavovan parsed) {
		parseEndereco(
				quavovanCartorio.endereco, quavovanCartorio.municipio, 
				quavovanCartorio.estado, quavovanCartorio.cep, quavovanCartorio.telefone, parsed);
	}

	public static void parseEndereco(String endereco,
			String municipio, String estado, String cep, String telefone, Quavovan parsed) {

		// With endereco "Rua A, 1", municipio "X", estado "SP", cep "000" and telefone "111", the
		// result is " Rua A, 1 - X - SP - CEP: 000 - Telefone: 111". A null part is appended as
		// the text "null".
		StringBuilder sb = new StringBuilder(" ");
		sb.append(endereco);
		sb.append(" - ").append(municipio).append(" - ").append(estado);
		sb.append(" - CEP: ").append(cep).append(" - Telefone: ").append(telefone);
		parsed.endereco = sb.toString();
	}
	
	public static Quavovan parse(String xml) {
		Quavovan quavovan = null;
		try {
			JAXBContext jc = JAXBContext.newInstance(Quavovan.class);
			// Element names must match the field names exactly. By JAXB default the root element
			// name is the class name with its first letter lowercased.
			quavovan = (Quavovan) jc.createUnmarshaller().unmarshal(new StringReader(xml));
		} catch (JAXBException e) {
			e.printStackTrace();
		}
		return quavovan;
	}
	
	public boolean hasPermission(){
		return hasPermission;
	}

	public String toXML() {
		return toXML(this);
	}
	
	public static String toXML(Quavovan quavovan) {
		try {
            StringWriter sw = new StringWriter();
            // A new JAXBContext is created on every call. Formatted output adds line breaks and
            // indentation to the returned string.
            Marshaller m = JAXBContext.newInstance(Quavovan.class).createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            m.marshal(quavovan, sw);
            return sw.toString();
        } catch (JAXBException e) {
            e.printStackTrace();
        }
        
        return null;
	}

	
}
