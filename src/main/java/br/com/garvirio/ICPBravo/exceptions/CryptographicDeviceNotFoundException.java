/*
 * Signals that no cryptographic device was found, using a fixed message.
 */
package br.com.garvirio.ICPBravo.exceptions;

public class CryptographicDeviceNotFoundException extends Exception {
	private static final long serialVersionUID = 1L;

	public CryptographicDeviceNotFoundException() {
		super("Dispositivo criptográfico não encontrado");
	}
}
