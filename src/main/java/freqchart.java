/*
 * A panel whose paint step draws nothing at all.
 */
import java.awt.Graphics;

import javax.swing.JPanel;

public class freqchart extends JPanel 
{
  @Override
  public void paintComponent(Graphics canvas) 
  {
  }

} /* freqchart */
