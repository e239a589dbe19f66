package inputoutput;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import model.Person;
import model.PersonCheck;
import model.Priority;
import model.TestCase;
import model.TestSequence;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import view.ISettings;

/**
 * Liest ATS-Testfaelle als XML-Dokument ein.
 *
 */
public class XmlImport implements ISettings, IErrors {

  /**
   * One entry per author element, in document order; getAuthor and getPersons read it. It stays
   * null when parsing throws before the author loop, and getPersons then throws
   * NullPointerException.
   */
  private Vector<PersonCheck> authors;
  /**
   * Vaterknoten aller Testfaelle, ATS
   */
  private TestSequence topLevelTestSequence = null;
  /**
   * Gibt Auskunft ueber den Erfolg des Einlesens.
   */
  private boolean successful = true;
  /**
   * Dokumentknoten
   */
  private Document document;

  /**
   * Parses and validates the file and reads the author list in one go; the test tree is built
   * later by startImport. Failures are logged and shown in a dialog instead of being thrown.
   */
  public XmlImport(String filename) {

    // File finden
    File file = new File(filename);

    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    try {
      // With validation on, DTD violations reach MyErrorHandler as calls rather than exceptions,
      // so parse can return a document while successful is already false.
      factory.setValidating(true);
      DocumentBuilder builder = factory.newDocumentBuilder();

      // Verwendung der geschrieben internen Klasse um auf DTD zuzugreifen
      builder.setEntityResolver(new MyEntityResolver());
      // Verwendung der geschrieben internen Klasse um Fehlermeldungen zu erhalten
      builder.setErrorHandler(new MyErrorHandler());

      // If this throws, document stays null and startImport later returns false through its catch.
      document = builder.parse(file);

      // GUI -Meldung entsprechend Erfolg //
      if (!successful) {
        // The dialog only reports; reading the authors continues on a document that failed
        // validation.
        JOptionPane
            .showMessageDialog(
                new JFrame(),
                "Fehler beim Einlesen des XML-Dokuments. Siehe import.log",
                "Fehler!",
                JOptionPane.ERROR_MESSAGE);
      }

      // AUTOREN - Listenholen
      NodeList nodeList = document.getElementsByTagName("author");

      this.authors = new Vector<PersonCheck>();

      // getElementsByTagName searches the whole document, so author elements at any depth are
      // collected.
      for (int i = 0; i < nodeList.getLength(); i++) {
        boolean active = false;
        Element personElement = (Element) nodeList.item(i);
        // Only an exact "Y" marks a person active; any other value, or no attribute, leaves the
        // person inactive.
        if (personElement.getAttribute("active").equals("Y")) {
          active = true;
        }
        Person person = new Person();
        person.setFirstName(personElement.getAttribute("firstname"));
        person.setLastName(personElement.getAttribute("lastname"));
        person.setActive(active);
        PersonCheck personCheck = new PersonCheck(person);
        // getAuthor matches this uid against the creator attribute of test cases and sequences.
        personCheck.setXmlId(personElement.getAttribute("uid"));

        authors.add(personCheck);
      }
    } catch (IOException e) {
      this.successful = false;
      LogWriter.addError(e);
      // GUI -Meldung entsprechend Erfolg //
      JOptionPane
          .showMessageDialog(
              new JFrame(),
              "Fehler beim Einlesen des XML-Dokuments. Siehe error.log",
              "Fehler!",
              JOptionPane.ERROR_MESSAGE);
    } catch (ParserConfigurationException e) {
      this.successful = false;
      LogWriter.addError(e);
      // GUI -Meldung entsprechend Erfolg //
      JOptionPane
          .showMessageDialog(
              new JFrame(),
              "Fehler beim Einlesen des XML-Dokuments. Siehe error.log",
              "Fehler!",
              JOptionPane.ERROR_MESSAGE);
    } catch (SAXException e) {
      this.successful = false;
      LogWriter.addError(e);
      // GUI -Meldung entsprechend Erfolg //
      JOptionPane
          .showMessageDialog(
              new JFrame(),
              "Fehler beim Einlesen des XML-Dokuments. Siehe error.log",
              "Fehler!",
              JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Wandelt die Prioritaetsangabe aus dem XML-Dokument in eine Priority um.
   *
   * @param prio
   * @return
   */
  private Priority getPriority(String prio) {
    // Only the exact upper-case letters A to E map to a Priority. Any other text, including lower
    // case, returns null, and the test case then keeps a null priority.
    Priority priority = null;
    if (prio.equals("A")) {
      priority = Priority.A;
    }
    if (prio.equals("B")) {
      priority = Priority.B;
    }
    if (prio.equals("C")) {
      priority = Priority.C;
    }
    if (prio.equals("D")) {
      priority = Priority.D;
    }
    if (prio.equals("E")) {
      priority = Priority.E;
    }

    return priority;
  }

  /**
   * Erzeugt einen Testfall aus dem hoeherliegenden Node-Element unter Verwendung eines
   * Element-Zwischenschrittes.
   *
   * @param node
   *            Vaterknoten der Annotations ind XML; Testfall
   * @return Testfall
   */
  private TestCase makeTestCase(Node node) {
    // Testfall anlegen
    TestCase testCase = new TestCase();

    // Abbildung Node auf Element
    Element testCaseElement = (Element) node;

    // A bad created date only leaves the date unset; the remaining attributes are still read.
    try {
      Date date = DATE_FORMAT.parse(testCaseElement.getAttribute("created"));
      // Erzeugungsdatum setzen
      testCase.setCreateDate(date);

    } catch (ParseException e) {
      this.successful = false;
      LogWriter.addError(e);
    }

    // A non-numeric effort or number ends this block, so priority, name and the child texts keep
    // their defaults.
    try {


      // Autor setzen
      testCase.setAutor(getAuthor(testCaseElement.getAttribute("creator")));
      // Expense setzen
      testCase.setExpense(effortToInteger(testCaseElement.getAttribute("effort")));
      // UIN setzen
      testCase.setUin(Integer.parseInt(testCaseElement.getAttribute("number")));


      // Priority setzen
      testCase.setPriority( getPriority(testCaseElement.getAttribute("priority")) );
      // Name setzen
      testCase.setName(testCaseElement.getAttribute("title"));

      // Annotationen -> description, pre, actions, post
      NodeList testCaseElements = node.getChildNodes();

      // Only direct children are visited; whitespace text nodes match no name and are skipped. A
      // repeated child element overwrites the earlier one.
      for (int i = 0; i < testCaseElements.getLength(); i++) {

        if (testCaseElements.item(i).getNodeName().equals("description")) {
          Element element = (Element) testCaseElements.item(i);

          // Only the first child node's value is taken, so text after an embedded comment or CDATA
          // section is lost. An element with no children gives an empty string.
          Node testcasenode = element.getFirstChild();

          if (testcasenode != null) {
            testCase.setDescription(testcasenode.getNodeValue());
          } else {
            testCase.setDescription("");
          }
        }


        if (testCaseElements.item(i).getNodeName().equals("pre")) {
          Element element = (Element) testCaseElements.item(i);

          Node testcasenode = element.getFirstChild();

          if (testcasenode != null) {
            testCase.setInitSituation(testcasenode.getNodeValue());
          } else {
            testCase.setInitSituation("");
          }
        }

        if (testCaseElements.item(i).getNodeName().equals("actions")) {
          Element element = (Element) testCaseElements.item(i);

          Node testcasenode = element.getFirstChild();

          if (testcasenode != null) {
            testCase.setUserAction(testcasenode.getNodeValue());
          } else {
            testCase.setUserAction("");
          }
        }

        if (testCaseElements.item(i).getNodeName().equals("post")) {
          Element element = (Element) testCaseElements.item(i);

          Node testcasenode = element.getFirstChild();

          if (testcasenode != null) {
            testCase.setExpectResult(testcasenode.getNodeValue());
          } else {
            testCase.setExpectResult("");
          }
        }
      }
    } catch (NumberFormatException e) { // Testfaelle falsch abgespeichert
      this.successful = false;
      LogWriter.addError(e);
    } catch (DOMException e) {
      this.successful = false;
      LogWriter.addError(e);
    }

    return testCase;
  }

  /**
   * Aufwandangabe aus XML-File als String uebernehmen, parsen und in Minuten umrechnen.
   *
   * @param effort
   * @return
   */
  private int effortToInteger(String effort) {
    // Converts "H:MM" to minutes, e.g. "2:30" gives 150. Minutes are not range-checked ("1:75"
    // gives 135), and parts after a second colon are ignored. A value without a colon throws
    // ArrayIndexOutOfBoundsException, which makeTestCase does not catch.
    String[] time = effort.split(":");

    int hours = Integer.parseInt(time[0]);
    int minutes = Integer.parseInt(time[1]);

    int timeInt = 60 * hours + minutes;

    return timeInt;
  }

  /**
   * Finde einen Person in der Personenliste
   *
   * @param id
   *            Id zur Identifikation in der XML-Datei
   * @return
   */

  private Person getAuthor(String id) {
    Person person = null;

    // There is no break, so when several authors share a uid the last one wins; an unknown id
    // returns null.
    for (int i = 0; i < authors.size(); i++) {
      if (authors.elementAt(i).getXmlId().equals(id)) {
        person = authors.elementAt(i).unwrap();
      }
    }

    return person;
  }

  /**
   * Erzeugt die Top-Level-TestSequence aus dem hoeherliegendem XML-Node
   *
   * @param sequenceNode
   *            XML-Node
   * @return Testsequenz
   */
  private TestSequence getTopLevelTestSequence(Node sequenceNode) {
    // Recurses for nested sequence elements and adds children in document order. An exception from
    // any child ends this sequence's loop, but the children added so far are kept and the sequence
    // is still returned. A nested sequence catches its own errors, so its parent goes on.
    TestSequence sequence = new TestSequence();

    Element sequenceElement = (Element) sequenceNode;

    try {
      Date date = DATE_FORMAT.parse(sequenceElement.getAttribute("created"));

      // Erzeugungsdatum setzen
      sequence.setCreateDate(date);
    } catch (ParseException e) {
      this.successful = false;
      LogWriter.addError(e);
    }

    try {
      // Autor setzen
      sequence.setAutor(getAuthor(sequenceElement.getAttribute("creator")));
      // Name setzen
      sequence.setName(sequenceElement.getAttribute("name"));
      // UIN setzen
      sequence.setUin(Integer.parseInt(sequenceElement.getAttribute("number")));


      // getChildNodes keeps each test case attached to its own sequence instead of flattening the
      // tree.
      NodeList nodeList = sequenceElement.getChildNodes();

      // Annotationen -> description, pre
      for (int i = 0; i < nodeList.getLength(); i++) {

        if (nodeList.item(i).getNodeName().equals("description")) {
          Element element = (Element) nodeList.item(i);

          Node node = element.getFirstChild();

          if (node != null) {
            sequence.setDescription(node.getNodeValue());
          } else {
            sequence.setDescription("");
          }
        }


        if (nodeList.item(i).getNodeName().equals("pre")) {
          Element element = (Element) nodeList.item(i);

          Node node = element.getFirstChild();

          if (node != null) {
            sequence.setInitSituation(node.getNodeValue());
          } else {
            sequence.setInitSituation("");
          }
        }
        // -> Testcase
        // -> Sequence

        // TESTFALL
        if (nodeList.item(i).getNodeName().equals("testcase")) {
          // Testfall erzeugen und in Datenstruktur schreiben
          sequence.getTestBaseContainer().add(makeTestCase(nodeList.item(i)));
        }
        // SEQUENCE
        if (nodeList.item(i).getNodeName().equals("sequence")) {
          // Sequenz erzeugen und in Datenstruktur schreiben
          sequence.getTestBaseContainer().add(getTopLevelTestSequence(nodeList.item(i)));
        }
      }

    } catch (NumberFormatException e) { // Testfall falsch abgespeichert
      this.successful = false;
      LogWriter.addError(e);
    } catch (DOMException e) {
      this.successful = false;
      LogWriter.addError(e);
    } catch (Exception e) {
      this.successful = false;
      LogWriter.addError(e);
    }

    return sequence;
  }

  /**
   * Ermittelt ATS aus dem mit dem Var instanzierten Vaterknoten.
   *
   * @return Testfall Datenstruktur von Typ ATS
   */
  public TestSequence getTestSequence() {
    // Null until startImport has run, and still null if that run threw.
    return topLevelTestSequence;
  }

  /**
   * Ermittelt Personen aus Personenlistenknoten
   *
   * @return Vector mit Personenknoten
   */
  public Vector<Person> getPersons() {

    // The Vector is new on each call, but its Person objects are the ones getAuthor attached to
    // the imported test cases, so edits show in both.
    Vector<Person> persons = new Vector<Person>();

    for (int i = 0; i < authors.size(); i++) {
      persons.add(authors.elementAt(i).unwrap());
    }

    return persons;
  }

  /**
   * Startet den Baumaufbau. Aus einem Vaterknoten der XML-Datenstruktur wird eine Datenstruktur entsprechend den
   * Entitaeten aus TestRep nachgebildet.
   *
   * @return Erfolg
   */
  public boolean startImport() {
    try {
      // item(0) is the first sequence in document order, which is the outermost one when others
      // are nested in it. With no sequence element, the null node leads to a NullPointerException
      // and false. The result is also false after any parser warning, even when the tree was
      // built.
      topLevelTestSequence = this.getTopLevelTestSequence(document.getElementsByTagName("sequence").item(0));
      return this.successful;
    } catch (Exception e) {

      LogWriter.addError(e);

      return false;
    }
  }

  /**
   * Innere Klasse zum Zugriff auf die DTD
   *
   */
  private class MyEntityResolver implements EntityResolver {
    public InputSource resolveEntity(String publicId, String systemId)
            throws SAXException, IOException {

      // Every external entity, whatever its public or system id, is answered with /TestCases.dtd
      // from the classpath root.
      InputSource in = new InputSource(this.getClass().getResourceAsStream("/TestCases.dtd"));
      return (in);
    }
  }

  /**
   * Innere Klasse zum Erhalt von Fehlermeldungen
   *
   */
  private class MyErrorHandler implements ErrorHandler {

    /**
     * None of these rethrow, so warnings and validation errors do not stop parsing; each one only
     * marks the import as failed.
     */
    public void warning(SAXParseException saxException) throws SAXException {
      LogWriter.addImportError(saxException, "Warning:");
      successful = false;
    }

    public void error(SAXParseException saxException) throws SAXException {
      LogWriter.addImportError(saxException, "Error:");
      successful = false;
    }

    public void fatalError(SAXParseException saxException) throws SAXException {
      LogWriter.addImportError(saxException, "Fatal Error:");
      successful = false;
    }
  }
}
