/*
 * Opens the help and about dialogs from the main window and checks their label texts. Both
 * commands open modal dialogs, so each test clicks with clickLater and then waits for the dialog
 * with Gui.dialog. Each test hides its dialog at the end.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/**
 * Hilfe und Info (Jobs 12 und 13).
 */
class HelpAboutTest {

	@Test
	void helpListsTheIndexAndALinkLoadsItsPage() throws Exception {
		Gui gui = Gui.start();
		gui.clickLater("help");
		JDialog help = Gui.dialog();
		JPanel index = Gui.field(help, "index");
		JPanel site = Gui.field(help, "site");
		String links = Gui.on(() -> Gui.texts(index));
		// The index labels are compared as raw HTML source, hence the entity in one of the names.
		for (String division : new String[] {"Testvorbereitung", "Testdurchf&uuml;hrung", "Testauswertung", "Stammdaten"}) {
			assertTrue(links.contains(division), links);
		}

		Gui.on(() -> {
			for (JLabel link : Gui.all(index, JLabel.class)) {
				if (link.getText().contains("Stammdaten")) {
					// Only the link whose text contains Stammdaten gets the click, which loads its
					// page into the site panel.
					link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
				}
			}
			return null;
		});
		// The page text is read after the click, in a separate call on the event thread.
		String page = Gui.on(() -> Gui.texts(site));
		assertTrue(page.contains("<b>Stammdaten</b>"), page);
		Gui.on(() -> { help.setVisible(false); return null; });
	}

	@Test
	void aboutOpens() throws Exception {
		Gui gui = Gui.start();
		gui.clickLater("about");
		JDialog about = Gui.dialog();
		assertEquals("Info über TOAST", about.getTitle());
		// The about text names the itext library.
		assertTrue(Gui.on(() -> Gui.texts(about)).contains("itext"));
		Gui.on(() -> { about.setVisible(false); return null; });
	}
}
