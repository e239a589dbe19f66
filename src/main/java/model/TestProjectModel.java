/*
 * Keeps a whole test project as one serializable object: a tree of sequences and cases, the person
 * master data and the recorded executions. Tree nodes are addressed by uin, drawn through
 * isUnique, which reserves a number as it checks it; persons are addressed by pid, taken from the
 * ever-growing maxPid. Uin lookups go through RecursiveSearchUin, which leaves the last match's
 * container and parent in static fields to be read right after the search. Loops walk containers
 * to the end with their built-in cursors so that each cursor resets.
 */
package model;

import java.io.Serializable;
import java.util.Vector;

public class TestProjectModel implements IModelMasterData, IModelTestEvaluation, IModelTestExecution, IModelTestPreparation, Serializable{
	private static final long serialVersionUID = 1L;
	private int maxUin=0;
	private int maxPid=0;
	private TestBaseContainer topLevelTestSequences=new TestBaseContainer();
	private PersonContainer masterData = new PersonContainer();
	private TestExecutionContainer testExecutions=new TestExecutionContainer();
	/**
	 * Holds every uin ever reserved, including the three fixed ones; isUnique adds to it whenever
	 * it finds a number free.
	 */
	Vector<Integer> uinContainer=new Vector<Integer>();
	
	/**
	 * Model:
	 * Erzeugt drei Pflicht-Testsequenzen im Hauptverzeichnis
	 */
	public TestProjectModel(){
		TestSequence unitTest=new TestSequence(++maxUin, "Unit-Test");
		uinContainer.add(maxUin);
		TestSequence modulTest=new TestSequence(++maxUin, "Modul-Test");
		uinContainer.add(maxUin);
		TestSequence systemTest=new TestSequence(++maxUin, "System-Test");
		uinContainer.add(maxUin);
		
		//Autor der Pakete wird auf einen festen Standard-Autor gesetzt
		unitTest.setAutor(new Person("Standard", "Autor"));
		modulTest.setAutor(new Person("Standard", "Autor"));
		systemTest.setAutor(new Person("Standard", "Autor"));		
		
		//Pakete dürfen nicht gelöscht werden
		unitTest.setDeletable(false);
		modulTest.setDeletable(false);
		systemTest.setDeletable(false);
		
		topLevelTestSequences.add(unitTest);
		topLevelTestSequences.add(modulTest);
		topLevelTestSequences.add(systemTest);
	}
	
	public void addPerson(Person person) {
		// Pids start at 1 and are never reused, since maxPid never drops.
		person.setPid(++maxPid);
		masterData.add(person);
	}
	
	public void updatePerson(Person person){
		// Copies the names and active flag onto the stored Person instead of replacing it, so tree
		// nodes that share that object see the change.
		int position=pidToPosition(person.getPid());
		masterData.get(position).setFirstName(person.getFirstName());
		masterData.get(position).setLastName(person.getLastName());
		masterData.get(position).setActive(person.isActive());
	}	
	
	public void delPerson(int pid) {
		masterData.remove(pidToPosition(pid));
	}

	public Person getPerson(int pid) {
		return masterData.get(pidToPosition(pid));
	}

	public PersonContainer getMasterData() {
		return masterData;
	}
	
	public void delTestExecution(int position){
		testExecutions.remove(position);
	}
	
	public TestExecutionContainer getExecutions() {
		return testExecutions;
	}
	
	public void addTestExecution(TestExecution testExecution) {
		testExecutions.add(testExecution);
	}

	public TestBaseContainer getTopLevelTestSequences() {
		return topLevelTestSequences;
	}
	
	public void addTestBase(int uin, TestBase testBaseAdd) {
		TestBase foundTestSequence=null;
		
		//Vor dem Hinzufügen einen neuen UIN erzeugen
		while(!isUnique(maxUin)){
			maxUin++;
		}
		
		//Wenn das hinzuzufügende Object ein geimportetes Object ist
		if(testBaseAdd.getUin()!=0&&!isUnique(testBaseAdd.getUin())){
			testBaseAdd.setDescription(testBaseAdd.getDescription()+"\n\n Import-Nummer: "+testBaseAdd.getUin());
		}
		
		testBaseAdd.setUin(maxUin);
		
		//Der Autor des hinzuzufügenden Objektes wird auf die Person mit gleicher PID aus den Stammdaten gesetzt
		while (masterData.hasNext()){
			Person person=masterData.next();
			if (testBaseAdd.getAutor().getPid()==person.getPid()){
				testBaseAdd.setAutor(person);
			}
		}
		
		//Auf der obersten Dateiebene
		if(uin==-1){
			topLevelTestSequences.add(testBaseAdd);
		
		//In einer Unterordnerebene	
		}else{
			// The uin must name a TestSequence or the cast below throws; if no node matches,
			// nothing is added but the new uin stays reserved.
			foundTestSequence=RecursiveSearchUin.searchTestBase(uin, topLevelTestSequences, null);
		}
		
		if(foundTestSequence!=null){
			((TestSequence)foundTestSequence).getTestBaseContainer().add(testBaseAdd);
		}	
	}
	
	/**
	 * Copies fields onto the stored node with the same uin, so that node keeps its children and
	 * its place in the tree; both objects must share a subtype for the casts, and an unknown uin
	 * throws NullPointerException.
	 */
	public void changeTestBase(TestBase testBase) {
		TestBase foundTestBase=null;
		foundTestBase=RecursiveSearchUin.searchTestBase(testBase.getUin(), topLevelTestSequences, null);
		
		foundTestBase.setAutor(testBase.getAutor());
		foundTestBase.setCreateDate(testBase.getCreateDate());
		foundTestBase.setDescription(testBase.getDescription());
		foundTestBase.setInitSituation(testBase.getInitSituation());
		foundTestBase.setName(testBase.getName());
		
		//Wenn es sich um einen TestCase handelt
		if (testBase instanceof TestCase){
			TestCase testCase=((TestCase) testBase);
			TestCase foundTestCase=(TestCase) foundTestBase;
			foundTestCase.setExpectResult(testCase.getExpectResult());
			foundTestCase.setExpense(testCase.getExpense());
			foundTestCase.setPriority(testCase.getPriority());
			foundTestCase.setResult(testCase.getResult());
			foundTestCase.setUserAction(testCase.getUserAction());
		}else{
			TestSequence testSequence=(TestSequence) testBase;
			TestSequence foundTestSequence=(TestSequence) foundTestBase;
			foundTestSequence.setResult(testSequence.getResult());
		}
	}
	
	public void delTestBase(int uin) {
		
		TestBaseContainer foundTestBaseContainer=null;
		int position=0;
		// Only the side effect matters here: the search records the container that holds the uin,
		// and -1 from uinToPosition means the uin is not there, so nothing is removed.
		RecursiveSearchUin.searchTestBase(uin, topLevelTestSequences, null);
		foundTestBaseContainer=RecursiveSearchUin.getSearchTestBaseContainer();
		position=uinToPosition(uin, foundTestBaseContainer);
		if (position!=-1){
			foundTestBaseContainer.remove(position);
		}
	}
		
	public TestBase getTestBase(int uin) {
		TestBase foundTestBase=null;
		foundTestBase=RecursiveSearchUin.searchTestBase(uin, topLevelTestSequences, null);
		return foundTestBase;
	}	

	public void moveTestBaseDown(int uin) {
		TestBaseContainer foundTestBaseContainer=null;
		RecursiveSearchUin.searchTestBase(uin, topLevelTestSequences, null);
		foundTestBaseContainer=RecursiveSearchUin.getSearchTestBaseContainer();
		int position=uinToPosition(uin, foundTestBaseContainer);
		TestBase testBaseToMove=null;
		// The last element has no successor and stays put; any other element trades slots with the
		// next one.
		if(position<foundTestBaseContainer.size()-1){
			testBaseToMove=foundTestBaseContainer.elementAt(position);
			foundTestBaseContainer.setElementAt(foundTestBaseContainer.elementAt(position+1), position);
			foundTestBaseContainer.setElementAt(testBaseToMove, position+1);
		}
	}
	
	public void moveTestBaseUp(int uin) {
		TestBaseContainer foundTestBaseContainer=null;
		RecursiveSearchUin.searchTestBase(uin, topLevelTestSequences, null);
		foundTestBaseContainer=RecursiveSearchUin.getSearchTestBaseContainer();
		int position=uinToPosition(uin, foundTestBaseContainer);
		TestBase testBaseToMove=null;
		// Index 0 has nothing above it and -1 means not found; both leave the order unchanged.
		if(position>0){
			testBaseToMove=foundTestBaseContainer.elementAt(position);
			foundTestBaseContainer.setElementAt(foundTestBaseContainer.elementAt(position-1), position);
			foundTestBaseContainer.setElementAt(testBaseToMove, position-1);
		}
	}
	
	public PersonContainer getActivePersons(){
		PersonContainer activePersons=new PersonContainer();
		while(masterData.hasNext()){
			Person nextPerson=masterData.next();
			if(nextPerson.isActive()){
				activePersons.add(nextPerson);
			}
		}
		return activePersons;
	}
	
	public PersonContainer getPersons(){
		return masterData;
	}
	
	public int getParentUin(int uin){
		RecursiveSearchUin.searchTestBase(uin, topLevelTestSequences, null);
		return RecursiveSearchUin.getSearchParentUin();
	}
	
	/**
	 * Results live in static fields shared by every model, so a search and the getter that reads
	 * its result must run back to back.
	 */
	private static class RecursiveSearchUin{
		private static TestBaseContainer actualContainer;
		private static TestSequence parentTestSequence;
		
		/**
		 * Scans the whole container even after a hit so its cursor resets, and recurses into
		 * sequences only while nothing has been found. The parent is set on entry, replaced on
		 * descent and restored when a descent fails. For case 5 inside sequence 4 inside sequence
		 * 1, the search descends through 1 and 4, matches there, and leaves 4's container as the
		 * result with 4 as parent.
		 */
		public static TestBase searchTestBase(int uin, TestBaseContainer testBaseContainer, TestSequence testSequence){
			TestBase nextElement=null;
			TestSequence nextTestSequence=null;
			TestBase foundElement=null;
			TestBaseContainer container=null;
			container=testBaseContainer;
			parentTestSequence=testSequence;
			
			
			while (testBaseContainer.hasNext()){
				nextElement=testBaseContainer.next();
				
				if(nextElement.getUin()==uin){
					foundElement=nextElement;
					// Written only on a match, so after a miss it still holds an earlier hit's
					// container, or null if there was none.
					actualContainer=container;
					
				}else{
					if (nextElement instanceof TestSequence){
						nextTestSequence=(TestSequence)nextElement;
						if(foundElement==null){	
							foundElement=searchTestBase(uin, nextTestSequence.getTestBaseContainer(), nextTestSequence);
							if(foundElement==null){
								parentTestSequence=testSequence;
							}
						}
					}
				}
			}
			return foundElement;
		}
		
		public static TestBaseContainer getSearchTestBaseContainer(){
			return actualContainer;
		}
		
		/**
		 * Uin of the sequence that owns the last match, valid only right after a search, and -1
		 * for a top-level match, as addTestBase takes it.
		 */
		public static int getSearchParentUin(){
			return parentTestSequence==null ? -1 : parentTestSequence.getUin();
		}
		
	}
	
	/**
	 * Returns the last index with a matching pid, or 0 when none matches, so an unknown pid acts
	 * on the first person.
	 */
	private int pidToPosition(int pid){
		int position=0;
		for(int i=0; i<masterData.size();i++){
			if (masterData.get(i).getPid()==pid){
				position=i;
			}
		}
		return position;
	}
	
	private int uinToPosition(int uin, TestBaseContainer container){
		int position=-1;
		for(int i=0; i<container.size();i++){
			if (container.get(i).getUin()==uin){
				position=i;
			}
		}
		return position;
	}
	
	public boolean existPerson(Person person){
		boolean found=false;
		Person mdPerson=null;
		while(masterData.hasNext()){
			mdPerson=masterData.next();
			if(mdPerson.getPid()!=person.getPid()&&mdPerson.getFirstName().equals(person.getFirstName())&&mdPerson.getLastName().equals(person.getLastName())){
				found=true;
			}
		}
		return found;
	}
	
	/**
	 * A person counts as used when authoring any tree node, testing any execution, or authoring an
	 * executed sequence.
	 */
	public boolean usedPerson(int pid){
		boolean usedAsAutor=false;
		boolean usedAsTester=false;
		
		//Überprüfen, ob die Person bereits als Autor verwendet wird
		usedAsAutor=recursiveCheckUsedPerson(topLevelTestSequences, pid);
		
		//Überprüfen, ob die Person bereits als Tester verwendet wird
		for (int i=0; i<testExecutions.size();i++){
			if(testExecutions.get(i).getTester().getPid()==pid){
				usedAsTester=true;
			}
			if(testExecutions.get(i).getTestSequence().getAutor().getPid()==pid){
				usedAsAutor=true;
			}
		}
		
		//Wenn die Person weder als Autor noch als Tester verwendet wird, dann false ansonsten true
		if (usedAsAutor==false&&usedAsTester==false){
			return false;
		}else{
			return true;
		}
	}
	
	private boolean recursiveCheckUsedPerson(TestBaseContainer testBaseContainer, int pid){
		TestBase nextElement=null;
		TestSequence nextTestSequence=null;
		boolean found=false;
		
		while (testBaseContainer.hasNext()){
			nextElement=testBaseContainer.next();
			
			// Pid 0 never counts as used; after a hit the loop stops descending but still runs the
			// cursor out.
			if (nextElement.getAutor().getPid()==pid&&pid!=0){
				found=true;
			}
			if (nextElement instanceof TestSequence&&found==false){
				nextTestSequence=(TestSequence)nextElement;					
				found=recursiveCheckUsedPerson(nextTestSequence.getTestBaseContainer(), pid);			
			}			
		}	
		
		return found;
	}
	
	/**
	 * Returns true if a TestCase sits at any depth below the container.
	 */
	public boolean existTestCase(TestBaseContainer testBaseContainer){
		TestBase nextElement=null;
		TestSequence nextTestSequence=null;
		boolean testCaseFound=false;		
		
		while (testBaseContainer.hasNext()){
			nextElement=testBaseContainer.next();
			
			if (nextElement instanceof TestCase){
				testCaseFound=true;
			}
			if (nextElement instanceof TestSequence&&testCaseFound==false){
				nextTestSequence=(TestSequence)nextElement;					
				testCaseFound=existTestCase(nextTestSequence.getTestBaseContainer());			
			}			
		}	
		
		return testCaseFound;
	}
	
	public Vector<Integer> getAllUin(){
		return uinContainer;
	}
	//erzeugt einen noch nicht existierenden UIN
	public int getNewUin(){
		// Probes upward from maxUin to the first number isUnique accepts, for example 4 when 1 to
		// 3 are taken.
		while(!isUnique(maxUin)){
			maxUin++;
		}
		uinContainer.add(maxUin);
		return maxUin;
	}
	/**
	 * Checking reserves: a free number is added to uinContainer before true is returned, so merely
	 * testing a uin claims it.
	 */
	public boolean isUnique(int number){
		boolean unique=true;
		for(int i=0;i<uinContainer.size();i++){
			if(number==uinContainer.get(i)){
				unique=false;
			}
		}
		if(unique){
			uinContainer.add(number);
		}
		return unique;
	}

}
