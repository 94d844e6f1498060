/*
 * Gives typed, non-null access to the seven views of the sales report layout and its
 * CoordinatorLayout root. inflate inflates the layout and hands the root to bind, which looks up
 * each view by id in a fixed order. bind either constructs the binding or throws an exception
 * naming the first id it could not find, and the resulting object only holds final references.
 */
package xyz.fenrelia.professionalpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import xyz.fenrelia.professionalpos.R;

public final class ActivitySalesReportBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Non-null like every public field here, since bind rejects a null lookup before the private
   * constructor runs.
   */
  @NonNull
  public final RecyclerView reportList;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final TextView textViewTotalGOCS;

  @NonNull
  public final TextView textViewTotalProfit;

  @NonNull
  public final TextView textViewTotalSales;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Parameter order must match bind's call; the two LinearLayout and three TextView parameters
   * could be swapped without a compile error.
   */
  private ActivitySalesReportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView reportList, @NonNull LinearLayout summaryLayout,
      @NonNull TextView textViewTotalGOCS, @NonNull TextView textViewTotalProfit,
      @NonNull TextView textViewTotalSales, @NonNull LinearLayout titleLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.reportList = reportList;
    this.summaryLayout = summaryLayout;
    this.textViewTotalGOCS = textViewTotalGOCS;
    this.textViewTotalProfit = textViewTotalProfit;
    this.textViewTotalSales = textViewTotalSales;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalesReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalesReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters; attaching happens via addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sales_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after addView, so on a missing view the layout has already been attached when bind
    // throws.
    return bind(root);
  }

  @NonNull
  public static ActivitySalesReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks here with id still set to that view's id, so the error reports the
    // first missing view in this order, e.g. reportList before toolbar.
    missingId: {
      id = R.id.reportList;
      RecyclerView reportList = ViewBindings.findChildViewById(rootView, id);
      if (reportList == null) {
        break missingId;
      }

      id = R.id.summaryLayout;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.textViewTotalGOCS;
      TextView textViewTotalGOCS = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalGOCS == null) {
        break missingId;
      }

      id = R.id.textViewTotalProfit;
      TextView textViewTotalProfit = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalProfit == null) {
        break missingId;
      }

      id = R.id.textViewTotalSales;
      TextView textViewTotalSales = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalSales == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout passes all lookups and then fails this cast with
      // ClassCastException.
      return new ActivitySalesReportBinding((CoordinatorLayout) rootView, reportList, summaryLayout,
          textViewTotalGOCS, textViewTotalProfit, textViewTotalSales, titleLayout, toolbar);
    }
    // For example, a missing list gives "Missing required view with ID:
    // xyz.fenrelia.professionalpos:id/reportList".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so the name lookup costs nothing on success.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
