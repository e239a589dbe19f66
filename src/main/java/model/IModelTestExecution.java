package model;

/**
 * Ergaenzt das IModelData-Interface um die fuer die Testausfuehrung spezifischen Methoden.
 *
 */
public interface IModelTestExecution extends IModelData {

  /**
   * Die Methode fuegt eine Testausfuehrung unterhalb des Wurzelknoten bzw. am Wurzelknotenelement selbst ein.
   *
   * @param testExecution
   *            einzufuegende Testausfuehrung
   */
  public void addTestExecution(TestExecution testExecution);
}
