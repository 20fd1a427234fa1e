/**
 * Gives every JAXB element in this package the service namespace by default, including fields such
 * as codPedido that declare none.
 */
@XmlSchema(namespace = "http://wsassinador.quavovan.com.br", elementFormDefault = XmlNsForm.QUALIFIED)
package br.com.quavovan.wsassinador;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
