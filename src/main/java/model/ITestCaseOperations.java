package model;

/**
 * Dient als Schnittstelle für TestCase- Daten.
 *
 */
public interface ITestCaseOperations extends ITestBaseOperations {

  /**
   * Ermittelt erwartetes Ergebnis
   */
  public String getExpectResult();

  /**
   * Setzt erwartetes Ergebnis
   *
   */
  public void setExpectResult(String expectResult);

  /**
   * Ermittelt Aufwand
   */
  public int getExpense();

  /**
   * Setzt Aufwand
   *
   */
  public void setExpense(int expense);

  /**
   * Ermittelt Priorität A, B, C, D, E
   */
  public Priority getPriority();

  /**
   * Setzt Priorität A, B, C, D, E
   */
  public void setPriority(Priority priority);

  /**
   * Ermittelt Nutzeraktion
   */
  public String getUserAction();

  /** Setzt Nutzeraktion */
  public void setUserAction(String userAction);

  /**
   * Ermittelt Ergebnis
   */
  public TestCaseResult getResult();

  /**
   * Setzt Ergebnis
   *
   */
  public void setResult(TestCaseResult testCaseResult);
}
