/*
 * The constructor switches to full screen and stores the resulting size in Settings. It then loads
 * and scales the images and starts a RepaintTask that first fires after 10 ms and then every 500
 * ms. Each paint advances step by one until it reaches 11, so the bar, main image and prompt
 * phases follow about half a second apart. Presses raise step further, and the paint at 12 or more
 * cancels the timer and calls midlet.StartMenuScreen. sizeChanged clears orientationOk for any
 * size other than the stored one; paint then shows a warning instead, and any press calls
 * notifyDestroyed. scaleImage is static and is also used by AdCanvas.
 */
package PrisaVio;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Loading screen: fills a progress bar, then shows the main image, then a press prompt, and on a
 * further press opens the menu.
 */
public final class GameCanvas extends Canvas
{
    // Properties 
	private TextRenderer textRenderer;// Text renderer
	
	/**
	 * Drives the repaints that advance step; it is cancelled just before the menu opens.
	 */
	private Timer timer;

	private Image logoImage;
	/**
	 * Kept unscaled; paint scales it to the screen during steps 6 to 11.
	 */
	private static Image mainImage;
	private int screenHeight = Settings.screenHeight;
	private int screenWidth = Settings.screenWidth;
	/**
	 * The bar's left edge sits 50 px left of centre, and its outline is 100 px wide, so the bar is
	 * centred.
	 */
	private int progressOffset = 50;
	// The loading progress bar
	private int progress = 0;
	// to manage which image to draw
	private int step = 0;
	/**
	 * progressY and textY are distances up from the bottom edge for the bar and the loading text.
	 */
	private int progressY = 80;
	// To manage how much to increment the progress bar
	private int progressStep = 4;
	private int textY = 70;

	private Midlet midlet;
	

	/**
	 * Loaded and scaled here but not drawn by this class.
	 */
	public static Image backImage;
	private boolean orientationOk = true;
	private Image pressImage;
	
	protected final void sizeChanged(int w, int h)
	{
	    // Compares against the size recorded in Settings by the constructor, so any other size,
	    // such as a rotated screen, clears orientationOk.
	    if(w == Settings.screenWidth && h == Settings.screenHeight)
	    {
	        orientationOk = true;
	    }
	    else
	    {
	        orientationOk = false;
	    }
	}
    
    public GameCanvas(Midlet midlet)
	{
				 // Full screen is set before reading the size, so Settings receives the
				 // full-screen dimensions that sizeChanged later compares with.
				 this.setFullScreenMode(true);
				 screenHeight = this.getHeight();
				 screenWidth = this.getWidth();	
				 Settings.screenWidth = screenWidth;
				 Settings.screenHeight = screenHeight;
				              
				  // Initialize text Renderer
				  textRenderer = new TextRenderer();  
		
				  this.midlet = midlet;
				  // load the images
				  try
				  {
				        System.out.println("before loading");
					// Any failure while loading or scaling is swallowed, and the remaining images
					// stay unset.
					logoImage = Image.createImage("/res/logo.png");
					
					logoImage = GameCanvas.scaleImage(logoImage, 
									 (int)(this.screenWidth * 0.5555555555555556),
									 (int)(0.071875*screenHeight));
									 	System.out.println("before loading2");
					// Not scaled here; paint scales it to the screen each time it is drawn.
					mainImage = Image.createImage("/res/main.png");
				      					    
				  	backImage = Image.createImage("/res/back.png");
						backImage = GameCanvas.scaleImage(backImage, 
	(int)(this.screenWidth * 0.2777777777777778),
	(int)(0.078125*screenHeight));	
	
					pressImage = Image.createImage("/res/press.png");
						pressImage = GameCanvas.scaleImage(pressImage, 
							 this.screenWidth,
						  (int)(0.09375*screenHeight));			  						      					    
				  		}catch(Exception e)
						{
						}
						
		              if(timer == null)
		              {
		                     timer = new Timer();	
		                     // Every tick repaints, and each paint advances step, so the timer
		                     // paces the loading phases.
		                     timer.schedule(new RepaintTask(this), 10, 500);			
		                }	                          
	}
    
    /**
	 * Scales an original image to the specified dimension, blending
	 * neighbouring pixels weighted by their alpha.
	 * 
	 * @param orig
	 *            original image
	 * @param width
	 *            width to scale to
	 * @param height
	 *            height to scale to
	 * @return a scaled version of the orig image with the specified
	 *         height,width
	 */
	public static Image scaleImage(Image orig, int width, int height)
	{
	  // Reads every source pixel as ARGB into a row-major array.
	  int[] rawInput = new int[orig.getHeight() * orig.getWidth()];
	  orig.getRGB(rawInput, 0, orig.getWidth(), 0, 0, orig.getWidth(), orig
	      .getHeight());
	  int[] rawOutput = new int[width * height];
	  // source positions are kept in 1/16 pixel units
	  int srcWidth = orig.getWidth();
	  int[] srcX = new int[width];
	  // Minus binds tighter than shift, giving (srcWidth - 1) << 4: the last source column in
	  // sixteenths.
	  int maxX = srcWidth - 1 << 4;
	  for (int x = 0; x < width; x++)
	  {
	    // Maps the centre of destination pixel x back to the source in sixteenths, minus half a
	    // pixel. For example, srcWidth 100 and width 50 at x = 0 gives 800/50 - 8 = 8, so columns
	    // 0 and 1 are blended equally.
	    srcX[x] = (((x << 1) + 1) * srcWidth << 3) / width - 8;
	    // Clamping keeps edge pixels from reading outside the source.
	    if (srcX[x] < 0)
	    {
	      srcX[x] = 0;
	    }
	    else if (srcX[x] > maxX)
	    {
	      srcX[x] = maxX;
	    }
	  }
	  int srcHeight = orig.getHeight();
	  int[] srcY = new int[height];
	  int maxY = srcHeight - 1 << 4;
	  for (int y = 0; y < height; y++)
	  {
	    srcY[y] = (((y << 1) + 1) * srcHeight << 3) / height - 8;
	    if (srcY[y] < 0)
	    {
	      srcY[y] = 0;
	    }
	    else if (srcY[y] > maxY)
	    {
	      srcY[y] = maxY;
	    }
	  }
	  int[] colIndex = new int[2];
	  int[] rowIndex = new int[2];
	  int[] colWeight = new int[2];
	  int[] rowWeight = new int[2];
	  for (int y = 0; y < height; y++)
	  {
	    // The high bits give the source row and the low four bits the fraction; the two weights
	    // always sum to 16.
	    rowIndex[0] = srcY[y] >>> 4;
	    rowWeight[1] = srcY[y] & 0xf;
	    rowWeight[0] = 16 - rowWeight[1];
	    // With a zero fraction the second index repeats the first, so the last row is never
	    // followed by an out-of-range read.
	    rowIndex[1] = rowWeight[1] == 0 ? rowIndex[0] : rowIndex[0] + 1;
	    for (int x = 0; x < width; x++)
	    {
	      colIndex[0] = srcX[x] >>> 4;
	      colWeight[1] = srcX[x] & 0xf;
	      colWeight[0] = 16 - colWeight[1];
	      colIndex[1] = colWeight[1] == 0 ? colIndex[0] : colIndex[0] + 1;
	      int totalWeight = 0;
	      int alphaSum = 0;
	      int alpha = 0;
	      int red = 0;
	      int green = 0;
	      int blue = 0;
	      for (int row = 0; row < 2; row++)
	      {
	        for (int col = 0; col < 2; col++)
	        {
	          // Neighbours with zero weight are skipped entirely.
	          if (rowWeight[row] != 0 && colWeight[col] != 0)
	          {
	            int weight = colWeight[col] * rowWeight[row];
	            totalWeight += weight;
	            int pixel = rawInput[colIndex[col] + rowIndex[row] * orig.getWidth()];
	            int pixelAlpha = pixel >>> 24;
	            // Fully transparent pixels still add to totalWeight but not to colour, so colour
	            // comes only from visible pixels.
	            if (pixelAlpha != 0)
	            {
	              int alphaWeight = pixelAlpha * weight;
	              alphaSum += alphaWeight;
	              red += alphaWeight * (pixel >>> 16 & 0xff);
	              green += alphaWeight * (pixel >>> 8 & 0xff);
	              blue += alphaWeight * (pixel & 0xff);
	            }
	          }
	        }
	      }
	      // If every neighbour is transparent, the output pixel stays 0.
	      if (alphaSum > 0)
	      {
	        // Alpha is averaged over all weight, while colour is averaged over alpha-weighted
	        // sums. For example, with opaque and transparent neighbours at weight 128 each, alpha
	        // = 255*128/256 = 127 and the colour is the opaque pixel's.
	        alpha = alphaSum / totalWeight;
	        red /= alphaSum;
	        green /= alphaSum;
	        blue /= alphaSum;
	      }
	      rawOutput[x + y * width] = alpha << 24 | red << 16 | green << 8 | blue;
	    }
	  }
	  // The true flag keeps the computed alpha channel.
	  return Image.createRGBImage(rawOutput, width, height, true);
	}

    // The Paint Function
    public final void paint(Graphics g)
    {
	    g.setColor(255, 255, 255);
	    g.fillRect(0, 0, screenWidth, screenHeight);
	    if(orientationOk)
	    {
			
				g.drawImage(logoImage, 
					    this.screenWidth / 2,
					    this.screenHeight / 2 -
					    this.logoImage.getHeight() * 2,
					    Graphics.HCENTER | Graphics.TOP);
		
				g.setColor(255, 0, 0);
				// Fill width is progress * 5, so progress 20 fills the full 100 px outline.
				g.fillRect(this.screenWidth / 2 - progressOffset, 
					   screenHeight - progressY,
		                                        progress * 5, 5);
	        
				g.setColor(0, 0, 0);
				g.drawRect(this.screenWidth / 2 - progressOffset, 
					   screenHeight - progressY,
		                                        100, 5);
	        
			
				g.setColor(0, 0, 0);
				// TextRenderer overwrites the last two arguments, centring the text on x.
				textRenderer.drawText(g, Settings.loadingText, screenWidth / 2, 
									  screenHeight - textY, 5,6);
	
				// Steps 0-5 fill the bar, 6-10 show the main image, 11 adds the press prompt;
				// automatic stepping stops at 11, so 12 or more comes only from key or pointer presses.
				if(step < 6)
				{
				  // The fill is drawn before this increment. Steps 0 to 5 therefore draw 0, 20,
				  // 40, 60, 80 and 100 px, and progress stops at 20.
				  if(progress < 20)
				     progress = progress + progressStep;
		            	}
		              else if(step > 5 && step <=10)
		    		{
				// Rescaled from the unscaled source on every paint of these steps.
				g.drawImage(scaleImage(mainImage,screenWidth,screenHeight), this.screenWidth / 2,
						this.screenHeight / 2,
						Graphics.HCENTER | Graphics.VCENTER);
		            	}
		              else if(step == 11)
		    		{
				g.drawImage(scaleImage(mainImage,screenWidth,screenHeight), this.screenWidth / 2,
						this.screenHeight / 2,
						Graphics.HCENTER | Graphics.VCENTER);
				// The prompt spans the full width and sits flush against the bottom edge.
				g.drawImage(pressImage, 0, screenHeight-pressImage.getHeight(),Graphics.LEFT|Graphics.TOP);
		            	}
		              else if(step >= 12)
		              	{
			           if(step > 11)
	                               	{
	                        	     // Cancelling the timer stops further repaint ticks before the
	                        	     // menu takes over.
	                        	     if(timer!=null)
	                            	    	{
	                                	timer.cancel();
	                                		timer = null;
	                            		}
						midlet.StartMenuScreen();
			      		 	}
		             		}
				// Automatic stepping stops at 11, so only presses move past the prompt.
				if(step<11)
				{
		              step++;
				}
	        }
		else
		  {
		      // Uses the canvas's current size rather than the stored dimensions, so the message
		      // fits the changed screen.
		      int pX = this.getWidth();
		      int pY = this.getHeight();
	        
		      g.setColor(25, 25, 25);
		      g.fillRect(0, 0, pX, pY);
		      g.setColor(255, 255, 255);
		      g.drawString("screen orientation change", pX / 2, 
				   55, Graphics.HCENTER | Graphics.TOP);
		      g.drawString("is not supported", pX / 2, 75, Graphics.HCENTER | Graphics.TOP);
		      g.drawString("Please switch back to", pX / 2, 95, Graphics.HCENTER | Graphics.TOP);
		      g.drawString("previous screen orientation", pX / 2, 
				   115, Graphics.HCENTER | Graphics.TOP);
		   }			
   		}
    
    
     protected final void pointerPressed(int x, int y)
     {
         if(orientationOk)
         {
             // Before step 11 a press skips ahead alongside the automatic stepping; from 11 onward
             // it is the only way forward.
             step++;
         }
         else
         {
             midlet.notifyDestroyed();
         }
     }
    
    
    protected final void keyPressed(int keyCode)
     {
        if(orientationOk)
         {
            // Keys other than this one are ignored while the orientation is correct.
            switch(keyCode)
            {
                 case -5: // centre select key
                     step++;
                     break;
            } 
         }
         else
         {
              // With the wrong orientation, any key ends the midlet.
              midlet.notifyDestroyed();
         }
     }
}
