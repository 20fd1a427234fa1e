/*
 * Reads the auto-update and web-service WSDL addresses from a resource bundle, and each getter
 * maps to its bundle key through PropertyName.
 */
package br.com.garvirio.Quavovan.utils;

import java.util.ResourceBundle;

/**
 * Lazy singleton over the quavovan-signer resource bundle, loaded on the first getInstance call.
 */
public class QuavovanSignerProperties {

	private static QuavovanSignerProperties instance;

	private static ResourceBundle resourceBundle;
	private static final String FILE_NAME = "quavovan-signer";

	private QuavovanSignerProperties(String fileName) {
		// The instance constructor assigns the static bundle field. ResourceBundle.getBundle
		// throws MissingResourceException when no bundle with this base name is found on the
		// classpath.
		resourceBundle = ResourceBundle.getBundle(fileName);
	}

	private QuavovanSignerProperties() {
		this(FILE_NAME);
	}

	public static QuavovanSignerProperties getInstance() {
		if (instance == null) {
			instance = new QuavovanSignerProperties();
		}
		return instance;
	}

	public String getAutoUpdateURL() {
		return getProperty(PropertyName.AUTO_UPDATE_URL);
	}

	public String getWebServiceWslURL() {
		return getProperty(PropertyName.WEB_SERVICE_WSL_URL);
	}

	private String getProperty(PropertyName name) {
		// ResourceBundle.getString throws MissingResourceException when the key, such as
		// "autoupdate.url", is absent from the bundle.
		return resourceBundle.getString(name.getName());
	}

	public enum PropertyName {
		AUTO_UPDATE_URL("autoupdate.url"),
		WEB_SERVICE_WSL_URL("webservice.wsdl.url");

		private final String name;

		PropertyName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}
}
