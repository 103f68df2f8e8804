/*
 * Sets the OpenSans Regular typeface in every constructor through the shared cache in
 * TextViewOpenSansRegular.font.
 */
package cancer.net.textstyle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText in OpenSans Regular.
 */
public class EditTextOpenSansRegular extends EditText {

    public EditTextOpenSansRegular(Context context) {
        super(context);
        init();
    }

    public EditTextOpenSansRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextOpenSansRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // In the layout editor the asset is not loaded, so the preview shows the default typeface.
        if (!isInEditMode()) setTypeface(TextViewOpenSansRegular.font(getContext(), "fonts/OpenSans-Regular.ttf"));
    }
}
