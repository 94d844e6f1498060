/*
 * Binds the receipt_item layout, a ConstraintLayout root with three text views, into an object
 * with typed fields. Both inflate methods inflate the layout and call bind. bind finds each text
 * view under the root by id and throws a NullPointerException naming the first id it cannot find,
 * so an instance exists only when all three were found.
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

public final class ReceiptItemBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. Its type comes from the cast in bind, which needs the
   * layout's root element to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewItemCode;

  @NonNull
  public final TextView textViewTotalPrice;

  private ReceiptItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textViewDate,
      @NonNull TextView textViewItemCode, @NonNull TextView textViewTotalPrice) {
    this.rootView = rootView;
    this.textViewDate = textViewDate;
    this.textViewItemCode = textViewItemCode;
    this.textViewTotalPrice = textViewTotalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, layout_ attributes on the root
    // element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiptItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, with parent used only for layout params. When
    // attachToParent is true, the branch below adds the root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.receipt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run as textViewDate, then textViewItemCode, then textViewTotalPrice. If the date and
    // total views are both missing, the message names textViewDate.
    missingId: {
      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewItemCode;
      TextView textViewItemCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemCode == null) {
        break missingId;
      }

      id = R.id.textViewTotalPrice;
      TextView textViewTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalPrice == null) {
        break missingId;
      }

      // All three children were found by now. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ReceiptItemBinding((ConstraintLayout) rootView, textViewDate, textViewItemCode,
          textViewTotalPrice);
    }
    // The message uses the id's resource name, which is resolved through the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
