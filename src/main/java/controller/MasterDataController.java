/*
 * Handles the person table of the master-data view: it adds rows, deletes selected persons and
 * checks an edited row when cell editing stops. An editMode property event records the row being
 * edited and its names before the change. The next editingStopped uses these to test completeness
 * and duplicates, and then adds or updates the person in the model or puts the old names back.
 * setTestProjectModel must run before the delete and edit events, because those paths use the
 * model. After deletions and accepted edits, the preparation and execution menu items are switched
 * by whether active persons and test cases remain.
 */
package controller;

import inputoutput.ToolBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

import model.IModelMasterData;
import model.PersonCheck;

import view.IViewMasterData;
import view.Item;

/**
 *
 * Zweck:
 *   Masterdata-Controller.
 *
 */
public class MasterDataController
    implements
    PropertyChangeListener,
    CellEditorListener,
    ActionListener,
    IStatustext {

    // ---------------------------------------------------------------------------
    // Properties
    // ---------------------------------------------------------------------------

    private IViewMasterData iViewMasterData;
    /**
     * Null until setTestProjectModel is called; the delete and edit paths use it, so a model must
     * be attached before those events arrive.
     */
    private IModelMasterData iModelMasterData;
    /**
     * Table row captured by propertyChange when editing starts; editingStopped reads this row, not
     * the table's current selection.
     */
    private int editingRow = 0;
    /**
     * True from an editMode property event until the next editingStopped; while it is false,
     * editingStopped does nothing.
     */
    private boolean editMode = false;
    /**
     * Names of the edited row before editing, captured together with editingRow; editingStopped
     * writes them back when the model reports the edited person as already existing.
     */
    String firstName = "";
    String lastName = "";


    // ---------------------------------------------------------------------------
    // Constructors
    // ---------------------------------------------------------------------------

    public MasterDataController (IViewMasterData iViewMasterData) {

        this.iViewMasterData = iViewMasterData;

    } // EO MasterDataController


    public void setTestProjectModel (IModelMasterData iModelMasterData) {

        this.iModelMasterData = iModelMasterData;
        // The view is filled from the new model at once, so the table shows that model's persons
        // right away.
        this.iViewMasterData.updateMasterData (iModelMasterData.getMasterData ());

    } // EO setTestProjectModel 


    @Override
    public void actionPerformed (ActionEvent event) {

        // Two commands are handled, newPerson and deletePerson; any other command has no effect.
        String command = event.getActionCommand ();
        
        if (command.equals ("newPerson")) {
        
            // Only the view gets a new row here; the model changes later in editingStopped, which
            // adds rows whose pid is 0.
            iViewMasterData.addPersonMD ();
            
        } // EO newPerson

        if (command.equals ("deletePerson")) {

            int[] rows = iViewMasterData.getSelectedRowsMD ();
            int pid = 0;
            // Walks the selection from its last entry to its first so that, with ascending
            // indices, removing a row does not shift the rows still to come: for rows {1, 3}, row
            // 3 goes first and row 1 still names the same person, whereas forward order would make
            // index 3 point at the former row 4.
            for (int row = rows.length - 1; row >= 0; row--) {

                pid = iViewMasterData.getPersonMD (rows[row]).getPid ();
                // A pid of 0 is what editingStopped treats as a person not yet in the model, so
                // such rows skip the usage check and are only removed from the view.
                if (pid != 0) {

                    // User ist im Einsatz
                    if (iModelMasterData.usedPerson (pid)) {

                        // A person still in use stays in both model and table and the loop goes
                        // on; the status bar ends up with the message of the last row handled,
                        // which is the first selected one.
                        iViewMasterData.setStatusBarText (IStatustext.PERSON_USED);
                        
                    } else {

                        // Delete User
                        iModelMasterData.delPerson (pid);
                        iViewMasterData.removePersonMD (rows[row]);
                        // Menü
                        iViewMasterData.setItemStatus (Item.SAVEPROJECT, 1, true);

                        // The plural text depends on how many rows were selected, not on how many
                        // were actually deleted.
                        if (rows.length > 1) {
                            
                            iViewMasterData.setStatusBarText (IStatustext.PERSONS_DELETED);
                        
                        } else {
                        
                            iViewMasterData.setStatusBarText (IStatustext.PERSON_DELETED);
                        
                        }
                    } // EO else

                } else {

                    // User delete
                    iViewMasterData.removePersonMD (rows[row]);
                    // Menü
                    iViewMasterData.setItemStatus (Item.SAVEPROJECT, 1, true);

                    if (rows.length > 1) {
                        
                        iViewMasterData.setStatusBarText (IStatustext.PERSONS_DELETED);
                    
                    } else {
                    
                        iViewMasterData.setStatusBarText (IStatustext.PERSON_DELETED);
                    
                    }
                } // EO else

            } // EO for all rows

            // Menu state is recomputed once after the whole loop; with no active persons,
            // preparation and execution are disabled and the status text set in the loop is
            // replaced.
            if (iModelMasterData.getActivePersons ().size () == 0) {

                iViewMasterData.setItemStatus (Item.TESTPREPARATION, 1, false);
                iViewMasterData.setItemStatus (Item.TESTEXECUTION, 1, false);
                iViewMasterData.setStatusBarText (IStatustext.NOPERSONS_AVAILABLE);
                
                return;
            } else {

                iViewMasterData.setItemStatus (Item.TESTPREPARATION, 1, true);

                // Execution is enabled only when the top-level sequences hold at least one test
                // case; with zero, the execution item keeps its previous state.
                if (ToolBox.countTestCases (iModelMasterData.getTopLevelTestSequences ()) > 0) {

                    iViewMasterData.setItemStatus (Item.TESTEXECUTION, 1, true);
                }
                return;
            } // EO if count is 0
        } // EO deletePerson
    } // EO actionPerformed


    @Override
    public void editingCanceled (ChangeEvent e) {

        // not used

    } // EO editingCanceled (ChangeEvent e)


    /**
     * Does nothing unless propertyChange set editMode; completeness is judged on the edited names,
     * before any restore, and the model is asked whether the edited person already exists.
     */
    @Override
    public void editingStopped (ChangeEvent e) {

        PersonCheck personCheck = null;
        if (editMode) {

            personCheck = iViewMasterData.getPersonMD (editingRow);
            boolean checkPerson = isCompletePerson (personCheck);
            boolean existPerson = iModelMasterData.existPerson (personCheck.unwrap ());

            // A reported duplicate gets its pre-edit names back at once, so an incomplete
            // duplicate also ends up showing its old names.
            if (existPerson) {

                personCheck.setFirstName (firstName);
                personCheck.setLastName (lastName);
            }
            if (checkPerson) {

                // A pid of 0 marks a row added through newPerson: it is stored in the model and
                // the row is redrawn from the stored person.
                if (personCheck.getPid () == 0 && !existPerson) {

                    iModelMasterData.addPerson (personCheck.unwrap ());
                    iViewMasterData.showPersonMD (personCheck.unwrap (), editingRow);
                    iViewMasterData.setStatusBarText (IStatustext.NEW_PERSON_SAVED);
                    iViewMasterData.setItemStatus (Item.SAVEPROJECT, 1, true);
                }
                else if (!existPerson) {

                    // A person who already has a pid is updated in place in the model.
                    iModelMasterData.updatePerson (personCheck.unwrap ());
                    iViewMasterData.setItemStatus (Item.SAVEPROJECT, 1, true);
                    iViewMasterData.setStatusBarText (IStatustext.PERSON_SAVED);
                }
                else {

                    // For a duplicate the model is left unchanged and the row is redrawn with the
                    // restored names.
                    personCheck.setFirstName (firstName);
                    personCheck.setLastName (lastName);
                    iViewMasterData.showPersonMD (personCheck.unwrap (), editingRow);
                    iViewMasterData.setStatusBarText (IStatustext.PERSON_EXISTS);
                } // EO compare FirstName & LastName

                // Same menu recompute as after deleting; if no active persons remain,
                // NOPERSONS_AVAILABLE replaces the message set just before.
                if (iModelMasterData.getActivePersons ().size () == 0) {

                    iViewMasterData.setItemStatus (Item.TESTPREPARATION, 1, false);
                    iViewMasterData.setItemStatus (Item.TESTEXECUTION, 1, false);
                    iViewMasterData.setStatusBarText (IStatustext.NOPERSONS_AVAILABLE);
                    
                } else {

                    iViewMasterData.setItemStatus (Item.TESTPREPARATION, 1, true);

                    if (ToolBox.countTestCases (iModelMasterData.getTopLevelTestSequences ()) > 0) {

                        iViewMasterData.setItemStatus (Item.TESTEXECUTION, 1, true);
                    
                    }
                } // EO if count persons is not 0

            } else {

                // Nothing is stored; isCompletePerson has already cleared the check flag of each
                // failing name field.
                iViewMasterData.setStatusBarText (IStatustext.PERSON_INCOMPLETE);
            
            } // EO checkAllData

            // Cleared on every stop, accepted or not, so a further stop event without a new
            // editMode event is ignored.
            editMode = false;
            
        } // EO if editMode

    } // EO editingStopped (ChangeEvent e)


    /**
     * Methode editingRow wird für den Editiermodus gesetzt (Tabellenzeile).
     */
    @Override
    public void propertyChange (PropertyChangeEvent event) {

        // The event source is cast to JTable, so only table events may reach this listener.
        JTable table = (JTable)event.getSource ();
        if (event.getPropertyName ().equals ("editMode")) {

            // Row and names are read before the user changes anything, which is what lets
            // editingStopped restore a duplicate.
            editingRow = table.getEditingRow ();
            firstName = iViewMasterData.getPersonMD (editingRow).getFirstName ();
            lastName = iViewMasterData.getPersonMD (editingRow).getLastName ();
            iViewMasterData.setStatusBarText (IStatustext.PERSON_EDIT);
            editMode = true;
        } // EO if

        if (event.getPropertyName ().equals ("deleteSelectedRows")) {

            // Routes this property event into the deletePerson branch, so both triggers share one
            // deletion path.
            actionPerformed (new ActionEvent (
                this,
                0,
                "deletePerson"));
        } // EO if deleteRows

    } // EO propertyChange ()


    /**
     * Methode überprüft beim Editiermodus, ob die Eingabefelder Vor- und
     * Nachname ausgefüllt sind bzw. nicht mit Blank beginnen.
     *
     * @param person
     *            Personendaten
     * @return true or false
     */
    private boolean isCompletePerson (PersonCheck person) {

        // A name fails when it is empty or starts with a space: " Meier" fails, "Meier " passes.
        // Both fields are checked even after the first fails, so each failing one is flagged. This
        // method only clears flags and never sets them to true.
        boolean ok = true;
        if (person.getFirstName ().startsWith (" ") || person.getFirstName ().equals ("")) {

            person.setFirstNameCheck (false);
            ok = false;
        }
        if (person.getLastName ().startsWith (" ") || person.getLastName ().equals ("")) {

            person.setLastNameCheck (false);
            ok = false;
        }
        return ok;

    } // EO isCompletePerson


} // EO MasterDataController
