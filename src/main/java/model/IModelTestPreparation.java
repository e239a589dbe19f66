package model;

/**
 * Wird fuer die Testvorbereitung benoetigt.
 *
 */
public interface IModelTestPreparation extends IModelData {

  /**
   * Fuegt einen Testfall bzw. eine Sequenz unterhalb eines bestimmten Knotens ein an das Ende einer Liste ein. Der
   * Testfall bzw. die Sequenz werden als Kind des Knotens dem Baum hinzugefuegt. Dieser bekommt damit das Recht dem
   * entsprechenden Knoten weiteren Knoten anzuhaengen.
   *
   * @param uin
   * UIN des Testfalls bzw. der Sequenz
   * @param testBase
   * neuer Testfall bzw. Sequenz
   */
  public void addTestBase(int uin, TestBase testBase);

  /**
   * Ermittelt einen Testfall oder eine Sequenz aus dem Baum entsprechend der angegeben UIN.
   *
   * @param uin
   * UIN
   * @return Testfall bzw. Sequenz mit UIN
   */
  public TestBase getTestBase(int uin);

  /**
   * Loescht den Knoten bezuegluch des uebergebenen UINs aus dem Baum.
   *
   * @param uin
   * UIN
   */
  public void delTestBase(int uin);

  /**
   * Der aeltere geloeschte Knoten wird durch den neuen Uebergabeknoten ersetzt.
   *
   * @param testBase
   * Testelement
   */
  public void changeTestBase(TestBase testBase);

  /**
   * Der am naechsten stehende Kind-Knoten wird mit seinem Nachbarn getauscht
   *
   * @param uin
   * UIN
   */
  public void moveTestBaseDown(int uin);

  /**
   * Der am naechsten stehende Kind-Knoten wird mit seinem Nachbarn getauscht
   *
   * @param uin
   * UIN
   */
  public void moveTestBaseUp(int uin);

  /**
   * Ermittelt die UIN des Vaterknotens.
   *
   * @param uin
   * UIN
   * @return UIN des Vaterknotens
   */
  public int getParentUin(int uin);

}
