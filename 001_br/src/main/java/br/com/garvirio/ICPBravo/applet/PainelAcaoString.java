/*
 * Panel that shows the text to sign, signs it as CMS signed data with the selected certificate,
 * and sends the Base64 result to the page's JavaScript. The constructor reads the configuration,
 * URL-decodes any signature the page already supplied, builds the text area and button row, and
 * verifies that signature at once. setCertificado then enables Assinar and Criptografar according
 * to what the configuration allows for that certificate. onAssinar adds a signer to the existing
 * signature or to a new one, stores the result back in _assinaturaRemota, verifies it again and
 * pushes it to the page in chunks.
 */
package br.com.garvirio.ICPBravo.applet;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithm;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.content.Base64Content;
import br.com.garvirio.ICPBravo.cms.content.BytesContent;
import br.com.garvirio.ICPBravo.cms.content.Content;
import br.com.garvirio.ICPBravo.cms.content.ISO_8859_1_Content;
import br.com.garvirio.ICPBravo.exceptions.InvalidSignedDataException;
import br.com.garvirio.ICPBravo.exceptions.InvalidURLException;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class PainelAcaoString extends JPanel
{
	private static final long serialVersionUID = 1L;
	/**
	 * Null until setCertificado runs; Assinar starts disabled, setCertificado is where it gets
	 * enabled, and onAssinar reads this certificate's name.
	 */
	private ICPBravoCertificate _certificado;
	private JButton _botaoAssinar;
	private JButton _botaoCriptografar;
	private JButton _botaoVer;
	private PainelPropriedadeAssinatura _painelMostraAssinatura;
	/**
	 * Base64 text of the current CMS signature; it starts as the configured remote signature and
	 * is replaced after each successful signing, and null means there is nothing to verify or
	 * view.
	 */
	private String _assinaturaRemota = null;
	private Applet _applet;
	private JTextArea _textoAAssinar;
	private CurrentConfiguration _currentConfiguration;


	/**
	 * Builds the row of three buttons, all disabled at first; it must run after
	 * _currentConfiguration is set, because the visibility of Assinar and Visualizar depends on
	 * it. The row is 30 pixels high, which together with the 30-pixel title makes up the 60 pixels
	 * the constructor subtracts from the text area.
	 */
	private Component getPainelBotoes(Dimension tamanho)
	{
		JPanel botoes = new JPanel();
		botoes.setLayout(new BoxLayout(botoes, BoxLayout.X_AXIS));
		botoes.setPreferredSize(new Dimension((int) tamanho.getWidth(), 30));

		_botaoAssinar = new JButton("Assinar");
		_botaoAssinar.setAlignmentX(Component.CENTER_ALIGNMENT);
		_botaoAssinar.setAlignmentY(Component.CENTER_ALIGNMENT);
		_botaoAssinar.setPreferredSize(new Dimension(250, 20));
		_botaoAssinar.setEnabled(false);
		_botaoAssinar.setVisible(!_currentConfiguration.getConf().getSomenteVerificar());
		_botaoAssinar.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent p_Evento)
			{
				try
				{
					onAssinar();
				}
				catch (InvalidURLException e)
				{

				}
			}

		});
		botoes.add(_botaoAssinar);

		_botaoCriptografar = new JButton("Criptografar");
		_botaoCriptografar.setToolTipText("Criptografar o documento");
		_botaoCriptografar.setAlignmentX(Component.CENTER_ALIGNMENT);
		_botaoCriptografar.setAlignmentY(Component.CENTER_ALIGNMENT);
		_botaoCriptografar.setPreferredSize(new Dimension(250, 20));
		_botaoCriptografar.setEnabled(false);
		_botaoCriptografar.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent p_Evento)
			{
				onCriptografar();
			}

		});
		botoes.add(_botaoCriptografar);

		_botaoVer = new JButton("Visualizar");
		_botaoVer.setToolTipText("Visualizar os dados da assinatura");
		_botaoVer.setAlignmentX(Component.CENTER_ALIGNMENT);
		_botaoVer.setAlignmentY(Component.CENTER_ALIGNMENT);
		_botaoVer.setPreferredSize(new Dimension(250, 20));
		_botaoVer.setEnabled(false);
		// 1: assinatura exibida em janela separada
		_botaoVer.setVisible(_currentConfiguration.getConf().getFormaMostrarAssinaturas() == 1);
		_botaoVer.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent p_Evento)
			{
				onVer();
			}
		});

		botoes.add(_botaoVer);

		return botoes;
	}

	public void setCertificado(ICPBravoCertificate certificado)
	{
		this._certificado = certificado;

		// The tool tip and the enabled state come from the same podeAssinar check, so a
		// certificate the configuration rejects leaves the button disabled with a hint explaining
		// why.
		if (_currentConfiguration.getConf().podeAssinar(this._certificado))
		{
			_botaoAssinar.setToolTipText("Clique aqui para assinar o documento");
		}
		else
		{
			_botaoAssinar.setToolTipText("Selecione um certificado v"+ConfiguracaoApplet.aacute+"lido para poder assinar");
		}

		_botaoAssinar.setEnabled(_currentConfiguration.getConf().podeAssinar(this._certificado));

		if (_currentConfiguration.getConf().podeCriptografar(this._certificado))
		{
			_botaoCriptografar.setToolTipText("Clique aqui para criptografar o documento");
		}
		else
		{
			_botaoCriptografar.setToolTipText("Selecione um certificado v"+ConfiguracaoApplet.aacute+"lido para poder criptografar");
		}

		_botaoCriptografar.setEnabled(_currentConfiguration.getConf().podeCriptografar(this._certificado));

	}

	public PainelAcaoString(Applet applet, CurrentConfiguration currentConfiguration, Dimension tamanho) throws InvalidSignedDataException
	{
		super();
		this._applet = applet;
		this._currentConfiguration = currentConfiguration;
		this._certificado = null;

		// The text to sign is required; without it the panel is not built and the caller gets
		// InvalidSignedDataException.
		if (_currentConfiguration.getConf().getParaAssinar()==null)
			throw new InvalidSignedDataException();

		_assinaturaRemota = _currentConfiguration.getConf().getAssinaturaRemota();
		// An absent or empty remote signature is kept as it is; a non-empty one arrives
		// URL-encoded in UTF-8, so for example %2B decodes back to the Base64 character +.
		if ((_assinaturaRemota!=null) && (!_assinaturaRemota.isEmpty()))
		{
			try
			{
				_assinaturaRemota = URLDecoder.decode(_assinaturaRemota,"UTF-8");
			}
			catch(UnsupportedEncodingException ex) {}
		}

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// Cria o titulo para o painel de informações da assinatura
		JLabel titulo = new JLabel("Informa"+ConfiguracaoApplet.ccedil+""+ConfiguracaoApplet.otilde+"es da Assinatura");
		titulo.setAlignmentX(Component.LEFT_ALIGNMENT);
		titulo.setAlignmentY(Component.CENTER_ALIGNMENT);
		titulo.setPreferredSize(new Dimension((int) tamanho.getWidth(), 30));

		_painelMostraAssinatura = new PainelPropriedadeAssinatura(tamanho);

		add(titulo);
		_textoAAssinar = new JTextArea();
		_textoAAssinar.setText(_currentConfiguration.getConf().getParaAssinar());
		_textoAAssinar.setEditable(_currentConfiguration.getConf().getPodeEditarDadoAAssinar());
		_textoAAssinar.setAlignmentX(Component.LEFT_ALIGNMENT);
		_textoAAssinar.setAlignmentY(Component.CENTER_ALIGNMENT);
		JScrollPane sp = new JScrollPane(_textoAAssinar);
		// The scroll area gets the given height minus 60, so a 400-pixel panel gives it 340,
		// leaving 30 for the title and 30 for the button row.
		sp.setPreferredSize(new Dimension((int) tamanho.getWidth(), ((int) tamanho.getHeight()) -60));

		add(sp);
		add(getPainelBotoes(tamanho));

		// 0: assinatura exibida no próprio painel
		if (_currentConfiguration.getConf().getFormaMostrarAssinaturas() == 0) add(_painelMostraAssinatura);

		// Verification runs last, after the buttons exist, so a signature passed in by the page is
		// shown, and Visualizar enabled, as soon as the panel appears.
		try
		{
			onVerificarAssinatura();
		}
		catch(InvalidURLException iurle) {}
	}

	public void onAssinar() throws InvalidURLException
	{
		Object[] options = { "Aceito", "Recuso" };
		// Recuso is the default option, so pressing Enter refuses; only choosing Aceito, at index
		// 0, equals YES_OPTION and goes on to sign.
		if (JOptionPane.showOptionDialog(
				null,
				"Aceita assinar o documento " + _textoAAssinar.getText()
				+ " utilizando o ceritifcado " + _certificado.getName(),
				"Confirma"+ConfiguracaoApplet.ccedil+""+ConfiguracaoApplet.atilde+"o de Assinatura",
				JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE,
				null,
				options,
				options[1]) == JOptionPane.YES_OPTION)
		{
			try
			{
				// Carrega um content signed data já assinado ou cria um novo
				// (independente!)
				CMSSignedData assinatura = null;
				// A null, empty or unparsable _assinaturaRemota makes the constructor throw, and a
				// fresh CMSSignedData is used in its place.
				try
				{
					assinatura = new CMSSignedData(new Base64Content(_assinaturaRemota));
				}
				catch (Exception e)
				{
					assinatura = new CMSSignedData();
				}

				// O ISO_8859_1 visa suportar códigos inferiores a 256 que superam o ASCII
				assinatura.setData(new ISO_8859_1_Content(_textoAAssinar.getText()));

				// The digest algorithm comes straight from the configuration; the signature
				// algorithm is resolved for the manager's current provider.
				assinatura.addSigner(_certificado,
						new SignatureAlgorithm(
								_currentConfiguration.getConf().getAlgoritmoDigest(),
								_currentConfiguration.getConf().getAlgoritmoAssinatura(
										_currentConfiguration.getManager().getProvider())));

				// Guarda a assinatura codificada em Base64
				_assinaturaRemota = new BytesContent(assinatura.getASN1Encoded()).getBase64Encoded();
				JOptionPane.showMessageDialog(null, "Conte"+ConfiguracaoApplet.uacute+"do assinado", "Sucesso", JOptionPane.INFORMATION_MESSAGE);
				// Verifying again refreshes the properties panel from the new _assinaturaRemota
				// before anything is sent to the page.
				onVerificarAssinatura();

				// Remove qualquer texto existente
				ICPBravoUtil.callJavascript(_applet,"zeraAssinatura();");

				// Envia a assinatura ao javascript em pedaços
				int passo = 100;
				int tam = _assinaturaRemota.length();
				// Chunks are 100 characters long: a 250-character signature goes out as 0 to 99,
				// 100 to 199, then the last 50 from index 200. An empty signature sends no chunk,
				// only the reset call and the closing call.
				for (int a = 0; a < _assinaturaRemota.length(); a=a+passo)
				{
					String pedaco;
					// The last chunk, where a plus 100 reaches the length, takes the rest of the
					// string. For 300 characters, a equals 200 and 300 < 300 is false, so
					// substring(200) is used and never runs past the end.
					if (((int) a+passo) < tam)
					{
						pedaco = _assinaturaRemota.substring(a, a + passo);
					}
					else
					{
						pedaco = _assinaturaRemota.substring(a);
					}

					// Codifica o pedaço em URL UTF-8
					String urlEnc = URLEncoder.encode(pedaco,"UTF-8");

					// O caracter "%" é substituido por "#" antes do envio ao javascript
					urlEnc = urlEnc.replaceAll("\\%", "#");
					// Each chunk is URL-encoded and its % signs become #, so the JavaScript side
					// has to reverse both steps to rebuild the Base64 text. The calls always come
					// in the order zeraAssinatura, setaAssinatura once per chunk, then
					// encerraAssinatura.
					ICPBravoUtil.callJavascript(_applet,"setaAssinatura(\""+urlEnc+"\");");
				}

				ICPBravoUtil.callJavascript(_applet,"encerraAssinatura(\"ok\");");
			}
			catch (Exception e)
			{
				JOptionPane.showMessageDialog(null, "Falha ao assinar: " + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
				// Single quotes in the message are turned into double quotes so it fits inside the
				// single-quoted JavaScript argument; String.valueOf turns a null message into the
				// text null.
				ICPBravoUtil.callJavascript(_applet,"falhaAssinatura('"+String.valueOf(e.getMessage()).replaceAll("'","\"")+"');");
			}
		}
	}

	public void onCriptografar()
	{

	}

	/**
	 * Hands the properties panel the current signature, the text now in the text area and the
	 * buttons. Visualizar ends up enabled only when a signature exists and no exception was
	 * thrown.
	 */
	public void onVerificarAssinatura() throws InvalidURLException
	{
		try
		{
			if (_assinaturaRemota != null)
			{
				_painelMostraAssinatura.mostraAssinatura(_currentConfiguration,
						_certificado,
						new String[]
								{
								"Conte\u00fado"
								},
								new Content[]
										{
										new Base64Content(_assinaturaRemota)
										},
										new Content[]
												{
												new ISO_8859_1_Content(_textoAAssinar.getText())
												},
												_botaoAssinar,
												null,
												null,
												_botaoVer,
												_botaoCriptografar,
												_currentConfiguration.getConf().podeAssinar(_certificado));
			}

			_botaoVer.setEnabled(_assinaturaRemota != null);
		}
		catch (Exception e)
		{
			_botaoVer.setEnabled(false);
		}
	}

	// -------------------------------------------------------------------------
	private void onVer()
	{
		// Opens a fixed 700 by 300 window and adds the shared properties panel to it; a Swing
		// component has a single parent, so each call takes the panel away from any earlier
		// container.
		JFrame frame = new JFrame("Assinatura");
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		int largura = 700;
		Dimension tamanho = new Dimension(largura, 300);
		frame.setPreferredSize(tamanho);
		frame.setMinimumSize(tamanho);
		frame.setMaximumSize(tamanho);

		Container painel = frame.getContentPane();

		painel.add(_painelMostraAssinatura);

		frame.setVisible(true);
	}
}
