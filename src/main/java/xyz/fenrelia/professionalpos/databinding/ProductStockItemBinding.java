/*
 * Holds the views of the product_stock_item layout: a ConstraintLayout root with four image
 * buttons, seven text views and three container views that bind accepts as absent. The inflate
 * overloads inflate the layout and hand its root to bind. bind resolves the required views in a
 * fixed order and throws on the first missing one. It looks up the three containers without any
 * check and may store them as null, so callers must test labelStock, rowLayout and tableLayout
 * before use, while every other field is non-null.
 */
package xyz.fenrelia.professionalpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.fenrelia.professionalpos.R;

public final class ProductStockItemBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. bind casts the root to ConstraintLayout, so a root element of
   * another class fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final ImageButton buttonInputStock;

  @NonNull
  public final ImageButton buttonSharePrice;

  @NonNull
  public final ImageButton buttonStockOpname;

  /**
   * Null when the inflated layout has no view with this id. The same holds for rowLayout and
   * tableLayout below, so each use of these three fields needs a null check.
   */
  @Nullable
  public final TableRow labelStock;

  @Nullable
  public final LinearLayout rowLayout;

  @Nullable
  public final TableLayout tableLayout;

  /**
   * The fields from here down are required again: bind throws if any of them is missing, so they
   * are never null.
   */
  @NonNull
  public final TextView textViewCode;

  /**
   * This id is spelled textViewGoCS here but textViewGOCS in the two report item layouts. Field
   * names follow the ids exactly, so the two spellings are different ids.
   */
  @NonNull
  public final TextView textViewGoCS;

  @NonNull
  public final TextView textViewMargin;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewNo;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewStock;

  private ProductStockItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonDelete, @NonNull ImageButton buttonInputStock,
      @NonNull ImageButton buttonSharePrice, @NonNull ImageButton buttonStockOpname,
      @Nullable TableRow labelStock, @Nullable LinearLayout rowLayout,
      @Nullable TableLayout tableLayout, @NonNull TextView textViewCode,
      @NonNull TextView textViewGoCS, @NonNull TextView textViewMargin,
      @NonNull TextView textViewName, @NonNull TextView textViewNo, @NonNull TextView textViewPrice,
      @NonNull TextView textViewStock) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonInputStock = buttonInputStock;
    this.buttonSharePrice = buttonSharePrice;
    this.buttonStockOpname = buttonStockOpname;
    this.labelStock = labelStock;
    this.rowLayout = rowLayout;
    this.tableLayout = tableLayout;
    this.textViewCode = textViewCode;
    this.textViewGoCS = textViewGoCS;
    this.textViewMargin = textViewMargin;
    this.textViewName = textViewName;
    this.textViewNo = textViewNo;
    this.textViewPrice = textViewPrice;
    this.textViewStock = textViewStock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductStockItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductStockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and parent is used only for layout params. Attaching is
    // done by the addView below.
    View root = inflater.inflate(R.layout.product_stock_item, parent, false);
    // A true attachToParent with a null parent throws at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductStockItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The four buttons are checked first, then the seven text views. If buttonDelete and
    // textViewStock are both missing, the error names buttonDelete.
    missingId: {
      id = R.id.buttonDelete;
      ImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonInputStock;
      ImageButton buttonInputStock = ViewBindings.findChildViewById(rootView, id);
      if (buttonInputStock == null) {
        break missingId;
      }

      id = R.id.buttonSharePrice;
      ImageButton buttonSharePrice = ViewBindings.findChildViewById(rootView, id);
      if (buttonSharePrice == null) {
        break missingId;
      }

      id = R.id.buttonStockOpname;
      ImageButton buttonStockOpname = ViewBindings.findChildViewById(rootView, id);
      if (buttonStockOpname == null) {
        break missingId;
      }

      // These views are optional and may be absent from some layout variants.
      TableRow labelStock = ViewBindings.findChildViewById(rootView, R.id.labelStock);

      // The optional lookups do not set id, so id still holds buttonStockOpname's value. The next
      // required check overwrites it before any break can read it, so the error message never
      // names an optional view.
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, R.id.rowLayout);

      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, R.id.tableLayout);

      id = R.id.textViewCode;
      TextView textViewCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewCode == null) {
        break missingId;
      }

      id = R.id.textViewGoCS;
      TextView textViewGoCS = ViewBindings.findChildViewById(rootView, id);
      if (textViewGoCS == null) {
        break missingId;
      }

      id = R.id.textViewMargin;
      TextView textViewMargin = ViewBindings.findChildViewById(rootView, id);
      if (textViewMargin == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewNo;
      TextView textViewNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewNo == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewStock;
      TextView textViewStock = ViewBindings.findChildViewById(rootView, id);
      if (textViewStock == null) {
        break missingId;
      }

      // The three optional views may be null here, and the constructor stores them unchanged. The
      // cast still requires the root to be a ConstraintLayout.
      return new ProductStockItemBinding((ConstraintLayout) rootView, buttonDelete,
          buttonInputStock, buttonSharePrice, buttonStockOpname, labelStock, rowLayout, tableLayout,
          textViewCode, textViewGoCS, textViewMargin, textViewName, textViewNo, textViewPrice,
          textViewStock);
    }
    // Only required ids reach this line, and each is reported by its resource name rather than its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
