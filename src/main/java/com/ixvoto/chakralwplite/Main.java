/*
 * Runs the wallpaper screen, which keeps one or two chakra layers and draws them every frame; each
 * layer is a background, a rotating base, a center image and a drifting particle swarm. render
 * handles desktop keys and touch dragging and advances the rotation and pulse effects.
 * updateChakras moves particles and, with auto-change on, cross-fades the top layer while the
 * hidden layer takes the next id. preload queues assets on a shared AssetManager and reload
 * fetches them once progress is full; a layer is neither updated nor drawn until loaded is set.
 */
package com.ixvoto.chakralwplite;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

/**
 * Uses sW, sH, isAndroid, resolver and limitFPS from Base; show must run before resize, render or
 * resume, since they use the objects it creates.
 */
public class Main extends Base {
	
	/**
	 * Paces the pause between the end of one fade and the start of the next.
	 */
	private Timer autoChangeTimer;
	
	/**
	 * 1 while the top layer fades in, 0 while it fades out; flipped after each finished fade.
	 */
	private int alphaDirection = 1;
			
	private OrthographicCamera camera;
	
	private SpriteBatch batch;
	private AssetManager manager;
	
	private Texture particleImage;
	
	/**
	 * With auto-change on, index 0 is the back layer and index 1 is drawn over it and faded;
	 * otherwise only one layer is kept.
	 */
	private Array<Chakra> chakras;
	
	/**
	 * False during the pause after a fade; set again once autoChangeTimer is ready.
	 */
	private boolean switchAutoChange = true;
	
	private float offset = 0f;
	/**
	 * Resize calls since the last pause or hide, used to skip the first resize on Android.
	 */
	private int resized = 0;
	
	private Vector3 touch;
	private boolean firstTouch;
	private boolean touched;
	
	private float touchAngle;
	/**
	 * Rotation and touch angle captured when the current drag began, in degrees.
	 */
	private float tempAngle;
	private float prevAngle;
	
	private float chakraRotation;
	/**
	 * Pulse amount added to a scale of 1 when drawing the base, kept between -0.05 and 0.11.
	 */
	private float chakraRotationScale;
	
	/**
	 * 1 grows the pulse, 0 shrinks it; it starts at 0, so the first phase shrinks.
	 */
	private int chakraRotationScaleDirection;
	
	private String quality;
	
	private Chakra frontChakra;
	
	private Settings settings;
	
	/**
	 * Set by click so that render rebuilds the layers on that frame.
	 */
	private boolean clicked = false;
	
	public Main(Game game, AndroidResolver resolver) { super(game, resolver); }
	
	public void show() {
		
		settings = new Settings();
		
		batch = new SpriteBatch(128);
		
		particleImage = new Texture(Gdx.files.internal("data/particle.png"));
		
		touch = new Vector3();
				
		autoChangeTimer = new Timer(7*1000);
		
		// Picks the asset folder from the longer screen side: 1280x720 gives high since 1280 >=
		// 1024, while 800x480 gives low.
		quality = ((sW > sH ? sW : sH) >= 1024 ? "high" : "low");
		
		chakras = new Array<Chakra>();
		manager = new AssetManager();
				
		resetCamera();
		// Only queues assets; they are fetched later in updateChakras, after finishLoading in
		// resize or manager.update steps make them ready.
		reloadChakras();
		
	}
	
	public void dispose() {
		
		if(batch != null) batch.dispose();
		
		if(particleImage != null) particleImage.dispose();
		
		if(chakras != null) {
			
			// Each layer releases its own textures before the manager is disposed.
			for(Chakra c : chakras) c.dispose();
			chakras.clear();
			chakras = null;
			
		}
		
		if(manager != null) { manager.dispose(); manager = null; }
		
	}
	
	public void resize(int width, int height) {
		
		super.resize(width,height);
		
		resetCamera();
		
		resized ++;
		
		// On desktop every resize reloads; on Android the first resize after show, pause or hide
		// keeps the queued assets, and only later resizes reload.
		if(!isAndroid) reloadChakras();		
		else if(resized > 1) reloadChakras();
		
		// Blocks until every queued asset is loaded, so the next updateChakras can fetch them at
		// once.
		manager.finishLoading();
		
	}
	
	public void pause() {
		
		super.pause();
		
		// Restarts the count, so the first resize after returning does not reload.
		resized = 0;
		
	}
	
	public void hide() {
		
		super.hide();
		
		resized = 0;
		
	}
	
	public void resume() {
		
		// Desktop keeps its state; on Android the settings are reread, the layers are rebuilt to
		// match them and the settings are written back.
		if(!isAndroid) return;
		
		settings.load();
		
		reloadChakras();
		
		settings.save();
		
	}
	
	public void render(float delta) {
		
		if(!isAndroid) {
			
			// Keys 1 to 7 choose a single chakra through click while clicked is clear; T toggles
			// touch rotation and E steps the effect 0, 1, 2, 3 and back to 0.
			if(Gdx.input.isKeyPressed(Input.Keys.NUM_1) && !clicked) click("1");
			else if(Gdx.input.isKeyPressed(Input.Keys.NUM_2) && !clicked) click("2");
			else if(Gdx.input.isKeyPressed(Input.Keys.NUM_3) && !clicked) click("3");
			else if(Gdx.input.isKeyPressed(Input.Keys.NUM_4) && !clicked) click("4");
			else if(Gdx.input.isKeyPressed(Input.Keys.NUM_5) && !clicked) click("5");
			else if(Gdx.input.isKeyPressed(Input.Keys.NUM_6) && !clicked) click("6");
			else if(Gdx.input.isKeyPressed(Input.Keys.NUM_7) && !clicked) click("7");
			else if(Gdx.input.isKeyJustPressed(Input.Keys.T)) {
				
				settings.touchRotate = !settings.touchRotate;
				
				settings.save();
				
			} else if(Gdx.input.isKeyJustPressed(Input.Keys.E)) {
				
				if(settings.effect.equals("0")) settings.effect = "1";
				else if(settings.effect.equals("1")) settings.effect = "2";
				else if(settings.effect.equals("2")) settings.effect = "3";
				else if(settings.effect.equals("3")) settings.effect = "0";
				
				settings.save();
				
			} else clicked = false;
			
			// Rebuilds the layers or gives them a new id to match the chosen chakra.
			if(clicked) reloadChakras();
			
		}

		updateChakras(delta);
		
		if(settings.touchRotate) {
						
			// touched is refreshed only here, so with touch rotation off it keeps its last value
			// for the spin check below.
			touched = Gdx.input.isTouched();
						
			// On the first frame of a drag, record the current rotation and the finger's angle
			// around the camera center.
			if(touched && !firstTouch) {
			
				firstTouch = true;
								
				tempAngle = chakraRotation;
				
				// Screen coordinates are turned into world coordinates before the angle is
				// measured.
				camera.unproject(touch.set(Gdx.input.getX(),Gdx.input.getY(),0));
				prevAngle = MathUtils.atan2(
				  (camera.position.y-touch.y), 
				   (camera.position.x-touch.x)) * MathUtils.radiansToDegrees;
								
			} else if(!touched && firstTouch) firstTouch = false;
			
			if(touched) {
			
				camera.unproject(touch.set(Gdx.input.getX(),Gdx.input.getY(),0));
				touchAngle = MathUtils.atan2(
						(camera.position.y-touch.y), 
						(camera.position.x-touch.x)) * MathUtils.radiansToDegrees;	
					
				// The layer turns by how far the finger has swept around the center: starting at
				// 10 degrees with the finger at 30, moving the finger to 75 gives 55.
				chakraRotation = (touchAngle - prevAngle) + tempAngle;
				
			}
			
		}
		
		// Effects 2 and 3 spin the base at 3 degrees per second, and the spin pauses while a drag
		// holds it.
		if((Integer.valueOf(settings.effect) == 2 || Integer.valueOf(settings.effect) == 3) && !touched) chakraRotation -= (delta*3);		
		
		if(Integer.valueOf(settings.effect) == 1 || Integer.valueOf(settings.effect) == 3) {
		
			// Effects 1 and 3 pulse the base: growing at 1/18 per second, the climb from -0.05 to
			// 0.11 takes about 2.9 seconds, and the fall at 1/17 per second takes about 2.7.
			chakraRotationScale += (chakraRotationScaleDirection==1 ? (delta/18) : -(delta/17));
			
			if(chakraRotationScaleDirection == 1) {
						
				if(chakraRotationScale >= 0.11f) {
					
					chakraRotationScale = 0.11f;
					
					chakraRotationScaleDirection = 0;
					
				}
				
			} else if(chakraRotationScale <= -0.05f) {
				
				chakraRotationScale = -0.05f;

				chakraRotationScaleDirection = 1;
								
			}
			
		}
		
		// Android frames go through limitFPS; on desktop Escape quits.
		if(isAndroid) limitFPS();
		else if(Gdx.input.isKeyPressed(Input.Keys.ESCAPE)) Gdx.app.exit();
		
		super.render(delta);
		
		if(isAndroid) {
		
			// Pans the camera by a third of the launcher's pixel offset, so -720 moves it 240 to
			// the left; on desktop offset stays 0.
			offset = resolver.getxPixelOffset() / 3f;		
			camera.position.x = (sW/2) + offset;
			
		}
		
		// Needed after the position change so that camera.combined is current for drawing.
		camera.update();
		
		renderChakras();
		
	}
	
	private void updateChakras(float delta) {

		for(Chakra chakra : chakras) {
			
			// A layer that is still loading stops the whole pass: the manager is stepped, the
			// layer fetches its assets once progress reaches 1, and nothing else updates this
			// frame, auto-change included.
			if(!chakra.loaded) {
				
				manager.update();
				
				if(manager.getProgress() == 1) chakra.reload();
				
				return;
				
			}
						
			// Hidden layers keep their particles frozen.
			if(chakra.getAlpha() <= 0) continue;
			
			for(Particle p : chakra.particles) p.update(delta);
						
			for(int i = 0; i < chakra.particles.size; i ++)
				if(chakra.particles.get(i).remove) chakra.particles.removeIndex(i);
									
			// At most one particle is added per frame to refill toward particlesCounter.
			if(chakra.particles.size < chakra.particlesCounter)	
				chakra.particles.add(new Particle(chakra.baseSize));
			
		}
		
		if(!settings.autoChange) return;
		
		// After a fade, wait for the timer before starting the next one.
		if(!switchAutoChange) {
			
			if(autoChangeTimer.ready()) switchAutoChange = true;
			
			return;
			
		}
		
		// A single layer with auto-change on is first rebuilt into a pair.
		if((settings.autoChange && chakras.size < 2) || (!settings.autoChange && chakras.size > 1)) {
			
			reloadChakras();
			return;
		
		}
				
		// Only the top layer is faded; the back layer stays at its own alpha beneath it.
		frontChakra = chakras.get(1);
		
		boolean nextChakra = false;
		
		if(alphaDirection == 0) { // FlashOut
			
			// Alpha moves by a third per second, so a full fade from 1 to 0 takes 3 seconds.
			frontChakra.setAlpha(frontChakra.getAlpha() - (delta/3));
			
			if(frontChakra.getAlpha() <= 0) {
				
				frontChakra.setAlpha(0f);
				
				nextChakra = true;
				
			}
			
		} 
		
		else if(alphaDirection == 1) { // FlashIn
			
			frontChakra.setAlpha(frontChakra.getAlpha() + (delta/3));
			
			// Fading in stops at targetAlpha, which setTargetAlpha sets to 1.
			if(frontChakra.getAlpha() >= frontChakra.targetAlpha) {
		
				frontChakra.setAlpha(frontChakra.targetAlpha);
				
				nextChakra = true;
				
			} 
			
		}
		
		// When a fade ends, start the wait, flip the direction and give the now hidden layer the
		// next id. After a fade-out the top layer takes the back layer's id plus one; after a
		// fade-in the back layer takes the top layer's id plus one. The ids shown therefore
		// advance 1, 2, 3 and onward, wrapping after 7.
		if(nextChakra) {
			
			switchAutoChange = false;

			autoChangeTimer.reset();
			
			alphaDirection = (alphaDirection == 0 ? 1 : 0);
						
			chakras.get(alphaDirection).addID();
			chakras.get(alphaDirection).preload();
			
		}
			
	}
	
	private void renderChakras() {	
		
		// The projection must be set before begin so the batch uses this frame's camera.
		batch.setProjectionMatrix(camera.combined);
		
		batch.begin();
		
		for(Chakra chakra : chakras) {
						
			// Layers that are invisible or still loading are skipped.
			if(chakra.getAlpha() <= 0 || !chakra.loaded) continue;
			
			batch.setColor(1,1,1,chakra.currentAlpha);
			
			// The background is centered on the camera and shifted by a further offset/2.5, so it
			// slides against the base while the launcher scrolls.
			batch.draw(chakra.backgroundTexture, 
					(camera.position.x-chakra.backgroundTextureWidth/2)+(offset/2.5f), 
					(camera.position.y-chakra.backgroundTextureHeight/2), 
					chakra.backgroundTextureWidth, chakra.backgroundTextureHeight);   
			
			// The base spins about its own center with the shared rotation and pulse scale; its y
			// comes from sH rather than from the camera.
			batch.draw(chakra.baseRegion, 
					camera.position.x-(chakra.baseSize/2), 
					(sH-chakra.baseSize)/2, 
					chakra.baseSize/2, chakra.baseSize/2, chakra.baseSize, chakra.baseSize, 
					1+chakraRotationScale, 1+chakraRotationScale, 
					chakraRotation);
			
			// The center image is drawn over the base without rotation.
			batch.draw(chakra.centerRegion, 
					camera.position.x-(chakra.centerSize/2), 
					(sH-chakra.centerSize)/2, 
					chakra.centerSize, chakra.centerSize);
					
			for(Particle p : chakra.particles) {
				
				// White particles use 60% of the combined alpha; the rest take the layer's color,
				// and both fade with the layer.
				if(p.white) batch.setColor(1,1,1,chakra.currentAlpha * p.alpha * 0.6F);
				else batch.setColor(chakra.particlesColor.r,
						chakra.particlesColor.g,
						chakra.particlesColor.b,
						chakra.currentAlpha * p.alpha);
				
				// Each particle is centered on its position and sized as particleSize times its
				// scale.
				batch.draw(particleImage,  
						p.x-((chakra.particleSize * p.scale)/2), 
						p.y-((chakra.particleSize * p.scale)/2), 
						chakra.particleSize*p.scale, chakra.particleSize*p.scale);
				
			}
			
		}
		
		batch.end();

	}
	
	/**
	 * Makes the layer list match the settings: a pair (id 2 behind, id 1 on top) when auto-change
	 * is on, otherwise one layer with settings.chakra. Existing layers are reused and re-queued
	 * when the count already fits, and a wrong count rebuilds the list.
	 */
	private void reloadChakras() {
		
		if(chakras == null) chakras = new Array<Chakra>();
		
		if(chakras.size == 0) {
			
			if(settings.autoChange) {
			
				chakras.add(new Chakra(2));
				chakras.add(new Chakra(1));
				
			} else chakras.add(new Chakra(Integer.valueOf(settings.chakra)));
			
		} else {
			
			if(settings.autoChange) {
		
				if(chakras.size < 2) {
					
					chakras.clear();
					
					chakras.add(new Chakra(2));
					chakras.add(new Chakra(1));
					
				}
				
				// Only hidden layers are re-queued, so a visible layer keeps its textures.
				for(Chakra chakra : chakras)
					if(chakra.getAlpha() <= 0) chakra.preload();
				
			} else {
				
				if(chakras.size > 1) {
					
					chakras.clear();
					chakras.add(new Chakra(Integer.valueOf(settings.chakra)));
					
				}
				
				// settings.chakra is a numeric string; the single layer takes it as its id and
				// queues its assets.
				chakras.get(0).setId(Integer.valueOf(settings.chakra));
				chakras.get(0).preload();
				
			}
			
		}
		
	}
	
	private void resetCamera() {
		
		// A new camera is built each time to match the current screen, centered at half its width
		// and height with y pointing up.
		camera = new OrthographicCamera(sW,sH);					
		camera.position.set(sW/2, sH/2, 0f);			
		camera.setToOrtho(false, sW, sH);
		
	}
		
	/**
	 * Clears every flag in settings.chakras and sets only the chosen one; any string other than 1
	 * to 6 marks the seventh. The choice is saved and clicked is set.
	 */
	private void click(String chakra) {		
		
		for(int i = 0; i < settings.chakras.length; i++) settings.chakras[i] = false;
		
		if(chakra.equals("1")) settings.chakras[0] = true;
		else if(chakra.equals("2")) settings.chakras[1] = true;
		else if(chakra.equals("3")) settings.chakras[2] = true;
		else if(chakra.equals("4")) settings.chakras[3] = true;
		else if(chakra.equals("5")) settings.chakras[4] = true;
		else if(chakra.equals("6")) settings.chakras[5] = true;
		else settings.chakras[6] = true;
		
		settings.chakra = chakra;
		
		clicked = true;
		
		settings.save();
						
	}
	
	/**
	 * A drifting point of light that fades in to a random alpha over a random lifetime, then fades
	 * out and asks to be removed, wandering and slowly changing size the whole time.
	 */
	private class Particle {
		
		private float x;
		private float y;
		
		private int directionX;
		private int directionY;
		
		private float directionTimer = 2;
		private float time;
		
		private float alpha = 0f;
		private float targetAlpha;
		
		private boolean remove = false;
		private boolean white = false;
		
		private float scale = 1;
		private int scaleDirection;
		
		private Particle(float startArea) {
			
			// Starts anywhere in a square of side startArea centered on the camera, which is the
			// base's area when called with baseSize.
			x = MathUtils.random(camera.position.x-(startArea/2), camera.position.x+(startArea/2));
			y = MathUtils.random(camera.position.y-(startArea/2), camera.position.y+(startArea/2));
			
			directionX = MathUtils.random(0, 1);
			directionY = MathUtils.random(0, 1);
			
			time = MathUtils.random(3f, 6f);
			
			// With auto-change on, particles are capped dimmer, at 0.8 instead of 1.
			targetAlpha = MathUtils.random(0.5f, (settings.autoChange ? 0.8f : 1));
			
			// random(0, 10) returns 0 to 10 inclusive, so 2 in 11 particles are white.
			white = (MathUtils.random(0, 10) < 2);
			
			scale = MathUtils.random(0.5f, 1.5f);
			scaleDirection = MathUtils.random(0, 1);
			
		}
		
		private void update(float delta) {
			
			time -= delta;
						
			// Once the lifetime runs out, alpha drops by 1 per second, and at zero the particle is
			// flagged and stops moving; before that, alpha rises by 1 per second up to
			// targetAlpha.
			if(time < 0) {
				
				alpha -= delta;
				
				if(alpha < 0) {
					
					alpha = 0;
					
					remove = true;
					
					return;
					
				}
				
			} else {
				
				alpha += delta;
				
				if(alpha >= targetAlpha) alpha = targetAlpha;
				
			}
			
			directionTimer -= delta;
			
			// Every 0.7 to 2 seconds (2 for the first turn), each axis picks a new direction.
			if(directionTimer <= 0) {
				
				directionTimer = MathUtils.random(0.7f, 2);
				
				directionX = MathUtils.random(0, 1);
				directionY = MathUtils.random(0, 1);
				
			}
			
			// Moves 10 units per second on each axis, so the motion is always diagonal.
			x += (directionX == 0 ? -delta : delta)*10;
			y += (directionY == 0 ? -delta : delta)*10;
			
			// Scale drifts by 0.1 per second in one direction for the particle's whole life.
			scale += (scaleDirection == 0 ? -delta : delta)/10;
			
		}
		
	}
	
	/**
	 * One chakra layer, whose id picks the background, atlas, particle color and center size;
	 * preload queues the assets, and reload fetches them and sizes everything to the screen.
	 */
	public class Chakra {
		
		public Texture backgroundTexture;
		
		public TextureAtlas atlas;
		
		public TextureRegion baseRegion;
		public TextureRegion centerRegion;
		
		public float backgroundTextureWidth;
		public float backgroundTextureHeight;
		
		public float baseSize;
		public float centerSize;
		
		private float particleSize;
		
		/**
		 * Replaced by createParticles on every resize.
		 */
		private Array<Particle> particles;
		
		public int id = 1;
		
		public float currentAlpha = 1f;
		public float targetAlpha = 1f;
		
		/**
		 * Number of particles seeded at first and then kept topped up.
		 */
		private int particlesCounter = 60;
		
		/**
		 * False from preload until reload has fetched the assets; checked before updating and
		 * drawing.
		 */
		public boolean loaded = false;
		
		public Color particlesColor = new Color();
		
		/**
		 * Assets are only queued here, so the layer shows nothing until reload runs.
		 */
		public Chakra(int id) { setId(id); preload(); }
		
		public void setId(int id) { this.id = id; }
		/**
		 * Sets the id to one past another layer's id: with the other at 3 it becomes 4, and with
		 * the other at 7 it wraps to 1. When the list holds only this layer, the id is unchanged.
		 */
		public void addID() {
			
			for(Chakra c : chakras)
				if(c.id != id) { 
					
					id = c.id + 1;
					
					if(id == 8) id = 1; 
					
				}
			
		}
		
		/**
		 * Drops any old list and seeds particlesCounter particles over the base's area around the
		 * camera.
		 */
		public void createParticles() {
			
			if(particles != null) {
				
				particles.clear();
				particles = null;
				
			}
			
			particles = new Array<Particle>();			
			
			for(int i = 0; i < particlesCounter; i ++) particles.add(new Particle(baseSize));	
				
		}
		
		/**
		 * Paths are built from quality and id, so the same id under another quality is a different
		 * asset.
		 */
		public void preload() {
			
			manager.load("data/"+quality+"/bg/"+this.id+".jpg", Texture.class);
			manager.load("data/"+quality+"/chakra"+this.id+".pack", TextureAtlas.class);
			
			loaded = false;
			
		}
		
		/**
		 * The queued assets must already be loaded, because AssetManager.get fails otherwise;
		 * regions are looked up by id with the _base and _center suffixes.
		 */
		public void reload() {
						
			backgroundTexture = manager.get("data/"+quality+"/bg/"+this.id+".jpg", Texture.class);
			atlas = manager.get("data/"+quality+"/chakra"+this.id+".pack", TextureAtlas.class);
			
			baseRegion = atlas.findRegion("chakra"+this.id+"_base");
			
			centerRegion = atlas.findRegion("chakra"+this.id+"_center");
			
			setColor();
			
			resize();
			
			setTargetAlpha();
			
			loaded = true;
			
		}
		
		/**
		 * In landscape, the background width is 1.15 times the screen and the height follows the
		 * aspect, so a 2:1 texture on 1280x720 becomes 1472 by 736. In portrait, the height
		 * matches the screen and the width follows the aspect, so on 720x1280 it is 2560 wide. The
		 * base is 0.8 of the shorter side (576 on 720), and particles are a 30th of the longer
		 * side (about 42.7 on 1280).
		 */
		public void resize() {
						
			backgroundTextureWidth = backgroundTexture.getWidth();
			backgroundTextureHeight = backgroundTexture.getHeight();
			
			float texRatio = backgroundTextureWidth / backgroundTextureHeight;
			
			if(sW > sH) {
				
				backgroundTextureWidth = sW * 1.15F;
				backgroundTextureHeight = backgroundTextureWidth / texRatio;
				
			} else {
				
				backgroundTextureHeight = sH;
				backgroundTextureWidth = backgroundTextureHeight * texRatio;
				
			}
			
			baseSize = (sW > sH ? sH : sW) * 0.8F;
			
			centerSize = baseSize * getCenterWidth();
						
			particleSize = (sW > sH ? sW : sH) / 30;
			
			// Particles are reseeded because their start area depends on baseSize.
			createParticles();
						
		}
		
		/**
		 * Releases the textures and clears the references, so later calls find them null and do
		 * nothing.
		 */
		public void dispose() {
			
			if(backgroundTexture != null) {
				
				backgroundTexture.dispose();
				backgroundTexture = null;
				
			}
			
			if(atlas != null) {
				
				atlas.dispose();
				atlas = null;
				
			}
			
			baseRegion = null;
			centerRegion = null;
			
		}
		
		/**
		 * Maps ids 1 to 7 to a particle color; any other id keeps the first color.
		 */
		public void setColor() {
			
			String hex = "D60C21";
			
			switch (id) {
			
				case 1: hex = "D60C21"; break;
				case 2: hex = "7B7D18"; break;
				case 3: hex = "A57D08"; break;
				case 4: hex = "008631"; break;
				case 5: hex = "2F76D8"; break;
				case 6: hex = "FF30FF"; break;
				case 7: hex = "C6188C"; break;
				
			}
			
			// Copies into the existing Color, so renderChakras keeps reading the same object.
			particlesColor.set(Color.valueOf(hex));
			
		}
		
		public void setAlpha(float a) { currentAlpha = a; }
		public float getAlpha() { return currentAlpha; }
		
		/**
		 * Size of the center image as a fraction of baseSize.
		 */
		public float getCenterWidth() {
			
			switch(id) {
			
				case 1: return 0.5f;
				case 2: return 0.5f;
				case 3: return 0.65f;
				case 4: return 0.6f;
				case 5: return 0.6f;
				case 6: return 0.75f;
				case 7: return 0.5f;
				
				default: return 0.5f;
			
			}
			
		}
		
		public void setTargetAlpha() {
			
			targetAlpha = 1f;
			
		}
		
	}

}
