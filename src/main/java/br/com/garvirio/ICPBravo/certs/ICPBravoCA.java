/*
 * Manages revocation checking for one certificate authority, which has a name, an issuer
 * certificate, a list of CRL URLs and an optional OCSP URL. verify tries OCSP first and falls back
 * to the CRLs. CRLs are downloaded over HTTP and cached as files under a per-CA directory inside
 * the CRL root. The static cachePreserve flag, shared by every instance, decides whether those
 * cached files are read back. refreshCrlCache walks the whole cache, reloads expired or unreadable
 * files, and reports the earliest next-update date it sees.
 */
package br.com.garvirio.ICPBravo.certs;

import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRL;
import br.com.garvirio.ICPBravo.certs.ocsp.ICPBravoOCSPRequest;
import br.com.garvirio.ICPBravo.certs.ocsp.ICPBravoOCSPResponse;
import br.com.garvirio.ICPBravo.exceptions.AcessControlException;
import br.com.garvirio.ICPBravo.exceptions.FileDoesNotExistsException;
import br.com.garvirio.ICPBravo.exceptions.HttpErrorException;
import br.com.garvirio.ICPBravo.exceptions.IOErrorException;
import br.com.garvirio.ICPBravo.exceptions.InvalidReadFileException;
import br.com.garvirio.ICPBravo.exceptions.InvalidURLException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.util.HttpProtocol;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;
import br.com.garvirio.ICPBravo.util.ProxyInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.UnknownHostException;
import java.security.PublicKey;
import java.util.Date;
import java.util.Vector;

public class ICPBravoCA {
	private ICPBravoManager _manager;
	private String _crlPath;
	private String _name;
	private String[] _urlCrl;
	private ICPBravoCertificate _issuer;
	private ICPBravoCertificate[] _responders;
	private String _ocsp;
	/**
	 * Shared by all instances. When false, the indexed getValidCRL skips the cached file and
	 * downloads every time, though it still writes the download to the cache.
	 */
	private static boolean cachePreserve=true;
	public static boolean isCachePreserve() {
		return cachePreserve;
	}
	public static void setCachePreserve(boolean hasCachePreserve) {
		cachePreserve = hasCachePreserve;
	}
	/**
	 * Responders start as just the issuer, and each CRL URL is the value of one attribute from
	 * crls. The cache directory is the CRL root plus the CA name, created here.
	 */
	public ICPBravoCA(ICPBravoManager manager, String nome, ICPBravoCertificate issuer, Vector<CertificateAttribute> crls, String ocsp){
		_manager = manager;
		_name = nome;
		_issuer = issuer;
		_responders = new ICPBravoCertificate[]{_issuer};
		
		_urlCrl = new String[crls.size()];
		for ( int i = 0; i < crls.size(); i++)
		{
			_urlCrl[i] = crls.get(i).getValue();
		}
		_ocsp = ocsp;
		_crlPath = ICPBravoUtil.getCRLRoot() + "/" + nome;
		ICPBravoUtil.mkDir(_crlPath, false);
	}
	/**
	 * Rebuilds the responder list with the issuer always at index 0, followed by the manager's
	 * certificates. For example, two certificates give an array of three.
	 */
	public void setResponders(ICPBravoManager responders) {
		int qtd = responders.getCertificates().size();
		_responders = new ICPBravoCertificate[qtd+1];
		_responders[0] = _issuer;
		for ( int i = 0; i < qtd ; i ++)
		{
			ICPBravoCertificate cert = (ICPBravoCertificate) responders.getCertificates().get(i);
			_responders[i+1] = cert;
		}
	}
	public String getName(){
		return _name;
	}
	public String getURLCrl(int index){
		return _urlCrl[index];
	}
	public String[] getURLCrls(){
		return _urlCrl;
	}
	public String getURLOCSP(){
		return _ocsp;
	}
	public int countCrls(){
		return _urlCrl.length;
	}
	public String toString(){
		return _name;
	}
	private String getCRLFileName(int index){
		if(! ICPBravoUtil.isInternetAccess())
			return null;
		String crl = _urlCrl[index];
		crl = crl.replaceAll("http://", "");
		crl = crl.replaceAll("file://", "");
		crl = crl.replaceAll("/", "_");
		crl = crl.replaceAll(":", "_");
		return _crlPath + "/" + crl;
	}
	public void verify (ICPBravoCertificate cert) throws Exception {
		verify(cert,null,null);
	}
	/**
	 * Any exception while fetching OCSP is swallowed, so unreachable OCSP falls through to the CRL
	 * path. Failures from ocsp.verify itself still propagate. The CRL is checked against the
	 * public key of the certificate's issuer certificate when it has one; a null key skips the
	 * signature check in getValidCRL.
	 */
	public void verify (ICPBravoCertificate cert, String gatewayVerificacaoCRL, ProxyInfo proxyInfo) throws Exception {
		ICPBravoOCSPResponse ocsp = null;
		try {
			ocsp = getValidOCSP(cert,_issuer,proxyInfo);
		}catch (Exception e) {
		}
		if (ocsp != null) {
			ocsp.verify(cert,_responders);
		} else {
			if (cert.getCertificateIssuer() != null) {
				getValidCRL(cert.getCertificateIssuer().getPublicKey(),gatewayVerificacaoCRL,proxyInfo).verify(cert,_issuer);	
			} else {
				getValidCRL(null,gatewayVerificacaoCRL,proxyInfo).verify(cert,_issuer);
			}
		}
	}
	/**
	 * Unlike verify, OCSP fetch errors propagate here. The method returns false only when
	 * getValidOCSP yields null, for example when no OCSP URL is configured.
	 */
	public boolean verifyOcsp (ICPBravoCertificate cert, String gatewayVerificacaoCRL, ProxyInfo proxyInfo) throws Exception {
		ICPBravoOCSPResponse ocsp=getValidOCSP(cert,_issuer,proxyInfo);
		if (ocsp !=null ) {
			ocsp.verify(cert,_responders);
			return true;
		}
		return false;
	}
	public ICPBravoCRL getValidCRL(int index, String gatewayVerificacaoCRL, ProxyInfo proxyInfo) throws Exception {
		return getValidCRL(index,  gatewayVerificacaoCRL,  proxyInfo,true);
	}
	/**
	 * With testValid false, a failed download of the listed exception types still returns an
	 * expired cached CRL if one was loaded. A generic Exception is always rethrown. Every failure
	 * deletes the cached file.
	 */
	public ICPBravoCRL getValidCRL(int index, String gatewayVerificacaoCRL, ProxyInfo proxyInfo, boolean testValid) throws Exception {
		String nomeCRL = getCRLFileName(index);
		if (nomeCRL == null)
			throw new Exception("Não permite acesso a internet");
		File fcrl = new File(nomeCRL);
		ICPBravoCRL toReturn = null;
		
		// se o crl está no cache
		if  (cachePreserve) {
			if (fcrl.exists()) {
				try {
					// A cached file that cannot be parsed is treated as a cache miss, so it is
					// downloaded again.
					toReturn = new ICPBravoCRL(_issuer, _manager, new FileInputStream(fcrl), true);
				}catch(Exception e){
					toReturn = null;
				}
			}
		}
		
		if ((toReturn==null) || (!toReturn.isValid())){
			try {
				byte buffer[] = new HttpProtocol(_urlCrl[index],  gatewayVerificacaoCRL, proxyInfo).read();
				// The bytes are written before parsing. If parsing then fails, the catch below
				// deletes the file it just wrote.
				ICPBravoUtil.writeFile(nomeCRL, buffer);
				toReturn = new ICPBravoCRL(_issuer, _manager, buffer);
			}catch(InvalidURLException e){
				removeCRL(nomeCRL);
				if ((testValid) || (toReturn==null))  throw e;
			}catch(HttpErrorException e){
				removeCRL(nomeCRL);
				if ((testValid) || (toReturn==null))  throw e;
			}catch(StreamOperationException e){
				removeCRL(nomeCRL);
				if ((testValid) || (toReturn==null))  throw e;
			}catch(AcessControlException e){
				removeCRL(nomeCRL);
				if ((testValid) || (toReturn==null))  throw e;
			}catch(IOException e){
				removeCRL(nomeCRL);
				if ((testValid) || (toReturn==null))  throw e;
			}catch(InvalidReadFileException e){
				removeCRL(nomeCRL);
				if ((testValid) || (toReturn==null))  throw e;
			}catch(IOErrorException e){
				removeCRL(nomeCRL);
				if ((testValid) || (toReturn==null))  throw e;
			}catch(FileDoesNotExistsException e){
				removeCRL(nomeCRL);
				if ((testValid) || (toReturn==null))  throw e;
			}catch(Exception e){
				removeCRL(nomeCRL);
				throw e;
			}
		}
		return toReturn;
	}
	/**
	 * Returns true whenever the file existed; getValidCRL uses this to decide whether a retry is
	 * worthwhile.
	 */
	private boolean removeCRL(String nomeCRL) {
		File fcrl = new File(nomeCRL);
		if ( fcrl.exists()) {
		fcrl.delete();
		return true;
		}
		return false;
	}
	public ICPBravoCRL getValidCRL(String gatewayVerificacaoCRL, ProxyInfo proxyInfo) throws Exception {
		return getValidCRL(_issuer.getPublicKey(), gatewayVerificacaoCRL, proxyInfo);
	}
	public ICPBravoCRL getValidCRL(String gatewayVerificacaoCRL, ProxyInfo proxyInfo,boolean testValid) throws Exception {
		return getValidCRL(_issuer.getPublicKey(), gatewayVerificacaoCRL, proxyInfo,testValid);
	}
	public ICPBravoCRL getValidCRL(PublicKey key, String gatewayVerificacaoCRL, ProxyInfo proxyInfo) throws Exception {
		return getValidCRL(key, gatewayVerificacaoCRL, proxyInfo, true);
	}
	/**
	 * Tries each URL in order and returns the first CRL that passes the optional signature check
	 * and, when testValid is set, the validity check.
	 */
	public ICPBravoCRL getValidCRL(PublicKey key, String gatewayVerificacaoCRL, ProxyInfo proxyInfo,boolean testValid) throws Exception {
		if(! ICPBravoUtil.isInternetAccess())
			throw new Exception("Não permite acesso a internet");
		
		// With an empty URL list the loop never runs, and this message is what gets thrown.
		Exception lastException = new Exception("Não existe informação de CRL no certificado");
		String hosts="";
		boolean erroFound=false;
		for ( int i = 0; i < _urlCrl.length; i++ )
		{  
			try {
				ICPBravoCRL crl = getValidCRL(i, gatewayVerificacaoCRL, proxyInfo,testValid);
				if ( key != null )
					crl.verify(key);
				if (testValid)crl.checkValidity();
				return crl;
			}catch(UnknownHostException e){
				hosts += "http://" + e.getMessage() + ", ";
				if (_issuer!=null){
					lastException = new InvalidURLException("encontrar a LCR de "+_issuer.getSubjectDN().toString(),hosts.substring(0, hosts.length()-2));
				}else{
					lastException = new InvalidURLException(hosts.substring(0, hosts.length()-2));
				}
			} catch(Exception e) {
				// remove the cached file once and retry the same URL
				if(removeCRL(getCRLFileName(i)) && !erroFound) {
					--i;
					erroFound = true;
				}
				else
					lastException = e;
			}
		}
		throw lastException;
	}
	public ICPBravoCRL getValidCRL()throws Exception{
		return getValidCRL(_issuer.getPublicKey(), null, null);
	}
	public ICPBravoCRL getValidCRL(String gatewayVerificacaoCRL)throws Exception{
		return getValidCRL(_issuer.getPublicKey(), gatewayVerificacaoCRL, null);
	}
	public ICPBravoCRL getValidCRL(ProxyInfo proxyInfo)throws Exception{
		return getValidCRL(_issuer.getPublicKey(), null, proxyInfo);
	}
	
	public ICPBravoCertificate getIssuerCertificate() {
		return _issuer;
	}
	
	/**
	 * Returns null when no OCSP URL is set, and throws HttpErrorException carrying the URL when
	 * internet access is disabled. Otherwise a request built from the issuer and subject is sent
	 * to the OCSP URL.
	 */
	public ICPBravoOCSPResponse getValidOCSP(java.security.cert.X509Certificate cert, java.security.cert.X509Certificate issuer,ProxyInfo proxyInfo) throws Exception {
		if(_ocsp == null) return null;

		if(! ICPBravoUtil.isInternetAccess())
			throw new HttpErrorException(_ocsp);

		ICPBravoOCSPRequest request = ICPBravoOCSPRequest.generate(issuer, cert);
		
		return request.getResponseFromUrl(_ocsp,proxyInfo);
	}
	/**
	 * Prints the date refreshCrlCache returns.
	 */
	public static void main(String[] args) throws Exception  {
		System.out.println(refreshCrlCache());
	}
	
/**
 * Scans each subdirectory of the CRL root and loads every file whose name contains ".crl" after
 * its first character. The returned date is the earliest next-update date found, starting from
 * ICPBravoUtil.getTo(10,1).
 */
public static Date refreshCrlCache() throws Exception{
    ICPBravoManager mgr=ICPBravoManager.getDefaultICPManager();
    
    Date next=ICPBravoUtil.getTo(10,1);
       

        File cacheDir=new File(ICPBravoUtil.getCRLRoot());
        File subDirs[]=cacheDir.listFiles();
        for (File subdir:subDirs){
             if (subdir.isDirectory()){
                 File crls[]=subdir.listFiles();
                 for (File crlFile:crls){
                     try {
                         if (crlFile.getName().indexOf(".crl")>0){
                         // No issuer certificate is available here, so the CRL is built with null.
                         ICPBravoCRL crl=new ICPBravoCRL(null,mgr,ICPBravoUtil.readFile(crlFile).toByteArray());
                         crl.checkValidity();
                         if (crl.getNextUpdate().before(next)){
                             next=crl.getNextUpdate();
                         }
                         }
                     }catch(Exception e){
                         // rebuild the URL from the cached file name and download again
                         String urlPath[]=crlFile.getName().split("_");
                         String url="http://";
                         for (String urlPeace:urlPath){
                             url+=urlPeace+"/";
                         }
                         url=url.substring(0, url.length()-1);
                         byte buffer[];
                         try{
                             // Downloads use the default proxy from ICPBravoUtil and no gateway.
                             buffer = new HttpProtocol(url,null,ICPBravoUtil.getProxy()).read();
                             ICPBravoUtil.writeFile(crlFile, buffer);
                             ICPBravoCRL crl=new ICPBravoCRL(null,mgr,buffer);
                             if (crl.getNextUpdate().before(next)){
                                 next=crl.getNextUpdate();
                             }
                         }catch (Exception e1){
                             // A failed reload is only printed, and the scan continues with the
                             // next file.
                             System.out.println("Problemas ao recarregar " +url);
                         }
                     }
                 }
             }
        }
     return next;
}

}
