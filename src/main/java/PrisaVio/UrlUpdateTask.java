/*
 * Each run ticks the MenuScreen, fills any empty top or bottom ad with defaultAd and a fixed URL,
 * and periodically refreshes.
 */
package PrisaVio;

import java.util.TimerTask;

final class UrlUpdateTask extends TimerTask
{
	
	private MenuScreen owner;
	private int tick = 1;
	
	public UrlUpdateTask(MenuScreen owner)
	{
	 this.owner = owner;
	}
		
	public final void run() 
	    {	
		owner.tick();
		if(MenuScreen.topAd == null)
		{
		  MenuScreen.topAd = MenuScreen.defaultAd;
		  MenuScreen.topAdUrl = "http://www.studio.example/"; 		
		}		
		if(MenuScreen.bottomAd == null)
		{
		  MenuScreen.bottomAd = MenuScreen.defaultAd;
		  MenuScreen.bottomAdUrl = "http://www.studio.example/"; 		
		}		
		// refresh every 25 ticks
		if(tick % 25 == 0)
		{	
		owner.refresh();
		// Reset to 0, then incremented below, so refresh happens on runs 25, 50, 75 and so on.
		tick = 0;
		}
		tick++;
	    }  
}
