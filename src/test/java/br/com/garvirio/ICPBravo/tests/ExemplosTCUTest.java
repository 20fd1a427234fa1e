package br.com.garvirio.ICPBravo.tests;

import br.com.garvirio.ICPBravo.Exemplos;

import org.junit.Test;

/**
 * ExemplosTCU's remote signature: the signed attributes are signed outside the CMS and attached
 * with setSign; the detached result verifies once the content is given back.
 */
public class ExemplosTCUTest {

	@Test
	public void remoteSignatureVerifies() throws Exception {
		Exemplos.inicializaTeste();
		Exemplos.criaCertificados();
		ExemplosTCU.testaAssinaturaRemota();
	}
}
