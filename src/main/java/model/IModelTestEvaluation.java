package model;

/**
 * Wird fuer die Auswertung von Testausfuehrungen benoetigt.
 *
 */
public interface IModelTestEvaluation {

  /**
   * Liefert alle Testausfuehrungen als Container
   *
   * @return All TestExecutions (Container)
   */
  public TestExecutionContainer getExecutions();

  /**
   * Loescht eine Testausfuehrung anhand der UIN.
   *
   * @param uin
   *            des Testfalls
   */
  public void delTestExecution(int uin);
}
