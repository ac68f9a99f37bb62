/*
 * Keeps a meter position that starts at the screen centre, a state value, and a gear level from 0
 * to 9 derived from how far xPos lies from the centre. updateGearUp grades positions to the right
 * and updateGearDown positions to the left, in steps of a twentieth of the screen width. The
 * constructor starts a timer that runs an AnimationTask on this meter. tickHold counts up to
 * holdLimit and then puts the meter back at the centre.
 */
package PrisaVio;

import java.util.Timer;

public final class Meter
{
    private GameScreen owner;

    int screenWidth = Settings.screenWidth;

    int screenHeight = Settings.screenHeight;

    public int xPos;

    public int yPos;

    private int startX;

    public int startY;

    public int state;

    private int lastState;

    private Timer timer;
    public int level = 0;

  
   /**
    * holdTicks counts tickHold calls up to holdLimit.
    */
   private int holdTicks = 0;
    private int holdLimit = 100;

    Meter( GameScreen owner )
    {
        this.owner = owner;
        this.lastState = 0;


        // moving meter to center
        this.xPos = this.screenWidth / 2;
        // startX and startY keep the centre point so that tickHold can return there.
        this.startX = this.xPos;

        this.yPos = this.screenHeight / 2;
        this.startY = this.yPos;


        // State and lastState are both 0 at this point, so the loop sets state to 3 once and
        // lastState follows it.
        syncState();

        if( this.timer == null )
        {
            this.timer = new Timer();
            // AnimationTask runs first after 500 ms and then every 80 ms on the timer's own
            // thread; timer is only assigned here.
            this.timer.schedule( new AnimationTask( this ), 500, 80 );
        }
    }

    private void syncState()
    {
        while( this.state == this.lastState )
        {
            this.state = 3;
        }

        this.lastState = this.state;
    }

    public final void updateGearUp()
    {

        // Bands are twentieths of screenWidth to the right of the centre start. With width 240
        // they are 12 px, so xPos 140 lies in [132,144) and gives level 1. The tests are separate
        // ifs over ranges that do not overlap, so at most one matches; left of startX none does,
        // and level keeps its value.
        if( this.xPos >= this.startX && this.xPos < ( 11 * this.screenWidth ) / 20 )
        {

            level = 0;
        }
        if( this.xPos >= ( 11 * this.screenWidth ) / 20 && this.xPos < ( 12 * this.screenWidth ) / 20 )
        {
            level = 1;
        }
        if( this.xPos >= ( 12 * this.screenWidth ) / 20 && this.xPos < ( 13 * this.screenWidth ) / 20 )
        {
            level = 2;
        }
        if( this.xPos >= ( 13 * this.screenWidth ) / 20 && this.xPos < ( 14 * this.screenWidth ) / 20 )
        {
            level = 3;
        }
        if( this.xPos >= ( 14 * this.screenWidth ) / 20 && this.xPos < ( 15 * this.screenWidth ) / 20 )
        {
            level = 4;
        }
        if( this.xPos >= ( 15 * this.screenWidth ) / 20 && this.xPos < ( 16 * this.screenWidth ) / 20 )
        {
            level = 5;
        }
        if( this.xPos >= ( 16 * this.screenWidth ) / 20 && this.xPos < ( 17 * this.screenWidth ) / 20 )
        {
            level = 6;
        }
        if( this.xPos >= ( 17 * this.screenWidth ) / 20 && this.xPos < ( 18 * this.screenWidth ) / 20 )
        {
            level = 7;
        }
        if( this.xPos >= ( 18 * this.screenWidth ) / 20 && this.xPos < ( 19 * this.screenWidth ) / 20 )
        {
            level = 8;
        }
        if( this.xPos >= ( 19 * this.screenWidth ) / 20 )
        {
            level = 9;
        }

    }

    public final void updateGearDown()
    {

        // Mirror image to the left of centre: with width 240, xPos 100 lies in (96,108] and gives
        // level 1, and xPos 12 or less gives 9.
        if( this.xPos <= ( this.startX ) && this.xPos > ( 9 * this.screenWidth ) / 20 )
        {
            level = 0;
        }
        if( this.xPos <= ( 9 * this.screenWidth ) / 20 && this.xPos > ( 8 * this.screenWidth ) / 20 )
        {
            level = 1;
        }
        if( this.xPos <= ( 8 * this.screenWidth ) / 20 && this.xPos > ( 7 * this.screenWidth ) / 20 )
        {
            level = 2;
        }
        if( this.xPos <= ( 7 * this.screenWidth ) / 20 && this.xPos > ( 6 * this.screenWidth ) / 20 )
        {
            level = 3;
        }
        if( this.xPos <= ( 6 * this.screenWidth ) / 20 && this.xPos > ( 5 * this.screenWidth ) / 20 )
        {
            level = 4;
        }
        if( this.xPos <= ( 5 * this.screenWidth ) / 20 && this.xPos > ( 4 * this.screenWidth ) / 20 )
        {
            level = 5;
        }
        if( this.xPos <= ( 4 * this.screenWidth ) / 20 && this.xPos > ( 3 * this.screenWidth ) / 20 )
        {
            level = 6;
        }
        if( this.xPos <= ( 3 * this.screenWidth ) / 20 && this.xPos > ( 2 * this.screenWidth ) / 20 )
        {
            level = 7;
        }
        if( this.xPos <= ( 2 * this.screenWidth ) / 20 && this.xPos > ( 1 * this.screenWidth ) / 20 )
        {
            level = 8;
        }
        if( this.xPos <= ( 1 * this.screenWidth ) / 20 )
        {
            level = 9;
        }

    }

    public final void tickHold()
    {
        // Calls 1 to 100 only count up. The 101st call finds holdTicks at holdLimit, puts the
        // meter back at its centre with state 3, shows the car sprite and restarts the count.
        if (holdTicks >= holdLimit) {
            this.state = 3;
            this.yPos = startY;
            this.xPos = startX;
            GameScreen.carSprite.setVisible(true);
            holdTicks = 0;
        } else if (holdTicks < holdLimit) {
            holdTicks += 1;
        }
    }
}
