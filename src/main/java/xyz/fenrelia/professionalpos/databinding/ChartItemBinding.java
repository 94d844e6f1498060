/*
 * Wraps one chart_item row, a LinearLayout holding five TextViews, in an object that exposes those
 * views as final fields. inflate creates the row and passes it to bind. bind resolves the five IDs
 * and either returns a full binding or throws, naming the first ID it could not find.
 */
package xyz.fenrelia.professionalpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.fenrelia.professionalpos.R;

public final class ChartItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewNo;

  @NonNull
  public final TextView textViewPricePerUnit;

  @NonNull
  public final TextView textViewQTY;

  @NonNull
  public final TextView textViewSubTotal;

  private ChartItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewName,
      @NonNull TextView textViewNo, @NonNull TextView textViewPricePerUnit,
      @NonNull TextView textViewQTY, @NonNull TextView textViewSubTotal) {
    this.rootView = rootView;
    this.textViewName = textViewName;
    this.textViewNo = textViewNo;
    this.textViewPricePerUnit = textViewPricePerUnit;
    this.textViewQTY = textViewQTY;
    this.textViewSubTotal = textViewSubTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build the root's layout parameters from, and
    // the row is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so inflate always returns a binding over
    // the row itself. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.chart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup so that after a break it holds the failing ID. A row
    // lacking textViewQTY gets past textViewName, textViewNo and textViewPricePerUnit and fails on
    // that fourth check.
    missingId: {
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

      id = R.id.textViewPricePerUnit;
      TextView textViewPricePerUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewPricePerUnit == null) {
        break missingId;
      }

      id = R.id.textViewQTY;
      TextView textViewQTY = ViewBindings.findChildViewById(rootView, id);
      if (textViewQTY == null) {
        break missingId;
      }

      id = R.id.textViewSubTotal;
      TextView textViewSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTotal == null) {
        break missingId;
      }

      // This throws ClassCastException if the given root is not a LinearLayout, even though all
      // five lookups have succeeded.
      return new ChartItemBinding((LinearLayout) rootView, textViewName, textViewNo,
          textViewPricePerUnit, textViewQTY, textViewSubTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, in the package:type/entry
    // form that Resources.getResourceName returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
