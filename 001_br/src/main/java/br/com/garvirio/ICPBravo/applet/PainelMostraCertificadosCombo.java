/*
 * Shows the certificates in a single-row combo box, followed by buttons to view properties,
 * optionally load from a file, export and mark as trusted. The constructor builds the label and
 * buttons once, while criaCombo rebuilds the combo each time carregarCertificados or
 * adicionaCertificado supplies a new array, and places it inside _painelCertificados. Choosing an
 * entry runs changeCertificado, which stores the choice in the inherited _certificadoSelecionado,
 * enables the view button, notifies the registered listeners and calls the page's JavaScript.
 * carregarCertificados must run before adicionaCertificado, because the latter copies the array
 * the former stored.
 */
package br.com.garvirio.ICPBravo.applet;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.exceptions.InvalidURLException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Painel que mostra certificados na visualização de combo-box.
 * 
 * @see PainelMostraCertificados
 * @see CurrentConfiguration
 */
public class PainelMostraCertificadosCombo extends PainelMostraCertificados {

	private static final long	            serialVersionUID	= 1L;

	/**
	 * Combo que contém a lista de certificados encontrados.
	 */
	private JComboBox<ICPBravoCertificate>	_comboCertificados;

	/**
	 * Painel que apresenta a lista de certificados.
	 */
	private JPanel	                        _painelCertificados;
	/**
	 * Botão para solicitar um visualização das propriedades do certificado
	 * selecionado.
	 * 
	 * @see #mostraPropriedades()
	 */
	private JButton	                        _btnPropiedades;

	/**
	 * Text given to each properties window that mostraPropriedades opens; setConteudo only stores
	 * it, so a change appears in the next window, not in one already open.
	 */
	private String	                        _conteudoCorrente	= null;

	/**
	 * Array currently backing the combo, kept so adicionaCertificado can copy it and append; it
	 * stays null until criaCombo first runs.
	 */
	private ICPBravoCertificate[]	          _certificados;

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
	public PainelMostraCertificadosCombo(CurrentConfiguration p_CurrentConfiguration, Applet p_Applet, Dimension p_Dimension)
	{
		super(p_Applet, p_CurrentConfiguration, p_Dimension, SwingConstants.HORIZONTAL, null);
		setAlignmentX(Component.CENTER_ALIGNMENT);
		setAlignmentY(Component.CENTER_ALIGNMENT);
		// The given dimension is also the maximum, so the panel does not grow past it;
		// isTamanhoAlteravel likewise reports a fixed size.
		setMaximumSize(p_Dimension);
		inicializa(p_Dimension);
	}

	private void inicializa(Dimension p_Dimension)
	{
		_painelCertificados = new JPanel();
		_painelCertificados.setLayout(new BoxLayout(_painelCertificados, BoxLayout.Y_AXIS));

		add(new JLabel("Certificado selecionado: "));
		// Empty holder added now so the combo, created later by criaCombo, sits between the label
		// and the buttons.
		add(_painelCertificados);
		_btnPropiedades = new JButton("Ver");
		_btnPropiedades.setAlignmentX(Component.CENTER_ALIGNMENT);
		_btnPropiedades.setAlignmentY(Component.CENTER_ALIGNMENT);
		_btnPropiedades.setPreferredSize(new Dimension(100, 20));
		// Enabled only by changeCertificado when a certificate is selected, so mostraPropriedades
		// runs with a non-null selection.
		_btnPropiedades.setEnabled(false);
		_btnPropiedades.addActionListener(new ActionListener() {

			@Override
            public void actionPerformed(ActionEvent p_Evento)
			{
				mostraPropriedades();
			}
		});

		add(_btnPropiedades);

		// The load button is added only when the inherited podeCarregar allows it.
		if (podeCarregar())
		{
			JButton btnCarregar = new JButton("Ler");
			btnCarregar.setAlignmentX(Component.CENTER_ALIGNMENT);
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
			add(btnCarregar);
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
		add(btnExportar);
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
		add(btnTrusted);
	}

	/*
	 * Mostra as propriedades do certificado correntemente selecionado.
	 */
	private void mostraPropriedades()
	{
		try
		{
			JFrame frame = new JFrame("Informa" + ConfiguracaoApplet.ccedil + ConfiguracaoApplet.otilde + "es de: " + _certificadoSelecionado.getName());
			frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			int largura = 700;
			Dimension tamanho = new Dimension(largura, 300);
			frame.setPreferredSize(tamanho);
			frame.setMinimumSize(tamanho);
			frame.setMaximumSize(tamanho);
			Container painel = frame.getContentPane();
			// Each click builds a new window and properties panel; closing the window disposes it
			// rather than hiding it for reuse.
			PainelPropriedadeCertificado propriedades = new PainelPropriedadeCertificado(_currentConfiguration);
			propriedades.setConteudo(_conteudoCorrente);
			propriedades.setCertificado(_certificadoSelecionado);
			painel.add(propriedades);
			frame.setVisible(true);
		}
		catch (StreamOperationException | InvalidURLException p_Ex)
		{
			// If loading the certificate into the panel fails, the frame already exists but is
			// never made visible, and the message is shown instead.
			JOptionPane.showMessageDialog(null, p_Ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
		}
	}

	@Override
	protected void adicionaCertificado(ICPBravoCertificate p_Certificado)
	{
		// Grows the array by one and keeps the old order: with 3 entries, the new certificate goes
		// to index 3 and index 3 is selected, which fires changeCertificado for it.
		ICPBravoCertificate[] certificados = new ICPBravoCertificate[_certificados.length + 1];
		for (int a = 0; a < _certificados.length; a++)
			certificados[a] = _certificados[a];
		certificados[_certificados.length] = p_Certificado; 
		criaCombo(certificados, _certificados.length);  
	}

	private void criaCombo(ICPBravoCertificate[] certificados, int selected)
	{
		_certificados = certificados;
		// A new combo replaces the old one on every call, so the listener below is attached once
		// per combo and the old combo's listener goes with it.
		_comboCertificados = new JComboBox<>(certificados);
		_comboCertificados.setMinimumSize(new Dimension(50, 20));
		_comboCertificados.setMaximumSize(new Dimension(2000, 20));
		_comboCertificados.setPreferredSize(new Dimension(500, 20));
		_comboCertificados.setToolTipText("Selecione o certificado");
		_comboCertificados.setAlignmentX(Component.LEFT_ALIGNMENT);
		_comboCertificados.setAlignmentY(Component.CENTER_ALIGNMENT);
		_comboCertificados.addActionListener(new ActionListener() {

						@Override
            public void actionPerformed(ActionEvent e)
			{
				try
				{
					changeCertificado();
				}
				catch (StreamOperationException | InvalidURLException p_Ex)
				{
					JOptionPane.showMessageDialog(null, p_Ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
				}
			}
		});

		// cria a visão do usuário
		_painelCertificados.removeAll();
		// The previous combo is removed just above, so the holder only ever contains the current
		// one.
		_painelCertificados.add(_comboCertificados);
		// Hiding and then showing the holder makes Swing lay it out and repaint it with the new
		// combo.
		_painelCertificados.setVisible(false);
		_painelCertificados.setVisible(true);
		// seleciona o certificado de índice selected
		if (selected >= 0)
			_comboCertificados.setSelectedIndex(selected);
		else
			JOptionPane.showMessageDialog(null, "Nenhum certificado ICP-Brasil encontrado.", "Aviso", JOptionPane.WARNING_MESSAGE);
	}
	
	@Override
	protected void carregarCertificados(String p_StrDescRoot, String p_StrDescAlternativa, Vector<ICPBravoCertificate> p_ListaDeCertificadosRoot, Vector<ICPBravoCertificate> p_ListaDeCertificadosAlternativa)
	{
		// Stays -1 when the root list is empty, so criaCombo shows the warning and selects nothing
		// even if alternative certificates exist; otherwise it becomes 0, the first root entry.
		int firstICP = -1;
		// Root certificates fill the front of the array and the alternative ones follow, with a
		// carried on from the root loop: a root list of 2 and an alternative list of 1 give
		// indices 0, 1 and 2. The description strings are not used by this view.
		ICPBravoCertificate[] certificados = new ICPBravoCertificate[p_ListaDeCertificadosRoot.size() + p_ListaDeCertificadosAlternativa.size()];
		int a = 0;
		for (a = 0; a < p_ListaDeCertificadosRoot.size(); a++)
		{
			ICPBravoCertificate certificado = p_ListaDeCertificadosRoot.get(a);
			certificados[a] = certificado;
			if (firstICP < 0)
				firstICP = a;
		}
		// e adiciona o grupo alternativo
		for(int b=0; b< p_ListaDeCertificadosAlternativa.size(); b++)
		{
			ICPBravoCertificate certificado = p_ListaDeCertificadosAlternativa.get(b);
			certificados[a] = certificado;
			a++;
		}
		criaCombo(certificados, firstICP);
	}
	
	/*
	 * Atualiza o certificado selecionado a partir da seleção no combo e
	 * notifica os listeners.
	 */
	public void changeCertificado() throws StreamOperationException, InvalidURLException
	{
		// Cleared first, so with nothing selected the listeners are notified with null and the
		// view button is disabled.
		_certificadoSelecionado = null;
		// The combo reports either no selected object or exactly one; any other result leaves the
		// selection null.
		if (_comboCertificados.getSelectedObjects() != null && _comboCertificados.getSelectedObjects().length == 1)
			_certificadoSelecionado = (ICPBravoCertificate) _comboCertificados.getSelectedObjects()[0];
		_btnPropiedades.setEnabled(_certificadoSelecionado != null);
		for (CertificadoSelecionadoListener event : _onSelecionarCertificado)
			event.onSelecionarCertificado(_certificadoSelecionado);
		// The hosting page is told only after every Java listener has run.
		ICPBravoUtil.callJavascript(_applet, "novoCertificadoSelecionado();");
	}

	@Override
	public boolean isTamanhoAlteravel()
	{
		return false;
	}

	@Override
	public void setConteudo(String p_String)
	{
		_conteudoCorrente = p_String;
	}

}
