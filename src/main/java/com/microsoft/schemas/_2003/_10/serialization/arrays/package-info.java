/**
 * Gives every element in this package the WCF arrays namespace. QUALIFIED extends it to the
 * local string items of ArrayOfstring as well.
 */
@XmlSchema(namespace = "http://schemas.microsoft.com/2003/10/Serialization/Arrays", elementFormDefault = XmlNsForm.QUALIFIED)
package com.microsoft.schemas._2003._10.serialization.arrays;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
