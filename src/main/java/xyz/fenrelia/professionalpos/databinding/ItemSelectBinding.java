/*
 * Binds the item_select layout, a LinearLayoutCompat root with four text views, into an object
 * with one typed field per view. The inflate overloads route through bind. bind resolves the
 * children by id in a fixed order and throws a NullPointerException naming the first one not
 * found. A successful call yields a holder whose fields are all final and non-null.
 */
package xyz.fenrelia.professionalpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.fenrelia.professionalpos.R;

public final class ItemSelectBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. Its LinearLayoutCompat type comes from the cast in bind, so a
   * root of any other class fails at that cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView textViewItem;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewTotalPrice;

  @NonNull
  public final TextView textViewUnit;

  private ItemSelectBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView textViewItem,
      @NonNull TextView textViewPrice, @NonNull TextView textViewTotalPrice,
      @NonNull TextView textViewUnit) {
    this.rootView = rootView;
    this.textViewItem = textViewItem;
    this.textViewPrice = textViewPrice;
    this.textViewTotalPrice = textViewTotalPrice;
    this.textViewUnit = textViewUnit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate(inflater, null, false): nothing is attached, and the root element's
    // layout_ attributes have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is inflated unattached and then
    // added by hand, so both paths return the layout's own root view.
    View root = inflater.inflate(R.layout.item_select, parent, false);
    // parent is marked Nullable, but this branch calls it directly, so a true flag with a null
    // parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookup order is textViewItem, textViewPrice, textViewTotalPrice, textViewUnit. The id still
    // held in id on break is the first one that came back null, and that is the one the message
    // reports.
    missingId: {
      id = R.id.textViewItem;
      TextView textViewItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewItem == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewTotalPrice;
      TextView textViewTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalPrice == null) {
        break missingId;
      }

      id = R.id.textViewUnit;
      TextView textViewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnit == null) {
        break missingId;
      }

      // All four views were found by this point. The cast requires the root to be a
      // LinearLayoutCompat.
      return new ItemSelectBinding((LinearLayoutCompat) rootView, textViewItem, textViewPrice,
          textViewTotalPrice, textViewUnit);
    }
    // The id is turned into its resource name, so the message identifies the missing view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
