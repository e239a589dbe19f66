/*
 * Connects the test-preparation view to its model: tree selections open an edit form, and button
 * commands save, add, delete, move, duplicate or export tree elements. A selected sequence or case
 * is passed through ToolBox.cloneObject and wrapped in a TestSequenceCheck or TestCaseCheck for
 * the form, and the model is changed only when a save passes the completeness checks. After each
 * model change the tree is updated, and setItemStatus toggles menu items so the available commands
 * match the current state. setTestProjectModel must run before any event arrives, because every
 * handler reads the model field.
 */
package controller;

import inputoutput.ToolBox;
import inputoutput.XmlExport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import model.IModelTestPreparation;
import model.Person;
import model.PersonContainer;
import model.TestBase;
import model.TestBaseContainer;
import model.TestCase;
import model.TestCaseCheck;
import model.TestSequence;
import model.TestSequenceCheck;

import view.IViewTestPreparation;
import view.Item;
import view.TreeChangeType;

public class TestPreparationController implements TreeSelectionListener,ActionListener,IStatustext {
	
	
	
	/**
	 * Supplied at construction; the model arrives later through setTestProjectModel.
	 */
	private IViewTestPreparation iViewTestPreparation;
	private IModelTestPreparation iModelTestPreparation; 
	
	
	public TestPreparationController(IViewTestPreparation iViewTestPreparation) {
		this.iViewTestPreparation = iViewTestPreparation;
	}
	
	
	/**
	 * Builds the tree from the model's top-level sequences and starts with the empty form; until
	 * this runs the model field is null and every event handler would fail.
	 */
	public void setTestProjectModel (IModelTestPreparation iModelTestPreparation) {
		this.iModelTestPreparation = iModelTestPreparation;
		
		iViewTestPreparation.buildTreeTP (iModelTestPreparation.getTopLevelTestSequences());
		iViewTestPreparation.showFrmEmptyTP();
		
	}
	
	@Override
	public void valueChanged(TreeSelectionEvent event) {
		
		TestBase selectedTestBase = null;
		TestCaseCheck testCaseCheck = null;
		TestSequenceCheck testSequenceCheck = null;
		
		// Null means nothing is selected, and then no form is opened.
		selectedTestBase = iViewTestPreparation.getSelectedTreeNodeTP();
		
		if (selectedTestBase != null) {
			if (selectedTestBase instanceof TestSequence) {
				
				// The form gets the result of cloneObject, not the tree node itself; edits reach
				// the model only through addTestBase or changeTestBase in the save commands.
				testSequenceCheck = new TestSequenceCheck (ToolBox.cloneObject((TestSequence)selectedTestBase));
			
				PersonContainer persons = iModelTestPreparation.getActivePersons();
				Person autor = selectedTestBase.getAutor();
				// An inactive author is inserted at index 0 so the form's person list still
				// contains the stored author; unlike the save paths, this assumes getAutor is not
				// null.
				if (!autor.isActive()) {
					persons.add(0, autor);
				}
				iViewTestPreparation.showFrmTestSequenceTP(testSequenceCheck, persons);
				iViewTestPreparation.setStatusBarText("");
				// Master data stays disabled while an edit form is open; deleteElement,
				// deleteElements and closeForm enable it again.
				iViewTestPreparation.setItemStatus(Item.MASTERDATA, 1, false);
			}
			if (selectedTestBase instanceof TestCase) {
					
				testCaseCheck = new TestCaseCheck (ToolBox.cloneObject((TestCase)selectedTestBase));
				
				PersonContainer persons = iModelTestPreparation.getActivePersons();
				Person autor = selectedTestBase.getAutor();
				if (!autor.isActive()) {
					persons.add(0, autor);
				}
				iViewTestPreparation.showFrmTestCaseTP(testCaseCheck, persons);
				iViewTestPreparation.setStatusBarText("");
				iViewTestPreparation.setItemStatus(Item.MASTERDATA, 1, false);
			}
			
			
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent event) {
		String command = event.getActionCommand();
		
		if (command.equals("saveTestSequence")) {
			TestSequenceCheck testSequenceCheck = iViewTestPreparation.getFrmTestSequenceTP();
			int selectedUin=0;
			
			// Without a selection the parent uin is -1, which is what a save after addTopLevel
			// sees if the view then reports no selected nodes.
			if (iViewTestPreparation.getSelectedTreeNodesTP() != null) {
				selectedUin = iViewTestPreparation.getSelectedTreeNodeTP().getUin();
			} else {
				selectedUin = -1;
			}
			PersonContainer persons = iModelTestPreparation.getActivePersons();
			Person autor = testSequenceCheck.getAutor();
			if (autor != null && !autor.isActive()){
					persons.add(0, autor);
			}
			if (this.isCompleteTestSequence(testSequenceCheck)){
				// A uin of 0 marks an element not yet in the model, as created by the add commands
				// and by duplicate; any other uin is treated as an edit of an existing element.
				if (testSequenceCheck.getUin() == 0){
					
					
					iModelTestPreparation.addTestBase(selectedUin, testSequenceCheck.unwrap());
					iViewTestPreparation.addNodeTreeTP(testSequenceCheck.unwrap(),false);
									
				}else{
					iModelTestPreparation.changeTestBase(testSequenceCheck.unwrap());
					iViewTestPreparation.updateTreeTP(TreeChangeType.AFTER_CHANGE);
				}
				iViewTestPreparation.showFrmTestSequenceTP(testSequenceCheck, persons);	
				iViewTestPreparation.setItemStatus(Item.SAVEPROJECT, 1, true);
				iViewTestPreparation.setStatusBarText("Testsequenz wurde \u00fcbernommen.");
			
			}else{
				// isCompleteTestSequence has already cleared the check flags of the missing
				// fields, so redisplaying the same object lets the form mark them for the user.
				if (testSequenceCheck.getUin() == 0){
					
					iViewTestPreparation.showFrmTestSequenceTP(testSequenceCheck, persons);	
				}
				else{
					iViewTestPreparation.showFrmTestSequenceTP(testSequenceCheck, persons);		
				}
				iViewTestPreparation.setStatusBarText("Bitte rot markierte Felder ausf\u00fcllen.");
			}
		}
		
		if (command.equals("saveTestCase")) {
			TestCaseCheck testCaseCheck = iViewTestPreparation.getFrmTestCaseTP();
			// Requires a selected node, which becomes the parent of a new test case.
			int selectedUin = iViewTestPreparation.getSelectedTreeNodeTP().getUin();
			PersonContainer persons = iModelTestPreparation.getActivePersons();
			Person autor = testCaseCheck.getAutor();
			
			if (autor != null && !autor.isActive()){
					persons.add(0, autor);
			}
			if (this.isCompleteTestCase(testCaseCheck)){
				if (testCaseCheck.getUin() == 0){
					iModelTestPreparation.addTestBase(selectedUin, testCaseCheck.unwrap());
					iViewTestPreparation.addNodeTreeTP(testCaseCheck.unwrap(),false);
					// Test execution becomes available once at least one test case exists; the
					// delete commands disable it again when ToolBox.countTestCases reaches 0.
					iViewTestPreparation.setItemStatus(Item.TESTEXECUTION, 1, true);
				} 
				else{
					iModelTestPreparation.changeTestBase(testCaseCheck.unwrap());
					iViewTestPreparation.updateTreeTP(TreeChangeType.AFTER_CHANGE);	
				}
				iViewTestPreparation.showFrmTestCaseTP(testCaseCheck, persons);
				iViewTestPreparation.setItemStatus(Item.SAVEPROJECT, 1, true);
				iViewTestPreparation.setStatusBarText("Testfall wurde \u00fcbernommen.");
				
			}else{
				if (testCaseCheck.getUin() == 0){
					iViewTestPreparation.showFrmTestCaseTP(testCaseCheck, persons);	
				}
				else{
					iViewTestPreparation.showFrmTestCaseTP(testCaseCheck, persons);	
				}
				iViewTestPreparation.setStatusBarText("Bitte rot markierte Felder ausf\u00fcllen.");
			}
		}
		if (command.equals("addTestCase")) {
			// A blank TestCase has uin 0, so its later save takes the add path under the selected
			// node.
			iViewTestPreparation.showFrmTestCaseTP(new TestCaseCheck(new TestCase()),iModelTestPreparation.getActivePersons());
			iViewTestPreparation.setStatusBarText("Neuer Testfall.");
		}
		if (command.equals("addTestSequence")) {
			iViewTestPreparation.showFrmTestSequenceTP(new TestSequenceCheck(new TestSequence()),iModelTestPreparation.getActivePersons());
			iViewTestPreparation.setStatusBarText("Neue Testsequenz.");
		}
		if (command.equals("addTopLevel")) {
			// Clears the tree selection before the blank sequence form is shown, so the new
			// sequence is not attached below the previously selected node.
			iViewTestPreparation.updateTreeTP(TreeChangeType.LOOSE_SELECTION);
			iViewTestPreparation.showFrmTestSequenceTP(new TestSequenceCheck(new TestSequence()),iModelTestPreparation.getActivePersons());
			iViewTestPreparation.setStatusBarText("Neues Top-Level.");
		}
		if (command.equals("deleteElement")) {
			// Only the first selected node is handled. The tree is updated with AFTER_DELETE
			// before the model deletion. A sequence whose isDeletable is false stays in the model
			// and no status text is set.
			TestBase selectedElement = iViewTestPreparation.getSelectedTreeNodesTP()[0];
			iViewTestPreparation.updateTreeTP(TreeChangeType.AFTER_DELETE);	
			if (selectedElement != null) {
				if (selectedElement instanceof TestSequence) {
					if (((TestSequence)selectedElement).isDeletable()) {
						iModelTestPreparation.delTestBase(selectedElement.getUin());
						iViewTestPreparation.setStatusBarText("Testsequenz wurde gel\u00f6scht.");
					}
				} else {
					iModelTestPreparation.delTestBase(selectedElement.getUin());
					iViewTestPreparation.setStatusBarText("Testfall wurde gel\u00f6scht.");
				}
			}	
			iViewTestPreparation.showFrmEmptyTP();
			iViewTestPreparation.setItemStatus(Item.DELETE_TP, 1, false);
			iViewTestPreparation.setItemStatus(Item.ADDTESTCASE, 1, false);
			iViewTestPreparation.setItemStatus(Item.ADDTESTSEQUENCE, 1, false);
			iViewTestPreparation.setItemStatus(Item.MOVEUP, 1, false);
			iViewTestPreparation.setItemStatus(Item.MOVEDOWN, 1, false);
			iViewTestPreparation.setItemStatus(Item.DUPLICATE, 1, false);
			iViewTestPreparation.setItemStatus(Item.EXPORT, 1, false);
			iViewTestPreparation.setItemStatus(Item.SAVEPROJECT, 1, true);
			
			// Counts the test cases left anywhere under the top-level sequences; with none left,
			// test execution is switched off.
			if (ToolBox.countTestCases(iModelTestPreparation.getTopLevelTestSequences()) == 0) {
				iViewTestPreparation.setItemStatus(Item.TESTEXECUTION, 1, false);
			}
			
			iViewTestPreparation.setItemStatus(Item.MASTERDATA, 1, true);
		}
		if (command.equals("deleteElements")) {
			TestBase[] selectedElements = iViewTestPreparation.getSelectedTreeNodesTP();
			
			iViewTestPreparation.updateTreeTP(TreeChangeType.AFTER_DELETES);
			// Undeletable sequences are skipped silently, yet the final status text still reports
			// that the selection was deleted.
			for (int i = 0; i < selectedElements.length; i++) {
				if (selectedElements[i] != null) {
					if (selectedElements[i] instanceof TestSequence) {
						if (((TestSequence)selectedElements[i]).isDeletable()) {
							iModelTestPreparation.delTestBase(selectedElements[i].getUin());
						}
					} else {
						iModelTestPreparation.delTestBase(selectedElements[i].getUin());
					}
				}	
			}	
			iViewTestPreparation.showFrmEmptyTP();
			iViewTestPreparation.setItemStatus(Item.DELETE_TP, 1, false);
			iViewTestPreparation.setItemStatus(Item.ADDTESTCASE, 1, false);
			iViewTestPreparation.setItemStatus(Item.ADDTESTSEQUENCE, 1, false);
			iViewTestPreparation.setItemStatus(Item.MOVEUP, 1, false);
			iViewTestPreparation.setItemStatus(Item.MOVEDOWN, 1, false);
			iViewTestPreparation.setItemStatus(Item.DUPLICATE, 1, false);
			iViewTestPreparation.setItemStatus(Item.EXPORT, 1, false);
			iViewTestPreparation.setItemStatus(Item.SAVEPROJECT, 1, true);

			if (ToolBox.countTestCases(iModelTestPreparation.getTopLevelTestSequences()) == 0) {
				iViewTestPreparation.setItemStatus(Item.TESTEXECUTION, 1, false);
			}
			iViewTestPreparation.setItemStatus(Item.MASTERDATA, 1, true);
			iViewTestPreparation.setStatusBarText("Ausgew\u00e4hlte Elemente wurden gel\u00f6scht.");
		}
		if (command.equals("moveUp")) {
			// The model moves the element by uin, and the tree is told which move happened so it
			// can mirror it.
			iModelTestPreparation.moveTestBaseUp(iViewTestPreparation.getSelectedTreeNodeTP().getUin());
			iViewTestPreparation.updateTreeTP(TreeChangeType.AFTER_MOVEUP);
			iViewTestPreparation.setItemStatus(Item.SAVEPROJECT, 1, true);
		}
		if (command.equals("moveDown")) {
			iModelTestPreparation.moveTestBaseDown(iViewTestPreparation.getSelectedTreeNodeTP().getUin());
			iViewTestPreparation.updateTreeTP(TreeChangeType.AFTER_MOVEDOWN);
			iViewTestPreparation.setItemStatus(Item.SAVEPROJECT, 1, true);
		}
		if (command.equals("closeForm")) {
			// Returns to the empty form and drops the selection, so every command that needs a
			// selected node is disabled.
			iViewTestPreparation.showFrmEmptyTP();
			iViewTestPreparation.updateTreeTP(TreeChangeType.LOOSE_SELECTION);	
			iViewTestPreparation.setItemStatus(Item.ADDTESTCASE, 1, false);
			iViewTestPreparation.setItemStatus(Item.ADDTESTSEQUENCE, 1, false);
			iViewTestPreparation.setItemStatus(Item.DELETE_TP, 1, false);
			iViewTestPreparation.setItemStatus(Item.EXPORT, 1, false);
			iViewTestPreparation.setItemStatus(Item.MOVEUP, 1, false);
			iViewTestPreparation.setItemStatus(Item.MOVEDOWN, 1, false);
			iViewTestPreparation.setItemStatus(Item.DUPLICATE, 1, false);
			iViewTestPreparation.setStatusBarText("");
			iViewTestPreparation.setItemStatus(Item.MASTERDATA, 1, true);
			
		}
		if (command.equals("export")) {
			int status = 0;
			Vector<Vector<TestBase>> selectData = iViewTestPreparation.getExportElements();
			TestSequence exportTestSequence= null;
			XmlExport xmlExport = null;
			// The filter removes elements, so it runs on the cloned top-level container rather
			// than on the one the model returned.
			TestBaseContainer exportTree = ToolBox.cloneObject(iModelTestPreparation.getTopLevelTestSequences());
			this.exportFilter(exportTree, selectData);
			// Each remaining top-level sequence gets its own file dialog and XML file. Each
			// iteration overwrites the status text, so only the last outcome stays visible. The
			// cast assumes the top level holds only sequences.
			for (int i=0; i < exportTree.size(); i++) {
				
				
				exportTestSequence = (TestSequence)exportTree.get(i);
				status = iViewTestPreparation.showExportFileDialog(exportTestSequence.toString());
				if (status == JFileChooser.APPROVE_OPTION) {
					File file = iViewTestPreparation.getFileDialog();
					if (file.isFile()) {
						// If the file exists and the user answers no, that sequence is skipped and
						// the loop continues with the next one.
						if (JOptionPane.showConfirmDialog(null, "Die Datei existiert bereits, m\u00f6chten Sie sie ersetzen?", "", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
							xmlExport = new XmlExport(exportTestSequence, file);
							if (xmlExport.writeXml()) {
								iViewTestPreparation.setStatusBarText("Die Auswahl wurde erfolgreich exportiert.");
							} else {
								iViewTestPreparation.setStatusBarText("Fehler beim Schreiben der XML-Datei.");
							}
						}
					} else {
						xmlExport = new XmlExport(exportTestSequence, file);
						if (xmlExport.writeXml()) {
							iViewTestPreparation.setStatusBarText("Die Auswahl wurde erfolgreich exportiert.");
						} else {
							iViewTestPreparation.setStatusBarText("Fehler beim Schreiben der XML-Datei.");
						}
					}
				}
			}
		}
		if (command.equals("duplicate")) {
			int parentUin = 0;
			TestBase selection = iViewTestPreparation.getSelectedTreeNodeTP();
			TestCase duplicatedTestCase= null;
			int selectedUin = iViewTestPreparation.getSelectedTreeNodeTP().getUin();
			parentUin = iModelTestPreparation.getParentUin(selectedUin);
			
			// The cast limits duplication to test cases. Resetting the uin to 0 marks the copy as
			// new, and it is added under the same parent as the original.
			duplicatedTestCase = (TestCase) ToolBox.cloneObject(selection);
			duplicatedTestCase.setUin(0);
			iModelTestPreparation.addTestBase(parentUin, duplicatedTestCase);
			iViewTestPreparation.addNodeTreeTP(duplicatedTestCase,true);
			iViewTestPreparation.setItemStatus(Item.SAVEPROJECT, 1, true);
			iViewTestPreparation.setStatusBarText("Testfall wurde dupliziert.");
		}
	}
	
	/**
	 * Every field is checked without stopping early, so all missing fields are flagged in one
	 * pass; for example, an empty name plus a null author returns false with both the name and
	 * author flags cleared. Flags are only ever set to false here, never back to true.
	 */
	private boolean isCompleteTestSequence (TestSequenceCheck testSequenceCheck){
		boolean complete = true;
		if ((testSequenceCheck.getName().equals(""))) {
			complete = false;
			testSequenceCheck.setNameCheck(false);
		} 
		if (testSequenceCheck.getDescription().equals("")) {
			complete = false;
			testSequenceCheck.setDescriptionCheck(false);
		} 
		if ((testSequenceCheck.getInitSituation().equals(""))) {
			complete = false;
			testSequenceCheck.setInitSituationCheck(false);
		} 
		
		if (testSequenceCheck.getAutor() == null) {
			complete = false;
			testSequenceCheck.setAutorCheck(false);
		} 
		return complete;
	}
	/**
	 * Same pattern as the sequence check with five more rules: user action and expected result
	 * must be non-empty, expense must be nonzero and priority must be set. For example, a case
	 * with all texts filled but expense 0 returns false and clears only the expense flag.
	 */
	private boolean isCompleteTestCase (TestCaseCheck testCaseCheck){
		boolean complete = true;
		if ((testCaseCheck.getName().equals(""))) {
			complete = false;
			testCaseCheck.setNameCheck(false);
		} 
		if ((testCaseCheck.getDescription()).equals("")) {
			complete = false;
			testCaseCheck.setDescriptionCheck(false);
		} 
		if (testCaseCheck.getInitSituation().equals("")) {
			complete = false;
			testCaseCheck.setInitSituationCheck(false);
		} 
		if (testCaseCheck.getUserAction().equals("")) {
			complete = false;
			testCaseCheck.setUserActionCheck(false);
		} 
		if ((testCaseCheck.getExpectResult().equals(""))) {
			complete = false;
			testCaseCheck.setExpectResultCheck(false);
		} 
		if (testCaseCheck.getExpense() == 0) {
			complete = false;
			testCaseCheck.setExpenseCheck(false);
		} 
		if (testCaseCheck.getAutor() == null) {
			complete = false;
			testCaseCheck.setAutorCheck(false);
		}
		if (testCaseCheck.getPriority() == null) {
			complete = false;
			testCaseCheck.setPriorityCheck(false);
		} 
		return complete;
	}
	// removes all elements from the tree that are not part of the export selection
	private void exportFilter(TestBaseContainer testBaseContainer, Vector<Vector<TestBase>> selectData) {
		// selectData holds the selected sequences at index 0 and the selected cases at index 1,
		// and elements are matched to them by uin with a linear scan. The container's own hasNext,
		// next and remove are used, so remove drops the element that next returned. Each
		// sequence's children are filtered recursively, even when the sequence itself was removed.
		// For example, a sequence of uin 5 holding cases 7 and 8, with only sequence 5 and case 7
		// selected, keeps 5 with just 7 below it.
		Vector<TestBase> testSequences = selectData.get(0);
		Vector<TestBase> testCases = selectData.get(1);
		TestBase nextTestBase = null;
		TestSequence nextTestSequence=null;
		TestCase nextTestCase=null;
		boolean found = false;
		
		while (testBaseContainer.hasNext()) {
			nextTestBase= testBaseContainer.next();
			
			if(nextTestBase instanceof TestSequence){
				nextTestSequence = (TestSequence) nextTestBase;
					
				for(int i=0;i<testSequences.size();i++){
					if(nextTestSequence.getUin()==testSequences.get(i).getUin()){
						found = true;
					}
				}
				if(found==false){
					testBaseContainer.remove();
				}else{
					// found must be reset after a match; otherwise the next element would count as
					// selected without being checked.
					found = false;
				}
				exportFilter(nextTestSequence.getTestBaseContainer(), selectData);
			}
			if (nextTestBase instanceof TestCase) {
				nextTestCase = (TestCase) nextTestBase;
				for(int i=0;i<testCases.size();i++){
					if(nextTestCase.getUin()==testCases.get(i).getUin()){
						found = true;
					}
				}
				if(found==false){
					testBaseContainer.remove();
				}else{
					found = false;
				}
			}
		}
	}
	
}
