/*
 * Runs the program's Chakra in real windows and checks its drawing and its saved settings. Each
 * test subclasses Window with a frame() callback that acts on elapsed time, frame count or a step
 * counter, stores readings in a local array or list, and ends the app. Lwjgl3Application blocks
 * until the app exits, so the assertions run only after run() returns. Preferences are written to
 * a per-test temporary folder, so every test starts from the defaults and two runs in one test
 * share what was saved.
 */
package com.ixvoto.chakralwplite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.ScreenUtils;

/**
 * Runs the wallpaper in a real Lwjgl3 window as Chakra_Desktop starts it (under Xvfb), feeds keys
 * and touches through a mocked Input, and reads the saved settings and the frame buffer. The
 * placeholder art has a flat grey base and a darker centre that particles never reproduce, so the
 * rightmost pixel of either shade gives its size and turn.
 */
public class DesktopTest {
	
	/**
	 * Both are compared with the top 24 bits of an RGBA8888 pixel; maxX shifts the alpha byte off
	 * before comparing.
	 */
	private static final int BASE = 0xC0C0C0;
	private static final int CENTER = 0x505050;
	
	/**
	 * A new folder for each test; the second run in
	 * numberKeyPicksTheChakraAndItIsThereAtTheNextStart reads what the first saved because both
	 * point here.
	 */
	@Rule public TemporaryFolder prefs = new TemporaryFolder();
	
	/**
	 * The program's Chakra, with this test's Input, calling frame() after each frame it draws.
	 */
	private abstract class Window extends Chakra {
		
		/**
		 * The mock's answers read keys, touched, touchX and touchY at call time, so frame() can
		 * change them between frames.
		 */
		final Input input = mock(Input.class);
		final Set<Integer> keys = new HashSet<>();
		
		boolean touched;
		int touchX, touchY;
		
		float time;
		int frames;
		
		Window() {
			
			// A just-pressed key reads the same as a held one, and keys is cleared after every
			// frame, so each press() is seen for exactly one frame.
			when(input.isKeyPressed(anyInt())).thenAnswer(a -> keys.contains(a.getArgument(0)));
			when(input.isKeyJustPressed(anyInt())).thenAnswer(a -> keys.contains(a.getArgument(0)));
			when(input.isTouched()).thenAnswer(a -> touched);
			when(input.getX()).thenAnswer(a -> touchX);
			when(input.getY()).thenAnswer(a -> touchY);
			
		}
		
		public void render() {
			
			// Assigned on every frame before super.render, so every input read the program makes
			// in that frame goes to the mock, whatever the backend set before.
			Gdx.input = input;
			
			super.render();
			
			time += Gdx.graphics.getDeltaTime();
			frames ++;
			
			// Each key is held for one frame.
			keys.clear();
			
			// Cap: a test whose frame() never exits still stops after 40 seconds of summed frame
			// time.
			if(time > 40) Gdx.app.exit();
			
			// Runs after keys.clear(), so a press() made here is seen by the next render and
			// dropped after it.
			frame();
			
		}
		
		abstract void frame();
		
		void press(int key) { keys.add(key); }
		
		Pixmap shot() { return ScreenUtils.getFrameBufferPixmap(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight()); }
		
		/** Rightmost x of a pixel of that exact colour, or -1. */
		int maxX(int rgb) {
			
			Pixmap p = shot();
			
			int max = -1;
			
			// Each row starts at max + 1 because only a pixel further right can raise the result,
			// so columns already matched are not scanned again.
			for(int y = 0; y < p.getHeight(); y++)
				for(int x = max + 1; x < p.getWidth(); x++)
					if(p.getPixel(x, y) >>> 8 == rgb) max = x;
			
			p.dispose();
			
			return max;
			
		}
		
		/** Hue of the most saturated pixel over the base, where only particles bring colour. */
		float particleHue() {
			
			Pixmap p = shot();
			
			// Only a centred square of 0.7 of the shorter side is searched; at 800x480, half is
			// 168, covering x 232 to 567 and y 72 to 407.
			int half = (int) (Math.min(p.getWidth(), p.getHeight()) * 0.35f);
			
			Color c = new Color(), best = new Color();
			
			for(int y = p.getHeight() / 2 - half; y < p.getHeight() / 2 + half; y++)
				for(int x = p.getWidth() / 2 - half; x < p.getWidth() / 2 + half; x++) {
					
					Color.rgba8888ToColor(c, p.getPixel(x, y));
					
					// best starts as an all-zero Color with saturation 0, and the strict
					// comparison keeps the first of equally saturated pixels; with no coloured
					// pixel the hue returned is that of black.
					if(saturation(c) > saturation(best)) best.set(c);
					
				}
			
			p.dispose();
			
			// toHsv gives the hue in degrees, which the tests compare with a tolerance of 6.
			return best.toHsv(new float[3])[0];
			
		}
		
		Color pixel(int x, int y) {
			
			Pixmap p = shot();
			
			Color c = new Color(p.getPixel(x, y));
			
			p.dispose();
			
			return c;
			
		}
		
	}
	
	/**
	 * Largest channel minus smallest: 0 for greys such as BASE and CENTER, so they never win in
	 * particleHue.
	 */
	private static float saturation(Color c) { return Math.max(c.r, Math.max(c.g, c.b)) - Math.min(c.r, Math.min(c.g, c.b)); }
	
	private static float hue(String hex) { return Color.valueOf(hex).toHsv(new float[3])[0]; }
	
	private void run(Window window, int width, int height) {
		
		// Starts from the desktop program's own configuration, then overrides only the window size
		// and where preferences are stored.
		Lwjgl3ApplicationConfiguration cfg = Chakra_Desktop.config();
		
		cfg.setWindowedMode(width, height);
		cfg.setPreferencesConfig(prefs.getRoot().getAbsolutePath(), FileType.Absolute);
		
		new Lwjgl3Application(window, cfg);
		
	}
	
	private void run(Window window) { run(window, 800, 480); }
	
	@Test
	public void startsWithChakraOneFromLowArtAndEscapeQuits() {
		
		float[] seen = new float[4];
		
		Window w = new Window() {
			
			void frame() {
				
				// The seen[0] == 0 guard takes the readings once, after a second of running.
				if(time > 1 && seen[0] == 0) {
					
					Color bg = pixel(2, 2);
					
					seen[0] = bg.b - bg.g;
					seen[1] = particleHue();
					seen[2] = maxX(BASE);
					seen[3] = maxX(CENTER);
					
					press(Input.Keys.ESCAPE);
					
				}
				
			}
			
		};
		
		run(w);
		
		assertTrue("low background is blue", seen[0] > 0.05f);
		assertEquals(hue("D60C21"), seen[1], 6);
		// The base is 384 pixels wide centred at x 400, so its rightmost pixel is 400 + 192 - 1 =
		// 591; the centre is 192 wide, giving 495.
		assertEquals(400 + 192 - 1, seen[2], 1);
		assertEquals(400 + 96 - 1, seen[3], 1);
		// Escape is pressed at about 1 second, so a run still going at 3 seconds would fail.
		assertTrue("quit at once on Escape", w.time < 3);
		
	}
	
	@Test
	public void largeScreenLoadsHighArtAndResizeReloadsAtTheNewSize() {
		
		float[] seen = new float[4];
		
		run(new Window() {
			
			void frame() {
				
				if(time > 1 && seen[0] == 0) {
					
					Color bg = pixel(2, 2);
					
					seen[0] = bg.g - bg.b;
					seen[1] = maxX(BASE);
					
					// Shrinks the window from 1280x720 to 800x480; the next branch reads the art a
					// second later.
					Gdx.graphics.setWindowedMode(800, 480);
					
				} else if(time > 2 && seen[2] == 0) {
					
					seen[2] = maxX(BASE);
					seen[3] = maxX(CENTER);
					
					Gdx.app.exit();
					
				}
				
			}
			
		}, 1280, 720);
		
		assertTrue("high background is green", seen[0] > 0.05f);
		// At 1280x720 the base is 576 wide around x 640, so its right edge is 640 + 288 - 1 = 927.
		assertEquals(640 + 288 - 1, seen[1], 1);
		assertEquals(400 + 192 - 1, seen[2], 1);
		assertEquals(400 + 96 - 1, seen[3], 1);
		
	}
	
	@Test
	public void numberKeyPicksTheChakraAndItIsThereAtTheNextStart() {
		
		float[] seen = new float[4];
		
		Settings[] saved = new Settings[1];
		
		run(new Window() {
			
			void frame() {
				
				// The key is pressed at frame 30 and read by the next frame, well before the
				// readings at 1.5 seconds.
				if(frames == 30) press(Input.Keys.NUM_4);
				
				else if(time > 1.5f && seen[0] == 0) {
					
					seen[0] = particleHue();
					seen[1] = maxX(CENTER);
					
					saved[0] = new Settings();
					
					Gdx.app.exit();
					
				}
				
			}
			
		});
		
		run(new Window() {
			
			void frame() {
				
				if(time > 1) {
					
					seen[2] = particleHue();
					seen[3] = maxX(CENTER);
					
					Gdx.app.exit();
					
				}
				
			}
			
		});
		
		assertEquals("4", saved[0].chakra);
		assertArrayEquals(new boolean[] { false, false, false, true, false, false, false }, saved[0].chakras);
		
		// i = 0 checks the first run and i = 2 the restarted one; both must show chakra 4's hue
		// and its 230 pixel centre.
		for(int i = 0; i < 4; i += 2) {
			
			assertEquals(hue("008631"), seen[i], 6);
			assertEquals(400 + 115 - 1, seen[i + 1], 1);
			
		}
		
	}
	
	@Test
	public void tTogglesTouchRotationAndADragTurnsTheBase() {
		
		List<Object> seen = new ArrayList<>();
		
		run(new Window() {
			
			int step;
			
			void frame() {
				
				// Touch from 3 o'clock to half past one around the centre: a 45 degree sweep.
				switch(step ++) {
				
					case 30: press(Input.Keys.T); break;
					case 31: seen.add(new Settings().touchRotate); touched = true; touchX = 600; touchY = 240; break;
					case 32: touchX = 541; touchY = 99; break;
					// T is pressed only after the first drag is measured, and step 34 reads the
					// setting it saved.
					case 33: touched = false; seen.add(maxX(BASE)); press(Input.Keys.T); break;
					case 34: seen.add(new Settings().touchRotate); touched = true; touchX = 600; touchY = 240; break;
					case 35: touchX = 541; touchY = 99; break;
					case 36: touched = false; seen.add(maxX(BASE)); Gdx.app.exit(); break;
				
				}
				
			}
			
		});
		
		assertEquals(false, seen.get(0));
		assertEquals(400 + 192 - 1, (int) seen.get(1), 1);
		assertEquals(true, seen.get(2));
		// Centre (400, 240): (600, 240) is 200 right of it and (541, 99) is 141 right and 141 up,
		// a 45 degree sweep; a 384 square turned 45 degrees reaches 192 × √2 ≈ 271 past the
		// centre.
		assertEquals(400 + 271, (int) seen.get(3), 3);
		
	}
	
	@Test
	public void eCyclesTheEffectsThatPulseAndSpinTheBase() {
		
		List<String> saved = new ArrayList<>();
		
		// Minimum starts at 1000 and maximum at 0, so the first reading replaces both.
		int[] pulse = { 1000, 0 };
		int[] spin = new int[2];
		
		run(new Window() {
			
			int step;
			float start;
			
			void frame() {
				
				// Steps: 1 samples the pulse for 4.5 s, 2 and 3 sample the spin 3 s apart, 4 and 5
				// record the last two presses.
				if(step == 0 && time > 0.5f) { press(Input.Keys.E); start = time; step ++; }
				
				else if(step == 1) {
					
					if(saved.isEmpty()) saved.add(new Settings().effect);
					
					int x = maxX(BASE);
					
					pulse[0] = Math.min(pulse[0], x);
					pulse[1] = Math.max(pulse[1], x);
					
					if(time - start > 4.5f) { press(Input.Keys.E); step ++; }
					
				}
				
				else if(step == 2) { saved.add(new Settings().effect); spin[0] = maxX(BASE); start = time; step ++; }
				
				else if(step == 3 && time - start > 3) { spin[1] = maxX(BASE); press(Input.Keys.E); step ++; }
				
				else if(step == 4) { saved.add(new Settings().effect); press(Input.Keys.E); step ++; }
				
				else if(step == 5) { saved.add(new Settings().effect); Gdx.app.exit(); step ++; }
				
			}
			
		});
		
		// Each E press moves the saved effect one step, wrapping from "3" back to "0".
		assertEquals(Arrays.asList("1", "2", "3", "0"), saved);
		
		// Scale 0.95 to 1.11 of a 384 pixel base.
		assertEquals(400 + 182, pulse[0], 3);
		// 0.95 × 192 ≈ 182 and 1.11 × 192 ≈ 213 pixels past the centre.
		assertEquals(400 + 213, pulse[1], 3);
		assertTrue("3 degrees a second turn the base: " + Arrays.toString(spin), spin[1] - spin[0] > 15);
		
	}
	
	@Test
	public void autoChangeFadesToTheNextChakraEveryTenSeconds() {
		
		float[] seen = new float[6];
		
		run(new Window() {
			
			public void create() {
				
				// Saved before super.create so the program starts with auto change on.
				Settings settings = new Settings();
				settings.autoChange = true;
				settings.save();
				
				super.create();
				
			}
			
			void frame() {
				
				// Chakra 1 in front for 7 s, fades out over 3 s onto 2; 7 s later 3 fades in over 3 s.
				if(time > 6 && seen[0] == 0) { seen[0] = particleHue(); seen[1] = maxX(CENTER); }
				
				else if(time > 11.5f && seen[2] == 0) { seen[2] = particleHue(); seen[3] = maxX(CENTER); }
				
				else if(time > 21 && seen[4] == 0) { seen[4] = particleHue(); seen[5] = maxX(CENTER); Gdx.app.exit(); }
				
			}
			
		});
		
		assertEquals(hue("D60C21"), seen[0], 6);
		assertEquals(hue("7B7D18"), seen[2], 6);
		assertEquals(hue("A57D08"), seen[4], 6);
		assertEquals(400 + 96 - 1, seen[1], 1);
		assertEquals(400 + 96 - 1, seen[3], 1);
		assertEquals(400 + 125 - 1, seen[5], 1);
		
	}
	
	@Test
	public void onAndroidTheOffsetMovesTheBackgroundAndResumeReloadsTheSettings() {
		
		float[] seen = new float[7];
		
		run(new Window() {
			
			public void create() {
				
				// The real application, reporting Android as the wallpaper's does.
				Application app = mock(Application.class, delegatesTo(Gdx.app));
				doReturn(ApplicationType.Android).when(app).getType();
				Gdx.app = app;
				
				// Reports a pixel offset of -540, as a wallpaper scrolled across its home screens
				// would.
				androidResolver = () -> -540;
				
				super.create();
				
			}
			
			void frame() {
				
				// The camera moves -180 and the background a further -72: its right edge is at 788.
				if(time > 1 && seen[0] == 0) {
					
					seen[0] = pixel(780, 2).b;
					seen[1] = pixel(795, 2).b;
					seen[2] = maxX(BASE);
					
					Settings other = new Settings();
					other.chakra = "4";
					other.save();
					
					// Called directly, with chakra 4 saved just before, to stand for the wallpaper
					// becoming visible again.
					resume();
					
				} else if(time > 2.5f && seen[3] == 0) {
					
					seen[3] = particleHue();
					seen[4] = maxX(CENTER);
					// Average frames a second since start, checked below against the 30 frame cap.
					seen[5] = frames / time;
					
					// A rotation resizes with no pause: the chakra is rebuilt at the new size.
					Gdx.graphics.setWindowedMode(800, 600);
					
				} else if(time > 3.5f && seen[6] == 0) {
					
					seen[6] = maxX(BASE);
					
					Gdx.app.exit();
					
				}
				
			}
			
		});
		
		assertTrue("background at x 780", seen[0] > 0.2f);
		assertEquals("screen cleared at x 795", 0, seen[1], 0);
		assertEquals(400 + 192 - 1, seen[2], 1);
		assertEquals(hue("008631"), seen[3], 6);
		assertEquals(400 + 115 - 1, seen[4], 1);
		assertTrue("at most 30 frames a second: " + seen[5], seen[5] < 31);
		// At 800x600 the base is 480 wide, so its right edge is 400 + 240 - 1 = 639.
		assertEquals(400 + 240 - 1, seen[6], 1);
		
	}
	
}
