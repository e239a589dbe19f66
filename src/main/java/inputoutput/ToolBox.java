package inputoutput;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import model.TestBase;
import model.TestBaseContainer;
import model.TestCase;
import model.TestSequence;

/**
 * This class is to be used as toolbox and used by several classes and methods to perform frequent tasks.
 */
public class ToolBox implements IErrors {

	/**
	 * Counts all testcases within the handed over container. This works for subcontainers to any depth.
	 * @param testBaseContainer to be searched for
	 * @return int
	 */
	public static int countTestCases(TestBaseContainer testBaseContainer){
		TestBase actualTestBase = null;
		TestSequence actualTS = null;
		int testCaseCounter = 0;
		
		// Only TestCase entries are counted. A TestSequence adds the count of its own container,
		// so nesting of any depth is covered.
		while(testBaseContainer.hasNext()){
			actualTestBase = testBaseContainer.next();
			
			if(actualTestBase instanceof TestCase){
				testCaseCounter++;
			}
			
			if(actualTestBase instanceof TestSequence){
				actualTS = (TestSequence)actualTestBase;
				testCaseCounter += countTestCases(actualTS.getTestBaseContainer());
			}		
		}
		return testCaseCounter;
	}


	/**
	 * creates a deep clone of an object.
	 * does not check, if object is serializable!
	 * 
	 * @param object
	 * @return the deep clone of the object
	 */
	public  static <T> T  cloneObject (T object){

		T returnObject = (T)new Object();
		try{
			//serialization
			ByteArrayOutputStream byteStreamOut = new ByteArrayOutputStream();
			ObjectOutputStream objectStreamOut = new ObjectOutputStream (byteStreamOut);
			objectStreamOut.writeObject(object);
			// Flush before toByteArray so that data still buffered in the object stream reaches
			// the array.
			objectStreamOut.flush();

			//deserialization
			ByteArrayInputStream byteStreamIn = new ByteArrayInputStream (byteStreamOut.toByteArray());
			ObjectInputStream objectStreamIn = new ObjectInputStream (byteStreamIn);
			returnObject = (T) objectStreamIn.readObject();
			objectStreamIn.close();
			byteStreamOut.close();
		} catch (IOException e) {
			// Every failure shows the same generic dialog; the cause is only visible in error.log.
			JOptionPane.showMessageDialog(new JFrame(), ERROR_OTHER, ERROR_TITLE, JOptionPane.ERROR_MESSAGE);
			LogWriter.addError(e);
		} catch (ClassNotFoundException e){
			JOptionPane.showMessageDialog(new JFrame(), ERROR_OTHER, ERROR_TITLE, JOptionPane.ERROR_MESSAGE);
			LogWriter.addError(e);
		}


		return returnObject;
	}

}
