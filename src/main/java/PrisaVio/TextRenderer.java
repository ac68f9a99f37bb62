package PrisaVio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class TextRenderer {
	
	
	private Sprite fontSprite;
	private static Image fontImage;
	
	/**
	 * Order must match the frame order in Text.png; a character's index is its frame. A character
	 * not listed gives -1, which setFrame rejects with IndexOutOfBoundsException.
	 */
	private String charset = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz~!#$%^*()~_+-\\|{}[]:;\"\"<>&,./?=@ 0123456789'";
	
	private int startX, startY;
	
	public TextRenderer()
	{
	    
			try {
				fontImage = Image.createImage("/res/Text.png");
			} catch (Exception e) {			    
				System.out.println("Image is not loading "); 
						}
			// Glyphs are 6x8 px cells.
			fontSprite = new Sprite(fontImage,6,8);
	}
	
	
	/**
	* Draws text at the specified location using the bitmap font,
	* always horizontally centred on x.
	*
	* @param graphics Graphics context
	* @param text Text to draw
	* @param x The x position.
	* @param y The y position.
	* @param hOffset Horizontal alignment (ignored)
	* @param anchor Vertical alignment (ignored)
	*/
	public final void drawText(Graphics graphics, String text, int x, int y,
					   int hOffset, int anchor)
	{
		int length = text.length();
		// Overwriting the arguments fixes the layout: centred on x, drawn at y + 4. E.g. 5
		// characters at x = 120 start at 120 - 15 = 105.
		anchor = 6;
		hOffset = 5;
		if(anchor == 1){
				startY = y;
			}else if(anchor == 2){
						startY = y + 8;
				}else if(anchor == 6){
							startY = y + 4;
					    }
		if(hOffset == 3){
				startX = x;
			}else if(hOffset == 4){
					   startX = x - 6*length;
				}else if(hOffset == 5){
							startX = x - 6*length/2;
					}
		
		for(int i =0;i<text.length();i++)
		{
			int index = charset.indexOf(text.charAt(i)); // Find the glyph
			fontSprite.setRefPixelPosition( startX + i*6,startY);
			fontSprite.setFrame(index);
			fontSprite.paint(graphics);
		}
		    
	}

}
