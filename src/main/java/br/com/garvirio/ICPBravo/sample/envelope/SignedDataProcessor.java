package br.com.garvirio.ICPBravo.sample.envelope;

import br.com.garvirio.ICPBravo.sample.TesteBase;

/**
 * Base dos exemplos de dados assinados (CMS) deste pacote.
 */
public abstract class SignedDataProcessor extends TesteBase {
}
