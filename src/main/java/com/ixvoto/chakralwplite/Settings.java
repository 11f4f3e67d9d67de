package com.ixvoto.chakralwplite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The wallpaper's choices, kept in libGDX Preferences named "chakra" on desktop and Android alike.
 */
public class Settings {
	
	public boolean touchRotate;
	public boolean autoChange;
	
	// "0" to "3": none, pulse, spin, both.
	public String effect;
	
	// "1" to "7", with the matching flag set in chakras.
	public String chakra;
	public boolean[] chakras = new boolean[7];
	
	private Preferences prefs;
	
	public Settings() {
		
		prefs = Gdx.app.getPreferences("chakra");
		
		load();
		
	}
	
	public void load() {
		
		touchRotate = prefs.getBoolean("touchRotate", true);
		autoChange = prefs.getBoolean("autoChange", false);
		effect = prefs.getString("effect", "0");
		chakra = prefs.getString("chakra", "1");
		
		for(int i = 0; i < chakras.length; i++) chakras[i] = prefs.getBoolean("chakras" + i, i == 0);
		
	}
	
	public void save() {
		
		prefs.putBoolean("touchRotate", touchRotate);
		prefs.putBoolean("autoChange", autoChange);
		prefs.putString("effect", effect);
		prefs.putString("chakra", chakra);
		
		for(int i = 0; i < chakras.length; i++) prefs.putBoolean("chakras" + i, chakras[i]);
		
		prefs.flush();
		
	}
	
}
