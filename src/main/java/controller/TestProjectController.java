/*
 * Handles the menu action commands and main-window events of the Swing front end. It switches the
 * visible division, creates, opens, saves and XML-imports projects, and enables or disables menu
 * items to match. It keeps one current TestProjectModel. Each time that model is replaced, or
 * changed by an import, it passes it to all four sub-controllers so they share the same object.
 * The single TestProjectView is reached through five view interfaces. An enabled SAVEPROJECT item
 * acts as the unsaved-changes flag, so closing the window and starting a new or opened project ask
 * for confirmation first.
 */
package controller;

import inputoutput.LogWriter;
import inputoutput.ProjectIo;
import inputoutput.XmlImport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import model.Person;
import model.PersonContainer;
import model.TestBase;
import model.TestBaseContainer;
import model.TestProjectModel;
import model.TestSequence;

import view.ISettings;
import view.IViewMainWindow;
import view.IViewMasterData;
import view.IViewTestEvaluation;
import view.IViewTestExecution;
import view.IViewTestPreparation;
import view.Item;
import view.TestProjectView;

public class TestProjectController implements IController, WindowListener, ActionListener, IStatustext, ISettings {
	
	/**
	 * All five view fields refer to the same TestProjectView object, each typed to the narrower
	 * interface that one area of the program needs.
	 */
	private IViewMainWindow 		iViewMainWindow;
	private IViewMasterData 		iViewMasterData;
	private IViewTestEvaluation 	iViewTestEvaluation;
	private IViewTestExecution		iViewTestExecution;
	private IViewTestPreparation 	iViewTestPreparation;
	
	/**
	 * Created once in the constructor and kept for the controller's lifetime; only their model is
	 * swapped later through setTestProjectModel.
	 */
	private TestPreparationController 	testPreparationController;
	private TestExecutionController 	testExecutionController;
	private TestEvaluationController 	testEvaluationController;
	private MasterDataController 		masterDataController;
	
	/**
	 * Remembers the file a project was loaded from, so saveProject can write without asking;
	 * resetLoadedFile clears it for a new project.
	 */
	private ProjectIo				 	projectIo = new ProjectIo();
	/**
	 * Stays null until a project is created or opened; the testExecution, testEvaluation and
	 * import branches dereference it directly.
	 */
	private TestProjectModel			testProjectModel;

	
	/** Konstruktor der Klasse.
	 * 
	 * @param testProjectView View des Programms.
	 */
	public TestProjectController(TestProjectView testProjectView) {
		
		//Initialisierung des logischen Inhalts
		iViewMainWindow     = testProjectView;
		iViewMasterData     = testProjectView;
		iViewTestEvaluation = testProjectView;
		iViewTestExecution  = testProjectView;
		iViewTestPreparation = testProjectView;
		
		// Each sub-controller receives only its own view interface and starts without a model
		// until newProject or openProject supplies one.
		testPreparationController       = new TestPreparationController(iViewTestPreparation);
		testExecutionController       	= new TestExecutionController(iViewTestExecution);
		testEvaluationController 	= new TestEvaluationController(iViewTestEvaluation);
		masterDataController     	= new MasterDataController(iViewMasterData);
		
		// bestehende (alte) Log-Datei soll gelöscht werden
		try {
			// The path is relative, so it resolves against the working directory; removing it at
			// startup leaves only errors of the current run in the log.
			File errorLog = new File("error.log");
			if(errorLog.exists())
				errorLog.delete();
		} catch (Exception exception) {
			// Failures here, such as a refused delete, are only logged and do not stop
			// construction.
			LogWriter.addError(exception);
		}
 		
	}
	
	/**
	 * These getters return the instances built in the constructor, the same objects on every call.
	 */
	public MasterDataController 	getMasterDataController() {
		return this.masterDataController;
	}
	
	public TestEvaluationController		getTestEvaluationController() {
		return this.testEvaluationController;
	}
	
	public TestExecutionController getTestExecutionController() {
		return this.testExecutionController;
	}
	
	public TestPreparationController 	getTestPreparationController() {
		return this.testPreparationController;
	}
	
	/**
	 * WindowListener requires every handler; only windowClosing and windowOpened do any work.
	 */
	public void windowActivated(WindowEvent event) {
		
	}
	
	public void windowClosed(WindowEvent event) {
		
	}
	
	public void windowClosing(WindowEvent event) {
		
		// An enabled SAVEPROJECT item means unsaved changes; in that case the program exits only
		// on YES, and on NO this method simply returns.
		if(iViewMainWindow.getItemStatus(Item.SAVEPROJECT, 1)){
			if(JOptionPane.showConfirmDialog(null, "Das geöffnete Projekt wurde noch nicht gespeichert, möchten Sie fortfahren?", "", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION){
				System.exit(0);
			}		
		}else{
			System.exit(0);
		}
	}

	public void windowDeactivated(WindowEvent e) {
		
	}

	public void windowDeiconified(WindowEvent e) {
		
	}

	public void windowIconified(WindowEvent e) {
		
	}

	public void windowOpened(WindowEvent e) {
		// No project exists yet, so the start page is shown and save, save-as and import are
		// disabled until newProject or openProject enables them.
		iViewMainWindow.changeDivision("Startseite");
		iViewMainWindow.setItemStatus(Item.SAVEPROJECT, 1, false);
		iViewMainWindow.setItemStatus(Item.SAVEPROJECTUNDER, 1, false);
		iViewMainWindow.setItemStatus(Item.IMPORT, 1, false);
	}

	
	public void actionPerformed(ActionEvent event) {
	
		// Each command is tested in its own if block rather than an else chain; a command matching
		// none of them is ignored.
		String command = event.getActionCommand();
		
		// Item Testvorbereitung wurde angeklickt    
		if (command.equals("testPreparation")) {
			
			iViewMainWindow.changeDivision("Testvorbereitung");					// Anzeige in der View wechseln
			// The status bar is cleared through the evaluation interface, which is the same view
			// object as the main window.
			iViewTestEvaluation.setStatusBarText("");
		}
		
		// Item Testdurchführung wurde angeklickt    
		if (command.equals("testExecution")) {	
			
			// The tree is rebuilt from the current model before switching, so changes made during
			// test preparation are visible.
			iViewTestExecution.updateTreeTX(testProjectModel.getTopLevelTestSequences());	// Tree integrieren		
			iViewMainWindow.changeDivision("Testdurchführung");					// Anzeige in der View wechseln
			iViewTestEvaluation.setStatusBarText("");
		}
		
		// Item Testauswertung wurde angeklickt    
		if (command.equals("testEvaluation")) {
			
			// The executions table is refreshed from the model each time the division is entered.
			iViewTestEvaluation.updateTableTE(testProjectModel.getExecutions());										// Table aktualisieren
			iViewMainWindow.changeDivision("Testauswertung");					// Anzeige in der View wechseln
			iViewTestEvaluation.setStatusBarText("");
		}
		
		// Item Stammdaten wurde angeklickt    
		if (command.equals("masterData")) {
			
			iViewMainWindow.changeDivision("Stammdaten");						// Anzeige in der View wechseln
			iViewTestEvaluation.setStatusBarText("");
		}
		
		// Item neues Projekt wurde ausgwählt
		if (command.equals("newProject")) {
			
			// Stays true unless the user declines a prompt; because of the && below, declining the
			// unsaved-changes question skips the running-execution question.
			boolean newProject = true;
			
			if (testProjectModel != null) {
			
				if(iViewMainWindow.getItemStatus(Item.SAVEPROJECT, 1))
					if(JOptionPane.showConfirmDialog(null, "Das geöffnete Projekt wurde noch nicht gespeichert, möchten Sie fortfahren?", "", JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION)
						newProject = false;
			}
				
			if((iViewTestExecution.isExecutionRunning())&&(newProject))
				if(JOptionPane.showConfirmDialog(null, "Eine Testdurchführung ist noch nicht abgeschlossen, möchten Sie fortfahren?", "", JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION)
					newProject = false;
			
			if(newProject){
				// Order matters: the model and loaded file are reset, divisions disabled, the new
				// model handed to every sub-controller, and only then master data, save, save-as
				// and import enabled.
				testProjectModel = new TestProjectModel();
				projectIo.resetLoadedFile();
				iViewMainWindow.setItemStatus(Item.TESTPREPARATION, 1, false);
				iViewMainWindow.setItemStatus(Item.TESTEXECUTION, 1, false);
				iViewMainWindow.setItemStatus(Item.TESTEVALUATION, 1, false);
				iViewMainWindow.setItemStatus(Item.MASTERDATA, 1, false);
				iViewMainWindow.showStartScreen();
				testPreparationController.setTestProjectModel(testProjectModel);
				testExecutionController.setTestProjectModel(testProjectModel);
				testEvaluationController.setTestProjectModel(testProjectModel);
				masterDataController.setTestProjectModel(testProjectModel);
				iViewMainWindow.setItemStatus(Item.MASTERDATA, 1, true);
				// A freshly created project counts as unsaved, so closing or replacing it will ask
				// first.
				iViewMainWindow.setItemStatus(Item.SAVEPROJECT, 1, true);
				iViewMainWindow.setItemStatus(Item.SAVEPROJECTUNDER, 1, true);
				iViewMainWindow.setItemStatus(Item.IMPORT, 1, true);
				iViewMainWindow.setStatusBarText("Neues Projekt wurde angelegt.");
				
				
			}
		}
		
		// Item Projekt öffnen wurde ausgewählt
		if (command.equals("openProject")) {
			
			int status = 0;
			boolean openProject = true;
			
			// The dialog status decides whether to proceed; a cancelled dialog or a selection that
			// is not an existing file clears openProject before any prompt appears.
			status = iViewMainWindow.showLoadFileDialog();
			File file = iViewMainWindow.getFileDialog();
			
			if(status == JFileChooser.APPROVE_OPTION){
				if(file.isFile()){
					if(testProjectModel != null){
						if(iViewMainWindow.getItemStatus(Item.SAVEPROJECT, 1))
							if(JOptionPane.showConfirmDialog(null, "Das geöffnete Projekt wurde noch nicht gespeichert, möchten Sie fortfahren?", "", JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION)
								openProject = false;
					}
						
					if((iViewTestExecution.isExecutionRunning())&&(openProject))
						if(JOptionPane.showConfirmDialog(null, "Eine Testdurchführung ist noch nicht abgeschlossen, möchten Sie fortfahren?", "", JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION)
							openProject = false;
				}else{
					openProject = false;
				}
			}else{
				openProject = false;
			}
			
			// loadProject gives null when the file cannot be read or holds a class outside the
			// model; the open project then stays.
			TestProjectModel loadedProject = openProject ? projectIo.loadProject(file) : null;
			if(loadedProject != null){
				testProjectModel = loadedProject;
				testPreparationController.setTestProjectModel(testProjectModel);
				testExecutionController.setTestProjectModel(testProjectModel);
				testEvaluationController.setTestProjectModel(testProjectModel);
				masterDataController.setTestProjectModel(testProjectModel);
				// Item states are derived from the loaded content; this also disables SAVEPROJECT,
				// so a just-opened project counts as saved.
				setItemStartCondition();
				// Tree widths are adjusted after the sub-controllers have the new model.
				iViewTestPreparation.adaptTreeWidthTP();
				iViewTestExecution.adaptTreeWidthTX();
				iViewMainWindow.showStartScreen();
				iViewMainWindow.setStatusBarText("Projekt wurde geöffnet.");
			}
		}
		
		// Item Projekt speichern unter wurde ausgwählt
		if (command.equals("saveProjectUnder")) {
			
			int status = 0;
			
			// Save-as asks before overwriting an existing file; a new path is written directly,
			// and either way SAVEPROJECT is then disabled to mark the project clean.
			status = iViewMainWindow.showSaveFileDialog();
			File file = iViewMainWindow.getFileDialog();
			if(status == JFileChooser.APPROVE_OPTION){
				if(file.isFile()){
					if(JOptionPane.showConfirmDialog(null, "Die Datei existiert bereits, möchten Sie sie ersetzen?", "", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION){
						projectIo.saveProject(testProjectModel, file);
						iViewTestPreparation.setItemStatus(Item.SAVEPROJECT, 1, false);
						iViewTestPreparation.setStatusBarText("Projekt wurde gespeichert.");
					}	
				}else{
					projectIo.saveProject(testProjectModel, file);
					iViewTestPreparation.setItemStatus(Item.SAVEPROJECT, 1, false);
					iViewTestPreparation.setStatusBarText("Projekt wurde gespeichert.");
				}
			}
		}
		
		// Item Projekt speichern wurde ausgwählt
		if (command.equals("saveProject")) {
			
			// With a remembered file no dialog appears; otherwise the file comes from the save
			// dialog, and the save runs whenever getFileDialog returns a non-null file.
			File loadedFile = projectIo.getLoadedFile();
			
			if(loadedFile != null){
				projectIo.saveProject(testProjectModel, loadedFile);
				iViewTestPreparation.setItemStatus(Item.SAVEPROJECT, 1, false);
				iViewTestPreparation.setStatusBarText("Projekt wurde gespeichert.");
			}else{
				iViewMainWindow.showSaveFileDialog();
				File file = iViewMainWindow.getFileDialog();
				if(file != null){
					projectIo.saveProject(testProjectModel, file);
					iViewTestPreparation.setItemStatus(Item.SAVEPROJECT, 1, false);
					iViewTestPreparation.setStatusBarText("Projekt wurde gespeichert.");
				}
			}
		}
		
		// Item Programm beenden wurde ausgewählt    
		if (command.equals("closeProgram")) {		
			
			// Same confirmation rule as windowClosing: exit only on YES when unsaved changes
			// exist.
			if(iViewMainWindow.getItemStatus(Item.SAVEPROJECT, 1)){
				if(JOptionPane.showConfirmDialog(null, "Das geöffnete Projekt wurde noch nicht gespeichert, möchten Sie fortfahren?", "", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION){
					System.exit(0);	// Beendet Programm
				}		
			}else{
				System.exit(0);
			}
		}
		
		
		// Item Hilfe wurde ausgewählt    
		if (command.equals("help")) {		
		
			iViewMainWindow.showHelp();							// Hilfefenster öffnet sich
		}
		
		// Item über wurde ausgewählt    
		if (command.equals("about")){	
			
			iViewTestPreparation.showAbout();		// "über"-Fenster wird geöffnet
		}
		
		// Item XML-Import wurde ausgewählt    
		if (command.equals("import")){	
			
			int status 						= 0;
			
			// IMPORT is disabled in windowOpened and enabled only after a model exists, so
			// testProjectModel is set when this branch runs.
			status = iViewMainWindow.showXmlImportDialog();
			File file = iViewMainWindow.getFileDialog();
			
			
			if(status == JFileChooser.APPROVE_OPTION){
				if(file.isFile()){
					XmlImport imp = new XmlImport(file.toString());
					// If startImport reports failure, neither the model nor the items change.
					boolean successfull = imp.startImport();
					if(successfull){
						TestSequence 	testSequence;
						
						testSequence 	= imp.getTestSequence();
						Vector<Person> 	persons = imp.getPersons();
						
						// After this call the vector holds only persons that the model already
						// knew; the others have been added to the model.
						addNewPersons(persons);
						
						// Authors are matched by plain concatenation without a separator, e.g.
						// "Ann"+"Lee" gives "AnnLee"; if several persons match, the last one in
						// the container wins.
						String	first 	= testSequence.getAutor().getFirstName();
						String	last 	= testSequence.getAutor().getLastName();
						
						String name 	= first + last;
						
						PersonContainer existingPersons = testProjectModel.getPersons();
						Person existingPerson;

						for(int i = 0; i < existingPersons.size(); i++){
							existingPerson = existingPersons.get(i);
							
							String	existingFirstName	= existingPerson.getFirstName();
							String	existingLastName	= existingPerson.getLastName();

							String	existingName	= existingFirstName + existingLastName;
														
							if(name.equals(existingName)){
								testSequence.setAutor(existingPerson);
							};
						}
						
						// The top sequence's author is relinked above; this call relinks every
						// nested element's author the same way.
						linkExistingPersons(persons, testSequence);
						
						// Ids are checked before the sequence is added, so the comparison is
						// against the existing model only.
						setUniqueIds(testSequence);
						
						// The sequence is added with position argument -1.
						testProjectModel.addTestBase(-1, testSequence);
						
						testPreparationController.setTestProjectModel(testProjectModel);
						testExecutionController.setTestProjectModel(testProjectModel);
						testEvaluationController.setTestProjectModel(testProjectModel);
						masterDataController.setTestProjectModel(testProjectModel);
						
						// This disables SAVEPROJECT, so it is re-enabled afterwards to mark the
						// import as unsaved.
						setItemStartCondition();
						
						iViewMainWindow.setStatusBarText("Die XML-Daten wurden erfolgreich importiert.");
						iViewMainWindow.setItemStatus(Item.SAVEPROJECT, 1, true);
						
					}
					
				}
			}
		}
	}

	/**
	 * The loop runs backwards because elements are removed by index. With three persons and index
	 * 0 removed going forward, the old index 1 would shift to 0 and be skipped.
	 */
	private void addNewPersons(Vector<Person> persons) {
		for(int i = persons.size() - 1; i >= 0; i--){
			if(!testProjectModel.existPerson(persons.elementAt(i))){
				testProjectModel.addPerson(persons.elementAt(i));
				persons.remove(i);
			}
		}
		
	}

	/**
	 * Since addNewPersons has already put new persons into the model, every author can be matched
	 * against the model's person list. Each element's author is replaced by the last existing
	 * person with an equal concatenated name, and nested sequences are handled recursively.
	 */
	private void linkExistingPersons(Vector<Person> persons, TestSequence sequence) {

		TestBase 			nextElement = null;
		TestSequence 		nextTestSequence = null;
		TestBaseContainer 	testBaseContainer = sequence.getTestBaseContainer();
		PersonContainer 	existingPersons = testProjectModel.getPersons();

		
		while(testBaseContainer.hasNext()){
			nextElement = testBaseContainer.next();	
			
			String	first 	= nextElement.getAutor().getFirstName();
			String	last 	= nextElement.getAutor().getLastName();
			
			String name 	= first + last;
			
			for(int i = 0; i < existingPersons.size(); i++){
				Person existingPerson = existingPersons.get(i);
				
				String	existingFirstName	= existingPerson.getFirstName();
				String	existingLastName	= existingPerson.getLastName();

				String	existingName	= existingFirstName + existingLastName;
											
				if(name.equals(existingName)){
					nextElement.setAutor(existingPerson);
				};
			}
			
			if(nextElement instanceof TestSequence){
				nextTestSequence = (TestSequence) nextElement;
				linkExistingPersons(persons, nextTestSequence);
			}
		}
	}

	/**
	 * Only the elements inside the given sequence are checked, recursively, not the sequence
	 * itself. For example, an element with uin 5 that clashes gets "\nImport-Nummer: 5" appended
	 * to its description and a fresh uin from getNewUin.
	 */
	private void setUniqueIds(TestSequence sequence) {

		TestBase 			nextElement = null;
		TestSequence		nextTestSequence = null;
		TestBaseContainer 	testBaseContainer = sequence.getTestBaseContainer();
		
		int nextElementUin = 0;
		
		while(testBaseContainer.hasNext()){
			nextElement = testBaseContainer.next();
			nextElementUin = nextElement.getUin();
			
			if(!testProjectModel.isUnique(nextElementUin)){
				nextElement.setDescription(nextElement.getDescription() + "\nImport-Nummer: " + nextElementUin);
				nextElement.setUin(testProjectModel.getNewUin());
			}
			
			if(nextElement instanceof TestSequence){
				nextTestSequence = (TestSequence) nextElement;
				setUniqueIds(nextTestSequence);
			}
		}
	}

	/** Sucht nach vorhandenen Inhalten im Projekt und aktiviert bzw.
	 *  deaktiviert daraufhin bereits benutzbare oder noch nicht
	 *  verwendbare Items.
	 */
	private void setItemStartCondition() {
		//Button Stammdaten wird dauerhaft aktiviert
		iViewMainWindow.setItemStatus(
				Item.MASTERDATA, 1, true);
		
		
		//Button Testvorbereitung wird gemäß der Bedingung
		//		- mind. 1 Testperson
		if (testProjectModel.getActivePersons().size() > 0) {
			// The status is set through the master-data interface, which is the same view object;
			// test preparation needs at least one active person.
			iViewMasterData.setItemStatus(
					Item.TESTPREPARATION, 1, true);

		} else {
			iViewMasterData.setItemStatus(
					Item.TESTPREPARATION, 1, false);
		}
		
		//Button Testauswertung wird gemäß der Bedingungen 
		//		- mind. 1 Testdurchführung vorhanden
		if (testProjectModel.getExecutions().size() > 0) {
			// Evaluation needs at least one recorded execution.
			iViewMainWindow.setItemStatus(
					Item.TESTEVALUATION, 1, true);

		} else {
			iViewMainWindow.setItemStatus(
					Item.TESTEVALUATION, 1, false);
		}
		//Button Testdurchführung wird gemäß der Bedingungen 
		//		- mind. 1 Testfall vorhanden
		if (testProjectModel.existTestCase(
				testProjectModel.getTopLevelTestSequences())) {
			
			// Execution needs at least one test case anywhere below the top-level sequences, as
			// existTestCase reports.
			iViewMainWindow.setItemStatus(
					Item.TESTEXECUTION, 1, true);

		} else {
			iViewMainWindow.setItemStatus(
					Item.TESTEXECUTION, 1, false);
		}
		
		// Buttons für Speicherung und Testvorbereitung anpassen
		iViewMainWindow.setItemStatus(Item.SAVEPROJECT, 1, false);
		// Save-as and import are enabled, while SAVEPROJECT and the preparation editing and PDF
		// items start disabled regardless of content.
		iViewMainWindow.setItemStatus(Item.SAVEPROJECTUNDER, 1, true);
		iViewMainWindow.setItemStatus(Item.ADDTESTCASE, 1, false);	
		iViewMainWindow.setItemStatus(Item.ADDTESTSEQUENCE, 1, false);
		iViewMainWindow.setItemStatus(Item.ADDTOPLEVEL, 1, false);
		iViewMainWindow.setItemStatus(Item.DELETE_TP, 1, false);
		iViewMainWindow.setItemStatus(Item.PRINTPDF, 1, false);
		iViewMainWindow.setItemStatus(Item.IMPORT, 1, true);
	}

	

}
