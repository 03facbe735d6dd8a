package com.ixtevex.oper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ImageView;

import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.service.ImageService;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the photo from the "photo" extra in a square frame. Confirming writes its centre square as
 * PNG to the temporary avatar and returns to the settings screen with the photo marked changed.
 */
public class PhotoCropActivity extends ToolbarActivity {

    private Bitmap photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_crop);
        photo = BitmapFactory.decodeFile(getIntent().getStringExtra(Constants.PHOTO));
    }

    @Override
    public void initUI() {
        super.initUI();
        // The frame uses centerCrop, so it previews the same centre square that is saved.
        ((ImageView) findViewById(R.id.photo)).setImageBitmap(photo);

        View confirmButton = findViewById(R.id.confirm_button);
        // A file that is not an image decodes to null and cannot be cropped.
        confirmButton.setEnabled(photo != null);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
    }

    private void crop() {
        int size = Math.min(photo.getWidth(), photo.getHeight());
        Bitmap square = Bitmap.createBitmap(photo, (photo.getWidth() - size) / 2, (photo.getHeight() - size) / 2, size, size);

        String tmpAvatarPath = new ImageService(this, getOperApplication().getAppVersion()).getTmpAvatarPath();
        try {
            FileOutputStream out = new FileOutputStream(tmpAvatarPath);
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            Snackbar.make(findViewById(R.id.screen_layout), e.getMessage(), Snackbar.LENGTH_LONG).show();
            return;
        }
        new ScreenNavigator(this).navigateToSettingScreen(true);
    }
}
