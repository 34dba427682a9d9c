package online.quadavel;

/**
 * Layout resource IDs passed to LayoutInflater by the binding classes.
 */
public abstract class R$layout {
  public static int activity_main = 2131492892;

  public static int activity_notification_permission = 2131492893;

  public static int activity_splash = 2131492894;

  public static int dialog_no_internet = 2131492913;

  public static int fragment_web_view = 2131492916;
}
