package decoration;

import android.content.Context;

/** The same divider as DividerItemDecoration, under the name the comment list uses. */
public class DividerDecoration extends DividerItemDecoration {
    public DividerDecoration(Context context, int drawableRes) {
        super(context, drawableRes);
    }
}
