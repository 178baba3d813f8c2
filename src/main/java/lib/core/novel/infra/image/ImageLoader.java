package lib.core.novel.infra.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Fetches a picture on a worker thread and shows it in the view; a failed fetch leaves the view as
 * it is. The callback, if any, runs after the picture is shown.
 */
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void getPreFetchBitmap(String url, ImageView view, Runnable callback) {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                view.post(() -> {
                    view.setImageBitmap(bitmap);
                    if (callback != null) {
                        callback.run();
                    }
                });
            } catch (Exception ignored) {
            }
        }, "ImageLoader").start();
    }
}
