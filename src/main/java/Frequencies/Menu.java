package Frequencies;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileFilter;

/******************************************************************************
Charts the frequency of bit groupings of any text file
 It can chart the frequency of bits, nibbles (4-bit chunks),
 bytes (8-bit chunks), and other chunk sizes

Uses Regular Swing Components
******************************************************************************/

public class Menu extends JFrame implements ActionListener 
{
  // Create a reference variable to the freqchart object
  private freqchart fchart;

  /**
   * Shows the path of the last file chosen; it stays empty until a file is loaded.
   */
  private JLabel label3;  // The label to display the name of the file which is now loaded
  private JPanel upperpanel;  // The panel the file-load widgets will
                              //   be placed on


  // Labels, button and spinners of the upper control panel.
  //   label1 and label2 describe the two spinners.
  private JLabel label1;
  private JLabel label2;
  private JButton  button1;
  private JSpinner jSpinner1;
  private JSpinner jSpinner2;


  // Constructor for the Display Menu (Main) Window
  public Menu() 
  {
    // SETUP THE MAIN FRAME
    // The window will be a 1000 x 1000 application window
    setSize(1000, 1000);
  
    // End the application when the window is closed.  
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    
    // The title will be "Text Frequency Counter"
    setTitle("Text Frequency Counter");

    // Attach the window listener
    WindowDestroyer listener = new WindowDestroyer();
    addWindowListener(listener);

    // Get the container the components are placed in
    Container contentPane = getContentPane();

    // Create the freqchart Object
    fchart = new freqchart();

    // Set up the upper panel
    upperpanel = new JPanel();
    // The 60-pixel maximum height stops BoxLayout from stretching this bar, so the chart below
    // gets the rest of the window.
    upperpanel.setMaximumSize(new Dimension(1000,60));
    upperpanel.setPreferredSize(new Dimension(500,60));

    // Construct the labels and the button for the upper panel
    label1 = new JLabel("Bit Groupings: ");
    label2 = new JLabel("Zoom Factor: ");
    label3 = new JLabel("");
    button1 = new JButton("Load File");
    // Bars are drawn at fixed pixel positions up to 900 wide and 800 high, which is why the frame
    // is 1000 x 1000.
    button1.addActionListener(this);

    // Instantiate the Spinners
    SpinnerModel model = new SpinnerNumberModel(1, 1, 14, 1);
    // Values run from 1 to 14, and each value is both the bit width and the chart number passed to
    // updateChart.
    jSpinner1 = new JSpinner(model);
    jSpinner1.setMaximumSize(new Dimension(50,30));
    jSpinner1.setPreferredSize(new Dimension(50,30));
    ChangeListener listener1 = new ChangeListener() 
    {
      public void stateChanged(ChangeEvent e) 
      {
        // SpinnerNumberModel built from int arguments holds Integer values, so this cast matches
        // the model.
        fchart.updateChart( ( (Integer) jSpinner1.getValue()).intValue());
      }
    };
    jSpinner1.addChangeListener(listener1);

    // The zoom factor runs from 1 to 100 and multiplies every bar height.
    SpinnerModel model1 = new SpinnerNumberModel(1, 1, 100, 1);
    jSpinner2 = new JSpinner(model1);
    jSpinner2.setMaximumSize(new Dimension(50,30));
    jSpinner2.setPreferredSize(new Dimension(50,30));
    ChangeListener listener2 = new ChangeListener() 
    {
      public void stateChanged(ChangeEvent e) 
      {
        fchart.updateZoom( ( (Integer) jSpinner2.getValue()).intValue());
      }
    };
    jSpinner2.addChangeListener(listener2);


    // Attach the labels and buttons to the upper panel
    upperpanel.add(label1);
    upperpanel.add(jSpinner1);
    upperpanel.add(label2);
    upperpanel.add(jSpinner2);    
    upperpanel.add(button1);
    upperpanel.add(label3);

    // Attach the upper panel & the freqchart Panel
    //  to the Content Pane
        
    BoxLayout TopBox = new BoxLayout(contentPane,BoxLayout.PAGE_AXIS);
    // PAGE_AXIS stacks the children top to bottom in the order they are added, so the controls
    // stay above the chart.
    contentPane.setLayout(TopBox);
    contentPane.add(upperpanel);  // Upper Panel (Spinner & Button)
    contentPane.add(fchart);      // Lower Panel, Chart Area
  }

  public void actionPerformed (ActionEvent evt) 
  {
    String fname;
    // What's the command of the button?
    if (evt.getActionCommand().equals("Load File")) 
    {
      // The default action command is the button text, so renaming button1 also needs this string
      // changed.
      JFileChooser chooser = new JFileChooser();
      chooser.setCurrentDirectory(new File("."));
      chooser.setFileFilter (
        new FileFilter() 
        {
          public boolean accept(File f) 
          { 
            // Directories must be accepted as well, or the user could not move between folders in
            // the dialog.
            return f.getName().toLowerCase().endsWith(".txt") ||
                     f.isDirectory();
          }
          // The filter description is a blank string, so the dialog shows no text for it.
          public String getDescription() { return " "; }
        }
      );

      // call the filechooser dialog box
      int r = chooser.showOpenDialog(this);
      if (r == JFileChooser.APPROVE_OPTION) 
      {
        // If a file name was given
        fname = chooser.getSelectedFile().getPath();
        if (fname.length() > 0) 
        {
          // Every count starts from zero, so the chart shows only this file.
          countFreq(fname);
          label3.setText(fname);
            // Show the chart of the bit grouping jSpinner1 currently shows.
            fchart.updateChart( ( (Integer) jSpinner1.getValue()).intValue());
        }
      }
    } 
  }

  // Fill the arrays to store frequencies
  private void countFreq(String fname) 
  {
    String line;  // For each line read in

    // Start every count from zero, so nothing of an earlier load is left
    for (int[] arry : new int[][] { fchart.count1, fchart.count2, fchart.count3, fchart.count4,
        fchart.count5, fchart.count6, fchart.count7, fchart.count8, fchart.count9, fchart.count10,
        fchart.count11, fchart.count12, fchart.count13, fchart.count14 })
      Arrays.fill(arry, 0);
    
    try 
    {
      // Open up the disk file for reading.
      BufferedReader inStream = 
        new BufferedReader(new FileReader(fname));
        
        // read first line
        // readLine strips line terminators, so newline characters are never counted.
        line = inStream.readLine();
        
        // test for EOF (end-of file)... would be null
        while (line != null)    
        { 
          // Read in every line, one a time
          CountLine(line);
          line = inStream.readLine();
        }
        inStream.close();
    }
    catch(FileNotFoundException e) 
    {
      // After a read error the message is printed and the arrays are still sorted and charted with
      // the counts gathered so far.
      System.out.println("File not found or could not be opened");
    } 
    catch(IOException e) 
    {
      System.out.println("Error reading file");
    }

    // Sort the arrays by their contents in descending order
    //  "Exchange Sort" algorithm
    sort(fchart.count1,2);
    // After sorting, index i holds the i-th largest count, not the count for value i, so bars run
    // from most to least frequent.
    sort(fchart.count2,4);
    sort(fchart.count3,8);
    sort(fchart.count4,16);
    sort(fchart.count5,32);
    sort(fchart.count6,64);
    sort(fchart.count7,128);
    sort(fchart.count8,256);
    sort(fchart.count9,512);
    sort(fchart.count10,1024);
    sort(fchart.count11,2048);
    sort(fchart.count12,4096);
    sort(fchart.count13,8192);
    // The exchange sort is quadratic; count14 alone takes about 134 million comparisons.
    sort(fchart.count14,16384);

  }


  // Invoke individual bit counters
  private void CountLine(String line) 
  {
    // Each line is scanned once for every width from 1 to 14, and countN always has 2^N slots.
    countBits(line, fchart.count1, 1);
    countBits(line, fchart.count2, 2);
    countBits(line, fchart.count3, 3);
    countBits(line, fchart.count4, 4);
    countBits(line, fchart.count5, 5);
    countBits(line, fchart.count6, 6);
    countBits(line, fchart.count7, 7);
    countBits(line, fchart.count8, 8);
    countBits(line, fchart.count9, 9);
    countBits(line, fchart.count10, 10);
    countBits(line, fchart.count11, 11);
    countBits(line, fchart.count12, 12);
    countBits(line, fchart.count13, 13);
    countBits(line, fchart.count14, 14);
  }
  
  // Used by CountLine method to count bits
  private void countBits(String line, int[] arry, int bitlength) 
  {
    int bitpos = 0;
    
    // The value of the bit group (c) is used as the
    //   index value to the corresponding frequency array.
    //   bitpos advances by bitlength after every group.
    for (int i=0; i < line.length() * 7 / bitlength; i++) 
    {
      // c is below 2^bitlength, so it always indexes inside an array of that size.
      int c = getbits(line, bitpos, bitlength);
      arry[c]++;
      bitpos += bitlength;  
    }
  }
  
  // ASCII characters are 7-bit
  // getbits returns the numbits-bit value starting at bitpos
  private int getbits(String line, int bitpos, int numbits) 
  {
    int c = 0;
    for (int i=0; i < numbits; i++) 
    {
      // Bits are assembled most significant first: bits 1, 0, 1 give 4 + 0 + 1 = 5.
      c += bit(line, bitpos) << (numbits - 1 - i);
      bitpos++;
    }
    return c;
  }
  
  // Used by getbits
  private int bit(String line, int bitpos) 
  {
    // Each character supplies its low 7 bits, highest first, and bit 7 is ignored. Bitpos 9 reads
    // character 1, shifted right by 4.
    return (line.charAt(bitpos / 7) >> (6 - (bitpos % 7))) & 1;
  }
 
  // Exchange Sort, descending order
  private void sort(int[] arry, int size) 
  {
    int i,j,tmp;   
    // size must not exceed the array length; every caller passes the full length.
    for (i=0; i < size - 1; i++)  // the last element doesn't get compared
    { 
      for (j=i+1; j < size; j++) 
      {
        if (arry[j] > arry[i]) 
        {
          tmp = arry[i];
          arry[i] = arry[j];
          arry[j] = tmp;
        } // if (arry[j]
      } // for (j=i+1...
    } //for(i=0.....
  }

} // class Menu
