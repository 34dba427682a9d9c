/*
 * Binds the no-internet dialog layout to typed fields. The inflate methods create the layout's
 * view tree and hand it to bind, which looks up the retry TextView and wraps it with the root. If
 * the retry view is missing, bind throws with that view's resource name.
 */
package online.quadavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import online.quadavel.R;

public final class DialogNoInternetBinding {
  public final LinearLayout rootView;

  public final TextView retry;

  public DialogNoInternetBinding(LinearLayout rootView, TextView retry) {
    this.rootView = rootView;
    this.retry = retry;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the result stays detached.
   */
  public static DialogNoInternetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogNoInternetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Never attaches here; when attachToParent is true, the view is added below, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.dialog_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogNoInternetBinding bind(View rootView) {
    int id;
    // A missing view breaks out of this block, leaving id set to the view that was not found.
    missingId: {
      id = R.id.retry;
      TextView retry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails.
      return new DialogNoInternetBinding((LinearLayout) rootView, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
