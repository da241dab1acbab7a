/*
 * Callback with two hooks: one takes a Dispatcher, the other text.
 */
package app.listener;

import imageloader.Dispatcher;

public abstract class ValueListener 
{	

	public abstract void onResult(Dispatcher imageLoaderB);
	
	public abstract void onText(String text);
}
