/*
 * Keeps per-particle positions, velocities and radii in parallel arrays, advances them once per
 * step call, and copies each point and the configured style into PathData. Particles are rebuilt
 * lazily: refresh or a change of surface size marks them stale, and the next step recreates them
 * from the current configuration.
 */
package app.engine;

import java.util.Random;

import path.PathData;

/**
 * Moves the particles of one scene and writes them to its path data.
 */
public final class ParticleController {
    private final ParticleConfiguration configuration;
    private final PathData pathData;
    private final Random random = new Random();
    /**
     * Parallel arrays indexed by particle. All five always have the same length, because create
     * replaces them together.
     */
    private float[] x = new float[0];
    private float[] y = new float[0];
    private float[] dx = new float[0];
    private float[] dy = new float[0];
    private float[] radius = new float[0];
    private int width;
    private int height;
    /**
     * Starts true so that the first step creates the particles.
     */
    private boolean stale = true;

    public ParticleController(ParticleConfiguration configuration, PathData pathData) {
        this.configuration = configuration;
        this.pathData = pathData;
    }

    /**
     * The particles are made anew at the next step, for the density, thickness and speed range
     * then configured.
     */
    public void refresh() {
        stale = true;
    }

    /**
     * Moves each particle by its velocity times the speed factor, bouncing off the edges of a
     * width by height surface, and writes positions and style to the path data.
     */
    public void step(int width, int height) {
        // A new size also rebuilds the particles, so they are spread over the whole new area.
        if (stale || width != this.width || height != this.height) {
            create(width, height);
        }
        // Read once per step. A factor of 0 freezes the particles, and a negative factor moves
        // them backwards.
        float factor = configuration.getSpeedFactor();
        // The point count is set to the particle count before the points are written.
        pathData.setPointCount(x.length);
        for (int i = 0; i < x.length; i++) {
            x[i] += dx[i] * factor;
            if (x[i] < 0 || x[i] > width) {
                dx[i] = -dx[i];
                // Reflects the overshoot back inside. With width 100, an x that moves to 104
                // becomes 96 and dx flips sign; an x of -3 becomes 3.
                x[i] = x[i] < 0 ? -x[i] : 2 * width - x[i];
            }
            y[i] += dy[i] * factor;
            if (y[i] < 0 || y[i] > height) {
                dy[i] = -dy[i];
                y[i] = y[i] < 0 ? -y[i] : 2 * height - y[i];
            }
            pathData.setPoint(i, x[i], y[i], radius[i]);
        }
        pathData.setStyle(configuration.getParticleColor(), configuration.getLineColor(),
                configuration.getLineThickness(), configuration.getLineLength());
    }

    /**
     * Places density particles at random, each with a speed in the configured range, in a random
     * direction, and a radius of one to two line thicknesses.
     */
    private void create(int width, int height) {
        int count = configuration.getDensity();
        x = new float[count];
        y = new float[count];
        dx = new float[count];
        dy = new float[count];
        radius = new float[count];
        for (int i = 0; i < count; i++) {
            x[i] = random.nextFloat() * width;
            y[i] = random.nextFloat() * height;
            // The speed is uniform between the bounds. With bounds 1 and 3, a draw of 0.5 gives 2
            // pixels per frame.
            float speed = configuration.getMinSpeed() + random.nextFloat() * (configuration.getMaxSpeed() - configuration.getMinSpeed());
            double angle = random.nextDouble() * 2 * Math.PI;
            dx[i] = (float) Math.cos(angle) * speed;
            dy[i] = (float) Math.sin(angle) * speed;
            // With thickness 2 the radius falls between 2 and 4.
            radius[i] = configuration.getLineThickness() * (1 + random.nextFloat());
        }
        this.width = width;
        this.height = height;
        // Recording the size here lets step detect the next resize.
        stale = false;
    }
}
