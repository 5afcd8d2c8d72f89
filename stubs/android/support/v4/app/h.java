package android.support.v4.app;

/**
 * Stand-in for the support library's activity base under its ProGuard name: a plain Activity.
 */
public class h extends android.app.Activity {
}
