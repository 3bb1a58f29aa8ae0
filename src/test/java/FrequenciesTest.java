import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import Frequencies.Menu;
import Frequencies.freqchart;

// Drives the program as a user would: started through TextFrequencyCounter.main, as java -jar starts it
public class FrequenciesTest 
{
  private Menu menu;  // The window the program opened

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Before
  public void start() 
  {
    TextFrequencyCounter.main(new String[0]);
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

  // A text file in the test's folder holding one line
  private File file(String name, String line) throws Exception 
  {
    File f = folder.newFile(name);
    Files.writeString(f.toPath(), line + "\n");
    return f;
  }

  // Clicks "Load File" and picks the file in the chooser, or cancels it when file is null;
  //   returns once the load has finished
  private void load(File file) throws Exception 
  {
    SwingUtilities.invokeLater(loadButton()::doClick);
    JFileChooser chooser = null;
    while (chooser == null) 
    {
      Thread.sleep(50);
      for (Window w : Window.getWindows())
        for (JFileChooser c : all(w, JFileChooser.class))
          if (w.isShowing()) chooser = c;
    }
    JFileChooser open = chooser;
    SwingUtilities.invokeAndWait(() -> 
    {
      if (file == null) open.cancelSelection();
      else 
      {
        open.setSelectedFile(file);
        open.approveSelection();
      }
    });
    // The load runs on the event thread once the dialog has closed
    SwingUtilities.invokeAndWait(() -> { });
  }

  private freqchart chart() 
  {
    return all(menu, freqchart.class).get(0);
  }

  // The label beside the button that shows the loaded file's path
  private JLabel pathLabel() 
  {
    return all(menu, JLabel.class).get(2);
  }

  // Paints the chart and measures the red bar in the middle of each of n equal slots from x = 100
  private int[] bars(int n) throws Exception 
  {
    BufferedImage image = new BufferedImage(1000, 1000, BufferedImage.TYPE_INT_RGB);
    SwingUtilities.invokeAndWait(() -> chart().paintComponent(image.getGraphics()));
    int[] heights = new int[n];
    for (int i = 0; i < n; i++) 
    {
      int x = 100 + (800 * i + 400) / n;
      while (heights[i] < 800 && image.getRGB(x, 799 - heights[i]) == Color.RED.getRGB()) heights[i]++;
    }
    return heights;
  }

  // "AB" is 1000001 1000010 in 7-bit ASCII: ten 0s and four 1s; in pairs 10 00 00 11 00 00 10;
  //   in threes 100 000 110 000 (the last two bits are left over)
  @Test
  public void loadFileCountsTheFileAndChartsTheSpinnersGrouping() throws Exception 
  {
    SwingUtilities.invokeAndWait(() -> all(menu, JSpinner.class).get(0).setValue(2));
    File ab = file("ab.txt", "AB");
    load(ab);
    assertArrayEquals(new int[] { 10, 4 }, chart().count1);
    assertArrayEquals(new int[] { 4, 2, 1, 0 }, chart().count2);
    assertArrayEquals(new int[] { 2, 1, 1, 0, 0, 0, 0, 0 }, chart().count3);
    assertEquals(ab.getPath(), pathLabel().getText());
    // 800 * 4 / 7, 800 * 2 / 7, 800 / 7
    assertArrayEquals(new int[] { 457, 228, 114, 0 }, bars(4));

    // 500000 "@" (1000000) give 3 million 0s, and 800 times that is past the int range
    SwingUtilities.invokeAndWait(() -> all(menu, JSpinner.class).get(0).setValue(1));
    load(file("big.txt", "@".repeat(500000)));
    // 800 * 6 / 7, 800 / 7
    assertArrayEquals(new int[] { 685, 114 }, bars(2));
  }

  // "?" is 0111111: one 0 and six 1s; in pairs 01 11 11
  @Test
  public void aSecondLoadLeavesOnlyTheSecondFilesCounts() throws Exception 
  {
    load(file("ab.txt", "AB"));
    load(file("q.txt", "?"));
    assertArrayEquals(new int[] { 6, 1 }, chart().count1);
    assertArrayEquals(new int[] { 2, 1, 0, 0 }, chart().count2);
  }

  @Test
  public void cancellingChangesNothingAndAMissingFileCountsNothing() throws Exception 
  {
    File ab = file("ab.txt", "AB");
    load(ab);
    load(null);
    assertArrayEquals(new int[] { 10, 4 }, chart().count1);
    assertEquals(ab.getPath(), pathLabel().getText());

    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try 
    {
      load(new File(folder.getRoot(), "missing.txt"));
    }
    finally 
    {
      System.setOut(out);
    }
    assertTrue(printed.toString().contains("File not found or could not be opened"));
    assertArrayEquals(new int[2], chart().count1);
    assertArrayEquals(new int[16384], chart().count14);
  }

  @Test
  public void bitGroupingsPicksTheChart() throws Exception 
  {
    load(file("ab.txt", "AB"));
    assertArrayEquals(new int[] { 571, 228 }, bars(2));
    SwingUtilities.invokeAndWait(() -> all(menu, JSpinner.class).get(0).setValue(3));
    // 2, 1 and 1 of the 4 threes: 800 * 2 / 4, 800 / 4, 800 / 4
    assertArrayEquals(new int[] { 400, 200, 200, 0, 0, 0, 0, 0 }, bars(8));
  }

  @Test
  public void zoomFactorMultipliesTheBars() throws Exception 
  {
    load(file("ab.txt", "AB"));
    SwingUtilities.invokeAndWait(() -> all(menu, JSpinner.class).get(1).setValue(3));
    // 3 * 571 runs past the top of the chart; 3 * 228
    assertArrayEquals(new int[] { 800, 684 }, bars(2));
  }

  // Run in a child JVM by the close test: starts the program and closes its window as the window
  //   manager does; status 3 tells that the program went on after the window was closed
  public static void main(String[] args) throws Exception 
  {
    FrequenciesTest test = new FrequenciesTest();
    test.start();
    SwingUtilities.invokeAndWait(() -> 
      test.menu.dispatchEvent(new WindowEvent(test.menu, WindowEvent.WINDOW_CLOSING)));
    System.exit(3);
  }

  @Test
  public void closingTheWindowEndsTheProgram() throws Exception 
  {
    String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
    Process child = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "FrequenciesTest")
      .inheritIO().start();
    assertTrue(child.waitFor(60, TimeUnit.SECONDS));
    assertEquals(0, child.exitValue());
  }
}
