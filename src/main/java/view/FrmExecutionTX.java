/*
 * Shows and edits the start data of a test execution: tester, start date and time, comment,
 * details on the SUT, and whether to run all test cases or only those from a chosen priority on.
 * setTestExecution loads a TestExecutionCheck into the fields, rebuilds the tester combo box from
 * the given persons and paints the fields whose checks failed red. getFrmExecutionTX writes the
 * field values back into that same check object, so setTestExecution has to run first, since both
 * the check object and the tester combo box are only set there. The two radio buttons enable or
 * disable the priority combo box through actionPerformed, while the two buttons pass their
 * commands to the controller.
 */
package view;

import controller.TestExecutionController;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.text.DateFormatter;

import model.Person;
import model.PersonContainer;
import model.Priority;
import model.TestExecutionCheck;

/**
 * 
 * View zum Starten einer Testausführung
 * 
 * <p>
 * Klasse repräsentiert eine View zum Starten einer Testdurchführung.
 * 
 */
class FrmExecutionTX extends JPanel implements ActionListener, ILabeling,
		ISettings {

	private static final long serialVersionUID = 1L;

	// # Container
	/**
	 * Objekt für die Anzeige einer Testdurchführung.
	 */
	TestExecutionCheck testExecutionCheck;

	// # Labels
	JLabel lblTestexecution = new JLabel("Testdurchführung");
	/**
	 * Each of the next four labels is turned red by setTestExecution when its check fails and back
	 * to black by frmReset.
	 */
	JLabel lblTester = new JLabel("Bearbeiter:");
	JLabel lblCreateDate = new JLabel("Datum:");
	JLabel lblCreateTime = new JLabel("Uhrzeit:");
	JLabel lblComment = new JLabel("Bemerkung:");
	JLabel lblSUTDetails = new JLabel("Angaben zum SUT:");

	// # RadioButtons
	JRadioButton rbtnAllTestCases = new JRadioButton("Alle Testfälle", true);
	/**
	 * Only while this button is selected does getFrmExecutionTX store the chosen priority;
	 * otherwise it stores null.
	 */
	JRadioButton rbtnPriorityOnly = new JRadioButton("Nur ab Priorität");

	// # ButtonGroups für RadioButtons
	ButtonGroup testCaseContainment = new ButtonGroup();

	// # ComboBox
	JComboBox cmbTester;
	/**
	 * Items are the Priority constants in declaration order, so the default index 4 used in
	 * setTestExecution is the fifth constant.
	 */
	JComboBox cmbPriority = new JComboBox<>(Priority.values());

	// # Textfelder
	JFormattedTextField txtCreateDate = new JFormattedTextField(
			new DateFormatter(DATE_FORMAT));
	JFormattedTextField txtCreateTime = new JFormattedTextField(
			new DateFormatter(TIME_FORMAT));
	JTextArea txtComment = new JTextArea();
	JTextArea txtSUTDetails = new JTextArea();

	// # Buttons
	JButton btnNext = new JButton("Weiter");
	JButton btnInterrupt = new JButton("Abbrechen");

	// # ScrollPanes
	JScrollPane scpComment = new JScrollPane(txtComment);
	JScrollPane scpSUTDetails = new JScrollPane(txtSUTDetails);

	// # Border
	/**
	 * red border
	 */
	Border redBorder = BorderFactory.createCompoundBorder(BorderFactory
			.createLineBorder(Color.RED), BorderFactory.createEmptyBorder(0, 2,
			0, 2));
	/**
	 * black border
	 */
	Border blackBorder = BorderFactory.createCompoundBorder(BorderFactory
			.createLineBorder(Color.BLACK), BorderFactory.createEmptyBorder(0,
			2, 0, 2));

	/**
	 * Konstruktor
	 * 
	 * <p>
	 * Initialisiert und fügt Listener hinzu.
	 * 
	 * @param testExecutionController
	 */
	public FrmExecutionTX(TestExecutionController testExecutionController) {

		// With fill NONE the grid gives these fields their preferred size; an equal minimum keeps
		// them from shrinking to a smaller minimum when the panel is too narrow.
		txtCreateDate.setPreferredSize(new Dimension(80, 20));
		txtCreateDate.setMinimumSize(new Dimension(80, 20));
		txtCreateDate.setMaximumSize(new Dimension(80, 20));

		txtCreateTime.setPreferredSize(new Dimension(80, 20));
		txtCreateTime.setMinimumSize(new Dimension(80, 20));
		txtCreateTime.setMaximumSize(new Dimension(80, 20));

		cmbPriority.setPreferredSize(new Dimension(50, 20));
		cmbPriority.setMinimumSize(new Dimension(50, 20));
		cmbPriority.setMaximumSize(new Dimension(50, 20));

		// A zero preferred size means the text never makes the layout grow; both panes get their
		// height only from weighty 1.0, so they share spare height equally.
		scpComment.setPreferredSize(new Dimension(0, 0));
		scpComment.setMinimumSize(new Dimension(0, 0));
		scpComment.setMaximumSize(new Dimension(0, 0));

		scpSUTDetails.setPreferredSize(new Dimension(0, 0));
		scpSUTDetails.setMinimumSize(new Dimension(0, 0));
		scpSUTDetails.setMaximumSize(new Dimension(0, 0));

		// Word wrapping is what lets the horizontal scroll bar be switched off below without
		// cutting off long lines.
		txtComment.setLineWrap(true);
		txtComment.setWrapStyleWord(true);
		txtSUTDetails.setLineWrap(true);
		txtSUTDetails.setWrapStyleWord(true);

		scpComment
				.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scpComment
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scpComment.setAutoscrolls(false);
		scpComment.setBackground(Color.WHITE);

		scpSUTDetails
				.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scpSUTDetails
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scpSUTDetails.setAutoscrolls(false);
		scpSUTDetails.setBackground(Color.WHITE);

		// INPUTVERIFIER
		txtCreateDate.setInputVerifier(new DateInputVerifier());
		txtCreateTime.setInputVerifier(new TimeInputVerifier());

		// buttons listener
		btnNext.addActionListener(testExecutionController);
		// The controller tells this panel's two buttons apart by these action command strings.
		btnNext.setActionCommand("startExecutionFinally");

		btnInterrupt.addActionListener(testExecutionController);
		btnInterrupt.setActionCommand("interruptExecution");

		// Radio buttons listener
		rbtnAllTestCases.addActionListener(this);
		// These commands are compared in actionPerformed below, so both places must use the same
		// strings.
		rbtnAllTestCases.setActionCommand("allTestCases");

		rbtnPriorityOnly.addActionListener(this);
		rbtnPriorityOnly.setActionCommand("priorityOnly");

		Insets insets = new Insets(5, 5, 5, 5);

		// # Set GridBagLayout
		setLayout(new GridBagLayout());

		// # ButtonGroup for RadioButtons
		testCaseContainment.add(rbtnAllTestCases);
		// Grouping makes the two buttons exclusive, so selecting one in code deselects the other,
		// which frmReset and setTestExecution rely on.
		testCaseContainment.add(rbtnPriorityOnly);

		/***** START ***** Adding all Components to Layout *****/

		// # Labels
		lblTestexecution.setFont(new Font("", Font.BOLD, 20));

		// Add Labels

		add(lblTestexecution, new GridBagConstraints(0, 0, 6, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));

		// The 60 pixels of padding widen column 0 for every row, giving the labels below a common
		// minimum width.
		add(lblTester, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 60,
				0));

		add(lblCreateDate, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0));

		add(txtCreateDate, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0));

		add(lblCreateTime, new GridBagConstraints(4, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, insets, 0, 0));

		add(txtCreateTime, new GridBagConstraints(5, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, insets, 0, 0));

		// # Comment
		add(lblComment, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0));

		// The tester combo box spans columns 1 to 3 and the text panes span 1 to 5, which gives
		// columns 2 and 3 their width between date and time.
		add(scpComment, new GridBagConstraints(1, 3, 5, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0, 0));

		// # SUT details
		add(lblSUTDetails, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0));

		add(scpSUTDetails, new GridBagConstraints(1, 4, 5, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0, 0));

		// # RadioButtons and ComboBox Priority
		add(rbtnAllTestCases, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0));

		add(rbtnPriorityOnly, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0));

		add(cmbPriority, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0));

		// # Buttons
		add(btnNext, new GridBagConstraints(4, 7, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, insets, 0, 0));

		add(btnInterrupt, new GridBagConstraints(5, 7, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, insets, 0, 0));

		/***** END ***** Adding all Components to Layout *****/

		// # Set black borders on input fields.
		txtCreateDate.setBorder(blackBorder);
		txtCreateTime.setBorder(blackBorder);
		// The combo box gets a plain line border, not the compound one with inner spacing used for
		// the text fields.
		cmbPriority.setBorder(BorderFactory.createLineBorder(Color.BLACK));
	}

	/**
	 * method setTestExecution
	 * 
	 * <p>
	 * Setzt die View auf die Anfangswerte Änderungen zurück
	 * 
	 * @param testExecutionCheck
	 * @param persons
	 */
	public void setTestExecution(TestExecutionCheck testExecutionCheck,
			PersonContainer persons) {

		this.testExecutionCheck = testExecutionCheck;
		int i = 0;

		// Remove comboBox
		if (cmbTester != null) {
			// Without removing the old box, each call would stack another combo box into the same
			// grid cell.
			remove(cmbTester);
		}

		// Add comboBox
		cmbTester = new JComboBox<>(persons);
		cmbTester.setPreferredSize(new Dimension(170, 20));
		cmbTester.setMinimumSize(new Dimension(170, 20));
		cmbTester.setMaximumSize(new Dimension(170, 20));
		cmbTester.setRenderer(new PersonListRenderer());
		cmbTester.setBorder(BorderFactory.createLineBorder(Color.BLACK));

		// Weight 1.0 with fill NONE lets the column widen while the box keeps its fixed 170-pixel
		// width.
		add(cmbTester, new GridBagConstraints(1, 1, 3, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), 0, 0));

		// Set selected person to combobox
		if (testExecutionCheck.getTester() != null) {
			while (persons.hasNext()) {

				// The loop does not stop at a match, so if two persons share the pid the later one
				// ends up selected.
				if (testExecutionCheck.getTester().getPid() == persons.next()
						.getPid()) {
					cmbTester.setSelectedIndex(i);
				}
				i++;
			}
		} else {
			// Index -1 leaves nothing selected, so getFrmExecutionTX then stores a null tester.
			cmbTester.setSelectedIndex(-1);
		}

		// Mode
		frmReset();

		// frmReset has just selected all test cases and disabled the priority box; a stored
		// priority reverses both below.
		if (testExecutionCheck.getPriority() != null) {

			// Set combo box default value
			for (i = 0; i < cmbPriority.getItemCount(); i++) {
				if (testExecutionCheck.getPriority().equals(
						cmbPriority.getItemAt(i))) {
					// If no item equals the stored priority, the selection left from the previous
					// call stays.
					cmbPriority.setSelectedIndex(i);
					break;
				}
			}

			rbtnPriorityOnly.setSelected(true);
			cmbPriority.setEnabled(true);

		} else {
			// Without a priority, the fifth constant is preselected but stays disabled until the
			// priority radio button is chosen.
			cmbPriority.setSelectedIndex(4);
		}

		// Date
		if (testExecutionCheck.getStartDate() != null) {
			// frmReset does not clear date and time, so without a start date these fields keep
			// what the previous call showed.
			txtCreateDate.setText(DATE_FORMAT.format(testExecutionCheck
					.getStartDate()));

			// Time
			txtCreateTime.setText(TIME_FORMAT.format(testExecutionCheck
					.getStartDate()));
		}

		// Comment
		txtComment.setText(testExecutionCheck.getStartComment());

		// SUT
		txtSUTDetails.setText(testExecutionCheck.getSut());

		// Scroll to position 0 in scrollpanes
		txtComment.setCaretPosition(0);
		// Setting the text moves the caret to the end; caret 0 scrolls both panes back to the
		// first line.
		txtSUTDetails.setCaretPosition(0);

		// Mark fields that are not correct
		// Tester
		if (!testExecutionCheck.isTesterCheck()) {
			// These markings come after frmReset, which set every field to black, so only the
			// failed checks stay red.
			cmbTester.setBorder(BorderFactory.createLineBorder(Color.RED));
			lblTester.setForeground(Color.RED);
		}

		// Start comment
		if (!testExecutionCheck.isStartCommentCheck()) {
			scpComment.setBorder(redBorder);
			lblComment.setForeground(Color.RED);
		}

		// SUT
		if (!testExecutionCheck.isSutCheck()) {
			scpSUTDetails.setBorder(redBorder);
			lblSUTDetails.setForeground(Color.RED);
		}

		// Sequence
		if (!testExecutionCheck.isNotEmptySequenceCheck()) {
			cmbPriority.setBorder(BorderFactory.createLineBorder(Color.RED));
		}

		// Setting the flag back right after showing it means a later call with the same object
		// shows a black priority border unless the flag is set false again in between.
		testExecutionCheck.setNotEmptySequenceCheck(true);
	}

	/**
	 * method getFrmExecutionTX
	 * 
	 * @return testExecutionCheck
	 */
	public TestExecutionCheck getFrmExecutionTX() {

		// This is called before any field is written back into the object.
		testExecutionCheck.resetCheck();

		// Tester
		testExecutionCheck.setTester((Person) cmbTester.getSelectedItem());

		// Priority
		if (rbtnPriorityOnly.isSelected()) {
			// A null priority here is what makes setTestExecution select all test cases the next
			// time it loads this object.
			testExecutionCheck.setPriority((Priority) cmbPriority
					.getSelectedItem());
		} else {
			testExecutionCheck.setPriority(null);
		}

		// Comment
		testExecutionCheck.setStartComment(txtComment.getText());

		// SUT
		testExecutionCheck.setSut(txtSUTDetails.getText());

		// Date
		Date date = null;
		Date time = null;
		DateFormat dateFormat = DATE_FORMAT;
		try {
			// The shown text is parsed instead of the field value, so a failed parse only leaves
			// the date null.
			date = dateFormat.parse(txtCreateDate.getText());
		} catch (ParseException e) {
		}
		dateFormat = TIME_FORMAT;

		try {
			time = dateFormat.parse(txtCreateTime.getText());
			// This is the same date plus time sum as in FrmEndTX. If the date or the time does not
			// parse, the start date keeps its old value.
			if (date != null) {
				date.setTime(date.getTime() + time.getTime() + ZONE_OFFSET);
				testExecutionCheck.setStartDate(date);
			}
		} catch (ParseException e) {
		}
		// The returned object is the same instance given to setTestExecution, now holding the
		// edited values.
		return testExecutionCheck;
	}

	/**
	 * method frmReset
	 * 
	 * <p>
	 * Setzt alle Komponenten der View zurück.
	 */
	private void frmReset() {

		// Comment
		txtComment.setText("");
		// frmReset leaves the date and time fields and the combo box selections untouched.
		scpComment.setBorder(blackBorder);

		// SUT Details
		txtSUTDetails.setText("");
		scpSUTDetails.setBorder(blackBorder);

		// components in failure state
		lblTester.setForeground(Color.BLACK);
		lblComment.setForeground(Color.BLACK);
		lblSUTDetails.setForeground(Color.BLACK);
		// cmbTester is still null until setTestExecution has built it, which is why it calls this
		// method only after creating the box.
		cmbTester.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		// Disabling the priority box matches the all-test-cases button selected at the end of this
		// method.
		cmbPriority.setEnabled(false);
		cmbPriority.setBorder(BorderFactory.createLineBorder(Color.BLACK));

		// radiobutton
		rbtnAllTestCases.setSelected(true);
	}

	/**
	 * method actionPerformed
	 * 
	 * @param event
	 */
	public void actionPerformed(ActionEvent event) {

		// Only the two radio buttons register this panel as listener, so these are the only
		// commands that arrive.
		String command = event.getActionCommand();

		if (command.equals("allTestCases")) {
			cmbPriority.setEnabled(false);
		}

		if (command.equals("priorityOnly")) {
			cmbPriority.setEnabled(true);
		}
	}
}
