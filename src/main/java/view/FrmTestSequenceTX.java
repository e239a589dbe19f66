/*
 * Shows one test sequence of a running test execution and collects the user's verdict on it:
 * whether the initial situation is OK, plus a free-text remark. The constructor builds a fixed
 * grid of read-only fields, text panes and two buttons, and passes the Next and Interrupt events
 * to the controller. setTestSequenceTX resets the form, keeps the given TestExecutionCheck and
 * fills the fields from it. The OK checkbox is handled by this panel's own actionPerformed, which
 * enables or disables Next. getFrmTestSequenceTX writes the remark and checkbox state back into
 * the stored check, so it must only be called after setTestSequenceTX has stored one, because the
 * field starts out null.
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

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import model.TestExecutionCheck;
import model.TestSequence;
import model.TestSequenceCheck;
import model.TestSequenceResult;

/**
 * GUI für den Testprozess. TX Maske für die ausgewählte Testsequenz.
 */
class FrmTestSequenceTX extends JPanel implements ILabeling, ISettings, ActionListener {  
	private static final long serialVersionUID = 1L;
		
	//Objekte	
	TestExecutionCheck testExecutionCheck;
		
	//GUI Elemente
	JLabel lblTSName 			= new JLabel("Testdurchführung:");
	JLabel lblTSNumber 			= new JLabel("Nummer:");
	JTextField txtTSName 		= new JTextField();
	JTextField txtTSNumber 		= new JTextField();
	
	JLabel lblDescription 		= new JLabel("Beschreibung:");
	JLabel lblTestSequence 		= new JLabel("Testsequenz:");
	JLabel lblNumber 			= new JLabel("Nummer:");
	JLabel lblInitSituation 	= new JLabel("Ausgangssituation:");
	JLabel lblRemark 			= new JLabel("Anmerkung:");				
	
	JTextField txtNumber 		= new JTextField();
	JTextField txtTestSequence 	= new JTextField();
	
	JTextArea 	txtDescription 		= new JTextArea();
	JTextArea 	txtInitSituation 	= new JTextArea(); 

	JTextArea 	txtRemark 				= new JTextArea();
	
	JScrollPane scpDescription 	= new JScrollPane(txtDescription);
	JScrollPane scpInitSituation 	= new JScrollPane(txtInitSituation);
	
	JScrollPane scpRemark 			= new JScrollPane(txtRemark);
	
	/**
	 * Starts ticked, but frmReset clears it on every setTestSequenceTX, so each shown sequence
	 * starts unconfirmed.
	 */
	JCheckBox 	chkInitSituationOk = new JCheckBox("OK", true); 
	JButton 	btnInterrupt   		= new JButton("Abbrechen");
	JButton 	btnNext			   	= new JButton("Weiter");
	
	//Hilfs-Objekte
	Border redBorder 	 	= BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.RED),
        													BorderFactory.createEmptyBorder(0, 2, 0, 0));
	/**
	 * A black line plus 2 px of empty space on the left, so text does not touch the line; used on
	 * the initial-situation pane here and on the remark and description panes in frmReset.
	 */
	Border blackBorder 		= BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.BLACK),
																BorderFactory.createEmptyBorder(0, 2, 0, 0));
	
	/**
	 * These are stacked in rows 0, 1 and 3 of this panel's grid, with a filler panel in row 2.
	 */
	JPanel panelTop 		= new JPanel(new GridBagLayout());
	JPanel panelCenter		= new JPanel(new GridBagLayout());
	JPanel panelButtons 	= new JPanel(new GridBagLayout());
	
	
   /**
	*  Konstruktor
	*  
	*  @task Erzeugt und positioniert alle GUI Elemente und übergibt die <code>actionCommands</code> an den Controller.
	*/  		   
	public FrmTestSequenceTX(TestExecutionController testExecutionController) { 	
		//TextFields
		txtTSNumber.setPreferredSize(new Dimension(40, 20)); 		txtTSName.setPreferredSize(new Dimension(200, 20)); 		
		// Preferred, minimum and maximum are set to the same value (40x20 or 200x20), so the
		// fields keep that size under GridBagLayout with fill NONE.
		txtTSNumber.setMinimumSize(new Dimension(40, 20));			txtTSName.setMinimumSize(new Dimension(200, 20));
		txtTSNumber.setMaximumSize(new Dimension(40, 20));			txtTSName.setMaximumSize(new Dimension(200, 20));
		
		txtNumber.setPreferredSize(new Dimension(40, 20));			txtTestSequence.setPreferredSize(new Dimension(200, 20));
		txtNumber.setMinimumSize(new Dimension(40, 20)); 			txtTestSequence.setMinimumSize(new Dimension(200, 20));
		txtNumber.setMaximumSize(new Dimension(40, 20)); 			txtTestSequence.setMaximumSize(new Dimension(200, 20));
				
		// Display-only fields; txtRemark is the pane whose text is read back in
		// getFrmTestSequenceTX.
		txtNumber.setEditable(false); 								txtTestSequence.setEditable(false);

		
		txtInitSituation.setEditable(false); 						txtTSNumber.setEditable(false);		
		txtTSName.setEditable(false); 	
		// Grey 238,238,238 sets the initial-situation and description areas apart from the white
		// remark pane.
		txtInitSituation.setBackground(new Color(238, 238, 238));
		txtDescription.setBackground(new Color(238, 238, 238));;
		
	
		//Größen der ScrollPanes

		
		scpDescription.setPreferredSize(new Dimension(0, 0)) ; 		scpInitSituation.setPreferredSize(new Dimension(0, 0)); 	
		// All three panes get a size of 0x0, so their size comes only from GridBag weights and
		// ipad, not from how long their text is.
		scpDescription.setMinimumSize(new Dimension(0, 0));
		scpDescription.setMaximumSize(new Dimension(0, 0));			scpInitSituation.setPreferredSize(new Dimension(0, 0));		
		scpInitSituation.setMinimumSize(new Dimension(0, 0));
		scpInitSituation.setMaximumSize(new Dimension(0, 0));	
		scpRemark.setPreferredSize(new Dimension(0, 0));
		scpRemark.setMinimumSize(new Dimension(0, 0)); 		
		scpRemark.setMaximumSize(new Dimension(0, 0));
				
		
		//TextAreas
		txtDescription.setLineWrap(true);   						txtInitSituation.setLineWrap(true);  
        // Word wrapping together with HORIZONTAL_SCROLLBAR_NEVER makes long text wrap and scroll
        // only vertically.
        txtDescription.setWrapStyleWord(true);						txtInitSituation.setWrapStyleWord(true);

		txtRemark.setLineWrap(true);   										
		txtRemark.setWrapStyleWord(true);

		//ScrollPanes

		
		scpDescription.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scpDescription.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scpDescription.setAutoscrolls(false);							
		
		scpInitSituation.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scpInitSituation.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scpInitSituation.setAutoscrolls(false);

		scpRemark.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scpRemark.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scpRemark.setAutoscrolls(false);		
		scpRemark.setBackground(Color.WHITE);
				
		//Buttons
		btnNext.addActionListener(testExecutionController);
		// The controller receives both button events; these command strings are what it gets back
		// from getActionCommand, so they have to match what it expects.
		btnNext.setActionCommand("nextFromTestSequence");
		
		btnInterrupt.addActionListener(testExecutionController);
		btnInterrupt.setActionCommand("interruptExecutionSave");
		
		// The checkbox goes to this panel, not to the controller, because it only changes Next's
		// enabled state.
		chkInitSituationOk.addActionListener(this);
		chkInitSituationOk.setActionCommand("initSituationOk");	
		
		// One Insets of 5 px on each side is shared by every constraint below.
		Insets insets = new Insets(5, 5, 5, 5);	    
	    
		this.setLayout(new GridBagLayout()); 
	    		
		//panelTop initialisieren
		panelTop.add(lblTSName       ,new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0)); 
	    panelTop.add(txtTSName ,new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0));

	    // A filler with weightx 1 and horizontal fill takes up spare width, which pushes the
	    // number label and field to the right edge.
	    panelTop.add(new JPanel(),new GridBagConstraints(2, 0, 2, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
	    
	    panelTop.add(lblTSNumber   ,new GridBagConstraints(4, 0, 1, 1, 0, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, insets, 0, 0));
	    panelTop.add(txtTSNumber ,new GridBagConstraints(5, 0, 1, 1, 0, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, insets, 0, 0));
	    
	    JSeparator sepHorizontalTop = new JSeparator(SwingConstants.HORIZONTAL);
	    sepHorizontalTop.setForeground(Color.BLACK);
	    // Spans all six columns (gridwidth 6) as a divider between the execution row and the
	    // sequence row.
	    panelTop.add(sepHorizontalTop       ,new GridBagConstraints(0, 1, 6, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
	    
	    panelTop.add(lblTestSequence       ,new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0)); 
	    // gridwidth 3 gives the sequence name columns 1 to 3.
	    panelTop.add(txtTestSequence  ,new GridBagConstraints(1, 2, 3, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0));

	    panelTop.add(new JPanel(),new GridBagConstraints(2, 2, 2, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
	    
	    panelTop.add(lblNumber       ,new GridBagConstraints(4, 2, 1, 1, 0, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, insets, 0, 0));
	    panelTop.add(txtNumber          ,new GridBagConstraints(5, 2, 1, 1, 0, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, insets, 0, 0));

	    // weightx 1 and weighty 0: full width but fixed height.
	    this.add(panelTop ,new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
	    
	    
	    //panelCenter initialisieren
	    panelCenter.add(lblDescription     ,new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0)); 	    
	    // ipady 20 gives the description pane a minimum height of 20 px, since its own preferred
	    // size is 0.
	    panelCenter.add(scpDescription ,new GridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0, 20));
	    
	    panelCenter.add(lblInitSituation       ,new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0));
	    // Both panes have weighty 1, so they share the extra height of panelCenter evenly.
	    panelCenter.add(scpInitSituation ,new GridBagConstraints(0, 3, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0, 0));
	    
	    JSeparator sepVertical = new JSeparator(SwingConstants.VERTICAL);	    
	    sepVertical.setForeground(Color.BLACK);
	    // gridheight 3 covers rows 2 to 4 in column 1, between the initial situation and the
	    // checkbox and remark.
	    panelCenter.add(sepVertical,new GridBagConstraints(1, 2, 1, 3, 0, 1, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, insets, 0, 0));
	    
	    
	    // Column 2 of the same row as the remark label, so the OK box sits between the separator
	    // and the remark.
	    panelCenter.add(chkInitSituationOk,new GridBagConstraints(2, 2, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, insets, 0, 0)); 

	    panelCenter.add(lblRemark      ,new GridBagConstraints(3, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0)); 
	    // ipadx 100 keeps the remark pane at least 100 px wide despite its 0 preferred size.
	    panelCenter.add(scpRemark,new GridBagConstraints(3, 3, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 100, 0));
	    

	    // weighty 1 here and on the filler in row 2 splits spare height evenly between the content
	    // and empty space.
	    this.add(panelCenter,new GridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0, 0));
	    
	    this.add(new JPanel(),new GridBagConstraints(0, 2, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0, 0));
	    
	    //panelButtons
	    panelButtons.add(new JPanel(), new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.SOUTHWEST, GridBagConstraints.VERTICAL, insets, 0, 0));
	    // The column-0 filler has weightx 1, so Abbrechen and then Weiter sit together at the
	    // right end.
	    panelButtons.add(btnInterrupt, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, insets, 0, 0));
	    panelButtons.add(btnNext,      new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, insets, 0, 0));
	    // weighty 0 keeps the button row at its natural height at the bottom.
	    this.add(panelButtons,         new GridBagConstraints(0, 3, 1, 1, 1, 0, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
	   
		    
	    
		//Rahmen 
	    txtTSNumber.setBorder(BorderFactory.createEmptyBorder(0, 2, 1, 0));				txtTSName.setBorder(BorderFactory.createEmptyBorder(0, 2, 1, 0));
	    // Empty borders in place of the default field borders leave 2 px on the left and 1 px
	    // below, and draw no line.
	    txtNumber.setBorder(BorderFactory.createEmptyBorder(0, 2, 1, 0)); 				txtTestSequence.setBorder(BorderFactory.createEmptyBorder(0, 2, 1, 0));
	    // The other two panes get this border in frmReset on each display.
	    scpInitSituation.setBorder(blackBorder);
	}
	
	
   /**
	*  Anzeige der Testsequenz im TX-Frame
	*  
	*  @param testExecutionCheck wird an das entsprechende Panel übergeben und dort dargestellt.
	*/
	public void setTestSequenceTX(TestExecutionCheck testExecutionCheck) {		
		// Runs first, so the remark, checkbox and Next state from a previously shown sequence
		// don't carry over; Next stays disabled until OK is ticked.
		frmReset();

		// Kept for getFrmTestSequenceTX; its getTestBase() must return a TestSequence, because the
		// cast below throws otherwise.
		this.testExecutionCheck = testExecutionCheck;
		
		//Referenz zum aktuellen Test
		TestSequence testSequence = (TestSequence) testExecutionCheck.getTestBase();
		
		//Check erzeugen und referenz auf das Objekt übergeben
		TestSequenceCheck testSequenceCheck = testExecutionCheck.getTestSequenceCheck();
		// Created once per execution check; when this sequence is shown again, the existing check
		// is reused and only the form fields are reset.
		if (testSequenceCheck == null) {
			testSequenceCheck = new TestSequenceCheck(testSequence);
			testExecutionCheck.setTestSequenceCheck(testSequenceCheck);
		}
		
		//Führende Testdurchführung
		txtTSNumber.setText(Integer.toString(testExecutionCheck.getTestSequence().getUin()));
		// The top row shows the execution's own test sequence (getTestSequence), while the fields
		// below show the selected test base, which can be a different sequence.
		txtTSName.setText(testExecutionCheck.getTestSequence().getName());
		
		//ausgewählte Testsequenz
		txtNumber.setText(Integer.toString(testSequence.getUin()));
		txtTestSequence.setText(testSequence.getName());
		
		//Ausgangssituation, Beschreibung
		txtInitSituation.setText(testSequence.getInitSituation());
		txtDescription.setText(testSequence.getDescription());

		//CaretPosition setzen
		txtInitSituation.setCaretPosition(0);
		// After setText, the caret goes back to 0 so each pane shows the start of its text.
		txtRemark.setCaretPosition(0);
		txtDescription.setCaretPosition(0);
		
	}

   /**
	*  Gibt das Objekt mit den Änderungen des Anwenders zurück
	*  
	*  @return testExecutionCheck mit allen Änderungen
	*/	
	public TestExecutionCheck getFrmTestSequenceTX() {
		// A new result is built on each call and replaces the previous one through setResult, so
		// only the current remark is kept.
		TestSequenceResult testSequenceResult = new TestSequenceResult();
		
		//Werte übernehmen					
		testSequenceResult.setComment(txtRemark.getText());
		
		//Referenz und Werte setzen
		TestSequenceCheck testSequenceCheck = testExecutionCheck.getTestSequenceCheck();
		// Records the checkbox at the time of the call; when Weiter is enabled, this is always
		// true.
		testSequenceCheck.setInitSituationOkCheck(chkInitSituationOk.isSelected());
		testSequenceCheck.setResult(testSequenceResult);
		
		// The same instance given to setTestSequenceTX, now changed in place.
		return testExecutionCheck;
	}

	
   /**
	*  EventListener
	*/
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		
		// Only the checkbox command is handled; any other command is ignored.
		if (command.equals("initSituationOk")) {
			// Next follows the checkbox: ticking enables it, unticking disables it again.
			btnNext.setEnabled(chkInitSituationOk.isSelected());
		}				
	}
	
   /**
	*  Setzt das Form zurück
	*/
	private void frmReset() {
		//Vorbelegung
		chkInitSituationOk.setSelected(false);
		// Together with the cleared checkbox, this forces the user to confirm the initial
		// situation again before Weiter can be pressed.
		btnNext.setEnabled(false);
		txtRemark.setText("");
		// Sets the black border back on the remark and description panes and the black text on the
		// remark label.
		scpRemark.setBorder(blackBorder);
		scpDescription.setBorder(blackBorder);		
		lblRemark.setForeground(Color.BLACK);
	}
} //class
