/*
 * Shows the test structure as a tree whose renderer picks icons by the node's user object type.
 * The tree starts with an empty root node, and at most one node can be selected at a time;
 * expandAll opens every row.
 */
package view;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeSelectionModel;

import model.TestCase;
import model.TestSequence;

/**
 * Baum, der die Teststruktur darstellt.
 * 
 */
class TreeTX extends JTree implements ISettings {

	private static final long serialVersionUID = 1L;
	
	PopupTreeTP popupMenu = new PopupTreeTP();

	DefaultTreeSelectionModel selectionModel = new DefaultTreeSelectionModel();

	/**
	 * Erzeugt den Baum.
	 */
	public TreeTX() {

		// The root has no user object, so the renderer leaves its icons unchanged.
		super(new DefaultMutableTreeNode());

		// DefaultTreeCellRenderer is one component reused for every row, so icons set for one row
		// stay in effect for the rows rendered after it.
		DefaultTreeCellRenderer cellRenderer = new DefaultTreeCellRenderer() {
			private static final long serialVersionUID = 1L;

			final ImageIcon testSequenceIcon = new ImageIcon(getClass().getResource("/view/treeTestSequence.png"));

			final ImageIcon testCaseIcon = new ImageIcon(getClass().getResource("/view/treeTestCase.png"));   
         
			@Override
			public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row,
							boolean hasFocus) {
				// Das Objekt:
				DefaultMutableTreeNode currentTreeNode = (DefaultMutableTreeNode) value;
				// Assumes every node in the model is a DefaultMutableTreeNode; any other TreeNode
				// type causes a ClassCastException here.
				Object userObject = currentTreeNode.getUserObject();
				// Jetzt nach dem Typ ausrichten:
				if (userObject != null) {
					// Null user objects and other types change no icon and keep whatever the
					// previous row set.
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
		// SelectionModel:
		selectionModel.setSelectionMode(DefaultTreeSelectionModel.SINGLE_TREE_SELECTION);
		// Selecting a node replaces any earlier selection.
		setSelectionModel(selectionModel);	
	}

	/** Expandiert komplett den Baum. */
	public void expandAll() {
		// getRowCount is reread on each pass, so rows revealed by expanding row i are visited too.
		// For example, a root with two sequences: expanding row 0 adds rows 1 and 2, and the loop
		// goes on to expand them.
		for (int i = 0; i < getRowCount(); i++)
			expandRow(i);
	}
	
	@Override
	public Insets getInsets() {
		// Fixed margins of 0 top, 3 left, 2 bottom and 3 right.
		return new Insets(0, 3, 2, 3);
	}
}
