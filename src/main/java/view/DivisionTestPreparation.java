/*
 * Builds the test-preparation screen as a split pane. On the left, a toolbar sits above a
 * scrollable tree; on the right, a card panel holds the test-case and test-sequence forms. The
 * tree, toolbar and forms share one TestPreparationController, which also listens for tree
 * selections. The card panel starts on an empty card.
 */
package view;

import controller.TestPreparationController;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.tree.DefaultTreeModel;

class DivisionTestPreparation extends JSplitPane implements ISettings {
	
	private static final long serialVersionUID = 1L;
	
	DefaultTreeModel treeTPmodel = new DefaultTreeModel(null);
	TreeTP treeTP;
	
	ToolBarTP toolBarTP;

	JPanel frmPanel = new JPanel();
	FrmTestCaseTP frmTestCaseTP;
	FrmTestSequenceTP frmTestSequenceTP;
	CardLayout frmPanelCards = new CardLayout();
	JScrollPane treeScrollPanel = new JScrollPane();
	JPanel leftSide = new JPanel(new BorderLayout());
	
	public DivisionTestPreparation(TestPreparationController testPreparationController){
		
		super(JSplitPane.HORIZONTAL_SPLIT);
		
		setDividerLocation(TREE_TP_WIDTH);
		setContinuousLayout(true);
		setOneTouchExpandable(true);
		
		frmTestCaseTP = new FrmTestCaseTP(testPreparationController);
		frmTestSequenceTP = new FrmTestSequenceTP(testPreparationController);
		
		treeTP = new TreeTP(testPreparationController);
		toolBarTP = new ToolBarTP(testPreparationController);
		// Selection changes in the tree go straight to the controller.
		treeTP.addTreeSelectionListener(testPreparationController);
		treeTP.setModel(treeTPmodel);

		
		treeScrollPanel.getViewport().add(treeTP);
		leftSide.add(toolBarTP,BorderLayout.NORTH);
		leftSide.add(treeScrollPanel);

		
		frmPanel.setLayout(frmPanelCards);

		// The empty card comes first, so it is the one shown initially.
		frmPanel.add("Empty", new JPanel());
		frmPanel.add("frmTestCaseTP", frmTestCaseTP);
		frmPanel.add("frmTestSequenceTP", frmTestSequenceTP);

		add(leftSide);
		add(frmPanel);
	}
}
