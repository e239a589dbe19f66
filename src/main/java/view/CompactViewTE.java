/*
 * Shows one finished test execution as a scrolling grid: a header row, then one row per test case
 * or sequence with its name, comment and status icon. Nested sequences are flattened into the same
 * grid by recursion. updateCompactView clears and rebuilds everything, and
 * recursiveCompactViewBuild walks each container and returns the last row it used. The shared
 * interrupt flag makes the first item without a result the last one drawn, and it is reset after
 * each build. The PDF and delete buttons forward their action commands to the controller and
 * appear only while an execution is shown.
 */
package view;

import controller.TestEvaluationController;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import model.TestBase;
import model.TestBaseContainer;
import model.TestCase;
import model.TestExecution;
import model.TestSequence;

/**
 * Komponente die einen Ablauf in kompakter Form darstellt
 * 
 * Rekursiver Aufbau
 *
 * @see ISettings JPanel
 */
class CompactViewTE extends JPanel implements ISettings, ILabeling {

	
	public CompactViewTE(TestEvaluationController tec){
		super();

		setLayout( new BorderLayout()  );
		panelCompactView.setBorder(BorderFactory.createEmptyBorder());
		
		
		btnPDF.setActionCommand("printPDF");
		btnDelete.setActionCommand("deleteTE");
		
		        
		// Both buttons share the controller as listener, which tells them apart by the action
		// commands set above.
		btnPDF.addActionListener(tec);
		btnDelete.addActionListener(tec);
		
		
		panelCompactView.addMouseListener(new MouseAdapter(){
			
			public void mouseClicked( MouseEvent e ){
				
				// Clicking empty space in the grid moves keyboard focus to the scroll pane.
				scpCompactView.requestFocusInWindow(); 
			}
			
		});
		
		scpCompactView.getViewport().add(panelCompactView);
		// One arrow or wheel step scrolls 14 pixels.
		scpCompactView.getVerticalScrollBar().setUnitIncrement(14);
		panelButtons.add(btnPDF);
		panelButtons.add(btnDelete);

		add( scpCompactView );
		
	}
	

	/**
	 * updateCompactView - Methode
	 * 
	 * @param te stellt die neue Ansicht der CompactViewTE dar
	 * @return void
	 * 
	 */
	public void updateCompactView(TestExecution te){
		
		testExecution = te;
		
		panelCompactView.removeAll();
		
		// The buttons are always removed first and added back only when an execution is present,
		// so a null argument leaves an empty view without buttons.
		this.remove( panelButtons );
		
		if( testExecution != null ){
			
			add( panelButtons, BorderLayout.SOUTH );
			
			TestSequence ts = te.getTestSequence();
			TestBaseContainer testBaseContainer = ts.getTestBaseContainer();
			
			
			// The header spans all three columns and shows sequence, end date, tester and
			// start–end time.
			panelCompactView.add(new JLabel(te.getTestSequence().toString()+"  |  "+
					DATE_FORMAT.format(te.getEndDate())+"  |  "+te.getTester()+
					"  |  "+TIME_FORMAT.format(te.getStartDate())+" - "+TIME_FORMAT.format(te.getEndDate())),
			            new GridBagConstraints(0, 0, 3, 1, 1.0, 0.0
			            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
		
			// Starting at 1 puts the first item at row 2, because the method increments before
			// placing. For case A, sequence S containing case B, then case C without result and
			// case D, the rows are A 2, S 3, B 4, C 5 marked interrupted, and D is skipped; the
			// method returns 6.
			int row = recursiveCompactViewBuild( testBaseContainer, 1);
			
			// An empty filler with vertical weight 1.0 one row below the last item takes up the
			// spare height, pushing all rows to the top.
			panelCompactView.add(new JPanel(), 
		            new GridBagConstraints(0, row+1, 1, 1, 1.0, 1.0
		            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0, 0));   
		
			// The flag is cleared so that the next rebuild draws items again.
			interrupt = false;
			
		}
		
		// Each new execution is shown from the top.
		scpCompactView.getVerticalScrollBar().setValue(0);
		
	    updateUI();
	}
	
	
	/**
	 * recursiveCompactViewBuild - Methode
	 * 
	 * Baut die kompakte Ansicht rekursiv auf
	 * 
	 * @param tbc TestBaseContainer behälter mit den Testfaellen
	 * @param row Integer zaehlt die Iteration in TestFaelle und Sequenzen
	 * @return Integer letzte row
	 * 
	 */
	private int recursiveCompactViewBuild(TestBaseContainer tbc, int row ){
		
		TestBase tb = null;
		TestCase tc = null;
		TestSequence ts = null;
		
		while( tbc.hasNext()){
			
			tb = tbc.next();
			// The row advances even for items skipped after an interruption; those empty rows take
			// no height in GridBagLayout.
			row++;
			
			if( tb instanceof TestCase && !interrupt ){
				
				tc = (TestCase)tb;
				
				if( tc.getResult() != null){
					
					panelCompactView.add(new JLabel("    "+tc.getName()), 
				            new GridBagConstraints(0, row, 1, 1, 1.0, 0.0
				            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
					
					panelCompactView.add(new JLabel(tc.getResult().getComment()), 
				            new GridBagConstraints(1, row, 1, 1, 1.0, 0.0
				            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
					
					// A status other than the three handled adds no icon.
					switch( tc.getResult().getStatus() ){
					
						case OK:	
							panelCompactView.add(new JLabel( iconOk ), new GridBagConstraints(2, row, 1, 1, 0.0, 0.0
						            ,GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, insets, 0, 0));	
						break;
						case NOT_OK:
							panelCompactView.add(new JLabel( iconNotOk ), new GridBagConstraints(2, row, 1, 1, 0.0, 0.0
						            ,GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, insets, 0, 0));	
						break;
						case OK_COMMENT:
							panelCompactView.add(new JLabel( iconOkComment ), new GridBagConstraints(2, row, 1, 1, 0.0, 0.0
						            ,GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, insets, 0, 0));	
						break;
					}
				}
				
				else
				{
					// A case without a result marks where the execution stopped: its name and the
					// execution's end comment are shown in red with the interrupt icon.
					panelCompactView.add(new JLabel( "<html><font color=#F01222>"+tc.getName()+"</html>"), 
				            new GridBagConstraints(0, row, 1, 1, 1.0, 0.0
				            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
										
					panelCompactView.add(new JLabel( "<html><font color=#F01222>"+
							testExecution.getEndComment()+"</html>"), 
					            new GridBagConstraints(1, row, 1, 1, 1.0, 0.0
					            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
										
					panelCompactView.add( new JLabel( iconInterrupt ), new GridBagConstraints(2, row, 1, 1, 0.0, 0.0
				            ,GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, insets, 0, 0 ));						
				
					// From here on every later item, including items in enclosing sequences, is
					// skipped.
					interrupt = true;
				}				
				
			}else if(tb instanceof TestSequence && !interrupt ){
				
				ts = (TestSequence)tb;
				
				/*
				 * Gebe aktuellen namen aus
				 */
				
				panelCompactView.add(new JLabel(ts.getName()), 
			            new GridBagConstraints(0, row, 1, 1, 1.0, 0.0
			            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));		
			
				/*
				 * Pruefe, ob diese Sequenz ein Ergebnis hat
				 */
				
				if( ts.getResult() != null ){
					
					/*
					 * gebe kommentar aus und 
					 * setze die sequenz rekursiv fort
					 */
					
					panelCompactView.add(		
							new JLabel( ts.getResult().getComment()), 
						            new GridBagConstraints(1, row, 1, 1, 1.0, 0.0
						            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));	
								
						
						TestSequence temp = (TestSequence)ts;			
						// The current row goes in and the last used row comes back, so the nested
						// items continue numbering directly under the sequence.
						row = recursiveCompactViewBuild(temp.getTestBaseContainer(),row);
				
				
				}else{
				
					// A sequence without a result is not expanded; it is marked interrupted with
					// the execution's end comment instead.
					panelCompactView.add(		
							new JLabel( testExecution.getEndComment()), 
						            new GridBagConstraints(1, row, 1, 1, 1.0, 0.0
						            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
										
					panelCompactView.add( new JLabel( iconInterrupt ), new GridBagConstraints(2, row, 1, 1, 0.0, 0.0
				            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0 ));						
	
				    interrupt = true;
				}
			} 
		}
		
		return row;
	}
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * GBC Insets
	 */
	
	Insets insets = new Insets(10, 10, 10, 10);
		
	/**
	 * TestExecution Objekt. Grundlage der Darstellung 
	 */
	
	TestExecution testExecution = null;
	
	/**
	 * Panel mit Gridbag darauf werden die GUI Elemente positioniert
	 */
	
	JPanel panelCompactView = new JPanel(new GridBagLayout());
	
	/**
	 * Panel mit FlowLayout und den Buttons
	 */
	
	JPanel panelButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT)); 
	
	/**
	 * JScrollpane fuer die Gui-Elemente
	 */
	
	JScrollPane scpCompactView = new JScrollPane();
	
	/**
	 * Btn zum erstellen eines pdf aus dieser Ansicht
	 */
	
	JButton btnPDF = new JButton("Als PDF Drucken");
	
	/**
	 * Btn zum loeschen des Protokolls
	 */
	
	JButton btnDelete = new JButton("Löschen");
	
	/**
	 * Shared across the recursion, so an interruption found deep in a sequence also stops its
	 * callers.
	 */
	boolean interrupt = false;
	
	/**
	 * Icons
	 */
	
	ImageIcon iconOk = new ImageIcon(getClass().getResource("/view/ok.png"));
	ImageIcon iconOkComment = new ImageIcon(getClass().getResource("/view/okcom.png"));
	ImageIcon iconNotOk = new ImageIcon(getClass().getResource("/view/notok.png"));
	ImageIcon iconInterrupt = new ImageIcon(getClass().getResource("/view/interrupt.png"));

	
}
