package app.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.rarepebble.colorpicker.ColorPreference;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** Colour preference that hides and clears the widget frame of its row. */
public abstract class ColorPickerView extends ColorPreference {
  public ColorPickerView(
      Context context,
      AttributeSet attrs,
      int defStyleAttr
  ) {
    super(context, attrs);
    Intrinsics.checkNotNullParameter(context, "context");
  }

  /** Default-argument form: mask bit 2 drops the attributes, bit 4 resets the style to 0. */
  public ColorPickerView(
      Context context,
      AttributeSet attrs,
      int defStyleAttr,
      int mask,
      DefaultConstructorMarker marker
  ) {
    // For example, mask 6 sets both bits, so the attributes become null and the style becomes 0.
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  @Override protected void onBindView(View view) {
    super.onBindView(view);
    // With a null view nothing is hidden.
    if (view != null) {
      // The row layout must contain android.R.id.widget_frame, or the next line throws
      // NullPointerException.
      ViewGroup widgetFrame = (ViewGroup) view.findViewById(android.R.id.widget_frame);
      widgetFrame.setVisibility(View.GONE);
      // GONE frees the frame's space, and removing the children drops anything placed in it.
      widgetFrame.removeAllViews();
    }
  }
}
