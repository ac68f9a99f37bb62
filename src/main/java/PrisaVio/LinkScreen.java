package PrisaVio;

import javax.microedition.lcdui.Font;

/**
 * Input handler for the game screen's banners. It never changes a selection: it only goes back to
 * the menu or opens the bottom banner's link.
 */
public final class LinkScreen
{

    private int cursor;

    private Midlet midlet;

    public GameScreen canvas;

    int height = Settings.screenHeight;

    int width = Settings.screenWidth;

    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public LinkScreen( GameScreen canvas, Midlet midlet )
    {
        this.cursor = 1;

        this.canvas = canvas;
        this.midlet = midlet;
    }

    public final void handleCommand( int command )
    {
        switch( command )
        {
            // Up and down do nothing because there is a single link to choose.
            case -1: // up
            {
            }
            break;

            case -2: // down
            {
            }
            break;

            case -7: // back
            {

               midlet.StartMenuScreen();
                break;

            }

            case -6:
            break;

            case -5: // select: open the link
                 // Failures to open the link are swallowed, and the screen stays as it is.
                 try {
                                       midlet.platformRequest(MenuScreen.bottomAdUrl);
                                    } catch (Exception ex) {
                                    }
                return;

        }
    }

    

    protected final void handlePointer( int touchX, int touchY )
    {
        // The back icon in the bottom-right corner is tested first. Both disjuncts of the next
        // test together cover the bottom banner except that corner.
        if ((touchX > width - GameCanvas.backImage.getWidth()) && (touchY > height - GameCanvas.backImage.getHeight()))
        {
            midlet.StartMenuScreen();

        } else if( ( touchX > 0 && touchX < width ) && ( touchY > height - MenuScreen.topAd.getHeight() ) && ( touchY < height - GameCanvas.backImage.getHeight() ) 
                ||(touchX > 0 && touchX < width-GameCanvas.backImage.getWidth()) && (touchY > height-MenuScreen.topAd.getHeight()) && (touchY < height))
        {
            handleCommand(-5);

        }
       else if( ( touchX > 0 && touchX < width ) && ( touchY > 0) && ( touchY < MenuScreen.topAd.getHeight() )  )
        {
            // A tap on the top banner, the height of topAd, also opens the link.
            handleCommand(-5);
            
        }
    }
}
