/**
 * Gives this package's JAXB elements a default namespace and requires them to be
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://schemas.datacontract.org/2004/07/", elementFormDefault = XmlNsForm.QUALIFIED)
package org.datacontract.schemas._2004._07;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
