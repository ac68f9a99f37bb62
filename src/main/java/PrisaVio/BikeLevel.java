/*
 * Physics world for the bike stage that can scatter its bodies and draw itself. paintLevel draws
 * each type-1 body as the bike sprite, using the shared animRow/animCol frame indices. While
 * GameScreen.exploding is set, it overlays the explosion sprite, then draws the joints as lines.
 * The explosion runs its four frames over successive paints and clears GameScreen.exploding
 * itself.
 */
package PrisaVio;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

import unnamed.Body;
import unnamed.Constraint;
import unnamed.Joint;
import unnamed.Vector2D;
import unnamed.World;

public final class BikeLevel extends World
{

    private Random random = new Random();

    public int explosionFrame = 0;

    /**
     * animRow and animCol are static and shared, and must stay within 0..9 and 0..2 to index the
     * 10 by 3 frameTable.
     */
    public static int animRow = 0;

    public static int animCol = 0;

    // bike sprite frames, indexed by [animRow][animCol]
    private int[][] frameTable =
        {
        {0, 1, 2},
        {3, 4, 5},
        {6, 7, 8},
        {9, 10, 11},
        {12, 13, 14},
        {15, 16, 17},
        {18, 19, 20},
        {21, 22, 23},
        {24, 25, 26},
        {27, 28, 29},
        };


    /** Creates a new instance of BikeLevel
     * @param lvl
     */
    public BikeLevel( World lvl )
    {
        super( lvl );
    }


    private int fullCircle = 360;

    public final void scatterParticles()
    {

        Body particles[] = getBodies();
        // nextInt() % 1024 keeps the sign of nextInt, so each offset handed to add lies between
        // -1023 and 1023.
        for( int i = 0; i < getBodyCount(); ++i )
        {
            Body particle = particles[i];
            particle.getPosition().add( new Vector2D(
                    random.nextInt() % 1024, random.nextInt() % 1024 ) );

        }
    }

    /**
     * Paint the level.
     * @param g
     */
    public final void paintLevel( Graphics g )
    {
        int num_conns = getConstraintCount();
        Constraint[] conns = getConstraints();

        final Body particles[] = getBodies();

        for( int i = 0, size = getBodyCount(); i < size; ++i )
        {
            final Body body = particles[i];
            // Only bodies whose shape type is 1 are drawn as the bike; the sprite is centred
            // horizontally on the body's x, with its top at the body's y.
            if( body.getShape().getType() == 1 )
            {
                // The inverse mass is shifted right by 12, so 8192 gives 2, and the explosion
                // sprite is then moved up and left by that many pixels.
                int invmas = body.getShape().getInverseMassFX() >> 12;


                GameScreen.bikeSprite.setFrame( frameTable[ animRow ][ animCol ] );

                GameScreen.bikeSprite.setPosition( body.getPosition().getX() - GameScreen.bikeSprite.getWidth() / 2,
                        body.getPosition().getY() );

                GameScreen.bikeSprite.paint( g );

                if( GameScreen.exploding )
                {
                    GameScreen.explosionSprite.setFrame( explosionFrame );

                    GameScreen.explosionSprite.setPosition( body.getPosition().getX() - ( invmas ) - GameScreen.explosionSprite.getWidth() / 2,
                            body.getPosition().getY() - ( invmas ) - GameScreen.explosionSprite.getHeight() / 2 );

                    GameScreen.explosionSprite.paint( g );

                    // The counter advances on each paint of a type-1 body, so once frames 0 to 3
                    // have been drawn it reaches 4, which ends the explosion and rewinds it for
                    // the next one.
                    explosionFrame += 1;
                    if( explosionFrame == 4 )
                    {
                        GameScreen.exploding = false;
                        explosionFrame = 0;
                    }
                }
            }

        }


        g.setColor( 0, 0, 0 );

        Joint joint;
        for( int i = 0; i < num_conns; ++i )
        {
            // Only Joint constraints are drawn, each as a black line between its two points; other
            // constraint kinds are skipped.
            if( conns[i] instanceof Joint )
            {
                joint = ( Joint ) conns[i];
                g.drawLine( joint.getPointA().getX(),
                        joint.getPointA().getY(),
                        joint.getPointB().getX(),
                        joint.getPointB().getY() );
            }
        }
    }
}
