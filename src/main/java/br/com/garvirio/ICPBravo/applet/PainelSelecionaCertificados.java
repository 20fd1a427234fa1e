/*
 * Builds a two-list picker for choosing certificates. The left list holds certificates from the
 * active manager that the configuration allows for decryption, and the right list holds the chosen
 * ones. Buttons move selected entries between the lists, add a certificate read from a file to the
 * right list and, on OK, pass the right list to every registered listener. reloadRepositorio
 * resolves the manager from a forced tag or from the current configuration and replaces it only
 * when that tag changes. selecionaCertificados places the panel in a fixed-size frame that
 * disposes itself after the caller's listener runs.
 */
package br.com.garvirio.ICPBravo.applet;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.exceptions.CryptographicDeviceNotFoundException;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;

public class PainelSelecionaCertificados extends JPanel {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Tag that _repositorio was built for, so reloadRepositorio can skip rebuilding when the tag
	 * is unchanged.
	 */
	private String _repositorioTag;

	/**
	 * When non-null, this tag overrides the manager name from the configuration.
	 */
	private String _forcaRepositorioTag = null;
	private ICPBravoManager _repositorio;
	/**
	 * A forced tag wins over the configured manager name. The manager is rebuilt only when the tag
	 * differs from the stored one, and the tag is stored after the manager is obtained, so a
	 * failed lookup keeps the previous pair. NoSuchAlgorithmException is wrapped in
	 * KeyStoreException to fit the declared exceptions.
	 */
	private void reloadRepositorio() throws CryptographicDeviceNotFoundException, KeyStoreException, NoSuchProviderException, FileNotFoundException {
		//Se existe uma forca repositori tag e ela eh diferente da atual
		if(_forcaRepositorioTag != null) {
			if(_repositorioTag == null || !_repositorioTag.equals(_forcaRepositorioTag)) {
				try {
					_repositorio = ICPBravoManager.getManagerInstance(_forcaRepositorioTag);
					_repositorioTag = _forcaRepositorioTag;
				} catch (NoSuchAlgorithmException e) { throw new KeyStoreException(e); }
			}
		}else {
			// The name is read on each call, so a configuration change between reloads is picked
			// up.
			String key = _currentConfiguration.getConf().getManagerName();
			//se o repositorio tag eh nulo ou eh diferente do atual
			if(_repositorioTag == null || !_repositorioTag.equals(key)) {
				try {
					_repositorio = _currentConfiguration.getManager();
					_repositorioTag = key;
				} catch (NoSuchAlgorithmException e) { throw new KeyStoreException(e); }
			}
		}
	}

	private JList _listaExistentes;
	private DefaultListModel _modeloExistentes;

	private JList _listaSelecionados;
	private DefaultListModel _modeloSelecionados;

	private CurrentConfiguration _currentConfiguration;

	/**
	 * Listeners run in the order they were added; selecionaCertificados depends on this to run the
	 * caller's listener before the frame closes.
	 */
	protected List<SelecionarDestinatariosListener> _onSelecionarCertificado = new ArrayList<SelecionarDestinatariosListener>();
	public interface SelecionarDestinatariosListener {
		void onSelecionarCertificados(List<ICPBravoCertificate> certificados);
	}
	public void addCertificadoSelecionadoListener(SelecionarDestinatariosListener listener) {
		_onSelecionarCertificado.add(listener);
	}

	/**
	 * The constructor ends by loading certificates, so both fields must be assigned before the
	 * layout is built, as these first two lines do.
	 */
	protected PainelSelecionaCertificados(CurrentConfiguration currentConfiguration, Dimension tamanho, String forcaRepositorioTag) {
		_forcaRepositorioTag = forcaRepositorioTag;
		_currentConfiguration = currentConfiguration;

		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		this.setAlignmentX(Component.LEFT_ALIGNMENT);
		setPreferredSize(tamanho);

		_modeloExistentes = new DefaultListModel();
		_listaExistentes = new JList(_modeloExistentes);

		JPanel painelBotoes = new JPanel();
		painelBotoes.setLayout(new BoxLayout(painelBotoes, BoxLayout.Y_AXIS));
		painelBotoes.setAlignmentX(Component.LEFT_ALIGNMENT);

		int larguraBtn = 60;
		int alturaBtn = 30;

		// Each list gets half the width left after the button column: for 500 wide, (500 - 60) / 2
		// = 220; for 501, 441 / 2 also gives 220 under integer division.
		int larguraPns = (int) (tamanho.getWidth() - larguraBtn) / 2;

		JButton btnAdicionarArquivo = new JButton("Ler");
		btnAdicionarArquivo.setAlignmentX(Component.CENTER_ALIGNMENT);
		btnAdicionarArquivo.setAlignmentY(Component.CENTER_ALIGNMENT);
		btnAdicionarArquivo.setPreferredSize(new Dimension(larguraBtn, alturaBtn));
		btnAdicionarArquivo.setMinimumSize(new Dimension(larguraBtn, alturaBtn));
		btnAdicionarArquivo.setMaximumSize(new Dimension(larguraBtn, alturaBtn));
		btnAdicionarArquivo.setEnabled(true);
		btnAdicionarArquivo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {
				adicionarArquivo();
			}
		});
		painelBotoes.add(btnAdicionarArquivo);

		JButton btnAdicionar = new JButton(">");
		btnAdicionar.setAlignmentX(Component.CENTER_ALIGNMENT);
		btnAdicionar.setAlignmentY(Component.CENTER_ALIGNMENT);
		btnAdicionar.setPreferredSize(new Dimension(larguraBtn, alturaBtn));
		btnAdicionar.setMinimumSize(new Dimension(larguraBtn, alturaBtn));
		btnAdicionar.setMaximumSize(new Dimension(larguraBtn, alturaBtn));
		btnAdicionar.setEnabled(true);
		btnAdicionar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {
				adicionarSelecionado();
			}
		});
		painelBotoes.add(btnAdicionar);

		JButton btnRemover = new JButton("<");
		btnRemover.setAlignmentX(Component.CENTER_ALIGNMENT);
		btnRemover.setAlignmentY(Component.CENTER_ALIGNMENT);
		btnRemover.setPreferredSize(new Dimension(larguraBtn, alturaBtn));
		btnRemover.setMinimumSize(new Dimension(larguraBtn, alturaBtn));
		btnRemover.setMaximumSize(new Dimension(larguraBtn, alturaBtn));
		btnRemover.setEnabled(true);
		btnRemover.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {
				removerSelecionado();
			}
		});
		painelBotoes.add(btnRemover);

		JButton btnOk = new JButton("OK");
		btnOk.setAlignmentX(Component.CENTER_ALIGNMENT);
		btnOk.setAlignmentY(Component.CENTER_ALIGNMENT);
		btnOk.setPreferredSize(new Dimension(larguraBtn, alturaBtn));
		btnOk.setMinimumSize(new Dimension(larguraBtn, alturaBtn));
		btnOk.setMaximumSize(new Dimension(larguraBtn, alturaBtn));
		btnOk.setEnabled(true);
		btnOk.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {
				selecionar();
			}
		});
		painelBotoes.add(btnOk);

		JPanel painelDireito = new JPanel();
		painelDireito.setLayout(new BoxLayout(painelDireito, BoxLayout.X_AXIS));
		painelDireito.setAlignmentX(Component.LEFT_ALIGNMENT);

		_modeloSelecionados = new DefaultListModel();
		_listaSelecionados = new JList(_modeloSelecionados);
		// The chosen list allows one selection at a time, while the available list keeps JList's
		// default of multiple intervals.
		_listaSelecionados.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		painelDireito.add(painelBotoes);
		JScrollPane scSelecionados = new JScrollPane(_listaSelecionados);
		painelDireito.add(scSelecionados);
		JScrollPane scExistentes = new JScrollPane(_listaExistentes);

		// The available list sits on the left of the split, and the button column with the chosen
		// list sits on the right.
		JSplitPane splitPrincipal = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, scExistentes, painelDireito);
		splitPrincipal.setAlignmentX(Component.LEFT_ALIGNMENT);
		splitPrincipal.setOneTouchExpandable(true);

		painelDireito.setPreferredSize(new Dimension(larguraPns, (int) tamanho.getHeight()));
		scSelecionados.setPreferredSize(new Dimension(larguraPns, (int) tamanho.getHeight()));
		scExistentes.setPreferredSize(new Dimension(larguraPns, (int) tamanho.getHeight()));

		add(splitPrincipal);
		carregarCertificados();
	}

	/**
	 * Shows a wait cursor, resolves and reloads the manager, then appends each certificate that
	 * passes podeDecriptografar. Any failure shows its message in a warning dialog, and the
	 * default cursor is restored on both paths.
	 */
	public void carregarCertificados() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			reloadRepositorio();
			_repositorio.reload();
			Vector<ICPBravoCertificate> listaCertificados = _repositorio.getCertificates();
			for (ICPBravoCertificate certificado : listaCertificados) {
				if (_currentConfiguration.getConf().podeDecriptografar(certificado))
					adicionaCertificado(certificado);
			}
			// Hiding and then showing the list makes it redraw with the new entries.
			_listaExistentes.setVisible(false);
			_listaExistentes.setVisible(true);
		}	catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getMessage(), "Aviso", JOptionPane.WARNING_MESSAGE);
		}

		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	private void adicionarArquivo() {
		// A null result leaves both lists unchanged; a loaded certificate goes straight into the
		// chosen list.
		ICPBravoCertificate cert = PainelMostraCertificados.carregarCertificadoDoArquivo(this, _currentConfiguration);
		if (cert != null) {
			_modeloSelecionados.addElement(cert);
			_listaSelecionados.setVisible(false);
			_listaSelecionados.setVisible(true);
		}
	}

	private void adicionarSelecionado() {
		// Selected entries are copied first and then moved by value, because removing by index in
		// one loop would shift later indices: with [1, 3] selected, the entry at 3 moves to 2
		// after the first removal. removeElement drops the first equal entry.
		int[] selecionados = _listaExistentes.getSelectedIndices();
		List<ICPBravoCertificate> listaSelecionados = new ArrayList();

		for (int i = 0; i < selecionados.length; i++)
			listaSelecionados.add((ICPBravoCertificate) _modeloExistentes.get(selecionados[i]));

		for (int i = 0; i < selecionados.length; i++) {
			_modeloSelecionados.addElement(listaSelecionados.get(i));
			_modeloExistentes.removeElement(listaSelecionados.get(i));
		}

		_listaExistentes.setVisible(false);
		_listaSelecionados.setVisible(false);
		_listaExistentes.setVisible(true);
		_listaSelecionados.setVisible(true);
	}
	private void removerSelecionado() {
		// Works like adicionarSelecionado in reverse; moved entries are appended to the end of the
		// available list rather than put back where they were.
		int[] selecionados = _listaSelecionados.getSelectedIndices();
		List<ICPBravoCertificate> listaSelecionados = new ArrayList();

		for (int i = 0; i < selecionados.length; i++)
			listaSelecionados.add((ICPBravoCertificate) _modeloSelecionados.get(selecionados[i]));

		for (int i = 0; i < selecionados.length; i++) {
			_modeloSelecionados.removeElement(listaSelecionados.get(i));
			_modeloExistentes.addElement(listaSelecionados.get(i));
		}

		_listaExistentes.setVisible(false);
		_listaSelecionados.setVisible(false);
		_listaExistentes.setVisible(true);
		_listaSelecionados.setVisible(true);
	}

	private void adicionaCertificado(ICPBravoCertificate certificado) {
		_modeloExistentes.addElement(certificado);
	}

	private void selecionar() {
		// Hands each listener a fresh list of the chosen entries in display order; an empty chosen
		// list still notifies them.
		List<ICPBravoCertificate> listaSelecionados = new ArrayList();
		for (int i = 0; i < _modeloSelecionados.size(); i++)
			listaSelecionados.add((ICPBravoCertificate) _modeloSelecionados.get(i));

		for (int i = 0; i < _onSelecionarCertificado.size(); i++)
			_onSelecionarCertificado.get(i).onSelecionarCertificados(listaSelecionados);
	}

	public static void selecionaCertificados(String titulo, CurrentConfiguration currentConfiguration, SelecionarDestinatariosListener listener, String forcaRepositorioTag) {
		// Creates a 500x300 frame whose preferred, minimum and maximum sizes are equal and returns
		// at once without waiting, so results arrive only through the listener. The panel loads
		// certificates while it is being constructed.
		final JFrame frame = new JFrame(titulo);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		int largura = 500;

		Dimension tamanho = new Dimension(largura, 300);

		frame.setPreferredSize(tamanho);
		frame.setMinimumSize(tamanho);
		frame.setMaximumSize(tamanho);

		Container painel = frame.getContentPane();

		PainelSelecionaCertificados certificados = new PainelSelecionaCertificados(currentConfiguration, tamanho, forcaRepositorioTag);
		certificados.addCertificadoSelecionadoListener(listener);
		// Registered after the caller's listener, so the frame is disposed only once that listener
		// has received the list.
		certificados.addCertificadoSelecionadoListener(new SelecionarDestinatariosListener() {
			@Override
			public void onSelecionarCertificados(List<ICPBravoCertificate> certificados) {
				frame.dispose();
			}
		});
		painel.add(certificados);

		frame.setVisible(true);
	}
}
