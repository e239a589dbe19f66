/*
 * Renders each list cell as a new JLabel with a two-pixel left padding. A Person shows its
 * toString text, also as the tooltip. An inactive Person is drawn disabled, and an active Person
 * gets a custom background when selected. Any other value shows an empty label.
 */
package view;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import model.Person;

/**
 * Diese Klasse stellt Personen in einer Liste dar; inaktive Personen werden
 * deaktiviert angezeigt.
 */
class PersonListRenderer extends DefaultListCellRenderer
		implements ISettings {
	private static final long serialVersionUID = 1L;
	/**
	 * Holds the label most recently returned; every call overwrites it.
	 */
	Component component;

	@Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		if (value instanceof Person) {
			component = new JLabel(value.toString());
			((JLabel) component).setOpaque(true);
			((JLabel) component).setToolTipText(value.toString());
			if (((Person) value).isActive()) {
				// A selected inactive person gets no highlight, only the disabled look.
				if (isSelected) {
					((JLabel) component).setBackground(new Color(163, 184, 204));
				}
			} else {
				((JLabel) component).setEnabled(false);
			}
		} else {
			component = new JLabel();
		}
		((JLabel) component).setBorder(
				BorderFactory.createEmptyBorder(0, 2, 0, 0));
		return component;
	}

}
