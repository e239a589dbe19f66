package model;

/**
 * Das Interface IModelData stellt nur die Methoden zur Verfuegung, die bei
 * allen Modelklassen benoetigt werden.
 *
 */
public interface IModelData {

  /**
   * Ermittelt alle (obersten) Containerelemente.
   *
   * @return TestBaseContainer
   */
  public TestBaseContainer getTopLevelTestSequences();

  /**
   * Liefert alle aktiven Personen
   *
   * @return PersonContainer mit aktiven Personen
   */
  public PersonContainer getActivePersons();

  /**
   * Liefert alle Personen
   *
   * @return PersonContainer mit allen Personen
   */
  public PersonContainer getPersons();

  /**
   * Ueberprueft ob eine Person in der Liste vorhanden ist. PID, Vor- und
   * Nachname werden ueberprueft
   *
   * @param person
   * @return
   */
  public boolean existPerson(Person person);

  /**
   * Liefert die maximal in Verwendung stehende UIN + 1
   *
   * @return UIN
   */
  public int getNewUin();

  /**
   * Prueft ob der uebergebene Integer als Uin schon in Verwendung steht.
   *
   * @param uin
   * @return boolean nicht in Verwendung
   */
  public boolean isUnique(int uin);

}
