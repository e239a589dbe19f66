/*
 * Checks start, new project and closing through the GUI: the window title and the masterData
 * button before a project exists, the three mandatory top-level sequences in their order after
 * newProject, and that closing an unsaved project by button or by window close asks first and
 * keeps the window when answered no.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import model.TestBaseContainer;

/**
 * Start, neues Projekt und Beenden (Jobs 1, 2 und 14).
 */
class ToastTest {

	@Test
	void newProjectHoldsTheMandatorySequences() throws Exception {
		Gui gui = Gui.start();
		assertTrue(gui.frame.getTitle().startsWith("TOAST"));
		// With no project yet, master data cannot be edited.
		assertFalse(gui.button("masterData").isEnabled());

		gui.click("newProject");

		TestBaseContainer top = gui.model().getTopLevelTestSequences();
		assertEquals(3, top.size());
		assertEquals("Unit-Test", top.get(0).getName());
		assertEquals("Modul-Test", top.get(1).getName());
		assertEquals("System-Test", top.get(2).getName());
		assertEquals("Neues Projekt wurde angelegt.", gui.status());
		assertTrue(gui.button("masterData").isEnabled());
		// Right after a new project, test preparation is still disabled.
		assertFalse(gui.button("testPreparation").isEnabled());
	}

	@Test
	void closingAnUnsavedProjectAsksFirst() throws Exception {
		Gui gui = Gui.startWithProject();

		gui.clickLater("closeProgram");
		assertTrue(Gui.answer(JOptionPane.NO_OPTION).contains("nicht gespeichert"));
		// The closing event is dispatched later on the event thread, leaving the test thread free
		// to answer the question it raises.
		SwingUtilities.invokeLater(() -> gui.frame.dispatchEvent(new WindowEvent(gui.frame, WindowEvent.WINDOW_CLOSING)));
		assertTrue(Gui.answer(JOptionPane.NO_OPTION).contains("nicht gespeichert"));

		// After two no answers the frame must still be showing.
		assertTrue(gui.frame.isShowing());
	}
}
