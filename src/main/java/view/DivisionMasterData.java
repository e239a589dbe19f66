/*
 * Shows master-data rows in an editable Swing table with buttons to create, edit and delete rows,
 * and reports user intent to a MasterDataController. MyTableModel keeps the rows as vectors, and
 * setTableMDData clears and refills it. One shared MyCellEditor and one MyCellRenderer serve every
 * column except the last, which is hidden. Starting an edit disables the three buttons and fires
 * an "editMode" property change on the table. The Delete key fires "deleteSelectedRows". When the
 * editor hands back its value, the buttons are enabled again. The controller receives both the
 * property changes and the editor's stop and cancel events.
 */
package view;

import controller.MasterDataController;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractCellEditor;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

/**
 * Class DivisionMasterData.
 */
class DivisionMasterData extends JPanel implements ILabeling, ISettings {

	private static final long serialVersionUID = 1L;

	JTable tableMD;	
	/**
	 * Row storage behind tableMD; setTableMDData reaches it again through tableMD.getModel().
	 */
	MyTableModel tableModelMD = new MyTableModel();
	
	/**
	 * A single editor instance serves all visible columns, so its editRow and component fields
	 * describe whichever cell is being edited right now.
	 */
	MyCellEditor cellEditor = new MyCellEditor();
	MyCellRenderer cellRenderer = new MyCellRenderer();

	JScrollPane scpTable = new JScrollPane();
	
	JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	
	JButton btnNewPerson = new JButton("Neue Person");
	JButton btnDeletePerson = new JButton("L\u00f6schen");
	JButton btnEditPerson = new JButton("Bearbeiten");
	
	Insets insets = new Insets(10, 10, 10, 10);
	
	/**
	 * Fills selected cells and colours the line of cellBorder.
	 */
	Color selectColor = new Color(189, 206, 231);
	
	/**
	 * Every border keeps a 4-pixel left inset. cellBorder frames selected rendered cells,
	 * selectedBorder frames the active editor, and errorBorder marks empty text cells in the
	 * renderer.
	 */
	Border cellBorder = new CompoundBorder(BorderFactory.createLineBorder(selectColor, 1), new EmptyBorder(new Insets(0, 4, 1, 0)));
	Border selectedBorder = new CompoundBorder(BorderFactory.createLineBorder(Color.BLACK, 1), new EmptyBorder(new Insets(0, 4, 1, 0)));
	Border errorBorder = new CompoundBorder(BorderFactory.createLineBorder(Color.RED, 1), new EmptyBorder(new Insets(0, 4, 1, 0)));
	
	/**
	 * Stand for Boolean cell values in both the renderer and the checkbox editor.
	 */
	final ImageIcon inactiveIcon = new ImageIcon(getClass().getResource("/view/inactive.png"));
	final ImageIcon activeIcon = new ImageIcon(getClass().getResource("/view/active.png"));
	
	/**
	 * Instantiates a new division master data.
	 *
	 * @param masterDataController the MasterDataController
	 */
	@SuppressWarnings("serial")
	public DivisionMasterData(MasterDataController masterDataController){
		
		setLayout(new GridBagLayout());
		
		tableMD = new JTable(tableModelMD);
		// Both loops stop one short of the column count, so the last column keeps JTable's default
		// editor and renderer.
		for(int i=0; i<tableMD.getColumnModel().getColumnCount()-1; i++){
			tableMD.getColumnModel().getColumn(i).setCellEditor(cellEditor);
		}
		for(int i=0; i<tableMD.getColumnModel().getColumnCount()-1; i++){
			tableMD.getColumnModel().getColumn(i).setCellRenderer(cellRenderer);
		}
		tableMD.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		tableMD.setRowHeight(20);
		tableMD.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);					
		// Hides the last column: the max and min widths are set to 0 first, so the width and
		// preferred width clamp to zero and the column cannot be dragged open.
		TableColumn tCol = tableMD.getColumnModel().getColumn(TABLE_HEAD_MD.length - 1);
		tCol.setMaxWidth(0);
		tCol.setMinWidth(0);
		tCol.setWidth(0);
		tCol.setPreferredWidth(0);
		
		// With no horizontal scrollbar, the table is sized to the viewport width.
		scpTable.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scpTable.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scpTable.setAutoscrolls(false);
		scpTable.getViewport().add(tableMD);
		
		// These stay off until shouldSelectCell or getCellEditorValue enables them.
		btnDeletePerson.setEnabled(false);
		btnEditPerson.setEnabled(false);
		
		buttonPanel.add(btnNewPerson);
		buttonPanel.add(btnEditPerson);
		buttonPanel.add(btnDeletePerson);
		
		// The action commands let the one shared controller tell the two buttons apart.
		btnNewPerson.setActionCommand("newPerson");
		btnDeletePerson.setActionCommand("deletePerson");
		btnEditPerson.setActionCommand("editPerson");
		
		btnNewPerson.addActionListener(masterDataController);
		btnDeletePerson.addActionListener(masterDataController);
		
		// Edit is handled here rather than by the controller. It opens the editor on column 0 of
		// the selected row, disables all buttons and announces "editMode" to the table's property
		// listeners.
		btnEditPerson.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event){
				btnDeletePerson.setEnabled(false);
				btnEditPerson.setEnabled(false);
				btnNewPerson.setEnabled(false);
				tableMD.editCellAt(tableMD.getSelectedRow(), 0);
				tableMD.firePropertyChange("editMode", false, true);
				tableMD.getEditorComponent().requestFocusInWindow();
			}
		});
		
		// Through these two registrations the controller learns of "editMode" and
		// "deleteSelectedRows" changes and of the editor stopping or cancelling.
		tableMD.addPropertyChangeListener(masterDataController);
		cellEditor.addCellEditorListener(masterDataController);
		
		// Filler panels pad the grid: 20 px at the top, 70 px on each side and room below the
		// buttons.
		JPanel dummyTop = new JPanel();
		dummyTop.setPreferredSize(new Dimension(0,20));
		dummyTop.setMaximumSize(new Dimension(0,20));
		dummyTop.setMinimumSize(new Dimension(0,20));
		JPanel dummyLeft = new JPanel();
		dummyLeft.setPreferredSize(new Dimension(70,0));
		JPanel dummyRight = new JPanel();
		dummyRight.setPreferredSize(new Dimension(70,0));
		JPanel dummyBottom = new JPanel();
		dummyBottom.setPreferredSize(new Dimension(0,50));
		dummyBottom.setMaximumSize(new Dimension(0,70));
		dummyBottom.setMinimumSize(new Dimension(0,70));
		
		add(dummyTop,new GridBagConstraints(0,0,3,1,1,0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,insets,0,0));
		add(dummyLeft,new GridBagConstraints(0,1,1,2,0,1,GridBagConstraints.NORTHWEST,GridBagConstraints.VERTICAL,insets,0,0));
		// The table is the only cell with weight 1 in both directions, so it takes the spare space
		// when the panel grows.
		add(scpTable,new GridBagConstraints(1,1,1,1,1,1,GridBagConstraints.SOUTH,GridBagConstraints.BOTH,insets,0,0));
		add(buttonPanel,new GridBagConstraints(1,2,1,1,1,0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,insets,0,0));
		add(dummyRight,new GridBagConstraints(2,1,1,2,0,1,GridBagConstraints.NORTHWEST,GridBagConstraints.VERTICAL,insets,0,0));
		add(dummyBottom,new GridBagConstraints(0,2,3,1,1,0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,insets,0,0));
		
		// Does the same as the Edit button, bound to Enter. It returns early when getSelectedRow()
		// is -1.
		final Action editRow = new AbstractAction() {
			private static final long serialVersionUID = 1L;
			
			public void actionPerformed(ActionEvent event) {
				// Without a selected row there is nothing to edit.
				if (tableMD.getSelectedRow() < 0) {
					return;
				}
				btnDeletePerson.setEnabled(false);
				btnEditPerson.setEnabled(false);
				btnNewPerson.setEnabled(false);
				tableMD.editCellAt(tableMD.getSelectedRow(), 0);
				tableMD.firePropertyChange("editMode", false, true);
				tableMD.getEditorComponent().requestFocusInWindow();
			}
		};
		
		// Only signals intent; the controller, as property listener, decides what is deleted.
		final Action deleteSelectedRows = new AbstractAction() {
			private static final long serialVersionUID = 1L;
			
			public void actionPerformed(ActionEvent event) {
				tableMD.firePropertyChange("deleteSelectedRows", false, true);
			}
		};

		// These bindings sit in the ancestor map, so they also fire while a child of the table
		// holds focus.
		tableMD.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "deleteSelectedRows");
		tableMD.getActionMap().put("deleteSelectedRows", deleteSelectedRows);
		tableMD.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "editRow");
		tableMD.getActionMap().put("editRow", editRow);
		
		// remap ordinary keys so typing does not start editing a cell
		for (int i=0; i<160; i++){
			// Every key code from 0 to 159 without modifiers, except those listed, is mapped to
			// JTable's "selectNextColumn". A bound key is consumed by the binding, so typing a
			// letter moves the column selection instead of auto-starting an editor.
			if ((i!=KeyEvent.VK_ENTER) && (i!=KeyEvent.VK_F1) && (i!=KeyEvent.VK_F5) && (i!=KeyEvent.VK_F6) && (i!=KeyEvent.VK_F7) && (i!=KeyEvent.VK_ENTER) 
					&& (i!=KeyEvent.VK_DELETE) && (i!=KeyEvent.VK_UP) && (i!=KeyEvent.VK_DOWN) && (i!=KeyEvent.VK_PAGE_DOWN) && (i!=KeyEvent.VK_PAGE_UP)) {
				tableMD.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(i, 0), "selectNextColumn");
			}
		}
		
	}
	
	/**
	 * Sets the table md data.
	 *
	 * @param data the new table md data
	 */
	void setTableMDData(Object[][] data){
		
		MyTableModel tableModelMD = (MyTableModel) tableMD.getModel();
		
		// Deletes from the last row down, so each index is still valid when it is removed.
		for(int row = tableModelMD.getRowCount()-1; row >=0; row--){
			tableModelMD.deleteRow(row);
		}
		
		// setValueAt grows the model as values arrive. With an empty model, (v,0,0) adds row [v],
		// and (w,0,1) fails to overwrite and appends, giving [v,w].
		for (int i = 0; i < data.length; i++){
			for (int j = 0; j < data[i].length; j++){
				tableModelMD.setValueAt(data[i][j], i, j);
			}
		}
		
		// Refilling drops the old selection, so the row buttons go off. The full change event is
		// needed because setValueAt fires events only for newly added rows.
		btnDeletePerson.setEnabled(false);
		btnEditPerson.setEnabled(false);
		tableModelMD.fireTableDataChanged();
	}

	/**
	 * Class MyTableModel.
	 */
	class MyTableModel extends AbstractTableModel {
		
		private static final long serialVersionUID = 1L;
		
	    /**
	     * Taken from TABLE_HEAD_MD, whose length the constructor also uses to locate the hidden
	     * column.
	     */
	    private String[] columnNames = TABLE_HEAD_MD;
	    /**
	     * Rows may be shorter than the column count while setTableMDData is still filling them.
	     */
	    private Vector<Vector<Object>> data = new Vector<Vector<Object>>();
	    
	    public int getColumnCount() {
	        return columnNames.length;
	    }

	    public int getRowCount() {
	        return data.size();
	    }

	    public String getColumnName(int col) {
	        return columnNames[col];
	    }

	    public Object getValueAt(int row, int col) {
	        return data.get(row).get(col);
	    }
	    
	    /**
	     * Appends a default row: two empty strings (drawn with the red error border until filled),
	     * a true flag and 0, then reports the single new last index.
	     */
	    public void addRow() {
	    	Vector<Object> vector = new Vector<Object>();
	    	vector.add("");
	    	vector.add("");
	    	vector.add(true);
	    	vector.add(0);
	    	data.add(vector);
	    	fireTableRowsInserted(data.size() - 1, data.size() - 1);
	    }
	    
	    public void deleteRow(int row) {
	    	data.remove(row);
	    	fireTableRowsDeleted(row, row);
	    }
	    
	    // appends a new row or cell when the position does not exist yet
	    public void setValueAt(Object value, int row, int col) {
	    	Vector<Object> vector = new Vector<Object>();
	    	// Overwrites when the cell exists. Any exception, such as an index past the row or
	    	// row-list end, falls back to appending. The append lands at the end, not at row or
	    	// col, so values must arrive row by row from 0, left to right.
	    	try {
	    		data.get(row).setElementAt(value, col);
			} catch (Exception e) {
		    	if(data.size()<row+1){
		    		vector.add(value);
		    		data.add(vector);
		    		// Only a newly added row fires an event. Overwrites and appended cells fire
		    		// none.
		    		fireTableCellUpdated(row, col);
		    	}else {
		    		data.get(row).add(value);
		    	}
			}
	    }
	    
	    public boolean isCellEditable(int row, int col) {
	    	return true;
	    }
	}
	
	/**
	 * Class MyCellEditor.
	 */
	private class MyCellEditor extends AbstractCellEditor implements TableCellEditor {

		private static final long serialVersionUID = 1L;
		
		/**
		 * Shared between the table's callbacks. editRow -2 means no row is being edited, and it
		 * can never equal getSelectedRow(), which returns -1 when nothing is selected.
		 */
		JTable table = null;
		Component component;
		int editRow = -2;

		public boolean shouldSelectCell(EventObject event){
			
			table = (JTable) event.getSource();

			// A different row is selected: editing is cancelled and stopped, the buttons for a
			// selected row are enabled, and true lets the selection move. Otherwise the editor on
			// the edited row stays active and false keeps the selection.
			if (table.getSelectedRow() != editRow){
				this.cancelCellEditing();
				this.stopCellEditing();
				editRow = -2;
				table.requestFocusInWindow();
				btnDeletePerson.setEnabled(true);
				btnEditPerson.setEnabled(true);
				
				return true;
			}

			// Reached only when editRow equals the selected row, which requires
			// getTableCellEditorComponent to have run, so component is set.
			component.repaint();
			table.firePropertyChange("editMode", false, true);
			component.requestFocusInWindow();
			
			if(component instanceof JTextField){
				((JTextField) component).selectAll();
			}
			
			btnDeletePerson.setEnabled(false);
			btnEditPerson.setEnabled(false);
			btnNewPerson.setEnabled(false);
			return false;       
		}

		/**
		 * Moves the editor one column right within editRow and skips the hidden last column. With
		 * four columns, 0→1, 1→2, and 2 wraps to 0.
		 */
		public void editNextCol(){
			int col = table.getEditingColumn();
			if(table.getEditingColumn() < table.getColumnCount() - 2){
				table.editCellAt(editRow, col + 1);
			}else{
				table.editCellAt(editRow, 0);
			}
			// editRow is unchanged, so this takes shouldSelectCell's keep-editing branch, fires
			// "editMode" and disables the buttons.
			shouldSelectCell(new EventObject(table));
			table.getEditorComponent().requestFocusInWindow();
		}


		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int col) {

			// Recorded so shouldSelectCell can tell a click on the edited row from a click on
			// another row, and so editNextCol has the table also when editing began without a click.
			editRow = row;
			this.table = table;

			// Boolean values get a checkbox that shows the active or inactive icon. Every other
			// value is edited as text via toString().
			if (value instanceof Boolean){
				component = new JCheckBox();
				((JCheckBox) component).addChangeListener(new ChangeListener() {

					public void stateChanged(ChangeEvent event) {
						JCheckBox src = (JCheckBox) event.getSource();
						if(src.isSelected()){
							src.setIcon(activeIcon);
						} else {
							src.setIcon(inactiveIcon);
						}
					}
				});
				((JCheckBox) component).setBorderPainted(true);
				((JCheckBox) component).setBackground(Color.WHITE);
				((JCheckBox) component).setBorder(selectedBorder);

				if((Boolean)value){
					((JCheckBox) component).setIcon(activeIcon);
					((JCheckBox) component).setSelected(true);
				} else {
					((JCheckBox) component).setIcon(inactiveIcon);
					((JCheckBox) component).setSelected(false);
				}

				((JCheckBox) component).setHorizontalAlignment(SwingConstants.CENTER);

			} else {
				component = new JTextField(value.toString());
				((JTextField) component).setBorder(selectedBorder);
				((JTextField) component).selectAll();
			}

			// A new listener is attached to each new component, so it never stacks on an old one.
			component.addKeyListener(new KeyAdapter(){

				@Override
				public void keyPressed(KeyEvent event){			
					if (event.getKeyCode() == KeyEvent.VK_TAB){
						editNextCol();
					}
					// Escape also goes through stopCellEditing, so JTable stores the current
					// editor value rather than discarding it. Resetting editRow makes the next
					// shouldSelectCell treat any row as new.
					if (event.getKeyCode()==KeyEvent.VK_ENTER || event.getKeyCode()==KeyEvent.VK_ESCAPE) {
						editRow = -2;
						stopCellEditing();
					}
					if(event.getSource() instanceof JCheckBox){
						if(event.getKeyCode()==KeyEvent.VK_SPACE){
							JCheckBox src = (JCheckBox) event.getSource();
							if(src.isSelected()){
								src.setIcon(activeIcon);
							} else {
								src.setIcon(inactiveIcon);
							}
						}
					}
				}
			});
			component.requestFocusInWindow();
			return component;
		}

		@Override
		public Object getCellEditorValue() {

			// JTable calls this when editing stops to obtain the value it writes back, so the
			// buttons become usable again at that point.
			btnDeletePerson.setEnabled(true);
			btnEditPerson.setEnabled(true);
			btnNewPerson.setEnabled(true);

			if(component instanceof JCheckBox){
				if(((JCheckBox) component).isSelected()){
					return true;
				} else {
					return false;
				}
			} else {
				return ((JTextField) component).getText();
			}
		}
		
	}
	
	/**
	 * Class MyCellRenderer.
	 */
	class MyCellRenderer extends DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;

		/**
		 * Overwritten on every call, since each cell gets a freshly built component.
		 */
		Component component;

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

			// Booleans render as a centred icon label, which needs setOpaque to show the selection
			// fill. Other values render as a JTextField.
			if (value instanceof Boolean){
				component = new JLabel();
				if(isSelected){
					((JLabel) component).setBorder(cellBorder);
					((JLabel) component).setOpaque(true);
					((JLabel) component).setBackground(selectColor);
				}else {
					((JLabel) component).setBorder(new CompoundBorder(new EmptyBorder(new Insets(0, 4, 0, 0)), null));
				}
				if((Boolean)value){
					((JLabel) component).setIcon(activeIcon);
				} else {
					((JLabel) component).setIcon(inactiveIcon);
				}

				((JLabel) component).setHorizontalAlignment(SwingConstants.CENTER);

			} else {
				component = new JTextField(value.toString());
				if(isSelected){
					((JTextField) component).setBorder(cellBorder);
					((JTextField) component).setBackground(selectColor);
				}else {
					((JTextField) component).setBorder(new CompoundBorder(new EmptyBorder(new Insets(0, 5, 0, 0)), null));
				}
				// Empty strings get the red border even when the row is selected, since this check
				// runs after the selection styling.
				if(value.equals("")){
					((JTextField) component).setBorder(errorBorder);
				}
			}
			
			return component;
		}
	}
}
