package online.quadavel;

/**
 * View IDs looked up by the binding classes; values must match the inflated layouts.
 */
public abstract class R$id {
  public static int btn_allow_notification = 2131296365;

  public static int btn_exit = 2131296366;

  public static int main = 2131296530;

  public static int nav_host_fragment_activity_home = 2131296593;

  public static int progressBar = 2131296657;

  public static int retry = 2131296667;

  public static int webView = 2131296815;

  public static int webViewFragment = 2131296816;
}
