package cancer.net.textstyle;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;

/**
 * A TextView in OpenSans Regular. Also holds the typeface cache the other textstyle views share,
 * so each font file is read from assets only once.
 */
public class TextViewOpenSansRegular extends TextView {
    private static final HashMap<String, Typeface> CACHE = new HashMap<>();

    static Typeface font(Context context, String asset) {
        Typeface typeface = CACHE.get(asset);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), asset);
            CACHE.put(asset, typeface);
        }
        return typeface;
    }

    public TextViewOpenSansRegular(Context context) {
        super(context);
        init();
    }

    public TextViewOpenSansRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewOpenSansRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (!isInEditMode()) setTypeface(font(getContext(), "fonts/OpenSans-Regular.ttf"));
    }
}
