/*
 * Holds one serializable run of a test sequence: who tested, against which system, when it started
 * and ended, with what comments and priority, and whether it was cut short. It implements
 * ITestExecutionOperations, so a TestExecutionCheck wrapper can stand in for it, and every change
 * made through that wrapper lands on this object.
 */
package model;

import java.io.Serializable;
import java.util.Date;

public class TestExecution implements ITestExecutionOperations, Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Set by the constructor and replaceable later; TestProjectModel.usedPerson reads this
	 * sequence's author for every stored execution, so it must be non-null once the execution is
	 * added to the model.
	 */
	private TestSequence testSequence=null;
	private TestBase testBase=null;
	private String startComment="";	
	private String sut="";
	/**
	 * Defaults to the moment of construction, while endDate starts null and stays so until
	 * setEndDate is called.
	 */
	private Date startDate=new Date();
	private Priority priority=null;
	private String endComment="";	
	private Date endDate=null;
	private Person tester=null;
	private boolean interrupted=false;
	
	public TestExecution(TestSequence testSequence){
		this.testSequence=testSequence;
	}
	
	
	public String getEndComment() {
		return endComment;
	}
	public void setEndComment(String endComment) {
		this.endComment = endComment;
	}
	public Date getEndDate() {
		return endDate;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	public boolean isInterrupted() {
		return interrupted;
	}
	public void setInterrupted(boolean interrupted) {
		this.interrupted = interrupted;
	}
	public Priority getPriority() {
		return priority;
	}
	public void setPriority(Priority priority) {
		this.priority = priority;
	}
	public String getStartComment() {
		return startComment;
	}
	public void setStartComment(String startComment) {
		this.startComment = startComment;
	}
	public Date getStartDate() {
		return startDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public String getSut() {
		return sut;
	}
	public void setSut(String sut) {
		this.sut = sut;
	}
	public Person getTester() {
		return tester;
	}
	public void setTester(Person tester) {
		this.tester = tester;
	}
	public TestSequence getTestSequence() {
		return testSequence;
	}
	public void setTestSequence(TestSequence testSequence) {
		this.testSequence = testSequence;
	}

	public TestBase getTestBase() {
		return testBase;
	}
	public void setTestBase(TestBase testBase) {
		this.testBase = testBase;
	}
	
}
