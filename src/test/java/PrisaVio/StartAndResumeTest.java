/*
 * Checks that after a pause, during which another Form takes over the display, startApp or
 * restoreScreen puts back the same screen object that was showing, first the menu and then the
 * game screen.
 */
package PrisaVio;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartAndResumeTest
{
    /**
     * Set once in start and shared by every test, so screen state carries over between steps.
     */
    static Midlet midlet;

    @BeforeClass
    public static void start()
    {
        midlet = Phone.startGame();
    }

    @Test
    public void resumeBringsBackTheScreenTheUserWasOn()
    {
        Phone.shows( AdCanvas.class );
        assertTrue( "App-ID comes from the JAD", Midlet.App_ID.length() > 0 );

        midlet.StartMenuScreen();
        Displayable menu = Phone.shows( MenuScreen.class );
        pause();
        midlet.startApp();
        // assertSame compares identity, so a freshly built MenuScreen would fail here.
        assertSame( menu, Phone.shows( MenuScreen.class ) );

        midlet.StartGameScreen();
        Displayable game = Phone.shows( GameScreen.class );
        pause();
        midlet.startApp();
        assertSame( game, Phone.shows( GameScreen.class ) );
        pause();
        midlet.restoreScreen();
        assertSame( game, Phone.shows( GameScreen.class ) );
    }

    // While paused the phone shows something else.
    private static void pause()
    {
        midlet.pauseApp();
        // Replacing the current screen makes the later resume actually have to restore it.
        Display.getDisplay( midlet ).setCurrent( new Form( "elsewhere" ) );
        Phone.shows( Form.class );
    }
}
