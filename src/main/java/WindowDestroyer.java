/*
 * Exits the program with status zero when a watched window starts closing.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class WindowDestroyer extends WindowAdapter {
  public void windowClosing(WindowEvent e) {
    System.exit(0);
  }
}
