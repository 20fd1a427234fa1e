/*
 * Runs a settings window that edits a shared QuavovanSignerConfig in place. The constructor and
 * getAvancado build the widgets and keep the inputs in fields. showFrame copies config values into
 * those fields and shows the window, and the Save button reads them back through concluiConfig.
 * concluiConfig checks the organization name and the token rule before it assigns anything, and
 * encrypts a non-blank key into the WebServiceHandler. Listeners keep the widgets consistent: the
 * NTP radios fill and lock the server fields, and a non-empty key forces PAdES. Construction
 * already writes true into config.incluirAtributo and config.enviarCertidao, before any save.
 */
package br.com.garvirio.Quavovan.layout.config;

import br.com.garvirio.Quavovan.layout.QuavovanSignerApp;
import br.com.garvirio.Quavovan.utils.CryptUtils;
import br.com.garvirio.Quavovan.webservices.WebServiceHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.commons.lang3.StringUtils;

/**
 * Window that edits an QuavovanSignerConfig in place. Values are loaded from config in showFrame and
 * written back only when Save succeeds.
 */
public class ConfigFrame extends JFrame {

	private static final long serialVersionUID = 4567688745212103600L;

	/**
	 * Root panel with a BorderLayout: logo and organization name in NORTH, advanced settings in
	 * CENTER, and the Save/Cancel toolbar in SOUTH.
	 */
	private JPanel contentPane;
	private JTextField nomeOrganizacao;
	/**
	 * ativaSincronismo shows the inverse of config.desativaSincronismo; showFrame and
	 * concluiConfig both negate the value so the checkbox reads as "enabled".
	 */
	private JCheckBox ativaSincronismo, executarSincronismo;
	private JCheckBox atached;
	/**
	 * The selected index (0 to 4, in the order of the politicas array) is stored as-is in
	 * config.politicaDefault, so reordering the array changes the meaning of saved values.
	 */
	private JComboBox politicaDefault;
	private JTextField tst;
	/**
	 * Save only reads padraoAssinaturaPades.isSelected(); CAdES is saved implicitly as isPades ==
	 * false, because the padroes group lets only one be selected.
	 */
	private JRadioButton padraoAssinaturaCades, padraoAssinaturaPades;
	private ButtonGroup padroes;
	/**
	 * Text typed into key drives the CAdES/PAdES state through the DocumentListener set up in
	 * getAvancado.
	 */
	private JTextField key, certificadoAtributo;
	private JButton btBuscarChave;
	/**
	 * Both sub-windows stay null until their button is first clicked, then the same instance is
	 * reused. Save reads tokenFrame's textArea only when tokenFrame is non-null.
	 */
	private KeyConfigFrame keyFrame;
	private TokenConfigFrame tokenFrame;
	private JButton btBuscarToken;

	/**
	 * getNtpOption maps these radios to the codes 1, 2 and 3 stored in config.ntpOption; the
	 * ntpOption group keeps them mutually exclusive.
	 */
	private JRadioButton onOption, quavovanOption, userOption;
	private ButtonGroup ntpOption;
	/**
	 * Host names are saved as typed; port texts go through Integer.parseInt on Save, so a
	 * non-numeric port blocks the whole save.
	 */
	private JTextField srv1, srv2, srv3, portaSrv1, portaSrv2, portaSrv3;

	/*
	 * Dimensoes
	 */
	private int largura = 817;

	/*
	 * Cores
	 */
	private Color titleColor = new Color(35, 28, 79);
	/**
	 * Background for the "Configurações Avançadas" heading strip and the empty filler to the left
	 * of the toolbar buttons.
	 */
	private Color bgColor = new Color(193, 197, 208);

	/**
	 * Held by reference and mutated directly. Callers see the changes only after a successful
	 * Save, apart from the two flags set during construction.
	 */
	private QuavovanSignerConfig config;
	/**
	 * Passed on to the key and token sub-windows; concluiConfig stores the encrypted key in its
	 * cryptedUserConfigKey field.
	 */
	private WebServiceHandler webService;

	private JButton btCancelar;
	private JButton btSalvar;
	private JCheckBox incluirAtributo;
	private JCheckBox enviarCertidao;

	/**
	 * Posts an empty Runnable to the event dispatch thread, so running this class directly opens
	 * no window.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public ConfigFrame(QuavovanSignerConfig config, WebServiceHandler webService) {
		this.config = config;
		this.webService = webService;
		// Closing with the window button disposes without calling concluiConfig, so it acts the
		// same as Cancel.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// Only an initial size; showFrame calls pack(), which resizes the window to the preferred
		// sizes set on the panels.
		setBounds(100, 100, 832, 906);
		setResizable(false);
		contentPane = new JPanel();
		contentPane.setBorder(BorderFactory.createEmptyBorder());
		contentPane.setLayout(new BorderLayout(0, 0));
		setContentPane(contentPane);

		// QuavovanSignerApp.icons is read here and again for the toolbar buttons, so a null icons
		// reference throws NullPointerException during construction.
		setIconImage(QuavovanSignerApp.icons.BtnCert.getImage());

		// Logo
		JButton logoQuavovan = new JButton(QuavovanSignerApp.icons.logoQuavovanVerificacao);
		logoQuavovan.setBorder(BorderFactory.createEmptyBorder());
		logoQuavovan.setToolTipText("");
		logoQuavovan.setFocusable(false);
		logoQuavovan.setFocusPainted(false);
		logoQuavovan.setContentAreaFilled(false);

		// Nome da Organização ou Usuário
		JPanel nomeOrganizacaoPanel = new JPanel();
		nomeOrganizacaoPanel.setLayout(new BoxLayout(nomeOrganizacaoPanel, BoxLayout.Y_AXIS));
		nomeOrganizacaoPanel.setBorder(new EmptyBorder(14, 26, 0, 0));
		nomeOrganizacaoPanel.add(new JLabel("Nome da Organiza\u00e7\u00e3o ou Usu\u00e1rio"));

		nomeOrganizacao = new JTextField();
		nomeOrganizacao.setMaximumSize(new Dimension(677, 20));
		nomeOrganizacao.setMinimumSize(new Dimension(677, 20));
		nomeOrganizacao.setPreferredSize(new Dimension(677, 20));
		nomeOrganizacao.setAlignmentX(Component.LEFT_ALIGNMENT);
		nomeOrganizacaoPanel.add(nomeOrganizacao);

		nomeOrganizacaoPanel.setMaximumSize(new Dimension(largura, 66));
		nomeOrganizacaoPanel.setMinimumSize(new Dimension(largura, 66));
		nomeOrganizacaoPanel.setPreferredSize(new Dimension(largura, 66));

		// logoAndNomeOrganizacao
		JSplitPane logoAndNomeOrganizacao = new JSplitPane(JSplitPane.VERTICAL_SPLIT, logoQuavovan,
				nomeOrganizacaoPanel);
		// A zero-width divider turns the split pane into a fixed two-part stack that the user
		// cannot drag; the same trick is used for every JSplitPane in this class.
		logoAndNomeOrganizacao.setDividerSize(0);
		logoAndNomeOrganizacao.setBorder(BorderFactory.createEmptyBorder());
		contentPane.add(logoAndNomeOrganizacao, BorderLayout.NORTH);

		// config avancado
		JLabel labelAvancado = new JLabel("Configura\u00e7\u00f5es Avan\u00e7adas");

		labelAvancado.setHorizontalAlignment(SwingConstants.LEFT);
		labelAvancado.setForeground(SystemColor.text);
		labelAvancado.setFont(new Font(labelAvancado.getFont().getFontName(), Font.BOLD, 13));
		labelAvancado.setBorder(new EmptyBorder(5, 0, 0, 0));
		labelAvancado.setAlignmentX(Component.LEFT_ALIGNMENT);

		JPanel labelAvancadoPanel = new JPanel();
		labelAvancadoPanel.setBackground(bgColor);
		labelAvancadoPanel.setMaximumSize(new Dimension(largura - 20, 38));
		labelAvancadoPanel.setMinimumSize(new Dimension(largura - 20, 38));
		labelAvancadoPanel.setPreferredSize(new Dimension(largura - 20, 38));
		labelAvancadoPanel.setAlignmentX(LEFT_ALIGNMENT);
		labelAvancadoPanel.setLayout(new BoxLayout(labelAvancadoPanel, BoxLayout.Y_AXIS));
		labelAvancadoPanel.setBorder(new EmptyBorder(5, 25, 0, 0));
		labelAvancadoPanel.add(labelAvancado);

		// getAvancado must run during construction: it creates every input field that showFrame,
		// enableNtpFields and the Save listener later dereference.
		JSplitPane avancado = new JSplitPane(JSplitPane.VERTICAL_SPLIT, labelAvancadoPanel, getAvancado());
		avancado.setDividerSize(0);
		avancado.setBorder(BorderFactory.createEmptyBorder());
		avancado.setMaximumSize(new Dimension(largura - 20, 500));
		avancado.setMinimumSize(new Dimension(largura - 20, 500));
		avancado.setPreferredSize(new Dimension(largura - 20, 500));

		contentPane.add(avancado, BorderLayout.CENTER);

		// The toolbar's Save listener reads the fields built by getAvancado, which already exist
		// by the time the button can be clicked.
		contentPane.add(createToolBarDown(), BorderLayout.SOUTH);
	}

	/**
	 * Configurações Avançadas
	 */
	private JPanel getAvancado() {

		/*
		 * Sincronismo de Data e Hora
		 */

		// labels
		JLabel sync = new JLabel("Sincronismo de Data e Hora");
		// getAvancado builds six panels that are stacked vertically in toRet: sync title, sync
		// checkboxes, NTP servers, policy and token, signature standard, and key plus certificate
		// options. Each input widget is assigned to a field rather than a local so that other
		// methods can reach it.
		sync.setFont(new Font("Tahoma", Font.BOLD, 12));
		sync.setForeground(titleColor);

		JPanel pn1 = new JPanel();
		pn1.add(sync);
		pn1.setAlignmentX(RIGHT_ALIGNMENT);
		pn1.setLayout(new BoxLayout(pn1, BoxLayout.Y_AXIS));
		pn1.setMaximumSize(new Dimension(800, 40));
		pn1.setMinimumSize(new Dimension(800, 40));
		pn1.setPreferredSize(new Dimension(800, 40));

		JPanel pn2 = new JPanel();
		pn2.setAlignmentX(RIGHT_ALIGNMENT);
		pn2.setLayout(new BoxLayout(pn2, BoxLayout.Y_AXIS));
		pn2.add(new JLabel("Configura\u00e7\u00f5es de Execu\u00e7\u00e3o do Sincronismo de Data e Hora na Internet"));

		// checkboxes
		ativaSincronismo = new JCheckBox("Ativar Sincronismo de Data e Hora com os Servidores (Recomendado)");
		ativaSincronismo.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		executarSincronismo = new JCheckBox("Sempre Executar o Sincronismo ao Assinar (Recomendado)");
		executarSincronismo.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		// {{ label1AndLabel2
		JSplitPane label1AndLabel2 = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, ativaSincronismo,
				executarSincronismo);
		label1AndLabel2.setDividerSize(0);
		label1AndLabel2.setBorder(new EmptyBorder(0, 0, 0, 0));
		pn2.add(label1AndLabel2);
		// }} label1AndLabel2

		pn2.setMaximumSize(new Dimension(800, 40));
		pn2.setMinimumSize(new Dimension(800, 40));
		pn2.setPreferredSize(new Dimension(800, 40));
		pn2.setBorder(new EmptyBorder(0, 0, 0, 0));

		/*
		 * Servidores de horario
		 */
		JPanel pn3 = new JPanel();
		pn3.setMaximumSize(new Dimension(800, 150));
		pn3.setMinimumSize(new Dimension(800, 150));
		pn3.setPreferredSize(new Dimension(800, 150));
		pn3.setAlignmentX(RIGHT_ALIGNMENT);
		pn3.setLayout(new BoxLayout(pn3, BoxLayout.Y_AXIS));
		pn3.setBorder(new EmptyBorder(25, 0, 0, 0));

		// label
		JLabel label = new JLabel("Servidores de Sincronismo de Data e Hora");
		label.setFont(new Font("Tahoma", Font.BOLD, 12));
		label.setForeground(titleColor);
		label.setBorder(new EmptyBorder(0, 0, 0, 0));

		pn3.add(label);

		onOption = new JRadioButton("Usar Servidores do Observat\u00f3rio Nacional");
		onOption.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		quavovanOption = new JRadioButton("Usar Servidores de Data e Hora da Central Exemplo");
		quavovanOption.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		userOption = new JRadioButton("Determinar os Servidores de Data e Hora Manualmente");
		userOption.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		// The two preset radios overwrite all six server and port fields with fixed values and
		// then lock them. The manual option only unlocks the fields, keeping whatever text a
		// preset left there.
		onOption.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evento) {
				setONServers();
				enableNtpFields();
			}
		});
		quavovanOption.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evento) {
				setQuavovanServers();
				enableNtpFields();
			}
		});
		userOption.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evento) {
				enableNtpFields();
			}
		});

		// pn3_0
		JPanel pn3_0 = new JPanel();
		pn3_0.setAlignmentX(RIGHT_ALIGNMENT);
		pn3_0.setLayout(new BoxLayout(pn3_0, BoxLayout.Y_AXIS));
		pn3_0.setBorder(new EmptyBorder(18, 0, 0, 0));

		// adiciona os radios de opcao de servidor
		pn3_0.add(onOption);
		pn3_0.add(quavovanOption);
		pn3_0.add(userOption);

		// Until showFrame selects one from config, no radio is selected, and getNtpOption returns
		// 0.
		ntpOption = new ButtonGroup();
		ntpOption.add(onOption);
		ntpOption.add(quavovanOption);
		ntpOption.add(userOption);

		// pn3_1
		JPanel pn3_1 = new JPanel();
		pn3_1.setAlignmentX(RIGHT_ALIGNMENT);
		pn3_1.setLayout(new BoxLayout(pn3_1, BoxLayout.X_AXIS));

		// {{ srv
		JPanel pn3_1_srv = new JPanel();
		pn3_1_srv.setLayout(new BoxLayout(pn3_1_srv, BoxLayout.Y_AXIS));

		JLabel label_3 = new JLabel("Servidor Principal");
		pn3_1_srv.add(label_3);
		srv1 = new JTextField();
		srv1.setMaximumSize(new Dimension(500, 40));
		pn3_1_srv.add(srv1);

		pn3_1.add(pn3_1_srv);
		// }} srv

		// {pn3_1_porta
		JPanel pn3_1_porta = new JPanel();
		pn3_1_porta.setLayout(new BoxLayout(pn3_1_porta, BoxLayout.Y_AXIS));

		pn3_1_porta.add(new JLabel("Porta"));

		portaSrv1 = new JTextField();
		portaSrv1.setMaximumSize(new Dimension(200, 40));
		pn3_1_porta.add(portaSrv1);
		pn3_1.add(pn3_1_porta);
		// }pn3_1_porta

		pn3_1.setMaximumSize(new Dimension(800, 40));

		// pn3_2
		JPanel pn3_2 = new JPanel();
		pn3_2.setAlignmentX(RIGHT_ALIGNMENT);
		pn3_2.setLayout(new BoxLayout(pn3_2, BoxLayout.X_AXIS));

		// {{ srv2
		JPanel pn3_2_srv = new JPanel();
		pn3_2_srv.setLayout(new BoxLayout(pn3_2_srv, BoxLayout.Y_AXIS));
		pn3_2_srv.add(new JLabel("Servidor Secund\u00e1rio"));

		srv2 = new JTextField();
		srv2.setMaximumSize(new Dimension(500, 40));
		pn3_2_srv.add(srv2);
		pn3_2.add(pn3_2_srv);

		// {pn3_2_porta
		JPanel pn3_2_porta = new JPanel();
		pn3_2_porta.setLayout(new BoxLayout(pn3_2_porta, BoxLayout.Y_AXIS));

		pn3_2_porta.add(new JLabel("Porta"));

		portaSrv2 = new JTextField();
		portaSrv2.setMaximumSize(new Dimension(200, 40));
		pn3_2_porta.add(portaSrv2);
		pn3_2.add(pn3_2_porta);
		// }pn3_2_porta

		pn3_2.setMaximumSize(new Dimension(800, 40));

		// pn3_3
		JPanel pn3_3 = new JPanel();
		pn3_3.setAlignmentX(RIGHT_ALIGNMENT);
		pn3_3.setLayout(new BoxLayout(pn3_3, BoxLayout.X_AXIS));

		// {{ srv3

		JPanel pn3_3_srv = new JPanel();
		pn3_3_srv.setLayout(new BoxLayout(pn3_3_srv, BoxLayout.Y_AXIS));
		pn3_3_srv.add(new JLabel("Servidor de Contingência"));

		srv3 = new JTextField();
		srv3.setMaximumSize(new Dimension(500, 40));
		pn3_3_srv.add(srv3);
		pn3_3.add(pn3_3_srv);
		// }} srv3

		// {{ srv - porta

		JPanel pn3_3_porta = new JPanel();
		pn3_3_porta.setLayout(new BoxLayout(pn3_3_porta, BoxLayout.Y_AXIS));

		pn3_3_porta.add(new JLabel("Porta"));

		portaSrv3 = new JTextField();
		portaSrv3.setMaximumSize(new Dimension(200, 40));
		pn3_3_porta.add(portaSrv3);
		pn3_3.add(pn3_3_porta);
		// }} srv - porta
		pn3_3.setMaximumSize(new Dimension(800, 40));

		/*
		 * servidores e portas
		 */

		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(pn3_1);
		panel.add(pn3_2);
		panel.add(pn3_3);

		// {{ servidores
		JSplitPane servidores = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, pn3_0, panel);
		servidores.setDividerSize(0);
		servidores.setBorder(new EmptyBorder(0, 0, 0, 0));
		// The same divider location 338 is used for the server, policy/token and key/certificate
		// splits, so their right-hand columns start at the same x offset.
		servidores.setDividerLocation(338);
		pn3.add(servidores);
		// }} servidores

		/*
		 * Configuracoes de assinaturas
		 */
		JPanel pn4 = new JPanel();
		pn4.setBorder(new EmptyBorder(10, 0, 0, 0));
		pn4.setAlignmentX(RIGHT_ALIGNMENT);
		pn4.setLayout(new BoxLayout(pn4, BoxLayout.Y_AXIS));

		JLabel label_1 = new JLabel("Configura\u00e7\u00f5es de Assinaturas");
		label_1.setFont(new Font("Tahoma", Font.BOLD, 12));
		label_1.setForeground(titleColor);
		label_1.setBorder(new EmptyBorder(0, 0, 20, 0));
		pn4.add(label_1);

		String[] politicas = { "Assinatura Digital com Refer\u00eancia B\u00e1sica (AD-RB)",
				"Assinatura Digital com Refer\u00eancia do Tempo (AD-RT)",
				"Assinatura Digital com Refer\u00eancias para Valida\u00e7\u00e3o (AD-RV)",
				"Assinatura Digital com Refer\u00eancias Completas (AD-RC)",
				"Assinatura Digital com Informa\u00e7\u00f5es para Arquivamento (AD-RA)" };
		// Indexes 1 to 4 carry a time reference, and concluiConfig requires a token for any index
		// above 0; only index 0 (AD-RB) saves without one.
		politicaDefault = new JComboBox(politicas);
		politicaDefault.setBorder(new EmptyBorder(0, 0, 0, 0));
		politicaDefault.setPreferredSize(new Dimension(310, 20));
		politicaDefault.setMaximumSize(new Dimension(310, 20));
		politicaDefault.setMinimumSize(new Dimension(310, 20));
		politicaDefault.setSize(new Dimension(310, 20));
		politicaDefault.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		// {{ politicasSplit
		JPanel politicasPanel = new JPanel();
		politicasPanel.setLayout(new BoxLayout(politicasPanel, BoxLayout.Y_AXIS));
		politicasPanel.setBorder(new EmptyBorder(0, 0, 0, 10));
		politicasPanel.add(politicaDefault);

		JPanel empty1 = new JPanel();

		JSplitPane politicasSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, politicasPanel, empty1);
		politicasSplit.setDividerSize(0);
		politicasSplit.setBorder(new EmptyBorder(4, 0, 0, 0));
		// }} politicasSplit

		// politicaSplit
		JLabel politica = new JLabel("Política de Assinatura Padrão");
		politica.setHorizontalAlignment(JLabel.LEFT);
		politica.setBorder(new EmptyBorder(0, 0, 0, 0));

		JSplitPane politicaAssinatura = new JSplitPane(JSplitPane.VERTICAL_SPLIT, politica, politicasSplit);
		politicaAssinatura.setDividerSize(0);
		politicaAssinatura.setBorder(new EmptyBorder(0, 0, 0, 0));

		// tstSplit
		JPanel urlCarimbadora = new JPanel();
		urlCarimbadora.setLayout(new BoxLayout(urlCarimbadora, BoxLayout.Y_AXIS));
		urlCarimbadora.setBorder(new EmptyBorder(0, 0, 0, 0));

		// {{ splitTST
		JLabel label_2 = new JLabel("URL da Carimbadora de TST");
		label_2.setBorder(new EmptyBorder(0, 1, 4, 0));
		urlCarimbadora.add(label_2);
		// }} splitTST
		urlCarimbadora.setBorder(new EmptyBorder(0, 0, 10, 0));
		tst = new JTextField();
		tst.setSize(new Dimension(301, 20));
		tst.setPreferredSize(new Dimension(301, 20));
		tst.setMaximumSize(new Dimension(301, 20));
		tst.setMinimumSize(new Dimension(301, 20));
		tst.setAlignmentX(Component.LEFT_ALIGNMENT);
		urlCarimbadora.add(tst);

		atached = new JCheckBox("Incluir o documento no pacote de assinatura");
		atached.setBorder(new EmptyBorder(4, 0, 0, 0));
		atached.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		urlCarimbadora.add(atached);

		// tokenCarimbo
		JPanel tokenCarimbo = new JPanel();
		tokenCarimbo.setLayout(new BoxLayout(tokenCarimbo, BoxLayout.Y_AXIS));
		tokenCarimbo.setBorder(new EmptyBorder(0, 0, 0, 0));

		// {{ labelToken
		JLabel labelToken = new JLabel("Token - Carimbo de Tempo");
		labelToken.setBorder(new EmptyBorder(0, 1, 4, 0));
		tokenCarimbo.add(labelToken);
		// }} labelToken
		tokenCarimbo.setBorder(new EmptyBorder(0, 0, 10, 0));
		btBuscarToken = new JButton("Buscar Token");
		btBuscarToken.setToolTipText("Buscar Token");
		btBuscarToken.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		btBuscarToken.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent p_Evento) {
				// Created lazily with the same config and webService. Reusing the instance keeps
				// any text typed there, so Save can read it even after the token window is closed.
				if (tokenFrame == null) {
					tokenFrame = new TokenConfigFrame(config, webService);
				}
				tokenFrame.showFrame();
			}
		});
		tokenCarimbo.add(btBuscarToken);

		// tstSplit - tst
		JSplitPane politicaAssinaturaAndUrlCarimbadora = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, politicaAssinatura,
				tokenCarimbo);
		politicaAssinaturaAndUrlCarimbadora.setDividerSize(0);
		politicaAssinaturaAndUrlCarimbadora.setDividerLocation(338);
		politicaAssinaturaAndUrlCarimbadora.setBorder(new EmptyBorder(0, 0, 0, 0));
		pn4.add(politicaAssinaturaAndUrlCarimbadora);

		// tstSplit
		pn4.setMaximumSize(new Dimension(800, 102));
		pn4.setMinimumSize(new Dimension(800, 100));
		pn4.setPreferredSize(new Dimension(800, 100));

		/*
		 * Padrão de Assinatura
		 */
		JPanel pn5 = new JPanel();
		pn5.setAlignmentX(RIGHT_ALIGNMENT);
		pn5.setLayout(new BoxLayout(pn5, BoxLayout.Y_AXIS));
		pn5.add(new JLabel("Padr\u00e3o de Assinatura"));

		padraoAssinaturaCades = new JRadioButton("CAdES");
		padraoAssinaturaCades.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		padraoAssinaturaPades = new JRadioButton("PAdES");
		padraoAssinaturaPades.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		// Grouping makes the two radios exclusive, which lets the key listener switch to PAdES
		// simply by selecting it.
		padroes = new ButtonGroup();
		padroes.add(padraoAssinaturaCades);
		padroes.add(padraoAssinaturaPades);

		JSplitPane labels = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, padraoAssinaturaCades, padraoAssinaturaPades);
		labels.setDividerSize(0);
		labels.setBorder(new EmptyBorder(0, 0, 0, 0));
		pn5.add(labels);

		pn5.setMaximumSize(new Dimension(800, 40));
		pn5.setMinimumSize(new Dimension(800, 40));
		pn5.setPreferredSize(new Dimension(800, 40));
		pn5.setBorder(new EmptyBorder(6, 0, 0, 0));

		JPanel pn7 = new JPanel();

		pn7.setBorder(new EmptyBorder(10, 0, 0, 0));
		pn7.setAlignmentX(RIGHT_ALIGNMENT);
		pn7.setLayout(new BoxLayout(pn7, BoxLayout.Y_AXIS));

		JLabel alertaPades = new JLabel("* Informamos que a Central Exemplo s\u00f3 aceita o padr\u00e3o PAdES");
		alertaPades.setHorizontalAlignment(SwingConstants.LEFT);
		alertaPades.setBorder(new EmptyBorder(0, 0, 0, 0));
		alertaPades.setFont(new Font(UIManager.getDefaults().getFont("Label.font").getFontName(), Font.BOLD,
				UIManager.getDefaults().getFont("Label.font").getSize()));
		alertaPades.setVisible(false);

		key = new JTextField();
		key.setMaximumSize(new Dimension(301, 20));
		key.setMinimumSize(new Dimension(301, 20));
		key.setPreferredSize(new Dimension(301, 20));
		key.setAlignmentX(Component.LEFT_ALIGNMENT);
		// Every insert, removal or attribute change in key re-evaluates the signature standard.
		// setText from showFrame fires this listener too.
		key.getDocument().addDocumentListener(new DocumentListener() {

			/**
			 * utilizaremos um PADES se o campo estiver preenchido
			 */
			private void disableCades() {
				// CAdES is enabled only while key is empty. For example, typing "a" gives length
				// 1, which disables CAdES, shows the PAdES alert and selects PAdES. Deleting it
				// re-enables CAdES and hides the alert but leaves PAdES selected.
				padraoAssinaturaCades.setEnabled(key.getText().length() == 0);
				alertaPades.setVisible(key.getText().length() > 0);
				// Forcing the selection matters because a disabled but still selected CAdES radio
				// would otherwise be saved as isPades == false.
				if (!padraoAssinaturaCades.isEnabled()) {
					padraoAssinaturaPades.setSelected(true);
				}
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				disableCades();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				disableCades();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				disableCades();
			}
		});

		// {{ keyPanel
		JPanel keyPanel = new JPanel();
		keyPanel.setLayout(new BoxLayout(keyPanel, BoxLayout.Y_AXIS));
		keyPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
		keyPanel.add(key);
		keyPanel.add(alertaPades);
		// }}

		JLabel chave = new JLabel("Chave criptogr\u00e1fica (Web Service - Envio de Anexos)");
		chave.setHorizontalAlignment(JLabel.LEFT);
		chave.setBorder(new EmptyBorder(0, 0, 0, 0));

		JSplitPane chaveSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, chave, keyPanel);
		chaveSplit.setDividerSize(0);
		chaveSplit.setBorder(new EmptyBorder(0, 0, 0, 0));

		// {{ certificadoAtt
		JPanel certificadoAtt = new JPanel();
		certificadoAtt.setLayout(new BoxLayout(certificadoAtt, BoxLayout.Y_AXIS));
		certificadoAtt.setBorder(new EmptyBorder(0, 0, 0, 0));

		incluirAtributo = new JCheckBox("Incluir Certificado de Atributo nas Certid\u00f5es");
		incluirAtributo.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		enviarCertidao = new JCheckBox("Enviar Certid\u00f5es ap\u00f3s Assinatura");
		enviarCertidao.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		certificadoAtt.add(incluirAtributo);
		certificadoAtt.add(enviarCertidao);

		btBuscarChave = new JButton("Buscar Chave");
		btBuscarChave.setToolTipText("Importar a chave do Certificado de Atributo");
		btBuscarChave.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		btBuscarChave.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent p_Evento) {
				// Same lazy create-and-reuse pattern as the token window; the key window gets the
				// shared config and webService.
				if (keyFrame == null) {
					keyFrame = new KeyConfigFrame(config, webService);
				}
				keyFrame.showFrame();
			}
		});
		certificadoAtt.add(btBuscarChave);

		// Both checkboxes are fixed to checked and disabled, so the user cannot turn them off, and
		// Save always passes true for them.
		incluirAtributo.setSelected(true);
		incluirAtributo.setEnabled(false);
		enviarCertidao.setSelected(true);
		enviarCertidao.setEnabled(false);

		// Written during construction rather than on Save, so the config holds true for both flags
		// as soon as the frame exists, even if the user cancels.
		config.incluirAtributo = true;
		config.enviarCertidao = true;

		// }} certificadoAtt

		JSplitPane chaveAndCertificadoAtt = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, chaveSplit, certificadoAtt);
		chaveAndCertificadoAtt.setDividerSize(0);
		chaveAndCertificadoAtt.setDividerLocation(338);
		chaveAndCertificadoAtt.setBorder(new EmptyBorder(0, 0, 0, 0));
		pn7.add(chaveAndCertificadoAtt);

		pn7.setMaximumSize(new Dimension(800, 102));
		pn7.setMinimumSize(new Dimension(800, 100));
		pn7.setPreferredSize(new Dimension(800, 100));

		JPanel toRet = new JPanel();

		toRet.setLayout(new BoxLayout(toRet, BoxLayout.Y_AXIS));
		toRet.setBorder(new EmptyBorder(13, 9, 0, 0));

		// Adding order sets the top-to-bottom order on screen, since toRet uses a vertical
		// BoxLayout.
		toRet.add(pn1);
		toRet.add(pn2);
		toRet.add(pn3);
		toRet.add(pn4);
		toRet.add(pn5);
		toRet.add(pn7);

		return toRet;
	}

	/**
	 * toolBarDown
	 */
	private JSplitPane createToolBarDown() {
		JToolBar toolBarDownRight = new JToolBar();
		toolBarDownRight.setAlignmentX(Component.RIGHT_ALIGNMENT);
		toolBarDownRight.setFloatable(false);

		/*
		 * BUTTONS
		 * 
		 */
		btCancelar = new JButton(QuavovanSignerApp.icons.btCancelar);
		btCancelar.setBorder(BorderFactory.createEmptyBorder());
		btCancelar.setToolTipText("Cancelar as modifica\u00e7\u00f5es da configura\u00e7\u00e3o");
		btCancelar.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		btCancelar.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent p_Evento) {
				// Discards edits without touching config. The widgets keep the typed text, but the
				// next showFrame reloads them from config.
				dispose();
			}
		});
		toolBarDownRight.add(btCancelar);

		btSalvar = new JButton(QuavovanSignerApp.icons.btSalvar);
		btSalvar.setBorder(BorderFactory.createEmptyBorder());
		btSalvar.setToolTipText("Salvar a configura\u00e7\u00e3o");
		btSalvar.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		btSalvar.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent p_Evento) {
				try {
					// The port fields are parsed before concluiConfig runs. An empty or
					// non-numeric port throws NumberFormatException, the dialog shows its message,
					// and config is left untouched. If the token frame was never opened, the stored
					// token is kept.
					concluiConfig(nomeOrganizacao.getText(), ativaSincronismo.isSelected(),
							executarSincronismo.isSelected(), getNtpOption(), srv1.getText(), Integer.parseInt(portaSrv1.getText()),
							srv2.getText(), Integer.parseInt(portaSrv2.getText()), srv3.getText(),
							Integer.parseInt(portaSrv3.getText()), politicaDefault.getSelectedIndex(), tst.getText(), atached.isSelected(),
							padraoAssinaturaPades.isSelected(), key.getText(),
							tokenFrame != null && tokenFrame.textArea != null ? tokenFrame.textArea.getText() : config.tokenCarimboDeTempo,
									incluirAtributo.isSelected(), enviarCertidao.isSelected());
					// Reached only when concluiConfig returns normally, so the window stays open
					// after any validation or parse error and the user can correct the input.
					dispose();
				} catch (Exception e) {
					// Any exception from parsing or validation ends here. For example, a port of
					// "abc" makes Integer.parseInt throw, and its message (For input string:
					// "abc") is shown as the error text.
					JOptionPane.showMessageDialog(null, e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		toolBarDownRight.add(btSalvar);

		JPanel empty = new JPanel();
		empty.setBorder(BorderFactory.createEmptyBorder());
		empty.setBackground(bgColor);

		JSplitPane splitToolBarDown = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, empty, toolBarDownRight);
		splitToolBarDown.setDividerSize(0);
		// Divider location 533 gives the empty filler the left part of the bar and pushes the
		// Cancel and Save buttons to the right.
		splitToolBarDown.setDividerLocation(533);
		splitToolBarDown.setBorder(BorderFactory.createEmptyBorder());
		splitToolBarDown.setMaximumSize(new Dimension(largura, 69));
		splitToolBarDown.setMinimumSize(new Dimension(largura, 69));
		splitToolBarDown.setPreferredSize(new Dimension(largura, 69));

		return splitToolBarDown;
	}

	/**
	 * Copies every config value into the widgets, updates the NTP field locks, then packs and
	 * shows the window. It can be called again on the same frame to reload config after a Cancel.
	 */
	public void showFrame() {
		nomeOrganizacao.setText(config.organizacao);
		ativaSincronismo.setSelected(!config.desativaSincronismo);
		executarSincronismo.setSelected(config.executaSincronismoAoAssinar);
		atached.setSelected(config.assinaturaAtached);

		// ntp
		switch (config.ntpOption) {
		// setSelected changes the radio without firing its ActionListener, so the server fields
		// show the stored values instead of being overwritten by a preset.
		case 1:
			onOption.setSelected(true);
			break;
		case 2:
			quavovanOption.setSelected(true);
			break;
		case 3:
			userOption.setSelected(true);
			break;
		// Any code other than 1 to 3 leaves the radio state as it was; on a fresh frame none is
		// selected, and enableNtpFields then unlocks the server fields.
		default:
			break;
		}

		srv1.setText(config.ntpSrv1);
		// Ports are int in config; concatenating with an empty string gives the text that Save
		// parses back with Integer.parseInt.
		portaSrv1.setText(config.ntpPort1 + "");
		srv2.setText(config.ntpSrv2);
		portaSrv2.setText(config.ntpPort2 + "");
		srv3.setText(config.ntpSrv3);
		portaSrv3.setText(config.ntpPort3 + "");

		// JComboBox throws IllegalArgumentException for an index outside -1 to 4, so a stored
		// policy index must stay in that range.
		politicaDefault.setSelectedIndex(config.politicaDefault);
		tst.setText(config.tstDefault);

		// This selection runs before key.setText below; a non-empty stored key then fires the
		// listener, which selects PAdES even if config.isPades is false.
		if (config.isPades) {
			padraoAssinaturaPades.setSelected(true);
		} else {
			padraoAssinaturaCades.setSelected(true);
		}

		// Setting the text fires the DocumentListener, which recomputes the CAdES enable state and
		// the PAdES alert for the loaded key.
		key.setText(config.key);
		incluirAtributo.setSelected(config.incluirAtributo);
		enviarCertidao.setSelected(config.enviarCertidao);

		// Must run after the NTP radio is restored, because enableNtpFields decides the locks from
		// the current radio selection.
		enableNtpFields();

		// pack() sizes the window from the preferred sizes set on the panels and replaces the
		// bounds set in the constructor.
		this.pack();
		this.setVisible(true);
	}

	/**
	 * validações da tela ao concluir nova classe de config
	 * 
	 * @param nomeOrganizacao
	 * @param ativaSincronismo
	 * @param executarSincronismo
	 * @param ntpOption
	 * @param ntpSrv1
	 * @param ntpPort1
	 * @param ntpSrv2
	 * @param ntpPort2
	 * @param ntpSrv3
	 * @param ntpPort3
	 * @param politicaDefault
	 * @param tstDefault
	 * @param isAtached
	 * @param isPades
	 * @param key
	 * @param tokenCarimboDeTempo
	 * @param incluirAtributo
	 * @param enviarCertidao
	 * @throws Exception
	 */
	private void concluiConfig(String nomeOrganizacao, boolean ativaSincronismo, boolean executarSincronismo,
			int ntpOption, String ntpSrv1, int ntpPort1, String ntpSrv2, int ntpPort2, String ntpSrv3, int ntpPort3,
			int politicaDefault, String tstDefault, boolean isAtached, boolean isPades, String key,
			String tokenCarimboDeTempo, boolean incluirAtributo, boolean enviarCertidao) throws Exception {

		// Both checks run before config is changed, so either error aborts with nothing written.
		// A name made only of spaces passes, because only length is tested.
		if (nomeOrganizacao == null || nomeOrganizacao.length() == 0) {
			throw new Exception("N\u00e3o foi indicado o nome da organiza\u00e7\u00e3o");
		}

		// Index 0 (AD-RB) is the only policy that saves without a token.
		if (politicaDefault > 0) {
			if (StringUtils.isBlank(tokenCarimboDeTempo)) {

				throw new Exception(
						"Para utilizar uma pol\u00edtica de assinatura com Refer\u00eancia de Tempo, \u00e9 necess\u00e1rio inserir um Token - Carimbo de Tempo");
			}
		}

		// Assignments start only after both checks pass. None of the remaining statements throws a
		// checked exception apart from the encrypt call, which runs after the fields before it are
		// already assigned.
		config.organizacao = nomeOrganizacao;
		// Negated because the checkbox means "enable sync" while config stores the "disable" flag.
		config.desativaSincronismo = !ativaSincronismo;
		config.executaSincronismoAoAssinar = executarSincronismo;

		// ntp
		config.ntpOption = ntpOption;
		config.ntpSrv1 = ntpSrv1;
		config.ntpPort1 = ntpPort1;
		config.ntpSrv2 = ntpSrv2;
		config.ntpPort2 = ntpPort2;
		config.ntpSrv3 = ntpSrv3;
		config.ntpPort3 = ntpPort3;

		config.politicaDefault = politicaDefault;
		config.tstDefault = tstDefault;
		config.assinaturaAtached = isAtached;
		config.isPades = isPades;
		config.key = key;
		// The encrypted key is refreshed only for a non-blank key. Clearing the key field stores
		// an empty config.key but leaves the previous cryptedUserConfigKey in webService
		// unchanged.
		if (StringUtils.isNotBlank(config.key)) {
			webService.cryptedUserConfigKey = CryptUtils.encrypt(config.key);
		}
		// This is either the token window's text or the already stored token, as chosen by the
		// Save listener; a blank value is accepted here when politicaDefault is 0.
		config.tokenCarimboDeTempo = tokenCarimboDeTempo;
		config.incluirAtributo = incluirAtributo;
		config.enviarCertidao = enviarCertidao;
	}

	/**
	 * Locks all six server and port fields, then unlocks them unless a preset radio (code 1 or 2)
	 * is selected. Code 3 unlocks them, and so does code 0 when no radio is selected.
	 */
	private void enableNtpFields() {
		// desabilita tudo
		srv1.setEnabled(false);
		portaSrv1.setEnabled(false);

		srv2.setEnabled(false);
		portaSrv2.setEnabled(false);

		srv3.setEnabled(false);
		portaSrv3.setEnabled(false);

		// se for user habilita tudo
		final int opt = getNtpOption();
		// Testing "not 1 and not 2" instead of "equals 3" also unlocks the fields when no radio is
		// selected, so they stay editable before a choice is made.
		if (opt != 1 && opt != 2) {
			srv1.setEnabled(true);
			portaSrv1.setEnabled(true);

			srv2.setEnabled(true);
			portaSrv2.setEnabled(true);

			srv3.setEnabled(true);
			portaSrv3.setEnabled(true);
		}
	}

	/**
	 * Reads the radio selection as a code: 1 for the national observatory preset, 2 for the
	 * Central Exemplo preset, 3 for manual, and 0 when none is selected. The same code is stored
	 * in config.ntpOption and tested by enableNtpFields.
	 */
	private int getNtpOption() {
		int ntpOpt = 0;
		if (onOption.isSelected()) {
			ntpOpt = 1;
		} else if (quavovanOption.isSelected()) {
			ntpOpt = 2;
		} else if (userOption.isSelected()) {
			ntpOpt = 3;
		}
		return ntpOpt;
	}

	/**
	 * define os servidores da ON
	 */
	private void setONServers() {
		// All three entries use port 123, the standard NTP port. The calling listener then runs
		// enableNtpFields, which locks these fields because code 1 is selected.
		srv1.setText("pcdsh05.on.br");
		portaSrv1.setText("123");
		srv2.setText("ntp2.on.br");
		portaSrv2.setText("123");
		srv3.setText("a.st1.ntp.br");
		portaSrv3.setText("123");
	}

	/**
	 * define os servidores de data e hora da entidade
	 */
	private void setQuavovanServers() {
		// Same layout as setONServers with the entity's hosts and port 123; the listener locks the
		// fields afterwards, since code 2 is selected.
		srv1.setText("pcdsh05.signer-ntp.example");
		portaSrv1.setText("123");
		srv2.setText("ntp2.signer-ntp.example");
		portaSrv2.setText("123");
		srv3.setText("a.ntp.signer-ntp.example");
		portaSrv3.setText("123");
	}

}
