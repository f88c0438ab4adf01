package in.redbus.android.payment.bus.savedcard;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class FlipAnimation extends Animation {

    private Camera camera;
    private float centerX;
    private float centerY;
    private boolean forward = true;
    private View fromView;
    private View toView;

    public FlipAnimation()
    {
    }

    @Override
    public void applyTransformation(float f, Transformation transformation)
    {
        // Maps progress 0..1 to 0..180 degrees; the pi factors cancel. For example, f = 0.25 gives
        // 45.
        float f1 = (float)(3.1415926535897931D * (double)f * 180D / 3.1415926535897931D);
        // Past the halfway point, swap the visible side of the card
        if(f >= 0.5F)
        {
            // Shifting by 180 keeps the second half in -90..0, so toView turns in facing the
            // viewer. For example, f = 0.5 gives -90 and f = 1 gives 0.
            f1 -= 180F;
            fromView.setVisibility(View.GONE);
            toView.setVisibility(View.VISIBLE);
        }
        if(forward)
            f1 = -f1;
        Matrix matrix = transformation.getMatrix();
        camera.save();
        camera.rotateY(f1);
        camera.getMatrix(matrix);
        camera.restore();
        // The translations make the rotation pivot about the view centre instead of its top-left
        // corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int i, int j, int k, int l)
    {
        super.initialize(i, j, k, l);
        // Integer division: a width of 301 gives 150.
        centerX = i / 2;
        centerY = j / 2;
        camera = new Camera();
        float f = 6 * Math.max(k, l);
        float f1 = toView.getResources().getDisplayMetrics().densityDpi;
        // Moves the camera back in proportion to the larger parent dimension over screen density,
        // which limits perspective stretch during the flip.
        camera.setLocation(0.0F, 0.0F, -(f / f1));
    }
}
