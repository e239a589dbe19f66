/*
 * Builds the test-execution screen as a split pane with a tree on the left and a card panel of
 * forms on the right. Every form is created with the same TestExecutionController. The tree starts
 * with no root. The card panel first shows an empty panel; its card names are the keys used to
 * switch forms.
 */
package view;

import controller.TestExecutionController;

import inputoutput.ToolBox;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import model.TestSequence;

/**
 * Class DivisionTestExecution.
 */
class DivisionTestExecution extends JSplitPane implements ISettings {
	
	private static final long serialVersionUID = 1L;

	/**
	 * A null root leaves the tree empty until a root is set on this model.
	 */
	DefaultTreeModel treeTXmodel = new DefaultTreeModel(null);
	TreeTX treeTX;
	
	JPanel frmPanel = new JPanel();
	CardLayout frmPanelCards = new CardLayout();
	JScrollPane treeScrollPanel = new JScrollPane();
	JPanel leftSide = new JPanel(new BorderLayout());
	
	FrmStartTX startTX;
	FrmExecutionTX frmExecutionTX;
	FrmTestCaseTX frmTestCaseTX;
	FrmTestSequenceTX frmTestSequenceTX;
	FrmEndTX frmEndTX;
	
	/**
	 * Instantiates a new division test execution.
	 *
	 * @param testExecutionController the TestExecutionController
	 */
	public DivisionTestExecution(TestExecutionController testExecutionController){
		
		super(JSplitPane.HORIZONTAL_SPLIT);
		
		setDividerLocation(TREE_TX_WIDTH);
		setContinuousLayout(true);
		setOneTouchExpandable(true);
		
		// test sequences show the number of contained test cases
		treeTX = new TreeTX() {
			private static final long serialVersionUID = 1L;

			@Override
			public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
				// Only nodes holding a TestSequence get the count appended. A sequence "A" for
				// which ToolBox.countTestCases returns 3 shows as "A  (3)". Every other node uses
				// the default text.
				if ((value != null) && (value instanceof DefaultMutableTreeNode)) {
					Object object = ((DefaultMutableTreeNode) value).getUserObject();
					if ((object != null) && object instanceof TestSequence) {
						return object.toString() + "  (" + ToolBox.countTestCases(((TestSequence) object).getTestBaseContainer()) + ")";
					}
				}
				return super.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
			}
		};
		treeTX.setModel(treeTXmodel);
		
		startTX = new FrmStartTX(testExecutionController);
		frmExecutionTX = new FrmExecutionTX(testExecutionController);
		frmTestCaseTX = new FrmTestCaseTX(testExecutionController);
		frmTestSequenceTX = new FrmTestSequenceTX(testExecutionController);
		frmEndTX = new FrmEndTX(testExecutionController);

		treeScrollPanel.getViewport().add(treeTX);
		leftSide.add(treeScrollPanel);
		
		frmPanel.setLayout(frmPanelCards);

		// Added first, so CardLayout shows this blank card until another is chosen.
		frmPanel.add("Empty", new JPanel());
		frmPanel.add("startTX", startTX);
		frmPanel.add("frmExecutionTX", frmExecutionTX);
		frmPanel.add("frmTestCaseTX", frmTestCaseTX);
		frmPanel.add("frmTestSequenceTX", frmTestSequenceTX);
		frmPanel.add("frmEndTX", frmEndTX);

		add(leftSide);
		add(frmPanel);
		
	}
}
