/*
 * Test helper for the emulator: it starts a MIDlet headless and records each URL the MIDlet hands
 * to the phone by listening to the emulator's messages. It also polls the shown screen and pending
 * URLs with a 15 s time-out, finds commands by label through reflection, and reads single pixels
 * from images.
 */
package PrisaVio;

import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * Starts one MIDlet per test JVM in the headless emulator, as RUNNING.md shows, and keeps the
 * URLs that it hands to the phone.
 */
final class Phone
{
    /**
     * Filled by the emulator's message listener and emptied by nextUrl on the test thread;
     * Vector's methods are synchronized.
     */
    static final Vector urls = new Vector();

    static void start( String midletClass )
    {
        System.setProperty( "java.awt.headless", "true" );
        // Only messages containing the URL marker count, and the trimmed text after the marker is
        // kept.
        Message.addListener( ( level, title, text, e ) -> {
            if( text.indexOf( "URL:" ) >= 0 )
            {
                urls.addElement( text.substring( text.indexOf( "URL:" ) + 4 ).trim() );
            }
        } );
        // With the system class loader the MIDlet's classes are the ones the tests load, so both
        // see the same static fields; the device is resizable and starts at 240 by 320.
        Headless.main( new String[] {"--appclassloader", "system", "--propertiesjad", "PrisaVio.jad",
                "--resizableDevice", "240", "320", midletClass} );
    }

    static Midlet startGame()
    {
        start( "PrisaVio.Midlet" );
        return (Midlet) midlet();
    }

    static MIDlet midlet()
    {
        return MIDletBridge.getCurrentMIDlet();
    }

    static Displayable current()
    {
        return Display.getDisplay( midlet() ).getCurrent();
    }

    static void waitFor( String what, BooleanSupplier condition )
    {
        // The condition is polled every 10 ms, and the wait fails with the description once 15 s
        // have passed.
        long end = System.currentTimeMillis() + 15000;
        while( !condition.getAsBoolean() )
        {
            if( System.currentTimeMillis() > end )
            {
                fail( "timed out waiting for " + what );
            }
            try
            {
                Thread.sleep( 10 );
            } catch( InterruptedException e )
            {
                // An interrupt becomes an AssertionError, so it fails the test instead of being
                // swallowed.
                throw new AssertionError( e );
            }
        }
    }

    /** Waits until the phone shows a screen of that class, and returns it. */
    static Displayable shows( Class screen )
    {
        waitFor( screen.getName(), () -> screen.isInstance( current() ) );
        return current();
    }

    /** Waits for the phone to be asked for a URL, and returns it. */
    static String nextUrl()
    {
        waitFor( "a URL request", () -> !urls.isEmpty() );
        // URLs are returned in the order they were requested, oldest first.
        String url = (String) urls.firstElement();
        urls.removeElementAt( 0 );
        return url;
    }

    /** The labels of the commands that a screen shows, in the order they were added. */
    static String labels( Displayable d )
    {
        Vector commands = commands( d );
        String labels = "";
        for( int i = 0; i < commands.size(); i++ )
        {
            // Labels are joined with commas, for example Click,Option.
            labels += ( i > 0 ? "," : "" ) + ( (Command) commands.elementAt( i ) ).getLabel();
        }
        return labels;
    }

    static Command command( Displayable d, String label )
    {
        Vector commands = commands( d );
        for( int i = 0; i < commands.size(); i++ )
        {
            if( ( (Command) commands.elementAt( i ) ).getLabel().equals( label ) )
            {
                return (Command) commands.elementAt( i );
            }
        }
        // fail throws, so the return null is never reached.
        fail( "no command " + label + " in " + labels( d ) );
        return null;
    }

    private static Vector commands( Displayable d )
    {
        try
        {
            // getCommands is not public, so it is called through reflection.
            Method m = Displayable.class.getDeclaredMethod( "getCommands" );
            m.setAccessible( true );
            return (Vector) m.invoke( d );
        } catch( Exception e )
        {
            throw new AssertionError( e );
        }
    }

    static int rgb( Image image, int x, int y )
    {
        int[] pixel = new int[1];
        image.getRGB( pixel, 0, 1, x, y, 1, 1 );
        // The mask drops the alpha byte so results compare with plain 0xRRGGBB values such as
        // 0xff0000.
        return pixel[0] & 0xffffff;
    }
}
