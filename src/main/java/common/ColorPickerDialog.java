package common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import exam.namespace.Kaoshi_zcpgActivity;

/**
* The Class ColorPickerDialog.
*/
public class ColorPickerDialog extends Dialog {
   
  /**
   * The listener interface for receiving the color the user picked
   * in the dialog.
   */
  public interface OnColorSelectedListener {
     
      /**
       * OnColorSelectedListener to add action after user drop the dialog
       *
       * @param color
       *          the new color
       */
      public void onColorSelected(int color);
  };
 
  private Context context;
  private OnColorSelectedListener listener;
  private int color;
  private String title;
 
  /**
   * Instantiates a new color picker dialog.
   *
   * @param context
   *          the context
   * @param title
   *          the title
   * @param listener
   *          the listener
   */
  public ColorPickerDialog(Context context, String title,
          OnColorSelectedListener listener) {
      this(context, title, Color.BLACK, listener);
  }
 
  /**
   * Instantiates a new color picker dialog.
   * 
   * @param context
   *          the context
   * @param title
   *          the title
   * @param color
   *          the color
   * @param listener
   *          the listener
   */
  public ColorPickerDialog(Context context,String title, int color,
          OnColorSelectedListener listener) {
      super(context);
      this.context = context;
      this.title=title;
      this.listener = listener;
      this.color = color;
  }
 
  /*
   * (non-Javadoc)
   *
   * @see android.app.Dialog#onCreate(android.os.Bundle)
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (Kaoshi_zcpgActivity.isPortrait(context)) {
          setContentView(new ColorPickerPortraitView(context, listener));
      } else {
          setContentView(new ColorPickerLandscapeView(context, listener));
      }
      setTitle(title);
  }
 
  /**
   * The base class of other types of color picker views.
   *
   */
  protected abstract class ColorPickerView extends View {
     
      /** Whether the over area is active. */
      protected boolean centerEnabled;
     
      /** Paint for the center circle. */
      protected Paint centerPaint;
     
      /** Paint for the border of the over area. */
      protected Paint borderPaint;
     
      /** Paint for the around ring. */
      protected Paint aroundPaint;
     
      /** Whether the around ring is active. */
      protected boolean sweepEnabled = true;
     
      /** Paint for the over area. */
      protected Paint overPaint;
     
      /** Shader for over center area. */
      protected Shader centerShader;
     
      /** Listener for color selecting. */
      protected OnColorSelectedListener listener;
     
      /** Whether the cursor points to a component. */
      protected boolean selected;
     
      /** Whether the cursor moves over a component. */
      protected boolean hovered;
     
      /** Colors in the around area. */
      protected final int[] sweepColors;
     
      /** Colors in the over center area. */
      protected final int[] centerColors;
     
      /** Width of the view. */
      protected int width;
     
      /** Height of the view. */
      protected int height;
     
      /** Radius of the around circle. */
      protected float radius;
     
      /** Radius of the center circle. */
      protected float centerRadius;
     
      /** Right bound of the over area. */
      protected float xRight;
     
      /** Left bound of the over area. */
      protected float xLeft;
     
      /** Top bound of the over area. */
      protected float yTop;
     
      /** Bottom bound of the over area. */
      protected float yBottom;
 
      /**
       * Instantiates a new color picker view.
       *
       * @param context
       *          the context
       * @param listener
       *          the listener
       */
      public ColorPickerView(Context context, OnColorSelectedListener listener) {
          super(context);
          this.listener = listener;
          sweepColors = new int[] { Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN,
                  Color.GREEN, Color.YELLOW, Color.RED };
          centerColors = new int[] { Color.BLACK, color, Color.WHITE };
      }
     
      /**
       * Interpolate color.
       *
       * @param max
       *          the start value
       * @param min
       *          the end value
       * @param unit
       *          the value fraction
       * @return the interpolated component of the color
       */
      protected int lerp(int max, int min, float unit) {
          return Math.round((min - max) * unit) + max;
      }
     
      /**
       * Check whether the point is in the ring between two radii.
       *
       * @param x
       *          the x of the point
       * @param y
       *          the y of the point
       * @param radiusIn
       *          the outer radius
       * @param center
       *          the inner radius
       * @return whether the point is within the scope
       */
      protected boolean isInRing(float x, float y, float radiusIn, float center) {
          double circle = (x * x + y * y) * Math.PI;
          return circle < (radiusIn * Math.PI) * radiusIn
                  && circle > (center * Math.PI) * center;
      }
     
      /**
       * Check whether the point is in the center circle.
       *
       * @param x
       *          the x of the point
       * @param y
       *          the y of the point
       * @param radiusIn
       *          the radius
       * @return whether the point is within the scope
       */
      protected boolean isInCircle(float x, float y, float radiusIn) {
          return (x * x + y * y) * Math.PI < (radiusIn * Math.PI)
                  * radiusIn;
      }
     
      /**
       * Check whether the point is in the shader.
       *
       * @param x
       *          the x of the point
       * @param y
       *          the y of the point
       * @return whether the point is within the scope
       */
      protected boolean isInBounds(float x, float y) {
          return x <= xRight && x >= xLeft && y <= yBottom && y >= yTop;
      }
     
      /**
       * Interpolates a color of the over area.
       *
       * @param colors
       *          the colors of the over area
       * @param x
       *          the x of the point
       * @param y
       *          the y of the point
       * @return the interpolated color
       */
      abstract int interpolateColor(int[] colors, float x, float y);
 
      /**
       * Interpolates a color of the around circle.
       *
       * @param colors
       *          the colors of the around circle
       * @param unit
       *          the angle/360
       * @return the interpolated color
       */
      protected int interpolateColor(int[] colors, float unit) {
          if (unit <= 0) {
              return colors[0];
          }
          if (unit >= 1) {
              return colors[colors.length - 1];
          }
          float position = unit * (colors.length - 1);
          int index = (int) position;
          float p = position - index;
          int c0 = colors[index];
          int c1 = colors[index + 1];
          int a = lerp(Color.alpha(c0), Color.alpha(c1), p);
          int r = lerp(Color.red(c0), Color.red(c1), p);
          int g = lerp(Color.green(c0), Color.green(c1), p);
          int b = lerp(Color.blue(c0), Color.blue(c1), p);
          return Color.argb(a, r, g, b);
      }
     
      /*
       * (non-Javadoc)
       *
       * @see android.view.View#onMeasure(int, int)
       */
      @Override
      protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
          super.onMeasure(width, height);
      }
     
      /**
       * Sets the buffer state for a user's touching event.
       */
      protected void setState(boolean presentInAround, boolean presentInCenter,
              boolean presentInOver) {
          sweepEnabled = presentInAround;
          centerEnabled = presentInOver;
          selected = presentInCenter;
      }
     
      /**
       * Handles a user's moving event.
       */
      protected void handleMove(float x, float y, boolean presentInAround,
              boolean presentInCenter, boolean presentInOver) {
          if (sweepEnabled && presentInAround) {
              float angle = (float) Math.atan2(y, x);
              float unit = (float) (angle / (2 * Math.PI));
              if (unit < 0) {
                  unit += 1;
              }
              centerPaint.setColor(interpolateColor(sweepColors, unit));
          } else if (centerEnabled && presentInOver) {
              centerPaint.setColor(interpolateColor(centerColors, x, y));
          }
          if (selected && presentInCenter || hovered && presentInCenter) {
              selected = true;
              hovered = false;
          } else if (!selected && !hovered || false) {
              selected = false;
              hovered = false;
          } else {
              selected = false;
              hovered = true;
          }
          invalidate();
      }
     
      /**
       * Handles a user's releasing event.
       */
      protected void handleRelease(boolean presentInCenter) {
          if (selected && presentInCenter && listener != null) {
              listener.onColorSelected(centerPaint.getColor());
              ColorPickerDialog.this.dismiss();
          }
          if (sweepEnabled) {
              sweepEnabled = false;
          }
          if (centerEnabled) {
              centerEnabled = false;
          }
          if (selected) {
              selected = false;
          }
          if (hovered) {
              hovered = false;
          }
          invalidate();
      }
  }
 
  /**
   * Renders a landscape color picker view.
   *
   */
  private class ColorPickerLandscapeView extends ColorPickerView {
 
      /**
       * Instantiates a new landscape color picker view.
       *
       * @param context
       *          the context
       * @param listener
       *          the listener
       */
      public ColorPickerLandscapeView(Context context,
              OnColorSelectedListener listener) {
          super(context, listener);
          float with = 0.5f;
          Display displayView = ColorPickerDialog.this.getWindow()
                  .getWindowManager().getDefaultDisplay();
          int windowHeight = displayView.getHeight();
          int windowWidth = displayView.getWidth();
          int h = (int) (windowHeight * 0.8f) - 36;
          int w = (int) (windowWidth * with);
          height = h;
          width = w;
          setMinimumHeight(h);
          setMinimumWidth(w);
          float weight = 0.7f;
          float strock = 50f;
          aroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
          Shader sf = new SweepGradient(0f, 0f, sweepColors, null);
          aroundPaint.setShader(sf);
          aroundPaint.setStyle(Paint.Style.STROKE);
          aroundPaint.setStrokeWidth(strock);
          float r = ((int) h / 2) * weight;
          radius = r - aroundPaint.getStrokeWidth() * 0.5f;
          centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
          centerPaint.setColor(color);
          centerPaint.setStrokeWidth(5f);
          centerRadius = (radius - aroundPaint.getStrokeWidth() / 2) * weight;
          borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
          borderPaint.setColor(Color.parseColor("#CCCCCC"));
          borderPaint.setStrokeWidth(4f);
          overPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
          overPaint.setStrokeWidth(5f);
          // over area is a vertical bar to the right of the ring
          xLeft = radius + aroundPaint.getStrokeWidth() * 0.5f
                  + borderPaint.getStrokeMiter() * 0.5f + 15f;
          yTop = -radius - aroundPaint.getStrokeWidth() * 0.5f;
          xRight = xLeft + 50f;
          yBottom = radius + aroundPaint.getStrokeWidth() * 0.5f;
      }
 
      /*
       * (non-Javadoc)
       *
       * @see android.view.View#onDraw(android.graphics.Canvas)
       */
      @Override
      protected void onDraw(Canvas canvas) {
          canvas.translate(width / 2 - 25 - 25, height / 2);
          canvas.drawCircle(0, 0, centerRadius, centerPaint);
          if (selected || hovered) {
              int color = centerPaint.getColor();
              centerPaint.setStyle(Paint.Style.STROKE);
              if (selected) {
                  centerPaint.setAlpha(0xFF);
              } else if (hovered) {
                  centerPaint.setAlpha(0x90);
              }
              canvas.drawCircle(0, 0, centerRadius + centerPaint.getStrokeWidth(),
                      centerPaint);
              centerPaint.setStyle(Paint.Style.FILL);
              centerPaint.setColor(color);
          }
          canvas.drawOval(new RectF(-radius, -radius, radius, radius),
                  aroundPaint);
          if (sweepEnabled) {
              centerColors[1] = centerPaint.getColor();
          }
          centerShader = new LinearGradient(0, yTop, 0, yBottom, centerColors,
                  null, Shader.TileMode.MIRROR);
          overPaint.setShader(centerShader);
          canvas.drawRect(xLeft, yTop, xRight, yBottom, overPaint);
          float offset = borderPaint.getStrokeWidth() / 2f;
          canvas.drawLine(xLeft - offset, yTop - 2 * offset, xLeft - offset,
                  yBottom + 2 * offset, borderPaint);
          canvas.drawLine(xLeft - 2 * offset, yTop - offset, xRight + 2 * offset,
                  yTop - offset, borderPaint);
          canvas.drawLine(xRight + offset, yTop - 2 * offset, xRight + offset,
                  yBottom + 2 * offset, borderPaint);
          canvas.drawLine(xLeft - 2 * offset, yBottom + offset,
                  xRight + 2 * offset, yBottom + offset, borderPaint);
          super.onDraw(canvas);
      }
 
      /*
       * (non-Javadoc)
       *
       * @see android.view.View#onTouchEvent(android.view.MotionEvent)
       */
      @Override
      public boolean onTouchEvent(MotionEvent event) {
          float x = event.getX() - (width / 2) + 25 + 25;
          float y = event.getY() - height / 2;
          boolean presentInAround = isInRing(x, y, radius + aroundPaint.getStrokeWidth() / 2,
                  radius - aroundPaint.getStrokeWidth() / 2);
          boolean presentInCenter = isInCircle(x, y, centerRadius);
          boolean presentInOver = isInBounds(x, y);
          System.out.println(new StringBuilder(String.valueOf(x)).append("...").append(y).toString());
          System.out.println(new StringBuilder(String.valueOf(xLeft)).append("...").append(xRight).append("...").append(yTop).append("...").append(yBottom).toString());
          switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
              setState(presentInAround, presentInCenter, presentInOver);
              handleMove(x, y, presentInAround, presentInCenter, presentInOver);
              break;
          case MotionEvent.ACTION_MOVE:
              handleMove(x, y, presentInAround, presentInCenter, presentInOver);
              break;
          case MotionEvent.ACTION_UP:
              handleRelease(presentInCenter);
          default:
              break;
          }
          return true;
      }
 
      @Override
      protected int interpolateColor(int[] colors, float x, float y) {
          int c0, c1;
          float p;
          if (y < 0) {
              c0 = colors[0];
              c1 = colors[1];
              p = (y + yBottom) / yBottom;
          } else {
              c0 = colors[1];
              c1 = colors[2];
              p = y / yBottom;
          }
          int a = lerp(Color.alpha(c0), Color.alpha(c1), p);
          int r = lerp(Color.red(c0), Color.red(c1), p);
          int g = lerp(Color.green(c0), Color.green(c1), p);
          int b = lerp(Color.blue(c0), Color.blue(c1), p);
          return Color.argb(a, r, g, b);
      }
 
  }
 
  /**
   * Renders a portrait color picker view.
   *
   */
  private class ColorPickerPortraitView extends ColorPickerView {
     
      public ColorPickerPortraitView(Context context,OnColorSelectedListener listener) {
          super(context, listener);
          float with = 0.7f;
          Display displayView = ColorPickerDialog.this.getWindow().getWindowManager().getDefaultDisplay();
          int windowHeight = displayView.getHeight();
          int windowWidth = displayView.getWidth();
          int h=(int)(windowHeight * 0.5f) - 36;
          int w=(int)(windowWidth * with);
          height = h;
          width = w;
          setMinimumHeight(h);
          setMinimumWidth(w);
          float weight = 0.7f;
          float strock = 50f;
          aroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
          Shader sf = new SweepGradient(0f, 0f, sweepColors, null);
          aroundPaint.setShader(sf);
          aroundPaint.setStyle(Paint.Style.STROKE);
          aroundPaint.setStrokeWidth(strock);
          float r = ((int) w / 2) * weight;
          radius = r - aroundPaint.getStrokeWidth() * 0.5f;
          centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
          centerPaint.setColor(color);
          centerPaint.setStrokeWidth(5f);
          centerRadius = (radius - aroundPaint.getStrokeWidth() / 2) * weight;
          borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
          borderPaint.setColor(Color.parseColor("#CCCCCC"));
          borderPaint.setStrokeWidth(4f);
          overPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
          overPaint.setStrokeWidth(5f);
          // over area is a horizontal bar below the ring
          xLeft = -radius - aroundPaint.getStrokeWidth() * 0.5f;
          yTop = radius + aroundPaint.getStrokeWidth() * 0.5f
                  + borderPaint.getStrokeMiter() * 0.5f + 15f;
          xRight = radius + aroundPaint.getStrokeWidth() * 0.5f;
          yBottom = yTop + 50f;
      }

      @Override
      protected void onDraw(Canvas canvas) {
          canvas.translate(width / 2, height / 2 - 50);
          canvas.drawCircle(0, 0, centerRadius, centerPaint);
          if (selected || hovered) {
              int color = centerPaint.getColor();
              centerPaint.setStyle(Paint.Style.STROKE);
              if (selected) {
                  centerPaint.setAlpha(0xFF);
              } else if (hovered) {
                  centerPaint.setAlpha(0x90);
              }
              canvas.drawCircle(0, 0, centerRadius + centerPaint.getStrokeWidth(),
                      centerPaint);
              centerPaint.setStyle(Paint.Style.FILL);
              centerPaint.setColor(color);
          }
          canvas.drawOval(new RectF(-radius, -radius, radius, radius),
                  aroundPaint);
          if (sweepEnabled) {
              centerColors[1] = centerPaint.getColor();
          }
          centerShader = new LinearGradient(xLeft, 0, xRight, 0, centerColors,
                  null, Shader.TileMode.MIRROR);
          overPaint.setShader(centerShader);
          canvas.drawRect(xLeft, yTop, xRight, yBottom, overPaint);
          float offset = borderPaint.getStrokeWidth() / 2f;
          canvas.drawLine(xLeft - offset, yTop - 2 * offset, xLeft - offset,
                  yBottom + 2 * offset, borderPaint);
          canvas.drawLine(xLeft - 2 * offset, yTop - offset, xRight + 2 * offset,
                  yTop - offset, borderPaint);
          canvas.drawLine(xRight + offset, yTop - 2 * offset, xRight + offset,
                  yBottom + 2 * offset, borderPaint);
          canvas.drawLine(xLeft - 2 * offset, yBottom + offset,
                  xRight + 2 * offset, yBottom + offset, borderPaint);
          super.onDraw(canvas);
      }

      @Override
      public boolean onTouchEvent(MotionEvent event) {
          float x = event.getX() - width/2;
          float y = 50+(event.getY() - height/2);
          boolean presentInAround = isInRing(x, y, radius + aroundPaint.getStrokeWidth() / 2,
                  radius - aroundPaint.getStrokeWidth() / 2);
          boolean presentInCenter = isInCircle(x, y, centerRadius);
          boolean presentInOver = isInBounds(x, y);
          System.out.println(new StringBuilder(String.valueOf(x)).append("...").append(y).toString());
          System.out.println(new StringBuilder(String.valueOf(xLeft)).append("...").append(xRight).append("...").append(yTop).append("...").append(yBottom).toString());
          switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
              setState(presentInAround, presentInCenter, presentInOver);
              handleMove(x, y, presentInAround, presentInCenter, presentInOver);
              break;
          case MotionEvent.ACTION_MOVE:
              handleMove(x, y, presentInAround, presentInCenter, presentInOver);
              break;
          case MotionEvent.ACTION_UP:
              handleRelease(presentInCenter);
          default:
              break;
          }
          return true;
      }

      @Override
      protected int interpolateColor(int[] colors, float x, float y) {
          int c0, c1;
          float p;
          if (x < 0) {
              c0 = colors[0];
              c1 = colors[1];
              p = (x + xRight) / xRight;
          } else {
              c0 = colors[1];
              c1 = colors[2];
              p = x / xRight;
          }
          int a = lerp(Color.alpha(c0), Color.alpha(c1), p);
          int r = lerp(Color.red(c0), Color.red(c1), p);
          int g = lerp(Color.green(c0), Color.green(c1), p);
          int b = lerp(Color.blue(c0), Color.blue(c1), p);
          return Color.argb(a, r, g, b);
      }
      
  }
}
