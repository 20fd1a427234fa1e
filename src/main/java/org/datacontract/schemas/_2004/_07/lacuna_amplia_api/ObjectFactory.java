package org.datacontract.schemas._2004._07.lacuna_amplia_api;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the org.datacontract.schemas._2004._07.lacuna_amplia_api package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _QuavovanRoles_QNAME = new QName("http://schemas.datacontract.org/2004/07/Lacuna.Amplia.Api.CertificateFormatting", "QuavovanRoles");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: org.datacontract.schemas._2004._07.lacuna_amplia_api
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link QuavovanRoles }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/Lacuna.Amplia.Api.CertificateFormatting", name = "QuavovanRoles")
    public JAXBElement<QuavovanRoles> createQuavovanRoles(QuavovanRoles value) {
        // A null scope marks the element as global rather than local to one containing type; the
        // class argument fixes the declared type as QuavovanRoles.
        return new JAXBElement<QuavovanRoles>(_QuavovanRoles_QNAME, QuavovanRoles.class, null, value);
    }

}
