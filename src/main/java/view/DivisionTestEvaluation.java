/*
 * Splits the screen between a read-only results table on the left and a CompactViewTE on the
 * right, both wired to one TestEvaluationController. The controller receives mouse and key events
 * straight from the table. setTableTEData loads new rows and then reapplies the custom renderer to
 * every column.
 */
package view;

import controller.TestEvaluationController;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * Class DivisionTestEvaluation.
 */
class DivisionTestEvaluation extends JSplitPane implements ISettings, ILabeling {

	private static final long serialVersionUID = 1L;
	
	JTable tableTE = new JTable();
	TableModelTE tableModelTE = new TableModelTE();
	MyCellRenderer cellRenderer = new MyCellRenderer();
	
	CompactViewTE compactView;
	
	JScrollPane tableScrollPanel = new JScrollPane();
	
	/**
	 * Instantiates a new division test evaluation.
	 *
	 * @param testEvaluationController the TestEvaluationController
	 */
	public DivisionTestEvaluation(TestEvaluationController testEvaluationController){
		
		// The divider starts at TABLE_TE_WIDTH, continuous layout redraws both sides while
		// dragging, and one-touch arrows collapse either side.
		super(JSplitPane.HORIZONTAL_SPLIT);
		
		setDividerLocation(TABLE_TE_WIDTH);
		setContinuousLayout(true);
		setOneTouchExpandable(true);
		
		compactView = new CompactViewTE(testEvaluationController);
		
		tableTE.setModel(tableModelTE);
		tableTE.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		tableTE.addMouseListener(testEvaluationController);
		tableTE.addKeyListener(testEvaluationController);
		tableTE.setRowHeight(18);
		
		tableScrollPanel.getViewport().add(tableTE);
		
		// JSplitPane puts the first added component on the left and the second on the right.
		add(tableScrollPanel);
		add(compactView);
	}
	
	/**
	 * Sets the table te data.
	 *
	 * @param data the data
	 * @param head the head
	 */
	void setTableTEData(String[][] data, String[] head){
		
		// Column names come from TABLE_HEAD_TE. setDataVector rebuilds the table's columns, which
		// drops their renderers, so the loop sets them again after every load.
		tableModelTE.setDataVector(data, TABLE_HEAD_TE);
		for(int i=0; i<tableTE.getColumnModel().getColumnCount(); i++){
			tableTE.getColumnModel().getColumn(i).setCellRenderer(cellRenderer);
		}
	}
	
	/**
	 * Class TableModelTE.
	 */
	private class TableModelTE extends DefaultTableModel{
		
		private static final long serialVersionUID = 1L;
		
		/**
		 * Update table te.
		 *
		 * @param data the data
		 * @param head the head
		 */
		void updateTableTE(String[][] data, String[] head){
			setDataVector(data, head);
		}
		
		/* (non-Javadoc)
		 * @see javax.swing.table.DefaultTableModel#isCellEditable(int, int)
		 */
		public boolean isCellEditable(int row, int col){
			// No cell can start an editor, so clicks and keys reach the controller's listeners
			// instead.
			return false;
		}
	}
	
	/**
	 * Class MyCellRenderer.
	 */
	class MyCellRenderer extends DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;

		Component component;

		/**
		 * Same selection colour and border as the master-data renderer, kept here because that
		 * class's fields are not shared.
		 */
		Color selectColor = new Color(189, 206, 231);

		Border cellBorder = new CompoundBorder(BorderFactory.createLineBorder(selectColor, 1), new EmptyBorder(new Insets(0, 4, 1, 0)));

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

			// Draws every value through toString() in a JTextField, with a filled background and
			// border when selected and a 5-pixel left inset otherwise.
			component = new JTextField(value.toString());
			if(isSelected){
				((JTextField) component).setBorder(cellBorder);
				((JTextField) component).setBackground(selectColor);
			}else {
				((JTextField) component).setBorder(new CompoundBorder(new EmptyBorder(new Insets(0, 5, 0, 0)), null));
			}

			return component;
		}
	}
}
