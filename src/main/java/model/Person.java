package model;

import java.io.Serializable;

/**
 * Beinhaltet die fuer eine Person benoetigten Informationen als attributive
 * Struktur.
 *
 */
public class Person implements IPersonOperations, Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Eindeutige Identifikationsnummer, 0 solange die Person nicht in den
   * Stammdaten steht.
   */
  private int pid = 0;

  /** Vorname */
  private String firstName = "";

  /** Nachname */
  private String lastName = "";

  /** Aktiv */
  private boolean active = false;

  /**
   * Konstruktor einer default-Person.
   */
  public Person() {
  }

  /**
   * Konstruktor einer Person.
   *
   * @param firstName Vorname
   * @param lastName  Nachname
   */
  public Person(String firstName, String lastName) {
    this.firstName = firstName;
    this.lastName = lastName;
  }

  public int getPid() {
    return pid;
  }

  public void setPid(int pid) {
    this.pid = pid;
  }

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  /**
   * Liefert Vor- und Nachname.
   */
  @Override
  public String toString() {
    return firstName + " " + lastName;
  }
}
