package PrisaVio;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdListener;
import unnamed.AdLoader;

/**
 * Main menu (Play, About, Exit) between a top and a bottom banner ad. The about page is drawn in
 * the same place by AboutScreen while currentId is aboutId.
 */
public final class MenuScreen extends Canvas implements AdListener
{
    public static Image defaultAd;

    // top banner and its link, bottom banner and its link
    public static Image topAd, bottomAd;

    public static String topAdUrl = "http://www.studio.example/", bottomAdUrl = "http://www.studio.example/";

    public static int bannerOffset = 2;

    public static int menuId = 0, aboutId = 1;

    public static int currentId = menuId;

    Midlet midlet;

    private AboutScreen aboutScreen;

    private Timer timer;

    private String[] items = {"Play", "About", "Exit"};

    private int selected = 0;

    // Answers fill the top and the bottom banner in turn.
    private boolean topSlot = true;

    private Font font = Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM );

    public MenuScreen( Midlet midlet )
    {
        this.midlet = midlet;
        this.setFullScreenMode( true );
        try
        {
            defaultAd = GameCanvas.scaleImage( Image.createImage( "/res/defaultAd.png" ), getWidth(), getHeight() / 8 );
        } catch( Exception e )
        {
        }
        topAd = defaultAd;
        bottomAd = defaultAd;
        aboutScreen = new AboutScreen( this );

        timer = new Timer();
        timer.schedule( new UrlUpdateTask( this ), 200, 200 );
    }

    final void tick()
    {
        repaint();
    }

    /**
     * Asks for a new top and bottom banner; an error leaves both as they are.
     */
    final void refresh()
    {
        AdLoader loader = new AdLoader( midlet, Midlet.App_ID, getWidth(), defaultAd.getHeight(), this, Midlet.App_Store, "false" );
        loader.requestAds();
        loader.requestAds();
    }

    public final synchronized void adsReceived( Vector ads )
    {
        if( topSlot )
        {
            topAd = (Image) ads.elementAt( 0 );
            topAdUrl = (String) ads.elementAt( 1 );
        } else
        {
            bottomAd = (Image) ads.elementAt( 0 );
            bottomAdUrl = (String) ads.elementAt( 1 );
        }
        topSlot = !topSlot;
    }

    public final void adsReceivedError( int errorCode )
    {
    }

    protected final void paint( Graphics g )
    {
        g.setColor( 0, 0, 0 );
        g.fillRect( 0, 0, getWidth(), getHeight() );
        g.drawImage( topAd, 0, 0, Graphics.TOP | Graphics.LEFT );
        g.drawImage( bottomAd, 0, getHeight(), Graphics.BOTTOM | Graphics.LEFT );

        if( currentId == menuId )
        {
            g.setFont( font );
            for( int i = 0; i < items.length; i++ )
            {
                if( i == selected )
                {
                    g.setColor( 246, 234, 46 );
                } else
                {
                    g.setColor( 255, 255, 255 );
                }
                g.drawString( items[i], getWidth() / 2, itemY( i ), Graphics.TOP | Graphics.HCENTER );
            }
        } else
        {
            aboutScreen.paintAbout( g );
        }
    }

    // Items are one font height tall with one font height between them.
    private int itemY( int item )
    {
        return getHeight() / 2 + ( 2 * item - 3 ) * font.getHeight();
    }

    protected final void keyPressed( int keyCode )
    {
        if( currentId != menuId )
        {
            aboutScreen.handleCommand( keyCode );
        } else if( keyCode == -1 ) // up
        {
            selected = ( selected + items.length - 1 ) % items.length;
        } else if( keyCode == -2 ) // down
        {
            selected = ( selected + 1 ) % items.length;
        } else if( keyCode == -5 ) // select
        {
            runItem( selected );
        }
        repaint();
    }

    protected final void pointerPressed( int x, int y )
    {
        if( currentId != menuId )
        {
            aboutScreen.handlePointer( x, y );
        } else
        {
            for( int i = 0; i < items.length; i++ )
            {
                if( y >= itemY( i ) && y < itemY( i ) + font.getHeight() )
                {
                    runItem( i );
                }
            }
        }
        repaint();
    }

    private void runItem( int item )
    {
        selected = item;
        if( item == 0 )
        {
            midlet.StartGameScreen();
        } else if( item == 1 )
        {
            currentId = aboutId;
        } else
        {
            // The end ad ends the MIDlet after Option then Exit, an error or its time-out.
            AdCanvas endAd = new AdCanvas( midlet );
            Display.getDisplay( midlet ).setCurrent( endAd );
            endAd.start( false );
        }
    }
}
