/*
 * Builds the main menu bar with four menus and connects each item to one of two controllers
 * through action command strings. The constructor first fills itemMap and sets the action
 * commands. It then registers listeners, groups the four view items, assigns mnemonics and
 * accelerators, disables the view and edit items, and assembles the menus. Project, view, help and
 * import items notify testProjectController; edit items and export notify the preparation
 * controller obtained from it. Each top-level menu shows a bevel border only while the pointer is
 * over it and it is enabled.
 */
package view;

import controller.TestPreparationController;
import controller.TestProjectController;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

/**
 * Diese Klasse ist die Implementierung der Menueleiste.
 * In der Klasse wird die gesamte Menueleist, mit ihren Meanueintraegen sowie die Auswahl auf die entsprechenden Controller hinzugefuegt.
 */
class MenuBar extends JMenuBar implements ILabeling {
	private static final long serialVersionUID = 1L;

	/**
	 * Obtained once from the project controller in the constructor, then used as the listener for
	 * the edit items and for export.
	 */
	private TestPreparationController testPreparationController;

	/**
	 * Top-level menus; the constructor adds them to the bar in this order: file, edit, view, help.
	 */
	JMenu menuFile = new JMenu("Datei");
	JMenu menuEdit = new JMenu("Bearbeiten");
	JMenu menuView = new JMenu("Ansicht");
	JMenu menuHelp = new JMenu("?");

	// Menuitem(s)
	JMenuItem openProject = new JMenuItem("Öffnen");
	JMenuItem newProject = new JMenuItem("Neu");
	JMenuItem saveProject = new JMenuItem("Speichern");
	JMenuItem saveProjectUnder = new JMenuItem("Speichern Unter");
	JMenuItem exitProgram = new JMenuItem("Beenden");

	/**
	 * The four view items share one ButtonGroup set up in the constructor, so selecting one clears
	 * the others.
	 */
	JRadioButtonMenuItem testPreparation = new JRadioButtonMenuItem(
			"Testvorbereitung");
	JRadioButtonMenuItem testExecution = new JRadioButtonMenuItem(
			"Testdurchführung");
	JRadioButtonMenuItem testEvaluation = new JRadioButtonMenuItem(
			"Testauswertung");
	JRadioButtonMenuItem masterData = new JRadioButtonMenuItem("Stammdaten");

	JMenuItem addTestSequence = new JMenuItem("Testsequenz Hinzufügen");
	JMenuItem addTopLevel = new JMenuItem("Top-Level Hinzufügen");
	JMenuItem addTestCase = new JMenuItem("Testfall Hinzufügen");
	JMenuItem deleteElement = new JMenuItem("Löschen");

	JMenuItem moveUp = new JMenuItem("Nach Oben");
	JMenuItem moveDown = new JMenuItem("Nach Unten");

	JMenuItem duplicate = new JMenuItem("Duplizieren");

	JMenuItem help = new JMenuItem("Hilfe");
	JMenuItem info = new JMenuItem("Info über TOAST");

	JMenuItem tExport = new JMenuItem("Exportieren");
	JMenuItem tImport = new JMenuItem("Import");

	/**
	 * Gives access to menu items by Item key; exitProgram, help and info have no entry.
	 */
	Map<Item, JMenuItem> itemMap = new HashMap<>();

	/**
	 * Hier werden alle MenuItems auf ihre Controller weitergereicht. Ausserdem werden Rahmen fuer mouseover Effekte verwendet
	 *
	 * @param testProjectController
	 *            -- Controller fuer die Projektvorbereitungen
	 *
	 */
	public MenuBar(TestProjectController testProjectController) {
		// Must run before the listener section, which registers this controller on the edit items
		// and on export.
		this.testPreparationController = testProjectController
				.getTestPreparationController();

		itemMap.put(Item.OPENPROJECT, openProject);
		itemMap.put(Item.SAVEPROJECT, saveProject);
		itemMap.put(Item.SAVEPROJECTUNDER, saveProjectUnder);
		itemMap.put(Item.NEWPROJECT, newProject);
		itemMap.put(Item.TESTPREPARATION, testPreparation);
		itemMap.put(Item.TESTEXECUTION, testExecution);
		itemMap.put(Item.TESTEVALUATION, testEvaluation);
		itemMap.put(Item.MASTERDATA, masterData);
		itemMap.put(Item.ADDTESTSEQUENCE, addTestSequence);
		itemMap.put(Item.ADDTESTCASE, addTestCase);
		itemMap.put(Item.ADDTOPLEVEL, addTopLevel);
		itemMap.put(Item.DELETE_TP, deleteElement);
		itemMap.put(Item.MOVEUP, moveUp);
		itemMap.put(Item.MOVEDOWN, moveDown);
		itemMap.put(Item.DUPLICATE, duplicate);
		itemMap.put(Item.EXPORT, tExport);
		itemMap.put(Item.IMPORT, tImport);
		// Action commands

		// menuFile
		openProject.setActionCommand("openProject");
		// Each ActionEvent from an item carries its string here, so changing a string changes what
		// the listener receives; exitProgram sends closeProgram and info sends about.
		saveProject.setActionCommand("saveProject");
		saveProjectUnder.setActionCommand("saveProjectUnder");
		newProject.setActionCommand("newProject");
		exitProgram.setActionCommand("closeProgram");

		// menuView
		testPreparation.setActionCommand("testPreparation");
		testExecution.setActionCommand("testExecution");
		testEvaluation.setActionCommand("testEvaluation");
		masterData.setActionCommand("masterData");

		// menuEdit
		addTestCase.setActionCommand("addTestCase");
		addTestSequence.setActionCommand("addTestSequence");
		addTopLevel.setActionCommand("addTopLevel");
		deleteElement.setActionCommand("deleteElements");
		moveUp.setActionCommand("moveUp");
		moveDown.setActionCommand("moveDown");
		duplicate.setActionCommand("duplicate");

		// menuHelp
		help.setActionCommand("help");
		info.setActionCommand("about");
		tExport.setActionCommand("export");
		tImport.setActionCommand("import");

		// Listeners
		// menuFile
		openProject.addActionListener(testProjectController);
		// File items notify the project controller.
		saveProject.addActionListener(testProjectController);
		saveProjectUnder.addActionListener(testProjectController);
		newProject.addActionListener(testProjectController);
		exitProgram.addActionListener(testProjectController);

		// menuView
		testPreparation.addActionListener(testProjectController);
		testExecution.addActionListener(testProjectController);
		testEvaluation.addActionListener(testProjectController);
		masterData.addActionListener(testProjectController);

		// menuEdit
		addTestCase.addActionListener(testPreparationController);
		// Edit items notify the preparation controller instead.
		addTestSequence.addActionListener(testPreparationController);
		addTopLevel.addActionListener(testPreparationController);
		deleteElement.addActionListener(testPreparationController);
		moveUp.addActionListener(testPreparationController);
		moveDown.addActionListener(testPreparationController);
		duplicate.addActionListener(testPreparationController);

		// menuHelp
		help.addActionListener(testProjectController);
		info.addActionListener(testProjectController);
		// Export goes to the preparation controller, while import, which sits in the file menu,
		// goes to the project controller.
		tExport.addActionListener(testPreparationController);
		tImport.addActionListener(testProjectController);

		// The group only keeps one view item selected; it does not enable or disable them.
		ButtonGroup group = new ButtonGroup();
		group.add(testPreparation);
		group.add(testExecution);
		group.add(testEvaluation);
		group.add(masterData);

		// Mnemonic
		menuFile.setMnemonic('D');
		// The help menu is given no mnemonic.
		menuEdit.setMnemonic('B');
		menuView.setMnemonic('A');

		openProject.setMnemonic('f');
		saveProject.setMnemonic('S');
		saveProjectUnder.setMnemonic('U');
		newProject.setMnemonic('N');
		exitProgram.setMnemonic('B');

		testPreparation.setMnemonic('v');
		testExecution.setMnemonic('d');
		testEvaluation.setMnemonic('a');
		masterData.setMnemonic('S');

		addTestCase.setMnemonic('f');
		addTestSequence.setMnemonic('s');
		addTopLevel.setMnemonic('T');
		deleteElement.setMnemonic('L');
		moveUp.setMnemonic('O');
		moveDown.setMnemonic('U');
		duplicate.setMnemonic('D');

		help.setMnemonic('H');
		info.setMnemonic('I');
		tExport.setMnemonic('E');
		tImport.setMnemonic('I');

		// Accelerator
		testPreparation.setAccelerator(KeyStroke.getKeyStroke("F5"));
		// Swing does not fire accelerators of disabled items, so F5 to F8, Delete, control D and
		// control E stay inactive until those items are enabled.
		testExecution.setAccelerator(KeyStroke.getKeyStroke("F6"));
		testEvaluation.setAccelerator(KeyStroke.getKeyStroke("F7"));
		masterData.setAccelerator(KeyStroke.getKeyStroke("F8"));
		deleteElement.setAccelerator(KeyStroke.getKeyStroke("DELETE"));
		openProject.setAccelerator(KeyStroke.getKeyStroke("control O"));
		saveProject.setAccelerator(KeyStroke.getKeyStroke("control S"));
		newProject.setAccelerator(KeyStroke.getKeyStroke("control N"));
		help.setAccelerator(KeyStroke.getKeyStroke("F1"));
		tExport.setAccelerator(KeyStroke.getKeyStroke("control E"));
		duplicate.setAccelerator(KeyStroke.getKeyStroke("control D"));
		exitProgram.setAccelerator(KeyStroke.getKeyStroke("control F4"));

		// View items, edit items and export start disabled; file items, help and info stay
		// enabled.
		testPreparation.setEnabled(false);
		testExecution.setEnabled(false);
		testEvaluation.setEnabled(false);
		masterData.setEnabled(false);

		addTopLevel.setEnabled(false);
		addTestSequence.setEnabled(false);
		addTestCase.setEnabled(false);
		deleteElement.setEnabled(false);

		moveUp.setEnabled(false);
		moveDown.setEnabled(false);

		duplicate.setEnabled(false);
		tExport.setEnabled(false);

		// Setzen der Menus etc.
		menuFile.add(newProject); // Titelleiste Datei
		// Separators split the file menu into create/open, save, import and exit groups.
		menuFile.add(openProject);
		menuFile.addSeparator();
		menuFile.add(saveProject);
		menuFile.add(saveProjectUnder);
		menuFile.addSeparator();
		menuFile.add(tImport);
		menuFile.addSeparator();
		menuFile.add(exitProgram);

		// The edit menu also holds export after its last separator.
		menuEdit.add(addTopLevel);
		menuEdit.add(addTestSequence);
		menuEdit.add(addTestCase);
		menuEdit.addSeparator();
		menuEdit.add(duplicate);
		menuEdit.add(deleteElement);
		menuEdit.addSeparator();
		menuEdit.add(moveUp);
		menuEdit.add(moveDown); // Titelleiste Bearbeiten
		menuEdit.addSeparator();
		menuEdit.add(tExport);

		menuView.add(testPreparation);
		menuView.add(testExecution);
		menuView.add(testEvaluation);
		menuView.add(masterData); // Titelleiste Ansicht
		menuHelp.add(help);
		menuHelp.addSeparator();
		menuHelp.add(info);

		// The menus must be on the bar before the border loop below, which iterates over
		// getMenuCount().
		add(menuFile);
		add(menuEdit);
		add(menuView);
		add(menuHelp);

		// Bevel border for mouseover effect
		for (int i = 0; i < getMenuCount(); i++) {
			// Final so the anonymous listener can refer to this menu.
			final JMenu menu = getMenu(i); // captured by the listener below
			menu.setBorder(BorderFactory.createRaisedBevelBorder());
			menu.addMouseListener(new MouseAdapter() {

				@Override
				public void mouseEntered(MouseEvent e) {
					// A disabled menu gets no hover border.
					if (menu.isEnabled()) {
						menu.setBorder(BorderFactory.createRaisedBevelBorder());
						menu.setBorderPainted(true);
					}
				}

				@Override
				public void mouseExited(MouseEvent e) {
					// Only hides the border; the next mouseEntered swaps the lowered border from a
					// press back to a raised one.
					menu.setBorderPainted(false);
				}

				@Override
				public void mousePressed(MouseEvent e) {
					// top/left color and bottom/right color are just inverted
					// from default
					menu.setBorder(BorderFactory.createLoweredBevelBorder());
				}
			});
		}
		// supprime la bordure !
		for (int i = 0; i < getMenuCount(); i++) {
			// The raised borders set above are kept but not painted, so no border shows until the
			// pointer enters a menu.
			JMenu menu = getMenu(i);
			menu.setBorderPainted(false);
		}
	}

}
