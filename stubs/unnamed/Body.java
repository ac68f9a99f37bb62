/*
 * Stand-in for the 2D physics engine the game was written against: a body. Nothing moves it
 * but its callers, so its velocity and rotation stay zero.
 */
package unnamed;

public class Body {

    private final Vector2D position;
    private final Vector2D velocity = new Vector2D(0, 0);
    private final Shape shape;

    Body(int x, int y, Shape shape) {
        this.position = new Vector2D(x, y);
        this.shape = shape;
    }

    /** The live position: moving it moves the body. */
    public Vector2D getPosition() { return position; }
    public Vector2D getVelocity() { return velocity; }
    public int getRotation() { return 0; }
    public Shape getShape() { return shape; }
}
