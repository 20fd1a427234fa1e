/*
 * Builds a Swing settings window with two tabs and a Save/Cancel toolbar, and creates every input
 * widget inside the constructor through getMainPanel, getAvancado and getToolbar. Calling
 * showFrame afterwards copies the current values of the shared config object into those widgets
 * and makes the window visible. The three time-server radio buttons drive the server and port
 * fields: two of them fill in fixed hosts and lock the fields, and the third unlocks them for
 * manual entry. On Save the widget values are parsed and passed to concluiConfig, which validates
 * them and writes them into config before the window is disposed.
 */
package br.com.garvirio.Quavovan;

import br.com.garvirio.Quavovan.layout.config.QuavovanSignerConfig;
import br.com.garvirio.ICPBravo.cms.content.HexContent;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;

/**
 * Settings form that edits the QuavovanSignerConfig passed in. Save writes straight into that
 * object's fields; Cancel and closing the window leave it untouched.
 */
public class ConfigFrame extends JFrame
{
	private static final long serialVersionUID = 2631161284111425141L;
	/**
	 * Read from a static field of the main panel when the frame is built; it may be null, which is
	 * why the constructor checks it before setting the window icon.
	 */
	private ImageIcon certIcon = QuavovanSignerMainPanel.icons.BtnCert;
	private JTextField nomeOrganizacao;
	private JTextArea chaveCriptografica;
	private JCheckBox ativaSincronismo;
	private JCheckBox executarSincronismo;
	private JCheckBox atached;
	private JComboBox politicaDefault;
	private JTextField tst;
	
	private JRadioButton onOption;
	private JRadioButton quavovanOption;
	private JRadioButton userOption;
	private ButtonGroup ntpOption;
	private JTextField srv1;
	private JTextField portaSrv1;
	private JTextField srv2;
	private JTextField portaSrv2;
	private JTextField srv3;
	private JTextField portaSrv3;
	/**
	 * Reference supplied by the caller and shared with it; showFrame only reads it, and
	 * concluiConfig is the only place that writes to it.
	 */
	private QuavovanSignerConfig config;
	
	
	public ConfigFrame(QuavovanSignerConfig config)
	{
		super("Instalação do Assinador Digital Registral de Documentos Eletrônicos");
		this.config = config;
		Container cp = getContentPane();
		// JFrame's default close action only hides the window, so this listener disposes it
		// instead, releasing its native resources without touching config.
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				ConfigFrame.this.dispose();
			}
		});
		JPanel header = new JPanel();
		header.setLayout(new BoxLayout(header,BoxLayout.Y_AXIS));
		header.add(new JLabel(QuavovanSignerMainPanel.icons.HeaderConfig));
		
		JTabbedPane tab = new JTabbedPane();
		tab.addTab("Padrão", getMainPanel());
		tab.addTab("Avançadas", getAvancado());
		
		JPanel painel = new JPanel();
		painel.setLayout(new BoxLayout(painel,BoxLayout.Y_AXIS));
		// Two nested vertical splits stack header, tabs and toolbar; both are disabled so the user
		// cannot drag the dividers.
		JSplitPane sp1 = new JSplitPane(JSplitPane.VERTICAL_SPLIT,header,tab);
		sp1.setEnabled(false);
		JSplitPane sp2 = new JSplitPane(JSplitPane.VERTICAL_SPLIT,sp1,getToolbar());
		sp2.setEnabled(false);
		painel.add(sp2);
		
		cp.add(painel);
		if(certIcon != null)
		{
			this.setIconImage(certIcon.getImage());
		}
	}
	
	/**
	 * Assigns the nomeOrganizacao and chaveCriptografica fields as a side effect; showFrame and
	 * the Save handler rely on the constructor having run this first.
	 */
	private JPanel getMainPanel()
	{
		JPanel toRet = new JPanel();
		toRet.setLayout(new BoxLayout(toRet,BoxLayout.Y_AXIS));
		
		JPanel pn1 = new JPanel();
		pn1.setLayout(new BoxLayout(pn1,BoxLayout.Y_AXIS));
		pn1.add(new JLabel("Nome da Organização ou Usuário"));
		nomeOrganizacao = new JTextField();
		nomeOrganizacao.setMaximumSize(new Dimension(800,20));
		nomeOrganizacao.setMinimumSize(new Dimension(800,20));
		nomeOrganizacao.setPreferredSize(new Dimension(800,20));
		nomeOrganizacao.setAlignmentX(0f);

		pn1.add(nomeOrganizacao);
		pn1.setMaximumSize(new Dimension(800,40));
		pn1.setMinimumSize(new Dimension(800,40));
		pn1.setPreferredSize(new Dimension(800,40));
		toRet.add(pn1);
		
		JPanel pn2 = new JPanel();
		pn2.setLayout(new BoxLayout(pn2,BoxLayout.Y_AXIS));
		pn2.add(new JLabel("Chave Criptográfica: (Opcional)"));
		chaveCriptografica = new JTextArea();
		pn2.add(chaveCriptografica);
		pn2.setMaximumSize(new Dimension(800,220));
		pn2.setMinimumSize(new Dimension(800,220));
		pn2.setPreferredSize(new Dimension(800,220));
		toRet.add(pn2);
		
		return toRet;
	}
	
	/**
	 * The combo box is created with the raw JComboBox type, which is what the unchecked warning
	 * here refers to.
	 */
	@SuppressWarnings("unchecked")
	private JPanel getAvancado()
	{		
		JPanel pn1 = new JPanel();
		pn1.setAlignmentX(JPanel.RIGHT_ALIGNMENT);
		pn1.setLayout(new BoxLayout(pn1,BoxLayout.Y_AXIS));
		pn1.add(new JLabel("Sincronismo de Data e Hora"));
		pn1.setMaximumSize(new Dimension(800,40));
		pn1.setMinimumSize(new Dimension(800,40));
		pn1.setPreferredSize(new Dimension(800,40));
		
		JPanel pn2 = new JPanel();
		pn2.setAlignmentX(JPanel.RIGHT_ALIGNMENT);
		pn2.setLayout(new BoxLayout(pn2,BoxLayout.Y_AXIS));
		pn2.add(new JLabel("Configurações de Execução do Sincronismo de Data e Hora na Internet"));
		ativaSincronismo = new JCheckBox("Ativar Sincronismo de Data e Hora com os Servidores (Recomendado)");
		pn2.add(ativaSincronismo);
		executarSincronismo = new JCheckBox("Sempre Executar o Sincronismo ao Assinar (Recomendado)");
		pn2.add(executarSincronismo);
		pn2.setMaximumSize(new Dimension(800,80));
		pn2.setMinimumSize(new Dimension(800,80));
		pn2.setPreferredSize(new Dimension(800,80));
		
		JPanel pn3 = new JPanel();
		pn3.setAlignmentX(JPanel.RIGHT_ALIGNMENT);
		pn3.setLayout(new BoxLayout(pn3,BoxLayout.Y_AXIS));
		pn3.add(new JLabel("Servidores de Sincronismo de Data e Hora"));
		onOption = new JRadioButton("Usar Servidores do Observatório Nacional");
		quavovanOption = new JRadioButton("Usar Servidores de Data e Hora da Central Registral");
		userOption = new JRadioButton("Determinar os Servidores de Data e Hora Manualmente");
		
		// Fills in the fixed hosts before calling enableNtpFields, so any text the user typed is
		// overwritten and the fields are then locked.
		onOption.addActionListener(new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent event)
					{
						setONServers();
						enableNtpFields();
					}
				});
		quavovanOption.addActionListener(new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent event)
					{
						setQuavovanServers();
						enableNtpFields();
					}
				});
		// Only unlocks the fields and keeps their current text, so the hosts left by the
		// previously chosen option become the starting point for manual editing.
		userOption.addActionListener(new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent event)
					{
						enableNtpFields();
					}
				});
		
		JPanel pn3_0 = new JPanel();
		pn3_0.setAlignmentX(JPanel.RIGHT_ALIGNMENT);
		pn3_0.setLayout(new BoxLayout(pn3_0,BoxLayout.Y_AXIS));
		pn3_0.add(onOption);
		pn3_0.add(quavovanOption);
		pn3_0.add(userOption);
		// The group allows at most one of the three buttons to be selected; until showFrame
		// selects one, none is.
		ntpOption = new ButtonGroup();
		ntpOption.add(onOption);
		ntpOption.add(quavovanOption);
		ntpOption.add(userOption);
		
		JPanel pn3_1 = new JPanel();
		pn3_1.setAlignmentX(JPanel.RIGHT_ALIGNMENT);
		pn3_1.setLayout(new BoxLayout(pn3_1,BoxLayout.X_AXIS));
				
		JPanel pn3_1_srv = new JPanel();
		pn3_1_srv.setLayout(new BoxLayout(pn3_1_srv,BoxLayout.Y_AXIS));
		pn3_1_srv.add(new JLabel("Servidor Principal"));
		srv1 = new JTextField();
		srv1.setMaximumSize(new Dimension(500,40));
		pn3_1_srv.add(srv1);
		
		pn3_1.add(pn3_1_srv);
		
		JPanel pn3_1_porta = new JPanel();
		pn3_1_porta.setLayout(new BoxLayout(pn3_1_porta,BoxLayout.Y_AXIS));
		pn3_1_porta.add(new JLabel("Porta"));
		portaSrv1 = new JTextField();
		portaSrv1.setMaximumSize(new Dimension(200,40));
		pn3_1_porta.add(portaSrv1);
		
		pn3_1.add(pn3_1_porta);
		
		pn3_1.setMaximumSize(new Dimension(800,40));
	
		JPanel pn3_2 = new JPanel();
		pn3_2.setAlignmentX(JPanel.RIGHT_ALIGNMENT);
		pn3_2.setLayout(new BoxLayout(pn3_2,BoxLayout.X_AXIS));
				
		JPanel pn3_2_srv = new JPanel();
		pn3_2_srv.setLayout(new BoxLayout(pn3_2_srv,BoxLayout.Y_AXIS));
		pn3_2_srv.add(new JLabel("Servidor Secundário"));
		srv2 = new JTextField();
		srv2.setMaximumSize(new Dimension(500,40));
		pn3_2_srv.add(srv2);
		
		pn3_2.add(pn3_2_srv);
		
		JPanel pn3_2_porta = new JPanel();
		pn3_2_porta.setLayout(new BoxLayout(pn3_2_porta,BoxLayout.Y_AXIS));
		pn3_2_porta.add(new JLabel("Porta"));
		portaSrv2 = new JTextField();
		portaSrv2.setMaximumSize(new Dimension(200,40));
		pn3_2_porta.add(portaSrv2);
		
		pn3_2.add(pn3_2_porta);
		
		pn3_2.setMaximumSize(new Dimension(800,40));

		JPanel pn3_3 = new JPanel();
		pn3_3.setAlignmentX(JPanel.RIGHT_ALIGNMENT);
		pn3_3.setLayout(new BoxLayout(pn3_3,BoxLayout.X_AXIS));
				
		JPanel pn3_3_srv = new JPanel();
		pn3_3_srv.setLayout(new BoxLayout(pn3_3_srv,BoxLayout.Y_AXIS));
		pn3_3_srv.add(new JLabel("Servidor de Contingência"));
		srv3 = new JTextField();
		srv3.setMaximumSize(new Dimension(500,40));
		pn3_3_srv.add(srv3);
		
		pn3_3.add(pn3_3_srv);
		
		JPanel pn3_3_porta = new JPanel();
		pn3_3_porta.setLayout(new BoxLayout(pn3_3_porta,BoxLayout.Y_AXIS));
		pn3_3_porta.add(new JLabel("Porta"));
		portaSrv3 = new JTextField();
		portaSrv3.setMaximumSize(new Dimension(200,40));
		pn3_3_porta.add(portaSrv3);
		
		pn3_3.add(pn3_3_porta);
				
		pn3_3.setMaximumSize(new Dimension(800,40));
		
		
		pn3.add(pn3_0);		
		pn3.add(pn3_1);	
		pn3.add(pn3_2);
		pn3.add(pn3_3);
		pn3.setMaximumSize(new Dimension(800,330));
		pn3.setMinimumSize(new Dimension(800,330));
		pn3.setPreferredSize(new Dimension(800,330));
		
		JPanel pn4 = new JPanel();
		pn4.setAlignmentX(JPanel.RIGHT_ALIGNMENT);
		pn4.setLayout(new BoxLayout(pn4,BoxLayout.Y_AXIS));
		pn4.add(new JLabel("Configurações de Política de Assinaturas"));
		// The position in this array is the index stored in config.politicaDefault; index 0
		// (AD-RB) is the only policy that concluiConfig accepts without a TST URL.
		String [] politicas = {"Assinatura Digital com Referência Básica (AD-RB)",
				"Assinatura Digital com Referência do Tempo (AD-RT)",
				"Assinatura Digital com Referências para Validação (AD-RV)",
				"Assinatura Digital com Referências Completas (AD-RC)",
				"Assinatura Digital com Informações para Arquivamento (AD-RA)"};
		politicaDefault = new JComboBox(politicas);
		pn4.add(new JLabel("Política de Assinatura Padrão"));
		pn4.add(politicaDefault);
		tst = new JTextField();
		pn4.add(new JLabel("URL da Carimbadora de TST"));
		pn4.add(tst);
		atached = new JCheckBox("Incluir o documento no pacote de assinatura");
		pn4.add(atached);
		pn4.setMaximumSize(new Dimension(800,100));
		pn4.setMinimumSize(new Dimension(800,100));
		pn4.setPreferredSize(new Dimension(800,100));
		
		JPanel toRet = new JPanel();
		toRet.setLayout(new BoxLayout(toRet,BoxLayout.Y_AXIS));
		
		toRet.add(pn1);
		toRet.add(pn2);
		toRet.add(pn3);
		toRet.add(pn4);
		
		return toRet;
	}

	
	
	
	public void showFrame()
	{
		// Must run after the constructor, because the widgets it fills are created there; calling
		// it again reloads the values from config.
		nomeOrganizacao.setText(config.organizacao);
		if(config.chave != null)
		{
			// The key is shown as hex text, and concluiConfig decodes the same text back into
			// bytes; when config.chave is null the area keeps whatever text it already had.
			chaveCriptografica.setText(HexContent.encode(config.chave));
		}
		
		// The config stores the negated flag, so a checked box means desativaSincronismo is false;
		// concluiConfig inverts it back.
		ativaSincronismo.setSelected(!config.desativaSincronismo);
		executarSincronismo.setSelected(config.executaSincronismoAoAssinar);
		atached.setSelected(config.assinaturaAtached);
		// setSelected fires no ActionEvent, so the radio listeners do not overwrite the server
		// fields loaded just below; a stored value outside 1–3 leaves no button selected, and
		// getNtpOption then returns 0.
		switch(config.ntpOption)
		{
			case 1: onOption.setSelected(true); break;
			case 2:	quavovanOption.setSelected(true); break;
			case 3:	userOption.setSelected(true); break;
		}
		this.srv1.setText(config.ntpSrv1);
		// Ports are shown as text and parsed back with Integer.parseInt on Save, so the text must
		// stay a plain integer.
		this.portaSrv1.setText("" + config.ntpPort1);
		this.srv2.setText(config.ntpSrv2);
		this.portaSrv2.setText("" + config.ntpPort2);
		this.srv3.setText(config.ntpSrv3);
		this.portaSrv3.setText("" + config.ntpPort3);
		
		// JComboBox throws IllegalArgumentException if the stored index is below -1 or past the
		// five policies.
		this.politicaDefault.setSelectedIndex(config.politicaDefault);
		this.tst.setText(config.tstDefault);
		
		// Called explicitly because the radio listeners did not run when the selection was set
		// above.
		enableNtpFields();
		
		this.pack();
		this.setVisible(true);
	}
	
	/**
	 * Uses the same codes as the switch in showFrame: 1, 2 and 3 follow the order of the radio
	 * buttons, and 0 means none is selected.
	 */
	private int getNtpOption()
	{
		int ntpOpt = 0;
		if(onOption.isSelected())
		{
			ntpOpt = 1;
		}
		else if(quavovanOption.isSelected())
		{
			ntpOpt = 2;
		}
		else if(userOption.isSelected())
		{
			ntpOpt = 3;
		}
		return ntpOpt;
	}
	
	private void setONServers()
	{
		// 123 is the standard NTP port; these values appear in the fields and are saved only when
		// the user presses Save.
		srv1.setText("pcdsh05.on.br");
		portaSrv1.setText("123");
		srv2.setText("ntp2.on.br");
		portaSrv2.setText("123");
		srv3.setText("a.st1.ntp.br");
		portaSrv3.setText("123");
	}

	private void setQuavovanServers()
	{
		srv1.setText("ntp1.registral.example");
		portaSrv1.setText("123");
		srv2.setText("ntp2.registral.example");
		portaSrv2.setText("123");
		srv3.setText("ntp3.registral.example");
		portaSrv3.setText("123");
	}

	/**
	 * Disables every field first and then re-enables all of them unless option 1 or 2 is chosen,
	 * so option 3 and the no-selection case 0 both leave the fields editable.
	 */
	private void enableNtpFields()
	{
		srv1.setEnabled(false); portaSrv1.setEnabled(false);
		srv2.setEnabled(false); portaSrv2.setEnabled(false);
		srv3.setEnabled(false); portaSrv3.setEnabled(false);
		int opt = getNtpOption();
		if(opt == 1 || opt == 2)
		{
			// Não precisa de servidor próprio
		}
		else
		{
			srv1.setEnabled(true); portaSrv1.setEnabled(true);
			srv2.setEnabled(true); portaSrv2.setEnabled(true);
			srv3.setEnabled(true); portaSrv3.setEnabled(true);
		}
	}
	
	private JToolBar getToolbar()
	{
		JButton btnSalvar = QuavovanSignerMainPanel.createButton("Salvar",QuavovanSignerMainPanel.icons.QuavovanIcon2,true,this);
		btnSalvar.setToolTipText("Salvar a configuração");
		btnSalvar.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent p_Evento)
			{
				try
				{
					// The ports are parsed before concluiConfig is called, so a port such as "" or
					// "abc" throws NumberFormatException, the catch below shows it, and config
					// stays unchanged.
					concluiConfig(nomeOrganizacao.getText(), chaveCriptografica.getText(), ativaSincronismo.isSelected(),
							executarSincronismo.isSelected(),
							getNtpOption(),
							srv1.getText(), Integer.parseInt(portaSrv1.getText()),
							srv2.getText(), Integer.parseInt(portaSrv2.getText()),
							srv3.getText(), Integer.parseInt(portaSrv3.getText()),
							politicaDefault.getSelectedIndex(),tst.getText(),atached.isSelected());
					// Reached only when parsing and concluiConfig both succeed; on any exception
					// the window stays open with the user's input intact.
					ConfigFrame.this.dispose();
				}
				catch(Exception e)
				{
					// Shows the exception's own message, for example one of the validation texts
					// from concluiConfig; a null parent places the dialog independently of this
					// frame.
					JOptionPane.showMessageDialog(null,e.getMessage(),"Erro",JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		btnSalvar.setVerticalTextPosition(AbstractButton.BOTTOM);
		btnSalvar.setHorizontalTextPosition(AbstractButton.CENTER);
		btnSalvar.setMinimumSize(new Dimension(100,60));
		
		JButton btnCancelar = QuavovanSignerMainPanel.createButton("Cancelar",QuavovanSignerMainPanel.icons.BtnRemove,true,this);
		btnCancelar.setToolTipText("Cancelar as modificações e deixar como era.");
		btnCancelar.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent p_Evento)
			{
				ConfigFrame.this.dispose();
			}
		});
		btnCancelar.setVerticalTextPosition(AbstractButton.BOTTOM);
		btnCancelar.setHorizontalTextPosition(AbstractButton.CENTER);
		btnCancelar.setMinimumSize(new Dimension(100,60));
		
		JButton btnBuscarChave = QuavovanSignerMainPanel.createButton("Buscar Chave",QuavovanSignerMainPanel.icons.BtnCert,true,this);
		btnBuscarChave.setToolTipText("Abrir tela do Windows para apresentar dados do certificado");
		btnBuscarChave.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent p_Evento)
			{
			}
		});
		btnBuscarChave.setVerticalTextPosition(AbstractButton.BOTTOM);
		btnBuscarChave.setHorizontalTextPosition(AbstractButton.CENTER);
		btnBuscarChave.setMinimumSize(new Dimension(100,60));
		
		JToolBar toRet = new JToolBar();
		toRet.setPreferredSize(new Dimension(800,60));
		toRet.setFloatable(false);
		toRet.add(btnSalvar);
		toRet.add(btnCancelar);
		toRet.setAlignmentX(0.5f);
		return toRet;
	}
	
	
	
	/**
	 * Copies the form values into config. An empty organization name, a policy that needs a TST
	 * URL without one, or a key that is not hex is rejected before anything is written. A name
	 * made of spaces is accepted.
	 */
	private void concluiConfig(String nomeOrganizacao, String chaveCriptografica, boolean ativaSincronismo,
			boolean executarSincronismo,
			int ntpOption,
			String ntpSrv1, int ntpPort1,
			String ntpSrv2, int ntpPort2,
			String ntpSrv3, int ntpPort3,
			int politicaDefault, String tstDefault,boolean isAtached)
	throws Exception
	{
		if(nomeOrganizacao == null || nomeOrganizacao.length() == 0)
		{
			throw new Exception("Não foi indicado o nome da organização");
		}
		// Any policy index above 0, such as 1 for AD-RT, combined with an empty TST field triggers
		// this error.
		if(politicaDefault > 0 && (tstDefault == null || tstDefault.length() == 0))
		{
			throw new Exception("Foi utilizada uma política de assinatura que exige carimbadora. Ou selecione outra política, ou selecione a carimbadora.");
		}
		// An empty key field leaves config.chave as it was, so clearing the area does not remove a
		// key that is already stored.
		if(chaveCriptografica != null && chaveCriptografica.length() > 0)
		{
			config.chave = HexContent.decode(chaveCriptografica);
		}
		config.organizacao = nomeOrganizacao;
		// Stored negated to match the desativaSincronismo meaning; showFrame applies the same
		// inversion when loading.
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
	}

}
