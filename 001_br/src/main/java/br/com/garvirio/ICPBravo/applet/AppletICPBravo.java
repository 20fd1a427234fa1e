/*
 * Builds the applet's content panel at init time and starts certificate loading when the applet
 * starts. It picks the remote or the local signing panel according to whether the page supplies
 * the conteudoparaassinar parameter, then installs that panel's menu bar. The chosen panel is kept
 * in a field so that onStart and getCertificadoSelecionado can reach it. When the panel could not
 * be built, they do nothing or return an empty string.
 */
package br.com.garvirio.ICPBravo.applet;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JOptionPane;

/**
 * Instancia o applet
 */
public class AppletICPBravo extends AppletICPBravoBase
{
	private static final long serialVersionUID = 1L;

	private PainelICPBravo painelSignatario = null;

	//-------------------------------------------------------------------------
	@Override
	public void onInit()
	{
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));

		// Monta o panel do applet
		Component painel = panelApplet();
		if (painel != null)
			getContentPane().add(painel);
	}

	//-------------------------------------------------------------------------
	@Override
	public void onStart()
	{
		// Skipped when panelApplet, run from onInit, did not assign painelSignatario.
		if (painelSignatario != null)
			painelSignatario.carregarCertificados();
	}
	
	//-------------------------------------------------------------------------
	/**
	 * Monta o panel utilizado no applet
	 */
	public Component panelApplet()
	{
		try
		{
			// Configura se o painel funciona como assinador remoto ou local
			if (getParameter("conteudoparaassinar")!=null)
			{
				painelSignatario = new PainelICPBravoAssinarRemoto(this);
			}
			else
			{
				painelSignatario = new PainelICPBravoAssinarLocal(this);
			}
			
			// The menu bar comes from the newly built panel and is installed before the panel is
			// returned. If construction throws, neither step happens and null is returned, so
			// onInit adds nothing.
			setJMenuBar(painelSignatario.getMenuPrincipal());
			
			return painelSignatario;
		}
		catch (Exception exc)
		{
			System.err.println("Erro :" + exc);

			JOptionPane.showMessageDialog(this, "Consulte o suporte t"+ConfiguracaoApplet.eacute+"cnico - Erro: " + exc, "Erro", JOptionPane.WARNING_MESSAGE);
			if (this == null)
				System.exit(1);
		}
		return null;

	}
	
	//-------------------------------------------------------------------------
	public String getCertificadoSelecionado()
	{
		if (painelSignatario==null)
			return "";
		return painelSignatario.getCertificadoSelecionado();
	}
}
