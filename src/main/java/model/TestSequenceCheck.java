/*
 * Wraps a TestSequence and forwards every ITestSequenceOperations call to it, so edits made
 * through the wrapper change the wrapped node itself. It adds six boolean flags, all starting
 * true, that callers clear per field and restore together with resetCheck; unwrap returns the
 * wrapped node.
 */
package model;

import java.util.Date;

public class TestSequenceCheck implements ITestSequenceOperations{
	/**
	 * Never reassigned; a null sequence makes every forwarded call throw NullPointerException.
	 */
	private TestSequence testSequence;
	private boolean nameCheck=true;
	private boolean descriptionCheck=true;
	private boolean initSituationCheck=true;
	private boolean autorCheck=true;
	private boolean commentCheck=true;
	private boolean initSituationOkCheck=true;
	
	public TestSequenceCheck(TestSequence testSequence){
		this.testSequence=testSequence;
	}

	/**
	 * Read from the node, so the false that TestProjectModel's constructor sets on its three fixed
	 * sequences shows through here as well.
	 */
	@Override
	public boolean isDeletable() {
		return testSequence.isDeletable();
	}

	@Override
	public void setDeletable(boolean deletable) {
		testSequence.setDeletable(deletable);
	}

	@Override
	public TestSequenceResult getResult() {
		return testSequence.getResult();
	}

	@Override
	public void setResult(TestSequenceResult tsResult) {
		testSequence.setResult(tsResult);
	}

	@Override
	public Date getCreateDate() {
		return testSequence.getCreateDate();
	}

	@Override
	public String getDescription() {
		return testSequence.getDescription();
	}

	@Override
	public String getInitSituation() {
		return testSequence.getInitSituation();
	}

	@Override
	public String getName() {
		return testSequence.getName();
	}
	
	@Override
	public Person getAutor() {
		return testSequence.getAutor();
	}

	@Override
	public int getUin() {
		return testSequence.getUin();
	}

	@Override
	public void setCreateDate(Date createDate) {
		testSequence.setCreateDate(createDate);
	}

	@Override
	public void setDescription(String description) {
		testSequence.setDescription(description);
	}

	@Override
	public void setInitSituation(String initSituation) {
		testSequence.setInitSituation(initSituation);
	}

	@Override
	public void setName(String name) {
		testSequence.setName(name);
	}
	
	@Override
	public void setAutor(Person person) {
		testSequence.setAutor(person);
	}

	@Override
	public void setUin(int uin) {
		testSequence.setUin(uin);
	}
	
	@Override
	public TestBaseContainer getTestBaseContainer(){
		return this.testSequence.getTestBaseContainer();
	}

	public boolean isNameCheck() {
		return nameCheck;
	}

	public void setNameCheck(boolean nameCheck) {
		this.nameCheck = nameCheck;
	}

	public boolean isDescriptionCheck() {
		return descriptionCheck;
	}

	public void setDescriptionCheck(boolean descriptionCheck) {
		this.descriptionCheck = descriptionCheck;
	}

	public boolean isInitSituationCheck() {
		return initSituationCheck;
	}

	public void setInitSituationCheck(boolean initSituationCheck) {
		this.initSituationCheck = initSituationCheck;
	}

	public boolean isCommentCheck() {
		return commentCheck;
	}

	public void setCommentCheck(boolean commentCheck) {
		this.commentCheck = commentCheck;
	}

	public boolean isInitSituationOkCheck() {
		return initSituationOkCheck;
	}

	public void setInitSituationOkCheck(boolean initSituationOkCheck) {
		this.initSituationOkCheck = initSituationOkCheck;
	}

	public boolean isAutorCheck() {
		return autorCheck;
	}

	public void setAutorCheck(boolean autorCheck) {
		this.autorCheck = autorCheck;
	}
	
	/**
	 * Returns the same node the constructor received, with any changes made through this wrapper
	 * already applied.
	 */
	public TestSequence unwrap(){
		return this.testSequence;
	}
	
	/**
	 * Unlike TestExecutionCheck.resetCheck, this restores every flag, including the comment and
	 * init-situation-ok flags.
	 */
	public void resetCheck(){
		this.nameCheck=true;
		this.descriptionCheck=true;
		this.initSituationCheck=true;
		this.autorCheck=true;
		this.commentCheck=true;
		this.initSituationOkCheck=true;		
	}
}
