/*
 * Holds the application's fixed texts and sizes, plus a version number made from x, y and z.
 * Version compares a given x.y.z against the current values to decide equality or whether an
 * update exists.
 */
package br.com.garvirio.Quavovan.utils;

public class QuavovanSignerConstants {
	protected static int x = 1;
	protected static int y = 8;
	protected static int z = 30;
	
	/**
	 * Built once, when the class is initialised, as "1.8.30". Later changes to the non-final x, y
	 * or z do not alter this string, although getVersion reads those fields live.
	 */
	public static final String versionNumber = x+"."+y+"."+z;
	public static final String version = versionNumber;
	public static final String title = "Assinador Digital Registral de Documentos Eletrônicos";
	public static final String p7s = ".p7s";
	public static final int largura = 1157;
	public static final int altura = 730;

	public static final String WS_FIX_KEY = "ARISPSIGNEW";
	
	public static class Version {
		protected int x;
		protected int y;
		protected int z;
		
		public Version(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
		}
	
		public static boolean equals(int x, int y, int z) {
			Version current = getVersion();
			
			if (current.x == x && current.y == y && current.z == z) {
				return true;
			}
			
			return false;
		}
		
		/**
		 * Compares part by part and returns true only when the given version is strictly newer.
		 * Against 1.8.30, a given 1.9.0 gives true, while 1.8.30 and 1.8.29 give false.
		 */
		public static boolean hasUpdate(int x, int y, int z) {
			Version current = getVersion();
			
			if (current.x == x) {
				if (current.y == y) {
					// Atualiza apenas se z de publish NÃO ser o mesmo z do master
					if (current.z == z) {
						return false;
					} else if (current.z < z) {
						return true;
					}
				} else if (current.y < y) {
					return true;
				}
			} else if (current.x < x) {
				return true;
			}
			
			return false;
		}
		
		/**
		 * Each call returns a new Version object holding the current x, y and z.
		 */
		public static Version getVersion() {
			return new Version(QuavovanSignerConstants.x, QuavovanSignerConstants.y, QuavovanSignerConstants.z);
		}
		
		@Override
		public String toString() {
			return this.x + "." + this.y + "."+ this.z;
		}
	}
	
}
