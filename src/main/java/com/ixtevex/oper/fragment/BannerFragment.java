/*
 * Shows one ad banner image, downloading it once and caching it under the ad's token. newInstance
 * puts the Ad into the arguments, and onCreate reads it back. When the cache lacks the token,
 * onCreate requests the image at the ad's width and height with the user's access token. On
 * success the stream is saved to the cache and shown if the view already exists, while
 * onCreateView shows either the cached bitmap or a progress bar. The download can finish before or
 * after onCreateView, so both paths read the image from the cache.
 */
package com.ixtevex.oper.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixtevex.oper.R;
import com.ixtevex.oper.domain.Ad;
import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.AdsService;
import com.ixtevex.oper.util.ImageCache;

import java.io.IOException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BannerFragment extends BaseFragment {

    private AdsService adsService;
    private UserService userService;
    private ImageCache imageCache;
    private Ad ad;

    ImageView bannerView;
    ProgressBar progressBar;

    public static BannerFragment newInstance(Ad ad) {
        BannerFragment bannerFragment = new BannerFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(Constants.AD, ad);
        bannerFragment.setArguments(arguments);

        return bannerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ad = getArguments().getParcelable(Constants.AD);
        adsService = new AdsService(getOperApplication().getAppVersion());
        userService = new UserService();

        imageCache = new ImageCache(getActivity());

        // The request is skipped when the image is already cached, so onCreateView can show it at
        // once.
        if (!imageCache.contains(ad.getToken())) {
            // Start time used for the download duration printed in the callback.
            final long start = System.currentTimeMillis();
            adsService.getAdImage(
                    ad.getToken(),
                    ad.getWidth(),
                    ad.getHeight(),
                    userService.getUser().getAccessToken(),
                    new Callback<Response>() {
                        @Override
                        public void success(Response response, Response response2) {
                            long end = System.currentTimeMillis();
                            System.out.println("BANNER ad: " + ad.getToken() + " " + response.getUrl());
                            System.out.println("BANNER downloading ad: " + ad.getToken() + " " + (end - start));

                            try {
                                long startSave = System.currentTimeMillis();
                                // The image is stored before it is read back, so both this
                                // callback and any later onCreateView take the bitmap from the
                                // cache.
                                imageCache.addBitmap(ad.getToken(), response.getBody().in());
                                end = System.currentTimeMillis();
                                System.out.println("BANNER  saving ad: " + ad.getToken() + " " + (end - startSave));

                                // bannerView stays null until onCreateView has run; in that case
                                // onCreateView picks up the saved image instead.
                                if (bannerView != null) {
                                    long startRead = System.currentTimeMillis();
                                    Bitmap bannerBmp = imageCache.getBitmap(ad.getToken());
                                    end = System.currentTimeMillis();
                                    System.out.println("BANNER reading ad: " + ad.getToken() + " " + (end - startRead));

                                    bannerView.setImageBitmap(bannerBmp);
                                    // Swaps the progress bar for the image, matching the cached
                                    // branch of onCreateView.
                                    progressBar.setVisibility(View.GONE);
                                    bannerView.setVisibility(View.VISIBLE);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {

                        }
                    });
        } else {
            // Nothing is requested here; onCreateView shows the cached bitmap.
            Log.d(getClass().getName(), "Ad found in cache: " + ad.getToken());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This local view shadows the field, so the fields are set through this.
        View bannerView = inflater.inflate(R.layout.baner_fragment, container, false);
        this.bannerView = (ImageView) bannerView.findViewById(R.id.banner);
        this.progressBar = (ProgressBar) bannerView.findViewById(R.id.progress_bar);

        if (imageCache.contains(ad.getToken())) {
            this.bannerView.setImageBitmap(imageCache.getBitmap(ad.getToken()));
            progressBar.setVisibility(View.GONE);
            this.bannerView.setVisibility(View.VISIBLE);
        } else {
            // The image stays hidden and the spinner shows until the download callback fills
            // bannerView.
            progressBar.setVisibility(View.VISIBLE);
            this.bannerView.setVisibility(View.GONE);
        }

        Log.d("BannerFragment", ad.getToken());

        return bannerView;
    }
}
