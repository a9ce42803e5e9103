/*
 * Stand-in for CameraX's ProcessCameraProvider (androidx.camera, not served by the registry): the members app/scan
 * calls. The machine has no camera, so the stand-in camera's frames come from an image file named by the system
 * property "camerax.frameFile" (PNG, JPEG…, read with the JDK's ImageIO): while an ImageAnalysis is bound, it hands
 * its analyzer that picture as a YUV_420_888 frame (the luminance plane, grey chroma), the next one once the last
 * is closed, while the lifecycle is started, until unbindAll or the lifecycle's end. With the property unset or the file unreadable no frame comes.
 */
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.ImageFormat;
import android.media.Image;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.camera.core.UseCaseGroup;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

public final class ProcessCameraProvider {
    public static final String FRAME_FILE = "camerax.frameFile";
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    /** Set false to stop the frames of the current binding. */
    private volatile AtomicBoolean bound = new AtomicBoolean(false);

    /** The provider, at once: the stand-in has nothing to start. */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new ListenableFuture<ProcessCameraProvider>() {
            @Override public void addListener(Runnable listener, Executor executor) { executor.execute(listener); }
            @Override public boolean cancel(boolean mayInterruptIfRunning) { return false; }
            @Override public boolean isCancelled() { return false; }
            @Override public boolean isDone() { return true; }
            @Override public ProcessCameraProvider get() { return INSTANCE; }
            @Override public ProcessCameraProvider get(long timeout, TimeUnit unit) { return INSTANCE; }
        };
    }

    public void unbindAll() {
        bound.set(false);
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCaseGroup group) {
        AtomicBoolean running = new AtomicBoolean(true);
        bound = running;
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) running.set(false);
        });
        for (UseCase useCase : group.getUseCases()) {
            if (useCase instanceof ImageAnalysis analysis && analysis.getAnalyzer() != null) {
                Thread frames = new Thread(() -> sendFrames(analysis, owner.getLifecycle(), running), "camera-frames");
                frames.setDaemon(true);
                frames.start();
            }
        }
        CameraInfo info = () -> false;
        CameraControl control = torch -> { };
        return new Camera() {
            @Override public CameraInfo getCameraInfo() { return info; }
            @Override public CameraControl getCameraControl() { return control; }
        };
    }

    private static void sendFrames(ImageAnalysis analysis, Lifecycle lifecycle, AtomicBoolean running) {
        String path = System.getProperty(FRAME_FILE);
        BufferedImage picture;
        try {
            picture = path == null ? null : ImageIO.read(new File(path));
        } catch (Exception e) {
            picture = null;
        }
        if (picture == null) return;
        int width = picture.getWidth(), height = picture.getHeight();
        byte[] luma = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = picture.getRGB(x, y);
                int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
                luma[y * width + x] = (byte) ((299 * r + 587 * g + 114 * b) / 1000);
            }
        }
        byte[] chroma = new byte[((width + 1) / 2) * ((height + 1) / 2)];
        Arrays.fill(chroma, (byte) 128);
        while (running.get()) {
            AtomicBoolean closed = new AtomicBoolean(false);
            if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                ImageProxy frame = new FileFrame(width, height, luma, chroma, closed);
                analysis.getExecutor().execute(() -> analysis.getAnalyzer().analyze(frame));
            } else {
                closed.set(true);
            }
            try {
                while (!closed.get() && running.get()) Thread.sleep(50);
                Thread.sleep(200);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** One frame of the picture: a YUV_420_888 image whose planes hold the picture's luminance and grey chroma. */
    private static final class FileFrame implements ImageProxy {
        private final Image image;
        private final AtomicBoolean closed;

        FileFrame(int width, int height, byte[] luma, byte[] chroma, AtomicBoolean closed) {
            this.closed = closed;
            int chromaStride = (width + 1) / 2;
            Image.Plane[] planes = {plane(luma, width), plane(chroma, chromaStride), plane(chroma, chromaStride)};
            image = new Image() {
                @Override public int getFormat() { return ImageFormat.YUV_420_888; }
                @Override public int getWidth() { return width; }
                @Override public int getHeight() { return height; }
                @Override public long getTimestamp() { return 0; }
                @Override public int getTransform() { return 0; }
                @Override public int getScalingMode() { return 0; }
                @Override public Image.Plane[] getPlanes() { return planes; }
                @Override public void close() { FileFrame.this.close(); }
            };
        }

        private static Image.Plane plane(byte[] bytes, int rowStride) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes.clone());
            return new Image.Plane() {
                @Override public int getRowStride() { return rowStride; }
                @Override public int getPixelStride() { return 1; }
                @Override public ByteBuffer getBuffer() { return buffer; }
            };
        }

        @Override public Image getImage() { return image; }
        @Override public ImageInfo getImageInfo() { return () -> 0; }
        @Override public void close() { closed.set(true); }
    }
}
