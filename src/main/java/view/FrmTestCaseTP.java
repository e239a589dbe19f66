/*
 * Swing panel for viewing and editing one test case together with its check results. The
 * constructor builds a fixed three-part grid: name and number at the top, four word-wrapped text
 * areas in the middle, and author, date, expense, priority and buttons at the bottom. setTestCase
 * stores the TestCaseCheck, rebuilds the author combo box, clears the form through frmReset, fills
 * every field, and paints each field whose check flag is false red. getFrmTestCaseTP writes the
 * edited values back into that same stored object, so setTestCase must run before it and before
 * frmReset. The buttons only forward action commands to the controller.
 */
package view;

import controller.TestPreparationController;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.text.DateFormatter;

import model.Person;
import model.PersonContainer;
import model.Priority;
import model.TestCaseCheck;

/**
 * DATE_FORMAT, used below, is not declared in this class and comes from one of the implemented
 * interfaces.
 */
class FrmTestCaseTP extends JPanel implements ILabeling, ISettings
{
  private static final long serialVersionUID=1L;

  /**
   * The test case being edited. setTestCase sets it, and getFrmTestCaseTP changes it in place, so
   * the caller gets back the very object it passed in.
   */
  TestCaseCheck testCaseCheck;

  // Components
  JLabel      lblName           =new JLabel         ("Testfall:");
  JLabel      lblNumber         =new JLabel         ("Nummer:");
  JLabel      lblDescription    =new JLabel         ("Beschreibung:");
  JLabel      lblInitSituation  =new JLabel         ("Ausgangssituation:");
  JLabel      lblUserAction     =new JLabel         ("Benutzeraktion:");
  JLabel      lblExpectResult   =new JLabel         ("Sollresultat:");
  JLabel      lblAutor          =new JLabel         ("Autor:");
  JLabel      lblCreateDate     =new JLabel         ("Erstellungsdatum:");
  JLabel      lblExpense        =new JLabel         ("Aufwand (min):");
  JLabel      lblPriority       =new JLabel         ("Priorit\u00e4t:");
  
  JTextField  txtName           =new JTextField     ();
  JTextField  txtNumber         =new JTextField     ();
  JTextArea   txtDescription    =new JTextArea      ();
  JTextArea   txtInitSituation  =new JTextArea      ();
  JTextArea   txtUserAction     =new JTextArea      ();
  JTextArea   txtExpectResult   =new JTextArea      ();

  JScrollPane scpDescription    =new JScrollPane    (txtDescription);
  JScrollPane scpInitSituation  =new JScrollPane    (txtInitSituation);
  JScrollPane scpUserAction     =new JScrollPane    (txtUserAction);
  JScrollPane scpExpectResult   =new JScrollPane    (txtExpectResult);

  JTextField  txtExpense        =new JTextField     ();
  /**
   * Stays null after the constructor and is created anew on each setTestCase call from that call's
   * author container.
   */
  JComboBox   cmbAutor;
  /**
   * Items are the Priority enum constants in declaration order. Selection index -1 means no
   * priority is shown.
   */
  JComboBox   cmbPriority       =new JComboBox      (Priority.values());
  /**
   * Parses and formats through DATE_FORMAT, the same format setTestCase uses to fill the field and
   * getFrmTestCaseTP uses to read it.
   */
  JFormattedTextField txtCreateDate=new JFormattedTextField (new DateFormatter (DATE_FORMAT));

  JButton     btnSave           =new JButton ("Übernehmen");
  JButton     btnDelete         =new JButton ("Löschen");
  JButton     btnClose          =new JButton ("Schließen");

  /**
   * Both borders pad 2 pixels inside the line on the left so the text keeps off the frame. Because
   * the padding is shared, swapping red for black does not shift the content.
   */
  Border redBorder=BorderFactory
    .createCompoundBorder(BorderFactory.createLineBorder(Color.RED),
        BorderFactory.createEmptyBorder(0,2,0,0));

  Border blackBorder=BorderFactory
    .createCompoundBorder(BorderFactory.createLineBorder(Color.BLACK),
          BorderFactory.createEmptyBorder(0,2,0,0));

  JPanel panelTop=new JPanel();
  JPanel panelCenter=new JPanel();
  JPanel panelBottom=new JPanel();
  JPanel panelLeft=new JPanel();
  JPanel panelRight=new JPanel();
  JPanel panelButtons=new JPanel();



  public FrmTestCaseTP (TestPreparationController testPreparationController)
  {
    // Equal preferred, minimum and maximum sizes pin each single-line field, so GridBagLayout with
    // fill NONE cannot shrink or stretch it.
    txtNumber.setPreferredSize(new Dimension(40,20));
    txtNumber.setMinimumSize(new Dimension(40,20));
    txtNumber.setMaximumSize(new Dimension(40,20));
    txtNumber.setEditable(false);

    txtName.setPreferredSize(new Dimension(200,20));
    txtName.setMinimumSize(new Dimension(200,20));
    txtName.setMaximumSize(new Dimension(200,20));

    txtCreateDate.setPreferredSize(new Dimension(80,20));
    txtCreateDate.setMinimumSize(new Dimension(80,20));
    txtCreateDate.setMaximumSize(new Dimension(80,20));

    txtExpense.setPreferredSize(new Dimension(70,20));
    txtExpense.setMinimumSize(new Dimension(70,20));
    txtExpense.setMaximumSize(new Dimension(70,20));

    cmbPriority.setPreferredSize(new Dimension(70,20));
    cmbPriority.setMinimumSize(new Dimension(70,20));
    cmbPriority.setMaximumSize(new Dimension(70,20));

    // A zero preferred size keeps the scroll panes from claiming room by their text. GridBagLayout
    // then sizes all four only by their weights, so each gets an equal share of panelCenter
    // however much text it holds.
    scpDescription.setPreferredSize(new Dimension(0,0));
    scpDescription.setMinimumSize(new Dimension(0,0));
    scpDescription.setMaximumSize(new Dimension(0,0));

    scpInitSituation.setPreferredSize(new Dimension(0,0));
    scpInitSituation.setMinimumSize(new Dimension(0,0));
    scpInitSituation.setMaximumSize(new Dimension(0,0));

    scpUserAction.setPreferredSize(new Dimension(0,0));
    scpUserAction.setMinimumSize(new Dimension(0,0));
    scpUserAction.setMaximumSize(new Dimension(0,0));

    scpExpectResult.setPreferredSize(new Dimension(0,0));
    scpExpectResult.setMinimumSize(new Dimension(0,0));
    scpExpectResult.setMaximumSize(new Dimension(0,0));

    // With line wrap on and the horizontal bar turned off, long lines break at word boundaries and
    // only vertical scrolling is ever needed.
    txtDescription.setLineWrap(true);
    txtDescription.setWrapStyleWord(true);
    scpDescription.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    scpDescription.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    scpDescription.setAutoscrolls(false);
    scpDescription.setBackground(Color.WHITE);

    txtInitSituation.setLineWrap(true);
    txtInitSituation.setWrapStyleWord(true);
    scpInitSituation.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    scpInitSituation.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    scpInitSituation.setAutoscrolls(false);
    scpInitSituation.setBackground(Color.WHITE);

    txtUserAction.setLineWrap(true);
    txtUserAction.setWrapStyleWord(true);
    scpUserAction.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    scpUserAction.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    scpUserAction.setAutoscrolls(false);
    scpUserAction.setBackground(Color.WHITE);

    txtExpectResult.setLineWrap(true);
    txtExpectResult.setWrapStyleWord(true);
    scpExpectResult.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    scpExpectResult.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    scpExpectResult.setAutoscrolls(false);
    scpExpectResult.setBackground(Color.WHITE);

    txtCreateDate.setInputVerifier(new DateInputVerifier());

    // The verifier runs when focus leaves the field; see IntegerVerifier.verify for what it does
    // with text that is not a number.
    txtExpense   .setInputVerifier(new IntegerVerifier());

    // Register buttons
    btnSave.addActionListener(testPreparationController);
    // The controller tells the three buttons apart only by these command strings, so they must
    // match the strings it checks.
    btnSave.setActionCommand("saveTestCase");
    btnClose.addActionListener(testPreparationController);
    btnClose.setActionCommand("closeForm");
    btnDelete.addActionListener(testPreparationController);
    btnDelete.setActionCommand("deleteElement");

    // Define panels and layouts
    Insets insets=new Insets     (5,5,5,5);
    this.setLayout              (new GridBagLayout());

    panelTop.setLayout          (new GridBagLayout());
    
    panelTop.add(lblName, 
        new GridBagConstraints
        (0,0,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,insets,0,0));
    
    panelTop.add(txtName, 
        new GridBagConstraints
        (1,0,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,insets,0,0));
    
    // This empty filler has weightx 1.0 and takes all spare width, which pushes the number label
    // and field to the right edge.
    panelTop.add(new JPanel(),
        new GridBagConstraints
        (2,0,1,1,1.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,insets,0,0));
    
    panelTop.add(lblNumber, 
        new GridBagConstraints
        (3,0,1,1,0.0,0.0,GridBagConstraints.NORTHEAST,GridBagConstraints.NONE,insets,0,0));
    
    panelTop.add(txtNumber, 
        new GridBagConstraints
        (4,0,1,1,0.0,0.0,GridBagConstraints.NORTHEAST,GridBagConstraints.NONE,insets,0,0));

    this.add(panelTop,
      new GridBagConstraints
        (0,0,1,1,1.0,0.0,GridBagConstraints.NORTH,GridBagConstraints.HORIZONTAL,insets,0,0));

    panelCenter.setLayout       (new GridBagLayout());
    
    panelCenter.add(lblDescription, 
        new GridBagConstraints
        (0,0,1,1,1.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,insets,0,0));
    
    panelCenter.add(scpDescription,
        new GridBagConstraints
        (0,1,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,insets,0,0));
    
    panelCenter.add(lblInitSituation,
        new GridBagConstraints
        (1,0,1,1,1.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,insets,0,0));
    
    panelCenter.add(scpInitSituation,
        new GridBagConstraints
        (1,1,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,insets,0,0));
    
    panelCenter.add(lblUserAction, 
        new GridBagConstraints
        (0,2,1,1,1.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL, insets,0,0));
    
    panelCenter.add(scpUserAction,
        new GridBagConstraints
        (0,3,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,insets,0,0));
    
    panelCenter.add(lblExpectResult,
        new GridBagConstraints
        (1,2,3,1,1.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,insets,0,0));
    
    panelCenter.add(scpExpectResult,
        new GridBagConstraints
        (1,3,3,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,insets,0,0));

    // Only panelCenter has weighty 1.0, so the text areas alone grow in height with the window
    // while the top and bottom rows keep theirs.
    this.add(panelCenter,
        new GridBagConstraints
        (0,1,1,1,1.0,1.0,GridBagConstraints.NORTH,GridBagConstraints.BOTH,insets,0,0));

    panelLeft.setLayout         (new GridBagLayout());
    
    panelLeft.add(lblAutor,
        new GridBagConstraints
        (0,0,1,1,1.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,insets,0,0));
    
    panelLeft.add(lblCreateDate,
        new GridBagConstraints
        (0,1,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,insets,0,0));
    
    panelLeft.add(txtCreateDate,
        new GridBagConstraints
        (1,1,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,insets,0,0));

    panelRight.setLayout        (new GridBagLayout());
    
    panelRight.add(lblExpense, 
        new GridBagConstraints
        (0,0,1,1,0.0,0.0,GridBagConstraints.NORTHEAST,GridBagConstraints.NONE,insets,0,0));
    
    panelRight.add(txtExpense, 
        new GridBagConstraints
        (1,0,1,1,0.0,0.0,GridBagConstraints.NORTHEAST,GridBagConstraints.NONE,insets,0,0));
    
    panelRight.add(lblPriority,     
        new GridBagConstraints
        (0,1,1,1,0.0,0.0,GridBagConstraints.NORTHEAST,GridBagConstraints.NONE,insets,0,0));
    
    panelRight.add(cmbPriority,     
        new GridBagConstraints
        (1,1,1,1,0.0,0.0,GridBagConstraints.NORTHEAST,GridBagConstraints.NONE,insets,0,0));

    panelButtons.setLayout      (new FlowLayout(FlowLayout.RIGHT));
    panelButtons.add(btnSave);
    panelButtons.add(btnDelete);
    panelButtons.add(btnClose);

    panelBottom.setLayout(new GridBagLayout());
    
    panelBottom.add(panelLeft, 
        new GridBagConstraints
        (0,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,insets,0,0));
    
    // This filler soaks up the spare width so panelLeft stays at the left and panelRight is pushed
    // to the right.
    panelBottom.add(new JPanel(), 
        new GridBagConstraints
        (1,0,1,1,1.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,insets,0,0));
    
    panelBottom.add(panelRight,        
        new GridBagConstraints
        (2,0,1,1,0.0,0.0,GridBagConstraints.EAST,GridBagConstraints.HORIZONTAL,insets,0,0));
    
    // gridwidth 3 lets the right-aligned button row span all three cells of the row above.
    panelBottom.add(panelButtons, 
        new GridBagConstraints
        (0,1,3,1,0.0,0.0,GridBagConstraints.EAST,GridBagConstraints.HORIZONTAL,insets,0,0));

    this.add(panelBottom,
      new GridBagConstraints
      (0,2,1,1,1.0,0.0,GridBagConstraints.NORTH,GridBagConstraints.HORIZONTAL,insets,0,0));
    }



  /**
   * testCaseCheck must not be null, because its getters are called without a check.
   */
  public void setTestCase (TestCaseCheck testCaseCheck, PersonContainer autors)
    {
    this.testCaseCheck=testCaseCheck;
    
    // Removing the old box before adding the new one keeps panelLeft from holding two combo boxes
    // in the same grid cell.
    if (cmbAutor!=null)
      panelLeft.remove(cmbAutor);
  
    cmbAutor=new JComboBox(autors);
    cmbAutor.setPreferredSize(new Dimension(170,20));
    cmbAutor.setMinimumSize(new Dimension(170,20));
    cmbAutor.setMaximumSize(new Dimension(170,20));
    cmbAutor.setRenderer(new PersonListRenderer());
    cmbAutor.setBorder(BorderFactory.createLineBorder(Color.BLACK));
  
    panelLeft.add(cmbAutor,
        new GridBagConstraints
        (1,0,1,1,1.0,0.0,GridBagConstraints.NORTHWEST,
        GridBagConstraints.HORIZONTAL,new Insets(5,5,5,5),0,0));
  
    // Refreshes panelLeft after the combo box swap so the new box is shown.
    panelLeft.updateUI();

    // Set cmbAutor selection
    if (testCaseCheck.getAutor()!=null)
      { 
      // The counter i walks the container and serves as the combo index. With authors of pid 4, 7
      // and 9 and an author pid of 7, the match comes at i=1, so index 1 is selected. The loop
      // does not stop at a match, so a later duplicate pid wins.
      int i=0;
  
      while (autors.hasNext())
        {
        if (testCaseCheck.getAutor().getPid()==autors.next().getPid())
          cmbAutor.setSelectedIndex(i);
        i++;
        }
      }
    else 
      cmbAutor.setSelectedIndex(-1);
      
    // frmReset must come after the new author box exists, because it sets that box's border. It
    // leaves the author selection alone but clears the priority, which is set again below.
    frmReset();
    
    txtName           .setText(testCaseCheck.getName());
    // A uin of 0 leaves the number field blank, as frmReset left it.
    if (testCaseCheck.getUin()!=0)
      txtNumber         .setText(Integer.toString(testCaseCheck.getUin()));
    txtDescription    .setText(testCaseCheck.getDescription());
    txtInitSituation  .setText(testCaseCheck.getInitSituation());
    txtUserAction     .setText(testCaseCheck.getUserAction());
    txtExpectResult   .setText(testCaseCheck.getExpectResult());
  
    // An expense of 0 shows as an empty field rather than as "0".
    if (testCaseCheck.getExpense()==0)
      txtExpense.setText("");
    else
      txtExpense        .setText(String.valueOf(testCaseCheck.getExpense()));
  
    // Each priority item is compared with equals. If none matches, the -1 that frmReset set stays.
    if (testCaseCheck.getPriority()!=null)
      for (int i=0; i<cmbPriority.getItemCount(); i++)
        {
        if (testCaseCheck.getPriority().equals(cmbPriority.getItemAt(i)))
          cmbPriority.setSelectedIndex(i);
        }
    else
      cmbPriority.setSelectedIndex(-1);
    
    // A null creation date leaves the field empty.
    if (testCaseCheck.getCreateDate()!=null)
      txtCreateDate     .setText(DATE_FORMAT.format(testCaseCheck.getCreateDate()));
  
    // Moving each caret to the start makes the scroll panes show the beginning of long text.
    txtDescription  .setCaretPosition(0);
    txtInitSituation.setCaretPosition(0);
    txtUserAction   .setCaretPosition(0);
    txtExpectResult .setCaretPosition(0);
  
    // Each false check flag turns that field's border and its label red. frmReset already made
    // them all black, so fields that pass stay black.
    if (!testCaseCheck.isNameCheck())
      {
      txtName           .setBorder(redBorder);
      lblName           .setForeground(Color.RED);
      }
    if (!testCaseCheck.isDescriptionCheck())
      {
      scpDescription    .setBorder(redBorder);
      lblDescription    .setForeground(Color.RED);
      }
    if (!testCaseCheck.isInitSituationCheck())
      {
      scpInitSituation  .setBorder(redBorder);
      lblInitSituation  .setForeground(Color.RED);
      }
    if (!testCaseCheck.isUserActionCheck())
      {
      scpUserAction     .setBorder(redBorder);
      lblUserAction     .setForeground(Color.RED);
      }
    if (!testCaseCheck.isExpectResultCheck())
      {
      scpExpectResult   .setBorder(redBorder);
      lblExpectResult   .setForeground(Color.RED);
      }
    if (!testCaseCheck.isExpenseCheck())
      {
      txtExpense        .setBorder(redBorder);
      lblExpense        .setForeground(Color.RED);
      }
    if (!testCaseCheck.isPriorityCheck())
      {
      // The combo boxes get a plain line border, without the left padding used for text fields.
      cmbPriority       .setBorder(BorderFactory.createLineBorder(Color.RED));
      lblPriority       .setForeground(Color.RED);
      }
    if (!testCaseCheck.isAutorCheck())
      {
      cmbAutor          .setBorder(BorderFactory.createLineBorder(Color.RED));
      lblAutor          .setForeground(Color.RED);
      }
    }



  /**
   * resetCheck is called before any setter. The number field is never read back, since the user
   * cannot edit it.
   */
  public TestCaseCheck getFrmTestCaseTP()
    {
    testCaseCheck.resetCheck();
    testCaseCheck.setName(txtName.getText());

    testCaseCheck.setDescription(txtDescription.getText());
    testCaseCheck.setInitSituation(txtInitSituation.getText());
    testCaseCheck.setUserAction(txtUserAction.getText());
    testCaseCheck.setExpectResult(txtExpectResult.getText());

    // With nothing selected, getSelectedItem returns null, and the null is stored as is.
    testCaseCheck.setAutor((Person)cmbAutor.getSelectedItem());
    testCaseCheck.setPriority((Priority)cmbPriority.getSelectedItem());
    
    // Text that does not parse, including an empty field, throws ParseException. The exception is
    // dropped, so the test case keeps whatever creation date it had.
    try
      {
      testCaseCheck.setCreateDate(DATE_FORMAT.parse(txtCreateDate.getText()));
      }
    catch (ParseException pe)
      {
      }

    // An empty field leaves the stored expense unchanged. Non-empty text must parse as an int,
    // otherwise Integer.valueOf throws NumberFormatException out of this method.
    if (!txtExpense.getText().equals(""))
      testCaseCheck.setExpense(Integer.valueOf(txtExpense.getText()));

    return testCaseCheck;
    }



  /**
   * Clears every text field and sets all borders and labels back to black. It uses cmbAutor, so it
   * can only run after setTestCase has built that box. The author selection itself is not changed.
   */
  public void frmReset()
    {
    txtName               .setBorder(blackBorder);
    txtName               .setText("");
    lblName               .setForeground(Color.BLACK);

    txtNumber             .setBorder(blackBorder);
    txtNumber             .setText("");
    
    scpDescription        .setBorder(blackBorder);
    txtDescription        .setText("");
    lblDescription        .setForeground(Color.BLACK);

    scpInitSituation      .setBorder(blackBorder);
    txtInitSituation      .setText("");
    lblInitSituation      .setForeground(Color.BLACK);

    scpUserAction         .setBorder(blackBorder);
    txtUserAction         .setText("");
    lblUserAction         .setForeground(Color.BLACK);

    scpExpectResult       .setBorder(blackBorder);
    txtExpectResult       .setText("");
    lblExpectResult       .setForeground(Color.BLACK);

    txtExpense            .setBorder(blackBorder);
    txtExpense            .setText("");
    lblExpense            .setForeground(Color.BLACK);

    cmbAutor              .setBorder(BorderFactory.createLineBorder(Color.BLACK));
    lblAutor              .setForeground(Color.BLACK);

    cmbPriority           .setBorder (BorderFactory.createLineBorder(Color.BLACK));
    // Index -1 clears the priority, so a test case without one shows an empty box.
    cmbPriority           .setSelectedIndex(-1);
    lblPriority           .setForeground(Color.BLACK);

    txtCreateDate         .setBorder(blackBorder);
    txtCreateDate         .setText("");
    }

  /**
   * Checks the expense field. Text that Integer.parseInt accepts passes; any other text is
   * replaced by "0" and rejected.
   */
  class IntegerVerifier extends InputVerifier
  {
  @Override
  public boolean verify(JComponent input) 
    {
    // The cast assumes the verifier is attached only to a JTextField, as it is for txtExpense.
    JTextField tf = (JTextField) input;
    
    try 
      {
      // Empty text fails as well: clearing the field and tabbing out turns it into "0". An input
      // like "12a" also becomes "0", while "-5" passes unchanged.
      Integer.parseInt(tf.getText());
      } 
    catch (Exception e) 
      {
      tf.setText("0");
      // Returning false keeps the focus in the field, so the user sees the replaced value.
      return false;
      }
    return true;
    }
  }
}
