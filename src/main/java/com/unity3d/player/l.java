/*
 * Shows a drawable resource, found by an encoded name, as this view's background, centred over
 * black and scaled to the view by one of three modes. The constructor resolves the resource id.
 * onLayout decodes the bitmap once, works out a target size, rebuilds the scaled copy only when
 * that size changes, and installs it as a layered background. onDetachedFromWindow recycles both
 * bitmaps, so a later layout decodes the image again.
 */
package com.unity3d.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;

import org.cocos2dx.cpp.u780;

public final class l extends View {
  /**
   * Holds one of the constants of class a and selects the sizing branch in onLayout.
   */
  final int scaleMode;
  final int imageId;
  Bitmap image;
  Bitmap scaledImage;

  // Scale modes used by the layout: fit inside the view, or fill it along one side.
  static final class a {
    public static final int a = 1;
    public static final int b = 2;
    public static final int c = 3;
    private static final int[] values = {a, b, c};

    /**
     * Returns a copy so callers cannot change the shared array.
     */
    public static int[] a() {
      return values.clone();
    }

    protected a() {
    }
  }

  public l(Context context, int scaleMode) {
    super(context);

    this.scaleMode = scaleMode;
    // The name and type strings are produced by u780 from encoded text; getIdentifier returns 0
    // when no such resource exists.
    imageId = getResources().getIdentifier(u780.֏("EgYNEgsqAB9LTA4LOxUCGRIYQg==", "ghdfrusk*8"), u780.֏("AxoFERMXHw4=", "ghdfrusk*8"), getContext().getPackageName());

    // With id 0, no layout is requested and onLayout returns at once.
    if (imageId != 0) {
      forceLayout();
    }
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    if (image != null) {
      image.recycle();
      image = null;
    }

    if (scaledImage != null) {
      scaledImage.recycle();
      scaledImage = null;
    }
  }

  @Override
  public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    if (imageId == 0) {
      return;
    }

    // inScaled is false so the bitmap keeps its file pixel size rather than being adjusted to the
    // screen density.
    if (image == null) {
      BitmapFactory.Options opts = new BitmapFactory.Options();
      opts.inScaled = false;

      image = BitmapFactory.decodeResource(getResources(), imageId, opts);
    }

    // Starts as the image size and is adjusted to the size the image is scaled to.
    int sourceWidth = image.getWidth();
    int sourceHeight = image.getHeight();
    int destinationWidth = getWidth();
    int destinationHeight = getHeight();
    // A view that has not been measured yet has no size to scale into.
    if (destinationWidth == 0 || destinationHeight == 0) {
      return;
    }

    float widthHeightFactor = (float) sourceWidth / sourceHeight;
    // True when the view is relatively narrower than the image; for example, a 300x600 view (0.5)
    // and a 400x200 image (2.0) give true.
    boolean isNarrow = (float) destinationWidth / destinationHeight <= widthHeightFactor;

    switch (scaleMode) {
      // Fit mode only shrinks: a 400x200 image in a 300x300 view becomes 300x150, while a smaller
      // image keeps its size.
      case a.a:
        if (destinationWidth < sourceWidth) {
          sourceHeight = (int) (destinationWidth / widthHeightFactor);
          sourceWidth = destinationWidth;
        }
        if (destinationHeight < sourceHeight) {
          sourceWidth = (int) (destinationHeight * widthHeightFactor);
          sourceHeight = destinationHeight;
        }
        break;
      case a.b:
      case a.c:
        // Mode b matches the constrained side and fits inside; mode c matches the other side and
        // overflows. For the 300x600 view and 2.0 image, b gives 300x150 and c gives 1200x600.
        if (isNarrow != (scaleMode == a.c)) {
          sourceHeight = (int) (destinationWidth / widthHeightFactor);
          sourceWidth = destinationWidth;
        } else {
          sourceWidth = (int) (destinationHeight * widthHeightFactor);
          sourceHeight = destinationHeight;
        }
        break;
    }

    if (scaledImage != null) {
      // A scaled copy of the same size is reused, which skips rebuilding the background.
      if (scaledImage.getWidth() == sourceWidth && scaledImage.getHeight() == sourceHeight) {
        return;
      }

      // createScaledBitmap can return the source itself when sizes match, so recycling scaledImage
      // then would also free image.
      if (scaledImage != image) {
        scaledImage.recycle();
        scaledImage = null;
      }
    }

    scaledImage = Bitmap.createScaledBitmap(image, sourceWidth, sourceHeight, true);
    // Setting the display density stops BitmapDrawable from scaling the pixels a second time.
    scaledImage.setDensity(getResources().getDisplayMetrics().densityDpi);

    ColorDrawable backgroundDrawable = new ColorDrawable(Color.BLACK);
    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), scaledImage);
    bitmapDrawable.setGravity(Gravity.CENTER);

    // Black is the lower layer, so any area the centred image leaves uncovered shows black.
    LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable, bitmapDrawable});
    setBackground(layerDrawable);
  }
}
