/*
 * Tests XML export and import through the GUI on a project with test cases. Each test starts a
 * fresh GUI in prepare; exportLogin selects Login in the preparation tree and exports it to
 * unit.xml in the temporary directory, and importFile reads a file back in. The tests check the
 * exported text, the sequences, numbers and authors an import adds, and that a damaged file adds
 * nothing and is reported through import.log.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import model.TestBaseContainer;
import model.TestCase;
import model.TestSequence;

/**
 * XML-Export und -Import (Jobs 5 und 6).
 */
class XmlTest {

	@TempDir
	File dir;

	/**
	 * Replaced before each test by prepare, so tests share no GUI state.
	 */
	private Gui gui;

	@BeforeEach
	void prepare() throws Exception {
		gui = Gui.startWithTestCases();
	}

	/** Exports the selection of Login into unit.xml. */
	private File exportLogin() throws Exception {
		File file = new File(dir, "unit.xml");
		gui.selectTP("Login");
		gui.clickLater("export");
		Gui.chooseFile(file);
		return file;
	}

	private void importFile(File file) throws Exception {
		gui.clickLater("import");
		Gui.chooseFile(file);
	}

	@Test
	void exportWritesTheSelectionWithItsSequencesAndAuthors() throws Exception {
		File file = exportLogin();

		assertEquals("Die Auswahl wurde erfolgreich exportiert.", gui.status());
		// Read as ISO-8859-1, the same charset used when the file is rewritten in
		// brokenFileAddsNothingAndIsReported.
		String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(xml.contains("<!DOCTYPE tests SYSTEM \"TestCases.dtd\">"), xml);
		assertTrue(xml.contains("name=\"Unit-Test\""), xml);
		assertTrue(xml.contains("name=\"Anmeldung\""), xml);
		assertTrue(xml.contains("title=\"Login\""), xml);
		// The effort is written as hours and minutes; 01:15 is 1 × 60 + 15 = 75 minutes, the
		// expense checked after import.
		assertTrue(xml.contains("effort=\"01:15\""), xml);
		assertTrue(xml.contains("<author active=\"Y\" firstname=\"Anna\" lastname=\"Muster\" uid=\"AnnaMuster\"/>"), xml);
		// The standard author is written alongside Anna, so both appear among the authors.
		assertTrue(xml.contains("uid=\"StandardAutor\""), xml);
		// Only Login's branch is exported: its sibling Logout and the other top-level sequences
		// stay out.
		assertFalse(xml.contains("Logout"), xml);
		assertFalse(xml.contains("Modul-Test"), xml);

		// a nested sequence takes its content and its parents, not its parents' other content
		File anmeldung = new File(dir, "anmeldung.xml");
		// Selecting the nested sequence Anmeldung must still bring along its parent Unit-Test and
		// its own case Login.
		gui.selectTP("Anmeldung");
		gui.clickLater("export");
		Gui.chooseFile(anmeldung);
		xml = new String(Files.readAllBytes(anmeldung.toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(xml.contains("name=\"Unit-Test\"") && xml.contains("title=\"Login\""), xml);
		assertFalse(xml.contains("Logout"), xml);
	}

	@Test
	void importAddsATopLevelSequenceWithNewNumbersAndUnknownAuthors() throws Exception {
		File file = exportLogin();
		importFile(file);

		assertEquals("Die XML-Daten wurden erfolgreich importiert.", gui.status());
		TestBaseContainer top = gui.model().getTopLevelTestSequences();
		// The import comes after the three mandatory sequences as a fourth top-level entry.
		assertEquals(4, top.size());
		TestSequence imported = (TestSequence) top.get(3);
		assertEquals("Unit-Test", imported.getName());
		// The imported sequences get import numbers in their descriptions: 1 for Unit-Test and 4
		// for the nested Anmeldung.
		assertTrue(imported.getDescription().endsWith("Import-Nummer: 1"), imported.getDescription());
		TestSequence anmeldung = (TestSequence) imported.getTestBaseContainer().get(0);
		assertTrue(anmeldung.getDescription().endsWith("\nImport-Nummer: 4"), anmeldung.getDescription());
		TestCase login = (TestCase) anmeldung.getTestBaseContainer().get(0);
		assertEquals("Login", login.getName());
		assertEquals(75, login.getExpense());
		// The imported case's number must be registered in getAllUin, and the test requires it to
		// differ from 5.
		assertTrue(gui.model().getAllUin().indexOf(login.getUin()) >= 0);
		assertFalse(login.getUin() == 5);
		// Anna is known, the standard author joins the master data
		assertEquals(2, gui.model().getMasterData().size());
		assertEquals("Standard Autor", gui.model().getMasterData().get(1).toString());
		assertEquals(gui.model().getMasterData().get(0), login.getAutor());
	}

	@Test
	void brokenFileAddsNothingAndIsReported() throws Exception {
		File file = exportLogin();
		String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
		// Removing the first pre element with its text damages the exported file.
		Files.write(file.toPath(), xml.replaceFirst("<pre>[^<]*</pre>", "").getBytes(StandardCharsets.ISO_8859_1));
		// Deleting any old log makes the later check see only what this import writes.
		new File("import.log").delete();

		importFile(file);
		// OK closes the error message, which must name import.log.
		assertTrue(Gui.answer(JOptionPane.OK_OPTION).contains("import.log"));

		// The failed import leaves the three sequences and the one person unchanged.
		assertEquals(3, gui.model().getTopLevelTestSequences().size());
		assertEquals(1, gui.model().getMasterData().size());
		// The log must contain "Error:".
		assertTrue(new String(Files.readAllBytes(new File("import.log").toPath())).contains("Error:"));
	}
}
