package view;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Diese Klasse ist die Statusleiste am unteren Ende des Hauptfensters.
 */
class StatusBar extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * A single space keeps the label at one line's height while no status is shown.
	 */
	JLabel statusLabel = new JLabel(" ");

	public StatusBar() {
		super();
		this.statusLabel.setFont(this.getFont().deriveFont(4, 9.0F));
		this.setLayout(new BorderLayout());
		this.add(statusLabel);
		setBorder(BorderFactory.createEtchedBorder());
	}
}
