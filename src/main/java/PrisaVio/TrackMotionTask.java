/*
 * Moves a GameState's x and y by 4 * gameSpeed pixels per run in one of five directions, adjusting
 * its level on the way. While the track stays inside its bounds the run returns early. Once it
 * leaves them, the state goes back to its start point with a fresh random direction and the sprite
 * shown again.
 */
package PrisaVio;

import java.util.TimerTask;

/**
 * Timer task that moves a GameState each tick. Unlike the car task it runs whether or not the game is
 * running.
 */
final class TrackMotionTask extends TimerTask
{

    private GameState track;

    public TrackMotionTask( GameState track )
    {
        this.track = track;
    }

    public final void run()
    {
        // direction: 1 right, 2 left, 3 down, 4 down-left, 5 down-right
        if( track.direction == 1 )
        {
            // Moving right calls raiseLevel each run, and moving left calls lowerLevel; the
            // diagonals do the same by their horizontal part.
            track.x = track.x + ( 4 * GameScreen.gameSpeed );
            track.raiseLevel();

            // Moving right continues until x exceeds screenWidth plus the sprite width.
            if( track.x - GameScreen.trackSprite.getWidth() <= track.width )
            {
                return;
            }

        } else if( track.direction == 2 )
        {
            track.x = track.x - ( 4 * GameScreen.gameSpeed );
            track.lowerLevel();

            // Moving left stops once x goes negative.
            if( track.x >= 0 )
            {
                return;
            }

        } else if( track.direction == 3 )
        {
            track.y = track.y + ( 4 * GameScreen.gameSpeed );

            // Level follows the twentieth of the height that y is in: with height 320 each band is
            // 16 px, so y 200 lies in [192,208) and gives level 2, and 304 or more gives 9.
            if( track.y >= track.startY && track.y < ( 11 * track.height ) / 20 )
            {
                track.level = 0;
            }
            if( track.y >= ( 11 * track.height ) / 20 && track.y < ( 12 * track.height ) / 20 )
            {
                track.level = 1;
            }
            if( track.y >= ( 12 * track.height ) / 20 && track.y < ( 13 * track.height ) / 20 )
            {
                track.level = 2;
            }
            if( track.y >= ( 13 * track.height ) / 20 && track.y < ( 14 * track.height ) / 20 )
            {
                track.level = 3;
            }
            if( track.y >= ( 14 * track.height ) / 20 && track.y < ( 15 * track.height ) / 20 )
            {
                track.level = 4;
            }
            if( track.y >= ( 15 * track.height ) / 20 && track.y < ( 16 * track.height ) / 20 )
            {
                track.level = 5;
            }
            if( track.y >= ( 16 * track.height ) / 20 && track.y < ( 17 * track.height ) / 20 )
            {
                track.level = 6;
            }
            if( track.y >= ( 17 * track.height ) / 20 && track.y < ( 18 * track.height ) / 20 )
            {
                track.level = 7;
            }
            if( track.y >= ( 18 * track.height ) / 20 && track.y < ( 19 * track.height ) / 20 )
            {
                track.level = 8;
            }
            if( track.y >= ( 19 * track.height ) / 20 )
            {
                track.level = 9;
            }


            // Moving down continues until y minus the sprite height passes 50 px above the
            // bottom.
            if( track.y - GameScreen.trackSprite.getHeight()  <= track.height - 50 )
            {
                return;
            }

        } else if( track.direction == 4 )
        {
            track.y = track.y + ( 4 * GameScreen.gameSpeed );
            track.x = track.x - ( 4 * GameScreen.gameSpeed );
            track.lowerLevel();

            // Diagonal moves end as soon as either the bottom bound or the side bound is crossed.
            if( track.y - GameScreen.trackSprite.getHeight() <= track.height - 50 &&
                    track.x >= 0 )
            {
                return;
            }

        } else if( track.direction == 5 )
        {
            track.y = track.y + ( 4 * GameScreen.gameSpeed );
            track.x = track.x + ( 4 * GameScreen.gameSpeed );
            track.raiseLevel();

            if( track.y - GameScreen.trackSprite.getHeight() <= track.height - 50 &&
                    track.x - GameScreen.trackSprite.getWidth() <= track.width )
            {
                return;
            }
        } else
        {
            // An unknown direction leaves the state untouched and skips the reset below.
            return;
        }

        // Reached only once the track has left its bounds: level, position and direction are all
        // set again, so the next run starts a new pass.
        track.level = 0;
        track.direction = GameState.randomValue( 1, 6 );
        track.y = track.startY;
        track.x = track.startX;
        GameScreen.trackSprite.setVisible( true );

    }
}
