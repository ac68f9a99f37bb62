/*
 * Checks the opening AdCanvas shown right after start. Click must hand a click URL carrying the
 * app id to the phone, and Option must offer Skip, which goes on to the loading screen. An empty
 * app id must lead to the loading screen, which must stay shown. While loading, each tick must
 * turn the sprite and scroll the text until the time-out.
 */
package PrisaVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class OpeningAdTest
{
    static Midlet midlet;

    static AdCanvas openingAd;

    @BeforeClass
    public static void start()
    {
        midlet = Phone.startGame();
        openingAd = (AdCanvas) Phone.shows( AdCanvas.class );
    }

    @Test
    public void theAdShowsWithClickAndOptionAndSkipGoesOnToTheLoadingScreen() 
    {
        AdCanvas ad = show( openingAd );
        Phone.waitFor( "Click and Option", () -> Phone.labels( ad ).equals( "Click,Option" ) );
        ad.commandAction( Phone.command( ad, "Click" ), ad );
        // The click URL carries Midlet.App_ID as its app parameter.
        assertTrue( Phone.nextUrl().startsWith( "http://ads.example/click?app=" + Midlet.App_ID ) );
        ad.commandAction( Phone.command( ad, "Option" ), ad );
        assertEquals( "Skip", Phone.labels( ad ) );
        ad.commandAction( Phone.command( ad, "Skip" ), ad );
        Phone.shows( GameCanvas.class );
    }

    @Test
    public void withNoAppIdTheAdErrorsAndTheLoadingScreenFollows() throws Exception
    {
        String appId = Midlet.App_ID;
        Midlet.App_ID = "";
        try
        {
            midlet.startApp();
            Phone.shows( GameCanvas.class );
            // After half a second the loading screen must still be current, so nothing switches
            // back to the ad.
            Thread.sleep( 500 );
            assertTrue( Phone.current() instanceof GameCanvas );
        } finally
        {
            Midlet.App_ID = appId;
        }
    }

    @Test
    public void whileLoadingTheSpriteTurnsAndTheMessageScrollsUntilTheTimeOut()
    {
        AdCanvas ad = show( new AdCanvas( midlet ) );
        GameTickTask tick = new GameTickTask( ad );
        Image screen = Image.createImage( ad.getWidth(), ad.getHeight() );
        // Each tick sets the sprite frame to the tick count mod 12 and moves the text left by a
        // twelfth of the width; a 240 px wide canvas moves it 20 px per tick.
        for( int i = 1; i < 30; i++ )
        {
            int textX = ad.textX;
            tick.run();
            assertEquals( i % 12, ad.loadingSprite.getFrame() );
            assertEquals( textX - ad.getWidth() / 12, ad.textX );
            ad.paint( screen.getGraphics() );
        }
        // After 29 ticks the ad is still shown; the thirtieth tick times it out and the loading
        // screen follows.
        assertSame( ad, Phone.current() );
        tick.run();
        Phone.shows( GameCanvas.class );
    }

    private static AdCanvas show( AdCanvas ad )
    {
        Display.getDisplay( midlet ).setCurrent( ad );
        Phone.shows( AdCanvas.class );
        return ad;
    }
}
