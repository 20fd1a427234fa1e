/*
 * Caches bytes fetched from a URL in a file under the ICPBravo root directory. getFileName derives
 * the local path from the URL, and getBytes and clearFromCache both rely on it.
 */
package br.com.garvirio.ICPBravo.util;

import java.io.File;

public class CachedFile {

	String urlName;
	String cachePath;

	public CachedFile(String cachePath , String urlName){
		this.urlName = urlName;
		this.cachePath = ICPBravoUtil.getRaizICPBravo() + "/" + cachePath;

		// The cache directory is created only when internet access is reported.
		if(ICPBravoUtil.isInternetAccess()){
			ICPBravoUtil.mkDir(this.cachePath, false);
		}
	}

	public byte[] getBytes(ProxyInfo proxyInfo) throws Exception {
		String localFileName = getFileName();
		File file = new File(localFileName);
		// An existing local copy is returned even when offline.
		if(file.exists()){
			return ICPBravoUtil.readFile(file).toByteArray();
		}

		if(!ICPBravoUtil.isInternetAccess()){
			// Returns null when there is neither a cached file nor internet access.
			return null; //Sem acesso à internet.
		}

		byte[] toRet = new HttpProtocol(urlName, proxyInfo).read();
		// The download is stored before returning, so the next call reads the file.
		ICPBravoUtil.writeFile(localFileName, toRet);

		return toRet;
	}
	
	
	

	public String getFileName() {
		String fileName = urlName;
		fileName = fileName.replaceAll("http://", "");
		fileName = fileName.replaceAll("file://", "");

		fileName = fileName.replaceAll("/", "_");
		fileName = fileName.replaceAll(":", "_");

		return cachePath + "\\" + fileName;
	}

	public void clearFromCache() {
		String localFileName = getFileName();
		File file = new File(localFileName);
		if (file.exists()) {
			file.delete();
		}

	}

}
