package model;

/**
 * Beinhaltet die fuer einen Testfall benoetigten Informationen als attributive
 * Struktur.
 *
 */
public class TestCase extends TestBase implements ITestCaseOperations {

  /**
   * Changing this value makes test cases serialized earlier unreadable, through
   * InvalidClassException.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Eingaben und Handlungen des Testers, um die Testsequenz auszufuehren.
   */
  private String userAction = "";

  /**
   * Das erwartete Testausgangsresultat bei der Durchfuehrung dieses
   * Testfalls.
   */
  private String expectResult = "";

  /**
   * Zeitaufwand fuer 1 Testdurchgang
   */
  private int expense = 0;

  /**
   * Das Ergebnis des Testfalls, Ueberpruefung und Erzeugung durch Aktivitaet
   * "Testfaelle durchfuehren".
   */
  private TestCaseResult testCaseResult = null;

  /**
   * Prioritaetsgrad des Testfalls
   */
  private Priority priority = null;



  /**
   * Konstruktor eines Testfalls.
   *
   * @param uin  Schlüssel von Testfall
   * @param name Name des Testfalls
   */
  public TestCase(int uin, String name) {
    // Both values go through the TestBase setters. The other fields keep their defaults: empty
    // texts, expense 0, and null priority and result.
    super.setUin(uin);
    super.setName(name);
  }

  /**
   * Konstruktor eines default-Testfalls.
   *
   */
  public TestCase() {
  }

  /**
   * (non-Javadoc)
   *
   * @see model.ITestCaseOperations#getExpectResult()
   */
  public String getExpectResult() {
    return this.expectResult;
  }

  /**
   * (non-Javadoc)
   *
   * @see model.ITestCaseOperations#setExpectResult(java.lang.String)
   */
  public void setExpectResult(String expectResult) {
    this.expectResult = expectResult;
  }

  /**
   * (non-Javadoc)
   *
   * @see model.ITestCaseOperations#getExpense()
   */
  public int getExpense() {
    // Counted in minutes, since XmlImport converts the "H:MM" effort, so "1:15" is stored as 75.
    return this.expense;
  }

  /**
   * (non-Javadoc)
   *
   * @see model.ITestCaseOperations#setExpense(int)
   */
  public void setExpense(int expense) {
    this.expense = expense;
  }

  /**
   * (non-Javadoc)
   *
   * @see model.ITestCaseOperations#getPriority()
   */
  public Priority getPriority() {
    // Null until set; XmlImport also leaves it null for an unknown priority letter.
    return priority;
  }

  /**
   * (non-Javadoc)
   *
   * @see model.ITestCaseOperations#setPriority(model.Priority)
   */
  public void setPriority(Priority priority) {
    this.priority = priority;
  }

  /**
   * (non-Javadoc)
   *
   * @see model.ITestCaseOperations#getUserAction()
   */
  public String getUserAction() {
    return this.userAction;
  }

  /**
   * (non-Javadoc)
   *
   * @see model.ITestCaseOperations#setUserAction(java.lang.String)
   */
  public void setUserAction(String userAction) {
    this.userAction = userAction;
  }

  /**
   * (non-Javadoc)
   *
   * @see model.ITestCaseOperations#getResult()
   */
  public TestCaseResult getResult() {
    return testCaseResult;
  }

  /**
   * (non-Javadoc)
   *
   * @see model.ITestCaseOperations#setResult(model.TestCaseResult)
   */
  public void setResult(TestCaseResult testCaseResult) {
    this.testCaseResult = testCaseResult;
  }
}
