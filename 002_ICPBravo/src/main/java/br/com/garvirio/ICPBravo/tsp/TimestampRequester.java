/*
 * Builds timestamp requests for a hash, sends them through a DataProtocol and returns the token
 * parsed from the reply. The OID overload turns the OID into an algorithm name, the name overload
 * builds a TSRequest, and the TSRequest overload encodes it, sends it and parses a
 * TimeStampResponse. The URL constructor uses HttpProtocol with the timestamp-query content type.
 * setProxyInfo changes both the global proxy and, when possible, this requester's protocol.
 */
package br.com.garvirio.ICPBravo.tsp;

import br.com.garvirio.ICPBravo.exceptions.AcessControlException;
import br.com.garvirio.ICPBravo.exceptions.FileDoesNotExistsException;
import br.com.garvirio.ICPBravo.exceptions.HttpErrorException;
import br.com.garvirio.ICPBravo.exceptions.IOErrorException;
import br.com.garvirio.ICPBravo.exceptions.InvalidReadFileException;
import br.com.garvirio.ICPBravo.exceptions.InvalidURLException;
import br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;
import br.com.garvirio.ICPBravo.manager.OID;
import br.com.garvirio.ICPBravo.util.DataProtocol;
import br.com.garvirio.ICPBravo.util.HttpProtocol;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;
import br.com.garvirio.ICPBravo.util.NetDataProtocol;
import br.com.garvirio.ICPBravo.util.ProxyInfo;

import java.io.IOException;

import sun.security.timestamp.TSRequest;
import sun.security.util.ObjectIdentifier;

public class TimestampRequester {
	private DataProtocol net;

	public TimestampRequester(DataProtocol net) {
		this.net = net;
	}

	public TimestampRequester(String tsaUrl) throws InvalidURLException,
	HttpErrorException, StreamOperationException, AcessControlException,
	IOException, InvalidReadFileException, IOErrorException,
	FileDoesNotExistsException {

		this.net = new HttpProtocol(tsaUrl, "application/timestamp-query");
	}

	public TimeStampToken requestTimestamp(ObjectIdentifier hashAlgorithmId,
			byte[] hash) throws NotSuportedAlgorithmException, Exception {

		// An OID missing from the OID table gives null here and raises
		// NotSuportedAlgorithmException before any request is built.
		String algorithmName = OID.getOIDDescription(hashAlgorithmId.toString());
		if (algorithmName == null) {
			throw new NotSuportedAlgorithmException(hashAlgorithmId.toString());
		}
		return requestTimestamp(algorithmName, hash);
	}

	public TimeStampToken requestTimestamp(String hashAlgorithm, byte[] hash)
			throws Exception {
		//TODO utilizar a extensão ICPBravo.asn1.tsp..
		TSRequest request = new TSRequest(hash, hashAlgorithm);
		// Asks the server to include its signing certificate in the returned token.
		request.requestCertificate(true);

		return requestTimestamp(request);
	}

	 
	public TimeStampToken requestTimestamp(TSRequest request) throws Exception {

		// With HttpProtocol, a non-null body makes read use POST; the whole reply is handed to
		// TimeStampResponse.
		byte[] tsResp = net.read(request.encode());

		TimeStampResponse resp = new TimeStampResponse(tsResp);
		return resp.getTimeStampToken();
	}

	/**
	 * Setta um proxy nessa conexão.
	 * @param proxyInfo
	 */
	public void setProxyInfo(ProxyInfo proxyInfo) {
		// The global proxy is always set; the protocol's own proxy changes only for
		// NetDataProtocol instances, so a MultDataProtocol keeps its inner protocols unchanged.
		ICPBravoUtil.setProxy(proxyInfo);
		if (net instanceof NetDataProtocol) {
			((NetDataProtocol) net).setProxyInfo(proxyInfo);
		}
	}
}
