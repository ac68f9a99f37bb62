/*
 * A timer task that repaints the canvas, then waits until that paint has been done.
 */
package PrisaVio;

import java.util.TimerTask;

final class RepaintTask extends TimerTask {
	private GameCanvas canvas;

	public RepaintTask(GameCanvas canvas) {
		this.canvas = canvas;
	}

	public final void run() {
		canvas.repaint();
		canvas.serviceRepaints();
	}
}
