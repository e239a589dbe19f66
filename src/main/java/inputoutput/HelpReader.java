package inputoutput;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import view.ISettings;

/**
 * Help-Reader for the TOAST program. Reads a help-file from the resources line by line.
 */
public class HelpReader implements ISettings, IErrors {

	/**
	 * Reads the given help-file from the resource folder "/view/help/".
	 * @param fileName The name of the help-file.
	 * @return Returns the read text as String-Array. Every row as new array-value.
	 */
	public String[] readHtml(String fileName) {
		Vector<String> file = new Vector<String>();										// Every line that is read from the file will be added as new element in the vector.
		String[] helpText = null;
		String input = "";
		
		BufferedReader bufferReader = null;
		InputStream helpFileStream = this.getClass().getResourceAsStream("/view/help/"+fileName);		// Opens the file.

		try {
			// A missing resource leaves helpFileStream null, so this constructor throws
			// NullPointerException, which is reported as "file not found" below.
			InputStreamReader inputStreamReader = new InputStreamReader(helpFileStream);
			bufferReader = new BufferedReader(inputStreamReader);
			
			// readLine strips the line terminators, so the stored lines carry no line breaks.
			while ((input = bufferReader.readLine()) != null) {							// Reads the file line by line.
				file.add(input);														// Every line that is read will be added to the vector.
			}
			
		} catch (NullPointerException e) {	
			JOptionPane.showMessageDialog(new JFrame(), ERROR_FILE_NOT_FOUND + "/view/help/"+fileName , ERROR_TITLE, JOptionPane.ERROR_MESSAGE);
			LogWriter.addError(e);
		} catch (FileNotFoundException e) {
			JOptionPane.showMessageDialog(new JFrame(), ERROR_FILE_NOT_FOUND + "/view/help/"+fileName , ERROR_TITLE, JOptionPane.ERROR_MESSAGE);
			LogWriter.addError(e);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(new JFrame(), ERROR_READING_FILE + "/view/help/"+fileName , ERROR_TITLE, JOptionPane.ERROR_MESSAGE);
			LogWriter.addError(e);
		}
		
		// After a caught error this holds only the lines read so far. With a missing file the
		// array is empty, never null.
		helpText = new String[file.size()];
		
		for(int i=0; i<file.size(); i++) {
			helpText[i] = file.get(i);													// Reads all Vector-elements and writes them in the array.
		}

		return helpText;																// Returns the array with all lines.
	}
}
