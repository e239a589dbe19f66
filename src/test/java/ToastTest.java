import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import model.TestBaseContainer;

/**
 * Start und neues Projekt (Jobs 1 und 2).
 */
class ToastTest {

	@Test
	void newProjectHoldsTheMandatorySequences() throws Exception {
		Gui gui = Gui.start();
		assertTrue(gui.frame.getTitle().startsWith("TOAST"));
		assertFalse(gui.button("masterData").isEnabled());

		gui.click("newProject");

		TestBaseContainer top = gui.model().getTopLevelTestSequences();
		assertEquals(3, top.size());
		assertEquals("Unit-Test", top.get(0).getName());
		assertEquals("Modul-Test", top.get(1).getName());
		assertEquals("System-Test", top.get(2).getName());
		assertEquals("Neues Projekt wurde angelegt.", gui.status());
		assertTrue(gui.button("masterData").isEnabled());
		assertFalse(gui.button("testPreparation").isEnabled());
	}
}
