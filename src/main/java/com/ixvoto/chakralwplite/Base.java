package com.ixvoto.chakralwplite;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * Screen base: keeps the screen size, the platform and the resolver, clears each frame and caps
 * the frame rate on Android.
 */
public abstract class Base implements Screen {
	
	private static final long FRAME_MILLIS = 1000 / 30;
	
	protected float sW;
	protected float sH;
	
	protected boolean isAndroid;
	
	protected AndroidResolver resolver;
	
	private long frameStart;
	
	public Base(Game game, AndroidResolver resolver) {
		
		this.resolver = resolver;
		
		isAndroid = (Gdx.app.getType() == ApplicationType.Android);
		
		// Main.show reads the size before the first resize.
		sW = Gdx.graphics.getWidth();
		sH = Gdx.graphics.getHeight();
		
	}
	
	public void resize(int width, int height) {
		
		sW = width;
		sH = height;
		
	}
	
	public void pause() { }
	
	public void hide() { }
	
	public void render(float delta) {
		
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
	}
	
	/**
	 * Sleeps out what is left of a frame at 30 frames a second.
	 */
	protected void limitFPS() {
		
		long wait = FRAME_MILLIS - TimeUtils.timeSinceMillis(frameStart);
		
		if(wait > 0) {
			
			try { Thread.sleep(wait); } catch(InterruptedException e) { Thread.currentThread().interrupt(); }
			
		}
		
		frameStart = TimeUtils.millis();
		
	}
	
}
