/*
 * Handles the table of recorded test executions: exports the selected one as PDF, deletes one or
 * several, and shows the selected execution in a compact view on a click or an up or down key.
 * Table row indices serve directly as indices into the model's execution container, so the table
 * must list executions in container order. After every deletion the table is rebuilt from the
 * model, and the PDF and delete items stay disabled until a row is picked again. The evaluation
 * item is disabled once no executions remain. setTestProjectModel must run before these events,
 * since the print, delete and show paths read the model.
 */
package controller;

import inputoutput.PdfExport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import model.IModelTestEvaluation;
import model.TestExecution;
import model.TestExecutionContainer;

import view.IViewTestEvaluation;
import view.Item;

/**
 *
 * Zweck:
 *   Auswertungscontroller.
 *
 */
public class TestEvaluationController
    implements
    ActionListener,
    KeyListener,
    MouseListener,
    IStatustext {

    // ---------------------------------------------------------------------------
    // Properties
    // ---------------------------------------------------------------------------

    private IViewTestEvaluation iViewTestEvaluation;
    /**
     * Null until setTestProjectModel is called; the print, delete and show handlers read it.
     */
    private IModelTestEvaluation iModelTestEvaluation;


    // ---------------------------------------------------------------------------
    // Constructors
    // ---------------------------------------------------------------------------

    /**
     * Constructor TestEvaluationController.
     *
     * @param iViewTestEvaluation
     *            Auswertungsview-Interface
     *
     */
    public TestEvaluationController (IViewTestEvaluation iViewTestEvaluation) {

        this.iViewTestEvaluation = iViewTestEvaluation;

    } // EO TestEvaluationController


    public void setTestProjectModel (IModelTestEvaluation iModelTestEvaluation) {

        this.iModelTestEvaluation = iModelTestEvaluation;
        // Fills the table from the model's execution container right away; row i of the table then
        // stands for element i of that container.
        this.iViewTestEvaluation.updateTableTE (iModelTestEvaluation.getExecutions ());

    } // EO setTestProjectModel


    @Override
    public void actionPerformed (ActionEvent event) {

        // Three commands are handled: printPDF, deleteTE and deleteTEs.
        String command = event.getActionCommand ();

        if (command.equals ("printPDF")) {

            // Needs at least one selected row, since the first index is read without a check; only
            // that first execution is exported.
            int selected[] = iViewTestEvaluation.getSelectedTableRowsTE ();
            int status = 0;
            PdfExport pdfExport = null;
            File file = null;
            TestExecution testExecution = iModelTestEvaluation.getExecutions ().get (selected[0]);
            // The execution's test sequence, as text, is handed to the save dialog; any result
            // other than approval ends the command with no message.
            status = iViewTestEvaluation.showPdfFileDialog (testExecution.getTestSequence ().toString ());

            if (status == JFileChooser.APPROVE_OPTION) {

                file = iViewTestEvaluation.getFileDialog ();
                // An existing regular file needs a Yes in the overwrite dialog; No leaves both the
                // file and the status bar untouched.
                if (file.isFile ()) {

                    if (JOptionPane.showConfirmDialog (
                        null,
                        IStatustext.FILE_EXISTS,
                        "",
                        JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                        
                        pdfExport = new PdfExport (file.toString ());
                        // printPdf reports success as a boolean, which picks the status text.
                        if (pdfExport.printPdf (testExecution)) {

                            iViewTestEvaluation.setStatusBarText (IStatustext.EXECUTION_PDF_SUCCESSFUL);
                            
                        } else {
                        
                            iViewTestEvaluation.setStatusBarText (IStatustext.EXECUTION_PDF_FAILED);
                        }
                    }
                } else {

                    // A path that is not an existing file is written without asking.
                    pdfExport = new PdfExport (file.toString ());
                    if (pdfExport.printPdf (testExecution)) {

                        iViewTestEvaluation.setStatusBarText (IStatustext.EXECUTION_PDF_SUCCESSFUL);
                        
                    } else {
                    
                        iViewTestEvaluation.setStatusBarText (IStatustext.EXECUTION_PDF_FAILED);
                    }
                }
            }
        }
        if (command.equals ("deleteTE")) {

            // Deletes only the first selected execution, whereas the Delete key removes all
            // selected ones.
            int selected[] = iViewTestEvaluation.getSelectedTableRowsTE ();
            if (selected.length != 0) {

                iModelTestEvaluation.delTestExecution (selected[0]);
                iViewTestEvaluation.updateTableTE (iModelTestEvaluation.getExecutions ());
                iViewTestEvaluation.setItemStatus (Item.SAVEPROJECT, 1, true);
                iViewTestEvaluation.setItemStatus (Item.PRINTPDF, 1, false);
                iViewTestEvaluation.setItemStatus (Item.DELETE_TE, 1, false);
                iViewTestEvaluation.showCompactView (null);
                iViewTestEvaluation.setStatusBarText (IStatustext.EXECUTION_DELETED);
            }
            // Checked even when nothing was selected; an empty container disables the evaluation
            // item and replaces the deletion message.
            if (iModelTestEvaluation.getExecutions ().size () == 0) {

                iViewTestEvaluation.setStatusBarText (IStatustext.EXECUTIONS_NOTAVAILABLE);
                iViewTestEvaluation.setItemStatus (Item.TESTEVALUATION, 1, false);
            }
        }
        if (command.equals ("deleteTEs")) {

            // Fakes a released Delete key with a throwaway button as its source, so deleting
            // several rows reuses keyReleased, which reads only the key code.
            this.keyReleased (new KeyEvent (
                new JButton (),
                0,
                0L,
                0,
                KeyEvent.VK_DELETE,
                ' '));
        }

    } // EO actionPerformed


	/*
	 * (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
    @Override
    public void keyPressed (KeyEvent event) {

    // not used
    } // EO keyPressed


	/*
	 * (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
    @Override
    public void keyReleased (KeyEvent event) {

        // delete execution?
        if (event.getKeyCode () == KeyEvent.VK_DELETE) {

            // Selected executions are removed from last to first so that, with ascending indices,
            // earlier deletions do not shift later ones: for {0, 2}, index 2 goes first, whereas
            // forward order would remove 0 and then delete the former row 3 at index 2.
            int selected[] = this.iViewTestEvaluation.getSelectedTableRowsTE ();
            // Without a selected row nothing is deleted and nothing is reported.
            if (selected.length == 0) {
                return;
            }
            for (int i = selected.length-1; i >= 0; i--) {

                iModelTestEvaluation.delTestExecution (selected[i]);
            }
            
            // The table is rebuilt from the model; PDF and delete stay disabled until a row is
            // picked again by a click or an arrow key.
            this.iViewTestEvaluation.updateTableTE (iModelTestEvaluation.getExecutions ());
            this.iViewTestEvaluation.setItemStatus (Item.SAVEPROJECT, 1, true);
            this.iViewTestEvaluation.setItemStatus (Item.PRINTPDF, 1, false);
            this.iViewTestEvaluation.setItemStatus (Item.DELETE_TE, 1, false);
            this.iViewTestEvaluation.showCompactView (null);
            // The message follows the number of selected rows.
            if (selected.length>1) {
                this.iViewTestEvaluation.setStatusBarText (IStatustext.EXECUTIONS_DELETED);
            } else {
                this.iViewTestEvaluation.setStatusBarText (IStatustext.EXECUTION_DELETED);
            }
            // With no executions left, the evaluation item is disabled and this message replaces
            // the deletion text.
            if (iModelTestEvaluation.getExecutions ().size () == 0) {

                this.iViewTestEvaluation.setStatusBarText (IStatustext.EXECUTIONS_NOTAVAILABLE);
                this.iViewTestEvaluation.setItemStatus (Item.TESTEVALUATION, 1, false);
            }
        } // EO if

        // show execution
        if (event.getKeyCode () == KeyEvent.VK_DOWN
            || event.getKeyCode () == KeyEvent.VK_UP) {
            
            // Up and down are handled on release, so the selection read here is the row the key
            // moved to.
            TestExecutionContainer testExecutions = iModelTestEvaluation.getExecutions ();
            TestExecution testExecution = null;

            // Without a selected row nothing is shown.
            if (this.iViewTestEvaluation.getSelectedTableRowsTE ().length == 0) {
                return;
            }
            // Only the first selected row is shown, and its table index is used directly in the
            // container.
            int selectedIndex = this.iViewTestEvaluation.getSelectedTableRowsTE ()[0];
            testExecution = testExecutions.get (selectedIndex);
            this.iViewTestEvaluation.showCompactView (testExecution);
            // A shown execution enables printing and deleting.
            this.iViewTestEvaluation.setItemStatus (Item.PRINTPDF, 1, true);
            this.iViewTestEvaluation.setItemStatus (Item.DELETE_TE, 1, true);
        }

    } // EO keyReleased


	/*
	 * (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
    @Override
    public void keyTyped (KeyEvent event) {

        // not used

    } // EO keyTyped


    /*
     * (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseClicked (MouseEvent event) {

        // Takes the same steps as the arrow-key branch of keyReleased, so clicking and keying
        // leave the view and menu in the same state.
        TestExecutionContainer testExecutions = iModelTestEvaluation.getExecutions ();
        TestExecution testExecution = null;

        // Shows the first selected row; a click that leaves no row selected shows nothing.
        if (this.iViewTestEvaluation.getSelectedTableRowsTE ().length == 0) {
            return;
        }
        int selectedIndex = this.iViewTestEvaluation.getSelectedTableRowsTE ()[0];
        testExecution = testExecutions.get (selectedIndex);
        this.iViewTestEvaluation.showCompactView (testExecution);
        this.iViewTestEvaluation.setItemStatus (Item.PRINTPDF, 1, true);
        this.iViewTestEvaluation.setItemStatus (Item.DELETE_TE, 1, true);

    } // EO mouseClicked


	/*
	 * (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
    @Override
    public void mouseEntered (MouseEvent event) {

        // not used

    } // EO mouseEntered


	/*
	 * (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
    @Override
    public void mouseExited (MouseEvent event) {

        // not used

    } // EO mouseExited


	/*
	 * (non-Javadoc)
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
    @Override
    public void mousePressed (MouseEvent event) {

        // not used

    } // EO mousePressed


	/*
	 * (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
    @Override
    public void mouseReleased (MouseEvent event) {

        // not used

    } // EO mouseReleased

} // EO TestEvaluationController
