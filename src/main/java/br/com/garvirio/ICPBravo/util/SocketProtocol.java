package br.com.garvirio.ICPBravo.util;

import br.com.garvirio.ICPBravo.exceptions.AcessControlException;
import br.com.garvirio.ICPBravo.exceptions.FileDoesNotExistsException;
import br.com.garvirio.ICPBravo.exceptions.HttpErrorException;
import br.com.garvirio.ICPBravo.exceptions.IOErrorException;
import br.com.garvirio.ICPBravo.exceptions.InvalidReadFileException;
import br.com.garvirio.ICPBravo.exceptions.InvalidURLException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Responsavel por realizar comunicacao socket.
 * 
 * 
 */
public abstract class SocketProtocol extends NetDataProtocol
{	
	/**
	 * Construtor especializado para comunicacao socket.
	 * @param ip IP do servidor
	 * @param port Porta de comunicao
	 * @throws InvalidURLException
	 * @throws HttpErrorException
	 * @throws StreamOperationException
	 * @throws AcessControlException
	 * @throws IOException
	 * @throws InvalidReadFileException
	 * @throws IOErrorException
	 * @throws FileDoesNotExistsException
	 */
	public SocketProtocol(String ip, int port)
	throws InvalidURLException, HttpErrorException,
	StreamOperationException, AcessControlException, IOException,
	InvalidReadFileException, IOErrorException, FileDoesNotExistsException
	{
		// Uses the proxy configuration returned by ICPBravoUtil.
		this(ip, port, ICPBravoUtil.getProxy());
	}
		
	/**
	 * Construtor especializado para comunicacao socket.
	 * @param ip IP do servidor
	 * @param port Porta de comunicao
	 * @param proxyInfo Dados do proxy
	 * @throws InvalidURLException
	 * @throws HttpErrorException
	 * @throws StreamOperationException
	 * @throws AcessControlException
	 * @throws IOException
	 * @throws InvalidReadFileException
	 * @throws IOErrorException
	 * @throws FileDoesNotExistsException
	 */
	public SocketProtocol(String ip, int port, ProxyInfo proxyInfo)
	throws InvalidURLException, HttpErrorException, StreamOperationException,
	AcessControlException, IOException, InvalidReadFileException, IOErrorException,
	FileDoesNotExistsException
	{
		super(proxyInfo);
		
		this.ip = ip;
		this.port = port;
	}
	/**
	 * IP do servidor.
	 */
	String ip;
	/**
	 * Porta do servidor.
	 */
	int port;
	@Override
	public byte[] read(byte[] request) throws Exception {
		/*** Teste de acesso a internet ***/
		if (!ICPBravoUtil.isInternetAccess())
			throw new Exception("N\u00e3o \u00e9 poss\u00edvel realizar acesso a internet");
		
		// Without a proxy a plain socket is used. With one, the connection goes through the proxy
		// given by proxyInfo.
		InetSocketAddress address = new InetSocketAddress(ip, port);
		Socket socket;
		if (this.proxyInfo != null)
			socket = new Socket(this.proxyInfo.getProxy());
		else
			socket = new Socket ();
		
		// The 15 000 ms timeout is set before connecting. It limits each blocking read in onRead,
		// not the connect call.
		try {
		socket.setSoTimeout(15000);
		socket.connect(address);
		DataOutputStream output = null;
		
		// A null request skips onSend, so the exchange only reads what the server sends.
		if (request != null) {
			output = new DataOutputStream(socket.getOutputStream());
			onSend(request, output);	
			// Flushing pushes the buffered request to the server before onRead starts waiting for
			// the reply.
			output.flush();
		}
		
		return onRead(new DataInputStream(socket.getInputStream()));
		} finally {
			socket.close();
		}
	}
	
	/**
	 * Evento de comunicao: ocorre antes do <code>OnRead</code>, ou seja, antes de solicitar repsota do servidor.
	 * @param outputBytes Bytes a serem enviados.
	 * @param output Stream de envio ao servidor.
	 * @throws Exception Caso ocorra algum erro.
	 */
	public abstract void onSend(byte[] outputBytes, DataOutputStream output) throws Exception;
	/**
	 * Evento de comunicao: ocorre apos o <code>OnSend</code>, ou seja, apos enviar os dados e solicitar a repsota do servidor.
	 * @return Retorna o stream net da resposta.
	 * @throws Exception Caso ocorra algum erro.
	 */
	public abstract byte[] onRead(DataInputStream input) throws Exception;

}
