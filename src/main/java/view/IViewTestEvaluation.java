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
	 * @param testCheck
	 */
	public void showCompactView(TestExecution testCheck);

	/**
	 * Initialisiert den View mit den Checks aus der TestBasis
	 * 
	 * @param testBaseCheck
	 */
	public void updateTableTE(TestExecutionContainer testBaseCheck);

	public int showPdfFileDialog(String pdfExist);
}
