package br.com.garvirio.ICPBravo.provider;

/**
 * Entradas do provedor. Só é referida pela lista de classes do SDK (SdkDigestGen).
 */
public class ProviderEntries {
}
