package model;

/**
 * Dient als Schnittstelle für Person- Daten.
 *
 */
public interface IPersonOperations {

  /**
   * Liefert Pid
   */
  public int getPid();

  /** Setzt Pid */
  public void setPid(int pid);

  /** Ermittelt Aktiv */
  public boolean isActive();

  /** Setzt Aktiv */
  public void setActive(boolean active);

  /** Ermittelt 'Vorname' */
  public String getFirstName();

  /** Setzt 'Vorname' */
  public void setFirstName(String firstName);

  /**
   * Ermittelt 'Nachname'
   */
  public String getLastName();

  /** Setzt 'Nachname' */
  public void setLastName(String lastName);
}
