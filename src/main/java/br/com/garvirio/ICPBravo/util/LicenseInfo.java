package br.com.garvirio.ICPBravo.util;

import br.com.garvirio.ICPBravo.exceptions.InvalidLicenseException;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Class LicenseInfo
 */
class LicenseInfo
{
	/**
	 * Constante que identifica o produto SDK para .NET
	 */
	public final static int PRODUCT_SDK_NET = 0x01;
	/**
	 * Constante que identifica o produto SDK para Java
	 */
	public final static int PRODUCT_SDK_JAVA = 0x02;
	
	private final static List<RSAPublicKeySpec> keySpecs; 
    
	/*
	 * Carrega todas as chaves publicas e modulos aceitas pelo SDK
	 */
    static {
        keySpecs = new ArrayList<RSAPublicKeySpec>();

        keySpecs.add(new RSAPublicKeySpec(
              new BigInteger(1, new byte[] { 
            	/* modulo da chave publica (placeholder) */ (byte)0x00 }), 
              new BigInteger(1, new byte[] { 
            	(byte)0x01, (byte)0x00, (byte)0x01 })));
    }
    
    /**
     * Fabrica de assinaturas
     * @param keyId Identificador da chave publica usada na verificacao
     * @return Interface de assinatura.
     * @throws Exception
     */
    private static Signature getSignatureProvider(int keyId) throws Exception{
    	if (keyId < 0 || keyId >= keySpecs.size()){
            throw new Exception(String.format("keyId deve estar entre 0 e %s", keySpecs.size() - 1));
    	}

        KeyFactory factory=KeyFactory.getInstance("RSA");
        RSAPublicKeySpec pubSpec = keySpecs.get(keyId);
        PublicKey publicKey=factory.generatePublic(pubSpec);

        Signature sig = Signature.getInstance("SHA256WithRSA");
        sig.initVerify(publicKey);
        
        return sig;
     }

   private String licenseString;
   private String licensee;
   private Calendar expiration;
   private int licensedProducts;

    
   /**
    * Recupera a String da licença.
    * @return String da licença.
    */
   public String getLicenseString() {
	   return licenseString;
   }

   /**
    * Recupera o nome do licenciante, o cliente titular da licença.
    * @return Nome do licenciante.
    */
   public String getLicensee() {
	   return licensee;
   }
   
   /**
    * Recupera a data de expiração da licença.
    * @return Data de expiração da licença.
    */
   public Calendar getExpiration() {
	   return expiration;
   }

   /**
    * Informa se a licença é válida para o SDK para .NET.
    * @return Se é válida para o SDK .NET.
    */
   public boolean isSdkNetLicensed() {
      return (licensedProducts & PRODUCT_SDK_NET) != 0;
   }

   /**
    * Informa se a licença é válida para o SDK para Java.
    * @return Se é válida para o SDK Java.
    */
   public boolean isSdkJavaLicensed() {
      return (licensedProducts & PRODUCT_SDK_JAVA) != 0;
   }
   
   /**
    * Cria um novo objeto de licença a partir da licença codificada em Base 64 informada.
    * @param licence Licença em Base 64.
    * @throws InvalidLicenseException Em caso de qualquer erro de licença.
    */
   public LicenseInfo(String licence) throws InvalidLicenseException {
         licenseString = licence;

         try {
             byte[] licenseBytes = Base64Coder.decode(licence);
             if (licenseBytes[0] != 0x01) {
                 throw new Exception("byte de formato desconhecido");
             }

             int offset = 1;
             licensedProducts = licenseBytes[offset++];

             int year = licenseBytes[offset++];
             int month = licenseBytes[offset++];
             int day = licenseBytes[offset++];

             if (year == 0 && month == 0 && day == 0) {
            	 this.expiration = null;
             } else {
                 Calendar cal = Calendar.getInstance();
                 cal.set(year + 2000, month - 1, day);
                 expiration = cal;
             }

             int licenseeLen = licenseBytes[offset++];
             this.licensee = new String(licenseBytes, offset, licenseeLen, Charset.forName("Windows-1252")).trim();
             offset += licenseeLen;
             
             int keyId = licenseBytes[offset++];
             Signature sig = getSignatureProvider(keyId);
             sig.update(licenseBytes, 0, offset);
             
             if (!sig.verify(licenseBytes, offset, 256)) {
            	 throw new Exception("Incorrect Signature");
             }
         } catch(Exception ex){
        	 throw new InvalidLicenseException(String.format("Licensa inválida (%s)", ex.getMessage()),ex);
         }
      }
}
