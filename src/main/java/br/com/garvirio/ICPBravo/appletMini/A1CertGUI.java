/*
 * Shows a modal dialog in which the user picks an A1 certificate file (.pfx) and types its PIN,
 * and returns whether both were accepted. The "Abrir..." button reads the chosen file into
 * certbytes as soon as it is picked. The "Importar" button checks that bytes and a PIN are present
 * before it copies the PIN and hides the dialog. createGui blocks until the dialog is hidden or
 * closed, and then returns dialogResult. Callers read getCertFile and getPin only after createGui
 * returns true, because certbytes may already hold a file even when the user cancels.
 */
package br.com.garvirio.ICPBravo.appletMini;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

public class A1CertGUI {

	/**
	 * Bytes of the last file that was read; set back to null when a read fails, and never cleared
	 * on cancel.
	 */
	private byte[] certbytes;
	/**
	 * Filled only by a successful Importar click, so it is null whenever createGui has not
	 * returned true.
	 */
	private char[] pin;
	private JDialog a1Dialog;
	private JPasswordField passwordField;
	/**
	 * Becomes true only in the Importar path; Cancelar and closing the window set it back to
	 * false.
	 */
	private boolean dialogResult = false;

	public byte[] getCertFile() {
		return certbytes;
	}

	public char[] getPin() {
		return pin;
	}

	public boolean createGui() {
		// With no owner and application modality, setVisible(true) at the end of createGui blocks
		// the calling thread until the dialog is hidden, so the method can return the user's
		// choice directly.
		a1Dialog = new JDialog(null, Dialog.ModalityType.APPLICATION_MODAL);
		a1Dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				// windowClosed fires only after a dispose, which DISPOSE_ON_CLOSE triggers when
				// the title-bar close is used, so closing the window counts as a cancel.
				dialogResult = false;
				super.windowClosed(e);
			}
		});
		a1Dialog.setBounds(100, 100, 480, 226);
		a1Dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		a1Dialog.setResizable(false);
		// With a null layout, every component needs its own setBounds or it will not appear.
		a1Dialog.getContentPane().setLayout(null);
		a1Dialog.setTitle("Selecionar A1");

		Label label = new Label("Arquivo :");
		label.setFont(new Font("Dialog", Font.BOLD, 12));
		label.setBounds(10, 47, 56, 22);
		a1Dialog.getContentPane().add(label);

		Label label_1 = new Label("PIN :");
		label_1.setFont(new Font("Dialog", Font.BOLD, 12));
		label_1.setBounds(10, 75, 33, 22);
		a1Dialog.getContentPane().add(label_1);

		final JLabel txtInfoFile = new JLabel(
				"Nenhum arquivo selecionado.");
		txtInfoFile.setBounds(185, 55, 289, 14);
		a1Dialog.getContentPane().add(txtInfoFile);

		Button button = new Button("Abrir...");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				OpenFileChooser openFile = new OpenFileChooser(a1Dialog, "pfx", "A1 Certificate");
				openFile.showDialog();
				try {

					File certFile = openFile.getSelectedFile();

					// If no file was chosen, any bytes and label from an earlier pick stay as they
					// were.
					if (certFile != null) {
					certbytes = Util.fileToByteArray(certFile);
					txtInfoFile.setText(certFile.getAbsolutePath());
					}

				} catch (Exception e1) {
					// On a read failure, certbytes is cleared so that Importar rejects the import
					// until another file is read successfully.
					e1.printStackTrace();
					certbytes = null;
					txtInfoFile.setText("Nenhum arquivo selecionado.");
					JOptionPane.showMessageDialog(a1Dialog, "Não foi possível ler o arquivo selecionado.");
				}
			}
		});
		button.setForeground(Color.BLACK);
		button.setBounds(72, 47, 88, 22);
		a1Dialog.getContentPane().add(button);

		passwordField = new JPasswordField();
		passwordField.setBounds(71, 77, 117, 20);

		final JLabel txtMsgInfo = new JLabel("");
		txtMsgInfo.setForeground(Color.RED);
		txtMsgInfo.setFont(new Font("Tahoma", Font.BOLD, 11));
		txtMsgInfo.setBounds(10, 159, 246, 27);

		final JButton btnImportar = new JButton("Importar");
		btnImportar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				try {
					// The file is checked before the PIN, so with neither present only the
					// missing-file message shows, and the dialog stays open in both cases.
					if (certbytes == null) {
						txtMsgInfo.setText("Nenhum .pfx foi selecionado!");
					} else if (passwordField.getPassword().length == 0) {
						txtMsgInfo.setText("O Pin não pode ser vazio!");
					} else {
						// getPassword returns a new array on each call, so the stored PIN is
						// separate from the one checked for emptiness above.
						pin = passwordField.getPassword();
						dialogResult = true;
						// Hiding the dialog, rather than disposing it, ends the modal wait without
						// firing windowClosed, so dialogResult stays true.
						a1Dialog.setVisible(false);
					}
				} catch (Exception e1) {
					JOptionPane.showMessageDialog(null, "Certificado Invalido");
				}
			}
		});
		btnImportar.setBounds(233, 163, 104, 23);
		a1Dialog.getContentPane().add(btnImportar);

		JButton btnCancelar = new JButton("Cancelar");
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dialogResult = false;
				a1Dialog.setVisible(false);
			}
		});
		btnCancelar.setBounds(349, 163, 105, 23);
		a1Dialog.getContentPane().add(btnCancelar);

		JSeparator separator = new JSeparator();
		separator.setBounds(10, 147, 444, 2);
		a1Dialog.getContentPane().add(separator);
		// Pressing Enter anywhere in the dialog runs the Importar validation.
		a1Dialog.getRootPane().setDefaultButton(btnImportar);
		a1Dialog.getContentPane().add(passwordField);

		JLabel txtInfo = new JLabel(
				"Nota: o arquivo não será submetido ao servidor.\r\n");
		txtInfo.setHorizontalAlignment(SwingConstants.CENTER);
		txtInfo.setFont(new Font("Dialog", Font.BOLD, 10));
		txtInfo.setBounds(20, 109, 454, 14);
		a1Dialog.getContentPane().add(txtInfo);

		JLabel lblSelecioneOCertificado = new JLabel(
				"Selecione o Certificado A1 (.pfx)");
		lblSelecioneOCertificado.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblSelecioneOCertificado.setBounds(10, 0, 268, 30);
		a1Dialog.getContentPane().add(lblSelecioneOCertificado);
		a1Dialog.getContentPane().add(txtMsgInfo);

		JLabel lblEleSerUsando = new JLabel(
				"ele será usando localmente para realizar a assinatura.");
		lblEleSerUsando.setHorizontalAlignment(SwingConstants.CENTER);
		lblEleSerUsando.setFont(new Font("Dialog", Font.BOLD, 10));
		lblEleSerUsando.setBounds(20, 121, 454, 14);
		a1Dialog.getContentPane().add(lblEleSerUsando);

		// Blocks here until Importar, Cancelar or a window close ends the modal loop.
		a1Dialog.setVisible(true);
		return dialogResult;
	}
}
