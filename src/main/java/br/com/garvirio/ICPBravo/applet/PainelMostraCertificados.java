/*
 * Abstract base for certificate chooser panels, holding the selected certificate, the listeners,
 * the configuration and a cached manager. The public carregarCertificados() resolves and reloads
 * the manager and splits its certificates into those the configuration allows to sign and the
 * rest. It then passes both lists to the subclass's four-argument carregarCertificados to render.
 * Subclasses set _certificadoSelecionado and notify the listeners. The shared actions here either
 * act on that selection (export, mark trusted) or read a .cer file and hand the result to
 * adicionaCertificado.
 */
package br.com.garvirio.ICPBravo.applet;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificateGenerator;
import br.com.garvirio.ICPBravo.cms.content.Content;
import br.com.garvirio.ICPBravo.cms.content.FileContent;
import br.com.garvirio.ICPBravo.exceptions.CryptographicDeviceNotFoundException;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.io.File;
import java.io.FileNotFoundException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

public abstract class PainelMostraCertificados extends JPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * May be null; the tree subclass's list constructor passes null.
	 */
	protected Applet _applet;

	/**
	 * Tag of the manager held in _repositorio; null until the first successful lookup.
	 */
	protected String _repositorioTag;

	/**
	 * When non-null, this tag overrides the manager name from the configuration.
	 */
	protected String _forcaRepositorioTag = null;

	protected ICPBravoManager _repositorio;

	/**
	 * Null until a subclass records a selection; export checks for null before using it.
	 */
	protected ICPBravoCertificate _certificadoSelecionado;

	public interface CertificadoSelecionadoListener {
		void onSelecionarCertificado(ICPBravoCertificate certificado);
	}

	/**
	 * Listeners are kept in registration order, and the same listener added twice is called twice.
	 */
	protected List<CertificadoSelecionadoListener> _onSelecionarCertificado = new ArrayList<CertificadoSelecionadoListener>();

	protected CurrentConfiguration _currentConfiguration;

	/**
	 * A non-null forced tag wins over the configured manager name. The manager is replaced only
	 * when the tag changes. The tag is recorded only after a successful lookup, so a failed
	 * lookup is retried on the next reload.
	 */
	private void reloadRepositorio()
			throws CryptographicDeviceNotFoundException, KeyStoreException,
			NoSuchProviderException, FileNotFoundException {
		String key;
		if (_forcaRepositorioTag != null) {
			if (_repositorioTag == null
					|| !_repositorioTag.equals(_forcaRepositorioTag)) {
				try {
					_repositorio = ICPBravoManager
							.getManagerInstance(_forcaRepositorioTag);
				} catch (NoSuchAlgorithmException e) {
					// Wrapping keeps the method within its declared exceptions.
					throw new KeyStoreException(e);
				}
				_repositorioTag = _forcaRepositorioTag;
			}
		} else {
			key = _currentConfiguration.getConf().getManagerName();
			if (_repositorioTag == null || !_repositorioTag.equals(key)) {
				try {
					_repositorio = _currentConfiguration.getManager();
				} catch (NoSuchAlgorithmException e) {
					throw new KeyStoreException(e);
				}
				_repositorioTag = key;
			}
		}
	}

	/**
	 * Opens a chooser at the configured last directory and returns the certificate read from the
	 * chosen file. It returns null on cancel, and also after showing an error dialog when reading
	 * fails. While reading, regiao (if non-null) shows a wait cursor, and every exit after
	 * approval restores the default cursor.
	 */
	public static ICPBravoCertificate carregarCertificadoDoArquivo(
			Component regiao, CurrentConfiguration currentConfiguration) {

		JFileChooser arquivoSel = new JFileChooser(currentConfiguration
				.getConf().getUltimoDiretorio());
		arquivoSel.setFileSelectionMode(JFileChooser.FILES_ONLY);
		arquivoSel.addChoosableFileFilter(new FileFilter() {

			@Override
			public boolean accept(File f) {
				// Directories are accepted so the user can navigate. Files pass when their
				// upper-cased extension is "CER", so both a.cer and a.CER qualify.
				if (f.isDirectory()
						|| ICPBravoUtil.fileExtension(f).toUpperCase().equals(
								"CER"))
					return true;
				return false;
			}

			@Override
			public String getDescription() {
				return null;
			}

		});
		int returnVal = arquivoSel
				.showDialog(null, "Selecione o arquivo para leitura");
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			if (regiao != null)
				regiao
						.setCursor(Cursor
								.getPredefinedCursor(Cursor.WAIT_CURSOR));
			String arquivo = arquivoSel.getSelectedFile().toString();
			try {
				Content certBts = new FileContent(arquivo);
				ICPBravoCertificate toReturn = new ICPBravoCertificate(arquivo,
						certBts.getContent());
				if (regiao != null)
					regiao.setCursor(Cursor
							.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				return toReturn;

			} catch (Exception e) {
				JOptionPane.showMessageDialog(null,
						"Erro ao ler o certificado de : " + arquivo + ". "
								+ e.getMessage(), "Erro",
						JOptionPane.ERROR_MESSAGE);
				if (regiao != null)
					regiao.setCursor(Cursor
							.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				return null;
			}

		} else {
			return null;
		}
	}

	/**
	 * Uses this panel as the cursor region and passes on only non-null results, so a cancel or a
	 * read error adds nothing.
	 */
	protected void carregarCertificadoDoArquivo() {
		ICPBravoCertificate cert = carregarCertificadoDoArquivo(this,
				_currentConfiguration);
		if (cert != null) {
			adicionaCertificado(cert);
		}
	}

	protected void addToTrusted() {
		try {
			// Any exception here, including one raised with no selection, ends in the error dialog
			// and a printed stack trace; nothing is rethrown.
			_certificadoSelecionado.addToTrusted(true);
			JOptionPane.showMessageDialog(null,
					"Certificado adicionado a cadeia trusted", "Sucesso",
					JOptionPane.INFORMATION_MESSAGE);

		} catch (Exception e1) {
			JOptionPane.showMessageDialog(null,
					"Erro ao associar como trusted, " + e1.getMessage(),
					"Erro", JOptionPane.ERROR_MESSAGE);
			e1.printStackTrace();
		}
	}

	protected void exportaCertificado() {
		if (_certificadoSelecionado != null) {
			JFileChooser arquivoSel = new JFileChooser(_currentConfiguration
					.getConf().getUltimoDiretorio());
			arquivoSel.setFileSelectionMode(JFileChooser.FILES_ONLY);
			// The suggested file name is the certificate name with every ':' replaced by '_' plus
			// ".cer", so "a:b" becomes "a_b.cer".
			arquivoSel.setSelectedFile(new File(_certificadoSelecionado
					.getName().replaceAll(":", "_")
					+ ".cer"));
			int returnVal = arquivoSel.showDialog(null,
					"Selecione o arquivo para exporta" + ConfiguracaoApplet.ccedil
							+ ConfiguracaoApplet.atilde + "o");
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				String arquivo = arquivoSel.getSelectedFile().toString();
				try {
					ICPBravoCertificateGenerator.saveTofile(arquivo,
							_certificadoSelecionado);
					JOptionPane.showMessageDialog(null, "Arquivo exportado: "
							+ arquivo, "Sucesso",
							JOptionPane.INFORMATION_MESSAGE);

				} catch (Exception e) {
					JOptionPane.showMessageDialog(null,
							"Erro na exporta" + ConfiguracaoApplet.ccedil
									+ ConfiguracaoApplet.atilde + "o de: "
									+ arquivo + ", " + e.getMessage(), "Erro",
							JOptionPane.ERROR_MESSAGE);
				}
			}
		} else {
			JOptionPane.showMessageDialog(null,
					"Selecione o certificado para poder exportar", "Aviso",
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Hook that subclasses can override to return false; the tree subclass then omits its
	 * read-from-file button.
	 */
	protected boolean podeCarregar() {
		return true;
	}

	protected abstract void adicionaCertificado(ICPBravoCertificate certificado);

	/**
	 * orientacao is the BoxLayout axis for this panel; a null forcaRepositorioTag means the
	 * configured manager is used.
	 */
	protected PainelMostraCertificados(Applet applet,
			CurrentConfiguration currentConfiguration, Dimension tamanho,
			int orientacao, String forcaRepositorioTag) {
		super();
		_forcaRepositorioTag = forcaRepositorioTag;
		_applet = applet;
		_currentConfiguration = currentConfiguration;
		setLayout(new BoxLayout(this, orientacao));
		setAlignmentX(Component.LEFT_ALIGNMENT);
		setPreferredSize(tamanho);
		_certificadoSelecionado = null;
	}

	public void addCertificadoSelecionadoListener(
			CertificadoSelecionadoListener listener) {
		_onSelecionarCertificado.add(listener);
	}

	/**
	 * Any exception from resolving, reloading or listing the manager is shown as a warning with
	 * its message. In that case the subclass is not called, so the previous display stays. The
	 * cursor reset comes after the catch, so it runs on both paths.
	 */
	public void carregarCertificados() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			reloadRepositorio();
			// The manager is reloaded on every call, even when it was only just obtained.
			_repositorio.reload();

			Vector<ICPBravoCertificate> listaCertificados = _repositorio
					.getCertificates();

			Vector<ICPBravoCertificate> listaCertificadosICP = new Vector<ICPBravoCertificate>();
			Vector<ICPBravoCertificate> listaCertificadosOutros = new Vector<ICPBravoCertificate>();
			// Example: of three certificates, one passes podeAssinar and goes to the first list.
			// The other two go to the second list, unless
			// mostraApenasOsCertificadosQuePodemAssinar() is true, in which case the second list
			// stays empty.
			for (ICPBravoCertificate certificado : listaCertificados) {
				if (_currentConfiguration.getConf().podeAssinar(certificado)) {
					listaCertificadosICP.add(certificado);
				} else {
					if (!_currentConfiguration.getConf()
							.mostraApenasOsCertificadosQuePodemAssinar()) {
						listaCertificadosOutros.add(certificado);
					}
				}
			}

			carregarCertificados("Certificados v" + ConfiguracaoApplet.aacute + "lidos para assinatura",
					"Outros Certificados Instalados", listaCertificadosICP,
					listaCertificadosOutros);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.getMessage(), "Aviso",
					JOptionPane.WARNING_MESSAGE);
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Returns null when nothing is selected.
	 */
	public ICPBravoCertificate getCertificadoSelecionado() {
		return _certificadoSelecionado;
	}

	/**
	 * Renders the two lists under their descriptions; the second list may be empty.
	 */
	protected abstract void carregarCertificados(String descRoot,
			String descAlternativa,
			Vector<ICPBravoCertificate> listaCertificadosRoot,
			Vector<ICPBravoCertificate> listaCertificadosAlternativa);

	public abstract void setConteudo(String conteudo);

	/**
	 * True tells the host it may place this panel in a resizable split;
	 * PainelICPBravoAssinarRemoto does so.
	 */
	public abstract boolean isTamanhoAlteravel();

}
