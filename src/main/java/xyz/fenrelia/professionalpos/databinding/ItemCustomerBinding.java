/*
 * Gives typed access to the item_customer layout, a CardView root holding an image view and two
 * text views. Both inflate methods inflate that layout and pass the root to bind. bind finds the
 * three children by id and then either builds an instance or throws a NullPointerException naming
 * the first id it could not find. Code that already has an inflated root can call bind directly
 * and skip inflation.
 */
package xyz.fenrelia.professionalpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.fenrelia.professionalpos.R;

public final class ItemCustomerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as CardView, the type
   * bind casts the root to.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageButtonEdit;

  @NonNull
  public final TextView textViewCustomerName;

  @NonNull
  public final TextView textViewCustomerPhone;

  private ItemCustomerBinding(@NonNull CardView rootView, @NonNull ImageView imageButtonEdit,
      @NonNull TextView textViewCustomerName, @NonNull TextView textViewCustomerPhone) {
    this.rootView = rootView;
    this.imageButtonEdit = imageButtonEdit;
    this.textViewCustomerName = textViewCustomerName;
    this.textViewCustomerPhone = textViewCustomerPhone;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the root get layout params for that parent
    // without being added to it. Adding happens only in the branch below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in this order: imageButtonEdit, then textViewCustomerName, then
    // textViewCustomerPhone. If the name and phone views are both missing, the message reports
    // textViewCustomerName.
    missingId: {
      id = R.id.imageButtonEdit;
      ImageView imageButtonEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonEdit == null) {
        break missingId;
      }

      id = R.id.textViewCustomerName;
      TextView textViewCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomerName == null) {
        break missingId;
      }

      id = R.id.textViewCustomerPhone;
      TextView textViewCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomerPhone == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a CardView, even when all three
      // children were found.
      return new ItemCustomerBinding((CardView) rootView, imageButtonEdit, textViewCustomerName,
          textViewCustomerPhone);
    }
    // getResourceName resolves against the root view's resources, so the message shows the id's
    // name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
