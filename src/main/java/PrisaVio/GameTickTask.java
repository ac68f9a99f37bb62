package PrisaVio;

import java.util.TimerTask;

/**
 * Splash animation tick. After 30 ticks it restores the previous screen or exits, depending on
 * firstAd.
 */
final class GameTickTask extends TimerTask
{

    private AdCanvas game;

    public GameTickTask( AdCanvas game )
    {
        this.game = game;
    }

    public final void run()
    {
        game.loadingSprite.nextFrame();
        game.counter++;

        // Integer division: a width below 12 does not move the text; width 240 moves it left 20 px
        // per tick.
        game.textX = game.textX - game.width / 12;
        System.out.println("count = " + game.counter);
        if( game.counter >= 30 )
        {
            if( game.firstAd )
            {
                game.midlet.restoreScreen();
            } else
            {
                game.midlet.midpStop();
            }

            game.stopTimer();

        }

        game.repaint();
        game.serviceRepaints();
    }
}
