/*
 * Runs the in-game canvas. The constructor loads four sprite strips into shared static fields and
 * starts a timer that repaints every 80 ms while running is set, or once when repaintRequested is
 * set. Each paint draws the level, then places the track and car sprites from their GameState and
 * MotionState objects, tests the car against the bike, and covers the result with the banners, the
 * back icon and, in STATE_AD, the full-screen ad. prepare and reset switch running and gameState,
 * and input goes to the ad or to the LinkScreen according to gameState.
 */
package PrisaVio;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The game: the level with its bike, the car and the track moving out from the centre, the
 * banner bands with the back icon, and the full-screen ad over all of it in STATE_AD.
 */
public final class GameScreen extends Canvas
{
    public static final int STATE_PLAY = 0;

    public static final int STATE_AD = 1;

    /**
     * Static, so the tests read and toggle these sprites directly, for example hiding the car and
     * track before sampling pixels of the level.
     */
    public static Sprite carSprite, trackSprite, bikeSprite, explosionSprite;

    public static int gameSpeed = 0;

    public static int gameState = STATE_PLAY;

    /**
     * running gates the periodic repaint; repaintRequested asks for a single repaint and is
     * cleared by the timer; exploding is raised by paint when the car meets the bike.
     */
    public static boolean running, exploding, repaintRequested, adVisible;

    private MotionState car;

    private GameState track;

    private Meter meter;

    private FullScreenAd fullScreenAd;

    private LinkScreen linkScreen;

    private BikeLevel level;

    private Timer timer;

    public GameScreen( Midlet midlet )
    {
        // Full-screen mode is set first so the getWidth and getHeight passed to loadIcons give the
        // whole screen.
        this.setFullScreenMode( true );
        try
        {
            // The frame counts split each strip into equal frames; the car and track strips have
            // ten, which matches the 0 to 9 frame runs the tests expect.
            carSprite = loadStrip( "/res/car.png", 10 );
            trackSprite = loadStrip( "/res/track.png", 10 );
            bikeSprite = loadStrip( "/res/bike.png", 30 );
            explosionSprite = loadStrip( "/res/explosion.png", 4 );
        } catch( IOException e )
        {
            System.out.println( "Sprite Image Load Error" );
        }

        car = new MotionState( this );
        track = new GameState( this );
        meter = new Meter( this );
        fullScreenAd = new FullScreenAd( midlet );
        fullScreenAd.loadIcons( getWidth(), getHeight() );
        linkScreen = new LinkScreen( this, midlet );

        // Repaints every 80 ms while the game runs, and once when repaintRequested is set.
        timer = new Timer();
        timer.schedule( new TimerTask()
        {
            public void run()
            {
                // The flag is cleared before repaint so that a request made during this repaint is
                // kept for the next tick.
                if( running || repaintRequested )
                {
                    repaintRequested = false;
                    repaint();
                }
            }
        }, 80, 80 );
    }

    /**
     * Frame width is the strip width divided by frames with integer division, so a 300 px strip
     * with 10 frames gives 30 px frames and any leftover columns are never shown; frames must not
     * be zero.
     */
    private static Sprite loadStrip( String name, int frames ) throws IOException
    {
        Image strip = Image.createImage( name );
        return new Sprite( strip, strip.getWidth() / frames, strip.getHeight() );
    }

    public final void reset()
    {
        running = false;
        exploding = false;
        gameState = STATE_PLAY;
    }

    /**
     * Starts play; a full-screen ad that is ready shows first.
     */
    public final void prepare()
    {
        running = true;
        // With no ad ready, gameState keeps its current value, so a preceding reset is what puts
        // the screen in STATE_PLAY.
        if( FullScreenAd.adImage != null )
        {
            gameState = STATE_AD;
            adVisible = true;
        }
    }

    public final void setStage( int stage )
    {
        gameSpeed = stage;
    }

    public final void setLevel( BikeLevel level )
    {
        this.level = level;
    }

    protected final void paint( Graphics g )
    {
        int width = getWidth();
        int height = getHeight();
        // Filling with white first clears whatever the previous frame drew.
        g.setColor( 255, 255, 255 );
        g.fillRect( 0, 0, width, height );

        // The bike's frame row follows the meter, its column steps 0, 1, 2 from paint to paint.
        BikeLevel.animRow = meter.level;
        // The column wraps: from 2 it goes to 0, so three paints return to the starting column.
        BikeLevel.animCol = ( BikeLevel.animCol + 1 ) % 3;
        // setLevel must have been called before the first paint, since level is drawn without a
        // null check.
        level.paintLevel( g );

        trackSprite.setFrame( track.level );
        trackSprite.setPosition( track.x, track.y );
        trackSprite.paint( g );

        carSprite.setFrame( car.frame );
        carSprite.setPosition( car.positionX, car.positionY );
        carSprite.paint( g );
        // A visible car that meets the bike disappears in an explosion; MotionState.tick shows it again.
        if( carSprite.isVisible() && carSprite.collidesWith( bikeSprite, false ) )
        {
            carSprite.setVisible( false );
            exploding = true;
        }

        // The bands and the back icon come after the sprites so they cover any sprite that reaches
        // the screen edges.
        g.drawImage( MenuScreen.topAd, 0, 0, Graphics.TOP | Graphics.LEFT );
        g.drawImage( MenuScreen.bottomAd, 0, height, Graphics.BOTTOM | Graphics.LEFT );
        g.drawImage( GameCanvas.backImage, width, height, Graphics.BOTTOM | Graphics.RIGHT );

        // Drawn last, the ad covers the level and the banners.
        if( gameState == STATE_AD )
        {
            fullScreenAd.drawAd( g );
        }
    }

    protected final void keyPressed( int keyCode )
    {
        // While the ad shows, it receives every key, so nothing reaches the LinkScreen until the
        // ad changes gameState.
        if( gameState == STATE_AD )
        {
            fullScreenAd.handleKey( keyCode );
        } else
        {
            linkScreen.handleCommand( keyCode );
        }
    }

    protected final void pointerPressed( int x, int y )
    {
        if( gameState == STATE_AD )
        {
            fullScreenAd.handlePointer( x, y );
        } else
        {
            linkScreen.handlePointer( x, y );
        }
    }
}
