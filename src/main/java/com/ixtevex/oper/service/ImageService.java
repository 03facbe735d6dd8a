/*
 * Keeps the user's avatar as avatar.png in the app's external cache directory and refreshes it
 * from the backend. updateAvatar downloads asynchronously; AvatarCallback stores the image under
 * the temporary name avatar.png.tmp, compares it byte for byte with the current file, then either
 * deletes the temporary copy or moves it over the old one and tells the listener. isAvatarChanged
 * reports a temporary file still waiting to be moved.
 */
package com.ixtevex.oper.service;

import android.content.Context;
import android.util.Log;

import com.ixtevex.oper.api.ImageApi;
import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.listener.AvatarListener;
import com.ixtevex.oper.util.ImageCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ImageService {

    private static final String AVATAR_FILE = "avatar.png";

    private ImageApi imageApi;
    private String appVersion;
    private Context context;

    public ImageService(Context context, String appVersion) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(Constants.API_URL)
                .build();

        this.imageApi = restAdapter.create(ImageApi.class);
        this.appVersion = appVersion;
        this.context = context;
    }

    public String getAvatarPath() {
        File storageDir = context.getExternalCacheDir();
        File image = new File(storageDir, AVATAR_FILE);
        return image.getAbsolutePath();
    }

    public String getTmpAvatarPath() {
        return getAvatarPath() + ".tmp";
    }

    /**
     * True whenever the temporary download exists, that is, one written but not yet moved or
     * deleted.
     */
    public boolean isAvatarChanged() {
        File tmpAvatar = new File(getTmpAvatarPath());

        return tmpAvatar.exists();
    }

    public void updateAvatar(final String accessToken, final AvatarListener avatarListener) {
        imageApi.getAvatar(accessToken, appVersion, new AvatarCallback(avatarListener));
    }

    public void swapAvatars() {
        File avatarFile = new File(getAvatarPath());
        File tmpAvatarFile = new File(getTmpAvatarPath());
        // If the rename fails the delete still removes the temporary file and the old avatar
        // stays; after a successful rename the delete finds nothing.
        tmpAvatarFile.renameTo(avatarFile);
        tmpAvatarFile.delete();
    }

    /**
     * Returns false only when both files have the same size and identical content;
     * differing sizes or read errors count as a difference.
     */
    private boolean compareFiles(File f1, File f2) {
        // Starts as "different"; only reaching the end of the streams without a mismatch clears
        // it.
        boolean result = true;

        long size = f1.length();
        if(size == f2.length()) {
            try {
                FileInputStream fis1 = new FileInputStream(f1);
                FileInputStream fis2 = new FileInputStream(f2);

                // Reads chunks of at most 80 bytes while the first stream reports bytes left: two
                // identical 200-byte files go 80, 80, 40, then available() returns 0 and the
                // result becomes false; a mismatch in any chunk stops with true.
                do {
                    int n = fis1.available();
                    if (n > 0) {
                        if (n > 80) n = 80;
                        byte[] b1 = new byte[n];
                        byte[] b2 = new byte[n];
                        fis1.read(b1);
                        fis2.read(b2);

                        if(!Arrays.equals(b1, b2)) {
                            break;
                        }
                    } else {
                        result = false;
                        break;
                    }
                } while (true);
                fis1.close();
                fis2.close();
            } catch (FileNotFoundException e) {
                // treated as changed
            } catch (IOException e) {
                // treated as changed
            }
        }

        return result;
    }

    /**
     * Tied to the listener of one updateAvatar call; failure only logs, so the listener hears
     * nothing when the download fails.
     */
    private class AvatarCallback implements Callback<Response> {

        private AvatarListener avatarListener;

        public AvatarCallback(AvatarListener avatarListener) {
            this.avatarListener = avatarListener;
        }

        @Override
        public void success(Response response, Response response2) {
            File avatarFile = new File(getAvatarPath());
            File newAvatarFile = new File(getTmpAvatarPath());

            try {
                // A broken copy leaves no file, so the swap has nothing to move and avatar.png stays.
                new ImageCache(context).addBitmap(newAvatarFile.getName(), response.getBody().in());
                // An identical download is deleted, so isAvatarChanged stays false and no
                // notification goes out.
                if(!compareFiles(avatarFile, newAvatarFile)) {
                    Log.d(getClass().getName(), "Avatar not changed");
                    newAvatarFile.delete();
                } else {
                    Log.d(getClass().getName(), "Avatar changed");
                    // Moving the file first means the listener finds the new image at
                    // getAvatarPath when it is notified.
                    swapAvatars();
                    avatarListener.onAvatarChanged();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            Log.d(getClass().getName(), "Error while downloading avatar");
        }
    }

}
