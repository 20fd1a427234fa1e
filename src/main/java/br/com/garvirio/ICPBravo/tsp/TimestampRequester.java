/*
 * Builds time-stamp requests from a hash and sends them through a DataProtocol. The request either
 * goes over HTTP with the timestamp-query content type or through a supplied protocol. The String
 * and ObjectIdentifier overloads resolve a hash-algorithm OID and pass to the DERObjectIdentifier
 * overload. That overload wraps the hash with a random nonce and the optional policy OID. The
 * TimeStampReq overload sends the request and parses the reply. A nonzero status raises
 * TimeStampRequestException; otherwise the token comes back with the raw token ContentInfo
 * attached.
 */
package br.com.garvirio.ICPBravo.tsp;

import org.bouncycastle.asn1.DERBoolean;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.tsp.MessageImprint;
import org.bouncycastle.asn1.tsp.TimeStampReq;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import br.com.garvirio.ICPBravo.algorithm.digest.DigestAlgorithm;
import br.com.garvirio.ICPBravo.exceptions.AcessControlException;
import br.com.garvirio.ICPBravo.exceptions.FileDoesNotExistsException;
import br.com.garvirio.ICPBravo.exceptions.HttpErrorException;
import br.com.garvirio.ICPBravo.exceptions.IOErrorException;
import br.com.garvirio.ICPBravo.exceptions.InvalidReadFileException;
import br.com.garvirio.ICPBravo.exceptions.InvalidURLException;
import br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;
import br.com.garvirio.ICPBravo.exceptions.TimeStampRequestException;
import br.com.garvirio.ICPBravo.util.DataProtocol;
import br.com.garvirio.ICPBravo.util.HttpProtocol;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;
import br.com.garvirio.ICPBravo.util.NetDataProtocol;
import br.com.garvirio.ICPBravo.util.ProxyInfo;

import java.io.IOException;
import java.security.SecureRandom;

import sun.security.util.ObjectIdentifier;

public class TimestampRequester {
    private DataProtocol net;
    /**
     * Only the tsaUrl/policyOID constructor sets this; when null, the request carries no requested
     * policy.
     */
    private String policyOID;


    public TimestampRequester(DataProtocol net) {
        this.net = net;
    }

    public TimestampRequester(String tsaUrl) throws InvalidURLException, HttpErrorException, StreamOperationException, AcessControlException, IOException, InvalidReadFileException, IOErrorException, FileDoesNotExistsException {
        this.net = new HttpProtocol(tsaUrl, "application/timestamp-query");
    }

    public TimestampRequester(String tsaUrl, String user, String password) throws InvalidURLException, HttpErrorException, StreamOperationException, AcessControlException, IOException, InvalidReadFileException, IOErrorException, FileDoesNotExistsException {
        this.net = new HttpProtocol(tsaUrl, user, password, null, "application/timestamp-query");
    }

    public TimestampRequester(String tsaUrl, String policyOID) throws InvalidURLException, HttpErrorException, StreamOperationException, AcessControlException, IOException, InvalidReadFileException, IOErrorException, FileDoesNotExistsException {
        this.net = new HttpProtocol(tsaUrl, "application/timestamp-query");
        this.policyOID = policyOID;
    }

    public TimeStampToken requestTimestamp(ObjectIdentifier hashAlgorithmId, byte[] hash) throws NotSuportedAlgorithmException, TimeStampRequestException, Exception {
        // Uses the dotted OID string of the sun ObjectIdentifier to build the BouncyCastle
        // identifier.
        String algorithmName = hashAlgorithmId.toString();
        if (algorithmName == null)
            throw new NotSuportedAlgorithmException(hashAlgorithmId.toString());
        return this.requestTimestamp(new DERObjectIdentifier(algorithmName), hash);
    }


    /**
     * hashAlgorithm names the digest that produced hash, as DigestAlgorithm.getCipherName gives it
     * ("SHA1", "SHA256") or with a hyphen ("SHA-1", "SHA-256").
     */
    public TimeStampToken requestTimestamp(String hashAlgorithm, byte[] hash) throws TimeStampRequestException, Exception {
        // Strips hyphens and upper-cases, so "sha-256" becomes "SHA256" before the DigestAlgorithm
        // lookup supplies its OID.
        return this.requestTimestamp(new DERObjectIdentifier(DigestAlgorithm.getInstance(hashAlgorithm.replace("-", "").toUpperCase()).getOID()), hash);
    }

    public TimeStampToken requestTimestamp(DERObjectIdentifier hashAlgrithmOID, byte[] hash) throws TimeStampRequestException, Exception {
        MessageImprint messageImp = new MessageImprint(new AlgorithmIdentifier(hashAlgrithmOID), hash);
        // A 20-byte random nonce is turned into the request's integer nonce.
        byte[] nonce = new byte[20];
        SecureRandom rand = new SecureRandom();
        rand.nextBytes(nonce);
        // The fourth argument (true) asks the TSA to include its certificate in the reply; no
        // extensions are sent.
        TimeStampReq request = new TimeStampReq(messageImp, (this.policyOID == null) ? null : new DERObjectIdentifier(this.policyOID), new DERInteger(nonce), new DERBoolean(true), null);

        return requestTimestamp(request);
    }

    public TimeStampToken requestTimestamp(TimeStampReq request) throws TimeStampRequestException, Exception {
        // Sends the DER request and receives the raw response bytes in one exchange.
        byte[] tsResp = this.net.read(request.getEncoded());


        TimeStampResponse resp = new TimeStampResponse(tsResp);
        // Only status 0 (granted) is accepted; any other value, including 1 (grantedWithMods),
        // throws with status and text.
        if (resp.getStatus() != 0)
            throw new TimeStampRequestException(String.format("ERROR %s, MESSAGE %s", resp.getStatus(), resp.getStatusString()));

        TimeStampToken timeStampToken = resp.getTimeStampToken();
        // Attaches the token's raw ContentInfo from the response, which TimeStampToken does not
        // derive itself.
        timeStampToken.setContentInfo(resp.getTimeStampTokenPure());
        return timeStampToken;
    }

    public void setProxyInfo(ProxyInfo proxyInfo) {
        // The proxy is applied globally through ICPBravoUtil and, when net is a NetDataProtocol,
        // also on that connection.
        ICPBravoUtil.setProxy(proxyInfo);
        if (this.net instanceof NetDataProtocol) {
            NetDataProtocol ndp = (NetDataProtocol) this.net;
            ndp.setProxyInfo(proxyInfo);
        }

    }

}
