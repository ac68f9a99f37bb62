package PrisaVio;

import java.util.TimerTask;

final class UrlUpdateTask extends TimerTask
{
	
	private UrlOwner owner;
	private int tick = 1;
	
	public UrlUpdateTask(UrlOwner owner)
	{
	 this.owner = owner;
	}
		
	public final void run() 
	    {	
		owner.tick();
		// After each run both ad slots are non-null, falling back to defaultAd.
		if(UrlOwner.firstAd == null)
		{
		  UrlOwner.firstAd = UrlOwner.defaultAd;
		  UrlOwner.firstAdUrl = "http://www.studio.example/"; 		
		}		
		if(UrlOwner.secondAd == null)
		{
		  UrlOwner.secondAd = UrlOwner.defaultAd;
		  UrlOwner.secondAdUrl = "http://www.studio.example/"; 		
		}		
		// refresh every 25 ticks
		if(tick % 25 == 0)
		{	
		owner.refresh();
		tick = 0;
		}
		tick++;
	    }  
}
