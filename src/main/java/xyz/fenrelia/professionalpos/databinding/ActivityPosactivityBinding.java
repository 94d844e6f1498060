/*
 * Gives typed access to the twenty-eight child views of the activity_posactivity layout, rooted at
 * a LinearLayoutCompat. inflate creates the view tree from that layout and passes its root to
 * bind. bind looks up each required child by id, one after another in field order, and constructs
 * the binding only when all of them are found. The first missing one ends the search with a
 * NullPointerException naming its resource. The binding holds only final view references and sets
 * no listeners, adapters or text, so anything beyond what the layout declares must be set through
 * the fields.
 */
package xyz.fenrelia.professionalpos.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import xyz.fenrelia.professionalpos.R;

public final class ActivityPosactivityBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to this type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Declared as TextView, so the view with this id must be a TextView or a subclass, and only
   * TextView members are available here.
   */
  @NonNull
  public final TextView buttonCustomer;

  @NonNull
  public final Button buttonPurchase;

  @NonNull
  public final Button buttonReturn;

  @NonNull
  public final Button buttonShareReceipt;

  /**
   * A plain SurfaceView. Its drawing surface is created asynchronously by the framework, so code
   * that renders into it has to wait for the holder's surface callbacks rather than use it right
   * after binding.
   */
  @NonNull
  public final SurfaceView cameraSurfaceView;

  /**
   * Bound without an adapter or layout manager; a RecyclerView shows no items until both are set
   * through this field.
   */
  @NonNull
  public final RecyclerView dataShoppingCart;

  /**
   * An EditText whose contents are not read or validated here; any parsing of its text is left to
   * the user of the binding.
   */
  @NonNull
  public final EditText editTextPurchase;

  @NonNull
  public final FloatingActionButton floatingActionButtonCheckOut;

  @NonNull
  public final FloatingActionButton floatingActionButtonClearCart;

  @NonNull
  public final FloatingActionButton floatingActionButtonFlipCam;

  @NonNull
  public final FloatingActionButton floatingActionButtonInputProduct;

  @NonNull
  public final FloatingActionButton floatingActionButtonManualSelect;

  @NonNull
  public final FloatingActionButton floatingActionButtonShareInvoice;

  @NonNull
  public final FloatingActionButton floatingActionButtonStockOpname;

  /**
   * Typed as FloatingActionButton, as is imageButtonPL below, so the views with these ids must be
   * FloatingActionButtons or subclasses.
   */
  @NonNull
  public final FloatingActionButton imageButtonMessage;

  @NonNull
  public final FloatingActionButton imageButtonPL;

  @NonNull
  public final LinearLayout purchasingLayout;

  @NonNull
  public final LinearLayout receiptTitleLayout;

  /**
   * A ConstraintLayout nested inside the root, distinct from the root's own type.
   */
  @NonNull
  public final ConstraintLayout scannedLayout;

  @NonNull
  public final TextView subtotalLabel;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final TextView textViewChange;

  @NonNull
  public final TextView textViewCustomerInfo;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewPurchasingTitle;

  @NonNull
  public final TextView textViewReceiptNumber;

  @NonNull
  public final TextView textViewTotalItem;

  /**
   * Like the other TextViews, this one holds only the text the layout gives it until a caller sets
   * new text.
   */
  @NonNull
  public final TextView textViewTotalPrice;

  /**
   * Private, so the only way to obtain an instance is bind, which passes views it has already
   * checked for null.
   */
  private ActivityPosactivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView buttonCustomer, @NonNull Button buttonPurchase,
      @NonNull Button buttonReturn, @NonNull Button buttonShareReceipt,
      @NonNull SurfaceView cameraSurfaceView, @NonNull RecyclerView dataShoppingCart,
      @NonNull EditText editTextPurchase, @NonNull FloatingActionButton floatingActionButtonCheckOut,
      @NonNull FloatingActionButton floatingActionButtonClearCart,
      @NonNull FloatingActionButton floatingActionButtonFlipCam,
      @NonNull FloatingActionButton floatingActionButtonInputProduct,
      @NonNull FloatingActionButton floatingActionButtonManualSelect,
      @NonNull FloatingActionButton floatingActionButtonShareInvoice,
      @NonNull FloatingActionButton floatingActionButtonStockOpname,
      @NonNull FloatingActionButton imageButtonMessage,
      @NonNull FloatingActionButton imageButtonPL, @NonNull LinearLayout purchasingLayout,
      @NonNull LinearLayout receiptTitleLayout, @NonNull ConstraintLayout scannedLayout,
      @NonNull TextView subtotalLabel, @NonNull LinearLayout summaryLayout,
      @NonNull TextView textViewChange, @NonNull TextView textViewCustomerInfo,
      @NonNull TextView textViewDate, @NonNull TextView textViewPurchasingTitle,
      @NonNull TextView textViewReceiptNumber, @NonNull TextView textViewTotalItem,
      @NonNull TextView textViewTotalPrice) {
    // Assignments only; the constructor does no lookup or checking of its own and relies on bind's
    // checks.
    this.rootView = rootView;
    this.buttonCustomer = buttonCustomer;
    this.buttonPurchase = buttonPurchase;
    this.buttonReturn = buttonReturn;
    this.buttonShareReceipt = buttonShareReceipt;
    this.cameraSurfaceView = cameraSurfaceView;
    this.dataShoppingCart = dataShoppingCart;
    this.editTextPurchase = editTextPurchase;
    this.floatingActionButtonCheckOut = floatingActionButtonCheckOut;
    this.floatingActionButtonClearCart = floatingActionButtonClearCart;
    this.floatingActionButtonFlipCam = floatingActionButtonFlipCam;
    this.floatingActionButtonInputProduct = floatingActionButtonInputProduct;
    this.floatingActionButtonManualSelect = floatingActionButtonManualSelect;
    this.floatingActionButtonShareInvoice = floatingActionButtonShareInvoice;
    this.floatingActionButtonStockOpname = floatingActionButtonStockOpname;
    this.imageButtonMessage = imageButtonMessage;
    this.imageButtonPL = imageButtonPL;
    this.purchasingLayout = purchasingLayout;
    this.receiptTitleLayout = receiptTitleLayout;
    this.scannedLayout = scannedLayout;
    this.subtotalLabel = subtotalLabel;
    this.summaryLayout = summaryLayout;
    this.textViewChange = textViewChange;
    this.textViewCustomerInfo = textViewCustomerInfo;
    this.textViewDate = textViewDate;
    this.textViewPurchasingTitle = textViewPurchasingTitle;
    this.textViewReceiptNumber = textViewReceiptNumber;
    this.textViewTotalItem = textViewTotalItem;
    this.textViewTotalPrice = textViewTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returned as LinearLayoutCompat, narrowing ViewBinding's View return type.
    return rootView;
  }

  @NonNull
  public static ActivityPosactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and false, so the root has no
    // container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout params. Passing false keeps the returned view as
    // the layout root instead of the parent, and addView attaches it afterwards, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_posactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root whether or not it was attached, since attachment does
    // not change which children it holds.
    return bind(root);
  }

  @NonNull
  public static ActivityPosactivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it pointing at the view just found
      // missing; the views already found are dropped.
      id = R.id.buttonCustomer;
      TextView buttonCustomer = ViewBindings.findChildViewById(rootView, id);
      if (buttonCustomer == null) {
        break missingId;
      }

      id = R.id.buttonPurchase;
      Button buttonPurchase = ViewBindings.findChildViewById(rootView, id);
      if (buttonPurchase == null) {
        break missingId;
      }

      id = R.id.buttonReturn;
      Button buttonReturn = ViewBindings.findChildViewById(rootView, id);
      if (buttonReturn == null) {
        break missingId;
      }

      id = R.id.buttonShareReceipt;
      Button buttonShareReceipt = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareReceipt == null) {
        break missingId;
      }

      id = R.id.cameraSurfaceView;
      // Worked case: if this lookup returns null, the four views found before it are discarded,
      // the twenty-three after it are not searched, and the message names cameraSurfaceView's id.
      SurfaceView cameraSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (cameraSurfaceView == null) {
        break missingId;
      }

      id = R.id.dataShoppingCart;
      RecyclerView dataShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (dataShoppingCart == null) {
        break missingId;
      }

      id = R.id.editTextPurchase;
      EditText editTextPurchase = ViewBindings.findChildViewById(rootView, id);
      if (editTextPurchase == null) {
        break missingId;
      }

      id = R.id.floatingActionButtonCheckOut;
      // If the view with this id is not a FloatingActionButton, this assignment from the generic
      // lookup throws ClassCastException before the null check is reached.
      FloatingActionButton floatingActionButtonCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonCheckOut == null) {
        break missingId;
      }

      id = R.id.floatingActionButtonClearCart;
      FloatingActionButton floatingActionButtonClearCart = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonClearCart == null) {
        break missingId;
      }

      id = R.id.floatingActionButtonFlipCam;
      FloatingActionButton floatingActionButtonFlipCam = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonFlipCam == null) {
        break missingId;
      }

      id = R.id.floatingActionButtonInputProduct;
      FloatingActionButton floatingActionButtonInputProduct = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonInputProduct == null) {
        break missingId;
      }

      id = R.id.floatingActionButtonManualSelect;
      FloatingActionButton floatingActionButtonManualSelect = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonManualSelect == null) {
        break missingId;
      }

      id = R.id.floatingActionButtonShareInvoice;
      FloatingActionButton floatingActionButtonShareInvoice = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonShareInvoice == null) {
        break missingId;
      }

      id = R.id.floatingActionButtonStockOpname;
      FloatingActionButton floatingActionButtonStockOpname = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonStockOpname == null) {
        break missingId;
      }

      id = R.id.imageButtonMessage;
      FloatingActionButton imageButtonMessage = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMessage == null) {
        break missingId;
      }

      id = R.id.imageButtonPL;
      FloatingActionButton imageButtonPL = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonPL == null) {
        break missingId;
      }

      id = R.id.purchasingLayout;
      LinearLayout purchasingLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchasingLayout == null) {
        break missingId;
      }

      id = R.id.receiptTitleLayout;
      LinearLayout receiptTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiptTitleLayout == null) {
        break missingId;
      }

      id = R.id.scannedLayout;
      ConstraintLayout scannedLayout = ViewBindings.findChildViewById(rootView, id);
      if (scannedLayout == null) {
        break missingId;
      }

      // subtotalLabel and summaryLayout are checked in field order, so if both were missing only
      // subtotalLabel would be named.
      id = R.id.subtotalLabel;
      TextView subtotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtotalLabel == null) {
        break missingId;
      }

      id = R.id.summaryLayout;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.textViewChange;
      TextView textViewChange = ViewBindings.findChildViewById(rootView, id);
      if (textViewChange == null) {
        break missingId;
      }

      id = R.id.textViewCustomerInfo;
      TextView textViewCustomerInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomerInfo == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewPurchasingTitle;
      TextView textViewPurchasingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPurchasingTitle == null) {
        break missingId;
      }

      id = R.id.textViewReceiptNumber;
      TextView textViewReceiptNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewReceiptNumber == null) {
        break missingId;
      }

      id = R.id.textViewTotalItem;
      TextView textViewTotalItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalItem == null) {
        break missingId;
      }

      id = R.id.textViewTotalPrice;
      // Last of the twenty-eight lookups; falling through it means every field can be filled.
      TextView textViewTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalPrice == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayoutCompat.
      return new ActivityPosactivityBinding((LinearLayoutCompat) rootView, buttonCustomer,
          buttonPurchase, buttonReturn, buttonShareReceipt, cameraSurfaceView, dataShoppingCart,
          editTextPurchase, floatingActionButtonCheckOut, floatingActionButtonClearCart,
          floatingActionButtonFlipCam, floatingActionButtonInputProduct,
          floatingActionButtonManualSelect, floatingActionButtonShareInvoice,
          floatingActionButtonStockOpname, imageButtonMessage, imageButtonPL, purchasingLayout,
          receiptTitleLayout, scannedLayout, subtotalLabel, summaryLayout, textViewChange,
          textViewCustomerInfo, textViewDate, textViewPurchasingTitle, textViewReceiptNumber,
          textViewTotalItem, textViewTotalPrice);
    }
    // Reached only through a break. getResourceName gives the id's full name in package:type/entry
    // form, so a missing dataShoppingCart yields a message ending in id/dataShoppingCart. Only the
    // first missing view is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
