package view;

import java.util.Vector;

import model.PersonContainer;
import model.TestBase;
import model.TestBaseContainer;
import model.TestCaseCheck;
import model.TestSequenceCheck;

/**
 * Preparation view. The form getters return the check of the form currently shown.
 * getSelectedTreeNodeTP gives one node, while getSelectedTreeNodesTP gives all selected nodes.
 * getExportElements returns the export selection as a vector of node vectors.
 */
public interface IViewTestPreparation extends IViewMainWindow {

	/**
	 * Erstellt ein Formular für einen Testfall im ViewPanel
	 * 
	 * @param testCheck
	 * @param persons
	 */
	public void showFrmTestCaseTP(TestCaseCheck testCheck,
			PersonContainer persons);

	/**
	 * Erstellt ein Formular für eine Testsequenz im ViewPanel
	 * 
	 * @param testCheck
	 * @param persons
	 */
	public void showFrmTestSequenceTP(TestSequenceCheck testCheck,
			PersonContainer persons);

	/**
	 * Setzt das ViewPanel auf ein leeres Panel
	 */
	public void showFrmEmptyTP();

	/**
	 * baut einen neuen Baum für die TestBasis auf
	 * 
	 * @param topLevelTestSequences
	 */
	public void buildTreeTP(TestBaseContainer topLevelTestSequences);

	/**
	 * ändert einen bestehenden Baum so, dass die Daten mit den Checks
	 * übereinstimmen
	 */
	public void updateTreeTP(TreeChangeType changeType);
	
	/**
	 * Fügt dem Baum einen neuen Knoten node hinzu
	 * @param node
	 * @param parent
	 */
	public void addNodeTreeTP(TestBase node, boolean parent);

	/**
	 * Gibt das TestSequenzFormular zurück
	 */
	public TestSequenceCheck getFrmTestSequenceTP();

	/**
	 * Gibt das TestFalleFormular zurück
	 */
	public TestCaseCheck getFrmTestCaseTP();

	/**
	 * Gibt ein Array der ausgewählten TestBases zurück
	 * 
	 * @return test[]
	 */
	public TestBase[] getSelectedTreeNodesTP();
	
	/**
	 * Gibt die ausgewählte TestBase zurück
	 * 
	 * @return test
	 */
	public TestBase getSelectedTreeNodeTP();

	/**
	 * Sammelt die zu exportierenden TestBases im zurückgegebenen Vector
	 */
	public Vector<Vector<TestBase>> getExportElements();

	public int showExportFileDialog(String title);
	
	/**
	 * Mehthode zum anpassen der Größe des TP Baums
	 * 
	 */
	public void adaptTreeWidthTP();

}
