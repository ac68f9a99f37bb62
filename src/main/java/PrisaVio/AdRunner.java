/*
 * Endlessly calls loadAd on the target, ignoring its exceptions, then waits ten seconds before the
 * next call.
 */
package PrisaVio;

final class AdRunner implements Runnable
{
	private final FullScreenAd target;
	
	AdRunner(FullScreenAd target)
	{
		this.target = target;
	}
	
	public final void run()
	{		
		while(true)
		{
			try
			{
				target.loadAd();				
			}
			catch (Exception e)
			{				
			}
			try
			{
				Thread.sleep(10000);
			}
			catch (InterruptedException e)
			{
			}
		}
	}
}
