/*
 * Gives typed access to the nine views of the dialog_cart_item_edit layout: two buttons, a
 * quantity text field, two image buttons, a LinearLayout and three TextViews. inflate turns the
 * layout into a view tree, and bind checks for each of the nine IDs in turn. bind hands the views
 * to the private constructor only when all are found; otherwise it throws a NullPointerException
 * naming the missing one. Callers then read the views as final fields and reach the
 * ConstraintLayout root through getRoot.
 */
package xyz.fenrelia.professionalpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.fenrelia.professionalpos.R;

/**
 * Instances do not change: every field is final and is set once in the constructor.
 */
public final class DialogCartItemEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final Button buttonRemove;

  @NonNull
  public final EditText editTextQTY;

  @NonNull
  public final ImageButton imageButtonDec;

  @NonNull
  public final ImageButton imageButtonInc;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textViewProductName;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewUnit;

  /**
   * The parameter order must match the call in bind, which passes the found views by position.
   * Several parameters share a type, so a swap would still compile and would bind the wrong view.
   */
  private DialogCartItemEditBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonOk,
      @NonNull Button buttonRemove, @NonNull EditText editTextQTY,
      @NonNull ImageButton imageButtonDec, @NonNull ImageButton imageButtonInc,
      @NonNull LinearLayout linearLayout, @NonNull TextView textViewProductName,
      @NonNull TextView textViewTitle, @NonNull TextView textViewUnit) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.buttonRemove = buttonRemove;
    this.editTextQTY = editTextQTY;
    this.imageButtonDec = imageButtonDec;
    this.imageButtonInc = imageButtonInc;
    this.linearLayout = linearLayout;
    this.textViewProductName = textViewProductName;
    this.textViewTitle = textViewTitle;
    this.textViewUnit = textViewUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCartItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCartItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when a parent is given, then added only if attachToParent
    // is set. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_cart_item_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCartItemEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the IDs in alphabetical order and stop at the first miss. If the layout has
    // neither imageButtonInc nor textViewUnit, only imageButtonInc is reported; the second gap
    // shows up once the first is resolved.
    missingId: {
      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.buttonRemove;
      Button buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      id = R.id.editTextQTY;
      EditText editTextQTY = ViewBindings.findChildViewById(rootView, id);
      if (editTextQTY == null) {
        break missingId;
      }

      id = R.id.imageButtonDec;
      ImageButton imageButtonDec = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDec == null) {
        break missingId;
      }

      id = R.id.imageButtonInc;
      ImageButton imageButtonInc = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInc == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textViewProductName;
      TextView textViewProductName = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductName == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewUnit;
      TextView textViewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnit == null) {
        break missingId;
      }

      // The cast is to ConstraintLayout, so a root of another type raises ClassCastException here
      // instead of a missing-view error.
      return new DialogCartItemEditBinding((ConstraintLayout) rootView, buttonOk, buttonRemove,
          editTextQTY, imageButtonDec, imageButtonInc, linearLayout, textViewProductName,
          textViewTitle, textViewUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
