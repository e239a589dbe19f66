/*
 * Tree node that owns its child test bases in its own container and can be marked as not
 * deletable.
 */
package model;

public class TestSequence extends TestBase implements ITestSequenceOperations{
	private static final long serialVersionUID = 1L;
	private boolean deletable=true;
	private TestSequenceResult testSequenceResult=null;
	private TestBaseContainer testBaseContainer=new TestBaseContainer();
	
	/**
	 * Presets uin and name through TestBase; the no-arg form leaves both at TestBase's defaults
	 * and still gets an empty child container.
	 */
	public TestSequence(int uin, String name){
		super.setUin(uin);
		super.setName(name);
	}
	
	public TestSequence(){
	}
	
	public boolean isDeletable() {
		return deletable;
	}

	public void setDeletable(boolean deletable) {
		this.deletable = deletable;
	}
	
	public TestSequenceResult getResult() {
		return testSequenceResult;
	}

	public void setResult(TestSequenceResult testSequenceResult) {
		this.testSequenceResult = testSequenceResult;
	}

	public TestBaseContainer getTestBaseContainer() {
		return this.testBaseContainer;
	}
}
