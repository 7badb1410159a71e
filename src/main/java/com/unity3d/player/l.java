package com.unity3d.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;

import org.cocos2dx.cpp.u780;

public final class l extends View {
  final int a_3;
  final int b;
  Bitmap c;
  Bitmap d;

  // Scale modes used by the layout: fit inside the view, or fill it along one side.
  static final class a {
    public static final int a = 1;
    public static final int b = 2;
    public static final int c = 3;
    private static final int[] d = {a, b, c};

    public static int[] a() {
      return d.clone();
    }

    protected a() {
    }
  }

  public l(Context context, int scaleMode) {
    super(context);

    this.a_3 = scaleMode;
    // The drawable is looked up by name at run time; 0 means it is absent, and the view then never
    // draws it.
    b = getResources().getIdentifier(u780.֏("EgYNEgsqAB9LTA4LOxUCGRIYQg==", "ghdfrusk*8"), u780.֏("AxoFERMXHw4=", "ghdfrusk*8"), getContext().getPackageName());

    if (b != 0) {
      forceLayout();
    }
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    if (c != null) {
      c.recycle();
      c = null;
    }

    if (d != null) {
      d.recycle();
      d = null;
    }
  }

  @Override
  public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    if (b == 0) {
      return;
    }

    if (c == null) {
      BitmapFactory.Options opts = new BitmapFactory.Options();
      // Keeps the image's own pixel size instead of density scaling.
      opts.inScaled = false;

      c = BitmapFactory.decodeResource(getResources(), b, opts);
    }

    // Starts as the image size and is adjusted to the size the image is scaled to.
    int sourceWidth = c.getWidth();
    int sourceHeight = c.getHeight();
    int destinationWidth = getWidth();
    int destinationHeight = getHeight();
    // Size is zero before the first real layout; this also avoids dividing by zero.
    if (destinationWidth == 0 || destinationHeight == 0) {
      return;
    }

    float widthHeightFactor = (float) sourceWidth / (float) sourceHeight;
    boolean isNarrow = (float) destinationWidth / (float) destinationHeight <= widthHeightFactor;

    switch (a_3) {
      // Only shrinks, never enlarges.
      case a.a:
        if (destinationWidth < sourceWidth) {
          sourceHeight = (int) ((float) destinationWidth / widthHeightFactor);
          sourceWidth = destinationWidth;
        }
        if (destinationHeight < sourceHeight) {
          sourceWidth = (int) ((float) destinationHeight * widthHeightFactor);
          sourceHeight = destinationHeight;
        }
        break;
      case a.b:
      case a.c:
        // For a.b the whole image stays visible; for a.c it covers the view and may be cropped.
        // Example: a 200x100 image in a 300x300 view gives 300x150 for a.b and 600x300 for a.c.
        if (isNarrow != (a_3 == a.c)) {
          sourceHeight = (int) ((float) destinationWidth / widthHeightFactor);
          sourceWidth = destinationWidth;
        } else {
          sourceWidth = (int) ((float) destinationHeight * widthHeightFactor);
          sourceHeight = destinationHeight;
        }
        break;
    }

    if (d != null) {
      if (d.getWidth() == sourceWidth && d.getHeight() == sourceHeight) {
        return;
      }

      // createScaledBitmap can return the source itself when sizes match, so recycling d then
      // would also free c.
      if (d != c) {
        d.recycle();
        d = null;
      }
    }

    d = Bitmap.createScaledBitmap(c, sourceWidth, sourceHeight, true);
    d.setDensity(getResources().getDisplayMetrics().densityDpi);

    // Opaque black shows around the centered image.
    ColorDrawable backgroundDrawable = new ColorDrawable(-16777216);
    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), d);
    bitmapDrawable.setGravity(Gravity.CENTER);

    LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable, bitmapDrawable});
    setBackground(layerDrawable);
  }
}
