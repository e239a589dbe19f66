/*
 * Serializable vector of executions that is also its own iterator over a shared cursor.
 */
package model;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

public class TestExecutionContainer extends Vector<TestExecution> implements Iterator, Serializable{
	private static final long serialVersionUID = 1L;
	private int iterator=-1;
	public boolean hasNext(){
		boolean hasNext=false;	
		// At the end the cursor resets to -1, so loops that break early leave it mid-list.
		if(iterator<this.size()-1){
			hasNext=true;
		}else{
			iterator=-1;
		}
		return hasNext;				
	}
	
	public TestExecution next(){
		iterator++;
		return this.get(iterator);		
	}
	
	public void remove(){
		this.remove(iterator);
		iterator--;
	}
		
}
