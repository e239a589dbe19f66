/*
 * Accepts a formatted text field's input only if its formatter can parse the text. Otherwise the
 * verifier writes the current time in TIME_FORMAT from ISettings and returns false, which keeps
 * focus on the field.
 */
package view;

import java.text.ParseException;
import java.util.Date;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;

/**
 * Diese Klasse prueft eine Zeiteingabe; bei ungueltiger Eingabe wird die
 * aktuelle Uhrzeit eingetragen.
 */
class TimeInputVerifier extends InputVerifier implements ISettings {

	@Override
	public boolean verify(JComponent input) {
		Date date;
		JFormattedTextField ftf = (JFormattedTextField) input;
		JFormattedTextField.AbstractFormatter formatter = ftf.getFormatter();
		if (formatter != null) {
			
			try {
				// The parsed value is discarded; only whether parsing succeeds matters.
				formatter.stringToValue(ftf.getText());
				return true;
			} catch (ParseException e) {
				date = new Date();
				ftf.setText(TIME_FORMAT.format(date));
				return false;
			}
		} else {
			// Without a formatter nothing can be checked, so the input is rejected and the text
			// left unchanged.
			return false;
		}
	}
}
