package PrisaVio;

import java.util.TimerTask;

/**
 * Splash animation tick. After 30 ticks it restores the previous screen or exits, depending on
 * resumeOnEnd.
 */
final class GameTickTask extends TimerTask
{

    private SplashScreen game;

    public GameTickTask( SplashScreen game )
    {
        this.game = game;
    }

    public final void run()
    {
        game.sprite.nextFrame();
        game.tickCount++;

        // Integer division means a speed below 12 does not move the sprite; speed 24 moves it up 2
        // px per tick.
        game.positionY = game.positionY - game.speed / 12;
        System.out.println("count = " + game.tickCount);
        if( game.tickCount >= 30 )
        {
            if( game.resumeOnEnd )
            {
                game.midlet.restoreScreen();
            } else
            {
                game.midlet.midpStop();
            }

            game.finish();

        }

        game.repaint();
        game.serviceRepaints();
    }
}
