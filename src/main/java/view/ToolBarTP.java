/*
 * Builds a non-floating toolbar panel holding six fixed-size icon buttons for adding test cases,
 * test sequences and top levels, deleting the selection, and moving elements up or down. Every
 * button reports to the one TestPreparationController passed in, and the controller tells them
 * apart only by their action command strings. All buttons start disabled. itemMap maps each Item
 * key to its button, so code that has an Item can reach the matching button and switch it on or
 * off.
 */
package view;

import controller.TestPreparationController;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * Hauptresponsibility ist die Toolbar von TestPreparation bereitzustellen.
 * 
 */
class ToolBarTP extends JPanel implements ISettings, ILabeling {

	/**
	 * Required because JPanel is Serializable; it is fixed at 1.
	 */
	private static final long serialVersionUID = 1L;

	// Button, die zur Toolbar hinzugefuegt werden sollen:
	JButton btnAddTestCase = new JButton(new ImageIcon(getClass().getResource("/view/addTestCase.png")));

	/**
	 * Icon paths start with "/", so they resolve from the classpath root; all six button fields
	 * are created before the constructor body runs.
	 */
	JButton btnAddTestSequence = new JButton(new ImageIcon(getClass().getResource("/view/addTestSequence.png")));

	JButton btnAddTopLevel = new JButton(new ImageIcon(getClass().getResource("/view/addTopLevel.png")));

	JButton btnMoveUp = new JButton(new ImageIcon(getClass().getResource("/view/up32.png")));

	JButton btnMoveDown = new JButton(new ImageIcon(getClass().getResource("/view/down32.png")));

	JButton btnDeleteElement = new JButton(new ImageIcon(getClass().getResource("/view/delete32.png")));

	// Die Toolbar:
	JToolBar toolBarTP = new JToolBar();

	// Um den Button ueber ein Item referenzieren zu koennen:
	Map<Item, JButton> itemMap = new HashMap<Item, JButton>();

	/**
	 * Erzeugt Toolbar. Am Ende wird die Toolbar zu sich selber hinzugefuegt.
	 * 
	 * @param testPreparationController
	 *           Der TestPreparation-Controller, an den die Buttons der Toolbar die Befehle senden muessen.
	 */
	public ToolBarTP(TestPreparationController testPreparationController) {

		//// Initialisierungen:
		// Das Layout:
		setLayout(new GridLayout(1, 3));
		// Buttons den Items zuordnen:
		itemMap.put(Item.ADDTESTCASE, btnAddTestCase);
		// Each Item key holds exactly one button; putting the same key again would replace the
		// earlier button.
		itemMap.put(Item.ADDTESTSEQUENCE, btnAddTestSequence);
		itemMap.put(Item.ADDTOPLEVEL, btnAddTopLevel);
		itemMap.put(Item.DELETE_TP, btnDeleteElement);
		itemMap.put(Item.MOVEDOWN, btnMoveDown);
		itemMap.put(Item.MOVEUP, btnMoveUp);

		// Toolbar:
		toolBarTP.setRollover(true);
		// Without floating, the toolbar cannot be dragged out of this panel.
		toolBarTP.setFloatable(false);
		// Replaces the toolbar's default layout: buttons are packed to the left edge with 3 px
		// horizontal and 0 px vertical gaps.
		toolBarTP.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 0));
		// Buttontooltips:
		btnAddTestCase.setToolTipText("Testfall Hinzuf\u00fcgen");
		// Umlauts are written as Unicode escapes, so the tooltips survive any source file
		// encoding.
		btnAddTestSequence.setToolTipText("Testsequenz Hinzuf\u00fcgen");
		btnAddTopLevel.setToolTipText("Neues Top-Level");
		btnDeleteElement.setToolTipText("Auswahl L\u00f6schen");
		btnMoveUp.setToolTipText("Nach Oben Verschieben");
		btnMoveDown.setToolTipText("Nach Unten Verschieben");
		// ActionCommands:
		btnAddTestCase.setActionCommand("addTestCase");
		// The controller receives every button's event on one listener and can only distinguish
		// them by these strings; they match the commands the TreeTP popup menu sets, so a toolbar
		// click and the popup entry reach the same handling.
		btnAddTestSequence.setActionCommand("addTestSequence");
		btnAddTopLevel.setActionCommand("addTopLevel");
		btnDeleteElement.setActionCommand("deleteElements");
		btnMoveUp.setActionCommand("moveUp");
		btnMoveDown.setActionCommand("moveDown");
		// Listener:
		btnAddTestCase.addActionListener(testPreparationController);
		btnAddTestSequence.addActionListener(testPreparationController);
		btnAddTopLevel.addActionListener(testPreparationController);
		btnDeleteElement.addActionListener(testPreparationController);
		btnMoveUp.addActionListener(testPreparationController);
		btnMoveDown.addActionListener(testPreparationController);
		// Ausschalten:
		btnAddTestCase.setEnabled(false);
		// Buttons stay inactive until other code enables them, for example through itemMap.
		btnAddTestSequence.setEnabled(false);
		btnAddTopLevel.setEnabled(false);
		btnDeleteElement.setEnabled(false);
		btnMoveUp.setEnabled(false);
		btnMoveDown.setEnabled(false);
		// Button-Groessen:
		btnAddTestCase.setPreferredSize(new Dimension(28, 28));
		// Setting preferred, minimum and maximum to the same 28x28 keeps each button at that size
		// under any layout.
		btnAddTestCase.setMinimumSize(new Dimension(28, 28));
		btnAddTestCase.setMaximumSize(new Dimension(28, 28));
		btnAddTestSequence.setPreferredSize(new Dimension(28, 28));
		btnAddTestSequence.setMinimumSize(new Dimension(28, 28));
		btnAddTestSequence.setMaximumSize(new Dimension(28, 28));
		btnAddTopLevel.setPreferredSize(new Dimension(28, 28));
		btnAddTopLevel.setMinimumSize(new Dimension(28, 28));
		btnAddTopLevel.setMaximumSize(new Dimension(28, 28));
		btnDeleteElement.setPreferredSize(new Dimension(28, 28));
		btnDeleteElement.setMinimumSize(new Dimension(28, 28));
		btnDeleteElement.setMaximumSize(new Dimension(28, 28));
		btnMoveUp.setPreferredSize(new Dimension(28, 28));
		btnMoveUp.setMinimumSize(new Dimension(28, 28));
		btnMoveUp.setMaximumSize(new Dimension(28, 28));
		btnMoveDown.setPreferredSize(new Dimension(28, 28));
		btnMoveDown.setMinimumSize(new Dimension(28, 28));
		btnMoveDown.setMaximumSize(new Dimension(28, 28));

		//// Die Zusammenstellung der Toolbar:
		toolBarTP.add(btnAddTestCase);
		// Adding order fixes the left-to-right order on screen: add test case, add sequence, new
		// top level, delete, up, down.
		toolBarTP.add(btnAddTestSequence);
		toolBarTP.add(btnAddTopLevel);
		toolBarTP.add(btnDeleteElement);
		toolBarTP.add(btnMoveUp);
		toolBarTP.add(btnMoveDown);

		//// Zusammenstellung des Drumherums:
		add(toolBarTP);
	}
}
