/*
 * Matches compiled classes inside jar files against Java source files found in a directory tree,
 * copies each matched source into a package-shaped folder, zips those copies per jar and writes
 * text reports. SourceFile.load walks the source tree and groups files in a shared dictionary
 * keyed by the class name built from each file's package statement and file name. JarFile.load
 * then builds a JarFile per jar, whose constructor creates a ClassFile per class entry, and each
 * top-level ClassFile looks itself up in that dictionary. The dictionary must therefore be filled
 * before jars are loaded, which is the order testaSources follows.
 */
package br.com.garvirio.ICPBravo.tests;

import br.com.garvirio.ICPBravo.exceptions.FileDoesNotExistsException;
import br.com.garvirio.ICPBravo.exceptions.IOErrorException;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class JavaSources {

	/**
	 * getName gives the absolute path with backslashes turned into forward slashes, so C:\a\B.java
	 * becomes C:/a/B.java.
	 */
	public static class OsFile{
		File file;
		public OsFile(File file) {
			this.file = file;
		}
		public String getName() {
			return file.getAbsolutePath().replaceAll("\\\\", "/");
		}
	}
	
	/**
	 * Holds every source file that mapped to the same class name; the constructor guarantees at
	 * least one entry, and only the first one is used for the name and for copying.
	 */
	public static class CollectionSourceFile{
		List<SourceFile> sources = new ArrayList<JavaSources.SourceFile>();
		
		public CollectionSourceFile(SourceFile sourceFile) {
			add(sourceFile);
		}
		
		public void add(SourceFile sourceFile) {
			sources.add(sourceFile);
		}
		public String getName() {
			return sources.get(0).getName();
		}
		
		public File copyTo(String dir) throws IOErrorException, FileDoesNotExistsException{
			return sources.get(0).copyTo(dir);
		}
	}
	
	public static class SourceFile extends OsFile{
		
		public SourceFile(File file) {
			super(file);
		}
		
		public String getSourceName() {
			
			return getName().replaceAll("\\\\", "/");
		}
		/**
		 * Cached result of the scan below; it stays null if the scan hits an IOException or
		 * reaches end of file without a decision, so a later call scans again.
		 */
		String packageName = null;
		static final String pkg = "package";
		public String getPackageName() {
			if (packageName == null)
			{
				try {
					BufferedReader input =  new BufferedReader(new FileReader(file));
					try
					{
						String completeLine = ""; 
						String line = null;
						int startTest=0;
						while (( line = input.readLine()) != null)
						{
							// Lines are accumulated so that a package declaration spread over
							// several lines is still found.
							completeLine += line + "\r\n";
							int startPos = completeLine.indexOf(pkg,startTest);
							// Without the keyword past startTest and a semicolon after it, reading
							// goes on unless the line starts with a declaration keyword.
							if ((startPos < 0) || (completeLine.indexOf(";", startPos)<=0))
							{ 
								// a declaration line before any package statement means the default package
								if ((line.indexOf("import ")==0) || (line.indexOf("public")==0) || (line.indexOf("private")==0) || (line.indexOf("static")==0) || (line.indexOf("class")==0) || (line.indexOf("final")==0) || (line.indexOf("abstract")==0))
								{
									packageName = "";
									break;
								}
								else
									continue;
							}
							// Takes the trimmed text between the keyword and the next semicolon,
							// so "package a.b;" gives "a.b".
							packageName = completeLine.substring(startPos+pkg.length(), completeLine.indexOf(";", startPos)).trim();
							// A space means "package" was matched inside other text, such as a
							// comment, so the search restarts one character later with the same
							// accumulated text.
							if (packageName.indexOf(" ") >= 0)
							{
								startTest = startPos + 1;
								packageName = null;
							}
							else
								break;
						}
					} finally {
						input.close();
					}
				} catch (IOException ex){
					ex.printStackTrace();
				}
			}
			return packageName;
		}

		public String getCompleteSourceName() {
			// Drops the five-character ".java" suffix, so package a.b with Foo.java gives a.b.Foo,
			// and a default-package file gives ".Foo", the same form ClassFile builds for such
			// classes.
			String toRet = getPackageName() + "." + file.getName().substring(0, file.getName().length()-5); 
			int p = toRet.indexOf("$");
			if (p > 0)
				toRet = toRet.substring(0, p); 
			return toRet;
		}

		public File copyTo(String dir)  throws IOErrorException, FileDoesNotExistsException{
			// The copy keeps the original file name and goes into dir, which is created first.
			File copy = new File(dir + "/" + file.getName());
			ICPBravoUtil.mkDir(dir, false);
			ICPBravoUtil.writeFile(copy, ICPBravoUtil.readFile(file).toByteArray());
			return copy;
		}

		public static void load(File dir, Dictionary<String, CollectionSourceFile> sources) throws Exception{
			// Recurses into subdirectories and takes only files whose name ends with ".java" after
			// at least one character; files yielding the same class name are grouped in one
			// CollectionSourceFile.
			for (File file : dir.listFiles()) {
				if (
						(file.isDirectory())
						||
						(file.getName().length() <= 5)
						||
						(file.getName().indexOf(".java") != file.getName().length()-5)
					)
				{
					if (file.isDirectory())
						load(file, sources);
				}
				else
				{
					SourceFile source = new SourceFile(file);
					String className = source.getCompleteSourceName();
					CollectionSourceFile cl = sources.get(className);
					if (cl == null)
					{
						cl = new CollectionSourceFile(source);
						sources.put(className, cl);
					}
					else
						cl.add(source);
				}
			}
		}
		
	}
	
	/**
	 * Wraps one jar entry. The constructor looks up and copies a source only for top-level
	 * classes, into srcHome plus the package path; if copying throws, sourceFile is cleared so
	 * hasSource reports false.
	 */
	public static class ClassFile {
		ZipEntry file;
		CollectionSourceFile sourceFile;
		File sourceReference = null;

		
		public ClassFile(String srcHome, ZipEntry file, Dictionary<String, CollectionSourceFile> sources){
			this.file = file;
			if (isHome())
			{
				sourceFile = sources.get(getBasicClassName());
				try {
					if (sourceFile != null)
						sourceReference = sourceFile.copyTo(srcHome + "/" + getPath());
				} catch (Exception e) {
					e.printStackTrace();
					sourceFile = null;
				}
			}
		}
		
		public String getName() {
			return file.getName();
		}

		public File getSourceReference() {
			return sourceReference;
		}
		
		public String getPackageName(){
			// Entry names use "/", so java/util/Map.class gives java.util and an entry at the jar
			// root gives "".
			String[] sp = file.getName().split("/");
			
			String toRet = "";
			for (int a = 0; a < sp.length - 1; a++) {
				if (a > 0)
					toRet += ".";
				toRet += sp[a];
			}
			return toRet;
		}
		
		public String getClassName(){
			String pkgName = getPackageName();
			// Cuts the package prefix and the ".class" suffix, so java/util/Map$Entry.class gives
			// Map$Entry.
			return getName().substring(pkgName.length() == 0 ? 0 : pkgName.length()+1, getName().indexOf(".class"));
		}
		public String getOutName(){
			return getPath() + "/" + getClassName();
		}
		
		public String getPath(){
			return getPackageName().replaceAll("\\.", "/");
		}
		
		public String getCompleteClassName(){
			return getPackageName() + "." + getClassName();
		}

		/**
		 * Keeps only the part before the first "$", so java.util.Map$Entry gives java.util.Map.
		 */
		public String getBasicClassName(){
			String toRet = getCompleteClassName();
			int p = toRet.indexOf("$");
			if (p > 0)
				toRet = toRet.substring(0, p); 
			return toRet;
		}

		public boolean isHome() {
			return getCompleteClassName().equals(getBasicClassName());
		}
		public boolean hasSource(){
			if (sourceFile != null)
				return true;
			return false;
		}
		
		public String getSourceFile(){
			if (sourceFile != null)
				return sourceFile.getName();
			return "NÃO ENCONTRADO";
		}
	}
	
	/**
	 * Reads every class entry of a jar into classes. The output zip is opened only when the first
	 * class with a copied source appears, so a jar without any gets no zip; the finally block
	 * closes the zip output before the jar.
	 */
	public static class JarFile extends OsFile{
		public List<ClassFile> classes = new ArrayList<ClassFile>();
		
		ZipFile zip;
		
		public JarFile(String srcHome, File file, Dictionary<String, CollectionSourceFile> sources) throws ZipException, IOException {
			super(file);
			zip = new ZipFile(file);
			ZipOutputStream out = null;
			byte[] buf = new byte[1024];
			try {
			Enumeration <? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements())
			{
				ZipEntry entry = (ZipEntry)entries.nextElement();
				// Accepts entries longer than five characters that contain ".class" after the
				// first character.
				if ((entry.getName().length() > 5) && (entry.getName().indexOf(".class") > 0))
				{
					// Sources are copied under srcHome/src, while the zip is written as
					// srcHome/<jar name>-source.zip.
					ClassFile cl = new ClassFile(srcHome + "/src", entry, sources);
					classes.add(cl);
					if (cl.getSourceReference() != null)
					{
						if (out == null)
						{
							ICPBravoUtil.mkDir(srcHome, false);
							out = new ZipOutputStream(new FileOutputStream(srcHome + "/" + getJarName() + "-source.zip"));
						}                	
						// The zip entry follows the package path, for example java/util/Map.java.
						out.putNextEntry(new ZipEntry(cl.getOutName()+".java"));
						FileInputStream in = new FileInputStream(cl.getSourceReference());
						try {
						int len;
		                while ((len = in.read(buf)) > 0)
		                    out.write(buf, 0, len);
		                out.closeEntry();
						} finally {
		                in.close();
						}
	                }
				}
			}
			} finally {
				try {
					if (out != null)
						out.close();
				} finally {
					zip.close();
				}
			}
		}

		String jarName=null;
		/**
		 * Cached on first use; the name up to the first ".jar", so rt.jar gives rt.
		 */
		public String getJarName(){
			if (jarName == null)
				jarName=file.getName().substring(0, file.getName().indexOf(".jar"));
			return jarName;
		}
		
		public static void load(String srcHome, File dir, List<JarFile> jares, Dictionary<String, CollectionSourceFile> sources) throws Exception{
			// Recurses into subdirectories and loads every file whose name ends with ".jar" after
			// at least one character.
			for (File file : dir.listFiles()) {
				if (
						(file.isDirectory())
						||
						(file.getName().length() <= 4)
						||
						(file.getName().indexOf(".jar") != file.getName().length()-4)
					)
				{
					if (file.isDirectory())
						load(srcHome, file, jares, sources);
				}
				else
					jares.add(new JarFile(srcHome, file, sources));
			}
		}
	}

	/**
	 * Loads sources from the OpenJDK tree and jars from the JRE lib folder, then writes three
	 * UTF-8 reports grouped per jar. allSources lists every class and, for top-level classes with
	 * a source, the source path; sourceFounded and noSourceFound list only top-level classes.
	 */
	public static void testaSources() throws Exception {
		String srcHome = "C:/Projetos/Java/Lib/JDK6";
		String srcOpenJDK = srcHome + "/openjdk-6-src-b22-28_feb_2011";
		String srcSUN = srcHome + "/src";
		String srcDest = srcHome + "/srcComplete2";
		
		Dictionary<String, CollectionSourceFile> sources = new Hashtable<String, CollectionSourceFile>();
		SourceFile.load(new File(srcOpenJDK), sources);
		
		List<JarFile> jares = new ArrayList<JarFile>();
		JarFile.load(srcDest, new File("C:/Program Files (x86)/Java/jre6_21/lib"), jares, sources);
		
		Writer noSource = new OutputStreamWriter(new FileOutputStream("C:/Projetos/Java/Lib/JDK6/noSourceFound.txt"), "UTF-8");
		Writer withSource = new OutputStreamWriter(new FileOutputStream("C:/Projetos/Java/Lib/JDK6/sourceFounded.txt"), "UTF-8");
		Writer allSource = new OutputStreamWriter(new FileOutputStream("C:/Projetos/Java/Lib/JDK6/allSources.txt"), "UTF-8");
		try {
			for (JarFile jarFile : jares){
				noSource.write("\r\n\r\nArquivo "+jarFile.getName()+"\r\n");
				withSource.write("\r\n\r\nArquivo "+jarFile.getName()+"\r\n");
				allSource.write("\r\n\r\nArquivo "+jarFile.getName()+"\r\n");
				for (ClassFile classFile : jarFile.classes)
				{
					allSource.write(classFile.getCompleteClassName() + "\r\n");
					if (classFile.isHome())
					{
						if (!classFile.hasSource())
							noSource.write(classFile.getCompleteClassName()+"\r\n");
						else
						{
							allSource.write("\t" + classFile.getSourceFile() + "\r\n");
							// Both source root paths are removed from the source name so that the
							// report shows a shorter path; replaceAll reads them as regular
							// expressions.
							withSource.write(classFile.getCompleteClassName()+" em "+classFile.getSourceFile().replaceAll(srcOpenJDK, "").replaceAll(srcSUN, "")+"\r\n");
						}
					}
				}
			}
		}
		finally
		{
			noSource.close();
			withSource.close();
			allSource.close();
		}
	}
	
	/**
	 * Any exception from the run is only printed.
	 */
	public static void main(String[] args) {
		try {
			testaSources();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
