/*
 * Holds the mutable values one scene draws with, which ParticleController reads when it creates
 * particles and on every step. Nothing here is synchronised, so reads and writes must stay on one
 * thread.
 */
package app.engine;

/**
 * The live settings of one scene, written by ConfigBinder's consumers on the render thread.
 */
public final class ParticleConfiguration {
    /**
     * Number of particles. It is read only when particles are created, so a change shows after
     * refresh.
     */
    private int density;
    private int frameDelay;
    private float lineLength;
    /**
     * Used on every step as the line width and, at creation, as the base of each particle's
     * radius.
     */
    private float lineThickness;
    private int particleColor;
    private int lineColor;
    /**
     * The speed bounds are read only at creation, so new bounds reach particles only after a
     * refresh or a resize.
     */
    private float minSpeed;
    private float maxSpeed;
    /**
     * Read on every step, so unlike the bounds it changes motion without a refresh.
     */
    private float speedFactor;

    public void setDensity(int density) {
        this.density = density;
    }

    public int getDensity() {
        return density;
    }

    public void setFrameDelay(int frameDelay) {
        this.frameDelay = frameDelay;
    }

    public int getFrameDelay() {
        return frameDelay;
    }

    public void setLineLength(float lineLength) {
        this.lineLength = lineLength;
    }

    public float getLineLength() {
        return lineLength;
    }

    public void setLineThickness(float lineThickness) {
        this.lineThickness = lineThickness;
    }

    public float getLineThickness() {
        return lineThickness;
    }

    public void setParticleColor(int particleColor) {
        this.particleColor = particleColor;
    }

    public int getParticleColor() {
        return particleColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getLineColor() {
        return lineColor;
    }

    /**
     * Speeds in pixels per frame.
     */
    public void setSpeedRange(float minSpeed, float maxSpeed) {
        // Both bounds are set in one call, so a new range never mixes an old minimum with a new
        // maximum.
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
    }

    public float getMinSpeed() {
        return minSpeed;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setSpeedFactor(float speedFactor) {
        this.speedFactor = speedFactor;
    }

    public float getSpeedFactor() {
        return speedFactor;
    }
}
