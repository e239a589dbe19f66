/*
 * Wraps one TestCase so that it can be handled through ITestCaseOperations together with a set of
 * per-field boolean flags. Every interface getter and setter forwards directly to the wrapped
 * object, so writes through this wrapper change that same TestCase and show up in unwrap(). The
 * flags live only in this wrapper and are never read by the forwarding methods. Callers set and
 * query them through their own accessors and can set them all back with resetCheck().
 */
package model;

import java.util.Date;

/**
 * Ein Check- Objekt von Testfall.
 *
 */
public class TestCaseCheck implements ITestCaseOperations {

  /**
   * Referenz zum Testfall
   */
  private TestCase testCase;

  /**
   * One flag per field of the test case or its result; all fifteen start true except
   * initSituationOkCheck and userActionOkCheck, which start false.
   */
  private boolean nameCheck = true;
  private boolean descriptionCheck = true;
  private boolean initSituationCheck = true;
  private boolean userActionCheck = true;
  private boolean expectResultCheck = true;
  private boolean expenseCheck = true;
  private boolean priorityCheck = true;
  private boolean autorCheck = true;
  /**
   * Starts false for a new wrapper, unlike the neighbouring flags; resetCheck() later sets it to
   * true.
   */
  private boolean initSituationOkCheck = false;
  private boolean initSituationCommentCheck = true;
  /**
   * Starts false like initSituationOkCheck; resetCheck() also turns it to true.
   */
  private boolean userActionOkCheck = false;
  private boolean userActionCommentCheck = true;
  private boolean actualResultCheck = true;
  private boolean commentCheck = true;
  private boolean statusCheck = true;

  /**
   * Konstruktor eines Check-Testfalls
   *
   * @param tcase Testfall
   */
  public TestCaseCheck(TestCase tcase) {
    // Keeps the reference without copying or checking it, so a null argument is accepted here and
    // every forwarding method then throws NullPointerException.
    this.testCase = tcase;
  }

  /**
   * Liefert das erwartete Ergebnis
   */
  public String getExpectResult() {
    // Reads straight from the wrapped test case, so the value reflects its current state rather
    // than a snapshot taken at construction.
    return testCase.getExpectResult();
  }

  /**
   * Liefert dem Aufwand
   */
  public int getExpense() {
    return testCase.getExpense();
  }

  /**
   * Liefert dem Prioritaetsgrad
   */
  public Priority getPriority() {
    return testCase.getPriority();
  }

  /**
   * Liefert die Nutzeraktion
   */
  public String getUserAction() {
    return testCase.getUserAction();
  }

  /**
   * Setzt das erwartete Ergebnis
   */
  public void setExpectResult(String expectResult) {
    // Writes go to the shared TestCase with no buffering, so the change is visible at once to
    // every other holder of that object.
    testCase.setExpectResult(expectResult);
  }

  /**
   * Setzt den Aufwand
   */
  public void setExpense(int expense) {
    testCase.setExpense(expense);
  }

  /**
   * Setzt den Prioritaetsgrad
   */
  public void setPriority(Priority priority) {
    testCase.setPriority(priority);
  }

  /**
   * Setzt die Nutzeraktion
   */
  public void setUserAction(String userAction) {
    testCase.setUserAction(userAction);
  }

  /**
   * Liefert das Erzeugungsdatum
   */
  public Date getCreateDate() {
    return testCase.getCreateDate();
  }

  /**
   * Liefert die Beschreibung
   */
  public String getDescription() {
    return testCase.getDescription();
  }

  /**
   * Liefert die Vorbedingungen
   */
  public String getInitSituation() {
    return testCase.getInitSituation();
  }

  /**
   * Liefert den Namen
   */
  public String getName() {
    return testCase.getName();
  }

  /**
   * Liefert den Author
   */
  public Person getAutor() {
    return testCase.getAutor();
  }

  /**
   * Liefert den Uin
   */
  public int getUin() {
    return testCase.getUin();
  }

  /**
   * Setzt das Erzeugungsdatum
   */
  public void setCreateDate(Date currentDate) {
    testCase.setCreateDate(currentDate);
  }

  /**
   * Setzt die Beschreibung
   */
  public void setDescription(String description) {
    testCase.setDescription(description);
  }

  /**
   * Setzt die Vorbedingungen
   */
  public void setInitSituation(String initSituation) {
    testCase.setInitSituation(initSituation);
  }

  /**
   * Setzt den Namen
   */
  public void setName(String name) {
    testCase.setName(name);
  }

  /**
   * Setzt den Author
   */
  public void setAutor(Person autor) {
    testCase.setAutor(autor);
  }

  /**
   * Setzt den Uin
   */
  public void setUin(int uin) {
    testCase.setUin(uin);
  }

  /**
   * Liefert das Ergebnis
   */
  public TestCaseResult getResult() {
    // For a TestCase built with either constructor and never given a result, this returns null
    // until setResult has been called.
    return testCase.getResult();
  }

  /**
   * Setzt das Ergebnis
   */
  public void setResult(TestCaseResult testCaseResult) {
    testCase.setResult(testCaseResult);
  }

  /**
   * Flag accessors only store and return the boolean; setting one has no effect on the wrapped
   * test case.
   */
  public boolean isDescriptionCheck() {
    return descriptionCheck;
  }

  public void setDescriptionCheck(boolean descriptionCheck) {
    this.descriptionCheck = descriptionCheck;
  }

  public boolean isExpectResultCheck() {
    return expectResultCheck;
  }

  public void setExpectResultCheck(boolean expectResultCheck) {
    this.expectResultCheck = expectResultCheck;
  }

  public boolean isExpenseCheck() {
    return expenseCheck;
  }

  public void setExpenseCheck(boolean expenseCheck) {
    this.expenseCheck = expenseCheck;
  }

  public boolean isPriorityCheck() {
    return priorityCheck;
  }

  public void setPriorityCheck(boolean priorityCheck) {
    this.priorityCheck = priorityCheck;
  }

  public boolean isInitSituationCheck() {
    return initSituationCheck;
  }

  public void setInitSituationCheck(boolean initSituationCheck) {
    this.initSituationCheck = initSituationCheck;
  }

  public boolean isNameCheck() {
    return nameCheck;
  }

  public void setNameCheck(boolean nameCheck) {
    this.nameCheck = nameCheck;
  }

  public boolean isUserActionCheck() {
    return userActionCheck;
  }

  public void setUserActionCheck(boolean userActionCheck) {
    this.userActionCheck = userActionCheck;
  }

  public boolean isAutorCheck() {
    return autorCheck;
  }

  public void setAutorCheck(boolean autorCheck) {
    this.autorCheck = autorCheck;
  }

  public boolean isActualResultCheck() {
    return actualResultCheck;
  }

  public void setActualResultCheck(boolean actualResultCheck) {
    this.actualResultCheck = actualResultCheck;
  }

  public boolean isInitSituationCommentCheck() {
    return initSituationCommentCheck;
  }

  public void setInitSituationCommentCheck(boolean initSituationCommentCheck) {
    this.initSituationCommentCheck = initSituationCommentCheck;
  }

  /**
   * False on a freshly constructed wrapper, true after resetCheck(), unless set explicitly.
   */
  public boolean isInitSituationOkCheck() {
    return initSituationOkCheck;
  }

  public void setInitSituationOkCheck(boolean initSituationOkCheck) {
    this.initSituationOkCheck = initSituationOkCheck;
  }

  public boolean isUserActionCommentCheck() {
    return userActionCommentCheck;
  }

  public void setUserActionCommentCheck(boolean userActionCommentCheck) {
    this.userActionCommentCheck = userActionCommentCheck;
  }

  public boolean isUserActionOkCheck() {
    return userActionOkCheck;
  }

  public void setUserActionOkCheck(boolean userActionOkCheck) {
    this.userActionOkCheck = userActionOkCheck;
  }

  public boolean isCommentCheck() {
    return commentCheck;
  }

  public void setCommentCheck(boolean commentCheck) {
    this.commentCheck = commentCheck;
  }

  public boolean isStatusCheck() {
    return statusCheck;
  }

  public void setStatusCheck(boolean statusCheck) {
    this.statusCheck = statusCheck;
  }

  /**
   * Liefert den eigentlichen Testfall zurueck
   *
   * @return unwrap
   */
  public TestCase unwrap() {
    // Returns the same instance given to the constructor, not a copy, so it reflects every setter
    // called through this wrapper.
    return testCase;
  }

  /**
   * Sets all fifteen flags to true. Because the two Ok flags start false, the flag state after
   * this call differs from a new wrapper's: for example, isUserActionOkCheck() is false on a new
   * wrapper and true after resetCheck().
   */
  public void resetCheck() {
    nameCheck = true;
    descriptionCheck = true;
    initSituationCheck = true;
    userActionCheck = true;
    expectResultCheck = true;
    expenseCheck = true;
    priorityCheck = true;
    autorCheck = true;
    initSituationOkCheck = true;
    initSituationCommentCheck = true;
    userActionOkCheck = true;
    userActionCommentCheck = true;
    actualResultCheck = true;
    commentCheck = true;
    statusCheck = true;
  }
}
