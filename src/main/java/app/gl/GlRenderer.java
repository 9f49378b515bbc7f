/*
 * Renders a scene with OpenGL ES 2 on the GL thread. onDrawFrame clears to black and runs the
 * frame callback, which calls draw with PathData. draw resets the vertex counts, lets ShapeDrawer
 * replay the path as drawLine and drawCircle calls that append vertices, then uploads and draws
 * both arrays. The arrays and the float buffer grow and are reused across frames. draw needs
 * onSurfaceCreated to have linked the program and onSurfaceChanged to have set width and height.
 */
package app.gl;

import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import app.canvas.ShapeDrawer;
import app.scene.SceneRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import path.PathData;

import render.LineCircleSink;
import render.Renderer;

/**
 * Draws frames with OpenGL ES 2 on the GL thread: ShapeDrawer's lines and circles are gathered
 * into vertex arrays, then drawn as lines and round points.
 */
public final class GlRenderer implements GLSurfaceView.Renderer, SceneRenderer, Renderer, LineCircleSink {
    /**
     * Maps pixel coordinates to clip space, flipping y so that row 0 is at the top. With width
     * 200, x = 50 becomes 50 / 200 × 2 − 1 = −0.5.
     */
    private static final String VERTEX_SHADER = "uniform vec2 u_Size;"
            + "attribute vec2 a_Position; attribute vec4 a_Color; attribute float a_PointSize;"
            + "varying vec4 v_Color;"
            + "void main() {"
            + "  gl_Position = vec4(a_Position / u_Size * vec2(2.0, -2.0) + vec2(-1.0, 1.0), 0.0, 1.0);"
            + "  gl_PointSize = a_PointSize; v_Color = a_Color;"
            + "}";
    /**
     * When u_Round is set, fragments more than half a point from the point's centre are discarded,
     * so square points become discs.
     */
    private static final String FRAGMENT_SHADER = "precision mediump float;"
            + "uniform bool u_Round; varying vec4 v_Color;"
            + "void main() {"
            + "  if (u_Round && length(gl_PointCoord - vec2(0.5)) > 0.5) discard;"
            + "  gl_FragColor = v_Color;"
            + "}";
    /** x, y, red, green, blue, alpha and point size of one vertex. */
    private static final int STRIDE = 7;

    private final Runnable frame;
    private final ShapeDrawer drawer = new ShapeDrawer(this);
    private float[] lines = new float[0];
    /**
     * The counts are in vertices, not floats, and each line adds two vertices.
     */
    private int lineCount;
    private float[] points = new float[0];
    private int pointCount;
    private float lineWidth = 1;
    /**
     * Starts with no capacity, so the first draw that has vertices allocates a direct,
     * native-order buffer.
     */
    private FloatBuffer buffer = FloatBuffer.allocate(0);
    private int program;
    private int width;
    private int height;

    /**
     * frame runs once per drawn frame and draws through this renderer.
     */
    public GlRenderer(Runnable frame) {
        this.frame = frame;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs again whenever the GL context is recreated, which rebuilds the program. Blending
        // weights each vertex colour by its alpha.
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The viewport and the u_Size uniform use the same dimensions, so vertex coordinates are
        // in pixels.
        GLES20.glViewport(0, 0, width, height);
        this.width = width;
        this.height = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        frame.run();
    }

    @Override
    public void draw(PathData pathData) {
        // The counts restart on each draw while the arrays keep their size, so vertices left past
        // the counts are ignored.
        lineCount = 0;
        pointCount = 0;
        drawer.draw(pathData);
        GLES20.glUseProgram(program);
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "u_Size"), width, height);
        GLES20.glLineWidth(lineWidth);
        // Lines are drawn first and points second, so circles are blended over the lines.
        drawVertices(GLES20.GL_LINES, lines, lineCount, false);
        drawVertices(GLES20.GL_POINTS, points, pointCount, true);
    }

    private void drawVertices(int mode, float[] vertices, int count, boolean round) {
        // The buffer is sized to the array length rather than the count, so it grows only when an
        // array has grown.
        if (buffer.capacity() < vertices.length) {
            buffer = ByteBuffer.allocateDirect(vertices.length * Float.BYTES).order(ByteOrder.nativeOrder()).asFloatBuffer();
        }
        buffer.clear();
        // put moves the position forward; attribute then sets the position to each attribute's
        // offset before handing the buffer to GL.
        buffer.put(vertices, 0, count * STRIDE);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "u_Round"), round ? 1 : 0);
        attribute("a_Position", 2, 0);
        attribute("a_Color", 4, 2);
        // Offsets are counted in floats within each vertex: position at 0, colour at 2 and point
        // size at 6.
        attribute("a_PointSize", 1, 6);
        GLES20.glDrawArrays(mode, 0, count);
    }

    private void attribute(String name, int size, int offset) {
        int location = GLES20.glGetAttribLocation(program, name);
        buffer.position(offset);
        GLES20.glVertexAttribPointer(location, size, GLES20.GL_FLOAT, false, STRIDE * Float.BYTES, buffer);
        GLES20.glEnableVertexAttribArray(location);
    }

    @Override
    public void drawLine(float x1, float y1, float x2, float y2, float lineWidth, int color) {
        // Each call overwrites lineWidth, and draw applies one width to every line, so the width
        // of the last line appended is the one used.
        this.lineWidth = lineWidth;
        lines = vertex(lines, lineCount++, x1, y1, color, 0);
        lines = vertex(lines, lineCount++, x2, y2, color, 0);
    }

    @Override
    public void drawCircle(float x, float y, float radius, int color) {
        // The point size is the diameter in pixels, twice the radius.
        points = vertex(points, pointCount++, x, y, color, radius * 2);
    }

    /**
     * Writes vertex index into vertices, doubling the array when it is full.
     */
    private static float[] vertex(float[] vertices, int index, float x, float y, int color, float size) {
        // Grows when the vertex at index would end past the array, first to 64 vertices and then
        // by doubling: 64, 128, 256 vertices.
        if ((index + 1) * STRIDE > vertices.length) {
            float[] grown = new float[Math.max(64 * STRIDE, vertices.length * 2)];
            System.arraycopy(vertices, 0, grown, 0, vertices.length);
            vertices = grown;
        }
        int at = index * STRIDE;
        vertices[at] = x;
        vertices[at + 1] = y;
        // ARGB channels become floats from 0 to 1; 0x80FF0000 gives red 1, green 0, blue 0 and
        // alpha about 0.5.
        vertices[at + 2] = Color.red(color) / 255f;
        vertices[at + 3] = Color.green(color) / 255f;
        vertices[at + 4] = Color.blue(color) / 255f;
        vertices[at + 5] = Color.alpha(color) / 255f;
        vertices[at + 6] = size;
        return vertices;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
