/*
 * Checks date fields against their formatter; text that fails to parse is replaced by today's date
 * and rejected.
 */
package view;

import java.text.ParseException;
import java.util.Date;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;

/**
 * Verifier fuer Datumsfelder
 *
 * @see InputVerifier ISettings
 */
class DateInputVerifier extends InputVerifier implements ISettings{

	
	  /**
	   * The input must be a JFormattedTextField. It returns true when the formatter parses the
	   * text, and false when there is no formatter or the text does not parse.
	   */
	  public boolean verify(JComponent input) {
	    JFormattedTextField ftf = (JFormattedTextField) input;
	    JFormattedTextField.AbstractFormatter formatter = ftf.getFormatter();
	    
	    if (formatter != null) {
	      String text = ftf.getText();
	      try {
	        formatter.stringToValue(text);
	        return true;
	      } catch (ParseException pe) {
	    	  Date now = new Date();
	    	  ftf.setText(DATE_FORMAT.format(now));
	    	  return false;
	      }
	    }
	    
	    return false;
	  }

}
