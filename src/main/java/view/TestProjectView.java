/*
 * Main Swing window that holds a start screen and four work areas in a card layout. Controllers
 * call its methods to read form contents and tree or table selections, and to push model data back
 * into trees, tables and forms. The constructor creates a TestProjectController with this view,
 * takes its sub-controllers and hands each one to its division panel. Toolbar, menu, tree popup
 * and start-screen entries are all addressed by one Item key through setItemStatus, so
 * changeDivision and setItemsTP keep them in step. The fields frmPanelCardsShowingTX,
 * selectedRowTE and lastChoosedPath carry state between calls, and getFileDialog must follow one
 * of the show...Dialog methods, because only those create fileDialog.
 */
package view;

import controller.MasterDataController;
import controller.TestEvaluationController;
import controller.TestExecutionController;
import controller.TestPreparationController;
import controller.TestProjectController;

import inputoutput.ToolBox;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import model.Person;
import model.PersonCheck;
import model.PersonContainer;
import model.TestBase;
import model.TestBaseContainer;
import model.TestCase;
import model.TestCaseCheck;
import model.TestExecution;
import model.TestExecutionCheck;
import model.TestExecutionContainer;
import model.TestSequence;
import model.TestSequenceCheck;

/**
 * Constants used here without qualification, such as WINDOW_MIN_WIDTH, DATE_FORMAT, TABLE_HEAD_TE
 * and TABLE_HEAD_MD, are inherited from the implemented interfaces, since JFrame declares none of
 * them.
 */
public class TestProjectView extends JFrame implements IViewTestPreparation, IViewTestExecution, 
													   IViewTestEvaluation, IViewMasterData, ISettings, ILabeling {
	
	private static final long serialVersionUID = 1L;
	
	/**************
	 * Attributes */
	// Controller:
	private TestPreparationController testPreparationController;
	private TestExecutionController testExecutionController;
	private TestEvaluationController testEvaluationController;
	private MasterDataController masterDataController;
	
	// Division-Panels:
	private DivisionTestPreparation divisionTestPreparation;
	private DivisionTestExecution divisionTestExecution;
	private DivisionTestEvaluation divisionTestEvaluation;
	private DivisionMasterData divisionMasterData;
	private StartScreen startScreen;
	
	// Dialog-Panels:
	private About about = new About();
	private Help help = new Help();
	
	// Components (Toolbars, Menubar...):
	private JFileChooser fileDialog;
	private ToolBarMain toolBarMain;
	private MenuBar menuBar;
	private StatusBar statusBar = new StatusBar();
	private JPanel mainPanel = new JPanel();
	/**
	 * Switches mainPanel between the start screen and the four divisions. The card names added in
	 * the constructor are the same strings that changeDivision receives, compares against and puts
	 * into the window title.
	 */
	private CardLayout mainPanelCards = new CardLayout();
	
	// Other "global" attributes:
	int selectedRowTE = -1;
	/**
	 * Name of the card last shown in the execution form panel: "" before any, "Empty", "startTX",
	 * or a form name. updateTreeTX and changeDivision touch the execution side only while it is
	 * "", "startTX" or "Empty", so an open execution form stays as it is.
	 */
	String frmPanelCardsShowingTX = "";
	/**
	 * Folder prefix that every file dialog puts in front of its suggested file name. getFileDialog
	 * sets it from the last chosen file, so the next dialog starts in that folder; it starts out
	 * empty.
	 */
	String lastChoosedPath = "";
	
	
	
	/***************
	 * Constructor */
	public TestProjectView() {
		super("TOAST");

		// The icon is first read from the classpath. If that throws, the same path is handed to
		// the toolkit as a file path instead, and the toolkit returns an image without throwing
		// even when nothing can be loaded.
		try {
			Image icon = ImageIO.read(getClass( ). getResource("/view/toast.gif"));
			this.setIconImage(icon);
		}
		catch (Exception x) {
			Image icon = Toolkit.getDefaultToolkit().getImage("/view/toast.gif");
			this.setIconImage(icon);			
		}
		
		// Define frame properties:
		this.setLocationByPlatform(true);
		// The preferred size equals the minimum size. pack() then gives the frame exactly that
		// size, and the resize listener below stops it from shrinking further.
		this.setPreferredSize(new Dimension(WINDOW_MIN_WIDTH, WINDOW_MIN_HEIGHT));
		this.setResizable(true);
		this.setLayout(new BorderLayout());
		this.pack();
		
		// Disable destroy:
		TestProjectController testProjectController = new TestProjectController(this);
		// Closing the window does nothing on its own; the controller is registered below as window
		// listener and receives the closing event.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		
		// Assign sub-controllers:
		testPreparationController = testProjectController.getTestPreparationController();
		testExecutionController = testProjectController.getTestExecutionController();
		testEvaluationController = testProjectController.getTestEvaluationController();
		masterDataController = testProjectController.getMasterDataController();
		
		// Create frame components:
		menuBar = new MenuBar(testProjectController);
		toolBarMain = new ToolBarMain(testProjectController);
		divisionTestPreparation = new DivisionTestPreparation(testPreparationController);
		divisionTestExecution = new DivisionTestExecution(testExecutionController);
		divisionTestEvaluation =  new DivisionTestEvaluation(testEvaluationController);
		divisionMasterData = new DivisionMasterData(masterDataController);
		startScreen = new StartScreen(testProjectController);
		
		// Build frame:
		mainPanel.setLayout(mainPanelCards);
		// These card names are compared verbatim in changeDivision, so renaming one here means
		// changing it there and wherever division strings are passed in.
		mainPanel.add("Startbildschirm", startScreen);
		mainPanel.add("Testvorbereitung", divisionTestPreparation);
		mainPanel.add("Testdurchf\u00fchrung", divisionTestExecution);
		mainPanel.add("Testauswertung", divisionTestEvaluation);
		mainPanel.add("Stammdaten", divisionMasterData);
		// The same controller that was built with this view also listens to window events such as
		// closing.
		this.addWindowListener(testProjectController);
		// Assign Window-Listener for minimal window width and height:
		this.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent event) {
				// When either side falls below 820 x 605, that side is set back to its minimum, the
				// preferred size set above, and the other side is kept.
				int width = getWidth();
				int height = getHeight();
				boolean resize = false;
				
				if (width < WINDOW_MIN_WIDTH) {
					resize = true;
					width = WINDOW_MIN_WIDTH;
				}
				if (height < WINDOW_MIN_HEIGHT) {
					resize = true;
					height = WINDOW_MIN_HEIGHT;
				}
				
				// setSize fires another resize event. That event finds both sides at or above the
				// minimum and makes no further change, so the listener does not loop.
				if (resize) {
					setSize(width, height);
				}
			}
		});
		
		// Toolbar on top, the card panel in the centre taking the remaining space, and the status
		// bar at the bottom.
		this.setJMenuBar(menuBar);
		this.add(toolBarMain, BorderLayout.NORTH);
		this.add(mainPanel, BorderLayout.CENTER);
		this.add(statusBar, BorderLayout.SOUTH);
	}
	
	
	
	/*****************
	 * Getter-Methods */
	public TestCaseCheck getFrmTestCaseTP() {
		return divisionTestPreparation.frmTestCaseTP.getFrmTestCaseTP();
	}
	
	public TestSequenceCheck getFrmTestSequenceTP() {
		return divisionTestPreparation.frmTestSequenceTP.getFrmTestSequenceTP();
	}
	
	/**
	 * Returns the user objects of all selected preparation-tree nodes in the order of the tree's
	 * selection paths, or null when nothing is selected. Each node's user object is cast to
	 * TestBase.
	 */
	public TestBase[] getSelectedTreeNodesTP() {
		TreePath[] selectedPaths = divisionTestPreparation.treeTP.getSelectionPaths();
		TestBase[] selectedElements = null;
		if (selectedPaths != null) {
			selectedElements = new TestBase[selectedPaths.length];
			DefaultMutableTreeNode selectedNode = null; 
			
			for (int i = 0; i < selectedPaths.length; i++) {
				selectedNode = (DefaultMutableTreeNode)selectedPaths[i].getLastPathComponent();
				selectedElements[i] = (TestBase)selectedNode.getUserObject();				
			}
			
			return selectedElements;			
		}
		else {
			return selectedElements;
		}
	}
	
	/**
	 * Uses only the last selected node of the preparation tree and returns null when the selection
	 * is empty.
	 */
	public TestBase getSelectedTreeNodeTP() {
		DefaultMutableTreeNode selectedNode = null;
		TestBase selectedTestBase = null;
		
		selectedNode = (DefaultMutableTreeNode)divisionTestPreparation.treeTP.getLastSelectedPathComponent();
		if (selectedNode != null) {
			selectedTestBase = (TestBase)selectedNode.getUserObject();
		}
		
		return selectedTestBase;
	}
	
	/**
	 * Returns the file picked in the most recent dialog, or null. When a file was picked, it also
	 * stores the path up to and including the last backslash in lastChoosedPath: C:\work\a.toast
	 * gives C:\work\. A path without a backslash gives lastIndexOf -1, so the substring ends at 0
	 * and the prefix becomes empty.
	 */
	public File getFileDialog() {
		if (fileDialog.getSelectedFile() != null) {
			String file = fileDialog.getSelectedFile().getPath();
			lastChoosedPath = file.substring(0, file.lastIndexOf('\\')+1);	
		}	
		return fileDialog.getSelectedFile();
	}
	
	public TestExecutionCheck getFrmEndTX() {
		return divisionTestExecution.frmEndTX.getFrmEndTX();
	}
		
	public TestExecutionCheck getFrmExecutionTX() {
		return divisionTestExecution.frmExecutionTX.getFrmExecutionTX();
	}
	
	public TestExecutionCheck getFrmTestCaseTX() {
		return divisionTestExecution.frmTestCaseTX.getFrmTestCaseTX();
	}

	public TestExecutionCheck getFrmTestSequenceTX() {
		return divisionTestExecution.frmTestSequenceTX.getFrmTestSequenceTX();
	}
		
	/**
	 * Counterpart of getSelectedTreeNodeTP for the execution tree; null when nothing is selected.
	 */
	public TestBase getSelectedTreeNodeTX() {
		DefaultMutableTreeNode selectedNode = null;
		TestBase selectedTestBase = null;
		
		selectedNode = (DefaultMutableTreeNode)divisionTestExecution.treeTX.getLastSelectedPathComponent();
		if (selectedNode != null) {
			selectedTestBase = (TestBase)selectedNode.getUserObject();
		}
		
		return selectedTestBase;		
	}
	
	/**
	 * Negative rows are ignored, such as the -1 that getSelectedTreeTX returns for an empty
	 * selection, so the two methods can save and restore a selection without special cases.
	 */
	public void setSelectedTreeTX(int row) {
		if (row >= 0) {
			divisionTestExecution.treeTX.setSelectionRow(row);
		}
	}
	
	/**
	 * Reports the first entry of the selection rows, or -1 when there is no selection.
	 */
	public int getSelectedTreeTX() {
		if (divisionTestExecution.treeTX.getSelectionRows() != null && divisionTestExecution.treeTX.getSelectionRows().length > 0) {
			return divisionTestExecution.treeTX.getSelectionRows()[0];			
		}
		else {
			return -1;
		}
	}
	
	public int[] getSelectedTableRowsTE() {
		return divisionTestEvaluation.tableTE.getSelectedRows();
	}
	
	/**
	 * Builds a PersonCheck from one view row of the master-data table. Model columns 0 to 3 hold
	 * first name, last name, active flag and pid, as written by updateMasterData.
	 * convertColumnIndexToView maps each one to its on-screen column, so reading still works after
	 * the user drags columns into a new order.
	 */
	public PersonCheck getPersonMD(int row) {
		int col = -1;
		
		col = divisionMasterData.tableMD.convertColumnIndexToView(0);
		String firstName = String.valueOf(divisionMasterData.tableMD.getValueAt(row, col));
		col = divisionMasterData.tableMD.convertColumnIndexToView(1);
		String lastName = String.valueOf(divisionMasterData.tableMD.getValueAt(row, col));
		Person person = new Person(firstName, lastName);
		PersonCheck personCheck = new PersonCheck(person);
		col = divisionMasterData.tableMD.convertColumnIndexToView(2);
		// The active cell must hold a Boolean for this cast to succeed.
		person.setActive((Boolean)divisionMasterData.tableMD.getValueAt(row, col));
		col = divisionMasterData.tableMD.convertColumnIndexToView(3);
		// The pid is parsed from the cell's text, so the cell may hold an Integer or a numeric
		// String; any other text makes Integer.valueOf throw NumberFormatException.
		int pid = Integer.valueOf(divisionMasterData.tableMD.getValueAt(row,col).toString());
		personCheck.setPid(pid);

		return personCheck;
	}
	
	/**
	 * Always returns two vectors: index 0 holds the test sequences and index 1 the test cases to
	 * export. filterExportElements fills both from the current preparation-tree selection.
	 */
	public Vector<Vector<TestBase>> getExportElements() {
		Vector<Vector<TestBase>> container = new Vector<Vector<TestBase>>();
		Vector<TestBase> exportTestSequences = new Vector<TestBase>();
		Vector<TestBase> exportTestCases = new Vector<TestBase>();
		
		filterExportElements(exportTestSequences, exportTestCases);
		container.add(exportTestSequences);
		container.add(exportTestCases);
		
		return container;
	}
	
	
	
	/*****************
	 * Setter-Methods */
	public void adaptTreeWidthTP() {
		// validate lays the tree out first so that getWidth reflects the current nodes. The
		// divider only moves right, and only when the tree is at least as wide as the left side.
		// For example, a 250-pixel tree with the divider at 200 moves the divider to 270, while a
		// 150-pixel tree leaves it in place.
		divisionTestPreparation.treeScrollPanel.validate();
		int treeWidth = divisionTestPreparation.treeTP.getWidth();
		if (treeWidth >= divisionTestPreparation.getDividerLocation()) {
			divisionTestPreparation.setDividerLocation(treeWidth+20);						
		}
	}
	
	public void adaptTreeWidthTX() {
		// Same width rule as adaptTreeWidthTP, applied to the execution tree and its split pane.
		divisionTestExecution.treeScrollPanel.validate();
		int treeWidth = divisionTestExecution.treeTX.getWidth();
		if (treeWidth >= divisionTestExecution.getDividerLocation()) {
			divisionTestExecution.setDividerLocation(treeWidth+20);						
		}
	}
	
	public void selectNextTreeElement() {
		// With no selection it selects row 0; otherwise it selects the row after the first
		// selected row.
		if (divisionTestExecution.treeTX.selectionModel.getSelectionCount() == 0) {
			divisionTestExecution.treeTX.setSelectionRow(0);
		}
		else {
			int nextRow = divisionTestExecution.treeTX.getSelectionRows()[0] + 1;
			divisionTestExecution.treeTX.setSelectionRow(nextRow);
		}
	}
	
	/**
	 * Fills the end form and shows it. Unlike the other execution cards, this one leaves
	 * frmPanelCardsShowingTX at its previous value.
	 */
	public void showFrmEndTX(TestExecutionCheck testExecution) {
		divisionTestExecution.frmEndTX.setEndTX(testExecution);
		divisionTestExecution.frmPanelCards.show(divisionTestExecution.frmPanel, "frmEndTX");		
	}

	public void showFrmEmptyTP() {
		divisionTestPreparation.frmPanelCards.show(divisionTestPreparation.frmPanel, "Empty");		
	}
	
	/**
	 * Recording "Empty" lets updateTreeTX rebuild the sequence tree again.
	 */
	public void showFrmEmptyTX() {
		divisionTestExecution.frmPanelCards.show(divisionTestExecution.frmPanel, "Empty");
		frmPanelCardsShowingTX = "Empty";
	}
	
	/**
	 * The form is filled before it is shown. Once it is showing, frmPanelCardsShowingTX stops
	 * updateTreeTX from rebuilding the tree underneath it.
	 */
	public void showFrmExecutionTX(TestExecutionCheck testExecution, PersonContainer persons) {
		divisionTestExecution.frmExecutionTX.setTestExecution(testExecution, persons);
		divisionTestExecution.frmPanelCards.show(divisionTestExecution.frmPanel, "frmExecutionTX");
		frmPanelCardsShowingTX = "frmExecutionTX";
	}
	
	public void showFrmTestCaseTX(TestExecutionCheck testExecution) {
		divisionTestExecution.frmTestCaseTX.setTestCaseTX(testExecution);
		divisionTestExecution.frmPanelCards.show(divisionTestExecution.frmPanel, "frmTestCaseTX");
		frmPanelCardsShowingTX = "frmTestCaseTX";
	}
	
	public void showFrmTestSequenceTX(TestExecutionCheck testExecution) {
		divisionTestExecution.frmTestSequenceTX.setTestSequenceTX(testExecution);
		divisionTestExecution.frmPanelCards.show(divisionTestExecution.frmPanel, "frmTestSequenceTX");
		frmPanelCardsShowingTX = "frmTestSequenceTX";
	}
	
	public void showFrmTestCaseTP(TestCaseCheck testCase, PersonContainer autors) {
		// first set new toolbars
		setItemsTP();

		// A uin of 0 disables the form's Delete button, and any other uin enables it. The button
		// state is set before the form receives its data.
		if (testCase.getUin() == 0) {
			divisionTestPreparation.frmTestCaseTP.btnDelete.setEnabled(false);
		}
		else {
			divisionTestPreparation.frmTestCaseTP.btnDelete.setEnabled(true);
		}
		
		divisionTestPreparation.frmTestCaseTP.setTestCase(testCase, autors);
		divisionTestPreparation.frmPanelCards.show(divisionTestPreparation.frmPanel, "frmTestCaseTP");
	}
	
	public void showFrmTestSequenceTP(TestSequenceCheck testSequence, PersonContainer autors) {
		// first set new status to configurable toolbar-items
		setItemsTP();
				
		// Non-deletable sequences also get a disabled name field with a grey background; deletable
		// ones get an editable field with a white background.
		if (testSequence.isDeletable() == false) {
 			// non-deletable objects:
 			divisionTestPreparation.frmTestSequenceTP.btnDelete.setEnabled(false);
 			divisionTestPreparation.frmTestSequenceTP.txtName.setEnabled(false);
 			divisionTestPreparation.frmTestSequenceTP.txtName.setBackground(new Color(238, 238, 238));
 		}
 		else {
 			// deletable objects:
 			divisionTestPreparation.frmTestSequenceTP.btnDelete.setEnabled(true);
 			divisionTestPreparation.frmTestSequenceTP.txtName.setEnabled(true);
 			divisionTestPreparation.frmTestSequenceTP.txtName.setBackground(Color.WHITE);
 		}
		
		// This check runs after the deletable check and overrides only Delete. A uin of 0 always
		// disables it; otherwise it follows isDeletable again. For example, a deletable sequence
		// with uin 0 has Delete disabled but its name stays editable.
		if (testSequence.getUin() == 0) {
			divisionTestPreparation.frmTestSequenceTP.btnDelete.setEnabled(false);
		}
		else {
			divisionTestPreparation.frmTestSequenceTP.btnDelete.setEnabled(testSequence.isDeletable());
		}
		
 		
		divisionTestPreparation.frmTestSequenceTP.setTestSequence(testSequence, autors);
		divisionTestPreparation.frmPanelCards.show(divisionTestPreparation.frmPanel, "frmTestSequenceTP");
	}
	
	public void showStartTX(TestSequenceCheck testSequence) {
		// Clearing testExecutionCheck makes isExecutionRunning return false from here on.
		divisionTestExecution.frmExecutionTX.testExecutionCheck = null;
		divisionTestExecution.startTX.setTestSequence(testSequence);
		divisionTestExecution.frmPanelCards.show(divisionTestExecution.frmPanel, "startTX");
		frmPanelCardsShowingTX = "startTX";

	}
	
	/**
	 * Rebuilds the whole preparation tree under a new root labelled "Testprojekt" and walks the
	 * container with hasNext/next. The model keeps its identity because only its root is replaced.
	 */
	public void buildTreeTP(model.TestBaseContainer topLevelTestSequences) {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("Testprojekt");
		recursiveTreeBuild(root, topLevelTestSequences);
		
		// With the root hidden, the top-level sequences appear as the tree's first level.
		divisionTestPreparation.treeTP.setRootVisible(false);
		divisionTestPreparation.treeTPmodel.setRoot(root);
		divisionTestPreparation.treeTP.expandAll();
	}
	
	/**
	 * Shows every element, test cases included, in a new TreeTX. The controller is then removed as
	 * selection listener and the tree is disabled, so in this form the tree only displays.
	 */
	public void buildTreeTX(model.TestBaseContainer topLevelTestSequences) {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("Testprojekt");
		
		// The old tree component is swapped out of the scroll pane's viewport. The new one reuses
		// the same treeTXmodel, so only the component changes, not the model.
		divisionTestExecution.treeScrollPanel.getViewport().remove(divisionTestExecution.treeTX);
		divisionTestExecution.treeTX = new TreeTX();
		divisionTestExecution.treeScrollPanel.getViewport().add(divisionTestExecution.treeTX);
		divisionTestExecution.treeTX.setModel(divisionTestExecution.treeTXmodel);
		
		recursiveTreeBuild(root, topLevelTestSequences);
		divisionTestExecution.treeTX.setRootVisible(false);
		divisionTestExecution.treeTXmodel.setRoot(root);
		divisionTestExecution.treeTX.expandAll();
		
		divisionTestExecution.treeTX.removeTreeSelectionListener(testExecutionController);
		divisionTestExecution.treeTX.setEnabled(false);
	}
	
	/**
	 * Shows only test sequences for which ToolBox.countTestCases is positive, each label followed
	 * by that count, for example "Login  (3)". The new tree starts at the old tree's width, is
	 * enabled, and gets the controller as selection listener only if it has none, so the
	 * controller is never registered twice.
	 */
	public void buildTreeTXSequences(model.TestBaseContainer topLevelTestSequences) {
		int treeTXWidth = divisionTestExecution.treeTX.getWidth();
				
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("Testprojekt");
		divisionTestExecution.treeScrollPanel.getViewport().remove(divisionTestExecution.treeTX);
		divisionTestExecution.treeTX = new TreeTX() {
			private static final long serialVersionUID = 1L;
			// Show the number of contained test cases behind each test sequence:
			@Override public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
				
				// Nodes whose user object is not a TestSequence, including the hidden root, fall
				// through to the default label text.
				if (value != null) {
					if (value instanceof DefaultMutableTreeNode) {
						Object object = ((DefaultMutableTreeNode)value).getUserObject();
						if (object != null) {
							if (object instanceof TestSequence) {
								return object.toString() + "  (" 
										+ ToolBox.countTestCases(((TestSequence)object).getTestBaseContainer()) + ")";
							}
						}
					}
				}

				return super.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
			}
		};
		// Only the width is carried over from the replaced tree; the height of 0 is set again when
		// the viewport lays the tree out.
		divisionTestExecution.treeTX.setSize(treeTXWidth, 0);
		divisionTestExecution.treeScrollPanel.getViewport().add(divisionTestExecution.treeTX);
		divisionTestExecution.treeTX.setModel(divisionTestExecution.treeTXmodel);
		divisionTestExecution.treeTX.updateUI();
		
		recursiveTreeBuildSequences(root, topLevelTestSequences);
		divisionTestExecution.treeTX.setRootVisible(false);
		divisionTestExecution.treeTXmodel.setRoot(root);		
		divisionTestExecution.treeTX.expandAll();
		
		divisionTestExecution.treeTX.setEnabled(true);
		
		if (divisionTestExecution.treeTX.getTreeSelectionListeners().length == 0) {
			divisionTestExecution.treeTX.addTreeSelectionListener(testExecutionController);
		}
	}
	
	/**
	 * Rebuilds the sequence tree only while no execution form is showing, that is while
	 * frmPanelCardsShowingTX is "", "startTX" or "Empty". While an execution or test form is open,
	 * the tree stays unchanged.
	 */
	public void updateTreeTX(model.TestBaseContainer testBaseContainer) {
		if (frmPanelCardsShowingTX.equals("") || frmPanelCardsShowingTX.equals("startTX")
				|| frmPanelCardsShowingTX.equals("Empty")) {
			buildTreeTXSequences(testBaseContainer);
		}
	}
	
	
	/**
	 * Each change is applied to the existing model rather than by rebuilding the tree, so
	 * expansion elsewhere survives. MOVEUP passes -1 and MOVEDOWN +1 as an index offset, and
	 * LOOSE_SELECTION only clears the selection.
	 */
	public void updateTreeTP(TreeChangeType changeType) {
		switch(changeType) {
		case AFTER_CHANGE: updateTreeNodeChangedTP(); break;
		case AFTER_DELETE: updateTreeNodeDeletedTP(); break;
		case AFTER_DELETES: updateTreeNodesDeletedTP(); break;
		case AFTER_MOVEUP: updateTreeNodeMovedTP(-1); break;
		case AFTER_MOVEDOWN: updateTreeNodeMovedTP(1); break;
		case LOOSE_SELECTION: divisionTestPreparation.treeTP.setSelectionPath(null); break;
		default: break;
		}
	}
	
	/**
	 * Appends testBase as the last child of the selected node when parent is false, or of the
	 * selected node's parent when parent is true, then selects the new node. With parent true a
	 * selection is needed, and pathLength-2 picks the parent; for a top-level node that is the
	 * hidden root. If no node is found, the new node goes under the root.
	 */
	public void addNodeTreeTP(TestBase testBase, boolean parent) {
		DefaultMutableTreeNode nodeToAdd = null;

		if (parent) {
			int pathLength = divisionTestPreparation.treeTP.getSelectionPath().getPath().length;
			nodeToAdd = (DefaultMutableTreeNode)divisionTestPreparation.treeTP.getSelectionPath().getPathComponent(pathLength-2);
		}
		else {
			nodeToAdd = (DefaultMutableTreeNode)divisionTestPreparation.treeTP.getLastSelectedPathComponent();
		}
		
		MutableTreeNode newNode = new DefaultMutableTreeNode(testBase);
		MutableTreeNode root = new DefaultMutableTreeNode();
		
		if (nodeToAdd == null) {
			root = (DefaultMutableTreeNode)divisionTestPreparation.treeTPmodel.getRoot();
			divisionTestPreparation.treeTPmodel.insertNodeInto(newNode, root, root.getChildCount());
			TreePath newNodePath = new TreePath(divisionTestPreparation.treeTPmodel.getPathToRoot(newNode));
			divisionTestPreparation.treeTP.setSelectionPath(newNodePath);
		}
		else {
			// The target node is expanded so that the new child is visible before it is selected.
			TreePath selectedNodePath = new TreePath(divisionTestPreparation.treeTPmodel.getPathToRoot(nodeToAdd));
			divisionTestPreparation.treeTPmodel.insertNodeInto(newNode, nodeToAdd, nodeToAdd.getChildCount());
			divisionTestPreparation.treeTP.expandPath(selectedNodePath);
			TreePath newNodePath = new TreePath(divisionTestPreparation.treeTPmodel.getPathToRoot(newNode));
			divisionTestPreparation.treeTP.setSelectionPath(newNodePath);
		}
	}
	
	/**
	 * Each branch sets the enabled state (action 1) and visibility (action 0) of the shared items
	 * for the chosen division and ticks its menu entry. Then the card is shown and the title
	 * becomes "TOAST - " plus the string. A string matching no branch changes no items, and
	 * CardLayout shows no different card, but the title is still set.
	 */
	public void changeDivision(String division) {
		// Initialize toolbars by setting the right values
		// for visibility and enablement of the various toolbar-items.
		
		if (division.equals("Testvorbereitung")) {		
			// Initialize item-status for TestPreparation-division
			menuBar.testPreparation.setSelected(true);
			
			// Initialize other items:
			setItemsTP();
			// Moving, deleting and export in this division depend on the selection and come from
			// setItemsTP; adding a top-level element is always allowed here.
			setItemStatus(Item.ADDTOPLEVEL, 1, true);		
			setItemStatus(Item.DELETE_TE, 1, false);		// Delete a TestExecution
			setItemStatus(Item.PRINTPDF, 1, false);			// Print the report (*.pdf)
			
			// The execution-delete and PDF items are first disabled, then hidden, because they
			// belong only to the evaluation division.
			setItemStatus(Item.DELETE_TE, 0, false);		// Delete a TestExecution
			setItemStatus(Item.PRINTPDF, 0, false);			// Print the report (*.pdf)
		}
		
		if (division.equals("Testdurchf\u00fchrung")) {
			// Initialize items for TestExecution-division
			setItemStatus(Item.MOVEDOWN, 1, false);
			setItemStatus(Item.MOVEUP, 1, false);
			setItemStatus(Item.DUPLICATE, 1, false);
			setItemStatus(Item.ADDTESTCASE, 1, false);
			setItemStatus(Item.ADDTESTSEQUENCE, 1, false);
			setItemStatus(Item.ADDTOPLEVEL, 1, false);		
			setItemStatus(Item.DELETE_TP, 1, false);		// Delete-ToolbarItem is not only used in TestPreparation
			setItemStatus(Item.EXPORT, 1, false);
			setItemStatus(Item.DELETE_TE, 1, false);		// Delete a TestExecution
			setItemStatus(Item.PRINTPDF, 1, false);			// Print the report (*.pdf)
			
			setItemStatus(Item.DELETE_TE, 0, false);		// Delete a TestExecution
			setItemStatus(Item.PRINTPDF, 0, false);			// Print the report (*.pdf)
			
			menuBar.testExecution.setSelected(true);
		
			// Entering the execution division resets the form area to the empty card only when no
			// execution form is open, so a running execution stays on screen.
			if (frmPanelCardsShowingTX.equals("") ||
				frmPanelCardsShowingTX.equals("startTX") ||
				frmPanelCardsShowingTX.equals("Empty")) {
				
				showFrmEmptyTX();
			}
		}
		
		if (division.equals("Testauswertung")) {
			// Initialize items for TestEvaluation-division
			
			setItemStatus(Item.MOVEDOWN, 1, false);
			setItemStatus(Item.MOVEUP, 1, false);
			setItemStatus(Item.DUPLICATE, 1, false);
			setItemStatus(Item.ADDTESTCASE, 1, false);
			setItemStatus(Item.ADDTESTSEQUENCE, 1, false);
			setItemStatus(Item.ADDTOPLEVEL, 1, false);		
			setItemStatus(Item.EXPORT, 1, false);
			setItemStatus(Item.DELETE_TP, 1, false);		// Delete-ToolbarItem is not only used in TestPreparation
			setItemStatus(Item.DELETE_TE, 1, false);		// Delete a TestExecution
			setItemStatus(Item.PRINTPDF,	1, false);		// Print the report (*.pdf)
			
			// In evaluation the two items become visible but stay disabled unless a table row is
			// already selected.
			setItemStatus(Item.DELETE_TE, 0, true);			// Delete a TestExecution
			setItemStatus(Item.PRINTPDF, 0, true);			// Print the report (*.pdf)
			
			menuBar.testEvaluation.setSelected(true);
			
			// Check if a single TestExecution is selected. If so enable the DELETE-Button:
			if (divisionTestEvaluation.tableTE.getSelectedRows().length != 0) {
				setItemStatus(Item.DELETE_TE, 1, true);		// Delete a TestExecution
				setItemStatus(Item.PRINTPDF, 1, true);			// Print the report (*.pdf)
			}
		}
		
		if (division.equals("Stammdaten")) {
			// Initialize items for MasterData-division
			
			setItemStatus(Item.MOVEDOWN, 1, false);
			setItemStatus(Item.MOVEUP, 1, false);
			setItemStatus(Item.DUPLICATE, 1, false);
			setItemStatus(Item.ADDTESTCASE, 1, false);
			setItemStatus(Item.ADDTESTSEQUENCE, 1, false);
			setItemStatus(Item.ADDTOPLEVEL, 1, false);		
			setItemStatus(Item.DELETE_TP, 1, false);		// Delete-ToolbarItem is not only used in TestPreparation
			setItemStatus(Item.EXPORT, 1, false);
			setItemStatus(Item.DELETE_TE, 1, false);		// Delete a TestExecution
			setItemStatus(Item.PRINTPDF, 1, false);				// Print the report (*.pdf)
			
			setItemStatus(Item.DELETE_TE, 0, false);		// Delete a TestExecution
			setItemStatus(Item.PRINTPDF, 0, false);			// Print the report (*.pdf)

			menuBar.masterData.setSelected(true);
		}
		

		// Shown last, after all items are set, so the new card appears with its items already in
		// the right state.
		mainPanelCards.show(mainPanel, division);
		this.setTitle("TOAST - " + division);
	}
	
	/**
	 * Looks the item up in five maps: main toolbar, preparation toolbar, menu bar, tree popup and
	 * start screen. It applies the status to each component found; maps without the item are
	 * skipped. Action 0 sets visibility and action 1 sets enablement; any other value changes
	 * nothing.
	 */
	public void setItemStatus(Item item, int action, boolean status) {		
		JButton toolBarMainItem = toolBarMain.itemMap.get(item);
		JButton toolBarTPItem = divisionTestPreparation.toolBarTP.itemMap.get(item);
		JMenuItem menubarItem = menuBar.itemMap.get(item);
		JMenuItem popupItem = divisionTestPreparation.treeTP.popupMenu.item.get(item);
		JButton startScreenButton = startScreen.itemMap.get(item);
		
		switch (action) {
		case 0: 
			if (toolBarMainItem != null) {
				toolBarMainItem.setVisible(status);
			}
			if (toolBarTPItem != null) {
				toolBarTPItem.setVisible(status);
			}
			if (menubarItem != null) {
				menubarItem.setVisible(status);
			}
			if (popupItem != null) {
				popupItem.setVisible(status);
			}
			if (startScreenButton != null) {
				startScreenButton.setVisible(status);
			}
			break;
		case 1: 
			if (toolBarMainItem != null) {
				toolBarMainItem.setEnabled(status);
			}
			if (toolBarTPItem != null) {
				toolBarTPItem.setEnabled(status);
			}
			if (menubarItem != null) {
				menubarItem.setEnabled(status);
			}	
			if (popupItem != null) {
				popupItem.setEnabled(status);
			}	
			if (startScreenButton != null) {
				startScreenButton.setEnabled(status);
			}
			break;
		}
	}
	
	/**
	 * Reads the same five places in the same order. Each component found overwrites status, so the
	 * result is the state of the last one holding the item. For example, an item present in both
	 * toolbars and the menu reports the menu's state. An item found nowhere, or an action other
	 * than 0 or 1, yields true.
	 */
	public boolean getItemStatus(Item item, int action) {
		boolean status = true;
		
		JButton toolBarMainItem = toolBarMain.itemMap.get(item);
		JButton toolBarTPItem = divisionTestPreparation.toolBarTP.itemMap.get(item);
		JMenuItem menubarItem = menuBar.itemMap.get(item);
		JMenuItem popupItem = divisionTestPreparation.treeTP.popupMenu.item.get(item);
		JButton startScreenButton = startScreen.itemMap.get(item);
		
		switch (action) {
		case 0: 
			if (toolBarMainItem != null) {
				status = toolBarMainItem.isVisible();
			}
			if (toolBarTPItem != null) {
				status = toolBarTPItem.isVisible();
			}
			if (menubarItem != null) {
				status = menubarItem.isVisible();
			}	
			if (popupItem != null) {
				status = popupItem.isVisible();
			}
			if (startScreenButton != null) {
				status = startScreenButton.isVisible();
			}
			break;
		case 1: 
			if (toolBarMainItem != null) {
				status = toolBarMainItem.isEnabled();
			}
			if (toolBarTPItem != null) {
				status = toolBarTPItem.isEnabled();
			}
			if (menubarItem != null) {
				status = menubarItem.isEnabled();
			}
			if (popupItem != null) {
				status = popupItem.isEnabled();
			}
			if (startScreenButton != null) {
				status = startScreenButton.isEnabled();
			}
			break;
		}		
		return status;
	}
	
	public int showLoadFileDialog() {
		// Each dialog creates a new chooser, so getFileDialog always reads the most recent one.
		// The suggested name is lastChoosedPath plus "*.toast".
		fileDialog = new JFileChooser("./");
		fileDialog.setApproveButtonText("Projekt Laden");
		fileDialog.setDialogTitle("Projekt Laden");
		fileDialog.setSelectedFile((new File(lastChoosedPath + "*." + "toast" ) ) );
		fileDialog.setFileFilter(new FileFilter() {
			@Override
			public boolean accept(File f) {
				// Shows folders, so the user can navigate, and files ending in .toast in any
				// letter case.
				if (f.getName().toLowerCase().endsWith(".toast") || f.isDirectory()) {
					return true;
				}
				else { 
					return false;
				}
			}
			@Override
			public String getDescription() {
				return "Toast-Projekte (*.toast)";			
			}
		});

		return fileDialog.showOpenDialog(this);
	}
	
	/**
	 * Same pattern as the load dialog, filtered to names ending in .xml.
	 */
	public int showXmlImportDialog() {
		fileDialog = new JFileChooser("./");
		fileDialog.setApproveButtonText("Importieren");
		fileDialog.setDialogTitle("Importieren");
		fileDialog.setSelectedFile((new File(lastChoosedPath + "*." + "xml" ) ) );
		fileDialog.setFileFilter(new FileFilter() {
			@Override
			public boolean accept(File f) {
				if (f.getName().toLowerCase().endsWith(".xml") || f.isDirectory()) {
					return true;		
				}
				else { 
					return false;
				}
			}
			@Override
			public String getDescription() {
				return "TDM-Import-Dateien (*.xml)";			
			}
		});

		return fileDialog.showOpenDialog(this);
	}
	
	/**
	 * Same chooser setup and .toast filter as the load dialog; only the button text and title
	 * differ.
	 */
	public int showSaveFileDialog() {
		fileDialog = new JFileChooser("./");
		fileDialog.setApproveButtonText("Projekt Speichern");
		fileDialog.setDialogTitle("Projekt Speichern");
		fileDialog.setSelectedFile((new File(lastChoosedPath + "*." + "toast") ) );
		fileDialog.setFileFilter(new FileFilter() {
			@Override
			public boolean accept(File f) {
				if (f.getName().toLowerCase().endsWith(".toast") || f.isDirectory()) {
					return true;		
				}
				else { 
					return false;
				}
			}
			@Override
			public String getDescription() {
				return "Toast-Projekte (*.toast)";			
			}
		});
		
		return fileDialog.showOpenDialog(this);
	}
	
	/**
	 * Spaces in the title become underscores, and the result is used both in the dialog title and
	 * as the suggested file name. For example, "Smoke Test" suggests Smoke_Test.xml in the last
	 * used folder.
	 */
	public int showExportFileDialog(String title) {
		fileDialog = new JFileChooser("./");
		title = title.replace(" ", "_");
		fileDialog.setApproveButtonText("Exportieren");
		fileDialog.setDialogTitle("Exportieren von " + title);
		fileDialog.setSelectedFile((new File(lastChoosedPath + title + "." + "xml") ) );
		fileDialog.setFileFilter(new FileFilter() {
			@Override
			public boolean accept(File f) {
				if (f.getName().toLowerCase().endsWith(".xml") || f.isDirectory()) {
					return true;		
				}
				else { 
					return false;
				}
			}
			@Override
			public String getDescription() {
				return "TDM-Export-Dateien (*.xml)";			
			}
		});
		
		return fileDialog.showOpenDialog(this);
	}
	
	/**
	 * Same underscore rule as the export dialog: "Run 1" suggests Run_1.pdf in the last used
	 * folder, filtered to .pdf names.
	 */
	public int showPdfFileDialog(String initialFileName) {
		fileDialog = new JFileChooser("./");
		initialFileName = initialFileName.replace(" ", "_");
		fileDialog.setSelectedFile((new File(lastChoosedPath + initialFileName + "." + "pdf") ) );
		fileDialog.setApproveButtonText("Report Speichern");
		fileDialog.setDialogTitle("Report Speichern von " + initialFileName);
		fileDialog.setFileFilter(new FileFilter() {
			@Override
			public boolean accept(File f) {
				if (f.getName().toLowerCase().endsWith(".pdf") || f.isDirectory()) {
					return true;		
				}
				else { 
					return false;
				}
			}
			@Override
			public String getDescription() {
				return "Testauswertung-Reports (*.pdf)";			
			}
		});
		
		return fileDialog.showOpenDialog(this);
	}
	
	/**
	 * A null execution means none is left to show, so delete and print are disabled; any execution
	 * enables both. The table's currently selected row is then stored in selectedRowTE, and
	 * updateTableTE reselects it after the next rebuild.
	 */
	public void showCompactView(TestExecution testExecution) {
		// Update CompactView:
		divisionTestEvaluation.compactView.updateCompactView(testExecution);
		
		// Check if no executions remained:
		if (testExecution == null) {
			setItemStatus(Item.DELETE_TE, 1, false);		// Delete a TestExecution
			setItemStatus(Item.PRINTPDF, 1, false);			// Print the report (*.pdf)
						
		}
		else {
			setItemStatus(Item.DELETE_TE, 1, true);			// Delete a TestExecution
			setItemStatus(Item.PRINTPDF, 1, true);			// Print the report (*.pdf)
		}
		
		selectedRowTE = divisionTestEvaluation.tableTE.getSelectedRow();
	}
	
	/**
	 * Builds one String row per execution in container order: end date formatted with DATE_FORMAT,
	 * the tester's text and the sequence name. The array height comes from size(), so the
	 * container must report as many elements as its iteration returns.
	 */
	public void updateTableTE(TestExecutionContainer testExecutions) {
		TestExecution testExecution = null;
		String[][] data = new String[testExecutions.size()][TABLE_HEAD_TE.length];
		int countRow = 0;
		
		while (testExecutions.hasNext()) {
			testExecution = testExecutions.next();
			
			data[countRow][0] = DATE_FORMAT.format(testExecution.getEndDate());
			data[countRow][1] = testExecution.getTester().toString();
			data[countRow][2] = testExecution.getTestSequence().getName();
			countRow++;
		}
		
		divisionTestEvaluation.setTableTEData(data, TABLE_HEAD_TE);
		
		// Restore the previous selection if that row still exists:
		if (selectedRowTE != -1 && selectedRowTE < data.length) {
			divisionTestEvaluation.tableTE.setRowSelectionInterval(selectedRowTE, selectedRowTE);
		}
	}
	
	/**
	 * The array has one column more than TABLE_HEAD_MD has headings. Columns 0 to 3 hold first
	 * name, last name, active flag and pid, the order that getPersonMD and showPersonMD rely on.
	 */
	public void updateMasterData(PersonContainer persons) {
		Person person = null;		
		Object[][] data = new Object[persons.size()][TABLE_HEAD_MD.length+1];
		int countRow = 0;
		
		while (persons.hasNext()) {
			person = persons.next();
			data[countRow][0] = person.getFirstName();
			data[countRow][1] = person.getLastName();
			data[countRow][2] = person.isActive();
			data[countRow][3] = person.getPid();
			countRow++;
		}
		divisionMasterData.setTableMDData(data);
	}
	
	public void setStatusBarText(String statusText) {
		// The text is always prefixed with one space before it is shown.
		statusBar.statusLabel.setText(" " + statusText);
	}
	
	
	
	/******************
	 * Action-Methods */
	public void addPersonMD() {
		// Appends an empty row through the model and raises the scroll value in step with the row
		// count; JScrollBar clamps values past its maximum, so the view ends at the bottom where
		// the new row is.
		DivisionMasterData.MyTableModel tableModelMD = (DivisionMasterData.MyTableModel)divisionMasterData.tableMD.getModel();
		
		tableModelMD.addRow();
		divisionMasterData.scpTable.validate();
		divisionMasterData.scpTable.getVerticalScrollBar().setValue(tableModelMD.getRowCount()*16);
		
		// The table's row count already includes the added row, so lastRow selects it.
		int lastRow = divisionMasterData.tableMD.getRowCount()-1;
		divisionMasterData.tableMD.setRowSelectionInterval(lastRow, lastRow);
		divisionMasterData.tableMD.requestFocusInWindow();
		
		// Activate the buttons
		divisionMasterData.btnDeletePerson.setEnabled(true);
		divisionMasterData.btnEditPerson.setEnabled(true);
		divisionMasterData.btnNewPerson.setEnabled(true);
	}
	
	/**
	 * Writes the person into the given view row, mapping each model column 0 to 3 to its view
	 * position exactly as getPersonMD does. It then tells listeners that this row changed.
	 */
	public void showPersonMD(Person person, int row) {
		int col = -1;
		
		col = divisionMasterData.tableMD.convertColumnIndexToView(0);
		divisionMasterData.tableMD.setValueAt(person.getFirstName(),row,col);
		col = divisionMasterData.tableMD.convertColumnIndexToView(1);
		divisionMasterData.tableMD.setValueAt(person.getLastName(),row,col);
		col = divisionMasterData.tableMD.convertColumnIndexToView(2);
		if (person.isActive()) {
			divisionMasterData.tableMD.setValueAt(true,row,col);
		}
		else{
			System.out.println("yooo");
			divisionMasterData.tableMD.setValueAt(false,row,col);
		}
		col = divisionMasterData.tableMD.convertColumnIndexToView(3);
		divisionMasterData.tableMD.setValueAt(person.getPid(),row,col);
		// Editierte Werte in die Tabelle übernehmen
		divisionMasterData.tableModelMD.fireTableRowsUpdated(row,row);

	}
	
	/**
	 * Deletes the model row, fires a delete event for that index and disables Delete and Edit.
	 */
	public void removePersonMD(int row) {
		DivisionMasterData.MyTableModel tableModelMD = (DivisionMasterData.MyTableModel)divisionMasterData.tableMD.getModel();

		tableModelMD.deleteRow(row);
		divisionMasterData.tableModelMD.fireTableRowsDeleted(row,row);
		
		divisionMasterData.btnDeletePerson.setEnabled(false);
		divisionMasterData.btnEditPerson.setEnabled(false);
	}
	
	public int[] getSelectedRowsMD() {
		return divisionMasterData.tableMD.getSelectedRows();
	}
	
	public void showAbout() {
		// Centres the dialog over the frame. For example, a frame at x 100 with width 820 and a
		// dialog width of 400 gives x = 100 + 410 - 200 = 310.
		int x = this.getX() + (this.getWidth() / 2) - (this.about.getWidth() / 2);
		int y = this.getY() + (this.getHeight() / 2) - (this.about.getHeight() / 2);
		
		this.about.setLocation(x, y);
		this.about.setVisible(true);
	}
	
	public void showHelp() {
		// Same centring arithmetic as showAbout, using the help dialog's size.
		int x = this.getX() + (this.getWidth() / 2) - (this.help.getWidth() / 2);
		int y = this.getY() + (this.getHeight() / 2) - (this.help.getHeight() / 2);
		
		this.help.setLocation(x, y);
		this.help.setVisible(true);
	}	
	
	public void showStartScreen() {
		// Disables every division item, hides the two evaluation items and clears the remembered
		// evaluation row and the compact view. It resets frmPanelCardsShowingTX to "" so the next
		// visit to execution starts from the empty card.
		setItemStatus(Item.MOVEDOWN, 1, false);
		setItemStatus(Item.MOVEUP, 1, false);
		setItemStatus(Item.DUPLICATE, 1, false);
		setItemStatus(Item.ADDTESTCASE, 1, false);
		setItemStatus(Item.ADDTESTSEQUENCE, 1, false);
		setItemStatus(Item.ADDTOPLEVEL, 1, false);		
		setItemStatus(Item.DELETE_TP, 1, false);		// Delete-ToolbarItem is not only used in TestPreparation
		setItemStatus(Item.EXPORT, 1, false);
		setItemStatus(Item.PRINTPDF, 1, false);				// Print the report (*.pdf)
		setItemStatus(Item.DELETE_TE, 1, false);		// Delete a TestExecution
		setItemStatus(Item.PRINTPDF, 0, false);			// Print the report (*.pdf)
		setItemStatus(Item.DELETE_TE, 0, false);		// Delete a TestExecution
		selectedRowTE = -1;
		divisionTestEvaluation.compactView.panelCompactView.removeAll();
		frmPanelCardsShowingTX = "";
		
		mainPanelCards.show(mainPanel, "Startbildschirm");
	}
	
	public boolean isExecutionRunning() {
		// True while the execution form holds a TestExecutionCheck; showStartTX sets it back to
		// null.
		if (divisionTestExecution.frmExecutionTX.testExecutionCheck != null) {
			return true;
		}
		return false;
	}	
	
	

	/**********************
	 * Internal-Functions */
	private void recursiveTreeBuild(DefaultMutableTreeNode root, TestBaseContainer testBaseContainer) {
		// Depth-first copy in container order. Each TestSequence gets a node whose children are
		// built from its own container before the node is attached, and every other element
		// becomes a leaf.
		DefaultMutableTreeNode node = null;
		TestBase nextTestBase = null;
		TestSequence testSequence = null;
				
		while(testBaseContainer.hasNext()) {
			nextTestBase = testBaseContainer.next();
			
			if (nextTestBase instanceof TestSequence) {
				testSequence = (TestSequence)nextTestBase;
				node = new DefaultMutableTreeNode(testSequence);
				
				recursiveTreeBuild(node, testSequence.getTestBaseContainer());				
				root.add(node);
			}
			else {
				root.add(new DefaultMutableTreeNode(nextTestBase));
			}
		}
	} 	
	
	/**
	 * Works like recursiveTreeBuild but drops test cases and any sequence for which
	 * ToolBox.countTestCases is 0, so every node left is a sequence. For example, an empty
	 * sub-sequence does not appear.
	 */
	private void recursiveTreeBuildSequences(DefaultMutableTreeNode root, TestBaseContainer testBaseContainer) {
		DefaultMutableTreeNode node = null;
		TestBase nextTestBase = null;
		TestSequence testSequence = null;
		TestBaseContainer tbContainer;
		int testCaseCount = 0;
				
		while(testBaseContainer.hasNext()) {
			nextTestBase = testBaseContainer.next();
			
			if (nextTestBase instanceof TestSequence) {
				testSequence = (TestSequence)nextTestBase;
				tbContainer = testSequence.getTestBaseContainer();
				testCaseCount = ToolBox.countTestCases(tbContainer);
				if (testCaseCount > 0) {					
					node = new DefaultMutableTreeNode(testSequence);
					recursiveTreeBuildSequences(node, tbContainer);
					root.add(node);
				}
			}
		}
	} 
	
	private void updateTreeNodeChangedTP() {
		// nodeChanged makes the tree redraw the selected node's label after its object was edited.
		DefaultMutableTreeNode changedNode = (DefaultMutableTreeNode)divisionTestPreparation.treeTP.getLastSelectedPathComponent();
		divisionTestPreparation.treeTPmodel.nodeChanged(changedNode);
	}
	
	private void updateTreeNodesDeletedTP() {
		
		// The selection paths are read once before any removal. Each selected node is removed
		// except test sequences that are not deletable.
		TreePath[] selectedPaths = divisionTestPreparation.treeTP.getSelectionPaths();

		for (int i = 0; i < selectedPaths.length; i++) {
			DefaultMutableTreeNode removedNode = (DefaultMutableTreeNode)selectedPaths[i].getLastPathComponent();
			if (removedNode.getUserObject() instanceof TestSequence) {
				TestSequence testSequence = (TestSequence)removedNode.getUserObject();
				if (testSequence.isDeletable()) {
					divisionTestPreparation.treeTPmodel.removeNodeFromParent(removedNode);
				}
			}
			else {
				divisionTestPreparation.treeTPmodel.removeNodeFromParent(removedNode);	
			}
		}
	}
	
	private void updateTreeNodeDeletedTP() {
		// Only the first selection path is used. Afterwards the selection is cleared in every
		// case, even when a non-deletable sequence was kept.
		TreePath selectedPath = divisionTestPreparation.treeTP.getSelectionPaths()[0];
		DefaultMutableTreeNode removedNode = (DefaultMutableTreeNode)selectedPath.getLastPathComponent();
		if (removedNode.getUserObject() instanceof TestSequence) {
			TestSequence testSequence = (TestSequence)removedNode.getUserObject();
			if (testSequence.isDeletable()) {
				divisionTestPreparation.treeTPmodel.removeNodeFromParent(removedNode);
			}
		}
		else {
			divisionTestPreparation.treeTPmodel.removeNodeFromParent(removedNode);
		}
		// Loose selection from treeTP-Component:
		divisionTestPreparation.treeTP.setSelectionPath(null);
	}
	
	private void updateTreeNodeMovedTP(int direction) {	
		// Moves the selected node one place within its parent. nodeStructureChanged collapses the
		// parent's subtree, so the expanded descendant paths of every sibling are saved first and
		// expanded again afterwards. setItemsTP disables MOVEUP on the first child and MOVEDOWN on
		// the last, which keeps the new index inside 0 to childCount-1.
		DefaultMutableTreeNode changedNode = (DefaultMutableTreeNode)divisionTestPreparation.treeTP.getLastSelectedPathComponent();
		DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)changedNode.getParent();
		int changedNodeIndex = parentNode.getIndex(changedNode);
		Map<TreeNode, Enumeration<TreePath>> expPathTable = new HashMap<TreeNode, Enumeration<TreePath>>();
		
		TreePath nodePath;		

		nodePath = new TreePath(divisionTestPreparation.treeTPmodel.getPathToRoot(parentNode));
		
		// Collect all expanded nodes and save them in hash table:
		for (int i = 0; i < parentNode.getChildCount(); i++) {
			nodePath = new TreePath(divisionTestPreparation.treeTPmodel.getPathToRoot(parentNode.getChildAt(i)));			
			Enumeration<TreePath> expPath  = divisionTestPreparation.treeTP.getExpandedDescendants(nodePath);
			expPathTable.put(parentNode.getChildAt(i), expPath);
		}
		
		// For example, index 2 with direction -1 removes the node from index 2 and inserts it at
		// 1, so the sibling that was at 1 shifts to 2.
		parentNode.remove(changedNodeIndex);
		parentNode.insert(changedNode, changedNodeIndex+direction);
		divisionTestPreparation.treeTPmodel.nodeStructureChanged(parentNode);
		
		nodePath = new TreePath(divisionTestPreparation.treeTPmodel.getPathToRoot(changedNode));
		int changedNodeNewRow = divisionTestPreparation.treeTP.getRowForPath(nodePath);
		// The node is reselected at its new row, so the selection follows it.
		divisionTestPreparation.treeTP.setSelectionRow(changedNodeNewRow);
		
		// Re expand all tear-drop-nodes:
		for (int i = 0; i < parentNode.getChildCount(); i++) {
			
			// The map is keyed by node object, so each sibling finds its own paths after the
			// reorder. getExpandedDescendants returns null for collapsed siblings, and those are
			// skipped.
			Enumeration<TreePath> expPath = expPathTable.get(parentNode.getChildAt(i));
			
			if (expPath != null) {
				while (expPath.hasMoreElements()) {
					divisionTestPreparation.treeTP.expandPath(expPath.nextElement());
				}				
			}
		}
	}
	
	private void setItemsTP() {
		// Sets the preparation items from the last selected node. MOVEUP is off for a first child
		// and MOVEDOWN for a last child, so an only child has both off.
		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)divisionTestPreparation.treeTP.getLastSelectedPathComponent();
		
		if (selectedNode != null) {
			DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)selectedNode.getParent();
			
			// Control status of MOVEUP and MOVEDOWN
			if (parentNode.getIndex(selectedNode) == 0) {		
				setItemStatus(Item.MOVEUP, 1, false);
			}
			else {
				setItemStatus(Item.MOVEUP, 1, true);
			}
			
			if (parentNode.getIndex(selectedNode) == parentNode.getChildCount()-1) {		
				setItemStatus(Item.MOVEDOWN, 1, false);
			}
			else {
				setItemStatus(Item.MOVEDOWN, 1, true);
			}
			
			// Control status of ADDTESTCASE and ADDTESTSEQUENCE
			if (selectedNode.getUserObject() instanceof TestSequence) {
				if (((TestSequence)selectedNode.getUserObject()).isDeletable() == false) {
					setItemStatus(Item.DELETE_TP, 1, false);
					setItemStatus(Item.ADDTESTCASE, 1, true);
					setItemStatus(Item.ADDTESTSEQUENCE, 1, true);					
				}
				else {
					setItemStatus(Item.DELETE_TP, 1, true);
					setItemStatus(Item.ADDTESTCASE, 1, true);
					setItemStatus(Item.ADDTESTSEQUENCE, 1, true);
				}
			}
			else {
				setItemStatus(Item.DELETE_TP, 1, true);
				setItemStatus(Item.ADDTESTCASE, 1, false);
				setItemStatus(Item.ADDTESTSEQUENCE, 1, false);
			}
		}
		else {
			setItemStatus(Item.DELETE_TP, 1, false);
			setItemStatus(Item.ADDTESTCASE, 1, false);
			setItemStatus(Item.ADDTESTSEQUENCE, 1, false);
		}
		
		// EXPORT and DUPLICATE change only when something is selected; DUPLICATE is enabled only
		// for a test case.
		if (divisionTestPreparation.treeTP.getSelectionCount() > 0) {
			setItemStatus(Item.EXPORT, 1, true);

			if (selectedNode.getUserObject() instanceof TestCase) {
				setItemStatus(Item.DUPLICATE, 1, true);
			}
			else {
				setItemStatus(Item.DUPLICATE, 1, false);
			}
		}
	}
	
	private void filterExportElements(Vector<TestBase> exportTestSequences, 
									  Vector<TestBase> exportTestCases) {
		// For every selected path, the walk starts at index 1, skipping the hidden root, and goes
		// down to the selected node. Each sequence and case met on the way is added once, so the
		// ancestors of a selection are exported too.
		TreePath[] selectedPaths = divisionTestPreparation.treeTP.getSelectionPaths();
		TreePath treePath = null;
		TestBase treeElement = null;
		TestSequence testSequence = null;
		TestCase testCase = null;
		DefaultMutableTreeNode treeNode = null;
		
		for (int i = 0; i < selectedPaths.length; i++) {
			treePath = selectedPaths[i];
			DefaultMutableTreeNode selectedElement = (DefaultMutableTreeNode)treePath.getLastPathComponent();
			
			for (int j = 1; j < treePath.getPath().length; j++) {
				treeNode = (DefaultMutableTreeNode)treePath.getPathComponent(j);
				treeElement = (TestBase)treeNode.getUserObject();
				
				if (treeElement instanceof TestSequence) {
					testSequence = (TestSequence)treeElement;
					if (!exportTestSequences.contains(testSequence)) {
						exportTestSequences.add(testSequence);
					}	
					// Only when the selected node itself is a sequence is its whole content added.
					// contains uses equals, which keeps duplicates out when the selected paths
					// overlap.
					if (treeNode == selectedElement) {
						addExportSubSequenceContent(testSequence.getTestBaseContainer(), 
													exportTestSequences, exportTestCases);					
					}
				}
				if (treeElement instanceof TestCase) {
					testCase = (TestCase)treeElement;
					if (!exportTestCases.contains(testCase)) {						
						exportTestCases.add(testCase);
					}
				}			
			}
		}
	}
	
	private void addExportSubSequenceContent(TestBaseContainer testBaseContainer, 
											 Vector<TestBase> exportTestSequences, 
											 Vector<TestBase> exportTestCases) {
		TestBase nextTestBase = null;
		TestSequence nextTestSequence = null;
		TestCase nextTestCase = null;
		
		// Recursively adds every sequence and case under the container, depth-first, and skips
		// those already in the vectors.
		while(testBaseContainer.hasNext()) {
			nextTestBase = testBaseContainer.next();
			
			if (nextTestBase instanceof TestSequence) {
				nextTestSequence = (TestSequence)nextTestBase;
				if (!exportTestSequences.contains(nextTestSequence)) {
					exportTestSequences.add(nextTestSequence);
				}
				addExportSubSequenceContent(nextTestSequence.getTestBaseContainer(), 
											exportTestSequences, exportTestCases);
			}
			
			if (nextTestBase instanceof TestCase) {
				nextTestCase = (TestCase)nextTestBase;
				if (!exportTestCases.contains(nextTestCase)) {
					exportTestCases.add(nextTestCase);
				}
			}
		}
	}

}
