package model;

import java.util.Date;

/**
 * Dient als Schnittstelle für TestBase- Daten.
 *
 */
public interface ITestBaseOperations {

  /**
   * Ermittelt Erzeugungsdatum
   */
  public Date getCreateDate();

  /**
   * Setzt Erzeugungsdatum
   *
   */
  public void setCreateDate(Date currentDate);

  /**
   * Ermittelt Beschreibung
   */
  public String getDescription();

  /**
   * Setzt Beschreibung
   *
   */
  public void setDescription(String description);

  /**
   * Ermittelt Vorbedingungen
   */
  public String getInitSituation();

  /**
   * Setzt Vorbedingungen
   *
   */
  public void setInitSituation(String initSituation);

  /**
   * Ermittelt 'Name'
   */
  public String getName();

  /** Setzt 'Name' */
  public void setName(String name);

  /**
   * Liefert Uin
   */
  public int getUin();

  /** Setzt Uin */
  public void setUin(int uin);

  /**
   * Ermittelt Author
   */
  public Person getAutor();

  /** Setzt Author */
  public void setAutor(Person autor);

  /**
   * Liefert nötige Zeichenkette
   */
  @Override
  public String toString();

}
