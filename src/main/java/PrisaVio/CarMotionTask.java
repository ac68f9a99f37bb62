/*
 * Timer task that moves a MotionState one step per run while the game is running, in one of five
 * directions, and updates its sprite frame. As long as the car stays inside its bounds, the run
 * returns early. Once it crosses them, the frame goes back to 0 and car.tick() is called. Bounds
 * and frame bands come from the car's own screen size and startY and from the shared car sprite's
 * size.
 */
package PrisaVio;

import java.util.TimerTask;

final class CarMotionTask extends TimerTask
{

     private MotionState car;

    public CarMotionTask( MotionState car )
    {
        this.car = car;
    }

  
    public final void run()
    {
        // When the game is not running, the run does nothing, so the car keeps its place and
        // frame.
        if( GameScreen.running )
        {

            // direction: 1 right, 2 left, 3 down, 4 down-left, 5 down-right
            if( car.direction == 1 )
            {
                // Each run moves 4 * gameSpeed px; with gameSpeed 2 that is 8 px.
                car.positionX = car.positionX + ( 4 * GameScreen.gameSpeed );
                car.updateFrameUp();

                // Moving right goes on until positionX exceeds screenWidth plus the sprite width,
                // for example past 270 for a width of 240 and a 30 px sprite.
                if( car.positionX - GameScreen.carSprite.getWidth() <= car.screenWidth )
                {
                    return;
                }

            } else if( car.direction == 2 )
            {
                car.positionX = car.positionX - ( 4 * GameScreen.gameSpeed );
                car.updateFrameDown();

                if( car.positionX >= 0 )
                {
                    return;
                }

            } else if( car.direction == 3 )
            {
                car.positionY = car.positionY + ( 4 * GameScreen.gameSpeed );

                // The frame follows the twentieth of the screen height that the car is in, from
                // 11/20 downward. With screenHeight 320 each band is 16 px, so positionY 180 lies
                // in [176,192) and gives frame 1, and 304 or more gives frame 9.
                if( car.positionY >= car.startY && car.positionY < ( 11 * car.screenHeight ) / 20 )
                {
                    car.frame = 0;
                }
                if( car.positionY >= ( 11 * car.screenHeight ) / 20 && car.positionY < ( 12 * car.screenHeight ) / 20 )
                {
                    car.frame = 1;
                }
                if( car.positionY >= ( 12 * car.screenHeight ) / 20 && car.positionY < ( 13 * car.screenHeight ) / 20 )
                {
                    car.frame = 2;
                }
                if( car.positionY >= ( 13 * car.screenHeight ) / 20 && car.positionY < ( 14 * car.screenHeight ) / 20 )
                {
                    car.frame = 3;
                }
                if( car.positionY >= ( 14 * car.screenHeight ) / 20 && car.positionY < ( 15 * car.screenHeight ) / 20 )
                {
                    car.frame = 4;
                }
                if( car.positionY >= ( 15 * car.screenHeight ) / 20 && car.positionY < ( 16 * car.screenHeight ) / 20 )
                {
                    car.frame = 5;
                }
                if( car.positionY >= ( 16 * car.screenHeight ) / 20 && car.positionY < ( 17 * car.screenHeight ) / 20 )
                {
                    car.frame = 6;
                }
                if( car.positionY >= ( 17 * car.screenHeight ) / 20 && car.positionY < ( 18 * car.screenHeight ) / 20 )
                {
                    car.frame = 7;
                }
                if( car.positionY >= ( 18 * car.screenHeight ) / 20 && car.positionY < ( 19 * car.screenHeight ) / 20 )
                {
                    car.frame = 8;
                }
                if( car.positionY >= ( 19 * car.screenHeight ) / 20 )
                {
                    car.frame = 9;
                }


                // The car keeps falling until its y minus the sprite height passes 50 px above the
                // bottom.
                if( car.positionY - GameScreen.carSprite.getHeight()  <= car.screenHeight - 50 )
                {
                    return;
                }

            } else if( car.direction == 4 )
            {
                car.positionY = car.positionY + ( 4 * GameScreen.gameSpeed );
                car.positionX = car.positionX - ( 4 * GameScreen.gameSpeed );
                car.updateFrameDown();

                // Diagonal moves end as soon as either bound is crossed.
                if( car.positionY - GameScreen.carSprite.getHeight() <= car.screenHeight - 50 &&
                        car.positionX >= 0 )
                {
                    return;
                }

            } else if( car.direction == 5 )
            {
                car.positionY = car.positionY + ( 4 * GameScreen.gameSpeed );
                car.positionX = car.positionX + ( 4 * GameScreen.gameSpeed );
                car.updateFrameUp();

                if( car.positionY - GameScreen.carSprite.getHeight() <= car.screenHeight - 50 &&
                        car.positionX - GameScreen.carSprite.getWidth() <= car.screenWidth )
                {
                    return;
                }
            } else
            {
                // An unknown direction leaves the car untouched and skips the reset below.
                return;
            }

            // Reached only after the car has left its bounds: the frame returns to 0 and tick() on
            // the car takes over.
            car.frame = 0;
            car.tick();
        }
    }
}
