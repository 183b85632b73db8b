/*
 * Runs the drawing screen: it hosts a DrawingCanvas whose drawing thread holds the brush, the
 * colors and the bitmaps, and it drives that thread from an overlay menu, several dialogs and a
 * shake gesture. Menu buttons lead to new, save or wallpaper, a background from the gallery, the
 * camera or a color, sharing, zoom presets, undo and redo, brush color and brush style. Pictures
 * chosen in other activities come back through onActivityResult, which turns them by their EXIF
 * orientation and installs them as the canvas background. onPause stores the brush settings in
 * preferences and keeps references to the bitmaps and the paint, and onResume puts them back
 * unless a new background has just been installed. An interstitial ad is loaded after each
 * activity result and each save attempt, and it is shown as soon as it loads.
 */
package com.ixvalio.drawing.sketchpad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garlazo.Brushstyles.ChromeStyle;
import com.garlazo.Brushstyles.CircleStyle;
import com.garlazo.Brushstyles.CircleStyle1;
import com.garlazo.Brushstyles.CircleStyle2;
import com.garlazo.Brushstyles.CrishmasTree;
import com.garlazo.Brushstyles.DashStyle;
import com.garlazo.Brushstyles.EraserStyle;
import com.garlazo.Brushstyles.FurStyle;
import com.garlazo.Brushstyles.GridStyle;
import com.garlazo.Brushstyles.HeartHolo;
import com.garlazo.Brushstyles.LinearGradient;
import com.garlazo.Brushstyles.LinearGradient1;
import com.garlazo.Brushstyles.LinearGradientextra;
import com.garlazo.Brushstyles.LongfurStyle;
import com.garlazo.Brushstyles.NeonStyle1;
import com.garlazo.Brushstyles.NeonWidMirror;
import com.garlazo.Brushstyles.NormalPaint;
import com.garlazo.Brushstyles.PointRibbon;
import com.garlazo.Brushstyles.RectHolo;
import com.garlazo.Brushstyles.RectStyle;
import com.garlazo.Brushstyles.RibbonStyle;
import com.garlazo.Brushstyles.ShadedStyle;
import com.garlazo.Brushstyles.Shader1;
import com.garlazo.Brushstyles.Shader11;
import com.garlazo.Brushstyles.Shader12;
import com.garlazo.Brushstyles.Shader17;
import com.garlazo.Brushstyles.Shader19;
import com.garlazo.Brushstyles.SineWaveStyle;
import com.garlazo.Brushstyles.SketchyStyle;
import com.garlazo.Brushstyles.SlinkyStyle;
import com.garlazo.Brushstyles.SquareStyle;
import com.garlazo.Brushstyles.StarHolo;
import com.garlazo.Brushstyles.TildTriAngleHolo;
import com.garlazo.Brushstyles.TriAngleHolo;
import com.garlazo.Brushstyles.WebStyle;
import com.garlazo.Brushstyles.shader7;
import com.garlazo.Brushstyles.sparkleBrush;
import com.garlazo.advancecolorpicker.ColorPickerDialog;
import com.garlazo.paint.util.AUtils;
import com.garlazo.paint.util.BitmapUtils;
import com.garlazo.paint.util.LoadBitmap;
import com.garlazo.paint.util.PreferenceClass;
import com.garlazo.paint.util.ShakeEventListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Several fields are static, so they are shared by every instance and keep their values for as
 * long as the process lives; onCreate overwrites context, width and height each time an instance
 * is built.
 */
public class Drawing extends Activity {

    /**
     * Publisher name that the back-key dialog's MoreApp button passes to AUtils.moreapps.
     */
    public static final String PUB_NAME = "IXVALIO INC.";
    /**
     * Request codes given to startActivityForResult; onActivityResult switches on them, so the
     * three values must stay distinct.
     */
    private static final int PICK_IMAGE_FROM_GALLERY = 0;
    private static final int PICK_IMAGE_FROM_FACEBOOK = 2;
    private static final int FROM_CAMERA = 1;
    /**
     * Degrees to turn a returned picture. It is reset to 0 at the start of each onActivityResult
     * and is set only from the EXIF orientation tag.
     */
    int rotate = 0;
    /**
     * Set true when the backed-up bitmaps are put back, either in onResume or after a
     * request-code-2 result that was not OK. It is set false before finish in the back-key dialog.
     */
    public static boolean isPause = false;
    /**
     * Set true when a picker or the camera is launched, reset by onPause, and set true again once
     * a returned picture is installed. While it is true, onResume does not restore the backups, so
     * the new background is not covered by the old bitmaps.
     */
    public static boolean fromGallery = false;
    /**
     * Position of the row chosen in brushDialog, which is also the case number in setbrush.
     * onPause saves it as paint_style.
     */
    int paintStyle = 0;
    /**
     * Screen size in pixels, read in onCreate. It is passed to setBackground and sizes the margin
     * of the gallery dialog's cancel button.
     */
    public static int width = 0;
    public static int height = 0;
    public static Context context;
    /**
     * References to the canvas's drawing bitmap and background bitmap, taken by onPause.
     * bgBitmapBackup is also taken just before a picker or the camera starts, so setBackground
     * receives the background that was showing at that moment.
     */
    private Bitmap mBitmapBackup, bgBitmapBackup;
    /**
     * Copy of the brush taken in onPause. When the backups are restored, a new Paint is built from
     * it.
     */
    public Paint mPaintBackup;
    private DrawingCanvas mCanvas;
    /**
     * menuItems is the overlay menu. It is inflated once and is added to or removed from
     * mainParentLayout each time the menu opens or closes.
     */
    RelativeLayout menuItems, mainParentLayout;
    RelativeLayout.LayoutParams menuParams;
    /**
     * True while the overlay menu is attached. It stops MenuDialog from adding menuItems a second
     * time, which addView would reject because the view would already have a parent.
     */
    private boolean isDialogOpen = false;
    /**
     * Brush size shown on the menu's seek bar. It follows the thumb while it moves, and the
     * drawing thread receives it only when the thumb is released.
     */
    private int paintSizeBackup;
    /**
     * True while the new-file dialog is showing, so a shake cannot open a second one.
     */
    private static boolean isNewFileOpen = false;
    private ShakeEventListener mSensorListener;
    private SensorManager mSensorManager;
    /**
     * Absolute path of the last temp file made for the camera; the FROM_CAMERA result decodes the
     * picture from it.
     */
    String forShare;

    /**
     * Created once in initAd. Each requestNewInterstitial loads it again, and its listener shows
     * it when the load finishes.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Starts an ad load on mInterstitialAd, so initAd must have run first; the AdListener set
     * there shows the ad when it arrives.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    private void initAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.INTERESTIAL_AD_UNIT_ID));
        // onAdLoaded fires after each successful load, so every successful requestNewInterstitial
        // ends with the ad on screen.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd != null)
                    mInterstitialAd.show();
            }
        });
    }

    /**
     * Builds the screen in a fixed order. The window flag and the content view come before any
     * findViewById, and the ad is created before any activity result or save can request one.
     * PreferenceClass is constructed with this activity before onResume reads preferences through
     * its static methods.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.glow_draw_activity);
        initAd();
        context = this;
        new PreferenceClass(this);
        mainParentLayout = (RelativeLayout) findViewById(R.id.main_parent_layout);

        // The screen size is read in pixels. ConstantUtils keeps a copy, which the brush dialogs
        // use to size their windows.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
        ConstantUtils.device_width = displayMetrics.widthPixels;
        ConstantUtils.device_height = displayMetrics.heightPixels;

        mCanvas = (DrawingCanvas) findViewById(R.id.canvas);
        // Starting value for the menu's size seek bar; MenuDialog reads the live size again each
        // time it opens.
        paintSizeBackup = mCanvas.getThread().mBrushSize;

        //start listener for shaking
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // The listener is only created here. onResume registers it for the accelerometer and
        // onPause unregisters it, so shakes count only while the screen is in front.
        mSensorListener = new ShakeEventListener();
        mSensorListener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {

            public void onShake() {
                // A shake opens the new-file dialog only when the shake-to-erase setting is on and
                // that dialog is not already showing; the 100 ms vibration confirms that the shake
                // was taken.
                if (ConstantUtils.SHAKE_TO_ERASE && !isNewFileOpen) {
                    Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    v.vibrate(100);
                    newFileDialog();
                }
            }
        });

        findViewById(R.id.menu_icon).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isDialogOpen) {  // check if menu is open
                    // The flag is set before MenuDialog adds the view, so a second tap cannot add
                    // it twice. removeView clears the flag and shows the icon again.
                    isDialogOpen = true;
                    mCanvas.mode = DrawingCanvas.RESET; // reset canvas mode
                    MenuDialog();
                    findViewById(R.id.menu_icon).setVisibility(View.GONE);
                }
            }
        });

        inflateItems();
    }

    /**
     * Starts one shared scale animation on all eleven menu buttons at the same moment. MenuDialog
     * calls this last, after the menu has been attached.
     */
    private void callAnimation() {
        // Animations
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.scaleanimation);
        menuItems.findViewById(R.id.newfilebtn).startAnimation(anim);
        menuItems.findViewById(R.id.savebtn).startAnimation(anim);
        menuItems.findViewById(R.id.gallerybtn).startAnimation(anim);
        menuItems.findViewById(R.id.sharebtn).startAnimation(anim);
        menuItems.findViewById(R.id.settingbtn).startAnimation(anim);
        menuItems.findViewById(R.id.fitbtn).startAnimation(anim);
        menuItems.findViewById(R.id.fullbtn).startAnimation(anim);
        menuItems.findViewById(R.id.undobtn).startAnimation(anim);
        menuItems.findViewById(R.id.redobtn).startAnimation(anim);
        menuItems.findViewById(R.id.colorbtn).startAnimation(anim);
        menuItems.findViewById(R.id.brushbtn).startAnimation(anim);
    }

    /**
     * Inflates the menu once without attaching it. Passing mainParentLayout as the parent makes
     * the inflater give the root RelativeLayout.LayoutParams built from the layout XML. The cast
     * relies on this, and MenuDialog reuses those params for addView.
     */
    public void inflateItems() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        menuItems = (RelativeLayout) inflater.inflate(R.layout.menu_dailog, mainParentLayout, false);
        menuParams = (RelativeLayout.LayoutParams) menuItems.getLayoutParams();
    }

    /**
     * To clear canvas
     */
    private void clear() {
        // Pan and zoom are reset to the unscaled origin before the bitmap is wiped. changed(false)
        // marks the canvas as unchanged, so the back key then offers the plain exit dialog instead
        // of the unsaved-painting warning.
        DrawingCanvas.mPosX = 0;
        DrawingCanvas.mPosY = 0;
        DrawingCanvas.mScaleFactor = 1.0f;
        mCanvas.getThread().clearBitmap();
        mCanvas.changed(false);
    }

    /**
     * to pick a canvas background
     */
    public void GalleryDialog() {
        // Offers three background sources. The dialog is not cancelable, so it closes only through
        // one of its four buttons.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setContentView(R.layout.gallery_dialog);
        dialog.setTitle("Background");
        dialog.setCancelable(false);

        Button galleryImage = (Button) dialog.findViewById(R.id.pickfromgallery);
        Button cameraImage = (Button) dialog.findViewById(R.id.pickfromcamera);
        Button color_layout = (Button) dialog.findViewById(R.id.fillfromgallery);
        Button cancel = (Button) dialog.findViewById(R.id.gallery_dialog_cancel);

        /* relative layout params */
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) cancel.getLayoutParams();
        // The top margin is 4% of the screen height, cut down to whole pixels: a 1920-pixel screen
        // gives 76.8, which becomes 76.
        param.setMargins(0, (int) (height * 0.04f), 0, 0);
        cancel.setLayoutParams(param);

        galleryImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // The drawing thread is frozen and the current background is kept before the
                // picker starts. onActivityResult hands bgBitmapBackup to setBackground along with
                // the new picture.
                mCanvas.getThread().freeze();
                // onPause resets this flag while the picker is in front; onActivityResult sets it
                // again only when a picture actually arrives.
                fromGallery = true;
                bgBitmapBackup = mCanvas.getThread().bgBitmap;
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE_FROM_GALLERY);
            }
        });

        cameraImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                mCanvas.getThread().freeze();
                fromGallery = true;
                bgBitmapBackup = mCanvas.getThread().bgBitmap;
                // pickFromCamera makes the target file before it starts the camera, and starts
                // nothing if the file cannot be made or storage is not mounted.
                pickFromCamera();
            }
        });

        color_layout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();
                // The picker starts from the current background color.
                final ColorPickerDialog colorDialog = new ColorPickerDialog(Drawing.context, mCanvas.getThread().mCanvasBgColor, false);
                colorDialog.setAlphaSliderVisible(true);
                colorDialog.setButton("Ok", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // Ok stores the chosen color as the background color and clears the
                        // gallery flag in DrawingThread. It then fills every pixel of the drawing
                        // bitmap with that color, which covers the strokes already drawn.
                        mCanvas.getThread().mCanvasBgColor = colorDialog.getColor();
                        mCanvas.getThread().setFrontPaint();
                        DrawingThread.isFromGallery = false;
                        mCanvas.getThread().mBitmap.eraseColor(colorDialog.getColor());
                    }
                });
                colorDialog.setButton2("Cancel", new DialogInterface.OnClickListener() {

                    // Cancel leaves the color and the bitmap as they were.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                colorDialog.show();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.icon);
    }

    /**
     * Create a temp file for the camera image
     */
    @SuppressLint("SimpleDateFormat")
    private File createImageFile() throws IOException {

        // Files go in a DrawingPadHD folder at the root of external storage. mkdirs returns false
        // when the folder already exists, and that result is not checked.
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/DrawingPadHD");
        myDir.mkdirs();

        // The pattern gives fifteen characters, date then time. createTempFile adds its own unique
        // digits between the prefix and .jpg, so two pictures taken in the same second still get
        // different names.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File image = File.createTempFile(
                "drawingpad" + timeStamp + "_",  /* prefix */
                ".jpg",         /* suffix */
                myDir      /* directory */
        );

        // The camera result is read from this path rather than from the returned Intent.
        forShare = image.getAbsolutePath();
        return image;
    }

    private void pickFromCamera() {
        // If createImageFile fails, file stays null and the camera is not started.
        File file = null;
        try {
            file = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (isStorageAvailable() && file != null) {
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(i, FROM_CAMERA);
        }
    }

    /**
     * Returns true only for MEDIA_MOUNTED. A read-only card and every other state show a toast and
     * return false.
     */
    private boolean isStorageAvailable() {
        boolean isAvailble = false;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            isAvailble = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            Toast.makeText(Drawing.this, "sd card is not writeable", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(Drawing.this, "SD is not available..!!", Toast.LENGTH_SHORT).show();
        }
        return isAvailble;
    }

    /**
     * Handles all three request codes. For each picture the steps are the same: decode it, read
     * its EXIF orientation, turn it, make a mutable ARGB_8888 copy, set both gallery flags and
     * install it with setBackground. When the screen comes back from a picker, this runs before
     * onResume, so setting fromGallery here keeps onResume from putting the old bitmaps back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An ad load is requested for every result, including cancelled ones.
        requestNewInterstitial();
        rotate = 0;
        switch (requestCode) {
            case PICK_IMAGE_FROM_GALLERY:
                if (requestCode == PICK_IMAGE_FROM_GALLERY && null != data) {
                    try {
                        //from gallery
                        Uri selectedImage = data.getData();
                        // The MediaStore DATA column gives the file path on disk, which both
                        // LoadBitmap and ExifInterface take.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Log.d("data", filePathColumn[0]);
                        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        // An empty cursor or a missing column gives no path, which fails below
                        // with the NullPointerException that the catch reports.
                        String picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                        cursor.close();
                        Bitmap bitmap = LoadBitmap.customDecodeFile(picturePath, 200, 250);
                        ExifInterface exifInterface = null;
                        try {
                            // If the EXIF data cannot be read, exifInterface stays null, and the
                            // call on it below ends in the NullPointerException catch.
                            exifInterface = new ExifInterface(picturePath);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // rotate starts from 0 for each result and is only assigned for 90, 180
                        // and 270, so an image with normal orientation is not turned.
                        switch (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                rotate = 90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                rotate = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                rotate = 270;
                                break;
                        }
                        // The matrix turns the picture by rotate degrees. For 90 and 270
                        // createBitmap swaps width and height, so 200×150 becomes 150×200; for 0
                        // the pixels stay as they were.
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotate);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        // copy with true gives a mutable bitmap in ARGB_8888, whatever config the
                        // decode produced.
                        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        // Both flags are set: fromGallery for this activity's onResume, and
                        // DrawingThread.isFromGallery for the drawing thread.
                        fromGallery = true;
                        DrawingThread.isFromGallery = true;
                        // bgBitmapBackup is the background that was taken when the picker was
                        // launched.
                        mCanvas.setBackground(bitmap, bgBitmapBackup, width, height);
                    } catch (NullPointerException e) {
                        Toast.makeText(context, "Error!!..please try to another", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // A null Intent, as when the user backs out of the picker, reaches this toast.
                    Toast.makeText(context, "This image does'nt exist in gallery!!..please try to another", Toast.LENGTH_LONG).show();
                }
                break;

            case FROM_CAMERA:
                // forShare holds the path of the temp file created in createImageFile, and the
                // camera wrote its picture there through EXTRA_OUTPUT. A cancelled capture leaves
                // that file empty, so only a RESULT_OK is decoded.
                if (resultCode != RESULT_OK) break;
                Bitmap bitmap = LoadBitmap.customDecodeFile(forShare, 200, 250);
                // A camera that wrote no picture there leaves the drawing as it was, too.
                if (bitmap == null) break;
                ExifInterface exifInterface1 = null;
                try {
                    exifInterface1 = new ExifInterface(forShare);
                } catch (IOException e) {
                    // The picture cannot be read, so the drawing stays as it was.
                    e.printStackTrace();
                    break;
                }

                switch (exifInterface1.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotate = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotate = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotate = 270;
                        break;
                }
                Matrix matrix1 = new Matrix();
                matrix1.postRotate(rotate);

                // Same rotation and mutable copy as for a gallery picture.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix1, true);
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                fromGallery = true;
                DrawingThread.isFromGallery = true;
                mCanvas.setBackground(bitmap, bgBitmapBackup, width, height);
                break;

            case PICK_IMAGE_FROM_FACEBOOK:
                // The picture path comes back as the fbpath extra of an OK result; a null path
                // leaves the drawing as it was.
                if (resultCode == RESULT_OK) {
                    //from facebook
                    String fbPath = data.getExtras().getString("fbpath");
                    if (fbPath != null) {
                        Bitmap bitmap12 = LoadBitmap.customDecodeFile(fbPath, 200, 250);
                        ExifInterface exifInterface12 = null;
                        try {
                            exifInterface12 = new ExifInterface(fbPath);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        switch (exifInterface12.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                rotate = 90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                rotate = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                rotate = 270;
                                break;
                        }
                        Matrix matrix12 = new Matrix();
                        matrix12.postRotate(rotate);

                        bitmap12 = Bitmap.createBitmap(bitmap12, 0, 0, bitmap12.getWidth(), bitmap12.getHeight(), matrix12, true);
                        bitmap12 = bitmap12.copy(Bitmap.Config.ARGB_8888, true);

                        Log.e("yes", "getimages");
                        fromGallery = true;
                        DrawingThread.isFromGallery = true;
                        mCanvas.setBackground(bitmap12, bgBitmapBackup, width, height);
                    }
                } else {
                    // Any other result puts back the paint copy and the bitmap references saved in
                    // onPause, as onResume does, but only when both bitmaps were saved.
                    Log.e("no", "getimages");
                    if (mBitmapBackup != null && bgBitmapBackup != null) {
                        isPause = true;
                        mCanvas.getThread().mBrush = new Paint(mPaintBackup);
                        mCanvas.mBitmap = mBitmapBackup;
                        mCanvas.getThread().bgBitmap = bgBitmapBackup;
                    }
                }
                break;
        }
    }

    /**
     * to fit canvas to screen width
     */
    private void fitToWidth() {
        // Returns the view to no pan and scale 1, with the scale pivot at the origin.
        DrawingCanvas.mPosX = 0.0f;
        DrawingCanvas.mPosY = 0.0f;
        DrawingCanvas.scalePointX = 0.0f;
        DrawingCanvas.scalePointY = 0.0f;
        DrawingCanvas.mScaleFactor = 1.0f;
    }

    /**
     * to fit canvas to screen
     */
    private void fitToscreen() {
        // Zooms to twice the size around the canvas center. The integer division drops a half
        // pixel: a 1080×1920 canvas pivots at 540, 960, and a width of 1081 also gives 540.
        DrawingCanvas.mPosX = 0.0f;
        DrawingCanvas.mPosY = 0.0f;
        DrawingCanvas.scalePointX = mCanvas.getWidth() / 2;
        DrawingCanvas.scalePointY = mCanvas.getHeight() / 2;
        DrawingCanvas.mScaleFactor = 2.0f;
    }

    /**
     * Saves the thread's bitmap as a PNG under the app's folder name. DrawingCanvas.isSave is set
     * true after a save, so a second tap only shows a toast until that flag is cleared. Any
     * exception during saving ends in the toast about space. An ad load is requested on every
     * attempt.
     */
    private void saveClicked() {
        requestNewInterstitial();
        try {
            if (!DrawingCanvas.isSave) {
                BitmapUtils.saveBitmap(mCanvas.getThread().getBitmap(), getString(R.string.foldername),
                        "sketch_painting", this, ConstantUtils.SAVE_FORMAT, Bitmap.CompressFormat.PNG, context,
                        ConstantUtils.SAVING_QUALITY);
                DrawingCanvas.isSave = true;
            } else {
                Toast.makeText(context, "painting is saved already..", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, "Sorry..error during saving image..please ensure space is availbale", Toast.LENGTH_SHORT).show();
        }
    }

    private void newFileDialog() {
        // The flag is set before the dialog is built, so a shake during construction cannot open a
        // second dialog. The dialog is non-cancelable, so it closes only through its buttons,
        // which clear the flag.
        isNewFileOpen = true;
        AlertDialog.Builder newfileDialog = new AlertDialog.Builder(this);
        newfileDialog.setTitle("Drawing Pad");
        newfileDialog.setMessage("Save or create a new Painting..? ");
        newfileDialog.setCancelable(false);
        newfileDialog.setIcon(R.drawable.icon);

        // Save writes the painting and keeps it on the canvas; New clears it. Both close the
        // overlay menu only when it is open, because a shake can open this dialog while the menu
        // is closed.
        newfileDialog.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                saveClicked();
                isNewFileOpen = false;
                if (DrawingCanvas.isDialogOpen) {
                    removeView();
                }
            }
        });
        newfileDialog.setNeutralButton("New", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                isNewFileOpen = false;
                clear();
                dialog.dismiss();
                if (DrawingCanvas.isDialogOpen) {
                    removeView();
                }
            }
        });
        newfileDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Cancel leaves the menu and the painting as they are.
                isNewFileOpen = false;
                dialog.cancel();
            }
        });
        newfileDialog.show();
    }

    /**
     * Reverses MenuDialog: it detaches the menu, clears both open flags and shows the menu icon
     * again. Removing a view the layout does not hold leaves the layout unchanged, so a call while
     * the menu is closed only resets the flags and the icon.
     */
    private void removeView() {
        mainParentLayout.removeView(menuItems);
        isDialogOpen = false;
        DrawingCanvas.isDialogOpen = false;
        findViewById(R.id.menu_icon).setVisibility(View.VISIBLE);
    }

    /**
     * to set wallpaper
     */
    private void setWallPaper() {
        // Reached from the menu's save button. This dialog is cancelable, so closing it without a
        // button leaves the menu open; each of its three buttons closes the menu.
        AlertDialog.Builder newfileDialog = new AlertDialog.Builder(this);
        newfileDialog.setTitle("Drawing Pad");
        newfileDialog.setMessage("Save or Set as WallPaper..? ");
        newfileDialog.setIcon(R.drawable.icon);

        newfileDialog.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                saveClicked();
                removeView();
            }
        });
        newfileDialog.setNeutralButton("Set", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Set hands the current drawing bitmap to the system wallpaper. If that fails, a
                // toast is shown and the menu still closes.
                WallpaperManager myWallpaperManager = WallpaperManager.getInstance(context);
                try {
                    myWallpaperManager.setBitmap(mCanvas.getThread().getBitmap());
                    Toast.makeText(context, "image seted as wallpaper", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(context, "fail to  set wallpaper", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                removeView();
            }
        });
        newfileDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                removeView();
            }
        });
        newfileDialog.show();
    }

    /**
     * To handle back button
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with the menu open only closes the menu and returns false without calling super.
        // Otherwise back opens a confirmation dialog in every case, and isChanged decides which of
        // the two dialogs appears.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isDialogOpen) {
                removeView();
                return result;
            } else {
                if (mCanvas.isChanged()) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    alertDialog.setTitle("Alert!!");
                    alertDialog.setMessage("Painting is not saved..Do you want to go to start menu?? ");
                    alertDialog.setIcon(R.drawable.icon);
                    alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Yes stops the canvas with setup(false), freezes the drawing thread
                            // and clears isPause before finish.
                            mCanvas.setup(false);
                            mCanvas.getThread().freeze();
                            isPause = false;
                            finish();
                            dialog.dismiss();
                        }
                    });

                    alertDialog.setNeutralButton("MoreApp", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // MoreApp stops the canvas and calls AUtils.moreapps with PUB_NAME,
                            // without finishing this screen.
                            mCanvas.setup(false);
                            AUtils.moreapps(Drawing.this, PUB_NAME);
                        }
                    });
                    alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    alertDialog.show();
                } else {
                    // For a saved painting the drawing thread is frozen only after Yes, as above.
                    final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                    alertDialog.setTitle("Do you want to go to start menu?");
                    alertDialog.setButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            mCanvas.setup(false);
                            mCanvas.getThread().freeze();
                            isPause = false;
                            finish();
                        }
                    });
                    alertDialog.setButton2("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.cancel();
                        }
                    });
                    alertDialog.show();
                }
                // The key is consumed, so the screen closes only through the dialog's answer.
                return true;
            }
        }
        // Keys other than back go to the default handling.
        result = super.onKeyDown(keyCode, event);
        return result;
    }

    /**
     * To set brush color
     */
    private void showBrushColor() {

        // The picker starts from the current brush color.
        final ColorPickerDialog colorDialog = new ColorPickerDialog(Drawing.context, mCanvas.getThread().paint_color, true);
        colorDialog.setAlphaSliderVisible(true);
        colorDialog.setButton("Ok", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // Ok stores the color, rebuilds the front paint so the next stroke uses it, and
                // closes the menu.
                mCanvas.getThread().paint_color = colorDialog.getColor();
                mCanvas.getThread().setFrontPaint();
                removeView();
            }
        });

        colorDialog.setButton3("Effects", new DialogInterface.OnClickListener() {
            // Effects keeps the chosen color without rebuilding the paint and opens the style
            // dialog. Every choice there opens a fresh color picker, so the color reaches the
            // paint when Ok is pressed in that picker. Effects also marks this picker
            // non-cancelable.
            public void onClick(DialogInterface dialog, int which) {
                colorDialog.setCancelable(false);
                mCanvas.getThread().paint_color = colorDialog.getColor();
                showBrushType();
            }
        });

        colorDialog.setButton2("Cancel", new DialogInterface.OnClickListener() {

            // Cancel discards the color and closes the menu.
            public void onClick(DialogInterface dialog, int which) {
                removeView();
            }
        });

        colorDialog.show();
    }

    /**
     * to set brush type
     */
    public void showBrushType() {
        // Lists three brush types and saves the choice as the brush_type preference. The saved
        // type gets a border, and a stored value other than 0, 1 or 2 highlights none. The window
        // is a square as wide as the screen, and the first button is 70% of that width: 1080 gives
        // 756.
        final Dialog dialog = new Dialog(context);
        dialog.setTitle("Choose a style");
        dialog.getWindow().setLayout(ConstantUtils.device_width, ConstantUtils.device_width);
        dialog.setContentView(R.layout.brush_type_dialog);
        final Button normal = (Button) dialog.findViewById(R.id.normal);
        /* scale button width to the device width */
        normal.getLayoutParams().width = Math.round(ConstantUtils.device_width * 0.7f);
        final Button blur = (Button) dialog.findViewById(R.id.blur);
        final Button emboss = (Button) dialog.findViewById(R.id.emboss);
        switch (PreferenceClass.getPreferenceInt("brush_type", 0)) {
            case 0:
                normal.setBackgroundResource(R.drawable.button_border);
                break;
            case 1:
                blur.setBackgroundResource(R.drawable.button_border);
                break;
            case 2:
                emboss.setBackgroundResource(R.drawable.button_border);
                break;
        }
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.scaleanimation);
        // Each button saves its index, sets the scale animation, opens a new color picker and then
        // dismisses this dialog.
        normal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PreferenceClass.editPreferenceInt("brush_type", 0);
                normal.setAnimation(animation);
                showBrushColor();
                dialog.dismiss();
            }
        });
        blur.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PreferenceClass.editPreferenceInt("brush_type", 1);
                blur.setAnimation(animation);
                showBrushColor();
                dialog.dismiss();
            }
        });
        emboss.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PreferenceClass.editPreferenceInt("brush_type", 2);
                emboss.setAnimation(animation);
                showBrushColor();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * To set brush style
     */
    private void setbrush(int pos) {
        // Installs the style for a brushDialog row. Every case except 0 also sets a default brush
        // size for its style; for example, row 12 picks SineWaveStyle at size 10. Each case calls
        // setFrontPaint so the paint matches the new style. The eraser keeps the current size and
        // shows a toast. A position outside 0 to 36 changes nothing.
        switch (pos) {
            case 0:
                mCanvas.getThread().mStyle = new EraserStyle();
                mCanvas.getThread().setFrontPaint();
                Toast.makeText(context, "eraser selected", Toast.LENGTH_LONG).show();
                break;
            case 1:
                mCanvas.getThread().mBrushSize = 1;
                mCanvas.getThread().mStyle = new ChromeStyle();
                mCanvas.getThread().setFrontPaint();
                break;
            case 2:
                mCanvas.getThread().mBrushSize = 1;
                mCanvas.getThread().mStyle = new CircleStyle();
                mCanvas.getThread().setFrontPaint();
                break;
            case 3:
                mCanvas.getThread().mBrushSize = 1;
                mCanvas.getThread().mStyle = new DashStyle();
                mCanvas.getThread().setFrontPaint();
                break;
            case 4:
                mCanvas.getThread().mBrushSize = 1;
                mCanvas.getThread().mStyle = new FurStyle();
                mCanvas.getThread().setFrontPaint();
                break;
            case 5:
                mCanvas.getThread().mBrushSize = 1;
                mCanvas.getThread().mStyle = new GridStyle();
                mCanvas.getThread().setFrontPaint();
                break;
            case 6:
                mCanvas.getThread().mBrushSize = 4;
                mCanvas.getThread().mStyle = new HeartHolo();
                mCanvas.getThread().setFrontPaint();
                break;

            case 7:
                mCanvas.getThread().mBrushSize = 1;
                mCanvas.getThread().mStyle = new LongfurStyle();
                mCanvas.getThread().setFrontPaint();
                break;
            case 8:
                mCanvas.getThread().mBrushSize = 5;
                mCanvas.getThread().mStyle = new RectHolo();
                mCanvas.getThread().setFrontPaint();
                break;
            case 9:
                mCanvas.getThread().mBrushSize = 1;
                mCanvas.getThread().mStyle = new RectStyle();
                mCanvas.getThread().setFrontPaint();
                break;
            case 10:
                mCanvas.getThread().mBrushSize = 1;
                mCanvas.getThread().mStyle = new RibbonStyle();
                mCanvas.getThread().setFrontPaint();
                break;
            case 11:
                mCanvas.getThread().mBrushSize = 3;
                mCanvas.getThread().mStyle = new ShadedStyle();
                mCanvas.getThread().setFrontPaint();
                break;
            case 12:
                mCanvas.getThread().mBrushSize = 10;
                mCanvas.getThread().mStyle = new SineWaveStyle();
                mCanvas.getThread().setFrontPaint();
                break;
            case 13:
                mCanvas.getThread().mBrushSize = 1;
                mCanvas.getThread().mStyle = new SketchyStyle();
                mCanvas.getThread().setFrontPaint();
                break;
            case 14:
                mCanvas.getThread().mBrushSize = 1;
                mCanvas.getThread().mStyle = new SlinkyStyle();
                mCanvas.getThread().setFrontPaint();
                break;
            case 15:
                mCanvas.getThread().mBrushSize = 1;
                mCanvas.getThread().mStyle = new SquareStyle();
                mCanvas.getThread().setFrontPaint();
                break;
            case 16:
                mCanvas.getThread().mBrushSize = 10;
                mCanvas.getThread().mStyle = new StarHolo();
                mCanvas.getThread().setFrontPaint();
                break;
            case 17:
                mCanvas.getThread().mBrushSize = 10;
                mCanvas.getThread().mStyle = new TildTriAngleHolo();
                mCanvas.getThread().setFrontPaint();
                break;
            case 18:
                mCanvas.getThread().mBrushSize = 10;
                mCanvas.getThread().mStyle = new TriAngleHolo();
                mCanvas.getThread().setFrontPaint();
                break;
            case 19:
                mCanvas.getThread().mBrushSize = 1;
                mCanvas.getThread().mStyle = new WebStyle();
                mCanvas.getThread().setFrontPaint();
                break;

            case 20:
                mCanvas.getThread().mBrushSize = 2;
                mCanvas.getThread().mStyle = new NormalPaint();
                mCanvas.getThread().setFrontPaint();
                break;
            case 21:
                mCanvas.getThread().mBrushSize = 5;
                mCanvas.getThread().mStyle = new LinearGradient();
                mCanvas.getThread().setFrontPaint();
                break;
            case 22:
                mCanvas.getThread().mBrushSize = 8;
                mCanvas.getThread().mStyle = new LinearGradient1();
                mCanvas.getThread().setFrontPaint();
                break;
            case 23:
                mCanvas.getThread().mBrushSize = 2;
                mCanvas.getThread().mStyle = new CircleStyle1();
                mCanvas.getThread().setFrontPaint();
                break;
            case 24:
                mCanvas.getThread().mBrushSize = 2;
                mCanvas.getThread().mStyle = new CircleStyle2();
                mCanvas.getThread().setFrontPaint();
                break;
            case 25:
                mCanvas.getThread().mBrushSize = 8;
                mCanvas.getThread().mStyle = new CrishmasTree();
                mCanvas.getThread().setFrontPaint();
                break;
            case 26:
                mCanvas.getThread().mBrushSize = 6;
                mCanvas.getThread().mStyle = new LinearGradientextra();
                mCanvas.getThread().setFrontPaint();
                break;
            case 27:
                mCanvas.getThread().mBrushSize = 8;
                mCanvas.getThread().mStyle = new NeonWidMirror();
                mCanvas.getThread().setFrontPaint();
                break;
            case 28:
                mCanvas.getThread().mBrushSize = 2;
                mCanvas.getThread().mStyle = new PointRibbon();
                mCanvas.getThread().setFrontPaint();
                break;
            case 29:
                mCanvas.getThread().mBrushSize = 8;
                mCanvas.getThread().mStyle = new NeonStyle1();
                mCanvas.getThread().setFrontPaint();
                break;
            case 30:
                mCanvas.getThread().mBrushSize = 10;
                mCanvas.getThread().mStyle = new sparkleBrush();
                mCanvas.getThread().setFrontPaint();
                break;
            case 31:
                mCanvas.getThread().mBrushSize = 10;
                mCanvas.getThread().mStyle = new Shader1();
                mCanvas.getThread().setFrontPaint();
                break;
            case 32:
                mCanvas.getThread().mBrushSize = 10;
                mCanvas.getThread().mStyle = new shader7();
                mCanvas.getThread().setFrontPaint();
                break;
            case 33:
                mCanvas.getThread().mBrushSize = 10;
                mCanvas.getThread().mStyle = new Shader11();
                mCanvas.getThread().setFrontPaint();
                break;

            case 34:
                mCanvas.getThread().mBrushSize = 10;
                mCanvas.getThread().mStyle = new Shader12();
                mCanvas.getThread().setFrontPaint();
                break;
            case 35:
                mCanvas.getThread().mBrushSize = 10;
                mCanvas.getThread().mStyle = new Shader17();
                mCanvas.getThread().setFrontPaint();
                break;
            case 36:
                mCanvas.getThread().mBrushSize = 10;
                mCanvas.getThread().mStyle = new Shader19();
                mCanvas.getThread().setFrontPaint();
                break;
        }
    }

    /**
     * To get brush type list
     */
    public void brushDialog() {

        // The 37 names are in the same order as cases 0 to 36 of setbrush, because the clicked row
        // position is passed there directly; adding or moving a name needs the same change in
        // setbrush.
        String brushType[] = {"Eraser", "Chrome", "Circle", "Dash", "Fur", "Grid", "Heart", "LongFur", "RectHolo",
                "Rect Brush", "Ribbon", "Shaded", "Wave", "Sketch",
                "Slinky", "Square", "StarHolo", "Tild Triangle", "Triangle", "Web Brush", "Normal Paint",
                "Linear Gradient", "Linear Gradient1", "Dotted Circle", "Circle Chain",
                "Crismas Tree", "Linear Gradient2", "Mirror Neon", "Point Ribbon", "Neon Brush", "Sparkle brush",
                "shader1", "shader2", "shader3", "shader4", "shader5", "shader6"};
        final Dialog dialog = new Dialog(context);
        dialog.setTitle("Select Brush");
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setContentView(R.layout.brush_list);
        // The window is as wide as the screen and 1.2 times that tall: 1080 gives 1080 by 1296.
        dialog.getWindow().setLayout(ConstantUtils.device_width, Math.round(ConstantUtils.device_width * 1.2f));
        // Rows fade in over 50 ms while sliding down over 200 ms from one row height above their
        // place. The controller offsets each row's start by half the animation's duration.
        AnimationSet set = new AnimationSet(true);

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(50);
        set.addAnimation(animation);

        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(200);
        set.addAnimation(animation);

        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        ListView listview = (ListView) dialog.findViewById(R.id.brush_list);
        listview.setLayoutAnimation(controller);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, brushType);
        listview.setAdapter(adapter);
        listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The row of the last chosen style is checked when the list opens.
        listview.setItemChecked(paintStyle, true);
        listview.setDivider(new ColorDrawable(0xff333333));
        listview.setDividerHeight(1);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                // Choosing a row closes the list, remembers the position for the next opening and
                // for onPause, and applies the brush.
                dialog.dismiss();
                paintStyle = pos;
                setbrush(pos);
            }
        });
        dialog.show();
        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.icon);

    }

    /**
     * To show menu options
     */
    public void MenuDialog() {
        // Attaches the menu overlay with the layout params from inflateItems and points every
        // button at dialogListener. The listeners are set again on each opening, which only
        // replaces each one with the same listener.
        DrawingCanvas.isDialogOpen = true;
        mainParentLayout.addView(menuItems, menuParams);
        menuItems.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        menuItems.findViewById(R.id.newfilebtn).setOnClickListener(dialogListener);
        menuItems.findViewById(R.id.savebtn).setOnClickListener(dialogListener);
        menuItems.findViewById(R.id.gallerybtn).setOnClickListener(dialogListener);
        menuItems.findViewById(R.id.sharebtn).setOnClickListener(dialogListener);
        menuItems.findViewById(R.id.settingbtn).setOnClickListener(dialogListener);
        menuItems.findViewById(R.id.fitbtn).setOnClickListener(dialogListener);
        menuItems.findViewById(R.id.fullbtn).setOnClickListener(dialogListener);
        menuItems.findViewById(R.id.undobtn).setOnClickListener(dialogListener);
        menuItems.findViewById(R.id.redobtn).setOnClickListener(dialogListener);
        menuItems.findViewById(R.id.colorbtn).setOnClickListener(dialogListener);
        menuItems.findViewById(R.id.brushbtn).setOnClickListener(dialogListener);


        // The progress is set once here, while the bar still has its default max; it is set again
        // below, after the max becomes 50.
        final SeekBar seekSize = (SeekBar) menuItems.findViewById(R.id.brush_size_seek);
        final TextView size_txt = (TextView) menuItems.findViewById(R.id.brush_size_txtvw);
        size_txt.setText("Size:" + paintSizeBackup);
        seekSize.setProgress(paintSizeBackup);

        // Moving the thumb only updates the label and paintSizeBackup. Releasing it writes that
        // size to the thread and rebuilds the paint: dragging to 12 and letting go gives a brush
        // of size 12. Progress 0 is ignored, so dragging to 0 keeps the last non-zero size.
        seekSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
                mCanvas.getThread().mBrushSize = paintSizeBackup;
                mCanvas.getThread().setFrontPaint();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean arg2) {

                if (progressValue != 0) {
                    size_txt.setText("Size:" + progressValue);
                    paintSizeBackup = progressValue;
                }
            }
        });
        // paintSizeBackup is refreshed from the thread after the listener is set, so the final
        // setProgress also updates the label through onProgressChanged when the value changes.
        paintSizeBackup = mCanvas.getThread().mBrushSize;
        seekSize.setMax(50);
        seekSize.setProgress(paintSizeBackup);

        callAnimation();
    }

    /**
     * One listener serves every menu button and switches on the clicked view's id. Gallery and
     * brush close the menu right after their dialog opens; new, save and color leave closing to
     * their dialogs; settings, share, fit, full, undo and redo keep the menu open.
     */
    View.OnClickListener dialogListener = new View.OnClickListener() {
        public void onClick(View v) {
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.scaleanimation);
            v.startAnimation(anim);
            switch (v.getId()) {
                case R.id.settingbtn:
                    Intent intent = new Intent(Drawing.this, Preferences.class);
                    startActivity(intent);
                    break;
                case R.id.newfilebtn:
                    newFileDialog();
                    break;
                case R.id.savebtn:
                    // The save button opens the save-or-wallpaper dialog.
                    setWallPaper();
                    break;
                case R.id.gallerybtn:
                    GalleryDialog();
                    removeView();
                    break;
                case R.id.sharebtn:
                    try {
                        // Share saves a PNG in the share format and passes what saveBitmap returns
                        // to shareImage. It neither checks nor sets DrawingCanvas.isSave.
                        BitmapUtils.shareImage(BitmapUtils.saveBitmap(mCanvas.getThread().getBitmap(), getString(R.string.foldername),
                                "sketch_painting", Drawing.this, ConstantUtils.SHARE_FORMAT, Bitmap.CompressFormat.PNG, context,
                                ConstantUtils.SAVING_QUALITY), Drawing.this, context);
                    } catch (Exception e) {
                        Toast.makeText(context, "Sorry..error during saving image..please ensure space is availbale", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.fitbtn:
                    fitToWidth();
                    break;
                case R.id.fullbtn:
                    fitToscreen();
                    break;
                case R.id.colorbtn:
                    showBrushColor();
                    break;
                case R.id.brushbtn:
                    brushDialog();
                    removeView();
                    break;
                case R.id.undobtn:
                    mCanvas.undo();
                    break;
                case R.id.redobtn:
                    mCanvas.redo();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Activity lifecycle
     */
    protected void onPause() {
        // Stops shake detection and stores the brush color, brush size, background color and style
        // index in preferences. It also keeps a copy of the brush and references to both bitmaps
        // for onResume.
        mSensorManager.unregisterListener(mSensorListener);
        PreferenceClass.editPreferenceInt("paint_color", mCanvas.getThread().paint_color);
        PreferenceClass.editPreferenceInt("paint_size", mCanvas.getThread().mBrushSize);
        PreferenceClass.editPreferenceInt("paint_bg_color", mCanvas.getThread().mCanvasBgColor);
        PreferenceClass.editPreferenceInt("paint_style", paintStyle);
        mPaintBackup = new Paint(mCanvas.getThread().mBrush);
        bgBitmapBackup = mCanvas.getThread().bgBitmap;
        mBitmapBackup = mCanvas.getThread().mBitmap;
        // After this, fromGallery is false in every case; only a picture result that arrives
        // before onResume sets it true again.
        if (fromGallery) {
            fromGallery = false;
        }
        super.onPause();
    }

    protected void onResume() {
        mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        // The default here is 1 (Chrome), while onPause stores the index last chosen in
        // brushDialog. setbrush forces the style's own brush size, so the size saved in onPause
        // is put back after it.
        paintStyle = PreferenceClass.getPreferenceInt("paint_style", 1);
        setbrush(paintStyle);
        mCanvas.getThread().mBrushSize = PreferenceClass.getPreferenceInt("paint_size", mCanvas.getThread().mBrushSize);
        mCanvas.getThread().setFrontPaint();
        // The backups are restored only when onPause has stored them and no new background was
        // just installed. The brush is rebuilt as a new Paint from the copy rather than sharing
        // the copy itself.
        if (!fromGallery && mBitmapBackup != null && bgBitmapBackup != null) {
            isPause = true;
            mCanvas.getThread().mBrush = new Paint(mPaintBackup);
            mCanvas.mBitmap = mBitmapBackup;
            mCanvas.getThread().bgBitmap = bgBitmapBackup;
        }
        super.onResume();
    }
}
