/*
 * Builds and runs the signer's main window. main picks the file to open from the command line, and
 * the constructor loads the shared config, creates the handler, assembles the menu, toolbar, file
 * chooser and project table, and then shows the window. Each button and menu item forwards to one
 * handler method. The chooser and table listeners also set lastFocusInFileChooser and ask the
 * handler to refresh the buttons. The static icons and config are read by other frames, and any
 * exception in the constructor's body is logged there and not rethrown.
 */
package br.com.garvirio.Quavovan.layout;

import br.com.garvirio.Quavovan.CertSelectFrame;
import br.com.garvirio.Quavovan.QuavovanSignerMainPanel;
import br.com.garvirio.Quavovan.icons.LoadIcons;
import br.com.garvirio.Quavovan.layout.config.ConfigFrame;
import br.com.garvirio.Quavovan.layout.config.QuavovanSignerConfig;
import br.com.garvirio.Quavovan.utils.AutoUpdate;
import br.com.garvirio.Quavovan.utils.QuavovanSignerConstants;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Date;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Main window of the signer: file chooser on top, project table below, toolbar and menu. Every
 * action is handed to QuavovanSignerAppHandler, which reads and changes the members below.
 */
public class QuavovanSignerApp extends JFrame {
	private static final long serialVersionUID = 2917746365185096034L;

	/**
	 * Loaded with the class, before any frame that reads it is built.
	 */
	public static LoadIcons icons = new LoadIcons();

	/**
	 * Read before the handler is created, because WebServiceHandler reads the key from it.
	 */
	public static QuavovanSignerConfig config;

	/**
	 * Set once in the constructor. Every listener below calls through it, and the listeners are
	 * attached only after it has been created.
	 */
	protected QuavovanSignerAppHandler handler;

	/**
	 * projectData and projectFiles are parallel: row i of the table describes projectFiles.get(i).
	 */
	protected Vector<File> projectFiles = new Vector<File>();
	/**
	 * Each row is one Vector<Object> with a value per column, in the order getProject names them:
	 * file name, full path, size, modified and signature status.
	 */
	protected Vector<Vector<Object>> projectData = new Vector<Vector<Object>>();
	protected JTable projectTable;
	protected JFileChooser fileChooser;
	/**
	 * Set by the chooser listeners and cleared by the table selection, so the handler knows which
	 * list the selected file comes from.
	 */
	protected boolean lastFocusInFileChooser = false;

	/**
	 * These three frames are held here for the handler; nothing in this class assigns them.
	 */
	protected SignVerifyFrame signVerifyFrame;
	protected ConfigFrame configFrame;
	protected CertSelectFrame certSelectFrame;

	/**
	 * Kept as fields so code outside the builder methods can reach them. btConfig,
	 * btSelecionarCertificado and btSincronizar are locals and cannot be reached that way.
	 */
	protected JButton btAssinar, btNovo, btIncluirArquivos, btIncluirPasta, btVerificarAssinatura, btRemoverArquivo;
	protected JMenuItem subMenuNovoProjeto, subMenuAdicionarArquivo, subMenuAdicionarPasta, subMenuAdicionarTodosArquivos,
		subMenuRemoverArquivo, subMenuRemoverArquivosAssinados, subMenuAssinarDigitalmente, subMenuVerificarAssinatura;

	/**
	 * In this class it is used only by the constructor's outer catch.
	 */
	private static final Logger logger = LogManager.getLogger(QuavovanSignerApp.class);

	/**
	 * The order matters: config before the handler, every control before verificaBotoes, the
	 * window before the first-run frames. A file given with -open is verified last.
	 */
	public QuavovanSignerApp(String file) {
		super(QuavovanSignerConstants.title);

		try {
			// This runs before any Swing component is created, so every component built afterwards
			// takes this look and feel.
			QuavovanSignerMainPanel.setLookAndFeel();

			// If reading fails, the outer catch is reached before anything is built, and only the
			// log entry remains.
			config = QuavovanSignerConfig.read();
			handler = new QuavovanSignerAppHandler(this);

			// The initial sync is skipped when disabled. A failed sync keeps the stored offset.
			if (!config.desativaSincronismo)
				handler.sincronizar();

			// The chooser's listeners call verificaBotoes, so the menu, the toolbar and the table
			// are built before it.
			setJMenuBar(createMenuPrincipal());
			JPanel top = new JPanel();
			top.setLayout(new BoxLayout(top, BoxLayout.Y_AXIS));
			top.add(new JLabel(icons.logoQuavovan));
			top.add(getToolbar());

			JScrollPane project = getProject();
			JPanel chooser = getFileChooser();
			// These two heights only seed the split pane: the chooser gets 330 and the table 250.
			// Continuous layout redraws both parts while the divider is dragged.
			chooser.setPreferredSize(new Dimension(QuavovanSignerConstants.largura, 330));
			project.setPreferredSize(new Dimension(QuavovanSignerConstants.largura, 250));
			JSplitPane fileChooserAndProject = new JSplitPane(JSplitPane.VERTICAL_SPLIT, chooser, project);
			fileChooserAndProject.setContinuousLayout(true);

			// NORTH keeps the logo and toolbar at their preferred height, and CENTER gives all
			// remaining space to the split pane.
			getContentPane().setLayout(new BorderLayout());
			getContentPane().add(top, BorderLayout.NORTH);
			getContentPane().add(fileChooserAndProject, BorderLayout.CENTER);

			// Runs once every control exists, so the first button state matches the empty project
			// and the initial chooser state.
			handler.verificaBotoes();
			handler.refreshFileChooser();

			// Closing the window goes through sair, which saves the config and ends the JVM.
			setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			// The Sair menu item calls the same handler.sair, so both exits take the same path.
			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					handler.sair();
				}
			});
			// The size is set after the components are added, and setLocationRelativeTo(null)
			// centres the window on the screen.
			setIconImages(icons.getIcones());
			setSize(QuavovanSignerConstants.largura, QuavovanSignerConstants.altura);
			setLocationRelativeTo(null);
			// The window is shown before the first-run check, so the warning and the certificate
			// selection come after it is on screen.
			setVisible(true);

			// First run: the certificate is chosen first, and CertSelectFrame then opens the
			// configuration.
			if (!handler.isConfigured()) {
				// showMessageDialog blocks until the user dismisses it, and only then does
				// certificate selection open with the first-run flag true.
				JOptionPane.showMessageDialog(null, "Você deve configurar o sistema antes de utilizá-lo", "Aviso", JOptionPane.WARNING_MESSAGE);
				handler.openCertSelectFrame(true);
			}

			// The update check runs after the first-run prompt has been dismissed and before any
			// -open file is verified.
			AutoUpdate.checkForUpdate();

			if (file != null) {
				try {
					File open = new File(file);
					// Only an existing, readable file is checked. Any failure is printed and the
					// window stays open.
					if (open.exists() && open.canRead())
						handler.verificarAssinaturaCAdES(open, handler.getProtocolo(open));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			// Nothing is rethrown, so main's catch never sees these failures, and the window may
			// be left partly built.
			logger.error("Erro ao iniciar o Assinador", e);
		}
	}

	/**
	 * Separators split the toolbar into four groups: project editing, settings, signing and the
	 * clock.
	 */
	private JToolBar getToolbar() {
		btNovo = createButton("Novo", icons.btNovoProjeto);
		btNovo.setToolTipText("Novo projeto de assinatura digital");
		btNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				handler.novoProjeto();
			}
		});
		btIncluirArquivos = createButton("Incluir Arquivos", icons.btIncluirArquivos);
		btIncluirArquivos.setToolTipText("Adiciona os arquivos selecionados no projeto de assinatura digital");
		btIncluirArquivos.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				handler.adicionaSelecionados();
			}
		});
		// This uses the same action as Incluir Arquivos. The chooser accepts files and
		// directories, so one adicionaSelecionados call covers both.
		btIncluirPasta = createButton("Incluir Pasta", icons.btIncluirPasta);
		btIncluirPasta.setToolTipText("Adiciona todos os arquivos da pasta selecionada no projeto de assinatura digital");
		btIncluirPasta.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				handler.adicionaSelecionados();
			}
		});
		btRemoverArquivo = createButton("Remover", icons.btRemoverArquivo);
		btRemoverArquivo.setToolTipText("Remove os arquivos selecionados do projeto de assinatura digital");
		btRemoverArquivo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				handler.removerArquivosSelecionados();
			}
		});
		JButton btConfig = createButton("Configurações", icons.btConfig);
		btConfig.setToolTipText("Configurações do assinador digital");
		btConfig.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				handler.openConfigFrame();
			}
		});
		JButton btSelecionarCertificado = createButton("Certificado", icons.btSelecionarCertificado);
		btSelecionarCertificado.setToolTipText("Seleciona o certificado digital padrão para a assinatura");
		btSelecionarCertificado.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				handler.openCertSelectFrame(false);
			}
		});
		btAssinar = createButton("Assinar", icons.btAssinar);
		btAssinar.setToolTipText("Assina os arquivos adicionados no projeto de assinatura digital");
		btAssinar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				handler.assinar();
			}
		});
		btVerificarAssinatura = createButton("Verificar", icons.btVerificarAssinatura);
		btVerificarAssinatura.setToolTipText("Verifica a assinatura digital do arquivo selecionado");
		btVerificarAssinatura.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				handler.verificarAssinatura();
			}
		});
		// This calls this class's sincronizar rather than the handler's, so a successful sync also
		// shows the adjusted time.
		JButton btSincronizar = createButton("Sincronizar", icons.btSincronizarHora);
		btSincronizar.setToolTipText("Inicia sincronismo de data e hora");
		btSincronizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				sincronizar();
			}
		});

		JToolBar toRet = new JToolBar();
		toRet.setFloatable(false);
		toRet.add(btNovo);
		toRet.add(btIncluirArquivos);
		toRet.add(btIncluirPasta);
		toRet.add(btRemoverArquivo);
		toRet.addSeparator();
		toRet.add(btConfig);
		toRet.add(btSelecionarCertificado);
		toRet.addSeparator();
		toRet.add(btAssinar);
		toRet.add(btVerificarAssinatura);
		toRet.addSeparator();
		toRet.add(btSincronizar);
		return toRet;
	}

	/**
	 * The chooser is shown whole, without its approve and cancel buttons. An approve on a single
	 * signature opens its verification; any other approve adds the selection to the project.
	 */
	private JPanel getFileChooser() {
		// A directory saved from an earlier session is where the chooser opens.
		fileChooser = new JFileChooser(config.lastDir);
		fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		fileChooser.setMultiSelectionEnabled(true);
		// With the buttons hidden, an approve can still come from inside the chooser, for example
		// a double-click on a file.
		fileChooser.setControlButtonsAreShown(false);
		fileChooser.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Cancel and every other command are ignored, so only an approve changes the focus
				// flag or acts.
				if (!JFileChooser.APPROVE_SELECTION.equals(e.getActionCommand()))
					return;

				lastFocusInFileChooser = true;
				File[] selecteds = fileChooser.getSelectedFiles();
				// Only a single selection can open a verification. Selecting two signature files,
				// for example, adds both to the project instead.
				if (selecteds != null && selecteds.length == 1 && QuavovanSignerAppHandler.isAssinatura(selecteds[0]))
					handler.verificarAssinatura();
				else
					handler.adicionaSelecionados();
			}
		});
		// The chooser fires property changes for many properties, including the directory and the
		// selection. Each one stores lastDir and refreshes the buttons.
		fileChooser.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				lastFocusInFileChooser = true;
				// The current directory is kept so the next start opens there.
				config.lastDir = fileChooser.getCurrentDirectory().toString();
				handler.verificaBotoes();
			}
		});

		JPanel toRet = new JPanel(new BorderLayout());
		toRet.add(fileChooser, BorderLayout.CENTER);
		return toRet;
	}

	/**
	 * The table is built directly on projectData; the handler changes that vector and then hides
	 * and shows the table to repaint it.
	 */
	private JScrollPane getProject() {
		Vector<String> columnName = new Vector<String>();
		columnName.add("Nome do Arquivo");
		columnName.add("Caminho Completo");
		columnName.add("Tamanho");
		columnName.add("Modificado");
		columnName.add("Status Assinatura");
		// Each row vector in projectData must follow this column order, because the table reads
		// its cells by position.
		projectTable = new JTable(projectData, columnName);
		projectTable.setFillsViewportHeight(true);
		// Resizing the window or one column spreads the change across all five columns.
		projectTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		projectTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Any selection change, including clearing the selection, marks the table as the
				// source of the selected file.
				lastFocusInFileChooser = false;
				handler.verificaBotoes();
			}
		});
		return new JScrollPane(projectTable);
	}

	private JMenuBar createMenuPrincipal() {
		JMenu menuArquivo = new JMenu("Arquivo");
		JMenu menuOpcoes = new JMenu("Opções");
		JMenu menuAssinatura = new JMenu("Assinatura");
		// Assinatura uses N because A is already taken by Arquivo.
		menuArquivo.setMnemonic(KeyEvent.VK_A);
		menuOpcoes.setMnemonic(KeyEvent.VK_O);
		menuAssinatura.setMnemonic(KeyEvent.VK_N);

		subMenuNovoProjeto = new JMenuItem("Novo Projeto", icons.Novo);
		subMenuAdicionarPasta = new JMenuItem("Adicionar Pasta", icons.SetaBaixo);
		subMenuAdicionarArquivo = new JMenuItem("Adicionar Arquivo", icons.SetaBaixo);
		subMenuAdicionarTodosArquivos = new JMenuItem("Adicionar Todos Arquivos", icons.SetaBaixo);
		subMenuRemoverArquivo = new JMenuItem("Remover Arquivo", icons.Xis);
		subMenuRemoverArquivosAssinados = new JMenuItem("Remover Arquivos Assinados", icons.Xis);
		JMenuItem subMenuSair = new JMenuItem("Sair", icons.Sair);
		subMenuNovoProjeto.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				handler.novoProjeto();
			}
		});
		// One shared listener serves all three items, so each adds whatever is currently selected
		// in the chooser.
		ActionListener adiciona = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				handler.adicionaSelecionados();
			}
		};
		subMenuAdicionarPasta.addActionListener(adiciona);
		subMenuAdicionarArquivo.addActionListener(adiciona);
		subMenuAdicionarTodosArquivos.addActionListener(adiciona);
		subMenuRemoverArquivo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				handler.removerArquivosSelecionados();
			}
		});
		subMenuRemoverArquivosAssinados.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				handler.removerArquivosAssinados();
			}
		});
		subMenuSair.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				handler.sair();
			}
		});
		menuArquivo.add(subMenuNovoProjeto);
		menuArquivo.addSeparator();
		menuArquivo.add(subMenuAdicionarPasta);
		menuArquivo.add(subMenuAdicionarArquivo);
		menuArquivo.add(subMenuAdicionarTodosArquivos);
		menuArquivo.addSeparator();
		menuArquivo.add(subMenuRemoverArquivo);
		menuArquivo.add(subMenuRemoverArquivosAssinados);
		menuArquivo.addSeparator();
		menuArquivo.add(subMenuSair);

		JMenuItem subMenuConfiguracoes = new JMenuItem("Configurações", icons.Config);
		// Both items of the Opções menu use the same Config icon.
		JMenuItem subMenuSincronizar = new JMenuItem("Iniciar Sincronismo de Data/Hora", icons.Config);
		subMenuConfiguracoes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				handler.openConfigFrame();
			}
		});
		subMenuSincronizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				sincronizar();
			}
		});
		menuOpcoes.add(subMenuConfiguracoes);
		menuOpcoes.add(subMenuSincronizar);

		subMenuAssinarDigitalmente = new JMenuItem("Assinar Digitalmente", icons.QuavovanIcon2);
		subMenuVerificarAssinatura = new JMenuItem("Verificar Assinatura", icons.Novo);
		JMenuItem subMenuSelecionarCertificado = new JMenuItem("Selecionar Certificado Digital Padrão", icons.Cert);
		subMenuAssinarDigitalmente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				handler.assinar();
			}
		});
		subMenuVerificarAssinatura.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				handler.verificarAssinatura();
			}
		});
		subMenuSelecionarCertificado.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				handler.openCertSelectFrame(false);
			}
		});
		menuAssinatura.add(subMenuAssinarDigitalmente);
		menuAssinatura.add(subMenuVerificarAssinatura);
		menuAssinatura.addSeparator();
		menuAssinatura.add(subMenuSelecionarCertificado);

		JMenuBar mainMenu = new JMenuBar();
		mainMenu.add(menuArquivo);
		mainMenu.add(menuOpcoes);
		mainMenu.add(menuAssinatura);
		return mainMenu;
	}

	/**
	 * Shows the adjusted clock when a server answered.
	 */
	private void sincronizar() {
		// lastDifNtpTime is added to the local time in milliseconds. With an offset of 1500, the
		// message shows a time 1.5 seconds ahead of the machine clock. No message appears when
		// handler.sincronizar returns false.
		if (handler.sincronizar())
			handler.showMessage("O relógio da aplicação está ajustado para " + new Date(new Date().getTime() + config.lastDifNtpTime) + ".", "Data e Hora", JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Text and image together, so the button reads the same with or without its image.
	 */
	private static JButton createButton(String text, ImageIcon icon) {
		// A null icon gives a button with text only, so a missing image does not stop the toolbar
		// from being built.
		return icon == null ? new JButton(text) : new JButton(text, icon);
	}

	public static void main(String[] args) {
		try {
			String file = null;
			if (args != null) {
				// Example: "-open a.p7s -open b.p7s" opens b.p7s. A trailing "-open" with no
				// argument after it is ignored, because the bounds check fails.
				for (int i = 0; i < args.length; i++) {
					// Each -open takes the next argument as the path, and the last one wins.
					if (args[i].equals("-open") && i + 1 < args.length)
						file = args[i + 1];
				}
			}
			// The window is built on the thread that calls main, not through
			// SwingUtilities.invokeLater.
			new QuavovanSignerApp(file);
		} catch (Exception e) {
			// The constructor catches the exceptions from its own body, so this sees only those
			// thrown before that try runs, such as from the JFrame constructor or from field
			// initialisation.
			e.printStackTrace();
		}
	}
}
