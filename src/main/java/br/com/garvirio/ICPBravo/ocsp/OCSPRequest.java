package br.com.garvirio.ICPBravo.ocsp;

import java.io.IOException;

/**
 * Definição basica de uma requisição OCSP
 * 
 *
 */
public class OCSPRequest
{
	/**
	 * Construtor padrão
	 * 
	 * @param ocspRequest Bytes de umaa requisição OCSP
	 * 
	 * @throws IOException Caso ocorra um erro na leitura das informações
	 */
	public OCSPRequest(byte[] ocspRequest) throws IOException 
	{
	}
	
}
