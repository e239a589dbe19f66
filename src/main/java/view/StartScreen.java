/*
 * Start panel that puts four view buttons in the centre cell of a 3 by 3 grid. Each button sends
 * the same action command as the matching view entry in the menu bar and toolbar to the project
 * controller. itemMap gives access to the buttons by Item key, and all four start disabled.
 */
package view;

import controller.TestProjectController;

import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Diese Klasse ist die Startbildschirm wenn TOAST geöffnet wird.
 */
class StartScreen extends JPanel implements ILabeling {

	private static final long serialVersionUID = 1L;
	private JButton btnTestPreparation = new JButton("Testvorbereitung");
	private JButton btnTestExecution = new JButton("Testdurchführung");
	private JButton btnTestEvaluation = new JButton("Testauswertung");
	private JButton btnMasterData = new JButton("Stammdaten");
	private JPanel buttonPanel = new JPanel();
	
	Map<Item, JButton> itemMap = new HashMap<>();


	public StartScreen(TestProjectController testProjectController){
		// GridLayout gives all nine cells equal size, so the centred button panel gets a third of
		// the width and a third of the height.
		setLayout(new GridLayout(3,3));
		// Four rows in one column, with a 15 pixel vertical gap between the buttons.
		buttonPanel.setLayout(new GridLayout(4,1,0,15));
		
		itemMap.put(Item.TESTPREPARATION, btnTestPreparation);
		itemMap.put(Item.TESTEXECUTION, btnTestExecution);
		itemMap.put(Item.TESTEVALUATION, btnTestEvaluation);
		itemMap.put(Item.MASTERDATA, btnMasterData);
		
		buttonPanel.add(btnTestPreparation);
		buttonPanel.add(btnTestExecution);
		buttonPanel.add(btnTestEvaluation);
		buttonPanel.add(btnMasterData);
		
		btnTestPreparation.setEnabled(false);
		btnTestExecution.setEnabled(false);
		btnTestEvaluation.setEnabled(false);
		btnMasterData.setEnabled(false);

		btnTestPreparation.addActionListener(testProjectController);
		btnTestExecution.addActionListener(testProjectController);
		btnTestEvaluation.addActionListener(testProjectController);
		btnMasterData.addActionListener(testProjectController);
		

		btnTestPreparation.setActionCommand("testPreparation");
		btnTestExecution.setActionCommand("testExecution");
		btnTestEvaluation.setActionCommand("testEvaluation");
		btnMasterData.setActionCommand("masterData");
		
		// the button panel sits in the middle cell of the 3x3 grid
		for (int i = 0; i < 9; i++) {
			// Cells are filled row by row from 0 to 8, so index 4 is the middle one; empty panels
			// fill the other eight.
			if(i == 4){
				add(buttonPanel);
			}else{
				add(new JPanel());
			}
		}
		
	}
}
