import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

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
		java.util.List<AbstractButton> found = new java.util.ArrayList<AbstractButton>();
		find(frame.getContentPane(), command, found);
		JMenuBar bar = frame.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			for (Component item : bar.getMenu(i).getMenuComponents()) {
				find(item, command, found);
			}
		}
		for (AbstractButton button : found) {
			if (button.isEnabled()) {
				return button;
			}
		}
		if (found.isEmpty()) {
			throw new IllegalArgumentException("no button " + command);
		}
		return found.get(0);
	}

	static void find(Component root, String command, java.util.List<AbstractButton> found) {
		if (root instanceof AbstractButton && command.equals(((AbstractButton) root).getActionCommand())) {
			found.add((AbstractButton) root);
		}
		if (root instanceof Container) {
			for (Component child : ((Container) root).getComponents()) {
				find(child, command, found);
			}
		}
	}

	/** Clicks the first button for this command and waits for its handling. */
	void click(String command) throws Exception {
		on(() -> { button(command).doClick(0); return null; });
	}

	/** Clicks without waiting, for commands that open a modal dialog. */
	void clickLater(String command) {
		SwingUtilities.invokeLater(() -> button(command).doClick(0));
	}

	/** Waits for a modal dialog, then presses its button with this text. */
	static String answer(String buttonText) throws Exception {
		JDialog dialog = dialog();
		String text = on(() -> texts(dialog));
		on(() -> {
			AbstractButton button = byText(dialog, buttonText);
			if (button == null) {
				throw new IllegalArgumentException("no button " + buttonText + " in " + texts(dialog));
			}
			button.doClick(0);
			return null;
		});
		sync();
		return text;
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

	static AbstractButton byText(Component root, String text) {
		if (root instanceof AbstractButton && text.equals(((AbstractButton) root).getText())) {
			return (AbstractButton) root;
		}
		if (root instanceof Container) {
			for (Component child : ((Container) root).getComponents()) {
				AbstractButton found = byText(child, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** All label texts of a component tree, joined. */
	static String texts(Component root) {
		StringBuilder text = new StringBuilder();
		if (root instanceof javax.swing.JLabel) {
			text.append(((javax.swing.JLabel) root).getText()).append('\n');
		}
		if (root instanceof Container) {
			for (Component child : ((Container) root).getComponents()) {
				text.append(texts(child));
			}
		}
		return text.toString();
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
		return on(() -> ((javax.swing.JLabel) field(statusBar, "statusLabel")).getText().trim());
	}
}
