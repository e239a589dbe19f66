package controller;

import inputoutput.ToolBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import model.IModelTestExecution;
import model.Priority;
import model.Status;
import model.TestBase;
import model.TestBaseContainer;
import model.TestCase;
import model.TestCaseCheck;
import model.TestCaseResult;
import model.TestExecution;
import model.TestExecutionCheck;
import model.TestSequence;
import model.TestSequenceCheck;

import view.IViewTestExecution;
import view.Item;

public class TestExecutionController implements TreeSelectionListener,
		ActionListener, IStatustext {
	private IViewTestExecution iViewTestExecution;
	private IModelTestExecution iModelTestExecution;
	private TestExecutionCheck testExecutionCheck = null;
	/**
	 * Tree row to select again after the sequence tree is rebuilt on interrupt, save or delete.
	 */
	private int selectedTreeRow;
	/**
	 * Holds whether the TESTPREPARATION, TESTEVALUATION and MASTERDATA menu items (slots 0, 1, 2)
	 * were enabled when an execution started, so resetDivisionAccess can restore them afterwards.
	 */
	boolean[] divisionAccess = new boolean[3];

	public TestExecutionController(IViewTestExecution iViewTestExecution) {
		this.iViewTestExecution = iViewTestExecution;
	}

	/*
	 * Es wird das Model übergeben und am View der initiale Baum aufgebaut und
	 * das Startfenster aktiviert.
	 */
	public void setTestProjectModel(IModelTestExecution iModelTestExecution) {
		// Must run before any action that reads the model. Until then iModelTestExecution is null.
		this.iModelTestExecution = iModelTestExecution;
		iViewTestExecution.buildTreeTXSequences(iModelTestExecution
				.getTopLevelTestSequences());
		iViewTestExecution.showFrmEmptyTX();
	}

	/*
	 * Es wird eine Testsequenz ausgewählt.
	 * 
	 * @see
	 * javax.swing.event.TreeSelectionListener#valueChanged(javax.swing.event
	 * .TreeSelectionEvent)
	 */
	@Override
	public void valueChanged(TreeSelectionEvent e) {
		// aktuelle Position merken
		if (iViewTestExecution.getSelectedTreeTX() != -1)
			selectedTreeRow = iViewTestExecution.getSelectedTreeTX();

		TestSequence testSequence = null;
		TestSequenceCheck testSequenceCheck = null;

		TestBase testBase = iViewTestExecution.getSelectedTreeNodeTX();
		
		if (testBase != null) {
			// The start form works on a copy, so edits there never reach the model's sequence. The
			// cast assumes the sequence tree holds only TestSequence nodes.
			testSequence = ToolBox.cloneObject((TestSequence) testBase);
			testSequenceCheck = new TestSequenceCheck(testSequence);
			iViewTestExecution.showStartTX(testSequenceCheck);
		}
	}

	/*
	 * Ein Button wurde geklickt.
	 * 
	 * @see
	 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		TestSequence testSequence = null;
		TestSequence unfilteredTestSequence = null;
		TestBase testBase = null;
		TestSequenceCheck testSequenceCheck = null;

		// Meldung aus letztem Schritt löschen
		iViewTestExecution.setStatusBarText("");

		/*
		 * FormStart
		 * ---------------------------------------------------------------------
		 * ---
		 */
		if (cmd.equals("startExecution")) {
			TestSequence selectedTestSequence = (TestSequence) iViewTestExecution.getSelectedTreeNodeTX();
			// The execution runs on a clone. The priority filtering below then removes cases from
			// this copy only, never from the project's sequence.
			testSequence = ToolBox.cloneObject(selectedTestSequence);
			testExecutionCheck = new TestExecutionCheck(new TestExecution(
					testSequence));
			iViewTestExecution.buildTreeTX(testSequence.getTestBaseContainer());
			iViewTestExecution.showFrmExecutionTX(testExecutionCheck,
					iModelTestExecution.getActivePersons());

			// Menüelemente deaktivieren und bisherigen Zustand merken
			// ------------------------------------------
			if (iViewTestExecution.getItemStatus(Item.TESTPREPARATION, 1)){
				divisionAccess[0] = true;
				iViewTestExecution.setItemStatus(Item.TESTPREPARATION, 1, false);
			}
			else
				divisionAccess[0] = false;

			if (iViewTestExecution.getItemStatus(Item.TESTEVALUATION, 1)){
				divisionAccess[1] = true;
				iViewTestExecution.setItemStatus(Item.TESTEVALUATION, 1, false);
			}
			else
				divisionAccess[1] = false;

			if (iViewTestExecution.getItemStatus(Item.MASTERDATA, 1)){
				divisionAccess[2] = true;
				iViewTestExecution.setItemStatus(Item.MASTERDATA, 1, false);
			}
			else
				divisionAccess[2] = false;

			// IMPORT is not recorded; resetDivisionAccess always enables it again.
			iViewTestExecution.setItemStatus(Item.IMPORT, 1, false);
		}

		/*
		 * FormStart OK -> FormTest
		 * ---------------------------------
		 * ---------------------------------
		 */
		if (cmd.equals("startExecutionFinally")) {
			testExecutionCheck = iViewTestExecution
					.getFrmExecutionTX();
			testSequence = testExecutionCheck.getTestSequence();
			// Unfiltered copy, taken before the filters change testSequence in place. If nothing
			// is left, it is put back into the form so the user can choose another priority.
			unfilteredTestSequence = ToolBox.cloneObject(testSequence);

			if (isCompleteTestExecutionStart(testExecutionCheck))
			{
				Priority priority = testExecutionCheck.getPriority();

				// löschen aller Testfälle mit niedrigerer Priorität
				if (priority != null)
					delLowerPriorityTestCases(testSequence, priority);

				// deletes empty sequences, because no test cases were found
				// due to the selected level
				testSequence = delEmptyTestSequences(testSequence);

				if (testSequence != null) {
					iViewTestExecution.buildTreeTX(testSequence
							.getTestBaseContainer());
					// The tree was just rebuilt, so this picks the first element to run.
					iViewTestExecution.selectNextTreeElement();
					testBase = iViewTestExecution.getSelectedTreeNodeTX();

					// Dialog als Testsequenz oder Testfall anzeigen
					if (testBase != null) {
						testExecutionCheck.setTestBase(testBase);
						if (testBase instanceof TestSequence) {
							iViewTestExecution
									.showFrmTestSequenceTX(testExecutionCheck);
						}
						if (testBase instanceof TestCase) {
							iViewTestExecution
									.showFrmTestCaseTX(testExecutionCheck);
						}
					}
				} else {
					iViewTestExecution
							.setStatusBarText("Keine Testfälle in der aktuellen Auswahl.");
					testExecutionCheck.setNotEmptySequenceCheck(false);
					testExecutionCheck.setTestSequence(unfilteredTestSequence);
					iViewTestExecution
							.showFrmExecutionTX(testExecutionCheck, iModelTestExecution.getActivePersons());
				}

			} else {
				// Dialog zurücksetzen
				iViewTestExecution.showFrmExecutionTX(testExecutionCheck,
						iModelTestExecution.getActivePersons());
				iViewTestExecution
						.setStatusBarText("Bitte rot markierte Felder ausfüllen.");
			}
		}

		/*
		 * FormStart Cancel -> leerer FormTestExecution
		 * ---------------------------
		 */
		if (cmd.equals("interruptExecution")) {
			iViewTestExecution.buildTreeTXSequences(iModelTestExecution
					.getTopLevelTestSequences());
			iViewTestExecution.setSelectedTreeTX(selectedTreeRow);
			testBase = iViewTestExecution.getSelectedTreeNodeTX();
			
			if (testBase != null) {
				// hier wird von der Darstellung eine Testsequenz
				// übernommen

				testSequence = ToolBox.cloneObject((TestSequence) testBase);
				testSequenceCheck = new TestSequenceCheck(testSequence);
				iViewTestExecution.showStartTX(testSequenceCheck);
				resetDivisionAccess();
			}
		}

		/*
		 * Interrupt Durchführung Save
		 * ----------------------------------------------- es wird gesprungen
		 * nach FormTestExecutionEnd
		 */
		if (cmd.equals("interruptExecutionSave")) {
			// Marks the execution as interrupted, which makes the end comment mandatory on
			// completeExecutionSave.
			testExecutionCheck.setInterrupted(true);
			iViewTestExecution.showFrmEndTX(testExecutionCheck);
			iViewTestExecution
					.setStatusBarText("Testdurchführung abgebrochen.");
		}

		/*
		 * FormTestExecution -> NEXT
		 * -----------------------------------------------------
		 * es werden die weiteren Elemente der Testsequenz oder die Testfälle
		 * angezeigt
		 */
		if (cmd.equals("nextFromTestCase")) {
			testExecutionCheck = iViewTestExecution
					.getFrmTestCaseTX();
			TestCaseCheck testCaseCheck = testExecutionCheck
					.getTestCaseCheck();

			if (isCompleteTestCase(testCaseCheck)) {
				// hole als TestBase das nächste TestElement im Baum
				iViewTestExecution.selectNextTreeElement();
				testBase = iViewTestExecution.getSelectedTreeNodeTX();
				
				// Dialog als Testsequenz oder Testfall anzeigen
				if (testBase != null) {
					testExecutionCheck.setTestBase(testBase);
					// Clears the finished case's check so the next element starts without it.
					testExecutionCheck.setTestCaseCheck(null);
					if (testBase instanceof TestSequence) {
						iViewTestExecution
								.showFrmTestSequenceTX(testExecutionCheck);
					}
					if (testBase instanceof TestCase) {
						iViewTestExecution
								.showFrmTestCaseTX(testExecutionCheck);
					}
				} else {
					// No further tree element means the run is complete.
					iViewTestExecution.showFrmEndTX(testExecutionCheck);
				}

			} else {
				iViewTestExecution.showFrmTestCaseTX(testExecutionCheck);
				iViewTestExecution
						.setStatusBarText("Bitte rot markierte Felder ausfüllen.");
			}
		}

		/*
		 * FormTestSequence -> NEXT
		 * ------------------------------------------------- es werden die
		 * weiteren Elemente der Testsequenz oder die Testfälle angezeigt
		 */
		if (cmd.equals("nextFromTestSequence")) {
			testExecutionCheck = iViewTestExecution
					.getFrmTestSequenceTX();
			testSequenceCheck = testExecutionCheck
					.getTestSequenceCheck();

			// Aufrufen des nächsten Elements
			iViewTestExecution.selectNextTreeElement();

			// hole als TestBase das nächste Element aus dem Baum
			testBase = iViewTestExecution.getSelectedTreeNodeTX();
			
			testExecutionCheck.setTestBase(testBase);
			testExecutionCheck.setTestSequenceCheck(null);

			if (testBase instanceof TestSequence) {
				iViewTestExecution.showFrmTestSequenceTX(testExecutionCheck);
			}

			if (testBase instanceof TestCase) {
				iViewTestExecution.showFrmTestCaseTX(testExecutionCheck);
			}
		}

		/*
		 * FormEnd -> Save
		 * ---------------------------------------------------------
		 * --------------
		 */
		if (cmd.equals("completeExecutionSave")) {
			testExecutionCheck = iViewTestExecution
					.getFrmEndTX();
			TestExecution testexecution = testExecutionCheck
					.getTestExecution();

			// Wurde die Durchführung abgebrochen, und wurden keine Kommentare
			// eingegeben, erfolgt der Dialog erneut
			if (testexecution.isInterrupted() && !isCompleteEnd(testExecutionCheck)) {
				iViewTestExecution.showFrmEndTX(testExecutionCheck);
				iViewTestExecution
						.setStatusBarText("Bitte rot markierte Felder ausfüllen.");
			} else {
				iModelTestExecution.addTestExecution(testexecution);
				iViewTestExecution
						.setStatusBarText("Testdurchführung gespeichert.");

				// Menüeinträge freigeben
				iViewTestExecution.setItemStatus(Item.TESTEVALUATION, 1, true);

				// es soll im Baum der Eintrag erscheinen, der vor dem
				// Starten zur Aktion ausgewählt war
				iViewTestExecution.buildTreeTXSequences(iModelTestExecution
						.getTopLevelTestSequences());
				iViewTestExecution.setSelectedTreeTX(selectedTreeRow);
				testBase = iViewTestExecution.getSelectedTreeNodeTX();
				if (testBase != null) {
					// hier wird von der Darstellung eine Testsequenz
					// übernommen

					testSequence = ToolBox
							.cloneObject((TestSequence) testBase);
					testSequenceCheck = new TestSequenceCheck(testSequence);
					iViewTestExecution.showStartTX(testSequenceCheck);
				}

				// Reactivate divisionAccess
				resetDivisionAccess();

				// Repeated after resetDivisionAccess, which would otherwise set TESTEVALUATION
				// back to its state from before the run. With an execution now saved, evaluation
				// stays enabled.
				iViewTestExecution.setItemStatus(Item.TESTEVALUATION, 1, true);
				iViewTestExecution.setItemStatus(Item.SAVEPROJECT, 1, true);
			}
		}

		/*
		 * FormEnd -> Delete
		 * -----------------------------------------------------
		 */
		if (e.getActionCommand().equals("completeExecutionDelete")) {

			iViewTestExecution.buildTreeTXSequences(iModelTestExecution
					.getTopLevelTestSequences());
			iViewTestExecution.setSelectedTreeTX(selectedTreeRow);
			testBase = iViewTestExecution.getSelectedTreeNodeTX();
			if (testBase != null) {
				// hier wird von der Darstellung eine Testsequenz
				// übernommen

				testSequence = ToolBox.cloneObject((TestSequence) testBase);
				testSequenceCheck = new TestSequenceCheck(testSequence);
				iViewTestExecution.showStartTX(testSequenceCheck);
			}

			// Nothing is added to the model. The execution exists only in the discarded clone.
			iViewTestExecution.setStatusBarText("Testdurchführung verworfen");

			// Reactivate divisionAccess
			resetDivisionAccess();
		}
	}

	/* ************************ Hilfsmethoden ************************ */

	/*
	 * Es werden die Eingaben des Start-Formulars überprüft.
	 */
	private boolean isCompleteTestExecutionStart(
			TestExecutionCheck testExecutionCheck) {
		// All fields are checked without stopping early, so every missing field is flagged red in
		// one pass. Flags are only ever set to false here. A field holding only whitespace counts
		// as filled.
		boolean isComplete = true;
		if (testExecutionCheck.getTester() == null) {
			isComplete = false;
			testExecutionCheck.setTesterCheck(false); // GUI-Hilfsattribut
		}
		if (testExecutionCheck.getStartComment().equals("")) {
			isComplete = false;
			testExecutionCheck.setStartCommentCheck(false); // GUI-Hilfsattribut
		}
		if (testExecutionCheck.getSut().equals("")) {
			isComplete = false;
			testExecutionCheck.setSutCheck(false); // GUI-Hilfsattribut
		}
		return isComplete;
	}

	/*
	 * Es werden die Eingaben des Test-Formulars überprüft.
	 */
	private boolean isCompleteTestCase(TestCaseCheck testCaseCheck) {
		TestCaseResult testCaseResult = testCaseCheck.getResult();
		boolean isComplete = true;
		// A comment is required only when the status is OK_COMMENT.
		if (testCaseResult.getActualResult().equals("")) {
			isComplete = false;
			testCaseCheck.setActualResultCheck(false); // GUI-Hilfsattribut
		}
		if (testCaseResult.getStatus() == Status.OK_COMMENT) {
			if (testCaseResult.getComment().equals("")) {
				isComplete = false;
				testCaseCheck.setCommentCheck(false); // GUI-Hilfsattribut
			}
		}
		return isComplete;
	}

	/*
	 * Es werden die Eingaben des Ende-Formulars überprüft.
	 */
	private boolean isCompleteEnd(TestExecutionCheck testExecutionCheck) {
		boolean isComplete = true;
		if (testExecutionCheck.getEndComment().equals("")) {
			isComplete = false;
			testExecutionCheck.setEndCommentCheck(false); // GUI-Hilfsattribut
		}
		return isComplete;
	}

	// *** Zusatzfunktionen ***
	// * Zusatzfunktion Priorities
	/*
	 * Es werden alle Testfälle aus der Testsequenz entfernt, die eine
	 * niedrigere Priorität haben, als das gesetzte Level.
	 */
	private void delLowerPriorityTestCases(TestSequence testSequence,
			Priority priority) {
		// Für alle Elemente
		// Hole nächstes Element der Sequenz
		TestBaseContainer testBaseContainer = testSequence
				.getTestBaseContainer();
		// Removal goes through the container's own remove() while iterating, as the current
		// element is being deleted.
		while (testBaseContainer.hasNext()) {
			TestBase testBase = testBaseContainer.next();

			// Der Rekursionsfall
			if (testBase instanceof TestSequence) {
				delLowerPriorityTestCases((TestSequence) testBase, priority);
			}

			// Der Basisfall
			if (testBase instanceof TestCase) {
				TestCase testCase = (TestCase) testBase;
				// A higher ordinal means a lower priority. With level ordinal 1, cases with
				// ordinal 0 and 1 stay and ordinal 2 is removed.
				int prio = testCase.getPriority().ordinal();
				if (prio > priority.ordinal()) {
					// Lösche den Testfall aus der Sequenz
					testBaseContainer.remove();

					// Set on every removal. delEmptyTestSequences may replace this message
					// afterwards.
					iViewTestExecution
							.setStatusBarText("Es wurden Testfälle mit niedrigerer Priorität entfernt.");
				}
			}
		}
	}

	// * Zusatzfunktion Priorities
	/*
	 * Alle leeren Sequenzen werden aus den Baum genommen. Funktioniert auch für
	 * den Fall, dass die untergeordnete Sequenz entfernt wird.
	 */
	private TestSequence delEmptyTestSequences(TestSequence testSequence) {
		// Für alle Elemente
		// Hole nächstes Element der Sequenz
		TestBaseContainer testBaseContainer = testSequence
				.getTestBaseContainer();
		while (testBaseContainer.hasNext()) {
			TestBase testBase = testBaseContainer.next();

			// Der Rekursionsfall
			if (testBase instanceof TestSequence) {
				// Children are pruned before the parent is tested, so emptiness moves upward.
				// Example: A holds only B, and B holds only an empty C. C is removed, so B becomes
				// empty and is removed, so A returns null.
				if (delEmptyTestSequences((TestSequence) testBase) == null) {
					// Lösche Testsequenz aus der Top-Sequenz
					testBaseContainer.remove();
					iViewTestExecution
							.setStatusBarText("Es wurden leere Testsequenzen entfernt.");
				}
			}
		}

		// Testsequenz ist leer, wenn der Container keine Elemente mehr enthält
		if (testBaseContainer.isEmpty()) {
			// Only the return value becomes null. The parent's container is changed by the
			// caller's remove().
			testSequence = null;
		}

		return testSequence;
	}

	private void resetDivisionAccess() {
		// TESTPREPARATION is always enabled here, whatever slot 0 recorded.
		iViewTestExecution.setItemStatus(Item.TESTPREPARATION, 1, true);

		if (divisionAccess[1])
			iViewTestExecution.setItemStatus(Item.TESTEVALUATION, 1, true);
		else
			iViewTestExecution.setItemStatus(Item.TESTEVALUATION, 1, false);

		if (divisionAccess[2])
			iViewTestExecution.setItemStatus(Item.MASTERDATA, 1, true);
		else
			iViewTestExecution.setItemStatus(Item.MASTERDATA, 1, false);

		iViewTestExecution.setItemStatus(Item.IMPORT, 1, true);
	}
}
