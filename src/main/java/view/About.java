/*
 * Builds a fixed-size modal information dialog that shows a logo, a team list, the packages used
 * and the icon sources, arranged in BorderLayout regions. The dialog is created hidden, so a
 * caller has to make it visible, and a focus listener keeps asking for focus back while it is
 * open.
 */
package view;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Info Panel mit Versionsinformationen
 *
 * @see JDialog JPanel ISettings ILabeling
 */
class About extends JDialog implements ILabeling, ISettings {
	
	public About(){
		super();
		
		this.setTitle("Info über TOAST");
		// Being modal, a later setVisible(true) blocks its caller until the dialog closes; the
		// dialog starts hidden, so constructing it alone shows nothing.
		this.setModal(true);
		this.setSize(300, 220);
		this.setVisible(false);					
		this.setLocationByPlatform(true);
		this.setResizable(false);
		this.setLayout(new BorderLayout());
		
		this.addWindowFocusListener( 
			
			new WindowFocusListener(){
				public void windowGainedFocus(WindowEvent e){}
				// Whenever the dialog loses focus, the event source is asked to take focus back,
				// so the dialog tends to stay in front while it is open.
				public void windowLostFocus(WindowEvent e){
					((JDialog) e.getSource()).requestFocus();
				}
			}
		);
		
		
		JPanel pnl = new JPanel();
		pnl.setLayout(new BorderLayout());
		pnl.setBorder(new EmptyBorder(new Insets(0,20,0,20)));
		
		// The logo is loaded from the classpath under /view, so that resource must be packaged
		// with the view classes.
		pnl.add(new JLabel(new ImageIcon(getClass().getResource("/view/toast64.png"))), BorderLayout.EAST);
		
		// Each "&nbsp;&nbsp;" indents an HTML label line by two spaces.
		pnl.add(
				new JLabel("<html>&nbsp;&nbsp;<b><u>SoPra Team 20:</u></b><br>&nbsp;&nbsp;- Erika Musterfrau" +
						"<br>&nbsp;&nbsp;- Max Mustermann<br>&nbsp;&nbsp;- Jonas Beispiel</html>"), 
						BorderLayout.WEST);
		
		// The logo and team panel goes to the top, the package list to the centre and the icon
		// credits to the bottom of the dialog.
		this.add( pnl, BorderLayout.NORTH );
		
		this.add(
				new JLabel("<html>&nbsp;&nbsp;<b><u>Pakete:</u></b><br>&nbsp;&nbsp;- itext 2.0.2<br><br></html>"), 
						BorderLayout.CENTER);
				
		this.add(
				new JLabel("<html>&nbsp;&nbsp;<u><b>Icons:</b></u><br>&nbsp;&nbsp;- http://www.rad-e8.com/<br>" +
						"&nbsp;&nbsp;- http://www.neatui.com/<br><br></html>"),
						 BorderLayout.SOUTH);
	}
	

	private static final long serialVersionUID = 1L;

}
