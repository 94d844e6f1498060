/*
 * Holds typed references into the activity_select_by_time layout. inflate builds the view tree,
 * and bind finds the button, header row, list and toolbar in it, so callers read them as final
 * fields instead of looking them up. Both inflate overloads finish in bind, which throws rather
 * than return a partial object, so each field of an instance is set.
 */
package xyz.fenrelia.professionalpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import xyz.fenrelia.professionalpos.R;

public final class ActivitySelectByTimeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonPickADate;

  @NonNull
  public final LinearLayout linearLayoutHeader;

  @NonNull
  public final RecyclerView recyclerViewItems;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivitySelectByTimeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonPickADate, @NonNull LinearLayout linearLayoutHeader,
      @NonNull RecyclerView recyclerViewItems, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonPickADate = buttonPickADate;
    this.linearLayoutHeader = linearLayoutHeader;
    this.recyclerViewItems = recyclerViewItems;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectByTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree comes back detached and its root has no parent to take
    // layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectByTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the root. When attachToParent is true, the root is added
    // afterwards, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.activity_select_by_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectByTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out with id still naming the view that was not found. If only the
    // list is absent, the button and header pass and the exception names R.id.recyclerViewItems.
    missingId: {
      id = R.id.buttonPickADate;
      Button buttonPickADate = ViewBindings.findChildViewById(rootView, id);
      if (buttonPickADate == null) {
        break missingId;
      }

      id = R.id.linearLayoutHeader;
      LinearLayout linearLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHeader == null) {
        break missingId;
      }

      id = R.id.recyclerViewItems;
      RecyclerView recyclerViewItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed in is not a CoordinatorLayout.
      return new ActivitySelectByTimeBinding((CoordinatorLayout) rootView, buttonPickADate,
          linearLayoutHeader, recyclerViewItems, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
