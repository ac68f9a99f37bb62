/*
 * Starts the ad test MIDlet in the emulator and drives its form through commands. Get New Ads is
 * run twice, and each time the test waits for a different image in the form's first item. After
 * the first load it checks the info and size texts. Click must hand an ad URL to the phone, and
 * the second URL must differ from the first. Exit must end the MIDlet.
 */
package PrisaVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

import src.com.moonglabs.MoonglabsAdsTest;
import unnamed.AdLoader;

public class AdTestMidletTest
{
    @Test
    public void getNewAdsShowsAnotherAdEachTimeAndClickHandsItsUrlToThePhone() throws Exception
    {
        Phone.start( "src.com.moonglabs.MoonglabsAdsTest" );
        MoonglabsAdsTest midlet = (MoonglabsAdsTest) Phone.midlet();
        Form form = (Form) Phone.shows( Form.class );

        Image first = getNewAd( midlet, form, null );
        assertEquals( AdLoader.adInfo, ( (StringItem) form.get( 1 ) ).getText() );
        // The third item reports the height of the image that the first item shows.
        assertEquals( "image size " + first.getHeight(), ( (StringItem) form.get( 2 ) ).getText() );
        midlet.commandAction( Phone.command( form, "Click" ), form );
        String firstUrl = Phone.nextUrl();
        assertTrue( firstUrl, firstUrl.startsWith( "http://ads.example/" ) );

        getNewAd( midlet, form, first );
        midlet.commandAction( Phone.command( form, "Click" ), form );
        assertNotEquals( firstUrl, Phone.nextUrl() );

        midlet.commandAction( Phone.command( form, "exit" ), form );
        // Ending the MIDlet is seen as the emulator's current MIDlet changing.
        Phone.waitFor( "the MIDlet to end", () -> Phone.midlet() != midlet );
    }

    private static Image getNewAd( MoonglabsAdsTest midlet, Form form, Image old ) throws Exception
    {
        midlet.commandAction( Phone.command( form, "Get New Ads" ), form );
        // The image is compared by reference, so any new Image object counts, and a null old
        // accepts the first ad that arrives.
        Phone.waitFor( "a new ad in the form", () -> form.size() == 3 && form.get( 0 ) instanceof ImageItem
                && ( (ImageItem) form.get( 0 ) ).getImage() != old );
        return ( (ImageItem) form.get( 0 ) ).getImage();
    }
}
