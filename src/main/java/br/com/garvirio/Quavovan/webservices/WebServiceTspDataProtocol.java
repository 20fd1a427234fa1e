package br.com.garvirio.Quavovan.webservices;

import br.com.garvirio.ICPBravo.util.DataProtocol;

/**
 * Provider de acesso ao WebService TSP da Quavovan.
 */
public class WebServiceTspDataProtocol extends DataProtocol {
	
	/**
	 * Fixed at construction and sent unchanged with every timestamp request made through read.
	 */
	private String bearerToken;
	
	private String cpf;
	
	private String protocolo;
	
	private WebServiceHandler webService;
	
	/**
	 * 
	 * @param bearerToken Token de autorização consumo do Webservice da Quavovan
	 * @param webService
	 * @param cpf
	 * @param protocolo
	 */
	public WebServiceTspDataProtocol(String bearerToken, WebServiceHandler webService, String cpf, String protocolo) {
		this.bearerToken = bearerToken;
		this.webService = webService;
		this.cpf = cpf;
		this.protocolo = protocolo;
	}
	
	@Override
	public byte[] read(byte[] hash) throws Exception {
		// Without a handler no request is made and read returns null instead of throwing.
		if(webService != null){
			// Consumo do webService
			return webService.obterCarimboDeTempo(cpf, protocolo, hash, bearerToken);
			
		}
		return null;
	}
}
