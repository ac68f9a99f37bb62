/*
 * Stand-in for the 2D physics engine the game was written against: a 2D vector in int pixels.
 */
package unnamed;

public class Vector2D {

    private int x;
    private int y;

    public Vector2D(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** Moves this vector by v, in place. */
    public void add(Vector2D v) {
        x += v.x;
        y += v.y;
    }

    public int getX() { return x; }
    public int getY() { return y; }
}
