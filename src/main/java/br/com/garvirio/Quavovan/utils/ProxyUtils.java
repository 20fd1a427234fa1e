/*
 * Detects the operating system's proxy for a given URI and, if one exists, applies it to every
 * later connection in the JVM. The default selector is queried for that URI and only entries with
 * a socket address are kept. A MyProxySelector returning that fixed list is then installed as the
 * default.
 */
package br.com.garvirio.Quavovan.utils;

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
 * The Class ProxyUtils.
 */
public class ProxyUtils {

	/** The logger. */
	private static final Logger logger = LogManager.getLogger(ProxyUtils.class);

	/**
	 * Sets the proxy selector.
	 *
	 * @param uri
	 *            the new proxy selector
	 */
	public static void setProxySelector(final String uri) {
		logger.info("Iniciando detecção de proxy...");

		// Set before the query so the default selector may consult the system proxy settings.
		System.setProperty("java.net.useSystemProxies", "true");

		URI home = URI.create(uri);
		// The result is copied so the kept entries do not depend on the list the default selector
		// returned.
		List<Proxy> proxyList = new ArrayList<Proxy>(ProxySelector.getDefault().select(home));
		List<Proxy> proxies = new ArrayList<Proxy>();

		logger.info("URI [" + uri + "]");
		logger.info("proxyList size [" + proxyList.size() + "]");

		for (Proxy proxy : proxyList) {
			SocketAddress address = proxy.address();
            // A DIRECT entry has no address, so only real proxies pass this test.
            if (address instanceof InetSocketAddress) {
                InetSocketAddress inetSocketAddress = (InetSocketAddress)address;
                String host = inetSocketAddress.getHostName();
                String port = Integer.toString(inetSocketAddress.getPort());
                logger.info("Proxy detectado [" + host + "]");
                logger.info("Proxy port [" + port + "]");
                proxies.add(proxy);
            }
		}

		// With no proxy found, the default selector stays in place.
		if (!proxies.isEmpty()) {

			logger.info("Construindo MyProxySelector");
			MyProxySelector myProxySelector = new MyProxySelector();
			myProxySelector.setProxyList(proxies);
			ProxySelector.setDefault(myProxySelector);

		}
	}

}
