/*
 * Draws random points from two generators side by side in a Swing window, so their spread can be
 * compared by eye. main registers the provider, gets the "LFSR" and "SHA1PRNG" generators from
 * "BRAVO", and hosts the applet in a JFrame. Each paint calls drawRandom once per generator,
 * making three passes of 30000 points on a 512x512 grid. A point hit for the first time in a pass
 * is red, green or blue depending on the pass; a repeat hit is black.
 */
package br.com.garvirio.ICPBravo.sample.random;

import br.com.garvirio.ICPBravo.provider.ICPBravoProvider;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Security;

import javax.swing.JApplet;
import javax.swing.JFrame;

/**
 * Teste visual do gerador pseudo-aleatório LFSR.
 */

public class PRNGVisualTest extends JApplet {

	private static final long serialVersionUID = 1L;
	/**
	 * Assigned only in main and read by paint, so they must be set before the window is shown.
	 */
	private static SecureRandom random, randomSun;

	private static final int dotCount = 30000;

	@Override
	public void init() {

		setBackground(Color.white);
		setForeground(Color.black);
	}

	@Override
	public void paint(Graphics g) {

		Graphics2D g2 = (Graphics2D) g;

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// Clears the whole 1060x572 area; the generators keep advancing, so each repaint shows new
		// points.
		g2.clearRect(0, 0, 1060, 572);

		g2.drawString("ICPBravo - LFSR", 210, 15);
		g2.drawString("SUN - SHA1PRNG", 750, 15);

		// The left panel starts at x=10 and the right one at 532 = 10 + 512 + 10, leaving a
		// 10-pixel gap; both start at y=20, below the labels.
		drawRandom(g2, random, dotCount, 10, 20);
		drawRandom(g2, randomSun, dotCount, 532, 20);
	}

	private void drawRandom(Graphics2D g2, SecureRandom s, int dotCount, int offsetX, int offsetY) {

		// The index x*512+y reaches at most 511*512+511 = 262143, within the 262144 entries.
		byte[] counts = new byte[512 * 256 * 2];

		for (int i = 0; i < counts.length; i++) {
			counts[i] = 0;
		}

		// Before each pass, cells with a count of 0 or 1 restart at 0 and can take the new pass's
		// colour. A cell that reached 2 keeps its count, so any later hit on it draws black.
		for (int j = 0; j < 3; j++) {

			for (int i = 0; i < counts.length; i++) {

				if (counts[i] < 2) {
					counts[i] = 0;
				}
			}

			for (int i = 0; i < dotCount; i++) {

				int x = s.nextInt(512);
				int y = s.nextInt(512);
				Color color = null;

				// For example, x=3 and y=7 index 3*512+7 = 1543. cnt == 1 means the first hit
				// since the cell was last reset.
				int cnt =  ++counts[x * 512 + y];

				if (cnt == 1) {

					switch (j) {
					case 0:
						color = Color.red;
						break;
					case 1:
						color = Color.green;
						break;
					case 2:
						color = Color.blue;
						break;
					}
				} else {

					color = Color.black;
				}

				g2.setColor(color);
				// A line with equal endpoints paints a single pixel.
				g2.drawLine(x + offsetX, y + offsetY, x + offsetX, y + offsetY);
			}
		}
	}

	public static void main(String[] s)
			throws NoSuchAlgorithmException, NoSuchProviderException {
		
		Security.addProvider(new ICPBravoProvider());

		random = SecureRandom.getInstance("LFSR", "BRAVO");
		randomSun = SecureRandom.getInstance("SHA1PRNG", "BRAVO");

		JFrame f = new JFrame("PRNGVisualTest");
		f.addWindowListener(new WindowAdapter() {

					@Override
					public void windowClosing(WindowEvent e) {
						// Closing the window ends the JVM.
						System.exit(0);
					}
				});
		JApplet canvas = new PRNGVisualTest();
		f.getContentPane().add("Center", canvas);

		// No applet container calls init here, so main calls it directly before packing the frame.
		canvas.init();
		f.pack();
		f.setSize(new Dimension(1060, 572));
		f.setResizable(false);
		f.setVisible(true);
	}

}
