/**
 * Puts elements that name no namespace, such as IDCartorio, ID and OK, in this schema namespace.
 */
@XmlSchema(namespace = "http://schemas.datacontract.org/2004/07/WSAssinador", elementFormDefault = XmlNsForm.QUALIFIED)
package org.datacontract.schemas._2004._07.wsassinador;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
