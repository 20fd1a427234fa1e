/*
 * Prints whether a fixed path has a file extension; that path contains no dot, so the program
 * prints false.
 */
package br.com.garvirio.Quavovan.tests;

public class TestMainFrame {
	
	public static void main(String[] args) {
		System.out.println(hasExtension("C:\\Users\\usuario\\AppData\\Local\\Temp\\2019060612245105 (1)"));
	}
	
	private static boolean hasExtension(String filename) {
		int i = filename.lastIndexOf(".");
	    // Returns true only when a dot exists and is not the last character: "a.pdf" gives true,
	    // while "a." and "a" give false.
	    return ((i != -1) && i != filename.length() - 1);
	}

}
