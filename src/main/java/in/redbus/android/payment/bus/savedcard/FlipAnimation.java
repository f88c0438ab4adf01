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
    public void applyTransformation(float interpolatedTime, Transformation transformation)
    {
        // Maps progress 0..1 to 0..180 degrees; the pi factors cancel. For example,
        // interpolatedTime = 0.25 gives 45.
        float degrees = (float)(Math.PI * interpolatedTime * 180D / Math.PI);
        // Past the halfway point, swap the visible side of the card
        if(interpolatedTime >= 0.5F)
        {
            // Shifting by 180 keeps the second half in -90..0, so toView turns in facing the
            // viewer. For example, interpolatedTime = 0.5 gives -90 and 1 gives 0.
            degrees -= 180F;
            fromView.setVisibility(View.GONE);
            toView.setVisibility(View.VISIBLE);
        }
        if(forward)
            degrees = -degrees;
        Matrix matrix = transformation.getMatrix();
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // The translations make the rotation pivot about the view centre instead of its top-left
        // corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight)
    {
        super.initialize(width, height, parentWidth, parentHeight);
        // Integer division: a width of 301 gives 150.
        centerX = width / 2;
        centerY = height / 2;
        camera = new Camera();
        float distance = 6 * Math.max(parentWidth, parentHeight);
        float densityDpi = toView.getResources().getDisplayMetrics().densityDpi;
        // Moves the camera back in proportion to the larger parent dimension over screen density,
        // which limits perspective stretch during the flip.
        camera.setLocation(0.0F, 0.0F, -(distance / densityDpi));
    }
}
