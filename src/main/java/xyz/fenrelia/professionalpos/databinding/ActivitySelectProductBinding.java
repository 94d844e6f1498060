/*
 * Binds the activity_select_product layout to a holder with final fields for a query text field, a
 * row of extra buttons, the item list and the toolbar. The two inflate methods create the view
 * tree and hand it to bind. bind searches for the four views in a fixed order and builds the
 * instance through the private constructor only if every one is present. getRoot returns the
 * CoordinatorLayout at the top of that tree.
 */
package xyz.fenrelia.professionalpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import xyz.fenrelia.professionalpos.R;

public final class ActivitySelectProductBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText editTextQueries;

  @NonNull
  public final LinearLayout linearLayoutAdditionalButtons;

  @NonNull
  public final RecyclerView recyclerViewItems;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, and it passes views already checked for null, which is what the NonNull
   * marks on the fields depend on.
   */
  private ActivitySelectProductBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText editTextQueries, @NonNull LinearLayout linearLayoutAdditionalButtons,
      @NonNull RecyclerView recyclerViewItems, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.editTextQueries = editTextQueries;
    this.linearLayoutAdditionalButtons = linearLayoutAdditionalButtons;
    this.recyclerViewItems = recyclerViewItems;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the parent shape the root's layout parameters
    // without adding the root to it. The addView below does the adding, so the returned binding
    // wraps the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_select_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The search order decides which ID is reported when several are absent. With both
    // editTextQueries and toolbar missing, the block exits at the first check and the message
    // names editTextQueries.
    missingId: {
      id = R.id.editTextQueries;
      EditText editTextQueries = ViewBindings.findChildViewById(rootView, id);
      if (editTextQueries == null) {
        break missingId;
      }

      id = R.id.linearLayoutAdditionalButtons;
      LinearLayout linearLayoutAdditionalButtons = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAdditionalButtons == null) {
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

      return new ActivitySelectProductBinding((CoordinatorLayout) rootView, editTextQueries,
          linearLayoutAdditionalButtons, recyclerViewItems, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
