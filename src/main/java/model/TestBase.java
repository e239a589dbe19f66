package model;

import java.io.Serializable;
import java.util.Date;

/**
 * Oberklasse von Testfall und Testsequenz mit den gemeinsamen Informationen als
 * attributive Struktur.
 *
 */
public abstract class TestBase implements ITestBaseOperations, Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Schluessel des Elements, 0 solange es nicht im Modell steht.
   */
  private int uin = 0;

  /** Name */
  private String name = "";

  /** Beschreibung */
  private String description = "";

  /** Vorbedingungen */
  private String initSituation = "";

  /** Erzeugungsdatum */
  private Date createDate = new Date();

  /** Autor, null bis er gewaehlt ist */
  private Person autor = null;

  public Date getCreateDate() {
    return this.createDate;
  }

  public void setCreateDate(Date createDate) {
    this.createDate = createDate;
  }

  public String getDescription() {
    return this.description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getInitSituation() {
    return this.initSituation;
  }

  public void setInitSituation(String initSituation) {
    this.initSituation = initSituation;
  }

  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getUin() {
    return this.uin;
  }

  public void setUin(int uin) {
    this.uin = uin;
  }

  public Person getAutor() {
    return this.autor;
  }

  public void setAutor(Person autor) {
    this.autor = autor;
  }

  /**
   * Liefert den Namen.
   */
  @Override
  public String toString() {
    return this.name;
  }
}
