package view;

import controller.TestPreparationController;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeSelectionModel;

import model.TestCase;
import model.TestSequence;

/**
 * Der Baum im Bereich 'TestPreparation' mit eigenen Icons und einem Popupmenue zum Bearbeiten.
 * 
 */
class TreeTP extends JTree implements ISettings {

	private static final long serialVersionUID = 1L;
	
	PopupTreeTP popupMenu = new PopupTreeTP();
	
	DefaultTreeSelectionModel selectionModel = new DefaultTreeSelectionModel();

	/**
	 * Erzeugt den Baum im Bereich TestPreparation.
	 * 
	 * @param testPreparationController
	 *           Der TestPreparation-Controller, an den die Eintraege des Popupmenues ihre Befehle senden.
	 */
	public TreeTP(TestPreparationController testPreparationController) {

		// The root is a DefaultMutableTreeNode with no user object.
		super(new DefaultMutableTreeNode());

		//// Erstelle CellRenderer fuer die unterschiedliche Baumanzeige bei Objekten verschiedener Klasse:
		DefaultTreeCellRenderer cellRenderer = new DefaultTreeCellRenderer() {
			private static final long serialVersionUID = 1L;

			final ImageIcon testSequenceIcon = new ImageIcon(getClass().getResource("/view/treeTestSequence.png"));

			final ImageIcon testCaseIcon = new ImageIcon(getClass().getResource("/view/treeTestCase.png"));   
         
			@Override
			public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row,
							boolean hasFocus) {
				// Das Objekt:
				DefaultMutableTreeNode currentTreeNode = (DefaultMutableTreeNode) value;
				// The cast requires every node in the model to be a DefaultMutableTreeNode; any
				// other node type throws ClassCastException here.
				Object userObject = currentTreeNode.getUserObject();
				// Jetzt nach dem Typ ausrichten:
				if (userObject != null) {
					// The icon setters change the single shared renderer, not just this cell. A
					// node whose user object is null or of another type keeps the icons of the
					// node rendered before it. The super call must come after these setters so
					// that it uses them.
					if (userObject instanceof TestSequence) {
						setLeafIcon(testSequenceIcon);
						setClosedIcon(testSequenceIcon);
						setOpenIcon(testSequenceIcon);
					} else if (userObject instanceof TestCase) {
						setLeafIcon(testCaseIcon);
					}
				}
				// Zum Schluss die Render-Komponente ausliefern:
				return super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			}
		};

		//// Initialisierungen:
		// CellRenderer:
		setCellRenderer(cellRenderer);
		// Beim Expandieren so scrollen, dass die neuen Kinder sichtbar werden:
		setScrollsOnExpand(true);
		// Mehrfachauswahl erlauben:
		selectionModel.setSelectionMode(DefaultTreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		// SelectionModel setzen:
		setSelectionModel(selectionModel);
		// Popupmenu-Listener:
		popupMenu.addTestSequence.addActionListener(testPreparationController);
		// These command strings match those of the toolbar buttons, so popup and toolbar trigger
		// the same controller action. Only "duplicate" comes solely from the popup.
		popupMenu.addTestSequence.setActionCommand("addTestSequence");
		popupMenu.addTestCase.addActionListener(testPreparationController);
		popupMenu.addTestCase.setActionCommand("addTestCase");
		popupMenu.deleteElement.addActionListener(testPreparationController);
		popupMenu.deleteElement.setActionCommand("deleteElements");
		popupMenu.moveDown.addActionListener(testPreparationController);
		popupMenu.moveDown.setActionCommand("moveDown");
		popupMenu.moveUP.addActionListener(testPreparationController);
		popupMenu.moveUP.setActionCommand("moveUp");
		popupMenu.duplicate.addActionListener(testPreparationController);
		popupMenu.duplicate.setActionCommand("duplicate");
		// Mauslistener:
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent aMouseEvent) {
				if (SwingUtilities.isRightMouseButton(aMouseEvent)) {
					int row = getRowForLocation(aMouseEvent.getX(), aMouseEvent.getY());
					// Row -1 means the click hit no node, so no popup is shown.
					if (row != -1) {
						// Replaces any multi-selection with the clicked row, so the popup command
						// acts on that node.
						setSelectionRow(row);
						popupMenu.show(aMouseEvent.getComponent(), aMouseEvent.getX(), aMouseEvent.getY());
					}
				}
			}
		});
	}

	/** Expandiert komplett den Baum. */
	public void expandAll() {
		// getRowCount is read again on every pass. Expanding a row adds its children as rows after
		// it, so they are expanded too: a root with two children grows from 1 to 3 rows.
		for (int i = 0; i < getRowCount(); i++)
			expandRow(i);
	}
	
	@Override
	public Insets getInsets() {
		// Fixed insets of 0 top, 3 left, 2 bottom and 3 right, independent of any border. A new
		// object is returned on each call.
		return new Insets(0, 3, 2, 3);
	}
}
