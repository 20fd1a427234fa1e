/*
 * Base for the applet's signing panels: it holds the configuration and the certificate list and
 * builds the menu bar they share. Subclasses supply montaPainelPrincipal. When the configuration
 * dialog reports a change, the menu rebuilds the main panel first and then reloads the
 * certificates. Reloading certificates and reading the selected certificate's name both tolerate a
 * missing list; the latter returns an empty string in that case.
 */
package br.com.garvirio.ICPBravo.applet;

import br.com.garvirio.ICPBravo.exceptions.InvalidSignedDataException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public abstract class PainelICPBravo extends JPanel
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * May be null; every use in this class checks for it before calling it.
	 */
	protected PainelMostraCertificados _mostraCertificados;
	
	protected CurrentConfiguration _currentConfiguration;
	
	//-------------------------------------------------------------------------
	protected abstract void montaPainelPrincipal() throws InvalidSignedDataException;

	//-------------------------------------------------------------------------
	public void carregarCertificados()
	{
		if (_mostraCertificados!=null)
			_mostraCertificados.carregarCertificados();
	}

	//-------------------------------------------------------------------------
	public JMenuBar getMenuPrincipal()
	{
		JMenuBar menuPrincipal = new JMenuBar();
		JMenu menuAcoes = new JMenu("A"+ConfiguracaoApplet.ccedil+""+ConfiguracaoApplet.otilde+"es");
		menuPrincipal.add(menuAcoes);
		
		// When getSomenteVerificar is true, the menu holds only the configuration item.
		if (!_currentConfiguration.getConf().getSomenteVerificar())
		{
			JMenuItem recarregarCertificados = new JMenuItem("Recarregar lista de certificados");
			menuAcoes.add(recarregarCertificados);
			
			recarregarCertificados.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent p_Evento)
				{
					carregarCertificados();
				}
			});
		}
		
		JMenuItem menuConfiguracao = new JMenuItem("Configura"+ConfiguracaoApplet.ccedil+""+ConfiguracaoApplet.atilde+"o do ICP-Bravo");
		menuAcoes.add(menuConfiguracao);
		
		menuConfiguracao.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent p_Evento)
			{
				// configura receives a listener that is called back when the configuration
				// changes. An InvalidSignedDataException raised while rebuilding is shown in a
				// dialog owned by this panel instead of being thrown, and in that case the
				// certificates are not reloaded.
				_currentConfiguration.configura(new ConfiguracaoApplet.ConfiguracaoAlteradaListener()
				{
					@Override
					public void onAlterarConfiguracao()
					{
						try
						{
							montaPainelPrincipal();
							carregarCertificados();
						}
						catch (InvalidSignedDataException e)
						{
							JOptionPane.showMessageDialog(PainelICPBravo.this, e.getMessage(), "ICP-Bravo", JOptionPane.ERROR_MESSAGE);
							
						}
					}
				});
			}
		});
		
		return menuPrincipal;
	}
	
	//-------------------------------------------------------------------------
	public String getCertificadoSelecionado()
	{
		if ((_mostraCertificados!=null) &&
			(_mostraCertificados.getCertificadoSelecionado()!=null))
		{
			return _mostraCertificados.getCertificadoSelecionado().getName();
		}
		return "";
	}	
}
