package decoration;

/** spacing px between the items of a list and at both of its ends. */
public class SpacingItemDecoration extends MarginItemDecoration {
    public SpacingItemDecoration(int spacing) {
        super(spacing, spacing);
    }
}
