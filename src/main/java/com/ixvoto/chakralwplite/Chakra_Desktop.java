package com.ixvoto.chakralwplite;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: the wallpaper in an 800x480 window. The desktop has no AndroidResolver.
 */
public class Chakra_Desktop {
	
	public static void main(String[] args) {
		
		new Lwjgl3Application(new Chakra(), config());
		
	}
	
	public static Lwjgl3ApplicationConfiguration config() {
		
		Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
		
		cfg.setTitle("Chakra");
		cfg.setWindowedMode(800, 480);
		
		return cfg;
		
	}
	
}
