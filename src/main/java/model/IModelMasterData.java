package model;

/**
 * Ergaenzt die IModelData-Schnittstelle um Methoden, die spezifisch fuer die Anpassung des Personenstamms sind.
 *
 */
public interface IModelMasterData extends IModelData {

  /**
   * Ermittelt eine Person bezogen auf die UIN aus dem Personenstamm.
   *
   * @param uin
   *            Schluessel
   * @return gefundene Person
   */
  public Person getPerson(int uin);

  /**
   * Liefert alle Personen
   *
   * @return Container
   */
  public PersonContainer getMasterData();

  /**
   * Fuegt eine Person hinzu, erzeugt ein neue UIN und weist diese der hinzugefuegten Person zu.
   *
   * @param person
   *            hinzuzufuegende Person
   */
  public void addPerson(Person person);

  /**
   * Loescht eine Person bezogen auf ihre UIN.
   *
   * @param uin
   */
  public void delPerson(int uin);

  /**
   * Ueberschreibt eine bestehende zu veraendernde Person.
   *
   * @param person
   *            Aktualisierte Perosnenwerte
   */
  public void updatePerson(Person person);

  /**
   * Ueberprueft ob der uebergebene Schluessel schon in Verwendung steht.
   *
   * @param uin
   * @return boolean gefunden ja/nein
   */
  public boolean usedPerson(int uin);
}
