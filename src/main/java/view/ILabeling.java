/*
 * Collects the German display texts for the application's buttons, labels, menus, tooltips, table
 * headers and file dialogs as compile-time constants, along with menu mnemonic characters and
 * accelerator key strings. Several entries are defined as references to others, so one text can
 * serve a button, a menu item and a delete action at once. The file-filter descriptions at the end
 * are built from the extension constants, so the filter text and the suffix cannot drift apart.
 */
package view;

/**
 * Interface fields are implicitly public, static and final, so the modifiers here are redundant.
 * Any class that implements the interface can use these names without qualification.
 */
public interface ILabeling {
	// Global
	public static final String BTN_TESTPREPARATION = "Testvorbereitung";
	public static final String BTN_TESTEXECUTION = "Testdurchführung";
	public static final String BTN_TESTEVALUATION = "Testauswertung";
	public static final String BTN_MASTERDATA = "Stammdaten";
	/**
	 * Button captions in this Global group are reused further down as menu-item texts, so changing
	 * one of them also renames the matching menu entries.
	 */
	public static final String BTN_NEXT = "Weiter";
	public static final String BTN_INTERRUPT = "Abbrechen";
	public static final String BTN_TESTINTERRUPT = "Test Abbrechen";
	public static final String BTN_SAVE = "Übernehmen";
	/**
	 * BTN_DELETE_TE, BTN_DELETEPERSON and MENUITEM_DELETE all refer to this constant, so editing
	 * this one text renames every delete action.
	 */
	public static final String BTN_DELETE = "Löschen";
	public static final String BTN_CLOSE = "Schließen";
	public static final String BTN_FILEDIALOG_SAVE = "Projekt Speichern";
	public static final String BTN_FILEDIALOG_LOAD = "Projekt Laden";
	public static final String BTN_XML_IMPORT = "Importieren";
	public static final String BTN_FILEDIALOG_EXPORT = "Exportieren";
	public static final String BTN_FILEDIALOG_PDF = "Report Speichern";
	public static final String BTN_PRINTPDF = "Als PDF Drucken";

	// TestEvaluation
	public static final String BTN_DELETE_TE = BTN_DELETE;

	// MasterData
	public static final String BTN_NEWPERSON = "Neue Person";
	/**
	 * This is an alias of BTN_DELETE, not its own literal, so it always carries the same text as
	 * the other delete captions.
	 */
	public static final String BTN_DELETEPERSON = BTN_DELETE;
	/**
	 * The text matches MENU_EDIT, but the two are separate literals, so changing one leaves the
	 * other unchanged.
	 */
	public static final String BTN_EDITPERSON = "Bearbeiten";

	// TestExecution
	public static final String BTN_START_TX = "Starten";
	public static final String BTN_OK = "OK";
	public static final String BTN_OKWITHREMAK = "OK mit Anmerkung";
	public static final String BTN_NOTOK = "Nicht OK";
	public static final String BTN_SAVE_EXECUTION = "Testdurchführung Speichern";
	public static final String BTN_DELETE_EXECUTION = "Testdurchführung Verwerfen";

	// TestPreparation
	public static final String RBTN_ALL_TESTCASES = "Alle Testfälle";
	public static final String RBTN_PRIORITY_ONLY = "Nur ab Priorität";
	public static final String LBL_TESTSEQUENCE = "Testsequenz:";
	public static final String LBL_TESTEXECUTION = "Testdurchführung";
	/**
	 * This differs from LBL_TESTEXECUTION only by the trailing colon, for places where the text
	 * precedes a value.
	 */
	public static final String LBL_TESTEXECUTION_TESTSEQUENCE = "Testdurchführung:";
	public static final String LBL_TESTCASE = "Testfall:";

	// Form - Global
	public static final String LBL_NUMBER = "Nummer:";
	public static final String LBL_DESCRIPTION = "Beschreibung:";
	public static final String LBL_INITSITUATION = "Ausgangssituation:";
	public static final String LBL_USERACTION = "Benutzeraktion:";
	public static final String LBL_EXPECTRESULT = "Sollresultat:";
	public static final String LBL_ACTUALRESULT = "Ist-Resultat:";
	public static final String LBL_AUTOR = "Autor:";

	public static final String LBL_CREATEDATE = "Erstellungsdatum:";
	public static final String LBL_EXPENSE = "Aufwand (min):";
	public static final String LBL_PRIORITY = "Priorität:";

	public static final String LBL_EDITOR = "Bearbeiter:";
	public static final String LBL_DATE = "Datum:";
	public static final String LBL_TIME = "Uhrzeit:";
	public static final String LBL_COMMENT = "Bemerkung:";
	public static final String LBL_REMARK = "Anmerkung:";
	public static final String LBL_SUT_DETAILS = "Angaben zum SUT:";
	public static final String LBL_BEGIN = "Beginn:";
	public static final String LBL_END = "Ende:";
	public static final String LBL_FINISH_EXECUTION = "Testdurchführung abschließen";
	public static final String LBL_DURATION = "Dauer:";
	public static final String LBL_COMMENT_INITSITUATION = "Bemerkung zur Ausgangssituation:";
	public static final String LBL_COMMENT_USERACTION = "Bemerkung zur Benutzeraktion:";

	// TestEvaluation
	public static final String LBL_TOTAL_EXPENSE = "Gesamtaufwand:";

	// MenuBar
	public static final String MENU_FILE = "Datei";
	/**
	 * Each mnemonic character appears in its own label: for example, 'D' is the first letter of
	 * "Datei". If a label is changed, its mnemonic must still occur in the new text.
	 */
	public static final char MENU_FILE_MNEMONIC = 'D';
	public static final String MENU_EDIT = "Bearbeiten";
	public static final char MENU_EDIT_MNEMONIC = 'B';
	public static final String MENU_VIEW = "Ansicht";
	public static final char MENU_VIEW_MNEMONIC = 'A';
	public static final String MENU_HELP = "?";
	/**
	 * The help menu's caption is only "?", so its mnemonic has to be that same character.
	 */
	public static final char MENU_HELP_MNEMONIC = '?';

	public static final String MENU_NEW = "Neu";
	public static final char MENU_NEW_MNEMONIC = 'N';
	public static final String MENUITEM_ADDTESTSEQUENCE = "Testsequenz Hinzufügen";
	public static final char MENUITEM_ADDTESTSEQUENCE_MNEMONIC = 's';
	public static final String MENUITEM_ADDTOPLEVEL = "Top-Level Hinzufügen";
	public static final char MENUITEM_ADDTOPLEVEL_MNEMONIC = 'T';
	public static final String MENUITEM_ADDTESTCASE = "Testfall Hinzufügen";
	public static final char MENUITEM_ADDTESTCASE_MNEMONIC = 'f';
	public static final String MENUITEM_DELETE = BTN_DELETE;
	/**
	 * 'L' is the first letter of BTN_DELETE's text, which this menu item borrows.
	 */
	public static final char MENUITEM_DELETE_MNEMONIC = 'L';
	public static final String MENUITEM_MOVEUP = "Nach Oben";
	public static final char MENUITEM_MOVEUP_MNEMONIC = 'O';
	public static final String MENUITEM_MOVEDOWN = "Nach Unten";
	public static final char MENUITEM_MOVEDOWN_MNEMONIC = 'U';
	public static final String MENUITEM_DUPLICATE = "Duplizieren";
	public static final char MENUITEM_DUPLICATE_MNEMONIC = 'D';

	public static final String MENUITEM_OPENPROJECT = "Öffnen";
	/**
	 * The mnemonic 'f' is the lowercase letter inside "Öffnen", because the label begins with a
	 * non-ASCII character.
	 */
	public static final char MENUITEM_OPENPROJECT_MNEMONIC = 'f';
	/**
	 * The "new project" entry reuses both the text and the mnemonic of the "Neu" menu, so it
	 * matches that menu exactly.
	 */
	public static final String MENUITEM_NEWPROJECT = MENU_NEW;
	public static final char MENUITEM_NEWPROJECT_MNEMONIC = MENU_NEW_MNEMONIC;
	public static final String MENUITEM_SAVEPROJECT = "Speichern";
	public static final char MENUITEM_SAVEPROJECT_MNEMONIC = 'S';
	public static final String MENUITEM_SAVEPROJECTUNDER = "Speichern Unter";
	public static final char MENUITEM_SAVEPROJECTUNDER_MNEMONIC = 'U';
	public static final String MENUITEM_CLOSEPROGRAM = "Beenden";
	public static final char MENUITEM_CLOSEPROGRAM_MNEMONIC = 'B';
	public static final String MENUITEM_PRINTPDF = BTN_PRINTPDF;
	public static final char MENUITEM_PRINTPDF_MNEMONIC = 'P';

	/**
	 * These four view-switching items take their captions from the Global buttons, so each
	 * switches views under the same name as the matching button.
	 */
	public static final String MENUITEM_TESTPREPARATION = BTN_TESTPREPARATION;
	public static final char MENUITEM_TESTPREPARATION_MNEMONIC = 'v';
	public static final String MENUITEM_TESTEXECUTION = BTN_TESTEXECUTION;
	public static final char MENUITEM_TESTEXECUTION_MNEMONIC = 'd';
	public static final String MENUITEM_TESTEVALUATION = BTN_TESTEVALUATION;
	public static final char MENUITEM_TESTEVALUATION_MNEMONIC = 'a';
	public static final String MENUITEM_MASTERDATA = BTN_MASTERDATA;
	public static final char MENUITEM_MASTERDATA_MNEMONIC = 'S';

	public static final String MENUITEM_HELP = "Hilfe";
	public static final char MENUITEM_HELP_MNEMONIC = 'H';
	public static final String MENUITEM_INFO = "Info über TOAST";
	public static final char MENUITEM_INFO_MNEMONIC = 'I';
	
	public static final String MENUITEM_EXPORT = "Exportieren";
	public static final char MENUITEM_EXPORT_MNEMONIC = 'E';
	public static final String MENUITEM_IMPORT = "Import";
	public static final char MENUITEM_IMPORT_MNEMONIC = 'I';

	// MenuBar - Accelerators
	public static final String ACCELERATOR_TESTPREPARATION = "F5";
	/**
	 * The function keys F5 to F8 follow the order of the four views: preparation, execution,
	 * evaluation and master data.
	 */
	public static final String ACCELERATOR_TESTEXECUTION = "F6";
	public static final String ACCELERATOR_TESTEVALUATION = "F7";
	public static final String ACCELERATOR_MASTERDATA = "F8";
	public static final String ACCELERATOR_DELETE = "DELETE";

	/**
	 * The format is a modifier word followed by a key name, as KeyStroke.getKeyStroke(String)
	 * parses it. That method returns null for text it cannot parse.
	 */
	public static final String ACCELERATOR_OPENPROJECT = "control O";
	public static final String ACCELERATOR_SAVEPROJECT = "control S";
	public static final String ACCELERATOR_NEWPROJECT = "control N";
	public static final String ACCELERATOR_HELP = "F1";
	public static final String ACCELERATOR_EXPORT = "control E";
	public static final String ACCELERATOR_DUPLICATE = "control D";

	/**
	 * This follows the same "modifier key" string format as the ACCELERATOR constants, although
	 * its name does not carry that prefix.
	 */
	public static final String PROGRAM_EXIT = "control F4";

	// ToolBar
	public static final String BTN_TESTPREPARATION_TOOLTIP = "Testvorbereitung";
	/**
	 * The tooltips repeat the button texts as separate literals rather than references, so
	 * renaming a button does not update its tooltip.
	 */
	public static final String BTN_TESTEVALUATION_TOOLTIP = "Testauswertung";
	public static final String BTN_TESTEXECUTION_TOOLTIP = "Testdurchführung";
	public static final String BTN_MASTERDATA_TOOLTIP = "Stammdaten";
	public static final String BTN_NEWPROJECT_TOOLTIP = "Neues Projekt";
	public static final String BTN_OPENPROJECT_TOOLTIP = "Projekt Öffnen";
	public static final String BTN_SAVEPROJECT_TOOLTIP = "Projekt Speichern";
	public static final String BTN_ADDTESTCASE_TOOLTIP = "Testfall Hinzufügen";
	public static final String BTN_ADDTESTSEQUENCE_TOOLTIP = "Testsequenz Hinzufügen";
	public static final String BTN_ADDTOPLEVEL_TOOLTIP = "Neues Top-Level";
	public static final String BTN_DELETE_TOOLTIP = "Auswahl Löschen";
	public static final String BTN_MOVEUP_TOOLTIP = "Nach Oben Verschieben";
	public static final String BTN_MOVEDOWN_TOOLTIP = "Nach Unten Verschieben";
	public static final String BTN_PRINTPDF_TOOLTIP = "Als PDF Drucken";

	// TestEvaluation
	public static final String BTN_DELETE_TE_TOOLTIP = "Testdurchführung Löschen";
	/**
	 * The array order gives the column order: date, tester, test sequence. Code that addresses
	 * columns by index must keep the same sequence.
	 */
	public static final String TABLE_HEAD_TE[] = { "Datum", "Tester",
			"Testsequenz" };

	// MasterData
	public static final String TABLE_HEAD_MD[] = { "Vorname", "Nachname",
			"Aktiv", "pid" };

	// Dialoge
	public static final String TITLE_ABOUT = "Info über TOAST";

	/**
	 * These extensions have no leading dot. The dot is added in the FILE_ descriptions below.
	 */
	public static final String EXTENSION_PROJECT = "toast";
	public static final String EXTENSION_EXPORT = "xml";
	public static final String EXTENSION_IMPORT = "xml";
	public static final String EXTENSION_PDF = "pdf";

	/**
	 * Padded with a space on both sides, so it can be placed between two values without adding any
	 * spacing.
	 */
	public static final String TITLE_CONNECTOR = " von ";

	/**
	 * Concatenating constants yields a compile-time constant: here "Toast-Projekte (*.toast)".
	 */
	public static final String FILE_PROJECT =
			"Toast-Projekte (*." + EXTENSION_PROJECT + ")";
	public static final String FILE_EXPORT =
			"TDM-Export-Dateien (*." + EXTENSION_EXPORT + ")";
	/**
	 * Import and export both use the xml extension, so their filter descriptions differ only in
	 * their leading words.
	 */
	public static final String FILE_IMPORT =
			"TDM-Import-Dateien (*." + EXTENSION_IMPORT + ")";
	public static final String FILE_PDF =
			"Testauswertung-Reports (*." + EXTENSION_PDF + ")";

	// Help
	public static final String TITLE_HELP = "Handbuch zu TOAST";

}
