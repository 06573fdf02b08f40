package a.a.a;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the styled toast library that the app calls as a.a.a.b_2: it is not served by any
 * registry here, so this returns a plain Toast of the given text and length. The icon flag only
 * chose the library's styling and is not used.
 */
public class b_2 {

    public static Toast a(Context context, CharSequence text, int duration, boolean withIcon) {
        return Toast.makeText(context, text, duration);
    }
}
