package br.com.garvirio.ICPBravo.util;

public abstract class DataProtocol {
	
	/**
	 * Efetua a carga de dados proveniente de uma conexão de rede.
	 * @return O conjunto de bytes resultante da leitura.
	 * @throws Exception Qualquer erro ocorrido durante a carga de dados.
	 */
	public byte[] read() throws Exception {
		return read(null);
	}

	public abstract byte[] read(byte[] request) throws Exception;

}
