/*
 * Builds the main Swing window of a desktop document signer: a file chooser, a project table, a
 * toolbar, menus, a status bar and an optional tray icon. Files taken from the chooser go into two
 * parallel vectors, one holding table rows and one holding File objects, and these must stay
 * index-aligned. assinar signs every collected file with the certificate whose encoded public key
 * is stored in config, then rebuilds the rows so the status column shows the new signatures.
 * verificaBotoes recomputes which controls are enabled after each selection or project change. The
 * shared QuavovanSignerConfig is written by menu actions and saved by sair before the process
 * exits.
 */
package br.com.garvirio.Quavovan;

import br.com.garvirio.Quavovan.icons.LoadIcons;
import br.com.garvirio.Quavovan.layout.config.QuavovanSignerConfig;
import br.com.garvirio.Quavovan.sign.QuavovanSigner;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.content.FileContent;
import br.com.garvirio.ICPBravo.cms.content.HexContent;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.JKSManager;
import br.com.garvirio.ICPBravo.manager.WindowsMYManager;
import br.com.garvirio.ICPBravo.ntp.NtpClient;
import br.com.garvirio.ICPBravo.util.Arrays;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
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
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;

public class QuavovanSignerMainPanel extends JPanel{

	private static final long serialVersionUID = 9119966275451864223L;
	/**
	 * Owning window, kept so the tray icon's "Mostrar" action can bring it back to the front.
	 */
	JFrame frame;
	
	/**
	 * Static icon set shared by every instance and by the static createButton helper; any null
	 * icon makes createButton fall back to a text-only button.
	 */
	public static LoadIcons icons = new LoadIcons();
	public ImageIcon getAppIcon(){
		return icons.QuavovanIcon2;
	}
	/**
	 * Base width in pixels for the toolbar, header, status bar and the non-Windows chooser strip;
	 * only preferred, minimum or maximum sizes use it.
	 */
	private static int larguraInicial  = 600;
	
	/**
	 * Shown as the tray icon's tooltip.
	 */
	public static final String title = "Assinador Digital Registral de Documentos Eletrônicos";
	
	/**
	 * Loaded in the constructor before any panel is built, because the chooser, the file filter
	 * and verificaBotoes all read it.
	 */
	public QuavovanSignerConfig config;	
	
	/**
	 * Tells getArquivoSelecionado which component the user touched last: the chooser's listeners
	 * set it to true and the table's selection listener sets it to false.
	 */
	private boolean 		lastFocusInChooseFile = false;
	/**
	 * Rows backing projectTable, with five cells each (name, path, size, date, status). The JTable
	 * is built on this same vector, so changes to it appear in the table after a repaint.
	 */
	private Vector<Vector<Object>>	projectData  = new Vector<Vector<Object>>();
	/**
	 * Row i of projectData always describes projectFiles.get(i); every add, remove and clear
	 * touches both vectors so the indices stay aligned.
	 */
	private Vector<File>	projectFiles = new Vector<File>();
	
	private JTable 				projectTable     ;
	private JFileChooser		fileChooser      ;
	private JMenuBar			mainMenu         ;

	private JButton				 btnNovo          ;
	private JButton				 btnAdiciona1     ;
	private JButton				 btnAdicionaN     ;
	private JButton				 btnAdicionaTodos ;
	private JButton				 btnRemove        ;
	private JButton				 btnDelete        ;
	private JButton				 btnConfig        ;	
	/**
	 * Created here and again in getToolbar; the toolbar and the listeners use the instance made in
	 * getToolbar.
	 */
	private JButton				 btnCert          = createButton("Selecionar Certificado", icons.BtnCert, true);
	private JButton				 btnAssinar       = createButton("Assinar Digitalmente" , icons.BtnQuavovan, true);
	private JButton				 btnVerificar     = createButton("Verificar Assinatura" , icons.BtnVerificar, true);
	private JButton				 btnSincronizar   ;
	private JButton				 btnEnviar        ;
	private JButton				 btnAjuda         ;
	private JMenuItem			subMenuNovoProjeto                 ;
	private JMenuItem			subMenuAdicionarPasta              ;
	private JMenuItem			subMenuAdicionarArquivo            ;
	private JMenuItem			subMenuAdicionarTodosArquivos      ;
	private JMenuItem			subMenuRemoverArquivo              ;
	private JMenuItem			subMenuRemoverArquivosAssinados    ;
	private JMenuItem			subMenuAssinarDigitalmente         ;
	private JMenuItem			subMenuVerificarAssinatura         ;
	private JCheckBoxMenuItem	subMenuDesativarSincronismo        ;
	private JCheckBoxMenuItem	subMenuExecutarSincronismoAoAssinar;
	
	/**
	 * Extension filter built in getFileChoser and attached to the chooser only at the end of the
	 * constructor.
	 */
	private FileFilter	ff;

	/**
	 * Assigned by getStatusBar at the start of the constructor; while it is still null,
	 * showMessage falls back to a modal dialog.
	 */
	JPanel		statusBar   ;
	
	/**
	 * Dialogs created lazily on first use and reused afterwards, so later openings show the same
	 * window with its current state.
	 */
	CertSelectFrame sf;
	SignVerifyFrame vf;
	ConfigFrame     cf;
	
	/**
	 * Returns the single selected file from whichever component had focus last, or null when
	 * nothing or more than one item is selected there. For example, two files picked in the
	 * chooser give null, so the verify and delete buttons stay disabled.
	 */
	private File getArquivoSelecionado(){
		if(lastFocusInChooseFile){
			File[] selecteds = fileChooser.getSelectedFiles();
			if(selecteds != null && selecteds.length == 1){
				return selecteds[0];
			}			
		} else {
			int[]  projectSels     = projectTable.getSelectedRows(); 
			// The size check prevents indexing into projectFiles when the table is empty while a
			// stale selection remains.
			if(projectData.size() > 0 && projectSels != null && projectSels.length == 1){
				return projectFiles.get(projectTable.getSelectedRows()[0]);
			}			
		}
		return null;
	}
	
	/**
	 * Turns the selected file into the file to verify. A ".p7s" file is returned as is; a file
	 * with a sibling "<name>.p7s" returns that sibling; a PDF returns itself for embedded
	 * verification; anything else returns null. For example, selecting "/d/a.txt" next to an
	 * existing "/d/a.txt.p7s" yields "/d/a.txt.p7s".
	 */
	private File getAssinaturaSelecionada(){
		File file = getArquivoSelecionado();
		if(isAssinatura(file)){
			return file;
		}
		if(temAssinatura(file)){
			return new File(file.getAbsolutePath() + ".p7s");
		}
		if(QuavovanSigner.isPDF(file)){
			return file;
		}
		return null;
	}
	
	/**
	 * Matches the four case variants of the ".p7s" suffix; null gives false.
	 */
	public static boolean isAssinatura(File file){
		return (file != null && (file.getName().endsWith(".p7s")
					|| file.getName().endsWith(".P7S")
					|| file.getName().endsWith(".P7s") 
					|| file.getName().endsWith(".p7S"))
				);
	}
	
	/**
	 * Detects a detached signature by checking for "<absolute path>.p7s" on disk; only the
	 * lowercase suffix is tried.
	 */
	public static boolean temAssinatura(File file){
		return (file != null && new File(file.getAbsolutePath() + ".p7s").exists());
	}
	
	/**
	 * Recomputes the enabled state of the toolbar buttons and menu items from the project
	 * contents, the chooser selection, the table selection and the default certificate. It reads
	 * fields set by createMenuPrincipal and getToolbar, so it can only run after both.
	 */
	private void verificaBotoes(){
		// Se possui projeto
		if(projectData.size() > 0){
			// Habilita botao de assinatura
			if(config.publicKeyDefault != null){
				btnAssinar               .setEnabled(true);
			} else {
				btnAssinar               .setEnabled(false);
			}
			subMenuAssinarDigitalmente         .setEnabled(true);
			btnNovo                  .setEnabled(true);
			subMenuNovoProjeto                 .setEnabled(true);
			subMenuRemoverArquivosAssinados    .setEnabled(true);
		} else {
			btnAssinar         .setEnabled(false);
			subMenuAssinarDigitalmente.setEnabled(false);
			btnNovo            .setEnabled(false);
			subMenuNovoProjeto           .setEnabled(false);
			subMenuRemoverArquivosAssinados.setEnabled(false);
		}
		// Adding the current folder is always allowed; single-file and all-files adding start
		// disabled and are switched on below from the chooser selection.
		btnAdicionaN                 .setEnabled(true);
		subMenuAdicionarPasta              .setEnabled(true);
		btnAdiciona1                 .setEnabled(false);
		subMenuAdicionarArquivo            .setEnabled(false);
		btnAdicionaTodos                 .setEnabled(false);
		subMenuAdicionarTodosArquivos      .setEnabled(false);
		// Se tiver selecionado arquivos no fileChooser
		File[] selecteds = fileChooser.getSelectedFiles();
		// Several selected items, or one plain file, enable the per-file add; one selected
		// directory enables the add-all action instead. For example, three chooser items take the
		// first branch whatever their type.
		if(selecteds != null && selecteds.length > 0){
			if(selecteds.length > 1){
				btnAdiciona1                 .setEnabled(true);
				subMenuAdicionarArquivo            .setEnabled(true);
			} else if(selecteds[0].isDirectory()){
				btnAdicionaTodos                 .setEnabled(true);
				subMenuAdicionarTodosArquivos      .setEnabled(true);
			} else {
				btnAdiciona1                 .setEnabled(true);
				subMenuAdicionarArquivo            .setEnabled(true);
			}
		} 
		btnVerificar               .setEnabled(false);
		btnDelete				   .setEnabled(false);
		// Verify and delete depend on getAssinaturaSelecionada, so they light up for a ".p7s"
		// file, a file with a sibling signature, or a PDF.
		File arqSelecionado = getAssinaturaSelecionada();
		if(arqSelecionado != null){
			btnVerificar                 .setEnabled(true);
			btnDelete					 .setEnabled(true);
		} 
		subMenuVerificarAssinatura   .setEnabled(false);
		
		int[]  projectSels     = projectTable.getSelectedRows(); 
		if(projectData.size() > 0 && projectSels != null && projectSels.length > 0){
			btnRemove                 .setEnabled(true);
			subMenuRemoverArquivo            .setEnabled(true);
			// Verifying from the menu needs exactly one table row, matching the single-selection
			// rule in getArquivoSelecionado.
			if (projectSels.length == 1){
				subMenuVerificarAssinatura   .setEnabled(true);
			}
		} else {
			btnRemove                 .setEnabled(false);
			subMenuRemoverArquivo            .setEnabled(false);
		}
		// The row vector is edited directly without table-model events, so hiding and showing the
		// table forces it to repaint with the current rows.
		projectTable.setVisible(false);
		projectTable.setVisible(true);
	}
	
	/**
	 * Saves config first because menu toggles and dialogs only change it in memory; the process
	 * then ends.
	 */
	public void sair(){
		config.save();
		System.exit(0);
	}
	
	/**
	 * Empties both parallel vectors together, then refreshes the controls and the chooser listing.
	 */
	private void novoProjeto(){
		projectData.clear();
		projectFiles.clear();
		verificaBotoes();
		refreshFileChooser();
	}
	
	private void adiciona1(){
		adicionaSelecionados();
	}
	
	/**
	 * Adds the chooser's current directory; adiciona recurses through every subdirectory, so the
	 * whole tree below it is added.
	 */
	private void adicionaN(){
		adiciona(new File(fileChooser.getCurrentDirectory().toString()), 0);
	}
	
	/**
	 * Takes the same path as adiciona1, and a selected directory is expanded recursively by
	 * adiciona.
	 */
	private void adicionaTodos(){
		adicionaSelecionados();
	}
	
	/**
	 * Removes rows from the highest selected index down, so earlier removals do not shift rows
	 * still to be removed. For selected rows [1, 3], row 3 goes first and then row 1; going upward
	 * would remove the row originally at 4 instead of 3.
	 */
	private void removerArquivo(){
		int[]  projectSels     = projectTable.getSelectedRows(); 
		for(int a=projectSels.length-1;a>=0;a--){
			projectData.remove(projectSels[a]);
			projectFiles.remove(projectSels[a]);
		}
		verificaBotoes();
	}
	
	private void deleteArquivo(){
		
	}
	
	private void removerArquivosAssinados(){
		
	}
	
	private void config(){
		openConfigFrame();
	}
	
	private void selecionaCertificado(){
		openCertSelectFrame();
	}
	
	/**
	 * Clears both the key used to find the certificate and the CPF derived from it; callers
	 * refresh the buttons so signing is disabled afterwards.
	 */
	private void limpaCertificado(){
		config.publicKeyDefault = null;
		config.cpf = null;
	}
	
	/**
	 * Opens the Windows certificate store on Windows, or a JKS store elsewhere, reloads it and
	 * returns the first certificate whose encoded public key bytes equal config.publicKeyDefault.
	 * It returns null when no certificate matches or when loading throws, and the caller reports
	 * the missing certificate.
	 */
	private ICPBravoCertificate getCertificate(){
		ICPBravoManager mgr = null;
		try {
			if(isWindows()) {
	    		mgr = new WindowsMYManager();
			} else {
				mgr = new JKSManager();
			}
	    	mgr.reload();
	    	for(ICPBravoCertificate cert : mgr.getCertificates()){
	    		if(Arrays.areEqual(cert.getPublicKey().getEncoded(), config.publicKeyDefault)){
	    			return cert;
	    		}
	    	}
		} catch (Exception e) {
			System.out.println("Erro ao carregar certificados");
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Loads the CMS structure for a ".p7s" file or for a file with a sibling ".p7s", and returns
	 * null for any other file. When the signature carries no content, the matching data file is
	 * attached as content: for "/d/doc.pdf.p7s" the last four characters are cut to give
	 * "/d/doc.pdf".
	 */
	private CMSSignedData getCMSSignedData(File file) throws Exception{
		CMSSignedData cms = null;		
		if(isAssinatura(file)){
			cms = new CMSSignedData(new FileContent(file));
			if(cms.getData() == null){
				String dataFile = file.getAbsolutePath().substring(0, file.getAbsolutePath().length() - 4);
				cms.setData(new FileContent(dataFile));
				cms.setEncapsulate(true);
			}			
		} else if(temAssinatura(file)){
			cms = new CMSSignedData(new FileContent(new File(file.getAbsolutePath() + ".p7s")));
			if(cms.getData() == null){
				String dataFile = file.getAbsolutePath();
				cms.setData(new FileContent(dataFile));
				cms.setEncapsulate(true);
			}
		}		
		return cms;
	}
	
	/**
	 * Signs every project file with the default certificate and reports the count of successes in
	 * the status bar.
	 */
	private void assinar(){
		long startT = System.currentTimeMillis();
		// The optional NTP sync runs before any file is signed, so config.lastDifNtpTime is
		// refreshed first.
		if(config.executaSincronismoAoAssinar){
			sincronizar();
		}
		if(projectFiles.size() > 0){
			// The certificate is looked up once for the whole batch; without it nothing is signed.
			ICPBravoCertificate cert = getCertificate();
			if(cert == null){
				showMessage(true, "Não foi encontrado o certificado para realizar a assinatura. Verifique se o mesmo está conectado.", "Erro", JOptionPane.ERROR_MESSAGE);
				return;
			}			
			// Counts files whose signing call returned without throwing; a failing file is
			// reported and the loop moves on to the next one.
			int assinaturasOk = 0;			
			for(File file : projectFiles){
				try {
					// A PDF is signed as PAdES inside itself, any other file as CAdES beside it ("<name>.p7s").
					String signName = QuavovanSigner.getSignFileName(file, QuavovanSigner.isPDF(file), false);
					byte[] signature = null;
					if(!QuavovanSigner.isPDF(file)){
						signature =  QuavovanSigner.signCAdES(cert, file, config, null, null, null);
					} else {
						 QuavovanSigner.signPAdES(cert, file, config, null, null, null);
					}
					// Only the CAdES branch produces bytes here, so for a PDF nothing is written
					// by this method.
					if(signature != null) writeSignedFile(signName, signature);
					assinaturasOk++;
				} catch (Exception e) {
					String msg = e.getMessage();
					// A NegativeArraySizeException from the signer is reported to the user as a
					// failure to reach the timestamp server, in place of its own message.
					if(e instanceof NegativeArraySizeException){
						msg = "Não foi possível conectar ao servidor de carimbo de tempo";
					}
					e.printStackTrace();
					showMessage(true, "Erro ao realizar a assinatura de " + file.getAbsolutePath() + " \r\n" + msg, "Aviso", JOptionPane.INFORMATION_MESSAGE);
				}
			}
			long endT = System.currentTimeMillis();
			System.out.println("Assinou ["+assinaturasOk+"] arquivos em [" + (endT-startT) + "] ms.");
			if(assinaturasOk > 0){
				showMessage(false, assinaturasOk + " assinaturas realizadas com sucesso", "Aviso", JOptionPane.INFORMATION_MESSAGE);
			}
			// Rescans and rebuilds the rows so new ".p7s" files show in the chooser and the status
			// column is recomputed.
			refreshFileChooser();
			refreshProjectFiles();
		}
	}
	
	/**
	 * Any existing file at the output path is removed before the bytes are written, so a re-signed
	 * file replaces its previous signature.
	 */
	private void writeSignedFile(String signName, byte[] fileBytes) throws Exception{
		File outputFile = new File(signName);		
		ICPBravoUtil.removeIfExists(outputFile);			
		ICPBravoUtil.writeFile(outputFile, fileBytes);
	}

	/**
	 * Re-adds every project file from a copy of the list, recomputing each row's size, date and
	 * status while keeping the original file order. The copy is needed because adiciona appends to
	 * projectFiles while the loop runs.
	 */
	private void refreshProjectFiles(){
		Vector<File> filesCloned = (Vector<File>) projectFiles.clone();
		projectFiles.clear();
		projectData .clear();
		for(File f : filesCloned){
			adiciona(f, 0);
		}
		projectTable.setVisible(false);
		projectTable.setVisible(true);
	}
	
	/**
	 * Stores the offset of the NTP time from the local clock, in milliseconds, in config;
	 * getCurrentDate adds it back. For example, NTP reporting 10:00:05 while the local clock shows
	 * 10:00:00 stores 5000. Returns false and keeps the old offset when no server answers.
	 */
	private boolean sincronizar(){
		NtpClient ntp = getNtpClient();
		if(ntp != null){
			Date now = new Date();
			Date ntpDate = ntp.getRcvNtpTime().getDate();
			config.lastDifNtpTime = ntpDate.getTime() - now.getTime() ;
			return true;
		}
		return false;
	}
	
	public Date getCurrentDate(){
		return new Date(new Date().getTime() + config.lastDifNtpTime);
	}
	
	/**
	 * Tries ntpSrv1, then ntpSrv2, then ntpSrv3, each only after the previous one throws
	 * IOException. Returns null only when all three fail. Each host goes with its port field.
	 */
	private NtpClient getNtpClient(){
		try {
			// The address is the host and its port joined by a colon.
			return new NtpClient(config.ntpSrv1 + ":" + config.ntpPort1); 
		} catch (IOException e) {
			System.out.println("Erro de conexão - Tentativa 1 ["+config.ntpSrv1+"]");
			e.printStackTrace();
			try {
				return new NtpClient(config.ntpSrv2 + ":" + config.ntpPort2);
			} catch (IOException e1) {
				System.out.println("Erro de conexão - Tentativa 2 ["+config.ntpSrv2+"]");
				e1.printStackTrace();
				try {
					return new NtpClient(config.ntpSrv3 + ":" + config.ntpPort3);
				} catch (IOException e2) {
					System.out.println("Erro de conexão - Tentativa 3 ["+config.ntpSrv3+"]");
					e2.printStackTrace();
					return null;
				}
			}
		}
	}
	
	private void enviar(){
		
	}
	
	/**
	 * Normalizes the URL and launches an external browser executable at a fixed Windows path. A
	 * failure is shown only in the status bar, with no dialog.
	 */
	private void mostraUrl(String url){
		try {
			url = URLCaracteresInvalidos(url);
			ICPBravoUtil.exec("\\Program Files\\Internet Explorer\\iexplore.exe " + url);
    	} catch(Exception e) {
    		showMessage(false, "Erro ao acessar " + url + "\r\n" + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
    	}
	}
	
	// Troca barras invertidas por "/" e espacos por "%20"
	public static String URLCaracteresInvalidos(String URL) {
		// Walks the string one character at a time; for example "C:\docs\a b.html" becomes
		// "C:/docs/a%20b.html". An empty string yields an empty result.
		StringBuilder result = new StringBuilder();
	    StringCharacterIterator iterator = new StringCharacterIterator(URL);
	    char character = iterator.current();
	    while (character != CharacterIterator.DONE){
	      if (character == '\\') {
	        result.append("/"); 
	      } else if (character == ' ') {
	        result.append("%20");
	      } else {
	        result.append(character);
	      }
	      character = iterator.next();
	    }
	    return result.toString();
	}
	
	private void help(){
		mostraUrl("http://help.signer.example:8080/help");
	}
	
	private void sobre(){

	}
	
	/**
	 * Adds every item currently selected in the chooser, expanding directories, then refreshes the
	 * controls once at the end.
	 */
	private void adicionaSelecionados(){
		File[] selecteds = fileChooser.getSelectedFiles();
		for(File selected : selecteds){
			adiciona(selected, 0);
		}
		verificaBotoes();
	}
	
	/**
	 * Recursively walks directories and appends one row per regular file. level only increases on
	 * the way down and does not change the result.
	 */
	private void adiciona(File file, int level){
		if(file.isDirectory()){
			// listFiles can return null, for example for an unreadable directory, so such a
			// directory is skipped.
			if(file.listFiles() != null){
				for(File selected : file.listFiles()){
					adiciona(selected, level+1);
				}
			}
		} else {
			Vector<Object> data = new Vector<Object>();
			data.add(file.getName());
			data.add(file.getAbsolutePath());
			data.add(file.length());
			data.add(new Date(file.lastModified()));
			// Status text: a ".p7s" file is labeled as a signature, a file with a sibling ".p7s"
			// or a PDF with an embedded signature as signed, and anything else gets an empty
			// string.
			if(isAssinatura(file)){
				data.add("Assinatura Digital");
			} else if(temAssinatura(file)){
				data.add("Assinado Digitalmente");
			} else if(QuavovanSigner.isPDF(file) && QuavovanSigner.hasPAdESSignature(file)){
				data.add("Assinado Digitalmente");
			} else {
				data.add("");
			}
			// Vector equality compares cell by cell, so a file already in the project is skipped
			// even when its size or date changed. The projectFiles check catches that case, and
			// both vectors gain an entry together or not at all.
			if(!projectData.contains(data) && !projectFiles.contains(file)){
				projectData.add(data);
				projectFiles.add(file);
			}
		}
	}
	
	/**
	 * Builds the whole window in dependency order: status bar, config, optional clock sync, the
	 * panels, the menus, and finally the button states and the file filter.
	 */
	public QuavovanSignerMainPanel(JFrame frame) throws ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException{
		this.frame = frame;
		// Created first so that showMessage uses the status bar instead of dialogs for anything
		// reported during construction.
		JPanel pnStatus = getStatusBar();
		// Carregar configurações
		config = QuavovanSignerConfig.read();
		// The startup sync runs before the panels are built, using the NTP servers from the loaded
		// config.
		if(!config.desativaSincronismo){
			sincronizar();
		}
		// Criar layout principal
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.setAlignmentX(Component.LEFT_ALIGNMENT);
		// Obter paineis
		JPanel fileChoser      =  getFileChoser();
		JPanel projectArea     =  getProject();
		// Atribuir alturas preferidas
		fileChoser             .setPreferredSize(new Dimension(900, 290));
		projectArea            .setPreferredSize(new Dimension(900, 250));
		// Criar layout
		JSplitPane headerAndToolbar = new JSplitPane(JSplitPane.VERTICAL_SPLIT, getHeader(), getToolbar());
		// The fixed split panes are disabled so their dividers cannot move; only the divider
		// between the chooser and the project table stays draggable.
		headerAndToolbar       .setEnabled(false);
		headerAndToolbar	   .setContinuousLayout(true);
		JSplitPane fileChooserAndProject = new JSplitPane(JSplitPane.VERTICAL_SPLIT, fileChoser, projectArea);
		fileChooserAndProject  .setContinuousLayout(true);
		JSplitPane all      = new JSplitPane(JSplitPane.VERTICAL_SPLIT, headerAndToolbar, fileChooserAndProject );
		all                    .setEnabled(false);
		all                    .setContinuousLayout(true);
		JSplitPane all2    = new JSplitPane(JSplitPane.VERTICAL_SPLIT, all, pnStatus);
		all2               .setEnabled(false);
		all2               .setContinuousLayout(true);
		this.add(all2);
		// Criar menu
		createMenuPrincipal();
		// Habilita e desabilita botões conforme configuração inicial
		verificaBotoes();
		// Atribuir filtro de extensão de arquivos
		fileChooser.setFileFilter(ff);
		// Recarregar visualização do fileChooser
		refreshFileChooser();
	}

	/**
	 * Treats the installation as configured once an organization name has been stored, which
	 * concluiConfig requires.
	 */
	public boolean isConfigured(){
		return (this.config.organizacao != null);
	}

	/**
	 * Builds the project table on projectData itself, so edits to that vector change the rows
	 * shown.
	 */
	private JPanel getProject(){
		Vector<String> columnName = new Vector<String>();
		columnName.add("Nome do Arquivo");
		columnName.add("Caminho Completo");
		columnName.add("Tamanho");
		columnName.add("Modificado");
		columnName.add("Status Assinatura");
		projectTable = new JTable(projectData, columnName);
		projectTable.setFillsViewportHeight(true);
		projectTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		projectTable.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent arg0){
				// Any table selection makes the table the source for getArquivoSelecionado and
				// refreshes the controls.
				lastFocusInChooseFile = false;
				verificaBotoes();
			}
		});
		JPanel toRet = new JPanel();
		toRet.setLayout(new BoxLayout(toRet, BoxLayout.Y_AXIS));
		// The header is added on its own as well as inside the scroll pane; BoxLayout ignores the
		// BorderLayout constraint values.
		toRet.add(projectTable.getTableHeader(), BorderLayout.PAGE_START);
		toRet.add(new JScrollPane(projectTable), BorderLayout.CENTER);
		return toRet;
	}
	
	/**
	 * Builds the multi-select chooser that starts at the last used directory, attaches its
	 * listeners, defines the extension filter and repackages the chooser's internal parts into a
	 * custom panel.
	 */
	private JPanel getFileChoser(){
		fileChooser = new JFileChooser(config.lastDir);
		fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		fileChooser.setMultiSelectionEnabled(true);
		fileChooser.addActionListener(new ActionListener(){
			public void actionPerformed(java.awt.event.ActionEvent evt){
				lastFocusInChooseFile = true;
				// Only an approve action (double-click or Enter) acts; other chooser commands just
				// mark the chooser as the last focus.
				if(!JFileChooser.APPROVE_SELECTION.equals(evt.getActionCommand())){
					return;
				}
				File[] selecteds = fileChooser.getSelectedFiles();
				// Approving exactly one ".p7s" file opens its verification; any other approval
				// adds the selection to the project.
				if(selecteds != null && selecteds.length == 1	
					&& (selecteds[0].getName().endsWith(".p7s")
					|| selecteds[0].getName().endsWith(".P7S")
					|| selecteds[0].getName().endsWith(".P7s") 
					|| selecteds[0].getName().endsWith(".p7S"))){
					verificarAssinaturaCAdES(selecteds[0]);										
				} else {
					adiciona1();
				}				
			}
		});
		fileChooser.addPropertyChangeListener(new PropertyChangeListener(){
			public void propertyChange(PropertyChangeEvent evt){
				lastFocusInChooseFile = true;
				String prop = evt.getPropertyName();
				if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(prop) || JFileChooser.SELECTED_FILES_CHANGED_PROPERTY.equals(prop) || JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(prop)){

				}
				// Every chooser property change records the current directory in config, so the
				// next start opens there once sair saves it.
				config.lastDir = fileChooser.getCurrentDirectory().toString();
				verificaBotoes();
			}
		});
		fileChooser.addKeyListener(new KeyListener(){
			public void keyTyped(KeyEvent arg0){
			}
			public void keyReleased(KeyEvent arg0){
				System.out.println("Teclou " + arg0); 
			}
			public void keyPressed(KeyEvent arg0){
			}
		});
		ff = new FileFilter(){
			public String getDescription(){
				return null;
			}
			// Directories always pass so the user can navigate. With a filter set, a file passes
			// when its extension matches the filter text with "*." removed, ignoring case: a
			// filter of "*.TIF" becomes "tif" and accepts "scan.tif". A null filter accepts
			// everything.
			public boolean accept(File file){
				if(!file.isDirectory() && config.filtroExtensao != null){
					return ICPBravoUtil.fileExtension(file).toLowerCase().equals(config.filtroExtensao.replaceAll("\\*\\.", "").toLowerCase());
				}
				return true;
			}
		};
		JPanel toRet = new JPanel();
		if(isWindows()){
			toRet.setLayout(new BoxLayout(toRet, BoxLayout.X_AXIS));
		} else {
			toRet.setLayout(new BoxLayout(toRet, BoxLayout.Y_AXIS));
		}
		toRet.setAlignmentX(Component.CENTER_ALIGNMENT);
		toRet.setAlignmentY(Component.CENTER_ALIGNMENT);
		// Reuses the chooser's internal child components by index. The indices assume the look and
		// feel chosen by setLookAndFeel, which applies the same isWindows test.
		Component[] fsComponents = fileChooser.getComponents();
		if(isWindows()){
			// On Windows the first child goes in a narrow scroll pane on the left, and the second
			// child plus the second part of the third sit stacked on the right.
			JScrollPane sp = new JScrollPane(fsComponents[0]);
			sp.setMinimumSize(new Dimension(120, 0));
			sp.setMaximumSize(new Dimension(130, 2000));
			sp.setMaximumSize(new Dimension(120, 400));
			toRet.add(sp);
			JPanel right = new JPanel();
			right.setLayout(new BoxLayout(right, BoxLayout.Y_AXIS));
			right.add(fsComponents[1]);
			right.add(((JPanel)fsComponents[2]).getComponent(1));
			toRet.add(right);
		} else {
			// Elsewhere the first child becomes a fixed 30-pixel strip above the third child.
			fsComponents[0].setMinimumSize(new Dimension(      0, 30));
			fsComponents[0].setMaximumSize(new Dimension(   2000, 30));
			fsComponents[0].setPreferredSize(new Dimension(larguraInicial, 30));
			toRet.add(fsComponents[0]);
			toRet.add(fsComponents[2]);
		}
		return toRet;
	}
	
	/**
	 * Creates all toolbar buttons and wires each to its action method. Only the certificate, sign
	 * and verify buttons keep their text next to the icon, so the others rely on their tooltips.
	 */
	private JToolBar getToolbar(){
		JToolBar toRet;
		btnNovo          = createButton("Novo"                  , icons.BtnNovo, false);
		btnAdiciona1     = createButton("Adiciona"              , icons.BtnAdiciona1, false);
		btnAdicionaN     = createButton("Adiciona"              , icons.BtnAdicionaN, false);
		btnAdicionaTodos   = createButton("Adiciona"              , icons.BtnAdicionaTodos, false);
		btnRemove        = createButton("Remove"                , icons.BtnRemove, false);
		btnDelete        = createButton("Apagar"                , icons.BtnDelete, false);
		btnConfig        = createButton("Config"                , icons.BtnConfig, false);
		btnCert          = createButton("Selecionar Certificado", icons.BtnCert,   true);
		btnAssinar       = createButton("Assinar Digitalmente"  , icons.BtnQuavovan,  true);
		btnVerificar     = createButton("Verificar Assinatura"  , icons.BtnVerificar,  true);
		btnSincronizar   = createButton("Sincronizar"           , icons.BtnSincronizar, false);
		btnEnviar        = createButton("Enviar"                , icons.BtnEnviar, false);
		btnAjuda         = createButton("Ajuda"                 , icons.BtnAjuda, false);
		btnNovo       .setToolTipText("Novo projeto de assinatura digital");
		btnNovo       .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	novoProjeto();
		    }
		});
		btnAdiciona1   .setToolTipText("Adiciona os arquivos selecionados no projeto de assinatura digital");
		btnAdiciona1   .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	adiciona1();
		    }
		});
		btnAdicionaN   .setToolTipText("Adiciona todos os arquivos da pasta no projeto de assinatura digital");
		btnAdicionaN   .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	adicionaN ();
		    }
		});
		btnAdicionaTodos .setToolTipText("Adiciona todos os arquivos das subpastas no projeto de assinatura digital");
		btnAdicionaTodos .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	adicionaTodos ();
		    }
		});
		btnRemove       .setToolTipText("Remove o arquivo selecionado do projeto de assinatura digital");
		btnRemove      .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	removerArquivo();
		    }
		});
		btnDelete       .setToolTipText("Apaga o arquivo selecionado");
		btnDelete      .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	deleteArquivo();
		    }
		});
		btnConfig       .setToolTipText("Configurações de instalação do assinados digital");
		btnConfig      .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	config();
		    }
		});
		btnCert         .setToolTipText("Seleciona um certificado digital padrão para inicial a assinatura");
		btnCert        .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	selecionaCertificado();
		    }
		});
		btnAssinar      .setToolTipText("Assina os arquivos adicionados no projeto de assinatura digital");
		btnAssinar     .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	assinar();
		    }
		});
		btnVerificar    .setToolTipText("Verifica a assinatura digital do arquivo selecionado");
		btnVerificar   .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	verificarAssinatura();
		    }
		});
		btnSincronizar  .setToolTipText("Inicia sincronismo de data e hora");
		btnSincronizar .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	if(sincronizar()){
					showMessage(false, "O relógio da aplicação está ajustado para " + getCurrentDate() + ".\r\n", "Data e Hora", JOptionPane.INFORMATION_MESSAGE);
				}
		    }
		});
		btnEnviar       .setToolTipText("Envio de arquivos assinados digitalmente ao servidor do assinador digital");
		btnEnviar      .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	enviar();
		    }
		});
		btnAjuda        .setToolTipText("Abre a ajuda do assinador digital");
		btnAjuda       .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	help();
		    }
		});
		toRet = new JToolBar();
		toRet.setMinimumSize(new Dimension(      0, 30));
		toRet.setMaximumSize(new Dimension(   2000, 30));
		toRet.setPreferredSize(new Dimension(larguraInicial, 30));
		toRet.setFloatable(false);
		toRet.add(btnNovo);
		toRet.addSeparator();
		toRet.add(btnAdiciona1);
		toRet.add(btnAdicionaN);
		toRet.add(btnAdicionaTodos);
		toRet.addSeparator();
		toRet.add(btnRemove);
		toRet.addSeparator();
		toRet.add(btnConfig);
		toRet.addSeparator();
		toRet.add(btnCert);
		toRet.addSeparator();
		toRet.add(btnAssinar);
		toRet.addSeparator();
		toRet.add(btnVerificar);
		toRet.addSeparator();
		toRet.add(btnSincronizar);
		toRet.addSeparator();
		toRet.add(btnEnviar);
		toRet.addSeparator();
		toRet.add(btnAjuda);
		return toRet;
	}
	
	/**
	 * Places the main header image and then 1000 copies of the right-hand image, so the strip
	 * stays filled however wide the window is. Clicking anywhere on the header opens the registry
	 * site through mostraUrl.
	 */
	private JPanel getHeader(){
		Icon iconHeader        =      icons.HeaderQuavovan;
		Icon iconHeaderRight [];
		iconHeaderRight = new Icon[1];
		iconHeaderRight[0] =      icons.HeaderQuavovanRight;
		JPanel toRet = new JPanel();
		toRet.setLayout(new BoxLayout(toRet, BoxLayout.X_AXIS));		
		toRet.add(new JLabel(iconHeader));
		for(int a=0; a<1000; a++){
			JLabel labelHeaderRight = new JLabel(iconHeaderRight[0]);
			toRet.add(labelHeaderRight);
		}
		toRet.setPreferredSize(new Dimension(larguraInicial, 71));
		toRet.addMouseListener(new MouseListener(){
			public void mouseReleased(MouseEvent arg0){
			}
			public void mousePressed(MouseEvent arg0){
			}
			public void mouseExited(MouseEvent arg0){
			}
			public void mouseEntered(MouseEvent arg0){
			}
			public void mouseClicked(MouseEvent arg0){
				mostraUrl("http://www.registry.example/");
			}
		});
		return toRet;
	}
	
	/**
	 * Fixes the bar at 26 pixels high by giving it equal minimum, maximum and preferred sizes.
	 */
	private JPanel getStatusBar(){
		statusBar = new JPanel();		
		statusBar.setMinimumSize(new Dimension(larguraInicial, 26));
		statusBar.setMaximumSize(new Dimension(larguraInicial, 26));
		statusBar.setPreferredSize(new Dimension(larguraInicial, 26));
		statusBar.setAlignmentX(Component.LEFT_ALIGNMENT);
		statusBar.setAlignmentY(Component.BOTTOM_ALIGNMENT );
		return statusBar;
	}
	
	/**
	 * Reports a message in the status bar, with an error or info icon when one fits the type, or
	 * in a dialog when the bar does not exist yet. show also opens a modal dialog at once; for
	 * example assinar passes true for errors and false for its success count.
	 */
	public void showMessage(boolean show, String message, String title, int type){
		if(statusBar == null){
			JOptionPane.showMessageDialog(null, message, title, type);
		} else {
			Icon icone = null;
			switch(type){
			case JOptionPane.ERROR_MESSAGE:
				icone = icons.Error;
				break;
			case JOptionPane.INFORMATION_MESSAGE:
				icone = icons.Info;
				break;
			// Warning and plain messages get no icon and show as text only.
			default:
				break;
			}
			// Only the latest message is kept: the bar is emptied before the new label is added.
			statusBar.removeAll();
			JLabel lb;			
			if(icone == null){
				lb = new JLabel(message);
			} else {
				lb = new JLabel(message, icone, SwingConstants.LEFT);
			}
			lb.setMaximumSize(statusBar.getMaximumSize());
			lb.setPreferredSize(statusBar.getPreferredSize());
			lb.setAlignmentX(Component.LEFT_ALIGNMENT);
			lb.setAlignmentY(Component.TOP_ALIGNMENT);
			lb.addMouseListener(new MouseListener(){
				public void mouseReleased(MouseEvent arg0){					
				}
				public void mousePressed(MouseEvent arg0){					
				}
				public void mouseExited(MouseEvent arg0){					
				}
				public void mouseEntered(MouseEvent arg0){					
				}
				// Clicking the label repeats the message in a dialog and then clears the bar.
				public void mouseClicked(MouseEvent arg0){
					JOptionPane.showMessageDialog(null, message, title, type);
					statusBar.removeAll();
					statusBar.updateUI();
				}
			});
			statusBar.add(lb);
			statusBar.updateUI();
			if(show){
				JOptionPane.showMessageDialog(null, message, title, type);
			}
		}
	}

	/**
	 * Builds the menu bar; the item fields assigned here are also read by verificaBotoes and
	 * concluiConfig, so this must run before either of them.
	 */
	public void createMenuPrincipal(){
		Icon iconNovo          =      icons.Novo;
		Icon iconSetaBaixo     =      icons.SetaBaixo;
		Icon iconXis           =      icons.Xis;
		Icon iconSair          =      icons.Sair;
		Icon iconConfig        =      icons.Config;
		Icon iconQuavovan2        =      icons.QuavovanIcon2;
		Icon iconCert          =      icons.Cert;
		Icon iconLei           =      icons.Lei;
		Icon iconLink          =      icons.Link;
		Icon iconSobre         =      icons.Sobre;
		Icon iconAjuda         =      icons.Ajuda;
		Icon iconFiltrar       =      icons.Filtrar;
		JMenu menuArquivo         = new JMenu("Arquivo");
		JMenu menuOpcoes          = new JMenu("Opções");
		JMenu menuAssinatura      = new JMenu("Assinatura");
		JMenu menuLegislacao      = new JMenu("Legislação");
		JMenu menuICPBrasil       = new JMenu("ICP-Brasil");
		JMenu menuSincronismo     = new JMenu("Sincronismo");
		JMenu menuQuavovan           = new JMenu("ONR");
		JMenu menuAjuda           = new JMenu("Ajuda");
		menuArquivo       .setMnemonic(KeyEvent.VK_A);
		menuOpcoes        .setMnemonic(KeyEvent.VK_O);
		menuAssinatura    .setMnemonic(KeyEvent.VK_N);
		menuSincronismo   .setMnemonic(KeyEvent.VK_S);
		menuAjuda         .setMnemonic(KeyEvent.VK_J);
		subMenuNovoProjeto                  = new JMenuItem("Novo Projeto");
		subMenuAdicionarPasta               = new JMenuItem("Adicionar Pasta");
		subMenuAdicionarArquivo             = new JMenuItem("Adicionar Arquivo");
		subMenuAdicionarTodosArquivos       = new JMenuItem("Adicionar Todos Arquivos");
		subMenuRemoverArquivo               = new JMenuItem("Remover Arquivo");
		subMenuRemoverArquivosAssinados     = new JMenuItem("Remover Arquivos Assinados");
		JMenuItem       subMenuSair                        = new JMenuItem("Sair");
		subMenuNovoProjeto                  . setIcon(iconNovo);
		subMenuAdicionarPasta               . setIcon(iconSetaBaixo);
		subMenuAdicionarArquivo             . setIcon(iconSetaBaixo);
		subMenuAdicionarTodosArquivos       . setIcon(iconSetaBaixo);
		subMenuRemoverArquivo               . setIcon(iconXis);
		subMenuRemoverArquivosAssinados     . setIcon(iconXis);
		subMenuSair                         . setIcon(iconSair);
		subMenuNovoProjeto                  . addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	novoProjeto();
		    }
		});
		subMenuAdicionarPasta               . addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	adicionaN();
		    }
		});
		subMenuAdicionarArquivo             . addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	adiciona1();
		    }
		});
		subMenuAdicionarTodosArquivos       . addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	adicionaTodos();
		    }
		});
		subMenuRemoverArquivo               . addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	removerArquivo();
		    }
		});
		subMenuRemoverArquivosAssinados     . addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	removerArquivosAssinados();
		    }
		});
		subMenuSair                         . addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	sair();
		    }
		});
		menuArquivo        .add(subMenuNovoProjeto);
		menuArquivo        .addSeparator();
		menuArquivo        .add(subMenuAdicionarPasta);
		menuArquivo        .add(subMenuAdicionarArquivo);
		menuArquivo        .add(subMenuAdicionarTodosArquivos);
		menuArquivo        .addSeparator();
		menuArquivo        .add(subMenuRemoverArquivo);
		menuArquivo        .add(subMenuRemoverArquivosAssinados);
		menuArquivo        .addSeparator();
		menuArquivo        .add(subMenuSair);
		JMenuItem       subMenuConfiguracoesInstalacao    = new JMenuItem("Configurações de Instalação");
		JMenuItem       subMenuFiltraExtensoesDeArquivo   = new JMenuItem("Filtrar Extensões de Arquivo");
		JMenuItem       subMenuRemoverFiltroDeExtensao    = new JMenuItem("Remover Filtro de Extensão");
		JCheckBoxMenuItem       subMenuExcluirArquivosAssinadosAposAssinar = new JCheckBoxMenuItem("Excluir Arquivos Assinados Após Assinar");
		// The checkbox starts from the saved value and writes straight back into config when
		// toggled; it is only saved to disk by sair.
		subMenuExcluirArquivosAssinadosAposAssinar.setSelected(config.excluirAposAssinar); 
		subMenuConfiguracoesInstalacao        .setIcon(iconConfig);
		subMenuFiltraExtensoesDeArquivo       .setIcon(iconFiltrar);
		subMenuRemoverFiltroDeExtensao        .setIcon(iconXis);
		subMenuConfiguracoesInstalacao        .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	config();
		    }
		});
		subMenuFiltraExtensoesDeArquivo       .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	openFiltroExtensaoFrame();
		    }
		});
		subMenuRemoverFiltroDeExtensao        .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	limpaFiltroExtensao();
		    }
		});
		subMenuExcluirArquivosAssinadosAposAssinar.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent  p_Evento){
				config.excluirAposAssinar = subMenuExcluirArquivosAssinadosAposAssinar.isSelected();
			}
		});
		menuOpcoes         .add(subMenuConfiguracoesInstalacao);
		menuOpcoes         .addSeparator();
		menuOpcoes         .add(subMenuFiltraExtensoesDeArquivo);
		menuOpcoes         .add(subMenuRemoverFiltroDeExtensao);
		menuOpcoes         .addSeparator();
		menuOpcoes         .add(subMenuExcluirArquivosAssinadosAposAssinar);
		subMenuAssinarDigitalmente                        = new JMenuItem("Assinar Digitalmente");
		subMenuVerificarAssinatura                        = new JMenuItem("Verificar Assinatura");
		JMenuItem       subMenuSelecionarCertificadoPadrao            = new JMenuItem("Selecionar Certificado Digital Padrão");
		JMenuItem       subMenuLimparSelecaoCertificadoPadrao         = new JMenuItem("Limpar Seleção Certificado Digital Padrão");
		subMenuAssinarDigitalmente                        .setIcon(iconQuavovan2);
		subMenuVerificarAssinatura                        .setIcon(iconNovo);
		subMenuSelecionarCertificadoPadrao            .setIcon(iconCert);
		subMenuLimparSelecaoCertificadoPadrao         .setIcon(iconXis);
		subMenuAssinarDigitalmente                        .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	assinar();
		    }
		});
		subMenuVerificarAssinatura                        .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	verificarAssinatura();
		    }
		});
		subMenuSelecionarCertificadoPadrao            .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	selecionaCertificado();
		    }
		});
		subMenuLimparSelecaoCertificadoPadrao         .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		        Object[] options = {"Sim", "Não"}; 
		        // showOptionDialog returns the index of the chosen option, so 0 means "Sim". "Não"
		        // is preselected, and closing the dialog returns a negative value, which also
		        // leaves the certificate in place.
		        if(JOptionPane.showOptionDialog(null, "Deseja limpar o certificado selecionado ?", "Confirmação", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]) == 0){
		        	limpaCertificado();
		        	verificaBotoes();
		        }
		    }
		});
		menuAssinatura     .add(subMenuAssinarDigitalmente);
		menuAssinatura     .add(subMenuVerificarAssinatura);
		menuAssinatura     .addSeparator();
		menuAssinatura     .add(subMenuSelecionarCertificadoPadrao);
		menuAssinatura     .add(subMenuLimparSelecaoCertificadoPadrao);
		JMenuItem       subMenuMedidaProvisoria2200                   = new JMenuItem("Medida Provisória 2200-2");
		JMenuItem       subMenuLei8935                                = new JMenuItem("Lei 8935 de 18.11.1994");
		JMenuItem       subMenuLei6015                                = new JMenuItem("Lei 6015 de 31.12.1973");
		JMenuItem       subMenuLei11280                               = new JMenuItem("Lei 11.280 de 16.02.2006");
		subMenuMedidaProvisoria2200                       .setIcon(iconLei);
		subMenuLei8935                                    .setIcon(iconLei);
		subMenuLei6015                                    .setIcon(iconLei);
		subMenuLei11280                                   .setIcon(iconLei);
		subMenuMedidaProvisoria2200                       .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	mostraUrl("http://www.registry.example/assinador/legislacao/MP2200.html");
		    }
		});
		subMenuLei8935                                    .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	mostraUrl("http://www.registry.example/assinador/legislacao/8935.html");
		    }
		});
		subMenuLei6015                                    .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	mostraUrl("http://www.registry.example/assinador/legislacao/6015.html");
		    }
		});
		subMenuLei11280                                   .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	mostraUrl("http://www.registry.example/assinador/legislacao/11280.html");
		    }
		});
		menuLegislacao     .add(subMenuMedidaProvisoria2200);
		menuLegislacao     .add(subMenuLei8935);
		menuLegislacao     .add(subMenuLei6015);
		menuLegislacao     .add(subMenuLei11280);
		JMenuItem       subMenuITI                                    = new JMenuItem("Instituto Nacional de Tecnologia");
		JMenuItem       subMenuICPBrasil                              = new JMenuItem("Infra Estrutura de Chaves Públicas Brasileiras");
		JMenuItem       subMenuEstruturaDasAcsSubordinadas            = new JMenuItem("Estrutura da Autoridades Certificadoras Subordinadas");
		JMenuItem       subMenuICPCompliance                          = new JMenuItem("ICP Compliance");
		subMenuITI                                        .setIcon(iconLink);
		subMenuICPBrasil                                  .setIcon(iconLink);
		subMenuEstruturaDasAcsSubordinadas                .setIcon(iconLink);
		subMenuICPCompliance                              .setIcon(iconLink);
		subMenuITI                                        .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	mostraUrl("http://www.iti.gov.br/");
		    }
		});
		subMenuICPBrasil                                  .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	mostraUrl("http://www.icpbrasil.gov.br/");
		    }
		});
		subMenuEstruturaDasAcsSubordinadas                .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	mostraUrl("http://www.iti.gov.br/twiki/bin/view/Certificacao/EstruturaIcp");
		    }
		});
		subMenuICPCompliance                              .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	mostraUrl("http://www.vendor.example");
		    }
		});
		menuICPBrasil      .add(subMenuITI);
		menuICPBrasil      .add(subMenuICPBrasil);
		menuICPBrasil      .add(subMenuEstruturaDasAcsSubordinadas);
		menuICPBrasil      .add(subMenuICPCompliance);
		JMenuItem       subMenuIniciarSincronismo                     = new JMenuItem("Iniciar Sincronismo de Data/Hora");
		subMenuDesativarSincronismo                       = new JCheckBoxMenuItem("Desativar Sincronismo de Data/Hora");
		// Both sync checkboxes start from config and write back on each toggle; concluiConfig also
		// sets them when the configuration dialog finishes.
		subMenuDesativarSincronismo                       .setSelected(config.desativaSincronismo);
		subMenuExecutarSincronismoAoAssinar               = new JCheckBoxMenuItem("Executar Sincronismo ao Assinar Digitalmente");
		subMenuExecutarSincronismoAoAssinar               .setSelected(config.executaSincronismoAoAssinar);
		subMenuIniciarSincronismo                         .setIcon(iconConfig);
		subMenuIniciarSincronismo                         .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	sincronizar();
		    }
		});
		subMenuDesativarSincronismo                       .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	config.desativaSincronismo = subMenuDesativarSincronismo.isSelected();
		    }
		});
		subMenuExecutarSincronismoAoAssinar               .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	config.executaSincronismoAoAssinar = subMenuExecutarSincronismoAoAssinar.isSelected();
		    }
		});
		menuSincronismo    .add(subMenuIniciarSincronismo);
		menuSincronismo    .addSeparator();
		menuSincronismo    .add(subMenuDesativarSincronismo);
		menuSincronismo    .add(subMenuExecutarSincronismoAoAssinar);
		JMenuItem       subMenuSolicitarCertidao                      = new JMenuItem("Pedido de Certidão");
		subMenuSolicitarCertidao                          .setIcon(iconLink);
		subMenuSolicitarCertidao                          .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	mostraUrl("http://www.registry.example/");
		    }
		});
		menuQuavovan          .add(subMenuSolicitarCertidao);
		JMenuItem       subMenuAjuda                                  = new JMenuItem("Ajuda");
		JMenuItem       subMenuSobre                                  = new JMenuItem("Sobre o Assinador Digital");
		subMenuAjuda                                      .setIcon(iconAjuda);
		subMenuSobre                                      .setIcon(iconSobre);
		subMenuAjuda                                      .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	help();
		    }
		});
		subMenuSobre                                      .addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent  p_Evento){
		    	sobre();
		    }
		});
		menuAjuda          .add(subMenuAjuda);
		menuAjuda          .add(subMenuSobre);
		mainMenu = new JMenuBar();
		mainMenu           .add(menuArquivo);
		mainMenu           .add(menuOpcoes);
		mainMenu           .add(menuAssinatura);
		mainMenu           .add(menuLegislacao);
		mainMenu           .add(menuICPBrasil);
		mainMenu           .add(menuSincronismo);
		mainMenu           .add(menuQuavovan);
		mainMenu           .add(menuAjuda);
	}
	
	public JMenuBar getMenuPrincipal(){
		return mainMenu;
	}

	/**
	 * Adds a tray icon with "Mostrar" and "Sair" entries when the platform supports a system tray;
	 * otherwise nothing happens.
	 */
	public void createTrayIcon() {
		if (SystemTray.isSupported()) {
			
			// get the SystemTray instance
			SystemTray tray = SystemTray.getSystemTray();
			
			// create a popup menu
			PopupMenu popup = new PopupMenu("ONR");
	 
			// create menu item for the default action
			MenuItem abrir = new MenuItem("Mostrar");
			abrir.addActionListener(new ActionListener() {
	 
				public void actionPerformed(ActionEvent arg0) {
					// Hiding and then showing the frame brings it to the front, and setting the
					// state to NORMAL restores it if it was minimized.
					frame.setVisible(false);
					frame.setVisible(true);
					frame.setState(Frame.NORMAL);
				}
			});
			popup.add(abrir);
	 
			MenuItem sair = new MenuItem("Sair");
			sair.addActionListener(new ActionListener() {
	 
				public void actionPerformed(ActionEvent arg0) {
					sair();
				}
			});
			popup.add(sair);
	 
			// construct a TrayIcon
			TrayIcon trayIcon = new TrayIcon( icons.QuavovanIcon2.getImage(), title, popup);
	 
			// add the tray image
			try {
				// A failure to add the icon is only printed; the application keeps running without
				// it.
				tray.add(trayIcon);
			} catch (AWTException e) {
				e.printStackTrace();
			}
		}
	}
		
	/**
	 * The certificate dialog is built once with the shared config and shown again on later calls;
	 * creation or display errors are only printed.
	 */
	private void openCertSelectFrame(){
		try {
			if(sf == null){
				sf = new CertSelectFrame(null, config, false);
			}
			sf.showFrame();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resolves the selection through getAssinaturaSelecionada, then verifies a PDF's embedded
	 * signatures or otherwise a CMS signature file.
	 */
	protected void verificarAssinatura() {
		try {
			File assinatura = getAssinaturaSelecionada();
			if (QuavovanSigner.isPDF(assinatura)) {
				verificarAssinaturaPAdES(assinatura);
			} else {
				verificarAssinaturaCAdES(assinatura);
			}
		} catch (Exception e) {
			showMessage(true, "Erro ao tentar abrir pacote de assinatura\r\n " + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
	}
	
	/**
	 * Reuses one verification window for every check and shows it with the CMS structure loaded
	 * from the given file; failures go to the status bar and a dialog.
	 */
	protected void verificarAssinaturaCAdES(File p7s){
		try {
			if(vf == null){
				vf = new SignVerifyFrame(this);
			}
			vf.showFrame(QuavovanSigner.getCMSSignedData(p7s), p7s, null, null);
		} catch (Exception e) {
			showMessage(true, "Erro ao tentar abrir pacote de assinatura\r\n " + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
	}

	/**
	 * An empty or null list of embedded signatures is reported as a warning, and the verification
	 * window is not shown.
	 */
	protected void verificarAssinaturaPAdES(File pdf){
		try {
			if(vf == null){
				vf = new SignVerifyFrame(this);
			}
			List<CMSSignedData> cmsList = QuavovanSigner.getCMSSignedData(pdf);
			if(cmsList != null && !cmsList.isEmpty()){
				vf.showFrame(cmsList, pdf, null, null);
			} else {
				showMessage(true, "O PDF selecionado não possui assinaturas", "PAdES - Erro", JOptionPane.WARNING_MESSAGE);
			}
		} catch (Exception e) {
			showMessage(true, "Erro ao tentar abrir pacote de assinatura\r\n " + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
	}
	
	/**
	 * Creates the configuration dialog once with the shared config and shows it again on later
	 * calls.
	 */
	public void openConfigFrame(){
		try {
			if (cf == null){
				cf = new ConfigFrame(config);
			}
			cf.showFrame();
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Rescanning makes the chooser apply the current filter again and pick up newly written files.
	 */
	private void refreshFileChooser(){
		fileChooser.rescanCurrentDirectory();
	}
	
	/**
	 * A null filter makes ff accept every file.
	 */
	private void limpaFiltroExtensao(){
		config.filtroExtensao = null;
		refreshFileChooser();
	}
	
	private void openFiltroExtensaoFrame(){
		try {
			// The dialog starts with the current filter. Cancelling returns null, which clears the
			// filter just as limpaFiltroExtensao does.
			config.filtroExtensao = (String) JOptionPane.showInputDialog(this, "Informe a extensão dos arquivos que você deseja filtrar. Utilize *. a Extensão. EX.: *.tif", "Filtro de Extensão de Arquivos", JOptionPane.PLAIN_MESSAGE, null, null, config.filtroExtensao);
			refreshFileChooser();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Validates the configuration dialog's values and copies them into config, throwing with a
	 * user-facing message and leaving config unchanged when a rule fails. For example,
	 * politicaDefault 2 with an empty tstDefault throws. An empty key string keeps the previously
	 * stored key.
	 */
	public void concluiConfig(String nomeOrganizacao, String chaveCriptografica, boolean ativaSincronismo, boolean executarSincronismo, int ntpOption, String ntpSrv1, int ntpPort1, String ntpSrv2, int ntpPort2, String ntpSrv3, int ntpPort3, int politicaDefault, String tstDefault, boolean isAtached) throws Exception{
		if(nomeOrganizacao == null || nomeOrganizacao.length() == 0){
			throw new Exception("Não foi indicado o nome da organização");
		}
		if(politicaDefault > 0 && (tstDefault == null || tstDefault.length() == 0)){
			throw new Exception("Foi utilizada uma política de assinatura que exige carimbadora. Ou selecione outra política, ou selecione a carimbadora.");
		}
		if(chaveCriptografica != null && chaveCriptografica.length() > 0){
			config.chave = HexContent.decode(chaveCriptografica);
		}
		config.organizacao = nomeOrganizacao;
		// The dialog supplies "enable sync" while config stores "disable sync", so the flag is
		// inverted here and for the matching checkbox.
		config.desativaSincronismo = !ativaSincronismo;
		config.executaSincronismoAoAssinar = executarSincronismo;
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
		subMenuDesativarSincronismo.setSelected(!ativaSincronismo);
		subMenuExecutarSincronismoAoAssinar.setSelected(executarSincronismo);
	}

	/**
	 * Sets or clears the default signing certificate. A null certificate asks for confirmation:
	 * "Aceito" clears the stored certificate, while "Recuso" or closing the dialog throws so the
	 * caller can keep its selection open.
	 */
	public void setCertDefault(ICPBravoCertificate cert) throws Exception{
		if(cert == null){
			Object[] options = { "Aceito", "Recuso" };
	        if(JOptionPane.showOptionDialog(null, "Você não selecionou nenhum certificado. Deseja limpar o certificado selecionado ?", "Confirmação de certificado em branco", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]) != 0){
	        	throw new Exception("Certificado não selecionado");
	        } else {
	        	limpaCertificado();
	        }
		} else {
			config.publicKeyDefault = cert.getPublicKey().getEncoded();
			// The CPF is stored with its dots and hyphen removed, so "111.222.333-44" becomes
			// "11122233344".
			config.cpf = cert.getCPF().replaceAll("\\.", "").replaceAll("-", "");
		}
		verificaBotoes();
	}
	
	/**
	 * True when the os.name property contains "windows" in lower case or with a capital first
	 * letter; other spellings give false.
	 */
	public static boolean isWindows(){
		String osName = System.getProperty("os.name");
		System.out.println("Sistema operacional [" + osName + "]");
		if(osName.contains("windows") || osName.contains("Windows")){
			return true;
		} 
		return false;
	}
	
	/**
	 * The look and feel must be set before the panel is built, because getFileChoser reads the
	 * chooser's internal children by index.
	 */
	public static void setLookAndFeel() throws ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException{
		if(isWindows()){
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		} else {
			UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
		}
	}

	public JButton createButton(String alternativeText, ImageIcon icon, boolean forceText){
		return QuavovanSignerMainPanel.createButton(alternativeText, icon, forceText, this);
	}
	
	/**
	 * A null icon gives a text-only button; with an icon, forceText decides whether the text is
	 * shown next to it or dropped.
	 */
	public static JButton createButton(String alternativeText, ImageIcon icon, boolean forceText, Object obj){
		if(icon == null){
			return new JButton(alternativeText);
		} else if(forceText){
			return new JButton(alternativeText, icon);
		} else {
			return new JButton(icon);
		}
	}	
}
