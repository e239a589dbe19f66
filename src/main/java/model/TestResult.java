package model;

import java.io.Serializable;

/**
 * Oberklasse der Ergebnisse von Testfall und Testsequenz.
 *
 */
public class TestResult implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Freitextkommentar des Testers zum Ergebnis.
   */
  private String comment = "";

  public String getComment() {
    return this.comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }
}
