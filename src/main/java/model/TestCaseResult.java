package model;

import java.util.Date;

/**
 * Beinhaltet die fuer ein Testergebnis benoetigten Informationen als
 * attributive Struktur.
 *
 */
public class TestCaseResult extends TestResult {

  /**
   * Changing this value makes results serialized earlier unreadable, through
   * InvalidClassException.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Tatsaechliches Ergebnis bei der Ausfuehrung des Testfalls.
   */
  private String actualResult = "";

  /**
   * Freitextkommentar des Testers zur Vorbedingung.
   */
  private String commentInitSituation = "";

  /**
   * Freitextkommentar des Testers zu einzelnen Handlungseritten
   */
  private String commentUserAction = "";

  /**
   * Datum und Uhrzeit, an dem das Resultat der Testdurchfuehrung
   * eingetragen wird.
   */
  private Date beginDate = new Date();

  /**
   * Datum und Uhrzeit, an dem die Testdurchfuehrung abgeschlossen ist.
   */
  private Date endDate = null;

  /**
   * Das Ergebnis des Testfalls, Ueberpruefung und Erzeugung durch Aktivitaet
   * "Testfaelle durchfuehren".
   */
  private Status status = null;

  public String getActualResult() {
    return this.actualResult;
  }

  public void setActualResult(String actualResult) {
    this.actualResult = actualResult;
  }

  public Date getBeginDate() {
    // Defaults to the moment this object was created, unless setBeginDate overwrites it.
    return this.beginDate;
  }

  public void setBeginDate(Date beginDate) {
    this.beginDate = beginDate;
  }

  public String getCommentInitSituation() {
    return this.commentInitSituation;
  }

  public void setCommentInitSituation(String commentInitSituation) {
    this.commentInitSituation = commentInitSituation;
  }

  public String getCommentUserAction() {
    return this.commentUserAction;
  }

  public void setCommentUserAction(String commentUserAction) {
    this.commentUserAction = commentUserAction;
  }

  public Date getEndDate() {
    // Null until an end date is set.
    return this.endDate;
  }

  public void setEndDate(Date endDate) {
    this.endDate = endDate;
  }

  public Status getStatus() {
    // Null until a status is set, so callers must allow for a result without a status.
    return this.status;
  }

  public void setStatus(Status status) {
    this.status = status;
  }
}
