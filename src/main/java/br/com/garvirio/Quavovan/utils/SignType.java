package br.com.garvirio.Quavovan.utils;

/**
 * Enum que indica os tipos de assinaturas possíveis
 */
public enum SignType {
	
	/** The certidao. */
	CERTIDAO,

	/** The oficio. */
	OFICIO,

	/** The penhora. */
	PENHORA,

	/** The sem protocolo. */
	SEM_PROTOCOLO

}
