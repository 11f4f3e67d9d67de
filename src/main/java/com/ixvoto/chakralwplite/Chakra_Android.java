/*
 * Runs the scene as an Android live wallpaper. The service sets up the app without compass,
 * wakelock or accelerometer but with wallpaper touch events, and uses a Chakra subclass as the
 * listener. Launcher scroll callbacks store the horizontal pixel offset in a static field. A
 * resolver, installed before the screen is created, hands that value to the renderer.
 */
package com.ixvoto.chakralwplite;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;

public  class Chakra_Android extends AndroidLiveWallpaperService {
		
	/**
	 * Last horizontal pixel offset received by offsetChange, read back by the resolver each frame.
	 */
	public static float pixelOffset;
	
	public void onCreateApplication() {
		
		super.onCreateApplication();
		
		final AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useCompass = false;
		cfg.useWakelock = false;
		cfg.useAccelerometer = false;
		cfg.getTouchEventsForLiveWallpaper = true;
				
		WallpaperListener listener = new WallpaperListener();
		
		initialize(listener, cfg);
		
	}
	
	private class WallpaperListener extends Chakra implements AndroidWallpaperListener {

		public void create() {
			
			androidResolver = new AndroidResolver() {

				public float getxPixelOffset() {
					
					return pixelOffset;
					
				}
				
			};
			
			// The resolver must be set first, because Chakra.create passes it to Main.
			super.create();
			
		}
		
		public void offsetChange(float xOffset, float xOffsetStep,  float yOffset, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
						
            pixelOffset = xPixelOffset;	
		            
		}
		
		public void previewStateChange(boolean isPreview) { }
		
		public void iconDropped(int x, int y) {}
		
	}
	
}
