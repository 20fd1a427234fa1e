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
 * Implements the Http protocol to read raw data from urls
 *
 */
public class HttpProtocol extends NetDataProtocol{
	
	String url;
	String gateway;
	String contentType = null;
	String user;
	String pass;

	/**
	 * Create an Http Protocol with an url
	 * 
	 * @param url
	 */
	public HttpProtocol(String url) throws InvalidURLException, HttpErrorException, StreamOperationException, 
	AcessControlException, IOException, InvalidReadFileException, IOErrorException, FileDoesNotExistsException {
		this(url, null, ICPBravoUtil.getProxy(), null);
	}

	/**
	 * Create an Http Protocol with an url and a proxy
	 * 
	 * @param url
	 * @param proxyInfo
	 */
	public HttpProtocol(String url, ProxyInfo proxyInfo) throws InvalidURLException, HttpErrorException, StreamOperationException, 
	AcessControlException, IOException, InvalidReadFileException, IOErrorException, FileDoesNotExistsException{
		this(url, null, proxyInfo, null);
	}
	
	/**
	 * Create an Http Protocol with an url, a gateway and a proxy
	 * 
	 * @param url
	 * @param gateway
	 * @param proxyInfo
	 */
	public HttpProtocol(String url, String gateway, ProxyInfo proxyInfo) throws InvalidURLException, HttpErrorException, StreamOperationException, 
	AcessControlException, IOException, InvalidReadFileException, IOErrorException, FileDoesNotExistsException{
		this(url, gateway, proxyInfo, null);
	}

	public HttpProtocol(String url, String contentType) throws InvalidURLException, HttpErrorException,
		StreamOperationException, AcessControlException, IOException, InvalidReadFileException, IOErrorException,
		FileDoesNotExistsException {
		this(url, null, null, contentType);
	}

	public HttpProtocol(String url, ProxyInfo proxyInfo, String contentType) throws InvalidURLException, HttpErrorException, StreamOperationException, 
		AcessControlException, IOException, InvalidReadFileException, IOErrorException, FileDoesNotExistsException{
		this(url, null, proxyInfo, contentType);
	}
	
	/**
	 * Create an Http Protocol with an url, a gateway, a proxy and a content type
	 * 
	 * @param url
	 * @param gateway
	 * @param proxyInfo
	 * @param contentType
	 */
	public HttpProtocol(String url, String gateway, ProxyInfo proxyInfo, String contentType) throws InvalidURLException, HttpErrorException,
		StreamOperationException, AcessControlException, IOException, InvalidReadFileException, IOErrorException,
		FileDoesNotExistsException {
		super(proxyInfo);
		this.url = url;
		this.gateway = gateway;
		this.contentType = contentType;
	}
	
	public HttpProtocol(String url, String user, String password, ProxyInfo proxyInfo, String contentType){
		super(proxyInfo);
		this.url = url;
		this.user = user;
		this.pass = password;
		this.contentType = contentType;
	}
	
	/* (non-Javadoc)
	 * @see br.com.garvirio.ICPBravo.util.DataProtocol#read(byte[])
	 */
	@Override
	public byte[] read(byte[] request) throws Exception {		
		
		if (url.indexOf("file://")==0) {
			return ICPBravoUtil.readFile(url.substring("file://".length())).toByteArray();
		}
		
		if (!ICPBravoUtil.isInternetAccess()){
			throw new Exception ("Não é possível realizar acesso a internet");
		}
		
		URL u;
		if (gateway == null || gateway.length() == 0) {
			u = new URL(url);
		} else {
			u = new URL(gateway+"?url="+URLEncoder.encode(url, "UTF-8"));
		}

		if (proxyInfo != null) {
			proxyInfo.setProxyInfo();
		} else if (ICPBravoUtil.getProxy() != null) {
			ICPBravoUtil.getProxy().setProxyInfo();
		}
		
		HttpURLConnection connection=(HttpURLConnection)u.openConnection(); //Abre a conexão HTTP/HTTPS
		connection.setDoOutput(true);
	
		connection.setUseCaches(false);

		if (user != null && !user.isEmpty() && pass != null && !pass.isEmpty()) {
			String authString = user + ":" + pass;
			String authEncBytes = Base64Coder.encode(authString.getBytes());
			connection.setRequestProperty("Authorization", "Basic " + authEncBytes);
		}

		if (contentType != null) {
			connection.setRequestProperty("Content-Type", contentType);
		}
		
		if (request!=null) {
			connection.setRequestMethod("POST");
		} else {
			connection.setRequestMethod("GET");
		}
		
		connection.setConnectTimeout(15000);
		try {
			connection.connect();
		} catch(ConnectException e) {
			throw new ConnectException("Não conseguiu conectar em :"+u.toString());
		}

		if (request != null) {
			DataOutputStream output = null;
			try {
				output = new DataOutputStream( connection.getOutputStream());
				output.write(request, 0, request.length);
				output.flush();
			} finally {
				if (output != null) {
					output.close();
				}
			}
		}
		
		//open a buffer read used the bytes provided by the server
		BufferedInputStream input=null;
		ByteArrayOutputStream output=null;
		byte[] finalBuffer = null;
		try {
			input = new BufferedInputStream(connection.getInputStream());
			
			// Tamanho do conteudo
			int length = connection.getContentLength();
			
			//cria o buffer de acordo com tamanho provido ou nao
			if (length > 0) {
				output = new ByteArrayOutputStream(length);
			} else {
				output = new ByteArrayOutputStream();
			}
			
			int count=0;
			//we used a 1MB buffer to receive the bytes
			byte[] replyBuffer = new byte[1024*1024];
			while(count!=-1){
				//read bytes from connection - count = numero de bytes lidos
				count=input.read(replyBuffer, 0, replyBuffer.length);
				if (count!=-1){
					//acumula no buffer principal
					output.write(replyBuffer, 0, count);					
				}
			}
			finalBuffer = output.toByteArray();
			
		} finally {
			if (input != null) {
				input.close();
			}
			if (output != null) {
				output.close();
			}
			if (input == null && connection.getErrorStream() != null) {
				connection.getErrorStream().close();
			}
			connection.disconnect();
		}
		//retorna o buffer principal como resposta
		return finalBuffer;
	}
}
