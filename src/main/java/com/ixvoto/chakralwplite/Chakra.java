/*
 * Game that opens a Main screen with its resolver and disposes that screen on shutdown.
 */
package com.ixvoto.chakralwplite;

import com.badlogic.gdx.Game;

public class Chakra extends Game {

	public AndroidResolver androidResolver = null;
	
	public void create() {

		setScreen(new Main(this,androidResolver));
		
	}
	
	public void dispose() {
		
		super.dispose();
		
		androidResolver = null;
		
		getScreen().dispose();
	
	}
	
}
