package view;

import java.io.File;

/**
 * Common contract of the main window, extended by each section view. changeDivision selects a
 * panel by a string key. getItemStatus(item, target) is true only when the item's status equals
 * target, using the same int codes that setItemStatus takes. isExecutionRunning lets other classes
 * check for a running execution before acting.
 */
public interface IViewMainWindow {

	/**
	 * ändert die Ansicht auf das mit den division String identifizierten Panel
	 * 
	 * @param division
	 */
	public void changeDivision(String division);

	/**
	 * Setzt den Status des Labels
	 * 
	 * @param item
	 * @param action
	 * @param status
	 */
	public void setItemStatus(Item item, int action, boolean status);

	/**
	 * zustand abfragen
	 * 
	 * @param item
	 * @param action
	 * @return true falls TARGET == STATUS
	 */
	public boolean getItemStatus(Item item, int action);

	/**
	 * Zeigt den Startdialog an wenn kein Zuletzt verwendetes Projekt geladen
	 * wurd
	 */
	public void showStartScreen();

	/**
	 * zeigt einen Scren zum speichern der Projektdatei
	 * 
	 * @return
	 */
	public int showSaveFileDialog();

	/**
	 * Zeigt einend Dialog zum Auswählen des Projektfiles
	 * 
	 * @return
	 */
	public int showLoadFileDialog();

	public int showXmlImportDialog();

	/**
	 * gibt das Filedialog Object zurück
	 * 
	 * @return
	 */
	public File getFileDialog();

	/**
	 * setzt Text der Statusbar
	 * 
	 * @param text
	 */
	public void setStatusBarText(String text);

	/**
	 * Zeigt einen "über TOAST" Dialog an
	 */
	public void showAbout();

	/**
	 * zeigt den Hilfedailog an
	 */
	public void showHelp();

	/**
	 * Methode zum überprüfen auf eine gerade laufende Testdurchführung. Kann
	 * für aufrufe von externen Klassen genutzt werden um je nach Status der
	 * Durchführung Handlungen auszuführen.
	 * 
	 * @return true falls eine Testdurchführung läuft
	 */
	public boolean isExecutionRunning();
}
