package br.com.garvirio.ICPBravo.asn1.pkcs;

import org.bouncycastle.asn1.pkcs.PBKDF2Params;

/**
 * <pre>
 * PBKDF2-params ::= SEQUENCE {
 *     salt           OCTET STRING,
 *     iterationCount INTEGER
 * }
 * </pre>
 * Encoded by BouncyCastle's PBKDF2Params; keyLength is left out.
 */
public class PBKDF2ParamsASN1 extends PBKDF2Params
{
    public PBKDF2ParamsASN1(byte[] salt, int iterations)
    {
        super(salt, iterations);
    }
}
