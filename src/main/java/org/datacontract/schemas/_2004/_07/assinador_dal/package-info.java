/**
 * Puts every element of this package's classes that has no namespace of its own, such as
 * IDDepartamento, into the package namespace.
 */
@XmlSchema(namespace = "http://schemas.datacontract.org/2004/07/Assinador.DAL.BE", elementFormDefault = XmlNsForm.QUALIFIED)
package org.datacontract.schemas._2004._07.assinador_dal;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
