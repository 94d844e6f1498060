/*
 * Holds the views of the product_sales_report_item layout: a ConstraintLayout root and six text
 * views. Every instance is created through bind, either called directly or from the inflate
 * overloads. bind looks up each text view under the root by id and stops at the first one not
 * found with a NullPointerException that names it. Nothing is built until every lookup succeeds,
 * so code holding an instance can use any field without a null check.
 */
package xyz.fenrelia.professionalpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.fenrelia.professionalpos.R;

public final class ProductSalesReportItemBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. bind supplies it by casting the root, so the layout's root
   * element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewDate;

  /**
   * Field names follow the layout ids letter for letter. This id is textViewGOCS, which differs in
   * case from textViewGoCS in ProductStockItemBinding, so each layout must keep its own spelling.
   */
  @NonNull
  public final TextView textViewGOCS;

  @NonNull
  public final TextView textViewItemCode;

  @NonNull
  public final TextView textViewProfit;

  @NonNull
  public final TextView textViewSales;

  @NonNull
  public final TextView textViewTotalPrice;

  private ProductSalesReportItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewDate, @NonNull TextView textViewGOCS,
      @NonNull TextView textViewItemCode, @NonNull TextView textViewProfit,
      @NonNull TextView textViewSales, @NonNull TextView textViewTotalPrice) {
    this.rootView = rootView;
    this.textViewDate = textViewDate;
    this.textViewGOCS = textViewGOCS;
    this.textViewItemCode = textViewItemCode;
    this.textViewProfit = textViewProfit;
    this.textViewSales = textViewSales;
    this.textViewTotalPrice = textViewTotalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSalesReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, layout_ attributes on the root
    // element are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSalesReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, and parent only supplies layout params. Attaching
    // happens in the branch below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.product_sales_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSalesReportItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The six lookups run in field order. For example, if textViewProfit and textViewSales are
    // both missing, bind breaks at textViewProfit, because that is the value id holds at that
    // point.
    missingId: {
      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewGOCS;
      TextView textViewGOCS = ViewBindings.findChildViewById(rootView, id);
      if (textViewGOCS == null) {
        break missingId;
      }

      id = R.id.textViewItemCode;
      TextView textViewItemCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemCode == null) {
        break missingId;
      }

      id = R.id.textViewProfit;
      TextView textViewProfit = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfit == null) {
        break missingId;
      }

      id = R.id.textViewSales;
      TextView textViewSales = ViewBindings.findChildViewById(rootView, id);
      if (textViewSales == null) {
        break missingId;
      }

      id = R.id.textViewTotalPrice;
      TextView textViewTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalPrice == null) {
        break missingId;
      }

      // Reached only after all six views were found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ProductSalesReportItemBinding((ConstraintLayout) rootView, textViewDate,
          textViewGOCS, textViewItemCode, textViewProfit, textViewSales, textViewTotalPrice);
    }
    // The missing id is shown by its resource name, which is resolved through the root view's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
