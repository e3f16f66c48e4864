/*
 * Draws a stack of image layers with OpenGL ES 2.0 and shifts each layer by a device-orientation
 * offset to give a parallax effect. The orientation source pushes offsets into the inherited
 * offset field through a listener set in the constructor, and it may also run a per-frame
 * callback. Bitmaps live in the inherited bitmapCache and in maskBitmaps; setting dirty makes the
 * next onDrawFrame delete every texture and upload the bitmaps again on the GL thread.
 * onSurfaceCreated builds the shader program and vertex attributes, onSurfaceChanged fixes the
 * projection and the target and pivot ratios, and onDrawFrame draws each textured layer as a full
 * quad.
 */
package app.parallax3;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import app.parallax.ParallaxModel;

import com.kika.parallax.image.feature.parallax.model.Layer;
import com.kika.parallax.image.feature.parallax.model.Mask;
import com.kika.parallax.image.feature.parallax.model.Power;
import com.kika.parallax.image.feature.parallax.model.Resolution;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import kotlin.Unit;

import functions.Listener;

import runtime.LambdaBase;

import sensor.OrientationSource;

import functions.Callback;

import org.jetbrains.annotations.NotNull;

public final class ParallaxRenderer extends ParallaxModel implements GLSurfaceView.Renderer {
    /**
     * Surface size in pixels. It starts at 0 by 0 and is set by onSurfaceChanged, whose ratios
     * depend on it.
     */
    public final Resolution resolution;

    /**
     * These are direct, native-order buffers because glVertexAttribPointer reads client memory
     * straight from them; the final fields keep them referenced while the attributes point at
     * them.
     */
    public final FloatBuffer vertexBuffer;
    public final FloatBuffer texCoordBuffer;
    /**
     * Attribute and uniform locations, looked up again each time onSurfaceCreated runs.
     */
    public int positionLocation;
    public int matrixLocation;
    public int inputTextureLocation;
    public int maskTextureLocation;
    public int gyroLocation;
    public int texCoordLocation;

    /**
     * Linked program name, or 0 when a shader failed to compile or the program failed to link.
     */
    public int programId;

    /**
     * RGB clear colour, black by default; the alpha passed to GL is always 0.
     */
    public float[] clearColor;

    /**
     * Scratch matrices are reused every frame rather than allocated. resultMatrix is the array
     * calculateLayerMatrix returns, so the next call replaces its content.
     */
    public final float[] translationMatrix;
    public final float[] viewMatrix;
    public final float[] projectionMatrix;
    public final float[] mvpMatrix;
    public final float[] resultMatrix;

    /**
     * Keyed by layer index: the mask bitmaps to upload, and the GL texture names made from masks
     * and from layer bitmaps. Each map serves as its own lock, and uploadBitmaps takes a texture
     * map before the matching bitmap map.
     */
    public final HashMap<Integer, Bitmap> maskBitmaps;
    public final HashMap<Integer, Integer> maskTextures;
    public final HashMap<Integer, Integer> layerTextures;

    /**
     * When true, the next onDrawFrame deletes all textures, uploads them again from the bitmaps,
     * and then clears the flag.
     */
    public boolean dirty;

    public OrientationSource rotationAsker;

    public ParallaxRenderer(@NotNull Context context, @NotNull OrientationSource rotationAsker) {
        this.rotationAsker = rotationAsker;
        this.resolution = new Resolution(0, 0);
        this.vertexBuffer = ByteBuffer.allocateDirect(VERTEX_COORDS.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(VERTEX_COORDS);
        this.texCoordBuffer = ByteBuffer.allocateDirect(TEXTURE_COORDS.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(TEXTURE_COORDS);
        this.clearColor = new float[3];

        this.translationMatrix = new float[16];
        this.viewMatrix = new float[16];
        this.projectionMatrix = new float[16];
        this.mvpMatrix = new float[16];
        this.resultMatrix = new float[16];

        this.maskBitmaps = new HashMap<>();
        this.layerTextures = new HashMap<>();
        this.maskTextures = new HashMap<>();

        // Seeds the orientation source with the orientation from the context's configuration.
        Configuration config = context.getResources().getConfiguration();
        this.rotationAsker.orientation = config.orientation;

        // Stores each gyro offset reported by the orientation source
        final class OffsetListener extends LambdaBase implements Listener {
            @Override
            public final Object invoke(Object o) {
                float[] floats = (float[]) o;
                ParallaxRenderer.this.offset = floats;
                return Unit.INSTANCE;
            }

            public OffsetListener() {
                super(1);
            }
        }
        // After this, each offset the source reports replaces the inherited offset array that
        // onDrawFrame reads; the array is stored, not copied.
        this.rotationAsker.rotationListener = new OffsetListener();

    }

    // Translates a layer by the gyro offset, scaled by the layer's power
    @NotNull
    public final float[] calculateLayerMatrix(float[] mvpMatrix, float[] gyro, Power power) {
        Matrix.setIdentityM(translationMatrix, 0);
        float xOffset = gyro[0];
        // Y is negated for the layer translation but not for the mask offset in onDrawFrame.
        float yOffset = -gyro[1];
        // Example: gyro x 0.2, target.x 0.44 and power x 1 give 0.5 * 0.2 * 0.56 * 1 = 0.056 units
        // of shift in the quad's -1 to 1 space.
        float layerOffsetX = (float) 0.5 * xOffset * (1 - this.target.x) * power.getX();
        float layerOffsetY = (float) 0.5 * yOffset * (1 - this.target.y) * power.getY();
        Matrix.translateM(this.translationMatrix, 0, layerOffsetX, layerOffsetY, 0f);
        // The translation is applied before the camera and projection, so the shift happens in
        // model space.
        Matrix.multiplyMM(this.resultMatrix, 0, mvpMatrix, 0, this.translationMatrix, 0);
        return this.resultMatrix;
    }

    /**
     * Recycles every layer and mask bitmap and empties both maps; GL textures already built from
     * them stay until deleteTextures runs.
     */
    public final void recycleBitmaps() {
        synchronized (bitmapCache) {
            for (Bitmap bitmap: bitmapCache.values()) {
                bitmap.recycle();
            }
            bitmapCache.clear();
        }

        synchronized (maskBitmaps) {
            for (Bitmap bitmap : maskBitmaps.values()) {
                bitmap.recycle();
            }

            maskBitmaps.clear();
        }
    }

    /**
     * Builds a texture for each live bitmap, layers first and then masks. It makes GL calls, so it
     * must run on the thread that owns the context, as onDrawFrame does. put replaces any old name
     * for an index without deleting that texture, which is why onDrawFrame calls deleteTextures
     * first.
     */
    public final void uploadBitmaps() {
        synchronized (layerTextures) {
            synchronized (bitmapCache) {
                for (Map.Entry<Integer, Bitmap> entry : bitmapCache.entrySet()) {
                    Integer index = entry.getKey();
                    Bitmap bitmap = entry.getValue();
                    // Recycled bitmaps are skipped, so that layer gets no texture and is not
                    // drawn.
                    if (!bitmap.isRecycled()) {
                        layerTextures.put(index, loadTexture(bitmap));
                    }
                }
            }
        }

        synchronized (maskTextures) {
            synchronized (maskBitmaps) {
                for (Map.Entry<Integer, Bitmap> entry : maskBitmaps.entrySet()) {
                    Integer index = entry.getKey();
                    Bitmap bitmap = entry.getValue();
                    if (!bitmap.isRecycled()) {
                        maskTextures.put(index, loadTexture(bitmap));
                    }
                }
            }
        }
    }


    @Override
    public final void onDrawFrame(@NotNull GL10 gl10) {

        // glClear uses the colour set on an earlier frame, so a change to clearColor shows one
        // frame later.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        gl10.glClearColor(clearColor[0], clearColor[1], clearColor[2], 0);

        // Optional hook from the orientation source, run once per frame before textures are
        // refreshed.
        Callback callback = (Callback) this.rotationAsker.frameCallback;
        if (callback != null) {
            callback.invoke();
        }
        // Rebuilding happens here because GL objects can only be made on the render thread;
        // deleting first frees the old names.
        if (dirty) {
            deleteTextures();
            uploadBitmaps();
            dirty = false;
        }

        // Layers draw in list order, and a layer whose index has no texture is skipped.
        for (Layer layer : this.layers) {
            synchronized (this.layerTextures) {
                Integer texture = this.layerTextures.get(layer.getIndex());
                if (texture != null) {
                    // Static layers use the plain camera matrix; the others get the gyro
                    // translation scaled by their power.
                    float[] matrix = layer.getStatic() ? mvpMatrix : this.calculateLayerMatrix(mvpMatrix, offset, layer.getPower());

                    // The image goes on unit 0 and the mask on unit 1, matching the sampler values
                    // set next.
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
                    GLES20.glUniform1i(inputTextureLocation, 0);

                    synchronized (maskTextures) {
                        Integer maskTexture = this.maskTextures.get(layer.getIndex());
                        Mask mask = layer.getMask();

                        // Mask uniforms are set only when both the mask texture and the layer's
                        // Mask exist; otherwise the gyro uniform is zeroed.
                        if (maskTexture != null && mask != null) {
                            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTexture);
                            GLES20.glUniform1i(maskTextureLocation, 1);
                            // Example: offset x 0.2, target.x 0.44 and mask power x 0.5 give 0.5 *
                            // 0.2 * 0.56 * 0.5 = 0.028 of texture space, which the shader scales
                            // further by the mask's green value.
                            float[] mOffset = new float[] {
                                    (float) 0.5 * offset[0] * (1 - target.x) * mask.getPower().getX(),
                                    (float) 0.5 * offset[1] * (1 - target.y) *  mask.getPower().getY()
                            };

                            GLES20.glUniform2fv(gyroLocation, 1, FloatBuffer.wrap(mOffset));
                        } else {
                            // With a zero gyro the shader's displacement is zero, so the layer
                            // samples its own coordinates whatever mask is bound.
                            GLES20.glUniform2f(gyroLocation, 0f, 0f);
                        }
                    }

                    GLES20.glUniformMatrix4fv(matrixLocation, 1, false, matrix, 0);
                    // Four strip vertices from VERTEX_COORDS cover the whole quad.
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                }
            }
        }
    }

    @Override
    public final void onSurfaceChanged(@NotNull GL10 gl10, int width, int height) {
        this.resolution.set(width, height);
        GLES20.glViewport(0, 0, width, height);

        // Example for 1080 by 1920: maxValue is 1920 * 1.28 = 2457.6, so target is 1080 / 2457.6 ≈
        // 0.44 on both axes.
        float f = (float) 1.28;
        float maxValue = (float) this.resolution.getMax() * f;
        float offsetRatio = (float) this.resolution.getMin() / maxValue;

        this.target.set(offsetRatio, offsetRatio);

        f = (float) 6;
        // Same example: pivot is 1080 / 14745.6 ≈ 0.073 by 1920 / 14745.6 ≈ 0.130.
        float offsetPivotX = (float) this.resolution.getWidth() / (maxValue * f);
        float offsetPivotY = (float) this.resolution.getHeight() / (maxValue * f);

        this.pivot.set(offsetPivotX, offsetPivotY);

        // The near plane at 1 has half-size pivot, so the quad at z 0, six units from the camera,
        // is seen through a half-size of 6 * pivot, here about 0.44 by 0.78. The -1 to 1 quad
        // therefore extends past the view, leaving image beyond its edges for the layer shifts.
        Matrix.frustumM(this.projectionMatrix, 0, -this.pivot.x, this.pivot.x, -this.pivot.y, this.pivot.y, 1.0F, 6.0F);
        Matrix.setLookAtM(this.viewMatrix, 0, 0.0F, 0.0F, 6.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F);
        Matrix.multiplyMM(this.mvpMatrix, 0, this.projectionMatrix, 0, this.viewMatrix, 0);
    }

    @Override
    public final void onSurfaceCreated(@NotNull GL10 gl10, @NotNull EGLConfig eGLConfig) {

        // Runs for each new GL context, so program and attribute state is rebuilt each time.
        GLES20.glClearColor(clearColor[0], clearColor[1], clearColor[2], 0);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_BLEND);
        // ONE, ONE_MINUS_SRC_ALPHA blends premultiplied colour, which is the form Android bitmaps
        // are uploaded in.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // Vertex shader: each 2D position takes z 0 and w 1 from the vec4 defaults and is moved by
        // locationMatrix; texture coordinates pass through unchanged.
        int vShader = compileShader("attribute vec4 position;uniform mat4 locationMatrix;attribute vec2 inputTextureCoordinate;varying vec2 textureCoordinate;void main() {    gl_Position = locationMatrix * position;    textureCoordinate = inputTextureCoordinate;}",
                GLES20.GL_VERTEX_SHADER);
        // Displaces the sampled texture by the gyro offset, weighted by the mask's green channel
        int fShader = compileShader("precision mediump float;uniform sampler2D inputImageTexture;varying vec2 textureCoordinate;uniform sampler2D maskTexture;uniform vec2 gyro;void main() {    vec4 mapColor = texture2D(maskTexture, textureCoordinate);    vec2 displacement = vec2(gyro * mapColor.g);    gl_FragColor = texture2D(inputImageTexture, textureCoordinate + displacement);    if(gl_FragColor.a == 0.0) {        discard;    }}",
                GLES20.GL_FRAGMENT_SHADER);

        // Stays 0 unless both shaders compile and the program links.
        this.programId = GLES20.GL_FALSE;
        if (vShader != GLES20.GL_FALSE && fShader != GLES20.GL_FALSE) {
            int[] linkStatus = new int[1];

            programId = GLES20.glCreateProgram();
            GLES20.glAttachShader(programId, vShader);
            GLES20.glAttachShader(programId, fShader);
            GLES20.glLinkProgram(programId);
            GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, linkStatus, 0);

            if (linkStatus[0] <= 0) {
                this.programId = GLES20.GL_FALSE;
            } else {
                // Attached shaders are only flagged for deletion; GL frees them together with the
                // program.
                GLES20.glDeleteShader(vShader);
                GLES20.glDeleteShader(fShader);
            }
        }

        // Locations are read after linking; any name that is absent from the linked program
        // returns -1.
        this.positionLocation = GLES20.glGetAttribLocation(this.programId, "position");
        this.inputTextureLocation = GLES20.glGetUniformLocation(this.programId, "inputImageTexture");
        this.texCoordLocation = GLES20.glGetAttribLocation(this.programId, "inputTextureCoordinate");
        this.matrixLocation = GLES20.glGetUniformLocation(this.programId, "locationMatrix");
        this.maskTextureLocation = GLES20.glGetUniformLocation(this.programId, "maskTexture");
        this.gyroLocation = GLES20.glGetUniformLocation(this.programId, "gyro");

        GLES20.glUseProgram(this.programId);
        // put left the position at the end of the buffer, so it is rewound here, or GL would start
        // reading past the coordinates.
        this.vertexBuffer.position(0);

        // Two tightly packed floats per vertex; these pointers and enabled arrays stay in effect
        // for later draws because nothing here rebinds them.
        GLES20.glVertexAttribPointer(this.positionLocation, 2, GLES20.GL_FLOAT, false, 0, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.positionLocation);

        this.texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(this.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, this.texCoordBuffer);
        GLES20.glEnableVertexAttribArray(this.texCoordLocation);
    }

    /**
     * Deletes each GL texture named in both maps and then empties the maps; the GL context must be
     * current, so call it on the render thread.
     */
    public final void deleteTextures() {
        synchronized (layerTextures) {
            for (Map.Entry<Integer, Integer> entry : layerTextures.entrySet()) {
                int[] textureArray = {entry.getValue()};
                GLES20.glDeleteTextures(1, textureArray, 0);
            }
            layerTextures.clear();
        }

        synchronized (maskTextures) {
            for (Map.Entry<Integer, Integer> entry : maskTextures.entrySet()) {
                int[] textureArray = {entry.getValue()};
                GLES20.glDeleteTextures(1, textureArray, 0);
            }
            maskTextures.clear();
        }
    }

    /** Compiles a shader of the given type; 0 when it does not compile. */
    private static int compileShader(String source, int type) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // A failed shader is deleted here, so callers only need to test for 0.
        if (status[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /** Uploads the bitmap into a new 2D texture and returns its name. */
    private static int loadTexture(Bitmap bitmap) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // Clamping keeps shifted or displaced samples at the edge colour instead of wrapping, and
        // together with the non-mipmap LINEAR filters it lets non-power-of-two bitmaps sample
        // under GLES 2.0.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Uploads level 0 only, with format and type taken from the bitmap.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        return textures[0];
    }

    /**
     * Full-screen quad in strip order: bottom-left, bottom-right, top-left, top-right.
     */
    public static final float[] VERTEX_COORDS =
            {-1.0f, -1.0f,   1.0f, -1.0f,   -1.0f, 1.0f,  1.0f, 1.0f};

    /**
     * V is flipped against the vertices because bitmap row 0 is uploaded as t = 0, so t = 1 is the
     * bottom of the image.
     */
    public static final float[] TEXTURE_COORDS =
            {0.0f, 1.0f,   1.0f, 1.0f,   0.0f, 0.0f,  1.0f, 0.0f};
}
