/*
 * Wraps a ConfiguracaoApplet and caches the ICPBravoManager that its repository name points to.
 * getManager builds the manager on first use and keeps it until getManagerName returns a different
 * name. configura lets the user change the repository, the certificate layout and the digest. It
 * writes the choices back into the same ConfiguracaoApplet, so the next getManager call picks up a
 * new repository.
 */
package br.com.garvirio.ICPBravo.applet;

import br.com.garvirio.ICPBravo.exceptions.CryptographicDeviceNotFoundException;
import br.com.garvirio.ICPBravo.manager.CAPIManager;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.JKSManager;
import br.com.garvirio.ICPBravo.manager.PKCS11Manager;
import br.com.garvirio.ICPBravo.manager.PKCS12Manager;
import br.com.garvirio.ICPBravo.manager.WindowsMYManager;
import br.com.garvirio.ICPBravo.manager.WindowsRootManager;

import java.awt.GridLayout;
import java.io.FileNotFoundException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Configuração em uso por um painel e o repositório de certificados que ela nomeia.
 */
public class CurrentConfiguration {

	private ConfiguracaoApplet _conf;

	private ICPBravoManager _manager;

	/**
	 * Name the cached _manager was built from. Each getManager call compares it with the current
	 * name.
	 */
	private String _managerName;

	public CurrentConfiguration(ConfiguracaoApplet conf) {
		_conf = conf;
	}

	public ConfiguracaoApplet getConf() {
		return _conf;
	}

	/**
	 * Repositório nomeado por getConf().getManagerName(). O mesmo objeto é devolvido enquanto o
	 * nome não muda, de modo que o provedor usado na assinatura é o do repositório carregado.
	 */
	public ICPBravoManager getManager() throws NoSuchAlgorithmException, CryptographicDeviceNotFoundException, KeyStoreException,
			NoSuchProviderException, FileNotFoundException {
		String nome = _conf.getManagerName();
		// nome is never null, because getString falls back to the Windows or PKCS#12 default. The
		// manager is rebuilt only when nothing is cached yet or the name has changed, for example
		// after configura saved another repositorio.
		if (_manager == null || !nome.equals(_managerName)) {
			_manager = ICPBravoManager.getManagerInstance(nome);
			_managerName = nome;
		}
		return _manager;
	}

	/**
	 * Mostra a configuração do ICP-Bravo (repositório, forma de mostrar os certificados e algoritmo
	 * de digest); se o usuário confirmar, aplica os valores e avisa o listener.
	 */
	public void configura(ConfiguracaoApplet.ConfiguracaoAlteradaListener listener) {
		JComboBox<String> repositorio = new JComboBox<String>(new String[] { WindowsMYManager.ManagerName, PKCS12Manager.ManagerName,
				JKSManager.ManagerName, PKCS11Manager.ManagerName, WindowsRootManager.ManagerName, CAPIManager.ManagerName });
		// Editable, so a repository name that is not in the list can be typed in; that text is
		// what gets saved.
		repositorio.setEditable(true);
		repositorio.setSelectedItem(_conf.getManagerName());

		JComboBox<String> formaCertificados = new JComboBox<String>(new String[] { "\u00c1rvore", "Lista" });
		// A stored 0 selects index 0 (tree); any other number, for example 2, selects index 1
		// (list).
		formaCertificados.setSelectedIndex(_conf.getFormaMostrarCertificados() == 0 ? 0 : 1);

		JComboBox<String> digest = new JComboBox<String>(new String[] { "SHA1", "SHA256", "SHA384", "SHA512" });
		// Reads the raw value instead of calling getAlgoritmoDigest, so no algorithm lookup
		// happens here. An unset value shows SHA256, the same default as the getter.
		digest.setSelectedItem(_conf.getValor(ConfiguracaoApplet.ALGORITMO_DIGEST) == null ? "SHA256" : _conf.getValor(ConfiguracaoApplet.ALGORITMO_DIGEST));

		JPanel painel = new JPanel(new GridLayout(3, 2, 5, 5));
		painel.add(new JLabel("Reposit" + ConfiguracaoApplet.oacute + "rio de certificados"));
		painel.add(repositorio);
		painel.add(new JLabel("Mostrar os certificados em"));
		painel.add(formaCertificados);
		painel.add(new JLabel("Algoritmo de digest"));
		painel.add(digest);

		if (JOptionPane.showConfirmDialog(null, painel, "Configura" + ConfiguracaoApplet.ccedil + ConfiguracaoApplet.atilde + "o do ICP-Bravo",
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
			_conf.setValor(ConfiguracaoApplet.REPOSITORIO, (String) repositorio.getSelectedItem());
			// Saves the index as text, "0" or "1", which is what getFormaMostrarCertificados
			// parses.
			_conf.setValor(ConfiguracaoApplet.FORMA_MOSTRAR_CERTIFICADOS, String.valueOf(formaCertificados.getSelectedIndex()));
			_conf.setValor(ConfiguracaoApplet.ALGORITMO_DIGEST, (String) digest.getSelectedItem());
			// The listener is told only after OK. Cancel leaves every value unchanged.
			if (listener != null)
				listener.onAlterarConfiguracao();
		}
	}
}
