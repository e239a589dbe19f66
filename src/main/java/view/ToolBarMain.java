/*
 * Builds the main toolbar panel from three non-floating toolbars placed side by side. Project
 * buttons sit on the left, evaluation buttons in the centre and view buttons on the right. Every
 * button gets a classpath icon, a tooltip, a fixed 28 pixel square size and an action command.
 * Project and view buttons notify the project controller, while the PDF and delete buttons notify
 * the evaluation controller obtained from it. Only new and open start enabled; the two evaluation
 * buttons also start hidden.
 */
package view;

import controller.TestProjectController;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * Diese Klasse ist die Implementierung der ToolBar. Diese besitzt neun Buttons sowie drei ToolBars.
 *
 * Im Konstruktor wird jedem Button Listener zugeordnet. Am Ende wird die Toolbar mit ihren Buttons gesetzt.
 */
class ToolBarMain extends JPanel implements ISettings, ILabeling {
	private static final long serialVersionUID = 1L;

	/**
	 * Icons are resolved from the classpath root under /view, so the image files must be packaged
	 * there.
	 */
	JButton btnNewProject = new JButton(
			new ImageIcon(getClass().getResource("/view/new32.png")));
	JButton btnOpenProject = new JButton(
			new ImageIcon(getClass().getResource("/view/open32.png")));
	JButton btnSaveProject = new JButton(
			new ImageIcon(getClass().getResource("/view/save32.png")));
	JButton btnTestPreparation = new JButton(
			new ImageIcon(getClass().getResource("/view/testPreparation.png")));
	JButton btnTestExecution = new JButton(
			new ImageIcon(getClass().getResource("/view/testExecution.png")));
	JButton btnTestEvaluation = new JButton(
			new ImageIcon(getClass().getResource("/view/testEvaluation.png")));
	JButton btnMasterData = new JButton(
			new ImageIcon(getClass().getResource("/view/masterData.png")));

	/**
	 * Both buttons belong to the centre toolbar and start hidden and disabled.
	 */
	JButton btnPrintPDF = new JButton(
			new ImageIcon(getClass().getResource("/view/printPDF.png")));
	JButton btnDeleteTE = new JButton(
			new ImageIcon(getClass().getResource("/view/delete32.png")));

	/**
	 * Each toolbar fills one grid cell of the panel and aligns its buttons to its own side.
	 */
	JToolBar projectToolbar = new JToolBar();
	JToolBar divisionToolbar = new JToolBar();
	JToolBar viewToolbar = new JToolBar();

	/**
	 * Gives access to all nine buttons by Item key, including PRINTPDF and DELETE_TE.
	 */
	Map<Item, JButton> itemMap = new HashMap<>();

	/**
	 * Im Konstruktor wird der Toolbar die Struktur der Größe usw. übergeben und
	 * allen Buttons eine eigene Command-String übergeben sowie der jeweilige
	 * Controller. (Ansicht, Verwaltung etc.)
	 *
	 * @param testProjectController
	 *            der entsprechenden Controller
	 */
	public ToolBarMain(TestProjectController testProjectController) {

		// Three equal columns, so each toolbar gets a third of the width however many buttons it
		// shows.
		setLayout(new GridLayout(1, 3));
		

		itemMap.put(Item.OPENPROJECT, btnOpenProject);
		itemMap.put(Item.SAVEPROJECT, btnSaveProject);
		itemMap.put(Item.NEWPROJECT, btnNewProject);
		itemMap.put(Item.TESTPREPARATION, btnTestPreparation);
		itemMap.put(Item.TESTEXECUTION, btnTestExecution);
		itemMap.put(Item.TESTEVALUATION, btnTestEvaluation);
		itemMap.put(Item.MASTERDATA, btnMasterData);
		itemMap.put(Item.PRINTPDF, btnPrintPDF);
		itemMap.put(Item.DELETE_TE, btnDeleteTE);

		// Rollover draws a button border only under the pointer; a non-floatable toolbar cannot be
		// dragged out of the panel.
		projectToolbar.setRollover(true);
		projectToolbar.setFloatable(false);
		// FlowLayout replaces the toolbar's own layout, giving 3 pixel horizontal gaps and no
		// vertical gap; the other two toolbars use the same gaps with centre and right alignment.
		projectToolbar.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 0));
		// One pixel of left margin before the first project button.
		projectToolbar.setMargin(new Insets(0, 1, 0, 0));

		divisionToolbar.setRollover(true);
		divisionToolbar.setFloatable(false);
		divisionToolbar.setLayout(new FlowLayout(FlowLayout.CENTER, 3, 0));

		viewToolbar.setRollover(true);
		viewToolbar.setFloatable(false);
		viewToolbar.setLayout(new FlowLayout(FlowLayout.RIGHT, 3, 0));

		btnNewProject.setToolTipText("Neues Projekt");
		btnOpenProject.setToolTipText("Projekt Öffnen");
		btnSaveProject.setToolTipText("Projekt Speichern");
		btnTestPreparation.setToolTipText("Testvorbereitung");
		btnTestExecution.setToolTipText("Testdurchführung");
		btnTestEvaluation.setToolTipText("Testauswertung");
		btnMasterData.setToolTipText("Stammdaten");
		btnPrintPDF.setToolTipText("Als PDF Drucken");
		btnDeleteTE.setToolTipText("Testdurchführung Löschen");

		// The view commands match those of the menu bar and start screen, so the project
		// controller receives the same strings from all three.
		btnNewProject.setActionCommand("newProject");
		btnOpenProject.setActionCommand("openProject");
		btnSaveProject.setActionCommand("saveProject");
		btnTestPreparation.setActionCommand("testPreparation");
		btnTestExecution.setActionCommand("testExecution");
		btnTestEvaluation.setActionCommand("testEvaluation");
		btnMasterData.setActionCommand("masterData");
		btnPrintPDF.setActionCommand("printPDF");
		btnDeleteTE.setActionCommand("deleteTEs");

		btnTestPreparation.addActionListener(testProjectController);
		btnTestExecution.addActionListener(testProjectController);
		btnTestEvaluation.addActionListener(testProjectController);
		btnMasterData.addActionListener(testProjectController);
		btnNewProject.addActionListener(testProjectController);
		btnOpenProject.addActionListener(testProjectController);
		btnSaveProject.addActionListener(testProjectController);

		// These two commands go to the evaluation controller rather than the project controller.
		btnPrintPDF.addActionListener(testProjectController
				.getTestEvaluationController());
		btnDeleteTE.addActionListener(testProjectController
				.getTestEvaluationController());

		// FlowLayout sizes components by their preferred size; setting minimum and maximum too
		// keeps every button at 28 by 28.
		btnNewProject.setPreferredSize(new Dimension(28, 28));
		btnNewProject.setMinimumSize(new Dimension(28, 28));
		btnNewProject.setMaximumSize(new Dimension(28, 28));
		btnOpenProject.setPreferredSize(new Dimension(28, 28));
		btnOpenProject.setMinimumSize(new Dimension(28, 28));
		btnOpenProject.setMaximumSize(new Dimension(28, 28));
		btnSaveProject.setPreferredSize(new Dimension(28, 28));
		btnSaveProject.setMinimumSize(new Dimension(28, 28));
		btnSaveProject.setMaximumSize(new Dimension(28, 28));
		btnTestPreparation.setPreferredSize(new Dimension(28, 28));
		btnTestPreparation.setMinimumSize(new Dimension(28, 28));
		btnTestPreparation.setMaximumSize(new Dimension(28, 28));
		btnTestExecution.setPreferredSize(new Dimension(28, 28));
		btnTestExecution.setMinimumSize(new Dimension(28, 28));
		btnTestExecution.setMaximumSize(new Dimension(28, 28));
		btnTestEvaluation.setPreferredSize(new Dimension(28, 28));
		btnTestEvaluation.setMinimumSize(new Dimension(28, 28));
		btnTestEvaluation.setMaximumSize(new Dimension(28, 28));
		btnMasterData.setPreferredSize(new Dimension(28, 28));
		btnMasterData.setMinimumSize(new Dimension(28, 28));
		btnMasterData.setMaximumSize(new Dimension(28, 28));
		btnPrintPDF.setPreferredSize(new Dimension(28, 28));
		btnPrintPDF.setMinimumSize(new Dimension(28, 28));
		btnPrintPDF.setMaximumSize(new Dimension(28, 28));
		btnDeleteTE.setPreferredSize(new Dimension(28, 28));
		btnDeleteTE.setMinimumSize(new Dimension(28, 28));
		btnDeleteTE.setMaximumSize(new Dimension(28, 28));

		// Disabled buttons ignore clicks, so these commands are not sent until the buttons are
		// enabled.
		btnTestPreparation.setEnabled(false);
		btnTestExecution.setEnabled(false);
		btnTestEvaluation.setEnabled(false);
		btnMasterData.setEnabled(false);
		btnPrintPDF.setEnabled(false);
		btnDeleteTE.setEnabled(false);

		// FlowLayout skips invisible components, so the centre toolbar stays empty until these
		// buttons are shown.
		btnPrintPDF.setVisible(false);
		btnDeleteTE.setVisible(false);

		// Save starts disabled while new and open stay enabled.
		btnSaveProject.setEnabled(false);

		projectToolbar.add(btnNewProject);
		projectToolbar.add(btnOpenProject);
		projectToolbar.add(btnSaveProject);

		divisionToolbar.add(btnPrintPDF);
		divisionToolbar.add(btnDeleteTE);

		viewToolbar.add(btnTestPreparation);
		viewToolbar.add(btnTestExecution);
		viewToolbar.add(btnTestEvaluation);
		viewToolbar.add(btnMasterData);

		// Added left, centre, right so each toolbar's alignment matches its grid column.
		add(projectToolbar);
		add(divisionToolbar);
		add(viewToolbar);
	}

}
