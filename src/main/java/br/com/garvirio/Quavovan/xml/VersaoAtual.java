/*
 * Binds a "versao_atual" document with snake_case element names to four string fields. parse
 * returns null after printing the stack trace when unmarshalling fails, and any element absent
 * from the input leaves its field null.
 */
package br.com.garvirio.Quavovan.xml;

import java.io.StringReader;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "versao_atual")
public class VersaoAtual {
	
	@XmlElement(name = "data_atualizacao")
	public String dataAtualizacao;
	
	@XmlElement(name = "versao")
	public String versao;
	
	@XmlElement(name = "url_instalador")
	public String urlInstalador;

	@XmlElement(name = "tamanho")
	public String tamanho;
	
	public static VersaoAtual parse(String xml) {
		VersaoAtual versaoAtual = null;
		try {
			JAXBContext jc = JAXBContext.newInstance(VersaoAtual.class);
			versaoAtual = (VersaoAtual) jc.createUnmarshaller().unmarshal(new StringReader(xml));
		} catch (JAXBException e) {
			e.printStackTrace();
		}
		return versaoAtual;
	}
}
