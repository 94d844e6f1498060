/*
 * Holds typed references to the views of the dialog_purchasing_confirmation layout, whose root is
 * a ConstraintLayout holding two buttons, a table and several text views. Callers either inflate
 * the layout through one of the inflate methods or pass an already inflated root to bind, and both
 * routes end in bind. bind looks up every child by id and stops at the first one it cannot find.
 * The private constructor only stores what bind found, so each instance holds its root plus nine
 * non-null child views.
 */
package xyz.fenrelia.professionalpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.fenrelia.professionalpos.R;

/**
 * Instances do not change once built: every field is final and is set only by the private
 * constructor, which only bind calls.
 */
public final class DialogPurchasingConfirmationBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the inflated root to ConstraintLayout, so a
   * layout whose root is another view class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final TextView change;

  @NonNull
  public final TextView purchase;

  @NonNull
  public final TableLayout tableLayout2;

  @NonNull
  public final TextView textViewBottomConfirmation;

  @NonNull
  public final TextView textViewConfirmationTitle;

  @NonNull
  public final TextView totalItem;

  @NonNull
  public final TextView totalPrice;

  private DialogPurchasingConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonSave, @NonNull TextView change,
      @NonNull TextView purchase, @NonNull TableLayout tableLayout2,
      @NonNull TextView textViewBottomConfirmation, @NonNull TextView textViewConfirmationTitle,
      @NonNull TextView totalItem, @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.change = change;
    this.purchase = purchase;
    this.tableLayout2 = tableLayout2;
    this.textViewBottomConfirmation = textViewBottomConfirmation;
    this.textViewConfirmationTitle = textViewConfirmationTitle;
    this.totalItem = totalItem;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPurchasingConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params from, so the
    // layout_ attributes on the root element are not applied. Use the three-argument form when the
    // container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurchasingConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true. The parent is passed only
    // so the root gets layout params that fit it, and the addView call below does the attaching.
    View root = inflater.inflate(R.layout.dialog_purchasing_confirmation, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPurchasingConfirmationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, and each one sets id before searching. If buttonSave and
    // totalPrice are both missing, bind breaks at buttonSave and the error names buttonSave.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.change;
      TextView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.purchase;
      TextView purchase = ViewBindings.findChildViewById(rootView, id);
      if (purchase == null) {
        break missingId;
      }

      id = R.id.tableLayout2;
      TableLayout tableLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout2 == null) {
        break missingId;
      }

      id = R.id.textViewBottomConfirmation;
      TextView textViewBottomConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (textViewBottomConfirmation == null) {
        break missingId;
      }

      id = R.id.textViewConfirmationTitle;
      TextView textViewConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewConfirmationTitle == null) {
        break missingId;
      }

      id = R.id.totalItem;
      TextView totalItem = ViewBindings.findChildViewById(rootView, id);
      if (totalItem == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // This line runs only when all nine lookups returned a view, which is why every public field
      // can be marked NonNull.
      return new DialogPurchasingConfirmationBinding((ConstraintLayout) rootView, buttonCancel,
          buttonSave, change, purchase, tableLayout2, textViewBottomConfirmation,
          textViewConfirmationTitle, totalItem, totalPrice);
    }
    // The numeric id is turned into its package:type/name form, so the message points at the
    // layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
