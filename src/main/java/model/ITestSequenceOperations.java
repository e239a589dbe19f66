package model;

/**
 * Dient als Schnittstelle für TestSequence- Daten.
 *
 */
public interface ITestSequenceOperations extends ITestBaseOperations {

  /**
   * Ermittelt ob Sequenz löschbar ist
   */
  public boolean isDeletable();

  /**
   * Setzt ob Sequenz löschbar ist
   *
   */
  public void setDeletable(boolean deletable);

  /**
   * Setzt das Ergebnis
   *
   */
  public void setResult(TestSequenceResult result);

  /** Liefert das Ergebnis */
  public TestSequenceResult getResult();

  /** Liefert den Container für Testbasen */
  public TestBaseContainer getTestBaseContainer();

}
