/*
 * Shows one TestSequenceCheck in a form that can be edited: name, a read-only number, description,
 * initial situation, author and creation date. setTestSequence loads a sequence and marks each
 * failed check with a red border and red label. getFrmTestSequenceTP writes the edited values back
 * into that same object. The three buttons forward their action commands to the
 * TestPreparationController, which decides when to read or reset the form. The author combo box
 * does not exist until setTestSequence runs, so that call must come before frmReset or
 * getFrmTestSequenceTP.
 */
package view;

import controller.TestPreparationController;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.text.DateFormatter;

import model.Person;
import model.PersonContainer;
import model.TestSequenceCheck;

class FrmTestSequenceTP extends JPanel implements ILabeling, ISettings {
	private static final long serialVersionUID = 1L;

	/**
	 * The sequence currently shown; getFrmTestSequenceTP changes and returns this same instance
	 * rather than a new one.
	 */
	TestSequenceCheck testSequenceCheck;

	JLabel lblName = new JLabel("Testsequenz:");
	JLabel lblNumber = new JLabel("Nummer:");
	JLabel lblDescription = new JLabel("Beschreibung:");
	JLabel lblInitSituation = new JLabel("Ausgangssituation:");
	JLabel lblAutor = new JLabel("Autor:");
	JLabel lblCreateDate = new JLabel("Erstellungsdatum:");

	JTextField txtName = new JTextField();
	JTextField txtNumber = new JTextField();
	JTextArea txtDescription = new JTextArea();
	JTextArea txtInitSituation = new JTextArea();
	JScrollPane scpDescription = new JScrollPane(txtDescription);
	JScrollPane scpInitSituation = new JScrollPane(txtInitSituation);
	JComboBox cmbAutor;
	/**
	 * Parses and displays text with the shared DATE_FORMAT, so the text written in setTestSequence
	 * and the text parsed in getFrmTestSequenceTP use one format.
	 */
	JFormattedTextField txtCreateDate = new JFormattedTextField(new DateFormatter((DATE_FORMAT)));

	JButton btnSave = new JButton("Übernehmen");
	JButton btnDelete = new JButton("Löschen");
	JButton btnClose = new JButton("Schließen");

	/**
	 * The empty inner border adds 2 pixels on the left so the text does not touch the line;
	 * blackBorder has the same shape, so switching between them does not shift the layout.
	 */
	Border redBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.RED),
			BorderFactory.createEmptyBorder(0, 2, 0, 0));
	Border blackBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.BLACK),
			BorderFactory.createEmptyBorder(0, 2, 0, 0));

	JPanel panelTop = new JPanel();
	JPanel panelCenter = new JPanel();
	JPanel panelBottom = new JPanel();
	JPanel panelLeft = new JPanel();
	JPanel panelButtons = new JPanel();

	/**
	 * Builds a three-row grid: name and number on top, the two text areas in the middle taking all
	 * extra height, and the author, date and buttons at the bottom.
	 */
	public FrmTestSequenceTP(TestPreparationController testPreparationController) {
		// Initialise Elements
		txtNumber.setPreferredSize(new Dimension(40, 20));
		txtNumber.setMinimumSize(new Dimension(40, 20));
		txtNumber.setMaximumSize(new Dimension(40, 20));
		txtNumber.setEditable(false);
		txtNumber.setMargin(new Insets(0, 5, 0, 0));
		txtName.setPreferredSize(new Dimension(200, 20));
		txtName.setMinimumSize(new Dimension(200, 20));
		txtName.setMaximumSize(new Dimension(200, 20));
		txtCreateDate.setPreferredSize(new Dimension(80, 20));
		txtCreateDate.setMinimumSize(new Dimension(80, 20));
		txtCreateDate.setMaximumSize(new Dimension(80, 20));
		// A zero preferred size stops long text from widening or heightening the layout; the
		// weight 1.0 and BOTH fill below then decide how big the scroll panes are.
		scpDescription.setPreferredSize(new Dimension(0, 0));
		scpDescription.setMinimumSize(new Dimension(0, 0));
		scpDescription.setMaximumSize(new Dimension(0, 0));
		scpInitSituation.setPreferredSize(new Dimension(0, 0));
		scpInitSituation.setMinimumSize(new Dimension(0, 0));
		scpInitSituation.setMaximumSize(new Dimension(0, 0));
		txtDescription.setLineWrap(true);
		txtDescription.setWrapStyleWord(true);
		scpDescription.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scpDescription.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scpDescription.setAutoscrolls(false);
		scpDescription.setBackground(Color.WHITE);
		txtInitSituation.setLineWrap(true);
		txtInitSituation.setWrapStyleWord(true);
		scpInitSituation.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scpInitSituation.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scpInitSituation.setAutoscrolls(false);
		scpInitSituation.setBackground(Color.WHITE);
		// The verifier checks the date text when the field loses focus; parse failures are also
		// ignored later when the values are read back.
		txtCreateDate.setInputVerifier(new DateInputVerifier());

		// The controller tells the buttons apart only by these command strings, so they must match
		// what it expects.
		btnSave.addActionListener(testPreparationController);
		btnSave.setActionCommand("saveTestSequence");
		btnClose.addActionListener(testPreparationController);
		btnClose.setActionCommand("closeForm");
		btnDelete.addActionListener(testPreparationController);
		btnDelete.setActionCommand("deleteElement");

		Insets insets = new Insets(5, 5, 5, 5);

		// Arrange Elements (Layout)
		this.setLayout(new GridBagLayout());
		{
			panelTop.setLayout(new GridBagLayout());
			{
				panelTop.add(lblName, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
						GridBagConstraints.NONE, insets, 0, 0));
				panelTop.add(txtName, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
						GridBagConstraints.NONE, insets, 0, 0));
				// An empty panel with weightx 1.0 takes up the spare width, which pushes the
				// number label and field to the right edge.
				panelTop.add(new JPanel(), new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
						GridBagConstraints.HORIZONTAL, insets, 0, 0));
				panelTop.add(lblNumber, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
						GridBagConstraints.NONE, insets, 0, 0));
				panelTop.add(txtNumber, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
						GridBagConstraints.NONE, insets, 0, 0));
			}
			this.add(panelTop, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, insets, 0, 0));
		}
		{
			panelCenter.setLayout(new GridBagLayout());
			{
				panelCenter.add(lblDescription, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
						GridBagConstraints.NONE, insets, 0, 0));
				panelCenter.add(scpDescription, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
						GridBagConstraints.BOTH, insets, 0, 0));
				panelCenter.add(lblInitSituation, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
						GridBagConstraints.NONE, insets, 0, 0));
				panelCenter.add(scpInitSituation, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
						GridBagConstraints.BOTH, insets, 0, 0));
			}
			this.add(panelCenter, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH,
					GridBagConstraints.BOTH, insets, 0, 0));
		}
		{
			panelLeft.setLayout(new GridBagLayout());
			{
				panelLeft.add(lblAutor, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
						GridBagConstraints.HORIZONTAL, insets, 0, 0));
				panelLeft.add(lblCreateDate, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
						GridBagConstraints.NONE, insets, 0, 0));
				panelLeft.add(txtCreateDate, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
						GridBagConstraints.NONE, insets, 0, 0));
			}
			panelButtons.setLayout(new FlowLayout(FlowLayout.RIGHT));
			{
				panelButtons.add(btnSave);
				panelButtons.add(btnDelete);
				panelButtons.add(btnClose);
			}
			panelBottom.setLayout(new GridBagLayout());
			{
				panelBottom.add(panelLeft, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.HORIZONTAL, insets, 0, 0));
				// This filler takes the spare width of row 0, keeping the author and date block at
				// its natural width on the left.
				panelBottom.add(new JPanel(), new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
						GridBagConstraints.HORIZONTAL, insets, 0, 0));
				panelBottom.add(new JPanel(), new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
						GridBagConstraints.HORIZONTAL, insets, 0, 0));
				// Spans all three columns so the right-aligned FlowLayout places the buttons at
				// the far right.
				panelBottom.add(panelButtons, new GridBagConstraints(0, 1, 3, 1, 0.0, 0.0, GridBagConstraints.EAST,
						GridBagConstraints.HORIZONTAL, insets, 0, 0));
			}
			this.add(panelBottom, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, insets, 0, 0));
		}	
	}
	

	/**
	 * Loads a sequence and its author list into the form, then marks each failed check in red.
	 */
	public void setTestSequence(TestSequenceCheck testSequenceCheck, PersonContainer autors) {
		// Set values to elements and refresh them
		this.testSequenceCheck = testSequenceCheck;
		// A new combo box is built on each call, so the previous one must be removed or both would
		// sit in the same grid cell.
		if (cmbAutor != null) {
			panelLeft.remove(cmbAutor);
		}
		cmbAutor = new JComboBox(autors);
		cmbAutor.setPreferredSize(new Dimension(170, 20));
		cmbAutor.setMinimumSize(new Dimension(170, 20));
		cmbAutor.setMaximumSize(new Dimension(170, 20));
		cmbAutor.setRenderer(new PersonListRenderer());
		cmbAutor.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		panelLeft.add(cmbAutor, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 0, 0));
		// Refreshes the panel so the newly added combo box appears without waiting for another
		// layout pass.
		panelLeft.updateUI();
		// Walks the author list with hasNext/next and uses the counter i as the combo index. For
		// example, a pid that matches the third author selects index 2; if several authors match,
		// the last one stays selected.
		if (testSequenceCheck.getAutor() != null) {
			int i = 0;
			while (autors.hasNext()) {
				if(testSequenceCheck.getAutor().getPid() == autors.next().getPid()) {
					cmbAutor.setSelectedIndex(i);
				}
				i++;
			}
			// A pid of 0 clears the selection, whether or not the loop matched something.
			if (testSequenceCheck.getAutor().getPid() == 0) {
				cmbAutor.setSelectedIndex(-1);
			}
		}
		else {
			cmbAutor.setSelectedIndex(-1);
		}
		
		// Must run after the combo box exists, because it changes its border. It must also run
		// before the setText calls below, because it clears every field.
		frmReset();
		txtName.setText(testSequenceCheck.getName());
		// A uin of 0 leaves the number field empty, so an unsaved sequence shows no number.
		if (testSequenceCheck.getUin() != 0) {
			txtNumber.setText(Integer.toString(testSequenceCheck.getUin()));
		}
		txtDescription.setText(testSequenceCheck.getDescription());
		txtInitSituation.setText(testSequenceCheck.getInitSituation());
		if (testSequenceCheck.getCreateDate() != null) {
			txtCreateDate.setText(DATE_FORMAT.format(testSequenceCheck.getCreateDate()));
		}
		// Moves the caret to the start so long texts show from their first line instead of
		// scrolling to the end.
		txtDescription.setCaretPosition(0);
		txtInitSituation.setCaretPosition(0);


		// frmReset has already set every border to black, so only the checks that failed are
		// switched to red here.
		if (testSequenceCheck.isNameCheck() == false) {
			txtName.setBorder(redBorder);
			lblName.setForeground(Color.RED);
		}		
		if (testSequenceCheck.isDescriptionCheck() == false) {
			scpDescription.setBorder(redBorder);
			lblDescription.setForeground(Color.RED);
		}	
		if (testSequenceCheck.isInitSituationCheck() == false) {
			scpInitSituation.setBorder(redBorder);
			lblInitSituation.setForeground(Color.RED);
		}		
		if (testSequenceCheck.isAutorCheck() == false) {
			cmbAutor.setBorder(BorderFactory.createLineBorder(Color.RED));
			lblAutor.setForeground(Color.RED);
		}	
	}
	
	
	/**
	 * Calls resetCheck first, then copies every field back into the loaded sequence and returns
	 * that same object. If the date text cannot be parsed, the ParseException is swallowed and
	 * setCreateDate is not called, so the object keeps the date it had before. The number field is
	 * never read back.
	 */
	public TestSequenceCheck getFrmTestSequenceTP() {
		// Convert elements values to testSequenceCheck-Values
		
		testSequenceCheck.resetCheck();
		
		testSequenceCheck.setName(txtName.getText());
		testSequenceCheck.setDescription(txtDescription.getText());
		testSequenceCheck.setInitSituation(txtInitSituation.getText());
		// With nothing selected, getSelectedItem returns null, so the author becomes null.
		testSequenceCheck.setAutor((Person)cmbAutor.getSelectedItem());
		try {
			testSequenceCheck.setCreateDate(DATE_FORMAT.parse(txtCreateDate.getText()));
		} catch (ParseException e1) {
		}
	
		return testSequenceCheck;
	}
	
	
	/**
	 * Clears every field and sets all borders and labels back to black so no red marks from the
	 * previous sequence remain; it throws a NullPointerException if setTestSequence has not yet
	 * created the combo box.
	 */
	public void frmReset() {
		// Set all elements to black and clear them
		txtName.setBorder(blackBorder);
		txtName.setText("");
		lblName.setForeground(Color.BLACK);
	
		txtNumber.setBorder(blackBorder);
		txtNumber.setText("");
		
		scpDescription.setBorder(blackBorder);
		txtDescription.setText("");
		lblDescription.setForeground(Color.BLACK);

		scpInitSituation.setBorder(blackBorder);
		txtInitSituation.setText("");
		lblInitSituation.setForeground(Color.BLACK);

		// The combo box gets a plain line border without the inner padding, matching the border it
		// gets when it is created.
		cmbAutor.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		lblAutor.setForeground(Color.BLACK);
		
		txtCreateDate.setBorder(blackBorder);
		txtCreateDate.setText("");
	}
	
	
	
}
