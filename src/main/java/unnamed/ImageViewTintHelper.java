/*
 * Serves two unrelated uses through the same two fields, chosen by the constructor. Built with an
 * ImageView, view is that view and tintInfo a TintSpec: loadFromAttributes reads the image, tint
 * list and tint mode, and applySupportImageTint tints the drawable for the current drawable state.
 * Built with a capacity, view is a flat key/value array counted by size and tintInfo a
 * DeferredError: put and putAll append entries and build turns them into a FrozenMap. Calling a
 * method of the other use fails with a ClassCastException.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class ImageViewTintHelper
{
  /**
   * Holds either an ImageView or an Object array whose even slots are keys and odd slots are
   * values.
   */
  public Object view;
  public Object  tintInfo;

  /**
   * A capacity of i entries needs 2 * i slots, one for each key and one for each value.
   */
  public ImageViewTintHelper(final int i) {view=new Object[i*2]; size=0;}

  public void applySupportImageTint()
  {
    ImageView imageview=(ImageView)view;
    Drawable drawable=imageview.getDrawable();
    if(drawable!=null)DrawableSupport.fixDrawable(drawable);
    if(drawable!=null&&tintInfo!=null){final int[] drawableState=imageview.getDrawableState();final PorterDuff.Mode defaultMode=TintDefaults.DEFAULT_MODE;TintDrawableHelper.tintDrawable(drawable,(TintSpec)tintInfo,drawableState);}
  }

  /**
   * With forceCopy, a stored DeferredError is thrown both before and after creating the map.
   */
  public FrozenMap build(final boolean forceCopy) {
    if(forceCopy) {final DeferredError deferredError=(DeferredError)tintInfo;if(deferredError!=null)throw deferredError.toException();}
    final FrozenMap copyOf = FrozenMap.create(size,(Object[])view,this);
    if(forceCopy) {final DeferredError deferredError=(DeferredError)tintInfo;if(deferredError!=null)throw deferredError.toException();}
    return copyOf;
  }

  public void loadFromAttributes(final AttributeSet attrs, final int defStyleAttr) {
    ImageView imageview=(ImageView)view;
    final int[] styleableAttrs=StyleableAttrs.IMAGE_VIEW;
    final BidSlipViews wrap=BidSlipViews.obtain(imageview.getContext(),attrs,styleableAttrs,defStyleAttr);
    final TypedArray attributes=(TypedArray)wrap.first;
    // Loads the resource at index 1 only when the view has no drawable, applies a tint list from
    // index 2 and a tint mode from index 3, and recycles the attributes in the finally block even
    // when a step throws.
    ViewAttrUtils.saveAttributes(imageview,((ImageView)view).getContext(),styleableAttrs,attrs,(TypedArray)wrap.first,defStyleAttr);try{Drawable drawable=imageview.getDrawable();if(drawable==null){final int value=attributes.getResourceId(1,-1);{if(value!=-1){imageview=(ImageView)view;{drawable=BidCalculator.getDrawable(imageview.getContext(),value);if(drawable!=null)imageview.setImageDrawable(drawable);}}}}if(drawable!=null)DrawableSupport.fixDrawable(drawable);if(attributes.hasValue(2))((ImageView)view).setImageTintList(wrap.getColorStateList(2));if(attributes.hasValue(3))((ImageView)view).setImageTintMode(DrawableSupport.parseTintMode(attributes.getInt(3,-1),null));}finally{wrap.recycle();}
  }

  public void put(final Object key, final Object value) {
    // Slots needed after this entry, e.g. size 3 needs 8, so the array grows only when it holds
    // fewer.
    final int required=(size+1)*2;
    Object[] entries=(Object[])view;
    if(required>entries.length){entries=Arrays.copyOf(entries,Math2.expandedCapacity(entries.length,required));view=entries;}
    // A null key throws a NullPointerException whose message shows the value; a null value is
    // passed to Logger2.fail and is not stored.
    if(key==null){final String valueText=String.valueOf(value);throw new NullPointerException(new StringBuilder(valueText.length()+24).append("null key in entry: null=").append(valueText).toString());}
    if(value==null){final String keyText=String.valueOf(key);Logger2.fail(StringConcat.join(keyText.length()+26,"null value in entry: ",keyText,"=null"));}
    else{entries[size*2]=key;entries[size*2+1]=value;size+=1;return;}
  }

  public void putAll(final FrozenMap otherMap) {
    // Grows the array once for all incoming entries, so each put below finds room without growing
    // again.
    final Set entries = otherMap.entrySet();final int putCount=((FrozenEntrySet)entries).count+size;final Object[] array=(Object[])view;if(putCount*2>array.length)view=Arrays.copyOf(array,Math2.expandedCapacity(array.length,putCount*2));
    final ReadOnlyIterator iterator=((FrozenEntrySet)entries).entryIterator();
    while(((IndexedIterator)iterator).hasNext()){final Map.Entry entry=(Map.Entry)((IndexedIterator)iterator).next();put(entry.getKey(),entry.getValue());}
  }

  public ImageViewTintHelper(final ImageView imageView) {size=0; view=imageView;}

  /**
   * Number of stored entries; the next key goes into slot size * 2.
   */
  public int size;
}
