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
import javax.swing.SwingConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Painel que mostra certificados na visualização de árvore.
 * 
 * @see PainelMostraCertificados
 */
public class PainelMostraCertificadosArvore extends PainelMostraCertificados {

	private static final long	      serialVersionUID	     = 1L;

	/**
	 * Árvore que contém a lista de certificados encontrados.
	 */
	private JTree                     _arvoreCertificados;

	/**
	 * Painel que apresenta a lista de certificados.
	 */
	private JPanel	                  _painelCertificados;

	/**
	 * Painel que mostra as propriedades do certifiado selecionado na árvore.
	 * 
	 * @see PainelPropriedadeCertificado
	 */
	private PainelPropriedadeCertificado	_propriedades;

	/**
	 * Indica se o certificado abaixo será utilizado para assinar ou usado para
	 * apenas verificar a assinatura.
	 */
	private boolean                   _ehAssinatura	     = false;

	private String	                  _descRoot;
	private String	                  _descAlternativa;
	private Vector<ICPBravoCertificate>	_listaCertificadosRoot;
	private Vector<ICPBravoCertificate>	_listaCertificadosAlternativa;

	/**
	 * Construtor utilizado para instanciar esta classe exclusivamente para a
	 * escolha do certificador para assinar um documento.
	 * 
	 * @param p_CurrentConfiguration
	 *        {@link CurrentConfiguration} configuração corrente do sistema.
	 * @param p_StrDescRoot
	 *        String descrição exibida no nível root da árvore.
	 * @param p_StrDescAlternativa
	 *        String descrição de um segundo grupo de certificados não ICP
	 *        exibidos em um segundo grupo.
	 * @param p_ListaDeCertificadosRoot
	 *        Vector de {@link ICPBravoCertificate} lista de certificados exibidos no
	 *        grupo de certificados ICP-Brasil.
	 * @param p_ListaDeCertificadosAlternativa
	 *        Vector de {@link ICPBravoCertificate} lista de certificados exibidos no
	 *        grupo de certificados não ICP-Brasil.
	 * @param p_Dimension
	 *        Dimension tamanho do painel.
	 */
	public PainelMostraCertificadosArvore(CurrentConfiguration p_CurrentConfiguration, String p_StrDescRoot, String p_StrDescAlternativa, Vector<ICPBravoCertificate> p_ListaDeCertificadosRoot, Vector<ICPBravoCertificate> p_ListaDeCertificadosAlternativa, Dimension p_Dimension)
	{
		// The signing constructor passes no applet to the superclass. It loads the certificates
		// right away instead of waiting for a later carregarCertificados call.
		super(null, p_CurrentConfiguration, p_Dimension, SwingConstants.VERTICAL, null);
		// This must be set before carregarCertificados below. The first selection made there
		// already runs changeCertificado, which checks the signer against the configured rules
		// only when this flag is true.
		_ehAssinatura = true;
		setMaximumSize(new Dimension(2000, 2000));
		// This must run before carregarCertificados, which clears and refills _painelCertificados.
		// The selection listener it adds also writes to _propriedades.
		inicializa(p_Dimension);
		carregarCertificados(p_StrDescRoot, p_StrDescAlternativa, p_ListaDeCertificadosRoot, p_ListaDeCertificadosAlternativa);
	}

	/**
	 * Construtor.
	 * 
	 * @param p_CurrentConfiguration
	 *        {@link CurrentConfiguration} configuração corrente do sistema.
	 * @param p_Applet
	 *        {@link Applet} instância corrente do applet.
	 * @param p_Dimension
	 *        Dimension tamanho do painel.
	 */
	public PainelMostraCertificadosArvore(CurrentConfiguration p_CurrentConfiguration, Applet p_Applet, Dimension p_Dimension)
	{
		super(p_Applet, p_CurrentConfiguration, p_Dimension, SwingConstants.VERTICAL, null);
		setMaximumSize(new Dimension(2000, 2000));
		// This constructor loads no certificates, so the lists stay null. carregarCertificados
		// must be called before adicionaCertificado.
		inicializa(p_Dimension);
	}

	private void inicializa(Dimension p_Dimension)
	{
		// cria a visão do usuário
		_painelCertificados = new JPanel();
		_painelCertificados.setLayout(new BoxLayout(_painelCertificados, BoxLayout.Y_AXIS));

		// adiciona as propriedades e a árvore em um splitpane
		_propriedades = new PainelPropriedadeCertificado(_currentConfiguration);
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(_painelCertificados), _propriedades);
		split.setAlignmentX(Component.LEFT_ALIGNMENT);
		split.setOneTouchExpandable(true);
		split.setMaximumSize(getMaximumSize());
		split.setPreferredSize(p_Dimension);
		split.setSize(p_Dimension);
		// setDividerLocation(double) is computed from the current width, so it depends on setSize
		// above. With a width of 800, 0.35 lands near 280 pixels, less the divider.
		split.setDividerLocation(0.35);
		// The 35% position is remembered as the last location, and the divider is then moved fully
		// right. The properties side starts collapsed, and the one-touch button reopens it at 35%.
		split.setLastDividerLocation(split.getDividerLocation());
		split.setDividerLocation(1.0);
		add(split);
	}

	/**
	 * Adds the certificate under p_NoRoot, then its issuer chain as nested children. The chain
	 * ends at a self-signed certificate, at a null issuer, or when the manager is not initialized.
	 * Returns the certificate's own node, not the deepest issuer.
	 */
	private DefaultMutableTreeNode addCertificadoNaArvore(DefaultMutableTreeNode p_NoRoot, ICPBravoCertificate p_Certificado)
	{
		// Called only for its effect; the returned issuer is discarded.
		p_Certificado.getCertificateIssuer(ICPBravoManager.getICPBrasilManager());
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(p_Certificado);	
		p_NoRoot.add(node);
		// The node is already attached, so a ManagerNotInitialedException only cuts the chain
		// short. The certificate still appears.
		try
		{
			if (!p_Certificado.isAutoSign())
			{
				ICPBravoCertificate icpIssuer = p_Certificado.getCertificateIssuer();
				if (icpIssuer != null)
					addCertificadoNaArvore(node, icpIssuer);
			}
		}
		catch	(ManagerNotInitialedException p_Ex)
		{
		}
		return node;
	}

	@Override
	protected void adicionaCertificado(ICPBravoCertificate p_Certificado)
	{
		// Certificates added later always join the root group, and the whole tree is rebuilt with
		// the new one selected.
		_listaCertificadosRoot.add(p_Certificado);
		carregarCertificados(_descRoot, _descAlternativa, _listaCertificadosRoot, _listaCertificadosAlternativa, p_Certificado);
	}

	@Override
	protected void carregarCertificados(String p_StrDescRoot, String p_StrDescAlternativa, Vector<ICPBravoCertificate> p_ListaDeCertificadosRoot, Vector<ICPBravoCertificate> p_ListaDeCertificadosAlternativa)
	{
		carregarCertificados(p_StrDescRoot, p_StrDescAlternativa, p_ListaDeCertificadosRoot, p_ListaDeCertificadosAlternativa, null);
	}

	/**
	 * Rebuilds the whole tree. The arguments are kept in fields so adicionaCertificado can rebuild
	 * it again. Both lists must be non-null. The first root certificate is selected unless
	 * p_Selected, compared by identity, is found in either group.
	 */
	protected void carregarCertificados(String p_StrDescRoot, String p_StrDescAlternativa, Vector<ICPBravoCertificate> p_ListaDeCertificadosRoot, Vector<ICPBravoCertificate> p_ListaDeCertificadosAlternativa, ICPBravoCertificate p_Selected)
	{
		_descRoot = p_StrDescRoot;
		_descAlternativa = p_StrDescAlternativa;
		_listaCertificadosRoot = p_ListaDeCertificadosRoot;
		_listaCertificadosAlternativa = p_ListaDeCertificadosAlternativa;
		// Each call builds a new JTree, so the old tree and its listener are dropped together.
		_arvoreCertificados = new JTree();
		DefaultTreeModel model = (DefaultTreeModel) _arvoreCertificados.getModel();
		// Cria o nível ROOT e o ramo com os certificados ICPs
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(p_StrDescRoot);
		model.setRoot(root);
		DefaultMutableTreeNode node = null;
		DefaultMutableTreeNode firstICP = null;
		for (ICPBravoCertificate currentCert : p_ListaDeCertificadosRoot)
		{
			node = addCertificadoNaArvore(root, currentCert);
			if (firstICP == null)
				firstICP = node;
			if (currentCert == p_Selected)
				firstICP = node;
		}
		// The alternative group node is created only when the list has entries. An alternative
		// certificate is selected only when it is p_Selected.
		if (p_ListaDeCertificadosAlternativa.size() > 0)
		{
			// e adiciona o grupo alternativo
			DefaultMutableTreeNode node2 = new DefaultMutableTreeNode(p_StrDescAlternativa);
			root.add(node2);
			for (ICPBravoCertificate certificado : p_ListaDeCertificadosAlternativa)
			{
          		node = addCertificadoNaArvore(node2, certificado);
  			    if (certificado == p_Selected)
				  firstICP = node;
			}
		}
		// cria a visão do usuário para a árvore
		_arvoreCertificados.setMinimumSize(new Dimension(50, 20));
		_arvoreCertificados.setMaximumSize(new Dimension(2000, 2000));
		_arvoreCertificados.setPreferredSize(new Dimension(500, 500));
		_arvoreCertificados.setToolTipText("Selecione o certificado");
		_arvoreCertificados.setAlignmentX(Component.CENTER_ALIGNMENT);
		_arvoreCertificados.setAlignmentY(Component.CENTER_ALIGNMENT);
		_arvoreCertificados.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		// The listener is registered before setSelectionPath below, so the initial selection
		// already notifies listeners and updates the properties panel.
		_arvoreCertificados.addTreeSelectionListener(new TreeSelectionListener() {
			@Override
            public void valueChanged(TreeSelectionEvent p_Evt)
			{
				try
                {
					changeCertificado();
                }
                catch (StreamOperationException | InvalidURLException p_Ex)
                {
                	JOptionPane.showMessageDialog(null, "Erro ao exibir o certificado selecionado: " + p_Ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
                }
			}
		});
		// This clears the previous tree and button bar before both are added again.
		_painelCertificados.removeAll();

		// cria os botões de gerenciamento dos certificados
		JPanel painelBotoes = new JPanel();
		painelBotoes.setLayout(new BoxLayout(painelBotoes, BoxLayout.X_AXIS));
		if (podeCarregar())
		{
			JButton btnCarregar = new JButton("Ler de um arquivo");
			btnCarregar.setAlignmentX(Component.LEFT_ALIGNMENT);
			btnCarregar.setAlignmentY(Component.CENTER_ALIGNMENT);
			btnCarregar.setPreferredSize(new Dimension(100, 20));
			btnCarregar.setEnabled(true);
			btnCarregar.addActionListener(new ActionListener() {

				@Override
                public void actionPerformed(ActionEvent p_Evento)
				{
					carregarCertificadoDoArquivo();
				}
			});
			painelBotoes.add(btnCarregar);
		}

		JButton btnExportar = new JButton("Exportar");
		btnExportar.setAlignmentX(Component.LEFT_ALIGNMENT);
		btnExportar.setAlignmentY(Component.CENTER_ALIGNMENT);
		btnExportar.setPreferredSize(new Dimension(100, 20));
		btnExportar.setEnabled(true);
		btnExportar.addActionListener(new ActionListener() {

			@Override
            public void actionPerformed(ActionEvent p_Evento)
			{
				exportaCertificado();
			}
		});
		painelBotoes.add(btnExportar);
		JButton btnTrusted = new JButton("Confi" + ConfiguracaoApplet.aacute + "vel");
		btnTrusted.setAlignmentX(Component.LEFT_ALIGNMENT);
		btnTrusted.setAlignmentY(Component.CENTER_ALIGNMENT);
		btnTrusted.setPreferredSize(new Dimension(100, 20));
		btnTrusted.setEnabled(true);
		btnTrusted.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent p_Evento)
			{
				addToTrusted();
			}
		});
		painelBotoes.add(btnTrusted);
		_painelCertificados.add(painelBotoes);
		_painelCertificados.add(_arvoreCertificados);
		_painelCertificados.setPreferredSize(_arvoreCertificados.getPreferredSize());
		_painelCertificados.setMaximumSize(_arvoreCertificados.getMaximumSize());
		// faz o último certificado adicionado ficar visível
		if (node != null)
		{
			TreePath treePath = new TreePath(node.getPath());
			_arvoreCertificados.makeVisible(treePath);
		}
		// seleciona o primeiro certificado ou o indicado em p_Selected
		if (firstICP != null)
		{
			TreePath treePath = new TreePath(firstICP.getPath());
			_arvoreCertificados.setSelectionPath(treePath);
		}
		else
			JOptionPane.showMessageDialog(null, "Nenhum certificado ICP-Brasil encontrado.", "Aviso", JOptionPane.WARNING_MESSAGE);
		// Hiding and showing the panel again forces a new layout and repaint after its children
		// were replaced.
		_painelCertificados.setVisible(false);
		_painelCertificados.setVisible(true);
	}

	
	/*
	 * Atualiza o certificado selecionado a partir da seleção na árvore e
	 * notifica os listeners.
	 */
	public void changeCertificado() throws StreamOperationException, InvalidURLException
	{
		// The tree allows single selection only. The root and group nodes hold Strings, so
		// selecting one leaves _certificadoSelecionado null.
		TreePath[] treePath = _arvoreCertificados.getSelectionPaths();
		_certificadoSelecionado = null;
		if (treePath != null && treePath.length == 1)
		{
			DefaultMutableTreeNode sel = (DefaultMutableTreeNode) treePath[0].getLastPathComponent();
			if (sel.getUserObject() instanceof ICPBravoCertificate)
				_certificadoSelecionado = (ICPBravoCertificate) sel.getUserObject();
		}
		try
		{
			_propriedades.setCertificado(_certificadoSelecionado);
		}
		finally
		{
			for (CertificadoSelecionadoListener event : _onSelecionarCertificado)
				event.onSelecionarCertificado(_certificadoSelecionado);
			
			// Runs for every selection change, including one that clears the selection.
			ICPBravoUtil.callJavascript(_applet, "novoCertificadoSelecionado()");
		}
		// The warning is shown only in signing mode. The selection is kept even when the
		// certificate fails the rules.
		if (_ehAssinatura && _certificadoSelecionado != null && !_currentConfiguration.getConf().verificaSignatario(_certificadoSelecionado))
        	JOptionPane.showMessageDialog(null, "A assinatura n" + ConfiguracaoApplet.atilde + "o est" + ConfiguracaoApplet.aacute + " em conformidade com as regras configuradas para uma assinatura", "Assinaturas Inv" + ConfiguracaoApplet.aacute + "lidas", JOptionPane.WARNING_MESSAGE);
	}

	@Override
	public boolean isTamanhoAlteravel()
	{
		return true;
	}

	@Override
	public void setConteudo(String p_String)
	{
		_propriedades.setConteudo(p_String);
	}

}
