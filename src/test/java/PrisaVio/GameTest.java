/*
 * Starts the game screen once per test class and, before each test, stops it and shows the menu,
 * so the tests call paint themselves into off-screen images and read the pixels back. The tests
 * cover drawing of the level, the track and car cycles, the bike's frame animation, the car
 * exploding against the bike, the full-screen ad with its keys and taps, and the banner and back
 * controls.
 */
package PrisaVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Body;
import unnamed.Joint;
import unnamed.PhysicsFileReader;
import unnamed.Vector2D;
import unnamed.World;

public class GameTest
{
    static Midlet midlet;

    static GameScreen game;

    @BeforeClass
    public static void start()
    {
        // Phone.start runs one MIDlet per JVM, so the whole class shares this MIDlet and this
        // GameScreen.
        midlet = Phone.startGame();
        midlet.StartGameScreen();
        game = (GameScreen) Phone.shows( GameScreen.class );
    }

    // Not running and not shown, the game is painted by the tests alone; the ad that Play may
    // have shown is gone.
    @Before
    public void pause()
    {
        GameScreen.running = false;
        GameScreen.gameState = GameScreen.STATE_PLAY;
        // Phone.shows blocks until the switch to the menu has happened, so no later test starts
        // while the game is still current.
        midlet.StartMenuScreen();
        Phone.shows( MenuScreen.class );
    }

    @Test
    public void theLevelShowsTheBikeAtEachType1BodyAndALineForEachJoint() throws Exception
    {
        BikeLevel level = fileLevel();
        // The copy is scattered while the original keeps its positions, so each body can be
        // compared with its twin; every move must stay under 1024 on each axis.
        BikeLevel scattered = new BikeLevel( level );
        scattered.scatterParticles();
        for( int i = 0; i < level.getBodyCount(); i++ )
        {
            Vector2D from = level.getBodies()[i].getPosition(), to = scattered.getBodies()[i].getPosition();
            assertTrue( Math.abs( to.getX() - from.getX() ) < 1024 && Math.abs( to.getY() - from.getY() ) < 1024 );
        }

        game.setLevel( level );
        // With the car and track hidden, the sampled pixels come only from the level.
        GameScreen.carSprite.setVisible( false );
        GameScreen.trackSprite.setVisible( false );
        Image screen = paint();
        // The bike's colour is taken from the top-left pixel of its strip, and for each body of
        // shape type 1 that colour is expected 5 px left of and 2 px below the body's position.
        int bike = Phone.rgb( Image.createImage( "/res/bike.png" ), 0, 0 );
        int bikes = 0;
        for( int i = 0; i < level.getBodyCount(); i++ )
        {
            Vector2D at = level.getBodies()[i].getPosition();
            if( level.getBodies()[i].getShape().getType() == 1 )
            {
                assertEquals( bike, Phone.rgb( screen, at.getX() - 5, at.getY() + 2 ) );
                bikes++;
            }
        }
        assertTrue( bikes > 0 );
        for( int i = 0; i < level.getConstraintCount(); i++ )
        {
            Joint joint = (Joint) level.getConstraints()[i];
            // The midpoint of each joint's two points must be black, where the joint's line is
            // drawn.
            assertEquals( 0, Phone.rgb( screen, ( joint.getPointA().getX() + joint.getPointB().getX() ) / 2,
                    ( joint.getPointA().getY() + joint.getPointB().getY() ) / 2 ) );
        }
        GameScreen.carSprite.setVisible( true );
        GameScreen.trackSprite.setVisible( true );
    }

    @Test
    public void theCarAndTheTrackMoveOutFromTheCentreWithGrowingFramesAndComeBack()
    {
        GameScreen.running = true;
        GameState track = new GameState( game ); // its own timer starts after 500 ms
        TrackMotionTask trackTask = new TrackMotionTask( track );
        String levels = "";
        // The loop stops when the track is back at startX after at least one step, or after 100
        // steps.
        while( levels.length() < 100 && !( levels.length() > 0 && track.x == track.startX ) )
        {
            trackTask.run();
            levels += track.level;
        }
        // Each step appends the frame digit, so the pattern requires frames 0 to 9 in order, each
        // held one or more steps, and then a wrap to 0.
        assertTrue( levels, levels.matches( "0+1+2+3+4+5+6+7+8+9+0" ) );
        assertTrue( track.direction >= 1 && track.direction <= 5 );

        MotionState car = new MotionState( game );
        CarMotionTask carTask = new CarMotionTask( car );
        int startX = car.positionX;
        String frames = "";
        // Same stopping rule as the track: back at the starting x after at least one step, or 100
        // steps.
        for( int i = 0; i < 100 && !( frames.length() > 0 && car.positionX == startX ); i++ )
        {
            carTask.run();
            frames += car.frame;
        }
        // Off the screen the car waits 30 ticks before it comes back.
        assertTrue( frames, frames.matches( "0+1+2+3+4+5+6+7+8+9+0{31}" ) );
        assertTrue( GameScreen.carSprite.isVisible() );
        GameScreen.running = false;
    }

    @Test
    public void theBikeFrameRowFollowsTheMeterAndItsColumnStepsEachPaint()
    {
        game.setLevel( fileLevel() );
        int column = BikeLevel.animCol;
        paint();
        assertEquals( ( column + 1 ) % 3, BikeLevel.animCol );
        paint();
        assertEquals( ( column + 2 ) % 3, BikeLevel.animCol );
        // The row follows the meter, which moves over time, so the test keeps painting until the
        // row leaves 0 or the 15 s wait fails.
        Phone.waitFor( "the meter to move the bike's row", () -> {
            paint();
            return BikeLevel.animRow > 0;
        } );
    }

    @Test
    public void aCarThatMeetsTheBikeIsHiddenAndTheExplosionPlaysOnce()
    {
        BikeLevel level = fileLevel();
        game.setLevel( level );
        paint();
        // Shifting every body by its distance to the car sprite's position puts the bike on the
        // car for the next paint.
        for( int i = 0; i < level.getBodyCount(); i++ )
        {
            Body body = level.getBodies()[i];
            body.getPosition().add( new Vector2D( GameScreen.carSprite.getX() - body.getPosition().getX(),
                    GameScreen.carSprite.getY() - body.getPosition().getY() ) );
        }
        GameScreen.carSprite.setVisible( true );
        paint();
        assertTrue( GameScreen.exploding );
        assertFalse( GameScreen.carSprite.isVisible() );
        // One explosion frame per paint, 0 to 3; afterwards exploding is cleared and the frame is
        // back to 0, so the explosion plays once.
        for( int frame = 0; frame < 4; frame++ )
        {
            assertEquals( frame, level.explosionFrame );
            paint();
        }
        assertFalse( GameScreen.exploding );
        paint();
        assertEquals( 0, level.explosionFrame );
    }

    @Test
    public void aFullScreenAdShowsOverTheGameAndKeysOrTapsOpenItsLinkOrCloseIt() throws Exception
    {
        game.setLevel( fileLevel() );
        // The ad image comes in asynchronously, so the test waits for it before prepare can switch
        // to STATE_AD.
        Phone.waitFor( "an ad from AdRunner", () -> FullScreenAd.adImage != null );
        Image ad = FullScreenAd.adImage;
        game.prepare();
        assertEquals( GameScreen.STATE_AD, GameScreen.gameState );
        assertTrue( GameScreen.adVisible );
        Image screen = paint();
        // The screen's left pixel at mid-height matches the ad's left pixel at its mid-height, so
        // the ad is drawn at x 0 and centred vertically.
        assertEquals( Phone.rgb( ad, 0, ad.getHeight() / 2 ), Phone.rgb( screen, 0, game.getHeight() / 2 ) );
        // The focus starts on the link, which is drawn selected and the close icon not.
        assertEquals( icon( "click1" ), Phone.rgb( screen, game.getWidth() - 1, ( game.getHeight() + 200 ) / 2 ) );
        assertEquals( icon( "close" ), Phone.rgb( screen, 0, ( game.getHeight() - 200 ) / 2 ) );
        // Select on the focused link requests the ad's URL and leaves the ad.
        game.keyPressed( -5 );
        assertTrue( Phone.nextUrl().startsWith( "http://ads.example/" ) );
        assertEquals( GameScreen.STATE_PLAY, GameScreen.gameState );

        showAd( ad );
        // Down moves the focus to the close icon, so select then closes without any URL request.
        game.keyPressed( -2 );
        game.keyPressed( -5 ); // the focus moved to close
        assertEquals( GameScreen.STATE_PLAY, GameScreen.gameState );
        assertTrue( Phone.urls.isEmpty() );

        // The ad is 200 px high and the icons 50 px square.
        int width = game.getWidth(), height = game.getHeight();
        showAd( ad );
        game.pointerPressed( width - 10, ( height + 200 ) / 2 - 10 );
        assertTrue( Phone.nextUrl().startsWith( "http://ads.example/" ) );
        assertEquals( GameScreen.STATE_PLAY, GameScreen.gameState );
        showAd( ad );
        game.pointerPressed( 10, ( height - 200 ) / 2 + 10 );
        assertEquals( GameScreen.STATE_PLAY, GameScreen.gameState );
    }

    private static int icon( String name ) throws Exception
    {
        // An icon's identity is its top-left pixel colour, which is how the screen samples above
        // are matched.
        return Phone.rgb( Image.createImage( "/res/FullAdIcon/" + name + ".png" ), 0, 0 );
    }

    @Test
    public void theBannerBandsOpenTheBottomBannersLinkAndBackReturnsToTheMenu()
    {
        playWithoutTheAd();
        // With no ad over the game, both select and a tap on the top band request the bottom
        // banner's URL.
        game.keyPressed( -5 );
        assertEquals( MenuScreen.bottomAdUrl, Phone.nextUrl() );
        game.pointerPressed( game.getWidth() / 2, 1 );
        assertEquals( MenuScreen.bottomAdUrl, Phone.nextUrl() );

        // The back key, and a tap on the bottom-right corner where the back icon sits, each return
        // to the menu.
        game.keyPressed( -7 );
        Phone.shows( MenuScreen.class );
        playWithoutTheAd();
        game.pointerPressed( game.getWidth() - 1, game.getHeight() - 1 );
        Phone.shows( MenuScreen.class );
    }

    private static void playWithoutTheAd()
    {
        // Starting the game may show a ready ad through prepare, so the state is forced back to
        // play.
        midlet.StartGameScreen();
        Phone.shows( GameScreen.class );
        GameScreen.gameState = GameScreen.STATE_PLAY;
    }

    private static void showAd( Image ad )
    {
        FullScreenAd.adImage = ad;
        game.prepare();
        assertEquals( GameScreen.STATE_AD, GameScreen.gameState );
    }

    private static BikeLevel fileLevel()
    {
        return new BikeLevel( World.load( new PhysicsFileReader( "/at/emini/StuntBike1.phy" ) ) );
    }

    private static Image paint()
    {
        // The off-screen image has the canvas size so its pixels line up with screen coordinates.
        Image screen = Image.createImage( game.getWidth(), game.getHeight() );
        game.paint( screen.getGraphics() );
        return screen;
    }
}
