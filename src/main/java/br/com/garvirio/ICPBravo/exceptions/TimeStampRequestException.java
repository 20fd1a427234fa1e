/*
 * Checked exception for a failed timestamp request, prefixing the given detail text.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class TimeStampRequestException
	extends
		Exception {
	private static final long serialVersionUID = 1L;

	public TimeStampRequestException(String str) {
		super("Erro ao solicitar carimbo de tempo: " + str);
	}
}
