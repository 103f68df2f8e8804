/*
 * Sets the OpenSans Bold typeface in every constructor through the shared cache in
 * TextViewOpenSansRegular.font.
 */
package cancer.net.textstyle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in OpenSans Bold.
 */
public class TextViewOpenSansBold extends TextView {

    public TextViewOpenSansBold(Context context) {
        super(context);
        init();
    }

    public TextViewOpenSansBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewOpenSansBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The cache is keyed by asset path, so this bold face is cached apart from the regular
        // one.
        if (!isInEditMode()) setTypeface(TextViewOpenSansRegular.font(getContext(), "fonts/OpenSans-Bold.ttf"));
    }
}
