/**
 * Gives every element in this package the namespace of the .NET System types. QUALIFIED extends
 * it to the DateTime and OffsetMinutes elements of DateTimeOffset as well.
 */
@XmlSchema(namespace = "http://schemas.datacontract.org/2004/07/System", elementFormDefault = XmlNsForm.QUALIFIED)
package org.datacontract.schemas._2004._07.system;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
