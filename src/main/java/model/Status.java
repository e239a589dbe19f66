package model;

/**
 * Status des Testfalls.
 *
 *
 */
public enum Status {
  /**
   * Testfall zufriedenstellend.
   */
  OK,
  /**
   * Testfall nicht zufriedenstellend.
   */
  NOT_OK,
  /**
   * Testfall zufriedenstellend, aber mit Anmerkungen.
   */
  OK_COMMENT;
}
