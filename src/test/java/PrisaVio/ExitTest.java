/*
 * Walks from the menu to Exit and through the end ad's commands: Option must replace Click and
 * Option with a single Exit, and Exit must end the MIDlet.
 */
package PrisaVio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ExitTest
{
    @Test
    public void exitShowsTheEndAdWhoseOptionGivesExitWhichEndsTheMidlet() throws Exception
    {
        Midlet midlet = Phone.startGame();
        midlet.StartMenuScreen();
        MenuScreen menu = (MenuScreen) Phone.shows( MenuScreen.class );
        menu.keyPressed( -1 ); // up from Play wraps round to Exit
        menu.keyPressed( -5 );

        AdCanvas endAd = (AdCanvas) Phone.shows( AdCanvas.class );
        // The two commands are added only once the end ad has loaded, so the test polls for them.
        Phone.waitFor( "Click and Option", () -> Phone.labels( endAd ).equals( "Click,Option" ) );
        endAd.commandAction( Phone.command( endAd, "Option" ), endAd );
        assertEquals( "Exit", Phone.labels( endAd ) );
        endAd.commandAction( Phone.command( endAd, "Exit" ), endAd );
        Phone.waitFor( "the MIDlet to end", () -> Phone.midlet() != midlet );
    }
}
