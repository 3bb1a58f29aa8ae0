import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import Frequencies.Menu;

// Drives the program as a user would: started through Frequencies_2.main, as java -jar starts it
public class FrequenciesTest 
{
  private Menu menu;  // The window the program opened

  @Before
  public void start() 
  {
    Frequencies_2.main(new String[0]);
    for (Frame frame : Frame.getFrames())
      if (frame.isShowing() && frame.getTitle().equals("Text Frequency Counter")) menu = (Menu) frame;
    assertNotNull(menu);
  }

  @After
  public void stop() 
  {
    menu.dispose();
  }

  // Every component of the given class inside parent, in layout order
  private static <T> List<T> all(Container parent, Class<T> type) 
  {
    List<T> found = new ArrayList<>();
    for (Component c : parent.getComponents()) 
    {
      if (type.isInstance(c)) found.add(type.cast(c));
      if (c instanceof Container) found.addAll(all((Container) c, type));
    }
    return found;
  }

  // The "Load File" button
  private JButton loadButton() 
  {
    for (JButton button : all(menu, JButton.class))
      if (button.getText().equals("Load File")) return button;
    return null;
  }

  @Test
  public void startOpensTheWindowWithItsControls() 
  {
    assertEquals(2, all(menu, JSpinner.class).size());
    assertNotNull(loadButton());
  }
}
