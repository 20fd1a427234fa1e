package br.com.garvirio.ICPBravo.util;

import java.io.File;

/**
 * Arquivos cacheados para melhor performance
 * 
 *
 */
public class CachedFile {
	
	String urlName;
	String cachePath;
	
	/**
	 * Create a Cached File
	 * 
	 * @param cachePath where the file will be cached
	 * @param urlName the url for the file if it isnt in cache
	 */
	public CachedFile(String cachePath, String urlName) {
		this.urlName=urlName;
		this.cachePath=ICPBravoUtil.getRaizICPBravo()+"/"+cachePath;
		if (ICPBravoUtil.isInternetAccess()) {
			ICPBravoUtil.mkDir(this.cachePath, false);
		}
	}
	
	/**
	 * Get a cached version of a file.
	 * 
	 * If the file isnt in cache, it is downloaded and added to cache
	 * 
	 * @param prox if needed the proxy for download
	 * @return the bytes of the file
	 * @throws Exception
	 */
	public byte[] getBytes(ProxyInfo prox) throws Exception {
		String localFileName=getFileName();
		File file = new File (localFileName);
		if (file.exists())
			return ICPBravoUtil.readFile(file).toByteArray();
		else {
			if (!ICPBravoUtil.isInternetAccess())
				return null;
			byte[] toRet=new HttpProtocol(urlName, prox).read();
			ICPBravoUtil.writeFile(localFileName, toRet);
			return toRet;
		}
	}

	/**
	 * Get the local cache filename for the file
	 * 
	 * Modify the urlName ":" and "/" to "_" (saves the length and unses directories)
	 * 
	 * 
	 * @return the path of the file in the cache
	 */
	public String getFileName() {
		String fileName=urlName;
		fileName=fileName.replaceAll("http://", "");
		fileName=fileName.replaceAll("file://", "");
		fileName=fileName.replaceAll("/", "_");
		fileName=fileName.replaceAll(":", "_");
		return cachePath+File.separator+fileName;
	}
	
	public void clearFromCache(){
		String localFileName=getFileName();
		File file = new File (localFileName);
		if(file.exists()){
			file.delete();
		}
	}
}
