package inputoutput;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import model.TestProjectModel;

import view.ISettings;

/**
 * Input/output of the whole project. Reads and writes the projects to and from the hardware.
 */
public class ProjectIo implements ISettings, IErrors{	
	
	private File loadedFile = null;
	
	/**
	 * Opens a chosen file and deserializes the project stored in it.
	 * @param file File of the project.
	 * @return Loaded project.
	 */
	public TestProjectModel loadProject(File file) {
		
		TestProjectModel testProjectModel = null;
		
		// The stream is closed when reading ends, whether it succeeded or not.
		try (FileInputStream fileInputStream = new FileInputStream(file)) {
			// Every class descriptor in the stream must pass isProjectClass before it is loaded.
			// Otherwise an InvalidClassException is thrown, which is an IOException and is
			// reported by the handler below.
			ObjectInputStream objectInputStream = new ObjectInputStream(new BufferedInputStream(fileInputStream)) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					if (!isProjectClass(desc.getName())) {
						throw new InvalidClassException(desc.getName(), "Unexpected class in project file");
					}
					return super.resolveClass(desc);
				}
			};
			testProjectModel = (TestProjectModel)objectInputStream.readObject();
			
			// Set only when the whole project was read.
			loadedFile = file;
			
		} catch (FileNotFoundException e) {
			JOptionPane.showMessageDialog(new JFrame(), ERROR_FILE_NOT_FOUND +file, ERROR_TITLE, JOptionPane.ERROR_MESSAGE);
			LogWriter.addError(e);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(new JFrame(), ERROR_WRITING_FILE +file, ERROR_TITLE, JOptionPane.ERROR_MESSAGE);
			LogWriter.addError(e);
		} catch (ClassNotFoundException e) {
			JOptionPane.showMessageDialog(new JFrame(), ERROR_WRITING_FILE +file, ERROR_TITLE, JOptionPane.ERROR_MESSAGE);
			LogWriter.addError(e);
		}
		
		// Null if opening, reading or class checking failed.
		return testProjectModel;		
	}
	
	/**
	 * Saves a project by using serialization of the class.  Adds the file-extension ".toast" if not already exists.
	 * @param testProjectModel TestProject that has to be saved.
	 * @param file File to which the Project should be saved.
	 */
	public void saveProject(TestProjectModel testProjectModel, File file) {
		
		String fileString = file.toString();
		
		if(!fileString.endsWith(".toast")) {
			fileString = fileString + ".toast";
		}
		
		try {
			FileOutputStream fileOutputStream = new FileOutputStream(fileString);
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(new BufferedOutputStream(fileOutputStream));
			objectOutputStream.writeObject(testProjectModel);
			objectOutputStream.close();
			
			// This keeps the file as passed, without the ".toast" that may have been appended to
			// the written name.
			loadedFile = file;
			
		} catch (FileNotFoundException e) {
			JOptionPane.showMessageDialog(new JFrame(), ERROR_FILE_NOT_FOUND +file, ERROR_TITLE, JOptionPane.ERROR_MESSAGE);
			LogWriter.addError(e);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(new JFrame(), ERROR_WRITING_FILE +file, ERROR_TITLE, JOptionPane.ERROR_MESSAGE);
			LogWriter.addError(e);
		}
	}
	
	
	/**
	 * Checks whether a class name read from a project file belongs to the project model or the core Java types it uses.
	 * @param className Name of the class as stored in the stream.
	 * @return true if the class may be loaded.
	 */
	private static boolean isProjectClass(String className) {
		// Array names are reduced to their element type before the package check, e.g.
		// "[Lmodel.Foo;" is checked as "model.Foo".
		String name = className;
		boolean isArray = false;
		while (name.startsWith("[")) {
			name = name.substring(1);
			isArray = true;
		}
		if (isArray) {
			// A single remaining character is a primitive type code, e.g. "[[I" for int[][], and
			// is always allowed.
			if (name.length() == 1) {
				return true;
			}
			if (name.startsWith("L") && name.endsWith(";")) {
				name = name.substring(1, name.length() - 1);
			}
		}
		// Only these package prefixes may be loaded, e.g. "[Ljava.util.Date;" passes as
		// java.util.Date.
		return name.startsWith("model.") || name.startsWith("java.lang.") || name.startsWith("java.util.");
	}
	
	/**
	 * Null until a load or save succeeds, and again after resetLoadedFile.
	 */
	public File getLoadedFile() {
		return loadedFile;
	}
	
	public void resetLoadedFile() {
		loadedFile = null;
	}
	

}
