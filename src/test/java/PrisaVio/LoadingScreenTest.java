/*
 * Checks the loading canvas GameCanvas shown by restoreScreen. Twelve paints must go from the bar,
 * with a red fill seen at least once, to the main image and then the press prompt, and two presses
 * before the next paint must open the menu. A swapped width and height must draw the orientation
 * warning's background.
 */
package PrisaVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class LoadingScreenTest
{
    static Midlet midlet;

    static GameCanvas loading;

    @BeforeClass
    public static void start()
    {
        midlet = Phone.startGame();
        midlet.restoreScreen();
        loading = (GameCanvas) Phone.shows( GameCanvas.class );
    }

    @Test
    public void theBarFillsThenTheMainImageAndThePromptShowAndPressesOpenTheMenu() throws Exception
    {
        int width = Settings.screenWidth, height = Settings.screenHeight;
        int main = Phone.rgb( Image.createImage( "/res/main.png" ), 0, 0 );
        int press = Phone.rgb( Image.createImage( "/res/press.png" ), 0, 0 );
        Image screen = Image.createImage( width, height );
        Graphics g = screen.getGraphics();
        String seen = "";
        boolean barFilled = false;
        // Each paint is classified: p if the bottom-left pixel matches press.png's corner, else m
        // if the top-left matches main.png, else b.
        for( int i = 0; i < 12; i++ )
        {
            loading.paint( g );
            barFilled |= Phone.rgb( screen, width / 2 - 49, height - 78 ) == 0xff0000;
            seen += Phone.rgb( screen, 0, height - 1 ) == press ? "p" : Phone.rgb( screen, 0, 0 ) == main ? "m" : "b";
        }
        assertTrue( seen, seen.matches( "b+m+p+" ) && barFilled );

        loading.keyPressed( -5 ); // two presses before the next paint still open the menu
        loading.pointerPressed( 1, 1 );
        loading.paint( g );
        Phone.shows( MenuScreen.class );
    }

    @Test
    public void aScreenOfAnotherSizeShowsTheOrientationWarning()
    {
        int width = Settings.screenWidth, height = Settings.screenHeight;
        Image screen = Image.createImage( width, height );
        loading.sizeChanged( height, width );
        loading.paint( screen.getGraphics() );
        assertEquals( 0x191919, Phone.rgb( screen, 0, 0 ) );
        loading.sizeChanged( width, height );
    }
}
