package PrisaVio;

import java.util.TimerTask;

/**
 * Splash animation tick. After 30 ticks it restores the previous screen or exits, depending on
 * firstAd.
 */
final class GameTickTask extends TimerTask
{

    private AdCanvas canvas;

    public GameTickTask( AdCanvas canvas )
    {
        this.canvas = canvas;
    }

    public final void run()
    {
        canvas.loadingSprite.nextFrame();
        canvas.counter++;

        // Integer division: a width below 12 does not move the text; width 240 moves it left 20 px
        // per tick.
        canvas.textX = canvas.textX - canvas.width / 12;
        System.out.println("count = " + canvas.counter);
        if( canvas.counter >= 30 )
        {
            if( canvas.firstAd )
            {
                canvas.midlet.restoreScreen();
            } else
            {
                canvas.midlet.midpStop();
            }

            canvas.stopTimer();

        }

        canvas.repaint();
        canvas.serviceRepaints();
    }
}
