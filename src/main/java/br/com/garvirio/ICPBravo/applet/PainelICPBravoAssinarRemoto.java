/*
 * Builds the signing panel, which stacks a certificate chooser above a string-action panel, both
 * sized from one shared width. Both public constructors load the configuration named "ICPBravo",
 * one from the applet and one from command-line arguments, and delegate to the private
 * constructor. That constructor prepares the bordered inner panel and then calls
 * montaPainelPrincipal. montaPainelPrincipal picks a tree or combo chooser from the configuration,
 * or no chooser when getSomenteVerificar() is true. It then forwards every certificate the chooser
 * selects to the action panel.
 */
package br.com.garvirio.ICPBravo.applet;

import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.exceptions.InvalidSignedDataException;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.CompoundBorder;

public class PainelICPBravoAssinarRemoto extends PainelICPBravo {
	private static final long serialVersionUID = 1L;

	/**
	 * Static width shared by the inner panel and both child panels, so changing it affects every
	 * instance.
	 */
	private static int largura = 1000;

	private PainelAcaoString _acoesString;

	private Applet _applet;

	private JPanel _painelPrincipal;

	private static final String nomeArqCfg = "ICPBravo";

	public PainelICPBravoAssinarRemoto(Applet applet)
			throws InvalidSignedDataException {
		this(applet, ConfiguracaoApplet.carregaConfiguracaoApplet(nomeArqCfg,
				applet));
	}

	public PainelICPBravoAssinarRemoto(String[] args)
			throws InvalidSignedDataException {
		this(null, ConfiguracaoApplet.carregaConfiguracaoApplet(nomeArqCfg,
				args));
	}

	@Override
	protected void montaPainelPrincipal() throws InvalidSignedDataException {
		if (!_currentConfiguration.getConf().getSomenteVerificar()) {
			// A value of 0 selects the tree chooser at 200 px high; any other value selects the
			// combo chooser at 20 px high.
			if (_currentConfiguration.getConf().getFormaMostrarCertificados() == 0) {
				_mostraCertificados = new PainelMostraCertificadosArvore(
						_currentConfiguration, _applet, new Dimension(largura,
								200));

			} else {
				_mostraCertificados = new PainelMostraCertificadosCombo(
						_currentConfiguration, _applet, new Dimension(largura,
								20));
			}
			// The listener reads _acoesString when an event fires, not when it is registered, so
			// it reaches the panel created just below.
			_mostraCertificados
					.addCertificadoSelecionadoListener(new PainelMostraCertificados.CertificadoSelecionadoListener() {
						@Override
						public void onSelecionarCertificado(
								ICPBravoCertificate certificado) {
							_acoesString
									.setCertificado(certificado);

						}
					});

		} else {
			_mostraCertificados = null;
		}
		_acoesString = new PainelAcaoString(_applet,
				_currentConfiguration, new Dimension(largura, 500));

		// Clearing first lets a repeated call replace the children instead of appending a second
		// set.
		_painelPrincipal.removeAll();
		if (_mostraCertificados != null) {
			// The listener reports only later changes, so the chooser's current selection,
			// possibly null, is pushed once here.
			_acoesString
					.setCertificado(_mostraCertificados
							.getCertificadoSelecionado());
			if (_mostraCertificados.isTamanhoAlteravel()) {
				final JSplitPane splitPrincipal = new JSplitPane(
						JSplitPane.VERTICAL_SPLIT, _mostraCertificados,
						_acoesString);
				splitPrincipal.setAlignmentX(Component.LEFT_ALIGNMENT);
				splitPrincipal.setOneTouchExpandable(true);
				// A proportional divider location needs a real size. The listener waits for the
				// first resize with a positive height, puts the divider at 35% (height 700 gives
				// about 245 px), then removes itself so later resizes keep the user's position.
				splitPrincipal.addComponentListener(new ComponentAdapter() {
					@Override
					public void componentResized(ComponentEvent e) {
						if (splitPrincipal.getHeight() > 0) {
							splitPrincipal.setDividerLocation(0.35d);
							splitPrincipal.removeComponentListener(this);
						}
					}
				});

				_painelPrincipal.add(splitPrincipal);
			} else {
				_painelPrincipal.add(_mostraCertificados);
				_painelPrincipal.add(_acoesString);
			}
		} else {
			_painelPrincipal.add(_acoesString);
		}
		// Hiding and showing again forces the panel to lay out and repaint its new children.
		_painelPrincipal.setVisible(false);
		_painelPrincipal.setVisible(true);
	}

	private PainelICPBravoAssinarRemoto(Applet applet,
			CurrentConfiguration currentConfiguration)
			throws InvalidSignedDataException {
		// The configuration and applet are stored, and _painelPrincipal is created, before
		// montaPainelPrincipal runs, because it reads all three.
		super();
		_currentConfiguration = currentConfiguration;
		_applet = applet;

		setRequestFocusEnabled(true);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		_painelPrincipal = new JPanel();
		_painelPrincipal.setLayout(new BoxLayout(_painelPrincipal,
				BoxLayout.Y_AXIS));
		_painelPrincipal.setAlignmentX(Component.LEFT_ALIGNMENT);
		_painelPrincipal.setBorder(new CompoundBorder(BorderFactory
				.createEtchedBorder(), BorderFactory.createEmptyBorder(5, 5, 5,
				5)));
		// Preferred size is largura x 700 (1000 x 700); maximum is 2000 x 2000.
		_painelPrincipal.setPreferredSize(new Dimension(largura, 700));
		_painelPrincipal.setMaximumSize(new Dimension(2000, 2000));

		montaPainelPrincipal();
		add(_painelPrincipal);
	}

}
