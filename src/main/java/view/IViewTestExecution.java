package view;

import model.PersonContainer;
import model.TestBase;
import model.TestBaseContainer;
import model.TestExecutionCheck;
import model.TestSequenceCheck;

/**
 * Test-execution view. Each getFrm...TX method returns the check held by the form of that kind.
 * buildTreeTXSequences and buildTreeTX both build from a TestBaseContainer. selectNextTreeElement
 * moves only between test cases. setSelectedTreeTX takes the int position path that
 * getSelectedTreeTX returns, so a selection can be read before updateTreeTX and restored after it.
 */
public interface IViewTestExecution extends IViewMainWindow {

	/**
	 * Zeigt den Start Dialog der Testdurchführung
	 * @param testcheck
	 */
	public void showStartTX(TestSequenceCheck testcheck);
	
	/**
	 * Initialisiert den View mit den Checks aus der TestBasis
	 * 
	 * @param topLevelTestSequences
	 */
	public void buildTreeTXSequences(TestBaseContainer topLevelTestSequences);

	/**
	 * Baut den Baum der Durchführung aus den Checks auf
	 * 
	 * @param topLevelTestSequences
	 */
	public void buildTreeTX(TestBaseContainer topLevelTestSequences);
	
	/**
	 * aktiviert das Projekt/TestbasisPanel und setzt den EmptyLabel
	 */
	public void showFrmEmptyTX();

	/**
	 * Stellt das Formular zu einer Durchführung dar
	 * 
	 * @param testCheck
	 * @param pContainer
	 */
	public void showFrmExecutionTX(TestExecutionCheck testCheck,
			PersonContainer pContainer);

	/**
	 * Stellt das Formular zu einem Testfall mit Kompaktdarstellung der
	 * Testfalldaten dar.
	 * 
	 * @param testCheck
	 */
	public void showFrmTestCaseTX(TestExecutionCheck testCheck);

	/**
	 * Stellt das Formular zu einem Testfall mit Kompaktdarstellung der Daten der
	 * Testsequenz dar.
	 * 
	 * @param testCheck
	 */
	public void showFrmTestSequenceTX(TestExecutionCheck testCheck);

	/**
	 * stellt die Zusammenfassung der Testdurchführung für ein
	 * EndScrrenFormular dar
	 * 
	 * @param testCheck
	 */
	public void showFrmEndTX(TestExecutionCheck testCheck);

	/**
	 * aktualisiert den Baum der TX
	 * 
	 * @param container
	 */
	public void updateTreeTX(TestBaseContainer container);
	
	/**
	 * Gibt das aktuelle TestExecutionFrm zurück
	 * 
	 * @return testCheck
	 */
	public TestExecutionCheck getFrmExecutionTX();
	
	/**
	 * Gibt das aktuelle TestCase TestExecutionFrm zurück
	 * 
	 * @return testCheck
	 */
	public TestExecutionCheck getFrmTestCaseTX();
	
	/**
	 * Gibt das aktuelle TestSequence TestExecutionFrm zurück
	 * 
	 * @return testCheck
	 */
	public TestExecutionCheck getFrmTestSequenceTX();
	
	/**
	 * Gibt das aktuelle Endscreen TestExecutionFrm zurück
	 * 
	 * @return testCheck
	 */
	public TestExecutionCheck getFrmEndTX();

	/**
	 * Gibt die ausgewählte TestBase des Baumes zurück
	 * 
	 * @return test
	 */
	public TestBase getSelectedTreeNodeTX();

	/**
	 * Wählt das nächste Element am Baum aus, hierbei werden nur TestFälle
	 * berücksichtigt
	 */
	public void selectNextTreeElement();

	/**
	 * Wählt das zu row gehörige Objekt des Baumes aus
	 * @param row
	 */
	public void setSelectedTreeTX(int row);

	/**
	 * Gibt den PosPath des aktuell ausgewählten Elements des Baumes zurück.
	 * @return selectedPath
	 */
	public int getSelectedTreeTX();

	/**
	 * Mehthode zum anpassen der Größe des TX Baums.
	 * 
	 */
	public void adaptTreeWidthTX();
}
