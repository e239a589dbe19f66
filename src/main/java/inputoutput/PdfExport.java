/*
 * Writes a PDF report of one test execution using the com.lowagie PDF library. The constructor
 * binds the shared document to the output file, opens it, sets up the two-column summary table and
 * loads four status icons. printPdf then runs addHeader for the first page, printDetails for one
 * page per executed sequence and test case, and closes the document. Each method builds its own
 * tables from the execution's sequences and cases but writes into the same document, and any
 * caught error shows a dialog and clears the shared successful flag that printPdf returns.
 */
package inputoutput;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Phrase;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import model.TestBase;
import model.TestBaseContainer;
import model.TestCase;
import model.TestExecution;
import model.TestSequence;

import view.ISettings;

/**
 * PdfExport
 *  Export einer Testdurchfuehrung in einer PDF-Datei.
 */

public class PdfExport implements ISettings, IErrors, IPdfText {

	// Documentobjekt
	Document document = new Document();
	
	// Fontobjekte
	Font headerFont = new Font(Font.TIMES_ROMAN, 25);
	
	/**
	 * Labels such as "Datum:" use the bold phraseFont, and the values after them use the plain
	 * chunkFont at the same 12 pt size.
	 */
	Font phraseFont = new Font(Font.TIMES_ROMAN, 12, Font.BOLD, Color.BLACK);
	Font chunkFont = new Font(Font.TIMES_ROMAN, 12, Font.NORMAL, Color.BLACK);
	
	// Tabellen
	Table tableGlobal;
	
	// Icons
	Image ok 		= null;
	/**
	 * The constructor fills these icons once, and the tree and detail pages pick one per result
	 * status. If loading stops with an exception, any icon not yet reached stays null.
	 */
	Image okCom 	= null;
	Image notOk 	= null;
	Image interrupt = null;
	
	// Rueckgabewert
	boolean successful = true;
	
	/**
	 * Konstruktor der Klasse PdfExport.
	 * @param filename	Name der zu erstellenden PDF-Datei.
	 */
	public PdfExport( String filename ) {
		
		/*
		 * PDF-Element erstellen und Standard-Einstellungen dafuer setzen.
		 */
		String fileString = filename;
		// The suffix test is case-sensitive, so "report" becomes "report.pdf" and "report.PDF"
		// becomes "report.PDF.pdf".
		if (!fileString.endsWith(".pdf"))
			 fileString += ".pdf";
		try { 
			// Binding the writer to the document must happen before open(), or nothing added later
			// reaches the file. If the path cannot be created, FileNotFoundException goes to the
			// first catch before the document is opened.
			PdfWriter.getInstance(document, new FileOutputStream(fileString));
			
			// The arguments are left, right, top and bottom in points, so tables run edge to edge
			// horizontally with 30 pt above and below.
			document.setMargins(0f, 0f, 30f, 30f);
			
			// After this call, isOpen() is true even if icon loading below throws. In that case
			// printPdf still writes the report but returns false, because the catch has already
			// cleared successful.
			document.open();
			
			// Each summary row fills both columns: the element name on the left and its status
			// icon on the right. White default borders hide the grid.
			tableGlobal = new Table(2);
			tableGlobal.setPadding(0);
			tableGlobal.setSpacing(0);
			tableGlobal.setDefaultCellBorderColor(Color.WHITE);
			
			/*
			 * Icons den Icon-Objekten zuordnen.
			 */
			BufferedImage bufferedImage = null;
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			Graphics graficsImg;
			// Ok
			ImageIcon icoOk = new ImageIcon(getClass().getResource("/view/ok16.png"));
			// A fresh stream per icon keeps one icon's PNG bytes from being appended to the next.
			bos = new ByteArrayOutputStream();
			// The Swing image is painted into a 4-byte ABGR buffer so its transparency is kept.
			// The buffer is then encoded as PNG bytes, because the PDF Image is created from bytes
			// here and not from an ImageIcon.
			bufferedImage = new BufferedImage(icoOk.getImage().getWidth(null), icoOk.getImage().getHeight(null), BufferedImage.TYPE_4BYTE_ABGR);
			// Graphics object to be able of painting on the BufferedImage, we use our graphics object
			graficsImg = bufferedImage.createGraphics();
			graficsImg.drawImage(icoOk.getImage(), 0, 0, null);
			// The graphics context is released before the buffer is encoded, so the drawing is
			// complete when it is written.
			graficsImg.dispose();
			ImageIO.write(bufferedImage,"png", bos);
			// Parsing the bytes can throw BadElementException or IOException, and both are handled
			// by the catches below.
			ok = Image.getInstance(bos.toByteArray());
			
			// Ok Com
			ImageIcon icoOkCom = new ImageIcon(getClass().getResource("/view/okcom16.png"));
			bos = new ByteArrayOutputStream();
			bufferedImage = new BufferedImage(icoOkCom.getImage().getWidth(null), icoOkCom.getImage().getHeight(null), BufferedImage.TYPE_4BYTE_ABGR);
			// Graphics object to be able of painting on the BufferedImage, we use our graphics object
			graficsImg = bufferedImage.createGraphics();
			graficsImg.drawImage(icoOkCom.getImage(), 0, 0, null);
			graficsImg.dispose();
			ImageIO.write(bufferedImage,"png", bos);
			okCom = Image.getInstance(bos.toByteArray());
			
			// Not OK
			ImageIcon icoNotOk = new ImageIcon(getClass().getResource("/view/notok16.png"));
			bos = new ByteArrayOutputStream();
			bufferedImage = new BufferedImage(icoNotOk.getImage().getWidth(null), icoNotOk.getImage().getHeight(null), BufferedImage.TYPE_4BYTE_ABGR);
			// Graphics object to be able of painting on the BufferedImage, we use our graphics object
			graficsImg = bufferedImage.createGraphics();
			graficsImg.drawImage(icoNotOk.getImage(), 0, 0, null);
			graficsImg.dispose();
			ImageIO.write(bufferedImage,"png", bos);
			notOk = Image.getInstance(bos.toByteArray());
			
			// interrupt
			ImageIcon icoInterrupt = new ImageIcon(getClass().getResource("/view/interrupt16.png"));
			bos = new ByteArrayOutputStream();
			bufferedImage = new BufferedImage(icoInterrupt.getImage().getWidth(null), icoInterrupt.getImage().getHeight(null), BufferedImage.TYPE_4BYTE_ABGR);
			// Graphics object to be able of painting on the BufferedImage, we use our graphics object
			graficsImg = bufferedImage.createGraphics();
			graficsImg.drawImage(icoInterrupt.getImage(), 0, 0, null);
			graficsImg.dispose();
			ImageIO.write(bufferedImage,"png", bos);
			interrupt = Image.getInstance(bos.toByteArray());
							
			
		} catch (FileNotFoundException e) {
			JOptionPane.showMessageDialog(new JFrame(), "Fehler bei der Erstellung des PDF-Dokuments.", "Fehler!", JOptionPane.ERROR_MESSAGE);
			LogWriter.addError(e);
			successful = false;
		} catch (IOException e) {
			// Unlike the other catches, this branch only shows the dialog and clears the flag
			// without logging the exception.
			JOptionPane.showMessageDialog(new JFrame(), "Fehler bei der Erstellung des PDF-Dokuments.", "Fehler!", JOptionPane.ERROR_MESSAGE);
			successful = false;
		} catch (BadElementException e) {
			JOptionPane.showMessageDialog(new JFrame(), "Fehler bei der Erstellung des PDF-Dokuments.", "Fehler!", JOptionPane.ERROR_MESSAGE);
			LogWriter.addError(e);
			successful = false;
		} catch (DocumentException e) {
			// With a null parent, the dialog is centred on the screen rather than on a new frame.
			JOptionPane.showMessageDialog(null, "Fehler bei der Erstellung des PDF-Dokuments.", "Fehler!", JOptionPane.ERROR_MESSAGE);
			LogWriter.addError(e);
			successful = false;
		}
	}
	
	/**
	 * Fügt den Kopf des PDF-Dokuments ein
	 * @param testexecution	Testdurchführung
	 */
	private void addHeader(TestExecution testexecution) {
		
		try {
			// DATE_FORMAT and TIME_FORMAT come from the implemented interfaces. The report date is
			// taken from the end date, while start and end are shown as times.
			String date = DATE_FORMAT.format(testexecution.getEndDate());		// Testendedatum;
			String startTime = TIME_FORMAT.format(testexecution.getStartDate());
			String endTime = TIME_FORMAT.format(testexecution.getEndDate());
			
			// Yields "mm:ss", for example "02:05" for 125 seconds.
			String duration = duration(testexecution.getStartDate().getTime(), testexecution.getEndDate().getTime());
				
			/*
			 * Kopf mit Testsequenzbeschreibungen schreiben
			 */
			Table table = new Table(12);
			// A 12-column grid lets each row add up to 12. The title takes 12 columns (or 11 plus
			// an icon), the next row takes 4+2+2+2+2 for sequence, date, begin, end and duration,
			// and the text block takes 12.
			table.setPadding(5);
			table.setSpacing(0);
			
			Cell cell = new Cell(new Chunk("TOAST-Testdurchführung", headerFont));
			
			// For an interrupted execution, the title gives up one column so the interrupt icon
			// can sit in the twelfth and the row stays full.
			if (testexecution.isInterrupted()) {
				cell.setColspan(11);
				table.addCell(cell);
				// The offsets move the image 5 pt right and 3 pt down relative to the text
				// baseline.
				table.addCell(new Cell(new Chunk(interrupt, 5, -3)));
			} else {
				cell.setColspan(12);
				table.addCell(cell);
			}			
			
			cell = new Cell();
			
			Phrase phrase = new Phrase();
			phrase.add(new Chunk("Testsequenz:\n", phraseFont));
			phrase.add(new Chunk(testexecution.getTestSequence().getName() + " " + 
					"[" + testexecution.getTestSequence().getUin() + "]", chunkFont));
			cell.add(phrase);
			cell.setColspan(4);
			table.addCell(cell);
			
			cell = new Cell();
			phrase = new Phrase();
			phrase.add(new Chunk("Datum:\n", phraseFont));
			phrase.add(new Chunk(date, chunkFont));
			cell.add(phrase);
			cell.setColspan(2);
			table.addCell(cell);
			
			cell = new Cell();
			phrase = new Phrase();
			phrase.add(new Chunk("Beginn:\n", phraseFont));
			phrase.add(new Chunk(startTime, chunkFont));
			cell.add(phrase);
			cell.setColspan(2);
			table.addCell(cell);
			
			cell = new Cell();
			phrase = new Phrase();
			phrase.add(new Chunk("Ende:\n", phraseFont));
			phrase.add(new Chunk(endTime, chunkFont));
			cell.add(phrase);
			cell.setColspan(2);
			table.addCell(cell);
			
			cell = new Cell();
			phrase = new Phrase();
			phrase.add(new Chunk("Dauer:", phraseFont));
			// The unit hint stays on the label line in the plain font, and the value follows on
			// the next line.
			phrase.add(new Chunk("(mm:ss)\n" + duration, chunkFont));
			cell.add(phrase);
			cell.setColspan(2);
			table.addCell(cell);
			
			cell = new Cell();
			cell.add(new Chunk("Testperson:\n", phraseFont));
			cell.add(new Chunk(testexecution.getTester().toString() + "\n\n", chunkFont));
			cell.add(new Chunk("Getestet ab Priorität:\n", phraseFont));
			// A null priority means no minimum priority was set, so the report shows "Alle".
			if (testexecution.getPriority() != null) {
				cell.add(new Chunk(testexecution.getPriority().toString() + "\n\n", chunkFont));
			} else {
				cell.add(new Chunk("Alle\n\n", chunkFont));
			}
			
			cell.add(new Chunk("Bemerkung zum Start:\n", phraseFont));
			// These values are joined by string concatenation, so a null comment or SUT prints as
			// the text "null".
			cell.add(new Chunk(testexecution.getStartComment() + "\n\n", chunkFont));
			cell.add(new Chunk("Angaben zum System Under Test (SUT):\n", phraseFont));
			cell.add(new Chunk(testexecution.getSut() + "\n\n", chunkFont));
			cell.add(new Chunk("Bemerkung zum Abschluss:\n", phraseFont));
			cell.add(new Chunk(testexecution.getEndComment() + "\n\n", chunkFont));
			cell.setColspan(12);
			table.addCell(cell);
			
			/*
			 * Globale Testfallhierarchie einfügen
			 */
			cell = new Cell();
			// The root sequence row spans both summary columns, so it has no status cell.
			cell.setColspan(2);
			cell.add(new Phrase(" " + testexecution.getTestSequence().toString() + " " + 
					"[" + testexecution.getTestSequence().getUin() + "]", phraseFont));
			tableGlobal.addCell(cell);
		
			// Appends one name/status row per tree element below the root. The interrupted result
			// returned here is not used, because the title icon already comes from
			// isInterrupted().
			printTreeView(testexecution.getTestSequence().getTestBaseContainer());
			tableGlobal.addCell("\n");
			
			// Header table first, then the summary tree. The page break makes the detail pages
			// start on a fresh page.
			document.add(table);
			document.add(tableGlobal);
			document.newPage();
		} catch (DocumentException e) {
			JOptionPane.showMessageDialog(new JFrame(), "Fehler bei der Erstellung des PDF-Dokuments.", "Fehler!", JOptionPane.ERROR_MESSAGE);
			LogWriter.addError(e);
			successful = false;
		}
	}
	
	/**
	 * Füge Überschrift einer Testsequenz-Seite hinzu.
	 * @param testsequence	Anzuzeigende Testsequenz.
	 */
	private void addTestSequenceResult(TestSequence testsequence) {
		
		try {
			// One column stacks the sequence name, its descriptive block and an optional remark.
			Table table = new Table(1);
			table.setPadding(5);
			table.setSpacing(0);
			
			Cell cell;
			
			cell = new Cell();				// Beschreibung TESTSEQUENZ-Name
			cell.add(new Chunk("Testsequenz:\n", phraseFont));
			cell.add(new Chunk(testsequence.getName() + " " + "[" + testsequence.getUin() + "]", chunkFont));
			table.addCell(cell);
			
			cell = new Cell();
			cell.add(new Chunk("Autor:\n", phraseFont));
			cell.add(new Chunk(testsequence.getAutor() + "\n\n", chunkFont));
			cell.add(new Chunk("Erstellungsdatum:\n", phraseFont));
			cell.add(new Chunk(DATE_FORMAT.format(testsequence.getCreateDate()) + "\n\n", chunkFont));
			cell.add(new Chunk("Beschreibung:\n", phraseFont));
			cell.add(new Chunk(testsequence.getDescription() + "\n\n", chunkFont));
			cell.add(new Chunk("Ausgangssituation:\n", phraseFont));
			cell.add(new Chunk(testsequence.getInitSituation() + "\n\n", chunkFont));
			table.addCell(cell);
			
			// printDetails calls this only for sequences whose getResult() is non-null. The remark
			// row appears only when the result comment is not empty.
			if (!testsequence.getResult().getComment().equals("")) {
				cell = new Cell();
				cell.add(new Chunk("Anmerkung:\n", phraseFont));
				cell.add(new Chunk(testsequence.getResult().getComment() + "\n\n", chunkFont));
				table.addCell(cell);
			}
			
			document.add(table);
			document.add(new Phrase(""));
			// Each executed sequence ends its own page, so its test cases start on the next one.
			document.newPage();
		} catch (DocumentException e) {
			JOptionPane.showMessageDialog(new JFrame(), "Fehler bei der Erstellung des PDF-Dokuments.", "Fehler!", JOptionPane.ERROR_MESSAGE);
			LogWriter.addError(e);
			successful = false;
		}
	}
	
	/**
	 * Füge Testfall-Text hinzu.
	 * @param testcase	Anzuzeigender Testfall.
	 */
	private void addTestCaseResult(TestCase testcase) {
		
		try {
			// Eight columns split as 4+1+1+1+1 for name, begin, end, duration and status. Then the
			// info block takes 8, three rows of 5+3 pair specification with result, and the
			// optional remark takes 8.
			Table table = new Table(8);
			table.setPadding(5);
			table.setSpacing(0);
			
			Cell cell;
			
			// getResult() is non-null here, because printDetails routes test cases without a
			// result elsewhere.
			String startTime = TIME_FORMAT.format(testcase.getResult().getBeginDate());
			String endTime = TIME_FORMAT.format(testcase.getResult().getEndDate());
			String duration = duration(testcase.getResult().getBeginDate().getTime(), testcase.getResult().getEndDate().getTime());
			
			cell = new Cell();				// Beschreibung TESTFALL-Name
			cell.add(new Chunk("Testfall:\n", phraseFont));
			cell.add(new Chunk(testcase.getName() + " " + "[" + testcase.getUin() + "]", chunkFont));
			cell.setColspan(4);
			table.addCell(cell);
			
			cell = new Cell();				// Beginndatum
			cell.add(new Chunk("Beginn:\n", phraseFont));
			cell.add(new Chunk(startTime, chunkFont));
			table.addCell(cell);
			
			cell = new Cell();				// Endzeit
			cell.add(new Chunk("Ende:\n", phraseFont));
			cell.add(new Chunk(endTime, chunkFont));
			table.addCell(cell);
			
			cell = new Cell();				// Differenz
			cell.add(new Chunk("Dauer:", phraseFont));
			cell.add(new Chunk("(mm:ss)\n" + duration, chunkFont));
			table.addCell(cell);
			
			cell = new Cell();				// Status
			cell.add(new Chunk("Status:\n", phraseFont));
			// Only OK, NOT_OK and OK_COMMENT get an icon. Any other status leaves just the
			// "Status:" label.
			switch (testcase.getResult().getStatus()) {
			case OK:
				cell.add(new Chunk(ok, 15, -5));
				break;
			case NOT_OK:
				cell.add(new Chunk(notOk, 15, -5));
				break;
			case OK_COMMENT:
				cell.add(new Chunk(okCom, 15, -5));
				break;
			default:
				break;
			}
			table.addCell(cell);
			
			cell = new Cell();				// Allgemeine Informationen
			cell.add(new Chunk("Autor:\n", phraseFont));
			cell.add(new Chunk(testcase.getAutor() + "\n\n", chunkFont));
			cell.add(new Chunk("Erstellungsdatum:\n", phraseFont));
			cell.add(new Chunk(DATE_FORMAT.format(testcase.getCreateDate()) + "\n\n", chunkFont));
			cell.add(new Chunk("Geschätzer Aufwand:\n", phraseFont));
			// Only an expense of exactly 1 uses the singular, for example 1 gives "1 Minute" and 0
			// or 5 give "0 Minuten" or "5 Minuten".
			if (testcase.getExpense()!= 1) {
				cell.add(new Chunk(testcase.getExpense() + " Minuten\n\n", chunkFont));
			} else {
				cell.add(new Chunk(testcase.getExpense() + " Minute\n\n", chunkFont));
			}
			cell.add(new Chunk("Priorität:\n", phraseFont));
			cell.add(new Chunk(testcase.getPriority().toString() + "\n\n", chunkFont));
			cell.add(new Chunk("Beschreibung:\n", phraseFont));
			cell.add(new Chunk(testcase.getDescription() + "\n\n", chunkFont));
			cell.setColspan(8);
			table.addCell(cell);
			
			cell = new Cell();				// Ausgangssituation
			cell.add(new Chunk("Ausgangssituation:\n", phraseFont));
			cell.add(new Chunk(testcase.getInitSituation(), chunkFont));
			// In each 5+3 row, the specified text sits on the left and the recorded remark or
			// actual result on the right.
			cell.setColspan(5);
			table.addCell(cell);
			
			cell = new Cell();				// Ausgangssituation Kommentar
			cell.add(new Chunk("Bemerkung:\n", phraseFont));
			cell.add(new Chunk(testcase.getResult().getCommentInitSituation(), chunkFont));
			cell.setColspan(3);
			table.addCell(cell);
			
			cell = new Cell();				// Benutzeraktion
			cell.add(new Chunk("Benutzeraktion:\n", phraseFont));
			cell.add(new Chunk(testcase.getUserAction(), chunkFont));
			cell.setColspan(5);
			table.addCell(cell);
			
			cell = new Cell();				// Benutzeraktion Kommentar
			cell.add(new Chunk("Bemerkung:\n", phraseFont));
			cell.add(new Chunk(testcase.getResult().getCommentUserAction(), chunkFont));
			cell.setColspan(3);
			table.addCell(cell);
			
			cell = new Cell();				// Sollresultat
			cell.add(new Chunk("Soll-Resultat:\n", phraseFont));
			cell.add(new Chunk(testcase.getExpectResult(), chunkFont));
			cell.setColspan(5);
			table.addCell(cell);
			
			cell = new Cell();				// Ist-Resultat
			cell.add(new Chunk("Ist-Resultat:\n", phraseFont));
			cell.add(new Chunk(testcase.getResult().getActualResult(), chunkFont));
			cell.setColspan(3);
			table.addCell(cell);
			
			// The general remark row is added only for a non-empty result comment.
			if (!testcase.getResult().getComment().equals("")) {	// Allgemeine Anmerkung
				cell = new Cell();
				cell.add(new Chunk("Anmerkung:\n", phraseFont));
				cell.add(new Chunk(testcase.getResult().getComment(), chunkFont));
				cell.setColspan(8);
				table.addCell(cell);
			}
			
			document.add(table);
			document.add(new Phrase(""));
			// Every test case with a result gets a page of its own.
			document.newPage();
		} catch (DocumentException e) {
			JOptionPane.showMessageDialog(new JFrame(), "Fehler bei der Erstellung des PDF-Dokuments.", "Fehler!", JOptionPane.ERROR_MESSAGE);
			LogWriter.addError(e);
			successful = false;
		}
	}
	/**
	 * Erstellt eine Baum-Ansicht der Testdurchführung
	 * @param testBaseContainer	Liste darzustellender Elemente.
	 * @return					True, falls die Testdurchführung abgebrochen wurde.
	 */
	private boolean printTreeView(TestBaseContainer testBaseContainer) {
		
		// Rückgabewert wenn Testdurchführung abgebrochen wurde.
		boolean interrupted = false;
		
		// TestBase
		TestBase testBase = null;
		
		// TestCase
		TestCase testCase;
		
		// TestSequence
		TestSequence testSequence = null;
		
		// Phrase-Elemente
		Phrase phraseName 	= new Phrase();
		// The name and status phrases are filled for one element, added as the two cells of a
		// summary row, then replaced by fresh ones.
		Phrase phraseStatus = new Phrase();
		
		// Tabelle durchsuchen.
		while (testBaseContainer.hasNext()) {
			
			// Once interrupted is true, both branches below are skipped. The loop still drains the
			// container but adds no more rows, so the first element without a result is the last
			// one listed.
			testBase = testBaseContainer.next();
			
			// Falls TestCase.
			if (testBase instanceof TestCase && interrupted == false) {
				testCase = (TestCase)testBase;
				// A test case with no result was never run, so it marks where the execution
				// stopped and gets the interrupt icon.
				if (testCase.getResult() == null) {
					interrupted = true;
					// Test cases are indented by four spaces and sequences by one space, whatever
					// their depth in the tree.
					phraseName.add(new Chunk("    ", chunkFont));
					// No font is passed, so the name uses the library's default font rather than
					// chunkFont.
					phraseName.add(new Chunk(testCase + " " + "[" + testCase.getUin()+ "]"));
					phraseStatus.add(new Chunk(interrupt,0,-5));
				} else {
					phraseName.add(new Chunk("    ", chunkFont));

					// A status outside the three cases adds only the indent, leaving an empty name
					// and an empty status cell in that row.
					switch (testCase.getResult().getStatus()) {
					case OK:
						phraseName.add(new Chunk("", chunkFont));
						phraseName.add(new Chunk(testCase + " " + "[" + testCase.getUin()+ "]"));
						// The icons are shifted vertically by different amounts: 0 for OK and
						// OK_COMMENT, -2 for NOT_OK and -5 for interrupt.
						phraseStatus.add(new Chunk(ok, 0, 0));
						break;
					case NOT_OK:
						phraseName.add(new Chunk("", chunkFont));
						phraseName.add(new Chunk(testCase + " " + "[" + testCase.getUin()+ "]"));
						phraseStatus.add(new Chunk(notOk, 0, -2));
						break;
					case OK_COMMENT:
						phraseName.add(new Chunk("", chunkFont));
						phraseName.add(new Chunk(testCase + " " + "[" + testCase.getUin()+ "]"));
						phraseStatus.add(new Chunk(okCom,0,0));
						break;
					default:
						break;
					}
				}
				
				try {
					// The two cells fill exactly one row of the two-column table. Resetting the
					// phrases afterwards keeps the next row from carrying over this one's chunks.
					tableGlobal.addCell(phraseName);
					tableGlobal.addCell(phraseStatus);
					
					// Reset.
					phraseName 	= new Phrase();
					phraseStatus = new Phrase();
					
				} catch (BadElementException e) {
					JOptionPane.showMessageDialog(new JFrame(), "Fehler bei der Erstellung des PDF-Dokuments.", "Fehler!", JOptionPane.ERROR_MESSAGE);
					LogWriter.addError(e);
					successful = false;
				}
				
			} else

			// Falls TestSequence.
			if (testBase instanceof TestSequence && interrupted == false) {
				testSequence = (TestSequence)testBase;

				// A sequence without a result is shown with the interrupt icon, and its children
				// are not descended into.
				if (testSequence.getResult() == null) {
					interrupted = true;
					phraseName.add(new Chunk(" ", chunkFont));
					phraseName.add(new Chunk(testSequence + " " + "[" + testSequence.getUin()+ "]"));
					phraseStatus.add(new Chunk(interrupt,0,-5));

					try {
						tableGlobal.addCell(phraseName);
						tableGlobal.addCell(phraseStatus);
						
						// Reset
						phraseName 	= new Phrase();
						phraseStatus = new Phrase();
						
					} catch (BadElementException e) {
						JOptionPane.showMessageDialog(new JFrame(), "Fehler bei der Erstellung des PDF-Dokuments.", "Fehler!", JOptionPane.ERROR_MESSAGE);
						LogWriter.addError(e);
						successful = false;
					}

				} else {
					phraseName.add(new Chunk(" ", chunkFont));
					phraseName.add(new Chunk(testSequence + " " + "[" + testSequence.getUin()+ "]", chunkFont));
					// An empty chunk keeps the status cell present, so the row still has two
					// cells.
					phraseStatus.add(new Chunk(""));

					try {
						tableGlobal.addCell(phraseName);
						tableGlobal.addCell(phraseStatus);
						
						// Reset
						phraseName 	= new Phrase();
						phraseStatus = new Phrase();
						
					} catch (BadElementException e) {
						
						JOptionPane.showMessageDialog(new JFrame(), "Fehler bei der Erstellung des PDF-Dokuments.", "Fehler!", JOptionPane.ERROR_MESSAGE);
						LogWriter.addError(e);
						successful = false;
					}
					
					// The children are listed right after their sequence. The recursive result
					// replaces interrupted, so if a child stops (for example sequence S with cases
					// A done and B not run), B is the last row and later siblings of S are skipped
					// too.
					interrupted = printTreeView(testSequence.getTestBaseContainer());
				}
			}
		}
		return interrupted;
	}
	
	/**
	 * Schreibt die Details einer Liste von TestBase-Elementen in das PDF-Dokument
	 * @param testBaseContainer	Liste zu druckender Elemente.
	 * @return					True, falls die Testdurchführung abgebrochen wurde.
	 */
	private boolean printDetails(TestBaseContainer testBaseContainer) {
			
		// Rückgabewert wenn Testdurchführung abgebrochen wurde.
		boolean interrupted = false;
		
		// TestBase
		TestBase testBase = null;
		
		// TestCase
		TestCase testCase = null;
		
		// TestSequence
		TestSequence testSequence = null;
		
		// Tabelle durchsuchen.
		while (testBaseContainer.hasNext()) {
			
			// Walks the tree in the same order and with the same stopping rule as printTreeView,
			// but writes detail pages instead of summary rows.
			testBase = testBaseContainer.next();
			
			// Falls TestCase.
			if (testBase instanceof TestCase && interrupted == false) {
				testCase = (TestCase)testBase;
				
				// The unrun test case gets a one-line table with its name and the interrupt icon
				// instead of a full page, and no page break follows.
				if (testCase.getResult() == null) {
					interrupted = true;
					
					try {
						Table table = new Table(1);
						table.setPadding(5);
						table.setSpacing(0);
						
						Phrase lastRow = new Phrase();
						
						lastRow.add(new Chunk((testCase.getName() + " " + "[" + testCase.getUin() + "]")));
						lastRow.add(new Chunk(interrupt, 15, -5));
						
						table.addCell(lastRow);
						
						document.add(table);
					} catch (BadElementException e) {
						JOptionPane.showMessageDialog(new JFrame(), "Fehler bei der Erstellung des PDF-Dokuments.", "Fehler!", JOptionPane.ERROR_MESSAGE);
						LogWriter.addError(e);
						successful = false;
					} catch (DocumentException e) {
						JOptionPane.showMessageDialog(new JFrame(), "Fehler bei der Erstellung des PDF-Dokuments.", "Fehler!", JOptionPane.ERROR_MESSAGE);
						LogWriter.addError(e);
						successful = false;
					}
					
				} else {
					// Writes the full detail page for a test case that has a result.
					addTestCaseResult(testCase);
				}
			} else

			// Falls TestSequence.
			if (testBase instanceof TestSequence && interrupted == false) {
				testSequence = (TestSequence)testBase;
				
				if (testSequence.getResult() == null) {
					interrupted = true;

					try {
						Table table = new Table(1);
						table.setPadding(5);
						table.setSpacing(0);
						
						Phrase lastRow = new Phrase();
						
						// An unrun sequence is shown as one line like an unrun test case, and none
						// of its children are printed.
						lastRow.add(new Chunk((testSequence.getName() + " " + "[" + testSequence.getUin() + "]")));
						lastRow.add(new Chunk(interrupt, 15, -5));
						
						table.addCell(lastRow);
						
						document.add(table);
					} catch (BadElementException e) {
						JOptionPane.showMessageDialog(new JFrame(), "Fehler bei der Erstellung des PDF-Dokuments.", "Fehler!", JOptionPane.ERROR_MESSAGE);
						LogWriter.addError(e);
						successful = false;
					} catch (DocumentException e) {
						JOptionPane.showMessageDialog(new JFrame(), "Fehler bei der Erstellung des PDF-Dokuments.", "Fehler!", JOptionPane.ERROR_MESSAGE);
						LogWriter.addError(e);
						successful = false;
					}
					
				} else {

					// The sequence page comes first, then its children's pages. The recursive
					// result propagates a stop upward just as in the tree view.
					addTestSequenceResult(testSequence);
					
					interrupted = printDetails(testSequence.getTestBaseContainer());
				}
			}
		}
		return interrupted;
		}
	
	/**
	 * Berechnet die Differenz zwischen zwei Time-Elementen.
	 * @param start	Anfangszeit
	 * @param end	Endzeit
	 * @return		Zeitdifferenz
	 */
	private String duration(Long start, Long end) {

		// Differenz zwischen Anfangs- und Endzeit
		// Durch 1000 wegen Millisekunden.
		Long diff = (end - start)/1000;
		
		// The difference is truncated to whole seconds. Start 0 ms and end 125,999 ms give 125 s,
		// which is 5 seconds and 2 minutes, and that becomes "02:05".
		int seconds = (int)(diff % 60);
		int minutes = (int)(diff / 60);

		String mins = "";
		String secs = "";		
		
		// führende Null-en ergänzen
		if (seconds < 10) {
			// Single digits get a leading zero, so 5 becomes "05".
			secs = "0" + seconds;
		} else {
			secs = "" + seconds;
		}
		
		// Minutes are not wrapped into hours. For example 3,725 s gives "62:05", and values of 100
		// or more print all digits.
		if (minutes < 10) {
			mins = "0" + minutes;
		} else {
			mins = "" + minutes;
		}
		
		return mins + ":" + secs;
	}
	
	/**
	 * Druckt Testbericht als PDF-Dokument
	 * @param testexecution	Testdurchführung
	 * @return				True bei Erfolg.
	 */
	public boolean printPdf(TestExecution testexecution) {
		// The document is not open if the constructor failed before open(), so nothing is written
		// and false is returned.
		if (document.isOpen()) {
			addHeader(testexecution);
			
			// The interrupted result returned here is not used, because the report already marks
			// where the execution stopped.
			printDetails(testexecution.getTestSequence().getTestBaseContainer());
			
			// Closing finishes and writes the file. Afterwards isOpen() is false, so a second
			// printPdf call on the same instance returns false.
			document.close();
		} else {
			successful = false;
		}
		
		// This is false if any step since construction caught an error, even when a file was
		// produced.
		return successful;
	}
}
