/*
 * Gives typed access to the views of the activity_add_new_product layout, whose root is a
 * CoordinatorLayout. inflate builds the tree from the layout resource and hands the root to bind.
 * bind looks up all sixteen required children by id, in the order the fields are declared, and
 * only then calls the private constructor, so every public field of a returned binding is
 * non-null. If a lookup fails, bind stops there and throws with the resource name of the missing
 * id instead of returning a partial binding.
 */
package xyz.fenrelia.professionalpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import xyz.fenrelia.professionalpos.R;

public final class ActivityAddNewProductBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final Button buttonUnit;

  @NonNull
  public final TextView currencyLabel1;

  @NonNull
  public final TextView currencyLabel2;

  @NonNull
  public final LinearLayout dataInputLayout;

  @NonNull
  public final EditText editTextCoGS;

  /**
   * Typed as TextView rather than EditText, so only TextView members are reachable through this
   * field, and the view with this id must be a TextView or a subclass.
   */
  @NonNull
  public final TextView editTextItemCode;

  @NonNull
  public final EditText editTextItemName;

  @NonNull
  public final EditText editTextPrice;

  @NonNull
  public final EditText editTextQTY;

  @NonNull
  public final ImageButton imageButtonScanAddStock;

  @NonNull
  public final ImageButton imageButtonScanEditStock;

  @NonNull
  public final ImageView imageViewBarcode;

  @NonNull
  public final LinearLayout itemPriceLayout;

  @NonNull
  public final TextView textViewMargin;

  /**
   * A Material toolbar found inside the layout; nothing here installs it as the activity's action
   * bar.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityAddNewProductBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonSave, @NonNull Button buttonUnit, @NonNull TextView currencyLabel1,
      @NonNull TextView currencyLabel2, @NonNull LinearLayout dataInputLayout,
      @NonNull EditText editTextCoGS, @NonNull TextView editTextItemCode,
      @NonNull EditText editTextItemName, @NonNull EditText editTextPrice,
      @NonNull EditText editTextQTY, @NonNull ImageButton imageButtonScanAddStock,
      @NonNull ImageButton imageButtonScanEditStock, @NonNull ImageView imageViewBarcode,
      @NonNull LinearLayout itemPriceLayout, @NonNull TextView textViewMargin,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.buttonUnit = buttonUnit;
    this.currencyLabel1 = currencyLabel1;
    this.currencyLabel2 = currencyLabel2;
    this.dataInputLayout = dataInputLayout;
    this.editTextCoGS = editTextCoGS;
    this.editTextItemCode = editTextItemCode;
    this.editTextItemName = editTextItemName;
    this.editTextPrice = editTextPrice;
    this.editTextQTY = editTextQTY;
    this.imageButtonScanAddStock = imageButtonScanAddStock;
    this.imageButtonScanEditStock = imageButtonScanEditStock;
    this.imageViewBarcode = imageViewBarcode;
    this.itemPriceLayout = itemPriceLayout;
    this.textViewMargin = textViewMargin;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root as CoordinatorLayout, narrowing the View return type that ViewBinding
    // declares, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityAddNewProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false: the view is created without container layout
    // params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. Attaching is done separately so that the
    // returned view is the layout root itself rather than the parent. parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_add_new_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNewProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step records the id before the lookup, so when a lookup returns null, id already
      // names the view that failed; views after it are not searched.
      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.buttonUnit;
      Button buttonUnit = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnit == null) {
        break missingId;
      }

      id = R.id.currencyLabel1;
      TextView currencyLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (currencyLabel1 == null) {
        break missingId;
      }

      id = R.id.currencyLabel2;
      TextView currencyLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (currencyLabel2 == null) {
        break missingId;
      }

      id = R.id.dataInputLayout;
      LinearLayout dataInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataInputLayout == null) {
        break missingId;
      }

      id = R.id.editTextCoGS;
      EditText editTextCoGS = ViewBindings.findChildViewById(rootView, id);
      if (editTextCoGS == null) {
        break missingId;
      }

      id = R.id.editTextItemCode;
      // If the view with this id is not a TextView, the assignment from the generic lookup throws
      // ClassCastException before the null check is reached.
      TextView editTextItemCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextItemCode == null) {
        break missingId;
      }

      id = R.id.editTextItemName;
      EditText editTextItemName = ViewBindings.findChildViewById(rootView, id);
      if (editTextItemName == null) {
        break missingId;
      }

      id = R.id.editTextPrice;
      EditText editTextPrice = ViewBindings.findChildViewById(rootView, id);
      if (editTextPrice == null) {
        break missingId;
      }

      id = R.id.editTextQTY;
      EditText editTextQTY = ViewBindings.findChildViewById(rootView, id);
      if (editTextQTY == null) {
        break missingId;
      }

      id = R.id.imageButtonScanAddStock;
      ImageButton imageButtonScanAddStock = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonScanAddStock == null) {
        break missingId;
      }

      id = R.id.imageButtonScanEditStock;
      ImageButton imageButtonScanEditStock = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonScanEditStock == null) {
        break missingId;
      }

      id = R.id.imageViewBarcode;
      ImageView imageViewBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBarcode == null) {
        break missingId;
      }

      id = R.id.itemPriceLayout;
      LinearLayout itemPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceLayout == null) {
        break missingId;
      }

      id = R.id.textViewMargin;
      TextView textViewMargin = ViewBindings.findChildViewById(rootView, id);
      if (textViewMargin == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Last lookup; reaching the constructor below means all sixteen views were found.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new ActivityAddNewProductBinding((CoordinatorLayout) rootView, buttonSave, buttonUnit,
          currencyLabel1, currencyLabel2, dataInputLayout, editTextCoGS, editTextItemCode,
          editTextItemName, editTextPrice, editTextQTY, imageButtonScanAddStock,
          imageButtonScanEditStock, imageViewBarcode, itemPriceLayout, textViewMargin, toolbar);
    }
    // Only reached after a break. For example, if editTextPrice is missing but the eight views
    // before it exist, id holds R.id.editTextPrice. getResourceName then gives its name in
    // package:type/entry form, so the message ends with id/editTextPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
