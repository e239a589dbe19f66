package model;

/**
 * Prioritaet des Testfalls.
 *
 *
 */
public enum Priority {
  /**
   * Kann nicht getestet werden.
   */
  A,
  /**
   * Sollte nicht getestet werden.
   */
  B,
  /**
   * Kann getestet werden.
   */
  C,
  /**
   * Sollte getestet werden.
   */
  D,
  /**
   * Muss getestet werden.
   */
  E;
}
