/*
 * Shows a read-only summary of a test sequence in a panel and offers a button to start its
 * execution. The constructor builds and lays out fixed-size, non-editable fields and hands button
 * clicks to the controller passed in. setTestSequence later fills those fields from a
 * TestSequenceCheck. The displayed total effort comes from totalExpense, which walks the
 * sequence's container and recurses into nested sequences, summing test case expenses.
 */
package view;

import controller.TestExecutionController;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;

import model.TestBase;
import model.TestBaseContainer;
import model.TestCase;
import model.TestSequence;
import model.TestSequenceCheck;

/**
 * DATE_FORMAT, used in setTestSequence, is not declared in this class and is reached through one
 * of the implemented interfaces.
 */
class FrmStartTX extends JPanel implements ILabeling,ISettings{

	private static final long serialVersionUID = 1L;

	//Erzeugen der Beschriftung
	
	
	JLabel lblTestexecution = new JLabel("Testdurchführung");
	JLabel lblName = new JLabel("Testsequenz:");
	JLabel lblNumber = new JLabel("Nummer:");
	JLabel lblDescription = new JLabel("Beschreibung:");
	JLabel lblInitSituation = new JLabel("Ausgangssituation:");
	JLabel lblAutor = new JLabel("Autor:");
	JLabel lblCreateDate = new JLabel("Erstellungsdatum:");
	JLabel lblTotalExpense = new JLabel("Gesamtaufwand:");

	//Erzeugen der TextFelder
	
	JTextField txtName = new JTextField();
	JTextField txtNumber = new JTextField();
	JTextArea txtDescription = new JTextArea();
	JTextArea txtInitSituation = new JTextArea();
	JTextField txtAutor = new JTextField();
	JTextField txtCreateDate = new JTextField();
	JTextField txtTotalExpense = new JTextField();
	
	//Erzeugebn der JScrollPane zum Layouten der JTextfelder
	
	JScrollPane scpDescription =  new JScrollPane(txtDescription);
	JScrollPane scpInitSituation =  new JScrollPane(txtInitSituation);
	
	//Erzeugen der Button
	
	JButton btnStartExecution = new JButton("Starten");


	//Erzeugen der Linie
	
	Border blackBorder = BorderFactory.createCompoundBorder(
							BorderFactory.createLineBorder(Color.BLACK),
                            BorderFactory.createEmptyBorder(0,2,0,2));
	
	//Konstruktor
	
	public FrmStartTX(TestExecutionController testExecutionController) {
	
		//Eigenschaften der Felder
		
		//Nummer
		
		txtNumber.setPreferredSize(new Dimension(80,20));
		// Equal preferred and minimum sizes fix the field at 80 by 20 pixels, so GridBagLayout,
		// which falls back to minimum sizes when space is short, does not shrink it.
		txtNumber.setMinimumSize(new Dimension(80,20));		
		txtNumber.setMaximumSize(new Dimension(80,20));
		// Every field on this panel is made read-only; the panel only displays data, and the start
		// button is the only user action.
		txtNumber.setEditable(false);
		
		//Name
		
		txtName.setPreferredSize(new Dimension(200,20));
		txtName.setMinimumSize(new Dimension(200,20));		
		txtName.setMaximumSize(new Dimension(200,20));
		txtName.setEditable(false);
		
		//Aufwand
		
		txtTotalExpense.setPreferredSize(new Dimension(80,20));
		txtTotalExpense.setMinimumSize(new Dimension(80,20));		
		txtTotalExpense.setMaximumSize(new Dimension(80,20));
		txtTotalExpense.setEditable(false);

		//Erstellungsdatum
		
		txtCreateDate.setEditable(false);

		//Autor
		
		txtAutor.setEditable(false);
		
		//Beschreibung & Ausgangssituation
		
		txtDescription.setEditable(false);
		// A grey background with 238 in each RGB channel marks the read-only text areas.
		txtDescription.setBackground(new Color(238,238,238));
		txtInitSituation.setEditable(false);
		txtInitSituation.setBackground(new Color(238,238,238));
		
		txtCreateDate.setEditable(false);

		//Button
		
		btnStartExecution.setPreferredSize(new Dimension(100,25));
		btnStartExecution.setMinimumSize(new Dimension(100,25));		
		btnStartExecution.setMaximumSize(new Dimension(100,25));		

		//JScrollPane
		
		scpDescription.setPreferredSize(new Dimension(0, 0));
		// Zero sizes stop the scroll panes from requesting space based on their text; their size
		// comes instead from the weighted grid cells they occupy below.
		scpDescription.setMinimumSize(new Dimension(0, 0));
		scpDescription.setMaximumSize(new Dimension(0, 0));

		scpInitSituation.setPreferredSize(new Dimension(0, 0));
		scpInitSituation.setMinimumSize(new Dimension(0, 0));
		scpInitSituation.setMaximumSize(new Dimension(0, 0));

		//Beschreibungstext
		
		txtDescription.setLineWrap(true); 
		// Word wrapping plus a horizontal scroll bar policy of NEVER keeps long text within the
		// visible width, so only a vertical scroll bar appears, and only when the text is taller
		// than the area.
		txtDescription.setWrapStyleWord(true);
		scpDescription.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scpDescription.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scpDescription.setAutoscrolls(false);

		txtInitSituation.setLineWrap(true); 
		txtInitSituation.setWrapStyleWord(true);
		scpInitSituation.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scpInitSituation.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scpInitSituation.setAutoscrolls(false);

		//Listener
		
		btnStartExecution.addActionListener(testExecutionController);
		
		//Actioncommand
		btnStartExecution.setActionCommand("startExecution");
		
		//Grid
		
		Insets insets = new Insets(5,5,5,5);

		// The grid below has five columns and seven rows, and the shared insets add 5 pixels
		// around every cell.
		setLayout(new GridBagLayout());
		
		//Beschriftung

		lblTestexecution.setFont(new Font("", Font.BOLD, 20));

		// The title spans all five columns and takes spare width through its horizontal weight of
		// 1.
		add(lblTestexecution,new GridBagConstraints(0,0,5,1,1,0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,insets,0,0));
		// An internal padding of 50 pixels widens column 0, which every label in that column
		// shares.
		add(lblName,new GridBagConstraints(0,1,1,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,insets,50,0));
		add(txtName,new GridBagConstraints(1,1,1,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,insets,0,0));
		// An empty panel with horizontal weight 1 in column 2 absorbs spare width, pushing the
		// fields in columns 3 and 4 to the right edge.
		add(new JPanel(),new GridBagConstraints(2,1,1,1,1,0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,insets,0,0));
		add(lblNumber,new GridBagConstraints(3,1,1,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,insets,0,0));
		add(txtNumber,new GridBagConstraints(4,1,1,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,insets,0,0));
		add(lblAutor,new GridBagConstraints(0,2,1,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,insets,0,0));
		add(txtAutor,new GridBagConstraints(1,2,1,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,insets,0,0));
		add(new JPanel(),new GridBagConstraints(2,1,1,1,1,0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,insets,0,0));
		add(lblCreateDate,new GridBagConstraints(3,2,1,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,insets,0,0));
		add(txtCreateDate,new GridBagConstraints(4,2,1,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,insets,0,0));
		add(lblDescription,new GridBagConstraints(0,3,1,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,insets,0,0));
		// Both text areas span columns 1 to 4 and have weight 1 in both directions, so they share
		// the panel's extra width and height.
		add(scpDescription,new GridBagConstraints(1,3,4,1,1,1,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,insets,0,0));
		add(lblInitSituation,new GridBagConstraints(0,4,3,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,insets,0,0));
		add(scpInitSituation,new GridBagConstraints(1,4,4,1,1,1,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,insets,0,0));
		add(lblTotalExpense,new GridBagConstraints(0,5,1,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,insets,0,0));
		add(txtTotalExpense,new GridBagConstraints(1,5,1,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,insets,0,0));
		// The button is anchored to the north-east of its wide cell, so it sits at the right of
		// the last row.
		add(btnStartExecution,new GridBagConstraints(2,6,4,1,0,0,GridBagConstraints.NORTHEAST,GridBagConstraints.NONE,insets,0,0));
		
		//Linie
		
		txtName.setBorder(blackBorder);
		txtNumber.setBorder(blackBorder);
		txtAutor.setBorder(blackBorder);
		txtCreateDate.setBorder(blackBorder);
		txtTotalExpense.setBorder(blackBorder);
		scpDescription.setBorder(blackBorder);
		scpInitSituation.setBorder(blackBorder);
		
		
	}

	/**
	 * The argument must not be null, since its getters are called without a check.
	 */
	public void setTestSequence(TestSequenceCheck testSequenceCheck) {

		//Zugriff auf TestSequence aus TestSequenceCheck
		
		txtName.setText(testSequenceCheck.getName());
		// A missing author gives an empty field, instead of failing when getFirstName is called on
		// null.
		if(testSequenceCheck.getAutor()==null){
			txtAutor.setText("");
		}else{
			txtAutor.setText(testSequenceCheck.getAutor().getFirstName()+" "+testSequenceCheck.getAutor().getLastName());
		}
		// A uin of 0 is treated as no number, and nothing is written to the field.
		if(testSequenceCheck.getUin()!=0){
			txtNumber.setText(Integer.toString(testSequenceCheck.getUin()));	
		}
		txtDescription.setText(testSequenceCheck.getDescription());
		txtInitSituation.setText(testSequenceCheck.getInitSituation());
		// Without a creation date the field is not written, since formatting a null date is
		// skipped.
		if(testSequenceCheck.getCreateDate()!=null){
			txtCreateDate.setText(DATE_FORMAT.format( testSequenceCheck.getCreateDate()));
		}
		int totalExpense = totalExpense(testSequenceCheck.getTestBaseContainer());
		// The total is read as minutes and split into hours and remaining minutes; for example,
		// 135 gives 135/60 = 2 and 135%60 = 15, shown as "2h 15min".
		txtTotalExpense.setText(String.valueOf(totalExpense/60)+"h "+String.valueOf(totalExpense%60)+"min");
		
		// The default caret can end up after newly set text, which scrolls a long text to its
		// bottom; moving it to 0 shows the start of each area.
		txtDescription.setCaretPosition(0);
		txtInitSituation.setCaretPosition(0);
		
	}

	//Testaufwand aufaddieren von allen Testseuqnezen
	/*
	 * Hilfsmethode, um den gesamten Aufwand der Testsequenz(en) zu erhalten
	 */
	public static int totalExpense(TestBaseContainer testBaseContainer) {

		//Variablen für Iterator und totalExpense
		
		TestBase nextElement = null;
		TestSequence nextTestSequence = null;
		TestCase nextTestCase = null;
		
		// The sum collects getExpense of every test case reachable from the container, going
		// depth-first into nested sequences, and an empty container gives 0; for example, a case
		// of 30 plus a nested sequence holding cases of 20 and 25 gives 30 + 45 = 75.
		int totalExpense = 0;
		
		//Durcharbeiten der Liste der nachfolgenden Sequenzen bzw Fälle

		while (testBaseContainer.hasNext()) {
			// Elements that are neither TestCase nor TestSequence are skipped and add nothing to
			// the total.
			nextElement = testBaseContainer.next();
			
			//Ist das nächste Element ein Testfall, wird der Aufwand
			//des Testfalls zu totalExpense addiert
			
			if (nextElement instanceof TestCase) {
				nextTestCase = (TestCase) nextElement;
				totalExpense = totalExpense + nextTestCase.getExpense();
			}
			
			//Ist das nächste Element eine Testsequenz, wird deren Aufwand,
			//der mit totalExpense (rekursiv) berechnet wurde, zu totalExpense addiert
			
			if (nextElement instanceof TestSequence) {
				nextTestSequence = (TestSequence) nextElement;
				// The recursive call returns the total of the nested sequence's own container,
				// which is added to the running sum, so the call depth grows with how deeply
				// sequences are nested.
				totalExpense = totalExpense + totalExpense(nextTestSequence.getTestBaseContainer());
			}
		}
	return totalExpense;
	}

}
