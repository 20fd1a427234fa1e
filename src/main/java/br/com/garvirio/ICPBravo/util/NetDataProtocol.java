package br.com.garvirio.ICPBravo.util;

public abstract class NetDataProtocol extends DataProtocol {

	/**
	 * Informações sobre eventuais proxys em uso pela aplicação.
	 */
	protected ProxyInfo proxyInfo;

	/**
	 * Timeout para conexão inicial. Valor padrão 15 segundos.
	 */
	protected final static int CONNECT_TIMEOUT = 15 * 1000;

	protected NetDataProtocol(ProxyInfo proxyInfo) {
		setProxyInfo(proxyInfo);
	}

	public void setProxyInfo(ProxyInfo proxyInfo) {
		this.proxyInfo = proxyInfo;
	}

}
