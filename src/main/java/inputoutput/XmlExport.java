package inputoutput;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import model.Person;
import model.PersonContainer;
import model.TestBase;
import model.TestBaseContainer;
import model.TestCase;
import model.TestSequence;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import view.ISettings;

/**
 * Exports a test sequence to a XML-file. Creates a XML-File referring to the TestCases.dtd file.  
 */
public class XmlExport implements ISettings, IErrors {
	/**
	 * The document is built completely in the constructor; writeXml only serializes it.
	 */
	private Document document;
	/**
	 * Collects each author once while the sequences and cases are traversed.
	 */
	private PersonContainer personcontainer;
	private File file;
	
	public XmlExport(TestSequence testsequence, File file){
		this.file = file;
		personcontainer = new PersonContainer();
		
		//XML document shell creation
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			document = builder.newDocument();
		} catch (ParserConfigurationException parserException) {	
			JOptionPane.showMessageDialog(new JFrame(), ERROR_XML_DOCUMENT, ERROR_TITLE, JOptionPane.ERROR_MESSAGE);
			LogWriter.addError(parserException);
		}
		
		//Root: tests
		Element root = document.createElement("tests");
		// Fixed values written into every export.
		root.setAttribute("product", "TestDataManager");
		root.setAttribute("team", "20");
		root.setAttribute("version", "1.0");
		document.appendChild(root);
		
		//tests > sequence (+personcontainer)
		root.appendChild(getElements(testsequence));
		
		//tests > author
		for(int i=0; i < personcontainer.size(); i++){
			root.appendChild(createAuthor(personcontainer.get(i)));
		}
	}
	
	/**
	 * creates the <sequence> XML - Element
	 * @param testsequence to want to fill the elements
	 * @return the <sequence> element which is to be filled
	 */
	private Element createTestSequence(TestSequence testsequence){
		Element description = document.createElement("description");
		Element pre = document.createElement("pre");
		
		Person creator = testsequence.getAutor();
		addPerson(creator);
		// The uid is first name plus last name with all spaces removed, e.g. "Ab C" + "De" gives
		// "AbCDe". createAuthor uses the same formula, so creator attributes match author uids.
		String uid = creator.getFirstName() + creator.getLastName();
		uid = uid.replaceAll(" ", "");
		
		// Formatted with the shared DATE_FORMAT from ISettings, as in createTestCase.
		String date = DATE_FORMAT.format(testsequence.getCreateDate());
		
		description.appendChild(document.createTextNode(testsequence.getDescription()));
		pre.appendChild(document.createTextNode(testsequence.getInitSituation()));
		
		Element sequence = document.createElement("sequence");
		// The uin is exported as the element number.
		sequence.setAttribute("number", Integer.toString(testsequence.getUin()));
		sequence.setAttribute("name", testsequence.getName());
		sequence.setAttribute("creator", uid);
		sequence.setAttribute("created", date);
		sequence.appendChild(description);
		sequence.appendChild(pre);

		return sequence;
	}
	
	/**
	 * creates the <testcase> XML - Element
	 * @param testcase to want to fill the elements
	 * @return the <testcase> element which is to be filled
	 */
	private Element createTestCase (TestCase testcase){
		Element description = document.createElement("description");
		Element pre = document.createElement("pre");
		Element actions = document.createElement("actions");
		Element post =  document.createElement("post");
		
		Person creator = testcase.getAutor();
		addPerson(creator);
		String uid = creator.getFirstName() + creator.getLastName();
		uid = uid.replaceAll(" ", "");
		
		// Child order is description, pre, actions, post; the elements are appended in that order
		// below.
		description.appendChild(document.createTextNode(testcase.getDescription()));
		String date = DATE_FORMAT.format(testcase.getCreateDate());
		pre.appendChild(document.createTextNode(testcase.getInitSituation()));
		actions.appendChild(document.createTextNode(testcase.getUserAction()));
		post.appendChild(document.createTextNode(testcase.getExpectResult()));
		
		Element tcase = document.createElement("testcase");
		tcase.setAttribute("number", Integer.toString(testcase.getUin()));
		tcase.setAttribute("creator", uid);
		tcase.setAttribute("title", testcase.getName());
		tcase.setAttribute("created", date);
		// Expense is taken as minutes and written as hh:mm.
		tcase.setAttribute("effort", effortToString(testcase.getExpense()));
		tcase.setAttribute("priority", testcase.getPriority().toString());
		tcase.appendChild(description);
		tcase.appendChild(pre);
		tcase.appendChild(actions);
		tcase.appendChild(post);
		
		return tcase;
	}
	
	/**
	 * creates the author XML - Element
	 * @param person to be added
	 * @return the <author> element filled with values
	 */
	private Element createAuthor (Person person){
		Element author = document.createElement("author");
		String uid = person.getFirstName() + person.getLastName();
		uid = uid.replaceAll(" ", "");
		author.setAttribute("uid", uid);
		author.setAttribute("firstname", person.getFirstName());
		author.setAttribute("lastname", person.getLastName());
		String active = null;
		// The boolean active flag becomes "Y" or "N".
		if(person.isActive()){
			active = "Y";
		}
		else{
			active = "N";
		}
		author.setAttribute("active", active);
		return author;
	}
	
	/**
	 * gets recursively all elements of a given testcontainer an creates XML - Elements of these TestCases and puts them in the document
	 * @param testsequence 
	 * @return an XML - Element represented by the given testsequence including all XML - Elements of all subtestcases and sub-testsequences
	 */
	private Element getElements(TestSequence testsequence){
		TestBaseContainer testBaseContainer = testsequence.getTestBaseContainer();
		TestBase actual = null;
		TestSequence subSequence = null;
		
		// The sequence's own description and pre come first. Child cases and subsequences follow
		// in container order.
		Element sequence = createTestSequence(testsequence);
		
		while(testBaseContainer.hasNext()){
		
			actual = testBaseContainer.next();
			
			if(actual instanceof TestCase){		
				sequence.appendChild(createTestCase((TestCase)actual));
			}
			else{
				// Every entry that is not a TestCase is taken to be a TestSequence and is exported
				// recursively.
				subSequence = (TestSequence)actual;
				sequence.appendChild(getElements(subSequence));
			}	
		}
		
		return sequence;
	}
	
	/**
	 * adds the person if isn't already in the PersonContainer
	 * @param person
	 */
	private void addPerson(Person person){
		boolean personIsIn = false;
		// iterates over the whole container, so that it is run through completely
		while(personcontainer.hasNext()){
			Person autor = personcontainer.next();
			// Authors are matched by pid, not by name, so persons with the same pid are added only
			// once.
			if(autor.getPid() == person.getPid()){
				personIsIn = true;
			}
		}
		
		if(!personIsIn){
			personcontainer.add(person);
		}
		
	}
	
	/**
	 * converts minutes to a string an creates a time format. 
	 * @param effort
	 * @return the effort in the format hh:mm
	 */
	private String effortToString(int effort){
		// Example: 135 minutes gives rest 15 and hour 2, so "02:15", and 5 gives "00:05". Hours
		// are not capped, so 1500 gives "25:00".
		int rest = effort%60;
		int hour = effort/60;
		String minuteString = "";
		String hourString = "";
		
		if(rest <10){
			minuteString = "0" + Integer.toString(rest);
		}
		else{
			minuteString = Integer.toString(rest);
		}
		
		if(hour<10){
			hourString = "0" + Integer.toString(hour);
		}
		else{
			hourString = Integer.toString(hour);
		}
		
		return hourString + ":" + minuteString;
	}
	
	/**
	 * writing the XML File
	 * @return true if the file was created, false if there was an error
	 */
	public boolean writeXml(){
		try {
			String fileString = file.toString();
			
			// ".xml" is appended unless the name already ends with it. The File stored in this
			// object is left unchanged.
			if(!fileString.endsWith(".xml")) {
				fileString = fileString + ".xml";
			}
			
			Source xmlSource = new DOMSource(document);
			FileOutputStream outputStream = new FileOutputStream(fileString);
			Result result = new StreamResult(outputStream);
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			// Indented output with a declared ISO-8859-1 encoding. The DOCTYPE references
			// TestCases.dtd by system id.
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING,"ISO-8859-1");
			transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM,"TestCases.dtd");
			transformer.transform(xmlSource,result);
			outputStream.close();
		
		} catch (TransformerFactoryConfigurationError factoryError) {
			JOptionPane.showMessageDialog(new JFrame(), ERROR_XML_DOCUMENT, ERROR_TITLE, JOptionPane.ERROR_MESSAGE);
			// TransformerFactoryConfigurationError is an Error, not an Exception, so its text is
			// wrapped in a new Exception for addError.
			LogWriter.addError(new Exception(factoryError.toString()));
			return false;
		} catch (TransformerException transformerError) {
			JOptionPane.showMessageDialog(new JFrame(), ERROR_XML_DOCUMENT, ERROR_TITLE, JOptionPane.ERROR_MESSAGE);
			LogWriter.addError(transformerError);
			return false;
		} catch (IOException ioException) {
			JOptionPane.showMessageDialog(new JFrame(), ERROR_XML_DOCUMENT, ERROR_TITLE, JOptionPane.ERROR_MESSAGE);
			LogWriter.addError(ioException);
			return false;
		}
		
		// True only when the transform completed without error.
		return true;
	
	}
}
