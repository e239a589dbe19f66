package model;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Ermoeglicht das Halten und Verwalten einer Menge Testfaelle oder Sequenzen.
 * Realisiert ueber den Java-Vector.
 *
 */
public class TestBaseContainer extends Vector<TestBase> implements Iterator,
        Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * One cursor for every caller of this container; -1 means before the first element.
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
      // Reaching the end rewinds the cursor, so a new loop starts again at index 0.
      this.iterator = -1;
    }

    return hasNext;
  }

  /**
   * (non-Javadoc)
   * 
   * @see java.util.Iterator#next()
   */
  public TestBase next() {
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
    // Removes at the current index, then steps back so next() returns the element shifted into it.
    // At -1, before any next(), this throws.
    this.remove(this.iterator);
    this.iterator -= 1;
  }
}
