package model;

/**
 * Check-Objekt für Personen.
 *
 */

public class PersonCheck implements IPersonOperations {

  /**
   * Every IPersonOperations call reads or writes this Person directly, so changes made through the
   * wrapper show on the Person.
   */
  private Person person;

  /**
   * These flags live only in the wrapper and start as true.
   */
  private boolean firstNameCheck = true;
  private boolean lastNameCheck = true;

  /**
   * Eindeutige Identifikationsnummer aus dem XML-File (nur zum Import wichtig)
   */
  private String xmlId = "";

  /**
   * Konstruktor eines CheckObjektes.
   */
  public PersonCheck(Person person) {
    this.person = person;
  }

  public int getPid() {
    return person.getPid();
  }

  public void setPid(int pid) {
    person.setPid(pid);
  }

  public String getFirstName() {
    return person.getFirstName();
  }

  public String getLastName() {
    return person.getLastName();
  }

  public boolean isActive() {
    return person.isActive();
  }

  public void setActive(boolean active) {
    person.setActive(active);
  }

  public void setFirstName(String firstName) {
    person.setFirstName(firstName);
  }

  public void setLastName(String lastName) {
    person.setLastName(lastName);
  }

  public boolean isFirstNameCheck() {
    return firstNameCheck;
  }

  public void setFirstNameCheck(boolean firstNameCheck) {
    this.firstNameCheck = firstNameCheck;
  }

  public boolean isLastNameCheck() {
    return lastNameCheck;
  }

  public void setLastNameCheck(boolean lastNameCheck) {
    this.lastNameCheck = lastNameCheck;
  }

  /**
   * Liefert die korrespondierende Person zurueck.
   *
   * @return Person
   */
  public Person unwrap() {
    // Returns the wrapped instance itself, not a copy.
    return person;
  }

  /**
   * Liefert Id aus XML zurueck
   *
   * @return        ID
   */
  public String getXmlId() {
    return xmlId;
  }

  /**
   * Setzt ID aus XML
   *
   * @param xmlId
   */
  public void setXmlId(String xmlId) {
    this.xmlId = xmlId;
  }
}
