package view;

/**
 * Tells how the tree selection is to be placed after the tree structure has changed.
 */
public enum TreeChangeType {
	/** Die Selektion im Baum wird auf den neu eingesetzten top-level gesetzt. */
	AFTER_CHANGE,
	
	/** Die Selektion im Baum wird auf den Index vor dem geloeschten Element gesetzt. */
	AFTER_DELETE,
	
	/** Die Selektion im Baum wird auf den Index vor dem obersten geloeschten Element gesetzt. */
	AFTER_DELETES,
	
	/** Die Selektion im Baum wird nach oben verschoben. */
	AFTER_MOVEUP, 
	
	/** Die Selektion im Baum wird nach unten verschoben. */
	AFTER_MOVEDOWN,
	
	/** Die Selektion im Baum wird nicht veraendert, kann also evt. verloren gehen. */
	LOOSE_SELECTION;
}
