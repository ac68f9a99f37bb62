/*
 * Tracks where a moving car sprite is and which animation frame it shows, starting from the middle
 * of the screen size taken from Settings. The constructor sets a direction and schedules a
 * CarMotionTask on its own Timer, 500 ms after creation and then every 80 ms. updateFrameUp and
 * updateFrameDown choose frame 0..9 by how far positionX has moved right or left of the start.
 * tick counts idle calls, and after idleLimit of them it picks a random direction, puts the car
 * back at the start and shows the sprite.
 */
package PrisaVio;

import java.util.Random;
import java.util.Timer;

public final class MotionState {
	private GameScreen screen;
	
	int screenWidth = Settings.screenWidth;
	int screenHeight = Settings.screenHeight;

	private Timer timer;

	private int previousDirection = 0;
	
	public int frame = 0;
	
	public int positionX;
	public int positionY;
	private int startX;
	public int startY;

	public int direction;

	private int idleTicks = 0;
	private int idleLimit = 30;

	MotionState(GameScreen screen) {
		
		this.screen = screen;

		this.positionX = this.screenWidth / 2;

		this.startX = this.positionX;

		this.positionY = this.screenHeight / 2;
		this.startY = this.positionY;

		ensureDirection();
		// The timer is only created here, so each MotionState gets one scheduled task.
		if (this.timer == null) {
			this.timer = new Timer();
			this.timer.schedule(new CarMotionTask(this), 500L, 80L);
		}
	}

	/**
	 * Both fields start at 0 when the constructor calls this, so direction becomes 2 and is saved
	 * as the previous direction.
	 */
	private void ensureDirection() {
		while (this.direction == this.previousDirection)
			this.direction = 2;
		this.previousDirection = this.direction;
	}

	/**
	 * With width 240 and startX 120, positions 120..131 give frame 0, 132..143 give frame 1, and
	 * 228 or more gives frame 9.
	 */
	public final void updateFrameUp() {
		if ((this.positionX >= this.startX)
				&& (this.positionX < 11 * this.screenWidth / 20))
			this.frame = 0;
		if ((this.positionX >= 11 * this.screenWidth / 20)
				&& (this.positionX < 12 * this.screenWidth / 20))
			this.frame = 1;
		if ((this.positionX >= 12 * this.screenWidth / 20)
				&& (this.positionX < 13 * this.screenWidth / 20))
			this.frame = 2;
		if ((this.positionX >= 13 * this.screenWidth / 20)
				&& (this.positionX < 14 * this.screenWidth / 20))
			this.frame = 3;
		if ((this.positionX >= 14 * this.screenWidth / 20)
				&& (this.positionX < 15 * this.screenWidth / 20))
			this.frame = 4;
		if ((this.positionX >= 15 * this.screenWidth / 20)
				&& (this.positionX < 16 * this.screenWidth / 20))
			this.frame = 5;
		if ((this.positionX >= 16 * this.screenWidth / 20)
				&& (this.positionX < 17 * this.screenWidth / 20))
			this.frame = 6;
		if ((this.positionX >= 17 * this.screenWidth / 20)
				&& (this.positionX < 18 * this.screenWidth / 20))
			this.frame = 7;
		if ((this.positionX >= 18 * this.screenWidth / 20)
				&& (this.positionX < 19 * this.screenWidth / 20))
			this.frame = 8;
		if (this.positionX >= 19 * this.screenWidth / 20)
			this.frame = 9;
	}

	/**
	 * This mirrors updateFrameUp for leftward moves; with width 240, positions 109..120 give frame
	 * 0, and 12 or less gives frame 9.
	 */
	public final void updateFrameDown() {
		if ((this.positionX <= this.startX)
				&& (this.positionX > 9 * this.screenWidth / 20))
			this.frame = 0;
		if ((this.positionX <= 9 * this.screenWidth / 20)
				&& (this.positionX > 8 * this.screenWidth / 20))
			this.frame = 1;
		if ((this.positionX <= 8 * this.screenWidth / 20)
				&& (this.positionX > 7 * this.screenWidth / 20))
			this.frame = 2;
		if ((this.positionX <= 7 * this.screenWidth / 20)
				&& (this.positionX > 6 * this.screenWidth / 20))
			this.frame = 3;
		if ((this.positionX <= 6 * this.screenWidth / 20)
				&& (this.positionX > 5 * this.screenWidth / 20))
			this.frame = 4;
		if ((this.positionX <= 5 * this.screenWidth / 20)
				&& (this.positionX > 4 * this.screenWidth / 20))
			this.frame = 5;
		if ((this.positionX <= 4 * this.screenWidth / 20)
				&& (this.positionX > 3 * this.screenWidth / 20))
			this.frame = 6;
		if ((this.positionX <= 3 * this.screenWidth / 20)
				&& (this.positionX > 2 * this.screenWidth / 20))
			this.frame = 7;
		if ((this.positionX <= 2 * this.screenWidth / 20)
				&& (this.positionX > 1 * this.screenWidth / 20))
			this.frame = 8;
		if (this.positionX <= 1 * this.screenWidth / 20)
			this.frame = 9;
	}
	public final void tick() {
		// The reset happens on the 31st call after the last one, since the first 30 calls each
		// raise idleTicks from 0 up to 30.
		if (this.idleTicks >= this.idleLimit) {
			Random random = new Random();
			this.direction = (1 + Math.abs(random.nextInt()) % 5);
			this.positionY = this.startY;
			this.positionX = this.startX;
			GameScreen.carSprite.setVisible(true);
			this.idleTicks = 0;
			return;
		}
		if (this.idleTicks < this.idleLimit) {
			this.idleTicks += 1;
			return;
		}
	}
}
