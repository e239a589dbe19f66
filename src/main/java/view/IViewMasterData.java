package view;

import model.Person;
import model.PersonCheck;
import model.PersonContainer;

/**
 * Master-data view. Row arguments and getSelectedRowsMD use table row indices. When removing
 * several selected rows, go from the highest index down so that earlier removals do not shift the
 * later ones.
 */
public interface IViewMasterData extends IViewMainWindow {

	/**
	 * gibt das mit row bezeichnete Object des Personen Containers zurück
	 * 
	 * @param row
	 * @return person check
	 */
	public PersonCheck getPersonMD(int row);

	/**
	 * Initialisiert den View mit den Checks aus der TestBasis
	 * 
	 * @param persons
	 */
	public void updateMasterData(PersonContainer persons);

	/**
	 * fügt eine neue Person zur Tabelle hinzu
	 */
	public void addPersonMD();

	/**
	 * Zeigt das FormView der Person
	 * 
	 * @param person
	 * @param row
	 */
	public void showPersonMD(Person person, int row);

	/**
	 * Entfernt die Person aus der Tabelle
	 * 
	 * @param row
	 */
	public void removePersonMD(int row);

	/**
	 * Gibt einen Array mit den ausgewählten Rows der Tabelle zurück
	 * 
	 * @return row []
	 */
	public int[] getSelectedRowsMD();

}
