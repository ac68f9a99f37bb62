/*
 * Draws an about page between a top and a bottom banner and turns keys and taps into a selection
 * among three items: top banner (0), privacy-policy link (1) and bottom banner (2). paintAbout
 * reads selectedItem to place a highlight bar. handleCommand moves the selection with wraparound
 * and, on select, passes the matching URL to the midlet's platformRequest. handlePointer maps a
 * tap to a screen band, sets selectedItem and calls handleCommand with the select or back code, so
 * keys and taps share one action path. Back hands control to the menu by setting
 * MenuScreen.currentId.
 */
package PrisaVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class AboutScreen
{

    private MenuScreen screen;

    int screenHeight;

    private int screenWidth;

    Font font = Font.getFont( Font.FACE_MONOSPACE,
            Font.STYLE_PLAIN,
            Font.SIZE_SMALL );

    // 0: top banner, 1: privacy policy text, 2: bottom banner
    int selectedItem = 1;

    /**
     * Index of the privacy-policy item; the bottom banner is baseIndex + 1, so with 1 here the
     * items are 0, 1 and 2.
     */
    private int baseIndex = 1;

    private int minItem;

    private int maxItem;

    private boolean[] itemEnabled = {true,true};

    /**
     * Creates a new instance of AboutScreen
     */
    public AboutScreen( MenuScreen screen )
    {
        this.screen = screen;
        this.screenHeight = screen.getHeight();
        this.screenWidth = screen.getWidth();

        // Both entries of itemEnabled are true, so minItem ends as 0 and maxItem as 2, and up/down
        // cycle through all three items.
        if( this.itemEnabled[0] )
        {
            this.minItem = 0;
        } else
        {
            this.minItem = 1;
        }

        if( this.itemEnabled[1] )
        {
            this.maxItem = this.baseIndex + 1;
        } else
        {
            this.maxItem = this.baseIndex;
        }
    }

    final void paintAbout( Graphics g )
    {
        // Size is read again on each paint, so a changed canvas size takes effect without
        // rebuilding this object.
        this.screenHeight = this.screen.getHeight();

        this.screenWidth = this.screen.getWidth();

        g.setColor( 142, 228, 236 );

        g.setFont( this.font );

        g.drawString( "SpeedX", screenWidth / 2, MenuScreen.topAd.getHeight() + 5, Graphics.TOP | Graphics.HCENTER );

        // Text lines are stacked below the top banner at multiples of the font height; line 1 is
        // left empty.
        g.drawString( "Version: 1.0.0", screenWidth / 2, MenuScreen.topAd.getHeight() + 5 + 2 * font.getHeight(), Graphics.TOP | Graphics.HCENTER );

        g.drawString( "Developed By:", screenWidth / 2, MenuScreen.topAd.getHeight()+5 + ( 3 * font.getHeight() ), Graphics.TOP | Graphics.HCENTER );

        g.drawString( "Example Studio", screenWidth / 2, MenuScreen.topAd.getHeight()+5 + ( 4 * font.getHeight() ), Graphics.TOP | Graphics.HCENTER );

     g.setColor( 255, 255, 255 );
         // The link line sits with its bottom edge 5 px above the bottom banner: with height 320,
         // banner 50 and font 12 it is drawn at y 253, and its underline goes at 265.
         g.drawString( "Read Privacy policy", screenWidth / 2, screenHeight-MenuScreen.topAd.getHeight()-( font.getHeight()+5 ), Graphics.TOP | Graphics.HCENTER );
                 try
        {
            // The highlight is a 2 px yellow bar on the inner edge of the top banner for item 0,
            // or on the inner edge of the bottom banner (sized by topAd's height) for item 2.
            // Otherwise it is an underline as wide as the link text.
            if( MenuScreen.topAd != null && this.selectedItem == 0 )
            {
                g.setColor( 246, 234, 46 );
                g.fillRect( 0, MenuScreen.topAd.getHeight()-MenuScreen.bannerOffset, screenWidth, 2 );
            } else if( MenuScreen.bottomAd != null && this.selectedItem == this.baseIndex + 1 )
            {
                g.setColor( 246, 234, 46 );
                g.fillRect( 0, screenHeight - MenuScreen.topAd.getHeight()-2+MenuScreen.bannerOffset, screenWidth,  2 );
            } else
            {
             
                // Colour is still white from the link text, so the underline for item 1 is white.
                g.fillRect( screenWidth / 2 - font.stringWidth( "Read Privacy policy" ) /2, screenHeight-MenuScreen.topAd.getHeight()-5, font.stringWidth( "Read Privacy policy" ), 2 );
            }
        } catch( Exception exe )
        {

        }
         // Drawing at width and height minus the image size with a TOP|LEFT anchor puts the back
         // icon flush in the bottom-right corner, where handlePointer tests for it.
         g.drawImage(GameCanvas.backImage, screenWidth-GameCanvas.backImage.getWidth(), screenHeight-GameCanvas.backImage.getHeight(), Graphics.TOP | Graphics.LEFT );


    }

    protected final void handleCommand( int command )
    {

        switch( command )
        {

            case -1: // up
                // Wraps around: up from 0 gives -1, below minItem, so the selection jumps to
                // maxItem 2; down from 2 likewise returns to 0.
                this.selectedItem--;
                if( this.selectedItem < this.minItem )
                {
                    this.selectedItem = this.maxItem;
                }
                break;

            case -2: // down
                this.selectedItem++;

                if( this.selectedItem > this.maxItem )
                {
                    this.selectedItem = this.minItem;
                }

                break;

            case -7: // back
                // Back only sets MenuScreen.currentId to menuId; selectedItem keeps its value for
                // the next visit.
                MenuScreen.currentId = MenuScreen.menuId;
                break;

            case -6:

                break;

            case -5: // select: open the link of the selected item
                if( this.selectedItem == 0 )
                {
                    try {
                        // A failed platformRequest is caught and only printed, so the screen stays
                        // as it is.
                        this.screen.midlet.platformRequest( MenuScreen.topAdUrl );
                    } catch( Exception e ) {
                        System.out.println( "Add" );
                    }
                } else if( this.selectedItem == 1 )
                {
                    try {
                        this.screen.midlet.platformRequest( Settings.privacyPolicyUrl );
                    } catch( Exception e ) {
                        System.out.println( "Add" );
                    }
                } else if( this.selectedItem == this.baseIndex + 1 )
                {
                    try {
                        this.screen.midlet.platformRequest( MenuScreen.bottomAdUrl );
                    } catch( Exception e ) {
                        System.out.println( "Add" );
                    }
                }

                break;
        }
    }

    protected final void handlePointer( int touchX, int touchY )
    {
        // A tap selects the item of its band and runs select on it. The bottom banner, minus the
        // back-icon corner, is tested first.
        if( ( touchX > 0 && touchX < screenWidth ) && ( touchY > screenHeight - MenuScreen.topAd.getHeight() ) && ( touchY < screenHeight- GameCanvas.backImage.getHeight() ) 
         ||(touchX > 0 && touchX < screenWidth-GameCanvas.backImage.getWidth()) && (touchY > screenHeight-MenuScreen.topAd.getHeight()) && (touchY < screenHeight) )
        {
            this.selectedItem = this.baseIndex + 1;
            handleCommand( -5 );       }

        else if (touchY >= ( screenHeight-MenuScreen.topAd.getHeight()-( font.getHeight()+5 ) ) && touchY < ( screenHeight-MenuScreen.topAd.getHeight() )  )
        {
               // The link band runs across the full width, from the top of the link text down to
               // the start of the bottom banner.
               this.selectedItem = 1;
               handleCommand( -5 );
        }
        else if( ( touchX > 0 && touchX < screenWidth ) && ( touchY > 0 ) && ( touchY < MenuScreen.topAd.getHeight() ) )
        {
            this.selectedItem = 0;
            handleCommand( -5 );
        }
        else if( ( touchX > screenWidth-GameCanvas.backImage.getWidth() ) && ( touchY > screenHeight-GameCanvas.backImage.getHeight() ))
        {
                // A tap inside the back icon's corner fails both halves of the first test, so it
                // ends up here and acts like the back key.
                handleCommand( -7 );
        }

    }
}
