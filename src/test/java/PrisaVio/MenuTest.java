/*
 * Drives the menu screen: its banners, and their refill by UrlUpdateTask, up, down, select and
 * taps over Play, About and Exit, and the About page's link items. Before each test the menu is
 * shown again with currentId reset to the menu, since a test may leave the About page open.
 */
package PrisaVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest
{
    static Midlet midlet;

    static MenuScreen menu;

    @BeforeClass
    public static void start()
    {
        midlet = Phone.startGame();
        midlet.StartMenuScreen();
        menu = (MenuScreen) Phone.shows( MenuScreen.class );
    }

    @Before
    public void backOnTheMenu()
    {
        MenuScreen.currentId = MenuScreen.menuId;
        midlet.StartMenuScreen();
        Phone.shows( MenuScreen.class );
    }

    @Test
    public void bothBannersShowAndUrlUpdateTaskRefillsThem()
    {
        Image screen = paint();
        assertEquals( Phone.rgb( MenuScreen.topAd, 0, 0 ), Phone.rgb( screen, 0, 0 ) );
        assertEquals( Phone.rgb( MenuScreen.bottomAd, 0, 0 ), Phone.rgb( screen, 0, menu.getHeight() - 1 ) );

        Image top = MenuScreen.topAd, bottom = MenuScreen.bottomAd;
        String topUrl = MenuScreen.topAdUrl, bottomUrl = MenuScreen.bottomAdUrl;
        // The task is run directly 25 times instead of waiting for the menu's 200 ms timer.
        UrlUpdateTask task = new UrlUpdateTask( menu );
        for( int i = 0; i < 25; i++ )
        {
            task.run();
        }
        // Answers fill the top and bottom banners in turn, so both images and both links change
        // only after at least two answers.
        Phone.waitFor( "new banners", () -> MenuScreen.topAd != top && MenuScreen.bottomAd != bottom
                && !MenuScreen.topAdUrl.equals( topUrl ) && !MenuScreen.bottomAdUrl.equals( bottomUrl ) );
    }

    @Test
    public void upDownAndSelectRunPlayAboutAndExit()
    {
        // itemY(1) is height/2 + (2·1 − 3)·fontHeight = height/2 − fontHeight, so y = height/2 − 1
        // falls inside About's band.
        menu.pointerPressed( menu.getWidth() / 2, menu.getHeight() / 2 - 1 ); // selects and opens About
        menu.keyPressed( -7 );
        menu.keyPressed( -2 ); // Exit
        menu.keyPressed( -2 ); // wraps round to Play
        menu.keyPressed( -5 );
        Phone.shows( GameScreen.class );
        // Called directly to leave the game and show the menu again before the next steps.
        backOnTheMenu();

        menu.keyPressed( -2 ); // About
        menu.keyPressed( -5 );
        assertEquals( MenuScreen.aboutId, MenuScreen.currentId );
        paint();
        menu.keyPressed( -7 ); // back
        assertEquals( MenuScreen.menuId, MenuScreen.currentId );

        menu.keyPressed( -1 ); // Play
        menu.keyPressed( -1 ); // wraps round to Exit
        menu.keyPressed( -5 );
        AdCanvas endAd = (AdCanvas) Phone.shows( AdCanvas.class );
        // The end ad from Exit is started with false, so it is not treated as the first ad.
        assertEquals( false, endAd.firstAd );
        // The timer is stopped so the end ad's time-out does not end the MIDlet shared with the
        // later tests.
        endAd.stopTimer();
    }

    @Test
    public void aTappedItemRuns()
    {
        menu.pointerPressed( menu.getWidth() / 2, menu.getHeight() / 2 - 1 ); // About
        assertEquals( MenuScreen.aboutId, MenuScreen.currentId );
        // The bottom-right corner is where the back icon sits on the About page.
        menu.pointerPressed( menu.getWidth() - 1, menu.getHeight() - 1 ); // the back icon
        assertEquals( MenuScreen.menuId, MenuScreen.currentId );
    }

    @Test
    public void theAboutItemsOpenTheirLinksAndBackReturnsToTheMenu()
    {
        menu.pointerPressed( menu.getWidth() / 2, menu.getHeight() / 2 - 1 );
        menu.keyPressed( -5 ); // the privacy policy is selected at first
        assertEquals( Settings.privacyPolicyUrl, Phone.nextUrl() );
        // Up moves the selection from the privacy policy to the top banner's link.
        menu.keyPressed( -1 );
        menu.keyPressed( -5 );
        assertEquals( MenuScreen.topAdUrl, Phone.nextUrl() );
        menu.keyPressed( -1 ); // wraps round to the bottom banner
        menu.keyPressed( -5 );
        assertEquals( MenuScreen.bottomAdUrl, Phone.nextUrl() );
        // A tap on the top band opens the selected link, still the bottom banner's, rather than
        // the top banner's.
        menu.pointerPressed( menu.getWidth() / 2, 1 ); // the top banner opens the selected link
        assertEquals( MenuScreen.bottomAdUrl, Phone.nextUrl() );
        menu.keyPressed( -7 );
        assertEquals( MenuScreen.menuId, MenuScreen.currentId );
    }

    private static Image paint()
    {
        Image screen = Image.createImage( menu.getWidth(), menu.getHeight() );
        menu.paint( screen.getGraphics() );
        return screen;
    }
}
