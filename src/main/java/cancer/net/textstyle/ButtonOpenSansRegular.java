/*
 * Sets the OpenSans Regular typeface in every constructor through the shared cache in
 * TextViewOpenSansRegular.font.
 */
package cancer.net.textstyle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button in OpenSans Regular.
 */
public class ButtonOpenSansRegular extends Button {

    public ButtonOpenSansRegular(Context context) {
        super(context);
        init();
    }

    public ButtonOpenSansRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ButtonOpenSansRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // In the layout editor the asset is not loaded, so the default typeface shows there.
        if (!isInEditMode()) setTypeface(TextViewOpenSansRegular.font(getContext(), "fonts/OpenSans-Regular.ttf"));
    }
}
