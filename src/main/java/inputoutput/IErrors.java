/*
 * Holds the error texts shared by the input/output classes. Each prefix that ends in a space gets
 * a file path appended directly, as HelpReader and LogWriter do.
 */
package inputoutput;

import view.ISettings;

/**
 * Interface of the Error constants in the TOAST program.
 */
public interface IErrors extends ISettings{
	/**
	 * Severity labels, each ending in a colon so it can stand as a heading line.
	 */
	String IMPORT_ERROR_TYPE_ERROR = "Error:";
	String IMPORT_ERROR_TYPE_FATALERROR = "Fatal Error:";
	String IMPORT_ERROR_TYPE_WARNING = "Warning:";
	String ERROR_TITLE = "Fehler!";
	String ERROR_WRITING_FILE = "Folgende Datei konnte nicht geschrieben werden: ";
	String ERROR_FILE_NOT_FOUND = "Folgende Datei wurde nicht gefunden: ";
	String ERROR_READING_FILE = "Folgende Datei konnte nicht gelesen werden: ";
	String ERROR_PDF_DOCUMENT = "Fehler bei der Erstellung des PDF-Dokuments.";
	String ERROR_XML_DOCUMENT = "Fehler bei der Erstellung des XML-Dokuments.";
	/**
	 * This message points to error.log, which addError appends to; the next points to import.log,
	 * which addImportError writes.
	 */
	String ERROR_XML_IMPORT= "Fehler beim Einlesen des XML-Dokuments. Siehe error.log";
	String ERROR_PARSE_XML_IMPORT = "Fehler beim Einlesen des XML-Dokuments. Siehe import.log";
	String ERROR_OTHER = "Ein Fehler ist aufgetreten.";
}
