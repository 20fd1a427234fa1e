/*
 * Wraps a Bouncy Castle CMSException in a fixed CMS error message, without its details.
 */
package br.com.garvirio.ICPBravo.exceptions;
import org.bouncycastle.cms.CMSException;

public class CMSErrorException extends Exception {
	private static final long serialVersionUID = 1L;

	public CMSErrorException(CMSException e) {
		super("Erro de CMS");
	}
}
