/*
 * Turns a touch gesture into the view's translation, scale and rotation. Fields carry state across
 * events: the last position of the tracked finger for dragging, and the span, angle, scale and
 * rotation saved when a second finger lands. Every later two-finger move sets absolute values from
 * those, so a pinch needs its pointer-down before its moves.
 */
package calnozo.football.photo.editor.soccer.jersey.ronaldo.messi.realmadrid.barcelona.beauty.photo.frames.dp.maker.collageviews;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view it is attached to with one finger, and scales and rotates it with two: the scale
 * follows the distance between the fingers and the rotation the angle of the line between them.
 * Finger positions are taken in the parent's coordinates, which the view's own moves do not change.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private float lastX, lastY;
    private float startSpan, startAngle, startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A copy is mapped through the view's matrix into parent coordinates, so the caller's
        // event is left unchanged; the copy is recycled before returning.
        MotionEvent inParent = MotionEvent.obtain(event);
        inParent.transform(view.getMatrix());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (inParent.getPointerCount() == 2) {
                    startSpan = span(inParent);
                    startAngle = angle(inParent);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inParent.getPointerCount() == 1) {
                    view.setTranslationX(view.getTranslationX() + inParent.getX() - lastX);
                    view.setTranslationY(view.getTranslationY() + inParent.getY() - lastY);
                } else if (startSpan > 0) {
                    // Example: fingers 40 apart at pointer-down with scale 1, and now 80 apart,
                    // give scale 2.
                    float scale = startScale * span(inParent) / startSpan;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setRotation(startRotation + angle(inParent) - startAngle);
                }
                break;
            default:
                break;
        }
        // The finger that stays down after another is lifted is followed from where it is now.
        int remaining = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = inParent.getX(remaining);
        lastY = inParent.getY(remaining);
        inParent.recycle();
        // Returning true keeps the later events of the gesture coming to this listener.
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        // Degrees from pointer 0 to pointer 1; because y grows downward, a turn from pointing
        // right to pointing down gives +90, the same sense as View rotation.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
