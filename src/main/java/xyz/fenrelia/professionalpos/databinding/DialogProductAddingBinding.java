/*
 * Backs the dialog_product_adding layout with a holder of thirteen final view fields: two buttons,
 * an ImageView, a TableLayout and nine TextViews. inflate produces the view tree and hands it to
 * bind, which looks each ID up under the root in a fixed order. bind stops at the first absent ID
 * and throws a NullPointerException with its resource name; otherwise it passes all thirteen views
 * to the private constructor. The root ConstraintLayout is returned by getRoot, and the field set
 * does not change after construction.
 */
package xyz.fenrelia.professionalpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.fenrelia.professionalpos.R;

/**
 * Being final, the class cannot be subclassed to add or replace bindings, and each public field is
 * already non-null when an instance is handed out.
 */
public final class DialogProductAddingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDialogCancel;

  @NonNull
  public final Button buttonDialogSave;

  @NonNull
  public final ImageView imageViewBarcode;

  /**
   * Typed as TableLayout, so the view under R.id.summaryLayout must be one.
   * ViewBindings.findChildViewById returns it through a generic cast, so a type mismatch surfaces
   * as ClassCastException at the assignment in bind.
   */
  @NonNull
  public final TableLayout summaryLayout;

  @NonNull
  public final TextView textViewAdditionalStock;

  @NonNull
  public final TextView textViewCodeNumber;

  @NonNull
  public final TextView textViewFinalGoCS;

  @NonNull
  public final TextView textViewFinalPrice;

  @NonNull
  public final TextView textViewFinalProfitMargin;

  @NonNull
  public final TextView textViewFinalStock;

  @NonNull
  public final TextView textViewInitialStock;

  @NonNull
  public final TextView textViewProductName;

  @NonNull
  public final TextView textViewTitle;

  /**
   * The constructor takes fourteen parameters by position, nine of them TextViews, so the order in
   * bind's constructor call is the only thing matching each TextView to its field.
   */
  private DialogProductAddingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonDialogCancel, @NonNull Button buttonDialogSave,
      @NonNull ImageView imageViewBarcode, @NonNull TableLayout summaryLayout,
      @NonNull TextView textViewAdditionalStock, @NonNull TextView textViewCodeNumber,
      @NonNull TextView textViewFinalGoCS, @NonNull TextView textViewFinalPrice,
      @NonNull TextView textViewFinalProfitMargin, @NonNull TextView textViewFinalStock,
      @NonNull TextView textViewInitialStock, @NonNull TextView textViewProductName,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonDialogCancel = buttonDialogCancel;
    this.buttonDialogSave = buttonDialogSave;
    this.imageViewBarcode = imageViewBarcode;
    this.summaryLayout = summaryLayout;
    this.textViewAdditionalStock = textViewAdditionalStock;
    this.textViewCodeNumber = textViewCodeNumber;
    this.textViewFinalGoCS = textViewFinalGoCS;
    this.textViewFinalPrice = textViewFinalPrice;
    this.textViewFinalProfitMargin = textViewFinalProfitMargin;
    this.textViewFinalStock = textViewFinalStock;
    this.textViewInitialStock = textViewInitialStock;
    this.textViewProductName = textViewProductName;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductAddingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a free-standing tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductAddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so the returned binding wraps the
    // dialog root whatever attachToParent is. Passing true with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_product_adding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductAddingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each check so that after a break it holds the ID that failed. With
    // textViewFinalPrice missing, seven lookups succeed, the error names R.id.textViewFinalPrice,
    // and none of the five later IDs are tried.
    missingId: {
      id = R.id.buttonDialogCancel;
      Button buttonDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogCancel == null) {
        break missingId;
      }

      id = R.id.buttonDialogSave;
      Button buttonDialogSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogSave == null) {
        break missingId;
      }

      id = R.id.imageViewBarcode;
      ImageView imageViewBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBarcode == null) {
        break missingId;
      }

      id = R.id.summaryLayout;
      TableLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.textViewAdditionalStock;
      TextView textViewAdditionalStock = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdditionalStock == null) {
        break missingId;
      }

      id = R.id.textViewCodeNumber;
      TextView textViewCodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewCodeNumber == null) {
        break missingId;
      }

      id = R.id.textViewFinalGoCS;
      TextView textViewFinalGoCS = ViewBindings.findChildViewById(rootView, id);
      if (textViewFinalGoCS == null) {
        break missingId;
      }

      id = R.id.textViewFinalPrice;
      TextView textViewFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewFinalPrice == null) {
        break missingId;
      }

      id = R.id.textViewFinalProfitMargin;
      TextView textViewFinalProfitMargin = ViewBindings.findChildViewById(rootView, id);
      if (textViewFinalProfitMargin == null) {
        break missingId;
      }

      id = R.id.textViewFinalStock;
      TextView textViewFinalStock = ViewBindings.findChildViewById(rootView, id);
      if (textViewFinalStock == null) {
        break missingId;
      }

      id = R.id.textViewInitialStock;
      TextView textViewInitialStock = ViewBindings.findChildViewById(rootView, id);
      if (textViewInitialStock == null) {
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

      // Reached only when all thirteen lookups found a view; the cast then requires rootView to be
      // a ConstraintLayout.
      return new DialogProductAddingBinding((ConstraintLayout) rootView, buttonDialogCancel,
          buttonDialogSave, imageViewBarcode, summaryLayout, textViewAdditionalStock,
          textViewCodeNumber, textViewFinalGoCS, textViewFinalPrice, textViewFinalProfitMargin,
          textViewFinalStock, textViewInitialStock, textViewProductName, textViewTitle);
    }
    // Reached only by a break, so id is one of the thirteen IDs above, and the message pairs a
    // fixed prefix with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
