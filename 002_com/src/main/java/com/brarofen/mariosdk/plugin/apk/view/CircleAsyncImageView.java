package com.brarofen.mariosdk.plugin.apk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.brarofen.image.view.AsyncImageView;

/**
 * A network image drawn inside a circle (the avatar).
 */
public class CircleAsyncImageView extends AsyncImageView {

  private final Path clip = new Path();

  public CircleAsyncImageView(Context context) {
    super(context);
  }

  public CircleAsyncImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    clip.reset();
    clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f,
        Path.Direction.CW);
    canvas.save();
    canvas.clipPath(clip);
    super.onDraw(canvas);
    canvas.restore();
  }
}
