/*
 * Fixes a concrete PBEAlgorithm: key factory "PBEWithSHA1AndDESede", cipher "DESede", a 112-bit
 * key size, a fixed 8-byte salt and 2048 iterations, plus an OID string and an XML Encryption
 * identifier. The no-argument constructor takes its provider from ICPBravoManager.
 */
package br.com.garvirio.ICPBravo.algorithm.pbe;

import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.security.Provider;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.PBEParameterSpec;

public class PBE_Sha1AndTripleDES112 extends PBEAlgorithm {
	protected static final String OID = "1.2.840.113549.3.7";

	public PBE_Sha1AndTripleDES112() {
		this(ICPBravoManager.getICPBravoProvider());
	}

	@Deprecated
	public PBE_Sha1AndTripleDES112(Provider provider) {
		super(provider);
	}

	@Override
	public String getAlgorithmParametersName() {
		return "PBEWithSHA1AndDESede";
	}
	
	@Override
	protected String getAditionalDefaultStringParameters() {
		return "";
	}

	@Override
	public String getCipherName() {
		return "DESede";
	}

	@Override
	protected byte[] getSalt() {
		return new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 };
	}

	@Override
	protected int getIterationCount() {
		return 2048;
	}

	@Override
	public int getKeySize() {
		return 112;
	}

	/**
	 * Built from the same getSalt and getIterationCount that generateKey uses, so the spec matches
	 * the derived key; getSalt returns a new array on each call.
	 */
	@Override
	protected AlgorithmParameterSpec getNewAlgorithmParametersSpec() {
		return new PBEParameterSpec(this.getSalt(), this.getIterationCount());
	}

	@Override
	public String getOID() {
		return PBE_Sha1AndTripleDES112.OID;
	}

	@Override
	public String getXmlSecString() {
		return "http://www.w3.org/2001/04/xmlenc#tripledes-cbc";
	}

}
