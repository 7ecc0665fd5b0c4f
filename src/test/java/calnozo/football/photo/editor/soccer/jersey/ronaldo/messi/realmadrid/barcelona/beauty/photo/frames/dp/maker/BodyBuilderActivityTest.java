/*
 * Drives BodyBuilderActivity the way a user does and checks what it shows, keeps and writes. Each
 * test first opens the editor through MainMenuScreenTest.openEditor, so the photo being edited is
 * the 200 x 200 blue picture. The test then taps views, answers dialogs and dispatches built touch
 * events. Assertions read views, the editor's fields (imgs, imageView, mInterstitialAd,
 * animButtonDropA), files in the save folder, toasts and started intents. The ads come from the
 * InterstitialAd under stubs, which loads at once and reports its close on the next main-looper
 * idle.
 */
package calnozo.football.photo.editor.soccer.jersey.ronaldo.messi.realmadrid.barcelona.beauty.photo.frames.dp.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class BodyBuilderActivityTest {

    private BodyBuilderActivity editor;
    private ImageView overlay;

    @Before
    public void openEditorFromThePick() throws IOException {
        // setup takes the menu through create, start and resume; openEditor then picks the photo
        // and builds the editor from the intent the menu started.
        editor = MainMenuScreenTest.openEditor(Robolectric.buildActivity(MainMenuScreen.class).setup().get());
        overlay = (ImageView) editor.findViewById(R.id.setimagemalitry);
    }

    private void tap(int id) {
        editor.findViewById(id).performClick();
    }

    private void answer(int button) {
        // Idling the main looper runs work that the click posted to the main thread before the
        // test checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap shown(ImageView view) {
        // Throws ClassCastException if the view shows anything but a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private File[] saved() {
        // Same folder that MainMenuScreen lists; a missing folder counts as no saved pictures.
        File[] files = new File(Environment.getExternalStorageDirectory(), "Football Photo Editor").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void tabsShowExactlyTheirOwnPanel() {
        // Tabs and panels are paired by index: tapping tab i must show panel i and leave every
        // other panel INVISIBLE, not GONE.
        int[] tabs = {R.id.image_1, R.id.image_2, R.id.image_3, R.id.image_4};
        int[] panels = {R.id.frames, R.id.dresses_2, R.id.frames_hats, R.id.frames_glass};
        for (int tab = 0; tab < tabs.length; tab++) {
            tap(tabs[tab]);
            for (int panel = 0; panel < panels.length; panel++) {
                assertEquals(panel == tab ? View.VISIBLE : View.INVISIBLE, editor.findViewById(panels[panel]).getVisibility());
            }
        }
    }

    @Test
    public void thumbnailPutsItsArtOnTheOverlayAndDropsDone() {
        // One thumbnail each from the suits, hats and glasses.
        for (int id : new int[] {R.id.suit_dress_13, R.id.hats_2, R.id.glass_4}) {
            tap(id);
            assertEquals(View.VISIBLE, overlay.getVisibility());
            assertTrue(shown(overlay).sameAs(shown((ImageView) editor.findViewById(id))));
            assertSame(editor.animButtonDropA, editor.findViewById(R.id.done).getAnimation());
        }
    }

    @Test
    public void doneMakesTheCompositeTheShownPhoto() {
        tap(R.id.suit_dress_2);
        // Read before done, because done hides the overlay.
        int overlayColour = shown(overlay).getPixel(shown(overlay).getWidth() / 2, shown(overlay).getHeight() / 2);
        View ral1 = editor.findViewById(R.id.ral1);

        tap(R.id.done);

        Bitmap composite = shown(editor.imageView);
        // Done pushes exactly one snapshot and shows that same bitmap instance.
        assertEquals(1, editor.imgs.size());
        assertSame(composite, editor.imgs.get(0));
        // The composite is measured in ral1's size: its centre must take the overlay's colour,
        // while a point 5 pixels from the top must keep the photo's blue.
        assertEquals(overlayColour, composite.getPixel(ral1.getWidth() / 2, ral1.getHeight() / 2));
        assertEquals(Color.BLUE, composite.getPixel(ral1.getWidth() / 2, 5));
        // After done the overlay is INVISIBLE, whereas undo of a pending overlay makes it GONE.
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.done).getVisibility());
    }

    @Test
    public void undoHidesPendingOverlayThenStepsBackThroughSnapshots() {
        tap(R.id.suit_dress_2);
        // Undo with art still pending only hides the overlay and pushes no snapshot.
        tap(R.id.change_back);
        assertEquals(View.GONE, overlay.getVisibility());
        assertTrue(editor.imgs.isEmpty());

        tap(R.id.suit_dress_2);
        tap(R.id.done);
        Bitmap first = editor.imgs.get(0);
        tap(R.id.suit_dress_4);
        tap(R.id.done);

        // Each undo pops one snapshot; once none are left, the shown bitmap is the very instance
        // that the menu picked.
        tap(R.id.change_back);
        assertEquals(1, editor.imgs.size());
        assertSame(first, shown(editor.imageView));
        tap(R.id.change_back);
        assertTrue(editor.imgs.isEmpty());
        assertSame(MainMenuScreen.image, shown(editor.imageView));
    }

    @Test
    public void saveWritesAPictureOnlyWhenConfirmed() throws IOException {
        // A plain file with the folder's name stops the folder from being made, so the confirmed
        // save must fail and a later share must start nothing.
        File blocked = new File(Environment.getExternalStorageDirectory(), "Football Photo Editor");
        assertTrue(blocked.createNewFile());
        tap(R.id.save);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("could not save picture", ShadowToast.getTextOfLatestToast());
        tap(R.id.share);
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertTrue(blocked.delete());

        tap(R.id.save);
        // Declining writes no file.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, saved().length);

        tap(R.id.save);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, saved().length);
        // The picture written must have content, not just exist.
        assertTrue(saved()[0].length() > 0);
        assertEquals("saved successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOpensOnlyAfterAConfirmedSave() {
        // Two declined saves still leave share refusing, with this toast.
        tap(R.id.save);
        answer(AlertDialog.BUTTON_NEGATIVE);
        tap(R.id.save);
        answer(AlertDialog.BUTTON_NEGATIVE);
        tap(R.id.share);
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("First save picture then click to share !", ShadowToast.getTextOfLatestToast());

        tap(R.id.save);
        answer(AlertDialog.BUTTON_POSITIVE);
        tap(R.id.share);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Expected to be a content Uri under the authority <package>.provider, with the folder's
        // space encoded as %20.
        assertEquals("content://" + editor.getPackageName() + ".provider/external_files/Football%20Photo%20Editor/" + saved()[0].getName(), stream.toString());

        // A second share after a single save starts nothing.
        tap(R.id.share);
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void backClosesOnlyWhenConfirmed() {
        // Back asks first: declining keeps the editor open, and confirming finishes it.
        editor.onBackPressed();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void adLoadsOnCreateShowsOnSomeThumbnailsAndReloadsAfterClose() {
        InterstitialAd first = editor.mInterstitialAd;
        // Loaded already, because the stubbed loadAd reports at once during onCreate.
        assertTrue(first.isLoaded());
        // suit_dress_2 does not show the ad, so the same instance stays.
        tap(R.id.suit_dress_2);
        assertSame(first, editor.mInterstitialAd);

        // suit_dress_1 does show it: the field now holds a new ad that stays unloaded until the
        // posted close runs on idle.
        tap(R.id.suit_dress_1);
        assertNotSame(first, editor.mInterstitialAd);
        assertFalse(editor.mInterstitialAd.isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.mInterstitialAd.isLoaded());
    }

    /**
     * xy holds x,y pairs, one pointer per pair with ids 0, 1, ...; coordinates are in ral1's
     * space, since the event is dispatched to ral1.
     */
    private void touch(int action, float... xy) {
        int pointers = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        long now = SystemClock.uptimeMillis();
        // The arguments after coords set meta state, button state, x and y precision, device, edge
        // flags, source and flags to fixed values.
        MotionEvent event = MotionEvent.obtain(now, now, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        editor.findViewById(R.id.ral1).dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void touchMovesScalesAndRotatesTheOverlay() {
        tap(R.id.hats_1);
        float x = overlay.getLeft() + overlay.getWidth() / 2f;
        float y = overlay.getTop() + overlay.getHeight() / 2f;
        // The pointer index 1 goes in the index bits, so the second finger is the one that goes
        // down or up.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int secondUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

        // Drag: moves of (10, 5) and then (20, 15) add up to a translation of (30, 20).
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x + 10, y + 5);
        touch(MotionEvent.ACTION_MOVE, x + 30, y + 20);
        touch(MotionEvent.ACTION_UP, x + 30, y + 20);
        assertEquals(30, overlay.getTranslationX(), 0.01);
        assertEquals(20, overlay.getTranslationY(), 0.01);

        // The overlay's centre has moved by the drag, so later touches are placed around the new
        // centre.
        x += 30;
        y += 20;
        // Fingers 40 apart at pointer-down and 80 apart on the move give scale 1 × 80 / 40 = 2.
        touch(MotionEvent.ACTION_DOWN, x - 20, y);
        touch(secondDown, x - 20, y, x + 20, y);
        touch(MotionEvent.ACTION_MOVE, x - 40, y, x + 40, y);
        touch(secondUp, x - 40, y, x + 40, y);
        touch(MotionEvent.ACTION_UP, x - 40, y);
        assertEquals(2, overlay.getScaleX(), 0.01);
        assertEquals(2, overlay.getScaleY(), 0.01);

        // The line between the fingers turns from horizontal to vertical at the same 40 span:
        // rotation goes 0 to 90, scale stays 2, and translation is untouched.
        touch(MotionEvent.ACTION_DOWN, x - 20, y);
        touch(secondDown, x - 20, y, x + 20, y);
        touch(MotionEvent.ACTION_MOVE, x, y - 20, x, y + 20);
        assertEquals(90, overlay.getRotation(), 0.01);
        assertEquals(2, overlay.getScaleX(), 0.01);
        assertEquals(30, overlay.getTranslationX(), 0.01);

        // Turned, the triangle's base lies left of its centre, where the photo showed before.
        int colour = shown(overlay).getPixel(shown(overlay).getWidth() / 2, shown(overlay).getHeight() / 2);
        tap(R.id.done);
        assertEquals(colour, shown(editor.imageView).getPixel((int) x - 90, (int) y - 80));
    }
}
