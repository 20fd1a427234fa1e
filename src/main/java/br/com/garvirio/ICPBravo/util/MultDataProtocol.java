package br.com.garvirio.ICPBravo.util;

/**
 * Implements a protocol that will try to downaload the file using some other protocols if
 * some fails
 *
 */
public class MultDataProtocol extends DataProtocol {

	DataProtocol [] prots;

	/**
	 * Create a protocol with a list of protocols
	 * 
	 * @param prots
	 */
	public MultDataProtocol (DataProtocol[] prots) {
		this.prots=prots;
	}
	
	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.util.DataProtocol#read(byte[])
	 */
	@Override
	public byte[] read(byte[] request) throws Exception {
		for (DataProtocol prot:prots)
			try {
				return prot.read(request);
			} catch (Exception e) {
				// tenta o proximo protocolo
			}
		throw new Exception("Nenhuma carimbadora conseguiu responder");
	}
	

}
