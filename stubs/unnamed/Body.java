/*
 * Stand-in for the 2D physics engine the game was written against: a body. Nothing moves it
 * but its callers.
 */
package unnamed;

public class Body {

    private final Vector2D position;
    private final Shape shape;

    Body(int x, int y, Shape shape) {
        this.position = new Vector2D(x, y);
        this.shape = shape;
    }

    /** The live position: moving it moves the body. */
    public Vector2D getPosition() { return position; }
    public Shape getShape() { return shape; }
}
