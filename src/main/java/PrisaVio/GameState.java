package PrisaVio;

import java.util.Random;
import java.util.Timer;

/**
 * Tracks a position moving out from its start and maps its distance from centre into levels 0-9.
 */
public final class GameState 
{
	
	private GameScreen owner;
	int width = Settings.screenWidth;
	int height = Settings.screenHeight;
	   
	public int x,y,startX,startY,direction;
	
	private int lastDirection;
	private Timer timer;
	public int level = 0;
	
	
	GameState(GameScreen owner)
	{
	    this.owner = owner;
	    
           
	    lastDirection = 0;
	    // Position starts at screen centre, equal to the target.
	    x = width/2;
	    startX = x;
	    y = height/2;
	    startY = y;
	    
	    updateType(direction);
	    if(timer == null)
       		{
        		timer = new Timer();	
        		// Motion is tracked every 80 ms, starting after 500 ms.
        		timer.schedule(new TrackMotionTask(this), 500, 80);			
       		}
       
	}
	private void updateType(int propertyType)
    	{
        	// Runs at most once: a direction equal to lastDirection becomes 2; propertyType is only printed.
        	while(direction == lastDirection)
        	{
			direction = 2;
        	}
        	lastDirection = direction;
        	System.out.println("propertyType===" + propertyType);
    	}
	
	// Returns a random value from 1 to 5; the bounds are not used
	public static int randomValue(int lowValue, int highValue)
        {
                Random random = new Random();
                return ( 1 + ( (Math.abs(random.nextInt())) % 5 ) );
	}
	
	 /**
	  * Splits the right half into twentieths of the width; e.g. width 240 gives 12 px bands from
	  * 132, so x = 150 is level 2. Below startX and 132 no band matches and level keeps its
	  * value.
	  */
	 public final void raiseLevel() 
	{
	    if(x >= startX && x < 11*width/20) { level = 0; }
            if(x >= 11*width/20 && x < 12*width/20) { level = 1; }
            if(x >= 12*width/20 && x < 13*width/20) { level = 2; }
            if(x >= 13*width/20 && x < 14*width/20) { level = 3; }
            if(x >= 14*width/20 && x < 15*width/20) { level = 4; }
            if(x >= 15*width/20 && x < 16*width/20) { level = 5; }
            if(x >= 16*width/20 && x < 17*width/20) { level = 6; }
            if(x >= 17*width/20 && x < 18*width/20) { level = 7; }
            if(x >= 18*width/20 && x < 19*width/20) { level = 8; }
            if(x >= 19*width/20)  { level = 9; }
    	}
    	
    	/**
    	 * Mirror of raiseLevel; e.g. width 240, x = 100 lies in 96 < x <= 108, level 1.
    	 */
    	public final void lowerLevel() 
	{
	    if(x <= startX && x > 9*width/20) { level = 0; }
            if(x <= 9*width/20 && x > 8*width/20) { level = 1; }
            if(x <= 8*width/20 && x > 7*width/20) { level = 2; }
            if(x <= 7*width/20 && x > 6*width/20) { level = 3; }
            if(x <= 6*width/20 && x > 5*width/20) { level = 4; }
            if(x <= 5*width/20 && x > 4*width/20) { level = 5; }
            if(x <= 4*width/20 && x > 3*width/20) { level = 6; }
            if(x <= 3*width/20 && x > 2*width/20) { level = 7; }
            if(x <= 2*width/20 && x > 1*width/20) { level = 8; }
            if(x <= 1*width/20)  { level = 9; }
    	}
}
