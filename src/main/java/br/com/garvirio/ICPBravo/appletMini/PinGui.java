/*
 * Shows a small modal dialog that asks for a PIN and hands back the typed characters. createGUI
 * picks a look and feel for the platform, builds the dialog, and blocks in setVisible(true) until
 * a listener hides it. The dialogResult flag is set to true only by the confirm button, and it
 * becomes the return value. Call getPin only after createGUI has returned true, since the pin is
 * captured only at confirmation.
 */
package br.com.garvirio.ICPBravo.appletMini;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class PinGui
{

	private JPasswordField	passwordField;
	private char[]			pin;
	/**
	 * True only after Confirmar accepted a non-empty PIN; read once the modal wait ends.
	 */
	private boolean			dialogResult;
	private JLabel			lblOValorInformado;

	public char[] getPin()
	{
		return this.pin;
	}

	/**
	 * Shows the modal PIN dialog and returns whether a PIN was confirmed.
	 */
	public boolean createGUI()
	{
		try
		{
			OSInfo osInfo = OSInfo.findOS(Util.getOsName());
			// A null from findOS makes this switch throw NullPointerException; the catch below
			// absorbs it and keeps the current look and feel.
			switch (osInfo)
			{
			case WINDOWS:
				 UIManager.setLookAndFeel(new WindowsLookAndFeel());
				break;
			case LINUX:
			     UIManager.setLookAndFeel( new MetalLookAndFeel() );

				break;
			case MAC:
			     UIManager.setLookAndFeel( new MetalLookAndFeel() );

				break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// With APPLICATION_MODAL and no owner, setVisible(true) below blocks the calling thread
		// until the dialog is hidden.
		JDialog pinDialog = new JDialog((Frame) null, Dialog.ModalityType.APPLICATION_MODAL);

		pinDialog.addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosed(WindowEvent e)
			{
				dialogResult = false;
				pinDialog.setVisible(false);
				super.windowClosed(e);
			}

			// Losing focus hides the dialog and ends the modal wait with false, unless the PIN was
			// already confirmed.
			@Override
			public void windowDeactivated(WindowEvent e)
			{
				if (dialogResult)
					return;
				dialogResult = false;
				pinDialog.setVisible(false);
			}
		});
		pinDialog.setResizable(false);
		pinDialog.setBounds(100, 100, 282, 130);
		// Closing the window disposes it, which fires windowClosed and reports false.
		pinDialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		pinDialog.getContentPane().setLayout(null);
		pinDialog.setTitle("Certificate Authentication");
		passwordField = new JPasswordField();
		passwordField.setBounds(140, 10, 126, 20);
		pinDialog.getContentPane().add(passwordField);
		passwordField.setHorizontalAlignment(SwingConstants.CENTER);
		passwordField.setToolTipText("");
		passwordField.setColumns(15);
		JButton enter = new JButton("Confirmar");
		enter.setBounds(12, 66, 118, 23);
		pinDialog.getContentPane().add(enter);
		// Pressing Enter in the password field triggers Confirmar as the default button.
		pinDialog.getRootPane().setDefaultButton(enter);
		JButton btnCancelar = new JButton("Cancelar");
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				
			}
		});
		btnCancelar.setBounds(143, 66, 123, 23);
		pinDialog.getContentPane().add(btnCancelar);

		JLabel lblInformeOPin = new JLabel("Informe o PIN");
		lblInformeOPin.setFont(new Font("Tahoma", Font.BOLD, 12));
		lblInformeOPin.setBounds(12, 11, 118, 16);
		pinDialog.getContentPane().add(lblInformeOPin);

		lblOValorInformado = new JLabel("O Valor informado não será armazenado.");
		lblOValorInformado.setForeground(Color.RED);
		lblOValorInformado.setFont(new Font("Tahoma", Font.BOLD, 9));
		lblOValorInformado.setBounds(12, 41, 251, 14);
		pinDialog.getContentPane().add(lblOValorInformado);

		enter.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				// An empty entry keeps the dialog open and replaces the heading with an error
				// message.
				if (passwordField.getPassword().length == 0)
					lblInformeOPin.setText("O PIN não pode ser vazio!");
				else
				{
					pin = passwordField.getPassword();
					// The flag is set before hiding, because hiding can fire windowDeactivated,
					// which returns early only when the flag is already true.
					dialogResult = true;
					pinDialog.setVisible(false);
				}
			}
		});
		pinDialog.setVisible(true);
		// Read before dispose, since dispose fires windowClosed, which sets dialogResult to false.
		boolean result = dialogResult;
		pinDialog.dispose();
		return result;
	}
}
