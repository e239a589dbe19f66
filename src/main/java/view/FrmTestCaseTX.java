/*
 * Swing panel that shows one test case of a running test sequence and records the tester's verdict
 * on it. setTestCaseTX loads a TestExecutionCheck into the shared fields testExecutionCheck,
 * testCase and testCaseCheck. It fills in the read-only case text, earlier comments, times and red
 * error markers. getFrmTestCaseTX reads the inputs back into a new TestCaseResult, stores it on
 * that same check object and returns it. In between, actionPerformed reacts to the verdict radios
 * and the two OK checkboxes: it stamps the end time, locks or opens the remark field and decides
 * whether Weiter may be pressed.
 */
package view;

import controller.TestExecutionController;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.text.DateFormatter;

import model.Status;
import model.TestCase;
import model.TestCaseCheck;
import model.TestCaseResult;
import model.TestExecutionCheck;

// Testfall-Formular
class FrmTestCaseTX extends JPanel implements ILabeling, ISettings, ActionListener {

	private static final long serialVersionUID = 1L;

	// Hält die zuletzt übergebene TestExecutionCheck
	TestExecutionCheck testExecutionCheck;
	
	
	/**
	 * State of the case being shown, set by setTestCaseTX and used by getFrmTestCaseTX and
	 * actionPerformed; both stay null until setTestCaseTX has run once, so the form must be loaded
	 * before it is read.
	 */
	TestCase testCase;
	TestCaseCheck testCaseCheck;
	
	
	// Definitionen der Steuerelemente
	
		// Titelzeile
		JLabel lblTSName = new JLabel("Testdurchführung:");
		/**
		 * Header row: sequence name on the left and sequence number on the right, both filled by
		 * setTestCaseTX and never editable.
		 */
		JLabel lblTSNumber = new JLabel("Nummer:");
		JTextField txtTSName = new JTextField();
		JTextField txtTSNumber = new JTextField();
		
		// Zwischenkommentare
		JLabel lblCommentInitSituation = new JLabel("Bemerkung zur Ausgangssituation:");
		/**
		 * Captions above the two correction areas in the right column, next to the OK checkboxes.
		 */
		JLabel lblCommentUserAction = new JLabel("Bemerkung zur Benutzeraktion:");
		
		// Titel und Basis
		JLabel lblTestCase = new JLabel("Testfall:");
		JLabel lblNumber = new JLabel("Nummer:");
		JLabel lblDescription = new JLabel("Beschreibung:");
		JLabel lblInitSituation = new JLabel("Ausgangssituation:");
		JLabel lblUserAction = new JLabel("Benutzeraktion:");
		JLabel lblExpectResult = new JLabel("Sollresultat:");
		
		/**
		 * Labels for the tester's inputs: start time, actual result, remark and end time.
		 */
		JLabel lblBegin = new JLabel("Beginn:");
		JLabel lblActualResult = new JLabel("Ist-Resultat:");
		JLabel lblRemark = new JLabel("Anmerkung:");
		JLabel lblEnd = new JLabel("Ende:");
		
		JTextField txtTestCase = new JTextField();
		JTextField txtNumber = new JTextField();
		
		/**
		 * Read-only copies of the test case text; their content comes from testCase in
		 * setTestCaseTX.
		 */
		JTextArea txtDescription = new JTextArea();
		JTextArea txtInitSituation = new JTextArea();
		JTextArea txtUserAction = new JTextArea();
		JTextArea txtExpectResult = new JTextArea();
		
		JScrollPane scpDescription = new JScrollPane(txtDescription);
		JScrollPane scpInitSituation = new JScrollPane(txtInitSituation);
		JScrollPane scpUserAction = new JScrollPane(txtUserAction);
		JScrollPane scpExpectResult = new JScrollPane(txtExpectResult);
		
		// Zeiten
		JFormattedTextField txtBegin = new JFormattedTextField(new DateFormatter(TIME_FORMAT));
		/**
		 * Both time fields parse and format through the shared TIME_FORMAT, so whatever
		 * setTestCaseTX writes into them can be read back by getFrmTestCaseTX with the same
		 * format.
		 */
		JFormattedTextField txtEnd = new JFormattedTextField(new DateFormatter(TIME_FORMAT));
		
		// Korrekturen    
		JTextArea txtInitSituationInput = new JTextArea();
		/**
		 * Tester inputs: corrections to the initial situation and user action, the actual result
		 * and a remark; the remark is only editable while "OK mit Anmerkung" is chosen.
		 */
		JTextArea txtUserActionInput = new JTextArea(); 
		JTextArea txtActualResultInput = new JTextArea();
		JTextArea txtRemark = new JTextArea();
					
		JScrollPane scpInitSituationInput = new JScrollPane(txtInitSituationInput);
		JScrollPane scpUserActionInput = new JScrollPane(txtUserActionInput);
		JScrollPane scpActualResultInput = new JScrollPane(txtActualResultInput);
		JScrollPane scpRemark = new JScrollPane(txtRemark);
		 
 		// checkboxen
		JCheckBox chkInitSituationOk = new JCheckBox("OK");
		/**
		 * Both boxes must be ticked before setNextButton enables Weiter.
		 */
		JCheckBox chkUserActionOk = new JCheckBox("OK");
 
		// Buttons       
		JRadioButton rbnOk = new JRadioButton("OK");
		JRadioButton rbnOkWithRemark = new JRadioButton("OK mit Anmerkung"); 
		JRadioButton rbnNotOk = new JRadioButton("Nicht OK");
		/**
		 * rbnDummy is placed in grpIsOk but never added to a panel; selecting it deselects the
		 * three visible options, which is how frmReset shows "no verdict yet".
		 */
		JRadioButton rbnDummy = new JRadioButton("");
									
		/**
		 * The group allows at most one selected radio, so selecting any one of the four clears the
		 * other three.
		 */
		ButtonGroup grpIsOk = new ButtonGroup();  
													
		JButton btnNext = new JButton("Weiter");
		JButton btnInterrupt = new JButton("Test Abbrechen");
		
		/**
		 * Red marks an input the check object reports as missing, black is the normal frame; both
		 * have a 2 px left padding so text does not touch the line, and each instance is shared by
		 * several components.
		 */
		Border redBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.RED), BorderFactory.createEmptyBorder(0, 2, 0, 0));
		Border blackBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.BLACK), BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		/**
		 * panelTop holds the header rows, panelCenter the texts and inputs, panelRadioButtons the
		 * verdict choices and panelButtons the Interrupt/Next row.
		 */
		JPanel panelTop = new JPanel(new GridBagLayout());
		JPanel panelCenter = new JPanel(new GridBagLayout());
		JPanel panelRadioButtons = new JPanel(new GridBagLayout());
		JPanel panelButtons = new JPanel(new GridBagLayout());

		
		// Konstruktor
		public FrmTestCaseTX(TestExecutionController testExecutionController) {

			// Einstellen der Standardgrössen
			txtTSNumber.setPreferredSize(new Dimension(40,20));
			// Builds and wires the whole form once; no data is shown until setTestCaseTX is
			// called. Preferred, minimum and maximum sizes are set equal for the single-line
			// fields and buttons so GridBagLayout neither stretches nor shrinks them.
			txtTSNumber.setMinimumSize(new Dimension(40,20));
			txtTSNumber.setMaximumSize(new Dimension(40,20));
			txtTSNumber.setEditable(false);
			
			txtTSName.setPreferredSize(new Dimension(200,20));
			txtTSName.setMinimumSize(new Dimension(200,20));
			txtTSName.setMaximumSize(new Dimension(200,20));
			
			txtNumber.setPreferredSize(new Dimension(40,20));
			txtNumber.setMinimumSize(new Dimension(40,20));
			txtNumber.setMaximumSize(new Dimension(40,20));
			txtNumber.setEditable(false);
			
			txtTestCase.setPreferredSize(new Dimension(200,20));
			txtTestCase.setMinimumSize(new Dimension(200,20));
			txtTestCase.setMaximumSize(new Dimension(200,20));
			
			txtBegin.setPreferredSize(new Dimension(100,20));
			txtBegin.setMinimumSize(new Dimension(100,20));
			txtBegin.setMaximumSize(new Dimension(100,20));
	
			txtEnd.setPreferredSize(new Dimension(100,20));
			txtEnd.setMinimumSize(new Dimension(100,20));
			txtEnd.setMaximumSize(new Dimension(100,20));
			
			btnInterrupt.setPreferredSize(new Dimension(140,25));
			btnInterrupt.setMinimumSize(new Dimension(140,25));
			btnInterrupt.setMaximumSize(new Dimension(140,25));

			btnNext.setPreferredSize(new Dimension(80,25));
			btnNext.setMinimumSize(new Dimension(80,25));
			btnNext.setMaximumSize(new Dimension(80,25));

			// Everything taken from the test case or the sequence is display-only; only the
			// correction areas, the time fields and, conditionally, the remark accept input.
			txtDescription.setEditable(false);
			txtInitSituation.setEditable(false);
			txtUserAction.setEditable(false);
			txtExpectResult.setEditable(false);
			txtTestCase.setEditable(false);
			txtNumber.setEditable(false);
			txtTSNumber.setEditable(false);
			txtTSName.setEditable(false);
			
			// The grey 238/238/238 background visually marks read-only areas; txtRemark and
			// actionPerformed reuse the same value when the remark is locked.
			txtInitSituation.setBackground(new Color(238, 238, 238));
			txtUserAction.setBackground(new Color(238, 238, 238));
			txtExpectResult.setBackground(new Color(238, 238, 238));
			txtDescription.setBackground(new Color(238, 238, 238));

			// A zero size in all three directions leaves the scroll panes' height to the layout:
			// with ipady 80 each pane gets at least 0 + 80 px plus insets, and extra space is
			// shared by the weights.
			scpDescription.setPreferredSize(new Dimension(0,0));
			scpDescription.setMinimumSize(new Dimension(0,0));
			scpDescription.setMaximumSize(new Dimension(0,0));
			
			scpInitSituation.setPreferredSize(new Dimension(0,0));
			scpInitSituation.setMinimumSize(new Dimension(0,0));
			scpInitSituation.setMaximumSize(new Dimension(0,0));
			
			scpUserAction.setPreferredSize(new Dimension(0,0));
			scpUserAction.setMinimumSize(new Dimension(0,0));
			scpUserAction.setMaximumSize(new Dimension(0,0));

			scpExpectResult.setPreferredSize(new Dimension(0,0));
			scpExpectResult.setMinimumSize(new Dimension(0,0));
			scpExpectResult.setMaximumSize(new Dimension(0,0));
			
			scpInitSituationInput.setPreferredSize(new Dimension(0,0));
			scpInitSituationInput.setMinimumSize(new Dimension(0,0));
			scpInitSituationInput.setMaximumSize(new Dimension(0,0));

			scpUserActionInput.setPreferredSize(new Dimension(0,0));
			scpUserActionInput.setMinimumSize(new Dimension(0,0));
			scpUserActionInput.setMaximumSize(new Dimension(0,0));

			scpActualResultInput.setPreferredSize(new Dimension(0,0));
			scpActualResultInput.setMinimumSize(new Dimension(0,0));
			scpActualResultInput.setMaximumSize(new Dimension(0,0));

			scpRemark.setPreferredSize(new Dimension(0,0));
			scpRemark.setMinimumSize(new Dimension(0,0));
			scpRemark.setMaximumSize(new Dimension(0,0));
		
			// Word wrapping together with HORIZONTAL_SCROLLBAR_NEVER makes long texts flow down
			// the column width and scroll only vertically.
			txtDescription.setLineWrap(true);
			txtDescription.setWrapStyleWord(true);
			scpDescription.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scpDescription.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			scpDescription.setAutoscrolls(false);
		
			txtInitSituation.setLineWrap(true);
			txtInitSituation.setWrapStyleWord(true);
			scpInitSituation.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scpInitSituation.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			scpInitSituation.setAutoscrolls(false);
			
			txtUserAction.setLineWrap(true);
			txtUserAction.setWrapStyleWord(true);
			scpUserAction.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scpUserAction.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			scpUserAction.setAutoscrolls(false);
		
			txtExpectResult.setLineWrap(true);
			txtExpectResult.setWrapStyleWord(true);
			scpExpectResult.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scpExpectResult.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			scpExpectResult.setAutoscrolls(false);

			txtInitSituationInput.setLineWrap(true);
			txtInitSituationInput.setWrapStyleWord(true);
			scpInitSituationInput.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scpInitSituationInput.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			scpInitSituationInput.setAutoscrolls(false);
			// The input panes get a white background so they stand apart from the grey read-only
			// areas.
			scpInitSituationInput.setBackground(Color.WHITE);

			txtUserActionInput.setLineWrap(true);
			txtUserActionInput.setWrapStyleWord(true);
			scpUserActionInput.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scpUserActionInput.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			scpUserActionInput.setAutoscrolls(false);
			scpUserActionInput.setBackground(Color.WHITE);

			txtActualResultInput.setLineWrap(true);
			txtActualResultInput.setWrapStyleWord(true);
			scpActualResultInput.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scpActualResultInput.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			scpActualResultInput.setAutoscrolls(false);
			scpActualResultInput.setBackground(Color.WHITE);
			
			txtRemark.setLineWrap(true);
			txtRemark.setWrapStyleWord(true);
			scpRemark.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scpRemark.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			scpRemark.setAutoscrolls(false);
			// The remark starts locked; only the "OK mit Anmerkung" branch of actionPerformed
			// unlocks it.
			txtRemark.setEditable(false);
			txtRemark.setBackground(new Color(238, 238, 238));
			
			// InputVerifier für die txtBegin und txtEnd
			txtBegin.setInputVerifier(new TimeInputVerifier());
			// The verifier decides whether focus may leave a time field, which keeps text that
			// TIME_FORMAT cannot parse out of the begin and end fields.
			txtEnd.setInputVerifier(new TimeInputVerifier());

			// Ereignisbehandler für die Benutzeraktionen
			btnNext.addActionListener(testExecutionController);
			// Weiter and Test Abbrechen are handled by the controller, which tells them apart only
			// by these command strings, so they must match what the controller expects.
			btnNext.setActionCommand("nextFromTestCase");
			
			btnInterrupt.addActionListener(testExecutionController);
			btnInterrupt.setActionCommand("interruptExecutionSave");
			
			// The verdict radios and OK checkboxes are handled by this panel's own
			// actionPerformed, which checks for exactly these command strings.
			rbnOk.addActionListener(this);
			rbnOk.setActionCommand("isOk");
			rbnOkWithRemark.addActionListener(this);
			rbnOkWithRemark.setActionCommand("isOkWithRemark");
			rbnNotOk.addActionListener(this);
			rbnNotOk.setActionCommand("isNotOk");
			
			chkInitSituationOk.addActionListener(this);
			chkInitSituationOk.setActionCommand("initSituationOk");
			chkUserActionOk.addActionListener(this);
			chkUserActionOk.setActionCommand("userActionOk");

			// Layout setzen
			Insets insets = new Insets(5, 5, 5, 5);
        
			this.setLayout(new GridBagLayout());
        
			// rbnDummy must be in the same group as the three visible radios, otherwise selecting
			// it would not clear them.
			grpIsOk.add(rbnOk);
			grpIsOk.add(rbnOkWithRemark);
			grpIsOk.add(rbnNotOk); 
			grpIsOk.add(rbnDummy); 
	
			// Steuerelemente dem Panel hinzufügen
			panelTop.add(lblTSName, 	 new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,  GridBagConstraints.NONE,  insets, 0, 0));   
			panelTop.add(txtTSName, 	 new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,  GridBagConstraints.NONE,  insets, 0, 0));   
			// Empty panels with weightx 1 act as springs: they take all spare width so the number
			// fields are pushed to the right edge.
			panelTop.add(new JPanel(),	 new GridBagConstraints(2, 0, 2, 1, 1, 0, GridBagConstraints.NORTHWEST,  GridBagConstraints.HORIZONTAL,  insets, 0, 0));   
			panelTop.add(lblTSNumber, 	 new GridBagConstraints(4, 0, 1, 1, 0, 0, GridBagConstraints.NORTHEAST,  GridBagConstraints.NONE,  insets, 0, 0));
			panelTop.add(txtTSNumber, 	 new GridBagConstraints(5, 0, 1, 1, 0, 0, GridBagConstraints.NORTHEAST,  GridBagConstraints.NONE,  insets, 0, 0));   

			JSeparator sepHorizontalTop = new JSeparator(SwingConstants.HORIZONTAL);
			sepHorizontalTop.setForeground(Color.BLACK);
			// The separator spans all six columns of the header grid and fills it horizontally.
			panelTop.add(sepHorizontalTop,	 new GridBagConstraints(0, 1, 6, 1, 1, 0, GridBagConstraints.NORTHWEST,  GridBagConstraints.HORIZONTAL,  insets, 0, 0));   

			
			
			panelTop.add(lblTestCase, 	 new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,  GridBagConstraints.NONE,  insets, 0, 0));   
			panelTop.add(txtTestCase, 	 new GridBagConstraints(1, 2, 3, 1, 0, 0, GridBagConstraints.NORTHWEST,  GridBagConstraints.NONE,  insets, 0, 0));   
			panelTop.add(new JPanel(),	 new GridBagConstraints(2, 2, 2, 1, 1, 0, GridBagConstraints.NORTHWEST,  GridBagConstraints.HORIZONTAL,  insets, 0, 0));   
			panelTop.add(lblNumber, 	 new GridBagConstraints(4, 2, 1, 1, 0, 0, GridBagConstraints.NORTHEAST,  GridBagConstraints.NONE,  insets, 0, 0));
			panelTop.add(txtNumber, 	 new GridBagConstraints(5, 2, 1, 1, 0, 0, GridBagConstraints.NORTHEAST,  GridBagConstraints.NONE,  insets, 0, 0));   
			
			// The header panel only grows in width (weighty 0), leaving all spare height to
			// panelCenter.
			add(panelTop, 				new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,  GridBagConstraints.HORIZONTAL,  insets, 0, 0));   
			
			panelCenter.add(lblDescription, 	new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,  GridBagConstraints.NONE,  insets, 0, 0));   
			// Left column of panelCenter: labels on even rows and the read-only panes below them
			// on odd rows (rows 0 to 7), each pane with weighty 1 so they share spare height
			// equally.
			panelCenter.add(scpDescription, 	new GridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,  GridBagConstraints.BOTH,  insets, 0, 80));   
			
			
			panelCenter.add(lblBegin,			new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.NORTHEAST,  GridBagConstraints.NONE,  insets, 0, 0));   
			panelCenter.add(txtBegin,			new GridBagConstraints(3, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,  GridBagConstraints.NONE,  insets, 0, 0));   
			panelCenter.add(lblInitSituation, 	new GridBagConstraints(0, 2, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,  GridBagConstraints.HORIZONTAL,  insets, 0, 0));   
			panelCenter.add(scpInitSituation, 	new GridBagConstraints(0, 3, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,  GridBagConstraints.BOTH,  insets, 0, 80));  
			panelCenter.add(lblUserAction, 		new GridBagConstraints(0, 4, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,  GridBagConstraints.HORIZONTAL,  insets, 0, 0));   
			panelCenter.add(scpUserAction, 		new GridBagConstraints(0, 5, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,  GridBagConstraints.BOTH,  insets, 0, 80));   
			panelCenter.add(lblExpectResult, 	new GridBagConstraints(0, 6, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,  GridBagConstraints.HORIZONTAL,  insets, 0, 0));   
			panelCenter.add(scpExpectResult, 	new GridBagConstraints(0, 7, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,  GridBagConstraints.BOTH,  insets, 0, 80));   
			
			JSeparator sepVertical = new JSeparator(SwingConstants.VERTICAL);
			sepVertical.setForeground(Color.BLACK);
			// Column 1 holds a vertical separator spanning rows 2 to 7, dividing the case text on
			// the left from the tester's inputs in columns 2 and 3.
			panelCenter.add(sepVertical, new GridBagConstraints(1, 2, 1, 6, 0, 1, GridBagConstraints.WEST,  GridBagConstraints.VERTICAL,  insets, 0, 0));   

			// Each checkbox spans the label row and the pane row of its correction, so it sits
			// centred beside the pair.
			panelCenter.add(chkInitSituationOk, new GridBagConstraints(2, 2, 1, 2, 0, 0, GridBagConstraints.CENTER,  GridBagConstraints.NONE,  insets, 0, 0));   
			panelCenter.add(lblCommentInitSituation, 	new GridBagConstraints(3, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,  GridBagConstraints.NONE,  insets, 0, 0));   
			panelCenter.add(scpInitSituationInput, 	new GridBagConstraints(3, 3, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,  GridBagConstraints.BOTH,  insets, 0, 80));   
			panelCenter.add(chkUserActionOk, new GridBagConstraints(2, 4, 1, 2, 0, 0, GridBagConstraints.CENTER,  GridBagConstraints.NONE,  insets, 0, 0));   
			panelCenter.add(lblCommentUserAction, 	new GridBagConstraints(3, 4, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,  GridBagConstraints.NONE,  insets, 0, 0));   
			panelCenter.add(scpUserActionInput, 	new GridBagConstraints(3, 5, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,  GridBagConstraints.BOTH,  insets, 0, 80));   
			
			panelCenter.add(lblActualResult, 	new GridBagConstraints(3, 6, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,  GridBagConstraints.NONE,  insets, 0, 0));   
			panelCenter.add(scpActualResultInput, 		new GridBagConstraints(3, 7, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,  GridBagConstraints.BOTH,  insets, 0, 80));   
			
			// An empty full-width row 8 separates the text block from the verdict area below.
			panelCenter.add(new JPanel(),		new GridBagConstraints(0, 8, 4, 1, 1, 0, GridBagConstraints.CENTER,  GridBagConstraints.HORIZONTAL,  insets, 0, 0));   
			
			// Remark and end time sit in columns 2 and 3 from row 9 down, to the right of the
			// radio panel that spans rows 9 to 12 in column 0.
			panelCenter.add(lblRemark, 	new GridBagConstraints(2, 9, 1, 2, 0, 0, GridBagConstraints.NORTHWEST,  GridBagConstraints.NONE,  insets, 0, 0));   
			panelCenter.add(scpRemark, 		new GridBagConstraints(3, 9, 1, 2, 1, 1, GridBagConstraints.NORTHWEST,  GridBagConstraints.BOTH,  insets, 0, 80));   
			panelCenter.add(lblEnd, 	new GridBagConstraints(2, 11, 1, 1, 0, 0, GridBagConstraints.NORTHEAST,  GridBagConstraints.NONE,  insets, 0, 0));   
			panelCenter.add(txtEnd, 	new GridBagConstraints(3, 11, 1, 2, 0, 0, GridBagConstraints.NORTHWEST,  GridBagConstraints.NONE,  insets, 0, 0));   
			
						
			
			// The radios stack in rows 0 to 2; only NOT_OK has a 1 px bottom inset.
			panelRadioButtons.add(rbnOk, new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,  GridBagConstraints.HORIZONTAL,  new Insets(0, 0, 0, 0), 0, 0));
			panelRadioButtons.add(rbnOkWithRemark, new GridBagConstraints(0, 1, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,  GridBagConstraints.HORIZONTAL,  new Insets(0, 0, 0, 0), 0, 0));
			panelRadioButtons.add(rbnNotOk, new GridBagConstraints(0, 2, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,  GridBagConstraints.HORIZONTAL,  new Insets(0, 0, 1, 0), 0, 0));
			// This filler takes the remaining height of the radio panel so the buttons stay at its
			// top.
			panelRadioButtons.add(new JPanel(), new GridBagConstraints(0, 3, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,  GridBagConstraints.BOTH,  new Insets(0, 0, 0, 0), 0, 0));

			panelCenter.add(panelRadioButtons, new GridBagConstraints(0, 9, 1, 4, 1, 0, GridBagConstraints.NORTHWEST,  GridBagConstraints.HORIZONTAL,  insets, 0, 0));

			// The weighted empty cell in column 0 pushes both buttons to the right end of the row.
			panelButtons.add(new JPanel(), 	new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.SOUTHWEST,  GridBagConstraints.VERTICAL,  insets, 0, 0));     
			panelButtons.add(btnInterrupt,  new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.SOUTHWEST,  GridBagConstraints.NONE,  insets, 0, 0));
			panelButtons.add(btnNext,  		new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.SOUTHWEST,  GridBagConstraints.NONE,  insets, 0, 0));     

			// Only panelCenter has weighty 1, so it absorbs all vertical resizing of the form.
			add(panelCenter, new GridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,  GridBagConstraints.BOTH,  insets, 0, 0));
			add(panelButtons, new GridBagConstraints(0, 2, 1, 1, 1, 0, GridBagConstraints.SOUTHWEST,  GridBagConstraints.HORIZONTAL,  insets, 0, 0));
			
			
			// Header fields get a padding-only border so they read like plain text rather than
			// input boxes.
			txtTSName.setBorder(BorderFactory.createEmptyBorder(0, 2, 1, 0));
			txtTSNumber.setBorder(BorderFactory.createEmptyBorder(0, 2, 1, 0));
			txtTestCase.setBorder(BorderFactory.createEmptyBorder(0, 2, 1, 0));
			txtNumber.setBorder(BorderFactory.createEmptyBorder(0, 2, 1, 0));
			txtBegin.setBorder(blackBorder);
			txtEnd.setBorder(blackBorder);
			scpInitSituation.setBorder(blackBorder);
			scpUserAction.setBorder(blackBorder);
			scpExpectResult.setBorder(blackBorder);
			scpInitSituationInput.setBorder(blackBorder);
			scpUserActionInput.setBorder(blackBorder);
			scpDescription.setBorder(blackBorder);

			
			
		}

		/**
		 * Loads one test case into the form. The order matters: the shared fields are set first,
		 * frmReset clears what the previous case left, then text, choices, times and error markers
		 * are filled in. When the check object has no TestCaseCheck yet, a new one is created for
		 * testCase and Weiter is disabled; otherwise Weiter keeps its current state.
		 */
		public void setTestCaseTX(TestExecutionCheck testExecutionCheck) {

			// Übergebene Daten merken
			this.testExecutionCheck = testExecutionCheck;
			// The test base is cast to TestCase without a check, so only executions whose test
			// base is a TestCase may be passed here.
			testCase = (TestCase) testExecutionCheck.getTestBase();
			testCaseCheck = testExecutionCheck.getTestCaseCheck();
			if (testCaseCheck == null) {
				testCaseCheck = new TestCaseCheck(testCase);
				btnNext.setEnabled(false);
			}

			// Dem Panel die Daten der Testsequenz übergeben
			frmReset();
			
			// Header fields show the sequence number and name, then the case name and number.
			txtTSNumber.setText(Integer.toString(testExecutionCheck.getTestSequence().getUin()));
			txtTSName.setText(testExecutionCheck.getTestSequence().getName());
			txtTestCase.setText(testCase.getName());
			txtNumber.setText(Integer.toString(testCase.getUin()));
			
			txtDescription.setText(testCase.getDescription());
			txtInitSituation.setText(testCase.getInitSituation());
			txtUserAction.setText(testCase.getUserAction());
			txtExpectResult.setText(testCase.getExpectResult());
		   
			chkInitSituationOk.setSelected(testCaseCheck.isInitSituationOkCheck());
			chkUserActionOk.setSelected(testCaseCheck.isUserActionOkCheck());
			
			// The verdict is restored from the TestCaseResult held by testCase. Calling
			// setSelected does not fire an ActionEvent, so actionPerformed does not run here and
			// the end time and remark lock are not touched by this step.
			if (testCase.getResult() != null) {
				Status status = testCase.getResult().getStatus();
				if (status == Status.OK) {rbnOk.setSelected(true);} 
				else if (status == Status.OK_COMMENT) {rbnOkWithRemark.setSelected(true);} 
				else if (status == Status.NOT_OK) {rbnNotOk.setSelected(true);} 
			} else {
				// Without a stored result the remark is locked, greyed and emptied;
				// setBackground(null) lets the remark pane take its parent's background again.
				txtRemark.setEditable(false);
				txtRemark.setBackground(new Color(238, 238, 238));
				scpRemark.setBackground(null);
				txtRemark.setText("");
			}
			
			// Jetzt die Korrekturdaten setzen
			TestCaseResult testCaseResult = testCase.getResult();
			// Earlier inputs from the stored result are written over the blanks left by frmReset;
			// without a result the fields stay empty.
			if (testCaseResult != null) {
				txtInitSituationInput.setText(testCaseResult.getCommentInitSituation());
				txtUserActionInput.setText(testCaseResult.getCommentUserAction());
				txtActualResultInput.setText(testCaseResult.getActualResult());
				txtRemark.setText(testCaseResult.getComment());
			} 
			
			// Zeit
			if (testCaseCheck.getResult() == null) {
				Date startCreateTime = new Date();
				txtBegin.setText(TIME_FORMAT.format(startCreateTime));
			} else {
				Date date = testCaseCheck.getResult().getBeginDate();
				txtBegin.setText(date == null ? "" : TIME_FORMAT.format(date));
				date = testCaseCheck.getResult().getEndDate();
				txtEnd.setText(date == null ? "" : TIME_FORMAT.format(date));
			}
			
			// The caret is moved to the start so each text area shows its top after setText.
			txtDescription.setCaretPosition(0);
			txtInitSituation.setCaretPosition(0);
			txtUserAction.setCaretPosition(0);
			txtExpectResult.setCaretPosition(0);
			txtInitSituationInput.setCaretPosition(0);
			txtUserActionInput.setCaretPosition(0);
			txtActualResultInput.setCaretPosition(0);
			txtRemark.setCaretPosition(0);

			// A red frame and red label mark the actual result, or the remark, when the check
			// object reports it as not satisfied; frmReset restored black first, so red always
			// reflects the current case only.
			if (!testCaseCheck.isActualResultCheck()) {
				scpActualResultInput.setBorder(redBorder);
				lblActualResult.setForeground(Color.RED);
			}
			
			if (!testCaseCheck.isCommentCheck()) {
				scpRemark.setBorder(redBorder);
				lblRemark.setForeground(Color.RED);
			}
		}

		
		// Programm liest die eingetragenen Daten von dem Formular
		public TestExecutionCheck getFrmTestCaseTX() {
			// Collects the inputs into a fresh TestCaseResult, stores it in testCaseCheck and that
			// check in testExecutionCheck, and returns the same object passed to setTestCaseTX. It
			// needs setTestCaseTX to have run first, since testCaseCheck is used without a null
			// check.
			TestCaseResult testCaseResult = new TestCaseResult();
			testCaseCheck.resetCheck();
			
			testCaseResult.setCommentInitSituation(txtInitSituationInput.getText());
			testCaseResult.setCommentUserAction(txtUserActionInput.getText());
			testCaseResult.setActualResult(txtActualResultInput.getText());
			testCaseResult.setComment(txtRemark.getText());
			testCaseCheck.setInitSituationOkCheck(chkInitSituationOk.isSelected());
			testCaseCheck.setUserActionOkCheck(chkUserActionOk.isSelected());

			// With only the hidden dummy selected, no status is set and the result keeps whatever
			// default TestCaseResult has.
			if (rbnOk.isSelected())  {
				testCaseResult.setStatus(Status.OK);
			} else if (rbnOkWithRemark.isSelected())  {
				testCaseResult.setStatus(Status.OK_COMMENT);
			} else if (rbnNotOk.isSelected())  {
				testCaseResult.setStatus(Status.NOT_OK);
			}
		
			// Heutiges Datum um Mitternacht als Basis für die eingegebenen Uhrzeiten
			GregorianCalendar now = new GregorianCalendar();
			now.set(Calendar.HOUR_OF_DAY, 0);
			now.set(Calendar.MINUTE, 0);
			now.set(Calendar.SECOND, 0);
			now.set(Calendar.MILLISECOND, 0);
			
			Date time = null;
			DateFormat dateFormat = TIME_FORMAT;
			try {
				// The parsed time-of-day millis, today's midnight millis and ZONE_OFFSET are added
				// up. For example, if parse returns 32 400 000 ms (9 h) and midnight is M, the
				// stored date is M + 32 400 000 + ZONE_OFFSET. Empty or unparsable text raises
				// ParseException, which is ignored, leaving the begin date unset.
				time = dateFormat.parse(txtBegin.getText());
				time.setTime(time.getTime() + now.getTimeInMillis() + ZONE_OFFSET);
				testCaseResult.setBeginDate(time);
			} catch (ParseException e) {}
			
			// Jetzt noch die Endzeit konvertieren 
			dateFormat = TIME_FORMAT;
			try {
				// The end time goes through the same sum; an empty end field, which is the case
				// before any verdict was chosen, leaves the end date unset.
				time = dateFormat.parse(txtEnd.getText());
				time.setTime(time.getTime() + now.getTimeInMillis() + ZONE_OFFSET);
				testCaseResult.setEndDate(time);
			} catch (ParseException e) {}
			
			// The result replaces whatever result testCaseCheck held before, and the check object
			// handed back is the caller's own instance, now changed.
			testCaseCheck.setResult(testCaseResult);
			testExecutionCheck.setTestCaseCheck(testCaseCheck);
			return testExecutionCheck;
		}

		// Ereignis: Button wurde betätigt
		public void actionPerformed(ActionEvent event) {
			// Handles only the radio and checkbox commands. Each verdict click stamps txtEnd with
			// the current time, so choosing again overwrites the earlier end time.
			String command = event.getActionCommand();
			if (command.equals("isOk")) {
				Date endCreateTime = new Date();
				txtEnd.setText(TIME_FORMAT.format(endCreateTime));
				// Plain OK needs no remark: the field is locked, cleared and any red marker
				// removed.
				txtRemark.setEditable(false);
				txtRemark.setBackground(new Color(238, 238, 238));
				scpRemark.setBackground(null);
				txtRemark.setText("");
				lblRemark.setForeground(Color.BLACK);
				scpRemark.setBorder(blackBorder);
				setNextButton();
			}   
			if (command.equals("isOkWithRemark")) {
				Date endCreateTime = new Date();
				// Unlocks the remark without clearing it and shows the red marker again if the
				// check object still reports the remark as missing.
				txtRemark.setEditable(true);
				txtRemark.setBackground(Color.WHITE);
				scpRemark.setBackground(Color.WHITE);
				txtEnd.setText(TIME_FORMAT.format(endCreateTime));
				if (!testCaseCheck.isCommentCheck()) {
					scpRemark.setBorder(redBorder);
					lblRemark.setForeground(Color.RED);
				}
				setNextButton();
			}
			if (command.equals("isNotOk")) { 
				Date endCreateTime = new Date();
				// Not OK also locks and clears the remark and resets its marker to black.
				txtRemark.setEditable(false);
				txtRemark.setBackground(new Color(238, 238, 238));
				txtEnd.setText(TIME_FORMAT.format(endCreateTime));
				txtRemark.setEditable(false);
				txtRemark.setBackground(new Color(238, 238, 238));
				scpRemark.setBackground(null);
				txtRemark.setText("");
				scpRemark.setBorder(blackBorder);
				lblRemark.setForeground(Color.BLACK);
				setNextButton();
			}
			// Ticking or unticking an OK box only re-evaluates Weiter.
			if (command.equals("initSituationOk")) {
				setNextButton();
			}
			if (command.equals("userActionOk")) {
				setNextButton();
			}

		}

		/**
		 * Returns the input part of the form to its empty state between cases: texts blank, no
		 * verdict, boxes unticked, markers black. txtBegin is left alone because setTestCaseTX
		 * always writes it afterwards.
		 */
		private void frmReset() {
			
			txtInitSituationInput.setText("");
			txtUserActionInput.setText("");
			txtActualResultInput.setText("");
			txtRemark.setText("");
			txtEnd.setText("");

			// Selecting the hidden dummy is the only way to clear the visible radios, because a
			// ButtonGroup does not allow deselecting its current choice.
			rbnDummy.setSelected(true);
			
			chkInitSituationOk.setSelected(false);
			chkUserActionOk.setSelected(false);
		
			scpActualResultInput.setBorder(blackBorder);
			scpRemark.setBorder(blackBorder);
			lblActualResult.setForeground(Color.BLACK);
			lblRemark.setForeground(Color.BLACK);
		}
		
		/**
		 * Enables Weiter only when a visible verdict is chosen and both OK boxes are ticked. For
		 * example, OK chosen with only the initial-situation box ticked gives true && false, so
		 * Weiter stays disabled.
		 */
		private void setNextButton() {
			// setzt den Weiter Button nur auf enabled, wenn alle Felder checked wurden
			boolean radio = rbnOk.isSelected() || rbnOkWithRemark.isSelected() || rbnNotOk.isSelected();
			boolean check = chkInitSituationOk.isSelected() && chkUserActionOk.isSelected();
			btnNext.setEnabled(radio && check);
		}
		
		
	}
