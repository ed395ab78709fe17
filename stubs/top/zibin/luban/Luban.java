// Stand-in for the Luban image compressor (top.zibin:Luban, not served by any registry): a file up to
// ignoreBy KB is handed on as it is, a larger one is re-encoded as JPEG with android.graphics.Bitmap
// into the cache directory. Runs on the caller's thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Builder-style compressor whose launch() reports through the listener: onStart, then onSuccess
 * with the resulting file or onError with any exception.
 */
public class Luban {

    private final Context context;
    private File file;
    private int ignoreBy = 100;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Luban ignoreBy(int sizeKb) {
        this.ignoreBy = sizeKb;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        listener.onStart();
        try {
            listener.onSuccess(compress());
        } catch (Exception e) {
            listener.onError(e);
        }
    }

    private File compress() throws IOException {
        if (file == null || !file.exists()) {
            throw new IOException("no image file");
        }
        if (file.length() <= ignoreBy * 1024L) {
            return file;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        File out = new File(context.getCacheDir(), "luban_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            // Quality is fixed at 60 and the full decoded size is kept, whereas Luban itself first
            // downsamples by image dimensions.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        } finally {
            stream.close();
            bitmap.recycle();
        }
        return out;
    }
}
