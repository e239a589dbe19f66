import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import model.Priority;
import model.TestProjectModel;
import view.TestProjectView;

/**
 * Test helper: starts TOAST as Toast.main does and drives its window on the event thread.
 */
class Gui {

	final TestProjectView frame;

	private Gui(TestProjectView frame) {
		this.frame = frame;
	}

	/** Starts the program through Toast.main and waits until its window is open. */
	static Gui start() throws Exception {
		for (Frame old : Frame.getFrames()) {
			on(() -> { old.dispose(); return null; });
		}
		on(() -> { Toast.main(new String[0]); return null; });
		for (int i = 0; i < 100; i++) {
			for (Frame f : Frame.getFrames()) {
				if (f instanceof TestProjectView && f.isShowing()) {
					sync();
					return new Gui((TestProjectView) f);
				}
			}
			Thread.sleep(50);
		}
		throw new IllegalStateException("window did not open");
	}

	/** Starts the program and creates a new project. */
	static Gui startWithProject() throws Exception {
		Gui gui = start();
		gui.click("newProject");
		return gui;
	}

	static <T> T on(Callable<T> call) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> error = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(call.call());
			} catch (Exception e) {
				error.set(e);
			}
		});
		if (error.get() != null) {
			throw error.get();
		}
		return result.get();
	}

	static void sync() throws Exception {
		on(() -> null);
	}

	/** The button or menu item of the main window that sends this command, an enabled one first. */
	AbstractButton button(String command) {
		List<AbstractButton> buttons = all(frame.getContentPane(), AbstractButton.class);
		JMenuBar bar = frame.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			for (Component item : bar.getMenu(i).getMenuComponents()) {
				buttons.addAll(all(item, AbstractButton.class));
			}
		}
		AbstractButton found = null;
		for (AbstractButton button : buttons) {
			if (command.equals(button.getActionCommand()) && (found == null || !found.isEnabled())) {
				found = button;
			}
		}
		if (found == null) {
			throw new IllegalArgumentException("no button " + command);
		}
		return found;
	}

	/** Every component of this type in the tree, in layout order. */
	static <T> List<T> all(Component root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof Container) {
			for (Component child : ((Container) root).getComponents()) {
				found.addAll(all(child, type));
			}
		}
		return found;
	}

	/** Clicks the first button for this command and waits for its handling. */
	void click(String command) throws Exception {
		on(() -> { button(command).doClick(0); return null; });
	}

	/** Clicks without waiting, for commands that open a modal dialog. */
	void clickLater(String command) {
		SwingUtilities.invokeLater(() -> button(command).doClick(0));
	}

	/** Waits for a modal option dialog, answers it with this option and returns its message. */
	static String answer(int option) throws Exception {
		JDialog dialog = dialog();
		String message = on(() -> {
			JOptionPane pane = all(dialog, JOptionPane.class).get(0);
			pane.setValue(option);
			return String.valueOf(pane.getMessage());
		});
		sync();
		return message;
	}

	static JDialog dialog() throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) {
					return (JDialog) w;
				}
			}
			Thread.sleep(25);
		}
		throw new IllegalStateException("no dialog");
	}

	/** Waits for the file chooser dialog and approves this file. */
	static void chooseFile(File file) throws Exception {
		JDialog dialog = dialog();
		on(() -> {
			JFileChooser chooser = all(dialog, JFileChooser.class).get(0);
			chooser.setSelectedFile(file);
			chooser.approveSelection();
			return null;
		});
		sync();
	}

	/** All label texts of a component tree, joined. */
	static String texts(Component root) {
		StringBuilder text = new StringBuilder();
		for (JLabel label : all(root, JLabel.class)) {
			text.append(label.getText()).append('\n');
		}
		return text.toString();
	}

	/** Stammdaten: Neue Person, Bearbeiten, Vorname, Tab, Nachname, Enter. */
	void addPerson(String firstName, String lastName) throws Exception {
		JTable table = field(field(frame, "divisionMasterData"), "tableMD");
		click("newPerson");
		click("editPerson");
		type(table, firstName, KeyEvent.VK_TAB);
		type(table, lastName, KeyEvent.VK_ENTER);
	}

	/** Types the text into the table's open text editor and presses the key. */
	static void type(JTable table, String text, int key) throws Exception {
		on(() -> {
			JTextField editor = (JTextField) table.getEditorComponent();
			editor.setText(text);
			press(editor, key);
			return null;
		});
	}

	static void press(Component component, int key) {
		component.dispatchEvent(new KeyEvent(component, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, key,
				KeyEvent.CHAR_UNDEFINED));
	}

	/** Selects the node with this name in the tree held by the division's field. */
	void select(String division, String tree, String name) throws Exception {
		on(() -> {
			JTree jTree = field(field(frame, division), tree);
			for (int row = 0; row < jTree.getRowCount(); row++) {
				if (jTree.getPathForRow(row).getLastPathComponent().toString().equals(name)) {
					jTree.setSelectionRow(row);
					return null;
				}
			}
			throw new IllegalArgumentException("no node " + name);
		});
	}

	/** Testvorbereitung: selects the node. */
	void selectTP(String name) throws Exception {
		select("divisionTestPreparation", "treeTP", name);
	}

	/** A form of a division, e.g. frmTestCaseTP of divisionTestPreparation. */
	Object form(String division, String name) throws Exception {
		return field(field(frame, division), name);
	}

	/** Sets the text of a form's text field or area. */
	static void set(Object form, String name, String text) throws Exception {
		on(() -> { ((JTextComponent) field(form, name)).setText(text); return null; });
	}

	/** Clicks a button, check box or radio button of a form. */
	static void push(Object form, String name) throws Exception {
		on(() -> { ((AbstractButton) field(form, name)).doClick(0); return null; });
	}

	static void choose(Object form, String name, Object item) throws Exception {
		on(() -> { ((JComboBox<?>) field(form, name)).setSelectedItem(item); return null; });
	}

	static void choose(Object form, String name, int index) throws Exception {
		on(() -> { ((JComboBox<?>) field(form, name)).setSelectedIndex(index); return null; });
	}

	/** Testvorbereitung: a complete test case under the node parent, by the first author. */
	void addTestCase(String parent, String name, Priority priority) throws Exception {
		selectTP(parent);
		click("addTestCase");
		Object form = form("divisionTestPreparation", "frmTestCaseTP");
		set(form, "txtName", name);
		set(form, "txtDescription", "Beschreibung " + name);
		set(form, "txtInitSituation", "Ausgang " + name);
		set(form, "txtUserAction", "Aktion " + name);
		set(form, "txtExpectResult", "Soll " + name);
		set(form, "txtExpense", "75");
		choose(form, "cmbPriority", priority);
		choose(form, "cmbAutor", 0);
		click("saveTestCase");
	}

	/** Testvorbereitung: a complete test sequence under the node parent, by the first author. */
	void addTestSequence(String parent, String name) throws Exception {
		selectTP(parent);
		click("addTestSequence");
		Object form = form("divisionTestPreparation", "frmTestSequenceTP");
		set(form, "txtName", name);
		set(form, "txtDescription", "Beschreibung " + name);
		set(form, "txtInitSituation", "Ausgang " + name);
		choose(form, "cmbAutor", 0);
		click("saveTestSequence");
	}

	/**
	 * A project with the person Anna Muster and under Unit-Test the sequence Anmeldung with the
	 * test case Login (priority D), then the test case Logout (priority B).
	 */
	static Gui startWithTestCases() throws Exception {
		Gui gui = startWithProject();
		gui.click("masterData");
		gui.addPerson("Anna", "Muster");
		gui.click("testPreparation");
		gui.addTestSequence("Unit-Test", "Anmeldung");
		gui.addTestCase("Anmeldung", "Login", Priority.D);
		gui.addTestCase("Unit-Test", "Logout", Priority.B);
		return gui;
	}

	/** Start form: first tester, comment and SUT, then Weiter. */
	void fillStart() throws Exception {
		Object start = form("divisionTestExecution", "frmExecutionTX");
		choose(start, "cmbTester", 0);
		set(start, "txtComment", "Erster Lauf");
		set(start, "txtSUTDetails", "Build 42");
		click("startExecutionFinally");
	}

	void passSequence(String remark) throws Exception {
		Object form = form("divisionTestExecution", "frmTestSequenceTX");
		push(form, "chkInitSituationOk");
		set(form, "txtRemark", remark);
		click("nextFromTestSequence");
	}

	void passTestCase(String status, String actual) throws Exception {
		Object form = form("divisionTestExecution", "frmTestCaseTX");
		push(form, status);
		push(form, "chkInitSituationOk");
		push(form, "chkUserActionOk");
		set(form, "txtActualResultInput", actual);
		click("nextFromTestCase");
	}

	/** Testdurchfuehrung: runs the whole of Unit-Test from its start form and saves it. */
	void runUnitTest() throws Exception {
		fillStart();
		passSequence("Anmeldung geprueft");
		passTestCase("rbnOk", "angemeldet");
		passTestCase("rbnNotOk", "Fehler 500");
		click("completeExecutionSave");
	}

	/** Reads a field of the program's own objects, private or not. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws Exception {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
				// in der Oberklasse weitersuchen
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** The model the project controller holds. */
	TestProjectModel model() throws Exception {
		for (Object listener : frame.getWindowListeners()) {
			if (listener instanceof controller.TestProjectController) {
				return field(listener, "testProjectModel");
			}
		}
		throw new IllegalStateException("no project controller");
	}

	String status() throws Exception {
		Object statusBar = field(frame, "statusBar");
		return on(() -> ((JLabel) field(statusBar, "statusLabel")).getText().trim());
	}
}
