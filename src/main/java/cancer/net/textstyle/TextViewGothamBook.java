/*
 * Sets the Gotham Book typeface in every constructor, skipping it in the layout editor.
 */
package cancer.net.textstyle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in Gotham Book.
 */
public class TextViewGothamBook extends TextView {

    public TextViewGothamBook(Context context) {
        super(context);
        init();
    }

    public TextViewGothamBook(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewGothamBook(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Uses the same cache helper as the OpenSans views; the cache is keyed by asset path, so
        // this font gets its own entry.
        if (!isInEditMode()) setTypeface(TextViewOpenSansRegular.font(getContext(), "fonts/GothamBook.ttf"));
    }
}
