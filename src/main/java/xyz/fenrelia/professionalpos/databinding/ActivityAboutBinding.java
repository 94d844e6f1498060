/*
 * Gives typed access to the views of the activity_about layout. Either inflate overload builds the
 * view tree from that layout and passes its root to bind. bind looks up the two required children
 * by id and returns a binding over the root ConstraintLayout, or throws naming the first id it
 * could not find.
 */
package xyz.fenrelia.professionalpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.fenrelia.professionalpos.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutInformation;

  @NonNull
  public final TextView textViewActivityTitle;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutInformation, @NonNull TextView textViewActivityTitle) {
    this.rootView = rootView;
    this.layoutInformation = layoutInformation;
    this.textViewActivityTitle = textViewActivityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but not attached to, so its layout params still apply while the
    // returned view stays the layout root. addView then attaches it, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layoutInformation;
      LinearLayout layoutInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutInformation == null) {
        break missingId;
      }

      id = R.id.textViewActivityTitle;
      TextView textViewActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewActivityTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root view is not a ConstraintLayout.
      return new ActivityAboutBinding((ConstraintLayout) rootView, layoutInformation,
          textViewActivityTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
