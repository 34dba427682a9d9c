/*
 * Binds the web-view fragment layout to typed fields. The inflate method builds the view tree and
 * passes it to bind. bind looks up the progress bar and the web view in order, and it reuses the
 * root as the swipe-to-refresh container. The first lookup that fails stops the search, and the
 * resulting exception names that view's resource. The root must be a SwipeRefreshLayout.
 */
package online.quadavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import online.quadavel.R;

public final class FragmentWebViewBinding {
  public final SwipeRefreshLayout rootView;

  public final ProgressBar progressBar;

  public final SwipeRefreshLayout swipeToRefresh;

  public final WebView webView;

  public FragmentWebViewBinding(SwipeRefreshLayout rootView,
      ProgressBar progressBar, SwipeRefreshLayout swipeToRefresh,
      WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.swipeToRefresh = swipeToRefresh;
    this.webView = webView;
  }

  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static FragmentWebViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view to parent itself only when asked, so parent
    // may be null only if attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWebViewBinding bind(View rootView) {
    int id;
    // id always holds the last ID looked up, so after a break it names the missing view.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root view itself is the swipe-to-refresh container.
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) rootView;

      // Example: if the progress bar exists but the web view does not, id stays webView and the
      // message names that resource.
      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView and swipeToRefresh refer to the same object.
      return new FragmentWebViewBinding((SwipeRefreshLayout) rootView, progressBar,
          swipeToRefresh, webView);
    }
    // Resolves the numeric ID to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
