package org.datacontract.schemas._2004._07.lacuna_amplia_api;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de QuavovanRoles.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;simpleType name="QuavovanRoles">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Oficial"/>
 *     &lt;enumeration value="Substituto"/>
 *     &lt;enumeration value="Escrevente"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "QuavovanRoles", namespace = "http://schemas.datacontract.org/2004/07/Lacuna.Amplia.Api.CertificateFormatting")
@XmlEnum
public enum QuavovanRoles {

    @XmlEnumValue("Oficial")
    OFICIAL("Oficial"),
    @XmlEnumValue("Substituto")
    SUBSTITUTO("Substituto"),
    @XmlEnumValue("Escrevente")
    ESCREVENTE("Escrevente");
    private final String value;

    QuavovanRoles(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static QuavovanRoles fromValue(String v) {
        for (QuavovanRoles c: QuavovanRoles.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached for any text not listed, including null, which equals no constant; the unmatched
        // input becomes the exception message.
        throw new IllegalArgumentException(v);
    }

}
