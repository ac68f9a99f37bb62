/*
 * Stand-in for the 2D physics engine the game was written against: reads a level file from the
 * classpath for World.load.
 *
 * Level file format: plain text, one item a line, words split by spaces or tabs, decimal ints.
 * '#' starts a comment running to the end of the line; blank lines are skipped.
 *   body <x> <y> <shapeType> <inverseMassFX>   a body at pixel (x, y); 4096 is an inverse mass of 1
 *   joint <a> <b>                              a joint between bodies a and b, counted from 0 in
 *                                              file order; both must come earlier in the file
 * Any other line makes World.load throw an unchecked exception (no line number given).
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class PhysicsFileReader {

    private final String text;
    private int pos;

    /** Reads all of the resource. A missing or unreadable one throws IllegalArgumentException. */
    public PhysicsFileReader(String resource) {
        InputStream in = getClass().getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalArgumentException("no resource " + resource);
        }
        StringBuffer buf = new StringBuffer();
        try {
            for (int c = in.read(); c != -1; c = in.read()) {
                buf.append((char) c);
            }
            in.close();
        } catch (IOException e) {
            throw new IllegalArgumentException(resource + ": " + e.getMessage());
        }
        text = buf.toString();
    }

    /** The words of the next line that has any once its comment is cut, or null at the end. */
    String[] nextLine() {
        Vector words = new Vector();
        while (words.isEmpty() && pos < text.length()) {
            int start = pos;
            boolean comment = false;
            for (char c = 0; c != '\n'; pos++) {
                c = pos < text.length() ? text.charAt(pos) : '\n';
                if (c <= ' ' || c == '#') {
                    if (!comment && pos > start) {
                        words.addElement(text.substring(start, pos));
                    }
                    comment = comment || c == '#';
                    start = pos + 1;
                }
            }
        }
        if (words.isEmpty()) {
            return null;
        }
        String[] result = new String[words.size()];
        words.copyInto(result);
        return result;
    }
}
