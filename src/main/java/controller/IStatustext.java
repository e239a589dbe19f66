package controller;

/**
 * 
 * Zweck:
 *   Interface für Statusmeldungen.
 *
 */
public interface IStatustext {

    /**
     * Statusmeldung für neue Testsequenz.
     */
    public static final String NEW_TESTSEQUENCE = "Neue Testsequenz.";

    /**
     * Statusmeldung für neuen Testfall.
     */
    public static final String NEW_TESTCASE = "Neuer Testfall.";

    /**
     * Statusmeldung für neues Toplevel.
     */
    public static final String NEW_TOPLEVEL = "Neues Top-Level.";

    /**
     * Statusmeldung für übernomme Testsequenz.
     */
    public static final String ACCEPTED_TESTSEQUENCE = "Testsequenz wurde übernommen.";

    /**
     * Statusmeldung für übernommenen Testfall.
     */
    public static final String ACCEPTED_TESTCASE = "Testfall wurde übernommen.";
    
    /**
     * Statusmeldung für gespeicherte Projektdatei.
     */
    public static final String PROJECT_SAVED = "Projekt wurde gespeichert.";

    /**
     * Statusmeldung für geöffnete Projektdatei.
     */
    public static final String PROJECT_OPENED = "Projekt wurde geöffnet.";
    
    /**
     * Statusmeldung für neues Projekt.
     */
    public static final String PROJECT_NEW = "Neues Projekt wurde angelegt.";
    
    /**
     * Statusmeldung für fehlende Angaben.
     */
    public static final String MISSING_FIELDS = "Bitte rot markierte Felder ausfüllen.";

    /**
     * Statusmeldung beim duplizieren eines Testfalles.
     */
    public static final String DUPLICATED_TESTCASE = "Testfall wurde dupliziert.";
    
    /**
     * Statusmeldung beim löschen eines Testfalles.
     */
    public static final String TESTCASE_DELETED = "Testfall wurde gelöscht.";

    /**
     * Statusmeldung beim löschen einer Testsequenz.
     */
    public static final String TESTSEQUENCE_DELETED = "Testsequenz wurde gelöscht.";
    
    /**
     * Statusmeldung beim löschen mehrerer Element.
     */
    public static final String ELEMENTS_DELETED = "Ausgewählte Elemente wurden gelöscht.";

    /**
     * Statusmeldung für fehlende Angaben einer Person.
     */
    public static final String PERSON_INCOMPLETE = "Bitte Vor- und Nachnamen eingeben.";
    
    /**
     * Statusmeldung für bereits existierender Person.
     */
    public static final String PERSON_EXISTS = "Person existiert bereits.";
     
    /**
     * Statusmeldung für gespeicherte Person.
     */
    public static final String PERSON_SAVED = "Person wurde übernommen.";
    
    /**
     * Statusmeldung für in Bearbeitung befindliche Person.
     */
    public static final String PERSON_EDIT = "Person in Bearbeitung.";
    
    /**
     * Statusmeldung für benutzte Person.
     */
    public static final String PERSON_USED = "Person ist bereits im Einsatz und kann nicht gelöscht werden.";
   
    /**
     * Statusmeldung für gelöschte Person.
     */
    public static final String PERSON_DELETED = "Person wurde gelöscht.";

    /**
     * Statusmeldung für gelöschte Personen.
     */
    public static final String PERSONS_DELETED = "Personen wurden gelöscht.";
    
    /**
     * Statusmeldung für hinzugefügte Person.
     */
    public static final String NEW_PERSON_SAVED = "Neue Person wurde übernommen.";
    
    /**
     * Statusmeldung für nicht vorhandene Personen.
     */
    public static final String NOPERSONS_AVAILABLE = "Es stehen keine Personen zur Verfügung.";

    /**
     * Statusmeldung für erfolgreich exportierte Testdurchführung.
     */
    public static final String EXECUTION_PDF_SUCCESSFUL = "Testdurchführung wurde als PDF gespeichert.";

    /**
     * Statusmeldung für Fehler in Exportierter Testdurchführung.
     */
    public static final String EXECUTION_PDF_FAILED = "Fehler beim Schreiben der PDF-Datei.";

    /**
     * Statusmeldung für gelöschte Testdurchführung.
     */
    public static final String EXECUTION_DELETED = "Testdurchführung wurde gelöscht.";

    /**
     * Statusmeldung für gelöschte Testdurchführungen.
     */
    public static final String EXECUTIONS_DELETED = "Testdurchführungen wurden gelöscht.";

    /**
     * Statusmeldung für nicht mehr vorhandene Testdurchführungen.
     */
    public static final String EXECUTIONS_NOTAVAILABLE = "Es sind keine Testdurchführungen mehr verfügbar.";
    
    /**
     * Statusmeldung für leere Testdurchführung.
     */
    public static final String EMPTY_EXECUTION = "Keine Testfälle in der aktuellen Auswahl.";
    
    /**
     * Statusmeldung für abgebrochene Testdurchführung.
     */
    public static final String INTERRUPTED_EXECUTION = "Testdurchführung abgebrochen.";
    
    /**
     * The controllers implement this interface and use these texts directly in the status bar or
     * in dialogs.
     */
    public static final String DISCARDED_EXECUTION = "Testdurchführung verworfen";
    
    /**
     * Status text reporting that empty test sequences were removed.
     */
    public static final String EMPTY_TESTSEQUENCES = "Es wurden leere Testsequenzen entfernt.";
    
    /**
     * Status text reporting that test cases of lower priority were removed.
     */
    public static final String LOWERPRIORITY_CASES = "Es wurden Testfälle mit niedrigerer Priorität entfernt.";
    
    /**
     * Status text after a test execution was saved.
     */
    public static final String SAVE_EXECUTION = "Testdurchführung gespeichert.";
    
    /**
     * The text names the file 'import.log', so if the log file is renamed this text must change
     * with it.
     */
    public static final String ERROR_IMPORT = "Beim Import ist ein Fehler aufgetreten. Siehe 'import.log'.";

    /**
     * Status text after the XML data were imported without error.
     */
    public static final String IMPORT_SUCCESSFUL = "Die XML-Daten wurden erfolgreich importiert.";

    /**
     * Status text after the selection was exported.
     */
    public static final String EXPORT_SUCCESSFUL = "Die Auswahl wurde erfolgreich exportiert.";

    /**
     * Status text when writing the XML file failed.
     */
    public static final String EXPORT_FAILED = "Fehler beim Schreiben der XML-Datei.";
    
    /**
     * Phrased as a question because it is the message of a yes/no dialog shown before an existing
     * file is overwritten.
     */
    public static final String FILE_EXISTS = "Die Datei existiert bereits, möchten Sie sie ersetzen?";
    
    /**
     * Yes/no question asked before an unsaved project is left.
     */
    public static final String PROJECT_NOT_SAVED = "Das geöffnete Projekt wurde noch nicht gespeichert, möchten Sie fortfahren?";

    /**
     * Yes/no question asked before continuing while a test execution is unfinished.
     */
    public static final String EXECUTION_RUNNING = "Eine Testdurchführung ist noch nicht abgeschlossen, möchten Sie fortfahren?";
}
