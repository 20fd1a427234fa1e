package br.com.garvirio.Quavovan.utils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * The Class MyProxySelector.
 */
public class MyProxySelector extends ProxySelector {

	/** The logger. */
	private static final Logger logger = LogManager.getLogger(MyProxySelector.class);

	/** The proxy list. */
	private List<Proxy> proxyList = new ArrayList<Proxy>();

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.net.ProxySelector#select(java.net.URI)
	 */
	@Override
	public List<Proxy> select(URI uri) {
		logger.info("URI invocada [" + uri + "]");
		return proxyList;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.net.ProxySelector#connectFailed(java.net.URI, java.net.SocketAddress, java.io.IOException)
	 */
	@Override
	public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
		logger.error("Ocorreu um erro ao tentar conexão - URI [" + uri.getHost() + " ] SocketAddres ["
				+ ((InetSocketAddress) sa).getHostName() + "]", ioe);
	}

	/**
	 * Sets the proxy list.
	 *
	 * @param proxyList
	 *            the new proxy list
	 */
	public void setProxyList(List<Proxy> proxyList) {
		this.proxyList = proxyList;
	}
}
