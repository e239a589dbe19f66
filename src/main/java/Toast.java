/*
 * Starts the application by creating the main project window and making it visible.
 */
import view.TestProjectView;

public class Toast {

    public static void main(String[] args) {
        TestProjectView toast = new TestProjectView();
        toast.setVisible(true);
    }

}
