package org.datacontract.schemas._2004._07.assinador_dal;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de TimestampOrigem.
 * <p>
 * O seguinte fragmento do schema especifica o conteúdo esperado contido dentro
 * desta classe.
 * <p>
 * <pre>
 * &lt;simpleType name="TimestampOrigem"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Assinador"/&gt;
 *     &lt;enumeration value="OficioEletronico"/&gt;
 *     &lt;enumeration value="Registradores"/&gt;
 *     &lt;enumeration value="PenhoraOnline"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 */
@XmlType(name = "TimestampOrigem")
@XmlEnum
public enum TimestampOrigem {

	@XmlEnumValue("Assinador")
	ASSINADOR("Assinador"),
	@XmlEnumValue("OficioEletronico")
	OFICIO_ELETRONICO("OficioEletronico"),
	@XmlEnumValue("Registradores")
	REGISTRADORES("Registradores"),
	@XmlEnumValue("PenhoraOnline")
	PENHORA_ONLINE("PenhoraOnline");
	private final String value;

	TimestampOrigem(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matches the wire string exactly and case-sensitively, not the constant name.
	 * "OficioEletronico" gives OFICIO_ELETRONICO, while "OFICIO_ELETRONICO" or null throws
	 * IllegalArgumentException.
	 */
	public static TimestampOrigem fromValue(String v) {
		for (TimestampOrigem c : TimestampOrigem.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
