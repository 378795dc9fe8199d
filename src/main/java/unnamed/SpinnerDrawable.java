/*
 * Animated circular progress spinner drawn from the state of one Ring. A single ValueAnimator runs
 * repeatedly from 0 to 1, and the listeners registered in the constructor receive each frame.
 * updateRing and updateArcColor turn a fraction into the ring's trims, rotation and colour, and
 * draw() renders the background circle, the arc and an optional arrow from that state. start()
 * either plays a short finishing pass that closes an existing arc, or resets everything and plays
 * the full cycle. stop() cancels the animator and resets the ring. setSize and setStrokeSizes
 * scale the dimensions by screen density.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.animation.LinearInterpolator;

public final class SpinnerDrawable extends Drawable implements Animatable
{

   /**
    * A linear interpolator lets the animator's fraction advance evenly with time, so all easing
    * comes from END_INTERPOLATOR inside updateRing.
    */
   public static final LinearInterpolator INTERPOLATOR     = new LinearInterpolator();

   public static final CurveInterpolator     END_INTERPOLATOR = new CurveInterpolator( ( byte ) 0 );

   /**
    * The full cycle takes 1332 ms. The finishing pass in start() uses the 666 ms value, exactly
    * half of it.
    */
   private static final int      ANIMATION_DURATION = 1332;
   private static final int   ROTATION_DURATION  = 666;

   static final int     LARGE              = 0;

   /**
    * This holds a single colour, so updateArcColor blends it into itself and the colour never
    * changes unless the ring gets more colours.
    */
   public static final int[]    COLORS             = new int[]
                                                   { -16777216 };

   /**
    * This small trim is added in both halves of the cycle, so the arc never collapses to zero
    * length.
    */
   private static final float    PROGRESS_OFFSET     =            0.01f;

   public final Ring   ring;
   public final Resources              resources;

   public final ValueAnimator            animator;

   /**
    * The offset is added to the fraction before it is scaled by 216 degrees, so whole-canvas
    * rotation can carry on across cycles.
    */
   public float rotationOffset;
   public float rotation;

   /**
    * When true, updateRing runs the closing branch instead of the normal grow-and-shrink cycle.
    */
   public boolean finishing;

   public SpinnerDrawable(final Context p_context)
   {

      this.resources = ( p_context ).getResources();

      final Ring helper = new Ring();
      this.ring = helper;
      helper.colors = COLORS;
      helper.setColorIndex( 0 );

      // The width is stored on both the ring and its paint: draw() reads the field for radius and
      // inset maths, and the paint for stroking.
      helper.strokeWidth = 2.5f;
      helper.arcPaint.setStrokeWidth( 2.5f );

      this.invalidateSelf();

      final ValueAnimator valueAnimator = ValueAnimator.ofFloat( 0.0f, 1.0f );

      valueAnimator.addUpdateListener(new RingUpdateListener(this, helper) );

      // A repeat count of -1 is ValueAnimator.INFINITE and mode 1 is RESTART, so each cycle starts
      // again from 0.
      valueAnimator.setRepeatCount( -1 );
      valueAnimator.setRepeatMode( 1 );
      valueAnimator.setInterpolator( INTERPOLATOR );

      valueAnimator.addListener( new RingAnimationListener( this, helper ) );

      this.animator = valueAnimator;
   }

   /**
    * Update the ring color if this is within the last arc of the animation.
    */
   public static void updateArcColor(final float p_rval, final Ring p_ringHelper)
   {
      // Blending happens only in the last quarter of the cycle. For example, p_rval 0.875 gives
      // rval 0.5, which puts each channel halfway between the current and the next colour.
      if ( p_rval > 0.75f)
      {
         final float rval = ( p_rval - 0.75f ) / 0.25f;

         final int color = p_ringHelper.colors[p_ringHelper.colorIndex];

         // The modulo wraps the last colour around to the first.
         final int nextColor = p_ringHelper.colors[( p_ringHelper.colorIndex + 1 ) % p_ringHelper.colors.length];
         final int startA = ( color >> 24 ) & 0xff;
         final int startR = ( color >> 16 ) & 0xff;
         final int startG = ( color >> 8 ) & 0xff;
         final int startB = color & 0xff;
         final int endA = ( nextColor >> 24 ) & 0xff;
         final int endR = ( nextColor >> 16 ) & 0xff;
         final int endG = ( nextColor >> 8 ) & 0xff;
         final int endB = nextColor & 0xff;
         // Each ARGB channel is interpolated on its own, and the int cast truncates the step
         // before the channels are packed back together.
         p_ringHelper.currentColor = ( startA + ( ( int ) ( rval * ( endA - startA ) ) ) ) << 24 | ( startR + ( ( int ) ( rval * ( endR - startR ) ) ) ) << 16 | ( startG + ( ( int ) ( rval * ( endG - startG ) ) ) ) << 8 | startB + ( ( int ) ( rval * ( endB - startB ) ) );

      } else
         p_ringHelper.currentColor = p_ringHelper.colors[p_ringHelper.colorIndex];

   }

   /**
    * Updates the ring's trim and rotation for the given animation fraction.
    */
   public final void updateRing(final float p_rval, final Ring p_ringHelper, final boolean p_risingUp)
   {
      if ( this.finishing )
      {
         SpinnerDrawable.updateArcColor( p_rval, p_ringHelper );

         // The target is one more than the number of whole 0.8 steps in startingRotation. For
         // example, startingRotation 1.0 gives floor(1.25) + 1 = 2.0, so the rotation moves from
         // 1.0 to 2.0 over the pass.
         final float floor = ( ( float ) ( Math.floor( p_ringHelper.startingRotation / 0.8f ) + 1.0 ) );
         final float f6 = p_ringHelper.startingStartTrim;
         final float f7 = p_ringHelper.startingEndTrim;

         // The start trim slides toward endTrim - 0.01 while the end trim stays fixed, so the arc
         // shrinks to a sliver. For example, trims 0.1 and 0.6 leave startTrim at 0.59 when p_rval
         // is 1.
         p_ringHelper.startTrim = f6 + ( ( ( f7 - 0.01f ) - f6 ) * p_rval );
         p_ringHelper.endTrim = f7;
         final float f8 = p_ringHelper.startingRotation;

         p_ringHelper.rotation = f8 + p_rval * ( floor - f8 );

      } else if ( p_rval != 1.0f || p_risingUp )
      {
         // The normal cycle is skipped at exactly p_rval 1 unless p_risingUp is set.
         final float startingRotation = p_ringHelper.startingRotation;
         float startTrim = p_ringHelper.startingStartTrim;

         final float endTrim;
         // In the first half only the end trim eases forward, up to 0.79 beyond the start. In the
         // second half the end is held at startingStartTrim + 0.79 and the start trim eases up
         // behind it.
         if ( p_rval < 0.5f )
         {
            endTrim = SpinnerDrawable.END_INTERPOLATOR.getInterpolation( p_rval / 0.5f ) * 0.79f + PROGRESS_OFFSET + startTrim;
         } else
         {
            endTrim = startTrim + 0.79f;
            startTrim = endTrim - ( ( 1.0f - SpinnerDrawable.END_INTERPOLATOR.getInterpolation( ( p_rval - 0.5f ) / 0.5f ) ) * 0.79f + PROGRESS_OFFSET );
         }

         // The ring advances 0.21 of a turn per cycle, which is about 75.6 degrees once draw()
         // multiplies by 360.
         final float rotation = 0.20999998f * p_rval + startingRotation;

         p_ringHelper.startTrim = startTrim;
         p_ringHelper.endTrim = endTrim;
         p_ringHelper.rotation = rotation;

         // This whole-canvas rotation of 216 degrees per cycle is applied by draw() on top of the
         // arc's own rotation.
         this.rotation = ( p_rval + this.rotationOffset ) * 216.0f;
      }
   }

   public final void setStrokeSizes(final float centerRadius, final float strokeWidth,
            final float arrowWidth, final float arrowHeight)
   {
      // Dimensions arrive in dp and are scaled to pixels. With density 2, a stroke of 3 becomes 6
      // px.
      final DisplayMetrics metrics = this.resources.getDisplayMetrics();
      final float screenDensity = metrics.density;

      final Ring helper = this.ring;
      final float densityStrokeWidth = strokeWidth * screenDensity;
      helper.strokeWidth = densityStrokeWidth;
      helper.arcPaint.setStrokeWidth( densityStrokeWidth );

      helper.centerRadius = ( centerRadius * screenDensity );

      helper.setColorIndex( 0 );
      // Arrow sizes are truncated to whole pixels.
      helper.arrowWidth = ( ( int ) ( arrowWidth * screenDensity ) );
      helper.arrowHeight = ( ( int ) ( arrowHeight * screenDensity ) );

   }

   public final void setSize(final int size)
   {
      // Only LARGE picks the bigger set; any other value gets the small sizes.
      if ( size == SpinnerDrawable.LARGE)
         this.setStrokeSizes( 11.0f, 3.0f, 12.0f, 6.0f );
      else
         this.setStrokeSizes( 7.5f, 2.5f, 10.0f, 5.0f );

      this.invalidateSelf();
   }

   @Override
   public final void draw(final Canvas p_canvas)
   {
      final Rect bounds = this.getBounds();
      final int saveCount = p_canvas.save();
      p_canvas.rotate( this.rotation, bounds.exactCenterX(), bounds.exactCenterY() );

      final Ring helper = this.ring;
      final Paint paint = helper.arcPaint;
      final RectF rect = helper.arcBounds;
      final float f = helper.centerRadius;
      // With no positive centerRadius, the ring fits the bounds. For example, bounds of 100x80
      // with arrow width 10 at scale 1 and stroke 4 give 40 - max(5, 2) = 35. Otherwise the radius
      // is centerRadius plus half the stroke.
      final float radius = f <= 0.0f
         ? ( Math.min( bounds.width(), bounds.height() ) / 2.0f ) - Math.max( ( helper.arrowWidth
                  * helper.arrowScale ) / 2.0f, helper.strokeWidth / 2.0f )
         : ( helper.strokeWidth / 2.0f ) + f;

      rect.set( bounds.centerX() - radius, bounds.centerY() - radius, bounds.centerX()
               + radius, bounds.centerY() + radius );
      // Trims and rotation are fractions of a turn, and multiplying by 360 converts them to canvas
      // degrees.
      final float startingRotation = ( helper.startTrim + helper.rotation ) * 360.0f;
      final float endingRotation = ( helper.endTrim + helper.rotation ) * 360.0f;
      final float sweepDegrees = endingRotation - startingRotation;
      paint.setColor( helper.currentColor );
      paint.setAlpha( helper.alpha );

      final float inset = helper.strokeWidth / 2.0f;
      // The rect is inset by half a stroke only for the background circle. It is then restored so
      // the arc is stroked on the full radius.
      rect.inset( inset, inset );

      p_canvas.drawCircle( rect.centerX(), rect.centerY(), rect.width() / 2.0f, helper.circlePaint );

      rect.inset( -inset, -inset );

      p_canvas.drawArc( rect, startingRotation, sweepDegrees, false, paint );

      final Paint arrowPaint = helper.arrowPaint;

      if ( helper.showArrow )
      {
         final Path path = helper.arrow;
         // The arrow path is created once with the even-odd fill rule and reset on later frames.
         if ( path == null)
         {
            helper.arrow = new Path();

            helper.arrow.setFillType( Path.FillType.EVEN_ODD );
         } else
            path.reset();

         final float arcRadius = Math.min( rect.width(), rect.height() ) / 2.0f;
         final float arrowHalfWidth = ( helper.arrowWidth * helper.arrowScale ) / 2.0f;

         helper.arrow.moveTo( 0.0f, 0.0f );
         helper.arrow.lineTo( helper.arrowWidth * helper.arrowScale, 0.0f );
         helper.arrow.lineTo( ( helper.arrowWidth * helper.arrowScale ) / 2.0f, helper.arrowHeight * helper.arrowScale );

         // The arrow is placed at the right-hand edge of the arc, below its centre line, and the
         // rotate below carries it to the arc's end angle.
         helper.arrow.offset( ( rect.centerX() + arcRadius ) - arrowHalfWidth,
                  rect.centerY() + helper.strokeWidth / 2.0f );

         helper.arrow.close();
         arrowPaint.setColor( helper.currentColor );
         arrowPaint.setAlpha( helper.alpha );
         p_canvas.save();
         p_canvas.rotate( startingRotation + sweepDegrees, rect.centerX(), rect.centerY() );
         p_canvas.drawPath( helper.arrow, arrowPaint );
         p_canvas.restore();
      }

      // Restoring to the saved count undoes the outer rotation as well, leaving the canvas as it
      // was passed in.
      p_canvas.restoreToCount( saveCount );
   }

   @Override
   public final int getAlpha()
   {
      return this.ring.alpha;
   }

   @Override
   public final int getOpacity()
   {
      // The drawable reports itself as translucent whatever its colour or alpha.
      return PixelFormat.TRANSLUCENT;
   }

   @Override
   public final boolean isRunning()
   {
      return this.animator.isRunning();
   }

   @Override
   public final void setAlpha(final int p_alpha)
   {
      this.ring.alpha = p_alpha;
      this.invalidateSelf();
   }

   @Override
   public final void setColorFilter(final ColorFilter p_cf)
   {
      this.ring.arcPaint.setColorFilter( p_cf );
      this.invalidateSelf();
   }

   @Override
   public final void start()
   {
      final ValueAnimator animator = this.animator;
      animator.cancel();
      final Ring helper = this.ring;
      helper.startingStartTrim = helper.startTrim;
      helper.startingEndTrim = helper.endTrim;
      helper.startingRotation = helper.rotation;
      // A ring that still shows an arc first plays the finishing pass. Only an empty arc resets
      // the state and runs the full cycle.
      if ( helper.endTrim != helper.startTrim )
      {
         this.finishing = true;
         animator.setDuration( ROTATION_DURATION );
         animator.start();
      } else
      {
         helper.setColorIndex( 0 );
         helper.startingStartTrim = 0.0f;
         helper.startingEndTrim = 0.0f;

         helper.startingRotation = 0.0f;

         helper.startTrim = 0.0f;
         helper.endTrim = 0.0f;

         helper.rotation = 0.0f;
         animator.setDuration( ANIMATION_DURATION );
         animator.start();
      }
   }

   @Override
   public final void stop()
   {
      this.animator.cancel();
      this.rotation = 0.0f;

      final Ring helper = this.ring;
      // Stopping also hides the arrow, then puts every trim and rotation back to zero so the next
      // start() takes the full-cycle path.
      if ( helper.showArrow )
         helper.showArrow = false;

      helper.setColorIndex( 0 );
      helper.startingStartTrim = 0.0f;
      helper.startingEndTrim = 0.0f;
      helper.startingRotation = 0.0f;
      helper.startTrim = 0.0f;
      helper.endTrim = 0.0f;

      helper.rotation = 0.0f;
      this.invalidateSelf();
   }
}
