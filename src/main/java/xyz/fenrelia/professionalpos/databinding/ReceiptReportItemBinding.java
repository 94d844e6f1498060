/*
 * Holds the views of the receipt_report_item layout: a ConstraintLayout root with five text views.
 * The inflate overloads inflate the layout and pass the root to bind, which can also be called
 * directly on an existing root. bind searches under the root for each id in field order and throws
 * a NullPointerException naming the first id it cannot find. It constructs an instance only after
 * all five were found, so no field is ever null.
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

public final class ReceiptReportItemBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. It is typed ConstraintLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewDate;

  /**
   * Uses the same id name, textViewGOCS, as product_sales_report_item. Both layouts therefore
   * resolve to the same R.id constant, and the field spelling must match that id.
   */
  @NonNull
  public final TextView textViewGOCS;

  @NonNull
  public final TextView textViewItemCode;

  @NonNull
  public final TextView textViewProfit;

  @NonNull
  public final TextView textViewTotalPrice;

  private ReceiptReportItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewDate, @NonNull TextView textViewGOCS,
      @NonNull TextView textViewItemCode, @NonNull TextView textViewProfit,
      @NonNull TextView textViewTotalPrice) {
    this.rootView = rootView;
    this.textViewDate = textViewDate;
    this.textViewGOCS = textViewGOCS;
    this.textViewItemCode = textViewItemCode;
    this.textViewProfit = textViewProfit;
    this.textViewTotalPrice = textViewTotalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached, and the root's layout_
    // attributes have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiptReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is inflated unattached, and parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.receipt_report_item, parent, false);
    // This addView call requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptReportItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run textViewDate, textViewGOCS, textViewItemCode, textViewProfit,
    // textViewTotalPrice. With textViewItemCode and textViewProfit both missing, the error names
    // textViewItemCode.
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

      id = R.id.textViewTotalPrice;
      TextView textViewTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalPrice == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded. The cast requires the root view to be a
      // ConstraintLayout.
      return new ReceiptReportItemBinding((ConstraintLayout) rootView, textViewDate, textViewGOCS,
          textViewItemCode, textViewProfit, textViewTotalPrice);
    }
    // The id is turned into its resource name, so the message identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
