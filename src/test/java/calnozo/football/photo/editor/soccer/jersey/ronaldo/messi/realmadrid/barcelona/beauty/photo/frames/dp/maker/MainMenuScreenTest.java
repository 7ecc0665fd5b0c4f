/*
 * Tests the launcher screen's pick and its grid, and provides helpers that BodyBuilderActivityTest
 * reuses. writePhoto makes the picked picture. pick taps the button, checks the picker intent and
 * feeds back a result, so onActivityResult runs with the given code and data. openEditor chains
 * both and builds the editor from the intent the menu started.
 */
package calnozo.football.photo.editor.soccer.jersey.ronaldo.messi.realmadrid.barcelona.beauty.photo.frames.dp.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MainMenuScreenTest {

    /** Writes a 200 x 200 blue PNG, the photo that the tests pick. */
    static Uri writePhoto() throws IOException {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // Written to the app's cache folder and given as a file Uri, which the content resolver
        // can open.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(file);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }

    /** Taps the pick button and answers the picker with the given result. */
    static void pick(MainMenuScreen menu, int resultCode, Intent data) {
        menu.findViewById(R.id.pick_photo).performClick();
        // Taking the picker intent off the started queue here means that afterwards only an editor
        // start can be found there.
        Intent picker = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // Delivers the result with the request code of that started intent, as the system would.
        shadowOf(menu).receiveResult(picker, resultCode, data);
    }

    /** Opens the editor as a user does: the launcher screen, its pick, the photo. */
    static BodyBuilderActivity openEditor(MainMenuScreen menu) throws IOException {
        pick(menu, Activity.RESULT_OK, new Intent().setData(writePhoto()));
        // Built from the very intent the menu started, so the editor reads the statics that this
        // pick just set.
        return Robolectric.buildActivity(BodyBuilderActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    static MainMenuScreen launch(Intent intent) {
        // setup runs create, start and resume; a null intent is accepted, as the cancel test uses.
        return Robolectric.buildActivity(MainMenuScreen.class, intent).setup().get();
    }

    @Test
    public void launcherPickOpensEditorOnThePhoto() throws IOException {
        // The manifest's launcher intent must resolve to MainMenuScreen.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainMenuScreen.class.getName(), launcher.getComponent().getClassName());
        MainMenuScreen menu = launch(launcher);
        Uri photo = writePhoto();

        pick(menu, Activity.RESULT_OK, new Intent().setData(photo));

        Intent editor = shadowOf(menu).getNextStartedActivity();
        assertEquals(BodyBuilderActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(photo, MainMenuScreen.imgUri);
        // The decoded bitmap keeps the PNG's size and colour: 200 wide, with blue at its centre.
        assertEquals(200, MainMenuScreen.image.getWidth());
        assertEquals(Color.BLUE, MainMenuScreen.image.getPixel(100, 100));
    }

    @Test
    public void cancelledOrEmptyPickStartsNothing() throws IOException {
        MainMenuScreen menu = launch(null);

        // Each pick trips one guard in onActivityResult: a cancelled result, no Intent, and an
        // Intent without a Uri.
        pick(menu, Activity.RESULT_CANCELED, new Intent().setData(writePhoto()));
        pick(menu, Activity.RESULT_OK, null);
        pick(menu, Activity.RESULT_OK, new Intent());

        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void gridShowsEachPictureSavedByTheEditor() throws IOException {
        ActivityController<MainMenuScreen> controller = Robolectric.buildActivity(MainMenuScreen.class).setup();
        GridView grid = controller.get().gridView;
        // No saves yet, so the empty listing leaves the adapter with no items.
        assertEquals(0, grid.getAdapter().getCount());

        BodyBuilderActivity editor = openEditor(controller.get());
        // The menu is paused and stopped as it would be behind the editor, so restarting it runs
        // onResume and rereads the folder.
        controller.pause().stop();
        editor.findViewById(R.id.save).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor.finish();
        controller.restart().resume();
        // Idling lets the grid lay out its item views, so that getChildAt(0) exists.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, grid.getAdapter().getCount());
        // Expects each grid item to be a ViewGroup whose first child is the picture's ImageView.
        ImageView cell = (ImageView) ((ViewGroup) grid.getChildAt(0)).getChildAt(0);
        assertNotNull(((BitmapDrawable) cell.getDrawable()).getBitmap());
    }
}
