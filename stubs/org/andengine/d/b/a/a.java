package org.andengine.d.b.a;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * Stand-in for the engine's live-wallpaper service. There is no renderer: its engine turns
 * Android's wallpaper-engine callbacks into the game's lifecycle, and while the wallpaper is shown
 * and its scene loaded, a frame loop on the main looper runs the queued runnables and the scene's
 * update handlers.
 */
public abstract class a extends WallpaperService {

    /** Frame gap of the loop, in milliseconds. */
    public static final long FRAME_MILLIS = 1000 / 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final org.andengine.b.b engine = new org.andengine.b.b();
    private final org.andengine.opengl.c.e textureManager = new org.andengine.opengl.c.e();
    private final org.andengine.opengl.d.e vertexBufferManager = new org.andengine.opengl.d.e();
    private final org.andengine.opengl.util.f glState = new org.andengine.opengl.util.f();
    private org.andengine.c.b.e scene;
    private boolean shown;
    private boolean loaded;
    private boolean running;
    private long lastFrame;

    /**
     * Frames run on the main looper here, whereas the engine runs updates on its own thread.
     */
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            float seconds = (now - lastFrame) / 1000f;
            lastFrame = now;
            engine.runQueued();
            scene.update(seconds);
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    /** The engine options; asked for before anything else. */
    public abstract org.andengine.b.c.b m();

    /** Creates the resources, then calls back. */
    public abstract void a(org.andengine.e.b callback);

    /** Creates the scene, then calls back with it. */
    public abstract void a(org.andengine.e.c callback);

    /** Populates the scene, then calls back. */
    public abstract void a(org.andengine.c.b.e scene, org.andengine.e.d callback);

    /** The surface has this size. */
    public void a(org.andengine.opengl.util.f state, int width, int height) {
    }

    /** The wallpaper is shown. */
    protected void b() {
        shown = true;
    }

    /** The wallpaper is hidden: the frame loop stops. */
    protected void c() {
        shown = false;
        running = false;
        handler.removeCallbacks(frame);
    }

    /** Whether the wallpaper is shown. */
    public boolean E() {
        return shown;
    }

    /** Whether the scene is loaded. */
    public boolean D() {
        return loaded;
    }

    /** Starts the frame loop, if it is not running. */
    public void k() {
        if (!running) {
            running = true;
            lastFrame = SystemClock.uptimeMillis();
            handler.postDelayed(frame, FRAME_MILLIS);
        }
    }

    /** The engine, which runs queued runnables on the next frame. */
    public org.andengine.b.b C() {
        return engine;
    }

    /** The vertex buffer object manager. */
    public org.andengine.opengl.d.e F() {
        return vertexBufferManager;
    }

    /** The texture manager. */
    public org.andengine.opengl.c.e G() {
        return textureManager;
    }

    private void load() {
        a(new org.andengine.e.b() {
            @Override
            public void a() {
                a.this.a(new org.andengine.e.c() {
                    @Override
                    public void a(org.andengine.c.b.e created) {
                        scene = created;
                        a.this.a(created, new org.andengine.e.d() {
                            @Override
                            public void a() {
                                loaded = true;
                                if (E()) {
                                    k();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * The wallpaper engine: Android's callbacks become the game's lifecycle.
     */
    public class b extends WallpaperService.Engine {

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            setTouchEventsEnabled(true);
            // The options are fetched and dropped here, whereas the engine builds itself from
            // them.
            m();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            if (scene == null) {
                load();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            a.this.a(glState, width, height);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible) {
                a.this.b();
            } else {
                a.this.c();
            }
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            if (scene != null) {
                // Screen pixels reach the scene as they are, without the conversion through the
                // camera that the engine makes.
                scene.touch(new org.andengine.input.a.a_2(event.getActionMasked(), event.getX(),
                        event.getY()));
            }
        }
    }
}
