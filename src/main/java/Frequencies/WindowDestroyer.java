/*
 * Ends the program once a window it listens to starts closing.
 */
package Frequencies;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class WindowDestroyer extends WindowAdapter {
   public void windowClosing(WindowEvent e) {
     System.exit(0);
   }
}
