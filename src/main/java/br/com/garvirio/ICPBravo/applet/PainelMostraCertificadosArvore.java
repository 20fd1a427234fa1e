/*
 * Tree chooser whose root carries the first description and holds one branch per root-list
 * certificate, each followed downward by its chain of issuers. Alternative-list certificates hang
 * under a second node that is added only when that list is non-empty. Each rebuild creates a new
 * JTree and replaces the left panel's contents, tree plus read/export/trust buttons, while a
 * properties panel on the right shows the selection. A selection runs changeCertificado, which
 * updates _certificadoSelecionado, the properties panel, the listeners and a JavaScript callback
 * in that order. The list constructor renders immediately and enables the signer-rule warning; the
 * applet constructor waits for carregarCertificados().
 */
package br.com.garvirio.ICPBravo.applet;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.exceptions.InvalidURLException;
import br.com.garvirio.ICPBravo.exceptions.ManagerNotInitialedException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class PainelMostraCertificadosArvore extends PainelMostraCertificados {
	private static final long serialVersionUID = 1L;

	private JTree _arvoreCertificados;

	private JPanel _painelCertificados;

	private PainelPropriedadeCertificado _propriedades;

	/**
	 * Set only by the list constructor; enables the conformity warning in changeCertificado.
	 */
	private boolean _ehAssinatura = false;

	/**
	 * The last descriptions and lists are kept so adicionaCertificado can rebuild the tree with
	 * them.
	 */
	private String _descRoot;

	private String _descAlternativa;

	/**
	 * This is the caller's Vector itself, and adicionaCertificado appends to it in place.
	 */
	private Vector<ICPBravoCertificate> _listaCertificadosRoot;

	private Vector<ICPBravoCertificate> _listaCertificadosAlternativa;

	/**
	 * Passes a null applet, so the JavaScript call in changeCertificado receives null.
	 */
	public PainelMostraCertificadosArvore(
			CurrentConfiguration currentConfiguration, String titulo1,
			String titulo2, Vector<ICPBravoCertificate> listaCertificados1,
			Vector<ICPBravoCertificate> listaCertificados2, Dimension tamanho) {
		super(null, currentConfiguration, tamanho, BoxLayout.Y_AXIS, null);
		_ehAssinatura = true;
		this.setMaximumSize(new Dimension(2000, 2000));
		inicializa(tamanho);
		carregarCertificados(titulo1, titulo2, listaCertificados1,
				listaCertificados2);
	}

	/**
	 * Builds only the empty layout; the tree appears after carregarCertificados() is called.
	 */
	public PainelMostraCertificadosArvore(
			CurrentConfiguration currentConfiguration, Applet applet,
			Dimension tamanho) {
		super(applet, currentConfiguration, tamanho, BoxLayout.Y_AXIS, null);
		this.setMaximumSize(new Dimension(2000, 2000));
		inicializa(tamanho);
	}

	/**
	 * Builds a horizontal split with the scrollable certificate panel on the left and the
	 * properties panel on the right.
	 */
	private void inicializa(Dimension tamanho) {
		_painelCertificados = new JPanel();
		_painelCertificados.setLayout(new BoxLayout(_painelCertificados,
				BoxLayout.Y_AXIS));

		_propriedades = new PainelPropriedadeCertificado(_currentConfiguration);
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				new JScrollPane(_painelCertificados), _propriedades);
		split.setAlignmentX(Component.LEFT_ALIGNMENT);
		split.setOneTouchExpandable(true);
		split.setMaximumSize(getMaximumSize());
		// setSize gives the split a width before it is shown, which the proportional divider calls
		// need.
		split.setPreferredSize(tamanho);
		split.setSize(tamanho);
		// With width 1000, the 0.35 step lands near 350 px. That position is stored as the last
		// location, and the divider then moves fully right (1.0), so the properties pane starts
		// hidden.
		split.setDividerLocation(0.35d);
		split.setLastDividerLocation(split.getDividerLocation());
		split.setDividerLocation(1.0d);

		add(split);
	}

	/**
	 * Adds a node for the certificate under root, then recursively adds its issuer as that node's
	 * child. For a chain A issued by B issued by self-signed R, the result is A > B > R. It
	 * returns A's node.
	 */
	private DefaultMutableTreeNode addCertificadoNaArvore(
			DefaultMutableTreeNode root, ICPBravoCertificate certificado) {
		certificado
				.getCertificateIssuer(ICPBravoManager.getICPBrasilManager());
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(certificado);
		root.add(node);
		// Recursion stops at a self-signed certificate or a null issuer. A
		// ManagerNotInitialedException is swallowed, which cuts the chain at that level but keeps
		// the node already added.
		try {
			if (!certificado.isAutoSign()) {
				ICPBravoCertificate issuer = certificado.getCertificateIssuer();
				if (issuer != null) {
					addCertificadoNaArvore(node, issuer);
				}
			}
		} catch (ManagerNotInitialedException e) {
		}
		return node;
	}

	/**
	 * Requires an earlier rendering, since the kept lists are null before one. It appends to the
	 * root list and rebuilds with the new certificate selected.
	 */
	@Override
	protected void adicionaCertificado(ICPBravoCertificate certificado) {
		_listaCertificadosRoot.add(certificado);
		carregarCertificados(_descRoot, _descAlternativa,
				_listaCertificadosRoot, _listaCertificadosAlternativa,
				certificado);
	}

	@Override
	protected void carregarCertificados(String descRoot,
			String descAlternativa,
			Vector<ICPBravoCertificate> listaCertificadosRoot,
			Vector<ICPBravoCertificate> listaCertificadosAlternativa) {
		carregarCertificados(descRoot, descAlternativa, listaCertificadosRoot,
				listaCertificadosAlternativa, null);
	}

	/**
	 * selecionado is matched by identity (==) across both lists, and the last match wins. Without
	 * a match, the first root-list node is selected.
	 */
	protected void carregarCertificados(String descRoot,
			String descAlternativa,
			Vector<ICPBravoCertificate> listaCertificadosRoot,
			Vector<ICPBravoCertificate> listaCertificadosAlternativa,
			ICPBravoCertificate selecionado) {
		_descRoot = descRoot;
		_descAlternativa = descAlternativa;

		_listaCertificadosRoot = listaCertificadosRoot;
		_listaCertificadosAlternativa = listaCertificadosAlternativa;

		_arvoreCertificados = new JTree();
		DefaultTreeModel model = (DefaultTreeModel) _arvoreCertificados
				.getModel();
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(descRoot);
		model.setRoot(root);
		DefaultMutableTreeNode node = null;
		DefaultMutableTreeNode firstICP = null;

		// node ends as the last top-level node added, and is used below to make that branch
		// visible.
		for (ICPBravoCertificate certificado : listaCertificadosRoot) {
			node = addCertificadoNaArvore(root, certificado);
			if (firstICP == null)
				firstICP = node;
			if (certificado == selecionado)
				firstICP = node;
		}
		// An empty alternative list adds no second node at all.
		if (listaCertificadosAlternativa.size() > 0) {
			DefaultMutableTreeNode node2 = new DefaultMutableTreeNode(
					descAlternativa);
			root.add(node2);
			for (ICPBravoCertificate certificado : listaCertificadosAlternativa) {
				node = addCertificadoNaArvore(node2, certificado);
				if (certificado == selecionado)
					firstICP = node;
			}
		}

		_arvoreCertificados.setMinimumSize(new Dimension(50, 20));
		_arvoreCertificados.setMaximumSize(new Dimension(2000, 2000));
		_arvoreCertificados.setPreferredSize(new Dimension(500, 500));
		_arvoreCertificados.setToolTipText("Selecione o certificado");
		_arvoreCertificados.setAlignmentX(0.5f);
		_arvoreCertificados.setAlignmentY(0.5f);
		// The selection listener is registered before setSelectionPath, so the initial selection
		// also runs changeCertificado and notifies listeners.
		_arvoreCertificados.getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);
		// Exceptions from changeCertificado are reported to the user here.
		_arvoreCertificados.addTreeSelectionListener(new TreeSelectionListener() {
			@Override
			public void valueChanged(TreeSelectionEvent evt) {
				try {
					changeCertificado();
				} catch (StreamOperationException e) {
					JOptionPane.showMessageDialog(null,
							"Erro ao exibir o certificado selecionado: "
									+ e.getMessage(), "Erro",
							JOptionPane.ERROR_MESSAGE);
				} catch (InvalidURLException e) {
					JOptionPane.showMessageDialog(null,
							"Erro ao exibir o certificado selecionado: "
									+ e.getMessage(), "Erro",
							JOptionPane.ERROR_MESSAGE);
				}
			}
		});

		// Removes the previous tree and buttons before the new ones are added.
		_painelCertificados.removeAll();

		JPanel painelBotoes = new JPanel();
		painelBotoes.setLayout(new BoxLayout(painelBotoes, BoxLayout.X_AXIS));
		// The read-from-file button is added only when podeCarregar() is true; export and trust
		// are always added.
		if (podeCarregar()) {
			JButton btnCarregar = new JButton("Ler de um arquivo");
			btnCarregar.setAlignmentX(Component.LEFT_ALIGNMENT);
			btnCarregar.setAlignmentY(0.5f);
			btnCarregar.setPreferredSize(new Dimension(100, 20));
			btnCarregar.setEnabled(true);
			btnCarregar.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent evento) {
					carregarCertificadoDoArquivo();
				}
			});
			painelBotoes.add(btnCarregar);
		}
		JButton btnExportar = new JButton("Exportar");
		btnExportar.setAlignmentX(Component.LEFT_ALIGNMENT);
		btnExportar.setAlignmentY(0.5f);
		btnExportar.setPreferredSize(new Dimension(100, 20));
		btnExportar.setEnabled(true);
		btnExportar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {
				exportaCertificado();
			}
		});
		painelBotoes.add(btnExportar);

		JButton btnTrusted = new JButton("Confi" + ConfiguracaoApplet.aacute + "vel");
		btnTrusted.setAlignmentX(Component.LEFT_ALIGNMENT);
		btnTrusted.setAlignmentY(0.5f);
		btnTrusted.setPreferredSize(new Dimension(100, 20));
		btnTrusted.setEnabled(true);
		btnTrusted.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evento) {
				addToTrusted();
			}
		});
		painelBotoes.add(btnTrusted);

		_painelCertificados.add(painelBotoes);
		_painelCertificados.add(_arvoreCertificados);

		// The panel takes the tree's sizes: 500 x 500 preferred, 2000 x 2000 maximum.
		_painelCertificados.setPreferredSize(_arvoreCertificados
				.getPreferredSize());
		_painelCertificados.setMaximumSize(_arvoreCertificados
				.getMaximumSize());

		// makeVisible expands the ancestors of the last added top-level node, opening the second
		// group when it exists.
		if (node != null) {
			TreePath treePath = new TreePath(node.getPath());
			_arvoreCertificados.makeVisible(treePath);
		}

		// firstICP is null when the root list is empty and selecionado is not found. Example: an
		// empty root list with two alternative certificates still shows this warning.
		if (firstICP != null) {
			TreePath treePath = new TreePath(firstICP.getPath());
			_arvoreCertificados.setSelectionPath(treePath);
		} else {
			JOptionPane.showMessageDialog(null,
					"Nenhum certificado ICP-Brasil encontrado.", "Aviso",
					JOptionPane.WARNING_MESSAGE);
		}
		// Hiding and showing again forces the rebuilt panel to lay out and repaint.
		_painelCertificados.setVisible(false);
		_painelCertificados.setVisible(true);
	}

	/**
	 * Reads the single selected node and reports it everywhere the selection is needed.
	 */
	public void changeCertificado() throws StreamOperationException,
			InvalidURLException {
		TreePath[] treePath = _arvoreCertificados.getSelectionPaths();
		// Reset first so that selecting a description node, whose user object is a String, yields
		// null.
		_certificadoSelecionado = null;
		if (treePath != null && treePath.length == 1) {
			DefaultMutableTreeNode sel = (DefaultMutableTreeNode) treePath[0]
					.getLastPathComponent();
			if (sel.getUserObject() instanceof ICPBravoCertificate) {
				_certificadoSelecionado = (ICPBravoCertificate) sel
						.getUserObject();
			}
		}
		// If the properties panel throws, the finally block still notifies the listeners and the
		// page. The exception then reaches the tree listener, and the signer check below is
		// skipped.
		try {
			_propriedades.setCertificado(_certificadoSelecionado);
		} finally {
			// Listeners receive null as well as certificates.
			for (CertificadoSelecionadoListener listener : _onSelecionarCertificado) {
				listener.onSelecionarCertificado(_certificadoSelecionado);
			}
			ICPBravoUtil.callJavascript(_applet, "novoCertificadoSelecionado()");
		}

		// Only in signing mode, and only for a non-null selection, a failed verificaSignatario
		// check shows a warning; the selection is kept.
		if (_ehAssinatura) {
			if (_certificadoSelecionado != null
					&& !_currentConfiguration.getConf().verificaSignatario(
							_certificadoSelecionado)) {
				JOptionPane
						.showMessageDialog(
								null,
								"A assinatura n"
										+ ConfiguracaoApplet.atilde
										+ "o est"
										+ ConfiguracaoApplet.aacute
										+ " em conformidade com as regras configuradas para uma assinatura",
								"Assinaturas Inv" + ConfiguracaoApplet.aacute + "lidas",
								JOptionPane.WARNING_MESSAGE);
			}
		}
	}

	/**
	 * True, so the host wraps this panel in a resizable JSplitPane.
	 */
	@Override
	public boolean isTamanhoAlteravel() {
		return true;
	}

	/**
	 * Forwards the content to the properties panel.
	 */
	@Override
	public void setConteudo(String conteudo) {
		_propriedades.setConteudo(conteudo);
	}

}
