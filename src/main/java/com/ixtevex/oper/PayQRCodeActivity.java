/*
 * Renders a payment token as a QR code and passes the payment's progress from PayQRCodePresenter
 * to the screen. onCreate reads the amount, token and expiry from the intent extras and hands
 * them, with the services, to the presenter. initUI finds the widgets and then starts the
 * presenter, which calls back through the PayQRCodeView methods to draw the code, the amount, the
 * remaining time and the tip dialog. The dialog's two buttons and onDestroy are forwarded to the
 * presenter.
 */
package com.ixtevex.oper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.listener.TipListener;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.PayQRCodePresenter;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.AccountService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.service.TransactionService;
import com.ixtevex.oper.view.PayQRCodeView;

import java.util.Locale;

/**
 * Shows the payment token as a QR code with the amount and the time left until the token expires.
 * Once the payment is approved, the tip dialog leads to the tip screen or back to the main screen.
 */
public class PayQRCodeActivity extends ToolbarActivity implements PayQRCodeView, TipListener {

    /**
     * The requested width and height in pixels. The bitmap takes the matrix's own size, read back
     * after encoding.
     */
    private static final int QR_CODE_SIZE = 512;

    private PayQRCodePresenter payQRCodePresenter;

    private ImageView qrCodeImageView;
    private TextView amountTextView;
    private TextView remainingTimeTextView;
    private View screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_qrcode);

        // Defaults to 0 when the extra is missing. The same value goes to both TransactionService
        // and the presenter.
        int expiresIn = getIntent().getIntExtra(Constants.PAY_EXPIRES_IN, 0);
        String appVersion = getOperApplication().getAppVersion();

        payQRCodePresenter = new PayQRCodePresenter();
        payQRCodePresenter.setPayQRCodeView(this);
        payQRCodePresenter.setUserService(new UserService());
        payQRCodePresenter.setAccountService(new AccountService(appVersion));
        // The transaction is listened for as long as the token lives.
        payQRCodePresenter.setTransactionService(new TransactionService(expiresIn, appVersion));
        payQRCodePresenter.setScreenNavigator(new ScreenNavigator(this));
        payQRCodePresenter.setStringService(new StringService(this));
        // With no extras set, the amount falls back to 0 and the token to null.
        payQRCodePresenter.setAmount(getIntent().getFloatExtra(Constants.PAY_AMOUNT, 0));
        payQRCodePresenter.setToken(getIntent().getStringExtra(Constants.PAY_TOKEN));
        payQRCodePresenter.setExpiresIn(expiresIn);
    }

    @Override
    public void initUI() {
        super.initUI();
        qrCodeImageView = (ImageView) findViewById(R.id.qr_code);
        amountTextView = (TextView) findViewById(R.id.amount);
        remainingTimeTextView = (TextView) findViewById(R.id.remaining_time);
        screen = findViewById(R.id.screen_layout);
        // Called only after every widget, screen included, is assigned, because the view callbacks
        // and showQRCode's error path write to them.
        payQRCodePresenter.onCreate();
    }

    /**
     * Draws the content as a black on white QR code bitmap.
     */
    @Override
    public void showQRCode(String content) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_CODE_SIZE, QR_CODE_SIZE);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // One int per pixel, row by row. In a 512-wide matrix, x=3 and y=2 sit at index
            // 2*512+3 = 1027.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set cells become opaque black and the rest opaque white.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because the array has no padding between rows.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            qrCodeImageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // An encoding failure is shown as a Snackbar, and the image view keeps whatever it
            // showed before.
            showError(e.getMessage());
        }
    }

    /**
     * The amount is in dollars.
     */
    @Override
    public void setAmount(float amount) {
        amountTextView.setText(String.format(Locale.US, "$%.2f", amount));
    }

    @Override
    public void showTipDialog() {
        // The dialog is not cancellable, so back presses and taps outside do not dismiss it, and
        // the user must pick one of the two buttons.
        new AlertDialog.Builder(this)
                .setTitle(R.string.tip_dialog_title)
                .setMessage(R.string.tip_dialog_message)
                .setCancelable(false)
                .setPositiveButton(R.string.tip_dialog_tip, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Routed through onTip, so a tap on the dialog and a TipListener call take
                        // the same path.
                        onTip();
                    }
                })
                .setNegativeButton(R.string.tip_dialog_no_tip, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onCancel();
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        payQRCodePresenter.onDestroy();
    }

    @Override
    public void onTip() {
        payQRCodePresenter.giveTip();
    }

    @Override
    public void onCancel() {
        payQRCodePresenter.onTipCancel();
    }

    @Override
    public void setRemainingTime(String time) {
        // Shown as given, with no formatting here.
        remainingTimeTextView.setText(time);
    }

    @Override
    public void showError(String message) {
        // Relies on initUI having set screen.
        Snackbar.make(screen, message, Snackbar.LENGTH_LONG).show();
    }
}
