/*
 * Covers the master data table of persons. Each test opens a new project, shows master data and
 * keeps the table. Persons are added and changed through the table's cell editor and checked in
 * both the model and the table. Deletion is refused for a person used as a test case author. key
 * runs the action bound to a key in the table's input map directly, so the table does not need the
 * keyboard focus.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import model.Person;
import model.TestCase;

/**
 * Stammdaten (Job 3): Personen anlegen, ablehnen und loeschen.
 */
class MasterDataTest {

	/**
	 * Set again before each test.
	 */
	private Gui gui;
	/**
	 * The table of master data, tableMD of divisionMasterData.
	 */
	private JTable table;

	@BeforeEach
	void openMasterData() throws Exception {
		gui = Gui.startWithProject();
		gui.click("masterData");
		table = Gui.field(Gui.field(gui.frame, "divisionMasterData"), "tableMD");
	}

	/**
	 * Reads the shown cell on the event thread.
	 */
	private Object cell(int row, int col) throws Exception {
		return Gui.on(() -> table.getValueAt(row, col));
	}

	/** Runs the table's action for a key, as pressing it in the table does. */
	private void key(int keyCode) throws Exception {
		Gui.on(() -> {
			// The binding is looked up in the WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map, and the
			// found action gets a null event.
			Object action = table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
					.get(KeyStroke.getKeyStroke(keyCode, 0));
			table.getActionMap().get(action).actionPerformed(null);
			return null;
		});
	}

	@Test
	void personIsAddedThroughTheEditor() throws Exception {
		// Enter with no row selected edits nothing
		key(KeyEvent.VK_ENTER);
		// After the ignored Enter, adding a person is still possible.
		assertTrue(gui.button("newPerson").isEnabled());
		gui.addPerson("Anna", "Muster");

		Person anna = gui.model().getMasterData().get(0);
		assertEquals("Anna Muster", anna.toString());
		// The first person gets the key 1 and is active, though Person itself starts inactive.
		assertEquals(1, anna.getPid());
		assertTrue(anna.isActive());
		assertEquals("Anna", cell(0, 0));
		assertEquals("Muster", cell(0, 1));
		assertEquals("Neue Person wurde übernommen.", gui.status());
		// Test preparation becomes available once an active person exists.
		assertTrue(gui.button("testPreparation").isEnabled());
	}

	@Test
	void editingRenamesAndDeactivatesThePerson() throws Exception {
		gui.addPerson("Anna", "Muster");
		gui.click("editPerson");
		// Tab moves the editor from first name to last name and then to the active check box,
		// where Enter commits the row.
		Gui.type(table, "Anne", KeyEvent.VK_TAB);
		Gui.type(table, "Muster", KeyEvent.VK_TAB);
		Gui.on(() -> {
			JCheckBox active = (JCheckBox) table.getEditorComponent();
			active.setSelected(false);
			Gui.press(active, KeyEvent.VK_ENTER);
			return null;
		});

		Person anne = gui.model().getMasterData().get(0);
		assertEquals("Anne Muster", anne.toString());
		assertFalse(anne.isActive());
		// Deactivating the only person leaves none to choose, so test preparation is disabled
		// again.
		assertEquals("Es stehen keine Personen zur Verfügung.", gui.status());
		assertFalse(gui.button("testPreparation").isEnabled());
	}

	@Test
	void editingFindsThePersonAfterTheColumnsAreReordered() throws Exception {
		gui.addPerson("Anna", "Muster");
		// With the columns in a new order, editing must still change the same person and add none.
		Gui.on(() -> { table.moveColumn(2, 3); return null; });
		gui.click("editPerson");
		Gui.type(table, "Anne", KeyEvent.VK_ENTER);

		assertEquals("Anne Muster", gui.model().getMasterData().get(0).toString());
		assertEquals(1, gui.model().getMasterData().size());
	}

	@Test
	void incompleteAndDuplicateNamesAreRefused() throws Exception {
		// An empty first name and one with a leading space are both refused, as is the same name a
		// second time.
		gui.addPerson("", "Muster");
		assertEquals("Bitte Vor- und Nachnamen eingeben.", gui.status());
		gui.addPerson(" Anna", "Muster");
		assertEquals("Bitte Vor- und Nachnamen eingeben.", gui.status());
		assertEquals(0, gui.model().getMasterData().size());

		gui.addPerson("Anna", "Muster");
		gui.addPerson("Anna", "Muster");
		assertEquals("Person existiert bereits.", gui.status());
		assertEquals(1, gui.model().getMasterData().size());
	}

	@Test
	void onlyAPersonNotInUseIsDeleted() throws Exception {
		gui.addPerson("Anna", "Muster");
		gui.addPerson("Jonas", "Beispiel");
		Person anna = gui.model().getMasterData().get(0);
		// A test case authored by Anna, added straight to the model under the key 1, puts Anna in
		// use.
		TestCase testCase = new TestCase(0, "Login");
		testCase.setAutor(anna);
		gui.model().addTestBase(1, testCase);

		Gui.on(() -> { table.setRowSelectionInterval(0, 0); return null; });
		gui.click("deletePerson");
		assertEquals("Person ist bereits im Einsatz und kann nicht gelöscht werden.", gui.status());
		assertEquals(2, gui.model().getMasterData().size());

		// Entf-Taste
		Gui.on(() -> { table.setRowSelectionInterval(1, 1); return null; });
		// Jonas in row 1 is not in use, so he is deleted and the table shrinks to Anna's row.
		key(KeyEvent.VK_DELETE);
		assertEquals("Person wurde gelöscht.", gui.status());
		assertEquals(1, gui.model().getMasterData().size());
		assertEquals("Anna", gui.model().getMasterData().get(0).getFirstName());
		assertEquals(1, table.getRowCount());
	}
}
