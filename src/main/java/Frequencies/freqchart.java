package Frequencies;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

/*****************************************************************************
  The FreqChart panel
 *****************************************************************************/

public class freqchart extends JPanel 
{
  // Arrays to hold the frequency counts of all the
  //  different bit groupings we will sum.  
  // This is for nibbles, bytes, etc.
  // count1 is for unitary bit frequencies
  // count2 is for bit width of 2.
  // count3 is for bit width of 3.
  // count4 is for bit width of 4.
  // count5 is for bit width of 5.
  // This progression of array names ends at count14, which holds
  // the frequency of each possible 14-bit value
  public int[] count1 = new int[2]; // 2^1  ("binary to the 1st power")
  /**
   * These arrays are public because Menu fills and sorts them directly.
   */
  public int[] count2 = new int[4]; // 2^2  ("binary to the 2nd power")
  public int[] count3 = new int[8]; // 2^3  ("binary to the 3rd power")
  public int[] count4 = new int[16]; // 2^4  ("binary to the 4th power")
  public int[] count5 = new int[32]; // 2^5  ("binary to the 5th power")
  public int[] count6 = new int[64]; // 2^6  ("binary to the 6th power")
  public int[] count7 = new int[128]; // 2^7  ("binary to the 7th power")
  public int[] count8 = new int[256]; // 2^8  ("binary to the 8th power")
  public int[] count9 = new int[512]; // 2^9  ("binary to the 9th power")
  public int[] count10 = new int[1024]; // 2^10 ("binary to the 10th power")
  public int[] count11 = new int[2048]; // 2^11 ("binary to the 11th power")
  public int[] count12 = new int[4096]; // 2^12 ("binary to the 12th power")
  public int[] count13 = new int[8192]; // 2^13 ("binary to the 13th power")
  public int[] count14 = new int[16384]; // 2^14 ("binary to the 14th power")

  /**
   * At 0, or any value outside 1 to 14, only the axes are drawn.
   */
  private int chartNum = 0;  // The number of the Chart to draw
  private int zoom = 1;      // Default, 1

  // Constructor.  Sets all the counters to zero.
  public freqchart() 
  {
    int i;
    for ( i = 0; i<2; i++ ) count1[i] = 0;
    for ( i = 0; i<4; i++ ) count2[i] = 0;
    for ( i = 0; i<8; i++ ) count3[i] = 0;
    for ( i = 0; i<16; i++ ) count4[i] = 0;
    for ( i = 0; i<32; i++ ) count5[i] = 0;
    // Java already sets every element of a new int array to 0, so the counts start at zero without
    // these loops.
    for ( i = 0; i<64; i++ ) count6[i] = 0;
    for ( i = 0; i<128; i++ ) count7[i] = 0;
    for ( i = 0; i<256; i++ ) count8[i] = 0;
    for ( i = 0; i<512; i++ ) count9[i] = 0;
    for ( i = 0; i<1024; i++ ) count10[i] = 0;
    for ( i = 0; i<2048; i++ ) count11[i] = 0;
    for ( i = 0; i<4096; i++ ) count12[i] = 0;
    for ( i = 0; i<8192; i++ ) count13[i] = 0;
    for ( i = 0; i<16384; i++ ) count14[i] = 0;
   }


  // Called by the Menu to select the chart to draw
  public void updateChart(int ChartNum) 
  { 
    chartNum = ChartNum; repaint();  
  }

  public void updateZoom(int z) 
  { 
    zoom = z; repaint(); 
  }


  // Draws a chart according to chartNum
  @Override
  public void paintComponent(Graphics canvas) 
  {
    super.paintComponent(canvas);


    /******************************************
      Draw the chart
    *******************************************/
 
    /* Draw the Bar charts */
    // Chart is always 800 pixels across and 800 pixels high

    // Draw the X,Y Axes
    canvas.drawLine(100, 800, 900, 800);
    // The axes use fixed pixel coordinates, so they do not follow a resized panel.
    canvas.drawLine(100, 800, 100, 0);

    // Set the Chart color to red
    canvas.setColor(Color.RED);

    // NOTE: For bit sizes greater than 9 there are more than 800
    //  values, so only the first 800 bars are drawn, and the
    //  width of each bar will vary.
 
    if (chartNum == 1) 
      drawchart(canvas, count1, 2);  // Chart for unitary bit freq (bit_width = 1)
    else if (chartNum == 2) 
      drawchart(canvas, count2, 4);  // Chart for bit_width = 2
    else if (chartNum == 3) 
      drawchart(canvas, count3, 8);  // Chart for bit_width = 3
    else if (chartNum == 4) 
      drawchart(canvas, count4, 16);  // Chart for bit_width = 4
    else if (chartNum == 5) 
      drawchart(canvas, count5, 32);  // Chart for bit_width = 5
    else if (chartNum == 6) 
      drawchart(canvas, count6, 64);  // Chart for bit_width = 6
    else if (chartNum == 7) 
      drawchart(canvas, count7, 128);  // Chart for bit_width = 7
    else if (chartNum == 8) 
      drawchart(canvas, count8, 256);  // Chart for bit_width = 8
    else if (chartNum == 9) 
      drawchart(canvas, count9, 512);  // Chart for bit_width = 9
    else if (chartNum == 10) 
      drawchart(canvas, count10, 1024);  // Chart for bit_width = 10
    else if (chartNum == 11) 
      drawchart(canvas, count11, 2048);  // Chart for bit_width = 11
    else if (chartNum == 12) 
      drawchart(canvas, count12, 4096);  // Chart for bit_width = 12
    else if (chartNum == 13) 
      drawchart(canvas, count13, 8192);  // Chart for bit_width = 13
    else if (chartNum == 14) 
      drawchart(canvas, count14, 16384);  // Chart for bit_width = 14

  }

  // Draws a column chart of data
  //   ary - the array of counts used to draw the chart
  //   size - the number of elements in ary
  private void drawchart(Graphics canvas, int ary[], int size) 
  {
    int i;        // index   
    int cnt = 0;  // we'll calculate the total count in the next loop
    
    // For size 16, xinc is 50.0 and each bar is 51 pixels wide, overlapping its neighbour by one
    // pixel.
    float xinc = (float)800 / size;  // horizontal spacing of the columns
    // When xinc is below 1, width is 1 and several bars share one x position.
    int width = (int)xinc + 1;       // width of each column is the xinc value

    int numbars;  // number of bars to draw

    // If size exceeds 800, set numbars to 800, else set it to size
    if (size > 800) numbars = 800; else numbars = size;

    // Calculate cnt:
    for (i = 0; i < size; i++) cnt += ary[i];

    // Nothing has been counted yet
    if (cnt == 0) return;

    // Draw column chart
    for (i = 0; i < numbars; i++) 
    {
      // The share is divided before it is zoomed: a count of 30 out of 120 gives 200, and zoom 3
      // gives 600. A zoom above 1 can push bars past the top of the axis. 800 times a count of
      // millions is past the int range, so the share is worked out in long.
      int ht = zoom * (int)((800L * ary[i]) / cnt);
      canvas.fillRect(100 + (int)(i * xinc), 800 - ht, width, ht);
    }
  }
 

} /* freqchart */
