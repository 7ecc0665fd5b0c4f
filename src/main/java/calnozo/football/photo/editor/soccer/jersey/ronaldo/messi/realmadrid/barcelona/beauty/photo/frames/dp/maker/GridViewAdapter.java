/*
 * Supplies grid cells that each show an image decoded from one file path, with one cell per path.
 * Each getView call builds a transparent 312x312 RelativeLayout holding a padded 310x310 ImageView
 * with that position's bitmap.
 */
package calnozo.football.photo.editor.soccer.jersey.ronaldo.messi.realmadrid.barcelona.beauty.photo.frames.dp.maker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class GridViewAdapter extends BaseAdapter {

  private Activity activity;

  private String[] filepath;

  public GridViewAdapter(Activity a, String[] fpath, String[] result) {
    activity = a;
    filepath = fpath;
  }

  public int getCount() {
    // The cell count follows the length of the path array given to the constructor.
    return filepath.length;
  }

  public Object getItem(int position) {
    // Returns the position boxed as an Integer, not the path string.
    return position;
  }

  public long getItemId(int position) {
    return position;
  }

  @SuppressWarnings("deprecation")
  public View getView(final int position, View convertView, ViewGroup parent) {
    ImageView img = new ImageView(activity);
    RelativeLayout rel = new RelativeLayout(activity);
    rel.setBackgroundResource(R.color.transparent);
    AbsListView.LayoutParams params = new AbsListView.LayoutParams(
        312, 312);
    rel.setLayoutParams(params);

    // BitmapFactory.decodeFile returns null when the file cannot be decoded, so the cell then
    // shows no image.
    Bitmap bit = BitmapFactory.decodeFile(filepath[position]);
    AbsListView.LayoutParams imageParams = new AbsListView.LayoutParams(310,
        310);
    img.setLayoutParams(imageParams);
    // A padding of 10 on each side leaves a 290x290 area for the bitmap inside the 310x310 view.
    img.setPadding(10, 10, 10, 10);
    img.setImageBitmap(bit);
    rel.addView(img);

    return rel;
  }
}
