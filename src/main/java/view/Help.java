package view;

import inputoutput.HelpReader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
 * Dialog für die Hilfe
 */
class Help extends JDialog implements ILabeling, ISettings { 
	/**
	 * Modal help dialog. The left index lists links, and clicking one rebuilds the right-hand
	 * page.
	 */
	private static final long serialVersionUID = 1L;

	//GUI Elemente	
	JDialog thisDialog = this;
	
	JScrollPane indexScrollPane;
	JScrollPane siteScrollPane;
	JPanel index;
	JPanel site;
	
	Insets insets = new Insets(0, 5, 2, 5);
	
	String href = null;
	
	private HelpReader helpReader = new HelpReader();
	
	
   /**
	*  Konstruktor
	*  
	*  @task Erzeugt und positioniert alle GUI Elemente.
	*/    
	public Help() { 
		indexScrollPane = new JScrollPane();
		siteScrollPane = new JScrollPane();
		
		index = new JPanel(new GridBagLayout());
		site = new JPanel(new GridBagLayout());
		
		//Dialog einrichten
		this.setTitle("Handbuch zu TOAST");
	    this.setModal(true); //kommt kein anderes Fenster in den Vordergrund	    
	    this.setSize(new Dimension(HELP_WIDTH, HELP_HEIGHT)); 
	    this.setVisible(false);
	    this.setLocationByPlatform(true);
		this.setResizable(false);
		this.setLayout(new BorderLayout());
		// Closing only hides the dialog, so the object and its current page are kept for the next
		// time it is shown.
		this.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		
		// The key listener below uses this local, while buildPanel's mouse listener uses the field
		// of the same name.
		JDialog thisDialog = this;
		
		//Forderungen, und Verbote
		//Das Hilfefenster kann weder verändert noch minimiert werden
		this.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				//Das Hilfefenster kann nicht mehr über F1 geöffnet werden, nur geschlossen
				if (e.getKeyCode()==KeyEvent.VK_F1)			
					thisDialog.setVisible(false);					
			}
		});
	 
		this.addWindowFocusListener(new WindowFocusListener() {			
			public void windowGainedFocus(WindowEvent e) {}
			
			public void windowLostFocus(WindowEvent e) {
				//Das Hilfefenster kann nicht minimiert werden, nur zur Seite geschoben				
				((JDialog)e.getSource()).requestFocus();
			}
		});	
		
		//Seitenbereich
		//top, left, bottom, right
		site.setBorder(new EmptyBorder(new Insets(2, 4, 2, 4)));
		
		//Index anlegen
		String htmlIndex[] = helpReader.readHtml("index.html");
		
		//Panel aufbauen
		buildPanel(index, htmlIndex);
			
		//ScrollPane erstellen
		indexScrollPane.getViewport().add(index);
		siteScrollPane.getViewport().add(site);
	    
		//Scrollspeed einstellen
		indexScrollPane.getVerticalScrollBar().setUnitIncrement(14);
		siteScrollPane.getVerticalScrollBar().setUnitIncrement(14);
		
	    //Positionieren aller Panels
	    indexScrollPane.setPreferredSize(new Dimension(HELP_INDEX_WIDTH, 0));	    
	    // WEST uses only the preferred width of 330 pixels and stretches the height, so the height
	    // of 0 has no effect.
	    this.add(indexScrollPane,BorderLayout.WEST);
	    this.add(siteScrollPane,BorderLayout.CENTER);
	}
	
   /**
    *  Aufbau des Panels aus der ausgelesenen HTML-Datei
	*/
	public void buildPanel(JPanel panel, String siteText[]) {
		int rowCount = 0;
		// Clears the panel first, so calling again replaces the page instead of appending to it.
		panel.removeAll();
		
		String p = "";		
		String table = "";
		
		for (int row = 0; row < siteText.length; row++) {
			// Links and images are tested first, so such a line becomes its own label even inside
			// an open paragraph or table.
			if (siteText[row].contains("<a")) { //Link
				JLabel label = new JLabel("<html>" + siteText[row] + "</html>");
				label.setOpaque(true);
								
				// 6 is the length of href=" so pos lands on the first character of the target. The
				// line must contain href="..." with a closing quote.
				int pos = siteText[row].indexOf("href=\"") + 6;
				int end = siteText[row].indexOf("\"", pos);
				
				href = siteText[row].substring(pos, end);
				
				//MouseListener zum wechseln des Textes
				label.setPreferredSize(new Dimension(0, 22));
				
				label.addMouseListener(new MouseAdapter() {		
					// Copies the current href when the label is created. Each label keeps its own
					// target even after later rows overwrite the field.
					String file = href;
					
					public void mouseClicked(MouseEvent e) {   							
						// Every link, in the index or in a page, loads its file into the site
						// panel.
						buildPanel(site, helpReader.readHtml(file));
					}
		
					public void mouseEntered(MouseEvent e) {
						thisDialog.setCursor(new Cursor(Cursor.HAND_CURSOR));
						e.getComponent().setBackground(Color.LIGHT_GRAY);
					}
		
					public void mouseExited(MouseEvent e) {
						thisDialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						// null lets the label fall back to its parent's background.
						e.getComponent().setBackground(null);
					}
				});
				
				panel.add(label,new GridBagConstraints(0, rowCount++, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));				
			} //if (html zeile beinhaltet einen Link...

			else if (siteText[row].contains("<img")) { //Bild
				JLabel label = new JLabel();
				String src = null;
				ImageIcon img = null;
				
				// 5 is the length of src=" so pos lands on the file name.
				int pos = siteText[row].indexOf("src=\"") + 5;
				int end = siteText[row].indexOf("\"", pos);
				
				src = siteText[row].substring(pos, end);

				// The image must exist under /view/help/ on the classpath, because a missing
				// resource gives a null URL here.
				img = new ImageIcon(this.getClass().getResource("/view/help/" + src));
						
				label.setIcon(img);		
				
				panel.add(label,new GridBagConstraints(0, rowCount++, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));				
			} //if (html zeile beinhaltet ein Bild...
			
			else if (siteText[row].contains("<p>")) { //Text
				if (siteText[row].contains("</p>")) { //Ein-Zeilen Text			
					JLabel label = new JLabel("<html>" + siteText[row] + "</html>");
					label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
					
					panel.add(label,new GridBagConstraints(0, rowCount++, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
					p = "";
				}
				else { //mehrzeiliger Text
					// Opens a multi-line paragraph, which the following lines extend until one
					// contains </p>.
					p = siteText[row];
				}			
			} //if html zeile beinhaltet einen Text (mehrzeilig) ist...
			
			else if (siteText[row].contains("</p>")) {
				p += siteText[row];
				
				JLabel label = new JLabel("<html>" + p + "</html>");
				label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
				
				panel.add(label,new GridBagConstraints(0, rowCount++, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));				
				p = "";
			} //if htmlzeile beinhaltet das Ende eines mehrzeiligen Textes ist... 			
			else if (p != "") {			
				p += siteText[row];
			} //if der Text ist mehrzeilig aber beinhaltet noch keinen Endmarker...
			
			else if (siteText[row].contains("<table>")) { //Tabelle			
				if (siteText[row].contains("</table>")) { //einzeilige Tabelle		
					JLabel label = new JLabel("<html>" + siteText[row] + "</html>");
					label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
					
					panel.add(label,new GridBagConstraints(0, rowCount++, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
					table = "";
				}
				else { //mehrzeilige Tabelle
					table = siteText[row];
				}			
			} //if html zeile beinhaltet eine Tabelle (mehrzeilig) ist... 
			
			else if (siteText[row].contains("</table>")) { //Tabellenende										
				table += siteText[row];
				
				JLabel label = new JLabel("<html>" + table + "</html>");
				label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
				
				panel.add(label,new GridBagConstraints(0, rowCount++, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));				
				table = "";
			} //if htmlzeile beinhaltet das Ende einer mehrzeiligen Tabelle ist... 			
			else if (table != "") { //Tabelle fortsetzen			
				table += siteText[row];
			} //if die Tabelle ist mehrzeilig aber beinhaltet noch keinen Endmarker...
			
			else {				
				JLabel label = new JLabel("<html>" + siteText[row] + "</html>");
				label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
				
				panel.add(label,new GridBagConstraints(0, rowCount++, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
			}
		} //for...
	   
		// Filler with weighty 1 takes the spare height, keeping the rows at the top.
		panel.add(new JPanel(),new GridBagConstraints(0, rowCount++, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0, 0));

		//Scrollbalken gleich nach oben setzen
		siteScrollPane.getVerticalScrollBar().setValue(0);
			   
		// Re-installing the UI delegate revalidates and repaints the panel, so the new rows
		// appear.
		panel.updateUI();		  
	}	
} //class
