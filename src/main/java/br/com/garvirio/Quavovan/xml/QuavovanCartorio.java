/*
 * Reads and writes the office configuration record as XML through JAXB. parse builds a StAX reader
 * with DTD and external entity support switched off, wraps it in a delegate that lowercases
 * element and attribute local names, and unmarshals from that reader. As a result, "<Nome>" or
 * "<NOME>" both bind to nome. Both parse and toXML print JAXB or stream errors and return null.
 */
package br.com.garvirio.Quavovan.xml;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.util.StreamReaderDelegate;

/**
 * Maps an XML root named "quavovan". The field names are all lowercase so they still match once the
 * delegate lowercases incoming names.
 */
@XmlRootElement(name = "quavovan")
public class QuavovanCartorio {
	
	@XmlElement
	public String nome;	
	
	@XmlElement
	public String validade;
	
	@XmlElement
	public String cartorio; // Serventia	
	
	@XmlElement
	public String oficial;
	
	@XmlElement
	public String endereco;
	
	@XmlElement
	public String municipio;
	
	@XmlElement
	public String estado;
	
	@XmlElement
	public String distrito;
	
	@XmlElement
	public String comarca; 
	
	@XmlElement
	public String cep;
	
	@XmlElement
	public String telefone;
	
	@XmlElement
	public String email;
	
	@XmlElement
	public String homepage;
	
	@XmlElement
	public String certificado;
	
	@XmlElement
	public String ftp;
	
	@XmlElement
	public String usuario;
	
	@XmlElement
	public String senha;
	
	@XmlElement
	public String hash;
	
	public static QuavovanCartorio parse(String xml) {
		QuavovanCartorio quavovanCartorio = null;
		try {
			JAXBContext jc = JAXBContext.newInstance(QuavovanCartorio.class);
			XMLInputFactory xif = XMLInputFactory.newInstance();
			// desabilita DTD e entidades externas
			xif.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
			xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			XMLStreamReader xsr = xif.createXMLStreamReader(new StringReader(xml));
			// The wrapper must sit between the reader and the unmarshaller so that JAXB only ever
			// sees lowercased names. Without it, a mixed-case tag would be skipped and its field
			// left null.
			xsr = new MyStreamReaderDelegate(xsr);
			Unmarshaller unmarshaller = jc.createUnmarshaller();			
			quavovanCartorio = (QuavovanCartorio) unmarshaller.unmarshal(xsr);
		} catch (JAXBException | XMLStreamException e) {
			e.printStackTrace();
		}
		return quavovanCartorio;
	}
	
	public static String toXML(QuavovanCartorio quavovanCartorio) {
		try {
            StringWriter sw = new StringWriter();
            Marshaller m = JAXBContext.newInstance(QuavovanCartorio.class).createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            // Output uses the lowercase field names as element names, so XML written here parses
            // back unchanged.
            m.marshal(quavovanCartorio, sw);
            return sw.toString();
        } catch (JAXBException e) {
            e.printStackTrace();
        }
        
        return null;
	}

	
	/**
	 * Only the local-name getters are overridden. Text content, namespaces and prefixes pass
	 * through with their original case.
	 */
	private static class MyStreamReaderDelegate extends StreamReaderDelegate { 
        public MyStreamReaderDelegate(XMLStreamReader xsr) { 
            super(xsr); 
        } 
        @Override
        public String getAttributeLocalName(int index) { 
            return super.getAttributeLocalName(index).toLowerCase();
        } 
        @Override
        public String getLocalName() { 
          return super.getLocalName().toLowerCase();
        } 
    } 
	
}
