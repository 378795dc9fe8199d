/*
 * Writes one accessibility property on a view, chosen by valueType: 0 for screen-reader focusable,
 * 1 for pane title, and any other value for heading. At or above minSdkVersion it calls the
 * platform setter directly. Below that it keeps the value as a view tag, and only when the value
 * changes does it install an accessibility delegate wrapper and send an accessibility state change
 * with accessibilityFlag.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

public final class TagValueSetter {
   public final byte accessibilityFlag;
   public final Class valueClass;
   public final byte minSdkVersion;
   public final int tagKey;
   public final byte valueType;

   public TagValueSetter(int tagKey, Class valueClass, int accessibilityFlag, int minSdkVersion, byte valueType) {
      this.valueType = valueType;
      this.tagKey = tagKey;
      this.valueClass = valueClass;
      // Both values are narrowed to byte, so the constructor arguments must fit in -128 to 127.
      this.accessibilityFlag = (byte)accessibilityFlag;
      this.minSdkVersion = (byte)minSdkVersion;
   }

   public final void setValueIfChanged(View view, Object value) {
      int sdkInt = Build.VERSION.SDK_INT;
      byte type = this.valueType;
      byte minSdk = this.minSdkVersion;
      // At or above minSdkVersion the platform stores the value, so no tag or change check is
      // needed.
      if(sdkInt >= minSdk) {
         switch(type) {
         case 0:
            AccessibilityPropertyApi.setScreenReaderFocusable(view, (Boolean)value);
            return;
         case 1:
            AccessibilityPropertyApi.setPaneTitle(view, (CharSequence)value);
            return;
         default:
            AccessibilityPropertyApi.setHeading(view, (Boolean)value);
         }
      } else {
         Object current;
         lookup: {
            sdkInt = Build.VERSION.SDK_INT;
            if(sdkInt >= minSdk) {
               switch(type) {
               case 0:
                  current = AccessibilityPropertyApi.isScreenReaderFocusable(view);
                  break lookup;
               case 1:
                  current = AccessibilityPropertyApi.getPaneTitle(view);
                  break lookup;
               default:
                  current = AccessibilityPropertyApi.isHeading(view);
                  break lookup;
               }
            }

            // Older platforms keep the value in a view tag
            current = view.getTag(this.tagKey);
            // A tag of the wrong class counts as unset.
            if(!this.valueClass.isInstance(current)) {
               current = null;
            }
         }

         boolean changed = true;
         Boolean currentFlag;
         Boolean newFlag;
         boolean currentSet;
         boolean newSet;
         switch(type) {
         case 0:
            currentFlag = (Boolean)current;
            newFlag = (Boolean)value;
            // A null flag counts as false, so going from null to FALSE is no change and nothing is
            // written.
            currentSet = currentFlag != null && currentFlag.booleanValue();
            newSet = newFlag != null && newFlag.booleanValue();
            if(currentSet == newSet) {
               changed = false;
            }
            break;
         case 1:
            // Pane titles compare by text content, and two nulls count as equal.
            changed = !TextUtils.equals((CharSequence)current, (CharSequence)value);
            break;
         default:
            currentFlag = (Boolean)current;
            newFlag = (Boolean)value;
            currentSet = currentFlag != null && currentFlag.booleanValue();
            newSet = newFlag != null && newFlag.booleanValue();
            if(currentSet == newSet) {
               changed = false;
            }
         }

         if(changed) {
            View.AccessibilityDelegate delegate = ViewAttrUtils.getAccessibilityDelegate(view);
            AccessibilityDelegateWrapper wrapper;
            // Reuses the compat wrapper of an existing DelegateAdapter, wraps any other delegate,
            // and creates a new wrapper when none is set.
            if(delegate != null) {
               if(delegate instanceof DelegateAdapter) {
                  wrapper = ((DelegateAdapter)delegate).compat;
               } else {
                  wrapper = new AccessibilityDelegateWrapper(delegate);
               }
            } else {
               wrapper = null;
            }

            if(wrapper == null) {
               wrapper = new AccessibilityDelegateWrapper();
            }

            ViewAttrUtils.setAccessibilityDelegate(view, wrapper);
            // The tag is written after the delegate is set, and the state-change notification
            // follows the new tag.
            view.setTag(this.tagKey, value);
            ViewAttrUtils.notifyAccessibilityStateChanged(view, this.accessibilityFlag);
         }
      }
   }
}
