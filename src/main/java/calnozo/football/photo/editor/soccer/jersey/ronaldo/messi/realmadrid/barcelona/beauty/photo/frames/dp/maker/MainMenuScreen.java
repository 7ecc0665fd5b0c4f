/*
 * Lets the user choose an image through the system content picker, decodes it into the static
 * image, records its Uri and starts BodyBuilderActivity, which reads both; on every resume it also
 * refills the grid from the editor's save folder on external storage. Control runs from onClick
 * through startActivityForResult to onActivityResult, and the statics change only when the picker
 * returns OK with a Uri whose stream opens.
 */
package calnozo.football.photo.editor.soccer.jersey.ronaldo.messi.realmadrid.barcelona.beauty.photo.frames.dp.maker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Launcher screen: picks the photo that BodyBuilderActivity edits, and shows the pictures that the
 * editor has saved.
 */
public class MainMenuScreen extends Activity implements View.OnClickListener {

    /**
     * Request code that onActivityResult checks, so results of any other request are ignored.
     */
    static final int PICK_IMAGE = 1;

    /** The photo picked here, read by BodyBuilderActivity; undo goes back to it. */
    public static Bitmap image;
    public static Uri imgUri;

    GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu_screen);
        findViewById(R.id.pick_photo).setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.saved_pictures);
    }

    /** Lists the editor's save folder again each time, as it may have saved a picture since. */
    @Override
    protected void onResume() {
        super.onResume();
        File[] files = new File(Environment.getExternalStorageDirectory(), "Football Photo Editor").listFiles();
        // listFiles gives null when the folder does not exist yet, as before the first save, so an
        // empty array keeps the grid empty instead of failing.
        if (files == null) {
            files = new File[0];
        }
        String[] paths = new String[files.length];
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getAbsolutePath();
            names[i] = files[i].getName();
        }
        gridView.setAdapter(new GridViewAdapter(this, paths, names));
    }

    @Override
    public void onClick(View v) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        startActivityForResult(pick, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing result Intent and an Intent with no Uri all return here,
        // leaving image, imgUri and the screen as they were.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            image = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // Set only after the stream opened, and before the editor starts, since the editor reads
        // both statics.
        imgUri = data.getData();
        startActivity(new Intent(this, BodyBuilderActivity.class));
    }
}
