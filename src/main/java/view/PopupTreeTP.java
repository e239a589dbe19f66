/*
 * Context menu for the test description tree with add, duplicate, delete and move items. The two
 * add items sit in a Neu submenu, and the rest follow in groups split by separators. The item map
 * lets callers fetch these entries by Item key, and the popup starts hidden.
 */
package view;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Diese Klasse ist das Popup-Menu in der Testbeschreibungansicht.
 */
class PopupTreeTP extends JPopupMenu implements ILabeling {
	private static final long serialVersionUID = 1L;
	
	JMenu newElement = new JMenu("Neu");
	
	JMenuItem addTestSequence = new JMenuItem("Testsequenz Hinzufügen");
	JMenuItem addTestCase = new JMenuItem("Testfall Hinzufügen");
	JMenuItem deleteElement = new JMenuItem("Löschen");
	JMenuItem moveDown = new JMenuItem("Nach Unten");
	JMenuItem moveUP = new JMenuItem("Nach Oben");
	JMenuItem duplicate = new JMenuItem("Duplizieren");
	
	Map<Item,JMenuItem> item = new HashMap<>();
	
	
	public PopupTreeTP(){
		this.setOpaque(true);
		// Lightweight popups are painted inside the owning window rather than in a separate
		// heavyweight window.
		this.setLightWeightPopupEnabled(true);
		
		item.put(Item.ADDTESTSEQUENCE, addTestSequence);
		item.put(Item.ADDTESTCASE, addTestCase);
		item.put(Item.DELETE_TP, deleteElement);
		item.put(Item.MOVEDOWN, moveDown);
		item.put(Item.MOVEUP, moveUP);
		item.put(Item.DUPLICATE, duplicate);
		
		
		newElement.add(addTestSequence);
		newElement.add(addTestCase);
		
		this.add(newElement);
		
		this.addSeparator();
		this.add(duplicate);
		this.add(deleteElement);
		this.addSeparator();
		this.add(moveUP);
		this.add(moveDown);			
		

		// Starts hidden; the constructor never shows it.
		this.setVisible(false);
		
	}
	
}
