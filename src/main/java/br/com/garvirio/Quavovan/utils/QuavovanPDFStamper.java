/*
 * Rewrites PDFs with iText in two ways: it converts a PDF into a PDF/A-1B copy laid out on A4
 * pages, and it draws images and text over existing pages. convertPDF_A depends on convert writing
 * a sibling file and on convert's deletion of that file on failure, then puts the result back at
 * the input path. The stamping methods each read a source, draw on every page through a PdfStamper
 * and write a separate destination. addQRCode is the only caller of the shared static date format.
 */
package br.com.garvirio.Quavovan.utils;

import br.com.garvirio.ICPBravo.exceptions.SecurityErrorException;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfAConformanceLevel;
import com.itextpdf.text.pdf.PdfAWriter;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfGState;
import com.itextpdf.text.pdf.PdfImportedPage;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class QuavovanPDFStamper {

	public static final String FONT = "resources/fonts/FreeSans.ttf";
	private static final Logger logger = LogManager.getLogger(QuavovanPDFStamper.class);
	/**
	 * Formats the signing time as a two-digit day and month, a four-digit year, and the hour
	 * (24-hour clock) and minute.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	
	public static void main(String[] args) {

	}	

	/**
	 * Converts the file in place: after a successful run the caller's File refers to the PDF/A
	 * content. When conversion fails, it throws IOException and leaves the input untouched.
	 */
	public static void convertPDF_A(File IN, boolean validateA4, String title, String author, String subject, String keywords) throws SecurityErrorException, IOException {
		String  prefix    = "-pdfa.";
		String  fileName  = IN.getAbsolutePath();
		String  extension = FilenameUtils.getExtension(fileName);
		String  noExtension = FilenameUtils.removeExtension(fileName);
		// For example, "/tmp/doc.pdf" gives "/tmp/doc" plus "-pdfa." plus "pdf", which is
		// "/tmp/doc-pdfa.pdf". An input with no extension, such as "/tmp/doc", gives
		// "/tmp/doc-pdfa.".
		String  pdfaName  = noExtension + prefix + extension;
		File    pdfa      = new File(pdfaName);
		
		logger.info("Convertendo PDF -> PDF/A");
		// convert logs DocumentException and IOException without rethrowing them and removes
		// the partial output, so a missing output means conversion failed.
		convert(IN, pdfa, validateA4, title, author, subject, keywords);
		if (!pdfa.exists()) {
			throw new IOException("Erro ao converter PDF");
		}
		// Deletes the original, copies the converted file into its place, and then removes the
		// temporary sibling.
		ICPBravoUtil.removeIfExists(IN);
		FileUtils.copyFile(pdfa, IN);
		ICPBravoUtil.removeIfExists(pdfa);
		logger.info("Convertendo PDF -> PDF/A OK");
	}

	/**
	 * Writes a PDF/A-1B version of IN to OUT, with each source page imported as a template onto an
	 * A4 page. Errors are logged rather than thrown, and OUT is deleted, so callers must check
	 * whether OUT exists.
	 */
	public static void convert(File IN, File OUT, boolean validateA4, String title, String author, String subject, String keywords) {
		Document document = null;
		PdfReader reader = null;
		try {
			reader = new PdfReader(new FileInputStream(IN));
			int pageCount = reader.getNumberOfPages();
			// Only the first page's size, with rotation applied, decides the A4 orientation that
			// every page of the output uses.
			Rectangle rectangle = reader.getPageSizeWithRotation(1);
			logger.info("Verificando tamanho A4 ["+rectangle.getWidth() + " x " + rectangle.getHeight()+"]");
			// A4 is 595 x 842 points. A match in either orientation keeps that orientation of A4.
			if ((rectangle.getWidth() == PageSize.A4.getWidth() && rectangle.getHeight() == PageSize.A4.getHeight()) 
					|| ((rectangle.getHeight() == PageSize.A4.getWidth() && rectangle.getWidth() == PageSize.A4.getHeight()))) {
				logger.info("Tamanho A4 OK");
				// An A4 source keeps its orientation: it becomes landscape when it is wider than
				// tall.
				document = new Document(rectangle.getWidth() > rectangle.getHeight() ? PageSize.A4.rotate() : PageSize.A4);
			} else {
				// A non-A4 source becomes portrait only when it is taller than wide. Letter size
				// (612x792) gives portrait A4, while a square page falls through to rotated
				// (landscape) A4.
				document = new Document(rectangle.getHeight() > rectangle.getWidth() ? PageSize.A4 : PageSize.A4.rotate());
				logger.info("Novo tamanho ["+document.getPageSize()+"]");
			}

			PdfAWriter writer = PdfAWriter.getInstance(document,
					new FileOutputStream(OUT), PdfAConformanceLevel.PDF_A_1B);
			document.addLanguage("pt-br");
			document.addCreationDate();

			HashMap<String, String> map = reader.getInfo();

			String titleB = map.get("Title");
			String authorB = map.get("Author");
			String subjectB = map.get("Subject");
			String keywordsB = map.get("Keywords");
			String creatorB = map.get("Creator");
			String producerB = map.get("Producer");

			// For title, author and subject, the source PDF's own value wins and the argument is
			// used only when the source lacks one. When both are null, nothing is set.
			if(titleB != null) {
				document.addTitle(titleB);
			} else if(title != null) {
				document.addTitle(title);
			}

			if(authorB!=null) {
				document.addAuthor(authorB);
			} else if(author != null) {
				document.addAuthor(author);
			}

			if(subjectB!=null) {
				document.addSubject(subjectB);
			} else if(subject != null) {
				document.addSubject(subject);
			}

			if(keywordsB!=null) {
				document.addKeywords(keywordsB);
			}

			// The creator is always this fixed text, whatever creator the source declares.
			document.addCreator("Assinador Digital Registral de Documentos Eletrônicos - Exemplo");

			// PDF/A Configs
			writer.setTagged();
			// Tagging, XMP metadata and compression are configured before document.open() so that
			// they apply from the start of the output.
			writer.createXmpMetadata();
			writer.setCompressionLevel(PdfStream.BEST_COMPRESSION);

			document.open();

			PdfContentByte cb = writer.getDirectContent();
			for (int i = 0; i < pageCount; i++) {
				// iText ignores newPage on a page that is still empty, so the first iteration does
				// not leave a blank leading page.
				document.newPage();
				PdfImportedPage page = writer.getImportedPage(reader, i + 1);
				// Placed at the origin, scaled down only when larger than the target page.
				float scale = Math.min(1f, Math.min(document.getPageSize().getWidth() / page.getWidth(),
						document.getPageSize().getHeight() / page.getHeight()));
				// For example, a Letter page (612x792) on portrait A4 (595x842) gives min(1,
				// min(0.972, 1.063)) = 0.972, a shrink of about 3%. A smaller page keeps scale 1
				// and sits in the lower-left corner.
				cb.addTemplate(page, scale, 0, 0, scale, 0, 0);
			}

			document.close();
		} catch (DocumentException | IOException de) {
			logger.error("Erro ao converter PDF", de);
			// document is still null if reading IN failed, so it is closed only when it exists.
			// Closing it releases the writer before the partial OUT is deleted.
			if (document != null) {
				document.close();
			}
			OUT.delete();
		}
	}

	/**
	 * Draws the image once at the top-left of the first page, then writes two rotated text lines
	 * along the left and right margins of every page. The result goes to dest, and src is not
	 * modified.
	 */
	public static void addQRCode(File src, File dest, URL imgURL, String uuid, String signer, String protocolo) throws IOException, DocumentException {
        PdfReader reader = new PdfReader(new FileInputStream(src));
        int n = reader.getNumberOfPages();
        // The try-with-resources block closes the output stream only after stamper.close() has
        // written the stamped PDF into it.
        try (FileOutputStream out = new FileOutputStream(dest)) {
        PdfStamper stamper = new PdfStamper(reader, out);

        Image img = Image.getInstance(imgURL);
        float w = img.getScaledWidth();
        float h = img.getScaledHeight();

        // A graphics state with no settings, so the image and text are drawn at default opacity.
        PdfGState gs1 = new PdfGState();
        
        Rectangle pagesize = reader.getPageSizeWithRotation(1);
        float x = (pagesize.getLeft() + pagesize.getRight()) / 2;
        float y = (pagesize.getTop() + pagesize.getBottom()) / 2;
        PdfContentByte over = stamper.getOverContent(1);
        over.saveState();
        over.setGState(gs1);
        // Places the image's lower-left corner at (10, top - 60), for example (10, 782) on
        // portrait A4, at the image's own width and height.
        over.addImage(img, w, 0, 0, h, 10, pagesize.getTop() - 60);
        over.restoreState();
        
        for(int i = 1; i <= n; i++) {
            pagesize = reader.getPageSizeWithRotation(i);
            x = (pagesize.getLeft() + pagesize.getRight()) / 2;
            y = (pagesize.getTop() + pagesize.getBottom()) / 2;
            over = stamper.getOverContent(i);
            over.saveState();
            over.setGState(gs1);
            
            // 8-point Helvetica with CP1252 encoding, which covers Latin accented characters in
            // the signer name.
            BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, BaseFont.EMBEDDED);
            Font font = new Font(bf, 8);
            
            // The time is read again for every page, so pages stamped across a minute boundary can
            // show different times.
            Date now = new Date();
            
            String s2 = "Esse documento foi assinado digitalmente por " + signer + " - " + dateFormat.format(now);
            // The protocol is appended only when it is not null, empty or whitespace.
            if (StringUtils.isNotBlank(protocolo)) {
            	s2 = s2.concat(" PROTOCOLO: "+protocolo);
            }
            Phrase p1 = new Phrase("Para verificar a autenticidade, acesse ", font);
            Chunk chunk = new Chunk("https://registradores.example/validacao.aspx", font);
            // The visible text shows the base address, while a click opens that address with the
            // uuid as the HashQRC query parameter.
            chunk.setAnchor("https://registradores.example/validacao.aspx?HashQRC="+uuid);
            p1.add(chunk);
            p1.add(" e digite o hash "+uuid);
            Phrase p2 = new Phrase(s2, font);

            // Both lines are centred on the page's vertical midpoint. The left one sits 15 points
            // inside the left edge, rotated 90 degrees so it reads bottom to top; the right one
            // sits 15 points inside the right edge, rotated -90 degrees so it reads top to bottom.
            ColumnText.showTextAligned(over, Element.ALIGN_CENTER, p1, pagesize.getLeft() + 15, y, 90);
            ColumnText.showTextAligned(over, Element.ALIGN_CENTER, p2, pagesize.getRight() - 15, y, -90);
            
            over.restoreState();
        }

        // The stamper is closed before the reader, because closing it still reads pages from that
        // reader to write the output.
        stamper.close();
        }
        reader.close();
    }
	
	/**
	 * Stamps the image at half opacity along the right edge of every page, centred vertically, and
	 * writes the result to dest.
	 */
	public static void addWatermark(File src, File dest, URL imgURL) throws IOException, DocumentException {
		PdfReader reader = new PdfReader(new FileInputStream(src));
		int n = reader.getNumberOfPages();

		try (FileOutputStream out = new FileOutputStream(dest)) {
		PdfStamper stamper = new PdfStamper(reader,
				out);

		Font f = new Font(Font.FontFamily.HELVETICA, 30);
		new Phrase("Marca d'agua", f);

		Image img = Image.getInstance(imgURL);
		float w = img.getScaledWidth();
		float h = img.getScaledHeight();

		// properties
		PdfGState gs1 = new PdfGState();
		// The 0.5 fill opacity applies to the image drawn under this state.
		gs1.setFillOpacity(0.5f);

		for (int i = 1; i <= n; i++) {
			Rectangle pagesize = reader.getPageSizeWithRotation(i);

			float x = (pagesize.getLeft() + pagesize.getRight()) / 2;
			float y = (pagesize.getTop() + pagesize.getBottom()) / 2;

			PdfContentByte over = stamper.getOverContent(i);
			over.saveState();
			over.setGState(gs1);

			// The image's left edge is at right - 71, and it is centred on y. For example, on
			// portrait A4 y is 421, so a 40-point-tall image spans 401 to 441 starting at x = 524.
			over.addImage(img, w, 0, 0, h, pagesize.getRight() - 71, y - h / 2);

			over.restoreState();
		}

		stamper.close();
		}
		reader.close();
	}

	/**
	 * Does the same stamping as addWatermark, but takes plain path strings and loads the image
	 * from a fixed name, "pdf-stamp.png", resolved against the working directory.
	 */
	public static void manipulatePdf(String src, String dest)
			throws IOException, DocumentException {
		PdfReader reader = new PdfReader(src);
		int n = reader.getNumberOfPages();

		PdfStamper stamper = new PdfStamper(reader,
				new FileOutputStream(dest));

		Font f = new Font(Font.FontFamily.HELVETICA, 30);
		new Phrase("Marca d'agua", f);

		Image img = Image.getInstance("pdf-stamp.png");
		float w = img.getScaledWidth();
		float h = img.getScaledHeight();

		PdfGState gs1 = new PdfGState();
		gs1.setFillOpacity(0.5f);

		for (int i = 1; i <= n; i++) {
			Rectangle pagesize = reader.getPageSizeWithRotation(i);

			float x = (pagesize.getLeft() + pagesize.getRight()) / 2;
			float y = (pagesize.getTop() + pagesize.getBottom()) / 2;

			PdfContentByte over = stamper.getOverContent(i);
			over.saveState();
			over.setGState(gs1);

			over.addImage(img, w, 0, 0, h, pagesize.getRight() - 71, y - h / 2);

			over.restoreState();
		}

		stamper.close();
		reader.close();
	}
}
