/*
 * Checks saving and reopening a project through the GUI. One test saves a project with test cases,
 * a person and one execution, replaces it with a new empty project, opens the file again and
 * checks that the sequence tree, master data, execution and button states come back. The other
 * writes a model holding a foreign Serializable object straight through ObjectOutputStream and
 * checks that opening that file neither runs the object's readObject nor replaces the current
 * model.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import model.TestProjectModel;
import model.TestSequence;

/**
 * Projekt speichern und oeffnen (Jobs 10 und 11).
 */
class ProjectFileTest {

	/**
	 * Each test gets its own temporary directory, so saved files never collide between tests.
	 */
	@TempDir
	File dir;

	/** A class from outside the model; reading it back would set the flag. */
	static class Foreign implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Static so the test can check it after reading; it starts false and only readObject sets
		 * it.
		 */
		static boolean read = false;

		/**
		 * Java serialization calls this when an instance is read back; its only effect is setting
		 * the flag.
		 */
		private void readObject(ObjectInputStream in) {
			read = true;
		}
	}

	@Test
	void savedProjectOpensBackWithTreePersonsAndExecutions() throws Exception {
		Gui gui = Gui.startWithTestCases();
		// Running one unit-test execution gives the saved project the single execution checked
		// after reopening.
		gui.click("testExecution");
		gui.select("divisionTestExecution", "treeTX", "Unit-Test");
		gui.click("startExecution");
		gui.runUnitTest();
		File file = new File(dir, "projekt.toast");

		// The click opens a file chooser, so it goes through clickLater and chooseFile answers the
		// chooser next.
		gui.clickLater("saveProjectUnder");
		Gui.chooseFile(file);
		assertEquals("Projekt wurde gespeichert.", gui.status());
		// Right after saving nothing is unsaved, so the save button is disabled.
		assertFalse(gui.button("saveProject").isEnabled());

		gui.click("newProject");
		// The new project starts with no master data, so the later checks can only pass with data
		// read from the file.
		assertEquals(0, gui.model().getMasterData().size());
		gui.clickLater("openProject");
		Gui.chooseFile(file);
		// The new project is unsaved, so opening asks first; the answer is yes and the question
		// must mention "nicht gespeichert".
		assertTrue(Gui.answer(JOptionPane.YES_OPTION).contains("nicht gespeichert"));

		assertEquals("Projekt wurde geöffnet.", gui.status());
		TestProjectModel model = gui.model();
		// Unit-Test is the first top-level sequence; its first child Anmeldung holds Login and its
		// second child is Logout.
		TestSequence unitTest = (TestSequence) model.getTopLevelTestSequences().get(0);
		TestSequence anmeldung = (TestSequence) unitTest.getTestBaseContainer().get(0);
		assertEquals("Login", anmeldung.getTestBaseContainer().get(0).getName());
		assertEquals("Logout", unitTest.getTestBaseContainer().get(1).getName());
		assertEquals("Anna Muster", model.getMasterData().get(0).toString());
		assertEquals(1, model.getExecutions().size());
		assertEquals("Build 42", model.getExecutions().get(0).getSut());
		assertTrue(gui.button("testExecution").isEnabled());
		assertTrue(gui.button("testEvaluation").isEnabled());
		assertFalse(gui.button("saveProject").isEnabled());
		// the tree of Testvorbereitung shows the opened project
		gui.select("divisionTestPreparation", "treeTP", "Login");
	}

	@Test
	@SuppressWarnings({"unchecked", "rawtypes"})
	void fileWithAClassOutsideTheModelIsRefused() throws Exception {
		TestProjectModel foreign = new TestProjectModel();
		((Vector) foreign.getAllUin()).add(new Foreign());
		File file = new File(dir, "fremd.toast");
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(foreign);
		}
		Gui gui = Gui.startWithProject();
		TestProjectModel open = gui.model();

		gui.clickLater("openProject");
		Gui.chooseFile(file);
		// Yes to the unsaved-project question, then OK to the message shown when the file is
		// refused.
		Gui.answer(JOptionPane.YES_OPTION);
		Gui.answer(JOptionPane.OK_OPTION);

		assertFalse(Foreign.read);
		// The project that was open before stays the current model.
		assertEquals(open, gui.model());
	}
}
