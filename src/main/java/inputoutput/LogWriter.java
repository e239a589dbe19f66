/*
 * Records failures in two files in the working directory. addError appends a timestamp and the
 * stack frames of any exception to error.log, while addImportError overwrites import.log with the
 * position and message of one SAX parse problem. If addImportError cannot write, it shows a dialog
 * and then logs through addError. If addError cannot write, it only shows a dialog, so a failing
 * log does not recurse.
 */
package inputoutput;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.xml.sax.SAXParseException;

/**
 * Writes the error-message in the specified log-file.
 */
public class LogWriter implements IErrors {
	
	/**
	 * Static writers are recreated on every call and hold only the most recent stream.
	 */
	static FileWriter importWriter = null;
	static FileWriter errorWriter = null;
	static BufferedWriter bufferedErrorWriter = null;
	static BufferedWriter bufferedImportWriter = null;
	
	/**
	 * Writes SAXParseException in the file "import.log".
	 * @param saxException SAXParseExeption.
	 * @param type Description that is written to the file.
	 */
	public static void addImportError(SAXParseException saxException, String type) {
		try {
			// Opened without append, so each call replaces the old contents and import.log keeps
			// only the latest problem.
			importWriter = new FileWriter("import.log");
			bufferedImportWriter = new BufferedWriter(importWriter);
			
			if (bufferedImportWriter != null) {
				bufferedImportWriter.write(type);
				bufferedImportWriter.newLine();

				bufferedImportWriter.write("   Public ID: " + saxException.getPublicId());
				bufferedImportWriter.newLine();
				
				bufferedImportWriter.write("   System ID: " + saxException.getSystemId());
				bufferedImportWriter.newLine();
				
				bufferedImportWriter.write("   Line number: " + saxException.getLineNumber());
				bufferedImportWriter.newLine();
				
				bufferedImportWriter.write("   Column number: " + saxException.getColumnNumber());
				bufferedImportWriter.newLine();
				
				bufferedImportWriter.write("   Message: " + saxException.getMessage());
				bufferedImportWriter.newLine();
				
				bufferedImportWriter.close();
			}
		} catch (IOException e) {
			JOptionPane.showMessageDialog(new JFrame(), ERROR_WRITING_FILE + "import.log", ERROR_TITLE, JOptionPane.ERROR_MESSAGE);
			addError(e);
		}
	}
	
	/**
	 * Appends the stack trace of an Exception to the file "error.log".
	 * @param exception Thrown exception.
	 */
	public static void addError(Exception exception) {
		try {
			// The true flag appends, so entries build up across calls and runs.
			errorWriter = new FileWriter("error.log", true);
			bufferedErrorWriter = new BufferedWriter(errorWriter);
			
			if (bufferedErrorWriter != null) {
				bufferedErrorWriter.write(new Date().toString());
				bufferedErrorWriter.newLine();
				
				// Only the frames are written, not the exception's type or message.
				for(int i=0; i< exception.getStackTrace().length; i++) {
					bufferedErrorWriter.write(exception.getStackTrace()[i].toString());
					bufferedErrorWriter.newLine();
				}
				
				// A blank line separates one entry from the next.
				bufferedErrorWriter.newLine();
				bufferedErrorWriter.close();
			}
		} catch (IOException e) {
			JOptionPane.showMessageDialog(new JFrame(), ERROR_WRITING_FILE + "error.log", ERROR_TITLE, JOptionPane.ERROR_MESSAGE);
		}
	}
}
