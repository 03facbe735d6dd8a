package com.ixtevex.oper.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Cache loaded images to the external cache directory
 * 
 */
public class ImageCache {
	private Context context;

	public ImageCache(Context context) {
		this.context = context;
	}

	public boolean contains(String name) {
		File image = new File(getFilePath(name));

		return image.exists();
	}

	public Bitmap getBitmap(String name) {
		// BitmapFactory returns null when the file is missing or cannot be decoded.
		return BitmapFactory.decodeFile(getFilePath(name));
	}

	public void addBitmap(String name, InputStream in) {
		File image = new File(getFilePath(name));

		copyInputStreamToFile(in, image);
	}

	public void invalidate(String name) {
		File image = new File(getFilePath(name));

		if (image.exists()) {
			Log.d(getClass().getName(), "Deleting " + image.getName());
			image.delete();
		}
	}

	/**
	 * The name is resolved inside the external cache directory, so it should be a plain file name.
	 */
	private String getFilePath(String fileName) {
		File storageDir = context.getExternalCacheDir();

		File image = new File(storageDir, fileName);

		return image.getAbsolutePath();
	}

	private void copyInputStreamToFile(InputStream in, File file) {
		OutputStream out = null;
		try {
			// Replaces any existing file with the same name.
			out = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			int len;
			
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			
			// Both streams are closed here, or below on a failure, so callers must not reuse the
			// input stream.
			out.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				if (out != null) {
					out.close();
				}
				in.close();
			} catch (Exception closeError) {
				// nothing more can be released
			}
			// A partial file would count as cached, so the failure leaves no file.
			file.delete();
		}
	}
}
