/*
 * Maps the dialog_new_customer layout onto final fields: cancel and save buttons, two text fields,
 * an image button and three TextViews. Callers get an instance from either inflate method, which
 * inflates the layout and defers to bind, or by calling bind directly on a tree they already
 * inflated. bind either finds all eight IDs and builds the object or throws. The root is held
 * privately and reached through getRoot as a ConstraintLayout.
 */
package xyz.fenrelia.professionalpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.fenrelia.professionalpos.R;

public final class DialogNewCustomerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final EditText editTextCustomerName;

  @NonNull
  public final EditText editTextPhoneNumber;

  @NonNull
  public final ImageButton imageButtonSelectCustomer;

  @NonNull
  public final TextView textViewCustomerDialogTitle;

  @NonNull
  public final TextView textViewCustomerNameTitle;

  @NonNull
  public final TextView textViewPhoneNumberTitle;

  /**
   * Stores the views exactly as bind found them. The two Buttons, two EditTexts and three
   * TextViews share types, so the argument order in bind's call is what keeps each field pointing
   * at the right view.
   */
  private DialogNewCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonSave,
      @NonNull EditText editTextCustomerName, @NonNull EditText editTextPhoneNumber,
      @NonNull ImageButton imageButtonSelectCustomer, @NonNull TextView textViewCustomerDialogTitle,
      @NonNull TextView textViewCustomerNameTitle, @NonNull TextView textViewPhoneNumberTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.editTextCustomerName = editTextCustomerName;
    this.editTextPhoneNumber = editTextPhoneNumber;
    this.imageButtonSelectCustomer = imageButtonSelectCustomer;
    this.textViewCustomerDialogTitle = textViewCustomerDialogTitle;
    this.textViewCustomerNameTitle = textViewCustomerNameTitle;
    this.textViewPhoneNumberTitle = textViewPhoneNumberTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the tree detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout parameters for the root,
    // while the addView below does the attaching. So the binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.dialog_new_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a tree inflated by other means, as long as rootView is a ConstraintLayout with all
   * eight IDs below it.
   */
  @NonNull
  public static DialogNewCustomerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A miss breaks to the error path with id naming that view. For a layout without
    // editTextPhoneNumber, the two buttons and the name field are found and the exception reports
    // editTextPhoneNumber, leaving the later IDs unchecked.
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

      id = R.id.editTextCustomerName;
      EditText editTextCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerName == null) {
        break missingId;
      }

      id = R.id.editTextPhoneNumber;
      EditText editTextPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneNumber == null) {
        break missingId;
      }

      id = R.id.imageButtonSelectCustomer;
      ImageButton imageButtonSelectCustomer = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonSelectCustomer == null) {
        break missingId;
      }

      id = R.id.textViewCustomerDialogTitle;
      TextView textViewCustomerDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomerDialogTitle == null) {
        break missingId;
      }

      id = R.id.textViewCustomerNameTitle;
      TextView textViewCustomerNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomerNameTitle == null) {
        break missingId;
      }

      id = R.id.textViewPhoneNumberTitle;
      TextView textViewPhoneNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhoneNumberTitle == null) {
        break missingId;
      }

      return new DialogNewCustomerBinding((ConstraintLayout) rootView, buttonCancel, buttonSave,
          editTextCustomerName, editTextPhoneNumber, imageButtonSelectCustomer,
          textViewCustomerDialogTitle, textViewCustomerNameTitle, textViewPhoneNumberTitle);
    }
    // getResourceName turns the int ID back into its package:type/entry name, so the message shows
    // a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
