/*
 * Gives typed, non-null access to the twenty-three views of the register layout plus its root, so
 * callers avoid repeated id lookups. A caller either uses inflate, which inflates the layout
 * resource and passes its root to bind, or calls bind on a root that already contains the layout.
 * bind resolves each view by id in a fixed order. It then either builds the binding or throws an
 * exception naming the first id it could not find. After construction the object is immutable:
 * every reference is a final field set once by the private constructor.
 */
package xyz.fenrelia.professionalpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import xyz.fenrelia.professionalpos.R;

/**
 * Implementing ViewBinding lets generic code reach the layout through getRoot without knowing this
 * class.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the view it receives; outside code can reach it
   * only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like each public field below, this is non-null once an instance exists, because bind checks
   * every lookup for null before calling the constructor.
   */
  @NonNull
  public final ImageView barcodePreview;

  @NonNull
  public final ImageButton buttonCurrencyDecPointDown;

  @NonNull
  public final ImageButton buttonCurrencyDecPointUp;

  @NonNull
  public final TextView buttonCurrencyPreview;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final EditText editCurrencyLabel;

  @NonNull
  public final EditText editTextPaymentMethod;

  @NonNull
  public final EditText editTextShopName;

  @NonNull
  public final EditText editTextStartNumber;

  @NonNull
  public final EditText editTextSubtitle;

  @NonNull
  public final SeekBar seekBarCodeLength;

  @NonNull
  public final TextView textBulkCodeLength;

  @NonNull
  public final TextView textLabel1;

  @NonNull
  public final TextView textLabel2;

  @NonNull
  public final TextView textLabel3;

  @NonNull
  public final TextView textLabel4;

  @NonNull
  public final TextView textLabel5;

  @NonNull
  public final TextView textLabelFloatingBarcode;

  @NonNull
  public final TextView textViewBarcode;

  @NonNull
  public final TextView textViewPriceLabel;

  @NonNull
  public final TextView textViewProlog;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView welcomeTextView;

  /**
   * Private, so instances come only from bind. The parameters must stay in the same order as the
   * arguments bind passes; since most share the types TextView or EditText, a swapped pair would
   * still compile and bind the wrong views.
   */
  private ActivityRegisterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView barcodePreview, @NonNull ImageButton buttonCurrencyDecPointDown,
      @NonNull ImageButton buttonCurrencyDecPointUp, @NonNull TextView buttonCurrencyPreview,
      @NonNull Button buttonNext, @NonNull EditText editCurrencyLabel,
      @NonNull EditText editTextPaymentMethod, @NonNull EditText editTextShopName,
      @NonNull EditText editTextStartNumber, @NonNull EditText editTextSubtitle,
      @NonNull SeekBar seekBarCodeLength, @NonNull TextView textBulkCodeLength,
      @NonNull TextView textLabel1, @NonNull TextView textLabel2, @NonNull TextView textLabel3,
      @NonNull TextView textLabel4, @NonNull TextView textLabel5,
      @NonNull TextView textLabelFloatingBarcode, @NonNull TextView textViewBarcode,
      @NonNull TextView textViewPriceLabel, @NonNull TextView textViewProlog,
      @NonNull MaterialToolbar toolbar, @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.barcodePreview = barcodePreview;
    this.buttonCurrencyDecPointDown = buttonCurrencyDecPointDown;
    this.buttonCurrencyDecPointUp = buttonCurrencyDecPointUp;
    this.buttonCurrencyPreview = buttonCurrencyPreview;
    this.buttonNext = buttonNext;
    this.editCurrencyLabel = editCurrencyLabel;
    this.editTextPaymentMethod = editTextPaymentMethod;
    this.editTextShopName = editTextShopName;
    this.editTextStartNumber = editTextStartNumber;
    this.editTextSubtitle = editTextSubtitle;
    this.seekBarCodeLength = seekBarCodeLength;
    this.textBulkCodeLength = textBulkCodeLength;
    this.textLabel1 = textLabel1;
    this.textLabel2 = textLabel2;
    this.textLabel3 = textLabel3;
    this.textLabel4 = textLabel4;
    this.textLabel5 = textLabel5;
    this.textLabelFloatingBarcode = textLabelFloatingBarcode;
    this.textViewBarcode = textViewBarcode;
    this.textViewPriceLabel = textViewPriceLabel;
    this.textViewProlog = textViewProlog;
    this.toolbar = toolbar;
    this.welcomeTextView = welcomeTextView;
  }

  /**
   * Returns the exact view given to bind. For inflate that is the newly inflated layout root,
   * which is attached to a parent only when attachToParent was true.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is left detached and the caller must add getRoot to a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so here the parent only supplies layout
    // parameters. Attaching is done separately by addView, and attachToParent true with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout lacking a required view is already in the parent when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any root that holds this layout, including one inflated elsewhere. Each view is
   * searched for by id among rootView's children and their descendants, and the first failed
   * lookup ends the search.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed check breaks out of this block rather than returning, so all failures share the
    // throw below. id is reassigned before each lookup, so it names the first missing view in this
    // order: with both textLabel2 and toolbar absent, only textLabel2 is reported.
    missingId: {
      id = R.id.barcodePreview;
      // findChildViewById returns a generic type, so a view with this id but another class fails
      // with ClassCastException on this assignment instead of reaching the missing-id path.
      ImageView barcodePreview = ViewBindings.findChildViewById(rootView, id);
      if (barcodePreview == null) {
        break missingId;
      }

      id = R.id.buttonCurrencyDecPointDown;
      ImageButton buttonCurrencyDecPointDown = ViewBindings.findChildViewById(rootView, id);
      if (buttonCurrencyDecPointDown == null) {
        break missingId;
      }

      id = R.id.buttonCurrencyDecPointUp;
      ImageButton buttonCurrencyDecPointUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonCurrencyDecPointUp == null) {
        break missingId;
      }

      id = R.id.buttonCurrencyPreview;
      TextView buttonCurrencyPreview = ViewBindings.findChildViewById(rootView, id);
      if (buttonCurrencyPreview == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.editCurrencyLabel;
      EditText editCurrencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (editCurrencyLabel == null) {
        break missingId;
      }

      id = R.id.editTextPaymentMethod;
      EditText editTextPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (editTextPaymentMethod == null) {
        break missingId;
      }

      id = R.id.editTextShopName;
      EditText editTextShopName = ViewBindings.findChildViewById(rootView, id);
      if (editTextShopName == null) {
        break missingId;
      }

      id = R.id.editTextStartNumber;
      EditText editTextStartNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextStartNumber == null) {
        break missingId;
      }

      id = R.id.editTextSubtitle;
      EditText editTextSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextSubtitle == null) {
        break missingId;
      }

      id = R.id.seekBarCodeLength;
      SeekBar seekBarCodeLength = ViewBindings.findChildViewById(rootView, id);
      if (seekBarCodeLength == null) {
        break missingId;
      }

      id = R.id.textBulkCodeLength;
      TextView textBulkCodeLength = ViewBindings.findChildViewById(rootView, id);
      if (textBulkCodeLength == null) {
        break missingId;
      }

      id = R.id.textLabel1;
      TextView textLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel1 == null) {
        break missingId;
      }

      id = R.id.textLabel2;
      TextView textLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel2 == null) {
        break missingId;
      }

      id = R.id.textLabel3;
      TextView textLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel3 == null) {
        break missingId;
      }

      id = R.id.textLabel4;
      TextView textLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel4 == null) {
        break missingId;
      }

      id = R.id.textLabel5;
      TextView textLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel5 == null) {
        break missingId;
      }

      id = R.id.textLabelFloatingBarcode;
      TextView textLabelFloatingBarcode = ViewBindings.findChildViewById(rootView, id);
      if (textLabelFloatingBarcode == null) {
        break missingId;
      }

      id = R.id.textViewBarcode;
      TextView textViewBarcode = ViewBindings.findChildViewById(rootView, id);
      if (textViewBarcode == null) {
        break missingId;
      }

      id = R.id.textViewPriceLabel;
      TextView textViewPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewPriceLabel == null) {
        break missingId;
      }

      id = R.id.textViewProlog;
      TextView textViewProlog = ViewBindings.findChildViewById(rootView, id);
      if (textViewProlog == null) {
        break missingId;
      }

      // The toolbar id name is shared with the sales report layout; because the search is confined
      // to rootView, only this layout's toolbar is returned.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.welcomeTextView;
      TextView welcomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTextView == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a CoordinatorLayout passes every id check
      // and then fails here with ClassCastException.
      return new ActivityRegisterBinding((CoordinatorLayout) rootView, barcodePreview,
          buttonCurrencyDecPointDown, buttonCurrencyDecPointUp, buttonCurrencyPreview, buttonNext,
          editCurrencyLabel, editTextPaymentMethod, editTextShopName, editTextStartNumber,
          editTextSubtitle, seekBarCodeLength, textBulkCodeLength, textLabel1, textLabel2,
          textLabel3, textLabel4, textLabel5, textLabelFloatingBarcode, textViewBarcode,
          textViewPriceLabel, textViewProlog, toolbar, welcomeTextView);
    }
    // getResourceName returns "package:type/entry", e.g.
    // "xyz.fenrelia.professionalpos:id/buttonNext" when that button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so getResourceName runs only on failure and a successful bind
    // does no string work.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
