/*
 * Holds one login answer (certificate, optional chain, challenge and signature) as raw bytes, and
 * is converted to and from bytes through BinaryTransfer.
 */
package br.com.garvirio.ICPBravo.appletMini;

import br.com.garvirio.ICPBravo.util.BinaryTransfer;

import java.io.IOException;

/**
 * Resposta a um desafio: certificado, cadeia, desafio e assinatura
 */
public class ChallengeResponse extends BinaryTransfer{
	private static final long serialVersionUID = 2L;

	private byte[] cert;
	private byte[][] chain;
    private byte[] challenge;
    private byte[] response;

    public ChallengeResponse(){
    }
    
    /**
     * Leaves chain null, which ReadResponse treats as having no chain to pass on.
     */
    public ChallengeResponse(byte[] cert, byte[] challenge, byte[] response) {
        this(cert, (byte[][])null, challenge, response);
    }

    /**
     * The arrays are stored by reference, not copied, and the getters return those same arrays.
     */
    public ChallengeResponse(byte[] cert, byte[][] chain, byte[] challenge, byte[] response) {
        this.cert = cert;
        this.chain = chain;
        this.challenge = challenge;
        this.response = response;
    }

    /**
     * Decodes with the inherited getInstance and copies the four fields; bytes holding another
     * type make the cast throw ClassCastException.
     */
    public ChallengeResponse(byte[] encoded) throws IOException, ClassNotFoundException{
		ChallengeResponse loaded = (ChallengeResponse)getInstance(encoded);
    	this.cert = loaded.cert;
    	this.chain = loaded.chain;
    	this.challenge = loaded.challenge;
    	this.response = loaded.response;
    }
    
    public byte[] getCert() {
        return cert;
    }
    public byte[][] getChain() {
        return chain;
    }
    public byte[] getChallenge() {
        return challenge;
    }
    public byte[] getResponse() {
        return response;
    }
    
}
