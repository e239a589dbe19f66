package model;

import java.util.Date;

/**
 * Dient als Schnittstelle für TestExecution- Daten.
 *
 */
public interface ITestExecutionOperations {

  /**
   * Ermittelt Ausgangssequenz
   */
  public TestSequence getTestSequence();

  /**
   * Setzt Ausgangssequenz
   */
  public void setTestSequence(TestSequence testSequence);

  /**
   * Ermittelt Endkommentar
   */
  public String getEndComment();

  /**
   * Setzt Endkommentar
   *
   */
  public void setEndComment(String comment);

  /** Ermittelt Endezeit */
  public Date getEndDate();

  /**
   * Setzt Endezeit
   *
   */
  public void setEndDate(Date endDate);

  /**
   * Ermittelt Unterbrochen
   */
  public boolean isInterrupted();

  /**
   * Setzt Unterbrochen
   */
  public void setInterrupted(boolean interrupted);

  /**
   * Ermittelt Prioritätgrad A, B, C, D E
   */
  public Priority getPriority();

  /**
   * Setzt Prioritätgrad A, B, C, D E
   */
  public void setPriority(Priority priority);

  /**
   * Ermittelt Startkommentar
   */
  public String getStartComment();

  /** Setzt Startkommentar */
  public void setStartComment(String comment);

  /**
   * Ermittelt Startzeit
   */
  public Date getStartDate();

  /**
   * Setzt Startzeit
   *
   */
  public void setStartDate(Date startDate);

  /**
   * Ermittelt 'Sut'
   */
  public String getSut();

  /** Setzt SUT */
  public void setSut(String sut);

  /**
   * Ermittelt Tester
   */
  public Person getTester();

  /** Setzt Tester */
  public void setTester(Person tester);

  /**
   * Ermittelt Testbase
   */
  public TestBase getTestBase();

  /** Setzt TestBase */
  public void setTestBase(TestBase testBase);

}
