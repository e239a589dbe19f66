package model;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Ermoeglicht das Halten und Verwalten einer Menge von Personen. Realisiert
 * ueber den Java-Vector.
 *
 */
public class PersonContainer extends Vector<Person> implements Iterator,
        Serializable {

  private static final long serialVersionUID = 1L;
  /**
   * A single cursor shared by every caller; -1 means before the first element.
   */
  private int iterator = -1;

  /**
   * (non-Javadoc)
   * 
   * @see java.util.Iterator#hasNext()
   */
  public boolean hasNext() {
    boolean hasNext = false;

    if (this.iterator < this.size() - 1) {
      hasNext = true;
    } else {
      // Reaching the end rewinds the cursor, so the next loop starts again at index 0.
      this.iterator = -1;
    }

    return hasNext;
  }

  /**
   * (non-Javadoc)
   * 
   * @see java.util.Iterator#next()
   */
  public Person next() {
    this.iterator += 1;
    return this.get(this.iterator);
  }

  /**
   * Entfernt das Objekt am aktuellen Listenpunkt.
   * 
   * (non-Javadoc)
   * 
   * @see java.util.Iterator#remove()
   */
  public void remove() {
    // Call next() first, since at -1 this throws. Stepping back makes next() return the element
    // that moved into the freed slot.
    this.remove(this.iterator);
    this.iterator -= 1;
  }
}
