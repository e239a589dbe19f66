/*
 * Wraps one TestExecution and forwards every ITestExecutionOperations getter and setter to it, so
 * reads and writes go straight to the wrapped record and nothing is copied. It also carries
 * boolean flags, all starting true, that a caller can clear per field and later restore with
 * resetCheck. It holds optional links to a TestCaseCheck and a TestSequenceCheck, which stay null
 * until set. unwrap and getTestExecution both return the same wrapped instance.
 */
package model;

import java.util.Date;

public class TestExecutionCheck implements ITestExecutionOperations{
	/**
	 * Never reassigned after construction; every forwarded call dereferences it, so a null
	 * execution makes each of them throw NullPointerException.
	 */
	private TestExecution testExecution;
	/**
	 * Stays null until setTestCaseCheck is called, because nothing in this class builds it.
	 */
	private TestCaseCheck testCaseCheck;
	private TestSequenceCheck testSequenceCheck;
	private boolean testerCheck=true;
	private boolean startCommentCheck=true;
	private boolean sutCheck=true;
	private boolean endCommentCheck=true;
	/**
	 * Unlike the other four flags, resetCheck leaves this one alone, so once cleared it stays
	 * false until setNotEmptySequenceCheck(true) is called.
	 */
	private boolean notEmptySequenceCheck=true;
	
	public TestExecutionCheck(TestExecution testExecution){
		this.testExecution=testExecution;
	}
	
	public TestCaseCheck getTestCaseCheck() {
		return testCaseCheck;
	}

	public void setTestCaseCheck(TestCaseCheck testCaseCheck) {
		this.testCaseCheck = testCaseCheck;
	}

	public TestSequenceCheck getTestSequenceCheck() {
		return testSequenceCheck;
	}

	public void setTestSequenceCheck(TestSequenceCheck testSequenceCheck) {
		this.testSequenceCheck = testSequenceCheck;
	}

	public TestExecution getTestExecution() {
		return testExecution;
	}

	@Override
	public String getEndComment() {
		return testExecution.getEndComment();
	}

	@Override
	public Date getEndDate() {
		return testExecution.getEndDate();
	}

	@Override
	public Priority getPriority() {
		return testExecution.getPriority();
	}

	@Override
	public String getStartComment() {
		return testExecution.getStartComment();
	}

	@Override
	public Date getStartDate() {
		return testExecution.getStartDate();
	}

	@Override
	public String getSut() {
		return testExecution.getSut();
	}

	@Override
	public Person getTester() {
		return  testExecution.getTester();
	}

	@Override
	public boolean isInterrupted() {
		return (testExecution).isInterrupted();
	}

	@Override
	public void setEndComment(String endComment) {
		testExecution.setEndComment(endComment);
	}

	@Override
	public void setEndDate(Date endDate) {
		testExecution.setEndDate(endDate);
	}

	@Override
	public void setInterrupted(boolean interrupted) {
		testExecution.setInterrupted(interrupted);
	}

	@Override
	public void setPriority(Priority priority) {
		testExecution.setPriority(priority);
	}

	@Override
	public void setStartComment(String startComment) {
		testExecution.setStartComment(startComment);
	}

	@Override
	public void setStartDate(Date startDate) {
		testExecution.setStartDate(startDate);
	}

	@Override
	public void setSut(String sut) {
		testExecution.setSut(sut);
	}

	@Override
	public void setTester(Person tester) {
		testExecution.setTester(tester);
	}
	
	/**
	 * Returns the wrapped execution's plain sequence, not a TestSequenceCheck; the
	 * testSequenceCheck field is a separate link.
	 */
	@Override
	public TestSequence getTestSequence() {
		return testExecution.getTestSequence();
	}
	
	@Override
	public void setTestSequence(TestSequence testSequence){
		testExecution.setTestSequence(testSequence);
	}
	
	@Override
	public TestBase getTestBase() {
		return testExecution.getTestBase();
	}

	@Override
	public void setTestBase(TestBase testBase) {
		testExecution.setTestBase(testBase);
	}	

	public boolean isTesterCheck() {
		return testerCheck;
	}

	public void setTesterCheck(boolean testerCheck) {
		this.testerCheck = testerCheck;
	}

	public boolean isStartCommentCheck() {
		return startCommentCheck;
	}

	public void setStartCommentCheck(boolean startCommentCheck) {
		this.startCommentCheck = startCommentCheck;
	}

	public boolean isSutCheck() {
		return sutCheck;
	}

	public void setSutCheck(boolean sutCheck) {
		this.sutCheck = sutCheck;
	}
	
	public boolean isNotEmptySequenceCheck() {
		return notEmptySequenceCheck;
	}

	public void setNotEmptySequenceCheck(boolean notEmptySequenceCheck) {
		this.notEmptySequenceCheck = notEmptySequenceCheck;
	}

	public boolean isEndCommentCheck() {
		return endCommentCheck;
	}

	public void setEndCommentCheck(boolean endCommentCheck) {
		this.endCommentCheck = endCommentCheck;
	}	

	/**
	 * Returns the same instance as getTestExecution, and changes made through this wrapper are
	 * already on it.
	 */
	public TestExecution unwrap(){
		return this.testExecution;
	}	

	/**
	 * Restores the tester, start comment, SUT and end comment flags, leaving notEmptySequenceCheck
	 * as it is.
	 */
	public void resetCheck(){
		this.testerCheck=true;
		this.startCommentCheck=true;
		this.sutCheck=true;
		this.endCommentCheck=true;
	}
}
