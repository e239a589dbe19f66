/*
 * Holds fixed settings for the view layer. These cover component widths and minimum window size,
 * the window title and project file suffix, date and time formats, icon and help resource paths,
 * HTML texts for the about dialog, and the file names used by import and export.
 */
package view;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public interface ISettings {

	/*
	 * General Settings
	 */

	public static final int TREE_TP_WIDTH = 194;
	/**
	 * Widths are in pixels. The preparation and execution trees start at the same width.
	 */
	public static final int TREE_TX_WIDTH = 194;
	public static final int TABLE_TE_WIDTH = 350;

	// Window
	public static final int WINDOW_MIN_WIDTH = 820;
	/**
	 * A window minimum in pixels that limits how far the main window can shrink.
	 */
	public static final int WINDOW_MIN_HEIGHT = 605;

	public static final int HELP_WIDTH = 800;
	public static final int HELP_HEIGHT = 500;
	/**
	 * Pixel width of the index pane inside the help window, out of HELP_WIDTH in total.
	 */
	public static final int HELP_INDEX_WIDTH = 330;

	public final static String WINDOW_TITLE = "TOAST";

	/**
	 * Unlike EXTENSION_PROJECT in ILabeling, this includes the leading dot, so it can be appended
	 * to a name or compared against a file name's ending.
	 */
	public final static String PROJECT_EXTENSION = ".toast";

	// Date & Time
	public static final DateFormat DATE_FORMAT = DateFormat
			.getDateInstance(DateFormat.MEDIUM, Locale.GERMANY);
	/**
	 * Unlike DATE_FORMAT, no locale is passed here, so the time format follows the JVM's default
	 * locale.
	 */
	public static final DateFormat TIME_FORMAT = DateFormat
			.getTimeInstance(DateFormat.SHORT);
	/**
	 * The calendar and the offset are read once, when the interface is initialised, so ZONE_OFFSET
	 * stays fixed for the whole run.
	 */
	public static final GregorianCalendar cal = new GregorianCalendar();
	/**
	 * Calendar.ZONE_OFFSET is the raw offset from UTC in milliseconds and does not include
	 * daylight saving time.
	 */
	public static final int ZONE_OFFSET = cal.get(Calendar.ZONE_OFFSET);

	// Icons
	public static final String ICON_TOAST = "/view/toast.gif";

	/**
	 * The paths begin with a slash; when passed to Class.getResource, that resolves them from the
	 * classpath root rather than from the view package.
	 */
	public static final String ICON_NEWPROJECT = "/view/new32.png";
	public static final String ICON_LOADPROJECT = "/view/open32.png";
	public static final String ICON_SAVEPROJECT = "/view/save32.png";
	public static final String ICON_MOVEUP = "/view/up32.png";
	public static final String ICON_MOVEDOWN = "/view/down32.png";
	public static final String ICON_DELETE = "/view/delete32.png";
	public static final String ICON_NEW_TESTCASE = "/view/addTestCase.png";
	public static final String ICON_NEW_TESTSEQUENCE = "/view/addTestSequence.png";
	public static final String ICON_NEW_TOPLEVEL = "/view/addTopLevel.png";

	public static final String ICON_TESTPREPARATION = "/view/testPreparation.png";
	public static final String ICON_TESTEXECUTION = "/view/testExecution.png";
	public static final String ICON_TESTEVALUTAION = "/view/testEvaluation.png";
	public static final String ICON_MASTERDATA = "/view/masterData.png";

	public static final String ICON_TREE_TESTSEQUENCE = "/view/treeTestSequence.png";
	public static final String ICON_TREE_TESTCASE = "/view/treeTestCase.png";
	public static final String ICON_PRINTPDF = "/view/printPDF.png";

	public static final String ICON_OK = "/view/ok.png";
	public static final String ICON_NOTOK = "/view/notok.png";
	public static final String ICON_OKCOMMENT = "/view/okcom.png";
	/**
	 * The _16 variants are smaller versions of the status icons above them.
	 */
	public static final String ICON_OK_16 = "/view/ok16.png";
	public static final String ICON_NOTOK_16 = "/view/notok16.png";
	public static final String ICON_OKCOMMENT_16 = "/view/okcom16.png";
	public static final String ICON_ACTIVE = "/view/active.png";
	public static final String ICON_INACTIVE = "/view/inactive.png";
	public static final String ICON_INTERRUPT = "/view/interrupt.png";
	public static final String ICON_INTERRUPT_16 = "/view/interrupt16.png";
	public static final String TOAST_LOGO = "/view/toast64.png";

	/*
	 * About Dialog
	 */
	public static final String TEAM_TEXT = "<html>" + "&nbsp;&nbsp;"
			+ "<b><u>SoPra Team 20:</u></b><br>" + "&nbsp;&nbsp;"
			+ "- Anna Muster<br>" + "&nbsp;&nbsp;"
			+ "- Jonas Beispiel<br>" + "&nbsp;&nbsp;" + "- Lena Probe"
			+ "</html>";

	/**
	 * Text starting with <html> is rendered as HTML when shown in a Swing label. The &nbsp; pairs
	 * indent each line.
	 */
	public static final String PACKAGE_CREDITS = "<html>" + "&nbsp;&nbsp;"
			+ "<b><u>Pakete:</u></b><br>" + "&nbsp;&nbsp;" + "- itext 2.0.2"
			+ "<br><br>" + "</html>";

	/**
	 * Like the other about texts, this uses the html prefix and paired non-breaking spaces to
	 * indent each line.
	 */
	public static final String ICON_CREDITS = "<html>" + "&nbsp;&nbsp;"
			+ "<u><b>Icons:</b></u><br>" + "&nbsp;&nbsp;"
			+ "- http://www.rad-e8.com/<br>" + "&nbsp;&nbsp;"
			+ "- http://www.neatui.com/" + "<br><br></html>";

	/*
	 * Help
	 */
	public static final String HELP_PATH = "/view/help/";
	/**
	 * HELP_PATH ends with a slash, so appending this name gives "/view/help/index.html".
	 */
	public static final String HELP_INDEX = "index.html";

	/*
	 * Import Export Stuff
	 */
	public static final String DTD_PATH = "/TestCases.dtd";
	/**
	 * These are plain file names with no directory part.
	 */
	public static final String ERROR_LOG = "error.log";
	public static final String IMPORT_LOG = "import.log";
	/**
	 * The leading newline means the appended number starts on its own line when added to existing
	 * text.
	 */
	public static final String IMPORT_COMMENT = "\nImport-Nummer: ";
}
