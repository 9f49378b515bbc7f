/*
 * Lets a live wallpaper engine render through a GlWallpaperSurfaceView that draws on the engine's
 * own surface holder. No view exists until the first onSurfaceCreated. Setup calls, queued events,
 * size changes and visibility changes made before then are stored as Runnables and replayed in
 * call order once that method builds the view. One lock guards the view reference and the pending
 * list; only requestRender reads the view without it.
 */
package app.wallpaper;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import app.gl.GlWallpaperSurfaceView;

import java.util.ArrayList;
import java.util.List;

public abstract class GlWallpaperService extends WallpaperService {

    public abstract class GlEngine extends Engine {
        /**
         * Taken by every method except requestRender. onSurfaceCreated holds it while replaying,
         * and because Java locks are reentrant, the replayed calls can take it again on the same
         * thread.
         */
        private final Object lock = new Object();

        /**
         * Null until the first onSurfaceCreated and never cleared in this class, so later surfaces
         * reuse the same view.
         */
        GlWallpaperSurfaceView renderer = null;
        // Calls made before the surface exists, replayed once it is created
        private List pendingActions = new ArrayList();
        private int pendingRenderMode;

        /**
         * Before the view exists, the runnable is wrapped in a call back to queueEvent. At replay
         * renderer is set, so the wrapper forwards straight to enqueueEvent.
         */
        public void queueEvent(final Runnable r) {
            synchronized (this.lock) {
                if (this.renderer != null) {
                    this.renderer.enqueueEvent(r);
                    return;
                }
                this.pendingActions.add(new Runnable() {
                    @Override
                    public void run() {
                        queueEvent(r);
                    }
                });
            }
        }

        /**
         * Unlike the other calls, this one is not deferred: with no view yet, the request is lost.
         */
        public void requestRender() {
            if (this.renderer != null) {
                this.renderer.requestFrame();
            }
        }

        /**
         * Deferred calls replay in their original order, so a chooser set before setRenderer still
         * reaches the view before the renderer does.
         */
        public void setEglConfigChooser(final GLSurfaceView.EGLConfigChooser chooser) {
            synchronized (this.lock) {
                if (this.renderer != null) {
                    this.renderer.setEGLConfigChooser(chooser);
                    return;
                }
                this.pendingActions.add(new Runnable() {
                    @Override
                    public void run() {
                        setEglConfigChooser(chooser);
                    }
                });
            }
        }

        public void setEglContextVersion(final int version) {
            synchronized (this.lock) {
                if (this.renderer != null) {
                    this.renderer.setEGLContextClientVersion(version);
                    return;
                }
                this.pendingActions.add(new Runnable() {
                    @Override
                    public void run() {
                        setEglContextVersion(version);
                    }
                });
            }
        }

        public void setRenderMode(final int mode) {
            synchronized (this.lock) {
                if (this.renderer != null) {
                    this.renderer.setRenderMode(mode);
                    return;
                }
                this.pendingRenderMode = mode;
                this.pendingActions.add(new Runnable() {
                    @Override
                    public void run() {
                        setRenderMode(mode);
                    }
                });
            }
        }

        /**
         * May be called before the surface exists; the renderer is then handed to the view during
         * replay, ahead of surfaceCreated.
         */
        public void setRenderer(final GLSurfaceView.Renderer renderer) {
            synchronized (this.lock) {
                if (this.renderer != null) {
                    this.renderer.setRenderer(renderer);
                    return;
                }
                this.pendingActions.add(new Runnable() {
                    @Override
                    public void run() {
                        setRenderer(renderer);
                    }
                });
            }
        }

        /**
         * A size change seen before creation is replayed on the new view before that view receives
         * surfaceCreated.
         */
        @Override // android.service.wallpaper.WallpaperService.Engine
        public void onSurfaceChanged(
                final SurfaceHolder surfaceHolder, final int format, final int width, final int height) {
            synchronized (this.lock) {
                if (this.renderer != null) {
                    this.renderer.surfaceChanged(surfaceHolder, format, width, height);
                } else {
                    this.pendingActions.add(new Runnable() {
                        @Override
                        public void run() {
                            onSurfaceChanged(surfaceHolder, format, width, height);
                        }
                    });
                }
            }
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
            synchronized (this.lock) {
                if (this.renderer == null) {
                    // getHolder is overridden to return the engine's SurfaceHolder, so the view
                    // works on the wallpaper surface.
                    this.renderer = new GlWallpaperSurfaceView(GlWallpaperService.this) {
                        @Override
                        public SurfaceHolder getHolder() {
                            return GlEngine.this.getSurfaceHolder();
                        }
                    };

                    // Replay happens with renderer already set, so no replayed call adds to the
                    // list during iteration. Clearing afterwards keeps them from running again.
                    for (Runnable runnable : (List<Runnable>) this.pendingActions) {
                        runnable.run();
                    }
                    this.pendingActions.clear();
                }

                renderer.surfaceCreated(surfaceHolder);
            }
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            // A destroy before any creation has no view to notify and is not deferred.
            synchronized (this.lock) {
                if (this.renderer != null) {
                    this.renderer.surfaceDestroyed(surfaceHolder);
                }
            }
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public void onVisibilityChanged(final boolean visible) {
            // The base engine is informed first, outside the lock.
            super.onVisibilityChanged(visible);
            synchronized (this.lock) {
                if (this.renderer != null) {
                    if (visible) {
                        this.renderer.resumeRendering();
                    } else {
                        this.renderer.pauseRendering();
                    }
                } else {
                    // This runnable uses the view directly instead of calling the method again. It
                    // runs only during replay, when renderer is set.
                    this.pendingActions.add(new Runnable() {
                        @Override
                        public void run() {
                            if (visible) {
                                GlEngine.this.renderer.resumeRendering();
                            } else {
                                GlEngine.this.renderer.pauseRendering();
                            }
                        }
                    });
                }
            }
        }
    }
}
