/*
 * Names the UI items whose status the main window's setItemStatus and getItemStatus set and query.
 */
package view;

public enum Item {

	NEWPROJECT, OPENPROJECT, SAVEPROJECT, SAVEPROJECTUNDER,

	TESTPREPARATION, TESTEXECUTION, TESTEVALUATION, MASTERDATA,

	MOVEUP, MOVEDOWN, DELETE_TP,

	ADDTESTCASE, ADDTESTSEQUENCE, ADDTOPLEVEL,

	PRINTPDF,

	DELETE_TE,

	IMPORT, EXPORT,

	DUPLICATE
}
