package PrisaVio;

import java.util.TimerTask;

/**
 * Timer task that moves a Track each tick. Unlike the car task it runs whether or not the game is
 * running.
 */
final class TrackMotionTask extends TimerTask
{

    private Track track;

    public TrackMotionTask( Track track )
    {
        this.track = track;
    }

    public final void run()
    {
        Track track = this.track;

        // direction: 1 right, 2 left, 3 down, 4 down-left, 5 down-right
        if( track.direction == 1 )
        {
            // A step is 4*gameSpeed px, so gameSpeed 2 moves 8 px per tick.
            track.positionX = track.positionX + ( 4 * GameScreen.gameSpeed );
            track.updateFrameUp();

            // Moving right continues until positionX exceeds screenWidth plus the sprite width.
            if( track.positionX - GameScreen.trackSprite.getWidth() <= track.screenWidth )
            {
                return;
            }

        } else if( track.direction == 2 )
        {
            track.positionX = track.positionX - ( 4 * GameScreen.gameSpeed );
            track.updateFrameDown();

            // Moving left stops once positionX goes negative.
            if( track.positionX >= 0 )
            {
                return;
            }

        } else if( track.direction == 3 )
        {
            track.positionY = track.positionY + ( 4 * GameScreen.gameSpeed );

            // The frame comes from which twentieth of the screen height y is in. With height 320,
            // y 250 lies in [240, 256) and gives frame 5. Above startY with y under 11/20, the
            // frame is kept.
            if( track.positionY >= track.startY && track.positionY < ( 11 * track.screenHeight ) / 20 )
            {
                track.frame = 0;
            }
            if( track.positionY >= ( 11 * track.screenHeight ) / 20 && track.positionY < ( 12 * track.screenHeight ) / 20 )
            {
                track.frame = 1;
            }
            if( track.positionY >= ( 12 * track.screenHeight ) / 20 && track.positionY < ( 13 * track.screenHeight ) / 20 )
            {
                track.frame = 2;
            }
            if( track.positionY >= ( 13 * track.screenHeight ) / 20 && track.positionY < ( 14 * track.screenHeight ) / 20 )
            {
                track.frame = 3;
            }
            if( track.positionY >= ( 14 * track.screenHeight ) / 20 && track.positionY < ( 15 * track.screenHeight ) / 20 )
            {
                track.frame = 4;
            }
            if( track.positionY >= ( 15 * track.screenHeight ) / 20 && track.positionY < ( 16 * track.screenHeight ) / 20 )
            {
                track.frame = 5;
            }
            if( track.positionY >= ( 16 * track.screenHeight ) / 20 && track.positionY < ( 17 * track.screenHeight ) / 20 )
            {
                track.frame = 6;
            }
            if( track.positionY >= ( 17 * track.screenHeight ) / 20 && track.positionY < ( 18 * track.screenHeight ) / 20 )
            {
                track.frame = 7;
            }
            if( track.positionY >= ( 18 * track.screenHeight ) / 20 && track.positionY < ( 19 * track.screenHeight ) / 20 )
            {
                track.frame = 8;
            }
            if( track.positionY >= ( 19 * track.screenHeight ) / 20 )
            {
                track.frame = 9;
            }


            // Moving down continues until positionY minus the sprite height passes 50 px above the
            // bottom.
            if( track.positionY - GameScreen.trackSprite.getHeight()  <= track.screenHeight - 50 )
            {
                return;
            }

        } else if( track.direction == 4 )
        {
            track.positionY = track.positionY + ( 4 * GameScreen.gameSpeed );
            track.positionX = track.positionX - ( 4 * GameScreen.gameSpeed );
            track.updateFrameDown();

            // Diagonal moves end when either limit is crossed: the bottom margin or the horizontal
            // edge.
            if( track.positionY - GameScreen.trackSprite.getHeight() <= track.screenHeight - 50 &&
                    track.positionX >= 0 )
            {
                return;
            }

        } else if( track.direction == 5 )
        {
            track.positionY = track.positionY + ( 4 * GameScreen.gameSpeed );
            track.positionX = track.positionX + ( 4 * GameScreen.gameSpeed );
            track.updateFrameUp();

            if( track.positionY - GameScreen.trackSprite.getHeight() <= track.screenHeight - 50 &&
                    track.positionX - GameScreen.trackSprite.getWidth() <= track.screenWidth )
            {
                return;
            }
        } else
        {
            // An unknown direction leaves the track where it is, and no respawn happens.
            return;
        }

        // Once the track leaves its area it respawns at its start position with a new random
        // direction and a visible sprite.
        track.frame = 0;
        track.direction = Track.randomDirection( 1, 6 );
        track.positionY = track.startY;
        track.positionX = track.startX;
        GameScreen.trackSprite.setVisible( true );

    }
}
