/*
 * Supplies the German heading texts for a printed test-run report; most titles end in a newline so
 * the value that follows starts on its own line.
 */
package inputoutput;

/**
 * Interface of the PDF-text-Constants in the TOAST program.
 */
public interface IPdfText {
	String HEAD_TITLE = "TOAST-Testdurchführung";
	String TESTSEQUENCE_TITLE = "Testsequenz:\n";
	String DATE_TITLE = "Datum:\n";
	String START_TITLE = "Beginn:\n";
	String END_TITLE = "Ende:\n";
	/**
	 * Has no newline because DURATION_FORMAT follows it and carries the "(mm:ss)" note and the
	 * line break.
	 */
	String DURATION_TITLE = "Dauer:";
	String DURATION_FORMAT = "(mm:ss)\n";
	String TEST_PERSON_TITLE = "Testperson:\n";
	String PRIORITY_OF_TITLE = "Getestet ab Priorität:\n";
	/**
	 * A value rather than a title, so it has no trailing newline.
	 */
	String PRIORITY_ALL = "Alle";
	String COMMENT_START_TITLE = "Bemerkung zum Start:\n";
	String COMMENT_TITLE = "Bemerkung:\n";
	String SUT_TITLE = "Angaben zum System Under Test (SUT):\n";
	String COMMENT_END_TITLE = "Bemerkung zum Abschluss:\n";
	String AUTOR_TITLE = "Autor:\n";
	String CREATE_DATE_TITLE = "Erstellungsdatum:\n";
	String DESCRIPTION_TITLE = "Beschreibung:\n";
	String INIT_SITUATION_TITLE = "Ausgangssituation:\n";
	String NOTE_TITLE = "Anmerkung:\n";
	String TESTCASE_TITLE = "Testfall:\n";
	String STATUS_TITLE = "Status:\n";
	String ESTIMATED_EXPENSE_TITLE = "Geschätzer Aufwand:\n";
	String PRIORITY_TITLE = "Priorität:\n";
	String USERACTION_TITLE = "Benutzeraktion:\n";
	String EXPECTRESULT_TITLE = "Soll-Resultat:\n";
	String ACTUALRESULT_TITLE = "Ist-Resultat:\n";
	/**
	 * Plural and singular suffixes for a minute count; both end in two newlines to leave a blank
	 * line after the value.
	 */
	String MINUTES = " Minuten\n\n";
	String MINUTE = " Minute\n\n";
	String BRACKET_OPEN = "[";
	String BRACKET_CLOSE = "]";
}
