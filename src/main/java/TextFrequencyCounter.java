/**
 * Starts the program: opens the Text Frequency Counter window.
 */
public class TextFrequencyCounter 
{
  public static void main(String[] args) 
  {
    new Frequencies.Menu().setVisible(true);
  }
}
