package br.com.garvirio.ICPBravo.util;

import br.com.garvirio.ICPBravo.exceptions.AcessControlException;
import br.com.garvirio.ICPBravo.exceptions.FileDoesNotExistsException;
import br.com.garvirio.ICPBravo.exceptions.HttpErrorException;
import br.com.garvirio.ICPBravo.exceptions.IOErrorException;
import br.com.garvirio.ICPBravo.exceptions.InvalidReadFileException;
import br.com.garvirio.ICPBravo.exceptions.InvalidURLException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Classe para captura de dados através de protocolo HTTP ou através de gateway
 * HTTP, quando a máquina interessada não tem acesso direto à Internet.
 */
public class HttpProtocol extends NetDataProtocol {

	String url;
	String gateway;
	String contentType = null;

	/**
	 * Contrutor da classe HttpProtocol configurado a partir da url passada e
	 * do proxy global.
	 * 
	 * @param url {@link String} Path de conexão.
	 * @throws InvalidURLException
	 * @throws HttpErrorException
	 * @throws StreamOperationException
	 * @throws AcessControlException
	 * @throws IOException
	 * @throws InvalidReadFileException
	 * @throws IOErrorException
	 * @throws FileDoesNotExistsException
	 */
	public HttpProtocol(String url) throws InvalidURLException, HttpErrorException,
	StreamOperationException, AcessControlException, IOException,
	InvalidReadFileException, IOErrorException,
	FileDoesNotExistsException {
		this(url, null, ICPBravoUtil.getProxy(), null);
	}

	/**
	 * Construtor da classe HttpProtocol configurado artir do url e proxyInfo
	 * passados.
	 * 
	 * @param url {@link String} Path de conexão.
	 * @param proxyInfo {@link ProxyInfo} Dados do proxy.
	 * @throws InvalidURLException
	 * @throws HttpErrorException
	 * @throws StreamOperationException
	 * @throws AcessControlException
	 * @throws IOException
	 * @throws InvalidReadFileException
	 * @throws IOErrorException
	 * @throws FileDoesNotExistsException
	 */
	public HttpProtocol(String url, ProxyInfo proxyInfo)
	throws InvalidURLException, HttpErrorException,
	StreamOperationException, AcessControlException, IOException,
	InvalidReadFileException, IOErrorException,
	FileDoesNotExistsException {
		this(url, null, proxyInfo);
	}

	/**
	 * Construtor da classe HttpProtocol configurado artir do url, gateway e
	 * proxyInfo passados.
	 * 
	 * @param url {@link String} Path de conexão.
	 * @param gateway {@link String} Gateway.
	 * @param proxyInfo {@link ProxyInfo} Dados do proxy.
	 * @throws InvalidURLException
	 * @throws HttpErrorException
	 * @throws StreamOperationException
	 * @throws AcessControlException
	 * @throws IOException
	 * @throws InvalidReadFileException
	 * @throws IOErrorException
	 * @throws FileDoesNotExistsException
	 */
	public HttpProtocol(String url, String gateway, ProxyInfo proxyInfo)
	throws InvalidURLException, HttpErrorException,
	StreamOperationException, AcessControlException, IOException,
	InvalidReadFileException, IOErrorException,
	FileDoesNotExistsException {
		this(url, gateway, proxyInfo, null);
	}

	/**
	 * Construtor da classe HttpProtocol configurado artir do url e contentType
	 * passados.
	 * 
	 * @param url {@link String} Path de conexão.
	 * @param contentType {@link String} Tipo de conteúdo.
	 * @throws InvalidURLException
	 * @throws HttpErrorException
	 * @throws StreamOperationException
	 * @throws AcessControlException
	 * @throws IOException
	 * @throws InvalidReadFileException
	 * @throws IOErrorException
	 * @throws FileDoesNotExistsException
	 */
	public HttpProtocol(String url, String contentType)
	throws InvalidURLException, HttpErrorException,
	StreamOperationException, AcessControlException, IOException,
	InvalidReadFileException, IOErrorException,
	FileDoesNotExistsException {
		this(url, null, null, contentType);
	}

	/**
	 * Construtor da classe HttpProtocol configurado artir do url, proxyInfo e
	 * contentType passados.
	 * 
	 * @param url {@link String} Path de conexão.
	 * @param proxyInfo {@link ProxyInfo} Dados do proxy.
	 * @param contentType
	 * @throws InvalidURLException
	 * @throws HttpErrorException
	 * @throws StreamOperationException
	 * @throws AcessControlException
	 * @throws IOException
	 * @throws InvalidReadFileException
	 * @throws IOErrorException
	 * @throws FileDoesNotExistsException
	 */
	public HttpProtocol(String url, ProxyInfo proxyInfo, String contentType)
	throws InvalidURLException, HttpErrorException,
	StreamOperationException, AcessControlException, IOException,
	InvalidReadFileException, IOErrorException,
	FileDoesNotExistsException {
		this(url, null, proxyInfo, contentType);
	}

	/**
	 * Construtor da classe HttpProtocol configurado artir do url, gateway,
	 * proxyInfo e contentType passados.
	 * 
	 * @param url {@link String} Path de conexão.
	 * @param gateway {@link String} Gateway.
	 * @param proxyInfo {@link ProxyInfo} Dados do proxy.
	 * @param contentType
	 * @throws InvalidURLException
	 * @throws HttpErrorException
	 * @throws StreamOperationException
	 * @throws AcessControlException
	 * @throws IOException
	 * @throws InvalidReadFileException
	 * @throws IOErrorException
	 * @throws FileDoesNotExistsException
	 */
	public HttpProtocol(String url, String gateway, ProxyInfo proxyInfo,
			String contentType) throws InvalidURLException, HttpErrorException,
			StreamOperationException, AcessControlException, IOException,
			InvalidReadFileException, IOErrorException,
			FileDoesNotExistsException {
		super(proxyInfo);
		this.url = url;
		this.gateway = gateway;
		this.contentType = contentType;
	}

	@Override
	public byte[] read(byte[] request) throws Exception {

		if (url.indexOf("file://") == 0)
			return ICPBravoUtil.readFile(url.substring("file://".length()))
					.toByteArray();

		if (!ICPBravoUtil.isInternetAccess())
			throw new Exception("Não é possível realizar acesso a internet");

		// Cria a URL
		URL url = null;
		if ((gateway != null) && (gateway.length() != 0)) {
			url = new URL(gateway + "?url=" + URLEncoder.encode(this.url, "UTF-8"));
		} else {
			url = new URL(this.url);
		}

		// Obtém a conexão usando um eventual proxy.
		if (proxyInfo != null) {
			proxyInfo.setProxyInfo();
		} else {
			if (ICPBravoUtil.getProxy() != null) {
				ICPBravoUtil.getProxy().setProxyInfo();
			}
		}

		HttpURLConnection connection = ((HttpURLConnection) url
				.openConnection());
		connection.setDoOutput(true);
		connection.setUseCaches(false);

		if (contentType != null)
			connection.setRequestProperty("Content-Type", contentType);

		if (request != null) {
			connection.setRequestMethod("POST");
		} else {
			connection.setRequestMethod("GET");
		}

		connection.setConnectTimeout(NetDataProtocol.CONNECT_TIMEOUT);

		// Abre a conexão.
		try {
			connection.connect();
		} catch (ConnectException e) {
			throw new ConnectException("Não conseguiu conectar em :"
					+ url.toString());
		}

		// Envia o pedido se houver algum.
		DataOutputStream output = null;
		if (request != null) {
			try {
				output = new DataOutputStream(connection.getOutputStream());
				output.write(request, 0, request.length);
				output.flush();
			} finally {
				if (output != null)
					output.close();
			}
		}

		// Lê os dados de retorno.
		BufferedInputStream input = null;
		ByteArrayOutputStream output2 = null;
		byte[] finalBuffer = null;
		try {
			input = new BufferedInputStream(connection.getInputStream());

			int length = connection.getContentLength();

			if (length > 0)
				output2 = new ByteArrayOutputStream(length);
			else
				output2 = new ByteArrayOutputStream();

			int count = 0;
			byte[] replyBuffer = new byte[1024 * 1024];

			while (count != -1) {
				count = input.read(replyBuffer, 0, replyBuffer.length);
				if (count != -1)
					output2.write(replyBuffer, 0, count);
			}

			finalBuffer = output2.toByteArray();
		} finally {
			// Finaliza.
			if (input != null)
				input.close();
			if (output2 != null)
				output2.close();
		}

		return finalBuffer;
	}
}
