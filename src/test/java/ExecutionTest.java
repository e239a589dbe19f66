/*
 * Drives the test execution, test evaluation and PDF report screens through Gui, on a project
 * holding the person Anna Muster and, under Unit-Test, the sequence Anmeldung with Login (priority
 * D) plus the test case Logout (priority B). Before each test, startOnUnitTest opens a fresh
 * window and leaves the start form of a run on Unit-Test showing. Tests then fill forms, click
 * commands and check the status bar text and the executions stored in the model. The small helpers
 * read labels and fields and send clicks on the event thread through Gui.on.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.KeyboardFocusManager;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lowagie.text.pdf.PdfReader;

import model.Priority;
import model.Status;
import model.TestBase;
import model.TestCase;
import model.TestExecution;
import model.TestSequence;

/**
 * Testdurchfuehrung, Testauswertung und PDF-Report (Jobs 7, 8 und 9).
 */
class ExecutionTest {

	/**
	 * Replaced before every test, so no window state carries over between tests.
	 */
	private Gui gui;
	/**
	 * The start form frmExecutionTX of divisionTestExecution, held as Object because Gui.field
	 * reads it by reflection; tests pass it back to Gui.set, Gui.push and Gui.choose.
	 */
	private Object start;

	/**
	 * The order matters: the execution division must be shown and Unit-Test selected in treeTX
	 * before startExecution, so that the start form belongs to a run on Unit-Test.
	 */
	@BeforeEach
	void startOnUnitTest() throws Exception {
		gui = Gui.startWithTestCases();
		gui.click("testExecution");
		gui.select("divisionTestExecution", "treeTX", "Unit-Test");
		gui.click("startExecution");
		start = gui.form("divisionTestExecution", "frmExecutionTX");
	}

	/**
	 * Searches only the direct children, in container order, and returns the first name match; a
	 * missing name gives null, so a caller that casts and dereferences the result fails with a
	 * NullPointerException.
	 */
	private static TestBase child(TestSequence sequence, String name) {
		for (TestBase testBase : sequence.getTestBaseContainer()) {
			if (testBase.getName().equals(name)) {
				return testBase;
			}
		}
		return null;
	}

	/** Selects the rows and clicks into the table, as a mouse does. */
	private static void clickRows(JTable table, int first, int last) throws Exception {
		Gui.on(() -> {
			table.setRowSelectionInterval(first, last);
			// The rows are selected first, so the synthetic single click at (5,5) reaches the
			// table's mouse listeners with that selection already in place.
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
			return null;
		});
	}

	/**
	 * Forms mark a required field that is missing by its label's foreground colour, which the
	 * tests compare with Color.RED.
	 */
	private Color color(Object form, String label) throws Exception {
		return Gui.on(() -> ((JLabel) Gui.field(form, label)).getForeground());
	}

	private static String text(Object form, String field) throws Exception {
		return Gui.on(() -> ((JTextField) Gui.field(form, field)).getText());
	}

	@Test
	void wholeRunIsSavedWithEveryResult() throws Exception {
		// Clicking Weiter with an empty date and no tester, comment or SUT is refused; the date
		// field is filled again afterwards, while the three labels turn red.
		Gui.set(start, "txtCreateDate", "");
		gui.click("startExecutionFinally");
		assertEquals("Bitte rot markierte Felder ausfüllen.", gui.status());
		assertFalse(text(start, "txtCreateDate").isEmpty());
		assertEquals(Color.RED, color(start, "lblTester"));
		assertEquals(Color.RED, color(start, "lblComment"));
		assertEquals(Color.RED, color(start, "lblSUTDetails"));

		// runUnitTest fills the start form, passes Anmeldung, sets Login to OK with "angemeldet"
		// and Logout to NOT_OK with "Fehler 500", then saves.
		gui.runUnitTest();

		assertEquals("Testdurchführung gespeichert.", gui.status());
		assertEquals(1, gui.model().getExecutions().size());
		TestExecution execution = gui.model().getExecutions().get(0);
		assertEquals("Anna Muster", execution.getTester().toString());
		assertEquals("Erster Lauf", execution.getStartComment());
		assertEquals("Build 42", execution.getSut());
		assertFalse(execution.isInterrupted());
		// The run keeps its own sequence tree, and the results hang on it; the project's tree,
		// checked below, keeps Login without a result.
		TestSequence anmeldung = (TestSequence) child(execution.getTestSequence(), "Anmeldung");
		assertEquals("Anmeldung geprueft", anmeldung.getResult().getComment());
		TestCase login = (TestCase) child(anmeldung, "Login");
		assertEquals(Status.OK, login.getResult().getStatus());
		assertEquals("angemeldet", login.getResult().getActualResult());
		TestCase logout = (TestCase) child(execution.getTestSequence(), "Logout");
		assertEquals(Status.NOT_OK, logout.getResult().getStatus());
		assertEquals("Fehler 500", logout.getResult().getActualResult());
		// the project's own test cases stay without results
		assertNull(((TestCase) child((TestSequence) child(
				(TestSequence) gui.model().getTopLevelTestSequences().get(0), "Anmeldung"), "Login")).getResult());
		// Test evaluation becomes available once one run is stored.
		assertTrue(gui.button("testEvaluation").isEnabled());
	}

	@Test
	void priorityFilterKeepsCasesUpToTheLevel() throws Exception {
		// Priority A keeps neither Login (D) nor Logout (B), so the run has no test cases and the
		// status bar reports this.
		Gui.push(start, "rbtnPriorityOnly");
		Gui.choose(start, "cmbPriority", Priority.A);
		gui.fillStart();
		assertEquals("Keine Testfälle in der aktuellen Auswahl.", gui.status());

		// The second attempt selects the option again and uses level B, which keeps Logout but
		// leaves Anmeldung empty, so that sequence is removed.
		Gui.push(start, "rbtnPriorityOnly");
		Gui.choose(start, "cmbPriority", Priority.B);
		gui.fillStart();
		assertEquals("Es wurden leere Testsequenzen entfernt.", gui.status());
		// Anmeldung held only Login (D) and is dropped; Logout (B) is the first form shown
		Object form = gui.form("divisionTestExecution", "frmTestCaseTX");
		assertEquals("Logout", text(form, "txtTestCase"));
		// Logout is the only test case left, so the run can be saved right after it.
		gui.passTestCase("rbnOk", "abgemeldet");
		gui.click("completeExecutionSave");

		TestSequence executed = gui.model().getExecutions().get(0).getTestSequence();
		assertEquals(1, executed.getTestBaseContainer().size());
		assertEquals("Logout", executed.getTestBaseContainer().get(0).getName());
		// The stored run remembers the priority level it was filtered by.
		assertEquals(Priority.B, gui.model().getExecutions().get(0).getPriority());
	}

	@Test
	void interruptedRunNeedsAnEndCommentAndADiscardedRunAddsNothing() throws Exception {
		// An interrupted run needs an end remark, so the first save is refused and no run is
		// stored.
		gui.fillStart();
		gui.click("interruptExecutionSave");
		assertEquals("Testdurchführung abgebrochen.", gui.status());
		gui.click("completeExecutionSave");
		assertEquals("Bitte rot markierte Felder ausfüllen.", gui.status());
		assertEquals(0, gui.model().getExecutions().size());
		// a mistyped date goes back to the shown one when the field is left
		Object end = gui.form("divisionTestExecution", "frmEndTX");
		// Gui.field infers the return type from the assignment, so no cast is needed.
		JFormattedTextField date = Gui.field(end, "txtDate");
		String shown = text(end, "txtDate");
		Gui.set(end, "txtDate", "morgen");
		// The focus loss is sent through the focus manager, so the formatted field handles it as
		// if the user had left it; "morgen" does not parse, so the earlier text comes back.
		Gui.on(() -> {
			KeyboardFocusManager.getCurrentKeyboardFocusManager()
					.redispatchEvent(date, new FocusEvent(date, FocusEvent.FOCUS_LOST));
			return null;
		});
		assertEquals(shown, text(end, "txtDate"));
		// With a remark the save succeeds, and the run gets an end date and the interrupted flag.
		Gui.set(end, "txtRemark", "Server weg");
		gui.click("completeExecutionSave");
		assertEquals(1, gui.model().getExecutions().size());
		assertNotNull(gui.model().getExecutions().get(0).getEndDate());
		assertTrue(gui.model().getExecutions().get(0).isInterrupted());
		assertEquals("Server weg", gui.model().getExecutions().get(0).getEndComment());

		// A second run must select Unit-Test and start again; discarding it leaves the count at 1.
		gui.select("divisionTestExecution", "treeTX", "Unit-Test");
		gui.click("startExecution");
		gui.fillStart();
		gui.click("interruptExecutionSave");
		gui.click("completeExecutionDelete");
		assertEquals("Testdurchführung verworfen", gui.status());
		assertEquals(1, gui.model().getExecutions().size());
	}

	@Test
	void incompleteTestCaseIsShownAgain() throws Exception {
		gui.fillStart();
		gui.passSequence("Anmeldung geprueft");
		// One form object serves every test case, so later checks read the same form again.
		Object form = gui.form("divisionTestExecution", "frmTestCaseTX");
		Gui.push(form, "rbnOk");
		// The actual result is left empty, which alone is enough to refuse the step.
		Gui.set(form, "txtEnd", "");
		Gui.push(form, "chkInitSituationOk");
		Gui.push(form, "chkUserActionOk");
		gui.click("nextFromTestCase");

		assertEquals("Bitte rot markierte Felder ausfüllen.", gui.status());
		// The refused step keeps Login in the form; once the actual result is filled in, the next
		// click moves on to Logout.
		assertEquals("Login", text(form, "txtTestCase"));
		assertEquals(Color.RED, color(form, "lblActualResult"));
		Gui.set(form, "txtActualResultInput", "angemeldet");
		gui.click("nextFromTestCase");
		assertEquals("Logout", text(form, "txtTestCase"));
	}

	@Test
	void evaluationShowsAndDeletesRuns() throws Exception {
		// Two runs: after the first save the second needs its own selection and start.
		gui.runUnitTest();
		gui.select("divisionTestExecution", "treeTX", "Unit-Test");
		gui.click("startExecution");
		gui.runUnitTest();
		gui.click("testEvaluation");
		JTable table = Gui.field(Gui.field(gui.frame, "divisionTestEvaluation"), "tableTE");
		// One row per stored run, with column 1 the tester and column 2 the tested sequence.
		assertEquals(2, table.getRowCount());
		assertEquals("Anna Muster", table.getValueAt(0, 1));
		assertEquals("Unit-Test", table.getValueAt(0, 2));

		// Clicking a row fills the compact view, whose label texts are then searched.
		clickRows(table, 0, 0);
		Object compact = Gui.field(Gui.field(Gui.field(gui.frame, "divisionTestEvaluation"), "compactView"),
				"panelCompactView");
		String shown = Gui.on(() -> Gui.texts((java.awt.Component) compact));
		assertTrue(shown.contains("Anna Muster"), shown);
		assertTrue(shown.contains("Logout"), shown);

		// With rows 0 and 1 selected, deleteTE leaves one run; deleteTEs with the last row then
		// removes the rest, and test evaluation is disabled again.
		clickRows(table, 0, 1);
		gui.click("deleteTE");
		assertEquals("Testdurchführung wurde gelöscht.", gui.status());
		assertEquals(1, gui.model().getExecutions().size());

		clickRows(table, 0, 0);
		gui.click("deleteTEs");
		assertEquals("Es sind keine Testdurchführungen mehr verfügbar.", gui.status());
		assertEquals(0, gui.model().getExecutions().size());
		assertFalse(gui.button("testEvaluation").isEnabled());
	}

	@Test
	void pdfReportHoldsSequenceTesterAndTestCases(@TempDir File dir) throws Exception {
		gui.runUnitTest();
		gui.click("testEvaluation");
		JTable table = Gui.field(Gui.field(gui.frame, "divisionTestEvaluation"), "tableTE");
		clickRows(table, 0, 0);
		File pdf = new File(dir, "bericht.pdf");

		// printPDF opens a modal file chooser, so the click must not wait on the event thread;
		// chooseFile then polls for the dialog and approves the file.
		gui.clickLater("printPDF");
		Gui.chooseFile(pdf);

		assertEquals("Testdurchführung wurde als PDF gespeichert.", gui.status());
		PdfReader reader = new PdfReader(Files.readAllBytes(pdf.toPath()));
		StringBuilder text = new StringBuilder();
		for (int page = 1; page <= reader.getNumberOfPages(); page++) {
			// Page content streams are decoded as ISO-8859-1, so the plain text literals in them
			// can be searched as strings.
			text.append(new String(reader.getPageContent(page), "ISO-8859-1"));
		}
		assertTrue(reader.getNumberOfPages() > 1);
		for (String expected : new String[] {"Unit-Test", "Anna Muster", "Anmeldung", "Login", "Logout", "Fehler 500"}) {
			assertTrue(text.indexOf(expected) >= 0, expected);
		}
	}
}
