/*
 * Covers test preparation: adding sequences and test cases through their forms, marking missing
 * fields, and moving, duplicating and deleting elements. Setup creates a project with Anna Muster,
 * so each form's author list has an entry at index 0. unitTest reads the children of the model's
 * first top-level sequence, Unit-Test, and treeChildren reads the first child of the tree root;
 * the tests compare both to check that the model and the tree agree.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import model.Priority;
import model.TestBaseContainer;
import model.TestCase;
import model.TestSequence;

/**
 * Testvorbereitung (Job 4): Testsequenzen und Testfaelle im Baum bearbeiten.
 */
class PreparationTest {

	private Gui gui;

	@BeforeEach
	void openPreparation() throws Exception {
		gui = Gui.startWithProject();
		gui.click("masterData");
		gui.addPerson("Anna", "Muster");
		gui.click("testPreparation");
	}

	private TestBaseContainer unitTest() throws Exception {
		// The first top-level sequence of the new project is Unit-Test.
		return ((TestSequence) gui.model().getTopLevelTestSequences().get(0)).getTestBaseContainer();
	}

	/** Names of the children of Unit-Test in the tree. */
	private String treeChildren() throws Exception {
		JTree tree = Gui.field(Gui.field(gui.frame, "divisionTestPreparation"), "treeTP");
		return Gui.on(() -> {
			// Reads the tree model, so the result holds whether or not the nodes are expanded.
			TreeNode unitTest = ((TreeNode) tree.getModel().getRoot()).getChildAt(0);
			StringBuilder names = new StringBuilder();
			for (int i = 0; i < unitTest.getChildCount(); i++) {
				names.append(unitTest.getChildAt(i)).append(' ');
			}
			return names.toString().trim();
		});
	}

	private String names() throws Exception {
		StringBuilder names = new StringBuilder();
		// Each step reads the container again, so the names reflect the model at this moment.
		for (int i = 0; i < unitTest().size(); i++) {
			names.append(unitTest().get(i).getName()).append(' ');
		}
		return names.toString().trim();
	}

	@Test
	void testCaseAndSubSequenceAreAddedThroughTheirForms() throws Exception {
		gui.addTestSequence("Unit-Test", "Anmeldung");
		assertEquals("Testsequenz wurde übernommen.", gui.status());
		gui.addTestCase("Anmeldung", "Login", Priority.C);
		assertEquals("Testfall wurde übernommen.", gui.status());

		TestSequence anmeldung = (TestSequence) unitTest().get(0);
		assertEquals("Anmeldung", anmeldung.getName());
		// New elements get consecutive keys after those the new project already uses: Anmeldung 4,
		// then Login 5.
		assertEquals(4, anmeldung.getUin());
		TestCase login = (TestCase) anmeldung.getTestBaseContainer().get(0);
		assertEquals("Login", login.getName());
		assertEquals(5, login.getUin());
		// Gui.addTestCase always enters 75 as the expense.
		assertEquals(75, login.getExpense());
		assertEquals(Priority.C, login.getPriority());
		assertEquals("Anna Muster", login.getAutor().toString());
		assertEquals("Anmeldung", treeChildren());
		// Test execution becomes available once the project holds a test case.
		assertTrue(gui.button("testExecution").isEnabled());
	}

	@Test
	void missingFieldsAreMarkedAndNothingIsAdded() throws Exception {
		gui.selectTP("Unit-Test");
		gui.click("addTestCase");
		// Saving an empty test case form is refused, and the labels of name, description, expense
		// and priority turn red.
		gui.click("saveTestCase");
		assertEquals("Bitte rot markierte Felder ausfüllen.", gui.status());
		Object caseForm = gui.form("divisionTestPreparation", "frmTestCaseTP");
		for (String label : new String[] {"lblName", "lblDescription", "lblExpense", "lblPriority"}) {
			assertEquals(Color.RED, Gui.on(() -> ((JLabel) Gui.field(caseForm, label)).getForeground()), label);
		}

		gui.selectTP("Unit-Test");
		gui.click("addTestSequence");
		Object sequenceForm = gui.form("divisionTestPreparation", "frmTestSequenceTP");
		Gui.set(sequenceForm, "txtName", "Anmeldung");
		// With only the name given, the sequence form marks the description but leaves the name
		// label black.
		gui.click("saveTestSequence");
		assertEquals("Bitte rot markierte Felder ausfüllen.", gui.status());
		assertEquals(Color.RED, Gui.on(() -> ((JLabel) Gui.field(sequenceForm, "lblDescription")).getForeground()));
		assertEquals(Color.BLACK, Gui.on(() -> ((JLabel) Gui.field(sequenceForm, "lblName")).getForeground()));

		// Neither refused save adds an element to the model or the tree.
		assertEquals(0, unitTest().size());
		assertEquals("", treeChildren());
	}

	@Test
	void moveDuplicateAndDeleteChangeOrderAndContent() throws Exception {
		gui.addTestCase("Unit-Test", "Login", Priority.A);
		gui.addTestCase("Unit-Test", "Logout", Priority.B);
		gui.addTestSequence("Unit-Test", "Anmeldung");

		gui.selectTP("Logout");
		// moveUp swaps Logout with its upper neighbour; moveDown undoes this.
		gui.click("moveUp");
		assertEquals("Logout Login Anmeldung", names());
		assertEquals("Logout Login Anmeldung", treeChildren());
		gui.click("moveDown");
		assertEquals("Login Logout Anmeldung", names());

		gui.selectTP("Login");
		// The copy is appended at the end of Unit-Test, not next to Login, and gets a key of its
		// own.
		gui.click("duplicate");
		assertEquals("Testfall wurde dupliziert.", gui.status());
		assertEquals("Login Logout Anmeldung Login", names());
		assertNotEquals(unitTest().get(0).getUin(), unitTest().get(3).getUin());
		assertEquals("Login Logout Anmeldung Login", treeChildren());

		// the form's Loeschen deletes the selected sequence
		gui.selectTP("Anmeldung");
		gui.click("deleteElement");
		assertEquals("Testsequenz wurde gelöscht.", gui.status());
		assertEquals("Login Logout Login", names());

		// Logout, then Unit-Test with Ctrl: the mandatory sequence stays, the test case goes
		JTree tree = Gui.field(Gui.field(gui.frame, "divisionTestPreparation"), "treeTP");
		Gui.on(() -> {
			// By now Unit-Test is row 0 and Logout row 2, so these rows hold the two selected
			// nodes.
			tree.setSelectionRow(2);
			tree.addSelectionRow(0);
			return null;
		});
		gui.click("deleteElements");
		assertEquals("Ausgewählte Elemente wurden gelöscht.", gui.status());
		assertEquals("Login Login", names());
		assertEquals("Login Login", treeChildren());
		assertEquals("Unit-Test", gui.model().getTopLevelTestSequences().get(0).getName());
		// The three top-level sequences of the project all remain after the deletion.
		assertEquals(3, gui.model().getTopLevelTestSequences().size());
	}
}
