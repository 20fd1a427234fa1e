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
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Vector;

/**
 * Classe Utilizada pelo Gerenciador para organizar informações sobre a AC Raíz
 * @description Classe Utilizada pelo Gerenciador para organizar informações sobre a AC Raíz
 */
public class ICPBravoCA {
private ICPBravoManager _manager;
private String _crlPath;
private String _name;
private String[] _urlCrl;
private ICPBravoCertificate _issuer;
private ICPBravoCertificate _responders[];
private String _ocsp;
private static boolean cachePreserve = true;

/**
 * Caso true, usa a CRL cacheada enquanto estiver válida de acordo com a próxima data de revogação
 * @return if true cache será respeitado / if false cache será renovado a cada verificação
 */
public static boolean isCachePreserve() {
	return cachePreserve;
}

/**
 * Caso true, usa a CRL cacheada enquanto estiver válida de acordo com a próxima data de revogação
 * @param hasCachePreserve se true cache será respeitado / caso false cache será renovado a cada verificação
 */
public static void setCachePreserve(boolean hasCachePreserve) {
	cachePreserve = hasCachePreserve;
}

/**
 * Classe Utilizada pelo Gerenciador para organizar informações sobre a AC Raíz
 * @param manager Gerenciador
 * @param nome Nome da AC Raíz
 * @param issuer Certificado da Raíz
 * @param crls Vetor de CertificateAttribute com as URLs da CRL
 * @param ocsp URL da OCSP
 * @description Classe Utilizada pelo Gerenciador para organizar informações sobre a AC Raíz
 */
public ICPBravoCA(ICPBravoManager manager, String nome, ICPBravoCertificate issuer,Vector<CertificateAttribute> crls, String ocsp) {
	_manager = manager;
	_name = nome;
	_issuer = issuer;
	_responders = new ICPBravoCertificate[]{_issuer};
	_urlCrl = new String[crls.size()];
	for (int i = 0; i < crls.size(); i++) {
		_urlCrl[i] = crls.get(i).getValue();
	}
	_ocsp = ocsp;
	_crlPath = ICPBravoUtil.getCRLRoot() + "/" + nome;
	
	ICPBravoUtil.mkDir(_crlPath, false);
}

/**
 * Adiciona um gerenciador que assinará as respostas OCSP
 * @param responders Gerenciador a ser adicionado
 */
public void setResponders(ICPBravoManager responders) {
	int qtd = responders.getCertificates().size();
	_responders = new ICPBravoCertificate[qtd+1];
	_responders[0] = _issuer;
	for(int i=0;i < qtd;i++)
	{
		ICPBravoCertificate cert = responders.getCertificates().get(i);
		_responders[i+1] = cert;
	}
}

public String getName() {
	return _name;
}

/**
 * Retorna a URL CRL
 * @param index Indice da URL CRL a ser retornada
 * @return URL da CRL
 */
public String getURLCrl(int index)
{
	return _urlCrl[index];
}

/**
 * Todas as URLs CRL
 * @return getURLCrls
 */
public String[] getURLCrls()
{
	return _urlCrl;
}


/**
 * Retorna a URL OCSP
 * @return URL da OCSP
 */
public String getURLOCSP()
{
	return _ocsp;
}

/**
 * Retorna a quantidade de URLs CRL
 * @return quantidade de URLs CRL
 */
public int countCrls()
{
	return _urlCrl.length;
}

@Override
public String toString() {
	return _name;
}

/**
 * Retorna o nome do arquivo armazenado localmente de acordo com a URL CRL informada
 * @param indice Indice da URL CRL
 * @return Caminho do arquivo CRL armazenado no cache
 */
private String getCRLFileName(int indice)
{
	if (!ICPBravoUtil.isInternetAccess())
		return null;
	
	String crl = _urlCrl[indice];
	crl = crl.replaceAll("http://","");
	crl = crl.replaceAll("file://","");
	crl = crl.replaceAll("/","_");
	crl = crl.replaceAll(":","_");
	return _crlPath + "/" +crl; 
}

/**
 * Verifica a validade da CRL e assinatura do certificado
 * @param cert Certificado a ser verificado
 */
public void verify(ICPBravoCertificate cert) throws Exception {
	verify(cert,null,null);
}

/**
 * Verifica a situação do certificado por OCSP ou, caso não seja possível, pela CRL
 * @param cert Certificado a ser verificado
 * @param gatewayVerificacaoCRL Gateway opcional para verificação da CRL
 * @param proxyInfo Informações para conexão via Proxy
 */
public void verify(ICPBravoCertificate cert, String gatewayVerificacaoCRL, ProxyInfo proxyInfo) throws Exception {
	ICPBravoOCSPResponse ocsp = null;
	try { ocsp = getValidOCSP(cert, _issuer, proxyInfo); }
	catch (Exception e)
	{

	}
	
	if (ocsp != null) {
		ocsp.verify(cert,_responders);
	} else {
		if (cert.getCertificateIssuer() != null)
			getValidCRL(cert.getCertificateIssuer().getPublicKey(), gatewayVerificacaoCRL,proxyInfo).verify(cert,_issuer);
		else 
			getValidCRL(null, gatewayVerificacaoCRL,proxyInfo).verify(cert,_issuer);			
	}
}

/**
 * Verifica a validade do certificado através de OCSP
 * @param cert Certificado a ser verificado
 * @param gatewayVerificacaoCRL Gateway opcional para verificação da CRL
 * @param proxyInfo Informações para conexão via Proxy
 * @return true se a verificação OCSP foi realizada / false se não há URL OCSP
 */
public boolean verifyOcsp(ICPBravoCertificate cert, String gatewayVerificacaoCRL, ProxyInfo proxyInfo) throws Exception {
	ICPBravoOCSPResponse ocsp = getValidOCSP(cert, _issuer,proxyInfo);
	if (ocsp != null) {
		ocsp.verify(cert,_responders);
		return true;
	}
	return false;
}

/**
 * Retorna uma CRL Válida da AC de acordo com a URL CRL de Indice informada em getURLCrl
 * @param indice Indice da CRL a ser retornada
 * @param gatewayVerificacaoCRL Gateway opcional para verificação da CRL
 * @param proxyInfo Informações para conexão via Proxy
 * @return ICPBravoCRL gerada com a CRL informada
 */
public ICPBravoCRL getValidCRL(int indice, String gatewayVerificacaoCRL, ProxyInfo proxyInfo) throws Exception {
	return getValidCRL(indice,gatewayVerificacaoCRL,proxyInfo,true);	
}
	
/**
 * Retorna uma CRL Válida da AC de acordo com a URL CRL de Indice informada em getURLCrl
 * @param indice Indice da CRL a ser retornada
 * @param gatewayVerificacaoCRL Gateway opcional para verificação da CRL
 * @param proxyInfo Informações para conexão via Proxy
 * @param testValid se true, falhas no download são lançadas mesmo havendo CRL em cache
 * @return ICPBravoCRL gerada com a CRL informada
 */
public ICPBravoCRL getValidCRL(int indice, String gatewayVerificacaoCRL, ProxyInfo proxyInfo, boolean testValid) throws Exception {
	String nomeCRL = getCRLFileName(indice);
	if (nomeCRL == null)
		throw new Exception("Não permite acesso a internet");
	File fcrl = new File(nomeCRL);
	ICPBravoCRL toReturn = null;
	
	if ((cachePreserve) && (fcrl.exists()))   {
		try { toReturn = new ICPBravoCRL(_issuer, _manager,new FileInputStream(fcrl),true); }
		catch (Exception e) { toReturn = null; }
	}

	if (null == toReturn || !toReturn.isValid()) {
		try {
			HttpProtocol http = new HttpProtocol(_urlCrl[indice],gatewayVerificacaoCRL,proxyInfo);
			byte[] buffer = http.read();
			ICPBravoUtil.writeFile(nomeCRL, buffer);
			toReturn = new ICPBravoCRL(_issuer, _manager,buffer);
		}
		catch (InvalidURLException e) { removeCRL(nomeCRL); if (testValid || toReturn == null) throw e; }
		catch (HttpErrorException e)  { removeCRL(nomeCRL); if (testValid || toReturn == null) throw e; }
		catch (StreamOperationException e) { removeCRL(nomeCRL); if (testValid || toReturn == null) throw e; }
		catch (AcessControlException e) { removeCRL(nomeCRL); if (testValid || toReturn == null) throw e;}
		catch (IOException e) { removeCRL(nomeCRL); if (testValid || toReturn == null) throw e;}
		catch (InvalidReadFileException e) { removeCRL(nomeCRL); if (testValid || toReturn == null) throw e;}
		catch (IOErrorException e) { removeCRL(nomeCRL); if (testValid || toReturn == null) throw e;}
		catch (FileDoesNotExistsException e) { removeCRL(nomeCRL); if (testValid || toReturn == null) throw e;}
		catch (Exception e) {
			removeCRL(nomeCRL);
			throw e;
		}
	}
	return toReturn;
}

/**
 * Remove uma CRL do cache local
 * @param nomeCRL Nome da CRL a ser removida
 * @return True se existir e for removida / False se não existe
 */
private boolean removeCRL(String nomeCRL) {
	File fcrl = new File(nomeCRL);
	if (fcrl.exists()) {
		fcrl.delete();
		return true;
	}
	return false;
}

/**
 * Retorna uma CRL Válida da AC
 * @param gatewayVerificacaoCRL Gateway opcional para verificação da CRL
 * @param proxyInfo Informações para conexão via Proxy
 * @return ICPBravoCRL gerada com a CRL informada
 */
public ICPBravoCRL getValidCRL(String gatewayVerificacaoCRL, ProxyInfo proxyInfo) throws Exception {
	return getValidCRL(_issuer.getPublicKey(), gatewayVerificacaoCRL,proxyInfo);
}

/**
 * Retorna uma CRL Válida da AC
 * @param gatewayVerificacaoCRL Gateway opcional para verificação da CRL
 * @param proxyInfo Informações para conexão via Proxy
 * @param testValid se true verifica a validade da CRL
 * @return ICPBravoCRL gerada com a CRL informada
 */
public ICPBravoCRL getValidCRL(String gatewayVerificacaoCRL, ProxyInfo proxyInfo, boolean testValid) throws Exception {
	return getValidCRL(_issuer.getPublicKey(), gatewayVerificacaoCRL,proxyInfo,testValid);
}

/**
 * Retorna uma CRL Válida da AC
 * @param key Chave pública utilizada para verificação de assinatura
 * @param gatewayVerificacaoCRL Gateway opcional para verificação da CRL
 * @param proxyInfo Informações para conexão via Proxy
 * @return ICPBravoCRL gerada com a CRL informada
 */
public ICPBravoCRL getValidCRL(PublicKey key, String gatewayVerificacaoCRL, ProxyInfo proxyInfo) throws Exception {
	return getValidCRL(key, gatewayVerificacaoCRL,proxyInfo,true);
}

/**
 * Retorna uma CRL Válida da AC
 * @param key  Chave pública utilizada para verificação de assinatura
 * @param gatewayVerificacaoCRL Gateway opcional para verificação da CRL
 * @param proxyInfo Informações para conexão via Proxy
 * @param testValid se true verifica a validade da CRL
 * @return ICPBravoCRL gerada com a CRL informada
 */
public ICPBravoCRL getValidCRL(PublicKey key, String gatewayVerificacaoCRL, ProxyInfo proxyInfo, boolean testValid) throws Exception {
	if (!ICPBravoUtil.isInternetAccess())
		throw new Exception("Não permite acesso a internet");
	
	Exception lastException = new Exception("Não existe informação de CRL no certificado");
	String hosts="";
	boolean erroFound = false;
	for (int i = 0 ;i < _urlCrl.length;i++) {
		try {
			ICPBravoCRL crl = getValidCRL(i,gatewayVerificacaoCRL,proxyInfo,testValid);
			if (key != null)
				crl.verify(key);
			if (testValid) 
				crl.checkValidity();
			return crl;
		} catch (UnknownHostException e) {
			hosts+="http://"+e.getMessage()+", ";			
			if (_issuer != null)
				lastException = new InvalidURLException("encontrar a LCR de "+ _issuer.getSubjectDN().toString(),hosts.substring(0,hosts.length()-2));
			else
				lastException = new InvalidURLException(hosts.substring(0,hosts.length()-2));
		}  catch (Exception e) {
			// Havendo CRL em cache, remove-a e tenta o mesmo indice novamente uma única vez
			if (removeCRL(getCRLFileName(i)) && !erroFound) {
				i--; 
				erroFound = true;
			} else lastException = e;
		}
	}
	throw lastException;
}

/**
 * Retorna uma CRL Válida da AC
 * @return ICPBravoCRL gerada com a CRL informada
 */
public ICPBravoCRL getValidCRL() throws Exception {
	return getValidCRL(_issuer.getPublicKey(),null,null);
}

/**
 * Retorna uma CRL Válida da AC
 * @param gatewayVerificacaoCRL Gateway opcional para verificação da CRL
 * @return ICPBravoCRL gerada com a CRL informada
 */
public ICPBravoCRL getValidCRL(String gatewayVerificacaoCRL) throws Exception {
	return getValidCRL(_issuer.getPublicKey(),gatewayVerificacaoCRL,null);
}

/**
 * Retorna uma CRL Válida da AC
 * @param proxyInfo Informações para conexão via Proxy
 * @return ICPBravoCRL gerada com a CRL informada
 */
public ICPBravoCRL getValidCRL(ProxyInfo proxyInfo) throws Exception {
	return getValidCRL(_issuer.getPublicKey(), null, proxyInfo);
}

/**
 * Retorna o certificado emissor desta AC
 * @return ICPBravoCertificate Certificado emissor da AC
 */
public ICPBravoCertificate getIssuerCertificate()
{
	return _issuer;
}

/**
 * Retorna uma resposta OCSP da AC
 * @return ICPBravoOCSPResponse obtida da URL OCSP, ou null se não houver URL OCSP
 */
public ICPBravoOCSPResponse getValidOCSP(X509Certificate cert,X509Certificate issuer,ProxyInfo proxyInfo) throws Exception
{
	if (_ocsp == null)
		return null;
	
	if (!ICPBravoUtil.isInternetAccess())
		throw new HttpErrorException(_ocsp);

	ICPBravoOCSPRequest request = ICPBravoOCSPRequest.generate(issuer, cert);
	return request.getResponseFromUrl(_ocsp,proxyInfo);
}

public static void main(String[] args) throws Exception {
	System.out.println(refreshCrlCache());
}

public static Date refreshCrlCache() throws Exception {
	ICPBravoManager mgr = ICPBravoManager.getDefaultICPManager();
	Date next = ICPBravoUtil.getTo(10, 1);
	
	File cacheDir = new File(ICPBravoUtil.getCRLRoot());
	File[] subDirs = cacheDir.listFiles();
	
	for (File subdir: subDirs) {
		if (subdir.isDirectory()) {
			File[] crlFiles = subdir.listFiles();
			for (File crlFile: crlFiles) {
				try {
					if (crlFile.getName().indexOf(".crl")>0) {
						ICPBravoCRL crl = new ICPBravoCRL(null,mgr,ICPBravoUtil.readFile(crlFile).toByteArray());
						crl.checkValidity();
						if (crl.getNextUpdate().before(next))
							next = crl.getNextUpdate();
					}
				} catch (Exception e) {
					// Reconstrói a URL a partir do nome do arquivo em cache
					String[] urlPath = crlFile.getName().split("_");
					String url = "http://";
					for (String urlPeace : urlPath)
						url += urlPeace + "/";
					
					url = url.substring(0, url.length()-1);
					try {
						HttpProtocol hp = new HttpProtocol(url, null, ICPBravoUtil.getProxy());
						byte[] buffer = hp.read();
						ICPBravoUtil.writeFile(crlFile, buffer);
						ICPBravoCRL crl = new ICPBravoCRL(null, mgr, buffer);
						if (crl.getNextUpdate().before(next))
							next = crl.getNextUpdate();
						
					} catch (Exception e2) {
						System.out.println("Problemas ao recarregar " + url);
					}
				}
			}
		}
	}
	return next;
}
}
