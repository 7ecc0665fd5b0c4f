/*
 * Lays a chosen overlay picture (dresses, suits, hats, glasses and frame items) over a base
 * picture taken from MainMenuScreen, then merges the two by capturing the ral1 container into a
 * bitmap. Every item button swaps the overlay's image and clears ifSave. "done" captures ral1,
 * makes that capture the new base image and pushes it onto the imgs undo stack. Undo walks that
 * stack back. Save writes a PNG of ral1 to external storage and bumps counter, and share only
 * opens once counter is above zero. Interstitial ads are loaded at start, reloaded when closed,
 * and shown from save and from some item buttons.
 */
package calnozo.football.photo.editor.soccer.jersey.ronaldo.messi.realmadrid.barcelona.beauty.photo.frames.dp.maker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import calnozo.football.photo.editor.soccer.jersey.ronaldo.messi.realmadrid.barcelona.beauty.photo.frames.dp.maker.collageviews.MultiTouchListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * A single click listener serves every button and thumbnail, so onClick tells views apart only by
 * resource id; a new button needs both a setOnClickListener call in initialization and a case in
 * that switch.
 */
public class BodyBuilderActivity extends Activity implements View.OnClickListener {

    /**
     * Stays null until the first successful saveBitmap, and afterwards always points at the newest
     * PNG written.
     */
    File imagePath;
    /**
     * The container whose drawing cache is captured both by "done" and by takeScreenshot, so
     * whatever it shows at that moment, base image and overlay together, is what gets merged or
     * saved.
     */
    RelativeLayout ral1 ;
    LinearLayout gts;
    ImageView share,done, save, undo, dresses, dresses_2,hats,glass;
    ImageView suit_dress_1, suit_dress_2, suit_dress_3, suit_dress_4,suit_1,suit_2,suit_3,suit_4,
            suit_dress_5, suit_dress_6, suit_dress_7, suit_dress_8,h_1,h_2,h_3,h_4, suit_dress_9, suit_dress_10, suit_dress_11
            ,h_5,h_6,h_7,h_8, suit_dress_12, suit_dress_13, suit_dress_14, suit_dress_15, suit_dress_16, suit_dress_17
            ,h_9,h_10,glass_1,glass_2,glass_3,glass_4,glass_5,glass_6,glass_7,glass_8,glass_9,glass_10,
            suit_dress_18, suit_dress_19, suit_dress_20, suit_dress_21, suit_dress_22, suit_dress_23, suit_dress_24;
    /**
     * The movable item image. Item buttons make it visible and set its resource, "done" hides it
     * after capture, and undo hides it when nothing has been committed since it was picked.
     */
    ImageView overlay;
    /**
     * The base picture. Each "done" replaces its content with the captured bitmap, and undo puts
     * an earlier capture or MainMenuScreen.image back.
     */
    ImageView imageView;
    /**
     * Played on the "done" button each time an item is picked; fill-after keeps the button at the
     * animation's end state instead of snapping back.
     */
    Animation animButtonDropA;
    /**
     * The four item panels. A tab click makes exactly one of them VISIBLE and the other three
     * INVISIBLE.
     */
    RelativeLayout frame1,frame2,frame3,frame4;
    HorizontalScrollView layout_suit_dress_s,layout_dresses_2,layout_hats,layout_glass;

    /**
     * Counts pictures written by saveBitmap since the last share. Share opens only when at least
     * one was written, and a successful share resets it to 0.
     */
    int counter = 0;
    float rotation = 0;
    /**
     * Holds the image currently restored by undo; starts as MainMenuScreen.image.
     */
    Bitmap bitmap;
    Uri uri;
    Matrix matrix = new Matrix();
    /**
     * Undo stack of committed captures, oldest first and newest last. "done" appends to it and
     * undo removes from the end.
     */
    ArrayList<Bitmap> imgs = new ArrayList<Bitmap>();
    float values[];

    /**
     * False while an overlay is picked but not yet committed, true after a commit or after an
     * undo. Undo reads it to decide between hiding the pending overlay and popping the stack.
     */
    boolean ifSave = false;

    /**
     * Replaced by showIntAdd after each show, and reloaded by its own listener when an ad is
     * closed.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_body_builder);
        mInterstitialAd = createNewIntAd();
        loadIntAdd();

        // Looked up before initialization runs, because the last step there attaches a touch
        // listener to this view.
        overlay = (ImageView) findViewById(R.id.setimagemalitry);
        imageView = (ImageView) findViewById(R.id.selected_image);
        // The bitmap field keeps MainMenuScreen.image for undo to fall back to, even though the
        // setImageURI call two lines down replaces what the view shows with the picture at imgUri.
        bitmap = MainMenuScreen.image;
        imageView.setImageBitmap(bitmap);
        uri = MainMenuScreen.imgUri;
        imageView.setImageURI(uri);
        // Both lookup passes must finish before any click arrives, since onClick uses fields from
        // each of them.
        initialization();
        layoutInitial();
        animButtonDropA = AnimationUtils.loadAnimation(this , R.anim.animation_drop_button_a);
        animButtonDropA.reset();
        // Reset and fill-after are configured once here, and the same Animation object is reused
        // on every item pick.
        animButtonDropA.setFillAfter(true);
    }
    /**
     * Builds an unloaded ad object for this activity with the interstitial unit id from resources.
     * The listener only reacts to closing, by starting a new load.
     */
    private InterstitialAd createNewIntAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdClosed() {
                // Starts the next load as soon as a shown ad is dismissed, so a later showIntAdd
                // can find a loaded ad.
                loadIntAdd();
            }
        });
        return interstitialAd;
    }

    /**
     * Shares the file last written by saveBitmap. imagePath is assigned only there, after the
     * write succeeds, so share must follow at least one successful save.
     */
    private Intent createShareIntent() {
        // The authority is the package name plus ".provider", which has to match a FileProvider
        // declared for the app; the file must also lie under a path that provider exposes, or
        // getUriForFile throws.
        Uri uri=FileProvider.getUriForFile(this ,getApplicationContext().getPackageName()+ ".provider",imagePath);

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.setType("image/*");
        // The recommendation text is built from getPackageName(), so it names whichever package is
        // running.
        String shareText = "Football Photo Editor \nLet me recommend you this application\nhttps://play.google.com/store/apps/details?id="+getPackageName();
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Photo Editor");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        // The content URI rather than a plain file path goes in EXTRA_STREAM, which lets the
        // receiving app read the PNG through the provider.
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri );
        return sharingIntent;
    }

    /**
     * Binds each item thumbnail, each tab button and the done, save, share and undo buttons to
     * this activity as click listener. Only ids that are both bound here and handled in onClick do
     * anything when clicked.
     */
    private void initialization() {
        //Initialization for suit dress
        suit_dress_1 = (ImageView) findViewById(R.id.suit_dress_1);
        suit_dress_1.setOnClickListener(this);

        suit_dress_2 = (ImageView) findViewById(R.id.suit_dress_2);
        suit_dress_2.setOnClickListener(this);

        suit_dress_3 = (ImageView) findViewById(R.id.suit_dress_3);
        suit_dress_3.setOnClickListener(this);

        suit_dress_4 = (ImageView) findViewById(R.id.suit_dress_4);
        suit_dress_4.setOnClickListener(this);

        suit_dress_5 = (ImageView) findViewById(R.id.suit_dress_5);
        suit_dress_5.setOnClickListener(this);

        suit_dress_6 = (ImageView) findViewById(R.id.suit_dress_6);
        suit_dress_6.setOnClickListener(this);

        suit_dress_7 = (ImageView) findViewById(R.id.suit_dress_7);
        suit_dress_7.setOnClickListener(this);

        suit_dress_8 = (ImageView) findViewById(R.id.suit_dress_8);
        suit_dress_8.setOnClickListener(this);

        suit_dress_9 = (ImageView) findViewById(R.id.suit_dress_9);
        suit_dress_9.setOnClickListener(this);

        suit_dress_10 = (ImageView) findViewById(R.id.suit_dress_10);
        suit_dress_10.setOnClickListener(this);

        suit_dress_13 = (ImageView) findViewById(R.id.suit_dress_13);
        suit_dress_13.setOnClickListener(this);

        suit_dress_14 = (ImageView) findViewById(R.id.suit_dress_14);
        suit_dress_14.setOnClickListener(this);

        suit_dress_15 = (ImageView) findViewById(R.id.suit_dress_15);
        suit_dress_15.setOnClickListener(this);

        suit_dress_16 = (ImageView) findViewById(R.id.suit_dress_16);
        suit_dress_16.setOnClickListener(this);

        suit_dress_17 = (ImageView) findViewById(R.id.suit_dress_17);
        suit_dress_17.setOnClickListener(this);

        suit_dress_18 = (ImageView) findViewById(R.id.suit_dress_18);
        suit_dress_18.setOnClickListener(this);

        suit_dress_19 = (ImageView) findViewById(R.id.suit_dress_19);
        suit_dress_19.setOnClickListener(this);

        suit_dress_20 = (ImageView) findViewById(R.id.suit_dress_20);
        suit_dress_20.setOnClickListener(this);

        suit_dress_21 = (ImageView) findViewById(R.id.suit_dress_21);
        suit_dress_21.setOnClickListener(this);

        suit_dress_22 = (ImageView) findViewById(R.id.suit_dress_22);
        suit_dress_22.setOnClickListener(this);

        done = (ImageView) findViewById(R.id.done);
        done.setOnClickListener(this);

        save = (ImageView) findViewById(R.id.save);
        save.setOnClickListener(this);
        share = (ImageView) findViewById(R.id.share);
        share.setOnClickListener(this);
        undo = (ImageView) findViewById(R.id.change_back);
        undo.setOnClickListener(this);

        dresses = (ImageView) findViewById(R.id.image_1);
        dresses.setOnClickListener(this);

        dresses_2 = (ImageView) findViewById(R.id.image_2);
        dresses_2.setOnClickListener(this);
        hats = (ImageView) findViewById(R.id.image_3);
        hats.setOnClickListener(this);
        glass = (ImageView) findViewById(R.id.image_4);
        glass.setOnClickListener(this);

        // The four panels get no listener; they are only shown or hidden by the image_1 to image_4
        // tab cases.
        frame1 = (RelativeLayout) findViewById(R.id.frames);
        frame2 = (RelativeLayout) findViewById(R.id.dresses_2);
        frame3 = (RelativeLayout) findViewById(R.id.frames_hats);
        frame4 = (RelativeLayout) findViewById(R.id.frames_glass);

        h_1 = (ImageView) findViewById(R.id.hats_1);
        h_1.setOnClickListener(this);

        h_2 = (ImageView) findViewById(R.id.hats_2);
        h_2.setOnClickListener(this);

        h_3 = (ImageView) findViewById(R.id.hats_3);
        h_3.setOnClickListener(this);

        h_4 = (ImageView) findViewById(R.id.hats_4);
        h_4.setOnClickListener(this);

        h_5 = (ImageView) findViewById(R.id.hats_5);
        h_5.setOnClickListener(this);

        h_6 = (ImageView) findViewById(R.id.hats_6);
        h_6.setOnClickListener(this);

        h_7 = (ImageView) findViewById(R.id.hats_7);
        h_7.setOnClickListener(this);

        h_8 = (ImageView) findViewById(R.id.hats_8);
        h_8.setOnClickListener(this);

        h_9 = (ImageView) findViewById(R.id.hats_9);
        h_9.setOnClickListener(this);

        h_10 = (ImageView) findViewById(R.id.hats_10);
        h_10.setOnClickListener(this);

        glass_1 = (ImageView) findViewById(R.id.glass_1);
        glass_1.setOnClickListener(this);

        glass_2 = (ImageView) findViewById(R.id.glass_2);
        glass_2.setOnClickListener(this);

        glass_3 = (ImageView) findViewById(R.id.glass_3);
        glass_3.setOnClickListener(this);

        glass_4 = (ImageView) findViewById(R.id.glass_4);
        glass_4.setOnClickListener(this);

        glass_5 = (ImageView) findViewById(R.id.glass_5);
        glass_5.setOnClickListener(this);
        glass_6 = (ImageView) findViewById(R.id.glass_6);
        glass_6.setOnClickListener(this);
        glass_7 = (ImageView) findViewById(R.id.glass_7);
        glass_7.setOnClickListener(this);
        glass_8 = (ImageView) findViewById(R.id.glass_8);
        glass_8.setOnClickListener(this);
        glass_9 = (ImageView) findViewById(R.id.glass_9);
        glass_9.setOnClickListener(this);
        glass_10 = (ImageView) findViewById(R.id.glass_10);
        glass_10.setOnClickListener(this);


        // Touches on the overlay go to MultiTouchListener. Whatever placement the view has when
        // "done" or save captures ral1 is what ends up in the bitmap.
        overlay.setOnTouchListener(new MultiTouchListener());

    }

    /**
     * Finds the four scroll rows and ral1. It must run in onCreate before any click, because
     * "done", save and takeScreenshot use ral1 directly and item picks use layout_suit_dress_s.
     */
    private void layoutInitial() {
        layout_suit_dress_s = (HorizontalScrollView) findViewById(R.id.layout_suit_dress_1);
        layout_dresses_2 = (HorizontalScrollView) findViewById(R.id.layout_dresses_2);
        layout_hats = (HorizontalScrollView) findViewById(R.id.layout_hats);
        layout_glass = (HorizontalScrollView) findViewById(R.id.layout_glass);

        // Any view inside this container shows up in captures, while views outside it do not.
        ral1=(RelativeLayout)findViewById(R.id.ral1);
    }
    /**
     * Each call sends a fresh request. Loading is asynchronous, so isLoaded stays false until it
     * completes.
     */
    private void loadIntAdd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Called from onCreate right after the ad object is created, and again from the close
        // listener.
        mInterstitialAd.loadAd(adRequest);
    }
    /**
     * Shows an ad only if one has finished loading. Otherwise it does nothing and the calling
     * click goes on without an ad.
     */
    private void showIntAdd(){
        // The null check covers a call before onCreate has created the ad object.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            loadIntAdd();
            mInterstitialAd = createNewIntAd();
        }
    }
    @Override
    public void onBackPressed() {
        // Back does not close the screen at once. finish runs only from the "Yes" button, and "No"
        // has a null listener, so it just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Closing Editor")
                .setMessage("Are you sure you want to close Football Photo Editor?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which)
                    {finish();

                    }

                })
                .setNegativeButton("No", null)
                .show();
    }
    /**
     * Cases fall into five groups: commit ("done"), save, share, undo, item picks that set the
     * overlay, and tab buttons that switch panels. Unknown ids fall through to default and do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Commits the overlay. The visible base plus overlay in ral1 is captured, becomes the
            // new base image and is pushed onto imgs, then the overlay is hidden so the next item
            // starts over the merged picture.
            case R.id.done:
                ral1.setDrawingCacheEnabled(true);
                ral1.buildDrawingCache(true);
                // The cache bitmap is passed through createBitmap before the cache is switched off
                // two lines below, and the result is what gets stored and shown.
                Bitmap b = Bitmap.createBitmap(ral1.getDrawingCache());
                imageView.setImageBitmap(b);
                // Turning the cache off here means a later capture builds a new cache from the
                // current view contents.
                ral1.setDrawingCacheEnabled(false);
                done.clearAnimation();
                done.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the overlay's layout space while hiding it from
                // view.
                overlay.setVisibility(View.INVISIBLE);
                // Example: picking and committing three items leaves imgs with three captures, and
                // undo can then step back through them.
                imgs.add(b);
                // Marks that nothing is pending, so the next undo pops the stack instead of hiding
                // an overlay.
                ifSave = true;
                break;

            case R.id.save:
                // Nothing is written unless the user confirms. The message names the target folder
                // built in saveBitmap.
                new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Save")
                        .setMessage("Are you sure you want to save it?" + "\n" + "SDCard/Football Photo Editor")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which)
                            {

                                // Saves the current contents of ral1, including an overlay that is
                                // picked but not yet committed if it is still visible, then tries
                                // to show an ad.
                                saveBitmap(takeScreenshot());
                                showIntAdd();
                            }

                        })
                        .setNegativeButton("No", null)
                        .show();
                break;

            case R.id.share:
                // counter is above zero only after a successful saveBitmap since the last share.
                // Example: two saves make it 2, a share resets it to 0, and the next share shows
                // the toast until another save.
                if (counter > 0) {
                    startActivity(createShareIntent());
                    // Resetting only after startActivity means a failed launch that throws leaves
                    // counter unchanged.
                    counter = 0;

                } else {
                    Toast.makeText(BodyBuilderActivity.this, "First save picture then click to share !", Toast.LENGTH_SHORT).show();
                }
                break;
            // Undo works in two stages. If an overlay is pending it only hides that overlay;
            // otherwise it removes the newest commit and shows the one before it, or the original
            // picture when at most one is left.
            case R.id.change_back:
                if (ifSave) {
                    // Example: with three captures, undo removes the third and shows the second,
                    // leaving two. From one capture, the else branch below shows
                    // MainMenuScreen.image and empties the stack.
                    if (imgs.size() > 1) {
                        imgs.remove(imgs.size() - 1);
                        bitmap = imgs.get(imgs.size() - 1);
                        imageView.setImageBitmap(bitmap);
                    } else {
                        // Falls back to the image the activity was opened with; this also runs
                        // when imgs is already empty, so repeated undo keeps showing the original.
                        bitmap = MainMenuScreen.image;
                        imageView.setImageBitmap(bitmap);
                        imgs.clear();
                    }
                } else {
                    // Discards the pending overlay, and setting ifSave means the next undo goes on
                    // to the stack.
                    overlay.setVisibility(View.GONE);
                    ifSave = true;
                }
                break;

            // Every item case follows the same steps: show the overlay with that item's drawable,
            // replay the done-button animation, show the suit and dress scroll row, and clear
            // ifSave so undo first discards this pick. Only some cases start with showIntAdd.
            case R.id.suit_dress_1:
                // Runs before the overlay changes, so a loaded ad covers the screen while the item
                // is applied underneath.
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);

                overlay.setImageResource(R.drawable.image_0);

                done.startAnimation(animButtonDropA);

                layout_suit_dress_s.setVisibility(View.VISIBLE);

                // Clearing the flag here is what makes the following undo hide this overlay rather
                // than remove a commit.
                ifSave = false;
                break;

            // This case skips showIntAdd; apart from that and the drawable it matches the case
            // above.
            case R.id.suit_dress_2:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.image_1);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;

            case R.id.suit_dress_3:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.image_2);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;

            case R.id.suit_dress_4:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.image_3);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;

            case R.id.suit_dress_5:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.image_4);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;

            case R.id.suit_dress_6:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.image_5);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;

            case R.id.suit_dress_7:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.image_6);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;

            case R.id.suit_dress_8:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.image_7);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;

            case R.id.suit_dress_9:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.image_8);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_10:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.image_9);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_13:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.suit_1);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_14:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.suit_3);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_15:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.suit_5);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_16:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.suit_7);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_17:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.suit_11);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_18:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.suit_13);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_19:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.suit_14);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_20:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.suit_16);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_21:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.suit_18);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_22:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.suit_21);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            // The glass cases use frame drawables but run the same steps as the dress cases,
            // including showing the suit and dress scroll row.
            case R.id.glass_1:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.frame_1);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.glass_2:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.frame_2);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.glass_3:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.frame_3);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.glass_4:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.frame_4);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.glass_5:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.frame_5);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.glass_6:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.frame_6);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.glass_7:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.frame_7);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.glass_8:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.frame_8);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.glass_9:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.frame_9);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.glass_10:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.frame_10);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            // The hats cases also follow the same pattern, with fframe drawables, and ads on every
            // other item.
            case R.id.hats_1:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.fframe1);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.hats_2:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.fframe2);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.hats_3:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.fframe3);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.hats_4:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.fframe4);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.hats_5:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.fframe5);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.hats_6:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.fframe6);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.hats_7:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.fframe7);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.hats_8:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.fframe8);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.hats_9:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.fframe9);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.hats_10:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.fframe10);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            // Tab buttons make one panel visible and set the other three INVISIBLE. They do not
            // touch the overlay, ifSave or imgs.
            case R.id.image_1:

                frame1.setVisibility(View.VISIBLE);
                frame2.setVisibility(View.INVISIBLE);
                frame3.setVisibility(View.INVISIBLE);
                frame4.setVisibility(View.INVISIBLE);
                // Turns on ral1's drawing cache. "done" turns it off again after its capture, and
                // takeScreenshot turns it on before reading it.
                ral1.setDrawingCacheEnabled(true);

                break;
            case R.id.image_2:

                frame1.setVisibility(View.INVISIBLE);
                frame2.setVisibility(View.VISIBLE);
                frame3.setVisibility(View.INVISIBLE);
                frame4.setVisibility(View.INVISIBLE);
                ral1.setDrawingCacheEnabled(true);
                break;
            case R.id.image_3:

                frame1.setVisibility(View.INVISIBLE);
                frame2.setVisibility(View.INVISIBLE);
                frame3.setVisibility(View.VISIBLE);
                frame4.setVisibility(View.INVISIBLE);
                ral1.setDrawingCacheEnabled(true);
                break;

            case R.id.image_4:

                frame1.setVisibility(View.INVISIBLE);
                frame2.setVisibility(View.INVISIBLE);
                frame3.setVisibility(View.INVISIBLE);
                frame4.setVisibility(View.VISIBLE);
                ral1.setDrawingCacheEnabled(true);
                break;
            // Ids registered in initialization with no case here, such as a button added later
            // without a matching case, end up here and do nothing.
            default:
                break;

        }
    }

    /**
     * Writes the given bitmap as a PNG into a folder under the external storage root, creating the
     * folder when missing. On success it updates imagePath and counter for share and shows a
     * toast; on any exception it shows a failure toast and leaves both unchanged.
     */
    public void saveBitmap(Bitmap screenshot) {
        // The folder name has a space in it, and the save dialog names the same folder to the
        // user.
        File dir = new File(Environment.getExternalStorageDirectory().toString() + "/Football Photo Editor/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // imagePath and counter change only once the write succeeds, so share never refers to a
        // file that was not written.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
        // Declared outside the try so it is in scope for the whole block.
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);

            fileOutputStream.flush();
            fileOutputStream.close();
            imagePath = file;
            counter++;
            Toast.makeText(BodyBuilderActivity.this, "saved successfully", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            // Any failure, whether opening, compressing or closing, lands here after imagePath and
            // counter would have been set, so neither changes.
            e.printStackTrace();
            Toast.makeText(BodyBuilderActivity.this, "could not save picture", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Returns ral1's drawing cache with caching left on. The bitmap belongs to the view's cache,
     * so it is meant to be used right away, as the save dialog does by passing it straight to
     * saveBitmap.
     */
    public Bitmap takeScreenshot() {
        ral1.setDrawingCacheEnabled(true);
        // Reads whatever ral1 shows at this moment, including a visible overlay that is not yet
        // committed.
        return ral1.getDrawingCache();
    }

}
