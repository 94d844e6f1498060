/*
 * Gives typed, non-null access to the eight views of the stock scan layout and its
 * ConstraintLayout root. inflate inflates the layout and passes its root to bind, which finds each
 * view by id in a fixed order. bind either builds the binding or throws an exception naming the
 * first id it could not find. Compared with the new-product scan binding, it lacks the two Button
 * fields and binds floatingActionButtonSwitchToAddStock in place of
 * floatingActionButtonSwitchToEditStock.
 */
package xyz.fenrelia.professionalpos.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import xyz.fenrelia.professionalpos.R;

public final class ActivityScanStockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null like every public field below, as bind rejects each null lookup before calling the
   * constructor.
   */
  @NonNull
  public final LinearLayout barcodeInputLayout;

  @NonNull
  public final ConstraintLayout explainationLayout;

  @NonNull
  public final FloatingActionButton floatingActionButtonFlipCam;

  @NonNull
  public final FloatingActionButton floatingActionButtonGoToPOS;

  @NonNull
  public final FloatingActionButton floatingActionButtonManualSelect;

  @NonNull
  public final FloatingActionButton floatingActionButtonSwitchToAddStock;

  @NonNull
  public final SurfaceView surfaceViewCam;

  @NonNull
  public final TextView textView;

  /**
   * Private, so only bind creates instances. The four FloatingActionButton parameters share a
   * type, so an order that differs from bind's call would swap views silently.
   */
  private ActivityScanStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout barcodeInputLayout, @NonNull ConstraintLayout explainationLayout,
      @NonNull FloatingActionButton floatingActionButtonFlipCam,
      @NonNull FloatingActionButton floatingActionButtonGoToPOS,
      @NonNull FloatingActionButton floatingActionButtonManualSelect,
      @NonNull FloatingActionButton floatingActionButtonSwitchToAddStock,
      @NonNull SurfaceView surfaceViewCam, @NonNull TextView textView) {
    this.rootView = rootView;
    this.barcodeInputLayout = barcodeInputLayout;
    this.explainationLayout = explainationLayout;
    this.floatingActionButtonFlipCam = floatingActionButtonFlipCam;
    this.floatingActionButtonGoToPOS = floatingActionButtonGoToPOS;
    this.floatingActionButtonManualSelect = floatingActionButtonManualSelect;
    this.floatingActionButtonSwitchToAddStock = floatingActionButtonSwitchToAddStock;
    this.surfaceViewCam = surfaceViewCam;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view passed to bind, which is attached to a parent only if inflate was
    // called with attachToParent true.
    return rootView;
  }

  @NonNull
  public static ActivityScanStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply only layout parameters. addView
    // attaches afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scan_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanStockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks here with id holding the view just searched, so the error names
    // the first missing view in this order, e.g. explainationLayout before textView.
    missingId: {
      id = R.id.barcodeInputLayout;
      LinearLayout barcodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeInputLayout == null) {
        break missingId;
      }

      id = R.id.explainationLayout;
      ConstraintLayout explainationLayout = ViewBindings.findChildViewById(rootView, id);
      if (explainationLayout == null) {
        break missingId;
      }

      id = R.id.floatingActionButtonFlipCam;
      // A view with this id but a different class fails with ClassCastException on this
      // assignment, not through the missing-id path.
      FloatingActionButton floatingActionButtonFlipCam = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonFlipCam == null) {
        break missingId;
      }

      id = R.id.floatingActionButtonGoToPOS;
      FloatingActionButton floatingActionButtonGoToPOS = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonGoToPOS == null) {
        break missingId;
      }

      id = R.id.floatingActionButtonManualSelect;
      FloatingActionButton floatingActionButtonManualSelect = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonManualSelect == null) {
        break missingId;
      }

      id = R.id.floatingActionButtonSwitchToAddStock;
      FloatingActionButton floatingActionButtonSwitchToAddStock = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonSwitchToAddStock == null) {
        break missingId;
      }

      id = R.id.surfaceViewCam;
      SurfaceView surfaceViewCam = ViewBindings.findChildViewById(rootView, id);
      if (surfaceViewCam == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; another root type clears all lookups and then
      // fails this cast with ClassCastException.
      return new ActivityScanStockBinding((ConstraintLayout) rootView, barcodeInputLayout,
          explainationLayout, floatingActionButtonFlipCam, floatingActionButtonGoToPOS,
          floatingActionButtonManualSelect, floatingActionButtonSwitchToAddStock, surfaceViewCam,
          textView);
    }
    // For example, a missing switch button gives "Missing required view with ID:
    // xyz.fenrelia.professionalpos:id/floatingActionButtonSwitchToAddStock".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so the resource name is looked up only on failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
