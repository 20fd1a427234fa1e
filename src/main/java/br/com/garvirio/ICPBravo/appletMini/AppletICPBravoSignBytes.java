/*
 * Exposes certificate download, selection, import and signing to the hosting page, delegating the
 * work to an ICPBravoBasic instance created in start. Calls with no return value go through tryDo,
 * which reports success as a boolean. Calls that return values go through tryDoPrivileged, which
 * runs them inside AccessController.doPrivileged and yields null on failure. Both wrappers store
 * any failure in error and errorMessage for the page to read. Slow operations come as begin/end
 * pairs. A begin method claims the single async slot, runs the work on a new thread that fills a
 * shared result field and then sets asyncOperationDone, and the caller polls that flag before
 * calling the matching end method, which frees the slot.
 */
package br.com.garvirio.ICPBravo.appletMini;

import java.applet.Applet;
import java.io.InputStream;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Enumeration;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import br.com.garvirio.ICPBravo.util.Base64Coder;

public class AppletICPBravoSignBytes extends Applet {
	
	/**
	 * Null until start runs.
	 */
	ICPBravoBasic functions;
	
	private static final long serialVersionUID = 1L;
	/**
	 * Static, so it is shared by every instance of the applet in the same class loader.
	 */
	public static boolean _isRunnig = false;
	public static boolean _trace = false;
	private static String _version = "";
	private static String _versionBuildTime = "";

	/**
	 * Stack trace of the latest failure, with errorMessage holding its message; neither field is
	 * reset by a successful call, so both describe the last failure rather than the last call.
	 */
	public String error;
	
	public String errorMessage;
	
	/**
	 * Volatile because the worker thread writes it and the page's thread polls it.
	 */
	private volatile boolean asyncOperationDone;
	
	/**
	 * Set by startAsyncOperation and cleared only by an end method, so a begin that is never
	 * matched by its end blocks every later begin.
	 */
	private boolean asyncOperationInProgress;
	
	/**
	 * Set only when the user cancels directory selection, and reset by each new async start.
	 */
	private boolean asyncOperationCancelled;

	private Thread asyncOperationThread;
	
	private String[] resultList;
	
	/**
	 * Shared by the directory, certificate properties, signing and A1 dialog operations, which
	 * works only because one async operation runs at a time.
	 */
	private String resultContent;

	private boolean resultBoolean;
	
	public String getError() {
		return error;
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}
	
	public boolean getAsyncOperationCancelled() {
		return asyncOperationCancelled;
	}
	
	public boolean getAsyncOperationDone() {
		return asyncOperationDone;
	}
	
	public boolean getAsyncOperationInProgress() {
		return asyncOperationInProgress;
	}
	
	public String getVersion(){
		return _version;
	}
	
	public void setTrace(boolean value){
		_trace = value;
	}
	
	@Override
	public void start() {
				
		_isRunnig = true;
		System.out.println("Applet Started: " + System.currentTimeMillis());
		
		try {
			// Reads every manifest visible to the class loader; each one that has a Version
			// attribute overwrites the previous values, so the last one enumerated wins.
			Enumeration<URL> resources = getClass().getClassLoader().getResources("META-INF/MANIFEST.MF");
			while (resources.hasMoreElements()) {
				try (InputStream in = resources.nextElement().openStream()) {
					Manifest manifest = new Manifest(in);
					Attributes mainAttribs = manifest.getMainAttributes();			
					if (mainAttribs.getValue("Version") != null) {
						_version = mainAttribs.getValue("Version");
						_versionBuildTime = mainAttribs.getValue("VersionBuildTime");
					}
				}
			}
		} catch (Exception ex) {
			registerException(ex);
		}
		
		System.out.println("Os: " + Util.getOsName());
		System.out.println("Os Arch: " + Util.getOSArch());
		System.out.println("JRE Arch: " + Util.getJavaArch());
		System.out.println("Applet version " + getVersion());
		System.out.println("BuildTime " + _versionBuildTime);
		
		// Created after the version logging; methods called before this point find functions null.
		functions = new ICPBravoBasic();
	}

	@Override
	public void stop() {
	}

	@Override
	public void destroy() {
	}

	public boolean isRunning() {
		return _isRunnig;
	}

	public String getErrorDownloadFile() {
		return tryDoPrivileged(new PrivilegedActionUnsafe<String>() {
			@Override
			public String run() throws Exception {
				return functions.getDownloadedError();
			}
		});
	}

	public int getBytesDownloaded() {
		Integer downloaded = tryDoPrivileged(new PrivilegedActionUnsafe<Integer>() {
			@Override
			public Integer run() throws Exception {
				return functions.getDownloadedBytes();
			}
		});
		// A null result means the privileged call failed and its error was recorded; it is
		// reported as 0 bytes.
		return downloaded != null ? downloaded.intValue() : 0;
	}

	public boolean downloadUrl(final String urlString, final String fileName) {
		
		if(_trace)
			System.out.println("downloadUrl:" + urlString + "-->" + fileName);
		
		return tryDo(new PrivilegedActionUnsafe<Void>() {
			@Override
			public Void run() throws Exception {
				functions.downloadUrl(urlString, fileName);
				return null;
			}
		});		
	}
	
	public boolean hasA1ManagerSupport() {
		return tryDoPrivileged(new PrivilegedActionUnsafe<Boolean>() {
			@Override
			public Boolean run() throws Exception {
				
				// Support is true only for the WINDOWS and MAC values of OSInfo.
				OSInfo osInfo = OSInfo.findOS(Util.getOsName());
				
				if(osInfo == OSInfo.WINDOWS || osInfo == OSInfo.MAC) {
					return true;
				} else {				
					return false;
				}
			}
		});	
		
	}

			
	public boolean isCompleted() {
		if(_trace)
			System.out.println("isCompleted");
		Boolean completed = tryDoPrivileged(new PrivilegedActionUnsafe<Boolean>() {
			@Override
			public Boolean run() throws Exception {
				return functions.isCompleted();
			}
		});		
		// A null result from a failed call counts as not completed.
		return completed != null && completed.booleanValue();
	}
	
	public boolean diretoryTestAndCreate(final String desctinationPath) {
		
		trace("DiretoryTestAndCreate:" + desctinationPath);
		
		Boolean created = tryDoPrivileged(new PrivilegedActionUnsafe<Boolean>() {
			@Override
			public Boolean run() throws Exception {
				return functions.diretoryTestAndCreate(desctinationPath);
			}
		});			
		return created != null && created.booleanValue();
		
	}

	// -------------------------------------------------------------------
	// Funcoes de assinatura
	// -------------------------------------------------------------------
	
	private static void trace(String msg) {
		if(_trace)		
			System.out.println(msg);
	}
	
	public boolean setFilterCPF(final String cpf) {
		return tryDo(new PrivilegedActionUnsafe<Void>() {
			@Override
			public Void run() throws Exception {
				functions.setFilterCPF(cpf);
				return null;
			}
		});		
	}
	
	public boolean setFilterICPBrasil(final boolean value) {
		return tryDo(new PrivilegedActionUnsafe<Void>() {
			@Override
			public Void run() throws Exception {
				functions.setFilterICPBrasil(value);
				return null;
			}
		});		
	}
	
	public boolean setAcceptExpiredCerts(final boolean value) {
		return tryDo(new PrivilegedActionUnsafe<Void>() {
			@Override
			public Void run() throws Exception {
				functions.setAcceptExpiredCerts(value);
				return null;
			}
		});		
	}

	public boolean setDigestAlgorithm(final String algorithm) {
		return tryDo(new PrivilegedActionUnsafe<Void>() {
			@Override
			public Void run() throws Exception {
				functions.setDigestAlgorithm(algorithm);
				return null;
			}
		});		
	}
	
	public String getVMArc(){
		return tryDoPrivileged(new PrivilegedActionUnsafe<String>() {
			@Override
			public String run() throws Exception {
				// This JVM property usually holds "32" or "64"; null is returned if reading it
				// fails.
				return System.getProperty("sun.arch.data.model");
			}
		});
	}

	public boolean beginSelectDirectory() {
		
		try {
			
			// Throws if another async operation holds the slot; the exception has no message, so
			// errorMessage becomes null and false is returned.
			startAsyncOperation();
			
			asyncOperationThread = new Thread(new Runnable() {
				public void run() {
					resultContent = selectDirectory();
					asyncOperationDone = true;
				}
			});
			
			asyncOperationThread.start();
			
			return true;
		} catch (Exception e) {
			registerException(e);
			return false;
		}
	}
	
	/**
	 * Returns the chosen path, "" when the user cancelled (see getAsyncOperationCancelled), or
	 * null when selection failed. Unlike the other end methods, it leaves resultContent in place.
	 */
	public String endSelectDirectory() {
		String directory = resultContent;
		asyncOperationInProgress = false;
		return directory;
	}
	
	public String selectDirectory() {
		return tryDoPrivileged(new PrivilegedActionUnsafe<String>() {
			@Override
			public String run() throws Exception {
				try {
					if(SelectDirectoryChooser.getSelectedDir()){
						return SelectDirectoryChooser.getPath();
					}
					// A cancel is reported as an empty string plus the cancelled flag, which lets
					// the page tell it apart from a failure, where null is returned.
					asyncOperationCancelled = true;
					return "";	
				} catch (Exception e) {
					throw new Exception("Ocorreu um erro ao selecionar diretorio.", e);
				}
			}
		});
	}

	public boolean beginLoadCertificates(String managerName) {
		
		try {
			
			startAsyncOperation();
			
			asyncOperationThread = new Thread(new Runnable() {
				public void run() {
					resultList = loadCertificates(managerName);
					asyncOperationDone = true;
				}
			});
			
			asyncOperationThread.start();
			
			return true;
		} catch (Exception e) {
			registerException(e);
			return false;
		}
	}
	
	public String[] endLoadCertificates() {
		String[] certificates = resultList;
		// Set to null when loading failed and the error was recorded.
		resultList = null;
		asyncOperationInProgress = false;
		return certificates;
	}
	
	public String[] loadCertificates(String managerName) {
		return tryDoPrivileged(new PrivilegedActionUnsafe<String[]>() {
			@Override
			public  String[] run() throws Exception {
				try {
					// The names array is rebuilt on every call, so the integer alias taken by the
					// other methods refers to positions in the latest list.
					functions.loadCertificates();
					String[] names = functions.getCertNames();
					return names;
				} catch (Exception ex) {  
					throw new Exception("Ocorreu um erro ao carregar certificados.",ex);
				}
			}
		});
	}
	
	public boolean beginGetCertificateProperties(int alias) {
		
		try {
			
			startAsyncOperation();
			
			asyncOperationThread = new Thread(new Runnable() {
				public void run() {
					resultContent = getCertificateProperties(alias);   
					asyncOperationDone = true;
				}
			});
			
			asyncOperationThread.start();
			
			return true;
		} catch (Exception e) {
			registerException(e);
			return false;
		}
	}
	
	public String endGetCertificateProperties() {
		String certificate = resultContent;
		resultContent = null;
		asyncOperationInProgress = false;
		return certificate;
	}
	
	public String getCertificateProperties(int alias) {
		return tryDoPrivileged(new PrivilegedActionUnsafe<String>() {
			@Override
			public String run() throws Exception {
				try {
					byte[] encodedCert = functions.getCertEncoded(alias);
					// The certificate's encoded bytes are returned as Base64 text, or null on
					// failure.
					return Base64Coder.encode(encodedCert);
				} catch (Exception ex) {  
					throw new Exception("Ocorreu um erro ao obter propriedades do certificado.", ex);
				}										
			}
		});
	}
	
	public boolean beginSignSimpleBytes(int alias, String toSign) {
		
		try {
			
			startAsyncOperation();
			
			asyncOperationThread = new Thread(new Runnable() {
				public void run() {
					resultContent = signSimpleBytes(alias, toSign);
					asyncOperationDone = true;
				}
			});
			
			asyncOperationThread.start();
			
			return true;
		} catch (Exception e) {
			registerException(e);
			return false;
		}
	}
	
	public String endSignSimpleBytes() {
		String sign = resultContent;
		resultContent = null;
		asyncOperationInProgress = false;
		return sign;
	}
	
	public String signSimpleBytes(int alias, String toSign) {
		return tryDoPrivileged(new PrivilegedActionUnsafe<String>() {
			@Override
			public String run() throws Exception {
				try {
					// The page sends the data as Base64 and receives the signature as Base64. For
					// example, "AQID" is decoded to bytes 1, 2, 3 before they are signed with the
					// certificate at position alias.
					byte[] toSignBytes = Base64Coder.decode(toSign);					
					byte[] signature = functions.sign(alias, toSignBytes);
					return Base64Coder.encode(signature);
				} catch (Exception e) {
					throw new Exception("Erro ao realizar assinatura digital.", e);
				}
			}
		});
	}
	
	public boolean beginImportA1Certificate(String dataUrl, String  pin) {
		
		try {
			
			startAsyncOperation();
			
			asyncOperationThread = new Thread(new Runnable() {
				public void run() {
					// Always assigned by the worker, so the value of an earlier import cannot
					// reach endImportA1Certificate once asyncOperationDone is true.
					resultBoolean = importA1Certificate(dataUrl, pin);
					asyncOperationDone = true;
				}
			});
			
			asyncOperationThread.start();
			
			return true;
		} catch (Exception e) {
			registerException(e);
			return false;
		}
	}
	
	/**
	 * Meaningful only after getAsyncOperationDone returns true; earlier it may still hold the
	 * previous import's result.
	 */
	public boolean endImportA1Certificate() {
		asyncOperationInProgress = false;
		return resultBoolean;
	}	
	
	public boolean importA1Certificate(String dataUrl, String pin) {
		Boolean imported = tryDoPrivileged(new PrivilegedActionUnsafe<Boolean>() {
			@Override
			public Boolean run() throws Exception {
				try {
					functions.loadA1CertificateFromDataUrl(dataUrl, pin);
					return true;
				} catch (Exception e) {
					throw new Exception("Erro ao carregar certificado A1.", e);
				}
			}
		});
		// null quando a importacao falhou (erro ja registrado)
		return imported != null && imported.booleanValue();
	}
	
	public boolean beginShowA1ImportDialog() {
		
		try {
			
			startAsyncOperation();
			
			asyncOperationThread = new Thread(new Runnable() {
				public void run() {
					resultContent = showA1ImportDialog();
					asyncOperationDone = true;
				}
			});
			
			asyncOperationThread.start();
			
			return true;
		} catch (Exception e) {
			registerException(e);
			return false;
		}
	}
	
	public String endShowA1ImportDialog() {
		String result = resultContent;
		resultContent = null;
		asyncOperationInProgress = false;
		return result;
	}
	
	public String showA1ImportDialog() {
		return tryDoPrivileged(new PrivilegedActionUnsafe<String>() {
			@Override
			public String run() throws Exception {
				try {
					boolean imported = functions.showA1ImportDialog();
					// "OK" means the dialog imported a certificate, "CANCELLED" means the user
					// backed out, and null means the call failed.
					return imported ? "OK":"CANCELLED";
				} catch (Exception e) {
					// Only the message is carried over, without the original exception as cause,
					// so the recorded stack trace starts here.
					throw new Exception(e.getMessage());
				}
			}
		});
	}
	
	/**
	 * Not wrapped in tryDo or tryDoPrivileged, so exceptions reach the caller directly and are not
	 * recorded.
	 */
	public int getImportedA1CertificateIndex() {
		
		CertInfoBase a1Cert = functions.getA1Certificate();
		
		if(a1Cert == null)
			return -1;
		
		// Assumes the imported A1 certificate is the last entry in getCertNames; for example, with
		// three names it returns 2.
		return functions.getCertNames().length - 1;
	}
	
	public String getImportedA1CertificateName() {
		
		CertInfoBase a1Cert = functions.getA1Certificate();
		
		if(a1Cert == null)
			return null;
		
		return a1Cert.getName();
	}


	/**
	 * Forces the failure path so the page can check how error and errorMessage are reported.
	 */
	public boolean simulateException() {
		return tryDo(new PrivilegedActionUnsafe<Void>() {
			@Override
			public Void run() throws Exception {
				throw new Exception("Simulated exception");
			}
		});		
	}
	
	/**
	 * Runs the action directly, with no doPrivileged, so it uses only the permissions of the
	 * calling code.
	 */
	private boolean tryDo(PrivilegedActionUnsafe<Void> action) {
		
		try {
			action.run();
			return true;
		} catch(Exception e) {
			registerException(e);
			return false;
		}	
	}
	
	/**
	 * Failures inside the action are recorded and turned into null by the inner catch. The outer
	 * catch covers exceptions thrown by doPrivileged itself. Callers with primitive results
	 * convert null to false or 0.
	 */
	private <T> T tryDoPrivileged(final PrivilegedActionUnsafe<T> action) {
		
		try {
			return AccessController.doPrivileged(new PrivilegedAction<T>() {
				public T run() {
					try {
						return action.run();
					} catch (Exception e) {
						registerException(e);
					}
					return null;
				}
			});
			
		} catch(Exception e) {
			registerException(e);
			return null;
		}	
	}
	
	/**
	 * Resetting done and cancelled here keeps a previous operation's flags from leaking into the
	 * next poll.
	 */
	private void startAsyncOperation() throws Exception {
		if(asyncOperationInProgress) 
			throw new Exception();
		asyncOperationInProgress = true;
		asyncOperationDone = false;
		asyncOperationCancelled = false;
	}
	
	/**
	 * Records the message and the full stack trace for the page, and also prints the exception to
	 * standard output.
	 */
	private void registerException(Exception e) {
		this.errorMessage = e.getMessage();
		this.error = Util.getStackTraceAsString(e);
		System.out.println(e);
	}
}
