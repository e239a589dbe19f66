package view;

import model.TestExecution;
import model.TestExecutionContainer;

/**
 * Evaluation view. Selected row indices refer to the table filled by updateTableTE.
 */
public interface IViewTestEvaluation extends IViewMainWindow {

	/**
	 * Gibt einen Array mit den gewählten Rows zurück
	 * 
	 * @return row []
	 */
	public int[] getSelectedTableRowsTE();

	/**
	 * Zeigt die Kompakte TestFallAnsicht für eine Testdurchführung
	 * 
	 * @param testExecution
	 */
	public void showCompactView(TestExecution testExecution);

	/**
	 * Initialisiert den View mit den Checks aus der TestBasis
	 * 
	 * @param testExecutions
	 */
	public void updateTableTE(TestExecutionContainer testExecutions);

	public int showPdfFileDialog(String initialFileName);
}
