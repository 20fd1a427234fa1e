package br.com.garvirio.ICPBravo.algorithm;

import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.io.IOException;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * Esta classe e a base para os algoritmos de criptografia do icp-bravo. Ela e o wrapper que encapsula a classe 
 * Cipher.
 * Possui metodos para obter Ciphers e AlgorithmParameters.
 * 
 *
 */
public abstract class CryptographicAlgorithm extends Algorithm {

	/**
	 * Holds the last name tried by getCipher(), whether or not that name succeeded.
	 */
	private String _oid;
	
	/**
	 * Intancera um algoritmo e o seu provider correspondente.
	 * @param provider
	 */
	protected CryptographicAlgorithm(Provider provider) {
		super(provider);
	}

	/**
	 * Obtem uma nova instancia de javax.crypto.Cipher, tentando em ordem:
	 * nome dos parametros do algoritmo + parametros adicionais, o OID
	 * e o nome do cipher.
	 * 
	 * @return 
	 * - Uma nova instancia de Cipher
	 * @throws NoSuchPaddingException 
	 * @throws NoSuchAlgorithmException 
	 */
	
	protected Cipher getCipher( ) throws NoSuchAlgorithmException, NoSuchPaddingException{
			
		try{
			// Names are tried in this order: parameters name plus additional string, then OID,
			// then cipher name. Only NoSuchAlgorithmException moves to the next name. A
			// NoSuchPaddingException from any attempt reaches the caller.
			_oid  =  getAlgorithmParametersName()+getAditionalStringParameters();
			return ICPBravoManager.getCipherInstance(_oid, _provider);
		}catch (NoSuchAlgorithmException e) {
			try{
				_oid = this.getOID();
				return ICPBravoManager.getCipherInstance(_oid, _provider);
			}catch (NoSuchAlgorithmException e2) {
				_oid = this.getCipherName();
				// If this last name also fails, its NoSuchAlgorithmException reaches the caller.
				return ICPBravoManager.getCipherInstance(_oid, _provider);
			}
		}
				
	}
	
	/**
	 * Adiciona parametros adicionais para criacao da instancia de AlgorithmParameters.
	 * Pode ser usado caso se queira algo com parametros diferente ou especificos
	 * da instancia do Cipher criado para ele.
	 *  
	 * @param userAditionalStringParameters
	 */
	public void setAditionalStringParameters(String userAditionalStringParameters) {
		this.userAditionalStringParameters = userAditionalStringParameters;		
	}	

	String userAditionalStringParameters = null;
	
	/**
	 * Retorna a string corresponte ao procolo  algorithmo de parameteros.
	 * Este metoo seve para permitir parametros adicionais que dependem de decisoes
	 * do cliente, e este parametro tb fara parte da notacao string para criar um 
	 * AlgorithmParameters.
	 * 
	 * Caso o adicionado parametro adicional por um user este sera usado
	 * ao inves dos default.
	 * 
	 * @return Retorna uma string contendo o adicional dados do procolo
	 * e algoritmo usado para criar um AlgorithmParameters.
	 */
	
	public String getAditionalStringParameters( ){
		// Any non-null user value, even an empty string, replaces the subclass default.
		if (userAditionalStringParameters==null)
			return  getAditionalDefaultStringParameters( );
		else
			return  userAditionalStringParameters;
	}
	
	protected abstract String getAditionalDefaultStringParameters( );
	
	boolean forceUserSpec = false;
	
	AlgorithmParameterSpec _userAlgorithmParameterSpec = null;
	
	/**
	 * Define parameterSpec para criacao da instancia de AlgorithmParameters
	 * 
	 * 
	 * @param userAlgorithmParameterSpec
	 */
	public void setAlgorithmParameterSpec(AlgorithmParameterSpec userAlgorithmParameterSpec){
		 // Once set, the flag stays true. Passing null afterwards means no spec, so new parameters
		 // are dropped.
		 forceUserSpec = true;
		 _userAlgorithmParameterSpec = userAlgorithmParameterSpec;
	}
	
	/**
	 *  Retorna uma nova instancia de AlgorithmParameterSpec
	 *  
	 * @return
	 * 	Uma nova instancia de Algorithm Parameters Spec
	 */
	
	protected AlgorithmParameterSpec getNewAlgorithmParametersSpec(){
		// No spec by default, so createCipher() derives no parameters unless a subclass overrides
		// this or a user spec is set.
		return null;
	}
	
	protected AlgorithmParameters getNewAlgorithmParameters(String name) throws NoSuchAlgorithmException, IOException, InvalidAlgorithmParameterException{
		return AlgorithmParameters.getInstance(name, _provider);
	}
	
	protected Cipher cipher=null;
	
	// The identifier createCipher() recorded itself (not one set by initialize()).
	private AlgorithmIdentifier _recordedIdentifier=null;
	
	
	/**
	 * Cria um cypher pois sera usada para encriptar ou decriptar de acordo com os parametros
	 * passados no argumvento mode.
	 * 
	 * @param mode
	 * @param key
	 * @return
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws InvalidKeyException
	 * @throws InvalidAlgorithmParameterException
	 * @throws IOException
	 */
	public Cipher createCipher(int mode, Key key) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IOException{
						
		// Each call replaces the stored Cipher, so getIV() reports the most recently created one.
		cipher = getCipher(  );			
		
		AlgorithmParameters parms = null;
		
		// Tenta obter os parametros pelo nome, pelo OID e pelo nome do cipher
		
		try {
			// Any exception falls through to the next name. The last resort asks the new,
			// uninitialised Cipher, which may return null.
			parms = ICPBravoManager.getAlgorithmParameterInstance(getAlgorithmParametersName()+getAditionalStringParameters(), 	_provider);
		} catch (Exception e) {
			try {
				parms = ICPBravoManager.getAlgorithmParameterInstance(getOID(), 	_provider);
			} catch (Exception e1) {
				try {
					parms = ICPBravoManager.getAlgorithmParameterInstance(getCipherName(), 	_provider);
				} catch (Exception e2) {
					parms  = cipher.getParameters();
				}
			}
		}
		
		// A new encryption does not reuse the parameters this object recorded for the last one.
		if (_algorithmIdentifier==_recordedIdentifier && (mode==Cipher.ENCRYPT_MODE || mode==Cipher.WRAP_MODE))
			_algorithmIdentifier=null;
		
		// This branch is for the first use with no identifier. The encoded parameters are stored
		// in _algorithmIdentifier, so a later decryption takes the other branch and reuses the same values.
		if (_algorithmIdentifier==null && parms!=null){
			
			// Parms are going to be derivated
			
			AlgorithmParameterSpec algSpec = null;
			
			if (forceUserSpec==false){
				algSpec = this.getNewAlgorithmParametersSpec();
			}else{
				algSpec =_userAlgorithmParameterSpec;
			}
					
			if (algSpec!=null ){	
				try {

					parms.init(algSpec);
					
					_algorithmIdentifier=_recordedIdentifier= new AlgorithmIdentifier( new DERObjectIdentifier(this.getOID()), new DEROctetString(parms.getEncoded()));
				
				} catch (InvalidParameterSpecException e) {				
					// A rejected spec leaves the identifier null, and the cipher is initialised
					// without parameters.
					parms  = null;				
				}
			}else{
				//Parms also should be null, because is even impossible to specify parms
				//to this algorithm
				parms  = null;
			}
			
		}else if (parms!=null){
			
			//Parms should be inited
			//From alg identifier parameters
						
			if (_algorithmIdentifier.getParameters() instanceof DEROctetString){
				// The octets are first read as the raw parameter encoding. If that fails, the
				// whole DER encoding is used, and a failure there propagates as IOException.
				try {
					parms.init(((DEROctetString)_algorithmIdentifier.getParameters()).getOctets());
				} catch (Exception e) {
					parms.init(_algorithmIdentifier.getParameters().getDERObject(false).getDEREncoded(false));
				}
			}else{
				// Parameters that are not an octet string, such as DER NULL, initialise the cipher
				// from the key alone.
				parms  = null;
			}
						
		}
		
		// Without parameters, Cipher.init lets the provider generate them for encryption. For
		// decryption it throws if the cipher needs parameters it cannot get from the key.
		if (parms!=null){
			cipher.init(mode, key, parms );			
		}else{
			cipher.init(mode, key  );
		}
		
		return cipher;
		
	}

	
	/**
	 * Retorna o IV do cipher criado por createCipher(); antes disso
	 * retorna null.
	 * 
	 * @return
	 * 		O vetor de inicializacao
	 */
	
	public byte[] getIV( ){
		// Null before createCipher(), and also null when the cipher uses no IV.
		return (cipher==null)?null:cipher.getIV( );
	}


	public abstract String getAlgorithmParametersName();


}
