/*
 * Gives typed, non-null access to the ten views of the new-product scan layout and its
 * ConstraintLayout root. inflate inflates the layout and hands its root to bind, which resolves
 * each view by id in a fixed order. bind either builds the binding or throws an exception naming
 * the first id it could not find. The object keeps only final references set once in the private
 * constructor. It differs from the stock scan binding by its two Button fields and by the id of
 * its switch button.
 */
package xyz.fenrelia.professionalpos.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import xyz.fenrelia.professionalpos.R;

/**
 * Implements ViewBinding so generic code can reach the layout through getRoot.
 */
public final class ActivityScanNewProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null like every public field below, since bind checks each lookup before calling the
   * constructor.
   */
  @NonNull
  public final LinearLayout barcodeInputLayout;

  @NonNull
  public final Button buttonGenBarcodeBulk;

  @NonNull
  public final Button buttonGenBarcodePackaging;

  /**
   * Although it shares the root's ConstraintLayout type, this view is found by its own id under
   * the root, not taken from rootView.
   */
  @NonNull
  public final ConstraintLayout explainationLayout;

  @NonNull
  public final FloatingActionButton floatingActionButtonFlipCam;

  @NonNull
  public final FloatingActionButton floatingActionButtonGoToPOS;

  @NonNull
  public final FloatingActionButton floatingActionButtonManualSelect;

  @NonNull
  public final FloatingActionButton floatingActionButtonSwitchToEditStock;

  @NonNull
  public final SurfaceView surfaceViewCam;

  @NonNull
  public final TextView textView;

  /**
   * Private, so instances come only from bind. The four FloatingActionButton parameters share a
   * type, so their order must match bind's call or views would be swapped without a compile error.
   */
  private ActivityScanNewProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout barcodeInputLayout, @NonNull Button buttonGenBarcodeBulk,
      @NonNull Button buttonGenBarcodePackaging, @NonNull ConstraintLayout explainationLayout,
      @NonNull FloatingActionButton floatingActionButtonFlipCam,
      @NonNull FloatingActionButton floatingActionButtonGoToPOS,
      @NonNull FloatingActionButton floatingActionButtonManualSelect,
      @NonNull FloatingActionButton floatingActionButtonSwitchToEditStock,
      @NonNull SurfaceView surfaceViewCam, @NonNull TextView textView) {
    this.rootView = rootView;
    this.barcodeInputLayout = barcodeInputLayout;
    this.buttonGenBarcodeBulk = buttonGenBarcodeBulk;
    this.buttonGenBarcodePackaging = buttonGenBarcodePackaging;
    this.explainationLayout = explainationLayout;
    this.floatingActionButtonFlipCam = floatingActionButtonFlipCam;
    this.floatingActionButtonGoToPOS = floatingActionButtonGoToPOS;
    this.floatingActionButtonManualSelect = floatingActionButtonManualSelect;
    this.floatingActionButtonSwitchToEditStock = floatingActionButtonSwitchToEditStock;
    this.surfaceViewCam = surfaceViewCam;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanNewProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanNewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout parameters. addView attaches
    // separately and throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_scan_new_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view is reported after the layout is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityScanNewProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still holding that view's id, so the first missing view
    // in this order is named, e.g. buttonGenBarcodeBulk ahead of surfaceViewCam.
    missingId: {
      id = R.id.barcodeInputLayout;
      LinearLayout barcodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeInputLayout == null) {
        break missingId;
      }

      id = R.id.buttonGenBarcodeBulk;
      Button buttonGenBarcodeBulk = ViewBindings.findChildViewById(rootView, id);
      if (buttonGenBarcodeBulk == null) {
        break missingId;
      }

      id = R.id.buttonGenBarcodePackaging;
      Button buttonGenBarcodePackaging = ViewBindings.findChildViewById(rootView, id);
      if (buttonGenBarcodePackaging == null) {
        break missingId;
      }

      id = R.id.explainationLayout;
      ConstraintLayout explainationLayout = ViewBindings.findChildViewById(rootView, id);
      if (explainationLayout == null) {
        break missingId;
      }

      id = R.id.floatingActionButtonFlipCam;
      // A view with this id but another class fails with ClassCastException here, because the
      // generic result is cast on assignment.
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

      id = R.id.floatingActionButtonSwitchToEditStock;
      FloatingActionButton floatingActionButtonSwitchToEditStock = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonSwitchToEditStock == null) {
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

      // Only rootView itself must be a ConstraintLayout; any other root type passes the lookups
      // and then fails this cast with ClassCastException.
      return new ActivityScanNewProductBinding((ConstraintLayout) rootView, barcodeInputLayout,
          buttonGenBarcodeBulk, buttonGenBarcodePackaging, explainationLayout,
          floatingActionButtonFlipCam, floatingActionButtonGoToPOS, floatingActionButtonManualSelect,
          floatingActionButtonSwitchToEditStock, surfaceViewCam, textView);
    }
    // For example, a missing camera surface gives "Missing required view with ID:
    // xyz.fenrelia.professionalpos:id/surfaceViewCam".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, so getResourceName runs only when a view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
