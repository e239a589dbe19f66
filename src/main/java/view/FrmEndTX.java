package view;

import controller.TestExecutionController;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.text.DateFormatter;

import model.TestExecutionCheck;

/**
 * 
 * View zum abschließen einer Testausführung
 * 
 * <p>
 * Klasse repräsentiert eine View zum abschließen einer Testdurchführung.
 * 
 */

class FrmEndTX extends JPanel implements ILabeling, ISettings, FocusListener {

	private static final long serialVersionUID = 1L;

	// # Container
	TestExecutionCheck testExecutionCheck;

	// # Labels
	JLabel lblFinishExecution = new JLabel("Testdurchf\u00fchrung abschlie\u00dfen");
	JLabel lblDate = new JLabel("Datum:");
	JLabel lblTime = new JLabel("Uhrzeit:");
	JLabel lblDuration = new JLabel("Dauer:");
	JLabel lblRemark = new JLabel("Anmerkung:");

	// # Textfelder
	JFormattedTextField txtDate = new JFormattedTextField(new DateFormatter(
			DATE_FORMAT));
	JFormattedTextField txtTime = new JFormattedTextField(new DateFormatter(
			TIME_FORMAT));
	JTextField txtDuration = new JTextField();
	JTextArea txtRemark = new JTextArea();

	// # ScrollPanes
	JScrollPane scpRemark = new JScrollPane(txtRemark);

	// # Buttons
	JButton btnSave = new JButton("Testdurchf\u00fchrung Speichern");
	JButton btnDelete = new JButton("Testdurchf\u00fchrung Verwerfen");

	// # Border
	/**
	 * red border
	 */
	Border redBorder = BorderFactory.createCompoundBorder(BorderFactory
			.createLineBorder(Color.RED), BorderFactory.createEmptyBorder(0, 2,
			0, 0));
	/**
	 * black border
	 */
	Border blackBorder = BorderFactory.createCompoundBorder(BorderFactory
			.createLineBorder(Color.BLACK), BorderFactory.createEmptyBorder(0,
			2, 0, 0));

	// # Panels
	JPanel panelButtons = new JPanel(new GridBagLayout());

	/**
	 * Konstruktor
	 * 
	 * <p>
	 * Nutzt den Controller, um Listener hinzuzufügen.
	 * 
	 * @param testExecutionController
	 */
	public FrmEndTX(TestExecutionController testExecutionController) {

		// ScrollPane Remark
		scpRemark.setPreferredSize(new Dimension(0, 0));
		// A zero size keeps the remark text from growing the pane, so its height comes from ipady
		// 200 and the GridBag weights instead.
		scpRemark.setMinimumSize(new Dimension(0, 0));
		scpRemark.setMaximumSize(new Dimension(0, 0));

		// Date
		txtDate.setPreferredSize(new Dimension(80, 20));
		txtDate.setMinimumSize(new Dimension(80, 20));
		txtDate.setMaximumSize(new Dimension(80, 20));

		// Time
		txtTime.setPreferredSize(new Dimension(80, 20));
		txtTime.setMinimumSize(new Dimension(80, 20));
		txtTime.setMaximumSize(new Dimension(80, 20));

		// Duration
		txtDuration.setPreferredSize(new Dimension(80, 20));
		txtDuration.setMinimumSize(new Dimension(80, 20));
		txtDuration.setMaximumSize(new Dimension(80, 20));
		txtDuration.setEditable(false);

		// Remark
		txtRemark.setLineWrap(true);
		txtRemark.setWrapStyleWord(true);

		// Settings ScrollPanes
		scpRemark
				.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scpRemark
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scpRemark.setAutoscrolls(false);
		scpRemark.setBackground(Color.WHITE);

		// Settings Buttons
		btnSave.addActionListener(testExecutionController);
		// Save and delete share one controller listener, so only the action command tells them
		// apart.
		btnSave.setActionCommand("completeExecutionSave");

		btnDelete.addActionListener(testExecutionController);
		btnDelete.setActionCommand("completeExecutionDelete");

		// add TextFields as FocusListener
		txtDate.addFocusListener(this);
		// Only these two fields register this panel, so focusLost only has to handle them.
		txtTime.addFocusListener(this);

		Insets insets = new Insets(10, 10, 10, 10);

		// # Set GridBagLayout
		setLayout(new GridBagLayout());

		// ## Adding all Components to Layout ##

		// # FinishExecution
		lblFinishExecution.setFont(new Font("", Font.BOLD, 20));

		add(lblFinishExecution, new GridBagConstraints(0, 0, 5, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				insets, 0, 0));

		// # Date
		add(lblDate, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0));

		add(txtDate, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0));

		// # Time
		add(lblTime, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, insets, 0, 0));

		add(txtTime, new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0));

		// This filler takes all extra width (weightx 1.0), which keeps the date and time fields
		// packed on the left.
		add(new JPanel(), new GridBagConstraints(4, 2, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				insets, 0, 0));

		// # Duration
		add(lblDuration, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0));

		add(txtDuration, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0));

		// spacer
		add(new JPanel(), new GridBagConstraints(0, 4, 5, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				insets, 0, 50));

		// # Remark
		add(lblRemark, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0));

		add(scpRemark, new GridBagConstraints(1, 5, 4, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0,
				200));

		// spacer
		add(new JPanel(), new GridBagConstraints(1, 6, 4, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				insets, 0, 50));

		// # Buttons
		panelButtons.add(new JPanel(),
				new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
						GridBagConstraints.SOUTHWEST, GridBagConstraints.VERTICAL,
						insets, 0, 0));

		panelButtons.add(btnSave, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, insets, 0,
				0));

		panelButtons.add(btnDelete, new GridBagConstraints(2, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
				insets, 0, 0));

		add(panelButtons, new GridBagConstraints(0, 7, 6, 1, 1.0, 0.0,
				GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));

		// # Set black borders on input fields.
		txtDate.setBorder(blackBorder);
		txtTime.setBorder(blackBorder);
		txtDuration.setBorder(blackBorder);
		scpRemark.setBorder(blackBorder);
	}

	/**
	 * method setEndTX
	 * 
	 * <p>
	 * Setzt die View auf die Anfangswerte Änderungen zurück und setzt das Datum
	 * sowie die Zeit auf die aktuelle Zeit, falls noch kein Enddatum gesetzt ist.
	 * 
	 * @param testExecutionCheck
	 */
	public void setEndTX(TestExecutionCheck testExecutionCheck) {

		// Precondition: the start date must be set, because the duration below is computed from
		// it.
		this.testExecutionCheck = testExecutionCheck;

		// Setup
		frmReset();
		txtRemark.setText(this.testExecutionCheck.getEndComment());

		// Without an end date the current time is shown. It is not written to the model until
		// getFrmEndTX is called.
		Date dateEnd = this.testExecutionCheck.getEndDate();

		if (this.testExecutionCheck.getEndDate() == null) {
			dateEnd = new Date();
		}

		// Date; as the field's value it is also what a mistyped date goes back to
		txtDate.setValue(dateEnd);

		// Time
		txtTime.setValue(dateEnd);

		// Get String of duration
		Date dateBegin = testExecutionCheck.getStartDate();
		// Whole seconds, truncated. For example, 1 h 30 min 30 s gives 5430.
		long diff = (dateEnd.getTime() - dateBegin.getTime()) / 1000;

		// Set duration String to text Field
		txtDuration.setText(getDiffString(diff));

		// Scroll to position 0 in scrollpanes
		txtRemark.setCaretPosition(0);

		// Check Test Case
		if (!testExecutionCheck.isEndCommentCheck()) {
			// This marking must come after frmReset, which sets the border and label back to
			// black.
			scpRemark.setBorder(redBorder);
			lblRemark.setForeground(Color.RED);
		}
	}

	/**
	 * method getFrmEndTX
	 * 
	 * @return testExecutionCheck
	 */
	public TestExecutionCheck getFrmEndTX() {
		// Reads the end date back into the model held since setEndTX and returns that same object.
		Date date = null;
		Date time = null;
		DateFormat dateFormat = DATE_FORMAT;
		try {
			date = dateFormat.parse(txtDate.getText());
		} catch (ParseException e) {
		}
		dateFormat = TIME_FORMAT;

		// If the date or the time does not parse, the end date in the model keeps its old value.
		try {
			time = dateFormat.parse(txtTime.getText());
			// The time field parses to a Date on the format's base day, so its millisecond value
			// is added to the date. focusLost builds the end date with the same sum, so both
			// places must change together.
			if (date != null) {
				date.setTime(date.getTime() + time.getTime() + ZONE_OFFSET);

				// Set Date
				testExecutionCheck.setEndDate(date);
			}
		} catch (ParseException e) {
		}

		// Remark
		testExecutionCheck.setEndComment(txtRemark.getText());

		return testExecutionCheck;
	}

	/**
	 * method focusGained
	 * 
	 * @param event
	 */
	public void focusGained(FocusEvent event) {
	}

	/**
	 * method focusLost
	 * 
	 * <p>
	 * Berechnet die Dauer neu, wenn Datum oder Uhrzeit verlassen werden.
	 * 
	 * @param event
	 */
	public void focusLost(FocusEvent event) {

		// Recomputes the duration from the current field texts, so editing date or time also
		// re-runs the save/delete enabling in getDiffString.
		Object source = event.getSource();

		if (source instanceof JFormattedTextField) {

			// This repeats the end-date arithmetic of getFrmEndTX without writing anything to the
			// model.
			if (((JFormattedTextField) source == txtDate)
					|| ((JFormattedTextField) source == txtTime)) {

				// Initialize
				Date dateEnd = null;
				Date time = null;

				// End date
				DateFormat dateFormat = DATE_FORMAT;
				try {
					dateEnd = dateFormat.parse(txtDate.getText());
				} catch (ParseException e) {
					// The duration stays; the field then goes back to its last valid date.
					return;
				}
				dateFormat = TIME_FORMAT;

				try {
					time = dateFormat.parse(txtTime.getText());
					dateEnd.setTime(dateEnd.getTime() + time.getTime()
							+ ZONE_OFFSET);
				} catch (ParseException e) {
				}

				// Begin date
				Date dateBegin = testExecutionCheck.getStartDate();

				// Get seconds of difference
				long diff = (dateEnd.getTime() - dateBegin.getTime()) / 1000;

				// Set seconds of difference to Textfield
				txtDuration.setText(getDiffString(diff));
			}
		}
	}

	/**
	 * method getDiffString
	 * 
	 * <p>
	 * Wandelt eine eingehende Zahl in einen String mit der Zeit in HH:MM um Bei
	 * Negativer Zahl wird <0 ausgegeben und bei Zahlen über 24 Stunden >24h
	 * 
	 * @param diff
	 * 
	 * @return diffString
	 */
	private String getDiffString(long diff) {
		// Besides formatting, this sets the save/delete buttons and the duration error marking. A
		// negative duration therefore blocks both buttons.
		String diffString;

		// An end before the start shows "<0" and disables saving and discarding until the times
		// are corrected.
		if (diff < 0) {
			diffString = "<0";
			btnSave.setEnabled(false);
			btnDelete.setEnabled(false);
			txtDuration.setBorder(redBorder);
			lblDuration.setForeground(Color.RED);
		} else {

			btnSave.setEnabled(true);
			btnDelete.setEnabled(true);
			txtDuration.setBorder(blackBorder);
			lblDuration.setForeground(Color.BLACK);

			// calculate minute
			int i = (int) diff % 3600;
			diff -= i;
			// i / 60 is integer division, so leftover seconds are dropped. For example, 59 s shows
			// as "00:00".
			i = Math.round(i / 60);
			int min = i;

			// calculate hour (in seconds)
			i = (int) diff % 86400;
			diff -= i;
			int hours_24 = i;

			// > 24 hours
			if (diff >= 1) {
				diffString = ">24h";
			} else {
				// < 24 hours
				String hours = Integer.toString(hours_24 / 3600);
				String minute = Integer.toString(min);

				// add 0 for digits times
				if (hours_24 / 3600 < 10) {
					hours = "0" + hours;
				}
				if (min < 10) {
					minute = "0" + minute;
				}
				diffString = hours + ":" + minute;
			}
		}
		return diffString;
	}

	/**
	 * method frmReset
	 * 
	 * <p>
	 * Setzt alle Komponenten der View zurück.
	 */
	private void frmReset() {
		// input fields
		txtDuration.setText("");
		// The duration border and the buttons are not reset here. getDiffString sets them on every
		// setEndTX.
		txtRemark.setText("");
		txtTime.setText("");
		txtDate.setText("");

		// components in failure state
		scpRemark.setBorder(blackBorder);
		lblRemark.setForeground(Color.BLACK);
	}
}
