package com.ixvoto.chakralwplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Element;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;

/**
 * Starts the wallpaper service under Robolectric as the system does. Robolectric has no EGL, so
 * the test keeps what onCreateApplication hands to initialize instead of opening a GL surface.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidTest {
	
	public static class Service extends Chakra_Android {
		
		ApplicationListener listener;
		AndroidApplicationConfiguration config;
		
		public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
			
			this.listener = listener;
			this.config = config;
			
		}
		
	}
	
	@Test
	public void serviceStartsTheWallpaperWithTouchEventsAndHandsItsOffsetToTheResolver() {
		
		Service service = Robolectric.setupService(Service.class);
		
		// The wallpaper engine calls this when its first surface is made.
		service.onCreateApplication();
		
		assertTrue(service.config.getTouchEventsForLiveWallpaper);
		assertFalse(service.config.useCompass || service.config.useWakelock || service.config.useAccelerometer);
		
		Chakra chakra = (Chakra) service.listener;
		
		((AndroidWallpaperListener) chakra).offsetChange(0.5f, 0.25f, 0, 0, -540, 0);
		
		assertEquals(-540f, Chakra_Android.pixelOffset, 0);
		
		// Without GL, Main cannot start: create() stops after it made the resolver.
		try { chakra.create(); } catch(RuntimeException noGl) { }
		
		assertEquals(-540f, chakra.androidResolver.getxPixelOffset(), 0);
		
	}
	
	@Test
	public void manifestDeclaresTheServiceAndItsWallpaperResource() throws Exception {
		
		Element service = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("src/main/AndroidManifest.xml")).getElementsByTagName("service").item(0);
		
		assertEquals(Chakra_Android.class, Class.forName("com.ixvoto.chakralwplite" + service.getAttribute("android:name")));
		assertEquals("android.permission.BIND_WALLPAPER", service.getAttribute("android:permission"));
		
		Element meta = (Element) service.getElementsByTagName("meta-data").item(0);
		
		assertTrue(new File("src/main/res/" + meta.getAttribute("android:resource").substring(1) + ".xml").isFile());
		
	}
	
}
