/*
 * Moves a Meter one step on each timer run, in the direction set by its state. State 1 moves it
 * right, 2 left, 3 down, 4 down-left and 5 down-right, each by 4 * GameScreen.gameSpeed pixels.
 * Horizontal moves refresh the gear through updateGearUp or updateGearDown, while a straight drop
 * instead maps the vertical position to level. Once the car sprite has left the screen, level is
 * reset to 0 and tickHold is called.
 */
package PrisaVio;

import java.util.TimerTask;

final class AnimationTask extends TimerTask {
	private Meter target;

	public AnimationTask(Meter target) {
		this.target = target;
	}

	public final void run() {
		Meter me = this.target;
		// Any other state value leaves the Meter untouched on this run.
		if (me.state == 1) {
		      me.xPos += 4 * GameScreen.gameSpeed;
		      me.updateGearUp();
		      // The test subtracts the sprite width, so the car must be fully past the right edge
		      // before the hold starts.
		      if (me.xPos - GameScreen.carSprite.getWidth() > me.screenWidth) {
		        me.level = 0;
		        me.tickHold();
		      }
		   
		    } else if (me.state == 2) {
		      me.xPos -= 4 * GameScreen.gameSpeed;
		      me.updateGearDown();
		      if (me.xPos < 0) {
		        me.level = 0;
		        me.tickHold();
		      }
		  
		    } else if (me.state == 3) {
		    	me.yPos += 4 * GameScreen.gameSpeed;
		    	
		    	// Level grows by one for each twentieth of screen height below the middle; with
		    	// screenHeight 320, yPos 176..191 gives level 1 and yPos 304 or more gives level
		    	// 9.
		    	if (me.yPos >= me.startY && me.yPos < 11 * me.screenHeight / 20) {
		    		me.level = 0;
		    	}
		    	if (me.yPos >= 11 * me.screenHeight / 20 && me.yPos < 12 * me.screenHeight / 20)
		    		me.level = 1;
		    	if (me.yPos >= 12 * me.screenHeight / 20 && me.yPos < 13 * me.screenHeight / 20)
		    		me.level = 2;
		    	if (me.yPos >= 13 * me.screenHeight / 20 && me.yPos < 14 * me.screenHeight / 20)
		    		me.level = 3;
		    	if (me.yPos >= 14 * me.screenHeight / 20 && me.yPos < 15 * me.screenHeight / 20)
		    		me.level = 4;
		    	if (me.yPos >= 15 * me.screenHeight / 20 && me.yPos < 16 * me.screenHeight / 20)
		    		me.level = 5;
		    	if (me.yPos >= 16 * me.screenHeight / 20 && me.yPos < 17 * me.screenHeight / 20)
		    		me.level = 6;
		    	if (me.yPos >= 17 * me.screenHeight / 20 && me.yPos < 18 * me.screenHeight / 20)
		    		me.level = 7;
		    	if (me.yPos >= 18 * me.screenHeight / 20 && me.yPos < 19 * me.screenHeight / 20)
		    		me.level = 8;
		    	if (me.yPos >= 19 * me.screenHeight / 20)
		    		me.level = 9;
		    	// The bottom limit sits 50 pixels above the screen edge, so the drop ends before
		    	// the sprite reaches the very bottom.
		    	if (me.yPos - GameScreen.carSprite.getHeight() > me.screenHeight - 50) {
		    		me.level = 0;
		    		me.tickHold();
		    	}

		    } else if (me.state == 4) {
		      me.yPos += 4 * GameScreen.gameSpeed;
		      me.xPos -= 4 * GameScreen.gameSpeed;
		      me.updateGearDown();
		      // Either exit, bottom or left, is enough to end the diagonal move.
		      if ((me.yPos - GameScreen.carSprite.getHeight() > me.screenHeight - 50) || (me.xPos < 0)) {
		        me.level = 0;
		        me.tickHold();
		      }
		  
		    } else if (me.state == 5) {
		      me.yPos += 4 * GameScreen.gameSpeed;
		      me.xPos += 4 * GameScreen.gameSpeed;
		      me.updateGearUp();
		      if ((me.yPos - GameScreen.carSprite.getHeight() > me.screenHeight - 50) || (me.xPos - GameScreen.carSprite.getWidth() > me.screenWidth)) {
		        me.level = 0;
		        me.tickHold();
		      }
		  
		    } 
	}
}
